/*
 * Holds the display state of one care product card as a list-floor item: product info, title,
 * subtitle, footer and several flags. Values change only through the setters and the two mark
 * methods, and the class does not coordinate them.
 */
package app.branotro.card;

import app.recycle.FloorItem;

import com.vivo.space.component.branotro.CareSpuInfoDto;

public final class CareSpuCardState implements FloorItem {
    private CareSpuInfoDto careSpuInfo;
    private String title = "";
    private boolean confirmed;
    private String subtitle = "";
    private boolean enabled = true;
    private String footer = "";
    private boolean loading;
    /**
     * Boxed so it has three states; null means expiry was never set, which differs from false.
     */
    private Boolean expired;
    private boolean finished;
    /**
     * There is no setter, so every instance reports floor 4, the same floor the home,
     * protect-rights and rights category states use.
     */
    private int floorType = 4;

    public CareSpuCardState() {
        this(0);
    }

    /**
     * The argument is ignored, so both constructors leave every field at its declared default.
     */
    public CareSpuCardState(int i) {
    }

    public final CareSpuInfoDto getCareSpuInfo() {
        return careSpuInfo;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubtitle() {
        return subtitle;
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

    @Override
    public final int getFloorId() {
        return floorType;
    }

    public final boolean isLoading() {
        return loading;
    }

    public final Boolean getExpired() {
        return expired;
    }

    public final void setCareSpuInfo(CareSpuInfoDto careSpuInfo) {
        this.careSpuInfo = careSpuInfo;
    }

    /**
     * These are one-way switches: no method resets confirmed or finished to false once marked.
     */
    public final void markConfirmed() {
        confirmed = true;
    }

    public final void markFinished() {
        finished = true;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final void setExpired(Boolean expired) {
        this.expired = expired;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setFooter(String footer) {
        this.footer = footer;
    }
}
