/*
 * Gson fills this reply from the JSON names in @SerializedName, and the class only reads them
 * back, since it has no setters. Each count is a boxed Integer, so a key missing from the reply
 * leaves that count null rather than 0.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the count of a group module's members per access right (view, add, edit, delete).
 */
public class CountOfModuleAccessModel {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Each count is read on its own. A null count, left by a missing key, throws
     * NullPointerException if it is unboxed into an int.
     */
    @SerializedName("view_access_count")
    @Expose
    private Integer viewAccessCount;
    @SerializedName("add_access_count")
    @Expose
    private Integer addAccessCount;
    @SerializedName("edit_access_count")
    @Expose
    private Integer editAccessCount;
    @SerializedName("delete_access_count")
    @Expose
    private Integer deleteAccessCount;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public Integer getViewAccessCount() {
        return viewAccessCount;
    }

    public Integer getAddAccessCount() {
        return addAccessCount;
    }

    public Integer getEditAccessCount() {
        return editAccessCount;
    }

    public Integer getDeleteAccessCount() {
        return deleteAccessCount;
    }
}
