/*
 * Holds the server's reply to saving the required profile fields as Gson fills it: a message code,
 * a message text and a list of saved field sets. Gson sets the private fields from the keys named
 * in @SerializedName, and the getters only return them.
 */
package model.userProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of profile/addeditcompulsoryprofile/: the required profile fields as saved, one entry,
 * which the screen copies into the session.
 */
public class DataUserProfileComplusaryUpdate {

    /**
     * Boxed Integer, so it stays null when the reply has no msgcode key; check for null before
     * unboxing.
     */
    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null, not empty, when the reply lacks general_profile or sends null, so check it
     * before reading the first entry.
     */
    @SerializedName("general_profile")
    @Expose
    private List<GeneralProfile> generalProfile = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the parsed list itself, so changes made through it show in this object.
     */
    public List<GeneralProfile> getGeneralProfile() {
        return generalProfile;
    }

    /**
     * The saved required fields; profileImg is "nochange" when no new picture was sent.
     */
    public static class GeneralProfile {

        @SerializedName("fname")
        @Expose
        private String fname;
        @SerializedName("lname")
        @Expose
        private String lname;
        @SerializedName("profile_img")
        @Expose
        private String profileImg;
        @SerializedName("user_city")
        @Expose
        private String userCity;
        /**
         * Unlike msgCode, the three id fields are int, so a missing or null id reads as 0 rather
         * than null.
         */
        @SerializedName("user_city_id")
        @Expose
        private int userCityId;
        @SerializedName("user_state")
        @Expose
        private String userState;
        @SerializedName("user_state_id")
        @Expose
        private int userStateId;
        @SerializedName("user_country")
        @Expose
        private String userCountry;
        @SerializedName("user_country_id")
        @Expose
        private int userCountryId;

        public String getFname() {
            return fname;
        }

        public String getLname() {
            return lname;
        }

        public String getProfileImg() {
            return profileImg;
        }

        public String getUser_city() {
            return userCity;
        }

        public int getUser_city_id() {
            return userCityId;
        }

        public String getUser_state() {
            return userState;
        }

        public int getUser_state_id() {
            return userStateId;
        }

        public String getUser_country() {
            return userCountry;
        }

        public int getUser_country_id() {
            return userCountryId;
        }
    }
}
