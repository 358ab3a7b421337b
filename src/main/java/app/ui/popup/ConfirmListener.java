package app.ui.popup;

/**
 * Receives the two buttons of a confirm dialog.
 */
public interface ConfirmListener {
    void onConfirm();

    void onCancel();
}
