package util;

import java.util.regex.Pattern;

/**
 * Tells whether a post's text is HTML, so that screens render it as HTML rather than as plain
 * text.
 */
public class DetectHtml {
    // An opening tag followed later by a closing tag, a self-closing tag, or a named entity.
    private static final String ATTRS = "(\\s+[\\w-]+(\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^'\">\\s]+))?)*\\s*";
    private static final Pattern HTML = Pattern.compile(
            "(<\\w+" + ATTRS + ">.*</\\w+\\s*>)|(<\\w+" + ATTRS + "/>)|(&[a-zA-Z][a-zA-Z0-9]+;)",
            Pattern.DOTALL);

    public static boolean isHtml(String text) {
        return text != null && HTML.matcher(text).find();
    }
}
