/*
 * Gson fills the reply and reuses DataVideoCategoryList.SubVideo for each element of
 * public_videos, so a video here has the same title and link keys as one inside a category.
 */
package model.publicModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of commondata/getpublicvideoslist/: a page of the videos of one category.
 */
public class DataVideoListByCategory {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when public_videos is absent.
     */
    @SerializedName("public_videos")
    @Expose
    private List<DataVideoCategoryList.SubVideo> publicVideos = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<DataVideoCategoryList.SubVideo> getPublicVideos() {
        return publicVideos;
    }
}
