/*
 * Keeps the last surface-material Bundle sent by each of two widget hosts, so it can be reused
 * later. The hosts are the launcher (state_host 1) and the board host (state_host 2).
 * saveMaterialBundle puts each Bundle in a static field and also marshals it through a Parcel into
 * MMKV bytes, along with its widget ids as strings; loadMaterialBundle turns those bytes back into
 * a Bundle. getLastMaterialBundle reads the in-memory fields first and falls back to storage. It
 * returns the board Bundle only when one of the requested widget ids is in the saved board id
 * list.
 */
package com.vivo.space.appwidget;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.exoplayer2.k1_2;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class BundleDataUtils {

    /**
     * Last Bundle saved with state_host 1; stays null in a fresh process until a save, so readers
     * fall back to the stored bytes.
     */
    private static Bundle launcherMaterialBundle;
    /**
     * Last Bundle saved with state_host 2; same memory-then-storage fallback as the launcher slot.
     */
    private static Bundle boardMaterialBundle;
    /**
     * Widget ids that came with the last state_host 2 save; membership in this array decides
     * whether the board Bundle is returned.
     */
    private static int[] boardAppWidgetIds;
    public static final BundleDataUtils INSTANCE = new BundleDataUtils();

    /**
     * 获取最后一次保存的APPWidget的曲面素材信息
     */
    public static Bundle getLastMaterialBundle(int[] appWidgetIds) {
        Bundle launcherBundle = launcherMaterialBundle;
        if (launcherBundle == null) {
            launcherBundle = loadMaterialBundle("lastLauncherMaterialBundle");
        }
        // Returns null only when neither slot has data, in memory or in storage; if either exists,
        // the host choice below decides which one is returned.
        if (launcherBundle == null) {
            Bundle boardBundle = boardMaterialBundle;
            if (boardBundle == null) {
                boardBundle = loadMaterialBundle("lastBoardMaterialBundle");
            }
            if (boardBundle == null) {
                LogUtils.error("BundleDataUtils", "getLastMaterialBundle null");
                return null;
            }
        }

        int[] boardAppWidgetIdArr = boardAppWidgetIds;
        // While the field is null, the id list is re-read from storage on every call; the parsed
        // array stays local and is not stored back into the field.
        if (boardAppWidgetIdArr == null) {
            BaseMmkv mmkv = AppPreferences.getInstance();
            List<String> idList = mmkv != null ? mmkv.getStringList("lastBoardAppWidgetIdKey") : null;
            if (idList == null) {
                boardAppWidgetIdArr = null;
            } else {
                boardAppWidgetIdArr = new int[idList.size()];
                int index = 0;
                for (String item : idList) {
                    // The strings were written with String.valueOf, so "105" parses back to 105.
                    boardAppWidgetIdArr[index++] = Integer.parseInt(item);
                }
            }
        }

        // With no requested ids or no board id list, the launcher slot is the answer, and it may
        // be null when only board data was ever saved.
        if (appWidgetIds == null || boardAppWidgetIdArr == null) {
            LogUtils.debug("BundleDataUtils", "getLastMaterialBundle from Launcher");
            Bundle bundle = launcherMaterialBundle;
            if (bundle == null) {
                bundle = loadMaterialBundle("lastLauncherMaterialBundle");
            }
            return bundle;
        } else {
            // The first requested id found in the board list picks the board Bundle; for example,
            // requested {7, 9} with board list {9} matches on 9.
            for (int appWidgetId : appWidgetIds) {
                if (ArraysKt.contains(boardAppWidgetIdArr, appWidgetId)) {
                    LogUtils.debug("BundleDataUtils", "getLastMaterialBundle from Hi Board");
                    Bundle bundle = boardMaterialBundle;
                    if (bundle == null) {
                        bundle = loadMaterialBundle("lastBoardMaterialBundle");
                    }
                    return bundle;
                }
            }
        }
        // No requested id belongs to the board host, so the launcher Bundle is used.
        LogUtils.debug("BundleDataUtils", "getLastMaterialBundle from Launcher");
        Bundle bundle = launcherMaterialBundle;
        if (bundle == null) {
            bundle = loadMaterialBundle("lastLauncherMaterialBundle");
        }
        return bundle;
    }

    /**
     * 加载最后一次APPWidget的曲面素材信息
     */
    private static Bundle loadMaterialBundle(String key) {
        Bundle bundle = null;
        try {
            BaseMmkv mmkv = AppPreferences.getInstance();
            byte[] bytes = mmkv != null ? mmkv.getBytes(key) : null;
            // A missing or zero-length byte array leaves the result null without touching a
            // Parcel.
            if (bytes != null && bytes.length != 0) { // isNotEmpty
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(bytes, 0, bytes.length);
                // unmarshall leaves the read position at the end of the data, so it must be reset
                // to 0 before readBundle.
                parcel.setDataPosition(0);
                ClassLoader classLoader = parcel.getClass().getClassLoader();
                bundle = parcel.readBundle(classLoader);
                // The Parcel is recycled only when a Bundle was read back.
                if (bundle != null) {
                    parcel.recycle();
                }
            }
        } catch (Throwable th) {
            k1_2.c("loadMaterialBundle onFailure ex = ", th.getMessage(), "BundleDataUtils");
            return null;
        }
        return bundle;
    }

    /**
     * 保存最后一次APPWidget的曲面素材信息
     */
    public static void saveMaterialBundle(Bundle param, int[] appWidgetIdArr) {
        try {
            // A Bundle without state_host reads as -1 and goes to the default branch, so nothing
            // is stored.
            int stateHost = param.getInt("state_host", -1);
            LogUtils.debug("BundleDataUtils", "saveMaterialBundle stateHost = " + stateHost);
            switch (stateHost) {
                case 1: {
                    // The field is set before persisting, so callers in this process see the new
                    // Bundle even when MMKV is unavailable.
                    launcherMaterialBundle = param;
                    BaseMmkv mmkv = AppPreferences.getInstance();
                    if(mmkv != null) {
                        Parcel parcel = Parcel.obtain();
                        parcel.writeBundle(param);
                        // The Bundle is flattened to bytes so MMKV can keep it; loadMaterialBundle
                        // reverses this with unmarshall and readBundle.
                        byte[] bytes = parcel.marshall();
                        parcel.recycle();
                        mmkv.putBytes("lastLauncherMaterialBundle", bytes);
                    }

                    BaseMmkv mmkv2 = AppPreferences.getInstance();
                    if(mmkv2 != null) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        int length = appWidgetIdArr.length;

                        for(int i = 0; i < length; ++i) {
                            arrayList.add(String.valueOf(appWidgetIdArr[i]));
                        }
                        // Launcher ids go only to storage under their own key;
                        // getLastMaterialBundle reads only the board id key.
                        mmkv2.putStringList("lastLauncherAppWidgetIdKey", arrayList);
                    }
                    break;
                }
                case 2: {
                    boardMaterialBundle = param;
                    BaseMmkv mmkv = AppPreferences.getInstance();
                    if(mmkv != null) {
                        Parcel parcel = Parcel.obtain();
                        parcel.writeBundle(param);
                        byte[] bytes = parcel.marshall();
                        parcel.recycle();
                        mmkv.putBytes("lastBoardMaterialBundle", bytes);
                    }
                    
                    // Board ids are also kept in memory, because getLastMaterialBundle matches
                    // requested widget ids against them.
                    boardAppWidgetIds = appWidgetIdArr;
                    BaseMmkv mmkv3 = AppPreferences.getInstance();
                    if(mmkv3 != null) {
                        ArrayList<String> arrayList3 = new ArrayList<>();
                        int length = appWidgetIdArr.length;

                        for(int i = 0; i < length; ++i) {
                            arrayList3.add(String.valueOf(appWidgetIdArr[i]));
                        }
                        mmkv3.putStringList("lastBoardAppWidgetIdKey", arrayList3);
                    }
                    break;
                }
                default:
                    LogUtils.warn("BundleDataUtils", "saveMaterialBundle unknown stateHost = " + stateHost);
                    break;
            }
        } catch (Throwable th) {
            k1_2.c("saveMaterialBundle onFailure ex = ", th.getMessage(), "BundleDataUtils");
        }
    }

}
