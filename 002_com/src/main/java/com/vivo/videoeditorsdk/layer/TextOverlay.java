/*
 * Wraps a text-drawing effect as a timed overlay item. Many setters store a style value in a field
 * and also forward it to the current effect if one is loaded. loadTextEffect builds a fresh effect
 * from those fields each time setOverlayEffect or setOverlayEffectByPath runs, so values set
 * before an effect exists still reach it. An effect replaced by a reload is queued and freed at
 * the start of the next renderFrame, or in release. An optional text-to-speech audio layer,
 * described by the nested TTSParameters value and its Builder, follows the overlay's play time and
 * is reported to a listener when attached or removed.
 */
package com.vivo.videoeditorsdk.layer;

import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;

import com.vivo.imageprocess.videoprocess.TextEffect;
import com.vivo.vcode.Tracker;
import com.vivo.vcode.bean.SingleEvent;
import com.vivo.videoeditorsdk.effect.UserTextInfo;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.RenderParam;
import com.vivo.videoeditorsdk.utils.EventTracker;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.ThemeLibrary;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Vector;
import java.util.function.BiConsumer;

public class TextOverlay extends OverlayItem {
    String TAG = "TextOverlay";
    /**
     * Current effect, null until setOverlayEffect or setOverlayEffectByPath runs; a reload
     * replaces the whole object rather than changing it, and most getters that dereference it
     * without a check need it loaded first.
     */
    TextEffectImpl mTextEffect;
    RectF[] mTextureRects;
    String mEffectID;
    String mEffectPath;
    /**
     * Ten text slots indexed by user text number, kept here so a newly loaded effect and a clone
     * receive the same strings; setText with an index outside 0 to 9 throws
     * ArrayIndexOutOfBoundsException.
     */
    String[] mTitleString = new String[10];
    /**
     * When true, needShowOverlay reports the overlay as visible at every timestamp, and the flag
     * is also passed to the effect's renderFrame.
     */
    boolean bPreviewMode = false;
    String mFontPath = null;
    /**
     * Chooses whether mEffectPath or mEffectID drives loadTextEffect and clone.
     */
    boolean isSetEffectByPath = false;
    /**
     * Default is opaque white in ARGB, but it is only pushed to a new effect after setTextColor
     * has set isSetColor, so an untouched overlay keeps the effect's own color.
     */
    int nTextColor = 0xFFFFFFFF;
    int mStrokeColor = 0xFF000000;
    /**
     * Stroke and shadow values are stored so clone can copy them; loadTextEffect does not reapply
     * them to a newly built effect.
     */
    int mStrokeWidth = 0;
    int mShadowColor;
    float mShadowAngle;
    float mShadowDistance;
    float mShadowIntensity;
    int mShadowExpand;
    boolean isSurfaceChanged = false;
    float mTextAlpha = 1.0f;
    /**
     * Alpha of the full-screen dim layer drawn in renderFrame when the fade background is on; it
     * does not affect nBackgroundColor.
     */
    float mBackgroundColorAlpha = 0.6f;
    boolean isSetColor = false;
    /**
     * Zero means no text background: loadTextEffect then skips both the color and
     * nBackgroundRadius, so a color value of exactly 0 is never applied to a freshly built effect.
     */
    int nBackgroundColor = 0;
    int nBackgroundRadius = 10;

    private TTSParameters mTTSParameters;
    private AudioLayer mAudioLayer;
    /**
     * Called with the audio layer and true when TTS is attached or updated, and with false just
     * before the layer is stopped and dropped.
     */
    private BiConsumer<AudioLayer, Boolean> mTtsListener;

    public int mTextMaxLine = 10;
    public boolean mIsAutoSize = true;
    private boolean bNeedHdr = true;
    /**
     * Replaced effects wait here until renderFrame or release frees them; the add in
     * loadTextEffect and both drain loops lock on this list.
     */
    List<TextEffectImpl> mOldEffectsQueue = new Vector<>();

    int line_conunt = 0;
    /**
     * Attribute map for tracking events; keys accumulate in this one map across calls and the
     * whole map goes with each event.
     */
    HashMap<String, String> TextOverLay = new HashMap<>();
    int TextOverlay_counter = 0;
    /**
     * The animation values below change only when the matching setter reached a TextEffect, so
     * their getters return null or 0 when no such effect was loaded at the time.
     */
    String AnimationPathIn = null;
    String AnimationPath = null;
    String AnimationPathOut = null;
    int AnimationInTimeMs = 0;
    int AnimationOutTimeMs = 0;

    /**
     * 设置是否在文字下方绘制全屏半透明背景, 透明度由{@link #setBackgroundColorAlpha(float)}设置
     *
     * @param enable true 开启, false 关闭
     */

    public void setFadeBackground(boolean enable) {
        isEnableFadeBackground = enable;
    }

    /**
     * Read by renderFrame on every frame, so toggling it needs no effect reload; off by default.
     */
    boolean isEnableFadeBackground = false;

    /**
     * 添加一个文字水印
     *
     * @param text      显示文本
     * @param displayX  显示的GL坐标相对画布的x坐标([-1,1])
     * @param displayY  显示的GL坐标相对画布的y坐标([-1,1])
     * @param startTime 开始时间(毫秒)
     * @param endTime   结束时间(毫秒)
     * @param fontPath  字体文件路径
     */

    public TextOverlay(String text, float displayX, float displayY, int startTime, int endTime, String fontPath) {
        // The five-argument constructor loads no effect, so the font path stored here is applied
        // only when loadTextEffect later runs.
        this(text, displayX, displayY, startTime, endTime);
        mFontPath = fontPath;
    }

    /**
     * 获取文本中可显示的部分
     *
     * @param text 原始文本
     * @return 可显示的文本
     */
    public static String getVisibleText(String text) {
        return TextClip.getVisibleString(text);
    }

    /**
     * 添加一个文字水印,兼容接口, 字体参数不生效
     *
     * @param text      显示文本
     * @param displayX  显示的GL坐标相对画布的x坐标([-1,1])
     * @param displayY  显示的GL坐标相对画布的y坐标([-1,1])
     * @param startTime 开始时间(毫秒)
     * @param endTime   结束时间(毫秒)
     * @param font      字体(未使用)
     */
    public TextOverlay(String text, float displayX, float displayY, int startTime, int endTime, Typeface font) {
        this(text, displayX, displayY, startTime, endTime);
    }

    /**
     * 添加一个文字水印
     *
     * @param text      显示文本
     * @param displayX  显示的GL坐标相对画布的x坐标([-1,1])
     * @param displayY  显示的GL坐标相对画布的y坐标([-1,1])
     * @param startTime 开始时间(毫秒)
     * @param endTime   结束时间(毫秒)
     */
    public TextOverlay(String text, float displayX, float displayY, int startTime, int endTime) {
        // OverlayItem keeps the position and the start and end times; nStartTimeMs and nEndTimeMs
        // used below come from there.
        super(displayX, displayY, startTime, endTime);
        Logger.i(TAG, "new TextOverlay " + text + " " + hashCode());
        // Only slot 0 is filled; because no effect exists yet, the text reaches an effect when
        // loadTextEffect copies the slots.
        mTitleString[0] = text;
        // One tracking event is sent, carrying the counter, only when the editor config enables
        // tracking.
        if(VideoEditorConfig.isEnableVCode()) {
            TextOverlay_counter++;
            TextOverLay.put("TextOverlay_counter", String.valueOf(TextOverlay_counter));
            SingleEvent event = new EventTracker().createSingleEvent(10021, TextOverLay);
            Tracker.onSingleEvent(event);
        }

    }

    /**
     * new一个对象
     *
     * @param displayX  x gl坐标
     * @param displayY  y gl坐标
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public TextOverlay(float displayX, float displayY, int startTime, int endTime) {
        // Leaves every text slot null until setText is called.
        super(displayX, displayY, startTime, endTime);
        Logger.i(TAG, "new TextOverlay " + hashCode());
    }

    /**
     * 设置文本
     *
     * @param text 显示文本
     */
    public void setText(String text) {
        setText(0, text);
    }

    /**
     * Builds a new effect entirely from the stored fields and then swaps it in, which is why
     * setters keep their values in fields: anything that is only forwarded to the old effect is
     * lost here. Called by setOverlayEffect and setOverlayEffectByPath.
     */
    void loadTextEffect() {
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("loadTextEffect ");
        if (isSetEffectByPath) {
            stringBuffer.append(mEffectPath);
        } else {
            stringBuffer.append(mEffectID);
        }
        Logger.i(TAG, stringBuffer.toString());

        TextEffectImpl textEffect;
        if (isSetEffectByPath) {
            // For a path, a TextEffect is built when the theme library returns null for that path,
            // and an ExtensibleTextEffect otherwise; only a TextEffect responds to the spacing,
            // alignment, stroke, shadow and animation setters.
            if (ThemeLibrary.getTextOverlayEffectByPath(mEffectPath) == null) {
                textEffect = new TextEffect();
            } else {
                textEffect = new ExtensibleTextEffect();
            }
            textEffect.setOverlayEffectByPath(mEffectPath);
            if(VideoEditorConfig.isEnableVCode()) {
                SingleEvent event = new EventTracker().createSingleEvent(10021, TextOverLay);
                TextOverLay.put("text_effect", String.valueOf(mEffectPath));
                Tracker.onSingleEvent(event);
            }
        } else {
            // An effect chosen by ID is always an ExtensibleTextEffect, so the TextEffect-only
            // setters do nothing in this case.
            textEffect = new ExtensibleTextEffect();
            textEffect.setOverlayEffect(mEffectID);
            if(VideoEditorConfig.isEnableVCode()) {
                SingleEvent event = new EventTracker().createSingleEvent(10021, TextOverLay);
                TextOverLay.put("text_effect", String.valueOf(mEffectID));
                Tracker.onSingleEvent(event);
            }
        }

        // Copies only as many slots as the new effect reports; slots beyond that count stay stored
        // for a later effect that has more texts.
        for (int i = 0; i < textEffect.getUserTextCount(); i++) {
            textEffect.setText(i, mTitleString[i]);
        }

        // Transform parameters come from OverlayItem, so the new effect starts at the overlay's
        // current position and transform.
        textEffect.setTransformParameters(mOverlayParameters);
        textEffect.setTextAlpha(mTextAlpha);
        // The color is forced only if it was set explicitly; otherwise the effect's own default
        // stays.
        if (isSetColor) {
            textEffect.setTextColor(nTextColor);
        }
        textEffect.setIsAutoSize(mIsAutoSize);
        textEffect.setNeedHdr(bNeedHdr);
        textEffect.setTextMaxLine(mTextMaxLine);
        if (nBackgroundColor != 0) {
            textEffect.setBackgroundColor(nBackgroundColor);
            textEffect.setBackgroundRoundAngle(nBackgroundRadius);
        }
        // Passed even when null, so a reload always uses the last path given to the constructor or
        // setFontPath.
        textEffect.setFontPath(mFontPath);
        if(VideoEditorConfig.isEnableVCode()) {
            SingleEvent event = new EventTracker().createSingleEvent(10021, TextOverLay);
            TextOverLay.put("text_typeface", "path:" + mFontPath);
            Tracker.onSingleEvent(event);
        }

        // The old effect is queued rather than released here; renderFrame or release frees it
        // later under the same lock.
        if (mTextEffect != null) {
            synchronized (mOldEffectsQueue) {
                mOldEffectsQueue.add(mTextEffect);
            }
        }
        mTextEffect = textEffect;
    }

    /**
     * 设置文字的行间距
     *
     * @param lineSpace 行间距
     */
    public void setLineSpace(int lineSpace) {
        // Spacing, alignment, orientation, limit size, photo-movie mode, scale and size reach only
        // a TextEffect and are not stored, so a later loadTextEffect builds an effect without
        // them.
        if (mTextEffect instanceof TextEffect) {
            ((TextEffect) mTextEffect).setLineSpace(lineSpace);
        }
    }

    /**
     * 设置文字的字间距
     *
     * @param wordSpace 字间距
     */
    public void setWordSpace(int wordSpace) {
        if (mTextEffect instanceof TextEffect) {
            ((TextEffect) mTextEffect).setWordSpace(wordSpace);
        }

    }

    /**
     * 设置自定义文字类水印的文字内容
     *
     * @param index 文本序号
     * @param text  文本内容
     */
    public void setText(int index, String text) {
        Logger.i(TAG, "setText line " + Integer.toString(index) + ": " + text);
        // The slot is written before forwarding; with no effect loaded, the text is applied when
        // the next effect is built.
        mTitleString[index] = text;
        if (mTextEffect != null) {
            mTextEffect.setText(index, text);
        }
    }

    /**
     * 设置水印文字的对齐方式
     *
     * @param align 对齐方式
     */
    public void setAlignment(Layout.Alignment align) {
        if (mTextEffect instanceof TextEffect) {
            ((TextEffect) mTextEffect).setAlignment(align);
        }
    }

    /**
     * 设置垂直或水平滚动
     *
     * @param isHorizontal true:设置为水平模式  false:设置为垂直模式
     */
    public void setIsHorizontal(boolean isHorizontal) {
        if (mTextEffect instanceof TextEffect) {
            ((TextEffect) mTextEffect).setIsHorizontal(isHorizontal);
        }
    }

    /**
     * 设置滚动水印的限制区域
     *
     * @param width  宽(像素)
     * @param height 高(像素)
     */
    public void setLimitSize(int width, int height) {
        if (mTextEffect instanceof TextEffect) {
            ((TextEffect) mTextEffect).setLimitSize(width, height);
        }
    }

    /**
     * 设置水印是否在无输入图片下也能显示
     *
     * @param isPhotoMovie true:在无输入图片下也能显示水印
     *                     false:在无输入图片下不显示水印
     */
    public void setIsPhotoMovie(boolean isPhotoMovie) {
        if (mTextEffect instanceof TextEffect) {
            ((TextEffect) mTextEffect).setIsPhotoMovie(isPhotoMovie);
        }
    }

    /**
     * 设置文字缩放比
     *
     * @param scale 缩放比
     */
    public void setTextScale(float scale) {
        if (mTextEffect instanceof TextEffect) {
            ((TextEffect) mTextEffect).setTextScale(scale);
        }
    }

    /**
     * 设置文字大小
     *
     * @param size 文字大小
     */
    public void setTextSize(int size) {
        if (mTextEffect instanceof TextEffect) {
            ((TextEffect) mTextEffect).setTextSize(size);
        }
    }

    /**
     * 设置文字透明度
     *
     * @param alpha [0-1.0]
     */
    public void setTextAlpha(float alpha) {
        Logger.i(TAG, "setTextAlpha " + alpha);
        // Stored first so a later reload or clone keeps the value; the 0 to 1 range is not checked
        // here.
        mTextAlpha = alpha;
        if (mTextEffect != null) {
            mTextEffect.setTextAlpha(mTextAlpha);
        }
    }

    /**
     * 设置文本颜色
     *
     * @param color ARGB 字体颜色
     */
    public void setTextColor(int color) {
        Logger.i(TAG, "setTextColor " + Integer.toHexString(color));
        // Setting the flag makes loadTextEffect and clone apply nTextColor from now on.
        isSetColor = true;
        nTextColor = color;
        if (mTextEffect != null) {
            mTextEffect.setTextColor(color);
        }
    }

    /**
     * 获取文字颜色
     *
     * @return ARGB 字体颜色
     */
    public int getTextColor() {
        return nTextColor;
    }

    /**
     * 设置文字背景颜色
     *
     * @param color ARGB 背景颜色
     */
    public void setBackgroundColor(int color) {
        Logger.i(TAG, "setBackgroundColor " + Integer.toHexString(color));
        // Any value, including 0, is forwarded to a loaded effect, but on reload 0 means no
        // background is applied.
        nBackgroundColor = color;
        if (mTextEffect != null) {
            mTextEffect.setBackgroundColor(color);
        }
    }

    /**
     * 设置文字背景圆角
     *
     * @param angle 圆角半径值
     */
    public void setBackgroundRoundAngle(int angle) {
        Logger.i(TAG, "setBackgroundRoundAngle " + angle);
        nBackgroundRadius = angle;
        if (mTextEffect != null) {
            mTextEffect.setBackgroundRoundAngle(angle);
        }
    }

    public void setBackgroundColorAlpha(float alpha) {
        // Only stored; renderFrame reads it while drawing the dim layer, so the change shows on
        // the next frame.
        Logger.i(TAG, "setBackgroundColorAlpha " + alpha);
        mBackgroundColorAlpha = alpha;
    }

    public float getBackgroundColorAlpha() {
        return mBackgroundColorAlpha;
    }


    /**
     * 设置自适应大小和最大行数
     *
     * @param isAutoSize 是否自适应大小
     * @param line       最大行数
     */
    public void setTextMaxLine(boolean isAutoSize, int line) {
        Logger.i(TAG, "setTextMaxLine isAutoSize " + isAutoSize + " maxLine " + line);
        // Both values are stored for reloads and clones, then applied together to the current
        // effect.
        mIsAutoSize = isAutoSize;
        mTextMaxLine = line;
        if (mTextEffect != null) {
            mTextEffect.setIsAutoSize(mIsAutoSize);
            mTextEffect.setTextMaxLine(mTextMaxLine);
        }
    }

    /**
     * 设置是否需要HDR
     * 默认需要
     *
     * @param bSupportHdr 是否开启HDR
     */
    public void setNeedHdr(boolean bSupportHdr) {
        // Stored so that every later reload passes the same HDR choice to the new effect.
        bNeedHdr = bSupportHdr;
        if (mTextEffect != null) {
            mTextEffect.setNeedHdr(bNeedHdr);
        }
    }

    /**
     * 获取水印的行数
     *
     * @return 文本可以包含多行, 此返回当前包括的文本行数
     */
    @Deprecated
    public int getLineCount() {
        // Goes through getUserTextCount, so it throws NullPointerException before an effect is
        // loaded.
        return getUserTextCount();
    }

    @Override
    public void setParam(OverlayParameters param) {
        // The current effect gets the parameters first; OverlayItem then receives them, and
        // mOverlayParameters is what loadTextEffect and renderOutline read later.
        if (mTextEffect != null) {
            mTextEffect.setTransformParameters(param);
        }
        if(Logger.getIsDebug())
            Logger.d(TAG, "setParam " + param.toString());
        super.setParam(param);
    }

    public void measureDisplayArea(int surfaceWidth, int surfaceHeight) {
        Logger.i(TAG, "measureDisplayArea " + surfaceWidth + "x" + surfaceHeight + " " + mTextEffect);
        if (mTextEffect != null) {
            // The effect receives the overlay duration; for example, start 1000 and end 4000 give
            // 3000.
            mTextEffect.measureDisplayArea(surfaceWidth, surfaceHeight, nEndTimeMs - nStartTimeMs);
        }
    }

    /**
     * 已废弃
     *
     * @return 始终返回null
     */
    @Deprecated
    public RectF getOverlayBounding() {
        return null;
    }

    /**
     * 获取水印的位置坐标
     *
     * @return 水印的CompoundBoundingRects坐标
     */
    public RectF[] getCompoundBoundingRects() {
        return mTextureRects;
    }

    /**
     * 获取水印的Bounding Points
     *
     * @return 水印的Bounding Points
     */
    public List<PointF> getOverlayBoundingPoints() {
        // No null check, so an effect must be loaded before this call.
        return mTextEffect.getOverlayBoundingPoints();
    }

    /**
     * 获取默认的字体文本
     *
     * @param index 文本序号
     */
    public String getDefaultUserText(int index) {
        return mTextEffect.getDefaultUserText(index);
    }

    /**
     * 设置自定义文字类水印边框参数
     *
     * @param Color       边框的线的颜色
     * @param StrokeWidth 边框的线的宽度(pixel)
     */
    public void setStrokeParam(int Color, int StrokeWidth) {
        // Stroke values are stored even when the current effect is not a TextEffect, so clone can
        // still copy them.
        mStrokeColor = Color;
        mStrokeWidth = StrokeWidth;
        if (mTextEffect instanceof TextEffect) {
            ((TextEffect) mTextEffect).setStrokeParam(Color, StrokeWidth);
        }
    }

    /**
     * 设置自定义文字类水印阴影参数
     *
     * @param Color     阴影的颜色
     * @param Angle     阴影的方向(Degree)
     * @param Distance  阴影的Distance(pixel)
     * @param Intensity 阴影强度
     * @param Expand    阴影的扩展
     */
    public void setShadowParam(int Color, float Angle, float Distance, float Intensity, int Expand) {
        mShadowColor = Color;
        mShadowAngle = Angle;
        mShadowDistance = Distance;
        mShadowIntensity = Intensity;
        mShadowExpand = Expand;
        if (mTextEffect instanceof TextEffect) {
            ((TextEffect) mTextEffect).setShadowParam(Color, Angle, Distance, Intensity, Expand);
        }
    }

    /**
     * 设置自定义文字类水印的文字的输入动画资源名称
     *
     * @param path 水印的输入动画文件夹路径
     */
    public void setAnimationPathIn(String path) {
        // The path is recorded only when a TextEffect accepted it, keeping getAnimationPathIn in
        // step with what that effect was given.
        if (mTextEffect instanceof TextEffect) {
            ((TextEffect) mTextEffect).setAnimationPathIn(path);
            AnimationPathIn = path;
        }
    }

    public String getAnimationPathIn() {
        return AnimationPathIn;
    }

    /**
     * 设置自定义文字类水印的文字的输出动画资源名称
     *
     * @param path 水印的输出动画文件夹路径
     */
    public void setAnimationPathOut(String path) {
        if (Logger.getIsDebug()) {
            Logger.d(TAG, "setAnimationPathOut " + path + " hashcode " + hashCode());
        }
        if (mTextEffect instanceof TextEffect) {
            ((TextEffect) mTextEffect).setAnimationPathOut(path);
            AnimationPathOut = path;
        }
    }

    public String getAnimationPathOut() {
        return AnimationPathOut;
    }

    /**
     * 设置自定义文字类水印的文字的输入动画时长
     *
     * @param timeMs 水印的输入动画时间
     */

    public void setAnimationInTimeMs(int timeMs) {
        if (mTextEffect instanceof TextEffect) {
            ((TextEffect) mTextEffect).setAnimationInTimeMs(timeMs);
            AnimationInTimeMs = timeMs;
        }
    }

    public int getAnimationInTimeMs() {
        return AnimationInTimeMs;
    }

    /**
     * 设置自定义文字类水印的文字的输出动画时长
     *
     * @param timeMs 水印的输出动画时间
     */
    public void setAnimationOutTimeMs(int timeMs) {
        if (Logger.getIsDebug()) {
            Logger.d(TAG, "setAnimationOutTimeMs " + timeMs + " hashcode " + hashCode());
        }
        if (mTextEffect instanceof TextEffect) {
            ((TextEffect) mTextEffect).setAnimationOutTimeMs(timeMs);
            AnimationOutTimeMs = timeMs;
        }
    }

    public int getAnimationOutTimeMs() {
        return AnimationOutTimeMs;
    }

    /**
     * 设置自定义文字类水印动画时长
     *
     * @param timeMs 动画时长
     */
    public void setAnimationTime(int timeMs) {
        // The animation time is forwarded only and not stored, so a reload or clone drops it.
        if (mTextEffect instanceof TextEffect) {
            ((TextEffect) mTextEffect).setAnimationTime(timeMs);
        }
    }

    /**
     * 设置自定义文字类水印组合动画
     *
     * @param animPath 组合动画路径
     */
    public void setAnimationPath(String animPath) {
        if (mTextEffect instanceof TextEffect) {
            ((TextEffect) mTextEffect).setAnimationPath(animPath);
            AnimationPath = animPath;
        }
    }

    public String getAnimationPath() {
        return AnimationPath;
    }

    /**
     * 获取选中的文字
     *
     * @param x x坐标
     * @param y y坐标
     * @return 选中文字的编号
     */
    public int getTextHitIndex(float x, float y) {
        // Needs a loaded effect; the hit test itself is done by the effect.
        return mTextEffect.getTextHitIndex(x, y);
    }

    /**
     * 获取第一行文本的信息
     *
     * @return 文本信息, 未加载效果时返回null
     */
    public UserTextInfo getUserTextInfo() {
        return getUserTextInfo(0);
    }

    /**
     * 获取指定文本的信息
     *
     * @param Line 文本序号
     * @return 文本信息, 未加载效果时返回null
     */
    public UserTextInfo getUserTextInfo(int Line) {
        // Unlike most getters here, returns null instead of throwing when no effect is loaded.
        if (null != mTextEffect) {
            return mTextEffect.getUserTextInfo(Line);
        }
        return null;
    }

    /**
     * 设置第一行文本的各项信息
     *
     * @param pUserTextInfo 设置文本各项信息
     */
    public void setUserTextInfo(UserTextInfo pUserTextInfo) {
        setUserTextInfo(0, pUserTextInfo);
    }

    /**
     * 获取文本行数
     *
     * @return 当前水印数据中文本行数
     */
    public int getUserTextCount() {
        return mTextEffect.getUserTextCount();
    }

    /**
     * 更新模板中的纹理数据
     *
     * @param bNeedUpdateTexture true:更新  false:不更新
     */
    public void setisSurfaceChanged(boolean bNeedUpdateTexture) {
        // Only an ExtensibleTextEffect carries this flag; this class's own isSurfaceChanged field
        // is left unchanged.
        if (mTextEffect instanceof ExtensibleTextEffect) {
            ((ExtensibleTextEffect) mTextEffect).bNeedUpdateTexture = bNeedUpdateTexture;
        }
    }

    /**
     * 渲染调用函数
     *
     * @param layer      layer
     * @param time    当前时间戳
     * @param surfaceWidth  surface宽度
     * @param surfaceHeight surface高度
     * @return 0表示成功
     */
    @Override
    public int renderFrame(LayerRender layer, int time, int surfaceWidth, int surfaceHeight) {
        // Effects replaced since the last frame are freed first, before the current effect draws.
        synchronized (mOldEffectsQueue) {
            if (mOldEffectsQueue.size() > 0) {
                for (TextEffectImpl oldTextEffect : mOldEffectsQueue) {
                    oldTextEffect.release();
                }
                mOldEffectsQueue.clear();
            }
        }
        if (mTextEffect != null) {

            // The dim layer uses color 0 at mBackgroundColorAlpha over a full-screen quad sized by
            // the surface ratio, and it is drawn before the text so it sits underneath it.
            if(isEnableFadeBackground){
                RenderData colorData = new RenderData();
                colorData.setColor(0);
                RenderParam param = new RenderParam();
                param.setFullScreenRectangleVertex(layer.getSurfaceRatio(), 1f);
                param.alpha = mBackgroundColorAlpha;
                layer.drawColor(param, colorData);
            }
            // Time is made relative to the overlay start; for example, time 5000 with start 2000
            // and end 7000 gives local time 3000 of a 5000 ms span.
            mTextEffect.renderFrame(layer, time - nStartTimeMs, nEndTimeMs - nStartTimeMs, surfaceHeight, bPreviewMode, isExportMode);
            // The outline is drawn after the text, using the effect's GL display area and the
            // overlay transform.
            renderOutline(layer);
        }
        return 0;
    }

    /**
     * Expects mTextEffect to be non-null; its only caller here, renderFrame, checks that first.
     */
    void renderOutline(LayerRender layer) {
        mOverlayOutline.setOutlineSize(layer.getSurfaceWidth(), layer.getSurfaceHeight());
        mOverlayOutline.setRectanglePsotion(mTextEffect.getOrigianlGLDisplayArea());
        mOverlayOutline.setTransformParameters(mOverlayParameters);
        mOverlayOutline.onRender(layer);
    }

    /**
     * 准备当前帧的文字纹理
     */
    @Override
    public void prepareVideoFrame(int time, boolean isExportMode) {
        // Only an ExtensibleTextEffect refreshes textures per frame; the time and export flag are
        // not used here.
        if (mTextEffect != null && mTextEffect instanceof ExtensibleTextEffect) {
            ((ExtensibleTextEffect) mTextEffect).updateTextures(null, false);
        }
    }

    /**
     * 停止播放调用函数
     */
    @Override
    public void stopVideo() {
        // Frees only the render data of an ExtensibleTextEffect; the effect object itself is kept.
        if (mTextEffect != null && mTextEffect instanceof ExtensibleTextEffect) {
            ((ExtensibleTextEffect) mTextEffect).releaseRenderDatas();
        }
    }

    /**
     * 资源释放
     */
    @Override
    public void release() {
        // Frees the current effect, then any queued old ones, then the outline; mTextEffect keeps
        // its reference after this.
        if (mTextEffect != null) {
            if (Logger.getIsDebug()) {
                Logger.v(TAG, "release " + this.hashCode());
            }
            mTextEffect.release();
        }
        synchronized (mOldEffectsQueue) {
            if (mOldEffectsQueue.size() > 0) {
                for (TextEffectImpl oldTextEffect : mOldEffectsQueue) {
                    oldTextEffect.release();
                }
                mOldEffectsQueue.clear();
            }
        }
        if (mOverlayOutline != null) {
            mOverlayOutline.release();
        }

    }

    /**
     * 判断在该时间戳是否需要显示水印
     *
     * @param timeStampMs 时间戳
     * @return true:需要显示该水印  false:不需要显示该水印
     */
    @Override
    public boolean needShowOverlay(int timeStampMs) {
        // Preview mode overrides the start and end times, so the overlay shows at every timestamp.
        if (bPreviewMode) {
            return true;
        } else {
            return super.needShowOverlay(timeStampMs);
        }
    }

    /**
     * 克隆一个新的水印
     *
     * @return 克隆的水印
     */
    @Override
    public TextOverlay clone() {
        // The copy starts with null text at position 0,0; its real position comes from the cloned
        // parameters passed to setParam below.
        TextOverlay new_text = new TextOverlay(null, 0, 0, this.nStartTimeMs, this.nEndTimeMs, mFontPath);

        // Alpha, color, font, parameters and line settings are set before the effect is loaded, so
        // loadTextEffect copies them into the clone's new effect.
        new_text.setTextAlpha(mTextAlpha);
        if (isSetColor) {
            new_text.setTextColor(nTextColor);
        }
        new_text.setFontPath(mFontPath);
        new_text.setParam(this.mOverlayParameters.cloneItem());
        new_text.setTextMaxLine(mIsAutoSize, mTextMaxLine);
        if(isSetEffectByPath) {
            new_text.setOverlayEffectByPath(this.mEffectPath);
        }
        else
        {
            new_text.setOverlayEffect(this.mEffectID);

        }
        // Stroke and shadow are set after the effect exists so they reach it, because
        // loadTextEffect does not apply them.
        new_text.setStrokeParam(mStrokeColor, mStrokeWidth);
        new_text.setShadowParam(mShadowColor, mShadowAngle, mShadowDistance, mShadowIntensity, mShadowExpand);
        // All ten slots are copied, nulls included, after the effect is loaded, so each text is
        // also forwarded to it.
        for (int i = 0; i < mTitleString.length; ++i) {
            new_text.setText(i, mTitleString[i]);
        }

        new_text.cloneOverlayItemCommonInfo(this);
        // The copied TTS parameters go through the same checks, so if the audio file no longer
        // exists the clone ends up without TTS.
        if (mTTSParameters != null) {
            new_text.setTTSParameters(mTTSParameters.clone());
        }
        return new_text;
    }

    @Override
    public void reloadEffect() {
    }

    /**
     * 设置文字类水印的滤镜
     *
     * @param effectID 滤镜ID
     */
    public void setOverlayEffect(String effectID) {
        Logger.i(TAG, "setOverlayEffect " + effectID);
        // String concatenation ensures mEffectID is never null; a null argument becomes the text
        // "null".
        mEffectID = "" + effectID;
        isSetEffectByPath = false;
        loadTextEffect();
    }

    /**
     * 通过本地路径设置文字类水印的滤镜
     *
     * @param effectPath 本地路径
     */
    public void setOverlayEffectByPath(String effectPath) {
        Logger.i(TAG, "setOverlayEffectByPath " + effectPath);
        // As in setOverlayEffect, concatenation ensures mEffectPath is never null before the
        // effect is rebuilt.
        mEffectPath = "" + effectPath;
        isSetEffectByPath = true;
        loadTextEffect();
    }

    /**
     * 获取文本水印字体的本地路径
     *
     * @return 若存在设置过的本地字体路径，返回该字体路径，否则返回null
     */
    public String getFontPath() {
        return mFontPath;
    }

    /**
     * 设置文本水印字体的本地路径
     *
     * @param path 字体的本地路径
     */
    public void setFontPath(String path) {
        // The path is stored as given, and the effect receives the same argument.
        mFontPath = path;
        if (mTextEffect != null) {
            mTextEffect.setFontPath(path);
        }
    }

    public boolean isPreviewMode() {
        return bPreviewMode;
    }

    /**
     * 设置预览模式, 预览模式下始终显示
     * 默认关闭
     *
     * @param isPreviewMode 是否为预览模式
     */
    @Override
    public void setPreviewMode(boolean isPreviewMode) {
        if(Logger.getIsDebug()) {
            Logger.v(TAG, "setPreviewMode " + isPreviewMode);
        }
        // Only stored; needShowOverlay and renderFrame read it, so it is not forwarded to the
        // effect.
        bPreviewMode = isPreviewMode;

    }

    /**
     * 设置水印播放时间
     *
     * @param nEffectStartTimeMs 水印的起始时间
     * @param nEffectEndTimeMs   水印的结束时间
     */
    @Override
    public void setPlayTime(int nEffectStartTimeMs, int nEffectEndTimeMs) {
        // The TTS audio layer is kept on the same start and end times as the overlay.
        super.setPlayTime(nEffectStartTimeMs, nEffectEndTimeMs);

        if (mAudioLayer != null) {
            mAudioLayer.setPlayTime(nEffectStartTimeMs, nEffectEndTimeMs);
        }
    }

    /**
     * 字符串化
     *
     * @return 水印实体的各项信息
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(super.toString());
        builder.append(" title strings:");
        // Only non-null slots are listed; for example, slot 0 holding Hi adds " title0: Hi;".
        for (int i = 0; i < mTitleString.length; ++i) {
            if (mTitleString[i] != null) {
                builder.append(" title" + i + ": ").append(mTitleString[i]).append(";");
            }
        }

        TTSParameters parameters = mTTSParameters;
        if (parameters != null) {
            builder.append(parameters.toString());
        }

        return builder.toString();
    }

    /**
     * 设置TTS参数
     *
     * @param ttsParam TTS参数, 为null时停止并释放当前的TTS音频
     */

    public void setTTSParameters(TTSParameters ttsParam) {
        // A null argument tells the listener false before stopping the layer, then clears the
        // parameters even if no audio layer existed.
        if (ttsParam == null) {
            if (mAudioLayer != null) {
                if (mTtsListener != null) {
                    mTtsListener.accept(mAudioLayer, false);
                }
                mAudioLayer.stop();
                mAudioLayer = null;
            }
            mTTSParameters = null;
            Logger.i(TAG, "cancel tts.");
            return;
        }

        String inputFile = ttsParam.getAudioFile();
        // A missing or nonexistent file logs an error and returns, leaving any previous parameters
        // and audio layer unchanged.
        if (inputFile == null || !new File(inputFile).exists()) {
            Logger.e(TAG, "invalid parameter, audio file is null or not exists.");
            return;
        }

        Logger.i(TAG, "setTTSParameters " + ttsParam.toString());

        // The audio layer is created once and reused afterward; if creation fails, the method
        // returns without storing the parameters.
        if (mAudioLayer == null) {
            mAudioLayer = AudioLayer.createAudioLayer(inputFile);
            if (mAudioLayer == null)
                return;
        }

        // The play time is applied on every call, so a reused layer matches the overlay's current
        // times.
        mAudioLayer.setPlayTime(nStartTimeMs, nEndTimeMs);

        // A different file stops playback and swaps in a new clip; Objects.equals also handles a
        // null stored path.
        if (!Objects.equals(mAudioLayer.getClip().getFilePath(), inputFile)) {
            mAudioLayer.stop();

            mAudioLayer.setClip(new AudioClip(inputFile));
        }

        // Speeds are compared exactly as floats, and any change stops playback before the new
        // speed is set.
        if (mAudioLayer.getClip().getSpeed() != ttsParam.getSpeed()) {
            mAudioLayer.stop();
            mAudioLayer.getClip().setSpeed(ttsParam.getSpeed());
        }

        // Toggling the sonic option changes the clip without stopping playback.
        if (mAudioLayer.getClip().intonationIsEnable() != ttsParam.isNeedAudioSonic()) {
            mAudioLayer.getClip().setNeedAudioSonic(ttsParam.isNeedAudioSonic());
        }

        mTTSParameters = ttsParam;

        // The listener is told true after every accepted update, not only the first one.
        if (mTtsListener != null) {
            mTtsListener.accept(mAudioLayer, true);
        }
    }

    public TTSParameters getTTSParameters() {
        return mTTSParameters;
    }

    @Override
    public void stop() {
        // Only the video side stops here; the TTS audio layer is not stopped by this call.
        stopVideo();
    }

    public void setTtsListener(BiConsumer<AudioLayer, Boolean> ttsListener) {
        mTtsListener = ttsListener;

        // A listener set after TTS is already active is told true right away; passing null stops
        // further notifications.
        if (mTTSParameters != null && mAudioLayer != null && mTtsListener != null) {
            mTtsListener.accept(mAudioLayer, true);
        }
    }

    public AudioLayer getAudioLayer() {
        return mAudioLayer;
    }

    /**
     * Immutable description of TTS audio: the private constructor allows creation only through
     * Builder, clone or buildUpon, and equals and hashCode cover all three fields.
     */
    public static final class TTSParameters {
        private float mSpeed;
        private boolean isNeedAudioSonic;
        private String mAudioFile;


        private TTSParameters(float speed, boolean needAudioSonic, String audioFile) {
            this.mSpeed = speed;
            this.isNeedAudioSonic = needAudioSonic;
            this.mAudioFile = audioFile;
        }

        public float getSpeed() {
            return mSpeed;
        }

        public boolean isNeedAudioSonic() {
            return isNeedAudioSonic;
        }

        public String getAudioFile() {
            return mAudioFile;
        }

        /**
         * Returns a Builder preloaded with these values, so a caller can change one field and
         * build a new instance.
         */
        public Builder buildUpon() {
            return new Builder(this);
        }

        @Override
        public String toString() {
            return "TTSParameters{" +
                    "mSpeed=" + mSpeed +
                    ", isNeedAudioSonic=" + isNeedAudioSonic +
                    ", mAudioFile='" + mAudioFile + '\'' +
                    '}';
        }

        @Override
        public TTSParameters clone() {
            // Same three values; the file path String is shared, which is harmless because String
            // is immutable.
            return new TTSParameters(this.mSpeed, this.isNeedAudioSonic, mAudioFile);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            TTSParameters that = (TTSParameters) obj;
            // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
            // the boxed Float used by hashCode.
            return Float.compare(that.mSpeed, mSpeed) == 0 &&
                    isNeedAudioSonic == that.isNeedAudioSonic &&
                    Objects.equals(mAudioFile, that.mAudioFile);
        }

        @Override
        public int hashCode() {
            return Objects.hash(mSpeed, isNeedAudioSonic, mAudioFile);
        }

        /**
         * Defaults are speed 1.0, sonic on and no file; building without setAudioFile gives
         * parameters that setTTSParameters rejects.
         */
        public static final class Builder {
            private float mSpeed = 1.0f;
            private boolean isNeedAudioSonic = true;
            private String mAudioFile = null;

            public Builder() {
            }

            /**
             * Copies the three fields directly; a null argument throws NullPointerException.
             */
            public Builder(TTSParameters ttsParam) {
                this.mSpeed = ttsParam.mSpeed;
                this.isNeedAudioSonic = ttsParam.isNeedAudioSonic;
                this.mAudioFile = ttsParam.mAudioFile;
            }

            public Builder setSpeed(float speed) {
                mSpeed = speed;
                return this;
            }

            public Builder setNeedAudioSonic(boolean needAudioSonic) {
                isNeedAudioSonic = needAudioSonic;
                return this;
            }

            public Builder setAudioFile(String audioFile) {
                mAudioFile = audioFile;
                return this;
            }

            public TTSParameters build() {
                return new TTSParameters(mSpeed, isNeedAudioSonic, mAudioFile);
            }
        }
    }

    /**
     * 设置文本参数, 当前不生效
     *
     * @param Line          行数
     * @param pUserTextInfo 文本各项信息
     */
    public void setUserTextInfo(int Line, UserTextInfo pUserTextInfo) {

    }
}
