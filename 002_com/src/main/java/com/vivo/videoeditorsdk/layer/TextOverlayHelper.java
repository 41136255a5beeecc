/*
 * Supplies layout figures for the built-in subtitle overlay effects, keyed by effect asset path. A
 * static map, filled on first use by loadEffectParameter, holds a font size, text box, alignment
 * codes and centre point for each path. getScaleOfSubtitle lays the text out in an Android
 * TextView sized to that box and returns how far the font had to shrink. getThresholdOfEffect and
 * getMaxCenterYOfSubtitle turn the same figures into a scale limit and a vertical bound. The map
 * is static, so all callers share it.
 */
package com.vivo.videoeditorsdk.layer;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.StringBitmapMaker;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.util.HashMap;

public class TextOverlayHelper {
    public static final String EFFECT_PATH1 = "assets:/theme/Overlay_zoomappearline";
    public static final String EFFECT_PATH2 = "assets:/theme/Overlay_zoomappear";
    public static final String EFFECT_PATH3 = "assets:/theme/Overlay_right";
    public static final String EFFECT_PATH4 = "assets:/theme/Overlay_line";
    public static final String EFFECT_PATH5 = "assets:/theme/Overlay_blur";
    public static final String EFFECT_PATH6 = "assets:/theme/Overlay_merge";
    public static final String EFFECT_PATH7 = "assets:/theme/Overlay_randombox";
    public static final String EFFECT_PATH8 = "assets:/theme/Overlay_Draw";

    public static final String EFFECT_ID1 = "com.vivo.videoeditor.builtin.title.zoomappearline";
    public static final String EFFECT_ID2 = "com.vivo.videoeditor.builtin.title.zoomappear";
    public static final String EFFECT_ID3 = "com.vivo.videoeditor.builtin.title.right";
    public static final String EFFECT_ID4 = "com.vivo.videoeditor.builtin.title.line";
    public static final String EFFECT_ID5 = "com.vivo.videoeditor.builtin.title.blur";
    public static final String EFFECT_ID6 = "com.vivo.videoeditor.builtin.title.merge";
    public static final String EFFECT_ID7 = "com.vivo.videoeditor.builtin.title.randombox";
    public static final String EFFECT_ID8 = "com.vivo.videoeditor.builtin.title.draw";
    private static final String TAG="TextOverlayHelper";

    /**
     * Keys are the EFFECT_PATH constants; each public method here fills the map when it is empty
     * before reading from it.
     */
    public static HashMap<String, EffectParameter> mEffectParameterMap = new HashMap<>();

    /**
     * Per-effect layout record; its fields are set only by the constructor and read through
     * getters.
     */
    static class EffectParameter{
        private int nTextSize;      //字体大小
        private int nTextWidth;     //文本宽度
        private int nTextHeight;    //文本高度
        private int nTextHAlign;    //文本水平对齐方式  0.居中对齐 1.左对齐 2.右对齐
        private int nTextVAlign;    //文本垂直对齐方式  0.居中对齐 1.上对齐 2.下对齐
        private float nCenterX;     //字幕的平移X坐标
        private float nCenterY;     //字幕的平移y坐标

        public EffectParameter(int nTextSize, int nTextWidth, int nTextHeight, int nTextHAlign,int nTextVAlign, float nCenterX, float nCenterY) {
            this.nTextSize      = nTextSize;
            this.nTextWidth     = nTextWidth;
            this.nTextHeight    = nTextHeight;
            this.nTextHAlign    = nTextHAlign;
            this.nTextVAlign    = nTextVAlign;
            this.nCenterX       = nCenterX;
            this.nCenterY       = nCenterY;
        }

        public int getTextSize() {
            return nTextSize;
        }

        public int getTextWidth() {
            return nTextWidth;
        }

        public int getTextHeight() {
            return nTextHeight;
        }

        public int getTextHAlign() {
            return nTextHAlign;
        }

        public int getTextVAlign() {
            return nTextVAlign;
        }

        public float getCenterX() { return nCenterX; }

        public float getCenterY() { return nCenterY; }
    }

    /**
     * Returns 700 divided by the effect's text width, or -1 for an unknown path; every entry
     * loaded here has width 700, so any known path gives 1.0.
     */
    public static float getThresholdOfEffect(String effectPath) {

        Logger.d(TAG,"getThresholdOfEffect effect path is " + effectPath);

        if (mEffectParameterMap.isEmpty()) {
            loadEffectParameter();
        }
        if(!mEffectParameterMap.containsKey(effectPath)){
            return -1f;
        }

        EffectParameter effectParameter = mEffectParameterMap.get(effectPath);
        float thresholdScale = 700 / (float)effectParameter.getTextWidth();

        return thresholdScale;
    }

    /**
     * Returns the bound as deltaY/360 + 1. For EFFECT_PATH4 (centerY 405, height 400) at scale 1,
     * n_centerY is 405, deltaY is 700 − 200 − 405 = 95 and the result is about 1.264. At scale 2,
     * n_centerY is 450 and the result is 50/360 + 1 ≈ 1.139.
     */
    public static float getMaxCenterYOfSubtitle(float o_ScaleX, String effectPath) {

        // Called first so the map is loaded; for an unknown path its -1 goes unused because the
        // check below returns 1.0 first.
        float thresholdScale = getThresholdOfEffect(effectPath);
        Logger.d(TAG,"the scale is " + o_ScaleX);

        if (mEffectParameterMap.isEmpty()) {
            loadEffectParameter();
        }
        if(!mEffectParameterMap.containsKey(effectPath)){
            return 1.0f;
        }

        EffectParameter effectParameter = mEffectParameterMap.get(effectPath);

        float o_centerY = effectParameter.getCenterY();
        //equate after align zoom center
        float n_centerY = 360 + (o_centerY - 360) * o_ScaleX;
        //calculate the maximal offset on the vertical direction
        float deltaY = 700 - effectParameter.getTextHeight() * 0.5f * thresholdScale - n_centerY;
        deltaY = (deltaY / 360.0f) + 1;
        return deltaY;
    }

    /**
     * Arguments are size, width, height, horizontal and vertical align codes, centerX and centerY;
     * only EFFECT_PATH4 has size 75, height 400 and bottom alignment.
     */
    private static void loadEffectParameter() {
        EffectParameter effectParameter1 = new EffectParameter(68, 700, 200, 0, 0, 360.0f, 355.348f);
        mEffectParameterMap.put(EFFECT_PATH1, effectParameter1);

        EffectParameter effectParameter2 = new EffectParameter(68, 700, 200, 0, 0, 360.0f, 360.0f);
        mEffectParameterMap.put(EFFECT_PATH2, effectParameter2);

        EffectParameter effectParameter3 = new EffectParameter(68, 700, 200, 0, 0, 360.0f, 360.0f);
        mEffectParameterMap.put(EFFECT_PATH3, effectParameter3);

        EffectParameter effectParameter4 = new EffectParameter(75, 700, 400, 0, 2, 360.0f, 405.0f);
        mEffectParameterMap.put(EFFECT_PATH4, effectParameter4);

        EffectParameter effectParameter5 = new EffectParameter(68, 700, 300, 0, 0, 360.0f, 360.0f);
        mEffectParameterMap.put(EFFECT_PATH5, effectParameter5);

        EffectParameter effectParameter6 = new EffectParameter(68, 700, 200, 0, 0, 360.0f, 360.0f);
        mEffectParameterMap.put(EFFECT_PATH6, effectParameter6);

        EffectParameter effectParameter7 = new EffectParameter(68, 700, 150, 0, 0, 360.0f, 360.0f);
        mEffectParameterMap.put(EFFECT_PATH7, effectParameter7);

        EffectParameter effectParameter8 = new EffectParameter(68, 700, 300, 0, 0, 360.0f, 360.0f);
        mEffectParameterMap.put(EFFECT_PATH8, effectParameter8);
    }

    /*
     * return the text scale of lineText for the given effect path
     */
    public static float getScaleOfSubtitle(String lineText, String strPath) {
        // Same as the three-argument form with auto sizing off.
        return getScaleOfSubtitle(lineText, strPath, false);
     }

    /**
     * Returns the effect's base size divided by the size the text fitted at, so a text based on 68
     * that fits at 34 gives 2.0; -1 means the path is unknown.
     */
    public static float getScaleOfSubtitle(String lineText, String strPath, boolean bAutoSize) {

        Logger.d(TAG,"lineText is " + lineText + ", effect path is " + strPath + " isAutoSize " + bAutoSize);

        if (mEffectParameterMap.isEmpty()) {
            loadEffectParameter();
        }
        if(!mEffectParameterMap.containsKey(strPath)){
            return -1f;
        }

        EffectParameter effectParameter = mEffectParameterMap.get(strPath);

        int nTextSize = effectParameter.getTextSize();
        int nTextWidth = effectParameter.getTextWidth();
        int nTextHeight = effectParameter.getTextHeight();
        int nTextHAlign = effectParameter.getTextHAlign();
        int nTextVAlign = effectParameter.getTextVAlign();

        // Needs the context held by VideoEditorConfig; the view is local, not attached to a
        // window, and used only to measure and lay out the text.
        TextView textView = new TextView(VideoEditorConfig.getContext());
        textView.setText(lineText);
        textView.setWidth(nTextWidth);
        textView.setHeight(nTextHeight);
        textView.setTextColor(Color.WHITE);
        TextPaint textPaint = textView.getPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        textPaint.setShadowLayer(5,0,0, Color.WHITE);

        // Align code 1 maps to left or top, 0 to centre, and any other value to right or bottom,
        // matching the codes listed in EffectParameter.
        int gravity = 0;
        if (nTextHAlign == 1) {
            // left align
            gravity |= Gravity.LEFT;
        } else if (nTextHAlign == 0) {
            // horizontal middle align
            gravity |= Gravity.CENTER_HORIZONTAL;
        } else {
            // right align
            gravity |= Gravity.RIGHT;
        }

        if (nTextVAlign == 1) {
            // top align
            gravity |= Gravity.TOP;
        } else if (nTextVAlign == 0) {
            // vertical align
            gravity |= Gravity.CENTER_VERTICAL;
        } else {
            // bottom align
            gravity |= Gravity.BOTTOM;
        }
        textView.setGravity(gravity);
        textView.setSingleLine(false);
        // Expected line count taken from the text itself; a layout with more lines means the box
        // wrapped a line, so the size has to drop.
        int nLineCount = StringBitmapMaker.getStringLineCount(lineText);

        int textSize = nTextSize;
        // Floor for the line-count test, half the base size but not under 10; at or below it only
        // the height test must pass.
        int nMinTextSize = Math.max(nTextSize / 2, 10);
        // Each pass lays the text out at textSize in the fixed box and stops when the line count
        // is within nLineCount (or the size is at the floor) and the layout height fits. Without
        // auto sizing the body runs once, so a text that does not fit returns base/(base − 1), for
        // example 68/67 ≈ 1.015, rather than shrinking further.
        do {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.measure(MeasureSpec.makeMeasureSpec(nTextWidth, MeasureSpec.EXACTLY),
                             MeasureSpec.makeMeasureSpec(nTextHeight, MeasureSpec.EXACTLY));
            textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
            Layout layout = textView.getLayout();
            if((layout.getLineCount() <= nLineCount || textSize <= nMinTextSize)
            && layout.getHeight() <= textView.getMeasuredHeight() ) {
                break;
            }

            textSize--;
        } while (bAutoSize && textSize > 0);
        Logger.d(TAG,"nTextSize = " + nTextSize + ", textSize = " + textSize + ", nTextSize / textSize = " + ((float)nTextSize / (float)textSize));
        return (float) nTextSize / (float)textSize;
    }
}
