/*
 * Draws video-editor layers with OpenGL ES 2.0 onto a viewport whose pixel size and aspect ratio
 * it tracks, and creates each render program (texture, colour, circle/rectangle, widget, LUT
 * colour conversion) on first use. Draw calls set glViewport, build or take vertex geometry, and
 * pass the current blend mode and blend texture to the program's onRender along with this object.
 * Three stacks hold nested state: framebuffer handlers, render matrices and colour effects, each
 * pushed and popped in pairs. For shader blend modes, blendStart allocates a viewport-sized
 * texture, each draw first copies the screen area under its geometry into it, and blendEnd deletes
 * it. render2FBOStart and render2FBOend route a frame through an offscreen framebuffer, and every
 * GL call here must run on the thread that owns the GL context.
 */
package com.vivo.videoeditorsdk.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.vivo.videoeditorsdk.layer.TransformParameters;
import com.vivo.videoeditorsdk.theme.ColorEffect;
import com.vivo.videoeditorsdk.utils.CubeLutBuffer;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.MatrixUtils;

import java.util.Stack;

public class LayerRender
{
    /**
     * Created on the first render2FBOend(true) and reused to draw the offscreen colour texture to
     * the enclosing target; released in release().
     */
    BlendRender mBlendRenderProgram;
    /**
     * Passed to the ColorRender constructor and reported by isHdr().
     */
    boolean mIsHdr;
    
    /**
     * Viewport size in pixels, 1280x720 until setViewPortSize; it sizes glViewport, the offscreen
     * FBO, the blend texture, the bitmap and the widget window, and maps normalized coordinates to
     * pixels.
     */
    int nViewPortWidth = 1280;
    int nViewPortHeight = 720;

    /**
     * Size the current mRenderBitmap was created with; compared with the viewport in
     * createBitmapAndCanvas to decide whether to rebuild it, and 0 before any bitmap exists.
     */
    int nBitmapWidth = 0;
    int nBitmapHeight = 0;

    //surface的长宽比
    float nSurfaceRatio = 1.0f;

    //绘图的矩阵
    RenderMatrix mRenderMatrix = new RenderMatrix();

    /**
     * Stored by setCompositionSize and returned by the composition getters; drawing in this class
     * uses the viewport size instead.
     */
    private int nCompsitionWidth = 1280;
    private int nCompsitionHeight = 720;

    /**
     * Texture programs created lazily and kept until release(), which frees all four.
     */
    RenderProgram mBitmapRender;
    RenderProgram mExternalImageRender;
    RenderProgram mSimpleBitmapRender;
    RenderProgram mSimpleExternalImageRender;
    ColorRender mColorRender;
    CircleRender mCircleRender;
    WidgetRender mWidgetRender;

    /**
     * Canvas drawing into mRenderBitmap; both are rebuilt together when the viewport size changes.
     */
    Canvas mCanvas;
    Bitmap mRenderBitmap;
    /**
     * Full-viewport window built by getWidgetWindow and rebuilt when the viewport size changes.
     */
    Window mWidgetWindow;

    RenderRecorder mRenderRecorder;
    static String TAG = "LayerRender";

    /**
     * Set from the constructor argument; the one- and zero-argument constructors pass true.
     */
    boolean isNeedCanvas;
    /**
     * True between render2FBOStart and render2FBOend; while false, render2FBOend only resets it.
     */
    boolean isRender2FBO = false;

    /**
     * LUT and colour-conversion programs, each built on first use from a named cube LUT or HDR
     * render and freed in release().
     */
    ThreeDimLutRender mHlgPreviewLutRender;
    Render m709ToBT2020Render;
    Render mP3ToBT2020Render;
    Render mHdr2SdrRender;

    /**
     * Static, so every LayerRender instance shares one value; each constructor and drawStencilEnd
     * set it to 0, drawStencilStart sets it to 0.2.
     */
    static float nAlphaThreshold;

    //用于blend的texture
    int nBlendCacheTexture = 0;
    //当前blendTexture
    int nBlendTexture = 0;
    //当前blend mode
    int nBlendMode = 0;
    //当前的color effect
    ColorEffect mColorEffect = new ColorEffect();
    //用于保存color effect的栈
    public Stack<ColorEffect> mColorEffectStack = new Stack<>();

    /**
     * Only stored and returned by setPriviewMode and isPrivewMode here.
     */
    boolean isPreviewMode = true;

    /**
     * The top entry is the bound render target; popFBOHandler unbinds it and rebinds the entry
     * below, so nested offscreen passes return to their enclosing target. Null entries are allowed
     * and skipped when binding.
     */
    Stack<FrameBufferObjectUtils> mFrameBufferObjectStack = new Stack<>();
    /**
     * Holds matrices saved by saveRenderMatrix for restoreRenderMatrix.
     */
    Stack<RenderMatrix> mRenderMatrixStack = new Stack<>();
    /**
     * Offscreen framebuffer sized to the viewport, reused across frames until render2FBOStart sees
     * a size change.
     */
    private FrameBufferObjectUtils mMainFrameBufferObjectUtils;

    //屏幕上显示的时候画布的偏移量
    float nCanvasTranslateX = 0.0f;
    /**
     * Set together with nCanvasTranslateX by setCanvasTranslate and returned by the offset getters
     * when the object's aspect leaves no computed margin on that axis.
     */
    float nCanvasTranslateY = 0.0f;

    /**
     * Defaults to needing a canvas and SDR output.
     */
    public LayerRender()
    {
        this(true, false);
    }

    public LayerRender(boolean isHdr)
    {
        this(true, isHdr);
    }

    /**
     * The ratio comes from the default 1280x720 size, 1280/720 ≈ 1.78, until setViewPortSize
     * replaces it. Resetting the static alpha threshold here affects every other instance too.
     */
    public LayerRender(boolean isNeedCanvas, boolean isHdr)
    {
        Logger.i(TAG, "constructor " + hashCode());
        nSurfaceRatio = (float) nViewPortWidth / (float) nViewPortHeight;
        nAlphaThreshold = 0f;

        this.isNeedCanvas = isNeedCanvas;

        mIsHdr = isHdr;
    }

    /**
     * Rebuilds the bitmap first if the viewport size changed; returns null when the viewport width
     * or height is not positive.
     */
    public Bitmap getBitmap()
    {
        createBitmapAndCanvas();
        return mRenderBitmap;
    }

    /**
     * Rebuilds the bitmap and canvas first if the viewport size changed.
     */
    public Canvas getCanvas()
    {
        createBitmapAndCanvas();
        return mCanvas;
    }

    /**
     * 返回Canvas在GL坐标中的X的偏移量
     */
    public float getCanvasOffsetX(float nObjectRatio)
    {
        //如果目标宽高比例与surface宽高比例相等，则不做修改即可
        if (Math.abs(nObjectRatio - nSurfaceRatio) < 0.01f)
        {
            return 0f;
        }

        //xy都可能会偏移
        if (nObjectRatio < nSurfaceRatio)
        {
            // The object is narrower than the surface, so it is centred with equal side margins.
            // Example: viewport 1280x720 (ratio 1.78), object ratio 1.0 gives (1280 - 720*1.0)/2 =
            // 280 pixels.
            return (nViewPortWidth - nViewPortHeight * nObjectRatio) / 2f;
        }

        // Object wider than the surface: X uses the offset set by setCanvasTranslate.
        return nCanvasTranslateX;
    }

    /**
     * Mirrors getCanvasOffsetX on the vertical axis, treating ratios within 0.01 of the surface
     * ratio as equal.
     */
    public float getCanvasOffsetY(float nObjectRatio)
    {
        if (Math.abs(nObjectRatio - nSurfaceRatio) < 0.01f)
        {
            return 0f;
        }

        //xy都可能会偏移
        if (nObjectRatio > nSurfaceRatio)
        {
            // The object is wider than the surface, so it is centred with equal top and bottom
            // margins. Example: viewport 720x1280 (ratio 0.5625), object ratio 1.0 gives (1280 -
            // 720/1.0)/2 = 280 pixels.
            return (nViewPortHeight - nViewPortWidth / nObjectRatio) / 2f;
        }

        // Object narrower than the surface: Y uses the offset set by setCanvasTranslate.
        return nCanvasTranslateY;
    }

    /**
     * Returns the current instance; popColorEffect replaces this field, so callers holding the old
     * reference keep the old effect.
     */
    public ColorEffect getColorEffect()
    {
        return mColorEffect;
    }

    public int getCompositionHeight()
    {
        return nCompsitionHeight;
    }

    public int getCompositionWidth()
    {
        return this.nCompsitionWidth;
    }

    /**
     * Built on the first call from the "LUT_HLG_PREVIEW" cube LUT and cached until release().
     */
    public ThreeDimLutRender getPreviewLutRender()
    {
        if (mHlgPreviewLutRender == null)
        {
            mHlgPreviewLutRender = new ThreeDimLutRender(CubeLutBuffer.getCubeLut("LUT_HLG_PREVIEW"), false, false);
        }
        return mHlgPreviewLutRender;
    }

    /**
     * Returns the current matrix, which saveRenderMatrix and restoreRenderMatrix swap for another
     * instance.
     */
    public RenderMatrix getRenderMatrix()
    {
        return mRenderMatrix;
    }

    public RenderRecorder getRenderRecorder()
    {
        return mRenderRecorder;
    }

    public int getSurfaceHeight()
    {
        return nViewPortHeight;
    }

    public float getSurfaceRatio()
    {
        return nSurfaceRatio;
    }

    public int getSurfaceWidth()
    {
        return this.nViewPortWidth;
    }

    /**
     * Chooses the program only from the first data's texture type: ExternalImage gets the
     * external-image TextureRender, every other type the bitmap one. Each is created once and
     * cached.
     */
    RenderProgram getTextureRender(RenderParam vertexParam, RenderData firstRenderData, RenderData secondRenderData)
    {
        RenderProgram render;
        if (firstRenderData.eTextureType == TextureType.ExternalImage)
        {
            if (mExternalImageRender == null)
            {
                mExternalImageRender = new TextureRender(true);
            }
            render = mExternalImageRender;
        } else
        {
            if (mBitmapRender == null)
            {
                mBitmapRender = new TextureRender(false);
            }
            render = mBitmapRender;
        }
        return render;
    }

    /**
     * Reads four floats (x, y, z, w) per vertex from the vertex buffer, multiplies each by the
     * matrix, then divides x, y and z by w to get normalized device coordinates; w stays
     * undivided. Example: a result of (2, 1, 0, 2) becomes (1, 0.5, 0, 2).
     */
    public float[] getVertexPositionsOnScreen(RenderParam vertexParam, float[] matrix)
    {
        int nVertexNumber = vertexParam.getVertexNumber();
        float[] vertexPositons = new float[nVertexNumber * 4];
        float[] result = new float[nVertexNumber * 4];
        if (Logger.getIsDebug())
        {
            Logger.v(TAG, " getVertexPositionOnScreen");
        }

        vertexParam.getVertexPositionBuffer().get(vertexPositons, 0, vertexPositons.length);
        for (int i = 0; i < nVertexNumber; i++)
        {
            // A vertex whose transformed w is 0 yields infinite or NaN coordinates after the
            // divisions below.
            Matrix.multiplyMV(result, 4 * i, matrix, 0, vertexPositons, 4 * i);
            result[4 * i] = result[4 * i] / result[4 * i + 3];
            result[4 * i + 1] = result[4 * i + 1] / result[4 * i + 3];
            result[4 * i + 2] = result[4 * i + 2] / result[4 * i + 3];
        }
        return result;
    }

    /**
     * Bounding box of the projected vertices in normalized device coordinates, where y grows
     * upward, so top holds the largest y and bottom the smallest. Needs at least one vertex, since
     * the first one seeds the box.
     */
    public RectF getVertexRectangleOnScreen(RenderParam vertexParam, float[] matrix)
    {
        RectF rect = new RectF();
        float[] result = getVertexPositionsOnScreen(vertexParam, matrix);
        rect.right = rect.left = result[0];
        rect.bottom = rect.top = result[1];

        for (int i = 1; i < vertexParam.getVertexNumber(); i++)
        {
            rect.left = Math.min(rect.left, result[4 * i]);
            rect.right = Math.max(rect.right, result[4 * i]);

            rect.bottom = Math.min(rect.bottom, result[4 * i + 1]);
            rect.top = Math.max(rect.top, result[4 * i + 1]);
        }
        return rect;
    }

    /**
     * Returns the cached window while its size matches the viewport; otherwise releases it and
     * builds a new one covering the whole viewport.
     */
    public Window getWidgetWindow()
    {
        boolean isCreate = false;
        if (mWidgetWindow == null)
        {
            isCreate = true;
        } else if (nViewPortWidth != mWidgetWindow.mWidth || nViewPortHeight != mWidgetWindow.mHeight)
        {
            mWidgetWindow.release();
            isCreate = true;
        }

        if (isCreate)
        {
            mWidgetWindow = new Window(4096, 0L);
            mWidgetWindow.setPosition(0, 0, nViewPortWidth, nViewPortHeight, nViewPortWidth, nViewPortHeight);
        }
        return mWidgetWindow;
    }

    /**
     * Builds the HDR-to-SDR program on first use and passes the texture, matrix, size and blend
     * texture straight to it.
     */
    public void hdr2Sdr(int textureId, float[] matrix, int width, int height, int blendTextureId)
    {
        if (mHdr2SdrRender == null)
        {
            mHdr2SdrRender = new HDRVideoRender(false, 7);
        }
        mHdr2SdrRender.onRender(textureId, matrix, width, height, blendTextureId);
    }

    /**
     * Same as the three-argument form with no initial transformation.
     */
    public void initViewMatrix(float targetWidth, float targetHeight)
    {
        initViewMatrix(targetWidth, targetHeight, null);
    }

    public boolean isHdr()
    {
        return mIsHdr;
    }

    public boolean isPrivewMode()
    {
        return this.isPreviewMode;
    }

    /**
     * Builds a ThreeDimLutRender from the "LUT_P3_TO_HLG_BT2020" cube LUT on first use, then
     * renders through it.
     */
    public void p3ToHdr(int textureId, float[] matrix, int width, int height, int blendTextureId)
    {
        if (mP3ToBT2020Render == null)
        {
            CubeLutBuffer cubeLutInfo = CubeLutBuffer.getCubeLut("LUT_P3_TO_HLG_BT2020");
            mP3ToBT2020Render = new ThreeDimLutRender(cubeLutInfo, false);
        }
        mP3ToBT2020Render.onRender(textureId, matrix, width, height, blendTextureId);
    }

    /**
     * Restores the effect saved by the last pushColorEffect; with nothing saved it leaves the
     * current effect unchanged.
     */
    public void popColorEffect()
    {
        if(!this.mColorEffectStack.isEmpty())
        {
            mColorEffect = mColorEffectStack.pop();
        }
    }

    /**
     * Precondition: at least one pushed handler, since Stack.pop throws EmptyStackException on an
     * empty stack. When the stack is left empty, no other framebuffer is bound here.
     */
    public FrameBufferObjectUtils popFBOHandler()
    {
        FrameBufferObjectUtils handler = mFrameBufferObjectStack.pop();
        if (handler != null)
        {
            handler.disalbeFrameBuffer();
        }

        if(mFrameBufferObjectStack.size() > 0)
        {
            FrameBufferObjectUtils handler2 = mFrameBufferObjectStack.peek();
            if(handler2 != null)
            {
                handler2.enableFramBuffer();
            }
        }
        return handler;
    }

    /**
     * Saves the result of mColorEffect.clone() so popColorEffect can restore it later.
     */
    public void pushColorEffect()
    {
        this.mColorEffectStack.push(this.mColorEffect.clone());
    }

    /**
     * Binds the handler right away unless it is null; pair each call with popFBOHandler.
     */
    public void pushFBOHandler(FrameBufferObjectUtils handler)
    {
        mFrameBufferObjectStack.push(handler);
        if (handler != null)
        {
            handler.enableFramBuffer();
        }
    }

    /**
     * Frees every lazily created program, the widget window, the offscreen FBO, the blend program,
     * the blend cache texture and the bitmap, and sets each field to null so later use creates
     * them again. glDeleteTextures needs the GL context current on this thread.
     */
    public void release()
    {
        Logger.i(TAG, "release " + hashCode());
        if (mBitmapRender != null)
        {
            mBitmapRender.release();
            mBitmapRender = null;
        }
        if (mExternalImageRender != null)
        {
            mExternalImageRender.release();
            mExternalImageRender = null;
        }
        if (mSimpleBitmapRender != null)
        {
            mSimpleBitmapRender.release();
            mSimpleBitmapRender = null;
        }
        if (mSimpleExternalImageRender != null)
        {
            mSimpleExternalImageRender.release();
            mSimpleExternalImageRender = null;
        }
        if (mColorRender != null)
        {
            mColorRender.release();
            mColorRender = null;
        }
        if (mCircleRender != null)
        {
            mCircleRender.release();
            mCircleRender = null;
        }
        if (mWidgetRender != null)
        {
            mWidgetRender.release();
            mWidgetRender = null;
        }

        if (mHlgPreviewLutRender != null)
        {
            mHlgPreviewLutRender.release();
            mHlgPreviewLutRender = null;
        }

        if (m709ToBT2020Render != null)
        {
            m709ToBT2020Render.release();
            m709ToBT2020Render = null;
        }

        if (mP3ToBT2020Render != null)
        {
            mP3ToBT2020Render.release();
            mP3ToBT2020Render = null;
        }

        if (mHdr2SdrRender != null)
        {
            mHdr2SdrRender.release();
            mHdr2SdrRender = null;
        }

        if (mWidgetWindow != null)
        {
            mWidgetWindow.release();
            mWidgetWindow = null;
        }

        if (mMainFrameBufferObjectUtils != null)
        {
            mMainFrameBufferObjectUtils.release();
            mMainFrameBufferObjectUtils = null;
        }

        if (mBlendRenderProgram != null)
        {
            mBlendRenderProgram.release();
            mBlendRenderProgram = null;
        }

        if (nBlendCacheTexture != 0)
        {
            GLES20.glDeleteTextures(1, new int[]{nBlendCacheTexture}, 0);
            nBlendCacheTexture = 0;
        }

        if (mRenderBitmap != null)
        {
            mRenderBitmap.recycle();
            mRenderBitmap = null;
        }

        if (mCanvas != null)
        {
            mCanvas = null;
        }
    }

    /**
     * Pops the FBO pushed by render2FBOStart; when isEnd is true it sets the full viewport, clears
     * the target now bound and draws the FBO's colour texture onto it with BlendRender.
     */
    public void render2FBOend(boolean isEnd)
    {
        if (this.isRender2FBO)
        {
            popFBOHandler();

            if(isEnd)
            {
                int textureId = mMainFrameBufferObjectUtils.getColorTextureID();

                GLES20.glViewport(0, 0, this.nViewPortWidth, this.nViewPortHeight);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                GLES20.glClear(GLES20.GL_STENCIL_BUFFER_BIT);
                GLES20.glClearColor(0f, 0f, 0f, 1f);
                if (Logger.getIsDebug())
                {
                    Logger.v(TAG, "renderFrameDone render to screen");
                }

                if (this.mBlendRenderProgram == null)
                {
                    this.mBlendRenderProgram = new BlendRender(false);
                }
                this.mBlendRenderProgram.drawTexture(textureId);
            }
        }
        // Reset even when render2FBOStart was not called, so a second call does nothing.
        this.isRender2FBO = false;
    }

    /**
     * Each call pushes the main FBO once, so it must be paired with render2FBOend or the
     * framebuffer stack keeps growing. The FBO is rebuilt only when the viewport size differs from
     * the one it was made with.
     */
    public void render2FBOStart()
    {
        this.isRender2FBO = true;
        if (mMainFrameBufferObjectUtils != null)
        {
            if (mMainFrameBufferObjectUtils.isSizeChanged(nViewPortWidth, nViewPortHeight))
            {
                mMainFrameBufferObjectUtils.release();
                mMainFrameBufferObjectUtils = null;
                Logger.i(TAG, "renderFrameBegain reset FBO");
            }
        }

        if (mMainFrameBufferObjectUtils == null)
        {
            mMainFrameBufferObjectUtils = new FrameBufferObjectUtils(this.nViewPortWidth, this.nViewPortHeight);
            if (Logger.getIsDebug())
            {
                Logger.v(TAG, "renderFrameBegain surface size " + this.nViewPortWidth + "x" + this.nViewPortHeight);
            }
        }
        pushFBOHandler(mMainFrameBufferObjectUtils);
        if (Logger.getIsDebug())
        {
            Logger.v(TAG, "renderFrameBegain render to FBO");
        }
    }

    /**
     * Resets the current matrix to the default camera and projection, then clears colour, depth
     * and stencil of the bound target.
     */
    public void renderFrameBegain()
    {
        setDefaultProjection();
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glClear(GLES20.GL_STENCIL_BUFFER_BIT);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    /**
     * glFinish blocks until every GL command issued so far has completed.
     */
    public void renderFrameDone()
    {
        GLES20.glFinish();
    }

    /**
     * Must follow a saveRenderMatrix; Stack.pop throws EmptyStackException when nothing was saved.
     */
    public void restoreRenderMatrix()
    {
        mRenderMatrix = mRenderMatrixStack.pop();
    }

    /**
     * The current matrix is pushed and replaced by a newly constructed RenderMatrix rather than a
     * duplicate of it; the caller edits that new matrix until restoreRenderMatrix brings back the
     * saved one.
     */
    public RenderMatrix saveRenderMatrix()
    {
        RenderMatrix copy = new RenderMatrix();
        mRenderMatrixStack.push(mRenderMatrix);
        mRenderMatrix = copy;
        return copy;
    }

    public void setCanvasTranslate(float x, float y)
    {
        this.nCanvasTranslateX = x;
        this.nCanvasTranslateY = y;
    }

    public void setCompositionSize(int width, int height)
    {
        this.nCompsitionWidth = width;
        this.nCompsitionHeight = height;
    }

    /**
     * Result = source * 1 + destination * (1 - source alpha), the over operator for colours
     * already multiplied by their alpha.
     */
    public void setDefaultBlendFunc()
    {
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    /**
     * Camera at (0, 0, 3) looking at the origin with y up; the frustum's near plane is 3 units
     * away, so at z = 0 the region x in ±ratio, y in ±1 fills the viewport, and depth runs from z
     * = 0 to z = -4. Example: ratio 1.78 maps x = 1.78 to the right edge.
     */
    public void setDefaultProjection()
    {
        mRenderMatrix.setCamera(0f, 0f, 3.0f,
                0f, 0f, 0.0f,
                0f, 1.0f, 0.0f);
        mRenderMatrix.setProjectFrustum(-nSurfaceRatio, nSurfaceRatio, -1, 1, 3, 7);
    }

    public void setPriviewMode(boolean isPriviewMode)
    {
        this.isPreviewMode = isPriviewMode;
    }

    public void setRenderRecorder(RenderRecorder recorder)
    {
        this.mRenderRecorder = recorder;
    }

    /**
     * A height of 0 or less keeps the previous ratio, avoiding a division by zero. The FBO, bitmap
     * and widget window are not resized here; they are rebuilt on their next use.
     */
    public void setViewPortSize(int width, int height)
    {
        nViewPortWidth = width;
        nViewPortHeight = height;

        if (height > 0)
        {
            nSurfaceRatio = (float) width / (float) height;
        }

        Logger.i(TAG, hashCode() + "-setViewPortSize width " + width + " height " + height + " nSurfaceRatio " + nSurfaceRatio);
    }

    /**
     * Initializes the matrix stack and enables default blending on the GL thread before any
     * drawing.
     */
    public void startRenderThread()
    {
        mRenderMatrix.setInitStack();
        setDefaultBlendFunc();
    }

    /**
     * blend，如果要使用shader来blend，需要先拷贝整个framebuffer，不然无法直接给shader读写
     */
    public void blendStart(int blendMode)
    {
        // Mode 1: result = source * destination + destination * (1 - source alpha), a multiply.
        // nBlendMode stays 0 for modes 1 and 2, so draws skip the framebuffer copy.
        if (blendMode == 1)
        {
            GLES20.glBlendFunc(GLES20.GL_DST_COLOR, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        } else if (blendMode == 2)
        {
            // Mode 2: result = source + destination * (1 - source colour), a screen.
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_COLOR);
        } else if (BlendMode.isShaderBlendMode(blendMode))
        {
            //shader blend
            if (Logger.getIsDebug())
            {
                Logger.v(TAG, "blendStart " + blendMode);
            }
            // The cache texture is sized to the viewport when a shader blend section starts and
            // kept until blendEnd.
            if (nBlendCacheTexture == 0)
            {
                nBlendCacheTexture = GlUtil.createTexture2D(nViewPortWidth, nViewPortHeight);
                if (Logger.getIsDebug())
                {
                    Logger.v(TAG, "create blendTexture size " + nViewPortWidth + "x" + nViewPortHeight + " id " + nBlendCacheTexture);
                }
            }
            nBlendTexture = nBlendCacheTexture;
            // A non-zero nBlendMode makes drawColor and drawTexture copy the framebuffer area
            // under their geometry into nBlendTexture before drawing.
            nBlendMode = blendMode;
        } else
        {
            //暂时不支持
            Logger.w(TAG, "blendStart unsupported blend" + blendMode);
        }
    }

    /**
     * blend结束
     * blend时，如果要复制整个framebuffer，先确定rendermatrix已经恢复了初始状态
     */
    public void blendEnd()
    {
        // Ends any blend section: deletes the cache texture if one exists, sets mode and texture
        // to 0 and restores the default blend function, which also undoes modes 1 and 2.
        if (Logger.getIsDebug())
        {
            Logger.v(TAG, "blendEnd");
        }
        if (nBlendCacheTexture != 0)
        {
            if (Logger.getIsDebug())
            {
                Logger.v(TAG, "blendEnd remove blendTexture " + nBlendCacheTexture);
            }
            GlUtil.removeTexutre(nBlendCacheTexture);
            nBlendCacheTexture = 0;
        }
        nBlendMode = 0;
        nBlendTexture = 0;

        setDefaultBlendFunc();
    }

    /**
     * Builds a ThreeDimLutRender from the "LUT_SDR_TO_HDR" cube LUT on first use, then renders
     * through it.
     */
    public void bt709ToHdr(int textureId, float[] matrix, int width, int height, int blendTextureId)
    {
        if (m709ToBT2020Render == null)
        {
            CubeLutBuffer cubeLutInfo = CubeLutBuffer.getCubeLut("LUT_SDR_TO_HDR");
            m709ToBT2020Render = new ThreeDimLutRender(cubeLutInfo, false);
        }
        CubeLutBuffer.getCubeLut("LUT_P3_TO_HLG_BT2020");
        m709ToBT2020Render.onRender(textureId, matrix, width, height, blendTextureId);
    }

    /**
     * Clears only the stencil buffer, leaving colour and depth intact.
     */
    public void clearStencil()
    {
        GLES20.glClear(GLES20.GL_STENCIL_BUFFER_BIT);
    }

    /**
     * Rebuilds when the viewport size changed or either object is missing; the old bitmap is
     * recycled first. An ARGB_8888 bitmap uses 4 bytes per pixel, so 1280x720 takes 3,686,400
     * bytes.
     */
    public void createBitmapAndCanvas()
    {
        if (this.nBitmapWidth != nViewPortWidth
                || this.nBitmapHeight != nViewPortHeight
                || mRenderBitmap == null
                || mCanvas == null)
        {
            this.nBitmapWidth = nViewPortWidth;
            this.nBitmapHeight = nViewPortHeight;

            if (mRenderBitmap != null)
            {
                mRenderBitmap.recycle();
                mRenderBitmap = null;
            }

            if (this.nBitmapWidth > 0 && this.nBitmapHeight > 0)
            {
                mRenderBitmap = Bitmap.createBitmap(this.nBitmapWidth, this.nBitmapHeight, Bitmap.Config.ARGB_8888);
                mCanvas = new Canvas(mRenderBitmap);
                Logger.i(TAG, hashCode() + "-createBitmapAndCanvas");
            }
        }
    }

    /**
     * we don`t use redner param.
     */
    public void drawCircle(float radius, float ratio, float roundX, float roundY, float roundZ, int colorARGB, int mode)
    {
        // The CircleRender is shared by every drawCircle overload and drawRect, so radius, ratio,
        // centre, colour and draw mode persist from one call to the next. No vertex or texture
        // data is passed, only this object and the blend state.
        GLES20.glViewport(0, 0, this.nViewPortWidth, this.nViewPortHeight);
        if (mCircleRender == null)
        {
            mCircleRender = new CircleRender();
        }

        mCircleRender.setRadius(radius);
        mCircleRender.setRatio(ratio);
        mCircleRender.setCenter(roundX, roundY, roundZ);
        mCircleRender.setColor(colorARGB);
        mCircleRender.setDrawMode(mode);
        mCircleRender.onRender(null, null, null, LayerRender.this, nBlendMode, nBlendTexture);
    }

    /**
     * Sets only radius, centre and colour; ratio and draw mode keep the values left by the
     * previous call on the shared CircleRender.
     */
    public void drawCircle(float radius, float roundX, float roundY, float roundZ, int colorARGB)
    {
        GLES20.glViewport(0, 0, this.nViewPortWidth, this.nViewPortHeight);
        if (mCircleRender == null)
        {
            mCircleRender = new CircleRender();
        }

        mCircleRender.setRadius(radius);
        mCircleRender.setCenter(roundX, roundY, roundZ);
        mCircleRender.setColor(colorARGB);
        mCircleRender.onRender(null, null, null, LayerRender.this, nBlendMode, nBlendTexture);
    }

    /**
     * Uses the caller's viewport size instead of the surface size and forces the ratio to 1.
     */
    public void drawCircle(int width, int height, float radius, float roundX, float roundY, float roundZ, int colorARGB, int mode)
    {
        GLES20.glViewport(0, 0, width, height);
        if (mCircleRender == null)
        {
            mCircleRender = new CircleRender();
        }

        mCircleRender.setRadius(radius);
        mCircleRender.setRatio(1f);
        mCircleRender.setCenter(roundX, roundY, roundZ);
        mCircleRender.setColor(colorARGB);
        mCircleRender.setDrawMode(mode);
        mCircleRender.onRender(null, null, null, LayerRender.this, nBlendMode, nBlendTexture);
    }

    /**
     * Fills a rectangle spanning ±surface ratio by ±1, the area the default projection maps to the
     * full viewport.
     */
    public void drawColor(RenderData color)
    {
        RenderParam vertexParam = new RenderParam();
        vertexParam.setFullScreenRectangleVertex(nSurfaceRatio, 1f);
        drawColor(vertexParam, color);
    }

    /**
     * With a shader blend mode active, the screen area under the geometry is copied into the blend
     * texture before drawing, so the shader can read the destination pixels.
     */
    public void drawColor(RenderParam vertexParam, RenderData color)
    {
        GLES20.glViewport(0, 0, this.nViewPortWidth, this.nViewPortHeight);

        if (nBlendMode != 0)
        {
            updateBlendTextureArea(vertexParam, mRenderMatrix.getFinalMatrix());
        }

        if (mColorRender == null)
        {
            mColorRender = new ColorRender(mIsHdr);
        }
        mColorRender.onRender(vertexParam, color, null, LayerRender.this, nBlendMode, nBlendTexture);
    }

    /**
     * Uses the identity matrix and blend texture 0 with the data's own texture size.
     */
    public void drawPreviewLut(RenderData renderData)
    {
        drawPreviewLut(renderData.nTextureId, MatrixUtils.MatrixIdentify, renderData.mTextureWdith, renderData.mTextureHeight, 0);
    }

    public void drawPreviewLut(int textureId, float[] matrix, int width, int height, int blendTextureId)
    {
        getPreviewLutRender().onRender(textureId, matrix, width, height, blendTextureId);
    }

    /**
     * Draw rectangle by the circle render.
     */
    public void drawRect(float left, float top, float right, float bottom, int colorARGB, int mode)
    {
        // Draws a rectangle through the shared CircleRender; radius and ratio from earlier calls
        // stay set on it.
        GLES20.glViewport(0, 0, this.nViewPortWidth, this.nViewPortHeight);
        if (mCircleRender == null)
        {
            mCircleRender = new CircleRender();
        }


        mCircleRender.setRect(left, top, right, bottom);
        mCircleRender.setColor(colorARGB);
        mCircleRender.setDrawMode(mode);
        mCircleRender.onRender(null, null, null, LayerRender.this, nBlendMode, nBlendTexture);
    }

    /**
     * Draw rectangle on the view.
     */
    @Deprecated
    public void drawRectangle(RenderData bitmap)
    {
        drawTexture(bitmap);
    }

    @Deprecated
    public void drawRectangle(RenderParam vertexParam, RenderData bitmap)
    {
        drawTexture(vertexParam, bitmap);
    }

    /**
     * Turns colour writes back on and disables the stencil test; the stencil values written stay
     * for useStencil.
     */
    public void drawStencilEnd()
    {
        GLES20.glColorMask(true, true, true, true);
        GLES20.glDisable(GLES20.GL_STENCIL_TEST);
        nAlphaThreshold = 0f;
    }

    public void drawStencilStart()
    {
        //开启模板测试
        GLES20.glEnable(GLES20.GL_STENCIL_TEST);
        //指定测试函数，GL_ALWAYS固定通过
        GLES20.glStencilFunc(GLES20.GL_ALWAYS, 1, 0x01);
        //通过，则修改模板值
        GLES20.glStencilOp(GLES20.GL_KEEP, GLES20.GL_KEEP, GLES20.GL_REPLACE);
        //模板区域不需要绘制颜色
        GLES20.glColorMask(false, false, false, false);
        // Written to the shared static while stencil writing is on; drawStencilEnd sets it back to
        // 0.
        nAlphaThreshold = 0.2f;
    }

    /**
     * Draws the texture over a rectangle spanning ±surface ratio by ±1.
     */
    public void drawTexture(RenderData renderData)
    {
        RenderParam rectangleVertex = new RenderParam();
        rectangleVertex.setFullScreenRectangleVertex(nSurfaceRatio, 1f);
        drawTexture(rectangleVertex, renderData);
    }

    /**
     * Draws with no second texture at the current viewport size.
     */
    public void drawTexture(RenderParam vertexParam, RenderData bitmapData)
    {
        drawTexture(vertexParam, bitmapData, null, this.nViewPortWidth, this.nViewPortHeight);
    }

    public void drawTexture(RenderParam vertexParam, RenderData bitmapData, RenderData blendTexture)
    {
        drawTexture(vertexParam, bitmapData, blendTexture, this.nViewPortWidth, this.nViewPortHeight);
    }


    /**
     * Draw rectangle on the view.
     */
    public void drawTexture(RenderParam vertexParam, RenderData bitmapData, RenderData blendTexture, int viewportWidth, int viewportHeight)
    {
        // Null data draws nothing, and no blend copy happens.
        if (bitmapData == null)
        {
            return;
        }

        // Default geometry uses the given viewport's ratio, e.g. 1920x1080 gives a rectangle of
        // ±1.78 by ±1.
        if (vertexParam == null)
        {
            vertexParam = new RenderParam();
            vertexParam.setFullScreenRectangleVertex(viewportWidth / (float) viewportHeight, 1f);
        }

        if (nBlendMode != 0)
        {
            // The copy must come before the draw so the blend texture holds the pixels beneath
            // this layer, not the layer itself.
            updateBlendTextureArea(vertexParam, mRenderMatrix.getFinalMatrix());
        }

        GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
        getTextureRender(vertexParam, bitmapData, blendTexture).onRender(vertexParam, bitmapData, blendTexture, LayerRender.this, nBlendMode, nBlendTexture);
    }

    /**
     * Draw rectangle on the view.
     */
    public void drawWindow(RenderData bitmap, Window rectangleVertex)
    {
        // The viewport comes from the window's own size; the widget program's view size is
        // refreshed only when the surface size changed since it was last set.
        GLES20.glViewport(0, 0, rectangleVertex.mWidth, rectangleVertex.mHeight);

        if (mWidgetRender == null)
        {
            mWidgetRender = new WidgetRender();
            mWidgetRender.setViewSize(this.nViewPortWidth, this.nViewPortHeight, this.nSurfaceRatio);
        } else
        {
            if (this.nViewPortWidth != mWidgetRender.mViewWidth || this.nViewPortHeight != mWidgetRender.mViewHeight)
            {
                mWidgetRender.setViewSize(this.nViewPortWidth, this.nViewPortHeight, this.nSurfaceRatio);
            }
        }

        mWidgetRender.onRender(bitmap, rectangleVertex);
    }

    /**
     * Init render matrixs.
     */
    public void initViewMatrix(float fVideoWidth, float fVideoHeight, TransformParameters initialTransformation)
    {
        // cameraZ is (height / 2) / tan(22.5°), the distance at which the video height spans a 45°
        // angle. Example: height 720 gives 360 / 0.4142 ≈ 869.1.
        float fVideoRatio = (float) fVideoWidth / (float) fVideoHeight;
        float cameraZ = (float) ((float) fVideoHeight / Math.tan(Math.toRadians(22.5f)) / 2);

        getRenderMatrix().resetViewMatrix();
        getRenderMatrix().translate(0f, 0, -cameraZ);

        float scaleX = 1f;
        float scaleY = 1f;

        // Fits the video inside the surface. Example: surface ratio 1.78 and a square video (ratio
        // 1.0) give scaleX = 1.0 / 1.78 ≈ 0.56, shrinking the width; equal ratios leave both
        // scales at 1.
        if (getSurfaceRatio() > fVideoRatio)
        {
            //视频的高必须顶满屏幕
            scaleX = fVideoRatio / getSurfaceRatio();
        } else if (getSurfaceRatio() < fVideoRatio)
        {
            //视频的宽必须顶满屏幕
            scaleY = getSurfaceRatio() / fVideoRatio;
        }

        getRenderMatrix().scale(scaleX, scaleY, 1.0f);

        float centerX = fVideoWidth / 2;
        float centerY = fVideoHeight / 2;

        //翻转一下Y轴，因为opengl是以左下为原点，翻转之后就是以左上为原点了
        getRenderMatrix().scale(1, -1, 1f);

        if (initialTransformation != null)
        {
            if (Logger.getIsDebug())
            {
                Logger.v(TAG, "initViewMatrix TransformParameters " + initialTransformation);
            }
            if (initialTransformation.isEnableTranslate())
            {
                // centerX and centerY are in half-video units, divided by the fit scale so the
                // on-screen shift stays the same. Example: centerX 0.5, width 1000 (half-width
                // 500), scaleX 0.5 gives offX = 500, which the 0.5 scale turns into 250. Y is
                // negated to undo the axis flip above.
                float offX = initialTransformation.centerX * centerX / scaleX;
                float offY = -initialTransformation.centerY * centerY / scaleY;
                float offZ = initialTransformation.centerZ;
                getRenderMatrix().translate(offX, offY, offZ);
            }

            if (initialTransformation.isEnableRotation())
            {
                float rx = initialTransformation.rotationX;
                float ry = initialTransformation.rotationY;
                float rz = initialTransformation.rotationZ;

                // Rotations are applied about X, then Y, then Z, so changing this order changes
                // the resulting orientation.
                getRenderMatrix().rotate(rx, 1, 0, 0);
                getRenderMatrix().rotate(ry, 0, 1, 0);
                getRenderMatrix().rotate(rz, 0, 0, 1);
            }

            if (initialTransformation.isEnableScale())
            {
                getRenderMatrix().scale(initialTransformation.scaleX, initialTransformation.scaleY, initialTransformation.scaleZ);
            }
        }

        // Moves the video's corner-origin pixel coordinates so its centre sits at the origin,
        // making the scale, rotation and flip above act around the video centre.
        getRenderMatrix().translate(-centerX, -centerY, 0.0f);
    }

    /**
     * Ends stencil use and clears the stencil buffer as well.
     */
    public void stencilEnd()
    {
        stencilEnd(true);
    }

    /**
     * With clearStencil false the stencil values stay, so a later useStencil can reuse the same
     * mask.
     */
    public void stencilEnd(boolean clearStencil)
    {
        GLES20.glDisable(GLES20.GL_STENCIL_TEST);

        if (clearStencil)
        {
            GLES20.glClear(GLES20.GL_STENCIL_BUFFER_BIT);
        }
    }

    /**
     * Turns the geometry's bounds into a pixel rectangle and copies those framebuffer pixels into
     * the same position of the blend cache texture. Example: viewport 1280x720, bounds x -0.5..0.5
     * and y -1..1 give x = 320, y = 0, width = min(1280, 962) - 320 = 642, height = 720. The +2
     * pixel margin on the right and top covers edges lost to rounding.
     */
    void updateBlendTextureArea(RenderParam vertexParam, float[] matrix)
    {
        RectF renderAreaRect = getVertexRectangleOnScreen(vertexParam, matrix);

        //裁剪到-1f到1f的区域再计算
        renderAreaRect.left = Math.max(renderAreaRect.left, -1f);
        renderAreaRect.right = Math.min(renderAreaRect.right, 1f);
        renderAreaRect.top = Math.min(renderAreaRect.top, 1f);
        renderAreaRect.bottom = Math.max(renderAreaRect.bottom, -1f);

        // Geometry entirely off screen leaves an empty or inverted rectangle, so nothing is
        // copied.
        if(renderAreaRect.left < renderAreaRect.right && renderAreaRect.top > renderAreaRect.bottom)
        {
            //render area
            int x = Math.max(0, (int) ((renderAreaRect.left + 1) * nViewPortWidth / 2));
            int y = Math.max(0, (int) ((renderAreaRect.bottom + 1) * nViewPortHeight / 2 + 0.5));
            int width = (int) Math.min(nViewPortWidth, (renderAreaRect.right + 1) * nViewPortWidth / 2 + 2) - x;
            int height = (int) Math.min(nViewPortHeight, (renderAreaRect.top + 1) * nViewPortHeight / 2 + 2) - y;
            if (Logger.getIsDebug())
            {
                Logger.v(TAG, "updateBlendTextureArea position left:" + x + " top:" + y + " width:" + width + " height: " + height + " screen size: " + nViewPortWidth + "x" + nViewPortHeight);
            }

            //surface的左下角是opengl的原点(0,0)，所以对应的屏幕区域的坐标也是原点
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, nBlendCacheTexture);
            // Reads from the framebuffer now bound, at the same offset as the destination, so the
            // texture stays pixel-aligned with the viewport it was sized to.
            GLES20.glCopyTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, x, y, x, y, width, height);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }
    }

    /**
     * Draws only where the stencil mask from drawStencilStart was written.
     */
    public void useStencil()
    {
        useStencil(false);
    }

    public void useStencil(boolean stencilInner)
    {
        GLES20.glEnable(GLES20.GL_STENCIL_TEST);
        // Reference 1 passes only where the mask was written; reference 0 passes only outside it,
        // where the stencil value is still 0.
        GLES20.glStencilFunc(GLES20.GL_EQUAL, stencilInner ? 0 : 1, 0x01);
        //函数调用第一个参数表示模板测试失败的时候采取的行为
        //第二个参数表示模板测试通过但是深度测试失败的时候采取的行为
        //第三个参数表示模板测试和深度测试都通过的时候采取的行为
        GLES20.glStencilOp(GLES20.GL_KEEP, GLES20.GL_KEEP, GLES20.GL_KEEP);
    }
}
