package addresscolor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * The colours of the address dialog, as VAddressManager's builder sets them: the dialog reads
 * its sheet, title, close icon, tab and index bar colours here, the list adapters their row
 * colours, and the dialog writes the system theme colour back through setThemeColor.
 */
public interface AddressColorConfig {

    ColorStateList getTabTextColor(Context context);

    int getCustomThemeColor();

    void updateThemeColor(int color);

    int getBackgroundColor(Context context);

    /** A colour resource for the index bar's letters, -1 when not set. */
    int getItemColor();

    /** A colour resource for the close icon, 0 when not set. */
    int getToolbarColor();

    int getTitleTextColor(Context context);

    int getThemeColor();

    /** A colour resource for the index bar's highlighted letter, -1 when not set. */
    int getHighlightColor();

    boolean isFollowSystemColor();

    /** A colour resource, 0 when not set. */
    int getSelectedColor();

    StateListDrawable getSelectedBackground(Context context);

    int getNormalTextColor(Context context);

    /** A colour resource for the title, 0 when not set. */
    int getTitleColorRes();

    default int getSheetBackground(Context context) {
        return getBackgroundColor(context);
    }

    default int getCloseIconColorRes() {
        return getToolbarColor();
    }

    /** The index bar's style, -1 keeps the bar's own. */
    default int getIndexBarStyle() {
        return -1;
    }

    default int getIndexTextColorRes() {
        return getItemColor();
    }

    default int getIndexHighlightColorRes() {
        return getHighlightColor();
    }

    /** The line under the selected tab, in the theme colour. */
    default Drawable getTabIndicatorDrawable(Context context) {
        return getSelectedBackground(context);
    }

    default void setThemeColor(int color) {
        updateThemeColor(color);
    }

    /** The chosen name in a list shows in the theme colour. */
    default int getSelectedTextColor() {
        return getThemeColor();
    }

    default int getTextColor(Context context) {
        return getNormalTextColor(context);
    }

    /** The index letters of the list: the index bar's letter colour where one is set. */
    default int getIndexColor(Context context) {
        int res = getItemColor();
        return res != -1 ? context.getResources().getColor(res, context.getTheme()) : getNormalTextColor(context);
    }
}
