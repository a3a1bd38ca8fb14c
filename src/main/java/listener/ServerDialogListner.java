package listener;

/**
 * Receives the button tapped on a dialog that shows a server message, with the code the screen
 * passed when it asked; yes is true for the positive button.
 */
public interface ServerDialogListner {
    void DialogClickAction(int code, boolean yes);
}
