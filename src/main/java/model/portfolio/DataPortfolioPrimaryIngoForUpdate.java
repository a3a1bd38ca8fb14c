/*
 * Gson fills the outer reply, and one PortfolioInfoData per element of portfolio_info_data,
 * matching fields by their @SerializedName keys. Neither class has a setter, so nothing here
 * changes after parsing, and the flag and the details are read together from one reply.
 */
package model.portfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of portfolio/portfolioadminalertforinfo/: the portfolio's primary details, one entry, and a
 * flag telling whether the admin must complete them.
 */
public class DataPortfolioPrimaryIngoForUpdate {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Primitive int, so a reply without flag reads as 0, the same as an explicit 0.
     */
    @SerializedName("flag")
    @Expose
    private int flag;
    /**
     * Null when the key is missing; the list carries a single entry, so check its size before
     * taking index 0.
     */
    @SerializedName("portfolio_info_data")
    @Expose
    private List<PortfolioInfoData> portfolioInfoData = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public int getFlag() {
        return flag;
    }

    public List<PortfolioInfoData> getPortfolioInfoData() {
        return portfolioInfoData;
    }

    /**
     * The portfolio's primary details.
     */
    public static class PortfolioInfoData {

        @SerializedName("company_name")
        @Expose
        private String companyName;
        @SerializedName("short_info")
        @Expose
        private String shortInfo;
        /**
         * Mobile and email are kept as the raw strings the server sends; nothing here checks their
         * format.
         */
        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("logo")
        @Expose
        private String logo;
        /**
         * Each place comes as an int id plus its display name; an absent id reads as 0 while the
         * matching name stays null.
         */
        @SerializedName("country_id")
        @Expose
        private int countryId;
        @SerializedName("country_name")
        @Expose
        private String countryName;
        @SerializedName("state_id")
        @Expose
        private int stateId;
        @SerializedName("state_name")
        @Expose
        private String stateName;
        @SerializedName("city_id")
        @Expose
        private int cityId;
        @SerializedName("city_name")
        @Expose
        private String cityName;

        public String getCompanyName() {
            return companyName;
        }

        public String getShortInfo() {
            return shortInfo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getLogo() {
            return logo;
        }

        public int getCountryId() {
            return countryId;
        }

        public String getCountryName() {
            return countryName;
        }

        public int getStateId() {
            return stateId;
        }

        public String getStateName() {
            return stateName;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
