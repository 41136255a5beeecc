/*
 * Wraps an address picker dialog together with the colors it draws with. Builder collects color
 * resource ids and theme colors, and build() passes the constructor an anonymous
 * AddressColorConfig whose getters read the Builder's fields each time they are called. As a
 * result, color setters called on the Builder after build() still change what the dialog gets. The
 * manager creates a dialog only for the DIALOG type with a non-null activity and callback;
 * otherwise its methods do nothing. The caller then uses setData to show the dialog and forwards
 * configuration changes.
 */
package com.torviria.widget.address;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.vivo.space.ewarranty.utils.ShareActivityCallback;
import address.tabs.AddressDialog;
import addresscolor.AddressColorConfig;

import vivo.util.VLog;

public final class VAddressManager {

    /**
     * Stays null when the constructor skips creation; every method checks it before use.
     */
    private AddressDialog addressDialog;

    /**
     * Package-private, so it is reached through Builder.build(), which adds dragging and
     * close-button setup afterwards.
     */
    VAddressManager(Activity activity, AddressType addressType, AddressColorConfig addressColorConfig, ShareActivityCallback shareActivityCallback) {

        if (activity == null) {
            return;
        }

        if (AddressType.DIALOG == addressType && shareActivityCallback != null) {
            if (VDeviceUtils.isFold() || VDeviceUtils.isPad()) {
            }

            // The behavior state and fixed height are set right after creation, before any data is
            // shown.
            this.addressDialog = new AddressDialog(activity, addressColorConfig, shareActivityCallback);
            addressDialog.getBehavior().setState(2);
            addressDialog.enableFixedHeight();
        }
    }

    /**
     * Lets the dialog lay itself out again after rotation or a size change; does nothing if no
     * dialog was made.
     */
    public final void onConfigurationChanged(Configuration configuration) {
        if (this.addressDialog != null) {
            this.addressDialog.updateConfiguration(configuration);
        }
    }

    /**
     * A null or empty title only logs and returns; otherwise the title and both arrays go to the
     * dialog unchanged.
     */
    public final void setData(String dialogTitle, String[] data, String[] selectedData) {
        if (TextUtils.isEmpty(dialogTitle)) {
            VLog.i("VAddressManager", "data is empty");
            return;
        }
        if (this.addressDialog != null) {
            this.addressDialog.showAddressDialog(dialogTitle, data, selectedData);
        }
    }

    /**
     * Null when the type was not DIALOG or the activity or callback was null.
     */
    @Nullable
    public final AddressDialog getAddressDialog() {
        return this.addressDialog;
    }

    public enum AddressType {
        DIALOG
    }

    public static final class Builder {

        private final Activity activity;

        private final AddressType type;

        private final ShareActivityCallback callback;

        @ColorRes
        private int normalTextColor;

        @ColorRes
        private int backgroundColor;

        @ColorRes
        private int tabTextColor;

        @ColorRes
        private int titleTextColor;

        @ColorRes
        private int selectedColor;

        private int themeColor;

        /**
         * Starts at -1, which updateThemeColor treats as "no custom theme color"; only
         * setThemeColor changes it.
         */
        private int customColor;

        @ColorRes
        private int toolbarColor;

        /**
         * itemColor and highlightColor start at -1 and have no setter here, so the config returns
         * -1 for them.
         */
        @ColorRes
        private int itemColor;

        @ColorRes
        private int highlightColor;

        private String contentDescription;

        private boolean followSystemColor;

        /**
         * Defaults are the library's address colors; the theme color starts from the activity's
         * theme main color and follow-system from the global setting.
         */
        public Builder(Activity activity, AddressType addressType, ShareActivityCallback shareActivityCallback) {
            this.tabTextColor = R.color.vigour_address_tab_text_color;
            this.backgroundColor = R.color.vigour_address_bg;
            this.titleTextColor = R.color.vigour_address_title_text;
            this.normalTextColor = R.color.vigour_address_normal_text;
            this.followSystemColor = VThemeIconUtils.getFollowSystemColor();
            this.customColor = -1;
            this.itemColor = -1;
            this.highlightColor = -1;
            this.activity = activity;
            this.type = addressType;
            this.callback = shareActivityCallback;
            this.themeColor = VThemeIconUtils.getThemeMainColor(activity);
        }

        public final VAddressManager build() {

            // Fields are read when the dialog calls a getter, not copied here; the anonymous class
            // captures this Builder.
            VAddressManager manager = new VAddressManager(this.activity, this.type, new AddressColorConfig() {
                @Override
                public final ColorStateList getTabTextColor(Context context) {
                    return ResourcesCompat.getColorStateList(context.getResources(), tabTextColor, null);
                }

                @Override
                public final int getCustomThemeColor() {
                    return customColor;
                }

                @Override
                public final void updateThemeColor(int color) {
                    // 已自定义主题色时，忽略系统主题色
                    if (color != VThemeIconUtils.getThemeMainColor(activity) || customColor == -1) {
                        themeColor = color;
                    }

                }

                @Override
                public final int getBackgroundColor(Context context) {
                    return ResourcesCompat.getColor(context.getResources(), backgroundColor, null);
                }

                @Override
                public final int getItemColor() {
                    return itemColor;
                }

                @Override
                public final int getToolbarColor() {
                    return toolbarColor;
                }

                @Override
                public final int getTitleTextColor(Context context) {
                    return ResourcesCompat.getColor(context.getResources(), titleTextColor, null);
                }

                @Override
                public final int getThemeColor() {
                    return themeColor;
                }

                @Override
                public final int getHighlightColor() {
                    return highlightColor;
                }

                @Override
                public final boolean isFollowSystemColor() {
                    return followSystemColor;
                }

                @Override
                public final int getSelectedColor() {
                    // selectedColor and toolbarColor are returned as raw resource ids, unlike the
                    // resolved text and background colors.
                    return selectedColor;
                }

                @Override
                public final StateListDrawable getSelectedBackground(Context context) {

                    // A new drawable is built on each call, so it picks up the current themeColor.
                    ColorDrawable selectedColorDrawable = new ColorDrawable();
                    selectedColorDrawable.setColor(themeColor);
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedColorDrawable);
                    // The empty state set matches every state, so it must come after the selected
                    // entry; StateListDrawable uses the first entry that matches.
                    stateListDrawable.addState(new int[0], ResourcesCompat.getDrawable(context.getResources(), android.R.color.transparent, null));
                    return stateListDrawable;
                }

                @Override
                public final int getNormalTextColor(Context context) {
                    return ResourcesCompat.getColor(context.getResources(), normalTextColor, null);
                }

                @Override
                public final int getTitleColorRes() {
                    return titleTextColor;
                }
            }, this.callback);

            // Post-creation setup runs only when a dialog exists, and dragging is turned off so
            // the sheet cannot be pulled away.
            if (manager.addressDialog != null) {
                manager.addressDialog.getBehavior().setDraggable(false);
                TextView titleText = manager.addressDialog.getTitleText();
                String dialogTitle = null;

                if (!TextUtils.isEmpty(dialogTitle) && titleText != null) {
                    titleText.setText(dialogTitle);
                }

                View closeButton = manager.addressDialog.getCloseButton();
                if (closeButton != null) {
                    // Read only here, so setContentDescription must be called before build();
                    // otherwise null is passed.
                    closeButton.setContentDescription(this.contentDescription);
                }
            }

            return manager;
        }

        public final void disableFollowSystemColor() {
            this.followSystemColor = false;
        }

        public final void setContentDescription(String description) {
            this.contentDescription = description;
        }

        public final void setBackgroundColor(@ColorRes int colorId) {
            this.backgroundColor = colorId;
        }

        public final void setSelectedColor(@ColorRes int colorId) {
            this.selectedColor = colorId;
        }

        public final void setNormalTextColor(@ColorRes int colorId) {
            this.normalTextColor = colorId;
        }

        public final void setTitleTextColor(@ColorRes int colorId) {
            this.titleTextColor = colorId;
        }

        public final void setTabTextColor(@ColorRes int colorId) {
            this.tabTextColor = colorId;
        }

        /**
         * Setting both fields makes this color win over later system theme updates that match the
         * activity's main color.
         */
        public final void setThemeColor(int color) {
            this.themeColor = color;
            this.customColor = color;
        }

        public final void setToolbarColor(@ColorRes int colorId) {
            this.toolbarColor = colorId;
        }
    }
}
