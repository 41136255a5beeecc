/*
 * A header row for one recommendation floor. It shows a title as text or as an image, an optional
 * subtitle, and a "more" button that opens a link. onFinishInflate finds the child views once.
 * onItemEvent then fills them from a RecommendBaseData and stores that same object as the
 * more-button layout's tag. onClick reads the tag back to send a tracking event and start the
 * jump. The constructor prepares styleConfig, which draws the button's arrow symbol when no jump
 * image is given.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import alias.AliasUtils;
import app.color.TextColorHelper;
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
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.widget.itemview.ItemView;

import java.util.HashMap;
import java.util.IllegalFormatException;

public class RecommendLabelView extends ItemView implements View.OnClickListener {
    private View mContainerView;
    private Context mContext;
    private ImageView mImageView;
    private TextView mMorButtonText;
    private RelativeLayout mMoreButtonLayout;
    private SpaceSymImageView mMoreButtonView;
    private TextView mSubTitleView;
    private TextView mTitleView;
    /**
     * Symbol settings (glyph, size, weight, alphas, shades) for mMoreButtonView. They are filled
     * in the constructor and applied whenever no jump image is set, and again in night mode.
     */
    private final SymbolConfig styleConfig = new SymbolConfig();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String jumplink;
        RecommendBaseData recommendBaseData = (RecommendBaseData) view.getTag();
        if (recommendBaseData != null) {
            String floorType = recommendBaseData.getFloorType();
            if (!TextUtils.isEmpty(floorType)) {
                // Tracking parameters start with plan and test ids. The switch then adds a module
                // type per floor, and floor types not listed add nothing.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("planid", String.valueOf(recommendBaseData.getPlanId()));
                hashMap.put("testid", String.valueOf(recommendBaseData.getTestId()));
                switch (floorType) {
                    case "communityHotPost":
                        hashMap.put("moduletype", "6");
                        break;
                    case "channelTapInfoList":
                        AliasUtils.putParam(0, "moduletype", "3", "floor_type", hashMap);
                        break;
                    case "brands":
                        hashMap.put("moduletype", "7");
                        break;
                    case "recommendedAccessoriesList":
                        AliasUtils.putParam(0, "moduletype", "4", "floor_type", hashMap);
                        break;
                    case "crossProduct":
                        AliasUtils.putParam(0, "moduletype", "8", "floor_type", hashMap);
                        break;
                    case "newProduct":
                        AliasUtils.putParam(0, "moduletype", "1", "floor_type", hashMap);
                        break;
                    default:
                        break;
                }
                // Floors that end without a moduletype key, such as any unlisted type, send no
                // tracking event, but the jump below still happens.
                if (hashMap.containsKey("moduletype")) {
                    VivoDataReportUtils.reportTraceImmediateEvent(1, "017|020|01|077", hashMap);
                }
            }
            // newProductBanner floors jump to the more-button link. All other floors use the
            // normal jump link. When that link is empty, the other link is used.
            if ("newProductBanner".equals(recommendBaseData.getFloorType())) {
                jumplink = recommendBaseData.getMoreButtonJumpLinks();
                if (TextUtils.isEmpty(jumplink)) {
                    jumplink = recommendBaseData.getJumplink();
                }
            } else {
                jumplink = recommendBaseData.getJumplink();
                if (TextUtils.isEmpty(jumplink)) {
                    jumplink = recommendBaseData.getMoreButtonJumpLinks();
                }
            }
            // Jump type 1 gets device ids appended to the link before it is started. Other types
            // pass the link through unchanged.
            if (recommendBaseData.getJumpType() == 1) {
                jumplink = UrlUtils.appendDeviceIds(this.mContext, jumplink);
            }
            CommonStartHelper.startBanner2(this.mContext, jumplink, recommendBaseData.getJumpType(), false, null, null);
        }
    }

    @Override // android.view.View
    protected final void onFinishInflate() {
        super.onFinishInflate();
        this.mContainerView = findViewById(R.id.container);
        this.mImageView = (ImageView) findViewById(R.id.title_icon);
        this.mTitleView = (TextView) findViewById(R.id.title);
        this.mMorButtonText = (TextView) findViewById(R.id.moreButtonText);
        this.mMoreButtonView = (SpaceSymImageView) findViewById(R.id.moreButtonIv);
        this.mSubTitleView = (TextView) findViewById(R.id.sub_title);
        this.mMoreButtonLayout = (RelativeLayout) findViewById(R.id.moreButtonLayout);
    }

    @Override // com.vivo.space.widget.itemview.ItemView
    public final void onItemEvent(BaseItem baseItem, int i, boolean z, String str) {
        String str2;
        if (baseItem != null && (baseItem instanceof RecommendBaseData)) {
            RecommendBaseData recommendBaseData = (RecommendBaseData) baseItem;
            // Most floors get a dp12 top gap; homeBottomFeatured gets dp36. The layout params
            // object is changed in place.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mContainerView.getLayoutParams();
            if (TextUtils.equals(recommendBaseData.getFloorType(), "homeBottomFeatured")) {
                layoutParams.topMargin = this.mContext.getResources().getDimensionPixelOffset(R.dimen.dp36);
            } else {
                layoutParams.topMargin = this.mContext.getResources().getDimensionPixelOffset(R.dimen.dp12);
            }
            // A title is one of three things: missing (both views hidden), plain text, or an http
            // URL loaded as an image. str2 keeps the shown text only in the text case, and the
            // subtitle rule below depends on it.
            if (TextUtils.isEmpty(recommendBaseData.getTitle())) {
                this.mImageView.setVisibility(8);
                this.mTitleView.setVisibility(8);
                str2 = null;
            } else if (!recommendBaseData.getTitle().startsWith("http")) {
                this.mImageView.setVisibility(8);
                this.mTitleView.setVisibility(0);
                String title = recommendBaseData.getTitle();
                // On vivo phones the title is a format string filled with the model name. A bad
                // pattern falls back to stripping "%s", as on other phones; for example, "%s
                // picks" becomes " picks".
                if (AppInfoUtils.isVivoPhone()) {
                    try {
                        title = String.format(recommendBaseData.getTitle(), ComponentCommonUtil.getModelName(false, true));
                    } catch (IllegalFormatException e) {
                        title = recommendBaseData.getTitle().replace("%s", "");
                    }
                } else if (!TextUtils.isEmpty(recommendBaseData.getTitle())) {
                    title = recommendBaseData.getTitle().replace("%s", "");
                }
                this.mTitleView.setText(title);
                str2 = title;
            } else {
                this.mImageView.setVisibility(0);
                this.mTitleView.setVisibility(8);
                DownloadOption downloadOption = new DownloadOption();
                downloadOption.setDrawableRes(R.drawable.space_lib_default_icon_bg_light);
                // In night mode, a non-empty dark title URL replaces the normal one. A default
                // icon background is set on the download option.
                NetImageLoader.displayWithCallback(this.mContext, LibExtendHelper.isContextNightMode(this.mContext) && !TextUtils.isEmpty(recommendBaseData.getTitleDark()) ? recommendBaseData.getTitleDark() : recommendBaseData.getTitle(), this.mImageView, downloadOption);
                str2 = null;
            }
            // A subtitle appears only beside a text title shorter than 8 characters. A 6-character
            // title shows it, while an image title (str2 null) or a 10-character title hides it.
            if (!TextUtils.isEmpty(recommendBaseData.getSubTitle()) && str2 != null && str2.length() < 8) {
                this.mSubTitleView.setVisibility(0);
                if (AppInfoUtils.isVivoPhone()) {
                    try {
                        this.mSubTitleView.setText(String.format(recommendBaseData.getSubTitle(), ComponentCommonUtil.getModelName(false, true)));
                    } catch (IllegalFormatException e) {
                        this.mSubTitleView.setText(recommendBaseData.getSubTitle().replace("%s", ""));
                    }
                } else if (!TextUtils.isEmpty(recommendBaseData.getSubTitle())) {
                    this.mSubTitleView.setText(recommendBaseData.getSubTitle().replace("%s", ""));
                }
            } else {
                this.mSubTitleView.setVisibility(8);
            }
            // With neither a jump link nor a more-button link, the button is hidden and the tag
            // and listener are cleared. Otherwise the item becomes the tag that onClick reads.
            if (TextUtils.isEmpty(recommendBaseData.getJumplink()) && TextUtils.isEmpty(recommendBaseData.getMoreButtonJumpLinks())) {
                this.mMorButtonText.setVisibility(8);
                this.mMoreButtonView.setVisibility(8);
                this.mMoreButtonLayout.setTag(null);
                this.mMoreButtonLayout.setOnClickListener(null);
            } else {
                this.mMorButtonText.setVisibility(0);
                this.mMoreButtonView.setVisibility(0);
                this.mMoreButtonLayout.setTag(recommendBaseData);
                this.mMoreButtonLayout.setOnClickListener(this);
            }
            // The background stays transparent when no colour is given, in night mode, or for
            // homeBottomFeatured. Otherwise it is a rounded dp8 shape in the given colour.
            if (recommendBaseData.getBackgroundcolor() == null || LibExtendHelper.isContextNightMode(this.mContext) || TextUtils.equals(recommendBaseData.getFloorType(), "homeBottomFeatured")) {
                this.mContainerView.setBackgroundColor(this.mContext.getResources().getColor(com.evmerel.account.base.passport.R.color.transparent));
            } else {
                this.mContainerView.setBackground(DrawableUtil.createColoredCornerDrawable(-1, this.mContext.getResources().getDimensionPixelOffset(R.dimen.dp8), 0, recommendBaseData.getBackgroundcolor()));
            }
            // An explicit title colour wins over the background-type title colours; the subtitle
            // colour still follows the background type.
            if (!TextUtils.isEmpty(recommendBaseData.getTitleTextColor())) {
                int titleColor = getResources().getColor(com.vivo.ic.dm.R.color.black);
                // If the colour string cannot be parsed, the title keeps the black set just above.
                try {
                    titleColor = Color.parseColor(recommendBaseData.getTitleTextColor());
                } catch (Exception e) {
                    // keep the default color on a malformed value
                }
                this.mTitleView.setTextColor(titleColor);
                TextColorHelper.setTextColorFromRes(this.mContext, recommendBaseData.getBackgroundType() == 1 ? R.color.space_recommend_sub_title_color_dark : R.color.space_recommend_sub_title_color, this.mSubTitleView);
            } else if (recommendBaseData.getBackgroundType() == 1) {
                TextColorHelper.setTextColorFromRes(this.mContext, com.vivo.ic.dm.R.color.white, this.mTitleView);
                TextColorHelper.setTextColorFromRes(this.mContext, R.color.space_recommend_sub_title_color_dark, this.mSubTitleView);
            } else {
                this.mTitleView.setTextColor(this.mContext.getResources().getColor(com.vivo.ic.dm.R.color.black));
                if ("crossProduct".equals(recommendBaseData.getFloorType()) && recommendBaseData.getIsOrange()) {
                    TextColorHelper.setTextColorFromRes(this.mContext, R.color.space_recommend_cross_title_orange_color, this.mSubTitleView);
                } else {
                    TextColorHelper.setTextColorFromRes(this.mContext, R.color.space_recommend_sub_title_color, this.mSubTitleView);
                }
            }
            // Custom button styling applies when the button colour is set, or when a
            // newProductBanner floor has its own copy. The copy falls back to the default label,
            // and an unparsable colour keeps the default more-title colour.
            if ((!TextUtils.isEmpty(recommendBaseData.getMoreButtonCopy()) && "newProductBanner".equals(recommendBaseData.getFloorType())) || !TextUtils.isEmpty(recommendBaseData.getMoreButtonColors())) {
                if (!TextUtils.isEmpty(recommendBaseData.getMoreButtonCopy())) {
                    this.mMorButtonText.setText(recommendBaseData.getMoreButtonCopy());
                } else {
                    this.mMorButtonText.setText(R.string.space_recommend_more_label_title);
                }
                int moreButtonColor = getResources().getColor(R.color.space_recommend_more_title_color);
                try {
                    moreButtonColor = Color.parseColor(recommendBaseData.getMoreButtonColors());
                } catch (Exception e) {
                    // keep the default color on a malformed value
                }
                this.mMorButtonText.setTextColor(moreButtonColor);
            } else {
                // Otherwise a non-empty jump title replaces the default label. Colouring is left
                // to ItemView.applyTextColor with the background type and jump-title colour.
                if (TextUtils.isEmpty(recommendBaseData.getJumpTitle()) && TextUtils.isEmpty(recommendBaseData.getJumpTitleColor())) {
                    this.mMorButtonText.setText(R.string.space_recommend_more_label_title);
                } else if (TextUtils.isEmpty(recommendBaseData.getJumpTitle())) {
                    this.mMorButtonText.setText(R.string.space_recommend_more_label_title);
                } else {
                    this.mMorButtonText.setText(recommendBaseData.getJumpTitle());
                }
                ItemView.applyTextColor(this.mContext, this.mMorButtonText, recommendBaseData.getBackgroundType(), recommendBaseData.getJumpTitleColor());
            }
            // A jump image URL replaces the arrow symbol; without one, the symbol style from the
            // constructor is applied.
            if (!TextUtils.isEmpty(recommendBaseData.getJumpImage())) {
                DownloadOption downloadOption2 = new DownloadOption();
                downloadOption2.setDrawableRes(R.drawable.space_lib_default_icon_bg_light);
                NetImageLoader.displayWithCallback(this.mContext, recommendBaseData.getJumpImage(), this.mMoreButtonView, downloadOption2);
            } else if (this.styleConfig != null) {
                this.mMoreButtonView.setSymbolStyle(this.styleConfig);
            }
            // Night mode runs last, so its title, button and subtitle colours override every
            // colour chosen above.
            if (LibExtendHelper.isContextNightMode(this.mContext)) {
                LibExtendHelper.setViewNightMode(0, this.mContainerView);
                if (this.styleConfig != null) {
                    this.mMoreButtonView.setSymbolStyle(this.styleConfig);
                }
                TextColorHelper.setTextColorFromRes(this.mContext, R.color.space_recommend_label_title_color_dark, this.mTitleView);
                TextColorHelper.setTextColorFromRes(this.mContext, R.color.space_recommend_more_title_color_dark, this.mMorButtonText);
                TextColorHelper.setTextColorFromRes(this.mContext, R.color.space_recommend_sub_title_color_night, this.mSubTitleView);
            }
            // The super call comes only after all children are set, and only for RecommendBaseData
            // items.
            super.onItemEvent(baseItem, i, z, str);
        }
    }

    public RecommendLabelView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RecommendLabelView(Context context, AttributeSet attributeSet, int i) {
        // mContext is used by every later method, and the view's own background is cleared here.
        super(context, attributeSet, i);
        this.mContext = context;
        setBackgroundResource(0);
        // A null context leaves styleConfig unconfigured. Symbol values come partly from the
        // application resources and partly from this context.
        if (context != null) {
            this.styleConfig.setSymbolUnicode(BaseApplication.getInstance().getString(R.string.space_lib_symbol_unicode_next_level));
            this.styleConfig.setFontSize(context.getResources().getDimensionPixelSize(R.dimen.sp16));
            this.styleConfig.setWeight(BaseApplication.getInstance().getResources().getInteger(R.integer.space_lib_symbol_weight_medium));
            this.styleConfig.setLightAlpha(BaseApplication.getInstance().getResources().getInteger(R.integer.space_lib_symbol_light_alpha));
            this.styleConfig.setDarkAlpha(BaseApplication.getInstance().getResources().getInteger(R.integer.space_lib_symbol_dark_alpha));
            this.styleConfig.setLightShade(R.drawable.space_symbols_shade_100_light);
            this.styleConfig.setDarkShade(R.drawable.space_symbols_shade_100_dark);
        }
    }
}
