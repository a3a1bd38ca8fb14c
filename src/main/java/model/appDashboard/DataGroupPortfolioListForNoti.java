/*
 * Holds the parsed JSON reply listing the user's groups and portfolios for notification settings.
 * Gson builds one GroupPortfoliosList per group_portfolios_list element, and the screen can then
 * flip each row's checked value in place. Rows of both kinds share the groupId field, so
 * isGroupPortfolio is what tells them apart.
 */
package model.appDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing the user's groups and portfolios with whether notifications from each are on.
 */
public class DataGroupPortfolioListForNoti {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("group_portfolios_list")
    @Expose
    private List<GroupPortfoliosList> groupPortfoliosList;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<GroupPortfoliosList> getGroupPortfoliosList() {
        return groupPortfoliosList;
    }

    /**
     * A group or portfolio; checked is 1 when its notifications are on.
     */
    public static class GroupPortfoliosList {

        @SerializedName("group_id")
        @Expose
        private Integer groupId;
        /**
         * 0 for a group, 1 for a portfolio.
         */
        @SerializedName("is_group_portfolio")
        @Expose
        private Integer isGroupPortfolio;

        @SerializedName("group_name")
        @Expose
        private String groupName;
        @SerializedName("group_image")
        @Expose
        private String groupImage;
        /**
         * Starts as the server's value and is null if the key is missing.
         */
        @SerializedName("checked")
        @Expose
        private Integer checked;

        public Integer getGroupId() {
            return groupId;
        }

        public Integer getIsGroupPortfolio() {
            return isGroupPortfolio;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupImage() {
            return groupImage;
        }

        public Integer getChecked() {
            return checked;
        }

        /**
         * This is the class's sole setter, so checked is the one value that can differ from the
         * parsed reply. A changed value lives only in this object; this class sends it nowhere.
         */
        public void setChecked(Integer checked) {
            this.checked = checked;
        }
    }
}
