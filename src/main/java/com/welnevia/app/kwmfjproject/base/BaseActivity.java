package com.welnevia.app.kwmfjproject.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welnevia.app.kwmfjproject.R;

import app.shared.lib.core.helper.StatusBarUtil;
import app.shared.lib.core.net.HttpClient;
import app.ui.popup.TipsToast;

/**
 * Base of every screen: toasts through TipsToast, a click guard, a loading dialog and window
 * helpers.
 */
public class BaseActivity extends AppCompatActivity {

    /** Clicks closer together than this are dropped by singleClick. */
    private static final long CLICK_INTERVAL_MILLIS = 500;

    public Context mContext;
    private long lastClickTime;
    private ProgressDialog loadDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    public void onDestroy() {
        // Calls made with this screen as tag must not call back into a closed screen.
        HttpClient.cancel(this);
        closeLoadDialog();
        super.onDestroy();
    }

    public void showToast(String text) {
        TipsToast.showTipText(this, text).show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /**
     * Returns false when the previous click came less than 500 ms before this one.
     */
    public boolean singleClick() {
        long now = SystemClock.uptimeMillis();
        boolean single = lastClickTime == 0 || now - lastClickTime >= CLICK_INTERVAL_MILLIS;
        lastClickTime = now;
        return single;
    }

    public void showLoadDialog(String msg) {
        if (loadDialog == null) {
            loadDialog = new ProgressDialog(this);
            loadDialog.setCancelable(false);
        }
        loadDialog.setMessage(msg);
        loadDialog.show();
    }

    public void closeLoadDialog() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    /**
     * Transparent status bar with dark icons.
     */
    public void setStatusBarTransparent(Activity activity) {
        StatusBarUtil.setTransparent(activity, true);
    }

    /**
     * Keeps the soft keyboard hidden at start and pans the window when it opens. Works before
     * onCreate, as the window already exists then.
     */
    public void setVirtualKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Shows the title in the included title bar, whose back button closes the screen.
     */
    protected void initTitleBar(CharSequence title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
    }
}
