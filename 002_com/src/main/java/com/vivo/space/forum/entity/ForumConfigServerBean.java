/*
 * Holds the forum configuration reply that Gson parses: a status code and a DataBean. DataBean
 * fields map dotted JSON keys such as deeplink.allow and upload.image.size to getters. Boxed
 * fields stay null when their key is absent, and the boolean switches fall back to false.
 */
package com.vivo.space.forum.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumConfigServerBean {

    // data     数据体
    @SerializedName("data")
    private DataBean mData;

    // code     接口状态
    @SerializedName("code")
    private int mCode;

    public final int getCode() {
        return mCode;
    }

    /**
     * Null when the reply has no data object, so check it before reading any setting.
     */
    public final DataBean getData() {
        return mData;
    }

    public static class DataBean {
        // deeplink.allow   论坛可用的deeplink前缀
        @SerializedName("deeplink.allow")
        private List<String> mDeepLinkAllow;

        // desktop.shortcut.switch  论坛圈子管理桌面快捷方式开关
        @SerializedName("desktop.shortcut.switch")
        private boolean mDesktopShortcutSwitch;

        // indexAutoRefreshHour 论坛默认无操作，进入等待时间
        @SerializedName("indexAutoRefreshHour")
        private Integer mIndexAutoRefreshHour;

        // thread.name  动态resource配置
        @SerializedName("thread.name")
        private List<String> mDynamicThreadName;

        // heic.transform.jpg    帖子或者回复中选择了“.HEIC 格式”的图片，是否转换成“.jpg 格式”
        @SerializedName("heic.transform.jpg")
        private boolean mHeicTransformJpg = false;

        // upload.image.size    图片上传限制 每张图片大小
        @SerializedName("upload.image.size")
        private Long mImageMaxSelectFileSize;

        /**
         * Prints only four fields. The heic.transform.jpg and upload.image.size values do not
         * appear in this text, so logs built from it will not show them.
         */
        @NonNull
        @Override
        public final String toString() {
            return "DataBean{" +
                    "mDeepLinkAllow=" + mDeepLinkAllow +
                    ", mDesktopShortcutSwitch=" + mDesktopShortcutSwitch +
                    ", mIndexAutoRefreshHour=" + mIndexAutoRefreshHour +
                    ", mDynamicThreadName=" + mDynamicThreadName +
                    '}';
        }

        /**
         * 论坛可用的deeplink前缀
         * @return
         */
        public final List<String> getDeepLinkAllow() {
            // Null when deeplink.allow is absent; an empty array gives an empty list.
            return mDeepLinkAllow;
        }

        public final List<String> getDynamicThreadName() {
            return mDynamicThreadName;
        }

        /**
         * Per-image upload size limit; null when upload.image.size is absent, so check before
         * unboxing.
         */
        public final Long getImageMaxSelectFileSize() {
            return mImageMaxSelectFileSize;
        }

        /**
         * 论坛默认无操作，进入等待时间
         * @return
         */
        @Nullable
        public final Integer getIndexAutoRefreshHour() {
            // A missing indexAutoRefreshHour yields null rather than 0.
            return mIndexAutoRefreshHour;
        }

        /**
         * 论坛圈子管理桌面快捷方式开关
         * @return
         */
        public final boolean isDesktopShortcutSwitch() {
            return mDesktopShortcutSwitch;
        }

        /**
         * heic.transform.jpg    帖子或者回复中选择了“.HEIC 格式”的图片，是否转换成“.jpg 格式”
         * @return
         */
        public final boolean isHeicTransformJpg() {
            // The false initializer matches the boolean default, so a missing key also reads as
            // false.
            return mHeicTransformJpg;
        }
    }
}
