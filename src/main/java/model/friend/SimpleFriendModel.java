package model.friend;

/**
 * One row of the friends screen: a phone contact as kept in the local friends table, marked as a
 * friend (friendIsFriend 1) once the server has matched its number to an app user. Built from
 * the content provider or from the device contacts, never parsed from a reply.
 */
public class SimpleFriendModel {

    private long friendsId;
    private String myUserId;
    private String friendFriendId;
    private String friendName;
    private String friendImage;
    private String friendMobile;
    private String friendEmail;
    private int friendIsFriend;

    /**
     * The empty model that heads the matched friends in the list.
     */
    public SimpleFriendModel() {
    }

    public SimpleFriendModel(long friendsId, String myUserId, String friendFriendId, String friendName,
                             String friendImage, String friendMobile, String friendEmail, int friendIsFriend) {
        this.friendsId = friendsId;
        this.myUserId = myUserId;
        this.friendFriendId = friendFriendId;
        this.friendName = friendName;
        this.friendImage = friendImage;
        this.friendMobile = friendMobile;
        this.friendEmail = friendEmail;
        this.friendIsFriend = friendIsFriend;
    }

    public String getMyUserId() {
        return myUserId;
    }

    public String getFriendFriendId() {
        return friendFriendId;
    }

    public String getFriendName() {
        return friendName;
    }

    public String getFriendImage() {
        return friendImage;
    }

    public String getFriendMobile() {
        return friendMobile;
    }

    public String getFriendEmail() {
        return friendEmail;
    }

    public int getFriendIsFriend() {
        return friendIsFriend;
    }
}
