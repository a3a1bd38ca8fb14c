package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to adding or editing a comment: the saved comment, in the shape of a comment list row, and
 * whether the user has now commented on the post.
 */
public class DataCommentReturnModel {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("is_you_commented")
    @Expose
    private Integer isYouCommented;
    @SerializedName("single_comment")
    @Expose
    private List<PostCommentedUsersModel.UserListComment> singleComment;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public Integer getIsYouCommented() {
        return isYouCommented;
    }

    public List<PostCommentedUsersModel.UserListComment> getSingleComment() {
        return singleComment;
    }
}
