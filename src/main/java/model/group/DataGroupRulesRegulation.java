/*
 * Holds a parsed list of a group's rules. Gson fills msgcode, message and group_rules_list. Each
 * GroupRulesList entry carries an id, a title, a short text and an update time, and the getters
 * return the values unchanged.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing a group's rules.
 */
public class DataGroupRulesRegulation {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is absent.
     */
    @SerializedName("group_rules_list")
    @Expose
    private List<GroupRulesList> groupRulesList;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<GroupRulesList> getGroupRulesList() {
        return groupRulesList;
    }

    /**
     * Passed to the rule's edit screen in an Intent, hence Serializable.
     */
    public static class GroupRulesList implements Serializable {

        /**
         * All fields are Serializable types. No serialVersionUID is declared, so changing the
         * fields alters the derived id and older serialized copies no longer read back.
         */
        @SerializedName("rule_id")
        @Expose
        private Integer ruleId;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("short_desc")
        @Expose
        private String shortDesc;
        /**
         * Primitive long, so a missing key leaves 0. The value is copied along when the entry is
         * serialized.
         */
        @SerializedName("updated_unix_date")
        @Expose
        private long updatedUnixDate;

        public Integer getRuleId() {
            return ruleId;
        }

        public String getTitle() {
            return title;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public long getUpdatedUnixDate() {
            return updatedUnixDate;
        }
    }
}
