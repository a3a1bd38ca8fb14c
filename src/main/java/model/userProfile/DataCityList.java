/*
 * Maps the city-list JSON reply onto this object through Gson, each entry of city_list becoming
 * one CityList that pairs an int id with a name.
 */
package model.userProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of home/getcitylist/: the cities of one state.
 */
public class DataCityList {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no city_list key, so a caller must check it before iterating.
     */
    @SerializedName("city_list")
    @Expose
    private List<CityList> cityList = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<CityList> getCityList() {
        return cityList;
    }

    /**
     * One city of the state asked for.
     */
    public static class CityList {

        /**
         * Primitive int: an absent or null city_id leaves the default 0.
         */
        @SerializedName("city_id")
        @Expose
        private int cityId;
        @SerializedName("city_name")
        @Expose
        private String cityName;

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
