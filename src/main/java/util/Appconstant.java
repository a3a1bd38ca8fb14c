package util;

import android.util.SparseArray;

/**
 * Values shared by every screen: the server's language strings, the current group's access flags
 * and a few fixed settings.
 */
public class Appconstant {

    /**
     * The server's strings of the chosen language, by number. Screens fill it from SQLite when it is
     * empty and read it with a default, e.g. get(1194, "").
     */
    public static SparseArray<String> localLanguageList = new SparseArray<>();

    /** Largest image, in whole megabytes, that a screen accepts for upload. */
    public static final int MAX_IMAGE_SIZE = 5;

    /** The guide community; the splash and settings responses overwrite both. */
    public static int QUASABEX_GUIDE_COMMUNITY_ID = 0;
    public static String QUASABEX_GUIDE_COMMUNITY_NAME = "";

    /**
     * Access flags of the member in the open group (1 allowed, 0 not). The group and portfolio
     * screens set them on entry; adapters read them to show or hide actions.
     */
    public static int Gis_post_edit_access = 0;
    public static int Gis_post_delete_access = 0;
    public static int Gis_invite_access = 0;
    public static int Gis_member_dir_detail_access = 0;
    public static int Gis_allow_follow_access = 0;
    public static int Gis_allow_priority_access = 0;
    public static int Gis_allow_notification_approve_access = 0;

    /** Click code of the feed's like count, which opens the details with the full list of likes. */
    public static final int OPEN_DETAILS_REQUEST_FEED = 2005;

    /** Whether leaving the home screen may offer the rate dialog. */
    public static final boolean IS_ALLOW_FOR_RATE_DIALOG = true;
}
