/*
 * Maps the profile JSON reply onto this object through Gson. The four is_display flags and the
 * portfolio id and name sit on the outer object, and the details, contact, social and banner parts
 * each arrive as a list. The four nested types implement Serializable so they can be handed on
 * whole. Because they are static, none of them carries a reference to this outer reply, which is
 * not Serializable.
 */
package model.userProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of profile/getuserprofiledata/: a user's profile in its parts (details, contact, social,
 * the portfolio banners) and which parts the user shows to others (1 shown).
 */
public class DataGroupUserGeneralProfile {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Primitive int flags, where 1 means shown. A missing key leaves 0, which reads as hidden, so
     * a partial reply hides a part rather than exposing it.
     */
    @SerializedName("is_display_work_info")
    @Expose
    private int isDisplayWorkInfo;
    @SerializedName("is_display_social_info")
    @Expose
    private int isDisplaySocialInfo;
    @SerializedName("is_display_contact_info")
    @Expose
    private int isDisplayContactInfo;
    @SerializedName("is_display_education_info")
    @Expose
    private int isDisplayEducationInfo;
    /**
     * Primitive int, so 0 when the reply has no portfolio_id.
     */
    @SerializedName("portfolio_id")
    @Expose
    private int portfolioId;
    @SerializedName("portfolio_name")
    @Expose
    private String portfolioName;
    /**
     * Each part list is null when its key is absent, even though the details, contact and social
     * parts describe a single user.
     */
    @SerializedName("user_details")
    @Expose
    private List<UserDetail> userDetails = null;
    @SerializedName("contact_info")
    @Expose
    private List<ContactInfo> contactInfo = null;
    @SerializedName("social_info")
    @Expose
    private List<SocialInfo> socialInfo = null;
    @SerializedName("portfolio_banner")
    @Expose
    private List<PortfolioBanner> portfolioBanner = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public int getIs_display_work_info() {
        return isDisplayWorkInfo;
    }

    public int getIs_display_social_info() {
        return isDisplaySocialInfo;
    }

    public int getIs_display_contact_info() {
        return isDisplayContactInfo;
    }

    public int getIs_display_education_info() {
        return isDisplayEducationInfo;
    }

    public int getPortfolio_id() {
        return portfolioId;
    }

    public String getPortfolio_name() {
        return portfolioName;
    }

    public List<UserDetail> getUserDetails() {
        return userDetails;
    }

    public List<ContactInfo> getContactInfo() {
        return contactInfo;
    }

    public List<SocialInfo> getSocialInfo() {
        return socialInfo;
    }

    public List<PortfolioBanner> getPortfolioBanner() {
        return portfolioBanner;
    }

    /**
     * The user's general details and counts. Serializable: the profile tabs receive it in their
     * arguments.
     */
    public static class UserDetail implements Serializable {

        /**
         * Every field of UserDetail is a String or an int, which Java serialization handles.
         * Adding a field of a non-serializable type would make passing it along fail with a
         * NotSerializableException.
         */
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("user_unique_name")
        @Expose
        private String userUniqueName;
        @SerializedName("user_profile_img")
        @Expose
        private String userProfileImg;
        @SerializedName("user_city")
        @Expose
        private String userCity;
        @SerializedName("activity")
        @Expose
        private String activity;
        /**
         * The counts are primitive ints, so any that are missing read as 0.
         */
        @SerializedName("group_members")
        @Expose
        private int groupMembers;
        @SerializedName("group_follows")
        @Expose
        private int groupFollows;
        @SerializedName("portfolio_user")
        @Expose
        private int portfolioUser;

        public String getUserName() {
            return userName;
        }

        public String getUser_unique_name() {
            return userUniqueName;
        }

        public String getUserProfileImg() {
            return userProfileImg;
        }

        public String getUserCity() {
            return userCity;
        }

        public String getActivity() {
            return activity;
        }

        public int getGroup_members() {
            return groupMembers;
        }

        public int getGroup_follows() {
            return groupFollows;
        }

        public int getPortfolio_user() {
            return portfolioUser;
        }
    }

    /**
     * The user's contact details; the mobile is shown to others when isDisplayMobile is 1.
     * Serializable: the edit screen receives it in its extras.
     */
    public static class ContactInfo implements Serializable {

        /**
         * As with UserDetail, the fields must stay serializable for ContactInfo to pass through
         * extras.
         */
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("phone")
        @Expose
        private String phone;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        /**
         * Read through getIsDisplayMobile, a name that differs from both the field and the JSON
         * key, where 1 means shown.
         */
        @SerializedName("is_mobile_show")
        @Expose
        private int isMobileShow;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("area")
        @Expose
        private String area;
        /**
         * Kept as a String, so leading zeros survive.
         */
        @SerializedName("pincode")
        @Expose
        private String pincode;

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public String getMobile() {
            return mobile;
        }

        public int getIsDisplayMobile() {
            return isMobileShow;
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
    }

    /**
     * The user's personal details, gender and marital status both as text and as the index the edit
     * screen selects. Serializable: the edit screen receives it in its extras.
     */
    public static class SocialInfo implements Serializable {

        /**
         * The raw date text, with nothing here parsing or checking it.
         */
        @SerializedName("birth_date")
        @Expose
        private String birthDate;
        @SerializedName("gender")
        @Expose
        private String gender;
        /**
         * Primitive int, so a missing gender_type gives index 0, and a screen that uses it as an
         * index selects the first option.
         */
        @SerializedName("gender_type")
        @Expose
        private int genderType;
        @SerializedName("marital_status")
        @Expose
        private String maritalStatus;
        /**
         * Same default of 0 as gender_type when the key is missing.
         */
        @SerializedName("marital_status_type")
        @Expose
        private int maritalStatusType;
        @SerializedName("blood_group")
        @Expose
        private String bloodGroup;
        @SerializedName("hometown")
        @Expose
        private String hometown;

        public String getBirthDate() {
            return birthDate;
        }

        public String getGender() {
            return gender;
        }

        public int getGenderType() {
            return genderType;
        }

        public String getMaritalStatus() {
            return maritalStatus;
        }

        public int getMaritalStatusType() {
            return maritalStatusType;
        }

        public String getBloodGroup() {
            return bloodGroup;
        }

        public String getHometown() {
            return hometown;
        }
    }

    /**
     * A banner of the user's portfolio, under the keys of the other banner lists. Serializable: the
     * profile tab receives the list in its arguments.
     */
    public static class PortfolioBanner implements Serializable {

        /**
         * These keys are camelCase, unlike the snake_case keys of the rest of the reply, and the
         * id is a String where the other ids are ints.
         */
        @SerializedName("bannerId")
        @Expose
        private String bannerId;
        @SerializedName("bannerUrl")
        @Expose
        private String bannerUrl;

        public String getBannerId() {
            return bannerId;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }
    }
}
