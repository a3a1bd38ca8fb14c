package model.friend;

/**
 * One row of a group's invite list: a friends-table contact together with its state in the group
 * (isGroupMember: 2 not known yet, 0 not a member, 1 member, 5 invited from this screen) and
 * whether its invite can still be sent. Equality is identity: the group details screen holds the
 * same objects, and indexOf finds them that way.
 */
public class GroupFriendModel extends SimpleFriendModel {

    private int isGroupMember;
    private boolean enabled;

    /**
     * The empty model that heads the matched friends in the list.
     */
    public GroupFriendModel() {
    }

    /**
     * A heading model that carries only a membership code.
     */
    public GroupFriendModel(int isGroupMember) {
        this.isGroupMember = isGroupMember;
    }

    public GroupFriendModel(int friendsId, String myUserId, String friendFriendId, String friendName, String friendImage,
                            String friendMobile, String friendEmail, int friendIsFriend, int isGroupMember, boolean enabled) {
        super(friendsId, myUserId, friendFriendId, friendName, friendImage, friendMobile, friendEmail, friendIsFriend);
        this.isGroupMember = isGroupMember;
        this.enabled = enabled;
    }

    public int getIsGroupMember() {
        return isGroupMember;
    }

    public void setIsGroupMember(int isGroupMember) {
        this.isGroupMember = isGroupMember;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
