/*
 * Holds the display state of one protect-rights card as a list-floor item: rights category info,
 * title, subtitle, footer, a count and several flags. The class only stores values that callers
 * set and read.
 */
package app.branotro.card;

import app.recycle.FloorItem;

import com.vivo.space.component.branotro.RightsCategoriesInfoDto;

public final class ProtectRightsCardState implements FloorItem {
    /**
     * There is no setter, so getFloorId always returns 4.
     */
    private int floorType = 4;
    private String title = "";
    private boolean confirmed;
    private String subtitle = "";
    private boolean enabled = true;
    private boolean finished;
    private boolean expanded;
    private String footer = "";
    /**
     * Boxed for a third state: null means expiry was never set, which differs from false.
     */
    private Boolean expired;
    private RightsCategoriesInfoDto rightsInfo;
    /**
     * Starts at 1, but it is a boxed Integer and setCount accepts null, so readers that unbox it
     * must allow for null.
     */
    private Integer count = 1;

    public ProtectRightsCardState() {
        this(0);
    }

    /**
     * The int argument is ignored, so both constructors leave every field at its declared default.
     */
    public ProtectRightsCardState(int i) {
    }

    public final Integer getCount() {
        return count;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final RightsCategoriesInfoDto getRightsInfo() {
        return rightsInfo;
    }

    public final String getTitle() {
        return title;
    }

    public final String getFooter() {
        return footer;
    }

    public final boolean isConfirmed() {
        return confirmed;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final Boolean getExpired() {
        return expired;
    }

    /**
     * These are one-way: nothing resets confirmed or finished to false afterwards.
     */
    public final void markConfirmed() {
        confirmed = true;
    }

    public final void markFinished() {
        finished = true;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final void setExpired(Boolean expired) {
        this.expired = expired;
    }

    public final void setRightsInfo(RightsCategoriesInfoDto rightsInfo) {
        this.rightsInfo = rightsInfo;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setFooter(String footer) {
        this.footer = footer;
    }

    @Override
    public final int getFloorId() {
        return floorType;
    }
}
