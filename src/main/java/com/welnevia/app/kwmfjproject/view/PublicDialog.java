/*
 * The constructor builds a title-less dialog from its layout and fills in the message and both
 * button texts. Button taps are routed to a listener that can be attached afterwards.
 */
package com.welnevia.app.kwmfjproject.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.welnevia.app.kwmfjproject.R;

import app.ui.popup.ConfirmListener;

/**
 * Message dialog with a cancel and a confirm button; the listener decides what each does,
 * including dismissing the dialog.
 */
public class PublicDialog extends Dialog {

    /**
     * Read at click time, so a listener set after construction still takes effect. Without one,
     * both buttons do nothing, and the dialog does not close either.
     */
    private ConfirmListener confirmListener;

    public PublicDialog(Context context, String message, String cancelText, String confirmText) {
        super(context);
        // Must come before setContentView, because Android rejects a window feature requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_public);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        TextView cancel = findViewById(R.id.tv_dialog_cancel);
        TextView confirm = findViewById(R.id.tv_dialog_confirm);
        cancel.setText(cancelText);
        confirm.setText(confirmText);
        cancel.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onCancel();
            }
        });
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
