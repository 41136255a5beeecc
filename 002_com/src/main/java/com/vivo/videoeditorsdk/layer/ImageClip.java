/*
 * Turns a still image into a video clip. The image is decoded on a worker thread and handed out as
 * a GL texture each frame. startVideo starts an AsyncImageLoader that decodes through a
 * BitmapLoader, down-sampled and EXIF-rotated for files. Under mLoadLock the loader maps any
 * display area onto the decoded size, may prepare beauty NV21 planes and face data, publishes
 * mImageSourceBitmap and signals mLoadCondition. getOriginRenderData waits on that condition up to
 * a timeout, then lazily builds textures and applies colour conversion, beauty, flips and pan
 * framing. onStopVideo, under the same lock, deletes the textures and frees decoded and beauty
 * resources so that a later startVideo reloads.
 */
package com.vivo.videoeditorsdk.layer;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.AsyncTask;
import android.os.SharedMemory;
import android.system.ErrnoException;
import android.system.OsConstants;

import androidx.constraintlayout.core.motion.utils.a_2;
import androidx.constraintlayout.core.state.b_2;
import androidx.constraintlayout.core.state.c_2;
import androidx.constraintlayout.core.state.d_2;
import androidx.constraintlayout.core.state.e_2;
import androidx.constraintlayout.core.state.f_2;
import androidx.core.graphics.a0_2;

import com.bumptech.glide.load.resource.bitmap.e0;
import com.vivo.imageprocess.videoprocess.VideoLogBridge;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.beauty.AlgoHelper;
import com.vivo.videoeditorsdk.beauty.BeautyParameters;
import com.vivo.videoeditorsdk.beauty.SharedMemoryMapper;
import com.vivo.videoeditorsdk.computervision.FaceLibrary;
import com.vivo.videoeditorsdk.render.BlurEffect;
import com.vivo.videoeditorsdk.render.EGLHolder;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.TextureType;
import com.vivo.videoeditorsdk.render.YUVRender;
import com.vivo.videoeditorsdk.utils.FileUtil;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.MatrixUtils;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 图片数据
 * 默认时长：3000毫秒
 */

public class ImageClip extends Clip {
    /**
     * Source of the clip's bitmap. loadImage calls loadBitmap on the loader thread and treats a
     * null result as a failed decode.
     */
    interface BitmapLoader {
        Bitmap loadBitmap();
    }

    /**
     * Decodes an app resource by id at full size, with no down-sampling and no EXIF rotation.
     */
    class ResourceImageLoader implements BitmapLoader {
        ResourceImageLoader(int nResourceID) {
            this.nResourceID = nResourceID;
        }
        @Override
        public Bitmap loadBitmap() {
            return BitmapFactory.decodeResource(VideoEditorConfig.getResource(), nResourceID);
        }

        int nResourceID;
    }

    /**
     * Decodes the clip's path. An asset path goes straight to FileUtil and skips the down-sampling
     * and rotation that follow.
     */
    class ImageFileLoader implements BitmapLoader {
        ImageFileLoader(String fileUri) {
            this.mFileUri = fileUri;
        }
        @Override
        public Bitmap loadBitmap() {
            if (FileUtil.isAssetPath(mFileUri)) {
                return FileUtil.loadBitmapFromAssets(mFileUri);
            }
            // A clip built with a ClipConstructorParam reaches this point with mHasExtractInfo
            // false and nInSampleSize still 0. The header must be parsed first, or the integer
            // divisions below would throw ArithmeticException.
            if (!mHasExtractInfo) {
                parseImageInfo(mFileUri);
                c_2.a(new StringBuilder().append("ImageClip: rotation ").append(nImageRotation).append(" original size ").append(nOriginalWidth).append("x").append(nOriginalHeight).append(" down scale "), nInSampleSize, TAG);
                nImageWidth = nOriginalWidth / nInSampleSize;
                nImageHeight = nOriginalHeight / nInSampleSize;
                nWidth = nImageWidth;
                nHeight = nImageHeight;
                mHasExtractInfo = true;
            }
            // With inSampleSize 4, an 8000x6000 file decodes to a 2000x1500 bitmap, which is a
            // sixteenth of the pixels.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inSampleSize = nInSampleSize;
            c_2.a(new StringBuilder().append("loadBitmap nInSampleSize "), nInSampleSize, TAG);
            Bitmap bmp = BitmapFactory.decodeFile(mFileUri, options);
            // decodeFile returns null for an unreadable or undecodable file. The null is passed
            // up, and loadImage replaces it with a small placeholder.
            if (bmp == null) {
                return null;
            }
            // The bitmap is redrawn upright with filtering. A 90 or 270 degree turn swaps the
            // sides, so 2000x1500 becomes 1500x2000. The unrotated bitmap is recycled because only
            // the rotated copy is kept.
            if (nImageRotation != 0) {
                android.graphics.Matrix matrix = new android.graphics.Matrix();
                matrix.setRotate(nImageRotation);
                Bitmap rotated = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                Logger.i(TAG, "loadBitmap rotate bitmap src size " + bmp.getWidth() + "x" + bmp.getHeight() + " dst size " + rotated.getWidth() + "x" + rotated.getHeight() + " rotation " + nImageRotation);
                bmp.recycle();
                bmp = rotated;
            }
            return bmp;
        }
        String mFileUri;
    }

    /**
     * Loads the bitmap off the calling thread and then publishes it to the render path under
     * mLoadLock.
     */
    class AsyncImageLoader extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // loadImage runs before the lock is taken. Decoding therefore does not hold up
            // startVideo, onStopVideo or getOriginRenderData, and awaitNanos releases the lock
            // while it waits.
            try {
                Bitmap bitmap = loadImage();
                mLoadLock.lock();
                mImageSourceBitmap = bitmap;
                // 判断是否需要人脸检测
                if (isOldPhotoMovie() && isPanRandMode) {
                    doDetectFace();
                } else if (!isOldPhotoMovie() && mDisplayArea == null && isPanRandMode) {
                    doDetectFace();
                }
                Logger.i(TAG, "doInBackground done");
                // Wakes one getOriginRenderData call blocked in awaitNanos. signal must be called
                // while mLoadLock is held, which is why it sits inside the locked section.
                mLoadCondition.signal();
                // Clearing the reference lets a later startVideo, after a stop, start a fresh
                // loader.
                mAsyncImageLoader = null;
            } catch (Exception ex) {
                Logger.e(TAG, "loadImage failed " + ex);
            } finally {
                // If loadImage throws, the lock was never taken, so unlock throws
                // IllegalMonitorStateException, which is caught here. No bitmap is published in
                // that case, and waiters run until their timeout.
                try {
                    mLoadLock.unlock();
                } catch (Exception ex) {
                    a0_2.d("unlock failed ", TAG, ex);
                }
            }
            return null;
        }
    }

    /**
     * Copies settings and metadata through the private copy constructor. No textures are carried
     * over, so the clone builds its own on first render.
     */
    @Override
    public Clip cloneClip() {
        ImageClip clip = new ImageClip(this);
        clip.cloneClipCommonInfo(this);
        clip.nDurationMs = nDurationMs;
        clip.nUserSetDurationMs = nUserSetDurationMs;
        clip.isPanRandMode = isPanRandMode;
        if (mTransformParameters != null) {
            clip.setTransformParameters(mTransformParameters);
        }
        clip.mIndHeadDurationMs = mIndHeadDurationMs;
        EffectParameters param1 = getEffectParameters();
        if (param1 != null) {
            clip.setEffectParameters(param1.buildUpon().build(), null);
        }
        return clip;
    }

    /**
     * Makes a clip for another file that keeps this clip's timing, transform and effect settings.
     */
    @Override
    public Clip cloneClip(String filePath) {
        Logger.i(TAG, "cloneClip " + filePath);
        ClipConstructorParam param = new ClipConstructorParam();
        param.mDurationMs = getDuration();
        param.mHasVideo = hasVideo();
        param.mHasAudio = hasAudio();
        param.mWidth = getWidth();
        param.mHeight = getHeight();
        param.mRotation = getRotate();
        // Passing a param leaves mHasExtractInfo false. The new file's header, sample size and
        // rotation are then read on its first loadBitmap instead of in the constructor.
        ImageClip clip = new ImageClip(filePath, param);
        clip.cloneClipCommonInfo(this);
        clip.nDurationMs = nDurationMs;
        clip.nUserSetDurationMs = nUserSetDurationMs;
        clip.isPanRandMode = isPanRandMode;
        if (mTransformParameters != null) {
            clip.setTransformParameters(mTransformParameters);
        }
        clip.mIndHeadDurationMs = mIndHeadDurationMs;
        EffectParameters param1 = getEffectParameters();
        if (param1 != null) {
            clip.setEffectParameters(param1.buildUpon().build(), null);
        }
        return clip;
    }

    // 使用该线程加载图片
    AsyncImageLoader mAsyncImageLoader;
    // 图片加载锁
    Lock mLoadLock = new ReentrantLock();
    /**
     * Signalled by AsyncImageLoader once mImageSourceBitmap is set, and awaited with a timeout in
     * getOriginRenderData.
     */
    Condition mLoadCondition = mLoadLock.newCondition();

    // 原始图片数据
    Bitmap mImageSourceBitmap;

    // 原始图片数据是否有人脸
    boolean bHaveFace = false;

    // 原始图片数据是否由外部传入
    boolean bIsExternalBitmap = false;

    // 推拉移模式
    RenderData nRenderData;
    /**
     * Pan start and end rectangles in decoded-image pixels. null makes calculatePanArea compute a
     * new pair.
     */
    Rect mStartRect;
    Rect mDestRect;
    /**
     * mDisplayArea mapped by loadImage into decoded-image pixels and clamped to the image bounds.
     */
    RectF mTargetAreaRect;
    /**
     * Face rectangle scaled to the decoded size. doDetectFace leaves it unchanged when no face is
     * found.
     */
    Rect mFaceArea;

    /**
     * Turns on pan/zoom framing. For theme clips getOriginRenderData then renders each frame into
     * an offscreen texture.
     */
    boolean isPanRandMode = false;

    /**
     * 0 means no texture yet. getOriginRenderData uploads it lazily and onStopVideo deletes it.
     */
    int nTextureId = 0;
    String TAG = "ImageClip";

    /**
     * Read and written only under mLoadLock. It makes repeated start or stop calls do nothing.
     */
    boolean isStarted = false;

    String mFilePath;
    /**
     * Left null until loadImage needs it, which then creates an ImageFileLoader for mFilePath.
     */
    BitmapLoader mBitmapLoader;

    // 美颜相关数据
    AlgoHelper mAlgoHelper;
    /**
     * Region that carries the NV21 image to and from the beauty algorithm. It is sized from the
     * first NV21 array and kept until onStopVideo closes it.
     */
    SharedMemory sharedMemory = null;
    byte[] mImageNV21Bytes;
    byte[] mBeautyYBuffer;
    byte[] mBeautyUVBuffer;
    /**
     * Image size rounded up to a multiple of 4, used for the NV21 and beauty buffers.
     */
    int nYUVImageWidth;
    int nYUVImageHeight;
    /**
     * Counts beauty passes. 0 selects the extra warm-up runs in getNV21BeautyBuffer.
     */
    int nBeautyCount = 0;

    /**
     * The whole teardown runs under mLoadLock, so it cannot interleave with the loader publishing
     * a bitmap. The finally block unlocks even on the early return.
     */
    @Override
    protected void onStopVideo() {
        try {
            mLoadLock.lock();
            if (!isStarted) {
                return;
            }
            Logger.i(TAG, "stopVideo hashCode:" + hashCode());
            if (nTextureId != 0) {
                GlUtil.removeTexutre(nTextureId);
                nTextureId = 0;
            }
            if (nCovertedTextureId != 0) {
                GlUtil.removeTexutre(nCovertedTextureId);
                nCovertedTextureId = 0;
            }
            if (nBlurTextureID != 0) {
                GlUtil.removeTexutre(nBlurTextureID);
                nBlurTextureID = 0;
            }
            // A caller-supplied bitmap is not recycled, because the caller and any clone made by
            // the copy constructor still hold it. Such a clip therefore never needs a reload on
            // restart.
            if (mImageSourceBitmap != null && !bIsExternalBitmap) {
                mImageSourceBitmap.recycle();
                mImageSourceBitmap = null;
            }
            mDestRect = null;
            mStartRect = null;
            // nPanRandTexture uses -1, not 0, to mean no texture.
            if (nPanRandTexture != -1) {
                GlUtil.removeTexutre(nPanRandTexture);
                nPanRandTexture = -1;
            }
            // The simple-beauty id is only forgotten here, not deleted. A zero id makes
            // getOriginRenderData rebuild it through buildBeautyData.
            nSimpleBeautyTextureID = 0;
            if (mAlgoHelper != null) {
                mAlgoHelper.release();
                mAlgoHelper = null;
            }
            if (sharedMemory != null) {
                sharedMemory.close();
                sharedMemory = null;
            }
            isStarted = false;
        } finally {
            mLoadLock.unlock();
        }
    }

    /**
     * Clearing nSimpleBeautyTextureID after the base class frees its framebuffers forces the next
     * frame to redo simple beauty.
     */
    @Override
    public void releaseFrameBufferObject() {
        super.releaseFrameBufferObject();
        nSimpleBeautyTextureID = 0;
    }

    @Override
    protected void onStopAudio() {
    }

    /**
     * These two theme types take the framing path in getOriginRenderData that uses random zoom, a
     * blurred background and, in pan mode, offscreen rendering.
     */
    private boolean isOldPhotoMovie() {
        return mEffectType == EffectType.ExtensibleTheme || mEffectType == EffectType.PicFilmTheme;
    }

    @Override
    public String getFilePath() {
        return mFilePath;
    }

    @Deprecated
    public int getImageRotate() {
        return getRotate();
    }

    /**
     * Neither side of a decoded file bitmap may exceed this, before EXIF rotation.
     */
    static final int MaxWidth = 3840;
    static final int MaxHeight = 3840;

    /**
     * 33,177,600 bytes, the ARGB_8888 size of a 3840x2160 bitmap.
     */
    static final int MaxBitmapMemory = 3840 * 2160 * 4;

    // 计算缩放倍数，使解码后的图片内存不超过maxBytes且宽高不超过MaxWidth x MaxHeight
    int calculateInSampleSize(BitmapFactory.Options options, int maxBytes) {
        // Tries sample sizes 1, 2, 4 and so on, and keeps the first that meets both the memory
        // limit and the side limit. For 8000x6000: at 1 it needs 192,000,000 bytes; at 2 it is
        // 4000x3000, still 48,000,000 bytes and wider than 3840; at 4 it is 2000x1500 at
        // 12,000,000 bytes, which passes, so 4 is returned.
        int memory;
        int height;
        int width;
        int shift = 0;
        int inSampleSize;
        // If the header could not be read, BitmapFactory reports -1 for both sides. The first pass
        // then gives 4 bytes and the loop returns 1.
        do {
            inSampleSize = 1 << shift;
            height = options.outHeight / inSampleSize;
            width = options.outWidth / inSampleSize;
            memory = height * width * 4;
            shift++;
        } while (memory > maxBytes || height > MaxHeight || width > MaxWidth);
        return inSampleSize;
    }

    /**
     * Header size of the file before sampling and rotation. loadImage uses it to rescale
     * mDisplayArea.
     */
    int nOriginalWidth;
    int nOriginalHeight;
    /**
     * Size of the bitmap actually in use. loadImage resets it after decoding, so it reflects any
     * EXIF rotation.
     */
    int nImageWidth;
    int nImageHeight;
    /**
     * Clockwise rotation in degrees (0, 90, 180 or 270) from getExifOrientation. It is used to
     * rotate the decoded bitmap and is passed to the beauty algorithm.
     */
    int nImageRotation;
    /**
     * Power-of-two down-sampling factor from calculateInSampleSize. It stays 0 until the header is
     * parsed.
     */
    int nInSampleSize;
    Context mContext;

    /**
     * Wraps a caller-owned bitmap. Because mImageSourceBitmap is set and never recycled by this
     * class, startVideo never starts a loader for this clip.
     */
    public ImageClip(Bitmap bitmap) {
        mContext = VideoEditorConfig.getContext();
        if (Logger.getIsDebug()) {
            Logger.v(TAG, "ImageClip by bitmap");
        }
        bHasVideo = true;
        nDurationMs = 3000;
        nUserSetDurationMs = 3000;
        bIsExternalBitmap = true;
        mImageSourceBitmap = bitmap;
        nImageWidth = bitmap.getWidth();
        nImageHeight = mImageSourceBitmap.getHeight();
        nWidth = nImageWidth;
        nHeight = nImageHeight;
        mColorSpace = bitmap.getColorSpace();
    }

    /**
     * A null param makes the next constructor parse the file header right away.
     */
    public ImageClip(String filePath) {
        this(filePath, null);
    }
    /**
     * With a param only the supplied size is stored and the header parse waits for the first load.
     * Without one the file is read here on the calling thread.
     */
    public ImageClip(String filePath, ClipConstructorParam param) {
        mContext = VideoEditorConfig.getContext();
        androidx.constraintlayout.core.motion.utils.b_2.d("setDataSource ", filePath, TAG);
        bHasVideo = true;
        nDurationMs = 3000;
        nUserSetDurationMs = nDurationMs;
        mFilePath = filePath;
        if (param != null) {
            nOriginalWidth = param.mWidth;
            nOriginalHeight = param.mHeight;
            mHasExtractInfo = false;
            Logger.i(TAG, "ImageClip ClipConstructorParam " + param.toString());
        } else {
            mHasExtractInfo = true;
            parseImageInfo(mFilePath);
            c_2.a(new StringBuilder().append("ImageClip: rotation ").append(nImageRotation).append(" original size ").append(nOriginalWidth).append("x").append(nOriginalHeight).append(" down scale "), nInSampleSize, TAG);
            nImageWidth = nOriginalWidth / nInSampleSize;
            nImageHeight = nOriginalHeight / nInSampleSize;
            nWidth = nImageWidth;
            nHeight = nImageHeight;
        }

    }

    /**
     * Fills the original size, sample size, EXIF rotation and colour space from the file header
     * alone, without decoding pixels.
     */
    private void parseImageInfo(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes BitmapFactory fill only the out fields and return no bitmap.
        options.inJustDecodeBounds = true;
        if (FileUtil.isAssetPath(filePath)) {
            AssetManager assetManager = VideoEditorConfig.getResource().getAssets();
            // The asset prefix is stripped because AssetManager.open takes a path relative to the
            // assets root.
            String absoulutPath = filePath.replaceFirst(FileUtil.getAssetPathPrefix(filePath), "");
            try (InputStream inputStream = assetManager.open(absoulutPath)) {
                BitmapFactory.decodeStream(inputStream, null, options);
            } catch (FileNotFoundException e) {
                Logger.e(TAG, "loadBitmapFromAssets file not found " + absoulutPath + " " + e);
            }catch (IOException e) {
                Logger.e(TAG, "loadBitmapFromAssets failed absloutFilePath " + absoulutPath + " " + e);
            }
        } else {
            BitmapFactory.decodeFile(filePath, options);
        }
        // An asset that fails to open is only logged. The out fields then keep their defaults and
        // go through calculateInSampleSize unchanged.
        nOriginalWidth = options.outWidth;
        nOriginalHeight = options.outHeight;
        nInSampleSize = calculateInSampleSize(options, MaxBitmapMemory);
        if (nInSampleSize > 1) {
            c_2.a(new StringBuilder().append("Image is too large ").append(options.outWidth).append("x").append(options.outHeight).append(", set inSampleSize "), nInSampleSize, TAG);
        }
        nImageRotation = getExifOrientation(filePath);
        // Replaces the DCI-P3 default with the colour space reported by the header.
        mColorSpace = options.outColorSpace;
        c_2.a(new StringBuilder().append("ImageClip: rotation ").append(nImageRotation).append(" original size ").append(nOriginalWidth).append("x").append(nOriginalHeight).append(" down scale "), options.inSampleSize, TAG);
    }

    /**
     * Copies decoded metadata but no textures. A caller-supplied bitmap is shared; otherwise the
     * clone loads its own image on start.
     */
    private ImageClip(ImageClip clip) {
        // Copies decode metadata so the clone does not parse the header again if this clip already
        // did.
        mContext = VideoEditorConfig.getContext();
        d_2.a(new StringBuilder().append("clone ImageClip "), clip.mFilePath, TAG);
        bHasVideo = true;
        nDurationMs = clip.nDurationMs;
        mFilePath = clip.mFilePath;
        // Whatever loader kind the source held, the clone gets a file loader for the same path.
        if (clip.mBitmapLoader != null) {
            mBitmapLoader = new ImageFileLoader(mFilePath);
        }
        // The clone shares the caller's bitmap and keeps the external flag, so neither clip
        // recycles it.
        if (clip.bIsExternalBitmap) {
            bIsExternalBitmap = true;
            mImageSourceBitmap = clip.mImageSourceBitmap;
        }
        mHasExtractInfo = clip.mHasExtractInfo;
        nImageRotation = clip.nImageRotation;
        nOriginalWidth = clip.nOriginalWidth;
        nOriginalHeight = clip.nOriginalHeight;
        nImageWidth = clip.nImageWidth;
        nImageHeight = clip.nImageHeight;
        nInSampleSize = clip.nInSampleSize;
        c_2.a(new StringBuilder().append("clone ImageClip: rotation ").append(nImageRotation).append(" original size ").append(nOriginalWidth).append("x").append(nOriginalHeight).append(" image size ").append(nImageWidth).append("x"), nImageHeight, TAG);
        nWidth = clip.nWidth;
        nHeight = clip.nHeight;
        mColorSpace = clip.mColorSpace;
    }

    public int getOriginalWidth() {
        return nOriginalWidth;
    }

    public int getOriginalHeight() {
        return nOriginalHeight;
    }

    @Override
    public int getRotate() {
        return nImageRotation;
    }

    /**
     * Redraws src into a new ARGB_8888 bitmap of the same size, keeping its density, alpha,
     * premultiplied state and colour space. The caller still owns src and must recycle it.
     */
    public static Bitmap reCreateBitmap(Bitmap src) {
        final int width = src.getWidth();
        final int height = src.getHeight();
        Canvas canvas = new Canvas();
        Rect rect = new Rect(0, 0, width, height);
        Bitmap dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        dest.setDensity(src.getDensity());
        dest.setHasAlpha(src.hasAlpha());
        dest.setPremultiplied(src.isPremultiplied());
        dest.setColorSpace(src.getColorSpace());
        canvas.setBitmap(dest);
        canvas.drawBitmap(src, rect, rect, null);
        canvas.setBitmap(null);
        return dest;
    }

    /**
     * Runs on the loader thread. It decodes the bitmap, maps the display area into decoded pixels
     * and, for full beauty, prepares the beautified NV21 planes.
     */
    Bitmap loadImage() {
        Logger.i(TAG, "loadImage start");
        if (mBitmapLoader == null) {
            mBitmapLoader = new ImageFileLoader(mFilePath);
        }
        long t0 = System.currentTimeMillis();
        Bitmap result = mBitmapLoader.loadBitmap();
        long t1 = System.currentTimeMillis();
        // A blank 16x16 bitmap stands in after a failed decode. A bitmap is still published and
        // waiting renders do not time out.
        if (result == null) {
            Logger.e(TAG, "loadBitmap failed!");
            result = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        }
        // Taken from the bitmap after rotation, so a 90 degree 2000x1500 decode gives 1500x2000.
        nImageWidth = result.getWidth();
        nImageHeight = result.getHeight();

        // A bitmap whose config is null is redrawn into ARGB_8888, and the original is recycled.
        if (result.getConfig() == null) {
            Logger.w(TAG, "bitmap config is null");
            Bitmap result2 = reCreateBitmap(result);
            result.recycle();
            result = result2;
        }

        long t2 = System.currentTimeMillis();
        // mDisplayArea is given in pixels of an image mDisplayAreaFromWidth x
        // mDisplayAreaFromHeight. It is scaled first to the original size and then to the decoded
        // size. Example: left 100 measured on a 1000-wide image, original 4000 wide, decoded 2000
        // wide, gives 100 × 4 = 400, then 400 × 0.5 = 200.
        if (mDisplayArea != null) {
            RectF rect = new RectF(mDisplayArea);
            if (Logger.getIsDebug()) {
                b_2.a(new StringBuilder().append("mDisplayArea ").append(mDisplayArea).append(" mDisplayAreaFromWidth ").append(mDisplayAreaFromWidth).append(" mDisplayAreaFromHeight ").append(mDisplayAreaFromHeight).append(" nOriginalWidth ").append(nOriginalWidth).append(" nOriginalHeight ").append(nOriginalHeight).append(" nImageWidth ").append(nImageWidth).append(" nImageHeight "), nImageHeight, TAG);
            }
            // -1 means the area already uses original-image coordinates, so no first-stage scaling
            // is done on that axis.
            if (mDisplayAreaFromWidth != -1 && mDisplayAreaFromWidth != nOriginalWidth) {
                float fromWidthScale = (float)nOriginalWidth / (float)mDisplayAreaFromWidth;
                rect.left *= fromWidthScale;
                rect.right *= fromWidthScale;
            }
            if (mDisplayAreaFromHeight != -1 && mDisplayAreaFromHeight != nOriginalHeight) {
                float fromHeightScale = (float)nOriginalHeight / (float)mDisplayAreaFromHeight;
                rect.top *= fromHeightScale;
                rect.bottom *= fromHeightScale;
            }
            // The second stage runs only if some reference size was given and sampling shrank the
            // image.
            if ((mDisplayAreaFromWidth != -1 || mDisplayAreaFromHeight != -1) && (nOriginalWidth != nImageWidth || nOriginalHeight != nImageHeight)) {
                float thumbnailWidthScale = (float) nImageWidth / (float) nOriginalWidth;
                float thumbnailHeightScale = (float) nImageHeight / (float) nOriginalHeight;
                rect.left *= thumbnailWidthScale;
                rect.right *= thumbnailWidthScale;
                rect.top *= thumbnailHeightScale;
                rect.bottom *= thumbnailHeightScale;
            }

            // Clamping keeps every edge inside [0, nImageWidth] × [0, nImageHeight], so a
            // too-large area is cut back to the image.
            rect.left = Math.max(rect.left, 0);
            rect.top = Math.max(rect.top, 0);
            rect.right = Math.max(rect.right, 0);
            rect.bottom = Math.max(rect.bottom, 0);

            rect.left = Math.min(rect.left, nImageWidth);
            rect.top = Math.min(rect.top, nImageHeight);
            rect.right = Math.min(rect.right, nImageWidth);
            rect.bottom = Math.min(rect.bottom, nImageHeight);

            mTargetAreaRect = rect;
            Logger.i(TAG, "mTargetAreaRect " + mTargetAreaRect);
        }

        // Full beauty is computed here on the loader thread so the first render can upload the
        // beautified planes directly.
        if (isEnableBeauty && !isSimpleBeauty) {
            // Rounds up to a multiple of 4: 1081 becomes 1084, and 1080 stays 1080.
            nYUVImageWidth = (nImageWidth + 3) & ~3;
            nYUVImageHeight = (nImageHeight + 3) & ~3;
            mImageNV21Bytes = getNV21FromBitmap(result, nYUVImageWidth, nYUVImageHeight);
            mBeautyYBuffer = new byte[nYUVImageWidth * nYUVImageHeight];
            mBeautyUVBuffer = new byte[nYUVImageWidth * nYUVImageHeight / 2];
            getNV21BeautyBuffer(mImageNV21Bytes, mBeautyYBuffer, mBeautyUVBuffer, true);
        }
        long t3 = System.currentTimeMillis();
        f_2.a(new StringBuilder().append("loadImage ").append(mFilePath).append(" done, size=").append(result.getWidth()).append("x").append(result.getHeight()).append(",cost:").append((t1-t0)).append("+").append(t2-t1).append("+").append(t3-t2).append("="), t3 - t0, TAG);
        return result;
    }

    /**
     * Finds face data by file path in FaceLibrary, runs detection and caches the result on a miss,
     * and scales the face rectangle to the current bitmap.
     */
    void doDetectFace() {
        FaceLibrary.FaceArea area = FaceLibrary.queryFace(mFilePath);
        if (area == null) {
            area = FaceLibrary.detectFace(mFilePath);
            FaceLibrary.addFace(mFilePath, area);
        }
        bHaveFace = area.bHaveFace;
        if (bHaveFace) {
            // 人脸区域按当前图片尺寸缩放
            float scale = (float) nImageWidth / area.nImageWidth;
            Rect faceArea = area.mFaceArea;
            mFaceArea = new Rect((int) (faceArea.left * scale), (int) (faceArea.top * scale),
                    (int) (faceArea.right * scale), (int) (faceArea.bottom * scale));
            if (Logger.getIsDebug()) {
                e_2.a(new StringBuilder().append("mFaceArea ").append(mFaceArea.left).append(" ").append(mFaceArea.right).append(" ").append(mFaceArea.top).append(" "), mFaceArea.bottom, TAG);
            }
        }
    }

    /**
     * Fills the FaceLibrary cache for this path ahead of time, so doDetectFace later hits the
     * cache. Detection runs while mLoadLock is held, which blocks startVideo and onStopVideo
     * meanwhile.
     */
    @Override
    public void prepare() {
        if (Logger.getIsDebug()) {
            Logger.v(TAG, "Async load image");
        }
        try {
            mLoadLock.lock();
            if (FaceLibrary.queryFace(mFilePath) == null) {
                FaceLibrary.FaceArea area = FaceLibrary.detectFace(mFilePath);
                FaceLibrary.addFace(mFilePath, area);
            }
        } finally {
            mLoadLock.unlock();
        }
        if (Logger.getIsDebug()) {
            Logger.v(TAG, "Async load image done");
        }
    }

    /**
     * Copies the bitmap's pixels into an array of the padded size and converts it with rgbToNV21.
     * It returns null if bitmap is null or getPixels throws.
     */
    public byte[] getNV21FromBitmap(Bitmap bitmap, int width, int height) {
        int size = width * height;
        int[] argb = new int[size];
        if (bitmap != null) {
            try {
                // The stride is the padded width, so each bitmap row starts at a padded row
                // boundary. Padding pixels stay 0 and convert to Y 16, U 128, V 128.
                bitmap.getPixels(argb, 0, width, 0, 0, bitmap.getWidth(), bitmap.getHeight());
            } catch (Exception e) {
                a0_2.d("getNV21FromBitmap exception ", TAG, e);
                return null;
            }
            Logger.i(TAG, androidx.collection.e_2.a(width, height, "getNV21FromBitmap yuv size ", " x ", " bmp size ")
                    .append(bitmap.getWidth()).append("x").append(bitmap.getHeight()).append(" rgb size ").append(size)
                    .toString());
            return rgbToNV21(argb, width, height);
        }
        return null;
    }

    /**
     * Converts packed ARGB to NV21 with integer arithmetic, ignoring alpha. The output is
     * width×height luma bytes followed by width×height/2 interleaved VU bytes, so width and height
     * must be even, which the multiple-of-4 padding ensures.
     */
    public byte[] rgbToNV21(int[] argb, int width, int height) {
        int frameSize = width * height;
        byte[] nv21 = new byte[frameSize * 3 / 2];
        int yIndex = 0;
        int uvIndex = frameSize;
        int index = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int color = argb[index];
                int r = (color & 0xff0000) >> 16;
                int g = (color & 0xff00) >> 8;
                int b = color & 0xff;
                // Fixed-point weights, each sum shifted right by 8, then offset. Black (0,0,0)
                // gives Y = (128>>8)+16 = 16 and U = V = 128.
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                nv21[yIndex++] = (byte) (y < 0 ? 0 : Math.min(y, 255));
                // NV21的UV平面按VU顺序交错存放，每2x2像素一组
                if (row % 2 == 0 && col % 2 == 0) {
                    // The chroma of each 2x2 block is taken from its top-left pixel only. A 4x4
                    // image therefore writes 4 VU pairs, which is 8 bytes after its 16 Y bytes.
                    nv21[uvIndex++] = (byte) (v < 0 ? 0 : Math.min(v, 255));
                    nv21[uvIndex++] = (byte) (u < 0 ? 0 : Math.min(u, 255));
                }
                index++;
            }
        }
        return nv21;
    }

    /**
     * Runs the beauty algorithm over nv21 in shared memory and copies the result into yBuffer and
     * uvBuffer. Callers in this class ignore the return value and read the two buffers.
     */
    public byte[] getNV21BeautyBuffer(byte[] nv21, byte[] yBuffer, byte[] uvBuffer, boolean redoBeauty) {
        // AlgoHelper is created once per start and released in onStopVideo.
        if (mAlgoHelper == null) {
            mAlgoHelper = new AlgoHelper(mContext);
            mAlgoHelper.init();
        }
        long startTime = System.currentTimeMillis();
        try {
            // Assigned only while null, so later calls reuse the same shared memory region until
            // onStopVideo closes it.
            if (sharedMemory == null) {
                sharedMemory = e0.b(nv21.length);
            }
            // Each pass maps the region, copies the original NV21 in from the start and unmaps it
            // before the algorithm runs.
            ByteBuffer buffer = SharedMemoryMapper.mapMemory(sharedMemory,
                    OsConstants.PROT_READ | OsConstants.PROT_WRITE, sharedMemory.getSize());
            buffer.order(ByteOrder.nativeOrder());
            buffer.put(nv21);
            ((Buffer) buffer).position(0);
            SharedMemory.unmap(buffer);
        } catch (ErrnoException e) {
            Logger.e(TAG, "getNV21BeautyBuffer first exception " + e);
        }
        long writeTime = System.currentTimeMillis();
        if (Logger.getIsDebug()) {
            Logger.v(TAG, "getNV21BeautyTexture write share memory " + (writeTime - startTime));
        }
        // The padded width is passed as the row stride, and nImageRotation tells the algorithm how
        // the image is turned.
        mAlgoHelper.doPreviewBeautyAlgo(sharedMemory, nYUVImageWidth, nYUVImageHeight, nYUVImageWidth, nImageRotation,
                mBeautyParameters);
        // 首次美颜多做几次，之后按需再做一次
        int redoCount = nBeautyCount == 0 ? 4 : redoBeauty ? 1 : 0;
        for (int i = 0; i < redoCount; i++) {
            Logger.i(TAG, "getNV21BeautyBuffer redo beauty " + mBeautyParameters);
            try {
                ByteBuffer buffer = SharedMemoryMapper.mapMemory(sharedMemory,
                        OsConstants.PROT_READ | OsConstants.PROT_WRITE, sharedMemory.getSize());
                buffer.order(ByteOrder.nativeOrder());
                // Each extra pass writes the unprocessed input again, so every pass starts from
                // the original image, not from the previous result.
                buffer.put(nv21);
                ((Buffer) buffer).position(0);
                SharedMemory.unmap(buffer);
            } catch (ErrnoException e) {
                Logger.e(TAG, "getNV21BeautyBuffer second exception " + e);
            }
            mAlgoHelper.doPreviewBeautyAlgo(sharedMemory, nYUVImageWidth, nYUVImageHeight, nYUVImageWidth,
                    nImageRotation, mBeautyParameters);
        }
        // Clearing the change flag stops getOriginRenderData from rebuilding the beauty buffers on
        // every frame.
        BeautyParameters beautyParameters = mBeautyParameters;
        if (beautyParameters != null) {
            beautyParameters.setBeautyParamChange(false);
        }
        if (sharedMemory != null) {
            try {
                long mapTime = System.currentTimeMillis();
                ByteBuffer buffer = SharedMemoryMapper.mapMemory(sharedMemory,
                        OsConstants.PROT_READ | OsConstants.PROT_WRITE, sharedMemory.getSize());
                if (Logger.getIsDebug()) {
                    Logger.v(TAG, "getNV21BeautyTexture read share memory " + (System.currentTimeMillis() - mapTime));
                }
                long readTime = System.currentTimeMillis();
                if (Logger.getIsDebug()) {
                    Logger.v(TAG, "getNV21BeautyTexture step 1 " + (readTime - startTime));
                }
                ((Buffer) buffer).position(0);
                buffer.get(yBuffer);
                buffer.get(uvBuffer);
                if (Logger.getIsDebug()) {
                    Logger.v(TAG, "getNV21BeautyTexture step 2 " + (System.currentTimeMillis() - readTime));
                }
                SharedMemory.unmap(buffer);
            } catch (ErrnoException e) {
                Logger.e(TAG, "getNV21BeautyBuffer third exception " + e);
            }
        }
        nBeautyCount++;
        return null;
    }

    @Override
    public void start() {
        startVideo();
    }

    /**
     * Under mLoadLock, marks the clip started and starts loading if nothing is loaded yet.
     */
    @Override
    public void startVideo() {
        try {
            mLoadLock.lock();
            if (isStarted) {
                return;
            }
            Logger.i(TAG, "startVideo hashCode:" + hashCode());
            // No loader is started if a texture, a bitmap or a running loader already exists. A
            // caller-supplied bitmap therefore never triggers a load.
            if (nTextureId <= 0 && mImageSourceBitmap == null && mAsyncImageLoader == null) {
                if (Logger.getIsDebug()) {
                    Logger.v(TAG, "start create AsyncImageLoader");
                }
                mAsyncImageLoader = new AsyncImageLoader();
                ExecutorService executor = Executors.newCachedThreadPool();
                mAsyncImageLoader.executeOnExecutor(executor, new Void[]{null, null});
            }
            isStarted = true;
        } finally {
            mLoadLock.unlock();
            // The finally block runs on the early return too, so text overlay and title frame 0
            // are prepared on every call, after the lock is released.
            if (mTextOverlay != null) {
                mTextOverlay.prepareVideoFrame(0, true);
            }
            if (mTitle != null) {
                mTitle.prepareVideoFrame(0, true);
            }
        }
    }

    @Override
    public void startAudio() {
    }

    public void release() {
    }

    /**
     * Uses the clip's own duration as the denominator of pan progress.
     */
    @Override
    public RenderData onGetRenderData(LayerRender render, int nTime, int nTimeoutMs, boolean isBackground) {
        return getOriginRenderData(render, nTime, nTimeoutMs, 0, nDurationMs);
    }

    /**
     * Uses the caller's clip duration as the denominator of pan progress.
     */
    @Override
    public RenderData onGetRenderData(LayerRender render, int nTime, int nTimeoutMs, int nClipDurationMs) {
        return getOriginRenderData(render, nTime, nTimeoutMs, 0, nClipDurationMs);
    }

    /**
     * Keeps the same start and end rectangles across frames so random choices stay stable. It
     * computes a new pair only when one is missing or the surface aspect ratio changed, for
     * example when rotating from 16:9 to 9:16.
     */
    void calculatePanArea(float surfaceRatio, boolean useRandRatio) {
        if (mStartRect == null || mDestRect == null || mLastSurfaceRatio != surfaceRatio) {
            ImagePanArae area = new ImagePanArae();
            area.calculatePanrand(surfaceRatio, useRandRatio);
            mStartRect = area.getStartArea();
            mDestRect = area.getEndArea();
            mLastSurfaceRatio = surfaceRatio;
            if (Logger.getIsDebug()) {
                e_2.a(new StringBuilder().append("paning start area: ").append(mStartRect.left).append(", ").append(mStartRect.right).append(", ").append(mStartRect.top).append(", "), mStartRect.bottom, TAG);
                e_2.a(new StringBuilder().append("paning end area: ").append(mDestRect.left).append(", ").append(mDestRect.right).append(", ").append(mDestRect.top).append(", "), mDestRect.bottom, TAG);
            }
        }
    }
    /**
     * Offscreen pan target, made new each pan-mode frame. -1 means none.
     */
    int nPanRandTexture = -1;

    /**
     * Produces one frame in four steps. It waits for the bitmap, builds the base texture (RGB
     * upload or beautified YUV), applies colour conversion and simple beauty, then fills the
     * reused nRenderData. Pan-mode theme clips get a separate offscreen render. It returns null if
     * the bitmap is not ready within nTimeoutMs.
     */
    public RenderData getOriginRenderData(LayerRender render, int nTime, int nTimeoutMs, int nDetectTransitionClipType, int nOptTranstionClipDurationMs) {
        try {
            mLoadLock.lock();
            if (mImageSourceBitmap == null) {
                // Converts milliseconds to nanoseconds in long arithmetic: 40 ms becomes
                // 40,000,000 ns. awaitNanos releases mLoadLock while waiting, so the loader can
                // publish the bitmap. The bitmap is checked again just once afterwards.
                mLoadCondition.awaitNanos(1000000L * nTimeoutMs);
                if (mImageSourceBitmap == null) {
                    Logger.w(TAG, "getOriginRenderData timeout:" + nTimeoutMs + "ms");
                    return null;
                }
            }
        } catch (InterruptedException e) {
            Logger.e(TAG, "getOriginRenderData exception " + e);
        } finally {
            mLoadLock.unlock();
        }
        // Without full beauty, the bitmap is uploaded once and the texture is reused until
        // onStopVideo deletes it.
        if (!isEnableBeauty || isSimpleBeauty) {
            if (nTextureId <= 0) {// 纹理没有生成时，重新生成一次
                nTextureId = GlUtil.initTexture(mImageSourceBitmap);
            }
        } else {
            // Beauty planes are built again when missing or when the beauty parameters changed.
            // The old base and converted textures are then deleted so both are rebuilt from the
            // new planes.
            if (mBeautyYBuffer == null || mBeautyParameters.isBeautyParamChange()) {
                nYUVImageWidth = (nImageWidth + 3) & ~3;
                nYUVImageHeight = (nImageHeight + 3) & ~3;
                if (mImageNV21Bytes == null) {
                    mImageNV21Bytes = getNV21FromBitmap(mImageSourceBitmap, nYUVImageWidth, nYUVImageHeight);
                }
                if (mBeautyYBuffer == null) {
                    mBeautyYBuffer = new byte[nYUVImageWidth * nYUVImageHeight];
                    mBeautyUVBuffer = new byte[nYUVImageWidth * nYUVImageHeight / 2];
                }
                getNV21BeautyBuffer(mImageNV21Bytes, mBeautyYBuffer, mBeautyUVBuffer, true);
                if (nTextureId > 0) {
                    GlUtil.removeTexutre(nTextureId);
                    nTextureId = 0;
                }
                if (nCovertedTextureId > 0) {
                    GlUtil.removeTexutre(nCovertedTextureId);
                    nCovertedTextureId = 0;
                }
            }
            // The padded YUV planes are uploaded with a matrix that scales sampling down to the
            // real image part.
            if (nTextureId <= 0) {
                float[] textureMatrix;
                textureMatrix = new float[16];
                Matrix.setIdentityM(textureMatrix, 0);
                int yuvTextureWidth = nImageWidth;
                int yuvTextureHeight = nImageHeight;
                // Scales texture coordinates so only the real nImageWidth x nImageHeight part of
                // the padded YUV texture is sampled. For example, 1081/1084 gives about 0.9972.
                textureMatrix[0] = yuvTextureWidth / (float)nYUVImageWidth;
                textureMatrix[5] = yuvTextureHeight / (float)nYUVImageHeight;
                YUVRender yuvRender = new YUVRender(false); // 美颜背景纹理「无需」flip纹理坐标
                nTextureId = yuvRender.yuvBytesToTexture(ByteBuffer.wrap(mBeautyYBuffer), ByteBuffer.wrap(mBeautyUVBuffer), yuvTextureWidth, yuvTextureHeight, nYUVImageWidth, nYUVImageHeight, textureMatrix);
                yuvRender.release();
            }
        }
        // From here nRenderTextureId tracks the texture actually drawn. It is replaced in turn by
        // the converted and the simple-beauty results.
        int nRenderTextureId = nTextureId;
        float textureMatrix[] = new float[16];
        Matrix.setIdentityM(textureMatrix, 0);
        EGLHolder sharedHolder = mSharedHolder;
        // On a 10-bit surface a non-HLG image is converted to HDR once and the result is cached.
        if (sharedHolder != null && sharedHolder.getSurfaceConfig() == VE.SurfaceConfig.SURFACE_RGBA_10_BIT) {
            if (!isHlgBT2020 && nCovertedTextureId <= 0) {
                nCovertedTextureId = convertColor(render, nTextureId, false, isSRGBColorSpace());
            }
        } else {
            // An HLG image on a non-10-bit surface is converted to SDR again on every frame, and
            // the previous result is deleted first.
            if (isHlgBT2020) {
                if (nCovertedTextureId > 0) {
                    GlUtil.removeTexutre(nCovertedTextureId);
                }
                nCovertedTextureId = convertColor(render, nTextureId, true, isSRGBColorSpace());
            }
        }
        if (nCovertedTextureId > 0) {
            nRenderTextureId = nCovertedTextureId;
        }
        // Simple beauty is redone only when its parameters change or no result exists. Its output
        // is drawn with a vertical flip.
        if (isEnableBeauty && isSimpleBeauty) {
            if (mBeautyParameters != null && (mBeautyParameters.isParamChange() || nSimpleBeautyTextureID == 0)) {
                RenderData source = RenderData.creatRenderData(nRenderTextureId, nWidth, nHeight, TextureType.Bitmap);
                RenderData result = buildBeautyData(render, source, nTime);
                nSimpleBeautyTextureID = result.nTextureId;
            }
            nRenderTextureId = nSimpleBeautyTextureID;
            textureMatrix = MatrixUtils.MatrixFlipV.clone();
        }
        // One RenderData is kept per clip and its fields are refreshed each frame. Callers receive
        // the same object every time.
        if (nRenderData == null) {
            nRenderData = new RenderData();
            nRenderData.eTextureType = TextureType.Bitmap;
            nRenderData.setVertexNumber(4);
        }
        nRenderData.nTextureId = nRenderTextureId;
        nRenderData.setCropMode(eCropMode);
        nRenderData.nLUTTextureId = getLUTTextureID();
        nRenderData.nLutType = nLutType;
        nRenderData.setLUTTextureMixLevel(nLUTTextureMixLevel);

        nRenderData.setSize(nImageWidth, nImageHeight, nExtraVideoRotation);
        // The flips and rotation multiply on the right in this fixed order: beauty flip,
        // horizontal flip, vertical flip, then extra rotation. Changing the order changes the
        // combined transform.
        if (isEnableBeauty && !isSimpleBeauty) {
            Matrix.multiplyMM(textureMatrix, 0, textureMatrix, 0, MatrixUtils.MatrixFlipV, 0);
        }
        if (isFlipHorizon) {
            Matrix.multiplyMM(textureMatrix, 0, textureMatrix, 0, MatrixUtils.MatrixFlipH, 0);
        }
        if (isFlipVertical) {
            Matrix.multiplyMM(textureMatrix, 0, textureMatrix, 0, MatrixUtils.MatrixFlipV, 0);
        }
        if (mExtraRotateMatrix != null) {
            Matrix.multiplyMM(textureMatrix, 0, textureMatrix, 0, mExtraRotateMatrix, 0);
        }
        nRenderData.setTextureTransifoMatrix(textureMatrix);
        nRenderData.setRectangleTextureArea(0, 0 , 1.0f, 1.0f);
        // Theme clips choose pan rectangles with a random zoom and set up a blurred background for
        // areas outside the image.
        if (isOldPhotoMovie()) {
            calculatePanArea(render.getSurfaceRatio(), true);
            initBackgroundInfo();
            if (isPanRandMode) {
                // 优先返回人脸区域
                if (mFaceArea != null) {
                    nRenderData.setDisplayArea(new RectF(mFaceArea));
                }
                // The previous frame's pan texture is deleted because a new one is made every
                // frame.
                if (nPanRandTexture != -1) {
                    GlUtil.removeTexutre(nPanRandTexture);
                    nPanRandTexture = -1;
                }
                // Draws the interpolated area into a surface-sized texture through a temporary
                // framebuffer, which is unbound and deleted afterwards.
                int[] frambuffers = new int[1];
                GLES20.glGenFramebuffers(1, frambuffers, 0); //创建FrameBuffer 为中间处理图像做准备
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frambuffers[0]);
                nPanRandTexture = GlUtil.createTexture2D(render.getSurfaceWidth(), render.getSurfaceHeight());
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, nPanRandTexture, 0);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                GLES20.glViewport(0, 0, render.getSurfaceWidth(), render.getSurfaceHeight());
                RectF targetArea = new RectF();
                // Progress is nTime over the duration. With start left 0, end left 400 and 1500 ms
                // of 3000 ms, the ratio is 0.5 and left is 200.
                float ratio = nTime / (float)nOptTranstionClipDurationMs;
                targetArea.left = mStartRect.left + (mDestRect.left - mStartRect.left) * ratio;
                targetArea.top = mStartRect.top + (mDestRect.top - mStartRect.top) * ratio;
                targetArea.right = mStartRect.right + (mDestRect.right - mStartRect.right) * ratio;
                targetArea.bottom = mStartRect.bottom + (mDestRect.bottom - mStartRect.bottom) * ratio;
                // The area is normalized by the image size. Left 200 on a 2000-wide image gives
                // 0.1.
                nRenderData.setRectangleTextureArea(targetArea.left / nImageWidth, targetArea.top / nImageHeight,
                        targetArea.width() / nImageWidth, targetArea.height() / nImageHeight);
                nRenderData.setCropMode(CropMode.Fill);
                render.drawTexture(nRenderData);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

                GLES20.glDeleteFramebuffers(1, frambuffers, 0);
                // A new RenderData for the offscreen texture is returned, not nRenderData. Its
                // vertical flip matches the framebuffer orientation.
                RenderData result = RenderData.creatRenderData(nPanRandTexture,
                        render.getSurfaceWidth(), render.getSurfaceHeight(), TextureType.Bitmap);
                result.setTextureTransifoMatrix(MatrixUtils.MatrixFlipV.clone());
                return result;
            }
        } else {
            // For other clips a mapped display area wins. Failing that, a detected face gives the
            // fixed 0.8 start rectangle centred on the face.
            if (mDisplayArea != null && mTargetAreaRect != null) {
                nRenderData.setDisplayArea(mTargetAreaRect);
            } else if (bHaveFace) {
                calculatePanArea(render.getSurfaceRatio(), false);
                nRenderData.setDisplayArea(new RectF(mStartRect));
            }
        }
        return nRenderData;
    }

    /**
     * Cached colour-converted texture, 0 if none. Once it exists it replaces nTextureId when
     * drawing.
     */
    int nCovertedTextureId = 0;
    /**
     * Blurred background texture, made at most once per start by initBackgroundInfo.
     */
    int nBlurTextureID = 0;
    int nSimpleBeautyTextureID = 0;
    /**
     * Default colour space until a header or a supplied bitmap provides one.
     */
    ColorSpace mColorSpace = ColorSpace.get(ColorSpace.Named.DCI_P3);
    private boolean isSRGBColorSpace() {
        if (mColorSpace != null) {
            ContentColorSpaceUtils.checkSrgb(mColorSpace);
        }
        return false;
    }
    /**
     * Deletes the given GL texture. Id 0 is skipped.
     */
    public void releaseTexture(int textureId) {
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
    }

    /**
     * Renders inputTextureID through a colour-conversion shader into a new image-sized texture
     * that the caller owns. The temporary framebuffer is detached and deleted before returning.
     */
    private int convertColor(LayerRender render, int inputTextureID, boolean bt2020ToBt709, boolean bt709ToP3) {
        int[] frambuffers;
        int nEncodeTexture = GlUtil.createTexture2D(nImageWidth, nImageHeight);
        frambuffers = new int[1];
        //创建FrameBuffer 为中间处理图像做准备
        GLES20.glGenFramebuffers(1, frambuffers, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frambuffers[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, nEncodeTexture, 0);
        GlUtil.checkGlError("drawTexture ---- targetTextureID");
        GLES20.glViewport(0, 0, render.getSurfaceWidth(), render.getSurfaceHeight());
        if (bt2020ToBt709) {
            Logger.v(TAG, "convertColor: hdr2Sdr");
            render.hdr2Sdr(inputTextureID, MatrixUtils.MatrixIdentify, nImageWidth, nImageHeight, 0);
        } else if (bt709ToP3) {
            Logger.v(TAG, "convertColor: bt709ToHdr");
            render.bt709ToHdr(inputTextureID, MatrixUtils.MatrixIdentify, nImageWidth, nImageHeight, 0);
        } else {
            Logger.v(TAG, "convertColor: p3ToHdr");
            render.bt709ToHdr(inputTextureID, MatrixUtils.MatrixIdentify, nImageWidth, nImageHeight, 0);
        }
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, 0, 0);
        GLES20.glDeleteFramebuffers(1, frambuffers, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // glFinish blocks until the conversion has finished drawing, so the texture is complete
        // before it is sampled.
        GLES20.glFinish();
        return nEncodeTexture;
    }

    /**
     * Marks the source as HLG/BT.2020. This selects the HDR-to-SDR branch in getOriginRenderData
     * on non-10-bit surfaces.
     */
    public void setFromHDREdit(boolean bIsHDREdit) {
        isHlgBT2020 = bIsHDREdit;
    }

    public boolean getPanRand() {
        return isPanRandMode;
    }

    /**
     * Takes effect from the next load and frame. AsyncImageLoader reads it to decide on face
     * detection.
     */
    public void setPanRand(boolean isPanRand) {
        Logger.d(TAG, "setPanRand " + isPanRand);
        this.isPanRandMode = isPanRand;
    }

    /**
     * A different effect type clears the pan rectangles, so the next frame computes them with that
     * type's rules.
     */
    @Override
    public void setEffectType(EffectType type) {
        if (mEffectType != type) {
            Logger.i(TAG, "setEffectType from " + mEffectType + " to " + type + ", reset mStartRect & mDestRect.");
            mStartRect = null;
            mDestRect = null;
        }
        mEffectType = type;
    }

    /**
     * Set by setFromHDREdit and read in getOriginRenderData to choose the colour conversion
     * direction.
     */
    boolean isHlgBT2020 = false;

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ImageClip " + super.toString() + "\n");
        stringBuilder.append(" filepath: " + mFilePath);
        stringBuilder.append(" nOriginalWidth x nOriginalHeight: " + nOriginalWidth + " x " + nOriginalHeight);
        stringBuilder.append(" nImageWidth x nImageHeight: " + nImageWidth + " x " + nImageHeight);
        stringBuilder.append(" nImageRotation: " + nImageRotation);
        return stringBuilder.toString();
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees. A missing tag, an unreadable file, or a
     * mirrored or transposed orientation gives 0.
     */
    int getExifOrientation(String filepath) {
        int degree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filepath);
        } catch (IOException ex) {
            if (Logger.getIsDebug()) {
                Logger.d(TAG, "cannot read exif" + ex);
            }
        }
        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                switch(orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }
            }
        }
        return degree;
    }

    /**
     * Computes one pair of pan rectangles, start and end, in decoded-image pixels. Their aspect
     * ratio matches the surface.
     */
    class ImagePanArae {
        /**
         * With a face, the start frame is centred on the face and shifted back inside the image,
         * and the end frame zooms in on the face. Without a face, both frames are random.
         */
        void calculatePanrand(float ratio, boolean useRandRatio) {
            float effectRatio = (float) 0.8;
            if (bHaveFace) {
                if (Logger.getIsDebug()) {
                    e_2.a(new StringBuilder().append("Face area left ").append(mFaceArea.left).append(" top ").append(mFaceArea.top).append(" right ").append(mFaceArea.right).append(" bottom ").append(mFaceArea.bottom).append(" nImageWidth ").append(nImageWidth).append(" nImageHeight "), nImageHeight, TAG);
                }
                int startFaceX = (mFaceArea.left + mFaceArea.right) / 2;
                int startFaceY = (mFaceArea.top + mFaceArea.bottom) / 2;
                float faceRatio = (nImageWidth / (float)nImageHeight);
                // In theme mode the zoom fraction is random in [0.5, 1.0). Otherwise it stays 0.8.
                if (useRandRatio) {
                    effectRatio = (float)(0.5 + 0.5 * Math.random());
                }
                int startWidth = 0;
                int startHeight = 0;
                // The side that limits the fit is scaled by effectRatio. For a 2000x1500 image on
                // a 16:9 surface (1.778 > 1.333): width 1600, height 900.
                if (ratio > faceRatio) {
                    startWidth = (int)(nImageWidth * effectRatio);
                    startHeight = (int)(startWidth / ratio);
                } else {
                    startHeight = (int)(nImageHeight * effectRatio);
                    startWidth = (int)(startHeight * ratio);
                }
                mStart = new Rect();
                mStart.left = startFaceX - startWidth / 2;
                mStart.right = mStart.left + startWidth;
                mStart.top = startFaceY - startHeight / 2;
                mStart.bottom = mStart.top + startHeight;
                int overLeft = 0;
                int overRight = 0;
                // 边界检查
                if (mStart.left < 0) {
                    overLeft = -mStart.left;
                    mStart.left += overLeft;
                    mStart.right += overLeft;
                } else if (mStart.right > nImageWidth) {
                    overLeft = mStart.right - nImageWidth;
                    mStart.left -= overLeft;
                    mStart.right -= overLeft;
                }
                if (mStart.top < 0) {
                    overRight = -mStart.top;
                    mStart.top += overRight;
                    mStart.bottom += overRight;
                } else if (mStart.bottom > nImageHeight) {
                    overRight = mStart.bottom - nImageHeight;
                    mStart.top -= overRight;
                    mStart.bottom -= overRight;
                }
                // The end frame is not clamped and may extend past the image. initBackgroundInfo
                // covers that area with a blurred background.
                mEnd = getFaceTargetArea(ratio, mFaceArea, 2.0f);
            } else {
                mStart = getRandomArea(ratio);
                mEnd = getRandomArea(ratio);
            }
        }

        Rect getStartArea() {
            return mStart;
        }
        Rect getEndArea() {
            return mEnd;
        }
        /**
         * Picks a surface-shaped rectangle whose limiting side is a fraction of the image from
         * getRandomValue(0.7, 0.9), placed at a position from getRandomValue.
         */
        Rect getRandomArea(float ratio) {
            double useRange = getRandomValue(0.7, 0.9);
            Rect rc = new Rect();
            int width = 0;
            int height = 0;
            // An image wider than the surface is limited by its height, otherwise by its width.
            // For 4000x3000 on 9:16 with fraction 0.8, height is 2400 and width is 1350.
            if ((float)nImageWidth / nImageHeight > ratio) {
                height = (int)(nImageHeight * useRange);
                width = (int)(height * ratio);
            } else {
                width = (int)(nImageWidth * useRange);
                height = (int)(width / ratio);
            }
            rc.left = (int)getRandomValue(0, nImageWidth - width);
            rc.right = rc.left + width;
            rc.top = (int)getRandomValue(0, nImageHeight - height);
            rc.bottom = rc.top + height;
            return rc;
        }

        double getRandomValue(double left, double right) {
            double random = Math.random();
            return a_2.a(right, left, random, left);
        }

        /**
         * Builds a surface-shaped rectangle centred on the face, with the face's limiting side
         * enlarged by zoomRatio and capped at the image size. A 200x300 face centred at (500,500)
         * on 16:9 gives height 600 and width 1066, so Rect(-33, 200, 1033, 800).
         */
        Rect getFaceTargetArea(float ratio, Rect area, float zoomRatio) {
            int faceRectWidth = area.right - area.left;
            int faceRectHeight = area.bottom - area.top;
            final String faceWH = "getFaceTargetArea faceWidth ";
            final String faceHL = " faceHeight ";
            if (Logger.getIsDebug()) {
                VideoLogBridge.logVerbose(faceRectWidth, faceRectHeight, faceWH, faceHL, TAG);
            }
            int width = Math.min(faceRectWidth * 2, nImageWidth);
            int height = Math.min(faceRectHeight * 2, nImageHeight);
            int rectWidth = 0;
            int rectHeight = 0;
            float faceRatio = (faceRectWidth / (float)faceRectHeight);
            if (faceRatio < ratio) {
                rectHeight = (int)Math.min(faceRectHeight * zoomRatio, nImageHeight);
                rectWidth = (int)(rectHeight * ratio);
            } else {
                rectWidth = (int)Math.min(faceRectWidth * zoomRatio, nImageWidth);
                rectHeight = (int)(rectWidth / ratio);
            }
            // 按人脸中心进行缩放
            int centerX = (area.right + area.left) / 2;
            int centerY = (area.bottom + area.top) / 2;
            return new Rect(
                    centerX - rectWidth / 2,
                    centerY - rectHeight / 2,
                    centerX + rectWidth / 2,
                    centerY + rectHeight / 2);
        }

        Rect mStart;
        Rect mEnd;
    }

    /**
     * Surface aspect ratio used for the cached pan rectangles. A change triggers a new
     * calculation.
     */
    float mLastSurfaceRatio;

    /**
     * Sets the background area in nRenderData to the bounding box of the image and both pan
     * rectangles, normalized to the image size. When that box reaches outside the image, a blurred
     * texture is attached to fill the uncovered area.
     */
    void initBackgroundInfo() {
        Rect borderRect = new Rect();
        borderRect.left = Math.min(0, Math.min(mStartRect.left, mDestRect.left));
        borderRect.top = Math.min(0, Math.min(mStartRect.top, mDestRect.top));
        borderRect.right = Math.max(nImageWidth, Math.max(mStartRect.right, mDestRect.right));
        borderRect.bottom = Math.max(nImageHeight, Math.max(mStartRect.bottom, mDestRect.bottom));
        // Example: a start left of -33 on a 2000-wide image gives nBackgroundX = -0.0165. A
        // negative X or Y, or a width or height over 1, marks area outside the image.
        nRenderData.nBackgroundX = borderRect.left / (float)nImageWidth;
        nRenderData.nBackgroundY = borderRect.top / (float)nImageHeight;
        nRenderData.nBackgroundW = borderRect.width() / (float)nImageWidth;
        nRenderData.nBackgroundH = borderRect.height() / (float)nImageHeight;
        if (Logger.getIsDebug()) {
            Logger.v(TAG, "Background texture size "
                    + nRenderData.nBackgroundX + " , "
                    + nRenderData.nBackgroundY + " , "
                    + nRenderData.nBackgroundW + " , "
                    + nRenderData.nBackgroundH);
        }
        if (nRenderData.nBackgroundX < 0 ||
                nRenderData.nBackgroundY < 0 ||
                nRenderData.nBackgroundW > 1 ||
                nRenderData.nBackgroundH > 1) {
            // A 128x128 blur of the drawn texture (converted if present) is made once and reused
            // until onStopVideo deletes it.
            if (nBlurTextureID == 0) {
                nBlurTextureID = BlurEffect.createBlurTexture(128, 128,
                        nCovertedTextureId > 0 ? nCovertedTextureId : nTextureId, false);
            }
        }
        // Set on every call, so the background id may be 0 when the pan rectangles stay inside the
        // image and no blur was ever made.
        nRenderData.nBackgrondTextureId = nBlurTextureID;
    }
}
