/*
 * Gson builds this reply and its four nested lists from the JSON names in @SerializedName. The
 * only setter is LngArray.setIsChecked, so every other value stays as parsed. App and IP details
 * arrive as JSON arrays, so they are held as Lists of AppInfo and IpInfo and read by index. Every
 * number is boxed, and any key the server leaves out, whole lists included, stays null. Each
 * nested class is Serializable too, because Java serialization of the outer object must also write
 * every non-transient object it reaches.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of home/initializationapplication: the app's version and maintenance state, the guide
 * community, the caller's IP location, and the state banners and languages for the first start. The
 * splash screen hands it on in an Intent, so it and its parts are Serializable.
 */
public class SplashModel implements Serializable {

    /**
     * These fields are boxed so that a missing key reads as null instead of 0.
     */
    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("guide_group_id")
    @Expose
    private Integer guideGroupId;
    @SerializedName("guide_group_name")
    @Expose
    private String guideGroupName;
    /**
     * These fields are Lists because the JSON holds arrays here. Gson stops parsing with an error
     * if the server sends an object in their place.
     */
    @SerializedName("app_info")
    @Expose
    private List<AppInfo> appInfo;
    @SerializedName("ip_info")
    @Expose
    private List<IpInfo> ipInfo;
    @SerializedName("state_images")
    @Expose
    private List<StateImage> stateImages;
    @SerializedName("lng_array")
    @Expose
    private List<LngArray> lngArray;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public Integer getGuide_group_id() {
        return guideGroupId;
    }

    public String getGuide_group_name() {
        return guideGroupName;
    }

    public List<AppInfo> getAppInfo() {
        return appInfo;
    }

    public List<IpInfo> getIpInfo() {
        return ipInfo;
    }

    public List<StateImage> getStateImages() {
        return stateImages;
    }

    public List<LngArray> getLngArray() {
        return lngArray;
    }

    /**
     * The app's state on the server: latest version, update and maintenance flags ("yes"/"no") and
     * their messages, the language version and whether the user may create groups.
     */
    public static class AppInfo implements Serializable {

        /**
         * appVersion and syncAppLanguage are Integers while the flags beside them are Strings.
         * Those flags need equals() to compare, since == compares String references.
         */
        @SerializedName("app_version")
        @Expose
        private Integer appVersion;
        @SerializedName("update_message")
        @Expose
        private String updateMessage;
        @SerializedName("is_app_maintenance")
        @Expose
        private String isAppMaintenance;
        @SerializedName("maintainance_message")
        @Expose
        private String maintainanceMessage;
        @SerializedName("is_compulsory_update")
        @Expose
        private String isCompulsoryUpdate;
        @SerializedName("sync_app_language")
        @Expose
        private Integer syncAppLanguage;
        @SerializedName("sync_app_message")
        @Expose
        private String syncAppMessage;
        /**
         * Unlike the String flags above, this access flag is numeric.
         */
        @SerializedName("is_group_create_access")
        @Expose
        private Integer isGroupCreateAccess;

        public Integer getAppVersion() {
            return appVersion;
        }

        public String getUpdateMessage() {
            return updateMessage;
        }

        public String getIsAppMaintenance() {
            return isAppMaintenance;
        }

        public String getMaintainanceMessage() {
            return maintainanceMessage;
        }

        public String getIsCompulsoryUpdate() {
            return isCompulsoryUpdate;
        }

        public Integer getSyncAppLanguage() {
            return syncAppLanguage;
        }

        public String getSyncAppMessage() {
            return syncAppMessage;
        }

        public Integer getIsGroupCreateAccess() {
            return isGroupCreateAccess;
        }
    }

    /**
     * Where the caller's IP address lies.
     */
    public static class IpInfo implements Serializable {

        @SerializedName("ip_address")
        @Expose
        private String ipAddress;
        @SerializedName("country")
        @Expose
        private String country;
        @SerializedName("region_name")
        @Expose
        private String regionName;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("region")
        @Expose
        private String region;
        @SerializedName("country_code")
        @Expose
        private String countryCode;
        @SerializedName("zip")
        @Expose
        private String zip;
        /**
         * lat and long are boxed Doubles and stay null when they are missing from the reply.
         */
        @SerializedName("lat")
        @Expose
        private Double lat;
        /**
         * The JSON key long is a Java keyword and cannot name a field, so it maps to longValue and
         * is read back through getLong.
         */
        @SerializedName("long")
        @Expose
        private Double longValue;

        public String getIpAddress() {
            return ipAddress;
        }

        public String getCountry() {
            return country;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getCity() {
            return city;
        }

        public String getRegion() {
            return region;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getZip() {
            return zip;
        }

        public Double getLat() {
            return lat;
        }

        public Double getLong() {
            return longValue;
        }
    }

    /**
     * A banner image of the user's state.
     */
    public static class StateImage implements Serializable {

        @SerializedName("image")
        @Expose
        private String image;

        public String getImage() {
            return image;
        }
    }

    /**
     * One language the app offers; isChecked marks the one picked on the language screen.
     */
    public static class LngArray implements Serializable {

        @SerializedName("lng_code")
        @Expose
        private String lngCode;
        @SerializedName("lng_name")
        @Expose
        private String lngName;
        @SerializedName("is_checked")
        @Expose
        private Integer isChecked;

        public String getLngCode() {
            return lngCode;
        }

        public String getLngName() {
            return lngName;
        }

        public Integer getIsChecked() {
            return isChecked;
        }

        /**
         * This changes only this entry. Marking one language leaves the others' isChecked as it
         * was, so moving the mark means setting the old entry as well.
         */
        public void setIsChecked(Integer isChecked) {
            this.isChecked = isChecked;
        }
    }
}
