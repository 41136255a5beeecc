/*
 * Builds the common parameter map sent with each request: device ids, app version and package,
 * model name, Android and ROM versions, the signing-certificate fingerprint, client type, platform
 * and a timestamp. It also adds a SHA-256 sign computed over some of these values plus the source
 * key. Values come from ModelUpgradeManager, PackageInfoManager and system properties, and the
 * manager's extras are added last.
 */
package app.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;

import app.upgrade2.ModelUpgradeLog;
import app.upgrade3.ModelUpgradeManager;
import app.upgrade3.PackageInfoManager;
import sysutil.SystemUtils2;
import sysutil.VivoRomInfo;

public abstract class RequestParams
{
    public static HashMap buildCommonParams()
    {
        String sourceId  = ModelUpgradeManager.getInstance().getSourceId();
        String sourceKey = ModelUpgradeManager.getInstance().getSourceKey();
        String imei = ModelUpgradeManager.getInstance().getUpdateListener().getImei();
        String vaid = ModelUpgradeManager.getInstance().getUpdateListener().getVaid();

        HashMap hashMap = new HashMap<>();
        // A missing imei or vaid becomes an empty string, so neither the map nor the sign input
        // holds null for them.
        String imeiToUpload = imei == null ? "" : imei;
        hashMap.put("imei", imeiToUpload);
        String vaidToUpload = vaid == null ? "" : vaid;
        hashMap.put("vaid", vaidToUpload);
        String appVersionCode = "" + PackageInfoManager.getInstance().getVersionCode();
        hashMap.put("appVer", appVersionCode);
        String packageName = PackageInfoManager.getInstance().getPackageName();
        hashMap.put("pkgName", packageName);
        hashMap.put("appKey", sourceId);

        // The internet name is preferred, then the market name, then Build.MODEL. A property value
        // that is used gets the brand prefix and a space unless it already contains the brand word
        // in any case, while Build.MODEL is used as is; for example, an internet name of unknown
        // and a market name of X100 gives the prefixed X100.
        String connectedModelName = SystemUtils2.getProperty("ro.vivo.internet.name", "unknown");
        if (TextUtils.isEmpty(connectedModelName) || "unknown".equals(connectedModelName))
        {
            String connectedModelName2 = SystemUtils2.getProperty("ro.vivo.market.name", "unknown");
            if ("unknown".equals(connectedModelName2) || TextUtils.isEmpty(connectedModelName2))
            {
                connectedModelName = Build.MODEL;
            }
            else if (!connectedModelName2.toLowerCase().contains("vivo"))
            {
                connectedModelName = "vivo " + connectedModelName2;
            }
            else
            {
                connectedModelName = connectedModelName2;
            }
        }
        else if (!connectedModelName.toLowerCase().contains("vivo"))
        {
            connectedModelName = "vivo " + connectedModelName;
        }

        hashMap.put("mdName", connectedModelName);

        hashMap.put("androidVer", Integer.toString(Build.VERSION.SDK_INT));
        String romVersion = String.valueOf(VivoRomInfo.getRomVersion());
        hashMap.put("romVer", romVersion);
        String fingerPrint = null;
        try
        {
            Context context = ModelUpgradeManager.getInstance().getApplication();
            PackageManager packageManager = context.getPackageManager();
            String packageName2 = context.getPackageName();
            // Flag 64 is GET_SIGNATURES; only the first signature is hashed.
            Signature signature = packageManager.getPackageInfo(packageName2, 64).signatures[0];
            byte[] rawCert = signature.toByteArray();
            MessageDigest digest = MessageDigest.getInstance("SHA256");
            byte[] sha256Bytes = digest.digest(rawCert);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < sha256Bytes.length; i++)
            {
                // Each byte becomes two uppercase hex digits, with a 0 padding single digits, so
                // the fingerprint has 64 characters; if the package or digest lookup fails,
                // fingerprint stays null and null is stored.
                String hexstr = Integer.toHexString(sha256Bytes[i] & 0xff).toUpperCase(Locale.US);
                if (hexstr.length() == 1)
                {
                    sb.append("0");
                }
                sb.append(hexstr);
            }
            fingerPrint = sb.toString();
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        hashMap.put("fingerPrint", fingerPrint);
        // Any device type other than tablet is reported as phone.
        String type = "phone";
        String deviceType = SystemUtils2.getDeviceType();
        if (deviceType.equals("tablet"))
        {
            type = "tablet";
        }
        hashMap.put("clientType", type);
        String platformMode = SystemUtils2.getProperty("ro.vivo.product.platform", "");
        hashMap.put("platform", platformMode);

        boolean appFlag = false;
        // Stored as a Boolean, not as a string like the other values.
        hashMap.put("appFlag", appFlag);

        // One second before now, in milliseconds, as a decimal string; the same string goes into
        // the sign input below.
        String timestamp = System.currentTimeMillis() - 1000 + "";
        hashMap.put("timestamp", timestamp);

        // The sign input concatenates sourceId, package name, vaid, imei, timestamp and sourceKey
        // with no separators; sourceKey itself is never put in the map.
        String preStr = sourceId + hashMap.get("pkgName") + hashMap.get("vaid") + hashMap.get("imei") + hashMap.get("timestamp") + sourceKey;
        String sign = "";
        try
        {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(preStr.getBytes("UTF-8"));
            byte[] bytes = digest.digest();
            if (bytes != null)
            {
                StringBuilder sb2 = new StringBuilder();
                byte[] bArr = bytes;
                int length = bArr.length;
                for (int i2 = 0; i2 < length; i2++)
                {
                    // Lowercase hex, unlike the uppercase fingerprint; on any error sign stays the
                    // empty string.
                    String hexstr2 = Integer.toHexString(bArr[i2] & 255);
                    if (hexstr2.length() == 1)
                    {
                        sb2.append("0");
                    }
                    sb2.append(hexstr2);
                }
                sign = sb2.toString();
            }
        }
        catch (Exception e2)
        {
            ModelUpgradeLog.errorWithThrowable("Sha256Utils", "获取字符串SHA256值出错", e2);
        }
        hashMap.put("sign", sign);

        HashMap<String, Object> extras = ModelUpgradeManager.getInstance().getExtras();
        if (extras != null && !extras.isEmpty())
        {
            // putAll overwrites existing keys, so an extra named sign or timestamp replaces the
            // computed value.
            hashMap.putAll(extras);
        }
        return hashMap;
    }
}
