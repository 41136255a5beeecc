/*
 * Draws the header of a recommendation floor: a title shown as text or as an image, an optional
 * subtitle, and a more button with an arrow. onFinishInflate must find the child views before
 * onItemEvent fills them from a RecommendBaseData. onItemEvent also stores that data as the click
 * area's tag, which onClick reads to send a trace event and open the floor's link. Colours come
 * from the data, its background type and LibExtendHelper.isContextNightMode. After a configuration
 * change, the width record is cleared and re-checked so the card is laid out again at its new
 * width.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.componentutil.ComponentCommonUtil;
import app.drawable.DrawableUtil;
import app.image3.DownloadOption;
import app.image3.NetImageLoader;
import app.stats.VivoDataReportUtils;
import app.symbol.SymbolConfig;
import app.url.UrlUtils;

import com.evmerel.account.base.passport.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.jsonparser.ClusterInfoUtils;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.widget.itemview.ItemView;

import java.util.HashMap;
import java.util.IllegalFormatException;

public class RecommendLabelCardView extends ItemView implements View.OnClickListener {
    private final Context context;
    private SpaceConstraintLayout container;
    private ImageView titleImage;
    private TextView titleView;
    private TextView jumpButton;
    private TextView subTitleView;
    private SpaceSymImageView jumpArrow;
    private RelativeLayout clickArea;

    /**
     * Width from the previous measure. A value of 0 means none is recorded, so the next measure
     * does not count as a width change.
     */
    private int lastMeasuredWidth = 0;

    /**
     * Symbol style for the arrow. It is used when the data has no jump image, and again in the
     * branch at the end of onItemEvent.
     */
    private final SymbolConfig imageOptions = new SymbolConfig();

    public RecommendLabelCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * imageOptions is filled here once per view, from string, dimension and integer resources.
     */
    public RecommendLabelCardView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Removes any background the attributes or style gave this view.
        setBackgroundResource(0);
        imageOptions.setSymbolUnicode(BaseApplication.getInstance().getString(2131824109));
        imageOptions.setFontSize(context.getResources().getDimensionPixelSize(2131169252));
        imageOptions.setWeight(BaseApplication.getInstance().getResources().getInteger(2131361922));
        imageOptions.setLightAlpha(BaseApplication.getInstance().getResources().getInteger(2131361927));
        imageOptions.setDarkAlpha(BaseApplication.getInstance().getResources().getInteger(2131361929));
        imageOptions.setLightShade(2131235815);
        imageOptions.setDarkShade(2131235816);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onItemEvent uses these views without null checks, so this lookup must have run first.
        container = findViewById(R.id.container);
        titleImage = findViewById(R.id.item_recommend_title_img);
        titleView = findViewById(R.id.item_recommend_title);
        jumpButton = findViewById(R.id.item_recommend_more);
        jumpArrow = findViewById(R.id.item_recommend_more_text);
        subTitleView = findViewById(R.id.item_recommend_sub_title);
        clickArea = findViewById(R.id.rl_click_area);
    }

    // Shows the title as text, or as an image when it is an http link; returns the text shown or null.
    private String setTitle(String title, String titleDark) {
        String str = null;
        if (!TextUtils.isEmpty(title)) {
            if (!title.startsWith("http")) {
                titleImage.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
                if (AppInfoUtils.isVivoPhone()) {
                    try {
                        // A %s in the title is filled with the model name. Example: "Made for %s"
                        // becomes "Made for " plus the model name. A title with another specifier,
                        // such as %d, throws IllegalFormatException and falls back to removing
                        // each %s.
                        str = String.format(title, ComponentCommonUtil.getModelName(false, true));
                    } catch (IllegalFormatException e) {
                        str = title.replace("%s", "");
                    }
                } else {
                    // Without the device check, each %s is removed instead of filled.
                    str = !TextUtils.isEmpty(title) ? title.replace("%s", "") : null;
                }
                titleView.setText(str);
            } else {
                titleImage.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
                DownloadOption options = new DownloadOption();
                options.setFailImage(2131235572);
                // The dark link is used only in night mode, and only when it is non-empty. This
                // image branch returns null, which hides the subtitle in onItemEvent.
                NetImageLoader.displayWithCallback(context, LibExtendHelper.isContextNightMode(context) && !TextUtils.isEmpty(titleDark) ? titleDark : title, titleImage, options);

            }
        } else {
            titleImage.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        }
        return str;
    }

    @Override
    public void onItemEvent(BaseItem baseItem, int positionInMainList, boolean fromDevInfo, String from) {
        if (baseItem instanceof RecommendBaseData) {
            RecommendBaseData recommendBaseData = (RecommendBaseData) baseItem;
            RelativeLayout.LayoutParams containerLayoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            // homeBottomFeatured floors use one top margin dimension, and every other floor uses
            // another.
            if (TextUtils.equals(recommendBaseData.getFloorType(), "homeBottomFeatured")) {
                containerLayoutParams.topMargin = context.getResources().getDimensionPixelOffset(2131165923);
            } else {
                containerLayoutParams.topMargin = context.getResources().getDimensionPixelOffset(2131165654);
            }
            String title = setTitle(recommendBaseData.getTitle(), recommendBaseData.getTitleDark());
            // The subtitle shows only when it is non-empty and the title is text shorter than 8
            // characters. Example: "Phones" (6) keeps it, "New arrivals" (12) hides it, and an
            // image title (null) always hides it.
            if (TextUtils.isEmpty(recommendBaseData.getSubTitle()) || title == null || title.length() >= 8) {
                subTitleView.setVisibility(View.GONE);
            } else {
                subTitleView.setVisibility(View.VISIBLE);
                if (AppInfoUtils.isVivoPhone()) {
                    try {
                        // The same %s filling and fallback as in setTitle applies to the subtitle.
                        subTitleView.setText(String.format(recommendBaseData.getSubTitle(), ComponentCommonUtil.getModelName(false, true)));
                    } catch (IllegalFormatException e) {
                        subTitleView.setText(recommendBaseData.getSubTitle().replace("%s", ""));
                    }
                } else if (!TextUtils.isEmpty(recommendBaseData.getSubTitle())) {
                    subTitleView.setText(recommendBaseData.getSubTitle().replace("%s", ""));
                }
            }
            // The more button and arrow are hidden only when both links are empty. Otherwise the
            // data goes into the click area's tag, where onClick finds it.
            if (TextUtils.isEmpty(recommendBaseData.getJumplink()) && TextUtils.isEmpty(recommendBaseData.getMoreButtonJumpLinks())) {
                jumpButton.setVisibility(View.GONE);
                jumpArrow.setVisibility(View.GONE);
                // Clearing the tag and listener stops a click from opening an earlier item's link
                // after this view is bound again.
                clickArea.setTag(null);
                clickArea.setOnClickListener(null);
            } else {
                jumpButton.setVisibility(View.VISIBLE);
                jumpArrow.setVisibility(View.VISIBLE);
                clickArea.setTag(recommendBaseData);
                clickArea.setOnClickListener(this);
            }
            /* set backgroundColor */
            if (recommendBaseData.getBackgroundcolor() != null && !LibExtendHelper.isContextNightMode(context) && !TextUtils.equals(recommendBaseData.getFloorType(), "homeBottomFeatured")) {
                // Reached only with a background colour, day mode and a floor other than
                // homeBottomFeatured. Every other case sets the container transparent below.
                container.setDrawableBackground(DrawableUtil.createColoredCornerDrawable(Color.WHITE, getResources().getDimensionPixelOffset(2131168740),
                        0, recommendBaseData.getBackgroundcolor()));
            } else {
                container.setBackgroundColor(ContextCompat.getColor(context, com.evmerel.account.base.passport.R.color.transparent));
            }
            // An explicit title colour wins over the background type. On this path the subtitle
            // colour still follows the background type and floor, as below.
            if (!TextUtils.isEmpty(recommendBaseData.getTitleTextColor())) {
                // keep the default colour when the value cannot be parsed
                int titleColor = ContextCompat.getColor(context, com.vivo.ic.dm.R.color.black);
                try {
                    // Color.parseColor accepts only forms such as #RRGGBB, #AARRGGBB or a colour
                    // name. A value like "#12" throws, so black stays.
                    titleColor = Color.parseColor(recommendBaseData.getTitleTextColor());
                } catch (Exception e) {
                }
                titleView.setTextColor(titleColor);
                subTitleView.setTextColor(ContextCompat.getColor(context, recommendBaseData.getBackgroundType() == 1 ? 2131100158
                        : "crossProduct".equals(recommendBaseData.getFloorType()) && recommendBaseData.getIsOrange() ? 2131100357 : 2131099859));
            } else {
                // With no explicit title colour, background type 1 gives a white title and any
                // other type gives black.
                if (recommendBaseData.getBackgroundType() == 1) {
                    titleView.setTextColor(ContextCompat.getColor(context, com.vivo.ic.dm.R.color.white));
                    subTitleView.setTextColor(ContextCompat.getColor(context, 2131100158));
                } else {
                    titleView.setTextColor(ContextCompat.getColor(context, com.vivo.ic.dm.R.color.black));
                    if ("crossProduct".equals(recommendBaseData.getFloorType()) && recommendBaseData.getIsOrange()) {
                        subTitleView.setTextColor(ContextCompat.getColor(context, 2131100357));
                    } else {
                        subTitleView.setTextColor(ContextCompat.getColor(context, 2131099859));
                    }
                }
            }

            // Runs for a newProductBanner floor with button copy, or for any floor with button
            // colours. Example: copy set but colours null or empty makes Color.parseColor throw,
            // so the default button colour stays.
            if ((!TextUtils.isEmpty(recommendBaseData.getMoreButtonCopy()) && "newProductBanner".equals(recommendBaseData.getFloorType()))
                    || !TextUtils.isEmpty(recommendBaseData.getMoreButtonColors())) {
                jumpButton.setText(!TextUtils.isEmpty(recommendBaseData.getMoreButtonCopy()) ? recommendBaseData.getMoreButtonCopy() : context.getString(2131821568));
                // keep the default colour when the value cannot be parsed
                int buttonColor = ContextCompat.getColor(context, 2131099890);
                try {
                    buttonColor = Color.parseColor(recommendBaseData.getMoreButtonColors());
                } catch (Exception e) {
                }
                jumpButton.setTextColor(buttonColor);
            } else {
                // Net effect: a non-empty jump title is shown, otherwise the default string,
                // whatever the jump title colour.
                if (TextUtils.isEmpty(recommendBaseData.getJumpTitle()) && TextUtils.isEmpty(recommendBaseData.getJumpTitleColor())) {
                    jumpButton.setText(2131821568);
                } else if (TextUtils.isEmpty(recommendBaseData.getJumpTitle())) {
                    jumpButton.setText(2131821568);
                } else {
                    jumpButton.setText(recommendBaseData.getJumpTitle());
                }
            }
            ItemView.applyTextColor(context, jumpButton, recommendBaseData.getBackgroundType(), recommendBaseData.getJumpTitleColor());
            LogUtils.d("rightImageSet", "jumpImage:" + recommendBaseData.getJumpImage());
            // A non-empty jump image is loaded into the arrow view. Otherwise the arrow takes the
            // symbol style built in the constructor.
            if (!TextUtils.isEmpty(recommendBaseData.getJumpImage())) {
                DownloadOption options = new DownloadOption();
                options.setFailImage(2131235572);
                NetImageLoader.displayWithCallback(context, recommendBaseData.getJumpImage(), jumpArrow, options);
            } else if (imageOptions != null) {
                jumpArrow.setSymbolStyle(imageOptions);
            }
            // When this check passes it runs last, so its background, arrow style and three text
            // colours replace the ones chosen above.
            if (androidx.collection.e_2.c(context)) {
                LibExtendHelper.setViewNightMode(0, container);
                container.setDrawableBackground(DrawableUtil.createCornerDrawable(ContextCompat.getColor(context, 2131099843), getResources().getDimensionPixelOffset(2131168740), 0));
                if (imageOptions != null) {
                    jumpArrow.setSymbolStyle(imageOptions);
                }
                titleView.setTextColor(ContextCompat.getColor(context, 2131100242));
                jumpButton.setTextColor(ContextCompat.getColor(context, 2131100084));
                subTitleView.setTextColor(ContextCompat.getColor(context, 2131100412));
            }
            // Only RecommendBaseData items reach this call. Other items reach neither this view's
            // binding nor the superclass.
            super.onItemEvent(baseItem, positionInMainList, fromDevInfo, from);
        }
    }


    @Override
    public void onClick(View v) {
        // onItemEvent sets the tag together with this listener, so a click finds the bound data. A
        // null tag does nothing.
        RecommendBaseData recommendBaseData = (RecommendBaseData) v.getTag();
        if (recommendBaseData != null) {
            String floorType = recommendBaseData.getFloorType();
            if (!TextUtils.isEmpty(floorType)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("planid", String.valueOf(recommendBaseData.getPlanId()));
                params.put("testid", String.valueOf(recommendBaseData.getTestId()));
                // Only these six floor types map to a module type. Any other floor,
                // newProductBanner included, sends no trace event.
                switch (floorType) {
                    case "newProduct":
                        params.put("moduletype", "1");
                        break;
                    case "channelTapInfoList":
                        params.put("moduletype", "3");
                        break;
                    case "recommendedAccessoriesList":
                        params.put("moduletype", "4");
                        break;
                    case "communityHotPost":
                        params.put("moduletype", "6");
                        break;
                    case "brands":
                        params.put("moduletype", "7");
                        break;
                    case "crossProduct":
                        params.put("moduletype", "8");
                        break;
                }
                if (params.containsKey("moduletype")) {
                    VivoDataReportUtils.reportTraceImmediateEvent(1, "017|020|01|077", params);
                }
            }
            String jumpLinks;
            // newProductBanner floors open the more-button link; every other floor opens the
            // item's jumplink. When that link is empty, the other link is used.
            if ("newProductBanner".equals(recommendBaseData.getFloorType())) {
                jumpLinks = TextUtils.isEmpty(recommendBaseData.getMoreButtonJumpLinks()) ? recommendBaseData.getJumplink() : recommendBaseData.getMoreButtonJumpLinks();
            } else {
                jumpLinks = TextUtils.isEmpty(recommendBaseData.getJumplink()) ? recommendBaseData.getMoreButtonJumpLinks() : recommendBaseData.getJumplink();
            }
            // Jump type 1 gets the device ids appended to the link; every other type opens the
            // link as chosen.
            String jumpUrl = recommendBaseData.getJumpType() == 1 ? UrlUtils.appendDeviceIds(context, jumpLinks) : jumpLinks;
            ClusterInfoUtils.triggerClusterExport();
            CommonStartHelper.startBanner2(context, jumpUrl, recommendBaseData.getJumpType(), false, null, null);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resetting the width to 0 keeps the next measure from counting as a width change. The
        // posted check runs later on the UI thread and requests another layout if the width still
        // differs from the parent's.
        this.lastMeasuredWidth = 0;
        requestLayout();
        post(() -> relayoutOnWidthMismatch(this));
    }

    public static void relayoutOnWidthMismatch(RecommendLabelCardView view) {
        int parentWidth = -1;
        // A parent that is not a View, or one with width 0, leaves parentWidth non-positive, and
        // nothing happens.
        if (view.getParent() instanceof View) {
            parentWidth = ((View) view.getParent()).getWidth();
        }
        // Example: a card 1080 wide inside a 1600-wide parent clears its width record and requests
        // another layout.
        if (parentWidth > 0 && view.getWidth() != parentWidth) {
            LogUtils.d("RecommendLabelCardView", "onConfigurationChanged post: width mismatch, re-requestLayout. viewWidth=" + view.getWidth() + ", parentWidth=" + parentWidth);
            view.lastMeasuredWidth = 0;
            view.requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int currentWidth = getMeasuredWidth();
        // A change counts only when a width was recorded, so the first measure and the one after a
        // reset never count. Example: recorded 1080, now 1600 → measure again, then record 1600.
        boolean widthChanged = lastMeasuredWidth != 0 && lastMeasuredWidth != currentWidth;

        if (widthChanged) {
            LogUtils.d("RecommendLabelCardView", "onMeasure: width changed! lastWidth=" + lastMeasuredWidth + " -> currentWidth=" + currentWidth + ", re-measure");
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        lastMeasuredWidth = getMeasuredWidth();
    }
}
