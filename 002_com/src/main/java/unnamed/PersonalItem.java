/*
 * Selectable list entry with title, summary and detail fixed at construction, plus a mutable
 * selected flag that starts false.
 */
package unnamed;

public final class PersonalItem {
    private String title = "";
    private String summary = "";
    private String detail = "";
    private boolean selected = false;

    public final String getTitle() {
        return title;
    }

    public final String getDetail() {
        return detail;
    }

    public final String getSummary() {
        return summary;
    }

    public PersonalItem() {
        // Mask 15 sets bits 1, 2 and 4, so all three texts become empty.
        this(null, null, null, 15);
    }

    // each set bit of defaultMask replaces the matching argument with ""
    public PersonalItem(String title, String summary, String detail, int defaultMask) {
        // For example, mask 6 keeps the given title and blanks summary and detail; with mask 0,
        // null arguments stay null.
        this.title = (defaultMask & 1) != 0 ? "" : title;
        this.summary = (defaultMask & 2) != 0 ? "" : summary;
        this.detail = (defaultMask & 4) != 0 ? "" : detail;
        this.selected = false;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
