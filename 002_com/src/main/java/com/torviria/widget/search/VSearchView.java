/*
 * A search bar that has a normal state and a search state, drawn either by its own child views or
 * by a system SearchView chosen once in the constructor. In the custom path, switchToSearch and
 * switchToNormal2 run cached ValueAnimators. These animators shrink or restore the content width,
 * fade the cancel button, move the two underline endpoints that onDraw paints, and dim or fade the
 * result list or its background view. The animators' start and end listeners call the onSwitchTo*
 * hooks, which toggle visibility, accessibility, RelativeLayout rules, mIsSearchMode and the
 * OnSearchStateListener callbacks. The switching flag and isAnimating together keep a second
 * switch from starting while one is in flight. Most public setters forward to the system
 * SearchView when it is in use and otherwise change the custom children.
 */
package com.torviria.widget.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VFontSizeLimitUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.resmap.bridge.ContextBridge;
import com.vivo.common.animation.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceVSearchView;

import java.lang.reflect.Method;

/**
 * 搜索框：在普通状态与搜索状态之间切换，旧版本系统上退回到系统 SearchView。
 */
public class VSearchView extends RelativeLayout implements VThemeIconUtils.ISystemColorRom14 {
    /**
     * EXPAND drives the width, underline, cancel-button and search-background animators; SLIDE
     * drives the top-view slide and list padding; FADE drives the list, top-view and result-list
     * fades.
     */
    private static final PathInterpolator EXPAND_INTERPOLATOR = new PathInterpolator(0.28f, 0.4f, 0.2f, 1f);
    private static final PathInterpolator SLIDE_INTERPOLATOR = new PathInterpolator(0.2f, 0.15f, 0.0f, 1f);
    private static final PathInterpolator FADE_INTERPOLATOR = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);

    /**
     * Default colour of the last cursor tint; tintCursor skips retinting when the requested
     * default colour equals it.
     */
    private int lastCursorColor;
    private FrameLayout mTopView;
    private View mSearchBackgroundView;
    /**
     * Blur alpha read from this view's material-blur tag when a switch starts; a zero value sets
     * mNeedResetBlurAlpha so the collapse can clear that flag again.
     */
    private float mTopBlurAlpha;
    private boolean mNeedResetBlurAlpha;
    private float mViewWidth;
    /**
     * Y of the bottom divider line, kept at view height minus divider height by onLayout.
     */
    private float mLineY;
    private float mLineStartX;
    /**
     * Y of both underlines, 5dp below the content's bottom, recomputed only when onLayout sees a
     * bounds change or mNeedLayoutUpdate.
     */
    private float mLineCenterY;

    /**
     * Full content width captured just before expanding; updateContentWidth subtracts a fraction
     * of mSwitchOffset from it, so it must be read while the content still has its normal width.
     */
    int mSearchContentWidth;
    /**
     * Far edge of the content (right in LTR, left in RTL) from the last layout; the left underline
     * ends here in search mode.
     */
    float mContentEndX;
    /**
     * Inner edge of the end padding, where both underlines meet in normal mode and where the right
     * underline always ends.
     */
    private float mContentRightX;
    /**
     * Each animator is built once by its getter and reused on every later switch, so listeners and
     * values captured at creation stay in force for the life of the view.
     */
    private ValueAnimator mCollapseAnimator;
    private ValueAnimator mRightLineCollapseAnimator;
    private ValueAnimator mCancelFadeOutAnimator;
    private ValueAnimator mLeftLineCollapseAnimator;
    private ValueAnimator mListFadeOutAnimator;
    private ValueAnimator mExpandAnimator;
    private ValueAnimator mRightLineExpandAnimator;
    private ValueAnimator mCancelFadeInAnimator;
    private ValueAnimator mLeftLineExpandAnimator;
    private ValueAnimator mListFadeInAnimator;
    private ValueAnimator mTopSlideInAnimator;
    private ValueAnimator mTopFadeInAnimator;
    private ValueAnimator mPaddingExpandAnimator;
    private ValueAnimator mTopSlideOutAnimator;
    private ValueAnimator mTopFadeOutAnimator;
    private ValueAnimator mPaddingCollapseAnimator;
    private ValueAnimator mSearchStartAnimator;
    private ValueAnimator mSearchEndAnimator;

    /**
     * True from the moment a switch into search begins until switchToNormal2 starts the way back;
     * taps and long presses use it to decide whether to enter search or leave it.
     */
    private boolean mIsSwitching = false;
    /**
     * Distance the content shrinks by in search mode: measured cancel width plus the cancel
     * button's start margin.
     */
    int mSwitchOffset;
    /**
     * Start edge of the cancel button computed in onLayout; the right underline starts here in
     * search mode.
     */
    float mCancelButtonX;
    private Drawable mFirstIconDrawable;
    private Drawable mSecondIconDrawable;
    private View.OnClickListener mCancelClickListener;
    /**
     * Replaced in the custom path by the measured width of the cancel button; the constructor and
     * setSearchTextSize also pin the button's layout width to it.
     */
    int mCancelWidth = 100;
    /**
     * Animated end of the left underline, moving between mContentRightX in normal mode and
     * mContentEndX in search mode.
     */
    float mLeftLineEndX;
    /**
     * Animated start of the right underline, moving between mContentRightX in normal mode and
     * mCancelButtonX in search mode.
     */
    float mRightLineStartX;
    /**
     * Background given to the result list when text is typed and there is no separate background
     * view; a ColorDrawable is applied as a plain colour.
     */
    Drawable mSearchResultBackground = null;
    OnSearchStateListener mSearchListener;
    int mRightButtonMarginStart;
    /**
     * True selects the animated switch paths; false makes both switch methods use
     * switchSearchModeWithoutAnimation.
     */
    private boolean mEnableAnimation = true;
    /**
     * Set only around the programmatic clear in switchToNormal2, so the watcher does not toggle
     * the clear icon, restyle the list or notify the listener for that change.
     */
    private boolean mIgnoreTextChange = false;
    /**
     * Alpha byte (0 to 255) of the black dim painted behind the results: 35 in day mode and 220 in
     * night mode, also rescaled frame by frame during the expand.
     */
    private int mBackgroundAlpha = 35;
    RecyclerView mSearchList;
    /**
     * Optional view that is hidden once search mode is reached and shown again as collapsing
     * starts.
     */
    private View mLeaveView;
    /**
     * Set by onSwitchToSearchEnd and cleared by onSwitchToNormalEnd; it makes the back key act as
     * the cancel button and picks the underline positions in onLayout.
     */
    boolean mIsSearchMode = false;
    /**
     * Forces onLayout to reset the underline endpoints on the next pass even if the bounds did not
     * change, for example after the cancel text size changes the button width.
     */
    private boolean mNeedLayoutUpdate;
    private Drawable mClearIconDrawable;

    private int mDividerColor;
    private float mDividerHeight;
    private int mDividerColorRes;
    private Paint mDividerPaint;
    private Paint mLinePaint;
    private int mSearchContentLineColor;
    private int mRightButtonLineColor;
    /**
     * Line colours as first configured, so setViewDefaultColor and setSystemColorRom13AndLess can
     * restore them after a system palette was applied.
     */
    private int mDefaultSearchLineColor;
    private int mDefaultRightLineColor;
    private boolean mFollowSystemColor;
    /**
     * Start margin for the optional first and second icons; it must be read before setFirstIcon
     * and setSecondIcon build their views.
     */
    private int mIconMarginStart;

    /**
     * COMPAT_TO_ROM11 兼容之前的系统搜索样式
     */
    public static int COMPAT_AUTO = -1;
    /**
     * Values of the searchCompatType attribute: AUTO decides by merged ROM version, LATEST always
     * uses the custom view, and TO_ROM11 uses the system view when the current ROM version parses
     * below 14.
     */
    public static int COMPAT_LATEST = 10;
    public static int COMPAT_TO_ROM11 = 20;

    private int mCompatTypeDefault = COMPAT_AUTO;

    /**
     * Fixed in the constructor; when true only mSystemSearchView exists and the custom child
     * fields stay null, so every custom-path method must check it first.
     */
    private boolean mUseSystemSearchView = false;
    private SearchView mSystemSearchView;

    private ImageView mSearchIndicatorView;
    private Drawable mSearchIndicatorDrawable;
    private ImageView mClearView;

    ContextBridge mContextBridge;
    boolean mIsGlobalTheme = false;
    private int mUiMode;

    int mBackgroundColorRes;
    /**
     * Instance initializers run after super(context, attrs) returns, so getContext() is already
     * available here, before the constructor body.
     */
    boolean mBlurEnabled = VBlurUtils.getGlobalBlurEnabled(getContext()) && VBlurUtils.getGlobalViewBlurEnabled();
    /**
     * Set by enableTopView; setTopView ignores its argument until this is true, and
     * switchToNormal2 collapses with the top-view animators while it is true.
     */
    private boolean mTopViewEnabledFlag = false;
    /**
     * Orientation seen last; onConfigurationChanged redoes the padding only when it differs.
     */
    private int mOrientation;
    boolean mFocusPosted = false;

    private boolean mIsCardStyle = false;
    SearchContentLayout mSearchContentLayout;
    EditText mSearchEditText;
    Button mCancelButton;
    private ImageView mFirstIconView;
    private ImageView mSecondIconView;

    /**
     * Reads the VSearchView styleable, decides between the system SearchView and the custom views,
     * and in the custom case builds the content row: indicator, edit text, clear icon and optional
     * first and second icons. It then adds the cancel button, the paints, the padding, the
     * accessibility setup and blur.
     */
    public VSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        VDeviceUtils.isPad();
        mFollowSystemColor = VThemeIconUtils.getFollowSystemColor();
        VThemeIconUtils.getFollowSystemFillet();
        mContextBridge = ResMapManager.byRomVer(context);

        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "5.1.1.2");

        TypedArray a = ResMapManager.obtainTypedArray(
                mContextBridge, attrs, R.styleable.VSearchView, R.attr.searchViewStyle, R.style.VSearchView_Widget);

        // Without the attribute the default COMPAT_AUTO is kept.
        if (a.hasValue(R.styleable.VSearchView_searchCompatType)) {
            mCompatTypeDefault = a.getInt(R.styleable.VSearchView_searchCompatType, COMPAT_AUTO);
        }
        int compatType = mCompatTypeDefault;
        boolean useSystemSearchView;
        // Any value other than LATEST or TO_ROM11 is treated as AUTO; for example an absent
        // attribute with a merged ROM version of 13.0 gives the system SearchView, and 14.0 gives
        // the custom one.
        if (compatType != COMPAT_TO_ROM11 && compatType != COMPAT_LATEST) {
            if (VRomVersionUtils.getMergedRomVersion(mContextBridge) < 14.0f) {
                VLogUtils.d("VSearchView", "compat to mergedRom");
                useSystemSearchView = true;
            } else {
                useSystemSearchView = false;
            }
        } else if (compatType == COMPAT_LATEST) {
            VLogUtils.d("VSearchView", "user set COMPAT_LATEST");
            useSystemSearchView = false;
        } else if (VRomVersionUtils.parseRomVersion(VRomVersionUtils.getCurrentRomVersion()) < 14.0f) {
            VLogUtils.d("VSearchView", "user set COMPAT_TO_ROM11");
            useSystemSearchView = true;
        } else {
            useSystemSearchView = false;
        }
        mUseSystemSearchView = useSystemSearchView;

        // The typed array is recycled at once because the system path reads nothing more from it;
        // the custom branch recycles it only after its last read.
        if (mUseSystemSearchView) {
            VLogUtils.d("VSearchView", "show System Search_vsearchview_5.1.1.2");
            a.recycle();
            mSystemSearchView = new SearchView(context);
            addView(mSystemSearchView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            VLogUtils.d("VSearchView", "show VSearchView_vsearchview_5.1.1.2");
            int paddingEnd;
            int paddingStart;
            int searchContentMinHeight;

            mIsGlobalTheme = VGlobalThemeUtils.isApplyGlobalTheme(mContextBridge);
            // Card style needs both the attribute and a merged ROM version of at least 15; it only
            // selects the background colour resource.
            if (a.hasValue(R.styleable.VSearchView_vIsCardStyle)) {
                mIsCardStyle = a.getBoolean(R.styleable.VSearchView_vIsCardStyle, false);
                mIsCardStyle = mIsCardStyle && VRomVersionUtils.getMergedRomVersion(mContextBridge) >= 15f;
            }

            mBackgroundColorRes = (mIsCardStyle ?
                    R.color.torviria_vsearchview_bg_card_style_color_rom13_0 :
                    R.color.torviria_vsearchview_bg_color_rom13_0);
            paddingStart = a.getDimensionPixelOffset(R.styleable.VSearchView_android_paddingStart, 0);
            paddingEnd = a.getDimensionPixelOffset(R.styleable.VSearchView_android_paddingEnd, 0);
            // Padding from attributes; updatePadding later replaces start and end with dimension
            // resources unless the activity is in multi-window mode.
            setPaddingRelative(
                    paddingStart,
                    a.getDimensionPixelOffset(R.styleable.VSearchView_android_paddingTop, 0),
                    paddingEnd,
                    a.getDimensionPixelOffset(R.styleable.VSearchView_android_paddingBottom, 0));

            mSearchContentLayout = new SearchContentLayout(mContextBridge);
            searchContentMinHeight = a.getDimensionPixelOffset(R.styleable.VSearchView_searchContentMinHeight, 0);
            mSearchContentLayout.setMinimumHeight(searchContentMinHeight);
            mSearchContentLayout.setId(R.id.vigour_search_content);
            if (mIsGlobalTheme) {
                mSearchContentLayout.setBackground(VResUtils.getDrawable(mContextBridge, VGlobalThemeUtils.getGlobalIdentifier(mContextBridge, "vigour_list_search_bg_normal_light", "drawable", "vivo")));
            }
            // Aligned to both parent edges so it spans the bar in normal mode;
            // onSwitchToSearchStart removes the end alignment so the animated width can take
            // effect.
            LayoutParams searchContentParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            searchContentParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            searchContentParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            addView(mSearchContentLayout, searchContentParams);

            mSearchIndicatorView = new ImageView(mContextBridge);
            mSearchIndicatorView.setId(R.id.vigour_search_indicator_image);
            // mClickListener is already set here although declared further down, because all field
            // initializers run before the constructor body.
            mSearchIndicatorView.setOnClickListener(mClickListener);
            mSearchIndicatorView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO); /* VSearchEditText 做 import, 此View 排除 */
            mSearchIndicatorDrawable = mIsGlobalTheme ? VResUtils.getDrawable(mContextBridge, VGlobalThemeUtils.getGlobalIdentifier(mContextBridge, "vigour_list_search_icon_light", "drawable", "vivo")) : a.getDrawable(R.styleable.VSearchView_searchIndicatorIcon);
            if (mUseSystemSearchView) {
                mSystemSearchView.setFindMarkImage(mSearchIndicatorDrawable);
            } else {
                mSearchIndicatorView.setImageDrawable(mSearchIndicatorDrawable);
            }

            LinearLayout.LayoutParams indicatorParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            indicatorParam.gravity = Gravity.CENTER_VERTICAL;
            indicatorParam.setMarginEnd(a.getDimensionPixelOffset(R.styleable.VSearchView_searchIconMarginEnd, 0));
            VViewUtils.setClickAnimByTouchListener(mSearchIndicatorView);
            mSearchContentLayout.addView(mSearchIndicatorView, indicatorParam);

            mSearchEditText = new EditText(mContextBridge, null, R.attr.searchViewEditStyle);
            mSearchEditText.setId(R.id.vigour_search_edit);
            // Input is capped at 255 characters, and state saving is turned off so a restored
            // instance does not bring back old text.
            mSearchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
            mSearchEditText.setSaveEnabled(false);
            mSearchEditText.addTextChangedListener(mTextWatcher);
            // Marks the watcher as attached so onAttachedToWindow does not add it a second time.
            mTextWatcherDetached = false;
            mSearchEditText.setOnClickListener(mClickListener);
            mSearchEditText.setOnLongClickListener(mLongClickListener);
            if (mIsGlobalTheme) {
                int pulloverHintTextColorLightId = VGlobalThemeUtils.getGlobalIdentifier(mContextBridge, "edittext_hint_color_light", "color", "vivo");
                mSearchEditText.setHintTextColor(VResUtils.getColor(mContextBridge, pulloverHintTextColorLightId));
                // The cursor colour list kept here is what setViewDefaultColor restores; without a
                // global theme it follows the theme main colour.
                int pulloverPaintHandleColorLightId = VGlobalThemeUtils.getGlobalIdentifier(mContextBridge, R.color.torviria_vsearchview_text_cursor_color_rom13_0, mIsGlobalTheme, "title_btn_text_defualt_normal_light");
                int handlerColor = VResUtils.getColor(mContextBridge, pulloverPaintHandleColorLightId);
                mCursorColorList = ColorStateList.valueOf(handlerColor);
            } else {
                mCursorColorList = ColorStateList.valueOf(VThemeIconUtils.getThemeMainColor(mContextBridge));
            }
            mSearchEditText.setOnEditorActionListener(new VSearchViewEditorActionListener(this));
            // Zero width with weight 1 makes the edit text fill whatever the indicator, clear and
            // optional icons leave free.
            LinearLayout.LayoutParams editTextParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            editTextParam.weight = 1.0f;
            editTextParam.gravity = Gravity.CENTER_VERTICAL;
            mSearchContentLayout.addView(mSearchEditText, editTextParam);
            VViewUtils.setVisibility(null, View.GONE);

            mClearView = new ImageView(mContextBridge);
            mClearView.setId(R.id.vigour_search_clear_image);
            Drawable clearIcon = mIsGlobalTheme ? VResUtils.getDrawable(mContextBridge, VGlobalThemeUtils.getGlobalIdentifier(mContextBridge, "vigour_btn_list_search_delete_light", "drawable", "vivo")) : a.getDrawable(R.styleable.VSearchView_clearIcon);
            setClearIcon(clearIcon);
            mClearView.setOnClickListener(mClickListener);
            mClearView.setVisibility(View.GONE);
            mClearView.setContentDescription(mContextBridge.getString(R.string.torviria_vsearchview_accessibility_empty_rom13_0));
            LinearLayout.LayoutParams clearParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            clearParam.gravity = Gravity.CENTER_VERTICAL;
            VViewUtils.setClickAnimByTouchListener(mClearView);
            mSearchContentLayout.addView(mClearView, clearParam);

            // Starts hidden; onSwitchToSearchStart shows it and onSwitchToNormalEnd hides it
            // again.
            mCancelButton = new Button(mContextBridge, null, R.attr.searchViewRightButtonStyle);
            mCancelButton.setId(R.id.vigour_search_right_btn);
            VTextWeightUtils.setTextWeight70(mCancelButton);
            mCancelButton.setText(android.R.string.cancel);
            if (mIsGlobalTheme) {
                int rightButtonTextColorLightId = VGlobalThemeUtils.getGlobalIdentifier(mContextBridge, "vigour_title_btn_text_internet_dark", "color", "vivo");
                int stateListRightButtonTextColorLightId = VResUtils.getColor(mContextBridge, rightButtonTextColorLightId);
                mCancelButton.setTextColor(stateListRightButtonTextColorLightId);
            }

            mCancelButton.setOnClickListener(mClickListener);
            VViewUtils.setClickAnimByTouchListener(mCancelButton);
            mCancelButton.setVisibility(View.GONE);
            mRightButtonMarginStart = a.getDimensionPixelOffset(R.styleable.VSearchView_rightButtonMarginStart, 0);
            // The button is measured before it is added so mCancelWidth is known for the first
            // switch; the layout params set by the measurement are replaced by addView below.
            mCancelWidth = measureCancelWidth();
            // Vertically bounded by the content's top and bottom and pinned to the parent end, so
            // it sits beside the shrunken content in search mode.
            LayoutParams rightButtonParam = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rightButtonParam.addRule(RelativeLayout.CENTER_VERTICAL);
            rightButtonParam.addRule(RelativeLayout.ALIGN_TOP, R.id.vigour_search_content);
            rightButtonParam.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.vigour_search_content);
            rightButtonParam.addRule(RelativeLayout.ALIGN_PARENT_END);
            rightButtonParam.setMarginStart(mRightButtonMarginStart);
            addView(mCancelButton, rightButtonParam);

            // Divider colour resource is kept so onConfigurationChanged can reload it for the new
            // night mode.
            mDividerColorRes = VGlobalThemeUtils.getGlobalIdentifier(mContextBridge, R.color.torviria_vsearchview_divider_color_rom13_0, mIsGlobalTheme, "vigour_tmbsel_text_color_light", "color", "vivo");
            mDividerColor = VResUtils.getColor(mContextBridge, mDividerColorRes);
            if (VDeviceUtils.isPad()) {
                mDividerHeight = VResUtils.getDimensionPixelSize(mContextBridge, R.dimen.torviria_search_divider_height_pad_rom15_0);
            } else {
                mDividerHeight = VResUtils.getDimensionPixelSize(mContextBridge, R.dimen.torviria_search_divider_height_rom13_0);
            }
            // The divider colour starts from VViewUtils.colorReplaceAlpha with 0.0f;
            // onConfigurationChanged reapplies the colour with the paint's current alpha.
            mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mDividerPaint.setStrokeWidth(mDividerHeight);
            mDividerPaint.setStyle(Paint.Style.FILL);
            mDividerPaint.setColor(VViewUtils.colorReplaceAlpha(mDividerColor, 0.0f));
            mDividerPaint.setAntiAlias(false);

            mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mLinePaint.setStrokeWidth(mContextBridge.getResources().getDimensionPixelOffset(R.dimen.torviria_search_line_stroke_width_rom13_0));
            mLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);

            // Under a global theme, a line colour equal to either exact value is replaced by 0, a
            // fully transparent colour, so that line is not visible.
            if (mIsGlobalTheme) {
                mSearchContentLineColor = VResUtils.getColor(mContextBridge, R.color.torviria_vsearchview_search_content_line_rom14_0);
                mRightButtonLineColor = VResUtils.getColor(mContextBridge, R.color.torviria_vsearchview_right_button_line_rom14_0);

                if (mSearchContentLineColor == Color.parseColor("#0D000000")) {
                    mSearchContentLineColor = 0;
                }

                if (mRightButtonLineColor == Color.parseColor("#505050")) {
                    mRightButtonLineColor = 0;
                }
            } else {
                mSearchContentLineColor = a.getColor(R.styleable.VSearchView_searchContentLineColor, 0);
                mRightButtonLineColor = a.getColor(R.styleable.VSearchView_rightButtonLineColor, 0);
            }
            // Snapshot of the resolved line colours before any system palette changes them.
            mDefaultSearchLineColor = mSearchContentLineColor;
            mDefaultRightLineColor = mRightButtonLineColor;

            if (a.hasValue(R.styleable.VSearchView_searchIconMarginEnd)) {
                mIconMarginStart = a.getDimensionPixelOffset(R.styleable.VSearchView_searchIconMarginEnd, 0);
            }

            if (a.hasValue(R.styleable.VSearchView_searchFirstIcon)) {
                setFirstIcon(a.getDrawable(R.styleable.VSearchView_searchFirstIcon));
            }

            if (a.hasValue(R.styleable.VSearchView_searchSecondIcon)) {
                setSecondIcon(a.getDrawable(R.styleable.VSearchView_searchSecondIcon));
            }

            // Loaded through the raw context, not the bridge; a global theme replaces it just
            // below.
            mSearchResultBackground = VResUtils.getDrawable(context, a.getResourceId(R.styleable.VSearchView_searchResultBg, -1));

            if (mIsGlobalTheme) {
                setBackgroundColor(VResUtils.getColor(mContextBridge, VGlobalThemeUtils.getGlobalIdentifier(mContextBridge, "vivo_window_statusbar_bg_color", "color", "vivo")));
                mSearchResultBackground = VResUtils.getDrawable(mContextBridge, VGlobalThemeUtils.getGlobalIdentifier(mContextBridge, "vigour_window_settting_background_light", "drawable", "vivo"));
            }

            // Falls back to the library's minimum-height dimension when the attribute is absent.
            setMinimumHeight(a.getDimensionPixelOffset(R.styleable.VSearchView_android_minHeight, VResUtils.getDimensionPixelSize(mContextBridge, R.dimen.torviria_search_view_min_height_rom13_0)));

            a.getResourceId(R.styleable.VSearchView_searchIndicatorIcon, 0);
            a.getResourceId(R.styleable.VSearchView_clearIcon, 0);
            a.getResourceId(R.styleable.VSearchView_searchContentLineColor, 0);
            a.getResourceId(R.styleable.VSearchView_rightButtonLineColor, 0);
            TypedArray a1 = mContextBridge.obtainStyledAttributes(attrs, R.styleable.VSearchView, R.attr.searchViewEditStyle, 0);
            a1.getResourceId(R.styleable.VSearchView_android_textColorHint, 0);
            a1.getResourceId(R.styleable.VSearchView_android_textColor, 0);
            a1.recycle();
            TypedArray at = mContextBridge.obtainStyledAttributes(attrs, R.styleable.VSearchView, R.attr.searchViewRightButtonStyle, 0);
            at.getResourceId(R.styleable.VSearchView_android_textColor, 0);
            at.recycle();
            // Last read from this typed array must come before this line.
            a.recycle();
            // Night mode starts with the darker 220 dim; otherwise the default of 35 stays.
            if ((mContextBridge.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                mBackgroundAlpha = 220;
            }

            setWillNotDraw(false);

            // Night bits and orientation are stored so onConfigurationChanged can react only to
            // real changes.
            Configuration mConfig = mContextBridge.getResources().getConfiguration();
            mUiMode = mConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
            mOrientation = mConfig.orientation;

            // Applies orientation-dependent padding over the attribute padding set above.
            updatePadding();

            if (!mUseSystemSearchView) {
                // Font sizes may be limited here, which can change the cancel text width, so the
                // button is measured again and its layout width pinned to the new value.
                VFontSizeLimitUtils.resetFontsizeIfneeded(mContextBridge, mSearchEditText, 6);
                VFontSizeLimitUtils.resetFontsizeIfneeded(mContextBridge, mCancelButton, 6);
                mCancelWidth = measureCancelWidth();
                mCancelButton.getLayoutParams().width = mCancelWidth;
                mCancelButton.requestLayout();
            }

            // In normal mode the content row is the single accessibility node and the edit text is
            // hidden from it; onSwitchToSearchEnd swaps this and onSwitchToNormalEnd swaps it
            // back.
            mSearchContentLayout.setFocusable(true);
            mSearchContentLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            mSearchEditText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            ViewCompat.setAccessibilityDelegate(mSearchContentLayout, new VSearchViewAccessibilityDelegate(this));

            // Stores the blur flag and hands this view to VBlurUtils with the global-theme state.
            applyBlurEffect(this, mBlurEnabled);
            VViewUtils.setOnClickListener(this, new NoOpClickListener());
        }
    }

    /**
     * Builds the first icon view only once, hidden and clickable, with mIconMarginStart as its
     * start margin; the drawable is applied only in the custom path and when non-null.
     */
    private void setFirstIcon(Drawable drawable) {
        if (mFirstIconView == null) {
            mFirstIconView = new ImageView(mContextBridge);
            mFirstIconView.setId(R.id.vigour_search_first_image);
            if (drawable != null && !mUseSystemSearchView) {
                mFirstIconDrawable = drawable;
                setFirstIcon(drawable);
                mFirstIconView.setImageDrawable(mFirstIconDrawable);
            }
            mFirstIconView.setOnClickListener(mClickListener);
            mFirstIconView.setVisibility(View.GONE);
            LinearLayout.LayoutParams filterParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            filterParam.setMarginStart(mIconMarginStart);
            filterParam.gravity = Gravity.CENTER_VERTICAL;
            VViewUtils.setClickAnimByTouchListener(mFirstIconView);
            mSearchContentLayout.addView(mFirstIconView, filterParam);
        }
    }

    /**
     * Same as setFirstIcon for the second icon view.
     */
    private void setSecondIcon(Drawable drawable) {
        if (mSecondIconView == null) {
            mSecondIconView = new ImageView(mContextBridge);
            mSecondIconView.setId(R.id.vigour_search_second_image);
            if (drawable != null && !mUseSystemSearchView) {
                mSecondIconDrawable = drawable;
                setSecondIcon(drawable);
                mSecondIconView.setImageDrawable(mSecondIconDrawable);
            }
            mSecondIconView.setOnClickListener(mClickListener);
            mSecondIconView.setVisibility(View.GONE);
            LinearLayout.LayoutParams filterParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            filterParam.setMarginStart(mIconMarginStart);
            filterParam.gravity = Gravity.CENTER_VERTICAL;
            VViewUtils.setClickAnimByTouchListener(mSecondIconView);
            mSearchContentLayout.addView(mSecondIconView, filterParam);
        }
    }

    /**
     * 切换搜索模式（不使用动画）
     *
     * @param inSearchMode true进入搜索模式，false恢复普通模式
     */
    private void switchSearchModeWithoutAnimation(boolean inSearchMode) {
        // Entering search is posted so the content width is read after layout; leaving runs at
        // once and mirrors what the collapse animator and its listener do at their end values.
        if (inSearchMode) {
            //进入搜索
            this.post(new SearchSwitchRunnable(this));
        } else {
            //恢复正常搜索
            hideKeyboard(true);
            // The width is taken from the current (search-mode) layout.
            LayoutParams params = (LayoutParams) mSearchContentLayout.getLayoutParams();
            mSearchContentWidth = mSearchContentLayout.getWidth();
            mCancelButton.setAlpha(0);
            params.width = mSearchContentWidth;
            mSearchContentLayout.setLayoutParams(params);
            if (mClearView.getVisibility() == View.VISIBLE) {
                mClearView.setVisibility(View.GONE);
            }
            // Both underlines collapse to the inner end edge, so the left line spans the whole
            // content and the right line has zero length.
            mRightLineStartX = mLeftLineEndX = mContentRightX;
            invalidate();
            // Same hook order as the collapse animator: start hook, list alpha 0, end hook.
            onSwitchToNormalStart();
            setListAlpha(0);
            onSwitchToNormalEnd();
        }
    }

    /**
     * Sets the content width from the animation fraction: width = mSearchContentWidth − f ×
     * mSwitchOffset. For example 984 − 0.5 × 174 = 897. It only takes effect while
     * ALIGN_PARENT_END is removed.
     */
    static void updateContentWidth(VSearchView vSearchView, float f) {
        LayoutParams params = (LayoutParams) vSearchView.mSearchContentLayout.getLayoutParams();
        params.width = (int) (vSearchView.mSearchContentWidth - f * vSearchView.mSwitchOffset);
        vSearchView.mSearchContentLayout.setLayoutParams(params);
    }

    /**
     * In the custom path it enables or disables the edit text, indicator, content and optional
     * icons, and fades the content to show the state; the cancel button is left as is.
     */
    @Override
    public final void setEnabled(boolean z) {
        if (mUseSystemSearchView) {
            mSystemSearchView.setEnabled(z);
        } else {
            super.setEnabled(z);
            mSearchEditText.setEnabled(z);
            mSearchIndicatorView.setEnabled(z);
            mSearchContentLayout.setEnabled(z);
            if (mFirstIconView != null) {
                mFirstIconView.setEnabled(z);
            }
            if (mSecondIconView != null) {
                mSecondIconView.setEnabled(z);
            }
            // Disabled content is drawn at alpha 0.4 in night mode or 0.3 in day mode; enabled
            // content is drawn at 1.
            float f = 1.0f;
            if (VThemeIconUtils.isNightMode(mContextBridge)) {
                View view = mSearchContentLayout;
                if (!z) {
                    f = 0.4f;
                }
                view.setAlpha(f);
            } else {
                View view2 = mSearchContentLayout;
                if (!z) {
                    f = 0.3f;
                }
                view2.setAlpha(f);
            }
        }
    }

    /**
     * Makes the edit text focusable again, which hideKeyboard(true) turns off, then requests focus
     * and asks the input method to show the keyboard if the service is available.
     */
    static void showKeyboard(VSearchView vSearchView) {
        vSearchView.mSearchEditText.setFocusable(true);
        vSearchView.mSearchEditText.setFocusableInTouchMode(true);
        vSearchView.mSearchEditText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) vSearchView.mContextBridge.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(vSearchView.mSearchEditText, 0);
        }
    }

    /**
     * Plain LinearLayout subclass for the content row, so it can be typed apart from other
     * children.
     */
    private final class SearchContentLayout extends LinearLayout {
        public SearchContentLayout(Context context) {
            super(context);
        }
    }

    /**
     * Returns the cached width animator, 500ms with EXPAND. Expanding runs 0 to 1, sets width and
     * dim each frame, shows the keyboard and runs onSwitchToSearchStart at start and
     * onSwitchToSearchEnd at end. Collapsing runs 1 to 0, sets width and list alpha, and brackets
     * with the normal hooks. These fields are shared with getSearchBackgroundAnimator, so
     * whichever getter builds one first fixes its listeners.
     */
    private ValueAnimator getSearchWidthAnimator(boolean z) {
        PathInterpolator interpolator = EXPAND_INTERPOLATOR;
        if (z) {
            if (mExpandAnimator == null) {
                mExpandAnimator = ValueAnimator.ofFloat(0f, 1f);
                mExpandAnimator.setDuration(500);
                mExpandAnimator.setInterpolator(interpolator);
                mExpandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float f2 = (Float) valueAnimator.getAnimatedValue();
                        // The dim behind the results rises with the same fraction as the width
                        // shrinks.
                        VSearchView.updateContentWidth(VSearchView.this, f2);
                        VSearchView.updateListBackgroundAlpha(VSearchView.this, f2);
                    }
                });
                mExpandAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationStart(Animator animator) {
                        VSearchView.showKeyboard(VSearchView.this);
                        VSearchView.onSwitchToSearchStart(VSearchView.this);
                    }

                    @Override
                    public final void onAnimationEnd(Animator animator) {
                        VSearchView.onSwitchToSearchEnd(VSearchView.this);
                    }
                });
            }
            return mExpandAnimator;
        } else {
            if (mCollapseAnimator == null) {
                mCollapseAnimator = ValueAnimator.ofFloat(1f, 0f);
                mCollapseAnimator.setDuration(500);
                mCollapseAnimator.setInterpolator(interpolator);
                mCollapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float f2 = (Float) valueAnimator.getAnimatedValue();
                        VSearchView.updateContentWidth(VSearchView.this, f2);
                        setListAlpha(f2);
                    }
                });
                mCollapseAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationStart(Animator animator) {
                        VSearchView.this.onSwitchToNormalStart();
                    }

                    @Override
                    public final void onAnimationEnd(Animator animator) {
                        VSearchView.this.onSwitchToNormalEnd();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }
                });
            }
            // The keyboard is hidden and focus dropped each time the collapse animator is fetched,
            // not only when it is first built.
            hideKeyboard(true);
            return mCollapseAnimator;
        }
    }

    /**
     * Cancel-button alpha animators of 250ms, half as long as the width change, so the button is
     * fully shown or hidden before the content finishes moving.
     */
    private ValueAnimator getCancelFadeAnimator(final boolean z) {
        PathInterpolator interpolator = EXPAND_INTERPOLATOR;
        if (!z) {
            if (mCancelFadeOutAnimator == null) {
                mCancelFadeOutAnimator = ValueAnimator.ofFloat(1f, 0f);
                mCancelFadeOutAnimator.setDuration(250);
                mCancelFadeOutAnimator.setInterpolator(interpolator);
                mCancelFadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float f2 = (Float) valueAnimator.getAnimatedValue();
                        mCancelButton.setAlpha(f2);
                    }
                });
            }
            return mCancelFadeOutAnimator;
        }
        if (mCancelFadeInAnimator == null) {
            mCancelFadeInAnimator = ValueAnimator.ofFloat(0f, 1f);
            mCancelFadeInAnimator.setDuration(250);
            mCancelFadeInAnimator.setInterpolator(interpolator);
            mCancelFadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float f2 = (Float) valueAnimator.getAnimatedValue();
                    mCancelButton.setAlpha(f2);
                }
            });
        }
        return mCancelFadeInAnimator;
    }

    /**
     * Moves the right underline start between mContentRightX (f=0) and mCancelButtonX (f=1): start
     * = right − (right − cancel) × f; with right 1032 and cancel 882, f=0.5 gives 957. The expand
     * runs 0 to 1 and the collapse 1 to 0, over 500ms.
     */
    private ValueAnimator getRightLineAnimator(final boolean z) {
        PathInterpolator interpolator = EXPAND_INTERPOLATOR;
        if (z) {
            if (mRightLineExpandAnimator == null) {
                mRightLineExpandAnimator = ValueAnimator.ofFloat(0f, 1f);
                mRightLineExpandAnimator.setDuration(500);
                mRightLineExpandAnimator.setInterpolator(interpolator);
                mRightLineExpandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float f2 = (Float) valueAnimator.getAnimatedValue();
                        mRightLineStartX = mContentRightX - (mContentRightX - mCancelButtonX) * f2;
                        invalidate();
                    }
                });
            }
            return mRightLineExpandAnimator;
        } else {
            if (mRightLineCollapseAnimator == null) {
                mRightLineCollapseAnimator = ValueAnimator.ofFloat(1f, 0f);
                mRightLineCollapseAnimator.setDuration(500);
                mRightLineCollapseAnimator.setInterpolator(interpolator);
                mRightLineCollapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float f2 = (Float) valueAnimator.getAnimatedValue();
                        mRightLineStartX = mContentRightX - (mContentRightX - mCancelButtonX) * f2;
                        invalidate();
                    }
                });
            }
            return mRightLineCollapseAnimator;
        }
    }

    /**
     * Moves the left underline end the same way between mContentRightX and mContentEndX, so at f=1
     * it stops at the content's far edge, as laid out at the moment of each frame.
     */
    private ValueAnimator getLeftLineAnimator(final boolean z) {
        PathInterpolator interpolator = EXPAND_INTERPOLATOR;
        if (z) {
            if (mLeftLineExpandAnimator == null) {
                mLeftLineExpandAnimator = ValueAnimator.ofFloat(0f, 1f);
                mLeftLineExpandAnimator.setDuration(500);
                mLeftLineExpandAnimator.setInterpolator(interpolator);
                mLeftLineExpandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float f2 = (Float) valueAnimator.getAnimatedValue();
                        mLeftLineEndX = mContentRightX - (mContentRightX - mContentEndX) * f2;
                        invalidate();
                    }
                });
            }
            return mLeftLineExpandAnimator;
        } else {
            if (mLeftLineCollapseAnimator == null) {
                mLeftLineCollapseAnimator = ValueAnimator.ofFloat(1f, 0f);
                mLeftLineCollapseAnimator.setDuration(500);
                mLeftLineCollapseAnimator.setInterpolator(interpolator);
                mLeftLineCollapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float f2 = (Float) valueAnimator.getAnimatedValue();
                        mLeftLineEndX = mContentRightX - (mContentRightX - mContentEndX) * f2;
                        invalidate();
                    }
                });
            }
            return mLeftLineCollapseAnimator;
        }
    }

    /**
     * 200ms fades of the background view's alpha, or of the list's alpha when there is no
     * background view; nothing happens if neither is set.
     */
    private ValueAnimator getListFadeAnimator(final boolean z) {
        PathInterpolator interpolator = FADE_INTERPOLATOR;
        if (z) {
            if (mListFadeInAnimator == null) {
                mListFadeInAnimator = ValueAnimator.ofFloat(0f, 1f);
                mListFadeInAnimator.setDuration(200);
                mListFadeInAnimator.setInterpolator(interpolator);
                mListFadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float f2 = (Float) valueAnimator.getAnimatedValue();
                        if (mSearchBackgroundView != null) {
                            mSearchBackgroundView.setAlpha(f2);
                        } else if (mSearchList != null) {
                            mSearchList.setAlpha(f2);
                        }
                    }
                });
            }
            return mListFadeInAnimator;
        } else {
            if (mListFadeOutAnimator == null) {
                mListFadeOutAnimator = ValueAnimator.ofFloat(1f, 0f);
                mListFadeOutAnimator.setDuration(200);
                mListFadeOutAnimator.setInterpolator(interpolator);
                mListFadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float f2 = (Float) valueAnimator.getAnimatedValue();
                        if (mSearchBackgroundView != null) {
                            mSearchBackgroundView.setAlpha(f2);
                        } else if (mSearchList != null) {
                            mSearchList.setAlpha(f2);
                        }
                    }
                });
            }
            return mListFadeOutAnimator;
        }
    }

    /**
     * Fades the result list when typed text becomes empty (isStart) or non-empty; both animators
     * run 0 to 1 over 200ms. The listener objects, including the text handed to the start
     * listener, are created with the first call only and reused afterwards.
     */
    private void animateSearchResultList(String searchText, boolean isStart) {
        PathInterpolator interpolator = FADE_INTERPOLATOR;
        if (isStart) {
            if (mSearchStartAnimator == null) {
                mSearchStartAnimator = ValueAnimator.ofFloat(0f, 1f);
                mSearchStartAnimator.setDuration(200);
                mSearchStartAnimator.setInterpolator(interpolator);
                mSearchStartAnimator.addUpdateListener(new InvertedAlphaUpdateListener(this));
                mSearchStartAnimator.addListener(new HideAfterAnimationListener(this, searchText));
            }
            mSearchStartAnimator.start();
        } else {
            if (mSearchEndAnimator == null) {
                mSearchEndAnimator = ValueAnimator.ofFloat(0f, 1f);
                mSearchEndAnimator.setDuration(200);
                mSearchEndAnimator.setInterpolator(interpolator);
                mSearchEndAnimator.addUpdateListener(new AlphaUpdateListener(this));
                mSearchEndAnimator.addListener(new ShowOnAnimationStartListener(this));
            }
            mSearchEndAnimator.start();
        }
    }

    /**
     * Slides the top view vertically using its height read on each call, but each listener keeps
     * the height from the call that built it. With height 120, slide-in gives y = f·120 − 120
     * (−120 to 0), and slide-out gives y = −f·120 (0 to −120).
     */
    private ValueAnimator getTopSlideAnimator(final boolean z) {
        final int height = mTopView.getHeight();
        PathInterpolator interpolator = SLIDE_INTERPOLATOR;
        if (z) {
            if (mTopSlideInAnimator == null) {
                mTopSlideInAnimator = ValueAnimator.ofFloat(0f, 1f);
                mTopSlideInAnimator.setDuration(500);
                mTopSlideInAnimator.setInterpolator(interpolator);
                mTopSlideInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float f2 = (Float) valueAnimator.getAnimatedValue();
                        mTopView.setY(f2 * height + -height);
                    }
                });
            }
            return mTopSlideInAnimator;
        } else {
            if (mTopSlideOutAnimator == null) {
                mTopSlideOutAnimator = ValueAnimator.ofFloat(0f, 1f);
                mTopSlideOutAnimator.setDuration(500);
                mTopSlideOutAnimator.setInterpolator(interpolator);
                mTopSlideOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float f2 = (Float) valueAnimator.getAnimatedValue();
                        mTopView.setY(-f2 * height);
                    }
                });
            }
            return mTopSlideOutAnimator;
        }
    }

    /**
     * Top-view variant of the expand and collapse, 500ms with EXPAND: it changes only the dim or
     * list alpha, not the width, with the same start and end hooks. It shares mExpandAnimator and
     * mCollapseAnimator with getSearchWidthAnimator, so an animator already built by that getter
     * is returned unchanged.
     */
    private ValueAnimator getSearchBackgroundAnimator(boolean z) {
        PathInterpolator interpolator = EXPAND_INTERPOLATOR;
        if (z) {
            if (mExpandAnimator == null) {
                mExpandAnimator = ValueAnimator.ofFloat(0f, 1f);
                mExpandAnimator.setDuration(500);
                mExpandAnimator.setInterpolator(interpolator);
                mExpandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float f2 = (Float) valueAnimator.getAnimatedValue();
                        VSearchView.updateListBackgroundAlpha(VSearchView.this, f2);
                    }
                });
                mExpandAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationStart(Animator animator) {
                        VSearchView.showKeyboard(VSearchView.this);
                        VSearchView.onSwitchToSearchStart(VSearchView.this);
                    }

                    @Override
                    public final void onAnimationEnd(Animator animator) {
                        VSearchView.onSwitchToSearchEnd(VSearchView.this);
                    }
                });
            }
            return mExpandAnimator;
        } else {
            if (mCollapseAnimator == null) {
                mCollapseAnimator = ValueAnimator.ofFloat(1f, 0f);
                mCollapseAnimator.setDuration(500);
                mCollapseAnimator.setInterpolator(interpolator);
                mCollapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float f2 = (Float) valueAnimator.getAnimatedValue();
                        setListAlpha(f2);
                    }
                });
                mCollapseAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationStart(Animator animator) {
                        VSearchView.this.onSwitchToNormalStart();
                    }

                    @Override
                    public final void onAnimationEnd(Animator animator) {
                        VSearchView.this.onSwitchToNormalEnd();
                    }
                });
            }
            hideKeyboard(true);
            return mCollapseAnimator;
        }
    }

    /**
     * 200ms alpha fades of the top view through VViewUtils.setViewAlpha.
     */
    private ValueAnimator getTopFadeAnimator(final boolean z) {
        PathInterpolator interpolator = FADE_INTERPOLATOR;
        if (z) {
            if (mTopFadeInAnimator == null) {
                mTopFadeInAnimator = ValueAnimator.ofFloat(0f, 1f);
                mTopFadeInAnimator.setDuration(200);
                mTopFadeInAnimator.setInterpolator(interpolator);
                mTopFadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float value = (Float) valueAnimator.getAnimatedValue();
                        VViewUtils.setViewAlpha(mTopView, value);
                    }
                });
            }
            return mTopFadeInAnimator;
        } else {
            if (mTopFadeOutAnimator == null) {
                mTopFadeOutAnimator = ValueAnimator.ofFloat(1f, 0f);
                mTopFadeOutAnimator.setDuration(200);
                mTopFadeOutAnimator.setInterpolator(interpolator);
                mTopFadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float value = (Float) valueAnimator.getAnimatedValue();
                        VViewUtils.setViewAlpha(mTopView, value);
                    }
                });
            }
            return mTopFadeOutAnimator;
        }
    }

    /**
     * Top padding of the search list that follows the top view, using the height captured when
     * each animator is built. With height 120, the expand pads f·120 and the collapse pads 120 −
     * (int)(f·120), for example 90 at f=0.25.
     */
    private ValueAnimator getTopPaddingAnimator(boolean z) {
        final int height = mTopView.getHeight();
        PathInterpolator interpolator = SLIDE_INTERPOLATOR;
        if (z) {
            if (mPaddingExpandAnimator == null) {
                mPaddingExpandAnimator = ValueAnimator.ofFloat(0f, 1f);
                mPaddingExpandAnimator.setDuration(500);
                mPaddingExpandAnimator.setInterpolator(interpolator);
                mPaddingExpandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float f2 = (Float) valueAnimator.getAnimatedValue();
                        VViewUtils.setPaddingTop(mSearchList, (int) (f2 * height));
                    }
                });
            }
            return mPaddingExpandAnimator;
        } else {
            if (mPaddingCollapseAnimator == null) {
                mPaddingCollapseAnimator = ValueAnimator.ofFloat(0f, 1f);
                mPaddingCollapseAnimator.setDuration(500);
                mPaddingCollapseAnimator.setInterpolator(interpolator);
                mPaddingCollapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float f2 = (Float) valueAnimator.getAnimatedValue();
                        VViewUtils.setPaddingTop(mSearchList, height - (int) (f2 * height));
                    }
                });
            }
            return mPaddingCollapseAnimator;
        }
    }

    /**
     * Gives the button WRAP_CONTENT params if it has none yet, then measures it with no width or
     * height limit and returns its natural measured width, padding included.
     */
    private int measureCancelWidth() {
        LayoutParams buttonParam = (LayoutParams) mCancelButton.getLayoutParams();
        if (buttonParam == null) {
            buttonParam = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mCancelButton.setLayoutParams(buttonParam);
        int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mCancelButton.measure(widthSpec, heightSpec);
        return mCancelButton.getMeasuredWidth();
    }

    /**
     * Walks children in order and returns the first EditText it meets at this level; when it meets
     * a ViewGroup first, it returns whatever the search inside that group finds, which may be
     * null.
     */
    private static EditText findEditText(ViewGroup parent) {
        EditText result = null;
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof EditText) {
                result = (EditText) child;
                break;
            }
            if (child instanceof ViewGroup) {
                result = findEditText((ViewGroup) child);
                break;
            }
        }
        return result;
    }

    /**
     * TextWatcher
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text set while mIgnoreTextChange is true is ignored entirely.
            if (!mIgnoreTextChange) {
                // The clear icon is shown only while there is text.
                if (s.toString().equals("")) {
                    if (mClearView.getVisibility() != View.GONE) {
                        mClearView.setVisibility(View.GONE);
                    }
                    ImageView imageView = mFirstIconView;
                    ImageView imageView2 = mSecondIconView;
                } else {
                    if (mClearView.getVisibility() == View.GONE) {
                        mClearView.setVisibility(View.VISIBLE);
                    }
                    ImageView imageView3 = mFirstIconView;
                    ImageView imageView4 = mSecondIconView;
                }
                // The listener hears the new text except when updateSearchResults started the fade
                // for emptied text, which it reports by returning true.
                boolean searchResultChanged = updateSearchResults(VSearchView.this, s.toString());
                if (mSearchListener != null && !searchResultChanged) {
                    mSearchListener.onSearchTextChanged(s.toString());
                }
            }
        }
    };
    /**
     * True between onDetachedFromWindow and the next onAttachedToWindow, while the text watcher is
     * removed.
     */
    private boolean mTextWatcherDetached;

    /**
     * With clearFocus the edit text loses focusability before focus is requested, so it can only
     * take focus again through showKeyboard; the keyboard is then hidden for the edit text's
     * window if the input method service exists.
     */
    final void hideKeyboard(boolean clearFocus) {
        if (clearFocus) {
            mSearchEditText.setFocusable(false);
            mSearchEditText.setFocusableInTouchMode(false);
            mSearchEditText.requestFocus();
        }
        InputMethodManager manager = (InputMethodManager) mContextBridge.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
        }
    }

    /**
     * Restyles the result list for new text and returns true only when it started the empty-text
     * fade. Empty text fades through the background view if there is one, or sets the list to
     * black at the dim alpha, for example 35 << 24 = 0x23000000. Without a list nothing happens
     * and false is returned.
     */
    static boolean updateSearchResults(VSearchView vSearchView, String s) {
        View view = vSearchView.mSearchList;
        boolean showAnimation = false;
        if (view != null) {
            if (s.equals("")) {
                if (vSearchView.mSearchBackgroundView != null) {
                    showAnimation = true;
                    vSearchView.animateSearchResultList(s, true);
                } else {
                    vSearchView.mSearchList.setBackgroundColor(vSearchView.mBackgroundAlpha << 24);
                }
            } else {
                // Typing during the expand jumps that animator to its end, which runs
                // onSwitchToSearchEnd at once.
                if (vSearchView.mEnableAnimation && vSearchView.mExpandAnimator != null && vSearchView.mExpandAnimator.isRunning()) {
                    vSearchView.mExpandAnimator.end();
                }
                if (vSearchView.mSearchBackgroundView != null) {
                    if (vSearchView.mSearchList.getVisibility() != View.VISIBLE) {
                        vSearchView.animateSearchResultList(s, false);
                    }
                } else if (vSearchView.mSearchList != null) {
                    Drawable searchDrawable = vSearchView.mSearchResultBackground;
                    // A ColorDrawable is applied as a background colour; any other drawable, or
                    // null, is set as the background directly.
                    if (searchDrawable instanceof ColorDrawable) {
                        vSearchView.mSearchList.setBackgroundColor(((ColorDrawable) searchDrawable).getColor());
                    } else {
                        vSearchView.mSearchList.setBackground(searchDrawable);
                    }
                }
            }
        }
        return showAnimation;
    }

    /**
     * OnClickListener.
     */
    private final OnClickListener mClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Cancel returns to normal only while switching and with no tracked animation running;
            // the app's own cancel listener is called on every tap either way.
            if (mCancelButton.equals(v)) {
                if (mIsSwitching && !isAnimating()) {
                    switchToNormal2();
                    VViewUtils.setVisibility(null, View.GONE);
                }
                if (mCancelClickListener != null) {
                    mCancelClickListener.onClick(mCancelButton);
                }
            } else if (mSearchEditText.equals(v) || mSearchIndicatorView.equals(v)) {
                if (mSearchListener != null) {
                    mSearchListener.getClass();
                }
                // Tapping the field or the indicator enters search only from the resting normal
                // state.
                if (!(mIsSwitching) && !(isAnimating())) {
                    switchToSearch();
                }
            } else if (mClearView.equals(v)) {
                // Clearing keeps the keyboard up, and setText("") goes through the watcher, which
                // hides the clear icon and restyles the list.
                showKeyboard(VSearchView.this);
                VViewUtils.setVisibility(null, View.GONE);
                mSearchEditText.setText("");
            } else if (mFirstIconView == null || !mFirstIconView.equals(v)) {
                mSecondIconView.equals(v);
            }
        }
    };

    /**
     * In the custom path this requires mClearView to exist, which the constructor ensures before
     * calling it.
     */
    public final void setClearIcon(Drawable drawable) {
        if (mUseSystemSearchView) {
            mSystemSearchView.setClearMarkImage(drawable);
        } else {
            mClearIconDrawable = drawable;
            mClearView.setImageDrawable(mClearIconDrawable);
        }
    }

    /**
     * Paints black at a fraction of mBackgroundAlpha on the background view if set, else on the
     * list; for example f = 0.5 at 220 gives (int)110 << 24 = 0x6E000000. Without a list it does
     * nothing.
     */
    static void updateListBackgroundAlpha(VSearchView vSearchView, float f) {
        if (vSearchView.mSearchList != null) {
            if (vSearchView.mSearchBackgroundView != null) {
                vSearchView.mSearchBackgroundView.setBackgroundColor((int) (f * vSearchView.mBackgroundAlpha) << 24);
            } else {
                vSearchView.mSearchList.setBackgroundColor((int) (f * vSearchView.mBackgroundAlpha) << 24);
            }
        }
    }

    /**
     * Start hook of every switch into search; it returns early without a list. It makes the dim
     * target visible at full alpha with a clear background, records the blur alpha, notifies the
     * listener, shows cancel and removes ALIGN_PARENT_END so the content's width can shrink.
     */
    static void onSwitchToSearchStart(VSearchView vSearchView) {
        if (vSearchView.mSearchList == null) {
            VLogUtils.e("VSearchView", "onSwitchToSearchStart mSearchList is null");
            return;
        }
        // With a background view the list itself stays invisible until text arrives; the
        // background carries the dim instead.
        if (vSearchView.mSearchBackgroundView != null) {
            vSearchView.mSearchList.setVisibility(View.INVISIBLE);
            vSearchView.mSearchBackgroundView.setBackgroundColor(0);
            vSearchView.mSearchBackgroundView.setVisibility(View.VISIBLE);
            vSearchView.mSearchBackgroundView.setAlpha(1.0f);
        } else {
            vSearchView.mSearchList.setBackgroundColor(0);
            vSearchView.mSearchList.setVisibility(View.VISIBLE);
            vSearchView.mSearchList.setAlpha(1.0f);
        }

        // The blur alpha comes from this view's material-blur tag, defaulting to 0; zero sets
        // mNeedResetBlurAlpha for the collapse.
        if (vSearchView.mBlurEnabled) {
            vSearchView.mTopBlurAlpha = VStringUtils.safeUnboxFloat(VViewUtils.getTag(vSearchView, com.torviria.core.R.id.tag_child_view_material_blur_alpha), 0.0f);
            vSearchView.logWindowBackground(VResUtils.getColor(vSearchView.mContextBridge, 0));
            if (vSearchView.mTopBlurAlpha == 0.0f) {
                VLogUtils.i("VSearchView", "miss set top blur views or blur view container");
                vSearchView.mNeedResetBlurAlpha = true;
            } else if (vSearchView.mTopBlurAlpha > 0.0f) {
                VLogUtils.i("VSearchView", "onSwitchToSearchStart top blur alpha: " + vSearchView.mTopBlurAlpha);
            }
        }

        if (vSearchView.mSearchListener != null) {
            vSearchView.mSearchListener.onSearchModeChanging(true);
        }
        if (vSearchView.mCancelButton != null) {
            vSearchView.mCancelButton.setVisibility(View.VISIBLE);
        }
        ((LayoutParams) vSearchView.mSearchContentLayout.getLayoutParams()).removeRule(ALIGN_PARENT_END);
    }

    /**
     * Start hook of every switch back: shows the leave view, notifies the listener, and drops
     * START_OF so the content is no longer tied to the cancel button.
     */
    private void onSwitchToNormalStart() {
        if (mLeaveView != null) {
            mLeaveView.setVisibility(View.VISIBLE);
        }
        if (mSearchListener != null) {
            mSearchListener.onSearchModeChanging(false);
        }
        ((LayoutParams) mSearchContentLayout.getLayoutParams()).removeRule(START_OF);
        // When the tag still reads 0 and the expand set mNeedResetBlurAlpha, the flag is cleared
        // so it does not carry into the next cycle.
        if (mBlurEnabled) {
            mTopBlurAlpha = VStringUtils.safeUnboxFloat(VViewUtils.getTag(this, com.torviria.core.R.id.tag_child_view_material_blur_alpha), 0.0f);
            VResUtils.getColor(mContextBridge, 0);
            if (mTopBlurAlpha == 0.0f && mNeedResetBlurAlpha) {
                VLogUtils.e("VSearchView", "onSwitchToNormalStart mTopBlurViewContainer is null");
                VLogUtils.i("VSearchView", "onSwitchToNormalStart mTopBlurViewContainer or mTopBlurViews is null");
                mNeedResetBlurAlpha = false;
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("VSearchView", "onSwitchToNormalStart reset mTopBlurViewContainer alpha 0");
                }
            }
        }
    }

    /**
     * End hook of every switch into search: hides the leave view, notifies the listener, sets
     * mIsSearchMode, moves accessibility to the edit text, and anchors the content before the
     * cancel button with START_OF.
     */
    static void onSwitchToSearchEnd(VSearchView vSearchView) {
        if (vSearchView.mLeaveView != null) {
            vSearchView.mLeaveView.setVisibility(View.INVISIBLE);
        }
        if (vSearchView.mSearchListener != null) {
            vSearchView.mSearchListener.onSearchModeChanged(true);
        }
        if (vSearchView.mCancelButton != null) {
            vSearchView.mCancelButton.setTranslationX(0);
        }
        vSearchView.mIsSearchMode = true;
        vSearchView.mSearchContentLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        vSearchView.mSearchEditText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        ((LayoutParams) vSearchView.mSearchContentLayout.getLayoutParams()).addRule(START_OF, R.id.vigour_search_right_btn);
    }

    /**
     * End hook of every switch back: hides the list and background view, notifies the listener,
     * clears mIsSearchMode, and returns accessibility to the content. It also hides cancel and
     * restores ALIGN_PARENT_END so the content spans the bar again.
     */
    private void onSwitchToNormalEnd() {
        logWindowBackground(0);
        if (mSearchList != null) {
            mSearchList.setVisibility(View.INVISIBLE);
        }
        if (mSearchBackgroundView != null) {
            mSearchBackgroundView.setVisibility(View.INVISIBLE);
        }

        if (mSearchListener != null) {
            mSearchListener.onSearchModeChanged(false);
        }
        mIsSearchMode = false;
        mSearchContentLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        mSearchEditText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        if (mCancelButton != null) {
            mCancelButton.setVisibility(GONE);
            mCancelButton.setTranslationX(0);
        }
        ((LayoutParams) mSearchContentLayout.getLayoutParams()).addRule(ALIGN_PARENT_END);
    }

    /**
     * OnLongClickListener
     */
    private final View.OnLongClickListener mLongClickListener = new View.OnLongClickListener() {

        // Returns false while switching, leaving the event to the field's default long-press
        // handling; otherwise it reports the long press as handled.
        @Override
        public boolean onLongClick(View v) {
            if (mIsSwitching) {
                return false;
            }
            if (mSearchEditText.equals(v)) {
                if (mSearchListener != null) {
                    mSearchListener.getClass();
                }
            }
            return true;
        }
    };

    /**
     * Only visible targets are faded, so a view hidden by the hooks keeps its alpha.
     */
    private void setListAlpha(float f) {
        if (mSearchBackgroundView != null && mSearchBackgroundView.getVisibility() == VISIBLE) {
            mSearchBackgroundView.setAlpha(f);

        }
        if (mSearchList != null && mSearchList.getVisibility() == VISIBLE) {
            mSearchList.setAlpha(f);
        }
    }

    /**
     * Runs only while switching and with no tracked animation. It clears the text silently and
     * then collapses in one of three ways: with the top-view animators, with the width, line and
     * cancel animators, or at once without animation.
     */
    public final void switchToNormal2() {
        if (mUseSystemSearchView) {
            mSystemSearchView.getSearchControl().switchToNormal();
        } else if (mIsSwitching && !isAnimating()) {
            mIsSwitching = false;
            // Ignoring the change keeps the watcher from dimming the list or notifying the
            // listener mid-collapse.
            mIgnoreTextChange = true;
            mSearchEditText.setText(""); // searchview switch to normal state with empty keyword.
            mIgnoreTextChange = false;
            // The clear icon is hidden directly here because the watcher ignored the clear.
            if (mTopViewEnabledFlag) {
                if (mClearView.getVisibility() == View.VISIBLE) {
                    mClearView.setVisibility(View.GONE);
                }
                AnimatorSet s = new AnimatorSet();
                s.playTogether(
                        getTopSlideAnimator(false),
                        getTopFadeAnimator(false),
                        getListFadeAnimator(false),
                        getTopPaddingAnimator(false),
                        getSearchBackgroundAnimator(false)
                );
                s.start();
            } else if (mEnableAnimation) {
                if (mClearView.getVisibility() == View.VISIBLE) {
                    mClearView.setVisibility(View.GONE);
                }
                AnimatorSet s = new AnimatorSet();
                Animator rightLine = getRightLineAnimator(false);
                Animator cancelFade = getCancelFadeAnimator(false);
                Animator leftLine = getLeftLineAnimator(false);
                // The two playTogether calls add two groups to the same set with no order between
                // them, so all five animators start together.
                s.playTogether(cancelFade, getListFadeAnimator(false), getSearchWidthAnimator(false));
                s.playTogether(rightLine, leftLine);
                s.start();

            } else {
                switchSearchModeWithoutAnimation(false);
            }
        }
    }

    /**
     * System path calls the declared showSearch method through reflection and logs any exception.
     * The custom path enters search once, only when not already switching and not animating.
     */
    public final void switchToSearch() {
        if (mUseSystemSearchView) {
            try {
                Method method = mSystemSearchView.getClass().getDeclaredMethod("showSearch");
                method.setAccessible(true);
                method.invoke(mSystemSearchView);
            } catch (Exception e) {
                androidx.multidex.b_2.b(e, new StringBuilder("System SearchView switchToSearch error, Exception: "),
                        "VSearchView");
            }
        } else if (!mIsSwitching && !isAnimating()) {
            mIsSwitching = true;
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("VSearchView", "switchToSearch mDisableFakeView: " + false);
            }
            if (mEnableAnimation) {
                // Offset and full width must be captured before the animators start, because
                // updateContentWidth reads both on every frame.
                mSwitchOffset = mCancelWidth + mRightButtonMarginStart;
                mSearchContentWidth = mSearchContentLayout.getWidth();
                AnimatorSet s = new AnimatorSet();
                Animator rightLine = getRightLineAnimator(true);
                Animator cancelFade = getCancelFadeAnimator(true);
                Animator leftLine = getLeftLineAnimator(true);
                s.playTogether(rightLine, cancelFade, leftLine, getListFadeAnimator(true), getSearchWidthAnimator(true));
                s.start();
            } else {
                // switch without animation.
                switchSearchModeWithoutAnimation(true);
            }
        }
    }

    /**
     * Enters search by sliding the top view, padding the list and dimming the background, while
     * the content width stays put. It needs a top view, set through enableTopView and then
     * setTopView or bindToolbar; without one the call does nothing.
     */
    public final void switchToSearchWithTopView() {
        if (!mUseSystemSearchView && !mIsSwitching && !isAnimating() && mTopView != null) {
            mIsSwitching = true;
            if (!mFocusPosted) {
                post(new TopViewFocusRunnable((SpaceVSearchView) this));
            }
            AnimatorSet s = new AnimatorSet();
            s.playTogether(
                    getTopSlideAnimator(true),
                    getTopFadeAnimator(true),
                    getListFadeAnimator(true),
                    getTopPaddingAnimator(true),
                    getSearchBackgroundAnimator(true)
            );
            s.start();
        }
    }

    /**
     * 是否正在执行进入、退出搜索的动画。
     *
     * @return 正在执行动画且主动调用了start()函数返回true；否则返回false。
     */
    public final boolean isAnimating() {
        // True while any of the six tracked animators is started: expand, collapse, list fade in
        // and out, and the two result-list animators. Line, cancel and top-view animators are not
        // checked.
        return (mExpandAnimator != null && mExpandAnimator.isStarted()) || (mCollapseAnimator != null && mCollapseAnimator.isStarted() || (mListFadeInAnimator != null && mListFadeInAnimator.isStarted()) || (mListFadeOutAnimator != null && mListFadeOutAnimator.isStarted()) || (mSearchEndAnimator != null && mSearchEndAnimator.isStarted()) || mSearchStartAnimator != null && mSearchStartAnimator.isStarted());
    }

    /**
     * Redraws only when the colour really changes.
     */
    public final void setSearchLineColor(int newColor) {
        if (!mUseSystemSearchView && mSearchContentLineColor != newColor) {
            mSearchContentLineColor = newColor;
            invalidate();
        }
    }

    public final void setRightButtonLineColor(int newColor) {
        if (!mUseSystemSearchView && mRightButtonLineColor != newColor) {
            mRightButtonLineColor = newColor;
            invalidate();
        }
    }

    /**
     * The listener is called after the built-in cancel handling on every cancel tap.
     */
    public final void setOnRightButtonClickListener(OnClickListener listener) {
        if (mUseSystemSearchView) {
            mSystemSearchView.setOnButtonClickLinster(listener);
        } else {
            mCancelClickListener = listener;
        }
    }

    /**
     * Ignored in the system path, where no listener is kept.
     */
    public final void setSearchListener(OnSearchStateListener listener) {
        if (!mUseSystemSearchView) {
            mSearchListener = listener;
        }
    }

    public interface OnSearchStateListener {
        /**
         * Notify the search mode is changed.
         *
         * @param inSearchMode The search mode now.
         */
        void onSearchModeChanged(boolean inSearchMode);

        /***
         * Notify the search mode is changing.
         *
         * @param inSearchMode The search mode now.
         */
        void onSearchModeChanging(boolean inSearchMode);

        /**
         * Notify the search text is changed.
         *
         * @param text The search text now.
         */
        void onSearchTextChanged(String text);

    }

    /**
     * dispatchKeyEvent.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Back, on key-up only, acts like a cancel tap while in search mode and is consumed;
        // key-down and other keys pass through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            int action = event.getAction();
            if (action == KeyEvent.ACTION_UP && mIsSearchMode) {
                mCancelButton.callOnClick();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * A new text size changes the cancel width, so the button is measured again. mSwitchOffset is
     * recomputed by the next switch, and the flag makes the next layout reset the underline
     * endpoints.
     */
    public final void setSearchTextSize(float size) {
        if (mUseSystemSearchView) {
            mSystemSearchView.setButtonTextSize(size);
        } else {
            mCancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            mNeedLayoutUpdate = true;
            mCancelWidth = measureCancelWidth();
            mCancelButton.getLayoutParams().width = mCancelWidth;
            mCancelButton.requestLayout();
        }
    }

    public final void setEditTextSize(float size) {
        if (mUseSystemSearchView) {
            mSystemSearchView.setTextSize((int) size);
        } else {
            mSearchEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * In the system path the field is found by walking the SearchView's children and may be null.
     */
    public final EditText getEditText() {
        if (mUseSystemSearchView) {
            return findEditText(mSystemSearchView);
        }
        return mSearchEditText;
    }

    public final String getSearchText() {
        if (mUseSystemSearchView) {
            return mSystemSearchView.getSearchText();
        }
        return mSearchEditText.getText().toString();
    }

    public final void setSearchHint(String hint) {
        if (mUseSystemSearchView) {
            mSystemSearchView.setSearchHint(hint);
        } else {
            mSearchEditText.setHint(hint);
        }
    }

    public final void disableBlur(boolean disable) {
        applyBlurEffect(this, false);
    }

    /**
     * Must be called before setTopView or bindToolbar, or the top view is not kept.
     */
    public final void enableTopView() {
        mTopViewEnabledFlag = true;
    }

    /**
     * Ignored until enableTopView has been called.
     */
    public final void setTopView(FrameLayout topView) {
        if (mTopViewEnabledFlag) {
            mTopView = topView;
        }
    }

    /**
     * In the custom path the list starts hidden and is raised above its siblings; the switch hooks
     * later show it.
     */
    public final void setSearchList2(RecyclerView list) {
        boolean useSystem = mUseSystemSearchView;
        if (useSystem) {
            (useSystem ? mSystemSearchView.getSearchControl() : null).setSearchList((ListView) (Object) list);
        } else {
            mSearchList = list;
            mSearchList.setVisibility(View.GONE);
            mSearchList.bringToFront();
        }
    }

    /**
     * Uses the toolbar as the top view that slides away on search (enableTopView first), and hides
     * leaveView while search mode is on.
     */
    public final void bindToolbar(FrameLayout toolbar, View leaveView) {
        setTopView(toolbar);
        mLeaveView = leaveView;
    }

    /**
     * Has no effect if called before a list is set.
     */
    public final void setSearchListTouchListener(OnTouchListener listener) {
        if (mSearchList != null) {
            mSearchList.setOnTouchListener(listener);
        }
    }

    /**
     * Read the next time non-empty text restyles the list.
     */
    public final void setSearchResultBackground(Drawable background) {
        mSearchResultBackground = background;
    }

    public final void setSearchIndicatorIcon(Drawable drawable) {
        if (!mUseSystemSearchView && mSearchIndicatorView != null) {
            mSearchIndicatorDrawable = drawable;
            mSearchIndicatorView.setImageDrawable(drawable);
        }
    }

    public final void setCancelTextColor(int color) {
        if (!mUseSystemSearchView) {
            mCancelButton.setTextColor(color);
        }
    }

    public final void setContainerBackground(Drawable background) {
        if (!mUseSystemSearchView) {
            mSearchContentLayout.setBackground(background);
        }
    }

    public final void setQueryTextColor(int color) {
        getEditText().setTextColor(color);
    }

    public final void setQueryHintColor(int color) {
        getEditText().setHintTextColor(color);
    }

    /**
     * Hides the background and raises it, then raises the list again so the list stays drawn above
     * its background.
     */
    public final void setSearchBackgroundView(View backgroundView) {
        mSearchBackgroundView = backgroundView;
        mSearchBackgroundView.setVisibility(View.GONE);
        mSearchBackgroundView.bringToFront();
        if (mSearchList != null) {
            mSearchList.bringToFront();
        }
    }

    /**
     * Restores the configured line colours, and tints the cursor with the system primary colour
     * when it is not -1, without storing that colour as the default.
     */
    @Override
    public final void setSystemColorRom13AndLess(float f) {
        setSearchLineColor(this.mDefaultSearchLineColor);
        setRightButtonLineColor(this.mDefaultRightLineColor);
        int systemPrimaryColor = VThemeIconUtils.getSystemPrimaryColor();
        if (systemPrimaryColor != -1) {
            tintCursor(ColorStateList.valueOf(systemPrimaryColor), PorterDuff.Mode.SRC_IN, false);
        }
    }

    /**
     * Returns lines and cursor to their configured colours; the cursor colour comes from
     * mCursorColorList.
     */
    @Override
    public final void setViewDefaultColor() {
        setSearchLineColor(this.mDefaultSearchLineColor);
        setRightButtonLineColor(this.mDefaultRightLineColor);
        tintCursor(mCursorColorList, PorterDuff.Mode.SRC_IN, false);

    }

    /**
     * Night palette: palette slots picked by fixed index set the right line and the cursor, and
     * set the search line only below merged ROM version 15.
     */
    @Override
    public final void setSystemColorNightModeRom14(int[] iArr) {
        if (VRomVersionUtils.getMergedRomVersion(mContextBridge) < 15.0f) {
            setSearchLineColor(iArr[6]);
        }
        setRightButtonLineColor(iArr[9]);
        tintCursor(ColorStateList.valueOf(iArr[1]), PorterDuff.Mode.SRC_IN, false);
        int i = iArr[1];
    }

    /**
     * Day counterpart of the night-mode palette, reading other fixed slots.
     */
    @Override
    public final void setSystemColorByDayModeRom14(int[] iArr) {
        if (VRomVersionUtils.getMergedRomVersion(mContextBridge) < 15.0f) {
            setSearchLineColor(iArr[12]);
        }
        setRightButtonLineColor(iArr[7]);
        tintCursor(ColorStateList.valueOf(iArr[2]), PorterDuff.Mode.SRC_IN, false);
        int i = iArr[2];
    }

    /**
     * Whether the search line, the right button line and the cursor take the system palette
     * (true) or keep their configured colours (false); applied at once.
     */
    public final void setFollowSystemColor(boolean follow) {
        mFollowSystemColor = follow;
        if (mUseSystemSearchView) {
            return;
        }
        VThemeIconUtils.setSystemColorOS4(mContextBridge, mFollowSystemColor, this);
    }

    /**
     * Cursor colours restored by setViewDefaultColor; set from the theme in the constructor and
     * replaced by each setCursorTint call.
     */
    private ColorStateList mCursorColorList;

    /**
     * Public tint calls store the colours as the new default.
     */
    public final void setCursorTint(ColorStateList colors, PorterDuff.Mode mode) {
        if (mUseSystemSearchView) {
            return;
        }
        tintCursor(colors, mode, true);
    }

    /**
     * Needs Android 10 or newer and does nothing below it. It tints the cursor drawable with the
     * given mode and the three selection handles with SRC_IN, then sets a highlight from the
     * default colour. The call is skipped when the default colour equals the one applied last.
     */
    private void tintCursor(ColorStateList colors, PorterDuff.Mode mode, boolean s) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < Build.VERSION_CODES.Q)
            return;
        if (colors == null || colors.getDefaultColor() != lastCursorColor) {
            Drawable drawable = VViewUtils.tintDrawableColor(mSearchEditText.getTextCursorDrawable(), colors, mode);
            mSearchEditText.setTextCursorDrawable(drawable);
            PorterDuff.Mode defaultBlendMode = PorterDuff.Mode.SRC_IN;
            if (sdk >= Build.VERSION_CODES.Q) {
                Drawable leftHandle = mSearchEditText.getTextSelectHandleLeft();
                Drawable rightHandle = mSearchEditText.getTextSelectHandleRight();
                Drawable centerHandle = mSearchEditText.getTextSelectHandle();
                if (leftHandle != null) {
                    leftHandle = VViewUtils.tintDrawableColor(leftHandle, colors, defaultBlendMode);
                    mSearchEditText.setTextSelectHandleLeft(leftHandle);
                }
                if (rightHandle != null) {
                    rightHandle = VViewUtils.tintDrawableColor(rightHandle, colors, defaultBlendMode);
                    mSearchEditText.setTextSelectHandleRight(rightHandle);
                }
                if (centerHandle != null) {
                    centerHandle = VViewUtils.tintDrawableColor(centerHandle, colors, defaultBlendMode);
                    mSearchEditText.setTextSelectHandle(centerHandle);
                }
            }
            // Highlight colour comes from the default colour through VViewUtils.colorPlusAlpha
            // with 0.35.
            mSearchEditText.setHighlightColor(VViewUtils.colorPlusAlpha(colors.getDefaultColor(), 0.35f));
            // Only app-requested tints become the default; palette tints do not, so
            // setViewDefaultColor can undo them.
            if (s) {
                this.mCursorColorList = colors;
            }
            lastCursorColor = colors.getDefaultColor();
        }
    }

    /**
     * Re-adds the text watcher only if detaching removed it, so the watcher is never registered
     * twice.
     */
    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mSearchEditText != null && mTextWatcherDetached) {
            mSearchEditText.addTextChangedListener(mTextWatcher);
            mTextWatcherDetached = false;
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("VSearchView", "onAttachedToWindow");
            }
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mSearchEditText != null) {
            mSearchEditText.removeTextChangedListener(mTextWatcher);
            mTextWatcherDetached = true;
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("VSearchView", "onDetachedFromWindow");
            }
        }
    }

    /**
     * When night mode flips, reapplies blur, reloads the divider colour keeping the paint's alpha,
     * and picks the dim alpha from the bridge's current configuration (220 night, 35 day). An
     * orientation change redoes the padding.
     */
    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mUiMode != (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK)) {
            mUiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
            applyBlurEffect(this, mBlurEnabled);
            mDividerColor = VResUtils.getColor(mContextBridge, mDividerColorRes);
            if (mDividerPaint != null) {
                mDividerPaint.setColor(VViewUtils.colorPlusAlpha(mDividerColor, mDividerPaint.getAlpha()));
            }
            if ((mContextBridge.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                mBackgroundAlpha = 220;
            } else {
                mBackgroundAlpha = 35;
            }
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("VSearchView", "onConfigurationChanged:" + newConfig);
        }
        if (mOrientation != newConfig.orientation) {
            mOrientation = newConfig.orientation;
            updatePadding();
        }
    }

    /**
     * In multi-window mode the current padding is kept; otherwise start and end come from the
     * landscape or portrait dimensions, and top and bottom stay unchanged.
     */
    private void updatePadding() {
        int paddingStartId;
        int paddingEndId;

        if (!VDeviceUtils.isInMultiWindowMode(VViewUtils.getActivityFromContext(mContextBridge))) {
            paddingStartId = mOrientation == Configuration.ORIENTATION_LANDSCAPE ?
                    R.dimen.torviria_search_view_landscape_padding_start_rom13_0 : R.dimen.torviria_search_view_padding_start_rom13_0;
            paddingEndId = mOrientation == Configuration.ORIENTATION_LANDSCAPE ?
                    R.dimen.torviria_search_view_landscape_padding_end_rom13_0 : R.dimen.torviria_search_view_padding_end_rom13_0;
            setPaddingRelative(VResUtils.getDimensionPixelSize(mContextBridge, paddingStartId),
                    getPaddingTop(),
                    VResUtils.getDimensionPixelSize(mContextBridge, paddingEndId),
                    getPaddingBottom());
        }
    }

    /**
     * Each time the window becomes visible the system colours are applied again, since they may
     * have changed while hidden.
     */
    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (mUseSystemSearchView) {
            return;
        }
        if (visibility == View.VISIBLE) {
            VThemeIconUtils.setSystemColorOS4(mContextBridge, mFollowSystemColor, this);
        }
    }

    /**
     * onLayout
     */
    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Recomputes the edges that the lines use, mirrored in RTL. For a 1080-wide LTR bar with
        // end padding 48 and cancel width 150, mContentRightX is 1032 and mCancelButtonX is 882;
        // in RTL they are 48 and 198.
        super.onLayout(changed, l, t, r, b);
        if (mUseSystemSearchView) {
            return;
        }
        boolean isRTL = (getLayoutDirection() == LAYOUT_DIRECTION_RTL);

        mLineStartX = isRTL ? mSearchContentLayout.getRight() : mSearchContentLayout.getLeft();
        mContentEndX = isRTL ? mSearchContentLayout.getLeft() : mSearchContentLayout.getRight();
        mCancelButtonX = isRTL ? getPaddingEnd() + mCancelButton.getWidth() :
                getWidth() - getPaddingEnd() - mCancelButton.getWidth();
        mContentRightX = isRTL ? getPaddingEnd() : getWidth() - getPaddingEnd();
        mViewWidth = getWidth();
        mLineY = getHeight() - mDividerHeight;

        // Endpoints are reset only when bounds change or a reset was flagged, because the width
        // animator lays out the content on every frame and would otherwise overwrite the animated
        // endpoints.
        if (changed || mNeedLayoutUpdate) {
            if (mIsSearchMode) {
                mLeftLineEndX = mContentEndX;
                mRightLineStartX = mCancelButtonX;
            } else {
                mLeftLineEndX = mRightLineStartX = mContentRightX;
            }
            mLineCenterY = VPixelUtils.dp2Px(5f) + mSearchContentLayout.getBottom();
            mNeedLayoutUpdate = false;
        }
    }

    /**
     * onDraw.
     */
    @Override
    protected final void onDraw(Canvas canvas) {
        // Paints the left underline in the search-line colour from the content start to
        // mLeftLineEndX, the right underline from mRightLineStartX to the inner end edge, and the
        // divider across the full width at the bottom.
        super.onDraw(canvas);
        if (mUseSystemSearchView) {
            return;
        }

        VReflectionUtils.setCanvasNightMode(canvas, 0);
        mLinePaint.setColor(mSearchContentLineColor);
        canvas.drawLine(mLineStartX, mLineCenterY, mLeftLineEndX, mLineCenterY, mLinePaint);

        mLinePaint.setColor(mRightButtonLineColor);
        canvas.drawLine(mRightLineStartX, mLineCenterY, mContentRightX, mLineCenterY, mLinePaint);

        // The divider spans the whole view width, padding included.
        canvas.drawLine(0, mLineY, mViewWidth, mLineY, mDividerPaint);

        if (VLogUtils.sIsDebugOn) {
            StringBuilder builder = new StringBuilder("onDraw mCurrentSearchContentLineColor:");
            androidx.constraintlayout.motion.widget.b_2.a(builder, mSearchContentLineColor, " mCurrentRightButtonLineColor:");
            VLogUtils.i("VSearchView", builder.append(Integer.toHexString(mRightButtonLineColor)).toString());
        }
    }

    /**
     * Stores the flag before calling VBlurUtils, so the switch hooks read the state most recently
     * applied.
     */
    private void applyBlurEffect(VSearchView vSearchView, boolean isBlurEnable) {
        mBlurEnabled = isBlurEnable;
        VBlurUtils.setBlurEffect(vSearchView, 2, false, isBlurEnable, mIsGlobalTheme, false, new BlurCallback(this));
    }

    /**
     * Logs only when debug logging is on.
     */
    private void logWindowBackground(int windowBackgroundColor) {
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("VSearchView", "setBlurViewsBackgroundColor mIsBlurEnable:" + mBlurEnabled + " mWindowBackgroundColor:" + Integer.toHexString(windowBackgroundColor));
        }
    }

}
