/*
 * Draws a vertical wheel of text items that the user drags, flings or taps, optionally bent onto a
 * 3D cylinder with Camera matrices, and reports the item that settles at the center through
 * SelectListener. setItems or setRange load the list and reset the scroll. onTouchEvent changes
 * scrollOffsetY and starts the Scroller. run() is posted to the UI handler and steps the scroller
 * every 16 ms; once the scroller has finished, it turns the offset into selectedPosition and
 * notifies the listener. onDraw maps scrollOffsetY plus originIndex to list entries and sends
 * feedback messages to a background HandlerThread, which vibrates and plays a click sound
 * according to settings that two ContentObservers track. The sound pool, observers and thread are
 * released on detach and rebuilt on attach.
 */
package com.vivo.unifiedpayment.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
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
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.amap.api.col._2sl.ab_2;
import com.vivo.unifiedpayment.R;

import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Implements Runnable so that the same instance can be posted to handler as the per-frame step of
 * a running scroll.
 */
public class ScrollNumPicker extends View implements Runnable {
    private static final String TAG = "ScrollNumPicker";
    /**
     * Click sound loaded into soundPool in the constructor and again when onAttachedToWindow
     * rebuilds a released pool.
     */
    private static final String SOUND_FILE_PATH = "/system/media/audio/ui/scroll.ogg";
    /**
     * Default item text color
     */
    private static final int DEF_ITEM_TEXT_COLOR = 0xFFB2B2B2;

    /**
     * Default text color for the selected item
     */
    private static final int DEF_SELECTED_ITEM_TEXT_COLOR = 0xFF000000;

    /**
     * Default text size for the selected item. Unit: px
     */
    private static final int DEF_SELECTED_ITEM_TEXT_SIZE_SP = 36;

    /**
     * Default ratio of the minimum item text size to the selected item text size
     */
    private static final float DEF_SELECTED_ITEM_TEXT_SIZE_RATIO = 0.65f;

    /**
     * Default text bold for the selected item.
     */
    private static final boolean DEF_SELECTED_ITEM_TEXT_BOLD = true;

    /**
     * Default indicator color
     */
    private static final int DEF_INDICATOR_COLOR = 0xFFEE3333;

    /**
     * Default curtain color
     */
    private static final int DEF_CURTAIN_COLOR = 0x88FFFFFF;

    /**
     * Default wheel item align
     */
    private static final int DEF_ITEM_TEXT_ALIGN = 0;

    /**
     * Fallback for itemStringSize. It goes through getDimensionPixelSize, so the value acts as
     * pixels, and it only takes effect when setItems receives a non-numeric list.
     */
    private static final int DEF_ITEM_STRING_TEXT_SIZE_SP = 18;

    /**
     * Both ratios scale four digit widths in measureText, with the sides crossed: for a digit
     * width of 20, itemLeftSpace is 20*4*0.4 = 32 and itemRightSpace is 20*4*0.1 = 8.
     */
    private static final float DEF_UNIT_RIGHT_SPACE_LEFT_RATIO = 0.1f;
    private static final float DEF_UNIT_RIGHT_SPACE_RIGHT_RATIO = 0.4f;


    /**
     * Content box, which is the view bounds minus padding, set in onSizeChanged. It clips plain
     * drawing and is the base for radius and itemHeight.
     */
    private Rect drawRect;
    /**
     * The two indicator bands are indicatorSize thick and centered on the edges of the center row,
     * at centerY plus and minus halfItemHeight.
     */
    private Rect indicatorTopRect;
    private Rect indicatorBottomRect;
    /**
     * Band of the center row. onDraw paints text outside it in itemTextColor and inside it in
     * selectedTextColor, and fills it with curtainColor when showCurtain is set.
     */
    private Rect curtainRect;
    private Paint textPaint;
    private Paint unitPaint;
    private Scroller scroller;
    /**
     * Number of rows drawn on each side of the center row, which is drawnItemCount / 2.
     */
    private int halfDrawnItemCount;


    /**
     * Largest movement in pixels, on each axis, for which ACTION_UP is handled as a tap rather
     * than a drag.
     */
    private int touchSlop;


    /**
     * Position from ACTION_DOWN, compared with the ACTION_UP position to tell a tap from a drag.
     */
    private int downX;

    private int downY;

    /**
     * Total vertical scroll in pixels. A positive value moves content down, so the centered index
     * is originIndex - scrollOffsetY / itemHeight. When cyclic, this value has no bound, and run()
     * wraps the index with a modulo.
     */
    private int scrollOffsetY;

    /**
     * Variables about scroll animation
     */
    private int minFlingVelocity = 150;

    /**
     * Y of the last move that was applied. Moves under 1 px leave it unchanged, so small steps add
     * up until they reach a whole pixel.
     */
    private int lastTouchY;

    /**
     * Scroll bounds set by updateScrollRange. They are clamped only when cyclic is false, on
     * release.
     */
    private int minScrollY;

    private int maxScrollY;

    /**
     * Center of drawRect. It is the pivot for the curved projection, the tap reference and the
     * origin of the indicator and curtain bands.
     */
    private int centerX;

    private int centerY;



    /**
     * True after a tap-started scroll and false after a drag release. ACTION_DOWN only aborts a
     * running scroller while it is false, and playFeedback drops its 15 ms sound spacing while it
     * is true.
     */
    private boolean hasStartedScroll;
    private boolean showIndicator;




    /**
     * Read from attributes. When curved, each row is rotated about the X axis by its distance from
     * the center.
     */
    private boolean curved;
    private boolean atmospheric;
    private boolean showCurtain;
    /**
     * When true, item indices wrap with a modulo and the scroll range is unbounded. setItems
     * forces it to false for lists of fewer than three entries, and nothing sets it back to true.
     */
    private boolean cyclic;


    /**
     * Attributes
     */
    private int visibleItemCount;
    /**
     * The value -1 makes onDraw draw each row in one clipped pass instead of splitting it at
     * curtainRect.
     */
    private int selectedTextColor;
    private int itemTextColor;
    private int unitTextColor;
    private int indicatorSize;
    private int curtainColor;
    private int indicatorColor;
    /**
     * Values 0 to 2 right-align text at centerX + tempTextMaxWidth / 2, value 3 centers it at
     * centerX, and any other value centers it at whatever drawCenterX already holds.
     */
    private int itemAlign;
    /**
     * Space between the text column and the unit text. measureText counts it twice in
     * maxTextWidth.
     */
    private int unitTextGap;
    /**
     * Row spacing that replaces itemSpace when setItems gets a non-numeric list.
     */
    private int itemTextSpace;
    /**
     * Text size used for non-numeric lists.
     */
    private int itemStringSize;
    /**
     * Width of the widest item, raised to at least two digits, plus twice unitTextGap and the unit
     * text width. onMeasure requests it as the content width.
     */
    private int maxTextWidth;

    // Text width
    private int tempTextMaxWidth;
    /**
     * Width of unitText measured with unitPaint.
     */
    private int unitTextWidth;


    /**
     * Used by setItems to derive textSizeMin for string lists. The constructor applies the
     * constant directly.
     */
    private float textSizeRatio = DEF_SELECTED_ITEM_TEXT_SIZE_RATIO;

    /**
     * visibleItemCount + 2, so that one partly visible row at each edge is drawn while scrolling.
     */
    private int drawnItemCount;


    /**
     * Full font height, bottom minus top, of textPaint at its current size. onMeasure multiplies
     * it by the row count.
     */
    private int textHeight;

    private int unitTextSize;

    /**
     * Width of "0" at the current text size. It sets the minimum text column of two digits and the
     * side spaces.
     */
    private int digitWidth;
    private int itemLeftSpace;
    private int itemRightSpace;

    private float leftSpaceRatio = DEF_UNIT_RIGHT_SPACE_LEFT_RATIO;

    private float rightSpaceRatio = DEF_UNIT_RIGHT_SPACE_RIGHT_RATIO;

    /**
     * One scroll step, drawRect height / visibleItemCount. It stays 0 until the first
     * onSizeChanged, which run() checks before dividing.
     */
    private int itemHeight;

    private int halfItemHeight;

    /**
     * True when the first item is all ASCII digits. run() then reports entries from
     * storageNumberList in place of localized digits.
     */
    private boolean isNumberList;

    /**
     * Set when a touch stops a running scroll. run() skips selection while it is set, and a drag
     * release clears it.
     */
    private boolean isScrollAborted;
    private boolean selectedTextBold;
    private Vibrator vibrator;
    /**
     * Cached reflective handle to a method named vibratorPro on the vibrator's class, looked up
     * once in playFeedback.
     */
    private Method mMethod;
    /**
     * Mirrors of system settings, kept current by mHapticObserver and mRingerObserver. They gate
     * vibration and sound in playFeedback.
     */
    private boolean mHapticEnabled = false;
    private boolean mSilentMode = false;

    /**
     * Background thread named "vibrate" and its handler, so that playFeedback runs off the UI
     * thread. They are created on attach or from onDraw and quit on detach.
     */
    private Handler mHandler;
    private HandlerThread mHandlerThread;


    private Context mContext;
    private VelocityTracker velocityTracker;

    /**
     * Cap in pixels per second passed to computeCurrentVelocity.
     */
    private int maxFlingVelocity = 6500;


    /**
     * Cylinder radius for the curved projection, half of drawRect height.
     */
    private int radius;

    /**
     * When set, measureText measures only the first item.
     */
    private boolean sameWidth;
    /**
     * When set, rows shrink linearly toward textSizeMin as they move away from the center.
     */
    private boolean textSizeChanged;
    /**
     * Camera and the two matrices are reused for every row of every frame. rotateMatrix holds the
     * combined transform for the current row.
     */
    private Camera camera;


    /**
     * Index of the item at the center when scrollOffsetY is 0. setSelectedIndex and setItems reset
     * it to the selection together with scrollOffsetY.
     */
    private int originIndex;
    private int textSize;
    private Matrix rotateMatrix;
    private Matrix translateMatrix;
    /**
     * Entries shown on the wheel. They come from Arrays.asList, so the list has a fixed size.
     */
    private List<String> items;

    /**
     * True after a fling or tap scroll. It widens the feedback window in onDraw to 60 px and
     * allows step correction in computeFlingOffset.
     */
    private boolean isFlingMode;

    /**
     * Width overrides for measureText: an item position or a literal text. The position is checked
     * first.
     */
    private String maxWidthText;
    private int maxWidthTextPosition;
    /**
     * Index of the item at the center after the last scroll settled, written by run(), the tap
     * path and setSelectedIndex.
     */
    private int selectedPosition;

    /**
     * Numeric strings as given, before localization. Each entry shares its index with the
     * localized entry in items.
     */
    private ArrayList storageNumberList = new ArrayList();
    /**
     * Gap between rows, used only by onMeasure.
     */
    private int itemSpace;

    private SoundPool soundPool;
    private int textSizeMin;
    private int soundId;
    /**
     * Stream id from the last play call, stopped on detach.
     */
    private int soundStreamId = 0;
    /**
     * Time in milliseconds of the last sound. playFeedback uses the gap since then to pick the
     * vibration strength and the volume, and to space sounds out.
     */
    private long lastSoundTime = 0;

    /**
     * Guards soundPool between playFeedback on the background thread and attach or detach on the
     * UI thread.
     */
    private Object soundLock = new Object();
    /**
     * Raw index last passed to setSelectedIndex. computeStepOffset uses it as its base.
     */
    private int initialPosition = 0;
    private String unitText = "";

    /**
     * Bound to the looper of the constructing thread. It runs run(), so scrolling, selection and
     * listener calls happen there.
     */
    private final Handler handler = new Handler();
    private Locale locale;


    /**
     * Index of the last reported selection. run() compares its text with the newly centered text.
     */
    private int lastIndex;
    /**
     * Text for which feedback last fired. onDraw fires again only when a different text enters the
     * center window.
     */
    private String lastSelectedText = "";

    /**
     * Gates debugLog and the debug overlays in onDraw. It starts false, and only disableDebug
     * writes it.
     */
    private static boolean sDebug;

    /**
     * Delegates with defStyleAttr 0.
     */
    public ScrollNumPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * defStyleAttr only reaches obtainStyledAttributes, because the superclass gets just context
     * and attrs. The attribute reads must come before updateVisibleCount and measureText, which
     * use them.
     */
    public ScrollNumPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);

        mContext = context;
        if (soundPool == null) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            // A pool of up to ten streams with notification usage. The load runs asynchronously,
            // so plays issued before it completes can fail silently.
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(10)
                    .setAudioAttributes(audioAttributes)
                    .build();
        }
        // The pool is created here, onDetachedFromWindow releases it, and the next attach
        // rebuilds it.
        soundId = soundPool.load(SOUND_FILE_PATH, 1);

        final TypedArray
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScrollNumberPicker, defStyleAttr, 0);

        // Placeholder entries from a string array resource, shown until setItems or setRange
        // replaces them.
        items = Arrays.asList(getResources().getStringArray(R.array.space_payment_scroll_array_default));

        textSize = typedArray.getDimensionPixelSize(R.styleable.ScrollNumberPicker_selectedItemSize,
                DEF_SELECTED_ITEM_TEXT_SIZE_SP);

        // Smallest size for rows when textSizeChanged is set, for example 36 * 0.65 = 23.4,
        // truncated to 23.
        textSizeMin = (int)(textSize * DEF_SELECTED_ITEM_TEXT_SIZE_RATIO);
        // Default of three rows. updateVisibleCount later raises an even count to the next odd
        // number.
        visibleItemCount = typedArray.getInt(R.styleable.ScrollNumberPicker_scroll_visible_item_count, 3);
        originIndex = typedArray.getInt(R.styleable.ScrollNumberPicker_scroll_selected_item_position, 0);



        sameWidth = typedArray.getBoolean(R.styleable.ScrollNumberPicker_scroll_same_width, false);
        maxWidthTextPosition = typedArray.getInt(R.styleable.ScrollNumberPicker_scroll_maximum_width_text_position, -1);
        maxWidthText = typedArray.getString(R.styleable.ScrollNumberPicker_scroll_maximum_width_text);
        selectedTextColor = typedArray.getColor(R.styleable.ScrollNumberPicker_scroll_selected_item_text_color,
                DEF_SELECTED_ITEM_TEXT_COLOR);
        itemTextColor = typedArray.getColor(R.styleable.ScrollNumberPicker_scroll_item_text_color, DEF_ITEM_TEXT_COLOR);
        unitTextColor = typedArray.getColor(R.styleable.ScrollNumberPicker_scroll_unit_text_color, 0xFF000000);


        // Fallback of 36 + 18 = 54, read as pixels.
        unitTextSize = typedArray.getDimensionPixelSize(R.styleable.ScrollNumberPicker_scroll_unit_text_size,
                DEF_SELECTED_ITEM_TEXT_SIZE_SP + 18);

        itemSpace = typedArray.getDimensionPixelSize(R.styleable.ScrollNumberPicker_scroll_item_space,
                getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp18));

        cyclic = typedArray.getBoolean(R.styleable.ScrollNumberPicker_scroll_cyclic, true);
        showIndicator = typedArray.getBoolean(R.styleable.ScrollNumberPicker_scroll_indicator, false);

        indicatorColor = typedArray.getColor(R.styleable.ScrollNumberPicker_scroll_indicator_color, DEF_INDICATOR_COLOR);
        indicatorSize = typedArray.getDimensionPixelSize(R.styleable.ScrollNumberPicker_scroll_indicator_size,
                getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp2));

        showCurtain = typedArray.getBoolean(R.styleable.ScrollNumberPicker_scroll_curtain, false);
        curtainColor = typedArray.getColor(R.styleable.ScrollNumberPicker_scroll_curtain_color, DEF_CURTAIN_COLOR);
        atmospheric = typedArray.getBoolean(R.styleable.ScrollNumberPicker_scroll_atmospheric, false);
        curved = typedArray.getBoolean(R.styleable.ScrollNumberPicker_scroll_curved, true);
        textSizeChanged = typedArray.getBoolean(R.styleable.ScrollNumberPicker_scroll_textSize_changed, false);
        itemAlign = typedArray.getInt(R.styleable.ScrollNumberPicker_scroll_item_align, DEF_ITEM_TEXT_ALIGN);

        unitTextGap = typedArray.getDimensionPixelSize(R.styleable.ScrollNumberPicker_scroll_unit_text_gap,
                getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp2_5));

        itemTextSpace = typedArray.getDimensionPixelSize(R.styleable.ScrollNumberPicker_scroll_item_text_space,
                getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp24));

        itemStringSize = typedArray.getDimensionPixelSize(R.styleable.ScrollNumberPicker_scroll_item_string_size,
                DEF_ITEM_STRING_TEXT_SIZE_SP);

        selectedTextBold = typedArray.getBoolean(R.styleable.ScrollNumberPicker_scroll_is_selected_item_text_bold, DEF_SELECTED_ITEM_TEXT_BOLD);

        // Recycled only after the last attribute read, because a recycled TypedArray cannot be
        // read.
        typedArray.recycle();


        // Throws ArithmeticException when the attribute is below 2, so such a layout fails at
        // inflation.
        updateVisibleCount();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaint.setTextSize(textSize);

        //UNIT_STRING
        unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.LINEAR_TEXT_FLAG);
        unitPaint.setColor(unitTextColor);
        unitPaint.setTextSize(unitTextSize);
        unitPaint.setFakeBoldText(selectedTextBold);

        // Cases 0, 1 and 2 all right-align, and every other value, including 3, centers.
        // onSizeChanged places drawCenterX to match.
        switch (itemAlign) {
            case 0:
                textPaint.setTextAlign(Paint.Align.RIGHT);

                break;

            case 1:
                textPaint.setTextAlign(Paint.Align.RIGHT);

                break;

            case 2:
                textPaint.setTextAlign(Paint.Align.RIGHT);

                break;

            default:
                textPaint.setTextAlign(Paint.Align.CENTER);

                break;

        }

        // Needs both paints with their sizes set, because it measures with them.
        measureText();
        // Decelerate factor 3 shapes startScroll animations, used for taps and snaps. fling uses
        // the Scroller's own deceleration curve.
        scroller = new Scroller(context, new DecelerateInterpolator(3.f));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        drawRect = new Rect();
        indicatorTopRect = new Rect();
        indicatorBottomRect = new Rect();
        curtainRect = new Rect();
        camera = new Camera();
        rotateMatrix = new Matrix();
        translateMatrix = new Matrix();
        lastIndex = selectedPosition;
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // A missing setting reads as 1, so haptics count as enabled.
        mHapticEnabled = Settings.System.getInt(mContext.getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0;
        // The observers are registered here, removed in onDetachedFromWindow and registered again
        // on the next attach.
        mContext.getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.HAPTIC_FEEDBACK_ENABLED), false,
                mHapticObserver);
        // Anything other than RINGER_MODE_NORMAL mutes the click. A missing setting reads as 0,
        // which is not normal, so it counts as silent.
        mSilentMode = Settings.Global.getInt(mContext.getContentResolver(),
                Settings.Global.MODE_RINGER, 0) != AudioManager.RINGER_MODE_NORMAL;
        mContext.getContentResolver().registerContentObserver(
                Settings.Global.getUriFor(Settings.Global.MODE_RINGER), false, mRingerObserver);

        checkItems();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Started before any draw can post feedback messages. It does nothing when the thread and
        // handler already exist.
        startVibrateThread();
        synchronized (soundLock) {
            // A pool released by a detach is rebuilt, and the observers are registered again.
            if (soundPool == null) {
                soundPool = new SoundPool.Builder()
                        .setMaxStreams(10)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                .build())
                        .build();
                soundId = soundPool.load(SOUND_FILE_PATH, 1);
                mHapticEnabled = Settings.System.getInt(mContext.getContentResolver(),
                        Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0;
                mContext.getContentResolver().registerContentObserver(
                        Settings.System.getUriFor(Settings.System.HAPTIC_FEEDBACK_ENABLED), false,
                        mHapticObserver);
                mSilentMode = Settings.Global.getInt(mContext.getContentResolver(),
                        Settings.Global.MODE_RINGER, 0) != AudioManager.RINGER_MODE_NORMAL;
                mContext.getContentResolver().registerContentObserver(
                        Settings.Global.getUriFor(Settings.Global.MODE_RINGER), false, mRingerObserver);
            }
        }
    }

    /**
     * Detach from given window
     */
    @Override
    protected void onDetachedFromWindow() {
        // Observers are removed before the thread quits, and pending feedback messages are
        // dropped. The pool is released under soundLock so that a playFeedback still running sees
        // null and skips the play.
        super.onDetachedFromWindow();
        if (mHapticObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mHapticObserver);
        }
        if (mRingerObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mRingerObserver);
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        synchronized (soundLock) {
            if (soundPool != null) {
                soundPool.stop(soundStreamId);
                soundPool.release();
                soundPool = null;
            }
        }

    }

    /**
     * Height covers all visible rows and the gaps between them. For example, with textHeight 48,
     * three rows and itemSpace 54, that is 48*3 + 54*2 = 252, and curved gives 252 / 1.21 = 208
     * after the compound assignment truncates it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int contentWidth = maxTextWidth;
        int contentHeight = 0;


        contentHeight = textHeight * visibleItemCount + itemSpace * (visibleItemCount - 1);
        if (curved) {
            // Correct content height if it's convex because of rotation
            contentHeight /= 1.21f;
        }


        if (sDebug) {
            debugLog("Wheel's content size is (" + contentWidth + ":" + contentHeight + ")");
        }

        // Correct sizes because of padding
        contentWidth += getPaddingLeft() + getPaddingRight();
        contentHeight += getPaddingTop() + getPaddingBottom();
        if (sDebug) {
            debugLog("Wheel's size is (" + contentWidth + ":" + contentHeight + ")");
        }

        // EXACTLY keeps the given size, AT_MOST takes the smaller of content and limit, and
        // UNSPECIFIED takes the content size.
        if (widthMode == MeasureSpec.EXACTLY) {
            widthSpecSize = widthSpecSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            widthSpecSize = Math.min(contentWidth, widthSpecSize);
        } else {
            widthSpecSize = contentWidth;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            heightSpecSize = heightSpecSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            heightSpecSize = Math.min(contentHeight, heightSpecSize);
        } else {
            heightSpecSize = contentHeight;
        }

        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        // Runs on every size change, so all the geometry below follows the laid-out size and
        // padding.
        drawRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (sDebug) {
            debugLog("Wheel's drawn rect size is (" + drawRect.width() + ":" + drawRect.height()
                    + ") and location is (" + drawRect.left + ":" + drawRect.top + ")");
        }
        centerX = drawRect.centerX();
        centerY = drawRect.centerY();
        // drawCenterX is the x anchor for drawText, and its meaning depends on the paint alignment
        // set in the constructor.
        switch (itemAlign) {
            case 0:
                drawCenterX = centerX + (tempTextMaxWidth / 2);
                break;

            case 1:
                drawCenterX = centerX + (tempTextMaxWidth / 2);
                break;

            case 2:
                drawCenterX = centerX + (tempTextMaxWidth / 2);
                break;

            case 3:
                drawCenterX = centerX;

                break;

            default:
                break;

        }
        // Baseline that centers the glyphs vertically. ascent is negative, so for ascent -30 and
        // descent 10 the baseline is centerY + 10.
        drawCenterY = (int)(centerY - ((textPaint.ascent() + textPaint.descent()) / 2));
        radius = drawRect.height() / 2;
        // For a 300 px content height and three rows, itemHeight is 100, halfItemHeight is 50 and
        // radius is 150.
        itemHeight = drawRect.height() / visibleItemCount;
        halfItemHeight = (itemHeight / 2);
        // Must follow the itemHeight update, because the bounds are multiples of it.
        updateScrollRange();
        if (showIndicator) {
            int lineHalfSize = indicatorSize / 2;
            int topLineY = centerY + halfItemHeight;
            int bottomLineY = centerY - halfItemHeight;
            indicatorTopRect.set(drawRect.left, topLineY - lineHalfSize, drawRect.right,
                    topLineY + lineHalfSize);
            indicatorBottomRect.set(drawRect.left, bottomLineY - lineHalfSize, drawRect.right,
                    bottomLineY + lineHalfSize);
        }
        // A selected text color of -1 disables the separately drawn selected item
        if (showCurtain || selectedTextColor != -1) {
            curtainRect.set(drawRect.left, centerY - halfItemHeight, drawRect.right, centerY + halfItemHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // -scrollOffsetY / mItemHeight means drawnCenterPos
        int drawnDataStartPos = -scrollOffsetY / itemHeight - halfDrawnItemCount;

        // drawnDataPos walks the list indices of the drawn rows, and drawnOffsetPos counts rows
        // from -halfDrawnItemCount relative to the center. Integer division truncates toward zero,
        // so scrollOffsetY -250 with itemHeight 100 shifts the window by 2 rows.
        for (int drawnDataPos = drawnDataStartPos + originIndex, drawnOffsetPos = -halfDrawnItemCount;
             drawnDataPos < drawnDataStartPos + originIndex + drawnItemCount;
             drawnDataPos++, drawnOffsetPos++) {
            String data = "";
            if (cyclic) {
                int actualSize = items.size();
                // The double modulo keeps the index non-negative: with 10 items, -1 becomes (-1 %
                // 10 + 10) % 10 = 9.
                data = String.valueOf(this.items.get((drawnDataPos % actualSize + actualSize) % actualSize));
            } else {
                // Outside a non-cyclic list, the row draws an empty string.
                if (drawnDataPos >= 0 && drawnDataPos < items.size()) {
                    data = String.valueOf(this.items.get(drawnDataPos));
                }
            }
            textPaint.setColor(itemTextColor);
            textPaint.setStyle(Paint.Style.FILL);

            if (sDebug) {
                debugLog("data" + ":" + data + "  drawnDataStartPos:" + drawnDataStartPos +
                        "  mScrollOffsetY:" + scrollOffsetY +
                        "   mItemHeight:" + itemHeight + "  mHalfDrawnItemCount:" + halfDrawnItemCount +
                        "  drawnDataPos+" + drawnDataPos + "   mSelectedItemPosition:" + originIndex +
                        "   drawnOffsetPos:" + drawnOffsetPos + "   mDrawnItemCount:" + drawnItemCount);
            }
            // To get the height of one item text,can get the centerY
            int mDrawnItemCenterY = drawCenterY + (drawnOffsetPos * itemHeight) + scrollOffsetY % itemHeight;

            // The row center above uses the sub-item remainder of scrollOffsetY, and Java's %
            // keeps the sign, so -250 % 100 is -50. distanceToCenter stays 0 when not curved.
            float distanceToCenter = 0;

            // Correct ItemCenterY when curve is visible
            if (curved) {
                // Correct ItemCenterY according to the angle
                int offset = mDrawnItemCenterY - drawCenterY;
                int y = drawCenterY - Math.abs(offset);

                // Maps the distance from the center baseline to an angle from 0 to 90 degrees,
                // negative below the center. With top 0, drawCenterY 160 and a row 80 px below, y
                // is 80 and the angle is -(1 - 80/160) * 90 = -45.
                float angle = -(1 - 1.0f * (y - drawRect.top) / (drawCenterY - drawRect.top)) * 90 *
                        (mDrawnItemCenterY > drawCenterY ? 1 : (mDrawnItemCenterY < drawCenterY ? -1 : 0));
                // Rows past the top edge give a factor above 1, so the angle is clamped to a
                // quarter turn.
                if (angle < -90) {
                    angle = -90;
                }
                if (angle > 90) {
                    angle = 90;
                }
                // Projected height on the cylinder. With radius 150 and -45 degrees, this is about
                // -106, so the row is drawn near drawCenterY + 106.
                distanceToCenter = (float)(radius * Math.sin(Math.toRadians(angle)));

                float tempDistanceToCenter = distanceToCenter;
                int pointX = centerX;
                // Horizontal pivot of the rotation, moved left from the text anchor by half the
                // column width with an alignment-specific side space. For any other alignment it
                // stays at centerX.
                switch (itemAlign) {
                    case 0:
                        pointX = drawCenterX - (tempTextMaxWidth + itemRightSpace) / 2;
                        break;
                    case 1:
                        pointX = drawCenterX - (tempTextMaxWidth + itemLeftSpace) / 2;

                        break;
                    case 2:
                        pointX = drawCenterX - (tempTextMaxWidth - itemLeftSpace) / 2;

                        break;
                    default:
                        break;

                }
                float pointY = centerY - tempDistanceToCenter;

                // Camera rotates about the origin, so the pre and post translations move the pivot
                // to (pointX, pointY).
                camera.save();
                camera.rotateX(angle);
                camera.getMatrix(rotateMatrix);
                camera.restore();
                rotateMatrix.preTranslate(-pointX, -pointY);
                rotateMatrix.postTranslate(pointX, pointY);

                camera.save();
                // Pushes the row back by radius * (1 - cos angle): 0 at the center and the full
                // radius at 90 degrees, so outer rows shrink.
                camera.translate(0, 0, (float)(radius - (radius * Math.cos(Math.toRadians(angle)))));
                camera.getMatrix(translateMatrix);
                camera.restore();
                translateMatrix.preTranslate(-pointX, -pointY);
                translateMatrix.postTranslate(pointX, pointY);
                // rotateMatrix now holds rotation followed by depth, and both passes below apply
                // it.
                rotateMatrix.postConcat(translateMatrix);
            }

            // Correct item's text alpha if ATMOSPHERIC_EFFECT on base on curved state
            if (atmospheric) {
                // Opacity falls linearly with distance from the center baseline. With drawCenterY
                // 160 and a row 80 px away, alpha is (80/160) * 255 = 127. Rows farther away than
                // drawCenterY clamp to 0.
                int alpha = (int)(((drawCenterY - Math.abs(drawCenterY - mDrawnItemCenterY)) * 1.0f / drawCenterY) * 255);
                alpha = alpha < 0 ? 0 : alpha;
                textPaint.setAlpha(alpha);
            }

            // Correct item's drawn centerY base on curved state
            int drawnCenterY = (int)(curved ? drawCenterY - distanceToCenter : mDrawnItemCenterY);

            if (sDebug) {
                debugLog("data:" + data + "   =====drawnCenterY:" + drawnCenterY + "   mDrawnCenterY:" + drawCenterY
                        + "  distanceToCenter:" + distanceToCenter + "   mDrawnItemCenterY:" + mDrawnItemCenterY);
            }

            // Trigger haptic and sound feedback when a new item reaches the center
            int isJudgeIndex = isFlingMode ? 60 : 20;
            // Feedback fires once per newly centered text: when the row baseline is within 60 px
            // (fling) or 20 px (drag) of the center, its text differs from lastSelectedText, and
            // hapticMode is not 0, which is also the default.
            if (Math.abs(drawnCenterY - drawCenterY) < isJudgeIndex && !data.equals(lastSelectedText) && hapticMode != 0) {

                lastSelectedText = data;
                // The thread is gone after a detach, so it is created again here before a message
                // is sent.
                if (mHandler == null || mHandlerThread == null) {
                    startVibrateThread();
                }
                mHandler.sendEmptyMessage(0);
            }
            // When true, each row is drawn twice: clipped outside curtainRect in the item color,
            // then clipped inside it in the selected color. A row crossing the band edge is
            // therefore split between the two colors.
            boolean isDrawCurtain = selectedTextColor != -1;
            if (isDrawCurtain) {
                canvas.save();
                // Judging by properties of curved and clip
                boolean isDrawCurved = curved;
                if (isDrawCurved) {
                    canvas.concat(rotateMatrix);
                }
                // The clip is applied after the row's matrix, so the band is transformed together
                // with the text.
                canvas.clipRect(curtainRect, Region.Op.DIFFERENCE);

                // Judging by properties of textSize variation
                boolean isTextSizeChanged = textSizeChanged;
                if (isTextSizeChanged) {
                    float itemTextSize = textSize;
                    if (drawnCenterY <= drawCenterY) {
                        // Above the center, the size grows from textSizeMin to textSize as the
                        // baseline nears drawCenterY. For 36 and 23, a baseline at 80 of 160 gives
                        // 23 + 13 * 0.5 = 29.5, truncated to 29. Below the center it falls
                        // symmetrically.
                        itemTextSize = textSizeMin + (itemTextSize - textSizeMin) * ((float)Math.abs(Math.max(drawnCenterY, 0)) / drawCenterY);
                    } else {
                        itemTextSize = itemTextSize - (itemTextSize - textSizeMin) * ((float)(drawnCenterY - drawCenterY) / drawCenterY);
                    }
                    textPaint.setTextSize((int)itemTextSize);

                    if (sDebug) {
                        debugLog("dataA" + ":" + data + "  mDrawnCenterX:" + drawCenterX +
                                "  drawnCenterY:" + drawnCenterY + "   textSize:" + itemTextSize +
                                "  mHalfItemHeight:" +halfItemHeight +
                                "  mItemTextSizeMin:" +textSizeMin + "  mItemTextSize:" +textSize

                        );
                    }
                }
                // Unselected text is never bold. The second pass turns boldness on if
                // selectedTextBold is set.
                textPaint.setFakeBoldText(false);


                canvas.drawText(data, drawCenterX, drawnCenterY, textPaint);
                canvas.restore();

                textPaint.setColor(selectedTextColor);
                canvas.save();
                if (isDrawCurved) {
                    canvas.concat(rotateMatrix);
                }
                canvas.clipRect(curtainRect);
                if (sDebug) {
                    debugLog("dataB" + ":" + data + "  mDrawnCenterX:" + drawCenterX
                            + "  drawnCenterY:" + drawnCenterY);
                }
                textPaint.setFakeBoldText(selectedTextBold);
                canvas.drawText(data, drawCenterX, drawnCenterY, textPaint);
                canvas.restore();
            } else {
                // Single pass clipped to the content box, with the item color and alpha.
                canvas.save();
                canvas.clipRect(drawRect);
                boolean isDrawCurved = curved;
                if (isDrawCurved) {
                    canvas.concat(rotateMatrix);
                }
                canvas.drawText(data, drawCenterX, drawnCenterY, textPaint);
                canvas.restore();
            }
            // Debug overlay marking each row slot.
            if (sDebug) {
                canvas.save();
                canvas.clipRect(drawRect);
                textPaint.setColor(0xFFEE3333);
                int lineCenterY = centerY + (drawnOffsetPos * itemHeight);

                if (sDebug) {
                    debugLog("lineCenterY:" + lineCenterY + "   ");
                }

                canvas.drawLine(drawRect.left, lineCenterY, drawRect.right, lineCenterY, textPaint);
                textPaint.setColor(0xFF3333EE);
                textPaint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(drawRect.left, lineCenterY - halfItemHeight, drawRect.right,
                        lineCenterY - halfItemHeight + itemHeight, textPaint);

                canvas.restore();
            }
        }

        if (!TextUtils.isEmpty(unitText)) {
            // Drawn once on the center baseline, right of the text column plus unitTextGap,
            // without rotation.
            canvas.drawText(unitText, centerX + tempTextMaxWidth / 2 + unitTextGap, drawCenterY, unitPaint);
        }
        // Drawn after the text, so a translucent curtain tints the center row.
        if (showCurtain) {
            textPaint.setColor(curtainColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(curtainRect, textPaint);
        }
        if (showIndicator) {
            textPaint.setColor(indicatorColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(indicatorTopRect, textPaint);
            canvas.drawRect(indicatorBottomRect, textPaint);
        }


        if (sDebug) {
            textPaint.setColor(0x4433EE33);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, 0, getPaddingLeft(), getHeight(), textPaint);
            canvas.drawRect(0, 0, getWidth(), getPaddingTop(), textPaint);
            canvas.drawRect(getWidth() - getPaddingRight(), 0, getWidth(), getHeight(), textPaint);
            canvas.drawRect(0, getHeight() - getPaddingBottom(), getWidth(), getHeight(), textPaint);
        }
        // Rows may have changed the paint size, so it is restored for the next frame and for
        // measureText.
        textPaint.setTextSize(textSize);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // The selection text is recorded here, so feedback starts only once another item
            // reaches the center. The lookup assumes selectedPosition is inside items.
            case MotionEvent.ACTION_DOWN:
                isFlingMode = false;
                lastIndex = selectedPosition;
                lastSelectedText = items.get(lastIndex);
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the drag away from the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(event);

                // Judge whether it's stopped
                if (!scroller.isFinished() && !hasStartedScroll) {
                    scroller.abortAnimation();
                    isScrollAborted = true;
                }

                lastTouchY = (int)event.getY();
                downY = (int)event.getY();
                downX = (int)event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                float offsetY = event.getY() - lastTouchY;
                // Sub-pixel moves are ignored without updating lastTouchY, so they add up. The
                // compound += truncates the float offset to int.
                if (Math.abs(offsetY) < 1) {
                    break;
                }
                scrollOffsetY += offsetY;
                lastTouchY = (int)event.getY();
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // A tap away from the center scrolls the tapped item to the center
                if (!isScrollAborted && Math.abs(event.getY() - downY) < touchSlop &&
                        Math.abs(event.getX() - downX) < touchSlop) {
                    // A tap on the center row, or any tap while the scroller is running, is
                    // consumed without scrolling.
                    if (Math.abs(centerY - event.getY()) < itemHeight/2 || !scroller.isFinished()) {
                        return true;
                    }

                    // A tap below the center moves content up, by a negative offset, so that lower
                    // items come to the center.
                    boolean isUp = event.getY() > centerY ? true : false;
                    // Rows between the center and the tap, rounded up from 0.6. With itemHeight
                    // 100, a tap 130 px away gives 0.4 + 1.3 = 1.7, which is 1 step, and 170 px
                    // gives 2.1, which is 2 steps.
                    int splitstep = (int)(0.4f + (Math.abs((event.getY() - centerY)/itemHeight)));


                    isFlingMode = true;
                    if (items.size() <= visibleItemCount) {
                        // Lists no longer than the visible count do not wrap visually. A tap past
                        // the first or last entry does nothing, and steps are capped at the
                        // entries left in that direction: with 5 items, index 3 and a downward tap
                        // of 2 rows, only 1 step is taken.
                        if (selectedPosition == 0 && !isUp || (selectedPosition == items.size() -1 && isUp)) {
                            hasStartedScroll = true;
                            return true;
                        }
                        int selectPos = isUp ? items.size() - 1 - selectedPosition :  selectedPosition;

                        splitstep = Math.min(splitstep, Math.max(selectPos, 0));
                        selectedPosition += isUp ? splitstep : -splitstep;
                    }


                    if (splitstep > 0) {
                        int flingOffset = splitstep * (isUp ? -itemHeight : itemHeight);
                        // 200 ms scroll. For non-cyclic lists the end is clamped to the scroll
                        // range. Posting run() drives the animation and the later selection
                        // report.
                        scroller.startScroll(0, scrollOffsetY, 0, flingOffset, 200);
                        scroller.setFinalY(cyclic ? scrollOffsetY + flingOffset
                                : Math.max(minScrollY, Math.min(maxScrollY, scrollOffsetY + flingOffset)));
                        handler.post(this);
                    }
                    hasStartedScroll = true;

                } else {

                    hasStartedScroll = false;

                    velocityTracker.addMovement(event);
                    // Velocity in pixels per second, capped at maxFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    isScrollAborted = false;
                    int velocityY = (int)velocityTracker.getYVelocity();


                    if (Math.abs(velocityY) > minFlingVelocity) {// Fling
                        isFlingMode = true;
                        // The fling is bounded by the scroll range, then its end is moved to a
                        // whole row. The remainder and quotient of the end offset give
                        // computeFlingOffset its inputs.
                        scroller.fling(0, scrollOffsetY, 0, velocityY, 0, 0, minScrollY,
                                maxScrollY);
                        scroller.setFinalY(scroller.getFinalY() + computeFlingOffset(
                                scroller.getFinalY() % itemHeight, scroller.getFinalY() / itemHeight,velocityY));
                    } else {// No fling
                        // A slow release only snaps the current offset to the nearest row, using
                        // the Scroller's default duration.
                        scroller.startScroll(0, scrollOffsetY, 0, computeFlingOffset(scrollOffsetY % itemHeight, 0, 0));
                    }

                    // Judging by properties of cyclic
                    if (!cyclic) {
                        // The snap can push past the bounds, so the end is clamped again for
                        // non-cyclic lists.
                        if (scroller.getFinalY() > maxScrollY) {
                            scroller.setFinalY(maxScrollY);
                        } else if (scroller.getFinalY() < minScrollY) {
                            scroller.setFinalY(minScrollY);
                        }
                    }

                    // Correct coordinates
                    handler.post(this);

                    if (velocityTracker != null) {
                        // Released here, and the next ACTION_DOWN obtains a fresh tracker.
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            default:
                break;

        }
        // Every event is consumed, so the view keeps receiving the whole gesture.
        return true;
    }

    /**
     * Left empty because run(), posted to handler, advances the scroller instead of the
     * framework's scroll callback.
     */
    @Override
    public void computeScroll() {


    }

    /**
     * Invoke judging algorithm.
     */
    @Override
    public void run() {

        /**
         *  If data list is null or empty, stop.
         */
        if (items == null || items.size() == 0) {
            return;
        }

        /**
         * Judging the event of scroller if it's over.
         */
        if (scroller.isFinished() && !isScrollAborted) {
            // Before layout itemHeight is 0, and dividing by it would throw.
            if (itemHeight == 0) {
                return;
            }

            // Compute the selected position from the scroll offset
            int position = ((-scrollOffsetY / itemHeight + originIndex) % items.size());
            // Wraps the offset into an index. For example, scrollOffsetY -300, itemHeight 100,
            // originIndex 8 and 10 items give (3 + 8) % 10 = 1. Offset 500 with origin 2 gives -3,
            // which becomes 7.
            if (position < 0) {
                position += items.size();
            }
            if (sDebug) {
                debugLog(position + " :" + items.get(position) + " : " + scrollOffsetY);
            }
            selectedPosition = position;
            // lastIndex may point past a list that setItems has shortened, so it is clamped before
            // the lookup.
            if (lastIndex >= items.size()) {
                lastIndex = items.size() - 1;
            }
            String curStr = items.get(position);
            String selectItem = items.get(lastIndex);
            // Compared by text, so moving between two equal entries is not reported.
            boolean isSelectionChanged = curStr == null || selectItem == null || !curStr.equals(selectItem);

            if (isSelectionChanged && null != selectListener) {
                try {
                    // For localized digit lists, the entry at the same index in storageNumberList
                    // is reported instead, so the listener receives ASCII digits. A failed lookup
                    // is logged, and the localized text is kept.
                    if (isNumberList && isNumericLanguage()) {
                        // Language has changed
                        locale = Resources.getSystem().getConfiguration().locale;
                        int index = items.indexOf(curStr);
                        curStr = (String)storageNumberList.get(index);
                        int indexSelectItem = items.indexOf(selectItem);
                        selectItem = (String)storageNumberList.get(indexSelectItem);

                    }
                } catch (Exception e) {
                    if (curStr != null) {
                        debugLog("onSelectChanged, curStr:" + curStr + " mStorageNumberListSize:"
                                + storageNumberList.size() + " mSelectListSize:" + items.size());
                    }
                }
                if (curStr != null && selectItem != null) {
                    debugLog("onSelectChanged, isNumFlag:" + isNumberList + " isLocalNumChanged:" + isNumericLanguage()
                            + " curStr:" + curStr + "  selectItem:" + selectItem
                            + "   mItemTextSize:" + textSize + "  mItemSpace:" + itemSpace
                            + "  mItemHeight:" + itemHeight + "  stringTextSize:"+ itemStringSize
                            + "  mItemTextSizeMin:" + textSizeMin + "  mTextMaxHeight:" + textHeight
                            + "  stringTextGap:" + itemTextSpace
                    );
                    // The accessibility event and the listener both run on handler's thread, and
                    // only when both texts are present.
                    setContentDescription(curStr);
                    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
                    selectListener.onSelected(curStr);
                }
            }

            // Updated even when no listener is set, so the next change is measured from this item.
            lastIndex = position;
        }

        /**
         * If the scroller is still running,draw it again.
         */
        if (scroller.computeScrollOffset()) {
            scrollOffsetY = scroller.getCurrY();
            postInvalidate();
            handler.postDelayed(this, 16);
        }
    }

    /**
     * Select the item with the given text.
     *
     * @param name item text that would be selected
     */
    public void setSelectedItem(String name) {
        // Ignored while a scroll is animating. A name that is not found leaves position at
        // items.size(), which setSelectedIndex clamps to the last item.
        if (!scroller.isFinished()) {
            return;
        }
        int position = 0;
        while (position < items.size() && !items.get(position).equals(name)) {
            position++;
        }
        if (sDebug) {
            debugLog("object:" + this + "   " + "name:" + name + "  position:" + position);
        }
        setSelectedIndex(position);
    }



    /**
     * Select the item at the given position.
     *
     * @param index item position that would be selected
     */
    @Deprecated
    public void setSelectedIndex(int index) {
        // Clamps to the list, so 12 with 10 items selects 9. Resetting scrollOffsetY to 0 makes
        // originIndex the center. lastIndex and initialPosition keep the raw index.
        selectedPosition = Math.max(Math.min(index, items.size() - 1), 0);
        originIndex = selectedPosition;
        lastSelectedText = items.get(originIndex);
        scrollOffsetY = 0;
        updateScrollRange();
        requestLayout();
        invalidate();
        lastIndex = index;
        initialPosition = index;

        if (sDebug) {
            debugLog("object:" + this + "   " + "setScrollItemPositionByIndex:" + index);
        }
    }

    /**
     * Select the item matching the given number.
     *
     * @param curNumber the current number will be selected
     */
    public void setSelectedByRange(int curNumber) {
        debugLog("object:" + this + "  "  + "setScrollItemPositionByRange:" + curNumber);
        if (!scroller.isFinished()) {
            return;
        }
        // Formats curNumber with the system locale. For the languages that isNumericLanguage
        // lists, it matches localized text and falls back to the last item when none matches. For
        // others, it parses every item as an integer, and a non-numeric item throws
        // NumberFormatException. If nothing matches, index stays items.size() and is clamped to
        // the last item.
        locale = Resources.getSystem().getConfiguration().locale;
        NumberFormat formatter = NumberFormat.getInstance(locale);
        String curStr = formatter.format(curNumber);
        String selectItem;
        int index = items.size();

        if (isNumericLanguage()) {
            if (items.contains(curStr)) {
                selectItem = curStr;
            } else {
                int selectedIndex = items.size() - 1;
                selectItem = items.get(selectedIndex);
            }
            for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
                if (selectItem.equals(items.get(itemIndex))) {
                    index = itemIndex;
                    break;
                }
            }
        } else {
            for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
                if (curNumber == Integer.parseInt(items.get(itemIndex))) {
                    index = itemIndex;
                    break;
                }
            }
        }
        setSelectedIndex(index);
    }

    /**
     * Checks the default locale's language against five codes, while the formatting elsewhere uses
     * the system configuration locale.
     */
    private static boolean isNumericLanguage() {
        return "ar".equals(Locale.getDefault().getLanguage())
                || "bn".equals(Locale.getDefault().getLanguage())
                || "ne".equals(Locale.getDefault().getLanguage())
                || "as".equals(Locale.getDefault().getLanguage())
                || "mr".equals(Locale.getDefault().getLanguage());
    }

    private void startVibrateThread() {
        // Calling it again does nothing when both already exist. The handler is bound to the
        // thread's looper, so message 0 runs playFeedback off the UI thread.
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("vibrate");
            mHandlerThread.start();
        }
        if (mHandler == null) {
            mHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        playFeedback();
                    }
                }
            };
        }
    }

    private void playFeedback() {
        // delta is the gap since the last sound, which picks one of three vibration arguments
        // (under 60 ms, under 100 ms, longer) and the sound volume.
        long currentTime = System.currentTimeMillis();
        long delta = currentTime - lastSoundTime;

        if (vibrator == null) {
            vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator != null && mHapticEnabled) {
            try {
                // Resolved once by reflection with an (int, long, int) signature. Any lookup or
                // invoke failure is caught and logged, and the sound still plays.
                if (mMethod == null) {
                    Class<? extends Vibrator> cls = vibrator.getClass();
                    Class[] clsArr = new Class[3];
                    clsArr[0] = Integer.TYPE;
                    clsArr[1] = Long.TYPE;
                    clsArr[2] = Integer.TYPE;
                    mMethod = cls.getDeclaredMethod("vibratorPro", clsArr);
                }
                if (delta < 60) {
                    mMethod.invoke(vibrator, 108, -1, -1);
                } else if (delta < 100) {
                    mMethod.invoke(vibrator, 109, -1, -1);
                } else {
                    mMethod.invoke(vibrator, 110, -1, -1);
                }
            } catch (Exception e) {
                ab_2.i(TAG, "ex", e);
            }


        }
        if (!mSilentMode) {
            // Sounds are at least 15 ms apart unless hasStartedScroll is set. Within 60 ms the
            // volume is full, otherwise 0.8. lastSoundTime moves on whenever a sound is attempted,
            // even with no pool.
            if (delta >= ((!hasStartedScroll) ? 15 : 0)) {
                synchronized (soundLock) {
                    if (soundPool != null) {
                        if (delta <= 60) {
                            soundStreamId = soundPool.play(soundId, 1, 1, 1, 0, 1.0f);
                        } else {
                            soundStreamId = soundPool.play(soundId, 0.8f, 0.8f, 1, 0, 1.0f);
                        }
                    }
                }
                lastSoundTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Set the unit text drawn beside the items.
     * */
    public void setUnitText(String mUnitText) {
        // The unit width feeds maxTextWidth, so the view is measured and laid out again.
        this.unitText = mUnitText;
        measureText();
        requestLayout();
        invalidate();
    }

    /**
     * Updating the range of roll
     * If it's cyclic（cyclic=true），the range is （Integer.MIN_VALUE,Integer.MAX_VALUE）
     * If it's not cyclic（cyclic=false），the range is （minScrollY,maxScrollY）
     */
    private void updateScrollRange() {
        // For a non-cyclic list with originIndex 2, 10 items and itemHeight 100, the range is -700
        // to 200: offset 200 centers item 0 and -700 centers item 9.
        minScrollY = cyclic ? Integer.MIN_VALUE : (originIndex * itemHeight - (items.size() - 1) * itemHeight);
        maxScrollY = cyclic ? Integer.MAX_VALUE : (originIndex * itemHeight);
    }

    private void measureText() {
        textHeight = 0;
        maxTextWidth = 0;


        // The width sources are tried in order: same width, width position, width text, then a
        // scan of every item. tempTextMaxWidth, which drives the text anchor, is only updated in
        // the scan.
        if (sameWidth) {
            maxTextWidth = (int)textPaint.measureText(String.valueOf(items.get(0)));
        } else if ((maxWidthTextPosition >= 0) && (maxWidthTextPosition < items.size())) {
            maxTextWidth = (int)textPaint.measureText(String.valueOf(items.get(maxWidthTextPosition)));
        } else if (!TextUtils.isEmpty(maxWidthText)) {
            maxTextWidth = (int)textPaint.measureText(maxWidthText);
        } else {
            for (Object item : items) {
                String text = String.valueOf(item);
                int itemTextWidth = (int)textPaint.measureText(text);
                maxTextWidth = Math.max(maxTextWidth, itemTextWidth);
            }
            tempTextMaxWidth = maxTextWidth;

            debugLog(this + "   tempTextMaxWidth:" + tempTextMaxWidth);
        }
        digitWidth = (int)textPaint.measureText(String.valueOf(0));
        itemLeftSpace = (int)(digitWidth*4*rightSpaceRatio);
        itemRightSpace = (int)(digitWidth*4*leftSpaceRatio);

        unitTextWidth = (int)unitPaint.measureText(unitText);
        // Example: widest 40, digitWidth 20, gap 5 and unit width 30 give max(40, 40) + 10 + 30 =
        // 80.
        maxTextWidth = Math.max(maxTextWidth, digitWidth*2) + unitTextGap*2 + unitTextWidth;

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textHeight = (int)(fontMetrics.bottom - fontMetrics.top);
    }

    /***
     * Compute the offset that aligns the scroll end to an item
     */
    private int computeFlingOffset(int remainder, int flingStep, int velocity) {
            // Snaps the end of a scroll to a whole item. A remainder beyond half an item is
            // rounded away from zero, and any other remainder is pulled back to zero. For example,
            // with itemHeight 100 and a positive offset, a remainder of 70 returns 30 and a
            // remainder of 40 returns -40. The side is picked by the sign of the remainder.
            if (Math.abs(remainder) > halfItemHeight) {
                if (remainder < 0) {
                    // For 60-item lists flung faster than 2000 px/s, computeStepOffset adds whole
                    // rows to the snap, based on where the fling would stop relative to
                    // initialPosition.
                    if (items.size() == 60 && isFlingMode && Math.abs(velocity) > 2000) {
                        int offsetStep = computeStepOffset(flingStep, -1);

                        debugLog("@@@ flingStep:" + flingStep + "   checkStep:" + checkStep + "  offsetStep:" + offsetStep);
                        return offsetStep * itemHeight + (-itemHeight - remainder);
                    }
                    return -itemHeight - remainder;
                } else {
                    if (items.size() == 60 && isFlingMode && Math.abs(velocity) > 2000) {
                        int offsetStep = computeStepOffset(flingStep, 1);
                        debugLog("*** flingStep:" + flingStep + "   checkStep:" + checkStep + "  offsetStep:" + offsetStep);
                        return offsetStep * itemHeight + (itemHeight - remainder);
                    }
                    return itemHeight - remainder;
                }
            } else {
                if (items.size() == 60 && isFlingMode && Math.abs(velocity) > 2000) {
                    int offsetStep = computeStepOffset(flingStep, 0);
                    debugLog("### flingStep:" + flingStep + "   checkStep:" + checkStep + "  offsetStep:" + offsetStep);
                    return offsetStep * itemHeight + (-remainder);
                }
                return -remainder;
            }
    }

    /**
     * Last value computed by computeStepOffset before adjustment, used only in log messages.
     */
    private int checkStep;
    /**
     * Maps the landing step to a correction of -2 to 2 rows. For flingStep -23, type 1 and
     * initialPosition 4: -22 % 10 = -2, -2 - 14 = -16, -16 % 10 = -6, abs is 6, which lies in 3 to
     * 7, so 6 - 5 = 1. A value of 9 gives -1.
     */
    private int computeStepOffset(int flingStep, int type) {
        int currentIndex;
        currentIndex = Math.abs(((flingStep + type) % 10 - (initialPosition + 10)) % 10);
        checkStep = currentIndex;
        if (currentIndex < 8 && currentIndex > 2) {
            if (currentIndex >=3 && currentIndex <=7) {
                currentIndex -= 5;
            } else {
                currentIndex = 0;
            }
        } else if (currentIndex >=8){
            currentIndex = currentIndex - 10;
        }
        return currentIndex;
    }

    private void checkItems() {
        if (items == null || items.size() <= 0) {
            return;
        }

        String initialValue = items.get(0);
        String lastValue = items.get(items.size() - 1);

    }

    /**
     * Update the count of visible items
     */
    private void updateVisibleCount() {
        // A count of 4 becomes 5, giving 7 drawn rows and 3 on each side of the center.
        if (visibleItemCount < 2) {
            throw new ArithmeticException("Wheel's visible item count can not be less than 2!");
        }

        // Let the count of visible items be odd
        if (visibleItemCount % 2 == 0) {
            visibleItemCount += 1;
        }


        drawnItemCount = visibleItemCount + 2;
        halfDrawnItemCount = drawnItemCount / 2;
    }

    /**
     * Set data for ScrollNumberPicker
     *
     * @param strArray an array of data
     */
    public void setItems(String[] strArray) {
        // A null or empty array is ignored and keeps the current list. The numeric check looks
        // only at the first entry.
        if (strArray == null || strArray.length < 1) {
            return;
        }
        if (sDebug) {
            debugLog("object:" + this + "   " + "setRange  isNum:" +
                    (strArray[0] == null ? false : strArray[0].matches("[0-9]+")) +
                    "  list0:" + strArray[0] + "   isLocalNumChanged()"  + isNumericLanguage() +
                    "  Locale.getDefault().getLanguage():"
                    + Locale.getDefault().getLanguage() + " listSize:"+strArray.length);
        }

        // Numbers are kept as given and localized for some languages; other text uses the string text size
        if (strArray[0] == null ? false : strArray[0].matches("[0-9]+")) {
            // The ASCII originals are saved before strArray is localized in place, which also
            // changes the caller's array.
            storageNumberList.clear();
            for (int index = 0; index < strArray.length; index ++) {
                storageNumberList.add(strArray[index]);
            }
            isNumberList = true;
            // A parse failure stops localizing, leaving earlier entries converted and later ones
            // as given.
            try {
                if (isNumericLanguage()) {
                    locale = Resources.getSystem().getConfiguration().locale;
                    for (int j = 0; j < strArray.length; j++) {
                        NumberFormat nf = NumberFormat.getInstance(locale);
                        strArray[j] = nf.format(Integer.parseInt(strArray[j]));
                    }
                }
            } catch(Exception e) {
                if (sDebug) {
                    debugLog("setRange: change language exception:" + e);
                }
            }

        } else {
            // Text lists switch to the string size, its smaller size and the text row spacing,
            // then are measured again.
            isNumberList = false;
            textSize = itemStringSize;
            textSizeMin = (int)(textSize * textSizeRatio);
            textPaint.setTextSize(itemStringSize);
            measureText();
            requestLayout();
            invalidate();
            itemSpace = itemTextSpace;
            requestLayout();
            invalidate();

        }
        // Fewer than three entries cannot fill the wheel cyclically.
        if (strArray.length < 3) {
            cyclic = false;
            updateScrollRange();
            invalidate();
        }

        List<String> listArrayList = Arrays.asList(strArray);
        if (listArrayList == null) {
            throw new NullPointerException("ScrollNumberPicker's data can not be null!");
        }
        items = listArrayList;
        // Initialize
        if (originIndex > (items.size() - 1) || selectedPosition > (items.size() - 1)) {
            selectedPosition = items.size() - 1;
            originIndex = selectedPosition;
        } else {
            originIndex = selectedPosition;

        }
        scrollOffsetY = 0;
        measureText();
        updateScrollRange();
        requestLayout();
        checkItems();
        invalidate();
        // The row count is reset to three on every load, whatever the layout attribute said.
        visibleItemCount = 3;
        updateVisibleCount();
        requestLayout();
    }

    public void setOnSelectListener(SelectListener listener) {
        // The listener is called from run() on handler's thread, only when the centered text
        // differs from the last reported one.
        selectListener = listener;
    }

    public void setHapticMode(int mode) {
        // Any non-zero mode lets onDraw post feedback. 0, the initial value, turns it off.
        hapticMode = mode;
    }

    /**
     * Set data for ScrollNumberPicker as a range of numbers
     *
     * @param start first number
     * @param end last number
     */
    public void setRange(int start, int end) {
        // Builds every integer from start to end in either direction: setRange(5, 2) gives "5",
        // "4", "3", "2", and equal bounds give one entry.
        int len = Math.abs(end - start) + 1;
        int direction = start < end ? 1 : -1;
        String[] array = new String[len];
        for (int index = 0; index < len; index++) {
            array[index] = String.valueOf((index * direction) + start);
        }
        if (sDebug) {
            debugLog("object:" + this + "   " + "setRange  start:" +
                    start + "   end:" + end + "   maxLines:" + "3");
        }
        setItems(array);
    }

    /**
     * Both observers use handlers on the constructing thread and re-read their setting on each
     * change, with the same defaults as the constructor.
     */
    private ContentObserver mRingerObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            mSilentMode = Settings.Global.getInt(
                    mContext.getContentResolver(), Settings.Global.MODE_RINGER,
                    0) != AudioManager.RINGER_MODE_NORMAL;
        }
    };
    private ContentObserver mHapticObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            mHapticEnabled = Settings.System.getInt(mContext.getContentResolver(),
                    Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0;
        }
    };

    private void debugLog(String msg) {
        if (sDebug) {
            // Sent through ab_2.f under TAG only when sDebug is set.
            ab_2.f(TAG, msg);
        }
    }

    public static void disableDebug() {
        // The only writer of sDebug, and it affects every instance.
        sDebug = false;
    }
    /**
     * Null until setOnSelectListener is called. run() skips notification without it.
     */
    private SelectListener selectListener;
    /**
     * Text anchor set in onSizeChanged from the alignment, and the baseline of the center row.
     */
    private int drawCenterX;
    private int drawCenterY;
    /**
     * Feedback switch from setHapticMode. 0 means no feedback.
     */
    private int hapticMode;

    /**
     * To listen the item selected event.
     */
    @Deprecated
    public interface SelectListener {
        /**
         * Receives the centered item text. For localized numeric lists this is the ASCII original.
         */
        void onSelected(String item);
    }
}
