// Stand-in for Licenser (not served here): builds the HTML page of notices for the libraries given.
package com.marcoscg.licenser;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the libraries in the order given: name, link, licence and its notice.
 */
public class Licenser {
    private final List<Library> libraries = new ArrayList<>();
    private String noticeTitle = "Notices for libraries:";

    public Licenser setCustomNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
        return this;
    }

    public Licenser setLibrary(Library library) {
        libraries.add(library);
        return this;
    }

    public String getHTMLContent() {
        StringBuilder html = new StringBuilder("<html><body><h3>")
                .append(TextUtils.htmlEncode(noticeTitle)).append("</h3>");
        for (Library library : libraries) {
            html.append("<p><b>").append(TextUtils.htmlEncode(library.title)).append("</b><br>")
                    .append("<a href=\"").append(TextUtils.htmlEncode(library.url)).append("\">")
                    .append(TextUtils.htmlEncode(library.url)).append("</a><br>")
                    .append("<a href=\"").append(library.license.url).append("\">")
                    .append(library.license.title).append("</a><br><small>")
                    .append(TextUtils.htmlEncode(library.license.notice)).append("</small></p>");
        }
        return html.append("</body></html>").toString();
    }
}
