/*
 * Draws the dialog message text justified when the default locale's language is "zh" and the text
 * has two or more lines; otherwise it defers to the superclass drawing. onMeasure refreshes the
 * locale flag on every measure pass, and onDraw reads it. Every line except the last is split into
 * units, and the leftover width is shared out between them. The last line, any line ending in a
 * newline and any one-character line are drawn plainly from the left padding.
 */
package com.torviria.widget.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VDialogContentMessageTextView extends VCustomTextView {
    /**
     * Starts true, so a draw that comes before the first measure takes the justified path.
     */
    private boolean chineseLocale = true;

    public VDialogContentMessageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        if (getLineCount() >= 2 && chineseLocale) {
            TextPaint textPaint = getPaint();
            // Copies the current color and drawable state into the paint so that hand-drawn text
            // matches what TextView would render in the same state.
            textPaint.setColor(getCurrentTextColor());
            textPaint.drawableState = getDrawableState();
            Layout layout = getLayout();
            // With no layout yet, nothing is drawn for this frame.
            if (layout == null) {
                return;
            }
            String text = getText().toString();
            if (text == null) {
                super.onDraw(canvas);
                return;
            }
            for (int i = 0; i < layout.getLineCount(); i++) {
                // Layout baselines are relative to the layout's top, so top padding is added to
                // get view coordinates.
                int baseLineY = layout.getLineBaseline(i) + getPaddingTop();
                int lineStart = layout.getLineStart(i);
                int lineEnd = layout.getLineEnd(i);
                if (i == layout.getLineCount() - 1) {
                    canvas.drawText(text.substring(lineStart, lineEnd), (float) getPaddingLeft(), (float) baseLineY, textPaint);
                } else {
                    String line = text.substring(lineStart, lineEnd);
                    // Natural width of the unstretched line, used below to find how much width is
                    // left over.
                    float lineWidth = Layout.getDesiredWidth(text, lineStart, lineEnd, textPaint);
                    if (!line.isEmpty()) {
                        float currentX = (float) getPaddingLeft();
                        String subStringLine = line;
                        int lineLength = line.length();
                        boolean lastCharIsNewLine = line.charAt(line.length() - 1) == '\n';
                        // Lines ending in a hard break, and single-character lines, are drawn
                        // without stretching.
                        if (lastCharIsNewLine || lineLength - 1 == 0) {
                            canvas.drawText(subStringLine, currentX, (float) baseLineY, getPaint());
                        } else {
                            // Split the line into units: CJK characters, punctuation, whitespace and digits
                            // stand alone, consecutive letters form one word.
                            List<String> words = new ArrayList<>();
                            StringBuilder currentWord = new StringBuilder();
                            // Example: "Hi 你好 12" gives seven units: "Hi", " ", "你", "好", " ",
                            // "1", "2"; the CJK check comes first, so ideographs never join a word
                            // even though they count as letters.
                            for (int i2 = 0; i2 < line.length(); i2++) {
                                char c = line.charAt(i2);
                                Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
                                if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || block == Character.UnicodeBlock.GENERAL_PUNCTUATION || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS || Character.isWhitespace(c) || Character.isDigit(c)) {
                                    if (currentWord.length() > 0) {
                                        words.add(currentWord.toString());
                                        currentWord.setLength(0);
                                    }
                                    words.add(String.valueOf(c));
                                } else if (Character.isLetter(c)) {
                                    currentWord.append(c);
                                } else {
                                    if (currentWord.length() > 0) {
                                        words.add(currentWord.toString());
                                        currentWord.setLength(0);
                                    }
                                    words.add(String.valueOf(c));
                                }
                            }
                            // Flushes a word that runs to the end of the line.
                            if (currentWord.length() > 0) {
                                words.add(currentWord.toString());
                            }
                            // Distribute the remaining width evenly between the units to justify the line.
                            float gap = (((float) getMeasuredWidth()) - lineWidth) - ((float) getPaddingLeft());
                            float extraPadding = ((float) getPaddingRight());
                            float justifySpacingFactor = gap - extraPadding;
                            // Example: measured width 300, line width 240 and padding of 10 on
                            // each side leave 40; with five units there are four gaps, so spacing
                            // is 10.
                            float spacing = justifySpacingFactor / ((float) (words.size() - 1));
                            for (int i3 = 0; i3 < words.size(); i3++) {
                                String word = words.get(i3);
                                // Advances by each unit's own width plus the spacing, so the last
                                // unit ends near the right padding edge.
                                float wordWidth = Layout.getDesiredWidth(word, getPaint());
                                canvas.drawText(word, currentX, (float) baseLineY, getPaint());
                                currentX += wordWidth + spacing;
                            }
                        }
                    }
                }
            }
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read after every measure, so a locale change takes effect on the next layout; only the
        // exact language "zh" enables justification.
        String language = Locale.getDefault().getLanguage();
        this.chineseLocale = !TextUtils.isEmpty(language) && language.equals("zh");
    }
}
