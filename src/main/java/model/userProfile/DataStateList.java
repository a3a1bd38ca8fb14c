/*
 * Maps the state-list JSON reply onto this object through Gson, each entry of state_list becoming
 * one StateList that pairs an int id with its name.
 */
package model.userProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of home/getstatelist/: the states of one country.
 */
public class DataStateList {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no state_list key, so a caller must check it before iterating.
     */
    @SerializedName("state_list")
    @Expose
    private List<StateList> stateList = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<StateList> getStateList() {
        return stateList;
    }

    /**
     * One state of the country asked for.
     */
    public static class StateList {

        /**
         * Primitive int: an absent or null state_id leaves 0.
         */
        @SerializedName("state_id")
        @Expose
        private int stateId;
        @SerializedName("state_name")
        @Expose
        private String stateName;

        public int getStateId() {
            return stateId;
        }

        public String getStateName() {
            return stateName;
        }
    }
}
