/*
 * Draws a video progress bar made of three drag seek bars (vertical, vertical full, horizontal
 * full), top and middle time labels, and fake thumb views used while the bar changes size.
 * updateProgress maps a playback position onto a 0..maxSize progress shared by all three bars and
 * writes the formatted times into both label pairs. A user drag grows the vertical bar from small
 * to big, the end of tracking shrinks it to medium, and transformMediumToSmall shrinks it to
 * small. Each step cancels earlier animators before starting its own. currentStyle and viewStatus
 * decide which steps may run, and the static thumbAnimating flag pauses progress updates in every
 * instance.
 */
package com.vivo.space.forum.layout.video;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.AbsSeekBar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.x_2;

import app.dimen.ResourceUtils;
import app.screen.ScreenSizeUtil;
import app.task.DispatchTask;

import com.vivo.space.forum.R;
import com.vivo.space.forum.activity.VideoSeekListenerHost;
import com.vivo.space.lib.utils.LogUtils;

import video.ui.AnimationCallback;
import video.ui.BezierInterpolator;
import video.ui.ForumAlphaUpdateListener;
import video.ui.TimeFormatUtil;
import video.ui.ViewAlphaUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The package-level static helpers below take the view as their first argument, so other classes
 * in this package can read and change its private fields and trigger its private steps.
 */
public class ForumVideoProgressView extends RelativeLayout {
    private RelativeLayout rootView;

    private RelativeLayout topTimeLine;
    private TextView topTimeLineStart;
    private TextView topTimeLineEnd;

    private TextView middleTimeLineStart;

    private RelativeLayout middleTimeLineLeftHolder;
    private RelativeLayout middleTimeLine;
    private LinearLayout middleTimeLineDividerEnd;
    private TextView middleTimeLineEnd;

    private ImageView fakeThumb;
    private ForumVideoCircleBorderView osDefaultFakeThumb;

    private ForumVideoDragSeekBar verticalSeekBar;
    private ForumVideoDragSeekBar verticalFullSeekBar;
    private ForumVideoDragSeekBar horizontalFullSeekBar;

    public static boolean debugMode;

    private VideoSeekListenerHost listener;

    /**
     * Set true only by setVerticalMode. While true, MiddleTimeLineLayoutListener makes the middle
     * time line INVISIBLE and the left holder GONE on each layout pass it handles.
     */
    private boolean middleHidden;

    /**
     * Mirrors setEnabled. forwardTouchEvent drops every event while it is false.
     */
    private boolean enabledFlag = true;

    /**
     * Progress range of all three seek bars, so one step is 0.1% of the duration. For example, 30
     * s into a 600 s video gives 1000 * 30000 / 600000 = 50.
     */
    private int maxSize = 1000;

    /**
     * Only written and read through the static setTrackingTouch and isTrackingTouch.
     */
    private boolean trackingTouch;

    /**
     * Posts hideRunnable. Both hideRunnable and autoHideRunnable are removed from it in
     * onDetachedFromWindow.
     */
    private final Handler vpSeekbarHandler = androidx.constraintlayout.core.dsl.a_2.a();

    /**
     * handleProgressChanged re-posts this 2000 ms ahead while the bar is already big, so each
     * further drag event pushes its run back again.
     */
    private final Runnable hideRunnable = new DispatchTask(this, 1);
    /**
     * Runs the medium-to-small shrink with immediate true, meaning 1 ms animators and no fake
     * thumb animation.
     */
    private final Runnable autoHideRunnable = () -> transformMediumToSmall(true);
    /**
     * Total duration taken from the last accepted updateProgress call. handleProgressChanged uses
     * it to turn a dragged progress back into a time. It stays 0 until the first valid update.
     */
    private long durationMs;

    /**
     * Two gradient stops for the vertical bar's progress layer, filled by setVerticalMode.
     * transformStyle reapplies them only when exactly two are present.
     */
    private final ArrayList smallColors = new ArrayList<>();
    private final ArrayList horizontalColors = new ArrayList<>();
    /**
     * Exposed through getListeners and emptied in onDetachedFromWindow.
     */
    private final ArrayList listeners = new ArrayList<>();

    /**
     * Kept as a field so refreshMiddleTimeLine can remove this same instance before adding it,
     * which keeps it registered at most once. It is nulled on detach and recreated on the next
     * refresh.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new MiddleTimeLineLayoutListener(this);

    /**
     * Cleared by hideLayouts, after which setMiddleVisible(true) still leaves the middle time line
     * GONE. Nothing in this class sets it back to true.
     */
    private boolean canShowMiddle = true;

    /**
     * Both fields load the same big thumb resource. Each use takes
     * getConstantState().newDrawable(), so the seek bar and the fake thumb get separate drawable
     * instances.
     */
    private Drawable originDrawable = ResourceUtils.getDrawable3(R.drawable.space_forum_video_seekbar_thumb_big);
    private Drawable afterSmallDrawable = ResourceUtils.getDrawable3(R.drawable.space_forum_video_seekbar_thumb_big);

    /**
     * Medium thumb pair, copied the same way through getConstantState().newDrawable() before each
     * use.
     */
    private Drawable medDrawable = ResourceUtils.getDrawable3(R.drawable.space_forum_video_seekbar_thumb_medium);
    private Drawable medAfterSmallDrawable = ResourceUtils.getDrawable3(R.drawable.space_forum_video_seekbar_thumb_medium);

    /**
     * Holds TO_SMALL, TO_MEDIUM or TO_BIG. transformStyle returns early when small or big is
     * requested again. The medium-to-small shrink runs only while this is TO_MEDIUM, and the
     * big-to-medium step only while it is TO_BIG.
     */
    private int currentStyle = TO_SMALL;

    /**
     * Both fade sets are reused across calls and created on first use. fadeOut cancels a running
     * fadeIn and fadeIn cancels a running fadeOut, so the two do not change alpha at the same
     * time.
     */
    private AnimatorSet fadeInAnim;

    private AnimatorSet fadeOutAnim;

    /**
     * Scale animators for the vertical bar. cancelScaleAnimators cancels all five together and
     * removes their listeners first, so a cancelled step delivers no end callback.
     */
    private ValueAnimator smallToBigAnimator;

    private ValueAnimator bigToMediumAnimator;

    private ValueAnimator mediumToSmallAnimator;

    private ValueAnimator spareAnimator;

    private ValueAnimator otherSpareAnimator;

    /**
     * Fake thumb and border animator sets. cancelThumbAnimators cancels all five in the same
     * listeners-first way.
     */
    private AnimatorSet mediumThumbSet;

    private AnimatorSet thumbShrinkSet;

    private AnimatorSet borderScaleSet;

    private AnimatorSet spareSet;

    private AnimatorSet otherSpareSet;

    /**
     * Style codes ordered by size. transformStyle handles any other code the same way as TO_SMALL.
     */
    private static final int TO_SMALL = 0; //  小
    private static final int TO_MEDIUM = 1; //  中
    private static final int TO_BIG = 2; //  大

    /**
     * Static, so a thumb animation flagged by one instance blocks updateProgress in every
     * instance. It is changed only through setThumbAnimating.
     */
    private static boolean thumbAnimating = false;
    /**
     * View pulsed by startFakeSeekAnimation and hidden by hideFakeSeek, together with the animator
     * that drives it.
     */
    private View fakeSeekView;
    private AnimatorSet fakeSeekAnimator;
    /**
     * Null until setProgressColor is called. The small style reapplies it because swapping the
     * progress drawable drops the colour filter set on the old one.
     */
    private Integer progressColor;
    /**
     * Starts at 0, becomes 1 once a user drag has started the grow to big, and becomes 2 when
     * tracking stops. The grow is not restarted and medium-to-small is skipped while it is 1.
     */
    private int viewStatus = 0;

    /**
     * Both constructors inflate the child layout through initViews, so every child view field is
     * assigned during construction.
     */
    public ForumVideoProgressView(Context context, AttributeSet set) {
        super(context, set);
        new ArrayList<>();
        this.initViews(context);
    }

    public ForumVideoProgressView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        new ArrayList<>();
        this.initViews(context);
    }

    static Runnable getHideRunnable(ForumVideoProgressView view) {
        return view.hideRunnable;
    }

    static void setEnabledFlag(ForumVideoProgressView view, boolean enabledFlag) {
        view.enabledFlag = enabledFlag;
    }

    static void setTrackingTouch(ForumVideoProgressView view, boolean trackingTouch) {
        view.trackingTouch = trackingTouch;
    }

    /**
     * Passes a touch event only to the small vertical bar, and only while enabled and all three
     * bars exist. The full-screen bars never receive events from this helper.
     */
    static void forwardTouchEvent(ForumVideoProgressView view, MotionEvent event) {
        if (view.enabledFlag) {
            ForumVideoDragSeekBar seekBar = view.verticalSeekBar;
            if (seekBar != null && view.verticalFullSeekBar != null && view.horizontalFullSeekBar != null) {
                seekBar.onTouchEvent(event);
            }
        }
    }

    /**
     * Refreshes both time labels from a progress value. For changes made by the user it also grows
     * the bar to big, unless a grow already started in this drag. For example, progress 250 of
     * 1000 with durationMs 120000 gives ratio 0.25 and a shown position of 30000 ms.
     */
    static void handleProgressChanged(ForumVideoProgressView view, int progress, boolean fromUser) {
        // Float division is needed here, because integer division would give 0 for every progress
        // below maxSize.
        float ratio = (float) progress / view.maxSize;
        long durationMs = view.durationMs;
        view.setTimeTexts(TimeFormatUtil.formatPosition((long) (ratio * durationMs), durationMs),
                TimeFormatUtil.formatDuration(view.durationMs));
        if (fromUser) {
            android.support.v4.media.a_2.b(new StringBuilder("small to big：0,mCurrentSeekbarViewStatus:"), view.viewStatus,
                    "ForumVideoProgressView");
            // viewStatus 1 means this drag has already started the grow. Any other value begins
            // the small-to-big animation.
            if (view.viewStatus != 1) {
                // Sets the bar 16 dp tall, bottom-aligned (Gravity.BOTTOM is 80) and 14 dp up from
                // the bottom. Its pivot sits at the bottom edge, so scaling grows it upward.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.verticalSeekBar.getLayoutParams();
                layoutParams.gravity = 80;
                layoutParams.height = dpToPixels(view.rootView.getContext(), 16.0F);
                layoutParams.bottomMargin = dpToPixels(view.rootView.getContext(), 14.0F);
                view.verticalSeekBar.setLayoutParams(layoutParams);
                view.verticalSeekBar.setAlpha(1.0F);
                view.verticalSeekBar.setPivotY(dpToPixels(view.rootView.getContext(), 16.0F));
                // Marked before animating, so later progress events in the same drag take the else
                // branch and only re-arm the hide timer.
                view.viewStatus = 1;
                // Switches the bar to the big thumb and an 8 dp track before the animator runs.
                view.transformStyle(TO_BIG);
                // Stops any running shrink, so it cannot overwrite scaleY while the grow runs.
                view.cancelScaleAnimators();
                (view.smallToBigAnimator = ValueAnimator.ofFloat(0.4F, 1.0F)).addUpdateListener(animation -> {
                    // Per frame, value runs from 0.4 to 1.0. The bottom margin is 14 - 4 * value
                    // dp, going from 12.4 dp to 10 dp as scaleY reaches 1; value 0.7, for example,
                    // gives 11.2 dp.
                    float value = (Float) animation.getAnimatedValue();
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.verticalSeekBar.getLayoutParams();
                    params.gravity = 80;
                    params.height = dpToPixels(view.rootView.getContext(), 16.0F);
                    params.bottomMargin = dpToPixels(view.rootView.getContext(), 14.0F - 4.0F * value);
                    view.verticalSeekBar.setLayoutParams(params);
                    view.verticalSeekBar.setScaleY(value);
                });
                view.smallToBigAnimator.addListener(new EmptyAnimListener());
                view.smallToBigAnimator.setInterpolator(new BezierInterpolator(0.25F, 0.1F, 0.25F));
                view.smallToBigAnimator.setDuration(300L);
                view.smallToBigAnimator.start();
            } else {
                // Already growing or big: only the 2000 ms hide countdown restarts.
                // removeCallbacks runs first so only one hideRunnable stays pending.
                LogUtils.d("ForumVideoProgressView", "small to big return");
                Handler handler = view.vpSeekbarHandler;
                Runnable hideRunnable = view.hideRunnable;
                handler.removeCallbacks(hideRunnable);
                handler.postDelayed(hideRunnable, 2000L);
            }
        }
    }

    /**
     * Ends a drag. It fades out the top time line and, if the bar is big, shrinks it to medium by
     * scaling it back from 2x. At the same time the fake thumb flattens over 300 ms.
     */
    static void handleStopTracking(ForumVideoProgressView view) {
        // Set to 2 before the check below, so the viewStatus test there passes and currentStyle
        // alone decides whether the shrink runs.
        view.viewStatus = 2;
        LogUtils.d("ForumVideoProgressView", "handleStopTracking");
        view.showTopTimeLineWithAnim(false);
        android.support.v4.media.a_2.b(new StringBuilder("big to medium：0,mCurrentStyle:").append(view.currentStyle)
                .append(",mCurrentSeekbarViewStatus:"), view.viewStatus, "ForumVideoProgressView");
        if (view.currentStyle == TO_BIG && view.viewStatus != 1) {
            // Medium style puts the medium thumb, a 4 dp track and the gradient back on the bar.
            view.transformStyle(TO_MEDIUM);
            // Sets the bar 12 dp tall and 10 dp above the bottom, with its pivot 7.2 dp down.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.verticalSeekBar.getLayoutParams();
            layoutParams.gravity = 80;
            layoutParams.height = dpToPixels(view.rootView.getContext(), 12.0F);
            layoutParams.bottomMargin = dpToPixels(view.rootView.getContext(), 10.0F);
            view.verticalSeekBar.setLayoutParams(layoutParams);
            view.verticalSeekBar.setAlpha(1.0F);
            view.verticalSeekBar.setPivotY(dpToPixels(view.rootView.getContext(), 7.2F));
            AbsSeekBar seekBar = view.verticalSeekBar;
            int transparentThumb = R.drawable.space_forum_seekbar_thumb_medium_transparent;
            // The real thumb becomes transparent, so only fakeThumb shows while the animation
            // runs.
            seekBar.setThumb(ResourceUtils.getDrawable3(transparentThumb));
            // All three checks must pass for the thumb animations to run. If any fails, the bar
            // still shrinks without them.
            if (view.fakeThumb != null && view.osDefaultFakeThumb != null && view.afterSmallDrawable.getConstantState() != null) {
                // Clears earlier thumb sets so their listeners cannot fire once these new ones
                // start.
                view.cancelThumbAnimators();
                view.fakeThumb.setImageDrawable(view.afterSmallDrawable.getConstantState().newDrawable());
                view.fakeThumb.setScaleType(ImageView.ScaleType.CENTER);
                // Squashes the fake thumb vertically to 20% of its height, animating from its
                // current scaleY.
                ObjectAnimator thumbScaleY = ObjectAnimator.ofFloat(view.fakeThumb, "scaleY", new float[]{0.2F});
                (view.thumbShrinkSet = new AnimatorSet()).play(thumbScaleY);
                view.thumbShrinkSet.setDuration(300L);
                view.thumbShrinkSet.addListener(new ProgressThumbAnimListener(view));
                // The border view shrinks to 75% about its centre. The pivot is half its current
                // size, so a 40 by 40 px view pivots at 20, 20.
                ObjectAnimator borderScaleX = ObjectAnimator.ofFloat(view.osDefaultFakeThumb, "scaleX", new float[]{0.75F});
                ObjectAnimator borderScaleY = ObjectAnimator.ofFloat(view.osDefaultFakeThumb, "scaleY", new float[]{0.75F});
                int pivotX = view.osDefaultFakeThumb.getWidth() / 2;
                int pivotY = view.osDefaultFakeThumb.getHeight() / 2;
                view.osDefaultFakeThumb.setPivotX(pivotX);
                view.osDefaultFakeThumb.setPivotY(pivotY);
                (view.borderScaleSet = new AnimatorSet()).playTogether(borderScaleX, borderScaleY);
                view.borderScaleSet.setDuration(300L);
                view.borderScaleSet.addListener(new ProgressPreviewAnimListener(view));
                view.thumbShrinkSet.start();
            }
            view.cancelScaleAnimators();
            (view.bigToMediumAnimator = ValueAnimator.ofFloat(2.0F, 1.0F)).addUpdateListener(animation -> {
                // Value runs from 2.0 to 1.0 on scaleY, so the 12 dp bar starts drawn at twice its
                // height and settles at its laid-out size.
                float value = (Float) animation.getAnimatedValue();
                view.verticalSeekBar.setScaleY(value);
            });
            view.bigToMediumAnimator.addListener(new ThumbResetAnimListener(view));
            view.bigToMediumAnimator.setInterpolator(new BezierInterpolator(0.25F, 0.1F, 0.25F));
            view.bigToMediumAnimator.setDuration(300L);
            view.bigToMediumAnimator.start();
        }
        LogUtils.d("ForumVideoProgressView", "seekbar big -> medium");
    }

    /**
     * Places the fake thumb over the seek bar by translation, after resetting its drawable, scale
     * and 16 dp size. The over-dragged case offsets from the given y. Otherwise the thumb is
     * centred at the fraction fakeThumbOnStartTracking / max along the padded track.
     */
    static void positionFakeThumb(
            ForumVideoProgressView view,
            ImageView imageView,
            int y,
            int translateY,
            int fakeThumbOnStartTracking,
            SeekBar seekBar
    ) {
        if (seekBar != null && imageView != null) {
            Drawable drawable = view.medAfterSmallDrawable;
            if (drawable != null && drawable.getConstantState() != null) {
                imageView.setImageDrawable(drawable.getConstantState().newDrawable());
            }

            // Clears the scale left by the earlier shrink animations before repositioning.
            imageView.setScaleX(1.0F);
            imageView.setScaleY(1.0F);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = dpToPixels(view.getContext(), 16.0F);
            layoutParams.height = dpToPixels(view.getContext(), 16.0F);
            imageView.setLayoutParams(layoutParams);
            // When the bar reports over-drag, x is the passed y minus 10 dp if
            // fakeThumbOnStartTracking is non-zero, or minus 8 dp if it is zero.
            if (view.verticalSeekBar.isOverDragged()) {
                dpToPixels(view.getContext(), 6.0F);
                int minTransY = dpToPixels(view.getContext(), 8.0F);
                int transX = y - (fakeThumbOnStartTracking != 0 ? dpToPixels(view.getContext(), 10.0F) : minTransY);
                // Both branches move the 16 dp thumb 8 dp above translateY, so its centre lands on
                // translateY.
                int transY = translateY - dpToPixels(view.getContext(), 8.0F);
                imageView.setTranslationX(transX);
                imageView.setTranslationY(transY);
            } else {
                // Example: width 300, paddings 10 and 10, max 1000, value 500 and a 16 px image.
                // trackWidth is 280, ratio is 0.5, and x is 10 + 140 - 8 = 142.
                int trackWidth = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
                float ratio = (float) fakeThumbOnStartTracking / seekBar.getMax();
                int transX = seekBar.getPaddingLeft() + (int) (trackWidth * ratio) - imageView.getWidth() / 2;
                int transY = translateY - dpToPixels(view.getContext(), 8.0F);
                imageView.setTranslationX(transX);
                imageView.setTranslationY(transY);
            }
        }
    }

    /**
     * Replaces the divider's layout params with fresh wrap-content ones, so any rules or other
     * margins it had before are dropped.
     */
    static void setMiddleLeftMargin(ForumVideoProgressView view, int leftMargin) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.leftMargin = leftMargin;
        view.middleTimeLineDividerEnd.setLayoutParams(params);
    }

    static void hideMiddleTimeLine(ForumVideoProgressView view) {
        view.setMiddleVisible(false);
    }

    static void showTopTimeLine(ForumVideoProgressView view) {
        view.showTopTimeLineWithAnim(true);
    }

    static void changeStyle(ForumVideoProgressView view, int style) {
        view.transformStyle(style);
    }

    static void setThumbAnimating(boolean thumbAnimating) {
        ForumVideoProgressView.thumbAnimating = thumbAnimating;
    }

    static int dp2px(Context context, float dp) {
        return dpToPixels(context, dp);
    }

    /**
     * Public entry for the animated, non-immediate medium-to-small shrink.
     */
    public static void mediumToSmall(ForumVideoProgressView view) {
        view.transformMediumToSmall(false);
    }

    static long getDurationMs(ForumVideoProgressView view) {
        return view.durationMs;
    }

    static boolean getEnabledFlag(ForumVideoProgressView view) {
        return view.enabledFlag;
    }

    static ImageView getFakeThumb(ForumVideoProgressView view) {
        return view.fakeThumb;
    }

    static boolean isTrackingTouch(ForumVideoProgressView view) {
        return view.trackingTouch;
    }

    static Handler getSeekbarHandler(ForumVideoProgressView view) {
        return view.vpSeekbarHandler;
    }

    static List getListeners(ForumVideoProgressView view) {
        return view.listeners;
    }

    static LinearLayout getMiddleDividerEnd(ForumVideoProgressView view) {
        return view.middleTimeLineDividerEnd;
    }

    static RelativeLayout getMiddleTimeLine(ForumVideoProgressView view) {
        return view.middleTimeLine;
    }

    static RelativeLayout getMiddleTimeLineLeftHolder(ForumVideoProgressView view) {
        return view.middleTimeLineLeftHolder;
    }

    static TextView getMiddleTimeLineStart(ForumVideoProgressView view) {
        return view.middleTimeLineStart;
    }

    static ForumVideoCircleBorderView getOsDefaultFakeThumb(ForumVideoProgressView view) {
        return view.osDefaultFakeThumb;
    }

    static boolean isMiddleHidden(ForumVideoProgressView view) {
        return view.middleHidden;
    }

    static RelativeLayout getRootLayout(ForumVideoProgressView view) {
        return view.rootView;
    }

    static OnSeekListener getListener(ForumVideoProgressView view) {
        return view.listener;
    }

    static ForumVideoDragSeekBar getHorizontalFullSeekBar(ForumVideoProgressView view) {
        return view.horizontalFullSeekBar;
    }

    static int getMaxSize(ForumVideoProgressView view) {
        return view.maxSize;
    }

    static ForumVideoDragSeekBar getVerticalSeekBar(ForumVideoProgressView view) {
        return view.verticalSeekBar;
    }

    static ForumVideoDragSeekBar getVerticalFullSeekBar(ForumVideoProgressView view) {
        return view.verticalFullSeekBar;
    }

    static AnimatorSet getMediumThumbSet(ForumVideoProgressView view) {
        return view.mediumThumbSet;
    }

    static Drawable getMedDrawable(ForumVideoProgressView view) {
        return view.medDrawable;
    }

    static RelativeLayout getTopTimeLine(ForumVideoProgressView view) {
        return view.topTimeLine;
    }

    /**
     * Adds 0.5 before truncating, which rounds positive values to the nearest pixel. At density
     * 2.75, 16 dp gives 44.5 → 44 and 0.5 dp gives 1.875 → 1.
     */
    static int dpToPixels(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Inflates the child layout and assigns every child field. Each drag bar gets drag mode, the
     * range maxSize, and its own drag and change listeners. The view then enters vertical mode and
     * finally adds the layout as its child.
     */
    private void initViews(Context context) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.space_forum_video_progress_view, this, false);
        this.rootView = layout;
        this.topTimeLine = (RelativeLayout) layout.findViewById(R.id.top_time_line);
        this.topTimeLineStart = (TextView) layout.findViewById(R.id.top_time_line_start);
        this.topTimeLineEnd = (TextView) layout.findViewById(R.id.top_time_line_end);
        this.middleTimeLineLeftHolder = (RelativeLayout) layout.findViewById(R.id.middle_time_line_left_holder);
        this.middleTimeLine = (RelativeLayout) layout.findViewById(R.id.middle_time_line);
        this.middleTimeLineStart = (TextView) layout.findViewById(R.id.middle_time_line_start);
        this.middleTimeLineEnd = (TextView) layout.findViewById(R.id.middle_time_line_end);
        this.middleTimeLineDividerEnd = (LinearLayout) layout.findViewById(R.id.middle_time_line_divider_end);
        View root = this.rootView;
        this.fakeThumb = (ImageView) root.findViewById(R.id.player_seek_bar_fake_thumb);
        this.osDefaultFakeThumb =
                (ForumVideoCircleBorderView) root.findViewById(R.id.player_seek_bar_os_default_fake_thumb);
        ((ForumSeekBarFrameLayout) root.findViewById(R.id.vp_small_progress_layout)).setListener(new ProgressViewHolder(this));
        this.verticalSeekBar = (ForumVideoDragSeekBar) root.findViewById(R.id.player_seek_bar_vertical);
        this.verticalFullSeekBar = (ForumVideoDragSeekBar) root.findViewById(R.id.player_seek_bar_vertical_full);
        this.horizontalFullSeekBar = (ForumVideoDragSeekBar) root.findViewById(R.id.player_seek_bar_horizontal_full);
        this.fakeSeekView = root.findViewById(R.id.fake_seek);
        this.verticalSeekBar.enableDragMode();
        this.verticalFullSeekBar.enableDragMode();
        this.horizontalFullSeekBar.enableDragMode();
        ProgressBar progressBar = this.verticalSeekBar;
        int maxSize = this.maxSize;
        // All three bars share maxSize, so one progress value from updateProgress fits each of
        // them.
        progressBar.setMax(maxSize);
        this.verticalFullSeekBar.setMax(maxSize);
        this.horizontalFullSeekBar.setMax(maxSize);
        this.verticalSeekBar.setDragListener(new VerticalDragCallback(this));
        this.verticalFullSeekBar.setDragListener(new VerticalFullDragCallback(this));
        this.horizontalFullSeekBar.setDragListener(new HorizontalFullDragCallback(this));
        this.verticalSeekBar.setOnSeekBarChangeListener(new VerticalSeekListener(this));
        this.verticalFullSeekBar.setOnSeekBarChangeListener(new VerticalFullSeekListener(this));
        this.horizontalFullSeekBar.setOnSeekBarChangeListener(new HorizontalFullSeekListener(this));
        LogUtils.d("ForumVideoProgressView", "showTopTimeLine:false");
        View topTimeLine = this.topTimeLine;
        // The top time line starts GONE, and showTopTimeLineWithAnim fades it in or out later.
        if (topTimeLine != null) {
            topTimeLine.setVisibility(View.GONE);
        }

        // setVerticalMode reads the fields assigned above, so it has to run after them and before
        // addView.
        this.setVerticalMode();
        this.addView(this.rootView);
    }

    /**
     * Reset to null in onDetachedFromWindow.
     */
    public final void setListener(VideoSeekListenerHost listener) {
        this.listener = listener;
    }

    public final void setVerticalMode() {
        this.setEnabled(true);
        ArrayList smallColors = this.smallColors;
        smallColors.clear();
        // Both stops are the same colour, so the gradient draws as one flat fill.
        smallColors.add(Integer.valueOf(Color.parseColor("#6EFFFFFF")));
        smallColors.add(Integer.valueOf(Color.parseColor("#6EFFFFFF")));
        this.applyProgressGradient(smallColors, dpToPixels(this.getContext(), 2.0F));
        // Assigned directly instead of through transformStyle, so the bar's thumb and drawables
        // are not swapped here.
        this.currentStyle = TO_SMALL;
        this.verticalSeekBar.setVisibility(View.VISIBLE);
        this.verticalFullSeekBar.setVisibility(View.GONE);
        this.horizontalFullSeekBar.setVisibility(View.GONE);

        int sidePadding = dpToPixels(this.getContext(), 2.0F);
        ForumVideoDragSeekBar seekBar = this.verticalSeekBar;
        if (seekBar != null && this.verticalFullSeekBar != null && this.horizontalFullSeekBar != null) {
            seekBar.setSidePadding(sidePadding);
        }

        // A 0.5 dp height step rounded by dpToPixels. At density 3 that is 1.5 + 0.5 → 2 px.
        int heightStep = dpToPixels(this.getContext(), 0.5F);
        ForumVideoDragSeekBar stepSeekBar = this.verticalSeekBar;
        if (stepSeekBar != null && this.verticalFullSeekBar != null && this.horizontalFullSeekBar != null) {
            stepSeekBar.setHeightStep(heightStep);
        }

        this.osDefaultFakeThumb.setStrokeWidthDp(3.2F);
        // Setting middleHidden before setMiddleVisible(true) first makes the line VISIBLE and
        // registers the layout listener. Once layout runs, that listener turns the line INVISIBLE
        // and the holder GONE.
        this.middleHidden = true;
        this.setMiddleVisible(true);
        int bottomMargin = dpToPixels(this.getContext(), 37.0F);
        if (this.topTimeLine == null) {
            LogUtils.e("ForumVideoProgressView", "null");
        }

        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        // Rule 2 is ABOVE, placing the line over the small progress layout. Rule 14 with -1 (TRUE)
        // centres it horizontally.
        params.addRule(2, R.id.vp_small_progress_layout);
        params.addRule(14, -1);
        params.setMargins(0, 0, 0, bottomMargin);
        this.topTimeLine.setLayoutParams(params);
        int baseMargin = dpToPixels(this.getContext(), 10.0F);
        ForumVideoDragSeekBar paddingSeekBar = this.verticalSeekBar;
        // At density 3, a 6 px side padding plus 30 px gives a 36 px left margin. The padding
        // counts as 0 if any bar is missing.
        int leftMargin = (paddingSeekBar != null && this.verticalFullSeekBar != null && this.horizontalFullSeekBar != null
                ? paddingSeekBar.getSidePadding() : 0) + baseMargin;

        View middleTimeLine = this.middleTimeLine;
        if (middleTimeLine != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) middleTimeLine.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            this.middleTimeLine.setLayoutParams(layoutParams);
            LogUtils.d("ForumVideoProgressView", "resetMiddleTimeLineLeftMargin:" + leftMargin);
        }
        LogUtils.d("ForumVideoProgressView", "【setMode】vertical");
    }

    private void applyColorsHorizontal(ArrayList colors, float radius) {
        if (colors != null) {
            colors.size();
        }
    }

    /**
     * super.setEnabled is not called, so only enabledFlag and the three bars carry the enabled
     * state. Each bar is updated only if it exists.
     */
    @Override
    public final void setEnabled(boolean enabled) {
        this.enabledFlag = enabled;
        View seekBar = this.verticalSeekBar;
        if (seekBar != null) {
            seekBar.setEnabled(enabled);
        }

        seekBar = this.verticalFullSeekBar;
        if (seekBar != null) {
            seekBar.setEnabled(enabled);
        }

        seekBar = this.horizontalFullSeekBar;
        if (seekBar != null) {
            seekBar.setEnabled(enabled);
        }
    }

    /**
     * Keeps the middle layout listener registered once on the start label's observer by removing
     * and then re-adding it. It then requests layout so the listener runs on the next pass and
     * measures the margin again.
     */
    public final void refreshMiddleTimeLine() {
        if (this.middleTimeLineStart != null) {
            try {
                // Recreated here because onDetachedFromWindow nulls it.
                if (this.globalLayoutListener == null) {
                    this.globalLayoutListener = new MiddleTimeLineLayoutListener(this);
                }

                ViewTreeObserver observer = this.middleTimeLineStart.getViewTreeObserver();
                if (observer == null) {
                    return;
                }

                observer.removeOnGlobalLayoutListener(this.globalLayoutListener);
                observer.addOnGlobalLayoutListener(this.globalLayoutListener);
            } catch (Exception e) {
                LogUtils.e("ForumVideoProgressView", "resetMiddleTimeLine error");
            }

            this.middleTimeLineStart.requestLayout();
        }
    }

    /**
     * Both branches call refreshMiddleTimeLine, so every call re-measures the divider margin.
     */
    private void setMiddleVisible(boolean visible) {
        View middleTimeLine = this.middleTimeLine;
        if (middleTimeLine != null) {
            // When canShowMiddle is false, the hidden branch runs even if visible is true.
            if (visible && this.canShowMiddle) {
                middleTimeLine.setVisibility(View.VISIBLE);
                this.middleTimeLine.setAlpha(1.0F);
                this.refreshMiddleTimeLine();
            } else {
                middleTimeLine.setVisibility(View.GONE);
                this.refreshMiddleTimeLine();
            }
        }

        ViewGroup leftHolder = this.middleTimeLineLeftHolder;
        // The left holder is changed only when it has children. An empty holder keeps whatever
        // visibility it had.
        if (leftHolder != null && leftHolder.getChildCount() > 0) {
            View holderView = this.middleTimeLineLeftHolder;
            if (holderView != null) {
                if (visible) {
                    holderView.setVisibility(View.VISIBLE);
                    this.middleTimeLineLeftHolder.setAlpha(1.0F);
                } else {
                    holderView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Replaces the vertical bar's progress layer with a left-to-right gradient of the first two
     * colours and rounded corners. With fewer than two colours or a negative radius, nothing
     * changes.
     */
    private void applyProgressGradient(ArrayList colors, float radius) {
        if (colors != null && colors.size() >= 2 && radius >= 0.0F) {
            int[] gradientColors = new int[]{(Integer) colors.get(0), (Integer) colors.get(1)};
            ProgressBar seekBar = this.verticalSeekBar;
            if (seekBar != null) {
                // The progress drawable is cast to LayerDrawable, and its android.R.id.progress
                // layer is looked up by id.
                LayerDrawable progressDrawable = (LayerDrawable) seekBar.getProgressDrawable();
                GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);
                gradient.setCornerRadius(radius);
                Drawable progressLayer = progressDrawable.findDrawableByLayerId(android.R.id.progress);
                // Whether the layer is a ClipDrawable or a ScaleDrawable, the gradient goes inside
                // it, so the wrapper still clips or scales it by the current progress.
                if (progressLayer instanceof ClipDrawable) {
                    ((ClipDrawable) progressLayer).setDrawable(gradient);
                }

                if (progressLayer instanceof ScaleDrawable) {
                    ((ScaleDrawable) progressLayer).setDrawable(gradient);
                }
            }
        }
    }

    // Sets ProgressBar's private mMaxHeight/mMinHeight via reflection to change the track height.
    private static void setMaxAndMinHeight(SeekBar seekBar, int height) {
        if (seekBar != null) {
            try {
                Class progressBarClass = seekBar.getClass();
                // Walks up at most 11 classes (depth 0 to 10), looking for one whose simple name
                // is ProgressBar. If none is found, the heights are left untouched.
                int depth = 0;
                while (true) {
                    if (depth > 10) {
                        progressBarClass = null;
                        break;
                    }
                    String name = progressBarClass.getName();
                    // Compares the simple name only, so android.widget.ProgressBar becomes
                    // ProgressBar.
                    if ("ProgressBar".equals(name.substring(name.lastIndexOf(".") + 1))) {
                        break;
                    }
                    progressBarClass = progressBarClass.getSuperclass();
                    depth++;
                }

                if (progressBarClass == null) {
                    return;
                }

                // Setting both fields to the same value fixes the track at exactly that height. A
                // missing field or an access failure is caught and logged.
                Field maxHeightField = progressBarClass.getDeclaredField("mMaxHeight");
                maxHeightField.setAccessible(true);
                maxHeightField.set(seekBar, height);
                Field minHeightField = progressBarClass.getDeclaredField("mMinHeight");
                minHeightField.setAccessible(true);
                minHeightField.set(seekBar, height);
            } catch (Exception e) {
                LogUtils.e("ForumVideoProgressView", "setMaxAndMinHeight error:", e);
            }
        }
    }

    /**
     * On detach, drops the external listener and the listener list, unregisters the middle layout
     * listener and removes both pending runnables. It then cancels every animator, removing each
     * one's listeners first so no end callback touches the detached view.
     */
    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.listener = null;
        ArrayList listeners = this.listeners;
        if (listeners != null) {
            listeners.clear();
        }

        View middleTimeLineStart = this.middleTimeLineStart;
        if (middleTimeLineStart != null) {
            try {
                ViewTreeObserver observer = middleTimeLineStart.getViewTreeObserver();
                if (observer != null) {
                    observer.removeOnGlobalLayoutListener(this.globalLayoutListener);
                    // Nulled here so refreshMiddleTimeLine builds a new instance after the view is
                    // attached again.
                    this.globalLayoutListener = null;
                }
            } catch (Exception e) {
                LogUtils.e("ForumVideoProgressView", "remove error");
            }
        }

        listeners.clear();
        Handler handler = this.vpSeekbarHandler;
        if (handler != null) {
            handler.removeCallbacks(this.hideRunnable);
        }

        if (handler != null) {
            handler.removeCallbacks(this.autoHideRunnable);
        }

        // The fade sets are cancelled and nulled, and fadeIn or fadeOut recreate them on next use.
        Animator fadeIn = this.fadeInAnim;
        if (fadeIn != null) {
            fadeIn.removeAllListeners();
            this.fadeInAnim.cancel();
            this.fadeInAnim = null;
        }

        Animator fadeOut = this.fadeOutAnim;
        if (fadeOut != null) {
            fadeOut.removeAllListeners();
            this.fadeOutAnim.cancel();
            this.fadeOutAnim = null;
        }

        this.cancelScaleAnimators();
        this.cancelThumbAnimators();
    }

    /**
     * For each set, removes listeners, cancels and nulls the field. Removing listeners first
     * matters because cancel() delivers onAnimationCancel and onAnimationEnd, which would
     * otherwise run the listener's end step.
     */
    private void cancelThumbAnimators() {
        Animator animator = this.thumbShrinkSet;
        if (animator != null) {
            animator.removeAllListeners();
            this.thumbShrinkSet.cancel();
            this.thumbShrinkSet = null;
        }

        animator = this.mediumThumbSet;
        if (animator != null) {
            animator.removeAllListeners();
            this.mediumThumbSet.cancel();
            this.mediumThumbSet = null;
        }

        animator = this.borderScaleSet;
        if (animator != null) {
            animator.removeAllListeners();
            this.borderScaleSet.cancel();
            this.borderScaleSet = null;
        }

        animator = this.spareSet;
        if (animator != null) {
            animator.removeAllListeners();
            this.spareSet.cancel();
            this.spareSet = null;
        }

        animator = this.otherSpareSet;
        if (animator != null) {
            animator.removeAllListeners();
            this.otherSpareSet.cancel();
            this.otherSpareSet = null;
        }
    }

    /**
     * Same listeners-first cancel for the scale animators, so a cancelled step sends no
     * onAnimationEnd to its listener. Each field is nulled so the next transition creates a fresh
     * animator.
     */
    private void cancelScaleAnimators() {
        Animator animator = this.smallToBigAnimator;
        if (animator != null) {
            animator.removeAllListeners();
            this.smallToBigAnimator.cancel();
            this.smallToBigAnimator = null;
        }

        animator = this.bigToMediumAnimator;
        if (animator != null) {
            animator.removeAllListeners();
            this.bigToMediumAnimator.cancel();
            this.bigToMediumAnimator = null;
        }

        animator = this.mediumToSmallAnimator;
        if (animator != null) {
            animator.removeAllListeners();
            this.mediumToSmallAnimator.cancel();
            this.mediumToSmallAnimator = null;
        }

        animator = this.spareAnimator;
        if (animator != null) {
            animator.removeAllListeners();
            this.spareAnimator.cancel();
            this.spareAnimator = null;
        }

        animator = this.otherSpareAnimator;
        if (animator != null) {
            animator.removeAllListeners();
            this.otherSpareAnimator.cancel();
            this.otherSpareAnimator = null;
        }
    }

    /**
     * Writes the same pair of strings into the top and middle labels. Each pair is written only
     * when both of its labels exist.
     */
    public final void setTimeTexts(String current, String total) {
        TextView topStart = this.topTimeLineStart;
        if (topStart != null && this.topTimeLineEnd != null) {
            topStart.setText(current);
            this.topTimeLineEnd.setText(total);
        }

        TextView middleStart = this.middleTimeLineStart;
        if (middleStart != null && this.middleTimeLineEnd != null) {
            middleStart.setText(current);
            this.middleTimeLineEnd.setText(total);
        }
    }

    /**
     * Fades the top time line in or out through ViewAlphaUtil. When hiding, the line stays VISIBLE
     * during the fade and becomes GONE at the end; when showing, it is VISIBLE at both ends.
     */
    private void showTopTimeLineWithAnim(boolean show) {
        x_2.c("showTopTimeLineWithAnim:", "ForumVideoProgressView", show);
        RelativeLayout topTimeLine = this.topTimeLine;
        if (topTimeLine != null) {
            if (show) {
                View middleTimeLine = this.middleTimeLine;
                if (middleTimeLine != null) {
                    middleTimeLine.getVisibility();
                }

                ViewAlphaUtil.showWithAlpha(this.topTimeLine, new AnimationCallback() {
                    @Override
                    public final void onStart() {
                        ForumVideoProgressView.getTopTimeLine(ForumVideoProgressView.this).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public final void onEnd() {
                        ForumVideoProgressView.getTopTimeLine(ForumVideoProgressView.this).setVisibility(View.VISIBLE);
                    }
                });
            } else {
                ViewAlphaUtil.hideWithAlpha(topTimeLine, new AnimationCallback() {
                    @Override
                    public final void onStart() {
                        ForumVideoProgressView.getTopTimeLine(ForumVideoProgressView.this).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public final void onEnd() {
                        ForumVideoProgressView.getTopTimeLine(ForumVideoProgressView.this).setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Clears canShowMiddle first, so later setMiddleVisible(true) calls keep the line hidden. It
     * then fades out the middle line and, when the left holder has children, the holder as well.
     */
    public final void hideLayouts() {
        this.canShowMiddle = false;
        RelativeLayout middleTimeLine = this.middleTimeLine;
        if (middleTimeLine != null) {
            this.fadeOut(middleTimeLine, new MiddleLineToggleCallback(this));
            ViewGroup leftHolder = this.middleTimeLineLeftHolder;
            if (leftHolder != null && leftHolder.getChildCount() > 0) {
                this.fadeOut(this.middleTimeLineLeftHolder, new LeftHolderToggleCallback(this));
            }
        }
    }

    /**
     * Stores the colour so later small-style swaps can reapply it. It then tints layer index 2 of
     * the vertical bar's progress drawable with SRC_IN, so the layer keeps its shape and takes on
     * the colour.
     */
    public final void setProgressColor(int color) {
        this.progressColor = color;
        ProgressBar verticalSeekBar = this.verticalSeekBar;

        if (verticalSeekBar != null) {
            LayerDrawable layerDrawable = (LayerDrawable) verticalSeekBar.getProgressDrawable();
            if (layerDrawable != null && layerDrawable.getDrawable(2) != null) {
                layerDrawable.getDrawable(2).setColorFilter(this.progressColor.intValue(), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Hides the pulse view and cancels its animator. The animator field is kept and is replaced on
     * the next start.
     */
    public final void hideFakeSeek() {
        View fakeSeekView = this.fakeSeekView;
        if (fakeSeekView != null) {
            fakeSeekView.setVisibility(View.GONE);
        }

        AnimatorSet fakeSeekAnimator = this.fakeSeekAnimator;
        if (fakeSeekAnimator != null) {
            fakeSeekAnimator.cancel();
        }
    }

    /**
     * Shows the pulse view and loops it every 1100 ms: alpha falls from 1.0 to 0.5 while scaleX
     * stretches from 0.3 to maxScale, holds, and returns to 0.3.
     */
    public final void startFakeSeekAnimation() {
        View fakeSeekView = this.fakeSeekView;
        if (fakeSeekView != null) {
            fakeSeekView.setVisibility(View.VISIBLE);
            View animatedView = this.fakeSeekView;
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(animatedView, "alpha", 1.0F, 0.5F);
            alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
            alphaAnimator.setInterpolator(new LinearInterpolator());

            // maxScale is the screen height minus 40 dp, divided by 200 dp. At density 3 on a 2400
            // px screen that is (2400 - 120) / 600 = 3.8.
            float maxScale = (float) (ScreenSizeUtil.getRealScreenHeight(this.getContext()) -
                    dpToPixels(this.getContext(), 40.0F)) / dpToPixels(this.getContext(), 200.0F);
            // Four keyframes with linear timing split the 1100 ms cycle into three equal parts of
            // about 367 ms: stretch, hold, shrink.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(animatedView, "scaleX", 0.3F, maxScale, maxScale, 0.3F);
            scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);
            scaleXAnimator.setInterpolator(new LinearInterpolator());
            AnimatorSet animatorSet = new AnimatorSet();
            this.fakeSeekAnimator = animatorSet;
            animatorSet.play(alphaAnimator).with(scaleXAnimator);
            // Setting the duration on the AnimatorSet overrides the durations of both child
            // animators.
            this.fakeSeekAnimator.setDuration(1100L);
            this.fakeSeekAnimator.start();
        }
    }

    /**
     * Zeros all three bars, but only when all of them exist. The time labels are left unchanged.
     */
    public final void resetProgress() {
        ProgressBar seekBar = this.verticalSeekBar;
        if (seekBar != null && this.verticalFullSeekBar != null && this.horizontalFullSeekBar != null) {
            seekBar.setProgress(0);
            this.verticalFullSeekBar.setProgress(0);
            this.horizontalFullSeekBar.setProgress(0);
        }
    }

    /**
     * Accepts only 0 ≤ current ≤ total with total > 0. Anything else is logged and ignored, which
     * also keeps the division below from dividing by zero.
     */
    public final void updateProgress(long currentDurationMs, long totalDurationMs) {
        if (currentDurationMs <= totalDurationMs && currentDurationMs >= 0L && totalDurationMs > 0L) {
            // While the shared thumb flag is set, the update is dropped rather than queued. The
            // next call after the flag clears brings the bars and labels up to date.
            if (thumbAnimating) {
                LogUtils.d("ForumVideoProgressView", "thumb animation is running, disallow update");
            } else {
                this.durationMs = totalDurationMs;
                // Multiplies before dividing in long arithmetic: 1000 * 45000 / 180000 = 250.
                // Dividing first would give 0 for any current value below total.
                int newProgress = (int) (this.maxSize * currentDurationMs / totalDurationMs);

                // animate false makes each bar jump straight to the new value.
                this.verticalSeekBar.setProgress(newProgress, false);
                this.verticalFullSeekBar.setProgress(newProgress, false);
                this.horizontalFullSeekBar.setProgress(newProgress, false);

                String currentTime = TimeFormatUtil.formatPosition(currentDurationMs, totalDurationMs);
                String totalTime = TimeFormatUtil.formatDuration(totalDurationMs);
                this.setTimeTexts(currentTime, totalTime);
            }
        } else {
            LogUtils.d("ForumVideoProgressView", "currentDurationMs or totalDurationMs is incorrect");
        }
    }

    /**
     * Shrinks the bar from medium to small: scaleY goes from 1.0 to 0.6 about a 9 dp pivot. When
     * not immediate, the fake thumb also shrinks to 30%. Nothing runs unless currentStyle is
     * medium and viewStatus is not 1.
     */
    private void transformMediumToSmall(boolean immediate) {
        LogUtils.d("ForumVideoProgressView", "medium to small mViewMode：0");
        if (this.currentStyle == TO_MEDIUM && this.viewStatus != 1) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.verticalSeekBar.getLayoutParams();
            layoutParams.gravity = 80;
            layoutParams.height = dpToPixels(this.rootView.getContext(), 12.0F);
            layoutParams.bottomMargin = dpToPixels(this.rootView.getContext(), 10.0F);
            this.verticalSeekBar.setLayoutParams(layoutParams);
            this.verticalSeekBar.setAlpha(1.0F);
            // The pivot sits 9 dp down the 12 dp bar, so the bar shrinks toward a line three
            // quarters of the way down.
            this.verticalSeekBar.setPivotY(dpToPixels(this.rootView.getContext(), 9.0F));
            float[] scales = new float[]{1.0F, 0.6F};
            this.cancelScaleAnimators();
            // A transparent thumb goes on so the fake thumb stands in for it during the shrink.
            this.verticalSeekBar.setThumb(ResourceUtils.getDrawable3(R.drawable.space_forum_seekbar_thumb_medium_transparent));
            // The immediate path skips the fake thumb animation entirely and only scales the bar.
            if (!immediate && this.fakeThumb != null) {
                Drawable medAfterSmallDrawable = this.medAfterSmallDrawable;
                if (medAfterSmallDrawable.getConstantState() != null) {
                    this.cancelThumbAnimators();
                    this.fakeThumb.setImageDrawable(medAfterSmallDrawable.getConstantState().newDrawable());
                    View thumbView = this.fakeThumb;
                    // Moves the fake thumb down 2 dp from its current translation, so repeated
                    // calls add up.
                    thumbView.setTranslationY(thumbView.getTranslationY() + dpToPixels(this.getContext(), 2.0F));
                    // The pivot is at the horizontal centre and 60% down. A 48 by 48 px thumb
                    // pivots at 24, 28 (28.8 truncated).
                    int pivotX = (int) (this.fakeThumb.getWidth() * 0.5F);
                    this.fakeThumb.getHeight();
                    int pivotY = (int) (this.fakeThumb.getHeight() * 0.6F);
                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this.fakeThumb, "scaleX", new float[]{0.3F});
                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this.fakeThumb, "scaleY", new float[]{0.3F});
                    this.fakeThumb.setPivotX(pivotX);
                    this.fakeThumb.setPivotY(pivotY);
                    (this.mediumThumbSet = new AnimatorSet()).playTogether(scaleXAnimator, scaleYAnimator);
                    if (immediate) {
                        this.mediumThumbSet.setDuration(1L);
                    } else {
                        this.mediumThumbSet.setDuration(300L);
                    }

                    this.mediumThumbSet.addListener(new ProgressHideAnimListener(this));
                    this.mediumThumbSet.start();
                }
            }

            (this.mediumToSmallAnimator = ValueAnimator.ofFloat(scales)).addUpdateListener(animation -> {
                // Value runs from 1.0 to 0.6 on scaleY.
                float value = (Float) animation.getAnimatedValue();
                this.verticalSeekBar.setScaleY(value);
            });
            this.mediumToSmallAnimator.addListener(new ProgressViewAnimListener(this, immediate));
            this.mediumToSmallAnimator.setInterpolator(new BezierInterpolator(0.25F, 0.1F, 0.25F));
            // Immediate runs last 1 ms, which is effectively a jump that still goes through the
            // animator listener.
            if (immediate) {
                this.mediumToSmallAnimator.setDuration(1L);
            } else {
                this.mediumToSmallAnimator.setDuration(300L);
            }

            this.mediumToSmallAnimator.start();
        } else {
            LogUtils.d("ForumVideoProgressView", "medium to small return");
        }
    }

    /**
     * Never consumes touches that reach this layout itself, so they go back to its parent.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Stops a running fade-in, then fades the view's alpha from 1 to 0 over 300 ms, but only if
     * the view is VISIBLE. FadeOutAnimatorListener makes it INVISIBLE at the end, before the
     * callback's own onEnd runs.
     */
    private void fadeOut(View view, AnimationCallback callback) {
        AnimatorSet fadeInAnim = this.fadeInAnim;
        if (fadeInAnim != null && fadeInAnim.isRunning()) {
            this.fadeInAnim.cancel();
        }

        if (view != null && view.getVisibility() == View.VISIBLE) {
            if (this.fadeOutAnim == null) {
                this.fadeOutAnim = new AnimatorSet();
            }

            // The shared set is cancelled before the new animator and listener are added, which
            // stops a fade that is already in progress.
            this.fadeOutAnim.cancel();
            ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
            alphaAnimator.addUpdateListener(new ForumAlphaUpdateListener(view));
            this.fadeOutAnim.setInterpolator(new BezierInterpolator(0.4F, 0.0F, 0.6F));
            this.fadeOutAnim.addListener(new FadeOutAnimatorListener(view, callback));
            this.fadeOutAnim.play(alphaAnimator);
            this.fadeOutAnim.setDuration(300L);
            this.fadeOutAnim.start();
        }
    }

    /**
     * Mirror of fadeOut for a view that is not VISIBLE: alpha goes from 0 to 1 over 300 ms, and
     * FadeInAnimatorListener leaves the view VISIBLE.
     */
    private void fadeIn(View view, AnimationCallback callback) {
        AnimatorSet fadeOutAnim = this.fadeOutAnim;
        if (fadeOutAnim != null && fadeOutAnim.isRunning()) {
            this.fadeOutAnim.cancel();
        }

        if (view != null && view.getVisibility() != View.VISIBLE) {
            if (this.fadeInAnim == null) {
                this.fadeInAnim = new AnimatorSet();
            }

            this.fadeInAnim.cancel();
            ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
            alphaAnimator.addUpdateListener(new ForumAlphaUpdateListener(view));
            this.fadeInAnim.setInterpolator(new BezierInterpolator(0.4F, 0.0F, 0.6F));
            this.fadeInAnim.addListener(new FadeInAnimatorListener(view, callback));
            this.fadeInAnim.play(alphaAnimator);
            this.fadeInAnim.setDuration(300L);
            this.fadeInAnim.start();
        }
    }

    /**
     * Swaps the vertical bar's thumb, progress drawable and track height for each style. Small
     * uses a 2 dp track and no thumb, medium a 4 dp track and the medium thumb, big an 8 dp track
     * and the big thumb. Small and big return early when already current; a repeated medium
     * request only sets a new thumb copy.
     */
    private void transformStyle(int style) {
        if (this.verticalSeekBar != null) {
            ArrayList horizontalColors = this.horizontalColors;
            ArrayList smallColors = this.smallColors;
            Drawable thumbDrawable;
            Integer progressColor;
            switch (style) {
                case TO_SMALL:
                    if (this.currentStyle == TO_SMALL) {
                        return;
                    }

                    LogUtils.d("ForumVideoProgressView", "【transform】small");
                    // In the small style, setThumb(null) removes the thumb entirely.
                    this.verticalSeekBar.setThumb(null);
                    this.verticalSeekBar.setProgressDrawable(ResourceUtils.getDrawable3(R.drawable.space_forum_seekbar_video_progress_bar_small));
                    setMaxAndMinHeight(this.verticalSeekBar, dpToPixels(this.rootView.getContext(), 2.0F));
                    progressColor = this.progressColor;
                    if (progressColor != null) {
                        // The new drawable has no tint yet, so a stored colour is reapplied.
                        this.setProgressColor(progressColor);
                    }

                    this.currentStyle = TO_SMALL;
                    break;
                case TO_MEDIUM:
                    thumbDrawable = this.medDrawable;
                    // Already medium: only a fresh copy of the medium thumb is set, and the
                    // drawable, height and gradient stay as they are.
                    if (this.currentStyle == TO_MEDIUM && thumbDrawable != null && thumbDrawable.getConstantState() != null) {
                        this.verticalSeekBar.setThumb(thumbDrawable.getConstantState().newDrawable());
                        return;
                    }

                    LogUtils.d("ForumVideoProgressView", "【transform】medium");
                    if (thumbDrawable != null && thumbDrawable.getConstantState() != null) {
                        this.verticalSeekBar.setThumb(thumbDrawable.getConstantState().newDrawable());
                        this.verticalSeekBar.setProgressDrawable(ResourceUtils.getDrawable3(R.drawable.space_forum_video_seekbar_video_progress_bar_medium));
                        setMaxAndMinHeight(this.verticalSeekBar, dpToPixels(this.rootView.getContext(), 4.0F));
                        if (smallColors != null && smallColors.size() == 2) {
                            // The gradient is reapplied because setProgressDrawable replaced the
                            // layer it was drawn on.
                            this.applyProgressGradient(smallColors, dpToPixels(this.getContext(), 2.0F));
                        }
                    } else if (thumbDrawable != null && thumbDrawable.getConstantState() != null) {
                        this.horizontalFullSeekBar.setThumb(thumbDrawable.getConstantState().newDrawable());
                        this.horizontalFullSeekBar.setProgressDrawable(ResourceUtils.getDrawable3(R.drawable.space_forum_video_seekbar_video_progress_bar_medium));
                        if (horizontalColors != null && horizontalColors.size() == 2) {
                            this.applyColorsHorizontal(horizontalColors, dpToPixels(this.getContext(), 2.0F));
                        }

                        setMaxAndMinHeight(this.horizontalFullSeekBar, dpToPixels(this.rootView.getContext(), 4.0F));
                    }

                    // Recorded even when no medium thumb drawable was available.
                    this.currentStyle = TO_MEDIUM;
                    break;
                case TO_BIG:
                    if (this.currentStyle == TO_BIG) {
                        return;
                    }

                    LogUtils.d("ForumVideoProgressView", "【transform】big");
                    thumbDrawable = this.originDrawable;
                    if (thumbDrawable != null && thumbDrawable.getConstantState() != null) {
                        this.verticalSeekBar.setThumb(thumbDrawable.getConstantState().newDrawable());
                        this.verticalSeekBar.setProgressDrawable(ResourceUtils.getDrawable3(R.drawable.space_forum_video_seekbar_video_progress_bar_big));
                        setMaxAndMinHeight(this.verticalSeekBar, dpToPixels(this.rootView.getContext(), 8.0F));
                        if (smallColors != null && smallColors.size() == 2) {
                            this.applyProgressGradient(smallColors, dpToPixels(this.getContext(), 4.0F));
                        }
                    } else if (thumbDrawable != null && thumbDrawable.getConstantState() != null) {
                        this.horizontalFullSeekBar.setThumb(thumbDrawable.getConstantState().newDrawable());
                        this.horizontalFullSeekBar.setProgressDrawable(ResourceUtils.getDrawable3(R.drawable.space_forum_video_seekbar_video_progress_bar_big));
                        if (horizontalColors != null && horizontalColors.size() == 2) {
                            this.applyColorsHorizontal(horizontalColors, dpToPixels(this.getContext(), 4.0F));
                        }

                        setMaxAndMinHeight(this.horizontalFullSeekBar, dpToPixels(this.rootView.getContext(), 8.0F));
                    }

                    this.currentStyle = TO_BIG;
                    break;
                // Any unknown code is handled exactly like TO_SMALL.
                default:
                    if (this.currentStyle == TO_SMALL) {
                        return;
                    }

                    LogUtils.d("ForumVideoProgressView", "【transform】small");
                    this.verticalSeekBar.setThumb(null);
                    this.verticalSeekBar.setProgressDrawable(ResourceUtils.getDrawable3(R.drawable.space_forum_seekbar_video_progress_bar_small));
                    setMaxAndMinHeight(this.verticalSeekBar, dpToPixels(this.rootView.getContext(), 2.0F));
                    progressColor = this.progressColor;
                    if (progressColor != null) {
                        this.setProgressColor(progressColor);
                    }

                    this.currentStyle = TO_SMALL;
            }
        }
    }

    /**
     * Equals maxSize, since initViews sets it as the bar's max.
     */
    public final int getProgressMax() {
        return this.verticalSeekBar.getMax();
    }

    /**
     * After layout, sets the middle divider's left margin from the start label's width: the width
     * plus 4 dp, or 38 dp while the label has no width yet. The weak reference lets the view be
     * collected while this listener is still registered.
     */
    private static final class MiddleTimeLineLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final WeakReference<ForumVideoProgressView> host;

        public MiddleTimeLineLayoutListener(ForumVideoProgressView view) {
            this.host = new WeakReference<>(view);
        }

        @Override
        public final void onGlobalLayout() {
            ForumVideoProgressView view = this.host.get();
            if (view != null && ForumVideoProgressView.getMiddleTimeLineStart(view) != null
                    && ForumVideoProgressView.getMiddleDividerEnd(view) != null
                    && ForumVideoProgressView.getMiddleTimeLine(view) != null
                    && ForumVideoProgressView.getMiddleTimeLineLeftHolder(view) != null) {
                int width = ForumVideoProgressView.getMiddleTimeLineStart(view).getWidth();
                // For example, a 90 px label at density 3 gives a margin of 90 + 12 = 102 px.
                if (width > 0) {
                    ForumVideoProgressView.setMiddleLeftMargin(view, ForumVideoProgressView.dp2px(view.getContext(), 4.0F) + width);
                } else {
                    ForumVideoProgressView.setMiddleLeftMargin(view, ForumVideoProgressView.dp2px(view.getContext(), 38.0F));
                }

                // Unregisters only after a real width was measured, so a zero-width pass is tried
                // again on the next layout.
                if (width > 0 && ForumVideoProgressView.getMiddleTimeLineStart(view).getViewTreeObserver() != null) {
                    ForumVideoProgressView.getMiddleTimeLineStart(view).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // While middleHidden is true, each handled pass hides the line again (INVISIBLE)
                // and the holder (GONE).
                if (ForumVideoProgressView.isMiddleHidden(view)) {
                    ForumVideoProgressView.getMiddleTimeLine(view).setVisibility(View.INVISIBLE);
                    ForumVideoProgressView.getMiddleTimeLineLeftHolder(view).setVisibility(View.GONE);
                }
            }
        }
    }

    public interface OnSeekListener {}

    /** Told when a finger goes down on, moves over and leaves the seek bar area. */
    public interface TouchStateListener {
        void onTouchDown();

        void onTouchMove();

        void onTouchUp();
    }

    public interface SeekBarListener {
        void onDragStart();

        void onDragStop();

        void onDragProgress();
    }
}
