/*
 * Holds an ordered list of CommentTag items plus level and total counters, and derives from the
 * tags a joined display string and a character count.
 */
package app.model2;

import android.text.TextUtils;

import java.util.ArrayList;

public final class CommentContent {
    private ArrayList<CommentTag> contents = new ArrayList<>();
    private int level;
    private int total;

    /**
     * Joins tags in list order with newlines: a tag with a highlight becomes
     * <span>highlight</span>text, otherwise its text alone. A tag with both parts empty adds
     * nothing but still gets a separator. Example: (highlight "A", text "b") then (text "c") gives
     * "<span>A</span>b\nc".
     */
    public final String getText() {
        StringBuilder sb = new StringBuilder();
        if (contents != null && !contents.isEmpty()) {
            for (CommentTag tag : contents) {
                if (!TextUtils.isEmpty(tag.getHighlight())) {
                    sb.append("<span>").append(tag.getHighlight()).append("</span>").append(tag.getText());
                } else if (!TextUtils.isEmpty(tag.getText())) {
                    sb.append(tag.getText());
                }
                if (contents.indexOf(tag) != contents.size() - 1) {
                    sb.append("\n");
                }
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Adds one empty CommentTag when the list is empty, so callers always get at least one
     * element; this changes the stored list.
     */
    public final ArrayList<CommentTag> getContents() {
        if (contents == null || contents.isEmpty()) {
            contents.add(new CommentTag());
        }
        return contents;
    }

    public final int getLevel() {
        return level;
    }

    /**
     * Counts only tag text, not highlights or separators; texts "ab" and "cde" give 5.
     */
    public final int getTextLength() {
        int length = 0;
        if (contents != null && !contents.isEmpty()) {
            for (CommentTag tag : contents) {
                if (!TextUtils.isEmpty(tag.getText())) {
                    length += tag.getText().length();
                }
            }
        }
        return length;
    }

    public final int getTotal() {
        return total;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
