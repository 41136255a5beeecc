/*
 * Cycles a TextSwitcher through a list of texts, showing each change with a flip about the
 * horizontal axis. setTexts shows the first item at once and starts a Timer whose task, after 867
 * ms and then every 3000 ms, sends message 1 to the handler. The handler installs the flips, shows
 * the item at index and advances index modulo the list size. Detaching cancels the timer and drops
 * queued ticks, and attaching starts it again. Children made by createTextView are kept so the
 * style setters can reach them.
 */
package com.vivo.space.lib.widget.torviria;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;

import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LogUtils;

import countdown.TextSwitcherFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

public class AutoTextView extends TextSwitcher {
    ArrayList texts;
    private Context context;
    private FlipAnimation flipInAnimation;
    private FlipAnimation flipOutAnimation;
    private int subTextSize;
    private int subTextColor;

    /**
     * Position of the next item to show, kept in range by the handler's modulo step.
     */
    private int index = 0;
    private boolean hasTexts = false;
    /**
     * True while a timer schedule is active; startAutoScroll checks it, so a second schedule is
     * never added on top of a running one.
     */
    private boolean running = false;
    private Timer timer;
    private ArrayList<SpaceTextView> textViews = new ArrayList<>();

    private final Handler handler = new Handler() {
        @Override
        public final void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                // the list may have been replaced by an empty one while the timer is still running
                if (texts == null || texts.isEmpty()) {
                    return;
                }
                // The flips are installed here rather than in the constructor, so the first item
                // shown by setTexts before any tick appears without a flip.
                updateAnimations();

                // index reaches the size when, for example, a one-item list arrives while an
                // earlier timer still ticks, because setTexts leaves index at 1; stepping back
                // picks the last item.
                if (index >= texts.size()) {
                    index = index - 1;
                }
                setText((CharSequence) texts.get(index));
                // With three texts, setTexts shows item 0 and leaves index at 1. Ticks then show
                // items 1 and 2, and the modulo wraps index from 3 to 0, so item 0 comes next.
                index = index + 1;
                index = index % texts.size();
            }
        }
    };

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Without attributes the constructor returns before making the flip animations or setting
        // the factory, which leaves size and color at 0.
        if (attrs == null) {
            LogUtils.error("AutoTextView", "init attrs is null");
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoTextView);
        subTextSize = ta.getInt(R.styleable.AutoTextView_subTextSize, 10);
        subTextColor = ta.getColor(R.styleable.AutoTextView_subTextColor, context.getColor(R.color.black));
        ta.recycle();

        FlipAnimation rotateIn = new FlipAnimation(-90, 0, true);
        rotateIn.setDuration(500);
        rotateIn.setFillAfter(false);
        rotateIn.setInterpolator(new AccelerateInterpolator());
        flipInAnimation = rotateIn;


        FlipAnimation rotateOut = new FlipAnimation(0, 90, false);
        rotateOut.setDuration(500);
        rotateOut.setFillAfter(false);
        rotateOut.setInterpolator(new AccelerateInterpolator());
        flipOutAnimation = rotateOut;
        setFactory(new TextSwitcherFactory(this, 1));
    }

    /**
     * Builds one full-width, single-line child using the size and color current at the time of the
     * call, and records it in textViews so later style setters reach it.
     */
    public static SpaceTextView createTextView(AutoTextView autoTextView) {
        SpaceTextView textView = new SpaceTextView(autoTextView.context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(lp);
        textView.applyTextStyle();
        textView.setTextColor(autoTextView.subTextColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, autoTextView.subTextSize);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 2, 0, 2);
        textView.setLineSpacing(0, 1.0f);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        autoTextView.textViews.add(textView);
        return textView;
    }

    static Handler getHandler(AutoTextView autoTextView) {
        return autoTextView.handler;
    }

    static int getIndex(AutoTextView autoTextView) {
        return autoTextView.index;
    }

    static void setIndex(AutoTextView autoTextView, int index) {
        autoTextView.index = index;
    }

    public final void updateAnimations() {
        Animation currentInAnimation = getInAnimation();
        if (currentInAnimation != flipInAnimation) {
            setInAnimation((Animation) flipInAnimation);
        }

        Animation currentOutAnimation = getOutAnimation();
        if (currentOutAnimation != flipOutAnimation) {
            setOutAnimation((Animation) flipOutAnimation);
        }
    }

    /**
     * Only children that exist now are changed. Unlike adjustTextSize, the value is not stored, so
     * children made later still take subTextColor, and for applyGravity, centered gravity.
     */
    public final void applyTextColor(int color) {
        if (textViews != null && !textViews.isEmpty()) {
            Iterator<SpaceTextView> it = textViews.iterator();
            while (it.hasNext()) {
                it.next().setTextColor(color);
            }
        }
    }

    public final void applyGravity(int gravity) {
        if (textViews != null && !textViews.isEmpty()) {
            Iterator<SpaceTextView> it = textViews.iterator();
            while (it.hasNext()) {
                it.next().setGravity(gravity);
            }
        }
    }

    /**
     * Sets the text size in dp of the children made so far and of those made later.
     */
    public final void adjustTextSize(int sizeDp) {
        subTextSize = sizeDp;
        for (SpaceTextView textView : textViews) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        }
    }

    public final void setTexts(ArrayList newTexts) {
        this.texts = newTexts;
        // index is reset for the new list, but a timer that is already running keeps its schedule,
        // because startAutoScroll returns early while running is true.
        index = 0;
        hasTexts = true;

        if (texts == null || texts.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            setText((CharSequence) texts.get(index));
            index++;
            if (hasTexts) {
                startAutoScroll();
            }
        }
    }

    public final void startAutoScroll() {
        // A list of zero or one item never starts the timer, so a single text stays still.
        if (hasTexts && texts != null && texts.size() > 1 && !running) {
            running = true;
            // A cancelled Timer cannot take new tasks. That is why onDetachedFromWindow sets the
            // field to null, and a new Timer is made here.
            if (timer == null) {
                timer = new Timer();
            }

            timer.schedule(new TimerTask() {
                @Override
                public final void run() {
                    // The task runs on the Timer's own thread, so it only posts a message and
                    // leaves setText to the handler.
                    Message obtainMessage = handler.obtainMessage(1);
                    handler.sendMessage(obtainMessage);
                }
            }, 867, 3000);
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.debug("AutoTextView", "onAttachedToWindow");
        startAutoScroll();
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.debug("AutoTextView", "onDetachedFromWindow");
        // Stopping depends only on running, whatever the texts are now. Clearing running lets onAttachedToWindow
        // start again, and removing messages drops ticks already queued.
        if (running) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            running = false;
        }
    }

    /**
     * Turns the view about its horizontal center line from fromDegrees to toDegrees while sliding
     * it by up to half the host's height and fading it. The incoming view starts at minus half the
     * height and transparent, and the outgoing one ends at plus half and transparent.
     */
    final class FlipAnimation extends Animation {
        private final float fromDegrees;
        private final float toDegrees;
        private Camera camera;
        private final boolean forward;
        private final boolean isIn;
        private float pivotY;
        private float pivotX;

        public FlipAnimation(float fromDegrees, float toDegrees, boolean isIn) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.isIn = isIn;
            this.forward = true;
        }

        @Override
        protected final void applyTransformation(float interpolatedTime, Transformation t) {
            try {
                float fromDegrees = this.fromDegrees;
                float degrees = fromDegrees + ((this.toDegrees - fromDegrees) * interpolatedTime);
                float centerX = this.pivotX;
                float centerY = this.pivotY;
                Camera camera = this.camera;
                int i = this.forward ? 1 : -1;
                Matrix matrix = t.getMatrix();
                camera.save();

                if (this.isIn) {
                    // With a host 40 px high (pivotY 20), the incoming view at interpolatedTime
                    // 0.5 is offset by (0.5 - 1) * 20 = -10, rotated to -45 degrees and drawn at
                    // alpha 0.5.
                    camera.translate(0.0f, (interpolatedTime - 1.0f) * (((float) i) * this.pivotY), 0.0f);
                } else {
                    camera.translate(0.0f, ((float) i) * this.pivotY * interpolatedTime, 0.0f);
                }

                camera.rotateX(degrees);
                camera.getMatrix(matrix);
                camera.restore();
                // Shifting by minus the center before the camera matrix and back after it makes
                // the rotation turn about the view's center instead of its top-left corner.
                matrix.preTranslate(-centerX, -centerY);
                matrix.postTranslate(centerX, centerY);

                if (this.isIn) {
                    t.setAlpha(interpolatedTime);
                } else {
                    t.setAlpha(1.0f - interpolatedTime);
                }
            } catch (Exception e) {
                LogUtils.errorWithThrowable("AutoTextView", "applyTransformation error", e);
            }
        }

        @Override
        public final void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            this.camera = new Camera();
            // The pivots come from the AutoTextView's size, not from the child's width and height
            // passed in. They use integer division, so a height of 41 gives 20.
            this.pivotY = (float) (AutoTextView.this.getHeight() / 2);
            this.pivotX = (float) (AutoTextView.this.getWidth() / 2);
        }
    }
}
