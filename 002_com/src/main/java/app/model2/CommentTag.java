/*
 * Mutable single comment tag whose text and highlight getters return an empty string instead of
 * null, so CommentContent can join and measure them without null checks. Checked and selected
 * default to false and stars to 0.
 */
package app.model2;

public final class CommentTag {
    private String text;
    private boolean checked = false;
    private int stars;
    private String highlight;
    private boolean selected = false;

    public final String getText() {
        return text == null ? "" : text;
    }

    public final int getStars() {
        return stars;
    }

    public final String getHighlight() {
        return highlight == null ? "" : highlight;
    }

    public final boolean isChecked() {
        return checked;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final void setStars(int stars) {
        this.stars = stars;
    }

    public final void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
