/*
 * Builds dialog content: maps from the view index constants to texts and click listeners, plus
 * flags for back key, user mode, target version and upgrade level. commit stores the object in a
 * shared static ThreadLocal so the same thread can read it later. resetDialogInfoState drops that
 * ThreadLocal, which makes every value committed earlier unreachable. Getters take a fallback that
 * is returned when an index has no entry.
 */
package com.vivo.upgradelibrary.upmode;

import android.view.View;

import com.vivo.upgradelibrary.utils.PrinterHelperUtils;

import java.util.HashMap;
import java.util.Map;

public class VivoUpgradeDialogInfo {
    /**
     * 最左边的button，一般为确定
     */
    public final static int TEXTVIEW_BUTTON_LEFT_OK = 1;

    /**
     * 中间的button，一般为取消
     */
    public final static int TEXTVIEW_BUTTON_MIDDLE_CANCEL = 2;

    /**
     * 右边的button，一般为取消
     */
    public final static int TEXTVIEW_BUTTON_RIGHT_CANCEL = 3;

    /**
     * 显示的提示消息，类似“是否下载xxx”，“是否连接wifi下载”等
     */
    public final static int TEXTVIEW_DOWNLOAD_TIP = 4;

    /**
     * 版本描述，根据服务器回来的描述信息显示
     */
    public final static int TEXTVIEW_VERSION_DESCRIPTION = 5;

    /**
     * 下载完成后显示的消息，类似：xxx 下载完成是否安装
     */
    public final static int TEXTVIEW_INSATLL_MESSAGE = 6;

    /**
     * 多选框，一般显示“不再提示”
     */
    public final static int CHECKBOX_NONE_NOTIFICATION = 7;

    /**
     * Title，一般显示“xxx版本更新”
     */
    public final static int TEXTVIEW_TITLE = 8;

    /**
     * 版本号，一般显示“最新版本 xxx”
     */
    public final static int TEXTVIEW_VERSION = 9;

    /**
     * 进度条
     */
    public final static int LAYOUT_PROGRESSBAR_BAR = 10;

    /**
     * 版本大小，一般显示“大小 30Mb”
     */
    public final static int TEXTVIEW_VERSION_SIZE = 11;

    /**
     * Created on first use and replaced by a new one after a reset, so values committed before the
     * reset cannot be reached.
     */
    private static ThreadLocal sThreadLocal = null;

    /**
     * Keys are Integer indices boxed from the int constants; created on the first add unless the
     * constructor supplied a map.
     */
    private Map mLocalViewInfoMap = null;

    private Map mLocalViewListenerMap = null;

    private boolean mBackKeyIsUsed = false;

    /**
     * Stays -1 until setTargetVersion is called; mUpgradeLevel below follows the same rule.
     */
    private int mTargetVersion = -1;

    private boolean mUserMode = false;

    private int mUpgradeLevel = -1;

    public VivoUpgradeDialogInfo() {

    }

    /**
     * The given maps are stored as they are, so later adds write into the caller's maps.
     */
    public VivoUpgradeDialogInfo(Map viewInfoMap, Map viewListenerMap) {
        mLocalViewInfoMap = viewInfoMap;
        mLocalViewListenerMap = viewListenerMap;
    }

    /**
     * Creates the ThreadLocal on the first call and returns the same one until a reset.
     */
    public static ThreadLocal getThreadLoaclInsatnce() {
        if (sThreadLocal == null) {
            sThreadLocal = new ThreadLocal();
        }

        return sThreadLocal;
    }

    private Map getViewInfoInnerMap() {
        if (null == mLocalViewInfoMap) {
            mLocalViewInfoMap = new HashMap();
        }

        return mLocalViewInfoMap;
    }

    private Map getViewListenerInnerMap() {
        if (null == mLocalViewListenerMap) {
            mLocalViewListenerMap = new HashMap();
        }

        return mLocalViewListenerMap;
    }

    
    
    /**
     * 重置InfoMap各项状态。
     */
    public static void resetDialogInfoState() {
        sThreadLocal = null;
    }

    /**
     * Adding the same index again replaces the earlier text; returns this so calls can be chained.
     */
    public VivoUpgradeDialogInfo addViewInfo(int index, String text) {
        getViewInfoInnerMap().put(index, text);
        return this;
    }

    public VivoUpgradeDialogInfo addViewListener(int index, View.OnClickListener listener) {
        getViewListenerInnerMap().put(index, listener);
        return this;
    }

    public void commit() {
        // Creates the ThreadLocal if a reset dropped it. The value is visible only to the
        // committing thread.
        getThreadLoaclInsatnce().set(this);
    }

    public boolean getBackKeyState() {
        return mBackKeyIsUsed;
    }
    
    /**
     * 获取目标版本。
     */
    public int getTargetVersion() {
    return mTargetVersion;
    }

    /**
     * 获取当前升级模式。
     */
    public int getUpgradeLevel() {
    return mUpgradeLevel;
    }

    public boolean getUserMode() {
        return mUserMode;
    }

    /**
     * An index that was added with null text returns null, not back, because containsKey is true.
     */
    public String getViewInfo(int index, String back) {
        // Returns back when nothing was added for this index.
        return mLocalViewInfoMap == null || !mLocalViewInfoMap.containsKey(index) ? back
                : (String) mLocalViewInfoMap.get(index);
    }

    /**
     * Null when nothing was added and no map was passed to the constructor.
     */
    public Map getViewInfoMap() {
        return mLocalViewInfoMap;
    }

    /**
     * Same fallback rule as getViewInfo, applied to the listener map.
     */
    public View.OnClickListener getViewListener(int index, View.OnClickListener back) {
        return mLocalViewListenerMap == null || !mLocalViewListenerMap.containsKey(index) ? back
                : (View.OnClickListener) mLocalViewListenerMap.get(index);
    }

    public Map getViewListenerMap() {
        return mLocalViewListenerMap;
    }

    public void setBackKeyState(boolean isUsed) {
        mBackKeyIsUsed = isUsed;
    }
    
    /**
     * 设置目标版本。
     * @param version
     */
    public void setTargetVersion(int version){
    mTargetVersion = version;
    }

    /**
     * 设置当前升级模式。
     */
    public void setUpgradeLevel(int level) {
    mUpgradeLevel = level;
    }

    public void setUserMode(boolean needShow) {
        mUserMode = needShow;
    }

    /**
     * Concatenates the printed text map and listener map, in that order.
     */
    @Override
    public String toString() {
        return PrinterHelperUtils.printMapString(mLocalViewInfoMap)
                + PrinterHelperUtils.printMapString(mLocalViewListenerMap);
    }

}
