/*
 * Fetches a web page off the main thread and reduces it to a title, a description and an image
 * URL, then hands them to a ResponseListener. Each getPreview call starts its own PreviewTask. The
 * task's fetchPreview runs in the background and fills the task's string fields. onPostExecute
 * then reads those fields on the main thread, shortens the description and calls onData or onError
 * once. URLs that match the pattern are looked up through an oEmbed XML endpoint. Other pages are
 * read for Open Graph meta tags, with plain HTML fallbacks.
 */
package customclass.urlPriview;

import android.os.AsyncTask;
import android.webkit.URLUtil;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class UrlPreviewer {
    /**
     * Gets one callback per getPreview call, and it is delivered on the main thread.
     */
    private ResponseListener listener;
    private LinkModel preview;
    // matches YouTube video links, which are previewed through the oEmbed endpoint
    private String urlPattern = "^.*(youtu.be/|v/|u/\\w/|embed/|watch\\?v=|&v=)([^#&?]*).*";

    public UrlPreviewer(ResponseListener listener) {
        this.listener = listener;
        preview = new LinkModel();
    }

    /**
     * Each call runs an independent task, so overlapping calls can report back in either order.
     * AsyncTask.execute has to be called from the main thread.
     */
    public void getPreview(String url) {
        new PreviewTask(url).execute();
    }

    /**
     * A raw AsyncTask: doInBackground returns a boxed Boolean as Object, and onPostExecute casts
     * it back.
     */
    final class PreviewTask extends AsyncTask {
        /**
         * Written by fetchPreview on the worker thread and read by onPostExecute afterwards. Each
         * part is left as an empty string when nothing was found for it.
         */
        String title, imgUrl, description, url;

        PreviewTask(String url) {
            title = "";
            imgUrl = "";
            description = "";
            this.url = "";
            this.url = url;
        }

        @Override
        protected final Object doInBackground(Object[] p1) {
            return fetchPreview();
        }

        @Override
        protected final void onPostExecute(Object result) {
            // Never null, because fetchPreview returns only true or false.
            Boolean doc = (Boolean) result;
            super.onPostExecute(doc);
            if (doc) {
                // Cuts at the last space at or before index 247, or hard-cuts at 250 if there is
                // none. For example, a 300-character text whose last such space is at 240 is cut
                // to 240 characters.
                if (description.length() > 250) {
                    int closestSpace = description.lastIndexOf(" ", 247);
                    if (closestSpace < 0)
                        closestSpace = 250;
                    description = description.substring(0, closestSpace);
                }
                // Spaces inside the image URL are percent-encoded before it is handed on.
                listener.onData(new LinkModel(title, description, imgUrl.replace(" ", "%20").trim()));

            } else
                listener.onError();

        }

        /**
         * Returns true once a document was fetched, even if no title, image or description turned
         * up in it. Returns false only when the fetch or the URL fails.
         */
        private Boolean fetchPreview() {
            try {
                // The matched URL is appended to the oEmbed query as-is. Jsoup parses the XML
                // reply with its HTML parser, so title() reads the reply's title element and the
                // thumbnail is found by its tag name.
                if (url.matches(urlPattern)) {
                    Document doc = Jsoup.connect("https://www.youtube.com/oembed?url=" + url + "&format=xml").timeout(30 * 1000).get();
                    title = doc.title();
                    Element imgElts = doc.getElementsByTag("thumbnail_url").first();
                    if (imgElts == null) {
                        imgUrl = "";
                    } else if (imgElts.text().isEmpty()) {
                        imgUrl = "";
                    } else {
                        imgUrl = imgElts.text().trim();
                    }

                } else {
                    // The 30-second timeout covers both connecting and reading.
                    Document doc = Jsoup.connect(url).timeout(30 * 1000).get();

                    //for title
                    String docTitle = doc.select("meta[property=og:title]").attr("content");
                    if (docTitle == null || docTitle.isEmpty())
                        title = doc.title();
                    else
                        title = docTitle;

                    //for image
                    String imgNode = doc.select("meta[property=og:image]").attr("content");

                    //if exist
                    if (imgNode != null && !imgNode.isEmpty())
                        imgUrl = imgNode;
                    else {
                        // Image sources are tried in this order: og:image, then link rel=image_src
                        // if URLUtil accepts it, then the first img tag. That img tag's src is
                        // made absolute with absUrl, which gives an empty string if it cannot be
                        // resolved.
                        imgNode = doc.select("link[rel=image_src]").attr("href");
                        if (!imgNode.isEmpty()) {
                            imgNode = URLUtil.isValidUrl(imgNode) ? imgNode : "";
                            if (imgNode.isEmpty()) {
                                Element image_src = doc.select("img").first();
                                if (image_src != null)
                                    imgUrl = image_src.absUrl("src");
                                else
                                    imgUrl = "";
                            } else {
                                imgUrl = URLUtil.isValidUrl(imgNode) ? imgNode : "";
                            }
                        } else {
                            //get any other image (first one else empty)
                            Element image_src = doc.select("img").first();
                            if (image_src != null)
                                imgUrl = image_src.absUrl("src");
                            else
                                imgUrl = "";
                        }
                    }

                    //for description

                    final String descNode = doc.select("meta[property=og:description]").attr("content");
                    if (descNode == null || descNode.isEmpty()) {
                        //try description
                        final String docDesc = doc.select("meta[name=description]").attr("content");
                        description = docDesc.isEmpty() ? "" : docDesc;
                    } else {
                        //send description
                        description = descNode;
                    }
                }

                return true;
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            return false;
        }
    }
}
