package model.publicModule;

/**
 * A news channel of the news screens: its icon, its name and the site it opens. Built by the
 * screens from their own list.
 */
public class NewsChannelData {

    private String image;
    private String title;
    private String url;

    public NewsChannelData(String image, String title, String url) {
        this.image = image;
        this.title = title;
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
