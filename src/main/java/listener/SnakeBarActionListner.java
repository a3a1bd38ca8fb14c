package listener;

/**
 * Receives a tap on a snackbar's action (such as retry after "no internet"), with the code the
 * screen passed when it showed the snackbar.
 */
public interface SnakeBarActionListner {
    void SnakeBarClickAction(int code);
}
