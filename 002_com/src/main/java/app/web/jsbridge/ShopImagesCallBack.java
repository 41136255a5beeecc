/*
 * Opens the album screen for a product page's images, parsing the JSON data into a
 * ShopBigImageBean. Its browse block (an image list plus review details) fills the image list and
 * mode; only when browse is absent does its laser block (one main image with overlays) do so.
 * Optional gradient colors and a big-image flag are added, and AlbumActivity is started with
 * everything as extras whenever at least one image survives filtering. Either way the page then
 * gets {"model":mode,"status":"true"/"false"}. A JSON syntax error is logged and leaves the page
 * unanswered.
 */
package app.web.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.component.commondata.ImageData;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.album.AlbumActivity;
import com.vivo.space.web.widget.HtmlWebView;

import java.util.ArrayList;
import java.util.List;

import logging.ConcatLogger;
import shop.ShopBigImageBean;

final class ShopImagesCallBack implements CallBack {
    final HtmlWebView webView;
    final FragmentActivity activity;

    ShopImagesCallBack(FragmentActivity activity, HtmlWebView webView) {
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public final void onCallBack(String data, String callbackId) {
        ConcatLogger.logConcatenated("viewShopImages data:", data, " response:", callbackId, "JavaHandler");
        // This check comes before parsing because every path that replies ends in webView.callJs.
        if (webView == null) {
            LogUtils.debug("JavaHandler", "webview is null");
            return;
        }
        try {
            ShopBigImageBean shopBigImageBean = new Gson().fromJson(data, ShopBigImageBean.class);
            // Gson returns null for an empty document, so data "" yields no bean and nothing is
            // sent back.
            if (shopBigImageBean == null) return;
            ArrayList<ImageData> imageList = new ArrayList<>();
            ArrayList<Integer> gradientList = new ArrayList<>();
            // These defaults apply when there is no browse block: index -1 (clamped later to the
            // first image), mode "" unless the laser block sets it, and zero or empty review
            // fields.
            int mIndex = -1;
            String mode = "";
            String icon = "";
            int spec = 0;
            long time = 0;
            String nick = "";
            int memberLevel = 0;
            String estimate = "";
            if (shopBigImageBean.getBrowse() != null) {
                mIndex = shopBigImageBean.getBrowse().getImageIndex();
                List<String> list = shopBigImageBean.getBrowse().getImages();
                if (!ArouterLogger.isListEmpty(list)) {
                    for (String imgData : list) {
                        // Blank entries and the literal text "null" are dropped, which can shift
                        // positions. With images ["a", "null", "b"] the list holds only a and b,
                        // while the page's index still counts the dropped entry.
                        if (!TextUtils.isEmpty(imgData) && !"null".equals(imgData)) {
                            ImageData imageData = new ImageData(imgData, 0);
                            imageList.add(imageData);
                        }
                    }
                }
                estimate = shopBigImageBean.getBrowse().getEstimate();
                if (!TextUtils.isEmpty(estimate)) {
                    // Each "&quot" becomes two single quotes and a following ";" is kept, so
                    // "&quot;x" turns into "'';x".
                    estimate = estimate.replace("&quot", "''");
                }
                // isRate chooses between "rate" and "browse" mode, and the rate value itself is
                // passed as ALBUM_RATE.
                mode = shopBigImageBean.getBrowse().isRate() ? "rate" : "browse";
                icon = shopBigImageBean.getBrowse().getIcon();
                spec = shopBigImageBean.getBrowse().getRate();
                nick = shopBigImageBean.getBrowse().getNick();
                time = shopBigImageBean.getBrowse().getTime();
                memberLevel = shopBigImageBean.getBrowse().getMemberLevel();
            } else if (shopBigImageBean.getLaser() != null) {
                // Without a usable main image the list stays empty but mode is still "laser", so
                // the reply reports laser with status "false".
                String img = shopBigImageBean.getLaser().getMainImage();
                if (!TextUtils.isEmpty(img) && !"null".equals(img)) {
                    ArrayList<String> imageOverlayList = new ArrayList<>();
                    List<String> overList = shopBigImageBean.getLaser().getOverImages();
                    if (!ArouterLogger.isListEmpty(overList)) {
                        for (String value : overList) {
                            if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                                imageOverlayList.add(value);
                            }
                        }
                    }
                    ImageData imageData = new ImageData(img, 0);
                    // Overlays are filtered like browse images and attached to the single main
                    // image instead of being added as list entries.
                    imageData.setImageOverlayList(imageOverlayList);
                    imageList.add(imageData);
                }
                mode = "laser";
            }
            if (shopBigImageBean.getGradient() != null) {
                // Colors are added in from, title, to order. An unparseable color stops the
                // sequence there, so a bad title color leaves only the from color in the list.
                try {
                    int a = Color.parseColor(shopBigImageBean.getGradient().getFromColor());
                    gradientList.add(a);
                    int b = Color.parseColor(shopBigImageBean.getGradient().getTitleColor());
                    gradientList.add(b);
                    int c = Color.parseColor(shopBigImageBean.getGradient().getToColor());
                    gradientList.add(c);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("JavaHandler", "gradientObj parse error", e);
                }
            }
            boolean isNormalScreen = false;
            // Without a bigImg block the flag stays false.
            if (shopBigImageBean.getBigImg() != null) {
                isNormalScreen = shopBigImageBean.getBigImg().isUseTip();
            }
            String response;
            if (imageList.size() > 0) {
                // clamp the index into the list, the album expects it one-based
                int index = Math.max(mIndex, 0);
                index = Math.min(index, imageList.size() - 1);
                index = index + 1;
                Activity activity = this.activity;
                Intent intent = new Intent(activity, AlbumActivity.class);
                intent.putExtra("com.vivo.space.ikey.IMG_INDEX", index);
                intent.putExtra("com.vivo.space.ikey.IMG_LIST", imageList);
                intent.putExtra("com.vivo.space.ikey.IMG_MODE", mode);
                intent.putExtra("com.vivo.space.ikey.ALBUM_ESTIMATE", estimate);
                intent.putExtra("com.vivo.space.ikey.ALBUM_ICON", icon);
                intent.putExtra("com.vivo.space.ikey.ALBUM_RATE", spec);
                intent.putExtra("com.vivo.space.ikey.ALBUM_TIME", time);
                intent.putExtra("com.vivo.space.ikey.ALBUM_NICK", nick);
                intent.putExtra("com.vivo.space.ikey.ALBUM_MEMBER_LEVER", memberLevel);
                intent.putExtra("com.vivo.space.ikey.ALBUM_SOURCE", "product_detail_page");
                // Depending on what parsed above, the gradient list may be empty or hold one to
                // three colors.
                intent.putIntegerArrayListExtra("com.vivo.space.ikey.ALBUM_GRADIENT", gradientList);
                intent.putExtra("com.vivo.space.ikey.ALBUM_BIG_IMAGE", isNormalScreen);
                activity.startActivity(intent);
                // The status is always "true" in this branch and "false" in the other, and it is
                // quoted as a string rather than written as a JSON boolean.
                response = "{\"model\":\"" + mode + "\",\"status\":\"" + (imageList.size() > 0) + "\"}";
            } else {
                response = "{\"model\":\"" + mode + "\",\"status\":\"" + (imageList.size() > 0) + "\"}";
            }
            webView.callJs(callbackId, null, response);
        } catch (JsonSyntaxException e) {
            LogUtils.errorWithThrowable("JavaHandler", "viewShopImages=", e);
        }
    }
}
