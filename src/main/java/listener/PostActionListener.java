package listener;

/**
 * Tells a feed the outcome of an action on the post at a position, so that it updates that post.
 */
public interface PostActionListener {
    void PostViewAction(int position, boolean isSuccess);

    void FollowAction(int position, boolean isSuccess);

    void DeleteAction(int position, boolean isSuccess);
}
