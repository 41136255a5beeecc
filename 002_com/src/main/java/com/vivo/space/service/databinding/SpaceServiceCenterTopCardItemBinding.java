/*
 * Binds the service center's top card, rooted at a SpaceConstraintLayout, to 30 public fields: 27
 * child views, the king-theme background and layout, and topCardLayout, which is the root itself.
 * bind looks up 34 ids in a fixed order and stops at the first one absent, throwing a
 * NullPointerException that names it. Five of those ids are only checked and are not stored. When
 * every lookup passes, bind casts the root and hands the kept views to the private constructor by
 * position, and getRoot returns the root.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;
import com.vivo.space.service.widget.FitWidthCropPAGView;
import com.vivo.space.service.widget.SpaceScaleCropIv;

public final class SpaceServiceCenterTopCardItemBinding implements ViewBinding {
  /**
   * Private root; topCardLayout exposes this same instance publicly.
   */
  @NonNull
  private final SpaceConstraintLayout rootView;

  /**
   * activateBtn and ewProductBuyBtn are both SpaceVButton, each paired with a layout and a red-dot
   * text view further down.
   */
  @NonNull
  public final SpaceVButton activateBtn;

  /**
   * Typed as a plain RelativeLayout, so bind accepts any RelativeLayout subclass at
   * activate_layout, while ewProductBuyLayout requires a SpaceRelativeLayout.
   */
  @NonNull
  public final RelativeLayout activateLayout;

  @NonNull
  public final SpaceTextView activateRedDot;

  /**
   * Read here as a SpaceImageView, while the service-right binding reads the same banner id as a
   * ServiceSimpleBanner.
   */
  @NonNull
  public final SpaceImageView banner;

  /**
   * detectLayout, detectModelLayout, deviceBaseLayout and deviceInfoLayout share the
   * SpaceConstraintLayout type with the root, so only the order of constructor arguments keeps
   * them apart.
   */
  @NonNull
  public final SpaceConstraintLayout detectLayout;

  @NonNull
  public final SpaceConstraintLayout detectModelLayout;

  @NonNull
  public final SpaceRecyclerView detectRecycle;

  @NonNull
  public final SpaceTextView deviceAccompany;

  /**
   * deviceAccompanyLayout, deviceImg and deviceShareLayout use the framework LinearLayout and
   * ImageView types rather than Space widgets, so any subclass of those satisfies bind.
   */
  @NonNull
  public final LinearLayout deviceAccompanyLayout;

  @NonNull
  public final SpaceConstraintLayout deviceBaseLayout;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final SpaceConstraintLayout deviceInfoLayout;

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
  public final SpaceTextView ewProductBuyRedDot;

  @NonNull
  public final SpaceImageView ewProductIcon;

  @NonNull
  public final SpaceTextView ewProductTitleTv;

  @NonNull
  public final SpaceTextView floorTitle;

  @NonNull
  public final SpaceTextView honorOfKingNum;

  /**
   * layoutCardBgView and layoutCardPagView are widgets from the service module's own widget
   * package, and the layout must place those classes or subclasses at their ids.
   */
  @NonNull
  public final SpaceScaleCropIv layoutCardBgView;

  @NonNull
  public final FitWidthCropPAGView layoutCardPagView;

  /**
   * Uses the same real_time_blur_view id and SpaceImageView type as the repair sub-item binding.
   */
  @NonNull
  public final SpaceImageView realTimeBlurView;

  @NonNull
  public final SpaceSymImageView rightArrowIv;

  @NonNull
  public final SpaceTextView warrantyTime;

  /** The whole card; the same view as the root. */
  @NonNull
  public final SpaceConstraintLayout topCardLayout;

  /** Background and content of the card's king-theme variant, hidden in the base card. */
  @NonNull
  public final SpaceImageView kingBackground;

  /**
   * Typed only as View, so a view of any class at king_layout satisfies bind.
   */
  @NonNull
  public final View kingLayout;

  /**
   * Takes 30 arguments, one fewer than the 31 fields, because the root fills both rootView and
   * topCardLayout. The arguments are positional: the many SpaceTextView and SpaceConstraintLayout
   * parameters sit side by side, so swapping two of the same type still compiles but binds the
   * wrong views.
   */
  private SpaceServiceCenterTopCardItemBinding(@NonNull SpaceConstraintLayout rootView,
      @NonNull SpaceVButton activateBtn, @NonNull RelativeLayout activateLayout,
      @NonNull SpaceTextView activateRedDot, @NonNull SpaceImageView banner,
      @NonNull SpaceConstraintLayout detectLayout,
      @NonNull SpaceConstraintLayout detectModelLayout,
      @NonNull SpaceRecyclerView detectRecycle, @NonNull SpaceTextView deviceAccompany,
      @NonNull LinearLayout deviceAccompanyLayout,
      @NonNull SpaceConstraintLayout deviceBaseLayout, @NonNull ImageView deviceImg,
      @NonNull SpaceConstraintLayout deviceInfoLayout, @NonNull SpaceTextView deviceName,
      @NonNull SpaceImageView deviceShareIv, @NonNull LinearLayout deviceShareLayout,
      @NonNull SpaceVButton ewProductBuyBtn, @NonNull SpaceRelativeLayout ewProductBuyLayout,
      @NonNull SpaceTextView ewProductBuyRedDot, @NonNull SpaceImageView ewProductIcon,
      @NonNull SpaceTextView ewProductTitleTv, @NonNull SpaceTextView floorTitle,
      @NonNull SpaceTextView honorOfKingNum, @NonNull SpaceScaleCropIv layoutCardBgView,
      @NonNull FitWidthCropPAGView layoutCardPagView, @NonNull SpaceImageView realTimeBlurView,
      @NonNull SpaceSymImageView rightArrowIv, @NonNull SpaceTextView warrantyTime,
      @NonNull SpaceImageView kingBackground, @NonNull View kingLayout) {
    this.rootView = rootView;
    // topCardLayout comes from the root instead of a looked-up child, so bind has no id check for
    // it.
    this.topCardLayout = rootView;
    this.kingBackground = kingBackground;
    this.kingLayout = kingLayout;
    this.activateBtn = activateBtn;
    this.activateLayout = activateLayout;
    this.activateRedDot = activateRedDot;
    this.banner = banner;
    this.detectLayout = detectLayout;
    this.detectModelLayout = detectModelLayout;
    this.detectRecycle = detectRecycle;
    this.deviceAccompany = deviceAccompany;
    this.deviceAccompanyLayout = deviceAccompanyLayout;
    this.deviceBaseLayout = deviceBaseLayout;
    this.deviceImg = deviceImg;
    this.deviceInfoLayout = deviceInfoLayout;
    this.deviceName = deviceName;
    this.deviceShareIv = deviceShareIv;
    this.deviceShareLayout = deviceShareLayout;
    this.ewProductBuyBtn = ewProductBuyBtn;
    this.ewProductBuyLayout = ewProductBuyLayout;
    this.ewProductBuyRedDot = ewProductBuyRedDot;
    this.ewProductIcon = ewProductIcon;
    this.ewProductTitleTv = ewProductTitleTv;
    this.floorTitle = floorTitle;
    this.honorOfKingNum = honorOfKingNum;
    this.layoutCardBgView = layoutCardBgView;
    this.layoutCardPagView = layoutCardPagView;
    this.realTimeBlurView = realTimeBlurView;
    this.rightArrowIv = rightArrowIv;
    this.warrantyTime = warrantyTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceServiceCenterTopCardItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A break skips the return and goes to the error path, with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.activate_btn;
      SpaceVButton activateBtn = ViewBindings.findChildViewById(rootView, id);
      if (activateBtn == null) {
        break missingId;
      }

      id = R.id.activate_layout;
      RelativeLayout activateLayout = ViewBindings.findChildViewById(rootView, id);
      if (activateLayout == null) {
        break missingId;
      }

      id = R.id.activate_red_dot;
      SpaceTextView activateRedDot = ViewBindings.findChildViewById(rootView, id);
      if (activateRedDot == null) {
        break missingId;
      }

      id = R.id.banner;
      SpaceImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.detect_layout;
      SpaceConstraintLayout detectLayout = ViewBindings.findChildViewById(rootView, id);
      if (detectLayout == null) {
        break missingId;
      }

      id = R.id.detect_model_layout;
      SpaceConstraintLayout detectModelLayout = ViewBindings.findChildViewById(rootView, id);
      if (detectModelLayout == null) {
        break missingId;
      }

      id = R.id.detect_recycle;
      SpaceRecyclerView detectRecycle = ViewBindings.findChildViewById(rootView, id);
      if (detectRecycle == null) {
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

      // device_all_layout is only checked: bind fails without it, yet no field holds it. The same
      // holds for device_local_flag, device_right_arrow, title and title_content further down.
      id = R.id.device_all_layout;
      SpaceLinearLayout deviceAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceAllLayout == null) {
        break missingId;
      }

      id = R.id.device_base_layout;
      SpaceConstraintLayout deviceBaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceBaseLayout == null) {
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

      id = R.id.device_right_arrow;
      // Read as a LinearLayout; the view at device_right_arrow must be a LinearLayout or subclass,
      // or this assignment throws ClassCastException.
      LinearLayout deviceRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (deviceRightArrow == null) {
        break missingId;
      }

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

      id = R.id.ew_product_buy_red_dot;
      SpaceTextView ewProductBuyRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ewProductBuyRedDot == null) {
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

      id = R.id.floor_title;
      SpaceTextView floorTitle = ViewBindings.findChildViewById(rootView, id);
      if (floorTitle == null) {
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

      id = R.id.layout_card_pag_view;
      FitWidthCropPAGView layoutCardPagView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardPagView == null) {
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

      id = R.id.title;
      // title and title_content are both required here, although the binding's title field
      // floorTitle comes from floor_title.
      SpaceTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_content;
      SpaceTextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.warranty_time;
      SpaceTextView warrantyTime = ViewBindings.findChildViewById(rootView, id);
      if (warrantyTime == null) {
        break missingId;
      }

      // The king-theme views are looked up last, so the message names a king id only when all 32
      // earlier ids are present.
      id = R.id.king_background;
      SpaceImageView kingBackground = ViewBindings.findChildViewById(rootView, id);
      if (kingBackground == null) {
        break missingId;
      }

      id = R.id.king_layout;
      View kingLayout = ViewBindings.findChildViewById(rootView, id);
      if (kingLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the root is not a SpaceConstraintLayout. The
      // 27 children are passed in field order, then the king-theme views.
      return new SpaceServiceCenterTopCardItemBinding((SpaceConstraintLayout) rootView, activateBtn,
          activateLayout, activateRedDot, banner, detectLayout, detectModelLayout, detectRecycle,
          deviceAccompany, deviceAccompanyLayout, deviceBaseLayout, deviceImg, deviceInfoLayout,
          deviceName, deviceShareIv, deviceShareLayout, ewProductBuyBtn, ewProductBuyLayout,
          ewProductBuyRedDot, ewProductIcon, ewProductTitleTv, floorTitle, honorOfKingNum,
          layoutCardBgView, layoutCardPagView, realTimeBlurView, rightArrowIv, warrantyTime,
          kingBackground, kingLayout);
    }
    // For example, if ew_product_icon and floor_title are both absent, the lookups stop at
    // ew_product_icon, and the message names that id alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
