/*
 * Binds the device-info floor layout. inflate loads space_service_device_info_floor and looks up
 * each required child by resource id, then hands the results to the private constructor, which
 * stores them in final fields that callers read directly. Lookups run in a fixed order inside a
 * labeled block. The first null breaks out with id still holding the missing view's id, and that
 * id is turned into a resource name for the thrown exception. The root is kept once but returned
 * both as a RelativeLayout and as a plain View. device_right_arrow is checked but not kept.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;
import com.vivo.space.service.widget.SpaceScaleCropIv;

/**
 * Every field is final and set once in the constructor, so one binding describes one inflated view
 * tree for its whole lifetime. A fresh tree needs a new inflate call, because the constructor is
 * private and inflate is the only way to build an instance.
 */
public final class SpaceServiceDeviceInfoFloorBinding implements ViewBinding {
    /**
     * Kept private so the typed root is reached through getRootLayout, while getRoot serves the
     * ViewBinding contract with the same object.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final SpaceVButton activateBtn;

    @NonNull
    public final RelativeLayout activateLayout;

    @NonNull
    public final SpaceTextView deviceAccompany;

    @NonNull
    public final LinearLayout deviceAccompanyLayout;

    @NonNull
    public final SpaceConstraintLayout deviceAllLayout;

    @NonNull
    public final SpaceConstraintLayout deviceBaseLayout;

    @NonNull
    public final SpaceTextView deviceBluetoothConnect;

    @NonNull
    public final ImageView deviceImg;

    @NonNull
    public final SpaceConstraintLayout deviceInfoLayout;

    @NonNull
    public final SpaceTextView deviceLocalFlag;

    @NonNull
    public final SpaceTextView deviceName;

    @NonNull
    public final SpaceImageView deviceShareIv;

    @NonNull
    public final LinearLayout deviceShareLayout;

    @NonNull
    public final SpaceVButton ewProductBuyBtn;

    @NonNull
    public final SpaceRelativeLayout ewProductBuyLayout;

    @NonNull
    public final SpaceImageView ewProductIcon;

    @NonNull
    public final SpaceTextView ewProductTitleTv;

    @NonNull
    public final SpaceTextView honorOfKingNum;

    @NonNull
    public final SpaceScaleCropIv layoutCardBgView;

    @NonNull
    public final SpaceImageView realTimeBlurView;

    @NonNull
    public final SpaceSymImageView rightArrowIv;

    @NonNull
    public final SpaceTextView warrantyTime;

    /** The e-warranty card's background layout. */
    @NonNull
    public final SpaceRelativeLayout cardBgLayout;

    /**
     * The card's and the buy entry's theme images, and the extra (subtitle) row; the base card hides
     * them, the king-theme card shows them.
     */
    @NonNull
    public final ImageView cardTipView;

    @NonNull
    public final ImageView buyTipView;

    @NonNull
    public final TextView extraView;

    /**
     * Receives every view already resolved and non-null. Many parameters share a type: several
     * SpaceTextView, three SpaceConstraintLayout and two SpaceVButton. A reordered argument in
     * inflate would therefore still compile but wire the wrong view into a field.
     */
    private SpaceServiceDeviceInfoFloorBinding(@NonNull RelativeLayout rootView,
                                               @NonNull SpaceVButton activateBtn, @NonNull RelativeLayout activateLayout,
                                               @NonNull SpaceTextView deviceAccompany,
                                               @NonNull LinearLayout deviceAccompanyLayout,
                                               @NonNull SpaceConstraintLayout deviceAllLayout,
                                               @NonNull SpaceConstraintLayout deviceBaseLayout,
                                               @NonNull SpaceTextView deviceBluetoothConnect, @NonNull ImageView deviceImg,
                                               @NonNull SpaceConstraintLayout deviceInfoLayout,
                                               @NonNull SpaceTextView deviceLocalFlag, @NonNull SpaceTextView deviceName,
                                               @NonNull SpaceImageView deviceShareIv,
                                               @NonNull LinearLayout deviceShareLayout, @NonNull SpaceVButton ewProductBuyBtn,
                                               @NonNull SpaceRelativeLayout ewProductBuyLayout,
                                               @NonNull SpaceImageView ewProductIcon, @NonNull SpaceTextView ewProductTitleTv,
                                               @NonNull SpaceTextView honorOfKingNum,
                                               @NonNull SpaceScaleCropIv layoutCardBgView,
                                               @NonNull SpaceImageView realTimeBlurView,
                                               @NonNull SpaceSymImageView rightArrowIv, @NonNull SpaceTextView warrantyTime,
                                               @NonNull SpaceRelativeLayout cardBgLayout, @NonNull ImageView cardTipView,
                                               @NonNull ImageView buyTipView, @NonNull TextView extraView) {
        // rootView arrives already cast to RelativeLayout by inflate. Each parameter goes to its
        // same-named field, so the order of these assignments has no effect.
        this.rootLayout = rootView;
        this.cardBgLayout = cardBgLayout;
        this.cardTipView = cardTipView;
        this.buyTipView = buyTipView;
        this.extraView = extraView;
        this.activateBtn = activateBtn;
        this.activateLayout = activateLayout;
        this.deviceAccompany = deviceAccompany;
        this.deviceAccompanyLayout = deviceAccompanyLayout;
        this.deviceAllLayout = deviceAllLayout;
        this.deviceBaseLayout = deviceBaseLayout;
        this.deviceBluetoothConnect = deviceBluetoothConnect;
        this.deviceImg = deviceImg;
        this.deviceInfoLayout = deviceInfoLayout;
        this.deviceLocalFlag = deviceLocalFlag;
        this.deviceName = deviceName;
        this.deviceShareIv = deviceShareIv;
        this.deviceShareLayout = deviceShareLayout;
        this.ewProductBuyBtn = ewProductBuyBtn;
        this.ewProductBuyLayout = ewProductBuyLayout;
        this.ewProductIcon = ewProductIcon;
        this.ewProductTitleTv = ewProductTitleTv;
        this.honorOfKingNum = honorOfKingNum;
        this.layoutCardBgView = layoutCardBgView;
        this.realTimeBlurView = realTimeBlurView;
        this.rightArrowIv = rightArrowIv;
        this.warrantyTime = warrantyTime;
    }

    /**
     * Returns the same object as getRoot, typed as RelativeLayout so callers can use its
     * layout-specific API without a cast.
     */
    @NonNull
    public final RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Satisfies ViewBinding by returning the root held since construction.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpaceServiceDeviceInfoFloorBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent) {
        // parent is used only to build the root's LayoutParams from its layout_* attributes.
        // attachToParent is false, so the caller must add getRoot() to a container itself. With a
        // null parent those root attributes are dropped.
        View rootView = inflater.inflate(R.layout.space_service_device_info_floor, parent, false);
        // Set just before each lookup so that, after a break, it still equals the id of the view
        // that was missing.
        int id;
        // On success the block returns from inside, so control reaches the code after the block
        // only through a break.
        missingId:
        {
            id = R.id.activate_btn;
            // findChildViewById searches the root's descendants but not the root itself. It
            // returns null when no descendant has the id, and that null is what triggers the
            // break.
            SpaceVButton activateBtn = ViewBindings.findChildViewById(rootView, id);
            if (activateBtn == null) {
                break missingId;
            }

            id = R.id.activate_layout;
            RelativeLayout activateLayout = ViewBindings.findChildViewById(rootView, id);
            if (activateLayout == null) {
                break missingId;
            }

            id = R.id.device_accompany;
            SpaceTextView deviceAccompany = ViewBindings.findChildViewById(rootView, id);
            if (deviceAccompany == null) {
                break missingId;
            }

            id = R.id.device_accompany_layout;
            LinearLayout deviceAccompanyLayout = ViewBindings.findChildViewById(rootView, id);
            if (deviceAccompanyLayout == null) {
                break missingId;
            }

            id = R.id.device_all_layout;
            SpaceConstraintLayout deviceAllLayout = ViewBindings.findChildViewById(rootView, id);
            if (deviceAllLayout == null) {
                break missingId;
            }

            id = R.id.device_base_layout;
            SpaceConstraintLayout deviceBaseLayout = ViewBindings.findChildViewById(rootView, id);
            if (deviceBaseLayout == null) {
                break missingId;
            }

            id = R.id.device_bluetooth_connect;
            SpaceTextView deviceBluetoothConnect = ViewBindings.findChildViewById(rootView, id);
            if (deviceBluetoothConnect == null) {
                break missingId;
            }

            id = R.id.device_img;
            ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
            if (deviceImg == null) {
                break missingId;
            }

            id = R.id.device_info_layout;
            SpaceConstraintLayout deviceInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (deviceInfoLayout == null) {
                break missingId;
            }

            id = R.id.device_local_flag;
            SpaceTextView deviceLocalFlag = ViewBindings.findChildViewById(rootView, id);
            if (deviceLocalFlag == null) {
                break missingId;
            }

            id = R.id.device_name;
            SpaceTextView deviceName = ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            // Required in the layout but not exposed as a field
            id = R.id.device_right_arrow;
            LinearLayout deviceRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (deviceRightArrow == null) {
                break missingId;
            }

            // The root is not looked up by id; it is cast directly. A layout whose root is not a
            // RelativeLayout throws ClassCastException here, after the earlier lookups have
            // already passed and before the later ones run.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.device_share_iv;
            SpaceImageView deviceShareIv = ViewBindings.findChildViewById(rootView, id);
            if (deviceShareIv == null) {
                break missingId;
            }

            id = R.id.device_share_layout;
            LinearLayout deviceShareLayout = ViewBindings.findChildViewById(rootView, id);
            if (deviceShareLayout == null) {
                break missingId;
            }

            id = R.id.ew_product_buy_btn;
            SpaceVButton ewProductBuyBtn = ViewBindings.findChildViewById(rootView, id);
            if (ewProductBuyBtn == null) {
                break missingId;
            }

            id = R.id.ew_product_buy_layout;
            SpaceRelativeLayout ewProductBuyLayout = ViewBindings.findChildViewById(rootView, id);
            if (ewProductBuyLayout == null) {
                break missingId;
            }

            id = R.id.ew_product_icon;
            SpaceImageView ewProductIcon = ViewBindings.findChildViewById(rootView, id);
            if (ewProductIcon == null) {
                break missingId;
            }

            id = R.id.ew_product_title_tv;
            SpaceTextView ewProductTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (ewProductTitleTv == null) {
                break missingId;
            }

            id = R.id.honor_of_king_num;
            SpaceTextView honorOfKingNum = ViewBindings.findChildViewById(rootView, id);
            if (honorOfKingNum == null) {
                break missingId;
            }

            id = R.id.layout_card_bg_view;
            SpaceScaleCropIv layoutCardBgView = ViewBindings.findChildViewById(rootView, id);
            if (layoutCardBgView == null) {
                break missingId;
            }

            id = R.id.real_time_blur_view;
            SpaceImageView realTimeBlurView = ViewBindings.findChildViewById(rootView, id);
            if (realTimeBlurView == null) {
                break missingId;
            }

            id = R.id.right_arrow_iv;
            SpaceSymImageView rightArrowIv = ViewBindings.findChildViewById(rootView, id);
            if (rightArrowIv == null) {
                break missingId;
            }

            id = R.id.warranty_time;
            SpaceTextView warrantyTime = ViewBindings.findChildViewById(rootView, id);
            if (warrantyTime == null) {
                break missingId;
            }

            // The card and theme views are checked last. If several views are missing, the one
            // reported is whichever comes first in this sequence.
            id = R.id.card_bg_layout;
            SpaceRelativeLayout cardBgLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardBgLayout == null) {
                break missingId;
            }

            id = R.id.card_tip_view;
            ImageView cardTipView = ViewBindings.findChildViewById(rootView, id);
            if (cardTipView == null) {
                break missingId;
            }

            id = R.id.buy_tip_view;
            ImageView buyTipView = ViewBindings.findChildViewById(rootView, id);
            if (buyTipView == null) {
                break missingId;
            }

            id = R.id.extra_view;
            TextView extraView = ViewBindings.findChildViewById(rootView, id);
            if (extraView == null) {
                break missingId;
            }

            // The argument order follows the constructor's parameters one for one. The matching
            // names are the only guard against swapping two views of the same type.
            return new SpaceServiceDeviceInfoFloorBinding(rootLayout, activateBtn, activateLayout,
                    deviceAccompany, deviceAccompanyLayout, deviceAllLayout, deviceBaseLayout, deviceBluetoothConnect,
                    deviceImg, deviceInfoLayout, deviceLocalFlag, deviceName, deviceShareIv, deviceShareLayout,
                    ewProductBuyBtn, ewProductBuyLayout, ewProductIcon, ewProductTitleTv, honorOfKingNum,
                    layoutCardBgView, realTimeBlurView, rightArrowIv, warrantyTime,
                    cardBgLayout, cardTipView, buyTipView, extraView);
        }
        // Example: if warranty_time is absent, the block breaks at that check with id equal to
        // R.id.warranty_time. getResourceName turns it into the full package:id/warranty_time
        // form, and the message becomes "Missing required view with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException signals a layout that lacks a view this binding declares
        // non-null; no binding is returned in that case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
