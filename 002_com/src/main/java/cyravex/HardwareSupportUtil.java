/*
 * Works out which automatic hardware checks the device can run. It reads a JSON detection config
 * from local files, drops the gravity item when the sensor check fails and the proximity item when
 * the model is on a preference list, and counts each drop. That count is static state shared by
 * the getters and is reset and refilled only by getRealAutoDetectBean, so call that first before
 * trusting getAutoDetectMissCount or getHardwareSupportItemCount. A separate helper sets immersive
 * system UI, hiding the navigation bar in foldable multi-window landscape.
 */
package cyravex;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.vivo.space.fenlalin.autocheck.AutoDetectBean;
import com.vivo.space.fenlalin.utils.DetectPreferences;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import app.device.NavigationUtils;
import app.device.SystemInfoUtils;
import fenlalin.FenlaLinCommonUtil;
import fileio.FileUtils;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public final class HardwareSupportUtil {
    private static final String TAG = "HardwareCommonUtil";
    private static int mAutoDetectMissCount = 0;
    /**
     * Last filtered bean, replaced on each getRealAutoDetectBean call.
     */
    private static AutoDetectBean mAutoDetectBean;

    public static int getAutoDetectMissCount() {
        return mAutoDetectMissCount;
    }

    public static int getHardwareSupportItemCount() {
        LogUtils.d(TAG, "getHardwareSupportItems() mAutoDetectMissCount=" + mAutoDetectMissCount);
        // Subtracts the drops from a fixed total of 12, so with both a gravity and a proximity
        // item removed it returns 10.
        return 12 - mAutoDetectMissCount;
    }

    public static synchronized AutoDetectBean getRealAutoDetectBean() {
        LogUtils.d(TAG, "getRealAutoDetectBean() filterAutoDetectItems now");
        // The count is cleared before filtering so repeated calls do not add up; a missing or
        // unreadable config yields an empty bean, never null.
        mAutoDetectMissCount = 0;
        mAutoDetectBean = filterAutoDetectItems();
        if (mAutoDetectBean == null) {
            mAutoDetectBean = new AutoDetectBean();
        }
        return mAutoDetectBean;
    }

    /**
     * 折叠屏多窗横屏时隐藏导航栏，否则设置全屏
     */
    public static void applyImmersiveStatusBar(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        // Only foldable devices in multi-window landscape get the hide-navigation flags on the
        // decor view, and with no window or decor view nothing is set; every other case uses the
        // full-screen helper.
        if (SystemInfoUtils.isFoldableDevice()
                && SystemInfoUtils.isInMultiLandscapeApps()) {
            Window window = activity.getWindow();
            View decorView = window == null ? null : window.getDecorView();
            if (decorView != null) {
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } else {
            NavigationUtils.setSystemUiFullScreen(activity, true);
        }
    }

    /**
     * 如果是大折叠手机的横屏模式，检测是否支持陀螺仪传感器。
     * @return true：支持。false：不支持。
     */
    public static boolean isSupportGravitySensor() {
        // Outside foldable multi-window landscape the sensor counts as supported. Inside it,
        // support depends only on whether Application itself declares
        // skipMultiLandsSensorIntercept, since getDeclaredMethod does not search superclasses; the
        // method is looked up but not called.
        if (SystemInfoUtils.isFoldableDevice() && SystemInfoUtils.isInMultiLandscapeApps()) {
            LogUtils.d(TAG, "isSupportGravitySensor()");
            try {
                Method needIntercept = Application.class.getDeclaredMethod("skipMultiLandsSensorIntercept");
                needIntercept.setAccessible(true);
                return true;
            } catch (NoSuchMethodException e) {
                LogUtils.e(TAG, "isSupportGravitySensor() no such method err = " + e.getMessage());
                return false;
            }
        }
        return true;
    }
    /**
     * 过滤掉不支持的硬件检测模块
     * @return AutoDetectBean 返回真实可检测的列表
     */
    private static AutoDetectBean filterAutoDetectItems() {
        // 读取本地自动检测配置并解析
        FenlaLinCommonUtil.getInstance();
        String json = FileUtils.readFileToString(BaseApplication.getInstance(), "AutoDetectData.json");
        AutoDetectBean detectBean = null;
        // An empty file, or JSON that Gson cannot parse, leaves detectBean null, which the caller
        // turns into an empty bean.
        if (!TextUtils.isEmpty(json)) {
            try {
                detectBean = new Gson().fromJson(json, AutoDetectBean.class);
            } catch (Exception e) {
                LogUtils.e("FenlaLinCommonUtil", "convertJsonToBean error = ", e);
                detectBean = null;
            }
        }
        if (detectBean == null) {
            LogUtils.d(TAG, "filterAutoDetectItems() detectBean is null");
            return null;
        }

        List<AutoDetectBean.AutoDetectProjectListBean> detectList = detectBean.getProjectList();
        // Removing through the iterator keeps the loop valid while the list shrinks. Type 4 is the
        // gravity check and type 5 the proximity check, and each item has one type, so at most one
        // removal happens per step.
        Iterator<AutoDetectBean.AutoDetectProjectListBean> iterator = detectList.iterator();
        while (iterator.hasNext()) {
            AutoDetectBean.AutoDetectProjectListBean detectItem = iterator.next();
            if (detectItem.getType() == 4 && !isSupportGravitySensor()) {
                iterator.remove();
                ++mAutoDetectMissCount;
                LogUtils.d(TAG, "filterAutoDetectItems() remove Gravity");
            }
            if (detectItem.getType() == 5 && !isSupportProximitySensor()) {
                iterator.remove();
                ++mAutoDetectMissCount;
                LogUtils.d(TAG, "filterAutoDetectItems() remove Proximity");
            }
        }
        LogUtils.d(TAG, "filterAutoDetectItems() detectList=" + detectList);
        // The list was changed in place, so this stores the same, already filtered list back.
        detectBean.setProjectList(detectList);
        return detectBean;
    }

    /**
     * 当前机型是否支持距离传感器检测，配置的机型列表中包含当前机型时不支持。
     * @return        true：支持。false：不支持
     */
    public static boolean isSupportProximitySensor() {
        String phoneModelList = DetectPreferences.getInstance().getString(
                "com.vivo.space.fenlalin.spkey.NO_PROXIMITY_PHONE_MODEL_LIST", "");
        LogUtils.d(TAG, "isSupportProximitySensor() phoneModelList=" + phoneModelList);
        // No configured list means every model is supported.
        if (TextUtils.isEmpty(phoneModelList)) {
            return true;
        }
        // 模型机是用逗号分开
        String[] itemArray = phoneModelList.split(",");
        // split never returns null; a value of only commas, such as ",,", gives an empty array and
        // counts as supported.
        if (itemArray == null || itemArray.length == 0) {
            return true;
        }

        String currentPhoneModel = SystemInfoUtils.getProductModelForDisplay();
        LogUtils.d(TAG, "isSupportProximitySensor() currentPhoneModel=" + currentPhoneModel);
        for (String str: itemArray) {
            // Entries are compared whole, case-sensitive and untrimmed, so an entry with a leading
            // space will not match the model name.
            if (str.equals(currentPhoneModel)) {
                LogUtils.d(TAG, "isSupportProximitySensor() not support");
                return false;
            }
        }
        LogUtils.d(TAG, "isSupportProximitySensor() support true");
        return true;
    }
}
