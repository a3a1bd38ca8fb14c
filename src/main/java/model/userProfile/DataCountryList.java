package model.userProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of home/getcountrylist/: the countries a user, group or portfolio can be placed in.
 */
public class DataCountryList {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("country_list")
    @Expose
    private List<CountryList> countryList = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<CountryList> getCountryList() {
        return countryList;
    }

    /**
     * One country: its id, name, ISO code and calling code. Serializable: the country picker
     * receives the list in its extras.
     */
    public static class CountryList implements Serializable {

        @SerializedName("country_id")
        @Expose
        private int countryId;
        @SerializedName("country_name")
        @Expose
        private String countryName;
        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("calling_code")
        @Expose
        private String callingCode;

        public int getCountryId() {
            return countryId;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getCode() {
            return code;
        }

        public String getCallingCode() {
            return callingCode;
        }
    }
}
