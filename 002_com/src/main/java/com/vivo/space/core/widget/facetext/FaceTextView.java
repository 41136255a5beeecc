/*
 * A TextView that renders text with inline face images, built either from plain text through
 * FaceUrlClickHelper or from HTML through an image getter. After that it rewrites itself to fit
 * getMaxLines. picRate comes from the facetextview styleable attribute or from setPicRate, and
 * goes to the span builder for plain text. After each layout, if ellipsis is enabled and the text
 * runs past the line limit, onLayout cuts the spanned text with a span-aware truncator and places
 * an ellipsis according to getEllipsize. The result is recorded in truncated. disableEllipsis
 * turns this rewriting off.
 */
package com.vivo.space.core.widget.facetext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vivo.space.core.R;

import span.SpanTextTruncator;

import imageload.ResourceDrawableLoader;

import truncate.TextTruncator;
import truncate.TextTruncatorFactory;

import app.face.text.FaceManager;
import app.face.text.FaceUrlClickHelper;
import face.FaceDrawableUtil;

import com.vivo.space.lib.utils.LogUtils;

public class FaceTextView extends TextView {
    private double picRate = 1.0;
    /**
     * Set by onLayout. It is true when the last layout had more lines than getMaxLines.
     */
    private boolean truncated = false;
    private boolean ellipsisEnabled = true;
    /**
     * Kept for the image getter and the span builder, which run after construction.
     */
    private Context context;

    public FaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    public FaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs, 0);
    }

    public FaceTextView(Context context) {
        this(context, null);
        initAttributes(context, null, 0);
    }

    public final boolean isTruncated() {
        return truncated;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.facetextview, defStyle, 0);
        // Defaults to 1.0 when the picrate attribute is absent.
        picRate = typedArray.getFloat(R.styleable.facetextview_picrate, 1.0f);
        typedArray.recycle();
        this.context = context;
    }

    public final void setFaceText(String text) {
        // Null or empty input is logged and replaced with an empty string, so setText always gets
        // a value.
        if (TextUtils.isEmpty(text)) {
            LogUtils.e("FaceTextView", "text is null");
            text = "";
        }
        // A new helper is created on each call with the current picRate, so setPicRate affects
        // only text set afterwards.
        FaceUrlClickHelper spanBuilder = new FaceUrlClickHelper(picRate);
        CharSequence smartSpannable = spanBuilder.buildSpannable(context, text);
        super.setText(smartSpannable, BufferType.SPANNABLE);
    }

    public final void setPicRate(double pr) {
        this.picRate = pr;
    }

    /**
     * Lookup order is: a "/comcom/" path through loadCompatFaceDrawable, then getFaceDrawable, then
     * ResourceDrawableLoader off the main thread only, and finally the default drawable. It never
     * returns null.
     */
    private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public final Drawable getDrawable(String source) {
            Drawable drawable = null;

            if (!TextUtils.isEmpty(source)) {
                if (source.contains("/comcom/")) {
                    drawable = FaceManager.loadCompatFaceDrawable(context, source);
                } else {
                    drawable = FaceManager.getFaceDrawable(context, source);
                }
            }
            // The fallback loader runs only off the main thread. A lookup on the main thread that
            // misses goes straight to the default drawable.
            if (drawable == null && Thread.currentThread() != Looper.getMainLooper().getThread()) {
                drawable = ResourceDrawableLoader.load(source);
                FaceDrawableUtil.cacheDrawable(context, drawable);
            }
            // This last step means the getter always has a drawable to return.
            if (drawable == null) {
                drawable = context.getResources().getDrawable(R.drawable.space_core_default_v);
                FaceDrawableUtil.cacheDrawable(context, drawable);
            }
            return drawable;
        }
    };

    public final void setHtmlText(String html) {
        if (TextUtils.isEmpty(html)) {
            LogUtils.e("FaceTextView", "text is null");
            html = "";
        }
        // The cast requires Html.fromHtml to return a SpannableStringBuilder. replaceImages gets
        // that builder before setText, so anything it changes is part of the shown text.
        SpannableStringBuilder text = (SpannableStringBuilder) Html.fromHtml(html, imageGetter, null);
        FaceUrlClickHelper.replaceImages(text);
        super.setText(text, BufferType.SPANNABLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // After disableEllipsis, layout keeps the full text and truncated is no longer updated.
        if (!ellipsisEnabled) {
            return;
        }

        final Layout layout = getLayout();
        final int maxLines = getMaxLines();
        final int count = getLineCount();
        if (count > maxLines) {
            truncated = true;
            // text too long
            int lineEnd = layout.getLineEnd(maxLines - 1);

            // lineEnd is the character offset where the last allowed line ends, and two characters
            // are taken off for the ellipsis. Example: if that line ends at offset 80, the
            // truncator gets 78 and returns the end index passed to subSequence.
            CharSequence fullText = getText();
            CharSequence truncatedRaw = null;
            String ellipsis = null;
            try {
                TextTruncator truncator = TextTruncatorFactory.create();
                SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
                truncatedRaw = fullText.subSequence(0, ((SpanTextTruncator) truncator).truncate(builder, lineEnd - 2));
                ellipsis = "...";
            } catch (Exception e) {
                truncatedRaw = getText();
                ellipsis = "";
            }
            TextUtils.TruncateAt where = getEllipsize();

            // START puts the ellipsis first. MIDDLE splits the kept text at half its length, so 78
            // characters become 0-39, the ellipsis, then 39-78. Any other value, including END and
            // null, appends it.
            if (where == TextUtils.TruncateAt.START) {
                // Changing the text during onLayout requests another layout, which runs this check
                // again on the shortened text.
                setText(ellipsis);
                append(truncatedRaw);
            } else if (where == TextUtils.TruncateAt.MIDDLE) {
                setText(truncatedRaw.subSequence(0, truncatedRaw.length() / 2));
                append(ellipsis);
                append(truncatedRaw.subSequence(truncatedRaw.length() / 2, truncatedRaw.length()));
            } else {
                setText(truncatedRaw);
                append(ellipsis);
            }
        } else {
            truncated = false;
        }
    }

    public final void disableEllipsis() {
        ellipsisEnabled = false;
    }
}
