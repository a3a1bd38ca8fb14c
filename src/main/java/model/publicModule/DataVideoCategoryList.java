package model.publicModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of commondata/getpublicvideocat/: a page of the public video categories, each with its
 * first videos.
 */
public class DataVideoCategoryList {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("public_video_category")
    @Expose
    private List<PublicVideoCategory> publicVideoCategory = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<PublicVideoCategory> getPublicVideoCategory() {
        return publicVideoCategory;
    }

    /**
     * One video category with its first videos.
     */
    public static class PublicVideoCategory {

        @SerializedName("cat_id")
        @Expose
        private int catId;
        @SerializedName("cat_name")
        @Expose
        private String catName;
        @SerializedName("sub_videos")
        @Expose
        private List<SubVideo> subVideos = null;

        public int getCatId() {
            return catId;
        }

        public String getCatName() {
            return catName;
        }

        public List<SubVideo> getSubVideos() {
            return subVideos;
        }
    }

    /**
     * One video of a category; its link is a YouTube address or id.
     */
    public static class SubVideo {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("link")
        @Expose
        private String link;

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }
}
