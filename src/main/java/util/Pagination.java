package util;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a long text into pages that each fit a text view of the given size, laid out with that
 * view's paint and line spacing. The book and magazine readers turn these pages.
 */
public class Pagination {
    private final List<CharSequence> pages = new ArrayList<>();

    public Pagination(CharSequence text, int pageWidth, int pageHeight, TextPaint paint,
                      float lineSpacingMultiplier, float lineSpacingExtra, boolean includePad) {
        StaticLayout layout = new StaticLayout(text, paint, pageWidth, Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier, lineSpacingExtra, includePad);
        int pageStartLine = 0;
        int pageTop = 0;
        for (int line = 0; line < layout.getLineCount(); line++) {
            // The line that would cross the page's bottom starts the next page.
            if (layout.getLineBottom(line) - pageTop > pageHeight && line > pageStartLine) {
                pages.add(text.subSequence(layout.getLineStart(pageStartLine), layout.getLineStart(line)));
                pageStartLine = line;
                pageTop = layout.getLineTop(line);
            }
        }
        if (layout.getLineCount() > pageStartLine)
            pages.add(text.subSequence(layout.getLineStart(pageStartLine), text.length()));
    }

    public int size() {
        return pages.size();
    }

    public CharSequence get(int index) {
        return index >= 0 && index < pages.size() ? pages.get(index) : null;
    }
}
