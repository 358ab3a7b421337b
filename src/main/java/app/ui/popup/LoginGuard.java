package app.ui.popup;

import android.app.Activity;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.activity.LoginActivity;
import com.welnevia.app.kwmfjproject.view.PublicDialog;

import app.helper.AppPrefs;
import app.helper.WxLoginHelper;

/**
 * The login tip: a dialog asking the user to log in, whose confirm opens LoginActivity.
 */
public class LoginGuard {

    private PublicDialog dialog;

    /**
     * Shows the tip; cancelable decides whether back or a touch outside closes it.
     */
    public void show(final Activity activity, boolean cancelable) {
        dialog = new PublicDialog(activity, activity.getString(R.string.login_tip_message),
                activity.getString(R.string.dialog_cancel), activity.getString(R.string.login_tip_go));
        dialog.setCancelable(cancelable);
        dialog.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                WxLoginHelper.startActivityWithSlide(activity, LoginActivity.class);
                dismiss();
            }

            @Override
            public void onCancel() {
                dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the tip when nobody is logged in; returns whether someone is.
     */
    public boolean checkLogin(Activity activity, boolean cancelable) {
        boolean loggedIn = AppPrefs.isLoggedIn(activity);
        if (!loggedIn) {
            show(activity, cancelable);
        }
        return loggedIn;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Closes the tip and drops it, so it holds no activity any more.
     */
    public void release() {
        dismiss();
        dialog = null;
    }
}
