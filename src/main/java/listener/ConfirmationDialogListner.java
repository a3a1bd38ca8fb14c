package listener;

/**
 * Receives the answer of a yes/no confirmation dialog that Utils shows for a screen. The code is
 * the one the screen passed when it asked, so one screen can tell its dialogs apart.
 */
public interface ConfirmationDialogListner {
    void DialogConfirmationClickAction(boolean isConfirmed, int code);
}
