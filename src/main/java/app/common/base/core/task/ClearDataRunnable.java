package app.common.base.core.task;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.base.BaseActivity;
import com.welnevia.app.kwmfjproject.fragment.MyFragment;

/**
 * Runs on the UI thread after the My tab cleared the current level's records: closes the loading
 * dialog, refreshes the menu and tells the user.
 */
public class ClearDataRunnable implements Runnable {

    private final MyFragment.MyMenuAdapter adapter;

    public ClearDataRunnable(MyFragment.MyMenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        BaseActivity activity = (BaseActivity) adapter.getContext();
        activity.closeLoadDialog();
        adapter.notifyDataSetChanged();
        activity.showToast(R.string.question_clear_success);
    }
}
