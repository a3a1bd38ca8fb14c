package customclass;

/**
 * The event posted on the app's otto bus (TieApp.getInstance()) when an action on a post finishes,
 * e.g. ("follow", 1, position, true). Feed screens subscribe and update the post at that position.
 */
public class GlobalBusEvents {
    private final String message;
    // Which variant of the action was sent (1 or 2, e.g. set or remove); subscribers don't read it.
    private final int type;
    private final int position;
    private final boolean is_success;

    public GlobalBusEvents(String message, int type, int position, boolean is_success) {
        this.message = message;
        this.type = type;
        this.position = position;
        this.is_success = is_success;
    }

    /** The action: "view", "edit", "Deleted", "follow", "Priority", "Disable"... */
    public String getMessage() {
        return message;
    }

    /** The post's position in the subscriber's list. */
    public int getPosition() {
        return position;
    }

    public boolean getIs_success() {
        return is_success;
    }
}
