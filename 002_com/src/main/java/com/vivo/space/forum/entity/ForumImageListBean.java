/*
 * Wraps ImageListModel, a local record for one image slot. It holds a type code (MEDIA_* constants
 * 1 to 5), a position, a URL, an image id and an original flag. Instances sort by position through
 * compareTo and can be Java-serialized.
 */
package com.vivo.space.forum.entity;

import java.io.Serializable;

public class ForumImageListBean {

    public static class ImageListModel implements Comparable<ImageListModel>, Serializable {

        // type 类型
        //      1、添加图片
        //      2、图片预览
        //      3、图片审核中
        //      4、未通过
        //      5、表单错误
        private int mType;

        // statPos 图片位置
        private int mStatPos;

        // imageUrl 图片
        private String mImageUrl;

        // isOrigin 是否是原图, true、是
        private boolean mIsOrigin = true;

        // imageId 图片ID
        private String mImageId;

        /**
         * Values for mType; setType does not check that it receives one of them.
         */
        public static final int MEDIA_IMAGE_ADD = 1;
        public static final int MEDIA_IMAGE_PREVIEW = 2;
        public static final int MEDIA_IMAGE_CHECKING = 3;
        public static final int MEDIA_IMAGE_NO_PASS = 4;
        public static final int MEDIA_FORM_ERR = 5;

        public String getImageId() {
            return this.mImageId;
        }

        public String getImageUrl() {
            return this.mImageUrl;
        }

        public int getStatPos() {
            return this.mStatPos;
        }

        public int getType() {
            return this.mType;
        }

        public boolean isOrigin() {
            // True unless setOrigin(false) was called, because the field starts as true.
            return this.mIsOrigin;
        }

        public void setImageId(String imageId) {
            this.mImageId = imageId;
        }

        public void setImageUrl(String url) {
            this.mImageUrl = url;
        }

        public void setOrigin(boolean origin) {
            this.mIsOrigin = origin;
        }

        public void setStatPos(int pos) {
            this.mStatPos = pos;
        }

        public void setType(int type) {
            this.mType = type;
        }

        @Override
        public int compareTo(ImageListModel another) {
            // Orders by ascending statPos. For example, positions 3 and 1 give 3 - 1 = 2, so the
            // model at 1 sorts first; equal positions give 0 and keep no set order.
            return mStatPos - another.mStatPos;
        }
    }
}
