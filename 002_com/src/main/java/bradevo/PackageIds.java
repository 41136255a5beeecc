/*
 * Maps app package names to small integer ids and registers the XMP namespaces used in motion
 * photo metadata.
 */
package bradevo;

import android.text.TextUtils;

import com.adobe.xmp.XMPException;

import java.util.HashMap;

import com.adobe.xmp.XMPMetaFactory;

public final class PackageIds {
    /**
     * Ids run from 1 to 14; getAppId returns -1 when no id applies.
     */
    static final int CAMERA_NORMAL = 1;
    static final int GALLERY_NORMAL = 2;
    static final int E_SHARE = 3;
    static final int WECHAT = 4;
    static final int XIAO_HONG_SHU = 5;
    static final int SINA_WEI_BO = 6;
    static final int TIK_TOK = 7;
    static final int GIF_MAKER = 8;
    static final int MTXX = 9;
    static final int MEI_YAN_CAMERA = 10;
    static final int WINK_MEI_TU = 11;
    static final int DJI = 12;
    static final int DUO_DUO = 13;
    static final int DIAN_PING = 14;

    /**
     * Values are autoboxed Integer objects, and getAppId unboxes them with an int cast.
     */
    public static final HashMap packageIds;

    static {
        packageIds = new HashMap();
        packageIds.put("com.android.camera", CAMERA_NORMAL);
        packageIds.put("com.vivo.gallery", GALLERY_NORMAL);
        packageIds.put("com.vivo.easyshare", E_SHARE);
        packageIds.put("com.tencent.mm", WECHAT);
        packageIds.put("com.xingin.xhs", XIAO_HONG_SHU);
        packageIds.put("com.sina.weibo", SINA_WEI_BO);
        packageIds.put("com.ss.android.ugc.aweme", TIK_TOK);
        packageIds.put("com.smile.gifmaker", GIF_MAKER);
        packageIds.put("com.mt.mtxx.mtxx", MTXX);
        packageIds.put("com.meitu.meiyancamera", MEI_YAN_CAMERA);
        packageIds.put("com.meitu.wink", WINK_MEI_TU);
        packageIds.put("dji.mimo", DJI);
        packageIds.put("com.shizhuang.duapp", DUO_DUO);
        packageIds.put("com.dianping.v1", DIAN_PING);
    }

    /**
     * Matches by prefix, so "com.tencent.mm:tools" yields 4. Because HashMap iteration order is
     * unspecified, a name that starts with more than one key gets whichever key is visited first.
     */
    public static int getAppId(String packageName) {
        // Null or empty names return -1 without scanning.
        if (TextUtils.isEmpty(packageName)) {
            return -1;
        }

        for (Object key : packageIds.keySet()) {
            if (packageName.startsWith((String) key)) {
                return (int) packageIds.get(key);
            }
        }
        return -1;
    }

    public static void registerXmpNamespaces() {
        // All four registrations share one try block, so an exception from one skips the
        // registrations after it.
        try {
            XMPMetaFactory.getSchemaRegistry().registerNamespace("http://ns.google.com/photos/1.0/camera/", "GCamera");
            XMPMetaFactory.getSchemaRegistry().registerNamespace("http://ns.google.com/photos/1.0/container/", "Container");
            XMPMetaFactory.getSchemaRegistry().registerNamespace("http://ns.google.com/photos/1.0/container/item/", "Item");
            XMPMetaFactory.getSchemaRegistry().registerNamespace("http://ns.vivo.com/photos/1.0/camera/", "VCamera");
        } catch (XMPException e) {
            // ignore
        }
    }
}
