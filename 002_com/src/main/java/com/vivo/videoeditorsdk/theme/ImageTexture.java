package com.vivo.videoeditorsdk.theme;

import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.TextureType;

/**
 * An image of the effect package, loaded through the effect's texture loader by its name. An
 * animated image is a grid of rows x cols cells holding count frames.
 */
public class ImageTexture implements Texture {
    protected String mImageSource;
    protected TextureLoader mTextureLoader;
    protected int nRows = 1;
    protected int nCols = 1;
    protected int nCellCount = 1;

    public void setImageSource(String imageSource) {
        mImageSource = imageSource;
    }

    public void setTextureLoader(TextureLoader textureLoader) {
        mTextureLoader = textureLoader;
    }

    public void setTextureLayout(int rows, int cols, int count) {
        nRows = Math.max(1, rows);
        nCols = Math.max(1, cols);
        nCellCount = Math.max(1, count);
    }

    /** The whole image; null while no loader or image is set. */
    @Override
    public RenderData getRenderData() {
        if (mTextureLoader == null || mImageSource == null) {
            return null;
        }
        RenderData renderData = new RenderData();
        renderData.nTextureId = mTextureLoader.getTextureByName(mImageSource);
        renderData.eTextureType = TextureType.Bitmap;
        return renderData;
    }
}
