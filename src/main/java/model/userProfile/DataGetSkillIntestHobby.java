/*
 * Maps the user's hobbies, interests and languages reply onto this object through Gson, as three
 * parallel lists. Each entry pairs a display name with the user's own entry id, so one list both
 * offers every choice and marks the ones the user already holds.
 */
package model.userProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of profile/getuserallotherinfos/: the hobbies, interests and languages there are, each
 * marked with the user's own entry id when the user has it (0 when not).
 */
public class DataGetSkillIntestHobby {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Each of the three lists is null on its own when its key is absent, so a reply can carry some
     * lists and not others.
     */
    @SerializedName("hobby_list")
    @Expose
    private List<HobbyList> hobbyList = null;
    @SerializedName("interest_list")
    @Expose
    private List<InterestList> interestList = null;
    @SerializedName("language_list")
    @Expose
    private List<LanguageList> languageList = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<HobbyList> getHobbyList() {
        return hobbyList;
    }

    public List<InterestList> getInterestList() {
        return interestList;
    }

    public List<LanguageList> getLanguageList() {
        return languageList;
    }

    /**
     * One hobby.
     */
    public static class HobbyList {

        @SerializedName("hobby_name")
        @Expose
        private String hobbyName;
        /**
         * A value of 0, which is also what a missing key leaves, marks a hobby the user does not
         * have. Any non-zero value is the user's own entry id.
         */
        @SerializedName("user_hobby_id")
        @Expose
        private int userHobbyId;

        public String getHobbyName() {
            return hobbyName;
        }

        public int getUserHobbyId() {
            return userHobbyId;
        }
    }

    /**
     * One interest.
     */
    public static class InterestList {

        @SerializedName("interest_name")
        @Expose
        private String interestName;
        /**
         * Same 0-versus-non-zero rule as the hobby id.
         */
        @SerializedName("user_interest_id")
        @Expose
        private int userInterestId;

        public String getInterestName() {
            return interestName;
        }

        public int getUserInterestId() {
            return userInterestId;
        }
    }

    /**
     * One language.
     */
    public static class LanguageList {

        @SerializedName("language_name")
        @Expose
        private String languageName;
        /**
         * Same 0-versus-non-zero rule, here for languages.
         */
        @SerializedName("user_language_id")
        @Expose
        private int userLanguageId;

        public String getLanguageName() {
            return languageName;
        }

        public int getUserLanguageId() {
            return userLanguageId;
        }
    }
}
