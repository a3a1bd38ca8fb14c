/*
 * Holds one parsed group-details reply. Gson fills each field from the JSON key named in its
 * @SerializedName, and the getters hand the values back unchanged. The top level carries the
 * status code and text, the caller's role, the admin id and a list of GroupDetail entries. The
 * nested class holds the group's profile, counts, contact, place and link fields. Nothing is
 * computed or checked here, and no setters exist, so the values stay as parsed; any key absent
 * from the JSON leaves its field null.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of group/getgroupdetails/: all details of one group and the user's role in it.
 */
public class DataGropuFullDetailModel {

    /**
     * Integer rather than int, so an absent msgcode stays null instead of 0. Comparing it with a
     * primitive int unboxes it and throws NullPointerException when it is null.
     */
    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Role and admin id are plain strings taken as sent. Nothing here ties adminUserId to any
     * entry of groupDetails.
     */
    @SerializedName("group_role")
    @Expose
    private String groupRole;
    @SerializedName("admin_user_id")
    @Expose
    private String adminUserId;
    /**
     * Null when the key is absent, and an empty JSON array gives an empty list. A caller that
     * reads element 0 must check both cases.
     */
    @SerializedName("group_details")
    @Expose
    private List<GroupDetail> groupDetails;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * These getter names use the underscore form of the JSON key, unlike the field name. Renaming
     * them changes the public method names.
     */
    public String getGroup_role() {
        return groupRole;
    }

    public String getAdmin_user_id() {
        return adminUserId;
    }

    /**
     * Returns the list object Gson built, not a copy, so a change made through it is seen by every
     * later caller.
     */
    public List<GroupDetail> getGroupDetails() {
        return groupDetails;
    }

    /**
     * Passed to the group's edit screens in an Intent, hence Serializable.
     */
    public static class GroupDetail implements Serializable {

        /**
         * Every field is a String or Integer, which are Serializable, so Java serialization of a
         * GroupDetail succeeds. A field of a non-serializable type would make it throw
         * NotSerializableException. No serialVersionUID is declared, so the JVM derives one from
         * the class shape, and any field change stops older serialized copies from being read
         * back.
         */
        @SerializedName("group_name")
        @Expose
        private String groupName;
        @SerializedName("group_unique_id")
        @Expose
        private String groupUniqueId;
        @SerializedName("group_logo")
        @Expose
        private String groupLogo;
        @SerializedName("group_image")
        @Expose
        private String groupImage;
        @SerializedName("short_desc")
        @Expose
        private String shortDesc;
        @SerializedName("full_desc")
        @Expose
        private String fullDesc;
        /**
         * Kept as the opaque string received; nothing here reads or checks it.
         */
        @SerializedName("keyhash")
        @Expose
        private String keyhash;
        @SerializedName("group_type_id")
        @Expose
        private Integer groupTypeId;
        @SerializedName("master_category_id")
        @Expose
        private Integer masterCategoryId;
        @SerializedName("is_verify")
        @Expose
        private Integer isVerify;
        /**
         * The JSON key is spelled is_verify_pogress and must stay exactly as written, or Gson
         * leaves this field null.
         */
        @SerializedName("is_verify_pogress")
        @Expose
        private Integer isVerifyPogress;
        /**
         * Counts arrive as Integer and are null when missing, so showing one as a primitive needs
         * a null check first.
         */
        @SerializedName("members")
        @Expose
        private Integer members;
        @SerializedName("followers")
        @Expose
        private Integer followers;
        @SerializedName("followings")
        @Expose
        private Integer followings;
        @SerializedName("admin_name")
        @Expose
        private String adminName;
        @SerializedName("identity")
        @Expose
        private String identity;
        @SerializedName("org_manage_name")
        @Expose
        private String orgManageName;
        @SerializedName("org_designation")
        @Expose
        private String orgDesignation;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("group_mobile")
        @Expose
        private String groupMobile;
        @SerializedName("landline")
        @Expose
        private String landline;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("area")
        @Expose
        private String area;
        @SerializedName("pincode")
        @Expose
        private String pincode;
        /**
         * Coordinates are kept as text. Any numeric use has to convert them, and that conversion
         * fails on blank or malformed text.
         */
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;
        /**
         * The ids and the three names after them arrive as separate fields, and nothing here keeps
         * them consistent with each other.
         */
        @SerializedName("country_id")
        @Expose
        private Integer countryId;
        @SerializedName("state_id")
        @Expose
        private Integer stateId;
        @SerializedName("city_id")
        @Expose
        private Integer cityId;
        @SerializedName("country_name")
        @Expose
        private String countryName;
        @SerializedName("state_name")
        @Expose
        private String stateName;
        @SerializedName("city_name")
        @Expose
        private String cityName;
        @SerializedName("website_url")
        @Expose
        private String websiteUrl;
        @SerializedName("facebook_link")
        @Expose
        private String facebookLink;
        @SerializedName("twitter_link")
        @Expose
        private String twitterLink;
        @SerializedName("instagram_link")
        @Expose
        private String instagramLink;
        /**
         * The key is spelled linkdin_link and must match the reply exactly.
         */
        @SerializedName("linkdin_link")
        @Expose
        private String linkdinLink;

        public String getGroupName() {
            return groupName;
        }

        public String getGroup_unique_id() {
            return groupUniqueId;
        }

        public String getGroupLogo() {
            return groupLogo;
        }

        public String getGroupImage() {
            return groupImage;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public String getFullDesc() {
            return fullDesc;
        }

        public String getKeyhash() {
            return keyhash;
        }

        public Integer getGroupTypeId() {
            return groupTypeId;
        }

        public Integer getMasterCategoryId() {
            return masterCategoryId;
        }

        public Integer getIsVerify() {
            return isVerify;
        }

        public Integer getIs_verify_pogress() {
            return isVerifyPogress;
        }

        public Integer getMembers() {
            return members;
        }

        public Integer getFollowers() {
            return followers;
        }

        public Integer getFollowings() {
            return followings;
        }

        public String getAdminName() {
            return adminName;
        }

        public String getIdentity() {
            return identity;
        }

        public String getOrgManageName() {
            return orgManageName;
        }

        public String getOrgDesignation() {
            return orgDesignation;
        }

        public String getEmail() {
            return email;
        }

        public String getGroupMobile() {
            return groupMobile;
        }

        public String getLandline() {
            return landline;
        }

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }

        public String getPincode() {
            return pincode;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public Integer getCountry_id() {
            return countryId;
        }

        public Integer getState_id() {
            return stateId;
        }

        public Integer getCity_id() {
            return cityId;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getStateName() {
            return stateName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getWebsiteUrl() {
            return websiteUrl;
        }

        public String getFacebookLink() {
            return facebookLink;
        }

        public String getTwitterLink() {
            return twitterLink;
        }

        public String getInstagramLink() {
            return instagramLink;
        }

        public String getLinkdinLink() {
            return linkdinLink;
        }
    }
}
