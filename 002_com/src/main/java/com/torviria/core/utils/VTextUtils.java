package com.torviria.core.utils;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Text sizing and spacing for languages and narrow widgets. */
public final class VTextUtils {
    /** Scripts whose glyphs reach far above the cap height (Burmese, Thai, Lao, Khmer, Tibetan). */
    private static final List<String> HIGH_ASCENDER_LANGUAGES = Arrays.asList("my", "th", "lo", "km", "bo");

    private VTextUtils() {
    }

    public static boolean isHighAscenderLanguage(Locale locale) {
        return locale != null && HIGH_ASCENDER_LANGUAGES.contains(locale.getLanguage());
    }

    /** For a high-ascender language, spaces the lines extraDp apart so the glyphs don't touch. */
    public static void adjustLineSpace(Context context, TextView textView, float extraDp) {
        if (context == null || textView == null) {
            return;
        }
        if (isHighAscenderLanguage(context.getResources().getConfiguration().getLocales().get(0))) {
            textView.setLineSpacing(VPixelUtils.dp2Px(context, extraDp), 1.0f);
        }
    }

    /**
     * Shrinks the text, step by step from the rule's largest size, until each line fits the rule's
     * width, and not below its smallest size. A null rule or a width of 0 leaves the text alone.
     */
    public static void adjustMultiLineTextSize(TextView textView, AutoTextChangeRule rule) {
        if (textView == null || rule == null || rule.maxWidth <= 0) {
            return;
        }
        Context context = textView.getContext();
        CharSequence text = textView.getText();
        float maxSize = rule.toPx(context, rule.maxTextSize);
        float minSize = rule.toPx(context, rule.minTextSize);
        float step = Math.max(rule.toPx(context, rule.step), 1f);
        if (rule.fontLimit > 0) {
            maxSize = VFontSizeLimitUtils.getFontSizeIfNeeded(context, maxSize, rule.fontLimit);
        }
        TextPaint paint = new TextPaint(textView.getPaint());
        float size = maxSize;
        while (size > minSize) {
            paint.setTextSize(size);
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Integer.MAX_VALUE / 2).build();
            float widest = 0;
            for (int i = 0; i < layout.getLineCount(); i++) {
                widest = Math.max(widest, layout.getLineWidth(i));
            }
            if (widest <= rule.maxWidth) {
                break;
            }
            size -= step;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minSize));
    }

    /** Sizes in sp (or px with inSp false) between which adjustMultiLineTextSize picks. */
    public static final class AutoTextChangeRule {
        final float minTextSize;
        final float maxTextSize;
        float step;
        final boolean inSp;
        int maxWidth;
        int fontLimit;

        public AutoTextChangeRule(float minTextSize, float maxTextSize, float step, boolean inSp) {
            this.minTextSize = minTextSize;
            this.maxTextSize = maxTextSize;
            this.step = step;
            this.inSp = inSp;
        }

        float toPx(Context context, float value) {
            return inSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics()) : value;
        }

        public void setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
        }

        public void setFontLimit(int fontLimit) {
            this.fontLimit = fontLimit;
        }

        public float getStep() {
            return step;
        }

        public void setStep(float step) {
            this.step = step;
        }
    }
}
