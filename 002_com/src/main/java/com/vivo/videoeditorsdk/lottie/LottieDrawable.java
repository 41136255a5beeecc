package com.vivo.videoeditorsdk.lottie;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.opengl.GLES20;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.vivo.videoeditorsdk.layer.TransformParameters;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.RenderMatrix;
import com.vivo.videoeditorsdk.render.RenderParam;
import com.vivo.videoeditorsdk.render.TextureType;
import com.vivo.videoeditorsdk.utils.FileUtil;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Lottie animation drawn into the editor's GL frame. The Lottie library draws the animation at
 * the current progress on a canvas; the frame is uploaded as a texture and drawn over the input
 * frame (a clip's picture, or for a transition the outgoing then the incoming picture) with the
 * effect's transform. Images the animation names are read from the effect's own image folders
 * when replaceUploadImage is on. Text pictures handed in by key are kept for the text layers.
 * Textures made for a frame live until clearCache.
 */
public class LottieDrawable extends com.airbnb.lottie.LottieDrawable {
    private static final String TAG = "LottieDrawable";

    private String[] mImageFolders;
    private boolean bReplaceUploadImage = false;
    private RenderData mInputData;
    private RenderData mInputData2;
    private final Map<String, Object> mTextRenderData = new HashMap<>();
    private boolean bShowTextBorder = false;
    private TransformParameters mTransformParameters;
    private Bitmap mFrameBitmap;
    private final List<Integer> mFrameTextures = new ArrayList<>();

    /** The folders (files or "assets:/" paths) the animation's images are read from, in order. */
    public void setImagesAssetsFolders(String[] folders) {
        mImageFolders = folders;
        if (folders != null && folders.length > 0 && folders[0] != null
                && !folders[0].startsWith(VideoEditorConfig.ASSTESFILEPREFIX) && !folders[0].startsWith(File.separator)) {
            setImagesAssetsFolder(folders[0]);
        }
    }

    /** Whether the animation's images are replaced by the files of the image folders. */
    public void replaceUploadImage(boolean replace) {
        if (bReplaceUploadImage == replace) {
            return;
        }
        bReplaceUploadImage = replace;
        setImageAssetDelegate(replace ? new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                return loadImage(asset.getFileName());
            }
        } : null);
    }

    private Bitmap loadImage(String fileName) {
        if (mImageFolders == null || fileName == null) {
            return null;
        }
        for (String folder : mImageFolders) {
            if (folder == null) {
                continue;
            }
            String path = folder.endsWith(File.separator) ? folder + fileName : folder + File.separator + fileName;
            Bitmap bitmap;
            if (path.startsWith(VideoEditorConfig.ASSTESFILEPREFIX)) {
                bitmap = FileUtil.loadBitmapFromAssets(path.substring(VideoEditorConfig.ASSTESFILEPREFIX.length()));
            } else {
                bitmap = BitmapFactory.decodeFile(path);
            }
            if (bitmap != null) {
                return bitmap;
            }
        }
        Logger.w(TAG, "image not found " + fileName);
        return null;
    }

    /** The picture the animation is drawn over. */
    public void setRenderData(RenderData renderData) {
        mInputData = renderData;
        mInputData2 = null;
    }

    /** A transition's pictures: the outgoing one for the first half, the incoming one after. */
    public void setRenderData(RenderData renderData, RenderData renderData2) {
        mInputData = renderData;
        mInputData2 = renderData2;
    }

    /** The drawn text of the text layer keyPath; null removes it. */
    public void setRenderData(String keyPath, Object renderData) {
        if (renderData == null) {
            mTextRenderData.remove(keyPath);
        } else {
            mTextRenderData.put(keyPath, renderData);
        }
    }

    public Object getRenderData(String keyPath) {
        return mTextRenderData.get(keyPath);
    }

    public void setShowTextBorder(boolean show) {
        bShowTextBorder = show;
    }

    public boolean isShowTextBorder() {
        return bShowTextBorder;
    }

    public void setTransformParameters(TransformParameters transformParameters) {
        mTransformParameters = transformParameters;
    }

    /**
     * Draws the input picture, then the animation at its progress with the given alpha (0-255),
     * into vertexParam's rectangle (null: the whole frame). Needs the GL context of the render.
     */
    public void renderFrame(LayerRender layerRender, RenderParam vertexParam, int alpha) {
        RenderData input = mInputData;
        if (mInputData2 != null && getProgress() >= 0.5f) {
            input = mInputData2;
        }
        if (input != null) {
            layerRender.drawTexture(vertexParam, input);
        }
        int width = getIntrinsicWidth();
        int height = getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        if (mFrameBitmap == null || mFrameBitmap.getWidth() != width || mFrameBitmap.getHeight() != height) {
            if (mFrameBitmap != null) {
                mFrameBitmap.recycle();
            }
            mFrameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        mFrameBitmap.eraseColor(0);
        setBounds(0, 0, width, height);
        setAlpha(alpha);
        draw(new Canvas(mFrameBitmap));
        int texture = GlUtil.initTexture(mFrameBitmap);
        if (texture == 0) {
            return;
        }
        mFrameTextures.add(texture);
        RenderData frame = new RenderData();
        frame.nTextureId = texture;
        frame.eTextureType = TextureType.Bitmap;
        frame.setSize(width, height, 0);
        RenderMatrix matrix = layerRender.getRenderMatrix();
        matrix.pushMatrix();
        if (mTransformParameters != null) {
            matrix.applyTransform(mTransformParameters, mTransformParameters.isEnableTranslate(),
                    mTransformParameters.isEnableScale(), mTransformParameters.isEnableRotation());
        }
        layerRender.drawTexture(vertexParam, frame);
        matrix.popMatrix();
    }

    /** Deletes the textures made for the frames drawn since the last call. */
    public void clearCache() {
        if (mFrameTextures.isEmpty()) {
            return;
        }
        int[] textures = new int[mFrameTextures.size()];
        for (int i = 0; i < textures.length; i++) {
            textures[i] = mFrameTextures.get(i);
        }
        GLES20.glDeleteTextures(textures.length, textures, 0);
        mFrameTextures.clear();
    }

    /** Drops the animation, the frame picture and the pictures handed in. */
    public void release() {
        clearComposition();
        if (mFrameBitmap != null) {
            mFrameBitmap.recycle();
            mFrameBitmap = null;
        }
        mInputData = null;
        mInputData2 = null;
        mTextRenderData.clear();
    }
}
