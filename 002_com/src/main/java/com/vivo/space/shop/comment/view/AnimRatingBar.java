/*
 * A star-rating widget that inflates a title, a row of star images, a level text and a fire
 * animation view, and lets the user pick a score by tapping or dragging. Settings come either from
 * XML attributes in the constructor or from a RatingConfig passed to applyConfig. Both routes end
 * in refresh, which rebuilds the stars and derives the 0-based nowIndex and lastIndex, with -1
 * meaning no star. A touch maps the finger's screen x to a star through calcStarIndex, and each
 * move repaints the stars. Release or cancel then calls commitRating, which plays the star and
 * fire animations, updates the level text and reports the 1-based rating. In indicator mode,
 * touches go to the superclass instead.
 */
package com.vivo.space.shop.comment.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.shop.R;

import java.util.ArrayList;

public class AnimRatingBar extends LinearLayout {

    private final Handler handler;

    public interface OnRatingChangeListener {
        /**
         * newNum is nowIndex + 1, so it is 0 when no star is chosen and at most maxStarNum.
         */
        void onChange(int newNum);
    }

    /**
     * bean for title
     */
    public static final class RatingConfig {
        private String title;
        private int maxStarNum;
        private int starProgress;
        private boolean isIndicator;

        /**
         * A new config asks for five stars, no preset progress and rate mode.
         */
        public RatingConfig() {
            maxStarNum = 5;
            starProgress = 0;
            /* 初始化当前是indicator模式还是rate模式。 true是indicator模式，false是rate模式。*/
            isIndicator = false;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        /**
         * Zero or negative counts are ignored and the previous count is kept, so a count applied
         * through a config is always positive.
         */
        public final void setMaxStarNum(int maxStarNum) {
            if (maxStarNum > 0) {
                this.maxStarNum = maxStarNum;
            }
        }

        /**
         * This switch only turns indicator mode on; a config cannot be set back to rate mode.
         */
        public final void setIndicator() {
            this.isIndicator = true;
        }

        /**
         * The value is not range-checked here. refresh lights stars only when progress - 1 falls
         * inside the star list.
         */
        public final void setStarProgress(int starProgress) {
            this.starProgress = starProgress;
        }

        /**
         * These static readers let the enclosing view copy a config's fields in applyConfig.
         */
        static int getStarProgress(RatingConfig config) {
            return config.starProgress;
        }

        static String getTitle(RatingConfig config) {
            return config.title;
        }

        static int getMaxStarNum(RatingConfig config) {
            return config.maxStarNum;
        }

        static boolean isIndicator(RatingConfig config) {
            return config.isIndicator;
        }
    }

    /**
     * Rebuilt by refresh, with element i being the i-th star from the left; the touch code checks
     * indices against its size.
     */
    private final ArrayList<SpaceImageView> starViews = new ArrayList<>();
    /**
     * Reused on each commit to hold the stars whose frame animations are started.
     */
    private final ArrayList<SpaceImageView> animatingStarViews = new ArrayList<>();

    private LinearLayout starContainer;
    private SpaceTextView titleView;
    private SpaceTextView commentView;
    private SpaceImageView fireView;

    private String title;
    private int maxStarNum = 5;		            // num of stars
    private boolean enableFire = true;                // 选满星时是否播放烟火动画
    private boolean showCommentLevel = true;        //显示评论等级
    private int starProgress = 0;                   //默认进度

    /* 初始化当前是indicator模式还是rate模式。 true是indicator模式，false是rate模式。*/
    private boolean isIndicator = false;

    /** 星级变化的监听器 **/
    private OnRatingChangeListener changeListener = null;

    // the index of star when rating is committed not chosen now
    private int lastIndex;
    // the current chosen index of star, valid before committing rating
    private int nowIndex;

    // constants/variables for touch
    private final int touchSlop;
    /**
     * Recorded in view coordinates on ACTION_DOWN and compared with later x values against
     * touchSlop to decide when a drag begins.
     */
    private float touchDownX;
    private boolean isDragging;
    /**
     * The 0-based star under the finger at ACTION_DOWN and during the latest update. commitRating
     * compares the two.
     */
    private int touchDownIndex;
    private int touchIndex;

    public AnimRatingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * For example, starProgress 3 gives nowIndex = lastIndex = 2 and lights stars 0 to 2. A
     * progress of 0 or less gives -1, so no star is lit and the level text is cleared.
     */
    private void refresh() {
        //TextView和ImageView的星星选择器,title等
        if (starProgress > 0) {
            nowIndex = starProgress - 1;
            lastIndex = nowIndex;
        } else {
            nowIndex = -1;
            lastIndex = -1;
        }
        titleView.setText(title);
        commentView.setVisibility(showCommentLevel ? View.VISIBLE : View.INVISIBLE);

        // Removing the old stars first stops repeated calls, such as the constructor followed by
        // applyConfig, from stacking extra rows.
        starViews.clear();
        starContainer.removeAllViews();

        for (int i = 0; i < maxStarNum; i++) {
            SpaceImageView starImg = new SpaceImageView(getContext());
            starImg.setImageResource(R.drawable.vivoshop_star_anim_0);
            starImg.setTag(String.valueOf(i));

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp1);
            starViews.add(starImg);
            starContainer.addView(starImg, lp);
        }
        // This guard skips lighting when nowIndex falls outside the star list, for example when
        // starProgress exceeds maxStarNum.
        if (!ArouterLogger.isListEmpty(starViews) && nowIndex < starViews.size() && nowIndex >= 0) {
            for (int i = 0; i <= nowIndex; i++) {
                starViews.get(i).setImageResource(R.drawable.vivoshop_comment_start_anim);
            }
        }
        updateLevelText();
    }

    /**
     * 根据当前星级显示评价等级文字
     */
    private void updateLevelText() {
        if (!showCommentLevel) {
            return;
        }
        // A levelScore of 5 or more shares the top text, which covers bars with more than five
        // stars. A score of 0, meaning nowIndex is -1, clears the text.
        int levelScore = nowIndex + 1;
        if (levelScore >= 5) {
            commentView.setText(getResources().getString(R.string.vivoshop_comment_level_5));
        } else if (levelScore == 4) {
            commentView.setText(getResources().getString(R.string.vivoshop_comment_level_4));
        } else if (levelScore == 3) {
            commentView.setText(getResources().getString(R.string.vivoshop_comment_level_3));
        } else if (levelScore == 2) {
            commentView.setText(getResources().getString(R.string.vivoshop_comment_level_2));
        } else if (levelScore == 1) {
            commentView.setText(getResources().getString(R.string.vivoshop_comment_level_1));
        } else {
            commentView.setText("");
        }

    }

    /**
     * get number of star (count from 1) at the given x position
     */
    private int calcStarIndex(int rawX) {
        // count width of each star
        int contentWidth = starContainer.getWidth();
        // This needs the container to be laid out at least maxStarNum pixels wide; otherwise
        // starWidth is 0 and the division and modulo below throw.
        int starWidth = contentWidth / maxStarNum;

        // count left position relative to the container
        int[] location = new int[2];
        starContainer.getLocationOnScreen(location);
        int containerX = location[0];
        int localX = rawX - containerX;

        // max is content width
        localX = Math.min(localX, contentWidth);

        // Worked example with the container at screen x 100, width 500 and 5 stars, so starWidth
        // is 100. rawX 350 gives localX 250 and index 2, so the method returns 3. rawX 300 lands
        // exactly on a boundary: 200 % 100 is 0, so the index drops to 1 and the left-hand star,
        // 2, is returned.
        int index = localX / starWidth;
        if (localX % starWidth == 0) {
            index -= 1;
        }

        // The clamps below keep the result within 1 to maxStarNum, so touching left of the bar
        // still selects one star and the method never returns 0.
        if (rawX <= containerX) {
            index = 0;
        }

        if (rawX >= (containerX + contentWidth)) {
            index = maxStarNum - 1;
        }
        return index + 1;
    }

    /**
     * get number of chosen star, which is count from 1
     */
    public final int getRating() {
        // Before a commit, this reflects the star under the finger, not the last committed value.
        // It is 0 when nothing is chosen.
        return nowIndex + 1;
    }

    /**
     * 根据当前手指位置更新星星的展示
     */
    private void updateStarsByTouch(MotionEvent event) {
        int rawX = Math.round(event.getRawX());
        touchIndex = calcStarIndex(rawX) - 1;

        // Repaints only when the star under the finger changes, so a stream of moves over one star
        // does not keep resetting the drawables. The bounds checks allow for starViews being
        // shorter than maxStarNum.
        if (touchIndex != nowIndex) {
            nowIndex = touchIndex;
            for (int i = 0; i <= touchIndex; i++) {
                if (i < starViews.size() && i >= 0) {
                    starViews.get(i).setImageResource(R.drawable.vivoshop_star_anim_1);
                }
            }
            for (int j = touchIndex + 1; j < maxStarNum; j++) {
                if (j < starViews.size() && j >= 0) {
                    starViews.get(j).setImageResource(R.drawable.vivoshop_star_anim_0);
                }
            }
        }
    }

    /**
     * 当手指抬起时，提交当前选中的结果
     */
    final void commitRating() {

        // 本次位置比按下时的位置大，则把上次位置设为按下时的位置
        isDragging = false;
        // Worked example: the committed rating is 4 (lastIndex 3), the touch goes down on star 2
        // (index 1), and the finger drags to star 4. lastIndex becomes 1, which differs from
        // nowIndex 3, so the stars replay their animation even though the score returns to its old
        // value. A leftward drag leaves lastIndex alone.
        if (touchIndex > touchDownIndex) {
            lastIndex = touchDownIndex;
        }
        // A fire animation still playing from an earlier commit is stopped and hidden before any
        // new one starts.
        if (fireView.getDrawable() instanceof AnimationDrawable) {
            final AnimationDrawable anim = (AnimationDrawable) fireView.getDrawable();
            if (anim != null && anim.isRunning()) {
                anim.stop();
                fireView.setVisibility(View.INVISIBLE);
            }
        }

        // commitRating设置星级时的动画效果
        if (nowIndex != lastIndex) {
            // Cleared so that only the stars up to the new choice are started this time.
            animatingStarViews.clear();
            for (int i = 0; i <= nowIndex; i++) {
                // 判断从第一个选到当前选中的位置的所有星星
                if (i < starViews.size() && i >= 0) {
                    SpaceImageView imageView = starViews.get(i);
                    imageView.setImageResource(R.drawable.vivoshop_comment_start_anim);
                    animatingStarViews.add(imageView);
                }
            }
            if (!ArouterLogger.isListEmpty(animatingStarViews)) {
                for (int i = 0; i < animatingStarViews.size(); i++) {
                    ImageView imageView = animatingStarViews.get(i);
                    // Only drawables that are AnimationDrawable instances are started; any other
                    // drawable is left as is.
                    if (imageView.getDrawable() instanceof AnimationDrawable) {
                        final AnimationDrawable startAnimation = (AnimationDrawable) imageView.getDrawable();
                        startAnimation.start();
                    }
                }
            }
            // The fire effect plays only when the last star is chosen and enableFire is set.
            if (enableFire && nowIndex == maxStarNum - 1) {
                fireView.setVisibility(View.VISIBLE);
                fireView.setImageResource(R.drawable.vivoshop_comment_start_anima_f);
                if (fireView.getDrawable() instanceof AnimationDrawable) {
                    final AnimationDrawable fireAnim = (AnimationDrawable) fireView.getDrawable();
                    fireAnim.start();
                }
            }
        } else {
            LogUtils.debug("AnimRatingBar", "mNowIndex == mLastIndex");
        }
        updateLevelText();
        // After this step, tapping the same star again leaves nowIndex equal to lastIndex, so it
        // only logs and skips the animation.
        lastIndex = nowIndex;
        if (changeListener != null) {
            // The listener is called on every commit, including when the rating did not change.
            changeListener.onChange(nowIndex + 1);
        }
    }

    /**
     * update with given config
     */
    public final void applyConfig(RatingConfig config) {
        title = RatingConfig.getTitle(config);
        maxStarNum = RatingConfig.getMaxStarNum(config);
        // A config always switches on the fire effect and the level text, overriding any false
        // values read from XML attributes.
        enableFire = true;
        showCommentLevel = true;
        starProgress = RatingConfig.getStarProgress(config);
        isIndicator = RatingConfig.isIndicator(config);

        refresh();
    }

    public final void setOnChangeListener(OnRatingChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public AnimRatingBar(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        handler = new Handler();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        LayoutInflater.from(getContext()).inflate(
                R.layout.vivoshop_rating_bar, this, true);
        starContainer = findViewById(R.id.layout_star_container);
        titleView = findViewById(R.id.tv_star_title);
        commentView = findViewById(R.id.tv_comment);
        fireView = findViewById(R.id.iv_fire_animation);
        fireView.setImageResource(R.drawable.vivoshop_comment_start_anima_f);
        if (attrs != null) {
            TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.vivoshop_AnimRatingBar);
            if (mTypedArray != null) {
                maxStarNum = mTypedArray.getInt(
                        R.styleable.vivoshop_AnimRatingBar_maxStarNum,
                        maxStarNum);
                // With attributes present, enableFire and showCommentLevel default to false,
                // although the fields start as true. A layout that omits them therefore shows
                // neither.
                enableFire = mTypedArray.getBoolean(
                        R.styleable.vivoshop_AnimRatingBar_enableFire, false);
                title = mTypedArray.getString(R.styleable.vivoshop_AnimRatingBar_title);
                showCommentLevel = mTypedArray.getBoolean(
                        R.styleable.vivoshop_AnimRatingBar_isShowCommentLevel, false);
                starProgress = mTypedArray.getInt(
                        R.styleable.vivoshop_AnimRatingBar_starProgress, 0);
                isIndicator = mTypedArray.getBoolean(
                        R.styleable.vivoshop_AnimRatingBar_isIndicator, false);
                mTypedArray.recycle();
                // refresh runs only when attributes are given. Without them, no stars are built
                // until applyConfig is called.
                refresh();
            }
        }


    }

    @Override
    protected final void onDetachedFromWindow() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    /**
     * 当手指按在上面滑动时，星星会高亮显示依次点亮或熄灭
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        //如果是Indicator模式, 父类实现没有滑动跟点击相关的事件,  Indicator模式只显示效果，不能做出相应的反应。
        // 当前是indicator模式，不响应触摸事件。
        if (isIndicator) {
            return super.onTouchEvent(event);
        }

        // getAction is not masked, so secondary-pointer events carry index bits, fall to the
        // default branch and are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownIndex = calcStarIndex(Math.round(event.getRawX())) - 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    updateStarsByTouch(event);
                } else if (Math.abs(event.getX() - touchDownX) > touchSlop) {
                    isDragging = true;
                    updateStarsByTouch(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A lift is always treated as a drag, so a plain tap selects and commits the star
                // under the finger.
                if (!isDragging) {
                    isDragging = true;
                }
                updateStarsByTouch(event);
                commitRating();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A gesture cancelled before any drag commits nothing, and the stars keep their
                // look.
                if (isDragging) {
                    commitRating();
                }
                break;
            default:
                break;
        }

        // Returning true in rate mode consumes the whole gesture, so this view keeps receiving the
        // move, up and cancel events.
        return true;
    }
}
