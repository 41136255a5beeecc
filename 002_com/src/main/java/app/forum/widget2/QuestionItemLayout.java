/*
 * Builds one row of a feedback form. The row holds a title label, a star tip beside it, a hint
 * text and a symbol icon on the right, and a collect tip after the title. The QuestionItemType
 * passed to the constructor fixes the title and hint strings and whether the star tip and collect
 * tip are shown. Nothing changes these later except through getHintText, the only child exposed to
 * callers. Measuring gives the collect tip an exact leftover width and makes the row at least 30dp
 * tall. Layout places each child relative to the title and the right padding, so the order of the
 * layout steps matters.
 */
package app.forum.widget2;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.symbol.SymbolConfig;
import app.symbol.SymbolUtils;
import com.google.android.exoplayer2.k1_2;
import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity;
import com.vivo.space.forum.utils.QuestionItemType;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;
import app.device.SystemInfoUtils;

public final class QuestionItemLayout extends SmartCustomLayout {
    private final SpaceTextView collectTipText;
    private final SpaceTextView hintText;
    private final SpaceSymImageView rightIcon;
    private final SpaceTextView starTipText;
    private final SpaceTextView titleText;

    /**
     * The row's left padding of 16dp is the only padding on the row itself; the right inset comes
     * from the icon's own 16dp right padding.
     */
    public QuestionItemLayout(ForumShareSuggestActivity context, QuestionItemType questionItemType) {
        super(context, null, 0);
        setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2));
        setPadding(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp16), 0, 0, 0);
        SpaceTextView spaceTextView = new SpaceTextView(context);
        spaceTextView.setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2));
        String string = "";
        // A null type and UNSUPPORTED_TYPE both leave the title as the empty string.
        if (questionItemType != null) {
            switch (questionItemType) {
                case QUESTION_FREQUENCY_TYPE:
                    string = getStringRes(com.vivo.space.forum.R.string.space_forum_question_frequency);
                    break;
                case QUESTION_TYPE_TYPE:
                    string = getStringRes(com.vivo.space.forum.R.string.space_forum_question_type);
                    break;
                case UNSUPPORTED_TYPE:
                    break;
                case PRODUCT_NUMBER_TYPE:
                    string = getStringRes(com.vivo.space.forum.R.string.space_forum_product_number);
                    break;
                case SYSTEM_NUMBER_TYPE:
                    string = getStringRes(com.vivo.space.forum.R.string.space_forum_system_version);
                    break;
                case IMEI_TYPE:
                    int i = com.vivo.space.forum.R.string.space_forum_imei_number;
                    // On tablets the SN label replaces the IMEI label; the hint on the IMEI row
                    // follows the same rule.
                    if (SystemInfoUtils.isTabletDevice()) {
                        i = com.vivo.space.forum.R.string.space_forum_sn_number;
                    }
                    string = getStringRes(i);
                    break;
                case LOG_TYPE:
                    string = getStringRes(com.vivo.space.forum.R.string.space_forum_log_number);
                    break;
                case CONTACT_INFORMATION_TYPE:
                    string = getStringRes(com.vivo.space.forum.R.string.space_forum_contact_information);
                    break;
            }
        }
        spaceTextView.setText(string);
        spaceTextView.applyTextStyle();
        spaceTextView.setTextSize(0, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.sp12));
        // The text colour is picked once, from the night-mode state of the activity's
        // configuration at construction time.
        spaceTextView.setTextColor(getColorRes(LibExtendHelper.updateNightMode(context.getResources().getConfiguration()) ? com.vivo.space.lib.R.color.color_73ffffff : com.vivo.space.lib.R.color.color_666666));
        addView(spaceTextView);
        this.titleText = spaceTextView;
        SpaceTextView spaceTextView2 = new SpaceTextView(context);
        DefaultMarginLayoutParams defaultMarginLayoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        // The 2dp bottom margin is used in onLayout to raise the star above the title's top.
        defaultMarginLayoutParams.setMargins(0, 0, 0, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp2));
        spaceTextView2.setLayoutParams(defaultMarginLayoutParams);
        // The star is VISIBLE only for the frequency, type, product number, system number, IMEI
        // and unsupported types. It is GONE for LOG_TYPE, CONTACT_INFORMATION_TYPE and a null
        // type.
        spaceTextView2.setVisibility(QuestionItemType.QUESTION_FREQUENCY_TYPE != questionItemType && QuestionItemType.QUESTION_TYPE_TYPE != questionItemType && QuestionItemType.PRODUCT_NUMBER_TYPE != questionItemType && QuestionItemType.SYSTEM_NUMBER_TYPE != questionItemType && QuestionItemType.IMEI_TYPE != questionItemType && QuestionItemType.UNSUPPORTED_TYPE != questionItemType ? 8 : 0);
        spaceTextView2.setText(getStringRes(com.vivo.space.forum.R.string.space_forum_feedback_post_star));
        spaceTextView2.setTextSize(0, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.sp12));
        spaceTextView2.applyTextStyle();
        spaceTextView2.setTextColor(getColorRes(com.vivo.space.lib.R.color.color_f55353));
        addView(spaceTextView2);
        this.starTipText = spaceTextView2;
        SpaceTextView spaceTextView3 = new SpaceTextView(context);
        DefaultMarginLayoutParams defaultMarginLayoutParams2 = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        defaultMarginLayoutParams2.setMargins(0, 0, 0, 0);
        spaceTextView3.setLayoutParams(defaultMarginLayoutParams2);
        // Frequency and type rows prompt the user to choose, IMEI rows prompt to fetch the IMEI or
        // SN, and the log and contact rows get their own hints. Any other type, including null,
        // gets an empty hint.
        spaceTextView3.setHint((QuestionItemType.QUESTION_FREQUENCY_TYPE == questionItemType || QuestionItemType.QUESTION_TYPE_TYPE == questionItemType) ? getStringRes(com.vivo.space.forum.R.string.space_forum_please_chose) : QuestionItemType.IMEI_TYPE == questionItemType ? getStringRes(SystemInfoUtils.isTabletDevice() ? com.vivo.space.forum.R.string.space_forum_click_get_sn : com.vivo.space.forum.R.string.space_forum_click_get_imei) : QuestionItemType.LOG_TYPE == questionItemType ? getStringRes(com.vivo.space.forum.R.string.space_forum_question_post_get_log) : QuestionItemType.CONTACT_INFORMATION_TYPE == questionItemType ? getStringRes(com.vivo.space.forum.R.string.space_forum_please_exit) : "");
        // The value 5 is Gravity.RIGHT, so short hints hug the icon side. Longer ones stop at
        // 140dp wide and end in an ellipsis on a single line.
        spaceTextView3.setGravity(5);
        spaceTextView3.setTextSize(0, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.sp12));
        spaceTextView3.applyTextStyle();
        spaceTextView3.setTextColor(getColorRes(LibExtendHelper.updateNightMode(context.getResources().getConfiguration()) ? com.vivo.space.lib.R.color.color_b2b2b2 : com.vivo.space.lib.R.color.color_999999));
        spaceTextView3.setHintTextColor(getColorRes(LibExtendHelper.updateNightMode(context.getResources().getConfiguration()) ? com.vivo.space.lib.R.color.color_b2b2b2 : com.vivo.space.lib.R.color.color_999999));
        spaceTextView3.setMaxWidth(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp140));
        spaceTextView3.setSingleLine(true);
        spaceTextView3.setEllipsize(TextUtils.TruncateAt.END);
        addView(spaceTextView3);
        this.hintText = spaceTextView3;
        SpaceSymImageView spaceSymImageView = new SpaceSymImageView(context, null);
        DefaultMarginLayoutParams defaultMarginLayoutParams3 = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        // The 8dp left padding is added only when the symbol glyph exists; the 16dp right padding
        // always applies and forms the row's right edge inset.
        spaceSymImageView.setPadding(SymbolUtils.isSymbolExist(getStringRes(com.vivo.space.lib.R.string.space_lib_sym_code_103528)) ? getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp8) : 0, 0, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp16), 0);
        spaceSymImageView.setLayoutParams(defaultMarginLayoutParams3);
        LibExtendHelper.setViewNightMode(0, spaceSymImageView);
        SymbolConfig symbolConfig = new SymbolConfig();
        symbolConfig.setSymbolUnicode(getStringRes(com.vivo.space.lib.R.string.space_lib_sym_code_103528));
        Resources resources = k1_2.a(androidx.collection.c_2.a(symbolConfig, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.sp15)),
                com.vivo.space.lib.R.integer.space_lib_sym_weight_500, symbolConfig);
        // The light alpha comes from the Resources returned by the call above, while the dark
        // alpha is read from the application's resources.
        symbolConfig.setLightAlpha(resources.getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_40));
        symbolConfig.setDarkAlpha(BaseApplication.getInstance().getResources().getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_40));
        symbolConfig.setLightShade(com.vivo.space.forum.R.drawable.space_forum_send_post_right_icon);
        symbolConfig.setDarkShade(com.vivo.space.forum.R.drawable.space_forum_send_post_right_icon_dark);
        spaceSymImageView.setSymbolStyle(symbolConfig);
        // The icon is kept out of focus traversal.
        spaceSymImageView.setFocusable(false);
        addView(spaceSymImageView);
        this.rightIcon = spaceSymImageView;
        SpaceTextView spaceTextView4 = new SpaceTextView(context);
        DefaultMarginLayoutParams defaultMarginLayoutParams4 = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        defaultMarginLayoutParams4.setMargins(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp2), 0, 0, 0);
        spaceTextView4.setLayoutParams(defaultMarginLayoutParams4);
        spaceTextView4.setText(getStringRes(com.vivo.space.forum.R.string.space_forum_collect_new_tip));
        spaceTextView4.setTextSize(0, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.sp12));
        spaceTextView4.applyTextStyle();
        LibExtendHelper.updateNightMode(context.getResources().getConfiguration());
        spaceTextView4.setTextColor(getColorRes(com.vivo.space.lib.R.color.color_999999));
        // The collect tip is VISIBLE only for the IMEI and contact-information rows.
        spaceTextView4.setVisibility(QuestionItemType.IMEI_TYPE == questionItemType || QuestionItemType.CONTACT_INFORMATION_TYPE == questionItemType ? 0 : 8);
        addView(spaceTextView4);
        this.collectTipText = spaceTextView4;
    }

    @Override
    protected final void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        SpaceTextView spaceTextView = this.titleText;
        measureChildIfVisible(spaceTextView);
        measureChildIfVisible(this.starTipText);
        SpaceTextView spaceTextView2 = this.hintText;
        measureChildIfVisible(spaceTextView2);
        SpaceSymImageView spaceSymImageView = this.rightIcon;
        measureChildIfVisible(spaceSymImageView);
        // The collect tip takes the width left over by the hint text and the right icon
        int measuredWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - SmartCustomLayout.getChildOuterWidth(spaceTextView2) - SmartCustomLayout.getChildOuterWidth(spaceSymImageView);
        SpaceTextView spaceTextView3 = this.collectTipText;
        ViewGroup.LayoutParams layoutParams = spaceTextView3.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        // The collect tip is measured even when GONE, with an EXACTLY width reduced by its right
        // margin, which is 0 here. For example, 1080 px width minus 48 px left padding, a 300 px
        // hint and a 117 px icon gives 615 px.
        spaceTextView3.measure(View.MeasureSpec.makeMeasureSpec(measuredWidth - (marginLayoutParams != null ? marginLayoutParams.rightMargin : 0), 1073741824), SmartCustomLayout.measureChildHeightSpec(spaceTextView3, this));
        // The height is the larger of the padded title height and 30dp. For example, at 3x density
        // a 48 px title gives 90 px, while a 120 px title gives 120 px.
        setMeasuredDimension(getMeasuredWidth(), Math.max(getPaddingBottom() + getPaddingTop() + SmartCustomLayout.getChildOuterHeight(spaceTextView), getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp30)));
    }

    public final SpaceTextView getHintText() {
        return this.hintText;
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        SpaceTextView spaceTextView = this.titleText;
        // The title is laid out first, because the star and the collect tip read its right and top
        // edges.
        SmartCustomLayout.layoutChildAt(this, spaceTextView, getPaddingLeft(), SmartCustomLayout.getVerticalCenterOffset(spaceTextView, this));
        SpaceTextView spaceTextView2 = this.starTipText;
        ViewGroup.LayoutParams starLayoutParams = spaceTextView2.getLayoutParams();
        ViewGroup.MarginLayoutParams starMarginParams = starLayoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) starLayoutParams : null;
        // The star starts at the title's right edge and sits one bottom margin (2dp) above the
        // title's top, so it rides high beside the label.
        SmartCustomLayout.layoutChildAt(this, spaceTextView2, spaceTextView.getRight(), spaceTextView.getTop() - (starMarginParams != null ? starMarginParams.bottomMargin : 0));
        SpaceSymImageView spaceSymImageView = this.rightIcon;
        // The icon is laid out before the hint, because the hint's offset uses the icon's measured
        // width.
        layoutChild(spaceSymImageView, getPaddingRight(), SmartCustomLayout.getVerticalCenterOffset(spaceSymImageView, this), true);
        SpaceTextView spaceTextView3 = this.hintText;
        ViewGroup.LayoutParams hintLayoutParams = spaceTextView3.getLayoutParams();
        ViewGroup.MarginLayoutParams hintMarginParams = hintLayoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) hintLayoutParams : null;
        // The hint's offset is the right padding plus the icon's measured width plus the hint's
        // right margin, which places the hint beside the icon instead of on top of it.
        layoutChild(spaceTextView3, getPaddingRight() + spaceSymImageView.getMeasuredWidth() + (hintMarginParams != null ? hintMarginParams.rightMargin : 0), SmartCustomLayout.getVerticalCenterOffset(spaceTextView3, this), true);
        SpaceTextView spaceTextView4 = this.collectTipText;
        // The tip is centred against the title's outer height and clamped at 0. For example, a 48
        // px title at top 24 with a 36 px tip gives a top of (48 − 36) / 2 + 24 = 30.
        int tipTop = Math.max((SmartCustomLayout.getChildOuterHeight(spaceTextView) - SmartCustomLayout.getVisibleChildOuterHeight(spaceTextView4)) / 2 + spaceTextView.getTop(), 0);
        // The tip starts after the title and the star tip's outer width, so it follows the star on
        // rows that show one.
        int tipLeft = spaceTextView.getRight() + SmartCustomLayout.getVisibleChildOuterWidth(spaceTextView2);
        ViewGroup.LayoutParams tipLayoutParams = spaceTextView4.getLayoutParams();
        ViewGroup.MarginLayoutParams tipMarginParams = tipLayoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) tipLayoutParams : null;
        SmartCustomLayout.layoutChildAt(this, spaceTextView4, tipLeft + (tipMarginParams != null ? tipMarginParams.leftMargin : 0), tipTop);
    }
}
