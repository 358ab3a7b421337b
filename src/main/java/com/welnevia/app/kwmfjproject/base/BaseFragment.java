/*
 * Gives fragments the same toast, click-guard and loading-dialog calls as BaseActivity. Toasts use
 * the context stored when the fragment attaches; the other three calls cast the host activity and
 * forward to it.
 */
package com.welnevia.app.kwmfjproject.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ui.popup.TipsToast;

/**
 * Base of the app's fragments; the loading dialog and click guard are the activity's.
 */
public class BaseFragment extends Fragment {

    public Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The toast helpers read this field, so they only work once the fragment has been
        // attached.
        mContext = context;
    }

    public void showToast(String text) {
        TipsToast.showTipText(mContext, text).show();
    }

    public void showToast(int resId) {
        showToast(mContext.getString(resId));
    }

    /**
     * The cast requires the host to be a BaseActivity, and fragments of one host then share its
     * single last-click time.
     */
    public boolean singleClick() {
        return ((BaseActivity) getActivity()).singleClick();
    }

    public void showLoadDialog(String msg) {
        ((BaseActivity) getActivity()).showLoadDialog(msg);
    }

    public void closeLoadDialog() {
        ((BaseActivity) getActivity()).closeLoadDialog();
    }
}
