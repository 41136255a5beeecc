/*
 * Shows an arrow-tipped tip bubble in a PopupWindow beside an anchor view. The text content is
 * built by showText or showTextWithColor and installed through setContent. showPointToAdaptive
 * measures the free space around the anchor and caps the content width, then picks the popup
 * width. When the bubble has to slide to fit, it moves the arrow with setOffsetX so the arrow
 * still points at the anchor, caps the scroll view height and shows through the overridden
 * showAsDropDown. updatePopupAdaptive repeats that math for a showing tip and ends in update().
 * gravity, offsetX, tipsMode and viewHolder are shared by the sizing math, setContent and the
 * outline built by applyOutlineClip, so content and gravity are set before placement. dismiss runs
 * a shrink-and-fade animation, while dismissDirect and the anchor detach listener go through
 * superDismiss, which closes at once.
 */
package app.tips;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Size;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.PathInterpolator;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VStatusBarUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.scrollbar.VFastScrollView;
import com.torviria.widget.tipspopupwindow.R;
import com.torviria.widget.tipspopupwindow.VTipsContainer;
import com.torviria.widget.tipspopupwindow.VTipsLayout;
import com.vivo.space.forum.activity.ForumMultiClickListener3;

import java.lang.reflect.Method;

import app.anim.NoticeActivityDialog;

public class TipsPopupWindow extends PopupWindow {
    // radius used to round the tip of the arrow
    private static final float CORNER_RADIUS_ARROW = 3.0F;

    /**
     * Pixel distance from the bubble's side edge to the arrow for the corner gravities 51, 53, 83
     * and 85. It is static, so each construction overwrites it for all instances: 15dp on overseas
     * builds where isGreaterThanVos5_0 is false, 28dp otherwise.
     */
    protected static int arrowOffset;
    /**
     * Views of the current text content (title, close button, scroll view) plus the pixel width
     * stored as layoutMode. It is null until a show-text method builds content, and each such call
     * replaces it.
     */
    protected TipsViews viewHolder;
    /**
     * Arrow shift in pixels along the arrowed edge, written only by setOffsetX. The outline
     * provider adds it to the arrow's x for top and bottom gravities and to its y for LEFT and
     * RIGHT, so negative values move the arrow up or left.
     */
    protected int offsetX;
    /**
     * View that applyOutlineClip clips and dismiss animates; while it is null, both do nothing
     * with it.
     */
    protected View contentView;
    /**
     * Close-button listener kept by setClickListener until content exists; the next show-text call
     * installs it in place of the default closing listener.
     */
    protected ForumMultiClickListener3 clickListener;
    protected VTipsContainer container = null;
    protected VTipsLayout layout = null;
    /**
     * Side of the bubble that carries the arrow, as an android.view.Gravity value. With 48 (TOP)
     * the bubble hangs below the anchor, with 80 (BOTTOM) it sits above it, 3 and 5 place it right
     * or left of the anchor, and 51, 53, 83 and 85 put the arrow near a corner.
     */
    protected int gravity = Gravity.TOP;
    /**
     * Parent that setContent empties and refills; limitContentWidth sizes its first child directly
     * when there is no title view.
     */
    protected RelativeLayout contentParent = null;
    protected ViewTreeObserver.OnWindowAttachListener windowAttachListener = null;
    /**
     * Set by each accepted show call and cleared by dismissDirect and when the hide animation
     * starts; both show overrides refuse to run while it is true.
     */
    protected boolean pendingShow = false;
    /**
     * True once dismiss has started; further dismiss and show calls return early while it is set.
     */
    protected boolean dismissing = false;
    protected boolean touchEnabled = true;
    protected boolean allowFillet = true;
    /**
     * -1 until content is built: showText sets 1 and showTextWithColor 0. setContent picks
     * background, elevation and accessibility from it, and applyOutlineClip adds the light-source
     * shadow only for 1.
     */
    protected int tipsMode = -1;
    /**
     * -1 means no fixed text width; any other value is copied by the show-text methods into
     * maxWidthLimit and the text view's max width.
     */
    protected int maxWidth = -1;
    /**
     * True when the constructor detected a flip device whose first display has id 1;
     * lightSourceListener then uses a 50dp elevation instead of 69dp.
     */
    protected boolean flipped = false;
    /**
     * Gap in dp, converted on each use. It is kept between a side bubble and the top of the
     * content area when the bubble cannot be centered, and it enters the scroll-height limits in
     * showPointToAdaptive.
     */
    protected int arrowSpacing = 10;
    /**
     * Requested corner fillet level. It is handed to the container by setContent, and in
     * applyOutlineClip the lower of it and the system level is mapped to a radius.
     */
    protected int cornerLevel = 2;
    /**
     * When true (or on a pad), the popup width is set to the content width capped at the free
     * width. In right-to-left layouts it also selects how the x offsets are mirrored.
     */
    protected boolean adaptive = true;
    /**
     * -1 means the outline radius is derived from fillet settings; any other value is used
     * directly as a pixel radius.
     */
    protected int fixedRadius = -1;
    /**
     * 20dp in pixels, kept between the bubble and the usable window edges on each side.
     */
    private final int margin;
    /**
     * When false, all placement math uses the anchor's screen location instead of its window
     * location.
     */
    private boolean useWindowLocation = true;
    /**
     * Read by detachListener: when true, the popup closes without animation as soon as its anchor
     * leaves the window.
     */
    boolean dismissOnDetach = true;
    /**
     * When the window's top system inset reads 0, true makes placement subtract VStatusBarUtils'
     * status bar height instead.
     */
    private boolean checkStatusBar = true;
    /**
     * Anchor that currently holds detachListener, or null.
     */
    private View detachAnchor;
    /**
     * Restyles the shadow on each layout of the content view. View.setLightSourceGeometry and
     * setLightSourceAlpha are looked up by reflection; if a lookup or call throws, a resource
     * elevation is used instead, plus an ambient shadow colour on API 28 and up. applyOutlineClip
     * attaches this listener only on API 34 and up in tipsMode 1.
     */
    private final View.OnLayoutChangeListener lightSourceListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            try {
                Class<?> viewClass = Class.forName("android.view.View");
                // 获取setLightSourceGeometry方法
                Method setLightSourceGeometryMethod = viewClass.getMethod(
                        "setLightSourceGeometry",
                        new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}
                );
                // 获取setLightSourceAlpha方法
                Method setLightSourceAlphaMethod = viewClass.getMethod(
                        "setLightSourceAlpha",
                        new Class[]{Float.TYPE, Float.TYPE}
                );
                // Elevation is set before the light source so the shadow uses both together: 50dp
                // on the flip outer display, 69dp otherwise.
                v.setElevation(VPixelUtils.dp2Px(themeContext, flipped ? 50.0f : 69.0f));
                float lightX = 0.0f;
                float lightY = 0.0f;
                // The light sits at the view origin, 3333dp above it, with an 883dp radius.
                // Ambient alpha 0 leaves only the spot shadow, at 13% alpha.
                float lightZ = VPixelUtils.dp2Px(themeContext, 3333.0f);
                float lightRadius = VPixelUtils.dp2Px(themeContext, 883.0f);
                float ambientAlpha = 0.0f;
                float spotAlpha = 0.13f;
                // setAccessible is called before each invoke so Java access checks do not stop the
                // reflective call.
                setLightSourceGeometryMethod.setAccessible(true);
                setLightSourceGeometryMethod.invoke(v, lightX, lightY, lightZ, lightRadius);
                setLightSourceAlphaMethod.setAccessible(true);
                setLightSourceAlphaMethod.invoke(v, ambientAlpha, spotAlpha);
                // invalidate redraws the view so the new light and elevation show without waiting
                // for another change.
                v.invalidate();
            } catch (Exception e) {
                v.setElevation(VResUtils.getDimensionPixelSize(themeContext, R.dimen.torviria_vtipspopupwindow_elevation_rom14_0));
                // 为控件添加黑色环境阴影
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    v.setOutlineAmbientShadowColor(Color.parseColor("#64000000"));
                }
                VLogUtils.e("VTipsPopupWindow", "setLightSourceGeometry: ", e);
            }
        }
    };
    /**
     * Upper bound for the title's max width. It stays Integer.MAX_VALUE unless maxWidth is set, in
     * which case limitContentWidth limits by the free width alone.
     */
    protected int maxWidthLimit = Integer.MAX_VALUE;
    /**
     * Activity context wrapped in the domestic or overseas tip style; dp conversions, resources,
     * settings and system services are all read through it.
     */
    protected ContextThemeWrapper themeContext;
    /**
     * 184dp in pixels: the tallest content the placement and scroll-cap math plans for.
     */
    protected int maxHeight;
    /**
     * 438dp on pad or domestic builds, 510dp otherwise, in pixels: the widest any computed bubble
     * width may be.
     */
    protected int maxPopupWidth;
    /**
     * registerDetachListener installs this listener on the current anchor. On detach it removes
     * itself first, so each registration fires once. It then closes the popup without animation if
     * dismissOnDetach is set.
     */
    protected final View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {

        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            if (dismissOnDetach) {
                dismissDirect();
            }
        }
    };
    /**
     * Main-looper handler in which a message with what 0 runs the animated dismiss, so a delayed
     * message 0 works as an auto-hide timer. dismiss removes pending 0 messages itself.
     */
    protected Handler dismissHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 0) {
                dismiss();
            }
        }
    };

    /**
     * Only sets up the window. Content, gravity and placement come later from the show-text
     * methods, setGravityCompat and showPointToAdaptive. Sizes are converted from dp once here at
     * the themeContext density.
     */
    public TipsPopupWindow(FragmentActivity context) {
        VLogUtils.d("vtipspopupwindow_6.1.0.3", "new instance");
        int style;
        int widthDp;
        // Pad or domestic builds take the domestic Rom15 style, others the overseas Vos7 style;
        // the same test later picks the popup width and dimension resources.
        style = (TipsIconUtils.isPadOrDomestic()) ? R.style.VTipsPopupWindow_Domestic_Rom15_0 : R.style.VTipsPopupWindow_Overseas_Vos7_0;
        this.themeContext = new ContextThemeWrapper(context, style);
        boolean isFlipOuterDisplay = false;
        // Outer-display detection runs only on API 30 and up. On a flip device, the first display
        // from DisplayManager having id 1 counts as the outer screen, and any exception leaves the
        // flag false.
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
                if (VDeviceUtils.isFlip() && displayManager.getDisplays(null)[0].getDisplayId() == 1) {
                    isFlipOuterDisplay = true;
                }
            } catch (Exception e) {
                isFlipOuterDisplay = false;
            }
        }
        this.flipped = isFlipOuterDisplay;
        // The container supplies the arrow layout and the content parent that setContent fills.
        // Both references are kept because arrow sizes, measurements and gravity all go through
        // the layout.
        VTipsContainer tipsContainer = new VTipsContainer(context, null);
        this.container = tipsContainer;
        this.layout = tipsContainer.getTipsLayout();
        this.contentParent = tipsContainer.getContentLayout();
        this.layout.updateBackground();
        // -2 is WRAP_CONTENT for both sizes; the placement methods may later replace the width
        // with a measured pixel value.
        setHeight(-2);
        setWidth(-2);
        setOutsideTouchable(true);
        setFocusable(false);
        setContentView(tipsContainer);
        // Window animation 0 means none, so closing shows only the animator that dismiss runs.
        setAnimationStyle(0);
        arrowOffset = dp2Px(this.themeContext, (VReflectionUtils.isOverSeas() && !VRomVersionUtils.isGreaterThanVos5_0(this.themeContext)) ? 15.0f : 28.0f);
        this.maxHeight = dp2Px(this.themeContext, 184.0f);
        if (TipsIconUtils.isPadOrDomestic()) {
            widthDp = 438;
        } else {
            widthDp = 510;
        }
        this.maxPopupWidth = dp2Px(this.themeContext, widthDp);
        dp2Px(this.themeContext, 25.0f);
        dp2Px(this.themeContext, 50.0f);
        this.margin = dp2Px(this.themeContext, 20.0f);
    }

    /**
     * Adds the arrow shape to path with pt as the tip, choosing the side by gravity bits. The
     * first matching test wins, so 51 and 53 draw as TOP and 83 and 85 as BOTTOM. Tail width is
     * the arrow's depth and tail height its base width. The tip is rounded by an arc sweeping the
     * full tip angle. With tail height 20 and width 10, the half angle is 45°, centerXOffset is
     * about 4.24, reverseCenterYOffset is about 1.76, and the TOP arc sweeps 90° from 225°.
     */
    static void drawArrow(TipsPopupWindow popup, Path path, PointF pt, View contentView) {
        double angle = Math.toDegrees(Math.atan((popup.getTailHeight() / 2.0f) / popup.getTailWidth()));
        double radians = Math.toRadians(angle);
        double sin = Math.sin(radians);
        double cos = Math.cos(radians);
        double tipRadius = CORNER_RADIUS_ARROW;
        double centerXOffset = tipRadius / sin;
        double reverseCenterYOffset = tipRadius - (centerXOffset - cos * centerXOffset);
        int gravity = popup.gravity;
        if ((gravity & Gravity.TOP) == Gravity.TOP) {
            // The base starts at y equal to the tail width, where the rounded rectangle begins, so
            // this side relies on pt.y being 0.
            path.moveTo(pt.x - (popup.getTailHeight() / 2.0F), popup.getTailWidth());
            path.lineTo(pt.x - CORNER_RADIUS_ARROW, (pt.y + CORNER_RADIUS_ARROW));
            // forceMoveTo false joins the arc to the current point with a straight segment, so the
            // contour stays one connected line.
            path.arcTo((float) (pt.x - centerXOffset), (float) reverseCenterYOffset, (float) (pt.x + centerXOffset), (float) (reverseCenterYOffset + (2 * centerXOffset)), (float) (270 - angle), (float) (2 * angle), false);
            path.lineTo(pt.x + CORNER_RADIUS_ARROW, pt.y + CORNER_RADIUS_ARROW);
            path.lineTo(pt.x + (popup.getTailHeight() / 2.0F), popup.getTailWidth());
        } else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            // For BOTTOM, pt.y is the view height and the base sits one tail width above it, on
            // the rectangle's lower edge.
            path.moveTo(pt.x - (popup.getTailHeight() / 2.0F), pt.y - popup.getTailWidth());
            path.lineTo(pt.x - CORNER_RADIUS_ARROW, (pt.y - CORNER_RADIUS_ARROW));
            path.arcTo((float) (pt.x - centerXOffset), (float) ((pt.y - reverseCenterYOffset) - (2 * centerXOffset)), (float) (pt.x + centerXOffset), (float) (pt.y - reverseCenterYOffset), (float) (90 - angle), (float) (2 * angle), false);
            path.lineTo(pt.x + CORNER_RADIUS_ARROW, pt.y - CORNER_RADIUS_ARROW);
            path.lineTo(pt.x + (popup.getTailHeight() / 2.0F), pt.y - popup.getTailWidth());
        } else if ((gravity & 3) == 3) {
            // LEFT and RIGHT shapes are drawn 3 pixels inward from the popup edge, with pt.x at 0
            // for LEFT and at the view width for RIGHT.
            path.moveTo(popup.getTailWidth() + 3, pt.y - (popup.getTailHeight() / 2.0F));
            path.lineTo(pt.x + 3 + CORNER_RADIUS_ARROW, pt.y - CORNER_RADIUS_ARROW);
            path.arcTo((float) (pt.x + 3 + reverseCenterYOffset), (float) (pt.y - centerXOffset), (float) (pt.x + 3 + reverseCenterYOffset + (2 * centerXOffset)), (float) (pt.y + centerXOffset), (float) (180 - angle), (float) (2 * angle), false);
            path.lineTo(pt.x + 3 + CORNER_RADIUS_ARROW, pt.y + CORNER_RADIUS_ARROW);
            path.lineTo(popup.getTailWidth() + 3, pt.y + (popup.getTailHeight() / 2.0F));
        } else if ((gravity & 5) == 5) {
            path.moveTo((contentView.getWidth() - popup.getTailWidth()) - 3, pt.y - (popup.getTailHeight() / 2.0F));
            path.lineTo((pt.x - 3) - CORNER_RADIUS_ARROW, pt.y - CORNER_RADIUS_ARROW);
            path.arcTo((float) (((pt.x - 3) - reverseCenterYOffset) - (2 * centerXOffset)), (float) (pt.y - centerXOffset), (float) ((pt.x - reverseCenterYOffset) - 3), (float) (pt.y + centerXOffset), (float) (-angle), (float) (2 * angle), false);
            path.lineTo((pt.x - 3) - CORNER_RADIUS_ARROW, pt.y + CORNER_RADIUS_ARROW);
            path.lineTo((contentView.getWidth() - popup.getTailWidth()) - 3, pt.y + (popup.getTailHeight() / 2.0F));
        }
    }

    /**
     * Mirrors an x offset for right-to-left layouts on non-overseas builds; otherwise xOff is
     * returned unchanged. Non-adaptive popups subtract the anchor width, and adaptive ones add
     * getWidth() minus it. Called with (w, w) for a shifted LEFT bubble, a non-adaptive popup gets
     * 0 and an adaptive one gets the popup width.
     */
    private int adjustOffsetRtl(int width, int xOff) {
        if (!VReflectionUtils.isOverSeas()) {
            if (isRtl(this.themeContext)) {
                if (!this.adaptive) {
                    xOff -= width;
                } else {
                    xOff += getWidth() - width;
                }
            }
        }
        return xOff;
    }

    /**
     * Rounds to nearest by adding 0.5 before truncating, which holds only for positive values:
     * 15dp at density 2.75 is 41.25, plus 0.5 gives 41.75, and the cast gives 41.
     */
    public static int dp2Px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5f);
    }

    /**
     * Enables fast scrolling only on a VFastScrollView; other scroll views are left alone. With a
     * viewHolder, it posts FastScrollTask only when the title has more than one line. With no
     * viewHolder, it posts FastScrollDelayedTask. Posting defers the n() call to the view's
     * message queue.
     */
    private void setupScrollView(ScrollView scrollView) {
        if (scrollView instanceof VFastScrollView) {
            VFastScrollView fastScrollView = (VFastScrollView) scrollView;
            fastScrollView.enableFastScroll();
            ContextThemeWrapper context = this.themeContext;
            if (VRomVersionUtils.isDomesticStyle16(context)) {
                fastScrollView.setFastScrollOffset(VResUtils.getColor(context, R.color.torviria_vtipspopupwindow_scrollbar_thumbDrawable_color_rom13_0));
            }
            TipsViews tipsViews = this.viewHolder;
            if (tipsViews != null) {
                if (tipsViews.getTitleView().getLineCount() > 1) {
                    fastScrollView.post(new FastScrollTask(fastScrollView));
                    return;
                }
                return;
            }
            fastScrollView.post(new FastScrollDelayedTask(fastScrollView));
        }
    }

    /**
     * Layout direction 1 is View.LAYOUT_DIRECTION_RTL; a null context counts as left-to-right.
     */
    private static boolean isRtl(ContextThemeWrapper context) {
        if (context == null) {
            return false;
        }
        boolean ret = context.getResources().getConfiguration().getLayoutDirection() == 1;
        return ret;
    }

    /**
     * Same test as isRtl, reachable from subclasses; setGravityCompat uses it to swap sides.
     */
    protected static boolean isRtlCompat(ContextThemeWrapper context) {
        if (context == null) {
            return false;
        }
        boolean ret = context.getResources().getConfiguration().getLayoutDirection() == 1;
        return ret;
    }

    /**
     * Fits the content to a free width i before it is measured. With a title view, the title's max
     * width becomes i minus the pixels stored as layoutMode, capped by maxWidthLimit; i 900 with
     * layoutMode 201 gives 699. Without a title, the content parent's first child is sized to i.
     * Callers read getContentSize right after, so this must run first.
     */
    private void limitContentWidth(int i) {
        TipsViews tipsViews = this.viewHolder;
        if (tipsViews != null && tipsViews.getTitleView() != null) {
            this.viewHolder.getTitleView().setMaxWidth(Math.min(this.maxWidthLimit, i - this.viewHolder.getLayoutMode()));
        } else if (this.contentParent.getChildCount() > 0) {
            VViewUtils.setWidth(this.contentParent.getChildAt(0), i);
        }
    }

    /**
     * Builds the closable text tip in tipsMode 1 and installs it with setContent. viewHolder is
     * filled before setContent because setContent hands it to the container. The close button gets
     * a listener stored by setClickListener if there is one; otherwise it closes the tip.
     */
    public final void showText(String text) {
        int layoutMode;
        this.tipsMode = 1;
        ContextThemeWrapper context = this.themeContext;
        LayoutInflater inflater = LayoutInflater.from(context);
        View innerLayout = inflater.inflate(context.getResources().getLayout(R.layout.torviria_tipspopupwindow_text_rom14_0), null, false);
        innerLayout.findViewById(R.id.content_root_layout);
        TextView textView = innerLayout.findViewById(R.id.tips_text);
        ScrollView scrollView = innerLayout.findViewById(R.id.scroll_view);
        int i = this.maxWidth;
        // -1 leaves the text width and maxWidthLimit unchanged.
        if (i != -1) {
            this.maxWidthLimit = i;
            textView.setMaxWidth(i);
        }
        if (VReflectionUtils.isOverSeas()) {
            VTextWeightUtils.setTextWeightCustom(textView, 500);
        } else {
            VTextWeightUtils.setTextWeight60(textView);
        }
        textView.setTextColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_text_color_rom14_0));
        ImageButton tipsImg = innerLayout.findViewById(R.id.tips_img);
        ForumMultiClickListener3 listener = this.clickListener;
        if (listener != null) {
            tipsImg.setOnClickListener(listener);
        } else {
            // The cast requires this object to be a NoticeActivityDialog; if it is not, a
            // ClassCastException is thrown here whenever no listener was stored.
            tipsImg.setOnClickListener(new DismissOnClickListener((NoticeActivityDialog) this));
        }
        TipsIconUtils.applyExitIcon(this.tipsMode, context, tipsImg);
        VViewUtils.setHeight(tipsImg, VResUtils.getDimensionPixelSize(context, TipsIconUtils.isPadOrDomestic() ? R.dimen.torviria_vtipspopupwindow_close_image_width_rom14_0 : R.dimen.torviria_vtipspopupwindow_close_image_width_vos7_0));
        this.viewHolder = new TipsViews();
        this.viewHolder.setCloseButton(tipsImg);
        this.viewHolder.setTitleView(textView);
        this.viewHolder.setScrollView(scrollView);
        // Pixels reserved beside the text, which limitContentWidth subtracts from the free width:
        // 67 or 72dp in the domestic style, 28dp otherwise.
        if (VRomVersionUtils.isDomesticStyle(context)) {
            layoutMode = dp2Px(context, TipsIconUtils.isPadOrDomestic() ? 67.0f : 72.0f);
        } else {
            layoutMode = dp2Px(context, 28.0f);
        }
        this.viewHolder.setLayoutMode(layoutMode);
        // LinkMovementMethod makes link spans in the tip text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(text);
        VViewUtils.setClickAnimByTouchListener(tipsImg);
        if (this.viewHolder != null) {
            this.viewHolder.getTitleView().addOnLayoutChangeListener(new LayoutChangeListener(this));
        }
        // This tip takes window focus; showTextWithColor sets the window non-focusable instead.
        setFocusable(true);
        // Posted so it runs after the first layout, when the title's line count is known.
        scrollView.post(() -> setupScrollView(scrollView));
        setContent(innerLayout);
    }

    /**
     * Places and shows the tip against anchor, adding x and y to the computed offsets; in some
     * shifted cases x is replaced instead. Content and gravity must be set first, because the free
     * width is pushed into the content and the result measured through getContentSize. A null
     * anchor only logs. A tip that is showing, pending or dismissing is left as it is by
     * showAsDropDown.
     */
    public final void showPointToAdaptive(View anchor, int x, int y) {
        if (anchor == null) {
            VLogUtils.d("VTipsPopupWindow", "showPointToAdaptive-anchor is null");
            return;
        }
        int[] anchorLocation = new int[2];
        int[] screenLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        anchor.getLocationOnScreen(screenLocation);
        int[] anchorSize = {anchor.getMeasuredWidth(), anchor.getMeasuredHeight()};
        int[] rootOffset = new int[2];
        // With useWindowLocation off, screen coordinates replace window coordinates for all of the
        // space math below.
        if (!this.useWindowLocation) {
            anchorLocation[0] = screenLocation[0];
            anchorLocation[1] = screenLocation[1];
        }
        int margin = this.margin;
        // Free space left of the anchor after the edge margin and the left stable inset, clamped
        // at 0; the right side is computed the same way from the root view width. An anchor at x
        // 300 with a 60 px margin and no inset leaves 240.
        int showAsDropDownStartX = (anchorLocation[0] - margin) - rootOffset[0];
        int spaceLeft = Math.max(anchor.getRootWindowInsets() != null ? showAsDropDownStartX - anchor.getRootWindowInsets().getStableInsetLeft() : showAsDropDownStartX, 0);
        int spaceRight = ((anchor.getRootView().getMeasuredWidth() - anchorLocation[0]) - anchorSize[0]) - margin;
        int spaceRight2 = Math.max(anchor.getRootWindowInsets() != null ? spaceRight - anchor.getRootWindowInsets().getStableInsetRight() : spaceRight, 0);
        // Usable root width with both stable side insets removed; the width-based gravities budget
        // against it minus two margins.
        int measuredWidth = anchor.getRootView().getMeasuredWidth();
        if (anchor.getRootWindowInsets() != null) {
            measuredWidth = (measuredWidth - anchor.getRootWindowInsets().getStableInsetRight()) - anchor.getRootWindowInsets().getStableInsetLeft();
        }
        // Anchor top measured from below the status bar: the top system inset is subtracted, or
        // VStatusBarUtils' height when the inset is 0 and checkStatusBar is set. Without insets,
        // nothing is subtracted.
        int anchorTop = anchorLocation[1];
        ContextThemeWrapper context = this.themeContext;
        if (anchor.getRootWindowInsets() != null) {
            int statusBarHeight = anchor.getRootWindowInsets().getSystemWindowInsetTop();
            int statusBarHeight2 = statusBarHeight;
            if (statusBarHeight2 == 0 && this.checkStatusBar) {
                statusBarHeight2 = VStatusBarUtils.getStatusBarHeight(context);
            }
            anchorTop -= statusBarHeight2;
        }
        anchor.getRootView().getMeasuredHeight();
        if (anchor.getRootWindowInsets() != null) {
            anchor.getRootWindowInsets().getStableInsetTop();
            anchor.getRootWindowInsets().getStableInsetBottom();
        }
        VRomVersionUtils.isDomesticStyle(context);
        int gravity = this.gravity;
        int maxHeight = this.maxHeight;
        int maxPopupWidth = this.maxPopupWidth;
        int arrowSpacing = this.arrowSpacing;
        // true while the default offsets still apply, false once the popup was shifted to fit
        boolean centered;
        int realWidth;
        // LEFT: the bubble sits right of the anchor, limited by the right free space minus the
        // arrow. If half the content height (capped at maxHeight) fits above the anchor center
        // minus arrowSpacing, it stays centered. Otherwise it is pinned below the area top and the
        // arrow moved up. At density 3, with content 300, anchor top 40 and height 60: arrowLimit
        // is 40, the offset is -(150-70)-30 = -110, and y gains 30-100. The arrow lands on the
        // anchor center at 70.
        if (gravity == 3) {
            realWidth = Math.min(spaceRight2 - getTailWidth(), maxPopupWidth);
            int arrowLimit = (anchorSize[1] / 2 + anchorTop) - dp2Px(context, arrowSpacing);
            limitContentWidth(realWidth);
            if (Math.min(maxHeight, getContentSize().getHeight()) / 2 <= arrowLimit) {
                setOffsetX(0);
                centered = true;
            } else {
                int anchorCenterY = anchorSize[1] / 2 + anchorTop;
                setOffsetX(-(Math.min(maxHeight, getContentSize().getHeight()) / 2 - anchorCenterY) - dp2Px(context, arrowSpacing));
                int anchorBottomOffset = -(anchorTop + anchorSize[1]);
                y = dp2Px(context, arrowSpacing) + anchorBottomOffset + y;
                centered = false;
                int anchorWidth = anchorSize[0];
                // The caller's x is replaced here: the bubble starts at the anchor's right edge
                // (the anchor width), mirrored by adjustOffsetRtl in right-to-left layouts.
                x = adjustOffsetRtl(anchorWidth, anchorWidth);
            }
        } else if (gravity == 5) {
            realWidth = Math.min(spaceLeft - getTailWidth(), maxPopupWidth);
            int arrowLimit = (anchorSize[1] / 2 + anchorTop) - dp2Px(context, arrowSpacing);
            limitContentWidth(realWidth);
            if (Math.min(maxHeight, getContentSize().getHeight()) / 2 <= arrowLimit) {
                setOffsetX(0);
                centered = true;
            } else {
                int anchorCenterY = anchorSize[1] / 2 + anchorTop;
                setOffsetX(-(Math.min(maxHeight, getContentSize().getHeight()) / 2 - anchorCenterY) - dp2Px(context, arrowSpacing));
                int anchorBottomOffset = -(anchorTop + anchorSize[1]);
                y = dp2Px(context, arrowSpacing) + anchorBottomOffset + y;
                int contentWidth = getContentSize().getWidth();
                int rtlAdjust = (getTailWidth() + contentWidth) * -1;
                centered = false;
                x = adjustOffsetRtl(anchorSize[0], rtlAdjust);
            }
        } else if (gravity == 48 || gravity == 80) {
            // maxCenteredWidth is the widest bubble that can be centered on the anchor: twice the
            // smaller side space plus the anchor width, capped by maxPopupWidth. Spaces of 100 and
            // 400 with an 80 px anchor give 280. Wider content slides toward the roomier side
            // while setOffsetX moves the arrow back over the anchor.
            int maxCenteredWidth = Math.min(Math.min(spaceLeft, spaceRight2) * 2 + anchorSize[0], maxPopupWidth);
            realWidth = Math.min(measuredWidth - margin * 2, maxPopupWidth);
            limitContentWidth(realWidth);
            int contentWidth = getContentSize().getWidth();
            int shownWidth = Math.min(contentWidth, realWidth);
            int arrowShift;
            if (contentWidth > maxCenteredWidth) {
                if (spaceRight2 > spaceLeft) {
                    int halfWidth = contentWidth / 2;
                    // When centering would overrun the left side, x becomes margin and the default
                    // offset 0, so the bubble starts margin px right of the anchor's left edge.
                    // The shift -(half + margin - anchorWidth/2) then puts the arrow anchorWidth/2
                    // - margin from the bubble's left, over the anchor center. Otherwise bubble
                    // and arrow move opposite ways by half the surplus.
                    if (halfWidth > spaceLeft) {
                        arrowShift = -(halfWidth + margin - anchorSize[0] / 2);
                        x = margin;
                        centered = false;
                    } else {
                        int extraWidth = realWidth - maxCenteredWidth;
                        arrowShift = -extraWidth / 2;
                        x = extraWidth / 2 + x;
                        centered = true;
                    }
                } else {
                    // With more room on the left, shift is half the surplus. If its size exceeds
                    // the anchor width plus the right space, the bubble moves by the shown width
                    // minus that extent and defaults are dropped; otherwise bubble and arrow move
                    // by shift.
                    int shift = (realWidth - maxCenteredWidth) / 2;
                    int rightExtent = anchorSize[0] + spaceRight2;
                    if (Math.abs(shift) > rightExtent) {
                        arrowShift = shownWidth / 2 - (anchorSize[0] / 2 + spaceRight2);
                        shift = shownWidth - rightExtent;
                        centered = false;
                    } else {
                        arrowShift = shift;
                        centered = true;
                    }
                    x -= shift;
                }
            } else {
                // The content fits centered; only if half of it still passes the left space does x
                // move left by realWidth minus the right space and anchor width. The arrow shift
                // stays 0.
                int halfWidth = contentWidth / 2;
                if (halfWidth > anchorSize[0] / 2 + spaceLeft) {
                    x -= realWidth - (spaceRight2 + anchorSize[0]);
                    centered = false;
                } else {
                    centered = true;
                }
                arrowShift = 0;
            }
            setOffsetX(arrowShift);
        } else if (gravity == 53 || gravity == 85) {
            // Arrow near the right corner: the default puts the arrow arrowOffset from the
            // bubble's right edge over the anchor center, and arrowDistance is the room from the
            // left limit to that point. Wider content moves the bubble right and the arrow left by
            // the overflow. With an 80 px anchor, left space 100 and arrowOffset 84, arrowDistance
            // is 224. Content 400 then gives offset -176 and x +176, and the bubble starts exactly
            // at the left limit.
            int arrowDistance = anchorSize[0] / 2 + spaceLeft + arrowOffset;
            realWidth = Math.min(measuredWidth - margin * 2, maxPopupWidth);
            limitContentWidth(realWidth);
            if (getContentSize().getWidth() > arrowDistance) {
                setOffsetX(arrowDistance - Math.min(realWidth, getContentSize().getWidth()));
                x = Math.min(realWidth, getContentSize().getWidth()) - arrowDistance + x;
            } else {
                setOffsetX(0);
            }
            centered = true;
        } else if (gravity == 51 || gravity == 83) {
            // Arrow near the left corner mirrors the 53/85 case, measuring arrowDistance against
            // the right free space.
            int arrowDistance = anchorSize[0] / 2 + spaceRight2 + arrowOffset;
            realWidth = Math.min(measuredWidth - margin * 2, maxPopupWidth);
            limitContentWidth(realWidth);
            if (getContentSize().getWidth() > arrowDistance) {
                setOffsetX(Math.min(realWidth, getContentSize().getWidth()) - arrowDistance);
                x = arrowDistance - Math.min(realWidth, getContentSize().getWidth()) + x;
            } else {
                setOffsetX(0);
            }
            centered = true;
        } else {
            centered = true;
            realWidth = 0;
        }
        boolean adaptive = this.adaptive;
        // Popup width: overseas builds always take the content width, while adaptive mode or a pad
        // clamps it to realWidth. Side gravities add the arrow depth, because the arrow widens the
        // window sideways. Non-adaptive phone builds keep WRAP_CONTENT.
        if (VReflectionUtils.isOverSeas()) {
            int i2 = this.gravity;
            if (i2 != 5 && i2 != 3) {
                setWidth(getContentSize().getWidth());
            } else {
                setWidth(getContentSize().getWidth() + getTailWidth());
            }
        } else if (adaptive || VDeviceUtils.isPad()) {
            int shownWidth = Math.min(realWidth, getContentSize().getWidth());
            int i3 = this.gravity;
            if (i3 == 5 || i3 == 3) {
                setWidth(shownWidth + getTailWidth());
            } else {
                setWidth(shownWidth);
            }
        }
        // The detach listener moves to this anchor before showing, so the tip closes when this
        // anchor is removed.
        registerDetachListener(anchor);
        int width = anchor.getMeasuredWidth();
        int height = anchor.getMeasuredHeight();
        Size contentSize = getContentSize();
        int defXOff;
        int defYOff;
        // Default offsets for showAsDropDown, which starts from below the anchor. Centered side
        // bubbles go up by half the combined heights. Bubbles with a bottom arrow go up by the
        // anchor height, content height and arrow depth. TOP and BOTTOM center horizontally, and
        // corner gravities put the arrow at arrowOffset over the anchor center. Where centered is
        // false, the offset is 0 because x and y already hold the shift.
        switch (this.gravity) {
            case 3:
                if (centered) {
                    defYOff = -(contentSize.getHeight() + height) / 2;
                    defXOff = width;
                } else {
                    defYOff = 0;
                    defXOff = 0;
                }
                break;
            case 5:
                if (centered) {
                    int contentWidth = contentSize.getWidth();
                    defXOff = (getTailWidth() + contentWidth) * -1;
                    defYOff = -(contentSize.getHeight() + height) / 2;
                } else {
                    defYOff = 0;
                    defXOff = 0;
                }
                break;
            case 48:
                // Centering: content 400 over an 80 px anchor gives -(320)/2 = -160.
                defXOff = centered ? (contentSize.getWidth() - width) * -1 / 2 : 0;
                defYOff = 0;
                break;
            case 51:
                defXOff = centered ? width / 2 - arrowOffset : 0;
                defYOff = 0;
                break;
            case 53:
                defXOff = centered ? (contentSize.getWidth() - width / 2 - arrowOffset) * -1 : 0;
                defYOff = 0;
                break;
            case 80:
                defXOff = centered ? (contentSize.getWidth() - width) * -1 / 2 : 0;
                defYOff = -height - contentSize.getHeight() - getTailWidth();
                break;
            case 83:
                defXOff = centered ? width / 2 - arrowOffset : 0;
                defYOff = -height - contentSize.getHeight() - getTailWidth();
                break;
            case 85:
                defXOff = centered ? (contentSize.getWidth() - width / 2 - arrowOffset) * -1 : 0;
                defYOff = -height - contentSize.getHeight() - getTailWidth();
                break;
            default:
                defYOff = 0;
                defXOff = 0;
                break;
        }
        // Right-to-left on non-overseas builds, centered placements only: non-adaptive phones
        // subtract the anchor width, while adaptive popups or pads add the popup width minus it.
        // adjustOffsetRtl applies the same rule to shifted placements but does not check for pads.
        if (!VReflectionUtils.isOverSeas() && isRtl(context) && centered) {
            if (!adaptive && !VDeviceUtils.isPad()) {
                defXOff -= width;
            } else {
                defXOff += getWidth() - width;
            }
        }
        // Caps the scroll view so the bubble fits the visible display frame. The room below
        // (TOP-arrow gravities) or above (BOTTOM-arrow gravities) the anchor is limited to arrow
        // depth plus spacing plus maxHeight and adjusted by y. The content is then compared with
        // that room.
        TipsViews tipsViews = this.viewHolder;
        if (tipsViews != null && tipsViews.getScrollView() != null) {
            int[] relativeLocation = new int[2];
            int[] anchorScreenLocation = new int[2];
            int[] currentAnchorSize = {anchor.getMeasuredWidth(), anchor.getMeasuredHeight()};
            anchor.getLocationOnScreen(anchorScreenLocation);
            Rect rect = new Rect();
            anchor.getRootView().getWindowVisibleDisplayFrame(rect);
            int[] rootLocation = new int[2];
            anchor.getRootView().getLocationOnScreen(rootLocation);
            relativeLocation[0] = anchorScreenLocation[0] - rootLocation[0];
            int screenTop = anchorScreenLocation[1];
            int relativeTop = relativeLocation[1] = screenTop - rootLocation[1];
            // Adding the root's screen top back makes anchorBottom the anchor's bottom in screen
            // coordinates, the same space as the display frame.
            int anchorBottom = relativeLocation[1] + currentAnchorSize[1] + (screenTop - relativeTop);
            int spaceBottom = dp2Px(context, arrowSpacing) + maxHeight;
            // With the anchor bottom at 1800, frame bottom 2200, arrow 30, spacing 30 and
            // maxHeight 552: min(612, 400) leaves 400 of room at y 0.
            int availableBottomHeight = Math.min(getTailWidth() + spaceBottom, rect.bottom - anchorBottom) - y;
            int spaceTop = dp2Px(context, arrowSpacing) + maxHeight;
            int availableTopHeight = Math.min(getTailWidth() + spaceTop, anchorBottom - currentAnchorSize[1] - rect.top) + y;
            ViewGroup.LayoutParams layoutParams = this.viewHolder.getScrollView().getLayoutParams();
            // Reset to WRAP_CONTENT before measuring so a cap left by an earlier call does not
            // shrink this measurement.
            layoutParams.height = -2;
            this.viewHolder.getScrollView().setLayoutParams(layoutParams);
            int gravity3 = this.gravity;
            if (gravity3 != 3 && gravity3 != 5) {
                if (gravity3 != 48 && gravity3 != 51 && gravity3 != 53) {
                    if (gravity3 == 80 || gravity3 == 83 || gravity3 == 85) {
                        int realOff = dp2Px(context, 26.0f) + getTailWidth();
                        int realOff2 = dp2Px(context, 16.0f) + realOff;
                        // If the content is taller than the room above less 10dp, the scroll view
                        // gets that room minus 42dp and the arrow depth. defYOff is then
                        // recomputed from the new content height, so the shorter bubble still sits
                        // just above the anchor.
                        if (getContentSize().getHeight() > availableTopHeight - dp2Px(context, 10.0f)) {
                            layoutParams.height = availableTopHeight - realOff2;
                            this.viewHolder.getScrollView().setLayoutParams(layoutParams);
                            defYOff = -height - getContentSize().getHeight() - getTailWidth();
                        }
                    }
                } else {
                    int realOff = dp2Px(context, 26.0f) + getTailWidth();
                    int realOff2 = dp2Px(context, 16.0f) + realOff;
                    // Same cap against the room below; defYOff stays as it is, because this bubble
                    // hangs from the anchor's bottom.
                    if (getContentSize().getHeight() > availableBottomHeight - dp2Px(context, 10.0f)) {
                        layoutParams.height = availableBottomHeight - realOff2;
                        this.viewHolder.getScrollView().setLayoutParams(layoutParams);
                    }
                }
            } else {
                // Side bubbles may use the room above plus the room below plus the anchor height.
                // When the content exceeds that less arrowSpacing, the scroll height becomes the
                // smaller of that total minus (2×spacing+32)dp and the arrow, and maxHeight minus
                // two top/bottom margins.
                int realOff = dp2Px(context, arrowSpacing * 2 + 32) + getTailWidth();
                int totalHeight = availableTopHeight + availableBottomHeight + currentAnchorSize[1];
                if (getContentSize().getHeight() > totalHeight - dp2Px(context, arrowSpacing)) {
                    layoutParams.height = Math.min(totalHeight - realOff, maxHeight - VResUtils.getDimensionPixelSize(context, TipsIconUtils.isPadOrDomestic() ? R.dimen.torviria_vtipspopupwindow_margin_top_bottom_rom14_0 : R.dimen.torviria_vtipspopupwindow_margin_top_bottom_vos7_0) * 2);
                    this.viewHolder.getScrollView().setLayoutParams(layoutParams);
                }
            }
        }
        VLogUtils.i("VTipsPopupWindow", "[showPointTo]:defXOff = " + defXOff + ",xoff=" + x + ",defYOff = " + defYOff + ",yoff=" + y);
        // Overseas builds pass Gravity.LEFT (3) as the anchor gravity instead of the default
        // TOP|START, so x is taken from the anchor's left edge in both directions. PopupWindow
        // forwards the 3-argument call to the overridden 4-argument one, so both paths pass its
        // guard.
        if (VReflectionUtils.isOverSeas()) {
            showAsDropDown(anchor, defXOff + x, defYOff + y, 3);
        } else {
            showAsDropDown(anchor, defXOff + x, defYOff + y);
        }
    }

    /**
     * Called once the tip is on screen (after the show animation, or at once without one): the
     * tip text is announced to accessibility services.
     */
    protected void onShown() {
        notifyAccessibility();
    }

    /**
     * Announces the title text only when touch exploration is on. It sends a notification-state
     * event labelled with Toast's class name and the package name, and the title view fills in the
     * event text. Without a title view, it does nothing.
     */
    protected final void notifyAccessibility() {
        TipsViews tipsViews = this.viewHolder;
        if (tipsViews != null && tipsViews.getTitleView() != null) {
            ContextThemeWrapper context = this.themeContext;
            AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (accessibilityManager != null && accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()) {
                AccessibilityEvent eventDispatch = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
                eventDispatch.setClassName(Toast.class.getName());
                eventDispatch.setPackageName(context.getPackageName());
                this.viewHolder.getTitleView().dispatchPopulateAccessibilityEvent(eventDispatch);
                accessibilityManager.sendAccessibilityEvent(eventDispatch);
            }
        }
    }

    /**
     * Re-runs the placement math of showPointToAdaptive, but starts from zero offsets instead of
     * caller values and ends with update(). The popup width, the title limit and the detach
     * listener change even when the tip is not showing. Only the outline, the scroll cap and
     * update are skipped then.
     */
    public final void updatePopupAdaptive(View view) {
        int[] anchorLocation = new int[2];
        int[] screenLocation = new int[2];
        int[] anchorSize = new int[2];
        view.getLocationInWindow(anchorLocation);
        view.getLocationOnScreen(screenLocation);
        anchorSize[0] = view.getMeasuredWidth();
        anchorSize[1] = view.getMeasuredHeight();
        int[] rootOffset = new int[2];
        if (!this.useWindowLocation) {
            anchorLocation[0] = screenLocation[0];
            anchorLocation[1] = screenLocation[1];
        }
        int margin = this.margin;
        int showAsDropDownStartX = (anchorLocation[0] - margin) - rootOffset[0];
        int spaceLeft = Math.max(view.getRootWindowInsets() != null ? showAsDropDownStartX - view.getRootWindowInsets().getStableInsetLeft() : showAsDropDownStartX, 0);
        int spaceRight = ((view.getRootView().getMeasuredWidth() - anchorLocation[0]) - anchorSize[0]) - margin;
        int spaceRight2 = Math.max(view.getRootWindowInsets() != null ? spaceRight - view.getRootWindowInsets().getStableInsetRight() : spaceRight, 0);
        int anchorTop = anchorLocation[1];
        ContextThemeWrapper context = this.themeContext;
        if (view.getRootWindowInsets() != null) {
            int statusBarHeight = view.getRootWindowInsets().getSystemWindowInsetTop();
            int statusBarHeight2 = statusBarHeight;
            if (statusBarHeight2 == 0 && this.checkStatusBar) {
                statusBarHeight2 = VStatusBarUtils.getStatusBarHeight(context);
            }
            anchorTop -= statusBarHeight2;
        }
        int measuredWidth = view.getRootView().getMeasuredWidth();
        if (view.getRootWindowInsets() != null) {
            measuredWidth = (measuredWidth - view.getRootWindowInsets().getStableInsetRight()) - view.getRootWindowInsets().getStableInsetLeft();
        }
        VRomVersionUtils.isDomesticStyle(context);
        dp2Px(context, 10.0f);
        int gravity = this.gravity;
        int arrowSpacing = this.arrowSpacing;
        int maxPopupWidth = this.maxPopupWidth;
        int maxHeight = this.maxHeight;
        // true while the default offsets still apply, false once the popup was shifted to fit
        boolean centered;
        int realWidth;
        int xOff;
        int yOff;
        // Same branches as showPointToAdaptive; the computed shifts go into xOff and yOff instead
        // of being added to caller offsets.
        if (gravity == 3) {
            realWidth = Math.min(spaceRight2 - getTailWidth(), maxPopupWidth);
            int arrowLimit = (anchorSize[1] / 2 + anchorTop) - dp2Px(context, arrowSpacing);
            limitContentWidth(realWidth);
            if (Math.min(maxHeight, getContentSize().getHeight()) / 2 <= arrowLimit) {
                setOffsetX(0);
                xOff = 0;
                yOff = 0;
                centered = true;
            } else {
                int anchorCenterY = anchorSize[1] / 2 + anchorTop;
                setOffsetX(-(Math.min(maxHeight, getContentSize().getHeight()) / 2 - anchorCenterY) - dp2Px(context, arrowSpacing));
                yOff = -(anchorTop + anchorSize[1]) + dp2Px(context, arrowSpacing);
                int anchorWidth = anchorSize[0];
                xOff = adjustOffsetRtl(anchorWidth, anchorWidth);
                centered = false;
            }
        } else if (gravity == 5) {
            realWidth = Math.min(spaceLeft - getTailWidth(), maxPopupWidth);
            int arrowLimit = (anchorSize[1] / 2 + anchorTop) - dp2Px(context, arrowSpacing);
            limitContentWidth(realWidth);
            if (Math.min(maxHeight, getContentSize().getHeight()) / 2 <= arrowLimit) {
                setOffsetX(0);
                xOff = 0;
                yOff = 0;
                centered = true;
            } else {
                int anchorCenterY = anchorSize[1] / 2 + anchorTop;
                setOffsetX(-(Math.min(maxHeight, getContentSize().getHeight()) / 2 - anchorCenterY) - dp2Px(context, arrowSpacing));
                yOff = -(anchorTop + anchorSize[1]) + dp2Px(context, arrowSpacing);
                int contentWidth = getContentSize().getWidth();
                int rtlAdjust = (getTailWidth() + contentWidth) * -1;
                xOff = adjustOffsetRtl(anchorSize[0], rtlAdjust);
                centered = false;
            }
        } else if (gravity == 48 || gravity == 80) {
            int maxCenteredWidth = Math.min(Math.min(spaceLeft, spaceRight2) * 2 + anchorSize[0], maxPopupWidth);
            realWidth = Math.min(measuredWidth - margin * 2, maxPopupWidth);
            limitContentWidth(realWidth);
            int contentWidth = getContentSize().getWidth();
            int shownWidth = Math.min(contentWidth, realWidth);
            int arrowShift;
            if (contentWidth > maxCenteredWidth) {
                if (spaceRight2 > spaceLeft) {
                    int halfWidth = contentWidth / 2;
                    if (halfWidth > spaceLeft) {
                        arrowShift = -(halfWidth + margin - anchorSize[0] / 2);
                        xOff = margin;
                        centered = false;
                    } else {
                        int extraWidth = realWidth - maxCenteredWidth;
                        arrowShift = -extraWidth / 2;
                        xOff = extraWidth / 2;
                        centered = true;
                    }
                } else {
                    int shift = (realWidth - maxCenteredWidth) / 2;
                    int rightExtent = anchorSize[0] + spaceRight2;
                    if (Math.abs(shift) > rightExtent) {
                        arrowShift = shownWidth / 2 - (anchorSize[0] / 2 + spaceRight2);
                        shift = shownWidth - rightExtent;
                        centered = false;
                    } else {
                        arrowShift = shift;
                        centered = true;
                    }
                    xOff = 0 - shift;
                }
            } else {
                int halfWidth = contentWidth / 2;
                if (halfWidth > anchorSize[0] / 2 + spaceLeft) {
                    xOff = 0 - (realWidth - (spaceRight2 + anchorSize[0]));
                    centered = false;
                } else {
                    xOff = 0;
                    centered = true;
                }
                arrowShift = 0;
            }
            setOffsetX(arrowShift);
            yOff = 0;
        } else if (gravity == 53 || gravity == 85) {
            int arrowDistance = anchorSize[0] / 2 + spaceLeft + arrowOffset;
            realWidth = Math.min(measuredWidth - margin * 2, maxPopupWidth);
            limitContentWidth(realWidth);
            if (getContentSize().getWidth() > arrowDistance) {
                setOffsetX(arrowDistance - Math.min(realWidth, getContentSize().getWidth()));
                xOff = Math.min(realWidth, getContentSize().getWidth()) - arrowDistance;
            } else {
                setOffsetX(0);
                xOff = 0;
            }
            yOff = 0;
            centered = true;
        } else if (gravity == 51 || gravity == 83) {
            int arrowDistance = anchorSize[0] / 2 + spaceRight2 + arrowOffset;
            realWidth = Math.min(measuredWidth - margin * 2, maxPopupWidth);
            limitContentWidth(realWidth);
            if (getContentSize().getWidth() > arrowDistance) {
                setOffsetX(Math.min(realWidth, getContentSize().getWidth()) - arrowDistance);
                xOff = arrowDistance - Math.min(realWidth, getContentSize().getWidth());
            } else {
                setOffsetX(0);
                xOff = 0;
            }
            yOff = 0;
            centered = true;
        } else {
            xOff = 0;
            realWidth = 0;
            yOff = 0;
            centered = true;
        }
        TipsViews tipsViews = this.viewHolder;
        if (tipsViews != null && tipsViews.getTitleView() != null) {
            this.viewHolder.getTitleView().setMaxWidth(Math.min(this.maxWidthLimit, realWidth - this.viewHolder.getLayoutMode()));
        }
        boolean adaptive = this.adaptive;
        if (VReflectionUtils.isOverSeas()) {
            int i2 = this.gravity;
            if (i2 != 5 && i2 != 3) {
                setWidth(getContentSize().getWidth());
            } else {
                setWidth(getContentSize().getWidth() + getTailWidth());
            }
        } else if (adaptive || VDeviceUtils.isPad()) {
            int shownWidth = Math.min(realWidth, getContentSize().getWidth());
            int i3 = this.gravity;
            if (i3 == 5 || i3 == 3) {
                setWidth(shownWidth + getTailWidth());
            } else {
                setWidth(shownWidth);
            }
        }
        registerDetachListener(view);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        Size contentSize = getContentSize();
        int defXOff;
        int defYOff;
        switch (this.gravity) {
            case 3:
                if (centered) {
                    defYOff = -(contentSize.getHeight() + height) / 2;
                    defXOff = width;
                } else {
                    defYOff = 0;
                    defXOff = 0;
                }
                break;
            case 5:
                if (centered) {
                    int contentWidth = contentSize.getWidth();
                    defXOff = (getTailWidth() + contentWidth) * -1;
                    defYOff = -(contentSize.getHeight() + height) / 2;
                } else {
                    defYOff = 0;
                    defXOff = 0;
                }
                break;
            case 48:
                defXOff = centered ? (contentSize.getWidth() - width) * -1 / 2 : 0;
                defYOff = 0;
                break;
            case 51:
                // Corner gravities apply the arrow-alignment offset here without checking
                // centered; their branches above always set centered to true.
                defXOff = width / 2 - arrowOffset;
                defYOff = 0;
                break;
            case 53:
                defXOff = (contentSize.getWidth() - width / 2 - arrowOffset) * -1;
                defYOff = 0;
                break;
            case 80:
                defXOff = centered ? (contentSize.getWidth() - width) * -1 / 2 : 0;
                defYOff = -height - contentSize.getHeight() - getTailWidth();
                break;
            case 83:
                defXOff = width / 2 - arrowOffset;
                defYOff = -height - contentSize.getHeight() - getTailWidth();
                break;
            case 85:
                defXOff = (contentSize.getWidth() - width / 2 - arrowOffset) * -1;
                defYOff = -height - contentSize.getHeight() - getTailWidth();
                break;
            default:
                defYOff = 0;
                defXOff = 0;
                break;
        }
        if (!VReflectionUtils.isOverSeas() && isRtl(context) && centered) {
            if (!adaptive && !VDeviceUtils.isPad()) {
                defXOff -= width;
            } else {
                defXOff += getWidth() - width;
            }
        }
        // A tip that is not showing stops here, after its width and detach listener were updated.
        if (!isShowing()) {
            return;
        }
        // Reinstalls the clipping outline and, in tipsMode 1, the light-source listener for the
        // current gravity and radius settings.
        applyOutlineClip(this.contentView);
        TipsViews persistentData = this.viewHolder;
        if (persistentData != null && persistentData.getScrollView() != null) {
            anchorSize[0] = view.getMeasuredWidth();
            anchorSize[1] = view.getMeasuredHeight();
            view.getLocationOnScreen(anchorLocation);
            Rect rect = new Rect();
            view.getRootView().getWindowVisibleDisplayFrame(rect);
            int[] relativeLocation = new int[2];
            int[] rootLocation = new int[2];
            view.getRootView().getLocationOnScreen(rootLocation);
            relativeLocation[0] = anchorLocation[0] - rootLocation[0];
            int screenTop = anchorLocation[1];
            int relativeTop = relativeLocation[1] = screenTop - rootLocation[1];
            int anchorBottom = relativeLocation[1] + anchorSize[1] + (screenTop - relativeTop);
            // Spacing here is a fixed 10dp instead of arrowSpacing, and the side case below uses
            // fixed 52dp and 20dp margins.
            int spaceBottom = dp2Px(context, 10.0f) + maxHeight;
            int availableBottomHeight = Math.min(getTailWidth() + spaceBottom, rect.bottom - anchorBottom) - yOff;
            int spaceTop = dp2Px(context, 10.0f) + maxHeight;
            int availableTopHeight = Math.min(getTailWidth() + spaceTop, anchorBottom - anchorSize[1] - rect.top) + yOff;
            ViewGroup.LayoutParams layoutParams = this.viewHolder.getScrollView().getLayoutParams();
            layoutParams.height = -2;
            this.viewHolder.getScrollView().setLayoutParams(layoutParams);
            int gravity3 = this.gravity;
            if (gravity3 != 3 && gravity3 != 5) {
                if (gravity3 != 48 && gravity3 != 51 && gravity3 != 53) {
                    if (gravity3 == 80 || gravity3 == 83 || gravity3 == 85) {
                        int realOff = dp2Px(context, 26.0f) + getTailWidth();
                        int realOff2 = dp2Px(context, 16.0f) + realOff;
                        if (getContentSize().getHeight() > availableTopHeight - dp2Px(context, 10.0f)) {
                            layoutParams.height = availableTopHeight - realOff2;
                            this.viewHolder.getScrollView().setLayoutParams(layoutParams);
                            defYOff = -height - getContentSize().getHeight() - getTailWidth();
                        }
                    }
                } else {
                    int realOff = dp2Px(context, 26.0f) + getTailWidth();
                    int realOff2 = dp2Px(context, 16.0f) + realOff;
                    if (getContentSize().getHeight() > availableBottomHeight - dp2Px(context, 10.0f)) {
                        layoutParams.height = availableBottomHeight - realOff2;
                        this.viewHolder.getScrollView().setLayoutParams(layoutParams);
                    }
                }
            } else {
                int realOff = dp2Px(context, 52.0f) + getTailWidth();
                int totalHeight = availableTopHeight + availableBottomHeight + anchorSize[1];
                if (getContentSize().getHeight() > totalHeight - dp2Px(context, 20.0f)) {
                    layoutParams.height = Math.min(totalHeight - realOff, maxHeight - VResUtils.getDimensionPixelSize(context, TipsIconUtils.isPadOrDomestic() ? R.dimen.torviria_vtipspopupwindow_margin_top_bottom_rom14_0 : R.dimen.torviria_vtipspopupwindow_margin_top_bottom_vos7_0) * 2);
                    this.viewHolder.getScrollView().setLayoutParams(layoutParams);
                }
            }
        }
        VLogUtils.i("VTipsPopupWindow", "[updatePopupAdaptive]:defXOff = " + defXOff + ",xoff=" + xOff + ",defYOff = " + defYOff + ",yoff=" + yOff);
        // Moves the showing window to the combined offsets relative to view.
        update(view, defXOff + xOff, defYOff + yOff, -2, -2);
    }

    /**
     * Animated close: a 300 ms shrink and fade around the point from layout.getArrowPoint(). It is skipped
     * when not showing, already dismissing or without a layout.
     */
    @Override
    public final void dismiss() {
        if (isShowing()) {
            if (this.dismissing || this.layout == null) {
                return;
            }
            this.dismissing = true;
            // Removes a queued auto-dismiss message so it cannot start a second close while this
            // one runs.
            this.dismissHandler.removeMessages(0);
            // An animator duration scale of "0" means animations are off, so the window closes at
            // once through superDismiss.
            if (TextUtils.equals("0", Settings.Global.getString(this.themeContext.getContentResolver(), "animator_duration_scale"))) {
                superDismiss();
                return;
            }
            if (this.contentView != null) {
                // The pivot is set to the arrow point, so the scale shrinks the bubble toward its
                // arrow.
                PointF pt = this.layout.getArrowPoint();
                this.contentView.setPivotX(pt.x);
                this.contentView.setPivotY(pt.y);
                ValueAnimator animation = ValueAnimator.ofFloat(1.0f, 0.0f);
                animation.setDuration(300L);
                animation.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f));
                animation.setRepeatCount(0);
                animation.addUpdateListener(new ScaleFadeUpdateListener(this));
                animation.addListener(new HideAnimationListener(this));
                // pendingShow is cleared as the hide begins; a show call during the animation is
                // still refused by the dismissing flag.
                this.pendingShow = false;
                animation.start();
            }
        }
    }

    /**
     * Replaces the content with one wrap-sized child, then styles the window by tipsMode. Mode 0
     * is transparent with no elevation and hidden from accessibility together with its descendants
     * (value 4). Mode 1 gets a solid background on API 34 and up or a ClearDrawable with a shadow
     * colour below, plus elevation. Any other mode changes no background. viewHolder and tipsMode
     * must be set before the call, since both go to the container here.
     */
    public final void setContent(View content) {
        this.contentParent.removeAllViews();
        this.contentParent.addView(content, -2, -2);
        int i = this.cornerLevel;
        this.container.setMaxFilletLevel(i);
        this.container.setStyle(this.tipsMode);
        this.container.setViewHolder(this.viewHolder);
        int i2 = this.tipsMode;
        if (i2 == 0) {
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setElevation(0.0f);
            if (this.tipsMode == 0) {
                this.container.setImportantForAccessibility(4);
            }
        } else if (i2 == 1) {
            boolean hasTextMode = false;
            if (Build.VERSION.SDK_INT >= 34) {
                hasTextMode = true;
            }
            ContextThemeWrapper context = this.themeContext;
            if (hasTextMode) {
                setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_background_color_rom14_0)));
            } else {
                setBackgroundDrawable(new ClearDrawable(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_shadow_color_rom_14_0)));
            }
            setElevation(VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtipspopupwindow_elevation_rom14_0));
            if (VRomVersionUtils.isDomesticStyle(context) && this.tipsMode == 0) {
                this.container.setImportantForAccessibility(4);
            }
        }
        this.container.setSystemColorEnabled(this.touchEnabled);
        this.container.updateFillet(this.allowFillet);
    }

    /**
     * On API 34 and up, clips the content to a rounded rectangle joined with the arrow; below 34
     * it does nothing. The radius is fixedRadius when set. Otherwise it is 12dp, or, with fillets
     * allowed on newer ROMs, a VThemeIconUtils value on domestic style 15 or a level from the
     * table below.
     */
    protected final void applyOutlineClip(View contentView) {
        if (this.contentView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 34) {
            if (this.tipsMode == 1) {
                // tipsMode 1 also gets the light-source shadow, applied again on every layout of
                // the view passed in.
                contentView.addOnLayoutChangeListener(this.lightSourceListener);
            }
            ContextThemeWrapper context = this.themeContext;
            int radius = dp2Px(context, 12.0f);
            if (this.fixedRadius != -1) {
                radius = this.fixedRadius;
            } else if (this.allowFillet && (VRomVersionUtils.isGreaterThanVos6_0(context) || VRomVersionUtils.getMergedRomVersion(context) >= 14.0f)) {
                if (VRomVersionUtils.isDomesticStyle15(context)) {
                    radius = VThemeIconUtils.getFilletByStyle(context, 100, this.allowFillet, this.cornerLevel);
                } else {
                    int i2 = VThemeIconUtils.getSystemFilletLevel();
                    int i3 = this.cornerLevel;
                    // The lower of the system and requested levels wins: system 3 with the default
                    // cornerLevel 2 gives level 2, 17dp; levels 0 and 3 give 4 and 24dp, and any
                    // other level gives 12dp.
                    int filletIndex = Math.min(i2, i3);
                    switch (filletIndex) {
                        case 0:
                            radius = dp2Px(context, 4.0f);
                            break;
                        case 2:
                            radius = dp2Px(context, 17.0f);
                            break;
                        case 3:
                            radius = dp2Px(context, 24.0f);
                            break;
                        default:
                            radius = dp2Px(context, 12.0f);
                            break;
                    }
                }
            }
            final int cornerRadius = radius;
            this.contentView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The arrow tip is placed on the arrowed edge from the view's size each time
                    // the outline is requested, then moved along that edge by offsetX. Width 600
                    // with TOP gravity and offsetX -100 gives x 200. Unlisted gravities leave the
                    // point at 0,0.
                    PointF arrowPoint = new PointF(0.0f, 0.0f);
                    int currentWidth = view.getWidth();
                    int currentHeight = view.getHeight();
                    int i4 = gravity;
                    switch (i4) {
                        case 3:
                            arrowPoint.x = 0.0f;
                            arrowPoint.y = currentHeight / 2.0f;
                            break;
                        case 5:
                            arrowPoint.x = currentWidth;
                            arrowPoint.y = currentHeight / 2.0f;
                            break;
                        case 48:
                            arrowPoint.x = currentWidth / 2.0f;
                            arrowPoint.y = 0.0f;
                            break;
                        case 51:
                            arrowPoint.x = arrowOffset;
                            arrowPoint.y = 0.0f;
                            break;
                        case 53:
                            arrowPoint.x = currentWidth - arrowOffset;
                            arrowPoint.y = 0.0f;
                            break;
                        case 80:
                            arrowPoint.x = currentWidth / 2.0f;
                            arrowPoint.y = currentHeight;
                            break;
                        case 83:
                            arrowPoint.x = arrowOffset;
                            arrowPoint.y = currentHeight;
                            break;
                        case 85:
                            arrowPoint.x = currentWidth - arrowOffset;
                            arrowPoint.y = currentHeight;
                            break;
                        default:
                            break;
                    }
                    if (i4 == Gravity.LEFT || i4 == Gravity.RIGHT) {
                        arrowPoint.y += offsetX;
                    } else if (i4 == Gravity.TOP || i4 == 51 || i4 == 53 || i4 == Gravity.BOTTOM || i4 == 83 || i4 == 85) {
                        arrowPoint.x += offsetX;
                    }
                    // The rectangle leaves a strip as deep as the arrow on the arrowed side; the
                    // arrow path drawn in that strip is closed and unioned with the rectangle into
                    // one outline shape.
                    Path roundRectPath = new Path();
                    Path trianglePath = new Path();
                    int i5 = gravity;
                    if (i5 != 3) {
                        if (i5 != 5) {
                            switch (i5) {
                                case 51:
                                case 48:
                                case 53:
                                    RectF rectF = new RectF(0.0f, getTailWidth(), view.getWidth(), view.getHeight());
                                    float cornerValue2 = cornerRadius;
                                    roundRectPath.addRoundRect(rectF, cornerValue2, cornerValue2, Path.Direction.CW);
                                    drawArrow(TipsPopupWindow.this, trianglePath, arrowPoint, view);
                                    break;
                                case 80:
                                case 83:
                                case 85:
                                    RectF rectF2 = new RectF(0.0f, 0.0f, view.getWidth(), view.getHeight() - getTailWidth());
                                    float cornerValue3 = cornerRadius;
                                    roundRectPath.addRoundRect(rectF2, cornerValue3, cornerValue3, Path.Direction.CW);
                                    drawArrow(TipsPopupWindow.this, trianglePath, arrowPoint, view);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            RectF rectF3 = new RectF(0.0f, 0.0f, view.getWidth() - getTailWidth(), view.getHeight());
                            float cornerValue4 = cornerRadius;
                            roundRectPath.addRoundRect(rectF3, cornerValue4, cornerValue4, Path.Direction.CW);
                            drawArrow(TipsPopupWindow.this, trianglePath, arrowPoint, view);
                        }
                    } else {
                        RectF rectF4 = new RectF(getTailWidth(), 0.0f, view.getWidth(), view.getHeight());
                        float cornerValue5 = cornerRadius;
                        roundRectPath.addRoundRect(rectF4, cornerValue5, cornerValue5, Path.Direction.CW);
                        drawArrow(TipsPopupWindow.this, trianglePath, arrowPoint, view);
                    }
                    trianglePath.close();
                    roundRectPath.op(trianglePath, Path.Op.UNION);
                    // Outline.setPath needs API 30, which is always met inside the API 34 branch.
                    if (Build.VERSION.SDK_INT >= 30) {
                        outline.setPath(roundRectPath);
                    }
                }
            });
            // Clipping to the outline trims the content and its background to the bubble shape.
            this.contentView.setClipToOutline(true);
        }
    }

    /**
     * Closes with no animation and clears pendingShow; detachListener uses this when the anchor
     * leaves the window.
     */
    public final void dismissDirect() {
        this.pendingShow = false;
        superDismiss();
    }

    /**
     * Arrow depth in pixels, how far the arrow sticks out from the rectangle; 0 without a layout.
     */
    public final int getTailWidth() {
        VTipsLayout tipsLayout = this.layout;
        if (tipsLayout != null) {
            return tipsLayout.getArrowWidth();
        }
        return 0;
    }

    /**
     * Arrow base width in pixels; 0 without a layout.
     */
    public final int getTailHeight() {
        VTipsLayout tipsLayout = this.layout;
        if (tipsLayout != null) {
            return tipsLayout.getArrowHeight();
        }
        return 0;
    }

    /**
     * Measures the content through the layout on each call, so the result follows the latest width
     * limit and scroll cap; returns null without a layout.
     */
    public final Size getContentSize() {
        VTipsLayout tipsLayout = this.layout;
        if (tipsLayout != null) {
            Size measureTipsContent = tipsLayout.measureTipsContent();
            int height = measureTipsContent.getHeight();
            int width = measureTipsContent.getWidth();
            return new Size(width, height);
        }
        return null;
    }

    /**
     * Stores gravity and passes it to the layout, turning relative START/END forms into absolute
     * LEFT/RIGHT ones and swapping sides in right-to-left layouts. TOP|START (8388659) becomes 51
     * in LTR and 53 in RTL. Plain LEFT, RIGHT and BOTTOM|RIGHT (85) are also swapped in RTL, while
     * any other value, such as 51, 53 or 83, is stored as given.
     */
    public final void setGravityCompat(int gravity) {
        ContextThemeWrapper context = this.themeContext;
        VTipsLayout tipsLayout = this.layout;
        switch (gravity) {
            case Gravity.LEFT:
            case Gravity.START:
                if (isRtlCompat(context)) {
                    this.gravity = Gravity.RIGHT;
                    tipsLayout.setGravity(Gravity.RIGHT);
                    break;
                }
                this.gravity = Gravity.LEFT;
                tipsLayout.setGravity(Gravity.LEFT);
                break;
            case Gravity.RIGHT:
            case Gravity.END:
                if (isRtlCompat(context)) {
                    this.gravity = Gravity.LEFT;
                    tipsLayout.setGravity(Gravity.LEFT);
                    break;
                }
                this.gravity = Gravity.RIGHT;
                tipsLayout.setGravity(Gravity.RIGHT);
                break;
            case 85:
            case 8388693:
                if (isRtlCompat(context)) {
                    this.gravity = 83;
                    tipsLayout.setGravity(83);
                    break;
                }
                this.gravity = 85;
                tipsLayout.setGravity(85);
                break;
            case 8388659:
                if (isRtlCompat(context)) {
                    this.gravity = 53;
                    tipsLayout.setGravity(53);
                    break;
                }
                this.gravity = 51;
                tipsLayout.setGravity(51);
                break;
            case 8388661:
                if (isRtlCompat(context)) {
                    this.gravity = 51;
                    tipsLayout.setGravity(51);
                    break;
                }
                this.gravity = 53;
                tipsLayout.setGravity(53);
                break;
            case 8388691:
                if (isRtlCompat(context)) {
                    this.gravity = 85;
                    tipsLayout.setGravity(85);
                    break;
                }
                this.gravity = 83;
                tipsLayout.setGravity(83);
                break;
            default:
                this.gravity = gravity;
                if (tipsLayout != null) {
                    tipsLayout.setGravity(gravity);
                }
                break;
        }
    }

    /**
     * Moves the arrow along its edge: the value is stored for the outline provider and passed to
     * the layout as its arrow offset. Negative values move the arrow up or left, as the placement
     * math does when the bubble is pushed away from the anchor center.
     */
    public final void setOffsetX(int i) {
        this.offsetX = i;
        VTipsLayout tipsLayout = this.layout;
        if (tipsLayout != null) {
            tipsLayout.setArrowTopOffset(i);
        }
    }

    /**
     * Colours both the arrow layout, when present, and the container with the same value.
     */
    public final void setPopupBackground(int color) {
        VTipsLayout tipsLayout = this.layout;
        if (tipsLayout != null) {
            tipsLayout.setBackgroundColor(color);
        }
        this.container.setBackgroundColor(color);
    }

    /**
     * If a close button already exists, it gets the listener at once. Otherwise the listener is
     * kept for the next showText or showTextWithColor, which installs it instead of the default
     * closing listener.
     */
    public final void setClickListener(ForumMultiClickListener3 clickListener) {
        TipsViews tipsViews = this.viewHolder;
        if (tipsViews != null && tipsViews.getCloseButton() != null) {
            this.viewHolder.getCloseButton().setOnClickListener(clickListener);
        } else {
            this.clickListener = clickListener;
        }
    }

    /**
     * Refuses to show while already showing, pending, dismissing or without a layout. A new
     * WindowAttachListener is attached to the container's view tree before the window is added, so
     * the attach is seen. pendingShow blocks repeat calls in the meantime.
     */
    @Override
    public final void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        if (isShowing() || this.pendingShow || this.dismissing || this.layout == null) {
            return;
        }
        VRomVersionUtils.isDomesticStyle(this.themeContext);
        this.pendingShow = true;
        this.windowAttachListener = new WindowAttachListener(this);
        this.container.getViewTreeObserver().addOnWindowAttachListener(this.windowAttachListener);
        super.showAsDropDown(anchor, xOff, yOff, gravity);
    }

    /**
     * Same guard and attach listener as showAsDropDown, for placing by parent, gravity and
     * coordinates.
     */
    @Override
    public final void showAtLocation(View parent, int gravity, int x, int y) {
        if (isShowing() || this.pendingShow || this.dismissing || this.layout == null) {
            return;
        }
        VRomVersionUtils.isDomesticStyle(this.themeContext);
        this.pendingShow = true;
        this.windowAttachListener = new WindowAttachListener(this);
        this.container.getViewTreeObserver().addOnWindowAttachListener(this.windowAttachListener);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Sets the outline radius to a fixed 24, which applyOutlineClip uses as pixels with no dp
     * conversion, and switches the container to its fixed fillet radius.
     */
    public final void resetRadius() {
        this.fixedRadius = 24;
        VTipsContainer tipsContainer = this.container;
        if (tipsContainer != null) {
            tipsContainer.setFixedFilletRadius();
        }
    }

    /**
     * Turns off the container's system colour use. setContent applies touchEnabled again on each
     * content change, so the setting lasts.
     */
    public final void disableTouch() {
        this.touchEnabled = false;
        this.container.setSystemColorEnabled(false);
    }

    /**
     * Turns off fillet corners now; allowFillet also keeps them off in later setContent calls and
     * outline radius choices.
     */
    @Deprecated
    public final void disableFillet() {
        this.allowFillet = false;
        this.container.updateFillet(false);
    }

    /**
     * Builds the text tip in tipsMode 0 with the given text colour: transparent window, not
     * focusable, no close-button height override. It reserves 64dp beside the text on non-domestic
     * styles, where showText reserves 28dp. The listener choice matches showText, but uses
     * DismissClickListener, which also needs this object to be a NoticeActivityDialog.
     */
    public final void showTextWithColor(int color, String text) {
        int layoutModeDp;
        this.tipsMode = 0;
        ContextThemeWrapper context = this.themeContext;
        LayoutInflater inflate = LayoutInflater.from(context);
        View view = inflate.inflate(context.getResources().getLayout(R.layout.torviria_tipspopupwindow_text_rom14_0), null, false);
        view.findViewById(R.id.content_root_layout);
        view.findViewById(R.id.tips_layout);
        TextView textView = view.findViewById(R.id.tips_text);
        ScrollView scrollView = view.findViewById(R.id.scroll_view);
        // Runs before viewHolder is replaced below, so setupScrollView sees the holder from
        // earlier content, or null on first use, which posts FastScrollDelayedTask.
        setupScrollView(scrollView);
        int i2 = this.maxWidth;
        if (i2 != -1) {
            this.maxWidthLimit = i2;
            textView.setMaxWidth(i2);
        }
        if (VReflectionUtils.isOverSeas()) {
            VTextWeightUtils.setTextWeightCustom(textView, 500);
        } else {
            VTextWeightUtils.setTextWeight60(textView);
        }
        ImageButton tipsImg = view.findViewById(R.id.tips_img);
        TipsIconUtils.applyExitIcon(this.tipsMode, context, tipsImg);
        ForumMultiClickListener3 listener = this.clickListener;
        if (listener != null) {
            tipsImg.setOnClickListener(listener);
        } else {
            tipsImg.setOnClickListener(new DismissClickListener((NoticeActivityDialog) this));
        }
        this.viewHolder = new TipsViews();
        this.viewHolder.setTitleView(textView);
        this.viewHolder.setCloseButton(tipsImg);
        this.viewHolder.setScrollView(scrollView);
        if (VRomVersionUtils.isDomesticStyle(context)) {
            layoutModeDp = TipsIconUtils.isPadOrDomestic() ? 67 : 72;
        } else {
            layoutModeDp = 64;
        }
        this.viewHolder.setLayoutMode(dp2Px(context, layoutModeDp));
        this.viewHolder.setLayoutMode(dp2Px(context, layoutModeDp));
        if (textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(text);
            textView.setTextColor(color);
        }
        VViewUtils.setClickAnimByTouchListener(tipsImg);
        if (this.viewHolder != null) {
            this.viewHolder.getTitleView().addOnLayoutChangeListener(new LayoutChangeListener(this));
        }
        setFocusable(false);
        setContent(view);
    }

    /**
     * Passes an arrow margin to the layout; nothing happens without a layout.
     */
    public final void setArrowPosition(int arrowPosition) {
        VTipsLayout tipsLayout = this.layout;
        if (tipsLayout != null) {
            tipsLayout.setArrowMargin(arrowPosition);
        }
    }

    /**
     * Sets tipsMode to 0; setContent and applyOutlineClip read the new mode on their next run.
     */
    public final void resetMode() {
        this.tipsMode = 0;
    }

    /**
     * The hide animation has run: the window closes.
     */
    final void onHideEnd() {
        superDismiss();
    }

    /**
     * A cancelled hide still closes the window, so it is never left open with its layout hidden.
     */
    final void onHideCancel() {
        superDismiss();
    }

    /**
     * Shared end of dismissDirect, the hide callbacks and the dismiss path with animations off.
     * The detach listener comes off its anchor first, so a later detach cannot close a reused
     * popup, and then the window is dismissed.
     */
    private void superDismiss() {
        if (this.detachAnchor != null) {
            this.detachAnchor.removeOnAttachStateChangeListener(this.detachListener);
            this.detachAnchor = null;
        }
        super.dismiss();
    }

    /**
     * Keeps the listener on one anchor at a time: it is removed from any previous anchor before
     * being added to the new one, and detachAnchor records where it now sits.
     */
    private void registerDetachListener(View anchor) {
        if (this.detachAnchor != null) {
            this.detachAnchor.removeOnAttachStateChangeListener(this.detachListener);
        }
        this.detachAnchor = anchor;
        anchor.addOnAttachStateChangeListener(this.detachListener);
    }
}
