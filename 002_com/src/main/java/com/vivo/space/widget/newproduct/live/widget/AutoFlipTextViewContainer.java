/*
 * A ViewSwitcher that shows a list of tip items one at a time and switches between its two child
 * rows with a 3D turn about the x axis. showFlipText copies the accepted items into itemList,
 * fills both children and, when there are at least two items, posts a delayed AUTO_FLIP_MSG.
 * flipHandler answers that message with showNext, which runs the in and out FlipAnimations built
 * in init. updateNextItem advances currentIndex and writes the next item into the hidden child.
 * The attached flag, set by showFlipText and the window callbacks, decides whether startRoll may
 * post. onItemClick opens the link of the item carried in a row's tag.
 */
package com.vivo.space.widget.newproduct.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.vivo.space.R;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.forum.share.activity.ForumClickDispatcher;
import com.vivo.space.jsonparser.data.ItemInfoBean;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.utils.NewProductPopupManager;
import com.vivo.space.utils.RecommendFloorInfoUtils;
import com.vivo.space.utils.SpaceCommonUtil;

import app.image3.NetImageLoader;
import app.theme.TrackParametersCreator;
import countdown.TextSwitcherFactory;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 支持翻转
 */
public class AutoFlipTextViewContainer extends ViewSwitcher {
    private static final String TAG = "AutoFlipTextViewContainer";
    /**
     * This is the only message code used here; showFlipText and onAttachedToWindow remove any
     * pending copy before a new roll starts, so two flips are not queued at once.
     */
    private static final int AUTO_FLIP_MSG = 0x01;
    public static final int DEFAULT_INDEX = 0;
    private Timer timer;
    /**
     * Index into itemList of the item last written to a child. After showFlipText fills two
     * children it is set to 1, so with three items the next updateNextItem gives (1 + 1) % 3 = 2.
     */
    private int currentIndex = 0;
    /**
     * Read from styleable index 1 with a default of 10, and applied in dip units by
     * createFlipView.
     */
    private int textSize;
    private int textColor;
    /**
     * Holds copies of the accepted items; each showFlipText clears and refills it, and the static
     * helpers read it through the container.
     */
    private final ArrayList itemList = new ArrayList();
    /**
     * Set true by showFlipText and onAttachedToWindow and false on detach; startRoll posts nothing
     * while it is false.
     */
    private boolean attached = false;
    private Context context;
    private FlipListener flipListener;

    /**
     * The shown callback gets the item's getId value for a single item, or in updateNextItem the
     * text the next view's tv_content holds before it is refilled.
     */
    public interface FlipListener {
        /**
         * 展示回调
         */
        void onItemShown(String id);

        /**
         * 点击回调
         */
        void onItemClicked(String id);
    }

    public void setFlipListener(FlipListener listener) {
        this.flipListener = listener;
    }

    /**
     * Built without a Looper argument, so it runs on the thread that constructs the view; each
     * AUTO_FLIP_MSG leads to showNext, which plays the in and out animations set in init.
     */
    private final Handler flipHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            try {
                // 检查视图状态，避免在错误状态下执行动画
                if (getVisibility() != VISIBLE || getWidth() <= 0 || getHeight() <= 0 || !isAttachedToWindow()) {
                    LogUtils.warn(TAG, "View not ready for animation");
                    return;
                }
                if (msg.what == AUTO_FLIP_MSG) {
                    LogUtils.info(TAG, "show next view");
                    showNext();
                }
            } catch (Exception e) {
                LogUtils.errorWithThrowable(TAG, "handleMessage error", e);
            }
        }
    };

    // 自定义初始化参数
    public AutoFlipTextViewContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Kept so that the static helpers and the animation code can reach resources and start
        // pages through the container.
        this.context = context;
        init(context, attrs);
    }

    // 初始化Container布局
    private void init(Context context, AttributeSet attrs) {
        // Without attributes the method returns early, so no animations are set and no factory is
        // installed, and the switcher gets no children from here.
        if(attrs == null) {
            LogUtils.error(TAG, "init attrs is null");
            return;
        }
        if (Build.VERSION.SDK_INT == 25) {
            // Android 7.1 上将View的layertype设置成LAYER_TYPE_SOFTWARE
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        // 获取自定义属性：字体大小、颜色
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoFlipTextViewContainer);
        // Attributes are read by position in the styleable array: index 1 is the text size
        // (default 10) and index 0 is the color (default white).
        textSize = typedArray.getInt(1, 10);
        textColor = typedArray.getColor(0, context.getColor(com.vivo.ic.dm.R.color.white));
        typedArray.recycle();
        // The incoming row turns from -90 to 0 degrees while the outgoing row turns from 0 to 90
        // degrees; both take 750 ms, so the two turns run together.
        FlipAnimation flipAnimation = createFlipAnimation(-90, 0, true);
        FlipAnimation flipAnimation2 = createFlipAnimation(0, 90, false);
        setInAnimation(flipAnimation);
        setOutAnimation(flipAnimation2);
        try {
            // 使用自定义的factory：内部控制翻转view的外部布局样式
            setFactory(new TextSwitcherFactory(this, 0));
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "setFactory error", e);
        }
    }

    // 创建翻转动画
    private FlipAnimation createFlipAnimation(float from, float to, boolean isIn) {
        // from/to 为绕x轴旋转的角度
        FlipAnimation flipAnimation = new FlipAnimation(from, to, isIn);
        flipAnimation.setDuration(750);
        // With fill-after off, the rotation, offset and alpha are not kept once the animation
        // ends, so each row returns to its plain layout.
        flipAnimation.setFillAfter(false);
        flipAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // 进入动画需要监听动画过程
        if(isIn) {
            // Only the incoming animation gets a listener that is given this container.
            flipAnimation.setAnimationListener(new AutoFlipAnimationListener(this));
        }
        return flipAnimation;
    }

    // 更新内容
    private void setCurrentViewContent(int index, View childAt){
        // 更新内容
        ArrayList itemList = this.itemList;
        try {
            if(itemList.isEmpty()) {
                // 内容列表为空，直接return
                return;
            }
            // 边界条件检查
            if (index < 0) {
                index = 0;
            }
            if (index >= itemList.size()) {
                index = itemList.size() - 1;
            }
            if(childAt != null) {
                ItemInfoBean itemInfo = (ItemInfoBean) itemList.get(index);
                if(itemInfo == null) {
                    return;
                }
                LogUtils.debug(TAG, "setCurrentViewContent " + "and title = " + itemInfo.getId() + " jumpUrl = " + itemInfo.getStatus() + " position = " + index);
                // 更新文本内容
                SpaceTextView tv = childAt.findViewById(R.id.tv_content);
                if(tv != null) {
                    // Level-1 titles are format strings filled with getExtra; for example "%s
                    // online" with extra "12" becomes "12 online". showFlipText already drops
                    // level-1 items whose extra is empty.
                    if(itemInfo.getLevel() == 1 && itemInfo.getId().contains("%s")){
                        tv.setText(String.format(itemInfo.getId(), itemInfo.getExtra()));
                    } else {
                        tv.setText(itemInfo.getId());
                    }
                    // The same parsed getName color is used to tint the arrow below, so the text
                    // and the arrow match.
                    tv.setTextColor(SpaceCommonUtil.parseColorOr(context.getResources().getColor(R.color.black_666666),itemInfo.getName()));
                }
                // 更新图标
                SpaceImageView iconIv = childAt.findViewById(R.id.icon_iv);
                if(iconIv != null) {
                    NetImageLoader.displayWithOption(context, itemInfo.getDesc(), iconIv, DownloadBaseOption.MAIN_OPTIONS_TOUMING, 0);
                }
                // 更新view的tag
                SpaceConstraintLayout constraintLayout = childAt.findViewById(R.id.view_container);
                if(constraintLayout != null) {
                    // onItemClick reads this tag back to find which item a tapped row holds.
                    constraintLayout.setTag(R.id.item_info, itemInfo);
                }

                // 更新背景
                SpaceConstraintLayout backgroundView = childAt.findViewById(R.id.content_container);
                if(backgroundView != null) {
                    backgroundView.setBackgroundColor(SpaceCommonUtil.parseColorOrWhite(itemInfo.getIcon()));
                }

                // 设置特殊背景图
                AppCompatImageView specialView = (SpaceImageView) childAt.findViewById(R.id.special_iv);
                // The shared blur bitmap from NewProductPopupManager is applied only when one
                // exists; otherwise the image view keeps its old content.
                if(specialView != null && NewProductPopupManager.getInstance().getBlurBitmap() != null){
                    specialView.setImageBitmap(NewProductPopupManager.getInstance().getBlurBitmap());
                }

                // 有跳转链接时显示箭头，否则隐藏
                SpaceImageView arrowView = childAt.findViewById(R.id.arrow_iv);
                // A non-empty getStatus is the link that onItemClick passes to startBannerByType,
                // so only rows with a link show the arrow and enable the press mask.
                if(!TextUtils.isEmpty(itemInfo.getStatus())) {
                    arrowView.setVisibility(VISIBLE);
                    arrowView.setColorFilter(SpaceCommonUtil.parseColorOr(context.getResources().getColor(R.color.black_666666),itemInfo.getName()), PorterDuff.Mode.SRC_IN);
                    if(constraintLayout != null) {
                        constraintLayout.setMaskEnabled(true);
                    }
                } else {
                    arrowView.setVisibility(GONE);
                    if(constraintLayout != null) {
                        constraintLayout.setMaskEnabled(false);
                    }
                }

            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "setCurrentViewContent error", e);
        }
    }

    /**
     * Needs the attached flag and at least two items, then posts one AUTO_FLIP_MSG after 3367 ms;
     * the next flip is not posted from here.
     */
    private void startRoll(){
        LogUtils.debug(TAG,"startRoll");
        if(!attached) {
            // 窗口分离状态则return
            return;
        }
        // 若条目少于2条，则不展示轮播
        if (itemList == null || itemList.size() <= 1) {
            return;
        }
        LogUtils.debug(TAG,"startRoll and start timer");
        if(timer == null) {
            timer = new Timer();
        }
        // 延迟后更新下一个
        flipHandler.sendMessageDelayed(flipHandler.obtainMessage(AUTO_FLIP_MSG), 3367L);
    }

    // 更新容器内容
    public void showFlipText(ArrayList list) {
        try {
            try {
                // Pending flips are removed first, so data from the old list cannot be shown after
                // the list is replaced.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                flipHandler.removeMessages(AUTO_FLIP_MSG);
            } catch (Exception e) {
                LogUtils.errorWithThrowable(TAG, "stopRoll error", e);
            }
            // 首先清空原有列表
            itemList.clear();
            if(!ArouterLogger.isListEmpty(list)) {
                // 更新内容：该处对数据进行了复制
                for(Object obj: list){
                    ItemInfoBean itemInfo = (ItemInfoBean)obj;
                    // Items with an empty getId are dropped, because getId is the text the row
                    // shows.
                    if(itemInfo != null && !TextUtils.isEmpty(itemInfo.getId())) {
                        // 带%的title，需要extra字段
                        if(itemInfo.getLevel() == 1 && TextUtils.isEmpty(itemInfo.getExtra())) {
                            continue;
                        }
                        ItemInfoBean bean = new ItemInfoBean(itemInfo);
                        itemList.add(bean);
                    }
                }
            }
            // Marks the container attached before the view gets its own attach callback, so
            // startRoll below can post.
            attached = true;
            // 遍历条目组成textView数据
            if (itemList != null && !itemList.isEmpty()) {
                setVisibility(VISIBLE);
                LogUtils.debug(TAG, "showFlipText start flipTextList size:" + itemList.size() + " childCount = " + getChildCount());
                // With one item, both children get item 0 and child 0 is shown. No roll is
                // started, and onItemShown is reported at once because no flip will report it
                // later.
                if(itemList.size() == 1) {
                   // 针对只有一个条目的更新内容
                    setCurrentViewContent(0,getChildAt(0));
                    setCurrentViewContent(0, getChildAt(1));
                    setDisplayedChild(0);
                    if(flipListener != null) {
                        flipListener.onItemShown(((ItemInfoBean) itemList.get(0)).getId());
                    }
                    return;
                }
                // 更新文本内容
                for(int i = 0; i < getChildCount(); i++) {
                    setCurrentViewContent(i, getChildAt(i));
                }
                // 如果条目多于1条则需要相互切换
                currentIndex = getChildCount() - 1;
                if (attached && itemList.size() > 1) {
                    LogUtils.debug(TAG, "start rolling");
                    // 开始轮播
                    startRoll();
                }
            } else {
                // 如果数据为空，则隐藏该view
                LogUtils.debug(TAG, "showFlipText is empty");
                setVisibility(INVISIBLE);
            }
        } catch (Exception e) {
            TrackParametersCreator.logException("showFlipText exception:", TAG, e);
        }
    }

    /**
     * Package-level accessors that let other classes in this package read the list and handler of
     * a given container.
     */
    static ArrayList getItemList(AutoFlipTextViewContainer container) {
        return container.itemList;
    }

    static Handler getFlipHandler(AutoFlipTextViewContainer container) {
        return container.flipHandler;
    }

    // 更新下一个，仅限于上下切换
    static void updateNextItem(AutoFlipTextViewContainer container) {
        ArrayList itemList = container.itemList;
        if (itemList != null) {
            try {
                if (itemList.isEmpty()) return;
                container.currentIndex = (container.currentIndex + 1) % itemList.size();
                //如果有上报的事件且已经上报，则下一个上报。
                View nextView = container.getNextView();
                SpaceTextView textView = nextView.findViewById(R.id.tv_content);
                if (container.flipListener != null && RecommendFloorInfoUtils.getInstance().isRecFloorReported()) {
                    container.flipListener.onItemShown((String) textView.getText());
                }
                container.setCurrentViewContent(container.currentIndex, nextView);
            } catch (Exception e) {
                LogUtils.errorWithThrowable(TAG, "updateNextViewText error", e);
            }
        }
    }

    public static View createFlipView(AutoFlipTextViewContainer container) {
        // Inflated with the container as parent for layout params but not attached; attaching is
        // left to the caller.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.vivospace_detail_live_new_product_tip_layout, container, false);

        // 设置背景
        SpaceConstraintLayout layout = view.findViewById(R.id.view_container);
        int color = SpaceCommonUtil.parseColorOrWhite("#33F5F6FA");
        int top = container.context.getResources().getDimensionPixelOffset(R.dimen.widget_margin_item);
        int bottom = container.context.getResources().getDimensionPixelOffset(R.dimen.dp22);
        // GradientDrawable reads radii as x,y pairs per corner in the order top-left, top-right,
        // bottom-right, bottom-left, so the first three corners use widget_margin_item and
        // bottom-left uses dp22.
        float[] radii = new float[8];
        radii[0] = top;
        radii[1] = top;
        radii[2] = top;
        radii[3] = top;
        radii[4] = top;
        radii[5] = top;
        radii[6] = bottom;
        radii[7] = bottom;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        layout.setDrawableBackground(drawable);

        // 设置字体大小、颜色
        AppCompatTextView tv = view.findViewById(R.id.tv_content);
        // textSize and textColor come from init, so every row made here uses the XML attribute
        // values until setCurrentViewContent overrides the color per item.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, container.textSize);
        tv.setTextColor(container.textColor);
        LibExtendHelper.setViewNightMode(0, (SpaceConstraintLayout) view.findViewById(R.id.content_container));
        // 点击跳转
        layout.setOnClickListener(new ForumClickDispatcher(container, 2));
        return view;
    }

    // 记录是否依附于窗口
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.debug(TAG,"onAttachedToWindow");
        attached = true;
        flipHandler.removeMessages(AUTO_FLIP_MSG);
        startRoll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.debug(TAG,"onDetachedFromWindow");
        // Queued messages are not removed here; handleMessage drops them because
        // isAttachedToWindow is false by then.
        attached = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Compares the link (getStatus) of the tapped row's item with that of the row currently shown.
     * If they differ, as when a tap lands on the outgoing row during a flip, the shown item is
     * opened and reported; otherwise the tapped item is used. getCount is passed as the type
     * argument.
     */
    public static void onItemClick(AutoFlipTextViewContainer container, View v) {
        ItemInfoBean clickItem = (ItemInfoBean) v.getTag(R.id.item_info);
        ItemInfoBean currentItem = (ItemInfoBean) container.getCurrentView().getTag(R.id.item_info);
        if(currentItem != null) {
            LogUtils.debug(TAG,"click and currentItem title = " + currentItem.getId() + " jumpUrl = " + currentItem.getStatus());
        }
        if(clickItem != null) {
            LogUtils.debug(TAG,"click and clickItem title = " + clickItem.getId() + " jumpUrl = " + clickItem.getStatus());
        }
        // 优先跳转当前展示的条目
        if(clickItem != null && currentItem != null && !TextUtils.equals(clickItem.getStatus(), currentItem.getStatus())) {
            // 自动翻转时的条目基本信息和当前展示条目不一致则使用展示条目，保证翻转过程中一致
            CommonStartHelper.startBannerByType(container.context, currentItem.getCount(), currentItem.getStatus());
            if(container.flipListener != null) {
                container.flipListener.onItemClicked(currentItem.getId());
            }
        } else if(clickItem != null){
            CommonStartHelper.startBannerByType(container.context, clickItem.getCount(), clickItem.getStatus());
            if(container.flipListener != null) {
                container.flipListener.onItemClicked(clickItem.getId());
            }
        }
    }

    // 翻转动画：沿X轴翻转
    final class FlipAnimation extends Animation {
        private final float fromDegrees;
        private final float toDegrees;
        private final boolean flipIn; // true表示进入屏幕的动画
        /**
         * Fixed at true, so directionAdjustment is 1 and the offsets below keep their sign.
         */
        private final boolean forward = true; // true表示向下翻转
        private float pivotX;
        private float pivotY;
        private Camera camera;

        public FlipAnimation(float fromDegrees, float toDegrees, boolean in) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.flipIn = in;
            setZAdjustment(Animation.ZORDER_TOP);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // 以自身中心作为旋转中心
            pivotY = height / 2.0f;
            pivotX = width / 2.0f;
            // The camera distance is twice the smaller side in the negative z direction, e.g. a
            // 300x100 row gives -200.
            float depthZ = -Math.min(width, height) * 2.0f;
            camera.setLocation(0, 0, depthZ);
            // 关闭父布局的裁剪
            ViewParent parent = getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).setClipChildren(false);
                ((ViewGroup) parent).setClipToPadding(false);
            }
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            try {
                // 计算渐显或渐隐开始点
                float alphaTime = Math.max(0f, (interpolatedTime - 2f / 15) / (1 - 2f / 15));
                // 计算方向转换：forward/前进：down/1  Backward/后退：up/-1
                int directionAdjustment = forward ? 1 : -1;
                Matrix matrix = t.getMatrix();
                camera.save();
                if (flipIn) {
                    // 进入屏幕时从上方移入，1.35倍为补偿值
                    camera.translate(0.0f, (interpolatedTime - 1) * (1.35f * pivotY * directionAdjustment), 0.0f);
                } else {
                    // The outgoing row moves from 0 to +1.35 * pivotY, the mirror of the incoming
                    // path.
                    camera.translate(0.0f, 1.35f * pivotY * directionAdjustment * interpolatedTime, 0.0f);
                }
                // Linear interpolation of the angle, so at the midpoint the incoming row is at -45
                // degrees and the outgoing row at 45 degrees.
                camera.rotateX(fromDegrees + (toDegrees - fromDegrees) * interpolatedTime);
                camera.getMatrix(matrix);
                camera.restore();
                // 将旋转中心设为其自身的中心
                matrix.preTranslate(-pivotX, -pivotY);
                // 恢复到外部坐标系
                matrix.postTranslate(pivotX, pivotY);
                if (flipIn) {
                    // The incoming row fades in while the outgoing row fades out on the same
                    // curve, so their alphas add up to 1 at each step.
                    t.setAlpha(alphaTime);
                } else {
                    t.setAlpha(1 - alphaTime);
                }
            } catch (Exception e) {
                LogUtils.errorWithThrowable(TAG, "applyTransformation error", e);
            }
        }
    }
}
