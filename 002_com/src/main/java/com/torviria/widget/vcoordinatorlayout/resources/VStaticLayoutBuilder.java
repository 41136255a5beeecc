package com.torviria.widget.vcoordinatorlayout.resources;

import android.text.Layout;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.StaticLayout.Builder;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;
import androidx.annotation.RestrictTo.Scope;
import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

/**
 * Compatibility version of StaticLayout.Builder
 * <p>
 * Encapsulates complex {@link StaticLayout} creation for text with basic ellipsizing support.
 */
@RestrictTo(Scope.LIBRARY_GROUP_PREFIX)
public final class VStaticLayoutBuilder {

	private CharSequence text;
	private TextPaint paint;
	private int width;
	private Alignment alignment;
	private boolean includePad;
	private TextUtils.TruncateAt ellipsize;// 文本最后部分省略模式，在此表示最后使用“...”代替末尾部分
	private int maxLines;
	private float lineSpacingMultiplier;
	private int hyphenationFrequency;
	private boolean rtl;

	/**
	 * End index passed to StaticLayout. setup sets it to the full text length, and build clamps it
	 * to the text actually laid out, which can be shorter after single-line ellipsizing.
	 */
	private int textEnd;

	/**
	 * Obtain a builder for constructing {@link StaticLayout} objects.
	 *
	 * @return a new Builder object that can be used to construct the StaticLayout
	 */
	public static VStaticLayoutBuilder create() {
		VStaticLayoutBuilder builder = new VStaticLayoutBuilder();

		// Set defaults that match platform implementation
		builder.alignment = Alignment.ALIGN_NORMAL;
		// MAX_VALUE means no line limit; the pre-ellipsizing path in build runs only for exactly
		// 1.
		builder.maxLines = Integer.MAX_VALUE;
		builder.lineSpacingMultiplier = 1.0f;
		builder.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL;
		builder.includePad = true;
		builder.ellipsize = TextUtils.TruncateAt.END;

		return builder;
	}

	/**
	 * The message carries the cause's message, and the cause itself is kept for the stack trace.
	 */
	public static class StaticLayoutBuilderCompatException extends Exception {
		private static final long serialVersionUID = 2411278277891586705L;

		StaticLayoutBuilderCompatException(Throwable cause) {
			super("Error thrown initializing StaticLayout " + cause.getMessage(), cause);
		}
	}

	/**
	 * Build the {@link StaticLayout} after options have been set.
	 *
	 * @return {@link StaticLayout} with options that have been set
	 */
	public StaticLayout build() {
		// Null text is laid out as an empty string rather than failing.
		if (text == null) {
			text = "";
		}

		// A negative width is treated as 0.
		int paintWidth = Math.max(0, width);
		CharSequence sequenceToLayout = text;

		if (maxLines == 1) {
			// Ellipsize the text by our own width based on requested constraints before initializing
			// StaticLayout, as desired ellipsisText is not always handled properly with multiple
			// lines and maxLines set to 1
			sequenceToLayout = TextUtils.ellipsize(text,
					paint, paintWidth, ellipsize);
		}

		// For example, an 11-character text ellipsized to 6 characters lowers textEnd from 11 to
		// 6, keeping the end index within the sequence.
		textEnd = Math.min(sequenceToLayout.length(), textEnd);

		// The rtl flag only picks the fallback direction; the first strong character in the text
		// decides when one exists.
		TextDirectionHeuristicCompat textDir = rtl ? TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL :
				TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
		boolean isRtl = textDir.isRtl(sequenceToLayout, 0, sequenceToLayout.length());
		TextDirectionHeuristic newTextDir = isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;

		// Any alignment set earlier is overwritten here: NORMAL when the detected direction
		// matches rtl, OPPOSITE otherwise.
		if (rtl) {
			if (isRtl) {
				alignment = Alignment.ALIGN_NORMAL;
			} else {
				alignment = Alignment.ALIGN_OPPOSITE;
			}
		} else {
			if (isRtl) {
				alignment = Alignment.ALIGN_OPPOSITE;
			} else {
				alignment = Alignment.ALIGN_NORMAL;
			}
		}
		Builder builder = Builder.obtain(sequenceToLayout, 0, textEnd, paint, paintWidth);
		builder.setAlignment(alignment);
		builder.setIncludePad(includePad);
		builder.setTextDirection(newTextDir);
		builder.setEllipsize(ellipsize);
		builder.setMaxLines(maxLines);
		// Line spacing is applied only when it differs from the default multiplier of 1.
		if (lineSpacingMultiplier != 1.0f) {
			builder.setLineSpacing(0, lineSpacingMultiplier);
		}
		// Hyphenation is set only when more than one line is allowed.
		if (maxLines > 1) {
			builder.setHyphenationFrequency(hyphenationFrequency);
		}
		return builder.build();
	}

	/**
	 * Set source text, paint and width.
	 *
	 * @param text       The source text
	 * @param paint      The base paint used for layout
	 * @param width      The width, in pixels, of the layout
	 */
	public void setup(CharSequence text,
											TextPaint paint, int width) {
		this.text = text;
		this.paint = paint;
		this.width = width;
		this.textEnd = text.length();
	}

	/**
	 * Set ellipsize.
	 *
	 * @param ellipsize whether or where to ellipsize text
	 */
	public void setEllipsize(TextUtils.TruncateAt ellipsize) {
		this.ellipsize = ellipsize;
	}

	/**
	 * Set hyphenation frequency, to control break between lines of words. Default value
	 * matches platform default.
	 *
	 * @param hyphenationFrequency hyphenation frequency for the text
	 */
	public void setHyphenationFrequency(int hyphenationFrequency) {
		this.hyphenationFrequency = hyphenationFrequency;
	}

	public void disableIncludePad() {
		this.includePad = false;
	}

	public void setRtl(boolean rtl) {
		this.rtl = rtl;
	}

	public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
		this.lineSpacingMultiplier = lineSpacingMultiplier;
	}

	public void setMaxLines(int maxLines) {
		this.maxLines = maxLines;
	}
}
