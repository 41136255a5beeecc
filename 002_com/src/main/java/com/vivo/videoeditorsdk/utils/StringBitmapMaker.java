/*
 * Renders a string into a bitmap the size of the text area. It lays the string out in an offscreen
 * TextView and draws that view onto a canvas. Colour, alignment, shadow, stroke, fill and an
 * optional rounded background come from a UserTextInfo and the setters. createTextBitmap does the
 * main work: it may cut the text to a line limit, shrinks the font while the auto-size rules ask
 * for it, then draws. getTextPosition, getTextBound, getWordLineIndex, getLineStart and getLineEnd
 * read the TextView's layout from the last createTextBitmap call, so one must have run first.
 */
package com.vivo.videoeditorsdk.utils;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.space.forum.activity.LogCallback;
import com.vivo.videoeditorsdk.api.ValueLogger;
import com.vivo.videoeditorsdk.effect.UserTextInfo;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

public class StringBitmapMaker {
    /**
     * Replaces the UserTextInfo fill colour only after setTextColor has set isSetTextColor; until
     * then the constructor default is ignored.
     */
    public int nTextColor;
    /**
     * Codes returned by convertHAlign and convertVAlign: Center is 0 on both axes, Left and Top
     * share 1, and Right and Bottom share 2.
     */
    public static final int Bottom = 2;
    public static final int Center = 0;
    private boolean isSetTextColor;
    /**
     * A value of 0 means createTextBitmap draws no rounded rectangle behind the text.
     */
    public int nBackgroundColor;
    public int nBackgroundRadius;
    static String TAG = "StringBitmapMaker";
    /**
     * Used only when mIsAutoSize is false; createTextBitmap then keeps the longest prefix of the
     * text that lays out in at most this many lines.
     */
    public int mTextMaxLine;
    TextView mTextView;
    UserTextInfo mUserTextInfo;
    /**
     * When false, createTextBitmap truncates to mTextMaxLine lines and its font-shrinking loop
     * makes just one pass, because the loop condition also tests this flag.
     */
    public boolean mIsAutoSize;
    /**
     * The padding is mirrored here because getTextPosition and getTextBound work from layout
     * coordinates and must add the padding back to get view coordinates.
     */
    int nPaddingLeft;
    int nPaddingTop;
    int nPaddingRight;
    int nPaddingBottom;
    /**
     * Reset to null at each return of createTextBitmap; getTextPosition returns it whenever it is
     * non-null.
     */
    Rect[] mTextRect;
    public static final int Top = 1;
    public static final int Left = 1;
    public static final int Right = 2;

    /**
     * Falls back to Typeface.DEFAULT for a null, empty or blank path and for any RuntimeException
     * from font creation. Paths that FileUtil.isAssetPath accepts have their prefix stripped and
     * load from the app assets; all others load from the file system.
     */
    public static Typeface loadTypeface(String typefacePath) {
        Typeface ret = Typeface.DEFAULT;

        if (TextUtils.isEmpty(typefacePath)) {
            return ret;
        }
        typefacePath = typefacePath.trim();
        if (TextUtils.isEmpty(typefacePath)) {
            return ret;
        }
        Logger.d(TAG, "fontPath is " + typefacePath);
        try {
            Logger.v(TAG, "StringBitmapMaker create Typeface start");
            if (FileUtil.isAssetPath(typefacePath)) {
                String fontAssetPath = typefacePath.substring(FileUtil.getAssetPathPrefix(typefacePath).length());
                AssetManager assetManager = VideoEditorConfig.getContext().getAssets();
                ret = Typeface.createFromAsset(assetManager, fontAssetPath);
            } else {
                ret = Typeface.createFromFile(typefacePath);
            }
            Logger.v(TAG, "StringBitmapMaker create Typeface end");
        } catch (RuntimeException e) {
            Logger.d(TAG, "Font asset not found , use the Typeface.DEFAULT " + e);
        }
        return ret;
    }


    public void setIsAutoSize(boolean isAutoSize) {
        LogCallback.logMessage("setIsAutoSize ", TAG, isAutoSize);
        mIsAutoSize = isAutoSize;
    }

    public void setTextMaxLine(int maxLine) {
        ValueLogger.logWithValue(maxLine, "setTextMaxLine ", TAG);
        mTextMaxLine = maxLine;
    }
    /**
     * Counts explicit lines as the number of newlines plus one, so null or "" gives 1 and "a\nb\n"
     * gives 3; wrapped lines are not counted.
     */
    public static int getStringLineCount(String str) {
        int count = 1;
        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) == '\n' ) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Builds the TextView with the default typeface, then swaps in the one loaded from font, which
     * itself falls back to the default.
     */
    public StringBitmapMaker(int textSize, int areaWidth, int areaHeight, int textLineGap, int style, String font) {
        this(textSize, areaWidth, areaHeight, textLineGap, style, Typeface.DEFAULT);
        Typeface typeface = loadTypeface(font);
        setTypeface(typeface);
    }

    public StringBitmapMaker(int textSize, int areaWidth, int areaHeight, int textLineGap, int style) {
        this(textSize, areaWidth, areaHeight, textLineGap, style, Typeface.DEFAULT);
    }

    /**
     * Copies the sizes and style into a new UserTextInfo and turns font padding off, so line
     * metrics exclude the extra top and bottom space.
     */
    public StringBitmapMaker(int textSize, int areaWidth, int areaHeight, int textLineGap, int style, Typeface typeface) {
        this.nPaddingLeft = 0;
        this.nPaddingTop = 0;
        this.nPaddingRight = 0;
        this.nPaddingBottom = 0;
        this.nTextColor = -1;
        this.isSetTextColor = false;
        this.nBackgroundColor = 0;
        this.nBackgroundRadius = 10;
        this.mTextMaxLine = 10;
        this.mIsAutoSize = true;
        mUserTextInfo = new UserTextInfo(textSize, areaWidth, areaHeight, textLineGap, style);
        mTextView = new TextView(VideoEditorConfig.getContext());
        NightModeUtil.disableNightMode(mTextView);
        mTextView.setIncludeFontPadding(false);
        mTextView.setTypeface(typeface == null ? Typeface.DEFAULT : typeface);
    }

    /**
     * Keeps the caller's UserTextInfo object, so later setTextSize calls go to that same object;
     * font padding stays at the TextView default.
     */
    public StringBitmapMaker(UserTextInfo info, Typeface typeface) {
        this.nPaddingLeft = 0;
        this.nPaddingTop = 0;
        this.nPaddingRight = 0;
        this.nPaddingBottom = 0;
        this.nTextColor = -1;
        this.isSetTextColor = false;
        this.nBackgroundColor = 0;
        this.nBackgroundRadius = 10;
        this.mTextMaxLine = 10;
        this.mIsAutoSize = true;
        mUserTextInfo = info;
        mTextView = new TextView(VideoEditorConfig.getContext());
        NightModeUtil.disableNightMode(mTextView);
        mTextView.setTypeface(typeface == null ? Typeface.DEFAULT : typeface);
    }

    public TextView getTextView() {
        return mTextView;
    }

    /**
     * Draws at scale 1 with wrap-driven shrinking off. The font then shrinks only while the text
     * is taller than the area, and only if both stored auto-size flags allow it.
     */
    public Bitmap createTextBitmap(String text) {
        return createTextBitmap(text, false, 1.0f);
    }

    public Bitmap createTextBitmap(final String text, boolean autoAdjust) {
        return createTextBitmap(text, autoAdjust, 1.0f);

    }

    /**
     * Scans lines in order and returns the first whose [start, end) range holds the offset, so an
     * offset equal to a line end belongs to the next line. With lines [0,5) and [5,9), offset 5
     * gives 1, and offset 9 gives the line count 2.
     */
    public int getWordLineIndex(int wordsOffset) {
        int nTextLine = getTextLines();

        for (int i = 0; i < nTextLine; i++) {
            if (wordsOffset >= mTextView.getLayout().getLineStart(i) && wordsOffset < mTextView.getLayout().getLineEnd(i)) {
                return i;
            }
        }
        return nTextLine;
    }

    /**
     * Offsets index the text set by the last createTextBitmap, which may be a truncated prefix
     * rather than the string passed in.
     */
    public int getLineStart(int line) {
        return mTextView.getLayout().getLineStart(line);
    }

    public int getLineEnd(int line) {
        return mTextView.getLayout().getLineEnd(line);
    }

    /**
     * Builds one rectangle per character of the text now in the TextView, in view coordinates.
     * Each rectangle takes its line's top and bottom plus a vertical offset, and the glyph's start
     * x plus its single-character width; newline characters get null.
     */
    public Rect[] getTextPosition() {
        if (mTextRect != null) {
            // Cached positions are returned when available.
            return mTextRect;
        }
        String text = mTextView.getText().toString();
        Layout layout = mTextView.getLayout();
        Rect[] position = new Rect[text.length()];
        // Layout coordinates start below the padding, and the view's gravity moves the layout
        // inside the padded box, so the same shift is rebuilt here. With height 200, padding 10
        // and 10 and layout height 80, "center" gives 10 + (200 - 20 - 80) / 2 = 60, "bottom"
        // gives 110 and any other value gives 10.
        int line_top = nPaddingTop;
        String valgin = mUserTextInfo.getTextVAlign();
        if (valgin.equals("center")) {
            line_top += (mTextView.getHeight() - nPaddingTop - nPaddingBottom - layout.getHeight()) / 2;
        } else if (valgin.equals("bottom")) {
            line_top += (mTextView.getHeight() - nPaddingTop - nPaddingBottom - layout.getHeight());
        }

        Logger.v(TAG, "getTextPosition valgin " + valgin + " line top " + line_top
                + " textView.getHeight() " + mTextView.getHeight()
                + " layout.getHeight() " + layout.getHeight());
        for (int i = 0; i < text.length(); i++) {
            Rect rect = new Rect();
            int line = layout.getLineForOffset(i);
            layout.getLineBounds(line, rect);
            int top = rect.top;
            int bottom = rect.bottom;
            top += line_top;
            bottom += line_top;

            int left = (int) layout.getPrimaryHorizontal(i) + nPaddingLeft;
            // The width comes from measuring the single character with the view's own paint, so it
            // follows the current text size and typeface.
            int right = (int) (mTextView.getPaint().measureText(text.substring(i, i + 1)) + left);
            if (text.charAt(i) == '\n') {
                position[i] = null;
            } else {
                position[i] = new Rect(left, top, right, bottom);
            }
            Logger.v(TAG, "char " + i + " " + text.charAt(i) + " left " + left + " top " + top + " right " + right + " yAxisBottom " + bottom);
        }
        return position;
    }

    /**
     * Maps "center" and "right" to Center and Right and every other string to Left; a null string
     * throws NullPointerException from the string switch.
     */
    public static int convertHAlign(String align) {
        int ret = Left;
        switch (align) {
            case "center":
                ret = Center;
                break;
            case "right":
                ret = Right;
                break;
            default:
                ret = Left;
                break;
        }
        return ret;
    }

    /**
     * Maps "bottom" and "center" to Bottom and Center and every other string to Top, mirroring
     * convertHAlign.
     */
    public static int convertVAlign(String align) {
        int ret = Top;
        switch (align) {
            case "bottom":
                ret = Bottom;
                break;
            case "center":
                ret = Center;
                break;
            default:
                ret = Top;
                break;
        }
        return ret;
    }

    /**
     * Returns the union of the per-line rectangles, shifted for padding and vertical alignment the
     * same way as in getTextPosition. It needs a layout with at least one line, so
     * createTextBitmap must run first.
     */
    public RectF getTextBound() {
        TextView textView = mTextView;
        Layout layout = textView.getLayout();
        int lines = textView.getLineCount();
        RectF[] lineBound = new RectF[lines];
        int line_top = nPaddingTop;
        String valgin = mUserTextInfo.getTextVAlign();
        if (valgin.equals("center")) {
            line_top += (textView.getHeight() - nPaddingTop - nPaddingBottom - layout.getHeight()) / 2;
        } else if (valgin.equals("bottom")) {
            line_top += (textView.getHeight() - nPaddingTop - nPaddingBottom - layout.getHeight());
        }
        Logger.v(TAG, "getTextBound valgin " + valgin + " line top " + line_top
                + " textView.getHeight() " + textView.getHeight()
                + " layout.getHeight() " + layout.getHeight());
        for (int i = 0; i < lines; i++) {
            RectF lineRect = new RectF();
            lineRect.left = layout.getLineLeft(i) + nPaddingLeft;//因为居中的原因，所以每行的坐标都不一样了
            lineRect.right = layout.getLineRight(i) + nPaddingLeft;
            lineRect.top = layout.getLineTop(i) + line_top;
            lineRect.bottom = layout.getLineBottom(i) + line_top;
            lineBound[i] = lineRect;
        }

        // Starts from the first line and widens the box for each later line, so for centered lines
        // of widths 100 and 60 it spans the wider line horizontally and all lines vertically.
        RectF totalRect = new RectF(lineBound[0]);
        for (int i = 1; i < lines; i++) {
            RectF rect = lineBound[i];
            if (rect.left < totalRect.left) {
                totalRect.left = rect.left;
            }
            if (rect.top < totalRect.top) {
                totalRect.top = rect.top;
            }

            if (rect.right > totalRect.right) {
                totalRect.right = rect.right;
            }
            if (rect.bottom > totalRect.bottom) {
                totalRect.bottom = rect.bottom;
            }
        }

        return totalRect;
    }

    public int getTextLines() {
        return mTextView.getLineCount();
    }

    public void setTextPaddingPx(int left, int top, int right, int bottom) {
        nPaddingLeft = left;
        nPaddingTop = top;
        nPaddingRight = right;
        nPaddingBottom = bottom;
        mTextView.setPadding(left, top, right, bottom);
    }

    public void setTextBackgroundColor(int color) {
        ValueLogger.logWithValue(color, "setTextBackgroundColor ", TAG);
        nBackgroundColor = color;
    }

    /**
     * Once called, this colour replaces the UserTextInfo fill colour for the first drawing pass;
     * the fill pass drawn over a stroke still uses the fill colour.
     */
    public void setTextColor(int color) {
        nTextColor = color;
        isSetTextColor = true;
    }

    public void setTextBackgroundRadius(int px) {
        nBackgroundRadius = px;
    }

    /**
     * TextView.setTextSize(int) uses scaled-pixel units, but createTextBitmap later resets the
     * size in pixels from the UserTextInfo value.
     */
    public void setTextSize(int fontSize) {
        mUserTextInfo.setTextSize(fontSize);
        mTextView.setTextSize(fontSize);
    }

    public void setTypeface(Typeface typeface) {
        mTextView.setTypeface(typeface == null ? Typeface.DEFAULT : typeface);
    }

    /**
     * Works in this order: scale the sizes, size the view, optionally cut the text to
     * mTextMaxLine, set style, alignment and stroke, shrink the font to fit, then draw. Drawing
     * puts down the text, the background, the text again, and for stroked filled text a fill pass
     * on top. isAutoSize turns on shrinking until no line wraps, but mUserTextInfo.isAutoSize()
     * must also be true.
     */
    public Bitmap createTextBitmap(String text, boolean isAutoSize, float scale) {
        Logger.i(TAG, "createTextBitmap " + text + " size " + mUserTextInfo.getTextAreaWidth() + "x" + mUserTextInfo.getTextAreaHeight() + " scale " + scale);
        if (text == null) {
            text = "";
        }

        // Sizes are scaled, then truncated: text size 40 and area 300x100 at scale 1.5 give 60 and
        // 450x150. A width or height of 0 makes Bitmap.createBitmap throw.
        int fontSize = (int) (mUserTextInfo.getTextSize() * scale);
        int textAreaWidth = (int) (mUserTextInfo.getTextAreaWidth() * scale);
        int textAreaHeight = (int) (mUserTextInfo.getTextAreaHeight() * scale);
        String lineText = text;
        Bitmap bmp = Bitmap.createBitmap(textAreaWidth, textAreaHeight, Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(bmp);
        mTextView.setWidth(textAreaWidth);
        mTextView.setHeight(textAreaHeight);

        mTextView.setTextColor(isSetTextColor ? nTextColor : mUserTextInfo.getFillColor());
        mTextView.setSingleLine(false);

        if (!mIsAutoSize) {
            // Keep the longest prefix that still fits into mTextMaxLine lines
            mTextView.setMaxLines(mTextMaxLine);
            // Holds the longest prefix length whose layout stays within mTextMaxLine lines; the
            // loop stops at the first longer prefix, and empty text leaves it at 0.
            int mNumChars = 0;
            for (int i = 1; i <= text.length(); i++) {
                lineText = text.substring(0, i);
                mTextView.setText(lineText);
                mTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                mTextView.measure(
                        MeasureSpec.makeMeasureSpec(textAreaWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(textAreaHeight, MeasureSpec.EXACTLY)
                );
                mTextView.layout(0, 0, mTextView.getMeasuredWidth(), mTextView.getMeasuredHeight());
                if (mTextView.getLineCount() > mTextMaxLine) {
                    break;
                } else {
                    mNumChars = i;
                }
            }
            lineText = text.substring(0, mNumChars);
            // A kept prefix ending in a newline would add an empty last line, so that newline is
            // dropped.
            if (lineText.endsWith("\n")) {
                lineText = text.substring(0, mNumChars - 1);
            }
            Logger.e(TAG, "lineText is " + lineText);
        }

        mTextView.setText(lineText);

        // Applies the UserTextInfo style, such as bold or italic, on top of the current typeface.
        mTextView.setTypeface(mTextView.getTypeface(), mUserTextInfo.getTextStyle());

        Paint textPaint = mTextView.getPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setDither(true);
        textPaint.setFilterBitmap(true);

        if (mUserTextInfo.isEnableShadow()) {
            textPaint.setShadowLayer(
                    mUserTextInfo.getShadowRadius(),
                    mUserTextInfo.getShadowOffsetX(),
                    mUserTextInfo.getShadowOffsetY(),
                    mUserTextInfo.getShadowColor()
            );
        }

        // Any horizontal value other than "left" or "center" is treated as right, and any vertical
        // value other than "top" or "center" as bottom.
        String hAlign = mUserTextInfo.getTextHAlign();
        int gravity;
        if (hAlign.equals("left")) {
            gravity = Gravity.LEFT;
        } else if (hAlign.equals("center")) {
            gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            gravity = Gravity.RIGHT;
        }

        String vAlign = mUserTextInfo.getTextVAlign();
        if (vAlign.equals("top")) {
            gravity |= Gravity.TOP;
        } else if (vAlign.equals("center")) {
            gravity |= Gravity.CENTER_VERTICAL;
        } else {
            gravity |= Gravity.BOTTOM;
        }
        mTextView.setGravity(gravity);

        // Sets the floor for wrap-driven shrinking at half the scaled font size and at least 1, so
        // a 60 px font stops at 30.
        int minSize = Math.max(fontSize / 2, 1);

        // The expected line count comes from explicit newlines, so any extra line in the layout
        // means the text wrapped.
        int nTextLine = getStringLineCount(lineText);
        mTextView.setLetterSpacing(mUserTextInfo.getLetterSpacing());
        boolean enableStroke = mUserTextInfo.isEnableStroke();
        // With stroke on, the first draw is the outline, in the stroke colour, with a stroke width
        // scaled along with the text.
        if (enableStroke) {
            textPaint.setStrokeWidth(mUserTextInfo.getStrokeWidth() * scale);
            textPaint.setStyle(Paint.Style.STROKE);
            mTextView.setTextColor(mUserTextInfo.getStrokeColor());
        } else {
            textPaint.setStrokeWidth(0);
            textPaint.setStyle(Paint.Style.FILL);
        }
        // Runs at least once, so the layout exists for drawing and for the bounds. continue jumps
        // to the while test, so wrap-driven shrinking also stops at the size limit or when either
        // stored auto-size flag is false. For example, a line that wraps into two at 60 px loses a
        // pixel per pass until it fits on one line or reaches 30.
        do {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            mTextView.measure(
                    MeasureSpec.makeMeasureSpec(textAreaWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(textAreaHeight, MeasureSpec.EXACTLY)
            );
            mTextView.layout(0, 0, mTextView.getMeasuredWidth(), mTextView.getMeasuredHeight());
            Layout layout = mTextView.getLayout();
            Logger.v(TAG, "buildBitmap font size " + fontSize + " measured size:" + mTextView.getMeasuredWidth() + "x" + mTextView.getMeasuredHeight() + " text size " + mUserTextInfo.getTextSize() + " layout Height " + layout.getHeight());
            if (isAutoSize && mUserTextInfo.isAutoSize() && layout.getLineCount() > nTextLine && fontSize > minSize) {
                fontSize--;
                continue;
            }

            // Once the wrap test passes, the size is kept if the laid-out text is no taller than
            // the view; otherwise the font shrinks again.
            if (layout.getHeight() <= mTextView.getMeasuredHeight()) {
                break;
            }
            fontSize--;
            if (Logger.getIsDebug()) {
                Logger.v(TAG, "TextSizeLimit" + mUserTextInfo.getTextSizeLimit());
            }
        } while (fontSize > mUserTextInfo.getTextSizeLimit() && mUserTextInfo.isAutoSize() && mIsAutoSize);
        // The text is drawn once beneath the background and again after it, so the final text sits
        // on top of the rounded rectangle.
        mTextView.draw(canvas);
        if (nBackgroundColor != 0) {
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setAntiAlias(true);
            paint.setColor(nBackgroundColor);
            // The background hugs the laid-out text, widened by a fixed 15 px on each side and 5
            // px at the bottom whatever the scale.
            RectF mTextBound = getTextBound();
            mTextBound.left -= 15;
            mTextBound.right += 15;
            mTextBound.bottom += 5;
            Logger.i(TAG, "width x height: " + textAreaWidth + " x " + textAreaHeight + ", textBound " + mTextBound);
            canvas.drawRoundRect(mTextBound, nBackgroundRadius, nBackgroundRadius, paint);
        }
        mTextView.draw(canvas);
        if (!enableStroke) {
            mTextRect = null;
            return bmp;
        }

        if (!mUserTextInfo.isFill()) {
            mTextRect = null;
            return bmp;
        }
        // Draw the fill over the stroke
        textPaint.setStrokeWidth(0);
        textPaint.setStyle(Paint.Style.FILL);
        mTextView.setTextColor(mUserTextInfo.getFillColor());
        // The shadow is cleared for the fill pass so that it is drawn only once, under the
        // outline.
        if (mUserTextInfo.isEnableShadow()) {
            textPaint.setShadowLayer(
                    0, 0, 0, 0
            );
        }
        mTextView.draw(canvas);
        mTextRect = null;
        return bmp;
    }

}
