package com.vivo.videoeditorsdk.theme;

import com.vivo.videoeditorsdk.effect.UserTextInfo;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.themeloader.ExtensibleEffect;

/**
 * A text of an effect package. The package gives its area, size, alignment and default text; the
 * app draws the text the user entered and hands the drawn texture back, which this texture then
 * shows.
 */
public class TextTexture implements Texture {
    private String mSrcfield;
    private String mText;
    private int nTextSize;
    private int nTextureWidth;
    private int nTextureHeight;
    private String mTextAlign = UserTextInfo.AlignCenterString;
    private String mTextVAlign = UserTextInfo.AlignCenterString;
    private ExtensibleEffect mHostEffect;
    private RenderData mRenderData;
    private UserTextInfo mUserTextInfo;

    /** The user field the text comes from. */
    public void setSrcfield(String srcfield) {
        mSrcfield = srcfield;
    }

    public String getSrcfield() {
        return mSrcfield;
    }

    public void setText(String text) {
        mText = text;
        mUserTextInfo = null;
    }

    public void setTextSize(int textSize) {
        nTextSize = textSize;
        mUserTextInfo = null;
    }

    public void setTextureWidth(int width) {
        nTextureWidth = width;
        mUserTextInfo = null;
    }

    public void setTextureHeight(int height) {
        nTextureHeight = height;
        mUserTextInfo = null;
    }

    public void setTextAlign(String align) {
        mTextAlign = align;
        mUserTextInfo = null;
    }

    public void setTextVAlign(String align) {
        mTextVAlign = align;
        mUserTextInfo = null;
    }

    public void setHostEffect(ExtensibleEffect hostEffect) {
        mHostEffect = hostEffect;
    }

    public ExtensibleEffect getHostEffect() {
        return mHostEffect;
    }

    /**
     * How the app is to draw this text; the same object until the package attributes change.
     */
    public UserTextInfo getUserTextInfo() {
        if (mUserTextInfo == null) {
            mUserTextInfo = new UserTextInfo(nTextureWidth, nTextureHeight, nTextSize, mTextAlign, mTextVAlign);
            mUserTextInfo.setUserText(mText);
        }
        return mUserTextInfo;
    }

    /** The drawn text. */
    public void setRenderData(RenderData renderData) {
        mRenderData = renderData;
    }

    @Override
    public RenderData getRenderData() {
        return mRenderData;
    }
}
