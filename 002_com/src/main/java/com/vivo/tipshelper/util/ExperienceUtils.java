/*
 * Decides whether a jump described by an IntentInfo can be carried out, and carries it out, for
 * four jump types: "0" starts an activity, "1" sends a broadcast, "2" starts a service and "3"
 * signals or opens a card in a fixed package. For types "0" to "2", isJumpAvailable and
 * performJump try candidates in the same order. First comes the intent parsed from the intent URI,
 * then an intent built from action and package, then one built from package and component. The
 * JSON entry points parse with parseIntentInfo and dispatch on the parsed type. openUrl is a
 * separate path that views a web URL, and no state is kept between calls.
 */
package com.vivo.tipshelper.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.vivo.tipshelper.data.bean.IntentInfo;
import com.vivo.tipshelper.util.common.SLog;

import java.net.URISyntaxException;

import org.json.JSONObject;

public final class ExperienceUtils {
    /**
     * Returns true only when three things hold: the context is non-null, the permission in
     * intentInfo is empty or granted to the calling package, and the branch for jumpType finds a
     * handler. intentInfo and jumpType must be non-null, since getPermission is called on the
     * first and a switch on a null String throws NullPointerException. Types other than "0" to "3"
     * give false.
     */
    public static boolean isJumpAvailable(Context context, IntentInfo intentInfo, String jumpType) {
        boolean hasPermission = context != null;
        if (hasPermission) {
            String permission = intentInfo.getPermission();
            hasPermission = TextUtils.isEmpty(permission);
            if (!hasPermission) {
                // checkPermission returns 0 (PackageManager.PERMISSION_GRANTED) only when this
                // app's own package holds the permission, so a jump guarded by a permission the
                // app lacks is reported unavailable.
                hasPermission = context.getPackageManager().checkPermission(permission, context.getPackageName()) == 0;
                SLog.i("IntentUtils", "permission:" + permission + "   check:" + hasPermission);
            }
            if (hasPermission) {
                Intent intent;
                switch (jumpType) {
                    case "0":
                        if (TextUtils.equals(intentInfo.getAction(), "com.vivo.Tips.EDIT") && TextUtils.equals(intentInfo.getPackageName(), "com.vivo.gallery")) {
                            // gallery edit jumps are never offered
                            TextUtils.isEmpty(intentInfo.getFileUri());
                            return false;
                        }
                        // The available flag, set from jumpApp in parseIntentInfo, must be true
                        // before any intent is tried; otherwise the result is false without
                        // resolving anything.
                        if (intentInfo.isAvailable()) {
                            String intentAction = intentInfo.getAction();
                            String intentCategory = intentInfo.getCategory();
                            String packageName = intentInfo.getPackageName();
                            String className = intentInfo.getComponentName();
                            String uri = intentInfo.getIntentUri();
                            // The URI candidate wins when it parses and resolves to an activity; a
                            // parse error is only logged and an unresolved intent is ignored, so
                            // the check falls through to the action candidate instead of failing.
                            if (!(uri == null || uri.equals(""))) {
                                try {
                                    intent = Intent.parseUri(uri.trim(), 0);
                                    if (intent != null && IntentUtils.isActivityAvailable(context, intent)) {
                                        SLog.v("ExperienceUtils", "intentForUri is Avaliable");
                                        return true;
                                    }
                                } catch (URISyntaxException e) {
                                    SLog.e("ExperienceUtils", "e = " + e.getMessage());
                                }
                            }
                            // Action, category and package are applied only when non-empty, so an
                            // entry with just a package yields a package-limited intent with no
                            // action.
                            intent = new Intent();
                            if (!(intentAction == null || intentAction.equals(""))) {
                                intent.setAction(intentAction);
                            }
                            if (!(intentCategory == null || intentCategory.equals(""))) {
                                intent.addCategory(intentCategory);
                            }
                            if (!(packageName == null || packageName.equals(""))) {
                                intent.setPackage(packageName);
                            }
                            // The action candidate counts only when an action was given; an intent
                            // carrying only category or package never passes here, even if
                            // IntentUtils.isActivityAvailable would accept it.
                            if (!(intentAction == null || intentAction.equals("")) && IntentUtils.isActivityAvailable(context, intent)) {
                                SLog.v("ExperienceUtils", "intentForAction is Avaliable");
                            } else {
                                // The component candidate starts from a fresh Intent, so the
                                // category is dropped. For example, package "p" with an empty
                                // class gives a package-only intent, and the result is whatever
                                // isActivityAvailable says for it.
                                intent = new Intent();
                                if (!(packageName == null || packageName.equals(""))) {
                                    intent.setPackage(packageName);
                                }
                                // The explicit ComponentName needs both class and package, because
                                // it is built from the pair.
                                if (!(className == null || className.equals("") || packageName == null || packageName.equals(""))) {
                                    intent.setComponent(new ComponentName(packageName, className));
                                }
                                if (!IntentUtils.isActivityAvailable(context, intent)) {
                                    return false;
                                }
                                SLog.v("ExperienceUtils", "intentForComponent is Avaliable");
                            }
                            return true;
                        }
                        return false;
                    case "1":
                        // Broadcast check uses the same URI-then-action order as type "0", but
                        // with isBroadcastAvailable and no category. There is no component
                        // candidate, and the component name is read but not used.
                        if (intentInfo.isAvailable()) {
                            String intentAction = intentInfo.getAction();
                            String packageName = intentInfo.getPackageName();
                            intentInfo.getComponentName();
                            String uri = intentInfo.getIntentUri();
                            if (!(uri == null || uri.equals(""))) {
                                try {
                                    intent = Intent.parseUri(uri.trim(), 0);
                                    if (intent != null && IntentUtils.isBroadcastAvailable(context, intent)) {
                                        SLog.v("ExperienceUtils", "Uri is Avaliable");
                                        return true;
                                    }
                                } catch (URISyntaxException e) {
                                    SLog.e("ExperienceUtils", "e = " + e.getMessage());
                                }
                            }
                            intent = new Intent();
                            if (!(intentAction == null || intentAction.equals(""))) {
                                intent.setAction(intentAction);
                            }
                            if (!(packageName == null || packageName.equals(""))) {
                                intent.setPackage(packageName);
                            }
                            if (intentAction != null && !intentAction.equals("") && IntentUtils.isBroadcastAvailable(context, intent)) {
                                SLog.v("ExperienceUtils", "Action is Avaliable");
                                return true;
                            }
                            // When neither candidate has a receiver, an entry whose package equals
                            // the fixed package literal still counts as available, matching the
                            // same exception in performJump type "1".
                            if (TextUtils.equals("com.vivo.Tips", packageName)) {
                                return true;
                            }
                        }
                        return false;
                    case "2":
                        // Service check mirrors the activity check with isServiceAvailable and no
                        // category: URI, then action with package, then package with optional
                        // ComponentName. Only a resolved candidate returns true.
                        if (intentInfo.isAvailable()) {
                            String intentAction = intentInfo.getAction();
                            String packageName = intentInfo.getPackageName();
                            String className = intentInfo.getComponentName();
                            String uri = intentInfo.getIntentUri();
                            if (!(uri == null || uri.equals(""))) {
                                try {
                                    intent = Intent.parseUri(uri.trim(), 0);
                                    if (intent != null && IntentUtils.isServiceAvailable(context, intent)) {
                                        SLog.v("ExperienceUtils", "intentServiceForUri is Avaliable");
                                        return true;
                                    }
                                } catch (URISyntaxException e) {
                                    SLog.e("ExperienceUtils", "e = " + e.getMessage());
                                }
                            }
                            intent = new Intent();
                            if (!(intentAction == null || intentAction.equals(""))) {
                                intent.setAction(intentAction);
                            }
                            if (!(packageName == null || packageName.equals(""))) {
                                intent.setPackage(packageName);
                            }
                            if (intentAction != null && !intentAction.equals("") && IntentUtils.isServiceAvailable(context, intent)) {
                                SLog.v("ExperienceUtils", "intentServiceForAction is Avaliable");
                                return true;
                            }
                            intent = new Intent();
                            if (!(packageName == null || packageName.equals(""))) {
                                intent.setPackage(packageName);
                            }
                            if (!(className == null || className.equals("") || packageName == null || packageName.equals(""))) {
                                intent.setComponent(new ComponentName(packageName, className));
                            }
                            if (IntentUtils.isServiceAvailable(context, intent)) {
                                SLog.v("ExperienceUtils", "intentServiceForComponent is Avaliable");
                                return true;
                            }
                            return false;
                        }
                        return false;
                    case "3":
                        try {
                            PackageManager pm = context.getPackageManager();
                            // Flag 128 asks for meta-data. If either fixed package is not
                            // installed, getApplicationInfo throws and the catch below logs it,
                            // giving false. Missing meta-data or a missing key leaves the flag
                            // false.
                            ApplicationInfo appInfo = pm.getApplicationInfo("com.evmerel.launcher2", 128);
                            boolean isLaucherSupport = false;
                            if (!(appInfo == null || appInfo.metaData == null)) {
                                isLaucherSupport = appInfo.metaData.getBoolean("vivo.launcher.suport.moveto.hiboard");
                            }
                            ApplicationInfo info = pm.getApplicationInfo("com.vivo.hiboard", 128);
                            boolean isHiboardSupport = false;
                            if (!(info == null || info.metaData == null)) {
                                isHiboardSupport = info.metaData.getBoolean("vivo.hiboard.support.cardlocate");
                            }
                            ContentResolver cr = context.getContentResolver();
                            if (cr != null) {
                                // A missing system setting counts as enabled through the default
                                // 1. All three conditions must hold, and a null ContentResolver
                                // also gives false.
                                boolean isHiboardRunning = Settings.System.getInt(cr, "hiboard_enabled", 1) == 1;
                                SLog.v("IntentUtils", "isLaucherSupport = " + isLaucherSupport + " isHiboardSupport =" + isHiboardSupport);
                                if (isLaucherSupport && isHiboardSupport && isHiboardRunning) {
                                    return true;
                                }
                            }
                        } catch (Exception e) {
                            SLog.e("IntentUtils", e.getMessage());
                        }
                        return false;
                    default:
                        return false;
                }
            }
        }
        return false;
    }

    /**
     * Parses the JSON and checks the jump with the type stored in it; empty or malformed JSON
     * gives false. A JSON without jumpType is checked as type "0", because parseIntentInfo stores
     * optInt's default 0 as "0".
     */
    public static boolean isJumpAvailableFromJson(Context context, String json) {
        IntentInfo intentInfo = parseIntentInfo(json);
        return intentInfo != null && isJumpAvailable(context, intentInfo, intentInfo.getType());
    }

    /**
     * Carries out the jump for jumpType and returns whether it was launched, sent or started. It
     * checks neither the permission nor the available flag; only isJumpAvailable does. Types "0"
     * and "3" use intentInfo without a null check, while "1" and "2" return false for null. A null
     * jumpType throws in the switch.
     */
    public static boolean performJump(Context context, IntentInfo intentInfo, String jumpType) {
        Intent intent = null;
        Intent intent2;
        switch (jumpType) {
            case "0":
                boolean isRecordEdit = TextUtils.equals(intentInfo.getAction(), "com.vivo.Tips.EDIT") && TextUtils.equals(intentInfo.getPackageName(), "com.vivo.gallery");
                if (isRecordEdit) {
                    intentInfo.getFileUri();
                    return false;
                }
                String intentAction = intentInfo.getAction();
                String intentCategory = intentInfo.getCategory();
                String packageName = intentInfo.getPackageName();
                String className = intentInfo.getComponentName();
                String intentUri = intentInfo.getIntentUri();
                // On pad devices the activity intents below are started without the flag 268435456
                // (Intent.FLAG_ACTIVITY_NEW_TASK); elsewhere it is added to each candidate before
                // launch.
                boolean isPadDevice = CommonUtils.isPadDevice();
                try {
                    if (!TextUtils.isEmpty(intentUri)) {
                        // A parse failure leaves intent null, so only the built candidates are
                        // tried.
                        intent = Intent.parseUri(intentUri.trim(), 0);
                    }
                } catch (URISyntaxException e) {
                    SLog.e("ExperienceUtils", "e = " + e.getMessage());
                }
                try {
                    intent2 = new Intent();
                    if (!(intentAction == null || intentAction.equals(""))) {
                        intent2.setAction(intentAction);
                    }
                    if (!(intentCategory == null || intentCategory.equals(""))) {
                        intent2.addCategory(intentCategory);
                    }
                    if (!(packageName == null || packageName.equals(""))) {
                        intent2.setPackage(packageName);
                    }
                    // The URI intent is preferred when it resolves. Its package is then overridden
                    // by the entry's package if one is given, and the fromPkg extra is set to the
                    // fixed package literal.
                    if (intent != null && IntentUtils.isActivityAvailable(context, intent)) {
                        intent.putExtra("fromPkg", "com.vivo.Tips");
                        if (!(packageName == null || packageName.equals(""))) {
                            intent.setPackage(packageName);
                        }
                        if (!isPadDevice) {
                            intent.addFlags(268435456);
                        }
                        SLog.v("ExperienceUtils", "startActivity with intentForExtra");
                        return IntentUtils.launchIntent(context, intent);
                    } else if (!IntentUtils.isActivityAvailable(context, intent2) || intentAction == null || intentAction.equals("")) {
                        intent2 = new Intent();
                        if (!(packageName == null || packageName.equals(""))) {
                            intent2.setPackage(packageName);
                        }
                        if (!(className == null || className.equals("") || packageName == null || packageName.equals(""))) {
                            intent2.setComponent(new ComponentName(packageName, className));
                        }
                        intent2.putExtra("fromPkg", "com.vivo.Tips");
                        if (!isPadDevice) {
                            intent2.addFlags(268435456);
                        }
                        SLog.v("ExperienceUtils", "startActivity with intentForComponent");
                        return IntentUtils.launchIntent(context, intent2);
                    } else {
                        intent2.putExtra("fromPkg", "com.vivo.Tips");
                        if (!isPadDevice) {
                            intent2.addFlags(268435456);
                        }
                        SLog.v("ExperienceUtils", "startActivity with intentForAction");
                        return IntentUtils.launchIntent(context, intent2);
                    }
                } catch (Exception e) {
                    SLog.e("ExperienceUtils", "e = " + e.getMessage());
                    return false;
                }
            case "1":
                if (intentInfo != null) {
                    String intentAction2 = intentInfo.getAction();
                    String packageName2 = intentInfo.getPackageName();
                    intentInfo.getComponentName();
                    String intentUri2 = intentInfo.getIntentUri();
                    try {
                        if (!TextUtils.isEmpty(intentUri2)) {
                            intent = Intent.parseUri(intentUri2.trim(), 0);
                        }
                    } catch (URISyntaxException e) {
                        SLog.e("ExperienceUtils", "e = " + e.getMessage());
                    }
                    try {
                        intent2 = new Intent();
                        if (!(intentAction2 == null || intentAction2.equals(""))) {
                            intent2.setAction(intentAction2);
                        }
                        if (!(packageName2 == null || packageName2.equals(""))) {
                            intent2.setPackage(packageName2);
                        }
                        // Reads as: send the URI intent when a receiver is found or the package
                        // equals the fixed package literal. The extra key here is "from", not
                        // "fromPkg" as in type "0". True is returned once sendBroadcast returns,
                        // whether or not any receiver handled it.
                        if (intent != null && !(!IntentUtils.isBroadcastAvailable(context, intent) && !TextUtils.equals("com.vivo.Tips", packageName2))) {
                            intent.putExtra("from", "com.vivo.Tips");
                            if (!(packageName2 == null || packageName2.equals(""))) {
                                intent.setPackage(packageName2);
                            }
                            context.sendBroadcast(intent);
                            SLog.v("ExperienceUtils", "intentForExtra");
                            return true;
                        } else if ((IntentUtils.isBroadcastAvailable(context, intent2) || TextUtils.equals("com.vivo.Tips", packageName2)) && intentAction2 != null && !intentAction2.equals("")) {
                            intent2.putExtra("from", "com.vivo.Tips");
                            context.sendBroadcast(intent2);
                            SLog.v("ExperienceUtils", " intentForAction");
                            return true;
                        } else {
                            return false;
                        }
                    } catch (Exception e) {
                        SLog.e("ExperienceUtils", "e = " + e.getMessage());
                        return false;
                    }
                }
                return false;
            case "2":
                if (intentInfo != null) {
                    String intentAction3 = intentInfo.getAction();
                    String packageName3 = intentInfo.getPackageName();
                    String intentComponentName = intentInfo.getComponentName();
                    String intentUri3 = intentInfo.getIntentUri();
                    try {
                        if (!TextUtils.isEmpty(intentUri3)) {
                            intent = Intent.parseUri(intentUri3.trim(), 0);
                        }
                    } catch (URISyntaxException e) {
                        SLog.e("ExperienceUtils", "e = " + e.getMessage());
                    }
                    try {
                        intent2 = new Intent();
                        if (!(intentAction3 == null || intentAction3.equals(""))) {
                            intent2.setAction(intentAction3);
                        }
                        if (!(packageName3 == null || packageName3.equals(""))) {
                            intent2.setPackage(packageName3);
                        }
                        // Service start follows the activity order, using the "from" extra key.
                        if (intent != null && IntentUtils.isServiceAvailable(context, intent)) {
                            intent.putExtra("from", "com.vivo.Tips");
                            if (!(packageName3 == null || packageName3.equals(""))) {
                                intent.setPackage(packageName3);
                            }
                            context.startService(intent);
                            SLog.v("ExperienceUtils", "startService with intentForExtra");
                            return true;
                        } else if (!IntentUtils.isServiceAvailable(context, intent2) || intentAction3 == null || intentAction3.equals("")) {
                            intent2 = new Intent();
                            if (!(packageName3 == null || packageName3.equals(""))) {
                                intent2.setPackage(packageName3);
                            }
                            if (!(intentComponentName == null || intentComponentName.equals("") || packageName3 == null || packageName3.equals(""))) {
                                intent2.setComponent(new ComponentName(packageName3, intentComponentName));
                            }
                            intent2.putExtra("from", "com.vivo.Tips");
                            context.startService(intent2);
                            SLog.v("ExperienceUtils", "startService with intentForComponent");
                            return true;
                        } else {
                            intent2.putExtra("from", "com.vivo.Tips");
                            context.startService(intent2);
                            SLog.v("ExperienceUtils", "startService with intentForAction");
                            return true;
                        }
                    } catch (SecurityException e) {
                        SLog.e("ExperienceUtils", "e = " + e.getMessage());
                        return false;
                    } catch (Exception e) {
                        SLog.e("ExperienceUtils", "e = " + e.getMessage());
                        return false;
                    }
                }
                return false;
            case "3":
                // Type "3" needs a parsable intent URI; an empty or unparsable one leaves intent
                // null and gives false.
                String intentUri4 = intentInfo.getIntentUri();
                try {
                    if (!TextUtils.isEmpty(intentUri4)) {
                        intent = Intent.parseUri(intentUri4.trim(), 0);
                    }
                } catch (URISyntaxException e) {
                    SLog.e("ExperienceUtils", "e = " + e.getMessage());
                }
                if (intent != null) {
                    boolean isHiboardCardIsExist = false;
                    // The card id comes from the URI intent's "card_type" extra. When absent it is
                    // -1, which is still used in the query and in the fallback URI below.
                    int hiboardCardId = intent.getIntExtra("card_type", -1);
                    SLog.v("ExperienceUtils", "card id = " + hiboardCardId);
                    Cursor cursor = null;
                    try {
                        // Looks for rows whose type equals the card id, and any row counts as
                        // existing. A query exception is logged and treated as not existing, which
                        // leads to the fallback. The cursor is closed on every path, and any other
                        // Throwable is rethrown after closing.
                        cursor = context.getContentResolver().query(Uri.parse("content://com.vivo.hiboard/cards"), null, "type=?", new String[]{String.valueOf(hiboardCardId)}, null);
                        if (!(cursor == null || cursor.getCount() <= 0)) {
                            isHiboardCardIsExist = true;
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    } catch (Exception e) {
                        SLog.e("ExperienceUtils", "e = " + e.getMessage());
                        if (cursor != null) {
                            cursor.close();
                        }
                    } catch (Throwable th) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        throw th;
                    }
                    SLog.v("ExperienceUtils", "isHiboardCardIsExist = " + isHiboardCardIsExist);
                    // An existing card receives the URI intent as a broadcast and the method
                    // returns true. Otherwise a details URI for the id is launched in the fixed
                    // package with the come_from extra. Example: card_type 12 with no matching
                    // rows launches the details prefix followed by "12".
                    if (isHiboardCardIsExist) {
                        context.sendBroadcast(intent);
                        return true;
                    }
                    try {
                        intent2 = Intent.parseUri("vivocard://details/" + hiboardCardId, 0);
                        intent2.setPackage("com.vivo.hiboard");
                        intent2.putExtra("come_from", "com.vivo.Tips");
                        return IntentUtils.launchIntent(context, intent2);
                    } catch (URISyntaxException e) {
                        return false;
                    }
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    public static boolean performJumpFromJson(Context context, String json) {
        IntentInfo intentInfo = parseIntentInfo(json);
        return intentInfo != null && performJump(context, intentInfo, intentInfo.getType());
    }

    /**
     * Opens url with a VIEW intent after appending cFrom set to this app's package name; a null
     * url or any exception gives false. The parameter is skipped when the text "cFrom" appears
     * anywhere in url. Example: "a?b=1" becomes "a?b=1&cFrom=<package>", and "a" becomes
     * "a?cFrom=<package>".
     */
    public static boolean openUrl(Context context, String url) {
        if (url != null) {
            if (!url.contains("cFrom")) {
                url = url + (url.contains("?") ? "&" : "?") + "cFrom=" + context.getPackageName();
            }
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                // Only a non-Activity context gets the new-task flag, since an Activity can start
                // another activity in its own task.
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                return IntentUtils.launchIntent(context, intent);
            } catch (Exception e) {
                SLog.e("ExperienceUtils", "e = " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * Maps the JSON keys onto IntentInfo and returns null for empty input or a JSON parse error.
     * optString gives "" for missing keys, so absent fields behave as empty in the checks above.
     */
    private static IntentInfo parseIntentInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            IntentInfo intentInfo = new IntentInfo();
            intentInfo.setAction(jsonObject.optString("intentAction"));
            intentInfo.setCategory(jsonObject.optString("intentCategory"));
            intentInfo.setPackageName(jsonObject.optString("jumpPackage"));
            intentInfo.setComponentName(jsonObject.optString("jumpPage"));
            intentInfo.setPermission(jsonObject.optString("jumpPermission"));
            intentInfo.setIntentUri(jsonObject.optString("intentExtra"));
            // Only jumpApp equal to 1 makes the entry available; a missing key reads as 0 and
            // leaves it unavailable.
            intentInfo.setAvailable(jsonObject.optInt("jumpApp") == 1);
            // jumpType is read as a number and stored as its decimal string to match the switch
            // labels. So 2 becomes "2" and a missing key becomes "0". A value such as 7 falls to
            // the default branch, which returns false.
            intentInfo.setType(String.valueOf(jsonObject.optInt("jumpType")));
            return intentInfo;
        } catch (Exception e) {
            return null;
        }
    }
}
