/*
 * Maps the sign-in and sign-up JSON reply onto this object through Gson. The user's profile
 * arrives wrapped in a JSON array, so its one entry is read by index from getUserProfile. Each
 * UserProfile keeps the ids and names of city, state and country side by side, plus two int flags
 * for verification.
 */
package model.userProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the sign-in and first sign-up routes (auth/checkuser, auth/verifybygooglemail,
 * profile/setfirsttimeuserprofile/): the signed-in user's profile, one entry, which the screens
 * keep in the session.
 */
public class DataGetLoginSignUpResponse {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when user_profile is absent, as it may be on a failed reply, so indexing it needs a
     * null and size check first.
     */
    @SerializedName("user_profile")
    @Expose
    private List<UserProfile> userProfile = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<UserProfile> getUserProfile() {
        return userProfile;
    }

    /**
     * The signed-in user: id and access token, names, contacts and whether they are verified (1),
     * and where the user lives.
     */
    public static class UserProfile {

        @SerializedName("user_id")
        @Expose
        private String userId;
        /**
         * The access token exactly as the server sent it, held as a plain String.
         */
        @SerializedName("token")
        @Expose
        private String token;
        @SerializedName("fname")
        @Expose
        private String fname;
        @SerializedName("lname")
        @Expose
        private String lname;
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("email")
        @Expose
        private String email;
        /**
         * Primitive int: 1 means verified, and an absent key leaves 0, which reads as unverified.
         */
        @SerializedName("is_mobile_verify")
        @Expose
        private int isMobileVerify;
        /**
         * Same rule as the mobile flag: 0 when absent.
         */
        @SerializedName("is_email_verify")
        @Expose
        private int isEmailVerify;
        @SerializedName("profile_img")
        @Expose
        private String profileImg;
        /**
         * Kept as the raw string the server sends. Nothing here parses it or checks its format.
         */
        @SerializedName("birthdate")
        @Expose
        private String birthdate;
        @SerializedName("gender")
        @Expose
        private String gender;
        /**
         * The id and the name below come as separate keys, and nothing here keeps them consistent.
         * A missing id is 0.
         */
        @SerializedName("city_id")
        @Expose
        private int cityId;
        @SerializedName("city_name")
        @Expose
        private String cityName;
        @SerializedName("state_id")
        @Expose
        private int stateId;
        @SerializedName("state_name")
        @Expose
        private String stateName;
        @SerializedName("country_id")
        @Expose
        private int countryId;
        @SerializedName("country_name")
        @Expose
        private String countryName;

        /**
         * Spelled getUserID, unlike the field and the other getters, so searches for getUserId
         * will not find it.
         */
        public String getUserID() {
            return userId;
        }

        public String getToken() {
            return token;
        }

        public String getFname() {
            return fname;
        }

        public String getLname() {
            return lname;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public int getIsMobileVerify() {
            return isMobileVerify;
        }

        public int getIsEmailVerify() {
            return isEmailVerify;
        }

        public String getProfileImg() {
            return profileImg;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public String getGender() {
            return gender;
        }

        public int getCity_id() {
            return cityId;
        }

        public String getCity_name() {
            return cityName;
        }

        public int getState_id() {
            return stateId;
        }

        public String getState_name() {
            return stateName;
        }

        public int getCountry_id() {
            return countryId;
        }

        public String getCountry_name() {
            return countryName;
        }
    }
}
