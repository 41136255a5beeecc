/*
 * Styles each tab of a BaseTabAdapter from a VBraviDexItem; all three bind hooks go through
 * styleItem with a selected flag. styleItem takes one of two paths. The atmosphere path, used only
 * while isAtmosphereStyle holds and the first tab is selected, shows either one atmosphere image
 * or text in the atmosphere colour. The normal path loads the pre and next images, choosing day or
 * dark links, and shows pre when unselected and next when selected, or plain text if the tab has
 * no picture links. Both paths resize images at large font levels and place text and images by the
 * tab's position through adjustTextPosition and its layout helpers.
 */
package app.bravidex;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.collection.e_2;
import androidx.media.R;

import app.anim.TorviRiaUtils;
import app.display.FontSizeUtil;
import app.screen.ScreenSizeUtil;

import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.TalkBackUtils;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.ui.recommend.bean.VBraviDexItem;
import com.vivo.space.ui.recommend.tab.homepage.RecommendLocalImageUtil;
import com.vivo.space.utils.RecommendFloorInfoUtils;
import com.vivo.space.utils.SpaceCommonUtil;

import app.indexing.IndexEntry;

import java.util.List;

public final class VBraviDexAdapter extends BaseTabAdapter<VBraviDexItem> {
    /**
     * Pixel size read once from a dimension resource in the constructor. setMiddleTextLayoutParams
     * adds half of it for each character a name falls short of four.
     */
    private final int itemSpacing;

    public VBraviDexAdapter(Context context, List<VBraviDexItem> dataSource) {
        super(context, dataSource);
        this.itemSpacing = this.context.getResources().getDimensionPixelOffset(2131165727);
    }

    /**
     * Acts only at a large font level. It sets the width and height on the existing layout params
     * object from two dimension resources, without calling setLayoutParams, and stretches the
     * image with FIT_XY.
     */
    private void sizeImage(ImageView imageView) {
        if (imageView == null || !FontSizeUtil.isLargeFontLevel(this.context)) {
            return;
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params != null) {
            params.width = this.context.getResources().getDimensionPixelOffset(2131166139);
            params.height = this.context.getResources().getDimensionPixelOffset(2131165796);
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Uses the item's own getIndex, not its adapter position, to classify the tab. Middle tabs in
     * lists longer than three get a middle offset for images or text, and the first and last tabs
     * get edge placement. In a list of exactly three, index 1 matches neither branch and keeps its
     * current layout. Exceptions such as a failed RelativeLayout.LayoutParams cast are logged and
     * swallowed.
     */
    private void adjustTextPosition(ComCompleteTextView textView, ImageView imageNext, ImageView imagePre, ImageView image, VBraviDexItem tab) {
        try {
            if (ArouterLogger.isListEmpty(getItems()) || tab == null) {
                return;
            }
            if (tab.getIndex() != 0 && tab.getIndex() != getItems().size() - 1 && getItems().size() > 3) {
                int dimensionOffset = this.context.getResources().getDimensionPixelOffset(2131165740);
                int textFixOffsetSmall = this.context.getResources().getDimensionPixelOffset(2131165673);
                if (tab.hasPicLinks()) {
                    setMiddleImageLayoutParams(imageNext, dimensionOffset);
                    setMiddleImageLayoutParams(imagePre, dimensionOffset);
                    setMiddleImageLayoutParams(image, dimensionOffset);
                    return;
                } else {
                    setMiddleTextLayoutParams(textView, textFixOffsetSmall, tab);
                    return;
                }
            }
            // Edge tabs with picture links send all three images through setImageLayoutParams.
            // Otherwise only the text is placed: with a left margin when getScreenType returns 1,
            // and centred with no margin in every other case.
            if (tab.getIndex() == 0 || tab.getIndex() == getItems().size() - 1) {
                if (tab.hasPicLinks()) {
                    setImageLayoutParams(imageNext);
                    setImageLayoutParams(imagePre);
                    setImageLayoutParams(image);
                    return;
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                if (layoutParams == null) {
                    return;
                }
                if (ScreenSizeUtil.getScreenType(this.context) == 1) {
                    // Rule 13 is RelativeLayout.CENTER_IN_PARENT and 15 is CENTER_VERTICAL.
                    // Removing the first stops horizontal centring, so the left margin decides the
                    // text's horizontal position.
                    layoutParams.removeRule(13);
                    layoutParams.addRule(15, -1);
                    layoutParams.leftMargin = this.context.getResources().getDimensionPixelOffset(2131165949);
                } else {
                    layoutParams.addRule(13);
                    layoutParams.leftMargin = 0;
                }
                textView.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("VBraviDexAdapter", "adjustTextPosition error", e);
        }
    }

    /**
     * Shared body of all three bind hooks. It expects the inflated tab layout to contain the three
     * images and the text view; a null tab leaves the view unchanged apart from the padding step.
     */
    private void styleItem(View container, VBraviDexItem tab, boolean selected) {
        Context context = this.context;
        // Only the bottom padding of the inner container is replaced; the other three sides keep
        // their current values.
        if (TorviRiaUtils.isDomesticStyle()) {
            View containerView = container.findViewById(2131298097);
            int bottomPadding = context.getResources().getDimensionPixelOffset(2131165794);
            if (containerView != null) {
                containerView.setPadding(containerView.getPaddingLeft(), containerView.getPaddingTop(), containerView.getPaddingRight(), bottomPadding);
            }
        }
        // The atmosphere path requires isSelectedFirst, so it applies to every tab only while tab
        // 0 is selected. Once tab 0 is no longer selected, all tabs take the normal path, which is
        // why BaseTabAdapter.selectTab rebinds every view in that case.
        if (isAtmosphereStyle() && isSelectedFirst()) {
            LogUtils.debug("VBraviDexAdapter", "bindData and styleForAtmosphere dataSource = " + getItems().size());
            if (tab != null) {
                try {
                    ImageView imageNext = (ImageView) container.findViewById(2131298108);
                    ImageView imagePre = (ImageView) container.findViewById(2131298105);
                    ImageView image = (ImageView) container.findViewById(2131298095);
                    sizeImage(imageNext);
                    sizeImage(imagePre);
                    sizeImage(image);
                    ComCompleteTextView tabText = (ComCompleteTextView) container.findViewById(R.id.text);
                    LibExtendHelper.setViewNightMode(1, image);
                    LibExtendHelper.setViewNightMode(1, imageNext);
                    LibExtendHelper.setViewNightMode(1, imagePre);
                    LibExtendHelper.setViewNightMode(1, tabText);
                    adjustTextPosition(tabText, imageNext, imagePre, image, tab);
                    // With an atmosphere picture link, only the single image is shown (visibility
                    // 0 is VISIBLE, 8 is GONE). The pre and next images are still loaded when the
                    // tab has picture links, but they stay GONE. Without the link, the name is
                    // shown as semibold text in the tab's atmosphere colour.
                    if (!TextUtils.isEmpty(tab.getAtmosPicLink())) {
                        LogUtils.debug("VBraviDexAdapter", "styleForAtmosphere with AtmosPicLink and tabName = " + tab.getName());
                        if (tab.hasPicLinks()) {
                            RecommendLocalImageUtil.getInstance().displayImageForDownload(this.context, tab.getPicLinkPre(), imagePre, null, "TAB", tab.getIndex());
                            RecommendLocalImageUtil.getInstance().displayImageForDownload(this.context, tab.getPicLinkNext(), imageNext, null, "TAB", tab.getIndex());
                        }
                        RecommendLocalImageUtil.getInstance().displayImageForDownload(this.context, tab.getAtmosPicLink(), image, null, "TAB", tab.getIndex());
                        image.setVisibility(0);
                        imagePre.setVisibility(8);
                        imageNext.setVisibility(8);
                        tabText.setVisibility(8);
                    } else {
                        image.setVisibility(8);
                        imagePre.setVisibility(8);
                        imageNext.setVisibility(8);
                        tabText.setVisibility(0);
                        tabText.setTextWeightSemibold();
                        tabText.setText(tab.getName());
                        tabText.setTextColor(tab.getAtmosColor());
                    }
                    TalkBackUtils.setCombinedDescription(image, tab.getName());
                    TalkBackUtils.setCombinedDescription(tabText, tab.getName());
                    // For TalkBack, the container is marked clickable only while the tab is
                    // unselected.
                    TalkBackUtils.setClickableState(container, !selected);
                    return;
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("VBraviDexAdapter", "styleForAtmosphere error", e);
                    return;
                }
            }
            return;
        }
        LogUtils.debug("VBraviDexAdapter", "bindData and styleForNormal" + getItems().size());
        if (tab != null) {
            ImageView imageNext2 = (ImageView) container.findViewById(2131298108);
            ImageView imagePre2 = (ImageView) container.findViewById(2131298105);
            ImageView image2 = (ImageView) container.findViewById(2131298095);
            sizeImage(imageNext2);
            sizeImage(imagePre2);
            sizeImage(image2);
            ComCompleteTextView tabText2 = (ComCompleteTextView) container.findViewById(R.id.text);
            LibExtendHelper.setViewNightMode(1, image2);
            LibExtendHelper.setViewNightMode(1, imageNext2);
            LibExtendHelper.setViewNightMode(1, imagePre2);
            LibExtendHelper.setViewNightMode(1, tabText2);
            adjustTextPosition(tabText2, imageNext2, imagePre2, image2, tab);
            // The pre link defaults to getPicLinkPre. It switches to the tab description when the
            // context is in night mode, the description is non-empty and the recommended-floor
            // offset is positive; in that case the three images get setViewNightMode with 0
            // instead of 1. Otherwise the dark pre link is used when updateNightMode returns true
            // for the current configuration and that link is non-empty.
            String normalPicLinkPre = tab.getPicLinkPre();
            if (LibExtendHelper.isContextNightMode(this.context) && !TextUtils.isEmpty(tab.getTabDescription()) && RecommendFloorInfoUtils.getInstance().getRecFloorOffset() > 0) {
                LibExtendHelper.setViewNightMode(0, image2);
                LibExtendHelper.setViewNightMode(0, imageNext2);
                LibExtendHelper.setViewNightMode(0, imagePre2);
                LogUtils.debug("VBraviDexAdapter", "styleForNormal and getNormalTextUrlUnderTopProduct = " + tab.getTabDescription());
                normalPicLinkPre = tab.getTabDescription();
            } else {
                LogUtils.debug("VBraviDexAdapter", "styleForNormal and getNormalTextUrlUnderTopProduct = null");
                if (LibExtendHelper.updateNightMode(this.context.getResources().getConfiguration()) && !TextUtils.isEmpty(tab.getDarkPicLinkPre())) {
                    normalPicLinkPre = tab.getDarkPicLinkPre();
                }
            }
            String normalPicLinkNext;
            // The next link uses its dark variant only when e_2.c(context) returns true and that
            // link is non-empty. Because this test differs from the one for the pre link, the two
            // choices are made independently.
            if (e_2.c(this.context) && !TextUtils.isEmpty(tab.getDarkPicLinkNext())) {
                normalPicLinkNext = tab.getDarkPicLinkNext();
            } else {
                normalPicLinkNext = tab.getPicLinkNext();
            }
            // Both images are loaded even when hasPicLinks is false; only the visibility settings
            // below decide what is shown.
            RecommendLocalImageUtil.getInstance().displayImageForDownload(this.context, normalPicLinkPre, imagePre2, null, "TAB", tab.getIndex());
            RecommendLocalImageUtil.getInstance().displayImageForDownload(this.context, normalPicLinkNext, imageNext2, null, "TAB", tab.getIndex());
            // Picture tabs swap images by selection: selected=true makes imageNext VISIBLE and
            // imagePre GONE, and false does the reverse. The text and atmosphere image stay GONE.
            if (tab.hasPicLinks()) {
                imagePre2.setVisibility(selected ? 8 : 0);
                imageNext2.setVisibility(selected ? 0 : 8);
                tabText2.setVisibility(8);
                image2.setVisibility(8);
            } else {
                imagePre2.setVisibility(8);
                imageNext2.setVisibility(8);
                image2.setVisibility(8);
                tabText2.setVisibility(0);
                tabText2.setText(tab.getName());
                tabText2.setTextWeightSemibold();
                // When e_2.c(context) is true, the tab title is non-empty and the floor offset is
                // positive, the title string and the black colour resource are passed to
                // SpaceCommonUtil.parseColorOr. Otherwise the text is set to the black resource
                // directly.
                if (e_2.c(this.context) && !TextUtils.isEmpty(tab.getTabTitle()) && RecommendFloorInfoUtils.getInstance().getRecFloorOffset() > 0) {
                    LibExtendHelper.setViewNightMode(0, tabText2);
                    LogUtils.debug("VBraviDexAdapter", "styleForNormal and getNormalTextColorUnderTopProduct = " + tab.getTabTitle());
                    String normalColor = tab.getTabTitle();
                    tabText2.setTextColor(SpaceCommonUtil.parseColorOr(this.context.getResources().getColor(com.vivo.ic.dm.R.color.black), normalColor));
                } else {
                    LibExtendHelper.setViewNightMode(1, tabText2);
                    LogUtils.debug("VBraviDexAdapter", "styleForNormal and getNormalTextColorUnderTopProduct = null");
                    tabText2.setTextColor(this.context.getResources().getColor(com.vivo.ic.dm.R.color.black));
                }
            }
            // Each of the three views gets a spoken description made from one of two string
            // resources, chosen by selected, plus the tab name.
            TalkBackUtils.setCombinedDescription(imageNext2, this.context.getResources().getString(selected ? 2131825797 : 2131825798), tab.getName());
            TalkBackUtils.setCombinedDescription(imagePre2, this.context.getResources().getString(selected ? 2131825797 : 2131825798), tab.getName());
            TalkBackUtils.setCombinedDescription(tabText2, this.context.getResources().getString(selected ? 2131825797 : 2131825798), tab.getName());
            TalkBackUtils.setClickableState(container, !selected);
        }
    }

    /**
     * Edge-tab image placement. When getScreenType returns 1, centring is removed and the image is
     * aligned to the parent's right (rule 11, ALIGN_PARENT_RIGHT), centred vertically, with a
     * right margin from a dimension resource. Otherwise rule 13 is added and the right margin is
     * set to 0.
     */
    private void setImageLayoutParams(ImageView imageView) {
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            if (layoutParams == null) {
                return;
            }
            if (ScreenSizeUtil.getScreenType(this.context) == 1) {
                layoutParams.removeRule(13);
                layoutParams.addRule(11, -1);
                layoutParams.addRule(15, -1);
                layoutParams.rightMargin = this.context.getResources().getDimensionPixelOffset(2131165949);
            } else {
                layoutParams.addRule(13);
                layoutParams.rightMargin = 0;
            }
            imageView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("VBraviDexAdapter", "setImageLayoutParams error", e);
        }
    }

    /**
     * Middle-tab image placement. It runs the same screen-type test as the edge version, but
     * applies marginOffset from adjustTextPosition as a left margin instead of aligning to the
     * right.
     */
    private void setMiddleImageLayoutParams(ImageView imageView, int marginOffset) {
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            if (layoutParams == null) {
                return;
            }
            if (ScreenSizeUtil.getScreenType(this.context) == 1) {
                layoutParams.removeRule(13);
                layoutParams.addRule(15, -1);
                layoutParams.leftMargin = marginOffset;
            } else {
                layoutParams.addRule(13);
                layoutParams.leftMargin = 0;
            }
            imageView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("VBraviDexAdapter", "setMiddleImageLayoutParams error", e);
        }
    }

    private void setMiddleTextLayoutParams(ComCompleteTextView textView, int marginOffset, VBraviDexItem tab) {
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            if (layoutParams == null) {
                return;
            }
            if (ScreenSizeUtil.getScreenType(this.context) == 1) {
                layoutParams.removeRule(13);
                layoutParams.addRule(15, -1);
                // Names of one to four characters get half the item spacing added for each missing
                // character, using integer division. With an offset of 10, a spacing of 15 and a
                // 1-character name, leftMargin = 10 + (3*15)/2 = 10 + 22 = 32. Empty names and
                // names longer than four get marginOffset alone.
                if (!TextUtils.isEmpty(tab.getName()) && tab.getName().length() <= 4) {
                    layoutParams.leftMargin = marginOffset + (((4 - tab.getName().length()) * this.itemSpacing) / 2);
                } else {
                    layoutParams.leftMargin = marginOffset;
                }
            } else {
                layoutParams.addRule(13);
                layoutParams.leftMargin = 0;
            }
            textView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("VBraviDexAdapter", "setMiddleImageLayoutParams error", e);
        }
    }

    @Override // app.bravidex.BaseTabAdapter
    public final void bindView(View view, IndexEntry entry, boolean selected) {
        // The cast requires every entry to be a VBraviDexItem; any other IndexEntry type throws
        // ClassCastException here, and the same holds in both bind hooks below.
        styleItem(view, (VBraviDexItem) entry, selected);
    }

    @Override // app.bravidex.BaseTabAdapter
    public final void bindSelectedView(View view, IndexEntry tab) {
        styleItem(view, (VBraviDexItem) tab, true);
    }

    @Override // app.bravidex.BaseTabAdapter
    public final void bindUnselectedView(View view, IndexEntry tab) {
        styleItem(view, (VBraviDexItem) tab, false);
    }
}
