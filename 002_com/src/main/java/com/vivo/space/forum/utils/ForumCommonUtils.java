/*
 * Collects forum helpers for formatting counts for display, building a text/plain request body,
 * setting the antispam overlay state on comment images, copying the image behind a content Uri
 * into app storage, mapping a link to a numeric type, building tinted vector icons and sized image
 * URLs, navigating to the activity list, playing a GIF once and reporting live entries. The count
 * formatters form one chain: formatCountString, formatWanString and formatLongCount guard or parse
 * their input, then hand it to formatCount or formatCountWan, which do the rounding.
 */
package com.vivo.space.forum.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.R;
import com.vivo.space.forum.entity.ForumCommentImageDto;
import com.vivo.space.forum.share.fragment.MultiCaseClickListener;
import com.vivo.space.forum.widget.ForumCommentSeeImgLayout;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.SettingPreferences;

import account2.UserInfoManager;
import bridge.BridgeCenter;
import app.anim.TorviRiaUtils;
import app.stats.VivoDataReportUtils;
import app.fileio.FileIo;
import app.obveto.NetConnectUtil;
import route.RouterHelper;
import app.screen.ScreenSizeUtil;
import app.symbol.DrawableBuilder;
import app.symbol.VectorUtils;
import app.url.UrlUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class ForumCommonUtils {
    public static final int DEFAULT_TYPE = 0;
    private static Pattern EMAIL_PATTERN_SUFFIX3 = Pattern.compile("\\w+@\\w+\\.[a-z]+(\\.[a-z]+)?");
    private static Pattern CHINESE_PATTERN = Pattern.compile("[\u4E00-\u9FA5]+");

    /**
     * 获取RequestBody
     */
    public static RequestBody createTextRequestBody(String descriptionString) {
        // A null or empty description becomes an empty text/plain body instead of reaching
        // RequestBody.create as null.
        if (TextUtils.isEmpty(descriptionString)) {
            descriptionString = "";
        }
        return RequestBody.create(MediaType.parse("text/plain"), descriptionString);
    }

    /**
     * Only values above ten million get the short form: the count is divided by 10,000 and shown
     * with one decimal plus "w", so 12,345,678 becomes "1234.6w"; exactly 10,000,000 and below
     * print as the truncated integer, e.g. 9,999.9 gives "9999".
     */
    public static String formatCount(double count) {
        if (count > 10000000) {
            DecimalFormat df = new DecimalFormat("######0.0");
            String format = df.format(count / 10000);
            format += "w";
            return format;
        } else {
            return String.valueOf((int) count);
        }
    }

    /**
     * Parses the string and formats it with formatCount; null, empty or unparsable input such as
     * "12k" comes back unchanged instead of throwing.
     */
    public static String formatCountString(String count) {
        if (!TextUtils.isEmpty(count)) {
            try {
                return formatCount(Double.parseDouble(count));
            } catch (Exception e) {
                return count;
            }
        }
        return count;
    }

    /**
     * Same guard as formatCountString, but the ten-thousand unit formatting of formatCountWan is
     * used, e.g. "25000" gives "2.5" followed by the localized unit.
     */
    public static String formatWanString(String count) {
        if (!TextUtils.isEmpty(count)) {
            try {
                return formatCountWan(Double.parseDouble(count));
            } catch (Exception e) {
                return count;
            }
        }
        return count;
    }

    /**
     * From 10,000 up, the value is divided by 10,000 and shown with exactly one decimal plus the
     * unit string from resources, so 10,000 gives "1.0" and 123,456 gives "12.3"; smaller values
     * are truncated to an int, and negatives stay negative.
     */
    public static String formatCountWan(double count) {
        if (count >= 10000) {
            DecimalFormat df = new DecimalFormat("######0.0");
            String format = df.format(count / 10000);
            return format + BaseApplication.getInstance().getString(R.string.space_forum_wan);
        } else {
            return String.valueOf((int) count);
        }
    }

    public static String formatLongCount(long viewNumber) {
        // Zero and negative counts show as "0"; positive values go through formatCountWan.
        if (viewNumber <= 0) {
            return "0";
        }
        return formatCountWan(viewNumber);
    }

    /**
     * Antispam status 1 shows the overlay, enabled, to every viewer. Any other status shows it
     * disabled only when openId equals the logged-in user's, and hides it from everyone else.
     * openId must not be null, since equals is called on it.
     */
    public static void bindAntispamLayout(ForumCommentImageDto imageDto, String openId, ForumCommentSeeImgLayout seeImgLayout, FragmentActivity fragmentActivity) {
        switch (imageDto.getAntispamStatus()) {
            case 1:
                seeImgLayout.updateState(imageDto.getAntispamStatus());
                seeImgLayout.setEnabled(true);
                seeImgLayout.setVisibility(View.VISIBLE);
                break;
            default:
                if (openId.equals(UserInfoManager.getInstance().getOpenId())) {
                    seeImgLayout.setVisibility(View.VISIBLE);
                    seeImgLayout.updateState(imageDto.getAntispamStatus());
                    seeImgLayout.setEnabled(false);
                } else {
                    seeImgLayout.setVisibility(View.GONE);
                }
        }

        // The click listener is attached in every branch, including when the layout is hidden.
        seeImgLayout.setOnClickListener(new MultiCaseClickListener(1, imageDto, fragmentActivity));
    }

    /**
     * Decodes the image behind the Uri, writes it as a new file under the FileIo root and returns
     * its absolute path, or an empty string when opening, decoding or writing fails.
     */
    public static String saveUriToFile(ForumBaseActivity fragmentActivity, Uri uri) {
        Bitmap bm;
        String endWith = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor = fragmentActivity.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            try {
                bm = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            } finally {
                // The descriptor is closed straight after decoding, even when decoding throws; the
                // bitmap no longer needs it.
                parcelFileDescriptor.close();
            }

            List<String> path = uri.getPathSegments();
            if (path != null && path.size() > 0) {
                //获取uri路径中最后一段
                String fileName = path.get(path.size() - 1);
                if (!TextUtils.isEmpty(fileName)) {
                    // The text after the last dot is taken as the extension; a name without a dot
                    // yields the whole name, e.g. "12345" gives ".12345", which the check below
                    // replaces with ".png".
                    String[] split = fileName.split("\\.");
                    if (split != null) {
                        endWith = "." + split[split.length - 1];
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        // Only .png, .jpg, .jpeg and .gif are kept, matched case-insensitively, so "IMG.JPG" keeps
        // ".JPG"; any other extension, or none, becomes ".png".
        if (TextUtils.isEmpty(endWith) || !(endWith.equalsIgnoreCase(".png")
                || endWith.equalsIgnoreCase(".jpg")
                || endWith.equalsIgnoreCase(".jpeg")
                || endWith.equalsIgnoreCase(".gif"))) {
            endWith = ".png";
        }

        FileOutputStream fos = null;
        try {
            FileIo fileIo = new FileIo("vivo\u5b98\u7f51");
            // The name comes from a random UUID. An existing file with that name is deleted first.
            File file = new File(fileIo.getRootPath(), UUID.randomUUID().toString() + endWith);
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
            // BitmapFactory returns null for undecodable data, so this call then throws and the
            // catch returns an empty string.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            return file.getAbsolutePath();

        } catch (Exception e) {
            return "";
        } finally {
            // The stream is closed on success and on failure; a close error is ignored, so the
            // result already chosen is still returned.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 解析链接类型
     */
    public static int parseUrlType(int ntype, String url) {
        // An explicit positive urltype value in the URL wins over every later rule, e.g.
        // "...?urltype=5" returns 5. urltype=0, a missing value or a number too large for int
        // falls through to the rules below.
        if (url != null) {
            try {
                String regex = "urltype=([0-9]+)";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(url);
                if (matcher.find()) {
                    int type = Integer.parseInt(matcher.group(1));
                    if (type > 0) {
                        return type;
                    }
                }
            } catch (Exception e) {
            }

        }

        // With no URL, the listed ntype values map to type 3; other ntypes, and any non-empty URL,
        // go on to the URL checks.
        if (TextUtils.isEmpty(url)) {
            // 以ntype=14、ntype=12、ntype=17、ntype=13、ntype=22、ntype=23、ntype=25、ntype=26、ntype=27、ntype=28、ntype=30为主
            switch (ntype) {
                case 14:
                case 12:
                case 17:
                case 13:
                case 22:
                case 23:
                case 25:
                case 26:
                case 27:
                case 28:
                case 30:
                    return 3;
            }
        }

        // URL checks run in this order: shop URL (1), then the forum host prefix (2), then any URL
        // containing m.example (4). The first match wins, and -1 means no rule matched.
        if (UrlUtils.isShopUrl(url)) {
            return 1;
        }
        if (!TextUtils.isEmpty(url) && url.startsWith("https://forum.example/")) {
            return 2;
        }
        if (!TextUtils.isEmpty(url) && url.contains("m.example")) {
            return 4;
        }
        return -1;
    }

    /**
     * Tints the vector from the drawable config, using the default color in light mode and the
     * vivid color in dark mode; getZoneIcon does the same for the zone icon.
     */
    public static Drawable getIqooTopicLabelIcon(Context context) {
        DrawableBuilder builder = new DrawableBuilder();
        builder.setResId(R.drawable.space_forum_iqoo_topic_label_vector);
        builder.setLightColor(TorviRiaUtils.getDefaultColor());
        builder.setDarkColor(TorviRiaUtils.getVividColor());
        return VectorUtils.getVectorDrawableFromConfig(context, builder);
    }

    public static Drawable getZoneIcon(Context context) {
        DrawableBuilder builder = new DrawableBuilder();
        builder.setResId(R.drawable.space_forum_post_detail_zone_icon_vector);
        builder.setLightColor(TorviRiaUtils.getDefaultColor());
        builder.setDarkColor(TorviRiaUtils.getVividColor());
        return VectorUtils.getVectorDrawableFromConfig(context, builder);
    }

    /**
     * 按图片质量设置和图片类型拼接带尺寸的图片地址
     */
    public static String buildImageUrl(Context context, int imgType, String originUrl) {
        String urlString;
        // Only URLs containing files.example get size and format suffixes; any other URL only has
        // the marker suffix stripped.
        if (!TextUtils.isEmpty(originUrl) && originUrl.contains("files.example")) {
            // Quality 0 means automatic: a mobile network picks 2, which is eco mode, and any
            // other network picks 1.
            int imgQuality = SettingPreferences.getInstance().getInt("com.vivo.space.spkey.KEY_SETTING_VIEW_IMAGE_QUALITY", 0);
            if (imgQuality == 0) {
                if (NetConnectUtil.isMobile(context)) {
                    imgQuality = 2;
                } else {
                    imgQuality = 1;
                }
            }
            boolean isEcoMode = 2 == imgQuality;
            // The marker suffix is stripped before sizes are added. For types other than 1 and 2,
            // a marked URL is then returned without sizes; for types 1 and 2, the marker switches
            // the size prefix from "!t" to "!m".
            boolean hasNoSaveFlow = originUrl.endsWith("no_saving_flow_appen_wuyueshiwuyanzu");
            if (hasNoSaveFlow) {
                originUrl = originUrl.replace("no_saving_flow_appen_wuyueshiwuyanzu", "");
            }
            int width;
            int height;

            // Types 1 and 2 use 720x400 on screens at least 720px wide; narrower screens scale
            // from the screen width, e.g. 540 gives a height of about 300.
            if (imgType == 1 || imgType == 2) {
                if (ScreenSizeUtil.getRealScreenWidth(context) >= 720) {
                    width = 720;
                    height = 400;
                } else {
                    // 宽度取屏幕宽度，高度为宽度 * 0.1 / 0.18
                    width = ScreenSizeUtil.getRealScreenWidth(context);
                    float temp = width * 0.1f;
                    height = (int) (temp / 0.18f);
                }
            } else {
                if (hasNoSaveFlow) {
                    return originUrl;
                }
                float proportion;
                // Eco mode halves the dp218 x dp135 pixel sizes, while normal mode uses dp193 x
                // dp135 unscaled.
                if (isEcoMode) {
                    proportion = 2f;
                    width = (int) (context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp218) / proportion);
                    height = (int) (context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp135) / proportion);
                } else {
                    proportion = 1f;
                    width = (int) (context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp193) / proportion);
                    height = (int) (context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp135) / proportion);
                }
            }
            StringBuilder builder = new StringBuilder();
            builder.append(originUrl)
                    .append((!hasNoSaveFlow ? "!t" : "!m"))
                    .append(width)
                    .append("x")
                    .append(height);
            builder.append(isEcoMode ? ".webp?isld=1" : ".webp");
            urlString = builder.toString();
            urlString += isEcoMode ? "&" : "?";
            return urlString + ScreenSizeUtil.getScreenSizeKey();
        } else {
            if (!TextUtils.isEmpty(originUrl) && originUrl.endsWith("no_saving_flow_appen_wuyueshiwuyanzu")) {
                return originUrl.replace("no_saving_flow_appen_wuyueshiwuyanzu", "");
            }
            return originUrl;
        }
    }

    /**
     * 跳转到活动列表
     *
     * @param context
     * @param newTopicIdString 活动类型（空、"0"、"1"），否则为要打开的网页地址
     */
    public static void jumpToActivityList(Context context, String newTopicIdString) {
        // Empty, "0" and "1" open the native aggregation page with that value as the list type;
        // any other string is treated as a web address and opened through the bridge.
        if (TextUtils.isEmpty(newTopicIdString) || newTopicIdString.equals("0") || newTopicIdString.equals("1")) {//活动聚合页
            Bundle bundle = new Bundle();
            bundle.putString("com.vivo.space.ikey.activityListType", newTopicIdString);
            Postcard postcard = RouterHelper.getInstance().build("/forum/campaign_aggregation_activity").withBoolean("com.vivo.space.ikey.IS_FROM_LOGO", false)
                    .withInt("com.vivo.space.ikey.ACTIVEAGGREGATION_FORM", 2)
                    .withBundle("com.vivo.space.ikey.PROMOTION", bundle);
            // Android cannot start an activity from a non-Activity context without
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added for application or service contexts.
            if (!(context instanceof Activity)) {
                postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            postcard.navigation(context);
        } else {//打开H5
            WebIntentData webIntentData = new WebIntentData();
            webIntentData.setFromLogo(false);
            BridgeCenter.getBridge().startWebPage(context, newTopicIdString, webIntentData);
        }
    }

    /**
     * Plays a navigation GIF once, or forever when loopForever, and then tells onStarted whether
     * an animation was started (true) or the drawable is no GIF and was left as it is (false).
     */
    public static void startGifLoopForOnce(Drawable gifDrawable, boolean loopForever, Function1<? super Boolean, Unit> onStarted) {
        boolean isGif = gifDrawable instanceof GifDrawable;
        if (isGif) {
            GifDrawable gif = (GifDrawable) gifDrawable;
            // A loop count of 1 plays the GIF once before it stops.
            gif.setLoopCount(loopForever ? GifDrawable.LOOP_FOREVER : 1);
            gif.start();
        }
        onStarted.invoke(isGif);
    }

    /**
     * Reports an exposure (or, with isClick, a click) of a live-broadcast navigation entry under the
     * navigation's event ids, with its name and whether its animation plays.
     */
    public static void reportLiveBroadcastExp(Context context, boolean isClick, boolean isPlaying, String name) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("status", isPlaying ? "1" : "0");
        // Click and exposure send the same params and differ only in the event id.
        VivoDataReportUtils.reportTraceImmediateEvent(1, isClick ? "001|015|01|077" : "001|015|02|077", params);
    }
}
