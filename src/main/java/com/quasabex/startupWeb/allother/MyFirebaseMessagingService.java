/*
 * Receives push messages, picks a target screen from the message's type field and posts a system
 * notification that opens that screen when tapped. onMessageReceived first loads the stored user
 * id and the notification preferences into fields. It then builds an Intent whose class name and
 * extras depend on the type, and for most group and portfolio types it first checks that the id is
 * not in a stored set. The Intent goes to showTextNotification, or to showImageNotification when
 * the payload carries a non-empty image value; the image path downloads and scales the picture and
 * falls back to text if that fails. Both display paths share the static notificationId counter,
 * which gives each notification its own id and PendingIntent request code, and onNewToken
 * subscribes to a topic and saves each new token.
 */
package com.quasabex.startupWeb.allother;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quasabex.startupWeb.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.localModelData.DataLocalForThreeDotDialog;

/**
 * The messaging library calls onMessageReceived and onNewToken on this service; the preference
 * fields below are filled inside those callbacks, not in a constructor or onCreate.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Holds the stored user id for the message being handled; it is compared with group_admin_id
     * to choose the role passed to post screens.
     */
    private String currentUserId = "";
    /**
     * Replaced on every showTextNotification call; the image path builds its notification with a
     * local builder and leaves this field untouched.
     */
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Fetched again inside each show method just before it is used.
     */
    private NotificationManager notificationManager;
    /**
     * Static, so the count carries across service instances within one process and restarts at 41
     * in a new process. Each shown notification increments it before posting, so the first gets id
     * 42 and the next 43.
     */
    private static int notificationId = 41;
    /**
     * Both show methods create a channel under this id on Android 8.0 and later and pass it to
     * their builder, so every notification from this service lands in the same channel.
     */
    String channelId = "startupweb_channel";
    /**
     * User-visible channel name, passed together with channelId whenever the channel is created.
     */
    String channelName = "startupweb_notification";
    /**
     * Both are set in onMessageReceived; the two stored-id checks read notificationPrefs, so they
     * can only run after that assignment.
     */
    private SharedPreferences localPrefs, notificationPrefs;

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {

        // Reloaded on every message, so the currently stored user id is read each time.
        localPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        // The "x" default marks a missing id; the check below drops the whole message in that
        // case, for example before any user id has been stored.
        currentUserId = localPrefs.getString("extra_user_id", "x");

        // Must be assigned before isGroupNotifyStored or isPortfolioNotifyStored runs, since both
        // read this field.
        notificationPrefs = getApplicationContext().getSharedPreferences("startweb_app_notification", Context.MODE_PRIVATE);

        // Routing uses only the data payload; the message's own notification section is not read
        // here.
        Map<String, String> data = remoteMessage.getData();

        if(currentUserId != null && !currentUserId.equalsIgnoreCase("x")) {
            // A payload without a type key, or a message with no data, is ignored.
            if (data != null && data.get("type") != null) {
                String messageType = data.get("type");

                // An empty type is ignored too, and any type not matched by the chain below falls
                // through without a notification.
                if (!messageType.equalsIgnoreCase("")) {

                    // One fresh Intent per message; each branch sets its target class by name plus
                    // its extras, and it becomes the notification's content intent.
                    Intent intent = new Intent();

                    // These grp_ types open the group details screen with the group id and name;
                    // group_id must parse as an int, so "15" becomes the int extra 15.
                    if (messageType.equalsIgnoreCase("grp_join_req")) {
                        // A group id listed in the stored group set suppresses this notification;
                        // an unlisted id, or no stored set at all, lets it through.
                        if (!isGroupNotifyStored(Integer.parseInt(data.get("group_id")))) {
                            intent.putExtra("group_id", (Integer.parseInt(data.get("group_id"))));
                            intent.putExtra("group_name", data.get("group_name"));
                            intent.putExtra("type", "notification");
                            // The target is named by a string, so renaming that activity means
                            // changing this string, with no compile error to point at it.
                            intent.setClassName(getApplicationContext(), "com.quasabex.startupWeb.group.MainActivityGroupDetails");

                            showTextNotification(intent, data.get("title"), data.get("desc"));
                        }
                    } else if (messageType.equalsIgnoreCase("grp_invite")) {
                        intent.putExtra("_from", "notification");
                        intent.setClassName(getApplicationContext(), "com.quasabex.startupWeb.appDashboard.MainActivity");
                        showTextNotification(intent, data.get("title"), data.get("desc"));
                    } else if (messageType.equalsIgnoreCase("grp_req_accept")) {
                        intent.putExtra("group_id", (Integer.parseInt(data.get("group_id"))));
                        intent.putExtra("group_name", data.get("group_name"));
                        intent.putExtra("type", "notification");
                        intent.setClassName(getApplicationContext(), "com.quasabex.startupWeb.group.MainActivityGroupDetails");
                        showTextNotification(intent, data.get("title"), data.get("desc"));
                    } else if (messageType.equalsIgnoreCase("grp_post_like")) {
                        if (!isGroupNotifyStored(Integer.parseInt(data.get("group_id")))) {
                            intent.putExtra("group_id", (Integer.parseInt(data.get("group_id"))));
                            intent.putExtra("group_name", data.get("group_name"));
                            intent.putExtra("type", "notification");
                            intent.setClassName(getApplicationContext(), "com.quasabex.startupWeb.group.MainActivityGroupDetails");
                            showTextNotification(intent, data.get("title"), data.get("desc"));
                        }
                    } else if (messageType.equalsIgnoreCase("grp_module_post_like")) {
                        if (!isGroupNotifyStored(Integer.parseInt(data.get("group_id")))) {
                            intent.putExtra("group_id", (Integer.parseInt(data.get("group_id"))));
                            intent.putExtra("group_name", data.get("group_name"));
                            intent.putExtra("type", "notification");
                            intent.setClassName(getApplicationContext(), "com.quasabex.startupWeb.group.MainActivityGroupDetails");
                            showTextNotification(intent, data.get("title"), data.get("desc"));
                        }
                    } else if (messageType.equalsIgnoreCase("grp_post_comment")) {
                        if (!isGroupNotifyStored(Integer.parseInt(data.get("group_id")))) {
                            intent.putExtra("group_id", (Integer.parseInt(data.get("group_id"))));
                            intent.putExtra("group_name", data.get("group_name"));
                            intent.putExtra("type", "notification");
                            intent.setClassName(getApplicationContext(), "com.quasabex.startupWeb.group.MainActivityGroupDetails");
                            showTextNotification(intent, data.get("title"), data.get("desc"));
                        }
                    } else if (messageType.equalsIgnoreCase("grp_module_post_comment")) {
                        if (!isGroupNotifyStored(Integer.parseInt(data.get("group_id")))) {
                            intent.putExtra("group_id", (Integer.parseInt(data.get("group_id"))));
                            intent.putExtra("group_name", data.get("group_name"));
                            intent.putExtra("type", "notification");
                            intent.setClassName(getApplicationContext(), "com.quasabex.startupWeb.group.MainActivityGroupDetails");
                            showTextNotification(intent, data.get("title"), data.get("desc"));
                        }
                    } else if (messageType.equalsIgnoreCase("port_post_like")) {
                        if (!isPortfolioNotifyStored(Integer.parseInt(data.get("portfolio_id")))) {
                            intent.putExtra("portfolio_id", (Integer.parseInt(data.get("portfolio_id"))));
                            intent.putExtra("portfolio_name", data.get("portfolio_name"));
                            // The role is fixed to "admin" here rather than taken from the
                            // payload.
                            intent.putExtra("portfolio_role", "admin");
                            intent.putExtra("type", "notification");
                            intent.setClassName(getApplicationContext(), "com.quasabex.startupWeb.portfolio.MainActivityPortFolioDetails");
                            showTextNotification(intent, data.get("title"), data.get("desc"));
                        }
                    } else if (messageType.equalsIgnoreCase("port_post_comment")) {
                        if (!isPortfolioNotifyStored(Integer.parseInt(data.get("portfolio_id")))) {
                            intent.putExtra("portfolio_id", (Integer.parseInt(data.get("portfolio_id"))));
                            intent.putExtra("portfolio_name", data.get("portfolio_name"));
                            intent.putExtra("portfolio_role", "admin");
                            intent.putExtra("type", "notification");
                            intent.setClassName(getApplicationContext(), "com.quasabex.startupWeb.portfolio.MainActivityPortFolioDetails");
                            showTextNotification(intent, data.get("title"), data.get("desc"));
                        }
                    } else if (messageType.equalsIgnoreCase("port_module_post_like")) {
                        if (!isPortfolioNotifyStored(Integer.parseInt(data.get("portfolio_id")))) {
                            intent.putExtra("portfolio_id", (Integer.parseInt(data.get("portfolio_id"))));
                            intent.putExtra("portfolio_name", data.get("portfolio_name"));
                            intent.putExtra("portfolio_role", "admin");
                            intent.putExtra("type", "notification");
                            intent.setClassName(getApplicationContext(), "com.quasabex.startupWeb.portfolio.MainActivityPortFolioDetails");
                            showTextNotification(intent, data.get("title"), data.get("desc"));
                        }
                    } else if (messageType.equalsIgnoreCase("port_module_post_comment")) {
                        if (!isPortfolioNotifyStored(Integer.parseInt(data.get("portfolio_id")))) {
                            intent.putExtra("portfolio_id", (Integer.parseInt(data.get("portfolio_id"))));
                            intent.putExtra("portfolio_name", data.get("portfolio_name"));
                            intent.putExtra("portfolio_role", "admin");
                            intent.putExtra("type", "notification");
                            intent.setClassName(getApplicationContext(), "com.quasabex.startupWeb.portfolio.MainActivityPortFolioDetails");
                            showTextNotification(intent, data.get("title"), data.get("desc"));
                        }
                    } else if (messageType.equalsIgnoreCase("open_app")) {
                        intent.setClassName(getApplicationContext(), "com.quasabex.startupWeb.allother.SplashScreenActivity");
                        // A non-empty image value selects the picture notification, which itself
                        // falls back to text if the download fails; an empty string goes straight
                        // to text.
                        if (!data.get("image").equalsIgnoreCase("")) {
                            showImageNotification(data.get("image"), intent, data.get("title"), data.get("desc"));
                        } else {
                            showTextNotification(intent, data.get("title"), data.get("desc"));
                        }
                    }
                    else if(messageType.equalsIgnoreCase("community_list"))
                    {
                        // The list types pass the payload's community_type or appsite_type through
                        // unchanged as the type extra, plus a from marker.
                        intent.setClassName(getApplicationContext(), "com.quasabex.startupWeb.appDashboard.ActivitySearchGroupAllList");
                        intent.putExtra("type", data.get("community_type"));
                        intent.putExtra("from","notification");
                        if(!data.get("image").equalsIgnoreCase(""))
                        {
                            showImageNotification(data.get("image"), intent, data.get("title"), data.get("desc"));
                        }
                        else {
                            showTextNotification(intent, data.get("title"), data.get("desc"));
                        }
                    }
                    else if(messageType.equalsIgnoreCase("appsite_list"))
                    {
                        intent.setClassName(getApplicationContext(), "com.quasabex.startupWeb.appDashboard.ActivitySearchPortfolioAllList");
                        intent.putExtra("type", data.get("appsite_type"));
                        intent.putExtra("from","notification");
                        if(!data.get("image").equalsIgnoreCase(""))
                        {
                            showImageNotification(data.get("image"), intent, data.get("title"), data.get("desc"));
                        }
                        else {
                            showTextNotification(intent, data.get("title"), data.get("desc"));
                        }
                    }
                    else if(messageType.equalsIgnoreCase("specific_community"))
                    {
                        // Unlike the grp_ branches, group_id is passed as the raw payload string
                        // rather than parsed to an int, and no stored-set check is made.
                        intent.setClassName(getApplicationContext(), "com.quasabex.startupWeb.allother.ActivityDummyCheckUserExistInGroupAppSite");
                        intent.putExtra("group_id",  data.get("group_id"));
                        intent.putExtra("group_name",  data.get("group_name"));
                        intent.putExtra("type", "group");

                        if(!data.get("image").equalsIgnoreCase(""))
                        {
                            showImageNotification(data.get("image"), intent, data.get("title"), data.get("desc"));
                        }
                        else {
                            showTextNotification(intent, data.get("title"), data.get("desc"));
                        }
                    }
                    else if(messageType.equalsIgnoreCase("specific_appsite"))
                    {
                        // Portfolio values go under the group_id and group_name keys; only the
                        // type extra "portfolio" differs from the specific_community Intent's
                        // keys.
                        intent.setClassName(getApplicationContext(), "com.quasabex.startupWeb.allother.ActivityDummyCheckUserExistInGroupAppSite");
                        intent.putExtra("group_id",  data.get("portfolio_id"));
                        intent.putExtra("group_name",  data.get("portfolio_name"));
                        intent.putExtra("type", "portfolio");

                        if(!data.get("image").equalsIgnoreCase(""))
                        {
                            showImageNotification(data.get("image"), intent, data.get("title"), data.get("desc"));
                        }
                        else {
                            showTextNotification(intent, data.get("title"), data.get("desc"));
                        }
                    }

                    else if(messageType.equalsIgnoreCase("group_post"))
                    {
                        // Post types pass one set of extras to a detail view: a feed model built
                        // from payload ids, a default three-dot model and a role.
                        if (!isGroupNotifyStored(Integer.parseInt(data.get("group_id")))) {

                            DataLocalForThreeDotDialog model_three_dot = createDefaultThreeDotDialog();

                            // Only feed_id and data_id come from the payload and both must parse
                            // as ints; the other arguments are fixed, with the last one 0 where
                            // sub_group_post passes its sub_group_id.
                            DataLocalForStoreModuleAndFeedDetails model = new DataLocalForStoreModuleAndFeedDetails(
                                    "0",
                                    0,
                                    "0",
                                    0,
                                    0,
                                    Integer.parseInt("0"),
                                    Integer.parseInt("0"),
                                    Integer.parseInt("0"),
                                    1,
                                    1,
                                    1,
                                    1,
                                    Integer.parseInt(data.get("feed_id")),
                                    Integer.parseInt(data.get("data_id")),
                                    0

                            );

                            intent.setClassName(getApplicationContext(), "com.quasabex.startupWeb.group.ActivityGroupSubGroupPostDetailView");

                            // The role is "admin" when the stored user id equals group_admin_id
                            // ignoring case, e.g. "12" against "12"; a missing group_admin_id
                            // compares false and gives "normal".
                            String group_role = currentUserId.equalsIgnoreCase(data.get("group_admin_id"))?"admin":"normal";

                            // Fixed values shared by all three post types: is_group_portfolio 0,
                            // _type "fcm", position 0 and an empty other_user_id.
                            intent.putExtra("is_group_portfolio",0);
                            intent.putExtra("_type","fcm");
                            intent.putExtra("group_id",Integer.parseInt(data.get("group_id")));
                            intent.putExtra("group_name",data.get("group_name"));
                            intent.putExtra("group_role",group_role);
                            intent.putExtra("model",model);
                            intent.putExtra("model_three_dot",model_three_dot);
                            intent.putExtra("position",0);
                            intent.putExtra("other_user_id","");

                            if(!data.get("image").equalsIgnoreCase(""))
                            {
                                showImageNotification(data.get("image"), intent, data.get("title"), data.get("desc"));
                            }
                            else {
                                showTextNotification(intent, data.get("title"), data.get("desc"));
                            }
                        }
                    }

                    else if(messageType.equalsIgnoreCase("sub_group_post"))
                    {
                        // Same as group_post, including the stored group check, except that the
                        // model's last argument is the parsed sub_group_id.
                        if (!isGroupNotifyStored(Integer.parseInt(data.get("group_id")))) {

                            DataLocalForThreeDotDialog model_three_dot = createDefaultThreeDotDialog();

                            DataLocalForStoreModuleAndFeedDetails model = new DataLocalForStoreModuleAndFeedDetails(
                                    "0",
                                    0,
                                    "0",
                                    0,
                                    0,
                                    Integer.parseInt("0"),
                                    Integer.parseInt("0"),
                                    Integer.parseInt("0"),
                                    1,
                                    1,
                                    1,
                                    1,
                                    Integer.parseInt(data.get("feed_id")),
                                    Integer.parseInt(data.get("data_id")),
                                    Integer.parseInt(data.get("sub_group_id"))

                            );

                            intent.setClassName(getApplicationContext(), "com.quasabex.startupWeb.group.ActivityGroupSubGroupPostDetailView");

                            String group_role = currentUserId.equalsIgnoreCase(data.get("group_admin_id"))?"admin":"normal";

                            intent.putExtra("is_group_portfolio",0);
                            intent.putExtra("_type","fcm");
                            intent.putExtra("group_id",Integer.parseInt(data.get("group_id")));
                            intent.putExtra("group_name",data.get("group_name"));
                            intent.putExtra("group_role",group_role);
                            intent.putExtra("model",model);
                            intent.putExtra("model_three_dot",model_three_dot);
                            intent.putExtra("position",0);
                            intent.putExtra("other_user_id","");

                            if(!data.get("image").equalsIgnoreCase(""))
                            {
                                showImageNotification(data.get("image"), intent, data.get("title"), data.get("desc"));
                            }
                            else {
                                showTextNotification(intent, data.get("title"), data.get("desc"));
                            }
                        }
                    }
                    else if(messageType.equalsIgnoreCase("module_post"))
                    {
                        if (!isGroupNotifyStored(Integer.parseInt(data.get("group_id")))) {

                            DataLocalForThreeDotDialog model_three_dot = createDefaultThreeDotDialog();

                            // Here module_id and design_id also come from the payload. design_id
                            // is parsed and turned back into a string, so "07" becomes "7", and a
                            // non-numeric value throws NumberFormatException before any
                            // notification is built.
                            DataLocalForStoreModuleAndFeedDetails model = new DataLocalForStoreModuleAndFeedDetails(
                                    "0",
                                    Integer.parseInt(data.get("module_id")),
                                    ""+Integer.parseInt(data.get("design_id")),
                                    0,
                                    0,
                                    Integer.parseInt("0"),
                                    Integer.parseInt("0"),
                                    Integer.parseInt("0"),
                                    1,
                                    1,
                                    1,
                                    1,
                                    Integer.parseInt(data.get("feed_id")),
                                    Integer.parseInt(data.get("data_id")),
                                    0

                            );

                            String group_role = currentUserId.equalsIgnoreCase(data.get("group_admin_id"))?"admin":"normal";

                            // The target class is picked at runtime by appending
                            // screen_design_view_id to a fixed name, e.g. "2" gives
                            // ActivityModuleScreenDesignViewDetails2 in that package; only
                            // suffixes with a matching activity class can be opened.
                            String screenDesignViewId = "com.quasabex.startupWeb.module.ActivityModuleScreenDesignViewDetails"+data.get("screen_design_view_id");
                            intent.setClassName(getApplicationContext(), screenDesignViewId);

                            intent.putExtra("is_group_portfolio",0);
                            intent.putExtra("_type","fcm");
                            intent.putExtra("group_id",Integer.parseInt(data.get("group_id")));
                            intent.putExtra("group_name",data.get("group_name"));
                            intent.putExtra("group_role",group_role);
                            intent.putExtra("model",model);
                            intent.putExtra("model_three_dot",model_three_dot);
                            intent.putExtra("position",0);
                            intent.putExtra("other_user_id","");

                            if(!data.get("image").equalsIgnoreCase(""))
                            {
                                showImageNotification(data.get("image"), intent, data.get("title"), data.get("desc"));
                            }
                            else {
                                showTextNotification(intent, data.get("title"), data.get("desc"));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onNewToken(String mToken) {
        super.onNewToken(mToken);
        FirebaseMessaging.getInstance().subscribeToTopic("startupwebapp");

        // localPrefs is normally set in onMessageReceived, which may not have run yet in this
        // instance when a token arrives.
        if(localPrefs == null) {
            localPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        }
        // A null or empty token leaves any previously saved token in place.
        if(mToken != null && !mToken.isEmpty()) {
            // apply() writes in the background, so this returns without waiting for the disk
            // write.
            localPrefs.edit().putString("extra_user_fcm_token", mToken).apply();
        }
    }

    /**
     * Builds a fresh all-default model for the three post branches: zeros for the numeric
     * arguments, one "0" string and empty strings for the rest.
     */
    private static DataLocalForThreeDotDialog createDefaultThreeDotDialog() {
        return new DataLocalForThreeDotDialog(
                0,
                0,
                0,
                0,
                0,
                0,
                "0",
                "",
                0,
                "",
                0,
                "",
                "",
                0,
                0,
                0,
                0,
                0,
                0
        );
    }

    /**
     * Returns true when the group id, as its decimal string, is in the stored set, e.g. 15 matches
     * "15". A missing set returns false, so nothing is suppressed until a set has been stored.
     */
    private boolean isGroupNotifyStored(int _groupIdA) {
        Set<String> ids = notificationPrefs.getStringSet("extra_notify_id_array_g", null);
        if(ids != null) {
            return ids.contains(String.valueOf(_groupIdA));
        } else {
            return false;
        }
    }

    /**
     * Same check against the separate portfolio set, so a group and a portfolio with the same
     * number never suppress each other.
     */
    private boolean isPortfolioNotifyStored(int _portIdA) {
        Set<String> ids = notificationPrefs.getStringSet("extra_notify_id_array_p", null);
        if(ids != null) {
            return ids.contains(String.valueOf(_portIdA));
        } else {
            return false;
        }
    }

    /**
     * Downloads the image on the calling thread, scales it to the screen width and posts a
     * big-picture notification. Every exception is swallowed, so a failure after the download
     * yields no notification at all.
     */
    private void showImageNotification(String imageUrl, Intent intent, String title, String desc) {

        try {
            // HTML in desc is reduced to plain text for the summary, ticker and content text;
            // title is used as given.
            String description = html2text(desc);

            NotificationCompat.BigPictureStyle bigStyle = new NotificationCompat.BigPictureStyle();
            bigStyle.setSummaryText(description);
            Bitmap picture = downloadBitmap(imageUrl);
            // When the image cannot be downloaded or decoded, a plain text notification is shown
            // instead.
            if (picture == null) {
                // The raw desc is passed on, because showTextNotification does its own html2text
                // conversion.
                showTextNotification(intent, title, desc);
                return;
            }
            int originalWidth = picture.getWidth();
            int originalHeight = picture.getHeight();
            int width = getResources().getDisplayMetrics().widthPixels;
            // Scaling keeps the aspect ratio: a 600x400 image on a 1080-pixel-wide screen gives
            // factor 1.8 and a 1080x720 bitmap; the int cast truncates any fractional height.
            float scaleFactor = (float) width / originalWidth;
            int height = (int) (originalHeight * scaleFactor);
            picture = Bitmap.createScaledBitmap(picture, width, height, true);
            bigStyle.bigPicture(picture);

            notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only on Android 8.0 and later; creating one with an id that already
            // exists leaves the user's settings for it unchanged, so repeating this per message
            // does not reset them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId,channelName, NotificationManager.IMPORTANCE_DEFAULT);
                if(notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            }

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The request code equals the notification id used below. PendingIntents that differ
            // only in their extras are told apart by request code, and FLAG_UPDATE_CURRENT rewrites
            // the extras of a matching one.
            int m = notificationId + 1;
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), m, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The second setStyle call replaces the BigTextStyle, so the expanded view shows the
            // picture with the description as its summary text.
            Notification notify = new NotificationCompat.Builder(getApplicationContext(), channelId)
                    .setSmallIcon(R.drawable.ic_notification_icon)
                    .setTicker(description)
                    .setWhen(0)
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(description))
                    .setContentIntent(pendingIntent)
                    .setVibrate(new long[]{100, 250})
                    .setSound(alarmSound)
                    .setContentText(description)
                    .setStyle(bigStyle)
                    .build();

            // Incremented to equal m, so notification id and request code match; a new id each
            // time keeps earlier notifications on screen instead of replacing them.
            notificationId = notificationId+1;

            // Show notification.
            notificationManager.notify(notificationId, notify);
        }
        catch (Exception ignored) {}
    }

    /**
     * Posts a big-text notification with the same channel, icon, colour and sound as the image
     * path; any exception ends the call without showing anything.
     */
    private void showTextNotification(Intent intent, String title, String desc) {

        try {
            notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId,channelName, NotificationManager.IMPORTANCE_DEFAULT);
                if(notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            }

            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            // The expanded text and the collapsed content text both use the plain-text
            // description.
            String description = html2text(desc);
            bigText.bigText(description);

            // As in the image path, the request code equals the notification id, which keeps
            // PendingIntents with different extras apart.
            int m = notificationId + 1;
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),m, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Built with the service as context, while the image path uses the application
            // context; both pass the same channel id.
            notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
            notificationBuilder.setSmallIcon(R.drawable.ic_notification_icon);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(description);
            notificationBuilder.setStyle(bigText);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSound(alarmSound);
            notificationBuilder.setContentIntent(pendingIntent);

            // Incremented before notify so the posted id equals the request code m used for the
            // PendingIntent above.
            notificationId = notificationId+1;
            if(notificationManager != null) {
                notificationManager.notify(notificationId, notificationBuilder.build());
            }
        }
        catch (Exception ignored) {}
    }

    /**
     * Strips HTML markup to plain text, e.g. "<b>New</b> post" gives "New post"; entities such as
     * &amp; are decoded as well.
     */
    public static String html2text(String html) {
        return Html.fromHtml(html).toString();
    }

    /**
     * Opens a connection and decodes the response body as a bitmap on the calling thread, blocking
     * until done. Returns null on any IOException, including a malformed URL, so callers fall back
     * to text.
     */
    private static Bitmap downloadBitmap(String url) {
        try {
            URL urlConnection = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlConnection.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null when the bytes are not an image format it can decode,
            // which the caller treats the same as a failed download.
            return BitmapFactory.decodeStream(input);
        }
        catch (IOException e){
            return null;
        }
    }
}
