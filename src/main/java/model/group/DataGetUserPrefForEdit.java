package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing a user's hobbies, interests, languages or skills together with the ones the user
 * has not picked (userInfoId 0).
 */
public class DataGetUserPrefForEdit {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("all_info_list")
    @Expose
    private List<AllInfoList> allInfoList;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<AllInfoList> getAllInfoList() {
        return allInfoList;
    }

    /**
     * A hobby, interest, language or skill; userInfoId is the user's own entry of it, 0 when not
     * picked.
     */
    public static class AllInfoList {

        @SerializedName("main_info_id")
        @Expose
        private Integer mainInfoId;
        @SerializedName("user_info_id")
        @Expose
        private Integer userInfoId;
        @SerializedName("info_name")
        @Expose
        private String infoName;
        @SerializedName("is_verify")
        @Expose
        private Integer isVerify;

        public AllInfoList(Integer mainInfoId, Integer userInfoId, String infoName, Integer isVerify) {
            this.mainInfoId = mainInfoId;
            this.userInfoId = userInfoId;
            this.infoName = infoName;
            this.isVerify = isVerify;
        }

        public Integer getMainInfoId() {
            return mainInfoId;
        }

        public Integer getUserInfoId() {
            return userInfoId;
        }

        public String getInfoName() {
            return infoName;
        }

        public Integer getIsVerify() {
            return isVerify;
        }
    }
}
