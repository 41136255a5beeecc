/*
 * A vertical picker that lists score amounts in steps of 100 as rows, drawing the middle row large
 * and black between two divider lines and the rows around it smaller and gray. One pixel offset,
 * mCurrentScrollOffset, drives everything: the setters and drags change it, onDraw turns it into
 * the centered row and the first row's baseline, and fling2 animates it with the Scroller, whose
 * position computeScroll copies back each frame while mIsFling is set. setRange2 must fill the
 * rows before setSelectPosition or setSelectText, which return early while the list is empty. Each
 * time a release settles, fling2 reports the target row to a ScoreSelectCallback if its text
 * differs from the last one.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.vivo.space.lib.R;

import java.math.BigDecimal;
import java.util.ArrayList;

import logging.Logger;

/**
 * Rows are indexed from 0 at the top; row n is centered when mCurrentScrollOffset equals
 * mInitialScrollOffset - n * mItemHeight, so a larger offset brings earlier rows to the middle.
 */
public class ScoresWheelView extends View {
    private static final String TAG = "ScoresWheelView";

    private Resources mResources;

    /**
     * Parallel lists filled by setRange2: index n holds the score drawn centered and the label
     * drawn to its right, so both must keep the same size.
     */
    private ArrayList<String> mScoreTextList;
    private ArrayList<String> mScoreLabelList;

    /**
     * 可见的item行数
     */
    private int mMaxLines = 5;

    /**
     * Recomputed from mCurrentScrollOffset in every onDraw, so a value stored elsewhere lasts only
     * until the next frame.
     */
    private int mSelectPosition;
    /**
     * Text of the last row set or reported; fling2 compares the target row's text with it to
     * decide whether to notify, and it stays null until a setter or a notification fills it.
     */
    private String mSelectText;

    /**
     * Row pitch in pixels; every conversion between offset and row divides by it.
     */
    private int mItemHeight;

    private final float mDensity;

    private int mScrollState = SCROLL_STATE_IDLE;

    /**
     * Indicates that we are not in the middle of a touch gesture and the scroller listener.
     */
    private static final int SCROLL_STATE_IDLE = 0;

    /**
     * Indicates that we are in the middle of a touch gesture
     */
    private static final int SCROLL_STATE_DRAGGING = 1;

    /**
     * Indicates that we are not in the middle of a touch gesture and there's an ongoing smooth
     * scroll one way or another.
     */
    private static final int SCROLL_STATE_SETTLING = 2;

    private int mGrayColor;
    private int mDarkGrayColor;
    private int mBlackColor;

    private float mLargeTextSize;
    private float mSmallTextSize;
    private float mSelectedTextSize;
    private float mLabelTextSize;
    private float mBigBlackTextSize;
    private float mLabelSmallTextSize;

    /**
     * 分隔线画笔
     */
    private Paint mLinePaint;
    /**
     * 未选中画笔
     */
    private Paint mGrayTextPaint;
    /**
     * 未选中标签字体画笔
     */
    private Paint mGrayLabelPaint;
    private Paint mDarkTextPaint;
    private Paint mDarkLabelPaint;
    /**
     * 中间选中的画笔
     */
    private Paint mBlackTextPaint;
    /**
     * 中间选中的标签字体画笔
     */
    private Paint mBlackLabelPaint;

    /**
     * 标签独自居左，留的间隔
     */
    private float mLabelGap;
    /**
     * 中间pt 字体中心坐标偏移值
     */
    private float mCenterOffsetX;

    private Scroller mScroller;

    private int mTouchSlop;
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;

    private VelocityTracker mVelocityTracker;

    private String mScoreSuffix;
    /**
     * Offset at which row 0 is centered; onDraw also widens the outer draw bands by this amount so
     * rows sliding in at the edges are still drawn.
     */
    private int mInitialScrollOffset;
    /**
     * Vertical pixel offset of the whole wheel, moved by drags, by the setters and by the
     * Scroller.
     */
    private int mCurrentScrollOffset;
    /**
     * While true, computeScroll copies the Scroller's position into mCurrentScrollOffset; fling2
     * sets it, and the setters and setScrollState(IDLE) clear it.
     */
    private boolean mIsFling = false;
    /**
     * Y of the previous move event, used for the per-event drag distance once dragging has
     * started.
     */
    private float mLastTouchY;
    /**
     * Y of ACTION_DOWN, from which the touch slop is measured before dragging starts.
     */
    private float mTouchDownY;

    public ScoresWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoresWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mResources = context.getResources();
        mScoreTextList = new ArrayList<>();
        mScoreLabelList = new ArrayList<>();
        mDensity = mResources.getDisplayMetrics().density;
        mItemHeight = mResources.getDimensionPixelSize(R.dimen.dp40);
        mGrayColor = mResources.getColor(R.color.color_c8c8c8);
        mDarkGrayColor = mResources.getColor(R.color.color_666666);
        mBlackColor = mResources.getColor(R.color.black);
        mLargeTextSize = mResources.getDimensionPixelSize(R.dimen.dp18);
        mSmallTextSize = mResources.getDimensionPixelSize(R.dimen.dp10);
        mSelectedTextSize = mResources.getDimensionPixelSize(R.dimen.dp24);
        mLabelTextSize = mResources.getDimensionPixelSize(R.dimen.dp12);
        mBigBlackTextSize = mResources.getDimensionPixelSize(R.dimen.dp28);
        mLabelSmallTextSize = mResources.getDimensionPixelSize(R.dimen.dp14);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(mResources.getColor(R.color.color_eeeeee));
        mLinePaint.setTextAlign(Paint.Align.CENTER);

        mGrayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGrayTextPaint.setColor(mGrayColor);
        mGrayTextPaint.setTextSize(mLargeTextSize);
        mGrayTextPaint.setTextAlign(Paint.Align.CENTER);

        mGrayLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGrayLabelPaint.setTextAlign(Paint.Align.LEFT);
        mGrayLabelPaint.setTextSize(mSmallTextSize);

        mDarkTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDarkTextPaint.setColor(mDarkGrayColor);
        mDarkTextPaint.setTextSize(mSelectedTextSize);
        mDarkTextPaint.setTextAlign(Paint.Align.CENTER);

        mDarkLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDarkLabelPaint.setTextAlign(Paint.Align.LEFT);
        mDarkLabelPaint.setTextSize(mLabelTextSize);

        mBlackTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBlackTextPaint.setColor(mBlackColor);
        mBlackTextPaint.setTextSize(mBigBlackTextSize);
        mBlackTextPaint.setTextAlign(Paint.Align.CENTER);

        mBlackLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBlackLabelPaint.setTextAlign(Paint.Align.LEFT);
        mBlackLabelPaint.setTextSize(mLabelSmallTextSize);

        mLabelGap = mResources.getDimensionPixelSize(R.dimen.dp10);
        mCenterOffsetX = mResources.getDimensionPixelSize(R.dimen.dp20);

        // A DecelerateInterpolator with factor 3 slows the animated offset sharply toward its end,
        // so a fling eases into its target row.
        mScroller =
                new Scroller(context, new DecelerateInterpolator(3.f));
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        mScoreSuffix = mResources.getString(com.vivo.space.shop.R.string.vivoshop_order_socre_amount);

        // Fading edges span half the visible rows, 2.5 rows with five lines.
        setFadingEdgeLength(mItemHeight * mMaxLines / 2);
        // At density 3 this is 96 px and dp40 rows are 120 px, the numbers used in the examples
        // below.
        mInitialScrollOffset = (int) (mDensity * 32);
        mCurrentScrollOffset = mInitialScrollOffset;
        Logger.debug(TAG, "setInitialOffset() initialOffset=mInitialScrollOffset=mCurrentScrollOffset="
                + mInitialScrollOffset);
    }

    /**
     * Called by the framework while drawing; during a fling each pass moves the offset to the
     * Scroller's current Y and invalidates, which draws and calls this again, until the Scroller
     * finishes and the idle state clears mIsFling.
     */
    @Override
    public void computeScroll() {
        if (!mIsFling) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            mCurrentScrollOffset = mScroller.getCurrY();
            Logger.debug(TAG, "computeScroll() mCurrentScrollOffset=" + mCurrentScrollOffset);
            invalidate();
        } else {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    /**
     * 设置范围
     *
     * @param counts 范围最大值, (最小值从1开始计数, 递增, 从0到全部滑出可见区域的行数)
     */
    public void setRange2(int counts) {
        // Example: counts 3 gives texts 100, 200, 300 with labels of the suffix followed by 1, 2,
        // 3; counts 0 gives the single row 0, and a negative count leaves both lists empty. The
        // scroll offset and selection are left as they were.
        Logger.debug(TAG, "setRange() counts=" + counts + ",maxLines=" + mMaxLines);
        mScoreTextList.clear();
        mScoreLabelList.clear();
        if (0 == counts) {
            mScoreTextList.add(String.valueOf(counts));
            mScoreLabelList.add(mScoreSuffix + counts);
        } else {
            for (int i = 1; i <= counts; i++) {
                BigDecimal bigDecimalI = new BigDecimal(i);
                // A BigDecimal built from an int has scale 0, so the product prints as a plain
                // integer such as 200.
                mScoreTextList.add(String.valueOf(bigDecimalI.multiply(new BigDecimal(100))));
                mScoreLabelList.add(mScoreSuffix + bigDecimalI);
            }
        }
        mMaxLines = 5;
        setFadingEdgeLength(mItemHeight * mMaxLines / 2);

        invalidate();
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // Both edges fade at a fixed strength of 0.9, whatever the scroll position.
        return 0.9f;
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return 0.9f;
    }

    /**
     * 获取当前选中项
     *
     * @return int
     */
    public int getSelectPosition() {
        return mSelectPosition;
    }

    /**
     * 根据位置设置选中项位置(数据选取)
     *
     * @param pos 位置
     */
    public void setSelectPosition(final int pos) {
        if (mScoreTextList == null || mScoreTextList.isEmpty()) {
            Logger.info(TAG, "setScrollItemPositionByPosition() mScoreTextList is empty");
            return;
        }
        Logger.debug(TAG, "setScrollItemPositionByPosition() mIsFling=" + mIsFling);
        // Clearing mIsFling makes computeScroll ignore a Scroller that is still running, so a
        // fling in progress does not overwrite the jump below.
        mIsFling = false;
        // A position outside the rows changes nothing else, and no listener is told of a change
        // made here.
        if (pos >= 0 && pos < mScoreTextList.size()) {
            mSelectPosition = pos;
            Logger.info(TAG, "setScrollItemPositionByPosition() mSelectPosition=" + mSelectPosition);
            mSelectText = mScoreTextList.get(pos);
            // Example: position 2 with 120 px rows and an initial offset of 96 gives 96 - 240 =
            // -144.
            mCurrentScrollOffset = mInitialScrollOffset - mSelectPosition * mItemHeight;
            invalidate();
        }
        Logger.debug(TAG, "mSelectPosition() mSelectPosition=" + mSelectPosition);
    }

    /**
     * 根据字体设置选中项位置(数据选取)
     *
     * @param text text
     */
    public void setSelectText(final String text) {
        if (mScoreTextList == null || mScoreTextList.isEmpty()) {
            Logger.info(TAG, "setScrollItemPositionByText() mScoreTextList is empty");
            return;
        }
        Logger.debug(TAG, "setScrollItemPositionByText() mIsFling=" + mIsFling + ",text=" + text);
        mIsFling = false;
        // An empty text or 0 selects the last row, which after setRange2(0) is the single row 0.
        if (TextUtils.isEmpty(text) || "0".equals(text)) {
            setSelectPosition(mScoreTextList.size() - 1);
            mSelectPosition = mScoreTextList.size() - 1;
            Logger.debug(TAG, "setScrollItemPositionByText()1 text.equals mSelectPosition=" + mSelectPosition);
            return;
        }
        // Exact string match against the score texts, so 300 finds index 2, while 300.0 or an
        // unknown text matches nothing and leaves the selection unchanged.
        for (int i = 0; i < mScoreTextList.size(); i++) {
            if (text.equals(mScoreTextList.get(i))) {
                mSelectPosition = i;
                Logger.debug(TAG, "setScrollItemPositionByText()2 text.equals mSelectPosition=" + mSelectPosition);
                mSelectText = mScoreTextList.get(i);
                mCurrentScrollOffset = mInitialScrollOffset - mItemHeight * i;
                Logger.debug(TAG, "setScrollItemPositionByText()3 mInitialScrollOffset=" + mInitialScrollOffset
                        + ",i=" + i + ",mItemHeight=" + mItemHeight);
                invalidate();
                return;
            }
        }
        Logger.debug(TAG, "setScrollItemPositionByText()4 mSelectPosition=" + mSelectPosition);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Scores are centered mCenterOffsetX left of the middle, leaving room for the label that
        // drawItems places to their right.
        float x = (0.0f + (getWidth() / 2)) - 0.0f - mCenterOffsetX;
        Logger.debug(TAG, "onDraw() getWidth()=" + getWidth() + ",x=" + x);
        Logger.debug(TAG, "onDraw() mCurrentScrollOffset=" + mCurrentScrollOffset);
        // info[0] is the centered row and info[1] the baseline of the row two above it, the first
        // one drawItems draws.
        final int[] info = computeSelectedPosition2(mCurrentScrollOffset);
        Logger.debug(TAG, "onDraw() info[]=" + info);
        mSelectPosition = info[0];
        // Example: aligned on row 2 at offset -144, info is {2, 96}, so rows 0 to 5 get baselines
        // 96, 216, 336, 456, 576 and 696.
        int y = info[1];
        Logger.debug(TAG, "onDraw() mSelectPosition=" + mSelectPosition + ",y=" + y);

        // 画横线
        mLinePaint.setStrokeWidth(1);
        // The dividers bound the middle row. The five drawItems calls below each walk the same six
        // rows but keep only those whose baseline falls in their band: with a 600 px height and
        // 120 px rows the bands are -96 to 120 light gray, 120 to 240 dark gray, 240 to 360 black,
        // 360 to 480 dark gray and 480 to 696 light gray, so row 2 at 336 is drawn black.
        canvas.drawLine(0, (getHeight() - mItemHeight) / 2, getWidth(), (getHeight() - mItemHeight) / 2,
                mLinePaint);
        canvas.drawLine(0, (getHeight() + mItemHeight) / 2, getWidth(), (getHeight() + mItemHeight) / 2,
                mLinePaint);

        // 浅灰色区域
        drawItems(canvas, 0 - mInitialScrollOffset, (getHeight() - mItemHeight * 3) / 2, x, y,
                mGrayTextPaint, mGrayLabelPaint);

        // 深灰色区域
        drawItems(canvas, (getHeight() - mItemHeight * 3) / 2, (getHeight() - mItemHeight) / 2, x, y,
                mDarkTextPaint, mDarkLabelPaint);

        // 黑色区域
        drawItems(canvas, (getHeight() - mItemHeight) / 2, (getHeight() + mItemHeight) / 2, x, y,
                mBlackTextPaint, mBlackLabelPaint);

        // 深灰色区域
        drawItems(canvas, (getHeight() + mItemHeight) / 2, (getHeight() + mItemHeight * 3) / 2, x,
                y, mDarkTextPaint, mDarkLabelPaint);

        // 浅灰色区域
        drawItems(canvas, (getHeight() + mItemHeight * 3) / 2, getHeight() + mInitialScrollOffset, x, y,
                mGrayTextPaint, mGrayLabelPaint);

    }


    /**
     * Draws rows mSelectPosition - 2 to mSelectPosition + 3, starting at baseline drawPosY and one
     * row lower each time, skipping indices outside the list, baselines outside fadeTop to
     * fadeBottom (both ends included) and rows with an empty score or label. The label takes
     * textPaint's color and starts mLabelGap past the right edge of the centered score.
     */
    private void drawItems(final Canvas canvas, final float fadeTop, final float fadeBottom,
                           final float drawPosX, float drawPosY, Paint textPaint, Paint labelPaint) {
        final int itemCount = mScoreTextList.size();
        if (mScoreTextList.size() <= 0) {
            return;
        }

        canvas.save();
        labelPaint.setColor(textPaint.getColor());
        // mMaxLines + 1 rows, six with five lines, so a row partly scrolled in at the bottom is
        // still drawn.
        for (int i = 0; i < mMaxLines + 1; i++) {
            int j = mSelectPosition - 2 + i;
            if (j >= 0 && j < itemCount) {
                if (drawPosY >= fadeTop && drawPosY <= fadeBottom) {
                    String itemLabel0 = mScoreTextList.get(j);
                    String itemLabel2 = mScoreLabelList.get(j);
                    if (!TextUtils.isEmpty(itemLabel0) && !TextUtils.isEmpty(itemLabel2)) {
                        Logger.debug(TAG, "drawContent() drawPosX=" + drawPosX);
                        canvas.drawText(itemLabel0, drawPosX, drawPosY, textPaint);
                        float posX = drawPosX + textPaint.measureText(itemLabel0) / 2 + mLabelGap;
                        canvas.drawText(itemLabel2, posX, drawPosY, labelPaint);
                    }
                }
            }
            drawPosY += mItemHeight;
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int desiredW;
        int desiredH;
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthValue = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightValue = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST sizes fall back to 100 dp wide and mMaxLines rows tall, 5 x 120 = 600 px in the
        // example; exact or unspecified sizes keep what super.onMeasure set.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            desiredW = (int) (100 * mDensity);
            desiredH = mItemHeight * mMaxLines;
            setMeasuredDimension(desiredW, desiredH);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            desiredW = (int) (100 * mDensity);
            desiredH = heightValue;
            setMeasuredDimension(desiredW, desiredH);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            desiredW = widthValue;
            desiredH = mItemHeight * mMaxLines;
            setMeasuredDimension(desiredW, desiredH);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled wheel returns false so the touch passes on; otherwise every event is
        // consumed.
        if (!isEnabled()) {
            return false;
        }

        // One tracker per gesture, obtained on its first event and recycled on up or cancel.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownY = event.getY();
                mLastTouchY = mTouchDownY;
                // Touching during a fling stops it where it is, and the idle state clears
                // mIsFling.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                final float currentY = event.getY();
                // The move that crosses the slop only switches to dragging; the offset changes
                // from the next move on, by the distance since the previous event.
                if (mScrollState != SCROLL_STATE_DRAGGING) {
                    final int yDiff = (int) Math.abs(currentY - mTouchDownY);
                    if (yDiff > mTouchSlop) {
                        setScrollState(SCROLL_STATE_DRAGGING);
                    }
                } else {
                    final int deltaMove = (int) (currentY - mLastTouchY);
                    // Dragging down adds to the offset and brings earlier rows to the middle.
                    mCurrentScrollOffset += deltaMove;
                    Logger.debug(TAG, "onTouchEvent() mCurrentScrollOffset=" + mCurrentScrollOffset);
                    invalidate();
                }
                mLastTouchY = currentY;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps to a row as a slow release does.
                fling2((mCurrentScrollOffset - mInitialScrollOffset) % mItemHeight);
                setScrollState(SCROLL_STATE_SETTLING);
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            case MotionEvent.ACTION_UP:
                final VelocityTracker velocityTracker = mVelocityTracker;
                // Velocity in pixels per second, capped at the system's maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                final int yVelocity = (int) velocityTracker.getYVelocity();

                if (Math.abs(yVelocity) > mMinFlingVelocity) {
                    fling2(yVelocity);
                } else {
                    // On a slow release, the distance from the last row-aligned offset is passed
                    // as a small velocity, so fling2 snaps to a row. An offset that is already
                    // aligned still goes through fling2, which clamps it and reports the row.
                    final int howMuchIsOffView =
                            (mCurrentScrollOffset - mInitialScrollOffset) % mItemHeight;
                    // 小于item高度
                    fling2(howMuchIsOffView);
                }
                // Settling lasts until computeScroll finds the Scroller done and sets the idle
                // state.
                setScrollState(SCROLL_STATE_SETTLING);
                velocityTracker.recycle();
                mVelocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Plans a scroll of a fifth of the velocity in pixels, trims it so the end offset lands on a
     * row, clamps the end to the first or last row, and starts the Scroller at 100 ms per row with
     * a 1 s minimum. The target row is reported when the animation starts, not when it ends.
     */
    private void fling2(final int velocityY) {
        mIsFling = true;
        int i = velocityY / 5;
        // Java's % keeps the dividend's sign, so j may be negative; subtracting it leaves the end
        // offset a whole number of rows from mInitialScrollOffset. Example: from row 2 at -144,
        // velocity -1500 gives i = -300, j = -540 % 120 = -60, i = -240, ending at -384, which is
        // row 4.
        int j = (mCurrentScrollOffset + i - mInitialScrollOffset) % mItemHeight;
        i = i - j;
        int[] info = computeSelectedPosition2(i + mCurrentScrollOffset);
        int destinationPosition = info[0];
        Logger.debug(TAG, "fling destination Position is :" + destinationPosition + ", wrapWheel : " + false);
        // Example: from row 2 at -144, velocity 3000 gives i = 600, an end offset of 456 and row
        // -3, so the scroll is clamped to row 0 with i = 96 - (-144) = 240.
        if (destinationPosition <= 0) {
            i = mInitialScrollOffset - mCurrentScrollOffset;
            destinationPosition = 0;
        } else if (destinationPosition >= mScoreTextList.size() - 1) {
            destinationPosition = mScoreTextList.size() - 1;
            i = (mInitialScrollOffset - (mScoreTextList.size() - 1) * mItemHeight)
                    - mCurrentScrollOffset;
        }

        // Example: 240 px with 120 px rows is 200 ms, raised to the 1000 ms floor.
        mScroller.startScroll(0, mCurrentScrollOffset, 0, i,
                Math.max(1000, Math.abs(i) * 100 / mItemHeight));
        invalidate();
        if (destinationPosition >= 0 && destinationPosition < mScoreTextList.size()) {
            final String newVal = mScoreTextList.get(destinationPosition);
            // The listener must implement ScoreSelectCallback, since it is cast to it; mSelectText
            // and mSelectPosition change here only when a listener is set and the text differs.
            if (null != mOnSelectListener) {
                // 只有滚动了才会通知
                if (!newVal.equals(mSelectText)) {
                    // oldPosition is -1 when mSelectText is null or no longer among the rows, for
                    // example after setRange2 with a smaller count.
                    final int oldPosition = mScoreTextList.indexOf(mSelectText);
                    Logger.debug(TAG, "fling() oldPosition=" + oldPosition + ",oldVal=" + mSelectText
                            + ",newPosition=" + destinationPosition + ",newVal=" + newVal);
                    ((ScoreSelectCallback) mOnSelectListener).onSelectChanged(oldPosition,
                            destinationPosition, mSelectText, newVal);
                    mSelectText = newVal;
                    mSelectPosition = destinationPosition;
                    Logger.debug(TAG, "fling() 1 mSelectPosition=" + mSelectPosition);
                }
            }
        } else if (null != mOnSelectListener) {
            final String newVal = "";
            Logger.debug(TAG, "fling2() oldPosition=" + mSelectPosition + ",oldVal=" + mSelectText
                    + ",newPosition=" + destinationPosition + ",newVal=" + newVal);
            ((ScoreSelectCallback) mOnSelectListener).onSelectChanged(mSelectPosition, destinationPosition,
                    mSelectText, newVal);
            mSelectText = newVal;
            mSelectPosition = destinationPosition;
            Logger.debug(TAG, "fling() 2 mSelectPosition=" + mSelectPosition);
        }
    }

    /**
     * 根据偏移的像素值，计算选中位置。包括浅灰色的，深灰色的，黑色的。
     *
     * @param offset offset
     * @return int[]
     */
    private int[] computeSelectedPosition2(int offset) {
        // Example with 120 px rows and an initial offset of 96: offset -144 gives 144 / 120 = 1
        // and -144 % 120 = -24; since -24 <= 96 - 120, the loop steps one row on to {2, 96}. The
        // loop only raises the baseline, so it ends above mInitialScrollOffset - mItemHeight.
        int selectedPos = -offset / mItemHeight;
        Logger.debug(TAG, "computeSelectedPosition() selectPosition=" + selectedPos
                + ",mScoreTextList.size=" + mScoreTextList.size() + ",mWrapWheel=" + false);
        // 各个item之间间距的像素值
        int whichItemOffset = offset % mItemHeight;
        while (whichItemOffset <= mInitialScrollOffset - mItemHeight) {
            whichItemOffset += mItemHeight;
            selectedPos++;
        }
        return new int[]{selectedPos, whichItemOffset};
    }

    private void setScrollState(int newState) {
        Logger.debug(TAG, "onScrollStateChange() scrollState=" + newState);
        // Only a change to idle has a side effect: it ends computeScroll's updates.
        if (mScrollState == newState) {
            return;
        }
        mScrollState = newState;
        if (newState == SCROLL_STATE_IDLE) {
            mIsFling = false;
        }
    }

    /**
     * Must be a ScoreSelectCallback to receive fling2's notifications; the base interface declares
     * no methods.
     */
    private OnSelectListener mOnSelectListener;

    /**
     * 设置监听回调
     *
     * @param listener OnSelectListener
     */
    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    /**
     * Selected被监听类
     */
    public interface OnSelectListener {
    }

    /**
     * A select listener that is told of each change of the selected row, with the old and the
     * new position and text.
     */
    public interface ScoreSelectCallback extends OnSelectListener {
        void onSelectChanged(int oldPosition, int newPosition, String oldValue, String newValue);
    }

}
