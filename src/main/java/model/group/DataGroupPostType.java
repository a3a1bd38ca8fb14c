/*
 * Holds the parsed list of a group's post types. Gson maps msgcode, message and
 * group_post_type_list onto the fields. Each GroupPostTypeList entry carries an id, a title and a
 * hint text, and the getters return the parsed values unchanged.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing the post types (subjects) a group offers.
 */
public class DataGroupPostType {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is absent. The getter returns this same list, not a copy.
     */
    @SerializedName("group_post_type_list")
    @Expose
    private List<GroupPostTypeList> groupPostTypeList;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<GroupPostTypeList> getGroupPostTypeList() {
        return groupPostTypeList;
    }

    /**
     * A post type with the title and the hint text of its input.
     */
    public static class GroupPostTypeList {

        /**
         * Integer id, null if missing from the entry.
         */
        @SerializedName("post_type_id")
        @Expose
        private Integer postTypeId;
        @SerializedName("title_text")
        @Expose
        private String titleText;
        @SerializedName("desc_text")
        @Expose
        private String descText;

        public Integer getPostTypeId() {
            return postTypeId;
        }

        public String getTitleText() {
            return titleText;
        }

        public String getDescText() {
            return descText;
        }
    }
}
