/*
 * Controls the bottom panels and the soft keyboard on the customer-service page. The constructor
 * links an optional EditText so that lifting a finger on it brings the keyboard back. Click views
 * are set up with initClickView, and a click shows the panel mapped to that view in panelMap,
 * switching the icon of the clicked view. Only one click view stays selected at a time, tracked in
 * selectedView. An order panel needs login first, and it reopens through popupOrderPanelView after
 * login.
 */
package com.vivo.space.service.customservice;

import com.vivo.space.service.R;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import account2.LoginHelper;
import app.symbol.DrawableBuilder;
import app.symbol.VectorUtils;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.service.widget.customservice.BottomSimpleView;
import app.device.SystemInfoUtils;

/**
 * 客服首页的键盘收敛 控制器
 *
 */
public final class CtsKeyBoardController extends KeyBoardPanelController
{
    /**
     * The click view most recently switched to selected. resetPreviousSelection uses it to turn
     * that view off when another view is clicked or the keyboard opens.
     */
    private View selectedView = null;
    private boolean focusEnabled = true;
    /**
     * An outside listener that gets each click before this controller handles it.
     */
    private android.view.View.OnClickListener clickListener;

    public CtsKeyBoardController(Activity ctx, Object type2, RelativeLayout rlMain)
    {
        super(ctx, type2, rlMain);

        View.OnTouchListener inputViewTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Reacting on UP or CANCEL lets the touch end before the panel is handed off.
                // Returning false leaves the EditText's own touch handling, such as placing the
                // cursor, in place.
                if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    showKeyboard();
                }
                return false;
            }
        };
        if (type2 != null && type2 instanceof EditText)
        {
            EditText editText = (EditText) type2;
            editText.requestFocus();
            editText.setOnTouchListener(inputViewTouchListener);
        }
    }

    /**
     * Setting the plain tag to true is what onClick checks to treat a view as a toggleable click
     * view. The three resource tags are later unboxed as int in toggleSelectedState, so only views
     * set up here may be toggled.
     */
    public static void initClickView(View view, int defaultRes, int selectRes, int colorRes)
    {
        view.setTag(true);
        view.setSelected(false);
        view.setFocusable(true);
        view.setTag(R.id.space_service_keyboard_clickview_res_default, defaultRes);
        view.setTag(R.id.space_service_keyboard_clickview_res_select, selectRes);
        view.setTag(R.id.space_service_keyboard_clickview_res_color, colorRes);
        view.setTag(R.id.space_service_keyboard_clickview_need_pop, true);
    }

    /**
     * 键盘显示
     */
    public void showKeyboard()
    {
        // Passing null deselects any selected click view, because no view can equal null.
        resetPreviousSelection(null);

        final View anchor = getVisiblePanel();
        // The 300 ms delay gives the soft keyboard time to appear before the visible panel is
        // passed to scheduleAnimationHide.
        handler.postDelayed(new Runnable() {
            public void run()
            {
                scheduleAnimationHide(anchor, true, true);
                adjustSoftInputMode();
            }
        }, 300);

    }

    /**
     * Returns true only if a panel was visible when called.
     */
    public boolean dismissPanel(boolean isAnimation)
    {
        resetPreviousSelection(null);

        final View v = getVisiblePanel();
        scheduleAnimationHide(v, isAnimation, false);
        hideSoftInput();
        return v != null;
    }

    @Override
    public void onClick(View view)
    {
        if (clickListener != null)
        {
            clickListener.onClick(view);
        }

        resetPreviousSelection(view);

        // The panel for a click comes from panelMap, keyed by the clicked view. An unmapped view
        // gives null, which showPanel logs and ignores.
        final View anchor = panelMap.get(view);
        if (anchor instanceof BottomSimpleView)
        {
            Object bottomViewType = view.getTag(R.id.space_service_custom_service_bottom_view_type);
            if (bottomViewType != null && bottomViewType instanceof Integer)
            {
                anchor.setTag(R.id.space_service_custom_service_bottom_view_type, bottomViewType);
                // Type 1 opens order information. Scene value 100 is stored, and LoginHelper is
                // handed this controller, the method name "popupOrderPanelView" and the panel. The
                // normal show path is skipped by the return.
                if (((int) bottomViewType) == 1)
                {
                    // 存储重新弹出订单信息的场景值
                    SettingPreferences.getInstance().putInt("com.vivo.space.spkey.CUSTOM_SERVICE_QUICK_CURRENT_SECNE", 100);
                    LoginHelper.getInstance().runWithoutTag(activity, new Object[] { this, "popupOrderPanelView", anchor });
                    return;
                }
            }
        }

        // A view without the Boolean true tag is not toggled, and its panel is shown with needPop
        // false.
        boolean needPop = Boolean.FALSE;
        if (view.getTag() != null && view.getTag() instanceof Boolean && (boolean) view.getTag())
        {
            needPop = (boolean) view.getTag(R.id.space_service_keyboard_clickview_need_pop);
            selectedView = view;
            toggleSelectedState(view);
        }
        showPanel(anchor, needPop);
    }

    public void showPanel(final View anchor, boolean needPop)
    {
        if (anchor == null)
        {
            LogUtils.error("CtsKeyBoardController", "show panel null");
            return;
        }

        LogUtils.debug("CtsKeyBoardController", "show panel:" + anchor);

        // If the panel is already on screen, a click either switches to the keyboard (needPop) or
        // passes the panel to scheduleAnimationHide at once.
        if (anchor.isShown())
        {
            if (needPop)
            {
                // In a free-form window the soft input mode is set to ADJUST_NOTHING before the
                // keyboard or panel appears.
                if (SystemInfoUtils.isInFreeFormByTaskInfo(activity))
                {
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                }
                // 直接弹出键盘
                if (inputMethodManager != null && inputEditText != null)
                {
                    inputEditText.requestFocus();
                    inputMethodManager.showSoftInput(inputEditText, 0);
                }

                handler.postDelayed(new Runnable() {
                    public void run()
                    {
                        scheduleAnimationHide(anchor, true, true);
                        adjustSoftInputMode();
                    }
                }, 300);
            }
            else
            {
                scheduleAnimationHide(anchor, true, false);
                adjustSoftInputMode();
            }
        }
        else
        {
            // Same free-form rule as above, applied before a hidden panel is shown.
            if (SystemInfoUtils.isInFreeFormByTaskInfo(activity))
            {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
            showPanelView2(anchor);
            // A BottomSimpleView loads data for the view type tag that onClick copied onto it. A
            // panel opened without that tag passes null.
            if (anchor instanceof BottomSimpleView) {
                Object type = anchor.getTag(R.id.space_service_custom_service_bottom_view_type);
                ((BottomSimpleView) anchor).loadData(type);
            }
            // 自动请求焦点
            if (inputEditText != null && focusEnabled)
            {
                // Focus is requested in a posted task, so it runs after the panel has been shown.
                // disableFocus turns this off.
                inputEditText.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        inputEditText.requestFocus();
                    }
                });
            }
        }
    }

    /**
     * 在登陆操作后重新弹出订单信息
     */
    @ReflectionMethod
    public void popupOrderPanelView(BottomSimpleView bottomSimpleView) {
        showPanel(bottomSimpleView, false);
    }

    public void resetPreviousSelection(View view)
    {
        // Deselects the previous view only if it is a different view and still selected, so
        // clicking the same view twice is left to the toggle in onClick.
        if (selectedView != null && selectedView != view && selectedView.isSelected())
        {
            toggleSelectedState(selectedView);
        }
    }

    private void toggleSelectedState(View view)
    {
        // Flips the selected state. It picks the select or default resource for the new state and
        // uses the one color tag for both light and dark themes. An ImageView gets the drawable as
        // its image; any other view gets it as its background.
        boolean startSelected = view.isSelected();
        int defaultId = (int) view.getTag(R.id.space_service_keyboard_clickview_res_default);
        int selectId = (int) view.getTag(R.id.space_service_keyboard_clickview_res_select);
        int colorId = (int) view.getTag(R.id.space_service_keyboard_clickview_res_color);
        boolean endSelected = !startSelected;
        DrawableBuilder builder = new DrawableBuilder();
        builder.setResId(endSelected ? selectId : defaultId);
        builder.setLightColor(activity.getResources().getColor(colorId));
        builder.setDarkColor(activity.getResources().getColor(colorId));
        Drawable drawable = VectorUtils.getVectorDrawableFromConfig(activity, builder);
        if (view instanceof ImageView)
        {
            ((ImageView) view).setImageDrawable(drawable);
        }
        else
        {
            view.setBackground(drawable);
        }
        view.setSelected(endSelected);
    }

    /**
     * 设置view点击事件回调
     */
    public void setClickListener(View.OnClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    /**
     * 不再自动请求输入框焦点
     */
    public void disableFocus()
    {
        focusEnabled = false;
    }
}
