/*
 * Holds the display state of one rights category entry as a list-floor item: the category data,
 * its position, button text, and detail and enabled flags. Values change only through the setters.
 */
package app.branotro.card;

import app.recycle.FloorItem;

import com.vivo.space.component.branotro.RightsCategoriesDto;

public final class RightsCategoryState implements FloorItem {
    /**
     * There is no setter, so every instance reports floor 4.
     */
    private int floorType = 4;
    private int position;
    /**
     * Null until setRightsCategory is called; the button text starts empty and the enabled flag
     * starts true.
     */
    private RightsCategoriesDto rightsCategory;
    private String buttonText = "";
    private boolean showDetail;
    private boolean enabled = true;

    public final int getPosition() {
        return position;
    }

    public final RightsCategoriesDto getRightsCategory() {
        return rightsCategory;
    }

    public final String getButtonText() {
        return buttonText;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isShowDetail() {
        return showDetail;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final int getFloorId() {
        return floorType;
    }

    public final void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    public final void setRightsCategory(RightsCategoriesDto rightsCategory) {
        this.rightsCategory = rightsCategory;
    }

    public final void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
