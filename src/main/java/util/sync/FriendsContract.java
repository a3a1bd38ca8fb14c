/*
 * Holds the constants that the provider and the sync adapter share: the authority, the friends_tb
 * path, the content URI built from them, the MIME types returned by getType, and the table and
 * column names. Callers build their URIs, selections and ContentValues from these names, so
 * renaming a value here changes the SQL and the URIs that every caller issues.
 */
package util.sync;

import android.net.Uri;

public class FriendsContract {
    /* Needed to create the content URI */
    public static final String CONTENT_AUTHORITY = "com.quasabex.startupWeb.authority";
    /**
     * Base of the content URI; it uses the same authority that the provider's URI matcher
     * registers, so the two must stay equal.
     */
    private static final Uri baseUri = Uri.parse("content://" + CONTENT_AUTHORITY);

    /* The name of the path for this data */
    public static final String PATH_FRIENDS = "friends_tb";

    /* Define the friends table contract */
    public static abstract class FRIENDS {

        /* Define the URI */
        public static final Uri CONTENT_URI = baseUri.buildUpon().appendPath(PATH_FRIENDS).build();

        /* Holds the formatted data type */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/" + CONTENT_URI + "/" + PATH_FRIENDS;
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/" + CONTENT_URI + "/" + PATH_FRIENDS;

        /* Table name */
        public static final String NAME = "friends_tb";

        /**
         * The provider matches COL_ID for single-row URIs, while the sync adapter selects rows by
         * COL_FRIENDUSERID and COL_FRIENDMOBILE.
         */
        public static final String COL_ID = "friendsId";
        public static final String COL_MYUSERID = "myUserId";
        public static final String COL_FRIENDUSERID = "friendFriendId";
        public static final String COL_FRIENDNAME = "friendName";
        public static final String COL_FRIENDMOBILE = "friendMobile";
        public static final String COL_FRIENDEMAIL = "friendEmail";
        public static final String COL_FRIENDBDATE = "friendBDate";
        public static final String COL_FRIENDADDRESS = "friendAddress";
        public static final String COL_FRIENDLATITUDE = "friendLatitude";
        public static final String COL_FRIENDLONGITUDE = "friendLongitude";
        public static final String COL_FRIENDIMAGE = "friendImage";
        public static final String COL_ISFRIEND = "friendIsFriend";
    }
}
