/*
 * Draws a vertical wheel of text items, usually numbers, and lets the user bring one item into the
 * center band by dragging, flinging, tapping a row, generic scroll events or accessibility
 * actions. While dragging, touch input changes scrollOffsetY directly. On release a NumberScroller
 * is started toward an item boundary, and run() posts itself on uiHandler every frame to copy the
 * scroller position into scrollOffsetY and redraw. onDraw turns scrollOffsetY into the data
 * positions to draw, optionally bends them onto a cylinder with a Camera, fades and resizes them
 * by distance from the center, and records tap regions once scrolling stops. When the scroller has
 * stopped, run() stores the centered index in selectedPosition and reports it. Sound and vibration
 * ticks and spoken announcements run on a HandlerThread built on attach and torn down on detach,
 * with soundLock guarding the SoundPool the two threads share.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.DecelerateInterpolator;
import android.widget.SeekBar;

import breakpoint.BreakPoint;
import breakpoint.BreakPointListener;
import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VAccessibilityUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VFontSizeLimitUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VSystemPropertiesUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.vivo.space.utils.DisplayUtils;
import app.grid.GridContainer;
import app.grid.GridDelegate;
import app.dalromex.GridRule;
import app.grid.GridContainerDelegate;
import scroller.NumberScroller;

import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements Runnable so the same instance can be posted to uiHandler as the per-frame scroll
 * step; the grid and breakpoint interfaces let width changes resize the text through
 * onBreakPointChange.
 */
public class VScrollNumberPicker extends View implements Runnable, GridContainerDelegate, BreakPointListener {
    public static final int DEFAULT_MODE;
    /**
     * Gates logDebug; it is copied from VLogUtils once when the class loads, so later changes to
     * that switch are not seen here.
     */
    private static boolean DEBUG_SCROLL;
    /**
     * True only when the system property read in the static block equals "1"; vibrateAndPlaySound
     * vibrates only when it is set.
     */
    private static final boolean lraSupported;
    /**
     * Reflective handle to the vibrator's vibratorPro method, looked up on the first haptic tick
     * and reused after that.
     */
    private Method vibratorProMethod;
    /**
     * Boundary-aligned offset that a fling on the new scroller aims for; run() aborts the scroller
     * as soon as scrollOffsetY equals it.
     */
    private int targetOffset;
    private VelocityTracker velocityTracker;
    private AccessibilityManager accessibilityManager;
    private OnScrollListener scrollListener;
    /**
     * Set when a running scroll is interrupted by a new press or by setData, and cleared on
     * release or cancel; while it is set, run() reports no selection.
     */
    private boolean scrollStarted;
    private Vibrator vibrator;
    /**
     * Width last handed to filterBreakPoint from onMeasure, so repeated measure passes do not send
     * the same width again.
     */
    private int lastBreakPointWidth;
    /**
     * Item, unit and string sizes captured on the first onBreakPointChange, with 0 meaning not yet
     * captured; scaling always starts from these and never from sizes it already reduced.
     */
    private int defaultTextSize;
    private OnSelectChangedListener selectChangedListener;
    private int defaultUnitTextSize;
    private int defaultStringTextSize;
    /**
     * Reference width of the last breakpoint handled; a breakpoint with the same width makes
     * onBreakPointChange return at once.
     */
    private int currentReferenceWidth;
    /**
     * Width of the widest text plus the unit and a gap on each side; it sets the measured width
     * and the horizontal touch band.
     */
    protected int contentWidth;
    /**
     * Text at selectedIndex and the item before it, wrapping to the last item; onDraw compares the
     * centered text with these to fire onReachSelected.
     */
    private String selectedString;
    protected int textHeight;
    private String previousString;
    /**
     * Fractions of four '0' widths, taken with selectedRatio and unitRatio, that shift the
     * rotation pivot in onDraw for alignments 0 to 2.
     */
    private int selectedWidthScale;
    private int unitWidthScale;
    private int unitTextWidth;
    private int zeroTextWidth;
    /**
     * Raw step from the last computeStepOffset call; only the debug logs read it.
     */
    private int stepCheck;
    private int defaultSelectedTextColor;
    private int itemTextColor;
    private int defaultUnitTextColor;
    /**
     * Scroller Y from the previous frame; run() compares it with the current Y to spot a stalled
     * fling, and 0 means no previous frame.
     */
    private int lastScrollerY;
    /**
     * Row height in px, set in onSizeChanged; halfItemHeight is half of it (1.3 times that for
     * Burmese in domestic style 16) and sets both the center band and the snap threshold.
     */
    private int itemHeight;
    private int halfItemHeight;
    /**
     * Half the drawn height, used as the cylinder radius for the curved projection.
     */
    private int radius;
    private SoundPool soundPool;
    /**
     * Data index that was centered when scrolling last settled, set in run(); centerPosition is
     * the index drawn at the center while scrollOffsetY is 0.
     */
    private int selectedPosition;
    private int soundId;
    /**
     * Limits for scrollOffsetY: unbounded when cyclic, otherwise just far enough for the first
     * item (max) or the last item (min) to reach the center.
     */
    private int minScrollOffset;
    private int maxScrollOffset;
    /**
     * Center of the padded drawn rectangle; drawnCenterX and drawnCenterY are the text anchor,
     * moved right by half the widest text for right-aligned items and down so the glyphs center on
     * centerY.
     */
    private int centerX;
    private int centerY;
    private int drawnCenterX;
    private NumberFormat numberFormat;
    /**
     * True when the last movement went toward smaller Y, or when a fling aims at a smaller offset;
     * it picks which string fires onReachSelected and which way run() nudges during over-scroll.
     */
    private boolean scrollUp;
    private int drawnCenterY;
    private Locale locale;
    /**
     * Vertical scroll in px; positive values move content down, so the centered index is
     * centerPosition - scrollOffsetY / itemHeight.
     */
    private int scrollOffsetY;
    /**
     * True when setData saw digits or dashes in its first item; only then does notifySelectChanged
     * map local numerals back through numberStrings.
     */
    private boolean isNumberData;
    /**
     * Worker thread and its handler for ticks and announcements; initWorkers creates both and
     * onDetachedFromWindow nulls them.
     */
    private HandlerThread handlerThread;
    private Handler workerHandler;
    /**
     * Y of the last applied move; downTouchY keeps the press Y, which decides scrollUp on release
     * and whether the release counts as a tap.
     */
    private int lastTouchY;
    private int downTouchY;
    /**
     * Duration of programmatic item scrolls in ms; scrollByItems raises it to 300 on ROM 14 or
     * above, and it keeps that value afterwards.
     */
    private int scrollDuration = 200;
    /**
     * Mirror the system haptic and ringer settings; the observers and vibrateAndPlaySound keep
     * them current, and the *Checked flags record that a value has been read.
     */
    private boolean hapticEnabled = false;
    private boolean soundMuted = false;
    private String currentText = "";
    /**
     * Handler on the thread that builds the view; run() is posted here to step scroll animations.
     */
    private final Handler uiHandler = new Handler();
    /**
     * Delay between animation steps in ms, recomputed from the display refresh rate level on every
     * release or cancel.
     */
    private int frameInterval = 16;
    /**
     * Fling limits in px per second: slower releases settle to the nearest item, and faster ones
     * are capped at maxFlingVelocity by computeCurrentVelocity.
     */
    private int minFlingVelocity = 150;
    private int maxFlingVelocity = 6500;
    /**
     * Largest vertical travel in px between press and release that still counts as a tap.
     */
    private int clickThreshold;
    /**
     * Zero turns sound and vibration ticks off; any other value sends one tick each time a new
     * non-empty text reaches the center.
     */
    private int feedbackType;
    /**
     * True from a fast release until the next press or programmatic scroll; it enables the 60-item
     * step adjustment in computeFlingOffset and the target abort in run().
     */
    private boolean isFling;
    protected String unitText;
    /**
     * Only used to pick selectedString and previousString for onReachSelected; resetSelectedIndex
     * sets it to 11.
     */
    private int selectedIndex;
    /**
     * Text found in the center band on the previous onDraw pass, so that onReachSelected fires
     * once per arrival rather than on every frame.
     */
    private String lastCenterText;
    /**
     * When true, the unit is drawn once beside the center row with unitPaint and the items move
     * left by unitGap; unitTextEnabled instead appends the unit to every item's text.
     */
    private boolean hasUnitText;
    /**
     * Smallest item size as a fraction of selectedTextSize, reached at the edges when
     * textSizeChangedEnabled is set.
     */
    private float minTextRatio;
    /**
     * Stream of the last tick played, stopped just before the pool is released.
     */
    private int soundStreamId;
    /**
     * Wall-clock ms of the last sound branch; its gap to now chooses the vibration effect and the
     * tick volume.
     */
    private long lastSoundTime;
    /**
     * Guards soundPool and soundStreamId, which the UI thread builds and hands off while the
     * worker thread plays and releases them.
     */
    private final Object soundLock;
    /**
     * Extra leftward shift in px, computed in onDraw, so that text plus unitGap plus the unit
     * still fits inside the view.
     */
    private int unitOffset;
    private boolean unitTextEnabled;
    /**
     * Digit strings exactly as given to setData, in the same order as data, so a localized item
     * can be mapped back by its index.
     */
    private ArrayList numberStrings;
    /**
     * Hit rectangle of each visible row mapped to its offset from the center row, negative above;
     * rebuilt while the scroller is idle and read on a tap.
     */
    private ConcurrentHashMap<RectF, Integer> clickRegions;
    /**
     * False when the press stopped a running scroll, so that the release is not treated as a tap.
     */
    private boolean pressedOnItem;
    /**
     * Scale for the distance-based alpha; updateAtmosphericRatio sets it.
     */
    private float atmosphericRatio;
    /**
     * Font-scale level passed to VFontSizeLimitUtils when isVos6Plus is set.
     */
    private int textSizeLimit;
    private boolean systemColorEnabled;
    private boolean ringerChecked;
    private boolean hapticChecked;
    /**
     * Text spoken instead of an all-dash item, when non-empty.
     */
    private String emptyItemText;
    /**
     * When positive, onMeasure feeds this width to filterBreakPoint instead of the display width.
     */
    private int breakPointWidthOverride;
    private boolean breakPointEnabled;
    private ContentObserver ringerObserver;
    private ContentObserver hapticObserver;
    /**
     * Widest item text; it is measured only when measureTextSizes has no fixed width source, and
     * it positions the drawn center and the unit.
     */
    private int tempTextMaxWidth;
    private float unitRatio;
    private float selectedRatio;
    private int startIndex;
    /**
     * Set by run() when a fling's scroller Y stops changing; while it is set, scrollOffsetY creeps
     * one px per frame instead of copying the scroller.
     */
    boolean overScrolling;
    /**
     * True for settle and programmatic scrolls, where run() copies the scroller position directly
     * and skips the over-scroll handling.
     */
    boolean isDecelerating;
    private Context context;
    private float density;
    private float romVersion;
    private boolean isVos6Plus;
    private List<String> data;
    private int selectedTextSize;
    private int unitTextSize;
    private int minTextSize;
    private int visibleItemCount;
    private int centerPosition;
    /**
     * When set, the first item alone defines the content width; maxWidthTextPosition and then
     * maxWidthText are the next sources tried.
     */
    private boolean sameWidth;
    private int maxWidthTextPosition;
    private String maxWidthText;
    private int selectedItemColor;
    private int itemColor;
    private int unitColor;
    private int itemSpace;
    /**
     * When true the data repeats endlessly in both directions; setData turns it off whenever fewer
     * items than lines are given, and no shown code turns it back on.
     */
    private boolean cyclic;
    private boolean indicatorEnabled;
    private int indicatorColor;
    private int indicatorSize;
    /**
     * Fills clipRect over the center band with curtainColor after the items are drawn.
     */
    private boolean curtainEnabled;
    private int curtainColor;
    private boolean atmosphericEnabled;
    private boolean curvedEnabled;
    private boolean textSizeChangedEnabled;
    /**
     * Values 0, 1 and 2 draw right-aligned text anchored right of center and differ only in the
     * pivot X of the curve; any other value centers the text.
     */
    private int itemAlign;
    private int unitGap;
    private int stringTextGap;
    private int stringTextSize;
    private boolean globalThemeColor;
    /**
     * visibleItemCount plus one spare row above and one below, so a row is already drawn as it
     * scrolls in; halfDrawnCount is the first row's offset from the center, 3 for 7 rows.
     */
    private int drawnCount;
    private int halfDrawnCount;
    private Paint textPaint;
    private Paint unitPaint;
    /**
     * Chooses between the NumberScroller path with flingToPosition and springBack and the older
     * path that flings and then adjusts the final Y.
     */
    private boolean isNewScroller;
    private final NumberScroller scroller;
    /**
     * Padded area, center band (clipRect) and the thin bars at its edges, all set in
     * onSizeChanged.
     */
    private Rect drawnRect;
    private Rect topIndicatorRect;
    private Rect bottomIndicatorRect;
    private Rect clipRect;
    /**
     * Reused for every row to build the curved transform without allocating inside onDraw.
     */
    private Camera camera;
    private Matrix matrix;
    private Matrix translateMatrix;
    /**
     * Index reported as the previous selection at the next change; updated after each report and
     * on every press.
     */
    private int lastSelectedPosition;
    private boolean globalThemeApplied;
    /**
     * Last seen configuration uiMode; only a change in it refreshes colors, fade ratio and number
     * format.
     */
    private int uiMode;
    /**
     * Enables scrolling to a tapped row; the constructor sets it from the ROM version.
     */
    private boolean clickToScroll;
    private GridDelegate gridContainer;

    static {
        DEFAULT_MODE = 0;
        DEBUG_SCROLL = VLogUtils.sIsDebugOn;
        // Haptic ticks need this system property to read "1"; the default "0" leaves them off.
        lraSupported = VStringUtils.equals("1", VSystemPropertiesUtils.get("persist.vivo.support.lra", "0"));
    }

    public VScrollNumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VScrollNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is not passed to super, but it is used when this view reads its own
        // attributes below.
        super(context, attrs);
        this.clickThreshold = 1;
        this.feedbackType = 0;
        this.isFling = false;
        this.unitText = "";
        this.selectedIndex = 0;
        this.lastCenterText = "";
        this.hasUnitText = false;
        this.minTextRatio = 0.65F;
        this.soundStreamId = 0;
        this.lastSoundTime = 0L;
        this.soundLock = new Object();
        this.unitOffset = 0;
        this.unitTextEnabled = false;
        this.numberStrings = new ArrayList<>();
        this.clickRegions = new ConcurrentHashMap<>();
        this.pressedOnItem = true;
        this.atmosphericRatio = 0.55F;
        this.textSizeLimit = 4;
        this.systemColorEnabled = true;
        this.ringerChecked = false;
        this.hapticChecked = false;
        this.emptyItemText = "";
        this.breakPointWidthOverride = -1;
        this.breakPointEnabled = true;
        // The observers repeat the reads that vibrateAndPlaySound makes once, keeping the mute and
        // haptic flags in step with the settings while the view is attached; new Handler()
        // delivers their callbacks on the constructing thread.
        this.ringerObserver = new ContentObserver(new Handler()) {
            @Override
            public final void onChange(boolean selfChange) {
                // Sound counts as muted for any mode_ringer value other than 2; a missing setting
                // reads as 0 and so also mutes.
                VScrollNumberPicker.this.soundMuted = Settings.Global.getInt(VScrollNumberPicker.this.context.getContentResolver(), "mode_ringer", 0) != 2;
                VScrollNumberPicker.this.ringerChecked = true;
            }
        };
        this.hapticObserver = new ContentObserver(new Handler()) {
            @Override
            public final void onChange(boolean selfChange) {
                // A missing setting reads as 1, so haptics default to on.
                VScrollNumberPicker.this.hapticEnabled = Settings.System.getInt(VScrollNumberPicker.this.context.getContentResolver(), "haptic_feedback_enabled", 1) != 0;
                VScrollNumberPicker.this.hapticChecked = true;
            }
        };
        this.tempTextMaxWidth = 0;
        this.unitRatio = 0.1F;
        this.selectedRatio = 0.4F;
        this.startIndex = 0;
        this.overScrolling = false;
        this.isDecelerating = false;
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
        this.romVersion = VRomVersionUtils.getMergedRomVersion(context);
        this.isVos6Plus = VRomVersionUtils.isGreaterThanVos6_0(context);
        // Style chosen by platform level: the isVos6Plus style first, then the ROM 14 style for
        // overseas builds or ROM 14 and above, else the light style; it supplies defaults for
        // attributes the layout leaves out.
        int style = this.isVos6Plus ? R.style.Vigour_Widget_VScrollNumberPicker_VOS7_0 : (VReflectionUtils.isOverSeas() || this.romVersion >= 14.0F ? R.style.Vigour_Widget_VScrollNumberPicker_ROM14_0 : R.style.Vigour_Widget_VScrollNumberPicker_Light);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VScrollNumberPicker, defStyleAttr, style);
        // Default data from an array resource, used until setData or setRange replaces it.
        this.data = Arrays.asList(this.getResources().getStringArray(R.array.VScrollArrayDefault));
        this.selectedTextSize = array.getDimensionPixelSize(R.styleable.VScrollNumberPicker_selectedItemSize, 36);
        this.unitTextSize = array.getDimensionPixelSize(R.styleable.VScrollNumberPicker_scroll_unit_text_size, 42);
        if (this.isVos6Plus) {
            this.textSizeLimit = array.getInteger(R.styleable.VScrollNumberPicker_scroll_selected_item_text_size_limit, 4);
            // Both sizes are passed through VFontSizeLimitUtils with textSizeLimit before any
            // measuring.
            this.selectedTextSize = (int) VFontSizeLimitUtils.resetFontsizeIfneeded(context, this.selectedTextSize, this.textSizeLimit);
            this.unitTextSize = (int) VFontSizeLimitUtils.resetFontsizeIfneeded(context, this.unitTextSize, this.textSizeLimit);
        }

        // Example: a 36 px selected size gives a 23 px minimum, since 36 * 0.65 = 23.4 is
        // truncated.
        this.minTextSize = (int) (this.selectedTextSize * 0.65F);
        this.visibleItemCount = array.getInt(R.styleable.VScrollNumberPicker_scroll_visible_item_count, 5);
        this.centerPosition = array.getInt(R.styleable.VScrollNumberPicker_scroll_selected_item_position, 0);
        this.sameWidth = array.getBoolean(R.styleable.VScrollNumberPicker_scroll_same_width, false);
        this.maxWidthTextPosition = array.getInt(R.styleable.VScrollNumberPicker_scroll_maximum_width_text_position, -1);
        this.maxWidthText = array.getString(R.styleable.VScrollNumberPicker_scroll_maximum_width_text);
        this.selectedItemColor = array.getColor(R.styleable.VScrollNumberPicker_scroll_selected_item_text_color, -16776961);
        this.itemColor = array.getColor(R.styleable.VScrollNumberPicker_scroll_item_text_color, -7829368);
        this.unitColor = array.getColor(R.styleable.VScrollNumberPicker_scroll_unit_text_color, -12226561);
        this.itemSpace = array.getDimensionPixelSize(R.styleable.VScrollNumberPicker_scroll_item_space, this.getResources().getDimensionPixelSize(R.dimen.scroll_item_space));
        this.cyclic = array.getBoolean(R.styleable.VScrollNumberPicker_scroll_cyclic, true);
        this.indicatorEnabled = array.getBoolean(R.styleable.VScrollNumberPicker_scroll_indicator, false);
        this.indicatorColor = array.getColor(R.styleable.VScrollNumberPicker_scroll_indicator_color, -1166541);
        this.indicatorSize = array.getDimensionPixelSize(R.styleable.VScrollNumberPicker_scroll_indicator_size, this.getResources().getDimensionPixelSize(R.dimen.scroll_indicator_size));
        this.curtainEnabled = array.getBoolean(R.styleable.VScrollNumberPicker_scroll_curtain, false);
        this.curtainColor = array.getColor(R.styleable.VScrollNumberPicker_scroll_curtain_color, -1996488705);
        this.atmosphericEnabled = array.getBoolean(R.styleable.VScrollNumberPicker_scroll_atmospheric, false);
        this.curvedEnabled = array.getBoolean(R.styleable.VScrollNumberPicker_scroll_curved, true);
        this.textSizeChangedEnabled = array.getBoolean(R.styleable.VScrollNumberPicker_scroll_textSize_changed, false);
        this.itemAlign = array.getInt(R.styleable.VScrollNumberPicker_vigour_scroll_item_align, 0);
        this.unitGap = array.getDimensionPixelSize(R.styleable.VScrollNumberPicker_scroll_unit_text_gap, this.getResources().getDimensionPixelSize(R.dimen.scroll_unit_text_gap));
        this.stringTextGap = array.getDimensionPixelSize(R.styleable.VScrollNumberPicker_scroll_item_text_space, this.getResources().getDimensionPixelSize(R.dimen.scroll_item_text_space));
        this.stringTextSize = array.getDimensionPixelSize(R.styleable.VScrollNumberPicker_scroll_item_string_size, 18);
        this.globalThemeColor = array.getBoolean(R.styleable.VScrollNumberPicker_scroll_globaltheme_color, true);
        array.recycle();
        this.updateAtmosphericRatio();
        // An even count is raised by one so that one row sits exactly at the center; 4 becomes 5,
        // giving drawnCount 7 and halfDrawnCount 3.
        if (this.visibleItemCount % 2 == 0) {
            ++this.visibleItemCount;
        }

        this.drawnCount = this.visibleItemCount + 2;
        this.halfDrawnCount = this.drawnCount / 2;
        this.textPaint = new Paint(69);
        this.textPaint.setTextSize(this.selectedTextSize);
        this.unitPaint = new Paint(69);
        this.unitPaint.setColor(this.unitColor);
        this.unitPaint.setTextSize(this.unitTextSize);
        // Overseas builds use a Roboto weight and ROM 13 and above the getHanYiTypeface weight, on
        // both paints; other builds keep the default typeface.
        if (VReflectionUtils.isOverSeas()) {
            Typeface typeface = VTextWeightUtils.getRobotoTypeface(500);
            this.textPaint.setTypeface(typeface);
            this.unitPaint.setTypeface(typeface);
        } else if (this.romVersion >= 13.0F) {
            Typeface typeface = VTextWeightUtils.getHanYiTypeface(70);
            this.textPaint.setTypeface(typeface);
            this.unitPaint.setTypeface(typeface);
        }

        // Applies itemAlign to textPaint and measures text, so onMeasure has contentWidth and
        // textHeight before the first layout.
        this.updateTextAlign();
        this.measureTextSizes();
        if (VReflectionUtils.isOverSeas()) {
            this.isNewScroller = true;
        } else {
            this.isNewScroller = this.romVersion >= 13.5F;
        }

        // The older path uses a 3.0 decelerate interpolator; only the newer path gets the
        // flingToPosition and springBack calls made on release.
        if (this.isNewScroller) {
            this.scroller = new NumberScroller(context);
        } else {
            this.scroller = new NumberScroller(context, new DecelerateInterpolator(3.0F));
        }

        this.drawnRect = new Rect();
        this.topIndicatorRect = new Rect();
        this.bottomIndicatorRect = new Rect();
        this.clipRect = new Rect();
        this.camera = new Camera();
        this.matrix = new Matrix();
        this.translateMatrix = new Matrix();
        // selectedPosition is still 0 here, so the first change is reported against index 0.
        this.lastSelectedPosition = this.selectedPosition;
        this.updateSelectedTexts();
        this.setFocusable(true);
        this.setLayerType(1, null);
        this.globalThemeApplied = VGlobalThemeUtils.isApplyGlobalTheme(context);
        // Colors are resolved only after globalThemeApplied is known, because refreshItemColor2
        // reads it.
        this.refreshItemColor2();
        VLogUtils.d("VScrollNumberPicker", "vtimepicker_6.1.0.2 mRomVersion=" + this.romVersion);
        this.uiMode = context.getResources().getConfiguration().uiMode;
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "6.1.0.2");
        if (VReflectionUtils.isOverSeas()) {
            // Tap-to-scroll is on for overseas builds above ROM 6 and for other builds from ROM
            // 15.
            this.clickToScroll = this.romVersion > 6.0F;
            this.atmosphericEnabled = true;
        } else {
            this.clickToScroll = this.romVersion >= 15.0F;
            this.atmosphericEnabled = this.romVersion != 15.0F;
        }

        // Final fade setting: on unless globalThemeColor is set and a global theme is applied at
        // the same time.
        this.atmosphericEnabled = !this.globalThemeColor || !this.globalThemeApplied;
        // Grid delegate for breakpoint handling, bound to a rule whose adapters are all set to
        // "none".
        this.gridContainer = new GridDelegate(this, context, null, 0);
        GridRule.GridRuleBuilder builder = new GridRule.GridRuleBuilder();
        builder.setAllAdapters("none");
        this.bindGridRule(builder.build());
    }

    /**
     * Out-of-range positions give "", which non-cyclic drawing shows as empty rows beyond either
     * end.
     */
    private String getItemString(int position) {
        return position >= 0 && position < this.data.size() ? String.valueOf(this.data.get(position)) : "";
    }

    /**
     * Returns the extra offset that puts a scroll position on an item boundary: the result plus
     * dragOffset is always a multiple of itemHeight. A remainder past half an item snaps one full
     * item in the direction of scrollOffsetY's sign, otherwise it snaps back. Example with
     * itemHeight 100: dragOffset -70 while scrollOffsetY is negative gives -30, a total of -100;
     * dragOffset 30 gives -30, a total of 0.
     */
    private int computeFlingOffset(int dragOffset, int currentPos, int velocityY) {
        int flingOffset;
        if (Math.abs(dragOffset) > this.halfItemHeight) {
            if (this.scrollOffsetY < 0) {
                // For 60-item data on a fling faster than 2000 px/s, the target also moves by
                // computeStepOffset items, which is always between -2 and 2.
                if (this.data.size() == 60 && this.isFling && Math.abs(velocityY) > 2000) {
                    int offsetStep = this.computeStepOffset(currentPos, -1);
                    logDebug("@@@ flingStep:" + currentPos + "   checkStep:" + this.stepCheck + "  offsetStep:" + offsetStep);
                    flingOffset = -this.itemHeight - dragOffset + offsetStep * this.itemHeight;
                } else {
                    flingOffset = -this.itemHeight - dragOffset;
                }
            } else if (this.data.size() == 60 && this.isFling && Math.abs(velocityY) > 2000) {
                int offsetStep = this.computeStepOffset(currentPos, 1);
                logDebug("*** flingStep:" + currentPos + "   checkStep:" + this.stepCheck + "  offsetStep:" + offsetStep);
                flingOffset = this.itemHeight - dragOffset + offsetStep * this.itemHeight;
            } else {
                flingOffset = this.itemHeight - dragOffset;
            }
        } else if (this.data.size() == 60 && this.isFling && Math.abs(velocityY) > 2000) {
            int offsetStep = this.computeStepOffset(currentPos, 0);
            logDebug("### flingStep:" + currentPos + "   checkStep:" + this.stepCheck + "  offsetStep:" + offsetStep);
            // The same step adjustment when the remainder is within half an item, so a fast fling
            // can still land a few items off the nearest boundary.
            flingOffset = -dragOffset + offsetStep * this.itemHeight;
        } else {
            flingOffset = -dragOffset;
        }

        return flingOffset;
    }

    /**
     * Needs centerX and the paint's metrics, so it runs from onSizeChanged and again whenever the
     * alignment changes.
     */
    private void updateDrawnCenter() {
        switch (this.itemAlign) {
            case 0:
                // Right-aligned text ends at drawnCenterX, so moving it right by half the widest
                // text centers the widest item. Example: centerX 200 and a widest text of 80 give
                // drawnCenterX 240.
                this.drawnCenterX = this.centerX + this.tempTextMaxWidth / 2;
                break;
            case 1:
                this.drawnCenterX = this.centerX + this.tempTextMaxWidth / 2;
                break;
            case 2:
                this.drawnCenterX = this.centerX + this.tempTextMaxWidth / 2;
                break;
            default:
                this.drawnCenterX = this.centerX;
        }

        // ascent is negative, so subtracting half of ascent plus descent lowers the baseline until
        // the glyphs center on centerY. Example: ascent -30 and descent 8 give drawnCenterY =
        // centerY + 11.
        this.drawnCenterY = (int) ((float) this.centerY - (this.textPaint.ascent() + this.textPaint.descent()) / 2.0F);
    }

    /**
     * Example for non-cyclic data of 10 items, itemHeight 100 and centerPosition 3:
     * maxScrollOffset 300 brings item 0 to the center and minScrollOffset -600 brings item 9.
     */
    private void updateScrollBounds() {
        this.minScrollOffset = this.cyclic ? Integer.MIN_VALUE : -this.itemHeight * (this.data.size() - 1) + this.centerPosition * this.itemHeight;
        this.maxScrollOffset = this.cyclic ? Integer.MAX_VALUE : this.centerPosition * this.itemHeight;
    }

    /**
     * Derives a correction of -2 to 2 items from the ones digit of the landing index relative to
     * startIndex: raw steps 0 to 2 stay as they are, 3 to 7 become -2 to 2, and 8 or 9 become -2
     * or -1. Example with startIndex 0: index 23 gives |(3 - 10) % 10| = 7, returned as 2; index
     * 21 gives 9, returned as -1.
     */
    private int computeStepOffset(int currentPos, int currentItemOffset) {
        int step = Math.abs(((currentPos + currentItemOffset) % 10 - (this.startIndex + 10)) % 10);
        this.stepCheck = step;
        if (step < 8 && step > 2) {
            if (step >= 3 && step <= 7) {
                step -= 5;
            } else {
                step = 0;
            }
        } else if (step >= 8) {
            step -= 10;
        }

        return step;
    }

    /**
     * Width sources in order: the first item when sameWidth, then the item at
     * maxWidthTextPosition, then maxWidthText, else the widest of all items. Only the last case
     * updates tempTextMaxWidth, so a fixed source keeps its previous value.
     */
    private void measureTextSizes() {
        this.textHeight = 0;
        this.contentWidth = 0;
        if (this.sameWidth) {
            this.contentWidth = (int) this.textPaint.measureText(String.valueOf(this.data.get(0)));
        } else if (this.maxWidthTextPosition >= 0 && this.maxWidthTextPosition < this.data.size()) {
            this.contentWidth = (int) this.textPaint.measureText(String.valueOf(this.data.get(this.maxWidthTextPosition)));
        } else if (!TextUtils.isEmpty(this.maxWidthText)) {
            this.contentWidth = (int) this.textPaint.measureText(this.maxWidthText);
        } else {
            for (Object item : this.data) {
                int value = (int) this.textPaint.measureText(String.valueOf(item));
                this.contentWidth = Math.max(this.contentWidth, value);
            }

            this.tempTextMaxWidth = this.contentWidth;
            logDebug(this + "   tempTextMaxWidth: " + this.tempTextMaxWidth);
        }

        // Example: a '0' 20 px wide gives zeroWidths 80, so selectedWidthScale 32 and
        // unitWidthScale 8 with the default ratios.
        this.zeroTextWidth = (int) this.textPaint.measureText(String.valueOf(0));
        float zeroWidths = this.zeroTextWidth * 4;
        this.selectedWidthScale = (int) (this.selectedRatio * zeroWidths);
        this.unitWidthScale = (int) (zeroWidths * this.unitRatio);
        this.unitTextWidth = (int) this.unitPaint.measureText(this.unitText);
        // Content is at least two digits wide, and the unit plus a gap on each side are added.
        // Example: widest 50, '0' 20, unitGap 6 and unit 30 give 12 + 50 + 30 = 92.
        int maxWidth = Math.max(this.contentWidth, this.zeroTextWidth * 2);
        this.contentWidth = this.unitGap * 2 + maxWidth + this.unitTextWidth;
        // Row height comes from the font's top-to-bottom extent, widened by 10% for Burmese in
        // domestic style 16.
        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        if (VRomVersionUtils.isDomesticStyle16(this.getContext()) && VResUtils.isLanguageBurmese(this.getContext())) {
            this.textHeight = (int) ((fontMetrics.bottom - fontMetrics.top) * 1.1F);
        } else {
            this.textHeight = (int) (fontMetrics.bottom - fontMetrics.top);
        }
    }

    /**
     * Can be called repeatedly. The thread and handler are made once. The sound pool is rebuilt
     * after a detach has handed it to message 1 for release. The scroll sound is loaded on every call.
     */
    private void initWorkers() {
        if (this.handlerThread == null) {
            this.handlerThread = new HandlerThread("vibrate");
            this.handlerThread.start();
        }

        // The pool is built under soundLock because the detach path hands the current pool to the
        // worker under the same lock.
        synchronized (this.soundLock) {
            if (this.soundPool == null) {
                AudioAttributes attrs = new AudioAttributes.Builder().setUsage(5).build();
                this.soundPool = new SoundPool.Builder().setMaxStreams(10).setAudioAttributes(attrs).build();
            }

            this.soundId = this.soundPool.load("/system/media/audio/ui/scroll.ogg", 1);
        }
        if (this.workerHandler == null) {
            // Worker handler: message 0 plays a tick, 1 stops and releases the SoundPool carried
            // in obj, and 2 announces the String carried in obj.
            this.workerHandler = new Handler(this.handlerThread.getLooper()) {
                @Override
                public final void handleMessage(Message msg) {
                    int what = msg.what;
                    if (what == 0) {
                        vibrateAndPlaySound(VScrollNumberPicker.this);
                    } else if (what == 1) {
                        synchronized (soundLock) {
                            SoundPool pool = (SoundPool) msg.obj;
                            if (pool != null) {
                                // Stopping the last stream before release cuts off a tick that is
                                // still playing.
                                pool.stop(soundStreamId);
                                pool.release();
                            }
                        }
                    } else if (what == 2) {
                        if (accessibilityManager == null) {
                            accessibilityManager = (AccessibilityManager) getContext().getSystemService("accessibility");
                        }

                        if (accessibilityManager.isEnabled()) {
                            // Current speech is interrupted first, so a quick scroll speaks the
                            // latest item instead of queueing every one.
                            accessibilityManager.interrupt();
                            announceForAccessibility((String) msg.obj);
                        } else {
                            VLogUtils.w("VScrollNumberPicker", "Accessibility service is not enabled.");
                        }
                    }
                }
            };
        }
    }

    /**
     * True for a non-empty string made only of '-' characters, which the picker treats as a
     * placeholder item without a value.
     */
    private static boolean isDashes(String value) {
        return !VStringUtils.isEmpty(value) && value.matches("[-]+");
    }

    private static boolean isLanguage(String language) {
        return VStringUtils.equals(language, Locale.getDefault().getLanguage());
    }

    /**
     * Languages for which setData and setSelectedByValue format numbers through NumberFormat; the
     * default locale is checked again on every call.
     */
    private static boolean usesLocalNumerals() {
        return isLanguage("fa") || isLanguage("ar") || isLanguage("bn") || isLanguage("ne") || isLanguage("as") || isLanguage("mr") || isLanguage("my");
    }

    private static void logDebug(String message) {
        if (DEBUG_SCROLL) {
            VLogUtils.d("VScrollNumberPicker", message);
        }
    }

    /**
     * Hands VThemeIconUtils three ways to fill selectedItemColor, itemColor and unitColor: dynamic
     * day colors, dynamic night colors, or the view's default resources, passed to
     * setSystemColorOS4 together with systemColorEnabled.
     */
    private void refreshItemColor2() {
        VThemeIconUtils.ISystemColorRom14 systemColorRom14 = new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public final void setMyDynamicColor() {
                VScrollNumberPicker.this.unitColor = VThemeIconUtils.getMyDynamicColorByType(VScrollNumberPicker.this.context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_10);
                // In both dynamic modes, selected items share the unit color.
                VScrollNumberPicker.this.selectedItemColor = VScrollNumberPicker.this.unitColor;
                VScrollNumberPicker.this.itemColor = VThemeIconUtils.getMyDynamicColorByType(VScrollNumberPicker.this.context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_70);
            }

            @Override
            public final void setMyDynamicColorNightMode() {
                VScrollNumberPicker.this.unitColor = VThemeIconUtils.getMyDynamicColorByType(VScrollNumberPicker.this.context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_90);
                VScrollNumberPicker.this.selectedItemColor = VScrollNumberPicker.this.unitColor;
                VScrollNumberPicker.this.itemColor = VThemeIconUtils.getMyDynamicColorByType(VScrollNumberPicker.this.context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_50);
            }

            @Override
            public final void setViewDefaultColor() {
                // Overseas defaults depend on screen type and platform level; with
                // globalThemeColor set and a global theme applied, colors named in that theme
                // replace all three.
                if (VReflectionUtils.isOverSeas()) {
                    VScrollNumberPicker.this.defaultSelectedTextColor = VDeviceUtils.isRamLessScreen() ? VScrollNumberPicker.this.context.getResources().getColor(R.color.torviria_vtimepicker_selected_item_text_color_ramless_vos6_0) : (VRomVersionUtils.isGreaterThanVos6_0(VScrollNumberPicker.this.context) ? VScrollNumberPicker.this.context.getResources().getColor(R.color.torviria_vtimepicker_selected_item_text_color_vos7_0) : VScrollNumberPicker.this.context.getResources().getColor(R.color.torviria_vtimepicker_selected_item_text_color_vos6_0));
                    VScrollNumberPicker.this.itemTextColor = VScrollNumberPicker.this.context.getResources().getColor(VRomVersionUtils.isGreaterThanVos6_0(VScrollNumberPicker.this.context) ? R.color.torviria_vtimepicker_item_text_color_vos7_0 : (VRomVersionUtils.isGreaterThanVos5_0(VScrollNumberPicker.this.context) ? R.color.torviria_vtimepicker_item_text_color_vos6_0 : R.color.torviria_vtimepicker_item_text_color_vos5_0));
                    VScrollNumberPicker.this.defaultUnitTextColor = VDeviceUtils.isRamLessScreen() ? VScrollNumberPicker.this.context.getResources().getColor(R.color.torviria_vtimepicker_selected_item_text_color_ramless_vos6_0) : (VRomVersionUtils.isGreaterThanVos6_0(VScrollNumberPicker.this.context) ? VScrollNumberPicker.this.context.getResources().getColor(R.color.torviria_vtimepicker_selected_item_text_color_vos7_0) : VScrollNumberPicker.this.context.getResources().getColor(R.color.torviria_vtimepicker_selected_item_text_color_vos6_0));
                    VScrollNumberPicker.this.selectedItemColor = VScrollNumberPicker.this.globalThemeColor && VScrollNumberPicker.this.globalThemeApplied ? VResUtils.getColor(VScrollNumberPicker.this.context, VGlobalThemeUtils.getGlobalIdentifier(VScrollNumberPicker.this.context, "selected_item_color_light", "color", "vivo")) : VScrollNumberPicker.this.defaultSelectedTextColor;
                    VScrollNumberPicker.this.itemColor = VScrollNumberPicker.this.globalThemeColor && VScrollNumberPicker.this.globalThemeApplied ? VResUtils.getColor(VScrollNumberPicker.this.context, VGlobalThemeUtils.getGlobalIdentifier(VScrollNumberPicker.this.context, "scroll_item_color_light", "color", "vivo")) : VScrollNumberPicker.this.itemTextColor;
                    VScrollNumberPicker.this.unitColor = VScrollNumberPicker.this.globalThemeColor && VScrollNumberPicker.this.globalThemeApplied ? VResUtils.getColor(VScrollNumberPicker.this.context, VGlobalThemeUtils.getGlobalIdentifier(VScrollNumberPicker.this.context, "picker_text_color_light", "color", "vivo")) : VScrollNumberPicker.this.defaultUnitTextColor;
                } else {
                    // Domestic defaults pick the style 16, style 15 or 13.5 color resources.
                    VScrollNumberPicker.this.defaultSelectedTextColor = VRomVersionUtils.isDomesticStyle16(VScrollNumberPicker.this.context) ? VScrollNumberPicker.this.context.getResources().getColor(R.color.torviria_vtimepicker_selected_item_text_color_rom16_0) : VScrollNumberPicker.this.context.getResources().getColor(R.color.torviria_vtimepicker_selected_item_text_color_rom13_5);
                    VScrollNumberPicker.this.itemTextColor = VRomVersionUtils.isDomesticStyle16(VScrollNumberPicker.this.context) ? VScrollNumberPicker.this.context.getResources().getColor(R.color.torviria_vtimepicker_item_text_color_rom16_0) : (VRomVersionUtils.isDomesticStyle15(VScrollNumberPicker.this.context) ? VScrollNumberPicker.this.context.getResources().getColor(R.color.torviria_vtimepicker_item_text_color_rom15_0) : VScrollNumberPicker.this.context.getResources().getColor(R.color.torviria_vtimepicker_item_text_color_rom13_5));
                    VScrollNumberPicker.this.defaultUnitTextColor = VRomVersionUtils.isDomesticStyle16(VScrollNumberPicker.this.context) ? VScrollNumberPicker.this.context.getResources().getColor(R.color.torviria_vtimepicker_selected_item_text_color_rom16_0) : VScrollNumberPicker.this.context.getResources().getColor(R.color.torviria_vtimepicker_selected_item_text_color_rom13_5);
                    VScrollNumberPicker.this.selectedItemColor = VScrollNumberPicker.this.globalThemeColor && VScrollNumberPicker.this.globalThemeApplied ? VResUtils.getColor(VScrollNumberPicker.this.context, VGlobalThemeUtils.getGlobalIdentifier(VScrollNumberPicker.this.context, "selected_item_color_light", "color", "vivo")) : VScrollNumberPicker.this.defaultSelectedTextColor;
                    VScrollNumberPicker.this.itemColor = VScrollNumberPicker.this.globalThemeColor && VScrollNumberPicker.this.globalThemeApplied ? VResUtils.getColor(VScrollNumberPicker.this.context, VGlobalThemeUtils.getGlobalIdentifier(VScrollNumberPicker.this.context, "scroll_item_color_light", "color", "vivo")) : VScrollNumberPicker.this.itemTextColor;
                    VScrollNumberPicker.this.unitColor = VScrollNumberPicker.this.globalThemeColor && VScrollNumberPicker.this.globalThemeApplied ? VResUtils.getColor(VScrollNumberPicker.this.context, VGlobalThemeUtils.getGlobalIdentifier(VScrollNumberPicker.this.context, "picker_text_color_light", "color", "vivo")) : VScrollNumberPicker.this.defaultUnitTextColor;
                }
            }
        };
        VThemeIconUtils.setSystemColorOS4(this.context, this.systemColorEnabled, systemColorRom14);
        StringBuilder builder = new StringBuilder("-->refreshItemColor(): mIsDefaultGlobalColor=").append(this.globalThemeColor).append(" mIsGlobalTheme=").append(this.globalThemeApplied).append(" mSelectedItemTextColor=");
        logDebug(builder.append(this.selectedItemColor).append(" mItemTextColor=").append(this.itemColor).append(" mUnitTextColor=").append(this.unitColor).toString());
    }

    /**
     * Default 0.55; domestic style 16 uses 0.54 overseas or 0.52 otherwise, and 0.65 in night
     * mode. It runs again on uiMode changes so the night value follows the theme.
     */
    private void updateAtmosphericRatio() {
        this.atmosphericRatio = 0.55F;
        Context mContext = this.context;
        if (VRomVersionUtils.isDomesticStyle16(mContext)) {
            this.atmosphericRatio = VReflectionUtils.isOverSeas() ? 0.54F : 0.52F;
            if (VThemeIconUtils.isNightMode(mContext)) {
                this.atmosphericRatio = 0.65F;
            }
        }
    }

    /**
     * Runs on the worker thread for message 0. Settings are read here once if the observers have
     * not yet delivered a value, and the gap since the last tick chooses the vibration effect and
     * the volume.
     */
    static void vibrateAndPlaySound(VScrollNumberPicker picker) {
        Context context = picker.context;
        if (picker.vibrator == null) {
            picker.vibrator = (Vibrator) context.getSystemService("vibrator");
        }

        if (!picker.ringerChecked) {
            picker.soundMuted = Settings.Global.getInt(context.getContentResolver(), "mode_ringer", 0) != 2;
            picker.ringerChecked = true;
        }

        if (!picker.hapticChecked) {
            picker.hapticEnabled = Settings.System.getInt(context.getContentResolver(), "haptic_feedback_enabled", 1) != 0;
            picker.hapticChecked = true;
        }

        // Gap since lastSoundTime, which only the sound branch updates; while muted it never
        // refreshes, so every vibration falls into the slowest case.
        long mill = System.currentTimeMillis() - picker.lastSoundTime;
        if (picker.vibrator != null && picker.hapticEnabled && lraSupported) {
            try {
                if (picker.vibratorProMethod == null) {
                    // Reflective lookup on the runtime vibrator class, cached after the first
                    // success; any failure here or in invoke is swallowed and skips only the
                    // vibration.
                    picker.vibratorProMethod = picker.vibrator.getClass().getDeclaredMethod("vibratorPro", int.class, long.class, int.class);
                }

                // Three effect codes, for gaps under 60 ms, under 100 ms and longer.
                if (mill < 60L) {
                    picker.vibratorProMethod.invoke(picker.vibrator, 108, -1, -1);
                } else if (mill < 100L) {
                    picker.vibratorProMethod.invoke(picker.vibrator, 109, -1, -1);
                } else {
                    picker.vibratorProMethod.invoke(picker.vibrator, 110, -1, -1);
                }
            } catch (Exception e) {
            }
        }

        // Ticks closer than 15 ms are dropped; ticks up to 60 ms apart play at full volume and
        // longer gaps at 0.8. Example: ticks 40 ms apart play at 1.0, ticks 80 ms apart at 0.8.
        if (!picker.soundMuted && mill >= 15L) {
            synchronized (picker.soundLock) {
                // The pool is null after a detach has handed it off, so a late message plays
                // nothing.
                if (picker.soundPool != null) {
                    if (mill <= 60L) {
                        picker.soundStreamId = picker.soundPool.play(picker.soundId, 1.0F, 1.0F, 1, 0, 1.0F);
                    } else {
                        picker.soundStreamId = picker.soundPool.play(picker.soundId, 0.8F, 0.8F, 1, 0, 1.0F);
                    }
                }
            }

            picker.lastSoundTime = System.currentTimeMillis();
        }
    }

    /**
     * Leaves both strings as they are when selectedIndex is outside the data; previousString
     * wraps, so index 0 takes the last item.
     */
    private void updateSelectedTexts() {
        List<String> list = this.data;
        if (list != null) {
            if (this.selectedIndex >= 0 && this.selectedIndex < list.size()) {
                this.selectedString = this.data.get(this.selectedIndex);
                this.previousString = list.get(this.selectedIndex - 1 < 0 ? list.size() - 1 : this.selectedIndex - 1);
            }
        }
    }

    /**
     * Right alignment for itemAlign 0 to 2 lines up the ends of the items before the unit; other
     * values center them.
     */
    private void updateTextAlign() {
        switch (this.itemAlign) {
            case 0:
                this.textPaint.setTextAlign(Paint.Align.RIGHT);
                break;
            case 1:
                this.textPaint.setTextAlign(Paint.Align.RIGHT);
                break;
            case 2:
                this.textPaint.setTextAlign(Paint.Align.RIGHT);
                break;
            default:
                this.textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    public final boolean isScrollFinished() {
        return this.scroller.isFinished();
    }

    /**
     * Makes no callback when the two strings are equal. curStr is the text now centered and newStr
     * the previous selection, and the listener receives them as (newStr, curStr); the centered
     * item is announced just before the call.
     */
    protected void notifySelectChanged(int cur, String curStr, String newStr) {
        if (curStr != null && newStr != null && VStringUtils.equals(curStr, newStr)) {
            return;
        }

        if (this.selectChangedListener != null) {
            // Map back to the original digits when the data was shown with local numerals
            try {
                if (this.isNumberData && usesLocalNumerals()) {
                    // Example: if the third item is shown in local digits, indexOf finds 2 and
                    // numberStrings gives the digits passed to setData. If newStr is not found its
                    // lookup fails and it keeps the shown form; if curStr is not found, both do.
                    int index = this.data.indexOf(curStr);
                    String originalCurStr = (String) this.numberStrings.get(index);
                    try {
                        newStr = (String) this.numberStrings.get(this.data.indexOf(newStr));
                    } catch (Exception e) {
                    }

                    curStr = originalCurStr;
                }
            } catch (Exception e) {
            }

            if (curStr != null && newStr != null) {
                logDebug("onSelectChanged, isNumFlag:" + this.isNumberData + " isLocalNumChanged:" + usesLocalNumerals() + " curStr:" + curStr + "  selectItem:" + newStr + "   mItemTextSize:" + this.selectedTextSize + "  mItemSpace:" + this.itemSpace + "  mItemHeight:" + this.itemHeight + "  stringTextSize:" + this.stringTextSize + "  mItemTextSizeMin:" + this.minTextSize + "  mTextMaxHeight:" + this.textHeight + "  stringTextGap:" + this.stringTextGap);
                // Uses selectedPosition, which run() has already set to the new index, so the
                // spoken text matches the item now centered.
                String mIndicatorString = this.getItemString(this.selectedPosition);
                if (isDashes(mIndicatorString)) {
                    if (!VStringUtils.isEmpty(this.emptyItemText)) {
                        mIndicatorString = this.emptyItemText;
                    }
                } else {
                    mIndicatorString = mIndicatorString + (this.unitTextEnabled && !TextUtils.isEmpty(mIndicatorString) ? this.unitText : "");
                }

                this.announceForAccessibility(mIndicatorString);
                this.selectChangedListener.onSelectChanged(newStr, curStr);
            }
        }
    }

    /**
     * Points the reach-selected strings at index 11 and its predecessor; with fewer than 12 items
     * they stay unchanged.
     */
    public final void resetSelectedIndex() {
        this.selectedIndex = 11;
        this.updateSelectedTexts();
    }

    /**
     * A relayout is needed because onMeasure divides the content height by 1.3 in curved mode.
     */
    public final void enableCurvedMode() {
        this.curvedEnabled = true;
        this.requestLayout();
        this.invalidate();
    }

    /**
     * Alignment changes the paint alignment and the drawn center but not the measured size, so
     * only a redraw follows.
     */
    public final void setItemAlign(int align) {
        this.itemAlign = align;
        this.updateTextAlign();
        this.updateDrawnCenter();
        this.invalidate();
    }

    public final void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        this.requestLayout();
        this.invalidate();
    }

    /**
     * Also recomputes minTextSize from minTextRatio and remeasures widths and row height before
     * the relayout.
     */
    public final void setItemTextSize(int textSize) {
        if (this.isVos6Plus) {
            this.selectedTextSize = (int) VFontSizeLimitUtils.resetFontsizeIfneeded(this.context, textSize, this.textSizeLimit);
        } else {
            this.selectedTextSize = textSize;
        }

        this.minTextSize = (int) (this.selectedTextSize * this.minTextRatio);
        this.textPaint.setTextSize(this.selectedTextSize);
        this.measureTextSizes();
        this.requestLayout();
        this.invalidate();
    }

    /**
     * Refreshes selectedString and previousString so the new listener compares against the current
     * data.
     */
    public final void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        this.updateSelectedTexts();
    }

    public final void setOnSelectChangedListener(OnSelectChangedListener selectedListener) {
        this.selectChangedListener = selectedListener;
    }

    /**
     * A non-empty unit switches to the single unit drawn beside the center row; an empty one
     * leaves hasUnitText as it was. Remeasuring adds the unit's width to contentWidth.
     */
    public final void setUnitText(String unitText) {
        this.unitText = unitText;
        this.unitTextWidth = (int) this.unitPaint.measureText(unitText);
        if (this.unitText != null && !VStringUtils.equals(this.unitText, "")) {
            this.hasUnitText = true;
        }

        this.measureTextSizes();
        this.requestLayout();
        this.invalidate();
    }

    /**
     * Builds one string per integer from start to end inclusive, descending when start > end; 1 to
     * 9 get a leading zero, while 0 and negatives do not. Example: setRange(5, 2, 3) gives "05",
     * "04", "03", "02" shown on 3 lines.
     */
    public final void setRange(int start, int end, int lines) {
        int length = Math.abs(end - start) + 1;
        int step = start < end ? 1 : -1;
        String[] list = new String[length];

        for (int i = 0; i < length; ++i) {
            int value = i * step + start;
            if (value < 10 && value > 0) {
                list[i] = "0" + value;
            } else {
                list[i] = String.valueOf(value);
            }
        }

        logDebug("object: " + this + "  setRange  start: " + start + "   end: " + end + "   maxLines:" + lines);
        this.setData(lines, list);
    }

    /**
     * Ignores a null or empty array. The first item decides the mode: digits or dashes keep the
     * number size and spacing, anything else switches to stringTextSize and stringTextGap. The
     * caller's array is rewritten in place and then wrapped, not copied, by Arrays.asList, so it
     * becomes the picker's data.
     */
    public final void setData(int lines, String[] list) {
        if (list != null && list.length >= 1) {
            logDebug("object:" + this + "   setRange  isNum:" + (list[0] != null && (list[0].matches("[0-9]+") || list[0].matches("[-]+"))) + "  list0:" + list[0] + "   isLocalNumChanged()" + usesLocalNumerals() + "  Locale.getDefault().getLanguage():" + Locale.getDefault().getLanguage() + " listSize:" + list.length);
            if (list[0] == null || !list[0].matches("[0-9]+") && !list[0].matches("[-]+")) {
                this.isNumberData = false;
                this.setItemTextSize(this.stringTextSize);
                this.setItemSpace(this.stringTextGap);
            } else {
                // Keeps the digits from before any localization, for the mapping back in
                // notifySelectChanged.
                this.numberStrings.clear();

                for (int i = 0; i < list.length; ++i) {
                    this.numberStrings.add(list[i]);
                }

                this.isNumberData = true;

                try {
                    if (usesLocalNumerals()) {
                        if (this.locale == null) {
                            this.locale = Resources.getSystem().getConfiguration().locale;
                        }

                        if (this.numberFormat == null) {
                            this.numberFormat = NumberFormat.getInstance(this.locale);
                        }

                        // Dash items are left alone; a parse or format failure ends the loop,
                        // leaving the items after it in their given form.
                        for (int i = 0; i < list.length; ++i) {
                            if (!list[i].matches("[-]+")) {
                                list[i] = this.numberFormat.format(Integer.parseInt(list[i]));
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            // Too few items to fill the window turn cycling off so the list cannot repeat.
            if (list.length < lines) {
                this.cyclic = false;
                this.updateScrollBounds();
                this.invalidate();
            }

            List<String> list2 = Arrays.asList(list);
            // A running animation is stopped and scrollStarted is set, so run() reports nothing
            // from the old data until the next release or cancel.
            if (!this.scroller.isFinished()) {
                this.scrollStarted = true;
                this.scroller.abortAnimation();
                this.invalidate();
            }

            if (list2 == null) {
                throw new NullPointerException("ScrollNumberPicker's data can not be null!");
            }

            this.data = list2;
            // The current selection is kept only if both it and centerPosition fit the new data,
            // otherwise the last item is chosen; either way it becomes the center with scroll
            // offset 0. Example: selectedPosition 40 with 24 new items becomes 23.
            if (this.centerPosition <= list2.size() - 1 && this.selectedPosition <= list2.size() - 1) {
                this.centerPosition = this.selectedPosition;
            } else {
                this.selectedPosition = list2.size() - 1;
                this.centerPosition = this.selectedPosition;
            }

            this.currentText = this.data.get(this.selectedPosition);
            this.scrollOffsetY = 0;
            this.measureTextSizes();
            this.updateScrollBounds();
            this.requestLayout();
            this.updateSelectedTexts();
            this.invalidate();
            // Lines are made odd as in the constructor: 4 lines give 5 visible rows and 7 drawn
            // rows.
            this.visibleItemCount = lines;
            if (lines % 2 == 0) {
                this.visibleItemCount = lines + 1;
            }

            this.drawnCount = this.visibleItemCount + 2;
            this.halfDrawnCount = this.drawnCount / 2;
            this.requestLayout();
        }
    }

    /**
     * Clamps the index into the data before centering it; lastSelectedPosition and startIndex take
     * the unclamped index, and startIndex shifts the step pattern of computeStepOffset. No
     * listener is called.
     */
    @Deprecated
    public final void setSelectedIndex(int index) {
        int position = Math.max(Math.min(index, this.data.size() - 1), 0);
        this.centerPosition = position;
        this.selectedPosition = position;
        this.currentText = this.data.get(position);
        this.scrollOffsetY = 0;
        this.updateScrollBounds();
        this.invalidate();
        this.lastSelectedPosition = index;
        this.startIndex = index;
        logDebug("object:" + this + "   setScrollItemPositionByIndex:" + index);
    }

    /**
     * Ignored while scrolling. Example: if VStringUtils.parseInt reads "07" as 7, value 7 over
     * items "00" to "59" lands on index 7. A value not found leaves position at the data size,
     * which setSelectedIndex clamps to the last item.
     */
    public final void setSelectedByValue(int value) {
        logDebug("object: " + this + "  setScrollItemPositionByRange:" + value);
        if (!this.scroller.isFinished()) {
            return;
        }

        int position = 0;
        if (usesLocalNumerals()) {
            if (this.locale == null) {
                this.locale = Resources.getSystem().getConfiguration().locale;
            }

            if (this.numberFormat == null) {
                this.numberFormat = NumberFormat.getInstance(this.locale);
            }

            // With local numerals the value is formatted the way setData formatted the items; an
            // unknown value falls back to the last item.
            String val = this.numberFormat.format(value);
            if (!this.data.contains(val)) {
                val = this.data.get(this.data.size() - 1);
            }

            while (position < this.data.size() && !VStringUtils.equals(val, this.data.get(position))) {
                ++position;
            }
        } else {
            while (position < this.data.size() && value != VStringUtils.parseInt(this.data.get(position))) {
                ++position;
            }
        }

        this.setSelectedIndex(position);
    }

    /**
     * Exact text match, ignored while scrolling; no match selects the last item through the clamp
     * in setSelectedIndex.
     */
    public final void setSelectedByName(String name) {
        if (!this.scroller.isFinished()) {
            return;
        }

        int position = 0;
        while (position < this.data.size() && !VStringUtils.equals(this.data.get(position), name)) {
            ++position;
        }

        logDebug("object:" + this + "   name:" + name + "  position:" + position);
        this.setSelectedIndex(position);
    }

    /**
     * Only redraws; contentWidth keeps the old gap until the next remeasure.
     */
    public final void setUnitGap(int unitGap) {
        this.unitGap = unitGap;
        this.invalidate();
    }

    /**
     * Does not remeasure, so unitTextWidth and contentWidth keep the old size until something
     * calls measureTextSizes.
     */
    public final void setUnitTextSize(int unitTextSize) {
        if (this.isVos6Plus) {
            this.unitTextSize = (int) VFontSizeLimitUtils.resetFontsizeIfneeded(this.context, unitTextSize, this.textSizeLimit);
        } else {
            this.unitTextSize = unitTextSize;
        }

        this.unitPaint.setTextSize(this.unitTextSize);
        this.invalidate();
    }

    public final void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }

    /**
     * Reports the SeekBar class name, which pairs with the scroll actions added in
     * onInitializeAccessibilityNodeInfo.
     */
    @Override
    public final CharSequence getAccessibilityClassName() {
        return SeekBar.class.getName();
    }

    @Override
    public final BreakPointListener getBreakPointChangeListener() {
        return this;
    }

    @Override
    public final GridContainer getGridContainer() {
        return this.gridContainer;
    }

    /**
     * Switches from the single unit beside the center row to appending unitText to each non-empty,
     * non-dash item.
     */
    public final void showUnitText() {
        this.unitTextEnabled = true;
        this.hasUnitText = false;
        this.invalidate();
    }

    /**
     * Acts only on two-item data while idle: from index 0 it moves forward one item, from index 1
     * back one.
     */
    public final void scrollByOne() {
        if (this.data.size() == 2) {
            boolean scrollInto = this.selectedPosition == 0;
            if (this.scroller.isFinished()) {
                this.scrollByItems(1, scrollInto);
            }
        }
    }

    /**
     * scrollInto true moves toward later items, using a negative distance. For non-cyclic data
     * that fits the window, it refuses to move past an end and clamps scrollBy to the items left.
     * Example: 4 items, selectedPosition 2, scrollInto true: scrollBy becomes at most 1.
     */
    public final void scrollByItems(int scrollBy, boolean scrollInto) {
        int count = this.data.size();
        if (!this.cyclic && count <= this.visibleItemCount) {
            if (this.selectedPosition == 0 && !scrollInto || this.selectedPosition == this.data.size() - 1 && scrollInto) {
                return;
            }

            scrollBy = Math.min(scrollBy, Math.max(scrollInto ? count - 1 - this.selectedPosition : this.selectedPosition, 0));
        }

        // itemHeight is 0 before the first layout, so no scroll starts then.
        if (scrollBy > 0 && this.itemHeight != 0) {
            this.isDecelerating = true;
            this.isFling = false;
            int distance = (scrollInto ? -this.itemHeight : this.itemHeight) * scrollBy;
            if (this.romVersion >= 14.0F) {
                this.scrollDuration = 300;
            }

            // Rejects a scroll whose landing index leaves non-cyclic data. Example: offset 0,
            // itemHeight 100, distance -200 and centerPosition 3 land on 5, which is refused for 5
            // items.
            int position = -(this.scrollOffsetY + distance) / this.itemHeight + this.centerPosition;
            if (!this.cyclic && (position < 0 || position >= this.data.size())) {
                return;
            }

            // The final Y is set so the animation ends exactly on the boundary; isDecelerating
            // keeps run() copying the scroller position directly.
            this.scroller.startScrollWithDuration(this.scrollOffsetY, distance, this.scrollDuration);
            this.scroller.setFinalY(this.scrollOffsetY + distance);
            if (this.isNewScroller) {
                int y = this.scrollOffsetY;
                if (y > this.maxScrollOffset || y < this.minScrollOffset) {
                    this.scroller.springBack(y, this.minScrollOffset, this.maxScrollOffset);
                }
            }

            // Starts the per-frame run() loop.
            this.uiHandler.post(this);
        }
    }

    /**
     * Rebuilds the worker thread, handler and sound pool that the last detach tore down, then
     * watches the haptic and ringer settings; a SecurityException leaves the flags to the one-time
     * reads in vibrateAndPlaySound.
     */
    @Override
    protected final void onAttachedToWindow() {
        Context context = this.context;
        super.onAttachedToWindow();
        this.initWorkers();

        try {
            context.getContentResolver().registerContentObserver(Settings.System.getUriFor("haptic_feedback_enabled"), false, this.hapticObserver);
            context.getContentResolver().registerContentObserver(Settings.Global.getUriFor("mode_ringer"), false, this.ringerObserver);
        } catch (SecurityException e) {
        }
    }

    /**
     * At breakpoint level 2, scales item, unit and string sizes for narrow windows: below 220 all
     * use 12 dp, from 220 to 359 they move toward the defaults, and any other level or width
     * restores the defaults. Example with a 60 px default, 12 dp = 36 px and width 290: diffRatio
     * 0.5, so 12 px is taken off and the item size becomes 48.
     */
    @Override
    public final void onBreakPointChange(BreakPoint breakPoint) {
        if (!this.breakPointEnabled) {
            return;
        }

        int level = breakPoint.getStatus().getLevel();
        int referenceWidth = breakPoint.getReferenceWidth();
        if (referenceWidth == this.currentReferenceWidth) {
            return;
        }

        this.currentReferenceWidth = referenceWidth;
        int minSize = VPixelUtils.dp2Px(this.getContext(), 12.0F);
        // Defaults are captured once, from the sizes in effect on the first call, so a reduced
        // size is never taken as a default later.
        if (this.defaultTextSize == 0) {
            this.defaultTextSize = this.selectedTextSize;
        }

        if (this.defaultUnitTextSize == 0) {
            this.defaultUnitTextSize = this.unitTextSize;
        }

        if (this.defaultStringTextSize == 0) {
            this.defaultStringTextSize = this.stringTextSize;
        }

        VLogUtils.d("VScrollNumberPicker", "onBreakPointChange: level=" + level + " mCurRefrenceWidth=" + this.currentReferenceWidth + " mDefRefrenceTextSize=" + this.defaultTextSize + " mDefRefrenceUnitTextSize=" + this.defaultUnitTextSize + " mDefRefrenceStringTextSize=" + this.defaultStringTextSize + " minTextSize=" + minSize);
        float ratio = this.minTextRatio;
        if (level == 2) {
            int width = this.currentReferenceWidth;
            if (width < 220) {
                VLogUtils.d("VScrollNumberPicker", "onBreakPointChange: refrenceWidth < TEXT_SIZE_SCALE_REFRENCE_WIDTH_END");
                this.minTextSize = (int) (minSize * ratio);
                this.setItemTextSize(minSize);
                this.setUnitTextSize(minSize);
                // stringTextSize is only stored; it applies at the next setData with text items.
                this.stringTextSize = minSize;
                return;
            }

            if (width < 360) {
                // Scale linearly from the minimum size at 220 to the default size at 360
                float diffRatio = (width - 220) * 1.0F / 140;
                float remainRatio = 1.0F - diffRatio;
                int diffTextSize = (int) ((this.defaultTextSize - minSize) * remainRatio);
                int diffUnitTextSize = (int) ((this.defaultUnitTextSize - minSize) * remainRatio);
                int diffStringTextSize = (int) ((this.defaultStringTextSize - minSize) * remainRatio);
                VLogUtils.d("VScrollNumberPicker", "onBreakPointChange: diffRatio=" + diffRatio + " diffTextSize=" + diffTextSize + " diffUnitTextSize=" + diffUnitTextSize + " diffStringTextSize=" + diffStringTextSize);
                // A negative difference, when a default is already below the minimum, counts as 0,
                // so that default is used unchanged.
                int textDiff = diffTextSize <= 0 ? 0 : diffTextSize;
                int unitDiff = diffUnitTextSize <= 0 ? 0 : diffUnitTextSize;
                int stringDiff = diffStringTextSize <= 0 ? 0 : diffStringTextSize;
                float textSize = this.defaultTextSize - textDiff;
                this.minTextSize = (int) (ratio * textSize);
                this.setItemTextSize((int) textSize);
                this.setUnitTextSize((int) (float) (this.defaultUnitTextSize - unitDiff));
                this.stringTextSize = this.defaultStringTextSize - stringDiff;
                return;
            }
        }

        int textSize = this.defaultTextSize;
        this.minTextSize = (int) (textSize * ratio);
        this.setItemTextSize(textSize);
        this.setUnitTextSize(this.defaultUnitTextSize);
        this.stringTextSize = this.defaultStringTextSize;
    }

    /**
     * Only a uiMode change, such as entering night mode, triggers the refresh; the locale and
     * number format are renewed inside that branch, and the locales are compared by reference.
     */
    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.uiMode != newConfig.uiMode) {
            this.uiMode = newConfig.uiMode;
            this.updateAtmosphericRatio();
            this.refreshItemColor2();
            this.invalidate();
            if (this.locale != newConfig.locale) {
                this.locale = newConfig.locale;
                this.numberFormat = NumberFormat.getInstance(this.locale);
            }
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Context context = this.context;

        // Observers are unregistered so setting changes no longer reach a detached view;
        // onAttachedToWindow registers them again.
        try {
            if (this.hapticObserver != null) {
                context.getContentResolver().unregisterContentObserver(this.hapticObserver);
            }

            if (this.ringerObserver != null) {
                context.getContentResolver().unregisterContentObserver(this.ringerObserver);
            }
        } catch (SecurityException e) {
        }

        // Order matters. The release message is queued before quitSafely, which still delivers
        // messages already due, so the pool is freed on the worker thread. The pool travels with
        // the message and is cleared here; nulling both lets initWorkers rebuild them on the next
        // attach.
        if (this.workerHandler != null) {
            synchronized (this.soundLock) {
                this.workerHandler.obtainMessage(1, this.soundPool).sendToTarget();
                this.soundPool = null;
            }
            this.workerHandler = null;
        }

        if (this.handlerThread != null) {
            this.handlerThread.quitSafely();
            this.handlerThread = null;
        }
    }

    /**
     * Draws drawnCount rows around the center from scrollOffsetY, then the single unit, curtain
     * and indicator bars. When a selected color is set, each row is drawn twice: outside the
     * center band in the item color and inside it in the selected color. It also raises reach,
     * tick and announcement events for the centered row and records tap regions while idle.
     */
    @Override
    protected final void onDraw(Canvas canvas) {
        if (this.scroller.isFinished()) {
            // Regions are rebuilt on each idle frame, dropping rectangles from an older position;
            // during a scroll the last idle set stays.
            this.clickRegions.clear();
        }

        // Example: itemHeight 100, scrollOffsetY -250 and halfDrawnCount 3: 250 / 100 = 2, so
        // drawing starts at centerPosition - 1 and covers seven indices.
        int drawnDataStartPos = -this.scrollOffsetY / this.itemHeight - this.halfDrawnCount;
        // With a single unit beside the center row, the text is moved left by unitGap to make
        // room.
        int _unitOffset = this.hasUnitText ? this.unitGap : 0;
        int drawnDataPos = this.centerPosition + drawnDataStartPos;
        int drawnOffsetPos = -this.halfDrawnCount;

        for (int count = this.centerPosition + drawnDataStartPos + this.drawnCount; drawnDataPos < count; ++drawnDataPos) {
            String data;
            if (this.cyclic) {
                // Cyclic indices wrap; Java's % keeps the sign, so -1 with 60 items becomes 59.
                int index = drawnDataPos % this.data.size();
                if (index < 0) {
                    index += this.data.size();
                }

                data = String.valueOf(this.data.get(index));
            } else {
                data = this.getItemString(drawnDataPos);
            }

            this.textPaint.setColor(this.itemColor);
            this.textPaint.setStyle(Paint.Style.FILL);
            this.unitPaint.setColor(this.unitColor);
            logDebug("data:" + data + "  drawnDataStartPos:" + drawnDataStartPos + "  mScrollOffsetY:" + this.scrollOffsetY + "   mItemHeight:" + this.itemHeight + "  mHalfDrawnItemCount:" + this.halfDrawnCount + "  drawnDataPos+" + drawnDataPos + "   mSelectedItemPosition:" + this.centerPosition + "   drawnOffsetPos:" + drawnOffsetPos + "   mDrawnItemCount:" + this.drawnCount);
            // Row center before curving: the part-item remainder plus the row's slot. Example:
            // offset -250, itemHeight 100, first row at offset -3: -50 - 300 + drawnCenterY.
            int drawnItemCenterY = this.scrollOffsetY % this.itemHeight + (drawnOffsetPos * this.itemHeight + this.drawnCenterY);
            float distanceToCenter;
            if (this.curvedEnabled) {
                // The angle grows from 0 at the center to 90 degrees where a row is as far from
                // the center as the center is from the top, signed by direction. Example:
                // drawnCenterY 300, top 0 and a row 150 px below give deltaY 150 and rotate -45.
                int deltaY = this.drawnCenterY - Math.abs(this.drawnCenterY - drawnItemCenterY);
                int top = this.drawnRect.top;
                int direction = drawnItemCenterY > this.drawnCenterY ? 1 : (drawnItemCenterY < this.drawnCenterY ? -1 : 0);
                float rotate = -(1.0F - (deltaY - top) * 1.0F / (this.drawnCenterY - top)) * 90.0F * direction;
                if (rotate < -90.0F) {
                    rotate = -90.0F;
                } else if (rotate > 90.0F) {
                    rotate = 90.0F;
                }

                // Vertical position on the cylinder; rows at plus or minus 90 degrees sit a full
                // radius from the center.
                distanceToCenter = (float) (this.radius * Math.sin(Math.toRadians(rotate)));
                int selectedItemStartX = this.centerX;
                // Pivot X of the rotation for the right-aligned cases, shifted by the pivot scales
                // and the unit gap; other alignments pivot at centerX.
                switch (this.itemAlign) {
                    case 0:
                        selectedItemStartX = this.drawnCenterX - (this.tempTextMaxWidth + this.unitWidthScale) / 2 - _unitOffset;
                        break;
                    case 1:
                        selectedItemStartX = this.drawnCenterX - (this.tempTextMaxWidth + this.selectedWidthScale) / 2 - _unitOffset;
                        break;
                    case 2:
                        selectedItemStartX = this.drawnCenterX - (this.tempTextMaxWidth - this.selectedWidthScale) / 2 - _unitOffset;
                        break;
                    default:
                        break;
                }

                float pivotY = this.centerY - distanceToCenter;
                // Camera rotation about the X axis, moved so that it pivots at
                // (selectedItemStartX, pivotY).
                this.camera.save();
                this.camera.rotateX(rotate);
                this.camera.getMatrix(this.matrix);
                this.camera.restore();
                this.matrix.preTranslate((float) (-selectedItemStartX), -pivotY);
                this.matrix.postTranslate((float) selectedItemStartX, pivotY);
                this.camera.save();
                // Pushes the row back by radius times (1 - cos angle), so rows further round the
                // cylinder draw smaller; the two matrices are then combined into matrix.
                this.camera.translate(0.0F, 0.0F, (float) (this.radius - Math.cos(Math.toRadians(rotate)) * this.radius));
                this.camera.getMatrix(this.translateMatrix);
                this.camera.restore();
                this.translateMatrix.preTranslate((float) (-selectedItemStartX), -pivotY);
                this.translateMatrix.postTranslate((float) selectedItemStartX, pivotY);
                this.matrix.postConcat(this.translateMatrix);
            } else {
                distanceToCenter = 0.0F;
            }

            if (this.atmosphericEnabled) {
                float alphaDistance;
                // When neither isGreaterThanVos5_0 nor isDomesticStyle16 holds the fade uses ratio
                // 1, otherwise atmosphericRatio. Example: ratio 0.55 gives a row at the center
                // alpha 140, and a row drawnCenterY away alpha 0.
                if (!VRomVersionUtils.isGreaterThanVos5_0(this.context) && !VRomVersionUtils.isDomesticStyle16(this.context)) {
                    alphaDistance = (this.drawnCenterY - Math.abs(this.drawnCenterY - drawnItemCenterY)) * 1.0F;
                } else {
                    alphaDistance = (this.drawnCenterY - Math.abs(this.drawnCenterY - drawnItemCenterY)) * this.atmosphericRatio;
                }

                int alpha = (int) (alphaDistance / this.drawnCenterY * 255.0F);
                if (alpha < 0) {
                    alpha = 0;
                }

                // setColor in the selected pass below replaces this alpha, so only the pass
                // outside the band fades.
                this.textPaint.setAlpha(alpha);
            }

            // Curved rows use their cylinder position; flat rows use their linear position.
            int translateY = (int) (this.curvedEnabled ? this.drawnCenterY - distanceToCenter : (float) drawnItemCenterY);
            logDebug("data: " + data + "   =====drawnCenterY: " + translateY + "   mDrawnCenterY: " + this.drawnCenterY + "  distanceToCenter: " + distanceToCenter + "   mDrawnItemCenterY: " + drawnItemCenterY);
            // A row within half an item of the center counts as centered.
            if (Math.abs(translateY - this.drawnCenterY) < this.itemHeight / 2) {
                // onReachSelected fires only during a scroll or drag, once per arrival: scrolling
                // up onto selectedString or down onto previousString.
                if (this.scrollListener != null && (!this.scroller.isFinished() || this.velocityTracker != null)) {
                    if (this.scrollUp && VStringUtils.equals(data, this.selectedString)) {
                        if (!VStringUtils.equals(this.lastCenterText, this.selectedString)) {
                            this.scrollListener.onReachSelected();
                        }
                    } else if (!this.scrollUp && VStringUtils.equals(data, this.previousString) && !VStringUtils.equals(this.lastCenterText, this.previousString)) {
                        this.scrollListener.onReachSelected();
                    }
                }

                this.lastCenterText = data;
                // A new non-empty center text sends a tick when feedbackType is not 0 and always
                // an announcement; currentText advances only when feedback is on.
                if (!VStringUtils.equals(data, this.currentText) && !TextUtils.isEmpty(data)) {
                    if (this.feedbackType != 0) {
                        this.currentText = data;
                        // The workers are gone after a detach, so they are rebuilt before sending.
                        if (this.workerHandler == null || this.handlerThread == null) {
                            this.initWorkers();
                        }

                        this.workerHandler.sendEmptyMessage(0);
                    }

                    String itemText;
                    // All-dash rows are spoken as emptyItemText when set, other rows with the unit
                    // when units are appended.
                    if (isDashes(data)) {
                        itemText = this.emptyItemText;
                        if (VStringUtils.isEmpty(itemText)) {
                            itemText = data;
                        }
                    } else {
                        itemText = data + (this.unitTextEnabled && !TextUtils.isEmpty(data) ? this.unitText : "");
                    }

                    Message msg = this.workerHandler.obtainMessage(2, itemText);
                    this.workerHandler.sendMessage(msg);
                }
            }

            if (this.hasUnitText) {
                // Example: width 400, drawnCenterX 300 and a 10 px unitGap shift leave space 110;
                // a 10 px gap plus a 120 px unit needs 130, so unitOffset 20 moves the text left.
                int space = this.getWidth() - (this.drawnCenterX - _unitOffset + (this.itemAlign == 3 ? this.tempTextMaxWidth / 2 : 0));
                int needed = this.unitGap + this.unitTextWidth;
                if (space < needed) {
                    this.unitOffset = needed - (this.getWidth() - (this.drawnCenterX - _unitOffset + (this.itemAlign == 3 ? this.tempTextMaxWidth / 2 : 0)));
                } else {
                    this.unitOffset = 0;
                }
            }

            // A selectedItemColor of -1 skips the two-pass drawing, so each row is drawn once,
            // clipped to drawnRect, in the item color.
            if (this.selectedItemColor != -1) {
                canvas.save();
                if (this.curvedEnabled) {
                    canvas.concat(this.matrix);
                }

                // First pass: everything except the center band, in the faded item color.
                canvas.clipRect(this.clipRect, Region.Op.DIFFERENCE);
                if (this.textSizeChangedEnabled) {
                    int maxSize = this.selectedTextSize;
                    float textSize;
                    // Size grows linearly from minTextSize at the top to selectedTextSize at the
                    // center and shrinks again below. Example: max 36, min 23, drawnCenterY 300,
                    // row at 150: 0.5 * 13 + 23 = 29.5, set as 29.
                    if (translateY <= this.drawnCenterY) {
                        textSize = (float) Math.abs(Math.max(translateY, 0)) / this.drawnCenterY * (maxSize - this.minTextSize) + this.minTextSize;
                    } else {
                        textSize = maxSize - (float) (translateY - this.drawnCenterY) / this.drawnCenterY * (maxSize - this.minTextSize);
                    }

                    this.textPaint.setTextSize((int) textSize);
                    logDebug("dataA:" + data + "  mDrawnCenterX:" + this.drawnCenterX + "  drawnCenterY: " + translateY + "   textSize:" + textSize + "  mHalfItemHeight:" + this.halfItemHeight + "  mItemTextSizeMin: " + this.minTextSize + "  mItemTextSize:" + this.selectedTextSize);
                }

                // Dash rows never get the unit appended.
                String text = data + (this.unitTextEnabled && !TextUtils.isEmpty(data) && !data.matches("[-]+") ? this.unitText : "");
                float textX = this.drawnCenterX - _unitOffset - this.unitOffset;
                float textY = translateY;
                canvas.drawText(text, textX, textY, this.textPaint);
                // Regions are recorded only while idle and never for the outermost spare rows.
                if (this.scroller.isFinished() && Math.abs(drawnOffsetPos) != Math.abs(this.halfDrawnCount)) {
                    // Remember where each visible item is drawn so a tap can scroll to it
                    Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
                    float top = fontMetrics.top + textY;
                    float bottom = fontMetrics.bottom + textY;
                    // The touch band is the content width plus a quarter of the remaining width on
                    // each side. Example: width 400 and content 200 give 50 + 100 = 150, so x runs
                    // from centerX - 150 to centerX + 150.
                    int halfTouchWidth = (this.getWidth() - this.contentWidth) / 4 + this.contentWidth / 2;
                    int left = this.centerX - halfTouchWidth;
                    int right = this.centerX + halfTouchWidth;
                    if (this.curvedEnabled) {
                        float[] pts = new float[]{(float) left, top};
                        // Curved rows take their top and bottom from the projected corners; the
                        // rows next to the spare ones stretch to the view's top or bottom edge, so
                        // taps near the edges still hit.
                        this.matrix.mapPoints(pts);
                        float[] pts2 = new float[]{(float) right, bottom};
                        this.matrix.mapPoints(pts2);
                        int edge = this.halfDrawnCount - 1;
                        if (drawnOffsetPos == -edge) {
                            this.clickRegions.put(new RectF((float) left, 0.0F, (float) right, pts2[1]), drawnOffsetPos);
                        } else if (drawnOffsetPos == edge) {
                            this.clickRegions.put(new RectF((float) left, pts[1], (float) right, (float) this.getHeight()), drawnOffsetPos);
                        } else {
                            this.clickRegions.put(new RectF((float) left, pts[1], (float) right, pts2[1]), drawnOffsetPos);
                        }
                    } else {
                        this.clickRegions.put(new RectF((float) left, top, (float) right, bottom), drawnOffsetPos);
                    }
                }

                canvas.restore();
                // Second pass: only the center band, in the selected color without the fade.
                this.textPaint.setColor(this.selectedItemColor);
                canvas.save();
                if (this.curvedEnabled) {
                    canvas.concat(this.matrix);
                }

                canvas.clipRect(this.clipRect);
                logDebug("dataB:" + data + "  mDrawnCenterX: " + this.drawnCenterX + "  drawnCenterY: " + translateY);
                canvas.drawText(data + (this.unitTextEnabled && !TextUtils.isEmpty(data) && !data.matches("[-]+") ? this.unitText : ""), (float) (this.drawnCenterX - _unitOffset - this.unitOffset), textY, this.textPaint);
                canvas.restore();
            } else {
                canvas.save();
                canvas.clipRect(this.drawnRect);
                if (this.curvedEnabled) {
                    canvas.concat(this.matrix);
                }

                String text = data + (this.unitTextEnabled && !TextUtils.isEmpty(data) && !data.matches("[-]+") ? this.unitText : "");
                canvas.drawText(text, (float) (this.drawnCenterX - _unitOffset - this.unitOffset), (float) translateY, this.textPaint);
                canvas.restore();
            }

            ++drawnOffsetPos;
        }

        if (this.hasUnitText) {
            // The single unit is drawn once on the center baseline, right of the widest text.
            canvas.drawText(this.unitText, (float) (this.tempTextMaxWidth / 2 + this.centerX - this.unitOffset), (float) this.drawnCenterY, this.unitPaint);
        }

        if (this.curtainEnabled) {
            this.textPaint.setColor(this.curtainColor);
            this.textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(this.clipRect, this.textPaint);
        }

        if (this.indicatorEnabled) {
            this.textPaint.setColor(this.indicatorColor);
            this.textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(this.topIndicatorRect, this.textPaint);
            canvas.drawRect(this.bottomIndicatorRect, this.textPaint);
        }

        // Restores the base size after the per-row size changes.
        this.textPaint.setTextSize(this.selectedTextSize);
    }

    /**
     * Turns a generic scroll event from either checked source into a one-item scroll while idle,
     * with a negative axis value moving toward later items; during a scroll the event goes to the
     * default handling.
     */
    @Override
    public final boolean onGenericMotionEvent(MotionEvent event) {
        if (event.getAction() == 8) {
            int axis;
            if (event.isFromSource(2)) {
                axis = 9;
            } else if (event.isFromSource(4194304)) {
                axis = 26;
            } else {
                axis = -1;
            }

            float vScroll = axis == -1 ? 0.0F : event.getAxisValue(axis);
            if (this.scroller.isFinished()) {
                this.scrollByItems(1, vScroll < 0.0F);
                return true;
            }
        }

        return super.onGenericMotionEvent(event);
    }

    /**
     * Adds the selected item, with its unit or with emptyItemText for dashes, to any existing
     * text, replaces '〇' with '0' in it, and offers the two scroll actions.
     */
    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        if (this.isEnabled()) {
            String itemText = this.getItemString(this.selectedPosition);
            if (isDashes(itemText)) {
                if (!VStringUtils.isEmpty(this.emptyItemText)) {
                    itemText = this.emptyItemText;
                }
            } else {
                itemText = (itemText + (this.unitTextEnabled && !TextUtils.isEmpty(itemText) ? this.unitText : "")).replace("〇", "0");
            }

            CharSequence text = info.getText();
            if (TextUtils.isEmpty(text)) {
                info.setText(itemText);
            } else {
                info.setText(new StringBuilder().append(text).append(' ').append(itemText));
            }

            info.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", this.context.getText(R.string.torviria_timepicker_classname));
            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
        }
    }

    /**
     * Height is visibleItemCount rows plus spacing, divided by 1.3 when curved; width is
     * contentWidth plus padding. Example: 5 rows of 50 px with 20 px spacing give 330, or 253 when
     * curved. EXACTLY keeps the spec size, AT_MOST takes the smaller, otherwise the content size
     * is used.
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int contentHeight = (this.visibleItemCount - 1) * this.itemSpace + this.textHeight * this.visibleItemCount;
        if (this.curvedEnabled) {
            contentHeight = (int) (contentHeight / 1.3F);
        }

        logDebug("Wheel's content size is (" + this.contentWidth + ":" + contentHeight + ")");
        int width = this.getPaddingRight() + this.getPaddingLeft() + this.contentWidth;
        int height = this.getPaddingBottom() + this.getPaddingTop() + contentHeight;
        logDebug("Wheel's size is (" + width + ":" + height + ")");
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {
                widthSize = Math.min(width, widthSize);
            } else {
                widthSize = width;
            }
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.AT_MOST) {
                heightSize = Math.min(height, heightSize);
            } else {
                heightSize = height;
            }
        }

        this.setMeasuredDimension(widthSize, heightSize);
        // Breakpoints get the override width or the display width, and only when that width
        // changed since the last call.
        if (this.breakPointEnabled) {
            int widthOverride = this.breakPointWidthOverride;
            if (widthOverride > 0) {
                if (this.lastBreakPointWidth != widthOverride) {
                    this.filterBreakPoint(new int[]{widthOverride, 0}, null, null, null);
                    this.lastBreakPointWidth = widthOverride;
                }
            } else {
                VDeviceUtils.getScreenWidth(this.getContext());
                int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
                if (this.lastBreakPointWidth != screenWidth) {
                    this.filterBreakPoint(new int[]{screenWidth, 0}, null, null, null);
                    this.lastBreakPointWidth = screenWidth;
                }
            }
        }
    }

    /**
     * Derives all geometry from the new padded size. onDraw and the scroll math divide by
     * itemHeight, which is kept at least density px. Example: 500 px high with 5 rows gives
     * itemHeight 100 and radius 250.
     */
    @Override
    protected final void onSizeChanged(int w, int h, int oldW, int oldH) {
        int left = this.getPaddingLeft();
        int top = this.getPaddingTop();
        int right = this.getWidth() - this.getPaddingRight();
        int bottom = this.getHeight() - this.getPaddingBottom();
        this.drawnRect.set(left, top, right, bottom);
        logDebug("Wheel's drawn rect size is (" + this.drawnRect.width() + ":" + this.drawnRect.height() + ") and location is (" + this.drawnRect.left + ":" + this.drawnRect.top + ")");
        this.centerX = this.drawnRect.centerX();
        this.centerY = this.drawnRect.centerY();
        this.updateDrawnCenter();
        this.radius = this.drawnRect.height() / 2;
        int height = this.drawnRect.height() / this.visibleItemCount;
        this.itemHeight = height;
        int minHeight = (int) this.density;
        this.itemHeight = height <= minHeight ? minHeight : height;
        if (VRomVersionUtils.isDomesticStyle16(this.getContext()) && VResUtils.isLanguageBurmese(this.getContext())) {
            this.halfItemHeight = (int) (this.itemHeight / 2.0F * 1.3F);
        } else {
            this.halfItemHeight = this.itemHeight / 2;
        }

        this.updateScrollBounds();
        if (this.indicatorEnabled) {
            int halfSize = this.indicatorSize / 2;
            // topIndicatorRect straddles the lower edge of the center band and bottomIndicatorRect
            // the upper edge, each indicatorSize thick.
            int lowerY = this.centerY + this.halfItemHeight;
            int upperY = this.centerY - this.halfItemHeight;
            this.topIndicatorRect.set(this.drawnRect.left, lowerY - halfSize, this.drawnRect.right, lowerY + halfSize);
            this.bottomIndicatorRect.set(this.drawnRect.left, upperY - halfSize, this.drawnRect.right, upperY + halfSize);
        }

        // clipRect is the center band, 2 * halfItemHeight tall; it is set only when a curtain or a
        // selected color uses it.
        if (this.curtainEnabled || this.selectedItemColor != -1) {
            this.clipRect.set(this.drawnRect.left, this.centerY - this.halfItemHeight, this.drawnRect.right, this.centerY + this.halfItemHeight);
        }
    }

    /**
     * A drag sets scrollOffsetY directly; release either flings to a boundary, scrolls to a tapped
     * row or settles to the nearest row, then starts run(). While an accessibility service is
     * enabled and the view lacks accessibility focus, touches are consumed and ignored.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (VAccessibilityUtils.readAccessibilityServicesStatus(this.getContext()) && !this.isAccessibilityFocused()) {
            return true;
        }

        int action = event.getAction();
        NumberScroller mScroller = this.scroller;
        // This branch begins a gesture: it starts velocity tracking and rejects touches outside
        // the horizontal band, and returning false there hands the rest of the gesture elsewhere.
        if (action == 0) {
            if (this.velocityTracker == null) {
                this.velocityTracker = VelocityTracker.obtain();
            } else {
                this.velocityTracker.clear();
            }

            this.velocityTracker.addMovement(event);
            int halfTouchWidth = (this.getWidth() - this.contentWidth) / 4 + this.contentWidth / 2;
            if (event.getX() < this.centerX - halfTouchWidth || event.getX() > this.centerX + halfTouchWidth) {
                return false;
            }

            this.isFling = false;
            this.scrollUp = false;
            // Snapshots the current selection so the next report compares against it.
            this.lastSelectedPosition = this.selectedPosition;
            this.currentText = this.data.get(this.lastSelectedPosition);
            if (this.getParent() != null) {
                this.getParent().requestDisallowInterceptTouchEvent(true);
            }

            this.pressedOnItem = true;
            // A press during an animation stops it where it is; scrollStarted blocks selection
            // reports, and pressedOnItem false blocks a tap on release.
            if (!mScroller.isFinished()) {
                mScroller.abortAnimation();
                this.scrollStarted = true;
                this.pressedOnItem = false;
            }

            this.downTouchY = this.lastTouchY = (int) event.getY();
        } else if (action == 1) {
            if (this.getParent() != null) {
                this.getParent().requestDisallowInterceptTouchEvent(false);
            }

            this.scrollUp = !(event.getY() > (float) this.downTouchY);
            if (this.velocityTracker == null) {
                this.velocityTracker = VelocityTracker.obtain();
            }

            this.velocityTracker.addMovement(event);
            this.velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
            this.scrollStarted = false;
            int velocityY = (int) this.velocityTracker.getYVelocity();
            this.frameInterval = 1000 / DisplayUtils.getRefreshRateLevel(this.context);
            if (Math.abs(velocityY) > this.minFlingVelocity) {
                this.isFling = true;
                if (this.isNewScroller) {
                    mScroller.prepareFling();
                    // Predicts where the fling would stop, moves that onto an item boundary and
                    // flings exactly there; targetOffset lets run() stop at it.
                    int flingY = mScroller.getFlingDistance(velocityY) + this.scrollOffsetY;
                    int finalPosition = flingY + this.computeFlingOffset(flingY % this.itemHeight, flingY / this.itemHeight, velocityY);
                    this.targetOffset = finalPosition;
                    this.lastScrollerY = 0;
                    this.isDecelerating = false;
                    this.scrollUp = this.scrollOffsetY > finalPosition;
                    VLogUtils.d("mScrollOffsetY=" + this.scrollOffsetY + ",finalPosition=" + finalPosition + ",mMinFlingY=" + this.minScrollOffset + ",mMaxFlingY=" + this.maxScrollOffset + ",mItemHeight=" + this.itemHeight);
                    mScroller.flingToPosition(this.scrollOffsetY, finalPosition, velocityY, this.minScrollOffset, this.maxScrollOffset, this.itemHeight);
                } else {
                    mScroller.fling(this.scrollOffsetY, velocityY, this.minScrollOffset, this.maxScrollOffset);
                    // Older path: flings freely, then shifts the final Y onto a boundary.
                    mScroller.setFinalY(mScroller.getFinalY() + this.computeFlingOffset(mScroller.getFinalY() % this.itemHeight, mScroller.getFinalY() / this.itemHeight, velocityY));
                }
            } else {
                // Counts as a tap only when the finger moved at most clickThreshold, the press did
                // not stop a scroll and clickToScroll is on; a positive offset means a row below,
                // scrolled toward later items, and a tap on no region is consumed without moving.
                if ((int) Math.abs(event.getY() - (float) this.downTouchY) <= this.clickThreshold && this.pressedOnItem && this.clickToScroll) {
                    // A tap on a visible item scrolls that item to the center
                    Iterator<Map.Entry<RectF, Integer>> iterator = this.clickRegions.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<RectF, Integer> entry = iterator.next();
                        if (entry.getKey().contains(event.getX(), event.getY())) {
                            int offset = entry.getValue();
                            this.scrollByItems(Math.abs(offset), offset >= 0);
                            return true;
                        }
                    }

                    return true;
                }

                if (this.isNewScroller) {
                    if (!mScroller.isOverScrolled()) {
                        this.isDecelerating = true;
                        // Settle: with velocity 0 the remainder snaps to the nearest boundary.
                        // Example: itemHeight 100, remainder -30 needs +30; remainder -70 with a
                        // negative offset needs -30.
                        if (this.computeFlingOffset(this.scrollOffsetY % this.itemHeight, 0, 0) != 0) {
                            mScroller.startScroll(this.scrollOffsetY, this.computeFlingOffset(this.scrollOffsetY % this.itemHeight, 0, 0));
                        }
                    }

                    // Non-cyclic offsets past an end spring back inside the bounds.
                    if (!this.cyclic && (this.scrollOffsetY > this.maxScrollOffset || this.scrollOffsetY < this.minScrollOffset)) {
                        mScroller.springBack(this.scrollOffsetY, this.minScrollOffset, this.maxScrollOffset);
                    }
                } else {
                    mScroller.startScroll(this.scrollOffsetY, this.computeFlingOffset(this.scrollOffsetY % this.itemHeight, 0, 0));
                }
            }

            // Older path: the final Y is clamped so non-cyclic data stops on an end item.
            if (!this.isNewScroller && !this.cyclic) {
                if (mScroller.getFinalY() > this.maxScrollOffset) {
                    mScroller.setFinalY(this.maxScrollOffset);
                } else if (mScroller.getFinalY() < this.minScrollOffset) {
                    mScroller.setFinalY(this.minScrollOffset);
                }
            }

            this.uiHandler.post(this);
            if (this.velocityTracker != null) {
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }
        } else if (action == 2) {
            if (this.velocityTracker == null) {
                this.velocityTracker = VelocityTracker.obtain();
            }

            this.velocityTracker.addMovement(event);
            float distanceY = event.getY() - (float) this.lastTouchY;
            this.scrollUp = !(event.getY() > (float) this.lastTouchY);
            // Moves under 1 px are not applied and lastTouchY stays put, so they add up until a
            // full pixel is reached.
            if (!(Math.abs(distanceY) < 1.0F)) {
                this.scrollOffsetY = (int) (this.scrollOffsetY + distanceY);
                this.lastTouchY = (int) event.getY();
                this.invalidate();
            }
        } else if (action == 3) {
            if (this.getParent() != null) {
                this.getParent().requestDisallowInterceptTouchEvent(false);
            }

            this.scrollUp = !(event.getY() > (float) this.downTouchY);
            this.scrollStarted = false;
            this.frameInterval = 1000 / DisplayUtils.getRefreshRateLevel(this.context);
            if (this.isNewScroller) {
                if (!mScroller.isOverScrolled()) {
                    this.isDecelerating = true;
                    mScroller.startScroll(this.scrollOffsetY, this.computeFlingOffset(this.scrollOffsetY % this.itemHeight, 0, 0));
                }

                if (!this.cyclic && (this.scrollOffsetY > this.maxScrollOffset || this.scrollOffsetY < this.minScrollOffset)) {
                    mScroller.springBack(this.scrollOffsetY, this.minScrollOffset, this.maxScrollOffset);
                }
            } else {
                mScroller.startScroll(this.scrollOffsetY, this.computeFlingOffset(this.scrollOffsetY % this.itemHeight, 0, 0));
            }

            if (!this.isNewScroller && !this.cyclic) {
                if (mScroller.getFinalY() > this.maxScrollOffset) {
                    mScroller.setFinalY(this.maxScrollOffset);
                } else if (mScroller.getFinalY() < this.minScrollOffset) {
                    mScroller.setFinalY(this.minScrollOffset);
                }
            }

            this.uiHandler.post(this);
            if (this.velocityTracker != null) {
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }
        }

        return true;
    }

    /**
     * Handles the two scroll actions added to the node, one moving to the next item and one to the
     * previous, only while idle; both count as handled even when ignored.
     */
    @Override
    public final boolean performAccessibilityAction(int action, Bundle arguments) {
        if (super.performAccessibilityAction(action, arguments)) {
            return true;
        } else if (!this.isEnabled()) {
            return false;
        } else {
            NumberScroller mScroller = this.scroller;
            switch (action) {
                case 4096:
                    if (mScroller.isFinished()) {
                        this.scrollByItems(1, true);
                    }

                    return true;
                case 8192:
                    if (mScroller.isFinished()) {
                        this.scrollByItems(1, false);
                    }

                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * One animation step, posted on uiHandler. When the scroller has stopped and no gesture
     * interrupted it, it reports the centered index; while the scroller still computes, it copies
     * its position into scrollOffsetY, redraws and reposts itself after frameInterval.
     */
    @Override
    public final void run() {
        if (this.data != null && this.data.size() != 0) {
            NumberScroller mScroller = this.scroller;
            if (mScroller.isFinished() && !this.scrollStarted) {
                if (this.itemHeight != 0) {
                    // Centered index from the scroll offset, wrapped for cyclic data. Example:
                    // offset -300, itemHeight 100, centerPosition 5 gives 8; offset 700 with
                    // centerPosition 2 gives -5, wrapped to 55 for 60 items.
                    int position = (-this.scrollOffsetY / this.itemHeight + this.centerPosition) % this.data.size();
                    if (position < 0) {
                        position += this.data.size();
                    }

                    logDebug(position + " :" + this.data.get(position) + " : " + this.scrollOffsetY);
                    this.selectedPosition = position;
                    // lastSelectedPosition can exceed the data after setData shrinks it or
                    // setSelectedIndex stores an unclamped index, so it is clamped to the last
                    // item.
                    if (this.lastSelectedPosition >= this.data.size()) {
                        this.lastSelectedPosition = this.data.size() - 1;
                    }

                    this.notifySelectChanged(position, this.data.get(position), this.data.get(this.lastSelectedPosition));
                    this.lastSelectedPosition = position;
                }
            }

            if (mScroller.computeScrollOffset()) {
                boolean newScroller = this.isNewScroller;
                // On a fling the new scroller can stop moving at a limit; when its Y repeats,
                // overScrolling makes the offset creep 1 px per frame in the scroll direction
                // until the scroller jumps more than 2 px, then it resyncs.
                if (this.lastScrollerY != 0 && !this.isDecelerating && !mScroller.isOverScrolled()) {
                    if (Math.abs(this.lastScrollerY - mScroller.getCurrY()) == 0 && mScroller.getCurrY() != 0 && newScroller) {
                        this.overScrolling = true;
                    }

                    if (this.overScrolling) {
                        if (this.scrollUp) {
                            this.scrollOffsetY--;
                        } else {
                            this.scrollOffsetY++;
                        }

                        if (Math.abs(this.lastScrollerY - mScroller.getCurrY()) > 2) {
                            this.scrollOffsetY = mScroller.getCurrY();
                        }
                    } else {
                        this.scrollOffsetY = mScroller.getCurrY();
                    }

                    this.lastScrollerY = mScroller.getCurrY();
                } else {
                    // First frames, settles, programmatic scrolls and over-scroll animations copy
                    // the scroller position directly.
                    this.scrollOffsetY = this.lastScrollerY = mScroller.getCurrY();
                    this.overScrolling = false;
                }

                VLogUtils.d("mScrollOffsetY = " + this.scrollOffsetY + ",mScroller.getCurrY()=" + mScroller.getCurrY() + ",mTargetPosition=" + this.targetOffset + ",mScroller.isOverScrolled()=" + mScroller.isOverScrolled());
                // A fling ends as soon as its target boundary is reached.
                if (newScroller && this.scrollOffsetY == this.targetOffset && this.isFling) {
                    mScroller.abortAnimation();
                }

                this.postInvalidate();
                this.uiHandler.postDelayed(this, this.frameInterval);
            }
        }
    }

    /**
     * Left empty because run() on uiHandler drives the scrolling instead of the View's
     * computeScroll pass.
     */
    @Override
    public final void computeScroll() {
    }

    /**
     * Told when the centered text arrives at selectedString while scrolling up, or at
     * previousString while scrolling down.
     */
    public interface OnScrollListener {
        void onReachSelected();
    }

    /**
     * Called when scrolling settles on a different text; selectedItem receives the previously
     * selected text and curItem the text now centered, both in setData's original digits for
     * number data.
     */
    @Deprecated
    public interface OnSelectChangedListener {
        void onSelectChanged(String selectedItem, String curItem);
    }
}
