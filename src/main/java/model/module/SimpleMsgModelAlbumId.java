/*
 * Holds a short decoded response made of a status code, a message and an album id, each filled by
 * Gson from the JSON key in its @SerializedName annotation.
 */
package model.module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimpleMsgModelAlbumId {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;

    /**
     * Boxed Integer, so a response without album_id leaves this null, and it must be checked
     * before unboxing.
     */
    @SerializedName("album_id")
    @Expose
    private Integer albumId;


    @SerializedName("message")
    @Expose
    private String message;


    public Integer getMsgcode() {
        return msgCode;
    }

    public void setMsgcode(Integer msgCode) {
        this.msgCode = msgCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getAlbum_id() {
        return albumId;
    }

    public void setAlbum_id(Integer albumId) {
        this.albumId = albumId;
    }

}
