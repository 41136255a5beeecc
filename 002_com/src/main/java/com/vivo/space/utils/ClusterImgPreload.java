/*
 * Requests the images of the next entry in a rotating recommendation container through
 * NetImageLoader, with no target views. The next index wraps around the container size. Reaching
 * index 0 sets the container's finished flag, and while that flag stays set, later calls load
 * nothing. For the chosen entry, up to three products are handled. Each one gets its content image
 * loaded, and flash-sale or automatic-page products also get the image of the first item in their
 * list. Errors are logged and swallowed both per call and per product.
 */
package com.vivo.space.utils;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.space.jsonparser.data.OutProductHolder;
import com.vivo.space.jsonparser.data.RecUserClusterItem;
import com.vivo.space.jsonparser.personalized.BaseOutProduct;
import com.vivo.space.jsonparser.personalized.ClusterAutomaticPageItem;
import com.vivo.space.jsonparser.personalized.ClusterProductItem;
import com.vivo.space.jsonparser.personalized.ClusterVFlashSaleItem;
import com.vivo.space.lib.utils.LogUtils;

import java.util.List;

import app.image3.NetImageLoader;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;

/**
 * 预加载工具类
 */
public final class ClusterImgPreload {
    private static final String TAG = "ClusterImgPreload";

    /**
     * 预加载当前容器下一个推荐内容
     */
    @JvmStatic
    public static final void preLoadNextContainerImg(Context context, RecUserClusterItem containerItem) {
        if (containerItem == null) {
            return;
        }
        try {
            // The next index wraps. In a container of 3, index 1 gives 2 and index 2 gives 0. A
            // size of 0 or less leaves it at 0, which marks the container finished below.
            int containerIndex = 0;
            if (containerItem.getSize() > 0) {
                containerIndex = (containerItem.getIndex() + 1) % containerItem.getSize();
            }
            int next = containerIndex;
            LogUtils.debug(TAG, "preLoadNextContainerImg next=" + next + ", size=" + containerItem.getSize());

            // Index 0 is never preloaded. Reaching it sets the flag, and while the flag is set
            // every later call returns here or at the check below.
            if (next == 0) {
                containerItem.setMPreloadImgFinish(true);
                return;
            }

            if (containerItem.getMPreloadImgFinish()) {
                return;
            }

            // A negative stored index can still give a negative result, because Java's % keeps the
            // sign. Index -2 with size 3 gives -1, which is only logged.
            if (next >= 0 && next < containerItem.getSize()) {
                // An entry of another type throws ClassCastException, which the outer catch logs.
                OutProductHolder jsonProduct = (OutProductHolder) containerItem.get(next);
                if (jsonProduct == null) {
                    return;
                }

                // Top, side and bottom products are requested in that order. A missing product is
                // skipped, and preloadImg catches its own errors, so one failure does not stop the
                // others.
                BaseOutProduct a = jsonProduct.getTopProduct();
                if (a != null) {
                    preloadImg(a, context);
                }

                BaseOutProduct b = jsonProduct.getSideProduct();
                if (b != null) {
                    preloadImg(b, context);
                }

                BaseOutProduct c = jsonProduct.getBottomProduct();
                if (c != null) {
                    preloadImg(c, context);
                }
            } else {
                LogUtils.debug(TAG, "preLoadNextContainerImg next index invalid next=" + next + ", size=" + containerItem.getSize());
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "preLoadNextContainerImg error ", e);
        }
    }

    /**
     * The content image is requested only when its URL is non-empty; the inner catch keeps a
     * failure here from reaching the caller.
     */
    private static void preloadImg(BaseOutProduct src, Context ctx) {
        String imgUrl;
        try {
            imgUrl = src.getMContentImg();
            if (!TextUtils.isEmpty(imgUrl)) {
                NetImageLoader.displayFull(ctx, SpaceCommonUtil.appendInnerScreenParams(imgUrl),
                        null, null, 0, 0,
                        null, null, 0, 0,
                        null, null, true, 131064);
            }

            // Only the first list item is used. getOrNull gives null for an empty list, so nothing
            // extra is loaded, and a null or empty item URL is skipped as well.
            if (src instanceof ClusterVFlashSaleItem) {
                List<ClusterProductItem> itemList = ((ClusterVFlashSaleItem) src).getItemList();
                if (itemList != null) {
                    ClusterProductItem firstItem = CollectionsKt.getOrNull(itemList, 0);
                    if (firstItem != null) {
                        imgUrl = firstItem.getImageUrl();
                        if (imgUrl != null) {
                            if (TextUtils.isEmpty(imgUrl)) {
                                imgUrl = null;
                            }

                            if (imgUrl != null) {
                                NetImageLoader.displayFull(ctx, SpaceCommonUtil.appendInnerScreenParams(imgUrl),
                                        null, null, 0, 0,
                                        null, null, 0, 0,
                                        null, null, true, 131064);
                            }
                        }
                    }
                }
            } else if (src instanceof ClusterAutomaticPageItem) {
                // Same first-item rule as the flash-sale branch above.
                List<ClusterProductItem> itemList = ((ClusterAutomaticPageItem) src).getItemList();
                if (itemList != null) {
                    ClusterProductItem firstItem = CollectionsKt.getOrNull(itemList, 0);
                    if (firstItem != null) {
                        imgUrl = firstItem.getImageUrl();
                        if (imgUrl != null) {
                            if (TextUtils.isEmpty(imgUrl)) {
                                imgUrl = null;
                            }

                            if (imgUrl != null) {
                                NetImageLoader.displayFull(ctx, SpaceCommonUtil.appendInnerScreenParams(imgUrl),
                                        null, null, 0, 0,
                                        null, null, 0, 0,
                                        null, null, true, 131064);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "preloadImg error ", e);
        }
    }
}
