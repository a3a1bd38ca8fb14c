package listener;

/**
 * Lets a fragment ask its host activity to act on an item, e.g. "member" to open the members tab.
 */
public interface GlobalListener {
    void onItemClick(String itemType);
}
