/*
 * Switches between the soft keyboard and custom panels, such as a TabHost, shown in one
 * RelativeLayout container below an input EditText. bindPanel registers each detached panel
 * against a trigger button in panelMap. showPanelView2 hides the keyboard, attaches the panel if
 * needed and makes it the container's only visible child; when the keyboard is down, it animates
 * the height from the previous panel's. scheduleAnimationHide collapses a panel to zero and hides
 * the container. Both paths end by passing the PanelListener the view that now takes input: the
 * shown panel or the EditText. One keyboardAnimator is shared, and starting either animation
 * cancels a running one.
 */
package com.vivo.space.service.customservice;

import com.vivo.space.service.R;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import app.device.SystemInfoUtils;
import app.screen.ScreenSizeUtil;

import java.util.HashMap;
import java.util.Map;

public class KeyBoardPanelController implements View.OnClickListener {
    private static final String TAG = "ServiceKeyBoardController";
    protected Activity activity;
    protected Handler handler;
    /**
     * Stores the last clamped keyboard height under com.vivo.space.spkey.SOFT_INPUT_HEIGHT.
     */
    private SettingPreferences spHelper;
    private RelativeLayout panelContainer;
    /**
     * Maps trigger button to panel; binding a second panel to the same button replaces the first
     * entry.
     */
    protected HashMap<View, View> panelMap;
    private PanelListener panelListener;
    /**
     * The one height animation in flight; show and hide each cancel a running one before starting
     * their own, so two never write a panel's height at once.
     */
    private ValueAnimator keyboardAnimator;
    protected InputMethodManager inputMethodManager;
    /**
     * Null when the constructor's edit argument is not an EditText; this is the view listeners
     * receive when a panel hides.
     */
    protected EditText inputEditText;

    /**
     * PanelListener
     *
     * @interface
     */
    public interface PanelListener {
        /**
         * onPanelChange
         *
         * @param panelView view
         */
        public void onPanelChanged(View panelView);
    }

    /**
     * getPanelListener
     *
     * @param controller controller
     * @return listener
     */
    static PanelListener getPanelListener(CtsKeyBoardController controller) {
        // Static accessor that lets other classes in the package read the private listener field.
        return ((KeyBoardPanelController) controller).panelListener;
    }

    /**
     * hidePanel
     *
     * @param controller   controller
     * @param view         view
     * @param oriHeight    oriHeight
     * @param userResult   userResult
     */
    static void hidePanel(KeyBoardPanelController controller, View view, int oriHeight, boolean userResult) {
        // Restores the panel's height to oriHeight before hiding it, so a panel animated down to 0
        // opens at its full height the next time.
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = oriHeight;

            view.setLayoutParams(params);
            view.setVisibility(View.GONE);
        }

        // The container is hidden even when view is null.
        controller.panelContainer.setVisibility(View.GONE);

        // The EditText is reported only when userResult is true, like scheduleAnimationHide's
        // userPanelChangeListener flag.
        if (controller.panelListener != null && userResult) {
            controller.panelListener.onPanelChanged(controller.inputEditText);
        }
    }

    /**
     * KeyBoardPanelController
     *
     * @param activity         activity
     * @param edit             EditText
     * @param panelsContaienr  panelsContaienr
     */
    public KeyBoardPanelController(Activity activity, Object edit, RelativeLayout panelsContaienr) {
        // Handler() binds to the calling thread's Looper, so the controller must be built on a
        // thread that has one, normally the main thread.
        handler = new Handler();
        panelMap = new HashMap<View, View>();

        if (edit != null && edit instanceof EditText) {
            inputEditText = (EditText) edit;
        }

        panelContainer = panelsContaienr;

        this.activity = activity;

        spHelper = SettingPreferences.getInstance();

        // Both modes keep the keyboard hidden on entry. In a free-form window the layout is not
        // resized for the keyboard (ADJUST_NOTHING); otherwise the window resizes (ADJUST_RESIZE).
        int mode = SystemInfoUtils.isInFreeFormByTaskInfo(activity) ? WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING : WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

        activity.getWindow().setSoftInputMode(mode);

        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * bindPanel
     *
     * @param panel  View
     * @param btn    View
     * @param isAdjustHeight  isAdjustHeight
     */
    public final void bindPanel(ViewGroup panel, View btn, boolean isAdjustHeight) {
        // A panel that already has a parent is rejected, because showPanelView2 adds the panel to
        // the container itself and a view can have only one parent.
        if (panel.getParent() != null) {
            LogUtils.e(TAG, "bindPanel panel " + panel + ",has parent");

            return;
        }

        // The tag carries isAdjustHeight as a Boolean; showPanelView2 unboxes it to decide whether
        // to size the panel to the keyboard height.
        panel.setTag(isAdjustHeight);
        panel.setVisibility(View.GONE);

        panelMap.put(btn, panel);
        btn.setOnClickListener(this);
    }
    /**
     * getVisiblePanel
     *
     * @return View
     */
    protected final View getVisiblePanel() {
        View view = null;

        // Returns the first bound panel that is VISIBLE while the container is not GONE, else
        // null; HashMap order is unspecified, so if several are visible any one may come back.
        if (!panelMap.isEmpty() && panelContainer.getVisibility() != View.GONE) {
            for (Map.Entry<View, View> et : panelMap.entrySet()) {
                view = et.getValue();

                if (view != null && view.getVisibility() == View.VISIBLE) {
                    return view;
                } else {
                    view = null;
                }
            }
        }

        return view;
    }


    /**
     * getSoftInputHeight.
     *
     * @return int
     */
    public final int getSoftInputHeight2() {
        // Reads the stored keyboard height, defaulting to space_service_key_board_default_height,
        // clamps it into [dp230, dp360] and writes it back, so the stored value is in range after
        // each call. At density 3 the range is 690–1080px: a stored 1200 becomes 1080 and a stored
        // 500 becomes 690.
        Resources res = activity.getResources();

        int defaultHeight = res.getDimensionPixelOffset(R.dimen.space_service_key_board_default_height);

        int minHeight = res.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp230);
        int maxHeight = res.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp360);

        int height = spHelper.getInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", defaultHeight);

        LogUtils.d(TAG, "getSoftInputHeight() height=" + height);

        if (height < minHeight) {
            height = minHeight;
        } else if (height > maxHeight) {
            height = maxHeight;
        } else {
            //do nothing
        }

        // The write happens on every call, even when nothing changed; showPanelView2 can call this
        // twice per show.
        spHelper.putInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", height);

        LogUtils.d(TAG, "getSoftInputHeight() final height=" + height);

        return height;
    }


    /**
     * isKeyboardShowing
     *
     * @return result
     */
    private boolean isKeyboardShowing() {
        // Treats any gap between the screen height and the bottom of the visible window frame as
        // the keyboard. For example, screen 2400 and frame bottom 1600 give 800, so the result is
        // true; any nonzero gap counts, whatever its cause.
        Rect rect = new Rect();

        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        int screenHeight = ScreenSizeUtil.getCurrentScreenHeight(activity);

        int visibleHeight = screenHeight - rect.bottom;

        return visibleHeight != 0;
    }

    /**
     * scheduleAnimationHide.
     */
    protected final void scheduleAnimationHide(View view, boolean userPanelChangeListener, boolean ignoreAnimation) {
        // Outside free-form, switches the window back to ADJUST_RESIZE before anything else, so
        // the layout follows the keyboard again.
        adjustSoftInputMode();

        // With no panel there is nothing to collapse; only the listener is told, and it receives
        // the EditText.
        if (view == null) {
            if (panelListener != null && userPanelChangeListener) {
                panelListener.onPanelChanged(inputEditText);
            }

            return;
        } else {
            // A TabHost is made INVISIBLE at once, so it keeps its layout space while its height
            // is handled below.
            if (view instanceof TabHost) {
                view.setVisibility(View.INVISIBLE);
            }
        }

        if (keyboardAnimator != null && keyboardAnimator.isRunning()) {
            keyboardAnimator.cancel();
        }

        // Animation needs a fixed height in the layout params; WRAP_CONTENT (-2) and MATCH_PARENT
        // (-1) are not > 0, so they take the immediate hide.
        int view_height = view.getLayoutParams().height;

        // Animates only when animation is allowed, the keyboard is down and the height is
        // positive: 200 ms from view_height to 0, with ViewAnimationListener receiving the start
        // height.
        if (!ignoreAnimation && !isKeyboardShowing() && view_height > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("scheduAnimationHide height is ");
            builder.append(view_height);
            builder.append(",");
            builder.append(view.getLayoutParams().height);
            LogUtils.d(TAG, builder.toString(), new Throwable());

            keyboardAnimator = ValueAnimator.ofInt(view_height, 0);

            keyboardAnimator.addUpdateListener(new ViewHeightAnimator(view));

            keyboardAnimator.addListener(new ViewAnimationListener(this, view, view_height, userPanelChangeListener));
            keyboardAnimator.setDuration(200);
            keyboardAnimator.start();
        } else {
            // Otherwise hides container and panel at once, without restoring the height, then
            // reports the EditText if asked.
            panelContainer.setVisibility(View.GONE);
            view.setVisibility(View.GONE);

            if (panelListener != null && userPanelChangeListener) {
                panelListener.onPanelChanged(inputEditText);
            }
        }
    }

    /**
     * hideCurrentSoftInput.
     */
    protected final void hideSoftInput() {
        if (inputMethodManager != null) {
            // Uses the container's window token, so it acts on the window the container is
            // attached to.
            inputMethodManager.hideSoftInputFromWindow(panelContainer.getWindowToken(), 0);
        }
    }

    /**
     * setPanelListener
     * @param listener listener
     */
    public final void setPanelListener(PanelListener listener) {
        panelListener = listener;
    }
    /**
     * showPanelView.
     */
    protected final void showPanelView2(View view) {
        LogUtils.d(TAG, "showPanelView() view=" + view);
        // The keyboard is dismissed first so the panel and keyboard are not on screen together.
        hideSoftInput();

        RelativeLayout container = this.panelContainer;
        container.setVisibility(View.VISIBLE);

        // The container must be VISIBLE before this call, or getVisiblePanel returns null; it runs
        // before children are toggled, so it finds the panel being replaced, or this view if it is
        // already showing.
        View visiblePanel = getVisiblePanel();

        // Params can be null for a view never given any; the new params are only used when the
        // view is attached below.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
        }

        // The first show attaches the panel, centred, to the container; later shows reuse it.
        if (view.getParent() == null) {
            view.setVisibility(View.VISIBLE);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            container.addView(view, params);
        }

        //设置面板高度为软键盘高度
        if (((Boolean) view.getTag()).booleanValue() && getSoftInputHeight2() > 0) {
            // Panels bound with isAdjustHeight take the clamped keyboard height, so they match the
            // keyboard they replace.
            params.height = getSoftInputHeight2();
        }

        // Makes the target the container's only visible child, hiding any other panel without
        // animation.
        for (int index = 0; index < container.getChildCount(); index++) {
            View child = container.getChildAt(index);

            if (view != child) {
                child.setVisibility(View.GONE);
            } else {
                child.setVisibility(View.VISIBLE);
            }
        }

        // A TabHost is reported here and can be reported again below, so the listener may receive
        // the same view twice.
        if (view instanceof TabHost &&
                panelListener != null) {
            panelListener.onPanelChanged(view);
        }

        // With the keyboard still up there is no start height to animate from; the panel just
        // appears.
        if (this.isKeyboardShowing()) {

            if (panelListener != null) {
                panelListener.onPanelChanged(view);
            }

            return;
        }

        // Falls back to the measured height when the params hold WRAP_CONTENT or MATCH_PARENT; a
        // view not yet measured gives 0 and skips animation.
        int targetHeight = view.getLayoutParams().height;
        if (targetHeight <= 0) {
            targetHeight = view.getMeasuredHeight();
        }

        if (targetHeight <= 0) {
            LogUtils.w(TAG, "scheduAnimationShow read height err");

            if (panelListener != null) {
                panelListener.onPanelChanged(view);
            }

            return;
        }

        // The start height is the previous panel's measured height, or 0 when none was visible.
        // Switching from a 690px panel to a 900px one animates 690→900; opening from nothing
        // animates 0→900.
        int lastViewHeight = visiblePanel != null ? visiblePanel.getMeasuredHeight() : 0;

        StringBuilder builder = new StringBuilder();

        builder.append("scheduAnimationShow height is + ");
        builder.append(targetHeight);
        builder.append(",");
        builder.append("lastViewHeight height is ");
        builder.append(lastViewHeight);

        LogUtils.d(TAG, builder.toString());

        // An equal height, including re-showing the visible panel, needs no animation.
        if (lastViewHeight == targetHeight) {
            if (panelListener != null) {
                panelListener.onPanelChanged(view);
            }

            return;
        }

        if (keyboardAnimator != null && keyboardAnimator.isRunning()) {
            keyboardAnimator.cancel();
        }

        // 200 ms ease-in-out. ViewCollapseAnimatorListener receives this cast to
        // CtsKeyBoardController, so this path requires the instance to be one.
        keyboardAnimator = ValueAnimator.ofInt(lastViewHeight, targetHeight);

        keyboardAnimator.addUpdateListener(new HeightAnimationListener(view, targetHeight, lastViewHeight));
        keyboardAnimator.addListener(new ViewCollapseAnimatorListener((CtsKeyBoardController) this, view, targetHeight));
        keyboardAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        keyboardAnimator.setDuration(200);
        keyboardAnimator.start();


    }
    /**
     * onClick.
     *
     * @param v v 
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * adjustSoftInputMode.
     */
    public final void adjustSoftInputMode() {
        // Unlike the constructor, this drops the ALWAYS_HIDDEN state flag and sets only
        // ADJUST_RESIZE; a free-form window keeps whatever mode it has.
        if (!SystemInfoUtils.isInFreeFormByTaskInfo(activity)) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

}
