/*
 * Maps one node of a rich-text JSON tree that Gson parses. A node has a type, data, label, style,
 * attrs, skuId, index, videoId and a list of ChildrenBean nodes. ChildrenBean nests through its
 * own children list, and both node kinds share AttrsBean for attribute keys such as data-id,
 * data-path and data-alt. A branch ends where children is null or empty, so code that walks the
 * tree must stop on either.
 */
package com.vivo.space.forum.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumLongTextImageOriginJsonBean {

    // type
    @SerializedName("type")
    private String mType;

    // data
    @SerializedName("data")
    private String mData;

    // skuId
    @SerializedName("skuId")
    private String mSkuId;

    // label
    @SerializedName("label")
    private String mLabel;

    // children
    @SerializedName("children")
    private List<ChildrenBean> mChildren;

    // index
    @SerializedName("index")
    private String mIndex;

    // style
    @SerializedName("style")
    private String mStyle;

    // attrs
    @SerializedName("attrs")
    private AttrsBean mAttrs;

    // videoId
    @SerializedName("videoId")
    private String mVideoId;

    public final AttrsBean getAttrs() {
        // Null when attrs is absent, so check it before reading ids or style.
        return mAttrs;
    }

    public final List<ChildrenBean> getChildren() {
        // Null or empty at a leaf; each element can have children of its own.
        return mChildren;
    }

    public final String getData() {
        return mData;
    }

    public final String getIndex() {
        return mIndex;
    }

    /**
     * Null when the node has no label key.
     */
    public @Nullable final String getLabel() {
        return mLabel;
    }

    public final String getSkuId() {
        return mSkuId;
    }

    public final String getStyle() {
        return mStyle;
    }

    public final String getType() {
        return mType;
    }

    public final String getVideoId() {
        return mVideoId;
    }

    /**
     * Several Java names differ from their JSON keys: data-alt fills mImageAlt, data-id fills
     * mImageId and data-path fills mSmileyId. style, openId and linkHref are parsed but have no
     * getters here.
     */
    public static class AttrsBean {
        // style
        @SerializedName("style")
        private String mStyle;

        // data-alt
        @SerializedName("data-alt")
        private String mImageAlt;

        // data-bold
        @SerializedName("data-bold")
        private String mDataBold;

        // data-id
        @SerializedName("data-id")
        private String mImageId;

        // data-path
        @SerializedName("data-path")
        private String mSmileyId;

        // align
        @SerializedName("align")
        private String mAlign;

        // openId
        @SerializedName("openId")
        private String mOpenId;

        // linkHref
        @SerializedName("linkHref")
        private String mLinkHref;

        // underline: "1" draws the link underlined
        @SerializedName("underline")
        private String mUnderline;

        public final String getUnderline() {
            // Raw string, null when the key is absent; compare it with equals, not ==.
            return mUnderline;
        }

        public final String getAlign() {
            return mAlign;
        }

        public final String getDataBold() {
            return mDataBold;
        }

        public final String getImageAlt() {
            return mImageAlt;
        }

        public final String getImageId() {
            return mImageId;
        }

        public final String getSmileyId() {
            return mSmileyId;
        }
    }

    /**
     * Recursive node: mChildren holds more ChildrenBean objects, so the depth follows the nesting
     * in the JSON.
     */
    public static class ChildrenBean {
        // children
        @SerializedName("children")
        private List<ChildrenBean> mChildren;

        // type
        @SerializedName("type")
        private String mType;

        // content
        @SerializedName("content")
        private String mContent;

        // styles
        @SerializedName("styles")
        private String mStyles;

        /**
         * The lower-case key openid, unlike openId in AttrsBean. Gson matches names by exact case,
         * so JSON that sends openId leaves this field null.
         */
        @SerializedName("openid")
        private String mOpenId;

        // attrs
        @SerializedName("attrs")
        private AttrsBean mAttrs;

        @SerializedName("linkHref")
        private String mLinkHref;

        /**
         * Parsed but has no getter; only linkHref and linkHrefNewV2 can be read.
         */
        @SerializedName("linkHrefNew")
        private String mLinkHrefNew;

        @SerializedName("linkHrefNewV2")
        private String mLinkHrefNewV2;

        public final AttrsBean getAttrs() {
            return mAttrs;
        }

        public final List<ChildrenBean> getChildren() {
            return mChildren;
        }

        public final String getContent() {
            return mContent;
        }

        public final String getLinkHref() {
            return mLinkHref;
        }

        public final String getLinkHrefNewV2() {
            return mLinkHrefNewV2;
        }

        public final String getOpenId() {
            return mOpenId;
        }

        public final String getStyles() {
            return mStyles;
        }

        public final String getType() {
            return mType;
        }

        /**
         * The only setter in this file. It rewrites the text of this node alone and leaves its
         * children unchanged.
         */
        public final void setContent(String content) {
            this.mContent = content;
        }
    }
}
