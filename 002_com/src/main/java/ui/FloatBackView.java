/*
 * Shows a small floating bar at the lower left of an activity that was opened from a browser or in
 * Baidu mode, with buttons to go back or to close the page. judgeShowPopup picks the mode from the
 * launching package or the intent, sets the two static flags, and calls showPopupWindow.
 * showPopupWindow inflates the bar, sets button visibility, wires the click listeners and posts
 * the actual show to the decor view. The static flags are shared by every instance, so Baidu mode
 * keeps later activities showing the bar until backToBaidu clears it.
 */
package ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.dialog.CommonPopupWindow;
import app.lifecycle.ActivityStack;

import com.vivo.space.component.BaseActivity;
import com.vivo.space.component.R;
import com.vivo.space.forum.activity.ForumClickListener2;
import com.vivo.space.forum.widget.LiveNoticeOrNavigationClickListener;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;

import java.util.AbstractCollection;

public final class FloatBackView {

    private final BaseActivity activity;
    private ImageView backBrowserView; // 返回浏览器
    private ImageView closeBrowserView; // 关闭浏览器
    private ImageView backBaiduView; // 返回百度
    /**
     * Null until showPopupWindow runs and again after dismissPopup, so callers must null-check it.
     */
    public CommonPopupWindow popupWindow;
    private final Resources resources;
    /**
     * Sticky: once judgeShowPopup sets it, later calls show the bar even without a matching
     * package, until backToBaidu or a browser launch resets it.
     */
    public static boolean isBaiduMode = false; // 是否为baidu模式启动
    public static boolean isBrowserMode = false; // 是否为直接打开系统浏览器跳转的网页

    /**
     * FloatBackView 构造方法
     */
    public FloatBackView(BaseActivity baseActivity) {
        activity = baseActivity;
        resources = baseActivity.getResources();
    }

    /**
     * 取消弹窗并结束当前页面
     */
    public static void closeAndFinish(FloatBackView floatBackView) {
        // Does nothing if the activity is already finishing, so a repeated click cannot finish it
        // twice.
        Activity activity = floatBackView.activity;
        if (!activity.isFinishing()) {
            floatBackView.dismissPopup();
            activity.finish();
        }
    }

    /**
     * 跳回百度，并取消所有页面上的弹窗
     */
    public static void backToBaidu(FloatBackView floatBackView) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("baiduboxapp://donothing"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Throws if no app handles the URI; the error is only logged, and the cleanup below
            // still runs.
            floatBackView.activity.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e("FloatBackView", "mBackBaiduIv startActivity is error");
        }
        floatBackView.dismissPopup();
        // Clearing the flag stops judgeShowPopup in later activities from showing the bar again.
        isBaiduMode = false;
        AbstractCollection<Activity> activities = ActivityStack.getInstance().getActivities();
        if (activities != null && activities.size() > 0) {
            // Each BaseActivity owns its own FloatBackView, so every popup on the stack is
            // dismissed, not only this one.
            for (Activity stackActivity : activities) {
                if (stackActivity instanceof BaseActivity) {
                    FloatBackView mFloatBackView = ((BaseActivity) stackActivity).mFloatBackView;
                    if (mFloatBackView != null) {
                        mFloatBackView.dismissPopup();
                    }
                }
            }
        }
    }

    /**
     * 显示弹窗
     */
    public void showPopupWindow(boolean b) {

        // A finishing activity cannot host a popup, so no window is created.
        if (activity.isFinishing()) {
            return;
        }
        LogUtils.d("FloatBackView", "createPopupWindow() begin");
        int windowWidth = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp84);
        int windowHeight = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp25);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.space_component_back_browser, null, false);
        backBrowserView = contentView.findViewById(R.id.back_browser);
        closeBrowserView = contentView.findViewById(R.id.close_browser);
        backBaiduView = contentView.findViewById(R.id.back_baidu);
        // Must follow the three findViewById calls, because updateButtonVisibility returns early
        // while any button is null; true shows only the back-to-Baidu button, while false shows
        // back and close.
        updateButtonVisibility(b);
        popupWindow = new CommonPopupWindow(contentView, windowWidth, windowHeight);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        if (activity.getWindow() == null) {
            return;
        }
        View mDecorView = activity.getWindow().getDecorView();
        if (mDecorView == null) {
            return;
        }
        LogUtils.d("FloatBackView", "createPopupWindow() mDecorView not null");
        // Showing is posted to the decor view's queue because showAtLocation needs the view
        // attached to a window. Finishing is checked again inside because the activity may end
        // before the task runs, and any exception is logged instead of thrown.
        mDecorView.post(() -> {
            try {
                if (activity.isFinishing()) {
                    return;
                }
                LogUtils.d("FloatBackView", "createPopupWindow() showAtLocation");
                popupWindow.showAtLocation(mDecorView, Gravity.BOTTOM | Gravity.LEFT, -resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp180), resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp197));
            } catch (Exception e) {
                LogUtils.d("FloatBackView", "showAtLocation is error");
            }
        });
        //返回浏览器按钮的点击事件
        backBrowserView.setOnClickListener(new ForumClickListener2(this, 4));
        //关闭按钮的点击事件
        closeBrowserView.setOnClickListener(new LiveNoticeOrNavigationClickListener(this, 4));
        //返回百度按钮的点击事件
        backBaiduView.setOnClickListener(new com.torviria.widget.voperationdialog.DialogClickListener(this, 4));
        LogUtils.d("FloatBackView", "createPopupWindow() end");
    }

    /**
     * 取消弹窗
     */
    public void dismissPopup() {
        // Only a showing popup is dismissed and its reference cleared; otherwise the field is left
        // as it is.
        if (popupWindow != null && popupWindow.isShowing()) {
            LogUtils.d("FloatBackView", "cancelPopupWindow()");
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * 判断是否需要显示弹窗
     */
    public void judgeShowPopup(Intent intent, String str) {
        LogUtils.d("FloatBackView", "judgeShowPop()");
        String packageNameStartUp = str;
        // When AppInfoUtils.isVivoPhone() is false, a page=baidu query parameter on the intent's
        // data URI counts as a Baidu launch and overrides str.
        if (!AppInfoUtils.isVivoPhone() && intent != null && intent.getData() != null) {
            String bdFlag = intent.getData().getQueryParameter("page");
            if ("baidu".equals(bdFlag)) {
                packageNameStartUp = "com.baidu.searchbox";
            }
        }
        // Browser mode applies only when the launching package is one of three browser package
        // names and this is the only activity on the stack, so pages opened deeper in the app do
        // not get the back-to-browser bar.
        if (packageNameStartUp != null
                && (packageNameStartUp.equals("com.vivo.browser")
                || packageNameStartUp.equals("com.android.browser")
                || packageNameStartUp.equals("com.vivo.minibrowser"))
                && ActivityStack.getInstance().getSize() == 1) {
            isBaiduMode = false;
            isBrowserMode = true;
            showPopupWindow(false);
        } else if ("com.baidu.searchbox".equals(packageNameStartUp)
                || "android-app://com.baidu.searchbox".equals(packageNameStartUp)
                || isBaiduMode) {
            isBaiduMode = true;
            isBrowserMode = false;
            showPopupWindow(true);
        }
    }

    /**
     * 更新按钮显示状态
     */
    public void updateButtonVisibility(boolean isBaiduMode) {
        // Buttons exist only after showPopupWindow inflates them, so earlier calls do nothing; the
        // parameter shadows the static isBaiduMode field, and only the parameter is read.
        if (backBaiduView == null || backBrowserView == null || closeBrowserView == null) {
            return;
        }
        if (isBaiduMode) {
            backBaiduView.setVisibility(View.VISIBLE);
            backBrowserView.setVisibility(View.GONE);
            closeBrowserView.setVisibility(View.GONE);
        } else {
            backBaiduView.setVisibility(View.GONE);
            backBrowserView.setVisibility(View.VISIBLE);
            closeBrowserView.setVisibility(View.VISIBLE);
        }
    }
}
