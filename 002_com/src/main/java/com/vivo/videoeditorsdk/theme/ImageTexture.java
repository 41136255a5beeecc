package com.vivo.videoeditorsdk.theme;

import android.opengl.Matrix;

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
    protected AnimatedValue mAnimatedValue;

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

    /**
     * The value whose first component picks the cell of an animated image (cell 0 is the top-left,
     * counting along the rows).
     */
    public void setAnimatedValue(AnimatedValue animatedValue) {
        mAnimatedValue = animatedValue;
    }

    /**
     * The whole image, or with an animated value and several cells the current cell; null while no
     * loader or image is set.
     */
    @Override
    public RenderData getRenderData() {
        if (mTextureLoader == null || mImageSource == null) {
            return null;
        }
        RenderData renderData = new RenderData();
        renderData.nTextureId = mTextureLoader.getTextureByName(mImageSource);
        renderData.eTextureType = TextureType.Bitmap;
        if (mAnimatedValue != null && nCellCount > 1) {
            int cell = ((int) mAnimatedValue.getFloatValue(0)) % nCellCount;
            if (cell < 0) {
                cell += nCellCount;
            }
            float[] matrix = new float[16];
            Matrix.setIdentityM(matrix, 0);
            Matrix.translateM(matrix, 0, (float) (cell % nCols) / nCols, (float) (cell / nCols) / nRows, 0f);
            Matrix.scaleM(matrix, 0, 1f / nCols, 1f / nRows, 1f);
            renderData.setTextureTransifoMatrix(matrix);
        }
        return renderData;
    }
}
