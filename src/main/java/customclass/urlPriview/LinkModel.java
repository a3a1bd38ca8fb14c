package customclass.urlPriview;

/**
 * The preview of a link that UrlPreviewer fetched: page title, description and image URL. Feed
 * adapters also keep one per post so that a preview is fetched once.
 */
public class LinkModel {
    private String title = "";
    private String desc = "";
    private String img = "";

    public LinkModel() {
    }

    public LinkModel(String title, String desc, String img) {
        this.title = title;
        this.desc = desc;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
