/*
 * Implements a vertical wheel picker View that draws a list of strings around a center row,
 * optionally bent onto a 3D drum, and lets the user drag or fling it to pick one. While a finger
 * is down, touch events move scrollOffset directly; on release a Scroller gets a fling or snap
 * target that lands on an item boundary, and run(), reposted every 16 ms on the view's handler,
 * copies the Scroller position into scrollOffset and, once the Scroller has finished, derives
 * selectedIndex and reports the change. onDraw maps scrollOffset to the visible rows and, when an
 * item passes the center line, asks a background HandlerThread to play haptic and sound feedback.
 * Two settings observers keep the haptic and ringer flags current, and attach and detach create
 * and release the thread, sound pool and observers.
 */
package com.vivo.common.widget.timepicker;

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
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class VScrollNumberPicker extends View implements Runnable {
    /**
     * Set once from a system property; the vibration part of performScrollFeedback runs only when
     * it is true.
     */
    private static final boolean supportsLra;
    /**
     * Shared by all pickers, so each font path and variation setting pair is built once per
     * process.
     */
    private static ConcurrentHashMap<String, Typeface> typefaceCache;

    private ValueChangeListener valueChangeListener;
    private Locale locale;
    /**
     * Set by setItems when the items are digits; it tells notifySelectionChanged to swap in the
     * strings from localizedItems.
     */
    private boolean localizeDigits;
    /**
     * After measureTextSizes this is the desired view width, including the unit and its gaps, not
     * just the widest text.
     */
    private int maxTextWidth;
    private int textHeight;
    /**
     * onDraw compares these texts with the row at the center to decide whether onItemReached
     * fires, selectedText for upward motion and previousText for downward motion.
     */
    private String selectedText;
    private String previousText;
    private int unitWidth;
    private int itemHeight;
    private int itemHalfHeight;
    private int radius;
    /**
     * Index of the item at the center after the last settled scroll; run() recomputes it from
     * scrollOffset.
     */
    private int selectedIndex;
    /**
     * Allowed scrollOffset range, set by updateScrollBounds; the Integer extremes when cyclic.
     */
    private int minScrollY;
    /**
     * Pivot shift for alignments 1 and 2 in curved drawing: 0.4 of the width of four digits.
     */
    private int maxOffset;
    private int maxScrollY;
    /**
     * Pivot shift for alignment 0 in curved drawing: 0.1 of the width of four digits.
     */
    private int pressOffset;
    private int centerX;
    private int digitWidth;
    private int centerY;
    private int textX;
    private int textBaseline;
    /**
     * Pixel offset of the wheel; negative values bring later items to the center. It is zero right
     * after setItems or setSelectedIndex.
     */
    private int scrollOffset;
    /**
     * Direction of the current or last finger motion: true unless the finger moved down.
     */
    private boolean movingUp;
    private int lastTouchY;
    private HandlerThread vibrateThread;
    private int downTouchY;
    private Handler vibrateHandler;
    private Method vibratorProMethod;
    private VelocityTracker velocityTracker;
    private ScrollListener scrollListener;
    /**
     * Set when a press stops a running animation and cleared on release, so run() does not report
     * the position where the animation stopped.
     */
    private boolean animationAborted;
    private boolean hapticEnabled;
    private boolean ringerSilent;
    /**
     * Item that last triggered feedback; a different item reaching the center triggers the next
     * one.
     */
    private String lastReportedText;
    /**
     * Handler that runs this Runnable for each animation step.
     */
    private final Handler handler;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private int vibrateMode;
    /**
     * True from a fling release until the next press; it widens the center window in onDraw and
     * enables the 60-item adjustment in computeSnapOffset.
     */
    private boolean isFlinging;
    /**
     * Digit strings as passed to setItems, in the same order as items.
     */
    private ArrayList<String> localizedItems;
    private String unitText;
    /**
     * Index used by updateAdjacentItems; 0 until resetSelectedIndex sets it to 11.
     */
    private int displayIndex;
    /**
     * Item last seen at the center in onDraw, so onItemReached fires once per item.
     */
    private String lastVibratedText;
    private boolean hasUnit;
    private float minScaleRatio;
    private int soundStreamId;
    /**
     * Time in ms of the last played sound; the feedback strength and the 15 ms throttle are both
     * measured from it.
     */
    private long lastSoundTime;
    /**
     * Guards soundPool between the feedback thread and attach and detach on the UI thread.
     */
    private Object soundLock;
    private ContentObserver ringerObserver;
    private ContentObserver hapticObserver;
    /**
     * Width of the widest item, set only when measureTextSizes measures every item; it positions
     * right-aligned text and the unit.
     */
    private int contentWidth;
    private float gapRatio;
    private float maxRatio;
    /**
     * Reference index for getOffset, set by setSelectedIndex.
     */
    private int baseIndex;
    /**
     * Variation weight divided by ten; 70 requests weight 700.
     */
    private int fontWeight;
    private Context context;
    private float density;
    private SoundPool soundPool;
    private int soundId;
    private List<String> items;
    private int selectedTextSize;
    private int minTextSize;
    /**
     * Odd after both the constructor and setItems.
     */
    private int visibleCount;
    /**
     * Item index shown at the center when scrollOffset is 0.
     */
    private int selectedPosition;
    private boolean sameWidth;
    private int maxWidthTextPosition;
    private String maxWidthText;
    private int selectedTextColor;
    private int itemTextColor;
    private int unitTextColor;
    private int unitTextSize;
    private int itemSpace;
    private boolean cyclic;
    private boolean indicator;
    private int indicatorColor;
    private int indicatorSize;
    private boolean curtain;
    private int curtainColor;
    private boolean atmospheric;
    private boolean curved;
    private boolean scaleTextSize;
    private int itemAlign;
    private int unitGap;
    private int itemTextSpace;
    private int defaultTextSize;
    /**
     * Rows drawn per frame: visibleCount plus one partial row at each end.
     */
    private int drawCount;
    private int halfDrawCount;
    private Paint textPaint;
    private Paint unitPaint;
    private Scroller scroller;
    private Rect contentRect;
    private Rect indicatorTopRect;
    private Rect indicatorBottomRect;
    /**
     * Center band one item high; it is also the clip that separates the selected and normal text
     * colors.
     */
    private Rect curtainRect;
    private Camera camera;
    /**
     * Combined rotation and depth transform of the row being drawn, rebuilt for each row.
     */
    private Matrix rotateMatrix;
    private Matrix translateMatrix;
    /**
     * Item reported as the old value in the next change notification.
     */
    private int previousIndex;
    private Vibrator vibrator;

    static {
        // The property is read by reflection with a default of "0", and any failure keeps "0", so
        // supportsLra is true only when the property reads exactly "1".
        String str = "0";
        try {
            str = (String) Class.forName("android.os.SystemProperties").getMethod("get", new Class[]{String.class, String.class}).invoke(null, new Object[]{"persist.vivo.support.lra", "0"});
        } catch (Exception e) {
        }
        supportsLra = "1".equals(str);
        typefaceCache = new ConcurrentHashMap<>();
    }

    public VScrollNumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VScrollNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        this.hapticEnabled = false;
        this.ringerSilent = false;
        this.lastReportedText = "";
        this.handler = new Handler();
        this.minFlingVelocity = 150;
        this.maxFlingVelocity = 6500;
        this.vibrateMode = 0;
        this.isFlinging = false;
        this.localizedItems = new ArrayList<>();
        this.unitText = "";
        this.displayIndex = 0;
        this.lastVibratedText = "";
        this.hasUnit = false;
        this.minScaleRatio = 0.65f;
        this.soundStreamId = 0;
        this.lastSoundTime = 0;
        this.soundLock = new Object();
        // Every mode_ringer value other than 2 counts as silent; while silent,
        // performScrollFeedback skips the sound but not the vibration.
        this.ringerObserver = new ContentObserver(new Handler()) {
            @Override
            public final void onChange(boolean selfChange) {
                if (Settings.Global.getInt(VScrollNumberPicker.this.context.getContentResolver(), "mode_ringer", 0) != 2) {
                    VScrollNumberPicker.this.ringerSilent = true;
                } else {
                    VScrollNumberPicker.this.ringerSilent = false;
                }
            }
        };
        // Follows the system haptic feedback setting and treats a missing value as enabled; it
        // gates only the vibration in performScrollFeedback.
        this.hapticObserver = new ContentObserver(new Handler()) {
            @Override
            public final void onChange(boolean selfChange) {
                if (Settings.System.getInt(VScrollNumberPicker.this.context.getContentResolver(), "haptic_feedback_enabled", 1) != 0) {
                    VScrollNumberPicker.this.hapticEnabled = true;
                } else {
                    VScrollNumberPicker.this.hapticEnabled = false;
                }
            }
        };
        this.contentWidth = 0;
        this.gapRatio = 0.1f;
        this.maxRatio = 0.4f;
        this.baseIndex = 0;
        this.fontWeight = 70;
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
        // The pool and the scroll sound are loaded here; onDetachedFromWindow releases them, and
        // onAttachedToWindow rebuilds them when the pool is null.
        if (this.soundPool == null) {
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(5).build();
            this.soundPool = new SoundPool.Builder().setMaxStreams(10).setAudioAttributes(attributes).build();
        }
        this.soundId = this.soundPool.load("/system/media/audio/ui/scroll.ogg", 1);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VScrollNumberPicker, defStyleAttr, R.style.Vigour_Widget_VScrollNumberPicker_Light);
        array.getResourceId(R.styleable.VScrollNumberPicker_scroll_data, 0);
        // Items start from the default string array resource until setItems or setNumberRange
        // replaces them.
        this.items = Arrays.asList(getResources().getStringArray(R.array.VScrollArrayDefault));
        this.selectedTextSize = array.getDimensionPixelSize(R.styleable.VScrollNumberPicker_selectedItemSize, 36);
        // Smallest size used when scaleTextSize shrinks off-center rows; a 36 px selected size at
        // ratio 0.65 gives 23 px.
        this.minTextSize = (int) (this.selectedTextSize * this.minScaleRatio);
        this.visibleCount = array.getInt(R.styleable.VScrollNumberPicker_scroll_visible_item_count, 5);
        this.selectedPosition = array.getInt(R.styleable.VScrollNumberPicker_scroll_selected_item_position, 0);
        this.sameWidth = array.getBoolean(R.styleable.VScrollNumberPicker_scroll_same_width, false);
        this.maxWidthTextPosition = array.getInt(R.styleable.VScrollNumberPicker_scroll_maximum_width_text_position, -1);
        this.maxWidthText = array.getString(R.styleable.VScrollNumberPicker_scroll_maximum_width_text);
        this.selectedTextColor = array.getColor(R.styleable.VScrollNumberPicker_scroll_selected_item_text_color, -16776961);
        this.itemTextColor = array.getColor(R.styleable.VScrollNumberPicker_scroll_item_text_color, -7829368);
        this.unitTextColor = array.getColor(R.styleable.VScrollNumberPicker_scroll_unit_text_color, -12226561);
        this.unitTextSize = array.getDimensionPixelSize(R.styleable.VScrollNumberPicker_scroll_unit_text_size, 42);
        this.itemSpace = array.getDimensionPixelSize(R.styleable.VScrollNumberPicker_scroll_item_space, getResources().getDimensionPixelSize(R.dimen.scroll_item_space));
        this.itemSpace = array.getDimensionPixelSize(R.styleable.VScrollNumberPicker_scroll_item_space, getResources().getDimensionPixelSize(R.dimen.scroll_item_space));
        this.cyclic = array.getBoolean(R.styleable.VScrollNumberPicker_scroll_cyclic, true);
        this.indicator = array.getBoolean(R.styleable.VScrollNumberPicker_scroll_indicator, false);
        this.indicatorColor = array.getColor(R.styleable.VScrollNumberPicker_scroll_indicator_color, -1166541);
        this.indicatorSize = array.getDimensionPixelSize(R.styleable.VScrollNumberPicker_scroll_indicator_size, getResources().getDimensionPixelSize(R.dimen.scroll_indicator_size));
        this.curtain = array.getBoolean(R.styleable.VScrollNumberPicker_scroll_curtain, false);
        this.curtainColor = array.getColor(R.styleable.VScrollNumberPicker_scroll_curtain_color, -1996488705);
        this.atmospheric = array.getBoolean(R.styleable.VScrollNumberPicker_scroll_atmospheric, false);
        this.curved = array.getBoolean(R.styleable.VScrollNumberPicker_scroll_curved, true);
        this.scaleTextSize = array.getBoolean(R.styleable.VScrollNumberPicker_scroll_textSize_changed, false);
        this.itemAlign = array.getInt(R.styleable.VScrollNumberPicker_vigour_scroll_item_align, 0);
        this.unitGap = array.getDimensionPixelSize(R.styleable.VScrollNumberPicker_scroll_unit_text_gap, getResources().getDimensionPixelSize(R.dimen.scroll_unit_text_gap));
        this.itemTextSpace = array.getDimensionPixelSize(R.styleable.VScrollNumberPicker_scroll_item_text_space, getResources().getDimensionPixelSize(R.dimen.scroll_item_text_space));
        this.defaultTextSize = array.getDimensionPixelSize(R.styleable.VScrollNumberPicker_scroll_item_string_size, 18);
        array.recycle();
        // An odd count keeps one row exactly at the center, with equal rows above and below; 4
        // becomes 5.
        if (this.visibleCount % 2 == 0) {
            this.visibleCount++;
        }
        // For 5 visible rows drawCount is 7 and halfDrawCount is 3, so onDraw starts three rows
        // above the center row and ends three rows below it.
        this.drawCount = this.visibleCount + 2;
        this.halfDrawCount = this.drawCount / 2;
        this.textPaint = new Paint(69);
        this.textPaint.setTextSize((float) this.selectedTextSize);
        this.unitPaint = new Paint(69);
        this.unitPaint.setColor(this.unitTextColor);
        this.unitPaint.setTextSize((float) this.unitTextSize);
        Typeface tp;
        // With fontWeight 70 the variation string is 'wght' 700 and is applied to the variable
        // font; a weight of 0 loads the other font file without variation settings.
        if (this.fontWeight == 0) {
            tp = loadTypeface("system/fonts/HYLiLiangHeiJ.ttf", "");
        } else {
            String settingsName = "'wght' " + (this.fontWeight * 10);
            if (settingsName.isEmpty()) {
                tp = loadTypeface("system/fonts/HYLiLiangHeiJ.ttf", "");
            } else {
                tp = loadTypeface("system/fonts/DroidSansFallbackMonster.ttf", settingsName);
            }
        }
        // Numbers and unit share one typeface; a null result from loadTypeface leaves the paints
        // on the default typeface.
        this.textPaint.setTypeface(tp);
        this.unitPaint.setTypeface(tp);
        updateTextAlign();
        // Widths and the text height come from the paints, so they are measured only after the
        // final size and typeface are set.
        measureTextSizes();
        // A decelerate factor of 3 makes flings and snaps slow down sharply near their end.
        this.scroller = new Scroller(context, new DecelerateInterpolator(3.0f));
        ViewConfiguration.get(context).getScaledTouchSlop();
        this.contentRect = new Rect();
        this.indicatorTopRect = new Rect();
        this.indicatorBottomRect = new Rect();
        this.curtainRect = new Rect();
        this.camera = new Camera();
        this.rotateMatrix = new Matrix();
        this.translateMatrix = new Matrix();
        // previousIndex is the old value for the first change report in run().
        this.previousIndex = this.selectedIndex;
        this.vibrator = (Vibrator) context.getSystemService("vibrator");
        // Both settings are read once here; the observers registered next keep them current
        // afterward.
        this.hapticEnabled = Settings.System.getInt(this.context.getContentResolver(), "haptic_feedback_enabled", 1) != 0;
        context.getContentResolver().registerContentObserver(Settings.System.getUriFor("haptic_feedback_enabled"), false, this.hapticObserver);
        if (Settings.Global.getInt(this.context.getContentResolver(), "mode_ringer", 0) != 2) {
            this.ringerSilent = true;
        } else {
            this.ringerSilent = false;
        }
        context.getContentResolver().registerContentObserver(Settings.Global.getUriFor("mode_ringer"), false, this.ringerObserver);
        // Fills selectedText and previousText for displayIndex 0, so the onItemReached checks in
        // onDraw have values from the first frame.
        updateAdjacentItems();
    }

    /**
     * Sets selectedText to the item at displayIndex and previousText to the item before it,
     * wrapping to the last item when displayIndex is 0; an index outside the list leaves both
     * unchanged. For example, with 60 items and displayIndex 11 they become items 11 and 10.
     */
    private void updateAdjacentItems() {
        if (this.items != null && this.displayIndex >= 0 && this.displayIndex < this.items.size()) {
            this.selectedText = this.items.get(this.displayIndex);
            this.previousText = this.items.get(this.displayIndex - 1 < 0 ? this.items.size() - 1 : this.displayIndex - 1);
        }
    }

    /**
     * Alignment values 0, 1 and 2 right-align the text and any other value centers it;
     * updateTextPosition picks a textX that matches.
     */
    private void updateTextAlign() {
        switch (this.itemAlign) {
            case 0:
            case 1:
                this.textPaint.setTextAlign(Paint.Align.RIGHT);
                return;
            case 2:
                this.textPaint.setTextAlign(Paint.Align.RIGHT);
                return;
            default:
                this.textPaint.setTextAlign(Paint.Align.CENTER);
                return;
        }
    }

    // Plays the haptic tick and the scroll sound; strength depends on the time since the last sound
    static void performScrollFeedback(VScrollNumberPicker picker) {
        // Called from the vibrate thread. The vibration effect and the sound volume are both
        // chosen from the time since the last sound. lastSoundTime changes only when a sound
        // plays, so while the ringer is silent the gap keeps growing and the last vibration branch
        // is used.
        long duration = System.currentTimeMillis() - picker.lastSoundTime;
        if (picker.vibrator == null) {
            picker.vibrator = (Vibrator) picker.context.getSystemService("vibrator");
        }
        Vibrator vibrator = picker.vibrator;
        if (vibrator != null && picker.hapticEnabled && supportsLra) {
            try {
                if (picker.vibratorProMethod == null) {
                    // The vibration method is looked up by reflection once and cached on the
                    // picker; if the lookup or the call fails, the exception is printed and the
                    // sound part still runs.
                    picker.vibratorProMethod = vibrator.getClass().getDeclaredMethod("vibratorPro", new Class[]{Integer.TYPE, Long.TYPE, Integer.TYPE});
                }
                // Shorter gaps, which mean faster scrolling, pick a different effect: under 60 ms,
                // under 100 ms, or 100 ms and more.
                if (duration < 60) {
                    picker.vibratorProMethod.invoke(picker.vibrator, new Object[]{Integer.valueOf(108), Integer.valueOf(-1), Integer.valueOf(-1)});
                } else if (duration < 100) {
                    picker.vibratorProMethod.invoke(picker.vibrator, new Object[]{Integer.valueOf(109), Integer.valueOf(-1), Integer.valueOf(-1)});
                } else {
                    picker.vibratorProMethod.invoke(picker.vibrator, new Object[]{Integer.valueOf(110), Integer.valueOf(-1), Integer.valueOf(-1)});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Ticks less than 15 ms after the previous sound play no sound, which limits how many
        // sounds a fast fling starts; a gap up to 60 ms plays at full volume and longer gaps at
        // 0.8.
        if (!picker.ringerSilent && duration >= 15) {
            // Holding soundLock here and in onDetachedFromWindow keeps the pool from being
            // released while this thread plays on it.
            synchronized (picker.soundLock) {
                SoundPool pool = picker.soundPool;
                if (pool != null) {
                    float volume;
                    if (duration <= 60) {
                        volume = 1.0f;
                    } else {
                        volume = 0.8f;
                    }
                    picker.soundStreamId = pool.play(picker.soundId, volume, volume, 1, 0, 1.0f);
                }
            }
            picker.lastSoundTime = System.currentTimeMillis();
        }
    }

    /**
     * Returns the distance to add to an offset so that it lands on an item boundary, given
     * remainder = offset % itemHeight and integralCount = offset / itemHeight. A remainder within
     * half an item snaps back to the nearer boundary; a larger one moves on to the next boundary,
     * on the side given by the sign of scrollOffset. For example, with itemHeight 100 and offset
     * -260 the remainder -60 exceeds 50, so the result is -100 + 60 = -40 and the offset lands at
     * -300; an offset of -250 gives +50 and lands at -200.
     */
    private int computeSnapOffset(int remainder, int integralCount, int initialVelocity) {
        int alinValue;
        if (Math.abs(remainder) > this.itemHalfHeight) {
            if (this.scrollOffset < 0) {
                // Only for lists of exactly 60 items during a fling faster than 2000 px/s,
                // getOffset adds between -2 and 2 whole items; the result still lands on a
                // boundary.
                if (this.items.size() == 60 && this.isFlinging && Math.abs(initialVelocity) > 2000) {
                    alinValue = (getOffset(integralCount, -1) * this.itemHeight) + ((-this.itemHeight) - remainder);
                } else {
                    alinValue = (-this.itemHeight) - remainder;
                }
            } else if (this.items.size() != 60 || !this.isFlinging || Math.abs(initialVelocity) <= 2000) {
                alinValue = this.itemHeight - remainder;
            } else {
                alinValue = (getOffset(integralCount, 1) * this.itemHeight) + (this.itemHeight - remainder);
            }
        } else if (this.items.size() == 60 && this.isFlinging && Math.abs(initialVelocity) > 2000) {
            alinValue = (getOffset(integralCount, 0) * this.itemHeight) + (-remainder);
        } else {
            alinValue = -remainder;
        }
        return alinValue;
    }

    /**
     * For alignments 0 to 2, textX is the right edge of a box contentWidth wide centered on
     * centerX, which is where right-aligned text ends; alignment 3 uses the center, and other
     * values keep the previous textX. The baseline is moved by half of ascent plus descent so
     * glyphs sit centered on centerY; ascent -30 and descent 8 put it 11 px below centerY.
     */
    private void updateTextPosition() {
        switch (this.itemAlign) {
            case 0:
            case 1:
                this.textX = this.centerX + (this.contentWidth / 2);
                break;
            case 2:
                this.textX = this.centerX + (this.contentWidth / 2);
                break;
            case 3:
                this.textX = this.centerX;
                break;
        }
        this.textBaseline = (int) ((((float) this.centerY) - ((this.textPaint.ascent() + this.textPaint.descent()) / 2.0f)) + 0.0f);
    }

    /**
     * The center shows item selectedPosition - scrollOffset / itemHeight, so maxScrollY brings
     * item 0 to the center and minScrollY brings the last item. For example, selectedPosition 2,
     * 10 items and itemHeight 100 give 200 and -700. The result depends on itemHeight, which
     * onSizeChanged sets.
     */
    private void updateScrollBounds() {
        int i = this.selectedPosition * this.itemHeight;
        this.minScrollY = this.cyclic ? Integer.MIN_VALUE : (this.items.size() - 1) * (-this.itemHeight) + i;
        this.maxScrollY = this.cyclic ? Integer.MAX_VALUE : i;
    }

    /**
     * The width basis is the first item when sameWidth is set, else the item at
     * maxWidthTextPosition, else maxWidthText, else the widest item; only the last case also
     * updates contentWidth.
     */
    private void measureTextSizes() {
        this.textHeight = 0;
        this.maxTextWidth = 0;
        if (this.sameWidth) {
            this.maxTextWidth = (int) this.textPaint.measureText(String.valueOf(this.items.get(0)));
        } else if (this.maxWidthTextPosition >= 0 && this.maxWidthTextPosition < this.items.size()) {
            this.maxTextWidth = (int) this.textPaint.measureText(String.valueOf(this.items.get(this.maxWidthTextPosition)));
        } else if (!TextUtils.isEmpty(this.maxWidthText)) {
            this.maxTextWidth = (int) this.textPaint.measureText(this.maxWidthText);
        } else {
            for (Object item : this.items) {
                int textWidth = (int) this.textPaint.measureText(String.valueOf(item));
                this.maxTextWidth = Math.max(this.maxTextWidth, textWidth);
            }
            this.contentWidth = this.maxTextWidth;
            toString();
        }
        // The width of the digit 0 sets the horizontal offsets: with 20 px per digit, four digits
        // span 80 px, so maxOffset is 32 and pressOffset is 8 at the default ratios.
        this.digitWidth = (int) this.textPaint.measureText(String.valueOf(0));
        float fourDigitsWidth = this.digitWidth * 4;
        this.maxOffset = (int) (this.maxRatio * fourDigitsWidth);
        this.pressOffset = (int) (fourDigitsWidth * this.gapRatio);
        this.unitWidth = (int) this.unitPaint.measureText(this.unitText);
        // maxTextWidth becomes the measured width: at least two digits wide, plus a unit gap on
        // each side and the unit width, using unitText as it is at the time of the call.
        this.maxTextWidth = Math.max(this.maxTextWidth, this.digitWidth * 2) + (this.unitGap * 2) + this.unitWidth;
        Paint.FontMetrics metrics = this.textPaint.getFontMetrics();
        // Row height for onMeasure spans the font metrics from top to bottom, not only the glyphs
        // drawn.
        this.textHeight = (int) (metrics.bottom - metrics.top);
    }

    /**
     * Creates the background thread and its handler once each; message 0 runs
     * performScrollFeedback there, which keeps the reflection call and sound playback off the UI
     * thread. onDraw calls this again when onDetachedFromWindow has cleared them.
     */
    private void initVibrateThread() {
        if (this.vibrateThread == null) {
            this.vibrateThread = new HandlerThread("vibrate");
            this.vibrateThread.start();
        }
        if (this.vibrateHandler == null) {
            this.vibrateHandler = new Handler(this.vibrateThread.getLooper()) {
                @Override
                public final void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        VScrollNumberPicker.performScrollFeedback(VScrollNumberPicker.this);
                    }
                }
            };
        }
    }

    /**
     * True when the default locale's language is one of the five listed codes; for these, setItems
     * reformats digit items with the system locale, and notifySelectionChanged and setValue
     * convert between the two forms.
     */
    private static boolean isLocalizedLanguage() {
        return "ar".equals(Locale.getDefault().getLanguage()) || "bn".equals(Locale.getDefault().getLanguage()) || "ne".equals(Locale.getDefault().getLanguage()) || "as".equals(Locale.getDefault().getLanguage()) || "mr".equals(Locale.getDefault().getLanguage());
    }

    /**
     * Returns the cached typeface for the path and settings pair, or builds one: from API 26 with
     * Typeface.Builder, adding the variation settings when they are given, and on earlier versions
     * from the file alone, ignoring the settings. On failure it logs and returns null without
     * caching, so a later call tries again.
     */
    public static Typeface loadTypeface(String path, String settings) {
        Typeface tf;
        String key = androidx.compose.ui.text.font.d.a(path, settings);
        if (typefaceCache.containsKey(key)) {
            return typefaceCache.get(key);
        }
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                if (settings.isEmpty()) {
                    tf = new Typeface.Builder(path).build();
                } else {
                    tf = new Typeface.Builder(path).setFontVariationSettings(settings).build();
                }
            } else {
                tf = Typeface.createFromFile(path);
            }
            typefaceCache.put(key, tf);
            return tf;
        } catch (Exception error) {
            Log.d("VScrollNumberPicker", "getTypeface exception: " + error.getMessage());
            return null;
        }
    }

    /**
     * For a two-item list, scrolls one item toward the other entry over 200 ms: from index 0
     * scrollOffset moves by -itemHeight to bring item 1 to the center, and from index 1 it moves
     * by +itemHeight. selectedIndex changes at once, and run(), posted to drive the Scroller,
     * later recomputes it from the final offset. Lists of any other size are ignored.
     */
    public final void snapForTwoItems() {
        int delta;
        if (this.items.size() == 2) {
            int count = this.items.size();
            int orientation;
            if (this.selectedIndex == 0) {
                orientation = 1;
            } else {
                orientation = 0;
            }
            if (count <= this.visibleCount) {
                if (this.selectedIndex == 0 && orientation == 0) {
                    return;
                }
                if (this.selectedIndex == this.items.size() - 1 && orientation != 0) {
                    return;
                }
                if (orientation != 0) {
                    delta = Math.min(1, Math.max(count - 1 - this.selectedIndex, 0));
                    this.selectedIndex += delta;
                } else {
                    delta = Math.min(1, Math.max(this.selectedIndex, 0));
                    this.selectedIndex -= delta;
                }
            } else {
                // When fewer than two rows are visible the scroll still moves one item, but
                // selectedIndex is left for run() to set.
                delta = 1;
            }
            if (delta > 0) {
                int offset;
                if (orientation != 0) {
                    offset = this.itemHeight * (-1);
                } else {
                    offset = this.itemHeight;
                }
                offset *= delta;
                this.scroller.startScroll(0, this.scrollOffset, 0, offset, 200);
                this.scroller.setFinalY(this.scrollOffset + offset);
                this.handler.post(this);
            }
        }
    }

    /**
     * Reports a settled selection to valueChangeListener and does nothing when the new and old
     * strings are equal or no listener is set. items holds the shown strings and localizedItems
     * holds the digits as given to setItems, matched by position, so indexOf on items finds the
     * entry to report. If either value is not in items, indexOf gives -1, the lookup throws, and
     * the catch keeps whatever has been swapped so far.
     */
    protected void notifySelectionChanged(int selectedIndex, String newValue, String oldValue) {
        if (newValue != null && oldValue != null && newValue.equals(oldValue)) {
            return;
        }
        if (this.valueChangeListener != null) {
            // Report the original (non-localized) digits when the shown ones were localized
            try {
                if (this.localizeDigits && isLocalizedLanguage()) {
                    this.locale = Resources.getSystem().getConfiguration().locale;
                    String localizedNew = this.localizedItems.get(this.items.indexOf(newValue));
                    newValue = localizedNew;
                    oldValue = this.localizedItems.get(this.items.indexOf(oldValue));
                }
            } catch (Exception e) {
                if (newValue != null) {
                    this.localizedItems.size();
                    this.items.size();
                }
            }
            if (newValue != null && oldValue != null) {
                isLocalizedLanguage();
                // The new value becomes the content description, and a view-selected accessibility
                // event is sent before the listener gets the old value followed by the new one.
                setContentDescription(newValue);
                sendAccessibilityEvent(4);
                this.valueChangeListener.onValueChanged(oldValue, newValue);
            }
        }
    }

    /**
     * Points the onItemReached texts at item 11 and the item before it; with 11 or fewer items,
     * updateAdjacentItems leaves them as they were.
     */
    public final void resetSelectedIndex() {
        this.displayIndex = 11;
        updateAdjacentItems();
    }

    /**
     * Paint alignment and textX must change together, since right-aligned text is anchored at its
     * right edge and centered text at its middle.
     */
    public final void setItemAlign(int itemAlign) {
        this.itemAlign = itemAlign;
        updateTextAlign();
        updateTextPosition();
        invalidate();
    }

    /**
     * itemSpace affects only the measured height, so a new layout pass is requested.
     */
    public final void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        requestLayout();
        invalidate();
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        initVibrateThread();
        if (this.soundPool == null) {
            synchronized (this.soundLock) {
                AudioAttributes attributes = new AudioAttributes.Builder().setUsage(5).build();
                this.soundPool = new SoundPool.Builder().setMaxStreams(10).setAudioAttributes(attributes).build();
                this.soundId = this.soundPool.load("/system/media/audio/ui/scroll.ogg", 1);
            }
            this.context.getContentResolver().registerContentObserver(Settings.System.getUriFor("haptic_feedback_enabled"), false, this.hapticObserver);
            this.context.getContentResolver().registerContentObserver(Settings.Global.getUriFor("mode_ringer"), false, this.ringerObserver);
            this.hapticObserver.onChange(false);
            this.ringerObserver.onChange(false);
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        // Undoes onAttachedToWindow: stops listening to settings, stops the feedback thread and
        // drops its pending messages, and stops and releases the sound under soundLock so a
        // feedback call on the other thread cannot play on a released pool. Nulling the fields
        // lets a later attach recreate them.
        super.onDetachedFromWindow();
        if (this.hapticObserver != null) {
            this.context.getContentResolver().unregisterContentObserver(this.hapticObserver);
        }
        if (this.ringerObserver != null) {
            this.context.getContentResolver().unregisterContentObserver(this.ringerObserver);
        }
        if (this.vibrateThread != null) {
            this.vibrateThread.quit();
            this.vibrateThread = null;
        }
        if (this.vibrateHandler != null) {
            this.vibrateHandler.removeCallbacksAndMessages(null);
            this.vibrateHandler = null;
        }
        synchronized (this.soundLock) {
            if (this.soundPool != null) {
                this.soundPool.stop(this.soundStreamId);
                this.soundPool.release();
                this.soundPool = null;
            }
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        float x;
        float y;
        boolean isVisibleItem;
        String result;
        // Index of the first item drawn. For example, selectedPosition 5, scrollOffset -230,
        // itemHeight 100 and halfDrawCount 3 give 5 + 2 - 3 = 4, so items 4 to 10 are drawn and
        // item 7 is nearest the center.
        int drawItemIndex = (this.selectedPosition + ((-this.scrollOffset) / this.itemHeight)) - this.halfDrawCount;
        int offsetCenterIndex = -this.halfDrawCount;
        // With a unit, all text is shifted left by unitGap, which leaves room for the unit drawn
        // at the right edge of contentWidth.
        int leftSpace = this.hasUnit ? this.unitGap : 0;
        for (int index = drawItemIndex; index < drawItemIndex + this.drawCount; index++) {
            // Java's remainder keeps the sign of a negative index, so the size is added back:
            // index -1 in a 60-item list shows item 59.
            if (this.cyclic) {
                int size = index % this.items.size();
                if (size < 0) {
                    size += this.items.size();
                }
                result = String.valueOf(this.items.get(size));
            } else {
                // A non-cyclic wheel draws blank rows beyond either end of the list.
                if (index < 0 || index >= this.items.size()) {
                    isVisibleItem = false;
                } else {
                    isVisibleItem = true;
                }
                if (isVisibleItem) {
                    result = String.valueOf(this.items.get(index));
                } else {
                    result = "";
                }
            }
            // setColor also resets the alpha that the atmospheric fade set for the previous row.
            this.textPaint.setColor(this.itemTextColor);
            this.textPaint.setStyle(Paint.Style.FILL);
            // Row baseline before any curve. Continuing the example, item 4 is three rows above
            // the center and gets textBaseline - 300 - 30.
            int drawItemOffsetY = (this.textBaseline + (this.itemHeight * offsetCenterIndex)) + (this.scrollOffset % this.itemHeight);
            float distanceToCenter = 0.0f;
            if (this.curved) {
                // The row's distance from the baseline maps linearly to an angle: 0 degrees at the
                // center, 90 degrees when the distance equals textBaseline - contentRect.top, and
                // clamped beyond that. Rows below the center get negative angles and rows above
                // get positive ones, and the on-screen offset is radius * sin(angle). For example,
                // radius 100 at 45 degrees gives about 71 px.
                int ratio = this.textBaseline - Math.abs(this.textBaseline - drawItemOffsetY);
                int direction = 0;
                if (drawItemOffsetY > this.textBaseline) {
                    direction = 1;
                } else if (drawItemOffsetY < this.textBaseline) {
                    direction = -1;
                }
                float degree = -(1.0f - (ratio - this.contentRect.top) * 1.0f / (this.textBaseline - this.contentRect.top)) * 90.0f * ((float) direction);
                if (degree < -90.0f) {
                    degree = -90.0f;
                }
                if (degree > 90.0f) {
                    degree = 90.0f;
                }
                distanceToCenter = (float) (((double) this.radius) * Math.sin(Math.toRadians((double) degree)));
                x = (float) this.centerX;
                // The rotation pivot x depends on alignment; values outside 0 to 2 keep centerX.
                switch (this.itemAlign) {
                    case 0:
                        x = (float) (this.textX - ((this.contentWidth + this.pressOffset) / 2) - leftSpace);
                        break;
                    case 1:
                        x = (float) (this.textX - ((this.contentWidth + this.maxOffset) / 2) - leftSpace);
                        break;
                    case 2:
                        x = (float) (this.textX - ((this.contentWidth - this.maxOffset) / 2) - leftSpace);
                        break;
                }
                y = ((float) this.centerY) - distanceToCenter;
                // Camera state is saved and restored around each use, so one row's rotation and
                // depth do not carry over to the next row.
                this.camera.save();
                this.camera.rotateX(degree);
                this.camera.getMatrix(this.rotateMatrix);
                this.camera.restore();
                // The pre- and post-translations move the pivot from the origin to (x, y), the
                // row's point on the drum.
                this.rotateMatrix.preTranslate(-x, -y);
                this.rotateMatrix.postTranslate(x, y);
                this.camera.save();
                // Pushes the row back by radius - radius * cos(angle), so rows farther round the
                // drum draw smaller; at 0 degrees there is no shift.
                this.camera.translate(0.0f, 0.0f, (float) (this.radius - Math.cos(Math.toRadians((double) degree)) * this.radius));
                this.camera.getMatrix(this.translateMatrix);
                this.camera.restore();
                this.translateMatrix.preTranslate(-x, -y);
                this.translateMatrix.postTranslate(x, y);
                this.rotateMatrix.postConcat(this.translateMatrix);
            }
            if (this.atmospheric) {
                // Alpha falls linearly from 255 on the center baseline to 0 at a distance equal to
                // textBaseline, and is clamped at 0 beyond that.
                int alpha = (int) ((this.textBaseline - Math.abs(this.textBaseline - drawItemOffsetY)) * 1.0f / this.textBaseline * 255.0f);
                if (alpha < 0) {
                    alpha = 0;
                }
                this.textPaint.setAlpha(alpha);
            }
            // Curved rows take their drum offset from the baseline; flat rows keep their linear
            // position.
            int drawY = (int) (this.curved ? this.textBaseline - distanceToCenter : drawItemOffsetY);
            // A row counts as reaching the center when it is within a fifth of an item of the
            // baseline, or within half an item during a fling, when rows jump farther between
            // frames; itemHeight 100 gives 20 or 50 px.
            int threshold = this.itemHeight / 5;
            if (this.isFlinging) {
                threshold = this.itemHeight / 2;
            }
            if (Math.abs(drawY - this.textBaseline) < threshold) {
                // onItemReached fires only while the wheel moves, meaning the Scroller is running
                // or a finger is down with a live velocity tracker. It fires once per item,
                // because lastVibratedText remembers the last item seen at the center.
                if (!(this.scrollListener == null || (this.scroller.isFinished() && this.velocityTracker == null))) {
                    if (this.movingUp && result.equals(this.selectedText) && !this.lastVibratedText.equals(this.selectedText)) {
                        this.scrollListener.onItemReached();
                    } else if (!this.movingUp && result.equals(this.previousText) && !this.lastVibratedText.equals(this.previousText)) {
                        this.scrollListener.onItemReached();
                    }
                }
                this.lastVibratedText = result;
                // Feedback is requested when a different item reaches the center than the one last
                // reported and vibrateMode is not 0; ACTION_DOWN seeds lastReportedText with the
                // current item, so touching the wheel alone does not tick.
                if (!(result.equals(this.lastReportedText) || this.vibrateMode == 0)) {
                    this.lastReportedText = result;
                    if (this.vibrateHandler == null || this.vibrateThread == null) {
                        initVibrateThread();
                    }
                    this.vibrateHandler.sendEmptyMessage(0);
                }
            }
            // Unless selectedTextColor is -1, each row is drawn twice, in itemTextColor outside
            // curtainRect and in selectedTextColor inside it, so a row crossing the center band
            // changes color at the band's edge.
            if (this.selectedTextColor != -1) {
                canvas.save();
                if (this.curved) {
                    canvas.concat(this.rotateMatrix);
                }
                canvas.clipRect(this.curtainRect, Region.Op.DIFFERENCE);
                // Size grows linearly from minTextSize at the top of the view to selectedTextSize
                // at the baseline and shrinks again below it; baseline 200, drawY 100 and sizes 36
                // and 23 give 29. The size stays set for the second pass and is reset after the
                // loop.
                if (this.scaleTextSize) {
                    float textSize;
                    if (drawY <= this.textBaseline) {
                        textSize = (float) Math.abs(Math.max(drawY, 0)) / this.textBaseline * (this.selectedTextSize - this.minTextSize) + this.minTextSize;
                    } else {
                        textSize = this.selectedTextSize - (float) (drawY - this.textBaseline) / this.textBaseline * (this.selectedTextSize - this.minTextSize);
                    }
                    this.textPaint.setTextSize((float) ((int) textSize));
                }
                canvas.drawText(result, ((float) this.textX) - ((float) leftSpace), (float) drawY, this.textPaint);
                canvas.restore();
                this.textPaint.setColor(this.selectedTextColor);
                canvas.save();
                if (this.curved) {
                    canvas.concat(this.rotateMatrix);
                }
                canvas.clipRect(this.curtainRect);
                canvas.drawText(result, ((float) this.textX) - ((float) leftSpace), (float) drawY, this.textPaint);
                canvas.restore();
            } else {
                // With selectedTextColor -1, a single pass in itemTextColor is drawn, clipped to
                // the content area.
                canvas.save();
                canvas.clipRect(this.contentRect);
                if (this.curved) {
                    canvas.concat(this.rotateMatrix);
                }
                canvas.drawText(result, ((float) this.textX) - ((float) leftSpace), (float) drawY, this.textPaint);
                canvas.restore();
            }
            offsetCenterIndex++;
        }
        int text_baseLine_offset = 0;
        // On API 24 and lower the unit baseline is raised by twice the integer part of density;
        // density 3 gives 6 px.
        if (Build.VERSION.SDK_INT <= 24) {
            text_baseLine_offset = ((int) getContext().getResources().getDisplayMetrics().density) * 2;
        }
        if (this.hasUnit) {
            // The unit sits at the right edge of contentWidth, next to the number that was shifted
            // left by unitGap.
            canvas.drawText(this.unitText, (float) (this.centerX + (this.contentWidth / 2)), (float) (this.textBaseline - text_baseLine_offset), this.unitPaint);
        }
        if (this.curtain) {
            this.textPaint.setColor(this.curtainColor);
            this.textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(this.curtainRect, this.textPaint);
        }
        if (this.indicator) {
            this.textPaint.setColor(this.indicatorColor);
            this.textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(this.indicatorTopRect, this.textPaint);
            canvas.drawRect(this.indicatorBottomRect, this.textPaint);
        }
        // Restores the size that scaleTextSize may have changed, so measurement and the next frame
        // start from selectedTextSize.
        this.textPaint.setTextSize((float) this.selectedTextSize);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int viewWidth = this.maxTextWidth;
        int viewHeight = (this.textHeight * this.visibleCount) + ((this.visibleCount - 1) * this.itemSpace);
        if (this.curved) {
            viewHeight = (int) (((float) viewHeight) / 1.3f);
        }
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        widthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec);
        heightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth += getPaddingLeft() + getPaddingRight();
        viewHeight += getPaddingTop() + getPaddingBottom();
        if (modeWidth == 1073741824) {
            viewWidth = widthMeasureSpec;
        } else if (modeWidth == Integer.MIN_VALUE) {
            viewWidth = Math.min(viewWidth, widthMeasureSpec);
        }
        if (modeHeight == 1073741824) {
            viewHeight = heightMeasureSpec;
        } else if (modeHeight == Integer.MIN_VALUE) {
            viewHeight = Math.min(viewHeight, heightMeasureSpec);
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        boolean needCurtainRect;
        this.contentRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        this.centerX = this.contentRect.centerX();
        this.centerY = this.contentRect.centerY();
        // Needs the new centerX and centerY, so it runs after they are set.
        updateTextPosition();
        this.radius = this.contentRect.height() / 2;
        this.itemHeight = this.contentRect.height() / this.visibleCount;
        this.itemHeight = this.itemHeight > ((int) this.density) ? this.itemHeight : (int) this.density;
        this.itemHalfHeight = this.itemHeight / 2;
        // Scroll bounds scale with itemHeight, so they are recomputed here.
        updateScrollBounds();
        if (this.indicator) {
            // The two indicator lines are centered on the edges of the center row, half an item
            // below and above centerY, and each is indicatorSize thick.
            int indicatorStartY = this.centerY + this.itemHalfHeight;
            int indicatorEndY = this.centerY - this.itemHalfHeight;
            int indicatorHalfSize = this.indicatorSize / 2;
            this.indicatorTopRect.set(this.contentRect.left, indicatorStartY - indicatorHalfSize, this.contentRect.right, indicatorStartY + indicatorHalfSize);
            this.indicatorBottomRect.set(this.contentRect.left, indicatorEndY - indicatorHalfSize, this.contentRect.right, indicatorEndY + indicatorHalfSize);
        }
        if (this.curtain || this.selectedTextColor != -1) {
            needCurtainRect = true;
        } else {
            needCurtainRect = false;
        }
        // onDraw uses curtainRect both for the curtain fill and to split the two text colors.
        if (needCurtainRect) {
            this.curtainRect.set(this.contentRect.left, this.centerY - this.itemHalfHeight, this.contentRect.right, this.centerY + this.itemHalfHeight);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Action 0 is a press: reset the flags, make the current item the last reported one,
            // stop parents from intercepting the drag, and stop any running animation.
            // animationAborted keeps run() from reporting a selection at the point where the
            // animation stopped.
            case 0:
                if (event.getX() < ((float) (this.centerX - 84)) || event.getX() > ((float) (this.centerX + 84))) {
                    return false;
                }
                this.isFlinging = false;
                this.movingUp = false;
                this.previousIndex = this.selectedIndex;
                this.lastReportedText = this.items.get(this.selectedIndex);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                } else {
                    this.velocityTracker.clear();
                }
                this.velocityTracker.addMovement(event);
                if (!this.scroller.isFinished()) {
                    this.scroller.abortAnimation();
                    this.animationAborted = true;
                }
                this.lastTouchY = (int) event.getY();
                this.downTouchY = this.lastTouchY;
                event.getX();
                break;
            // Action 1 is a release: direction is compared with the press point, and velocity is
            // measured in px per second, capped at maxFlingVelocity.
            case 1:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                this.movingUp = !(event.getY() > ((float) this.downTouchY));
                this.velocityTracker.addMovement(event);
                this.velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
                this.animationAborted = false;
                int initialVelocity = (int) this.velocityTracker.getYVelocity();
                // Above 150 px/s the release flings within the scroll bounds and its end is moved
                // onto an item boundary; slower releases only snap from the current offset.
                if (Math.abs(initialVelocity) > this.minFlingVelocity) {
                    this.isFlinging = true;
                    this.scroller.fling(0, this.scrollOffset, 0, initialVelocity, 0, 0, this.minScrollY, this.maxScrollY);
                    // For example, a fling ending at -1230 with itemHeight 100 has remainder -30
                    // and count -12, so it moves back 30 px to end at -1200, unless the fast
                    // 60-item case adds getOffset items.
                    this.scroller.setFinalY(this.scroller.getFinalY() + computeSnapOffset(this.scroller.getFinalY() % this.itemHeight, this.scroller.getFinalY() / this.itemHeight, initialVelocity));
                } else {
                    this.scroller.startScroll(0, this.scrollOffset, 0, computeSnapOffset(this.scrollOffset % this.itemHeight, 0, 0));
                }
                // The snap adjustment can move the end outside the bounds, so non-cyclic wheels
                // clamp it back.
                if (!this.cyclic) {
                    if (this.scroller.getFinalY() > this.maxScrollY) {
                        this.scroller.setFinalY(this.maxScrollY);
                    } else if (this.scroller.getFinalY() < this.minScrollY) {
                        this.scroller.setFinalY(this.minScrollY);
                    }
                }
                this.handler.post(this);
                // Recycling and nulling the tracker marks the finger as lifted, which onDraw reads
                // when deciding whether the wheel is moving.
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            case 2:
                // Action 2 is a drag step. Moves under 1 px leave lastTouchY unchanged, so they
                // add up until they reach a full pixel.
                this.velocityTracker.addMovement(event);
                float move = event.getY() - ((float) this.lastTouchY);
                this.movingUp = !(event.getY() > ((float) this.lastTouchY));
                if (Math.abs(move) >= 1.0f) {
                    this.scrollOffset = (int) (((float) this.scrollOffset) + move);
                    this.lastTouchY = (int) event.getY();
                    invalidate();
                    break;
                }
                break;
            // Action 3 is a cancel: the tracker is released without starting a snap, so
            // scrollOffset stays where the drag left it.
            case 3:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
        }
        return true;
    }

    /**
     * Also refreshes the texts that onItemReached is checked against.
     */
    public final void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
        updateAdjacentItems();
    }

    /**
     * Null clears the unit; hasUnit decides whether onDraw shifts the text by unitGap and draws
     * the unit.
     */
    public final void setUnitText(String unitText) {
        this.unitText = unitText == null ? "" : unitText;
        this.hasUnit = !this.unitText.equals("");
        invalidate();
    }

    @Override
    public final void run() {
        if (this.items != null && this.items.size() != 0) {
            int currentIndex;
            if (this.scroller.isFinished() && !this.animationAborted) {
                if (this.itemHeight == 0) {
                    return;
                }
                // For example, selectedPosition 5, scrollOffset -300 and itemHeight 100 give item
                // 8; selectedPosition 0 and scrollOffset 200 give -2, which becomes 58 in a
                // 60-item list.
                currentIndex = (this.selectedPosition + ((-this.scrollOffset) / this.itemHeight)) % this.items.size();
                if (currentIndex < 0) {
                    currentIndex += this.items.size();
                }
                this.selectedIndex = currentIndex;
                // previousIndex can exceed a shortened list, so it is clamped before use.
                if (this.previousIndex >= this.items.size()) {
                    this.previousIndex = this.items.size() - 1;
                }
                notifySelectionChanged(currentIndex, this.items.get(currentIndex), this.items.get(this.previousIndex));
                this.previousIndex = currentIndex;
            }
            if (this.scroller.computeScrollOffset()) {
                this.scrollOffset = this.scroller.getCurrY();
                postInvalidate();
                this.handler.postDelayed(this, 16);
            }
        }
    }

    /**
     * Builds one decimal string per integer from startNumber to endNumber inclusive, counting down
     * when start is larger: 12 to 1 gives 12, 11 and so on down to 1, and 0 to 59 gives 60 items.
     * Equal ends give a single item.
     */
    public final void setNumberRange(int startNumber, int endNumber, int visibleItemCount) {
        int step = 1;
        int index = Math.abs(endNumber - startNumber) + 1;
        if (startNumber >= endNumber) {
            step = -1;
        }
        String[] data = new String[index];
        for (int i = 0; i < index; i++) {
            data[i] = String.valueOf((i * step) + startNumber);
        }
        toString();
        setItems(data, visibleItemCount);
    }

    /**
     * Replaces the items and resets the scroll to the current selection; null or empty input is
     * ignored. If the first string is all ASCII digits, the given strings are kept in
     * localizedItems and, for the languages isLocalizedLanguage lists, the shown strings are
     * reformatted with the system locale. Other lists switch to defaultTextSize and itemTextSpace.
     */
    public final void setItems(String[] data, int visibleCount) {
        if (data == null || data.length < 1) {
            return;
        }
        boolean z;
        toString();
        if (data[0] != null) {
            data[0].matches("[0-9]+");
        }
        isLocalizedLanguage();
        Locale.getDefault().getLanguage();
        if (data[0] == null) {
            z = false;
        } else {
            z = data[0].matches("[0-9]+");
        }
        if (z) {
            this.localizedItems.clear();
            for (int i = 0; i < data.length; i++) {
                this.localizedItems.add(data[i]);
            }
            this.localizeDigits = true;
            try {
                if (isLocalizedLanguage()) {
                    this.locale = Resources.getSystem().getConfiguration().locale;
                    // Every item is parsed as an int; if one fails, the exception ends the loop
                    // and the earlier items stay reformatted.
                    for (int i = 0; i < data.length; i++) {
                        data[i] = NumberFormat.getInstance(this.locale).format((long) Integer.parseInt(data[i]));
                    }
                }
            } catch (Exception e) {
                e.toString();
            }
        } else {
            this.localizeDigits = false;
            this.selectedTextSize = this.defaultTextSize;
            this.minTextSize = (int) (this.minScaleRatio * ((float) this.selectedTextSize));
            this.textPaint.setTextSize((float) this.selectedTextSize);
            measureTextSizes();
            requestLayout();
            invalidate();
            setItemSpace(this.itemTextSpace);
        }
        // A list shorter than the visible rows turns cyclic drawing off; nothing in this method
        // turns it back on.
        if (data.length < visibleCount) {
            this.cyclic = false;
            updateScrollBounds();
            invalidate();
        }
        // Arrays.asList wraps the caller's array without copying, and that array has already been
        // rewritten with any localized strings.
        List<String> dataList = Arrays.asList(data);
        if (dataList == null) {
            throw new NullPointerException("ScrollNumberPicker's data can not be null!");
        }
        this.items = dataList;
        // The selection is kept when it still fits; otherwise both indexes move to the last item.
        // Setting scrollOffset to 0 then puts selectedPosition at the center.
        if (this.selectedPosition > this.items.size() - 1 || this.selectedIndex > this.items.size() - 1) {
            this.selectedPosition = this.items.size() - 1;
            this.selectedIndex = this.selectedPosition;
        } else {
            this.selectedPosition = this.selectedIndex;
        }
        this.scrollOffset = 0;
        measureTextSizes();
        updateScrollBounds();
        requestLayout();
        updateAdjacentItems();
        invalidate();
        // The new row count, rounded up to odd, takes effect in the requested layout and the next
        // frame; measureTextSizes above does not read it.
        this.visibleCount = visibleCount;
        if (this.visibleCount % 2 == 0) {
            this.visibleCount++;
        }
        this.drawCount = this.visibleCount + 2;
        this.halfDrawCount = this.drawCount / 2;
        requestLayout();
    }

    @Deprecated
    public final void setSelectedIndex(int index) {
        this.selectedIndex = Math.max(Math.min(index, this.items.size() - 1), 0);
        this.selectedPosition = this.selectedIndex;
        this.lastReportedText = this.items.get(this.selectedIndex);
        this.scrollOffset = 0;
        updateScrollBounds();
        requestLayout();
        invalidate();
        this.previousIndex = index;
        this.baseIndex = index;
        toString();
    }

    /**
     * Selects the item equal to v and is ignored while an animation runs. In the languages
     * isLocalizedLanguage lists, v is formatted with the system locale and matched as text, and an
     * unknown value selects the last item. Otherwise each item is parsed as an integer and
     * compared, so the items must be numeric. When nothing matches, index ends at the list size,
     * which setSelectedIndex clamps to the last item.
     */
    public final void setValue(int v) {
        toString();
        if (!this.scroller.isFinished()) {
            return;
        }
        this.locale = Resources.getSystem().getConfiguration().locale;
        String value = NumberFormat.getInstance(this.locale).format((long) v);
        boolean isLocalizedLanguage = isLocalizedLanguage();
        if (isLocalizedLanguage && !this.items.contains(value)) {
            value = this.items.get(this.items.size() - 1);
        }
        int index = 0;
        if (isLocalizedLanguage) {
            while (index < this.items.size()) {
                if (value.equals(this.items.get(index))) {
                    break;
                }
                index++;
            }
        } else {
            while (index < this.items.size()) {
                if (v == Integer.valueOf(this.items.get(index)).intValue()) {
                    break;
                }
                index++;
            }
        }
        setSelectedIndex(index);
    }

    /**
     * Selects the first item equal to text and is ignored while the Scroller runs; when nothing
     * matches, the clamp in setSelectedIndex selects the last item.
     */
    public final void setSelectedItem(String text) {
        if (this.scroller.isFinished()) {
            int index = 0;
            while (index < this.items.size()) {
                if (this.items.get(index).equals(text)) {
                    break;
                }
                index++;
            }
            toString();
            setSelectedIndex(index);
        }
    }

    /**
     * onDraw reads the gap for the text shift, so a redraw is enough; the measured width keeps the
     * gap from the last measureTextSizes call.
     */
    public final void setUnitGap(int gap) {
        this.unitGap = gap;
        invalidate();
    }

    // Extra items to snap by so that a fast fling over 60 items lands relative to baseIndex
    private int getOffset(int integralCount, int direction) {
        // Gives a value from -2 to 2 by folding the last digit of the landing count relative to
        // baseIndex around 5 and 10. For example, integralCount -23, direction -1 and baseIndex 0:
        // -24 % 10 is -4, -4 - 10 is -14, -14 % 10 is -4, and its absolute value 4 lies in 3 to 7,
        // so it becomes -1.
        int offset = Math.abs((((integralCount + direction) % 10) - (this.baseIndex + 10)) % 10);
        if (offset < 8 && offset > 2) {
            if (offset >= 3 && offset <= 7) {
                offset -= 5;
            } else {
                offset = 0;
            }
        } else if (offset >= 8) {
            offset -= 10;
        }
        return offset;
    }

    @Override
    public final void computeScroll() {
    }

    public final void setValueChangeListener(ValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

    /**
     * 0 turns off the feedback messages sent from onDraw; any other value turns them on.
     */
    public final void setVibrateMode(int mode) {
        this.vibrateMode = mode;
    }

    @Deprecated
    public interface ValueChangeListener {
        void onValueChanged(String oldValue, String newValue);
    }

    public interface ScrollListener {
        /**
         * Called from onDraw once per item that reaches the center while the wheel moves.
         */
        void onItemReached();
    }
}
