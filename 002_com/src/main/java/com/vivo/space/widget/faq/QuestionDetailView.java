/*
 * Lays out a FAQ entry as one question row and a list of answer parts, text or image, in two
 * containers found in onFinishInflate. bindItem works out the usable text width and builds the
 * question row with createTextRow; renderAnswer then rebuilds the answer container part by part.
 * Text parts are parsed from HTML, trimmed and given invisible leading markers so an icon can
 * overlap them. They are then linkified, stripped of quote and underline spans, and get custom URL
 * and image spans. Image parts show a loading drawable first and are loaded asynchronously at a
 * height scaled to the text width.
 */
package com.vivo.space.widget.faq;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.QuoteSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.net.NetworkUtils;
import com.vivo.space.jsonparser.data.HtmlData;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.jsonparser.data.QuestionDetailItem;
import com.vivo.space.service.utils.HtmlImageGetter;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.ScreenUtils;
import com.vivo.space.widget.itemview.ItemView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class QuestionDetailView extends ItemView {

	Context context;
	private FrameLayout questionContainer;
	private LinearLayout answerContainer;
	private QuestionDetailItem detailItem;
	/**
	 * Span types that removeSpansOfTypes strips from every text answer part.
	 */
	private static final Class[] strippedSpanTypes = {QuoteSpan.class, UnderlineSpan.class};

	public QuestionDetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public QuestionDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public QuestionDetailView(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		questionContainer = (FrameLayout)findViewById(R.id.faqs_detail_question);
		answerContainer = (LinearLayout)findViewById(R.id.faqs_detail_answer);
		super.onFinishInflate();
	}

	@Override
	public final void bindItem(Item item, int position, boolean isScrolling) {
		super.bindItem(item, position, isScrolling);
		if(item == null){
			return;
		}
		// The item must be a QuestionDetailItem. createTextRow also reads this field to count the
		// answer parts.
		detailItem = (QuestionDetailItem)item;
		// Before the first layout the container width is 0, so the fallback is the screen width
		// minus twice the side padding dimension.
		int maxTextWidth = this.answerContainer.getWidth()
			- this.answerContainer.getPaddingLeft()
			- this.answerContainer.getPaddingRight();
		if(maxTextWidth <= 0){
			maxTextWidth = context.getResources().getDisplayMetrics().widthPixels
					- 2 * context.getResources().getDimensionPixelSize(R.dimen.faqs_detail_padding_left_right);
		}
		String question = detailItem.getQuestion();
		// An empty question leaves the previously built question row in place.
		if (questionContainer != null && !TextUtils.isEmpty(question)) {
			CharSequence text = QuestionDetailView.trimText(question);
			question = text.toString();
			questionContainer.removeAllViews();
			int textSize = context.getResources().getDimensionPixelSize(R.dimen.faqs_question_detail_text_size);
			TextView textView = new TextView(context);
			View q = this.createTextRow(textView, question, textSize, true, maxTextWidth);
			if (q != null) {
				questionContainer.addView(q);
			}
		}

		renderAnswer(detailItem.getAnswer(), maxTextWidth);
	}

	/**
	 * A null or empty list returns before removeAllViews, so the previous answer views stay. Type
	 * 1 parts are images; every other type is treated as HTML text.
	 */
	private void renderAnswer(List answers, int maxTextWidth) {
		if (answerContainer == null || answers == null)
			return;
		if (answers.size() <= 0) {
			return;
		}
		answerContainer.removeAllViews();
		for (int i = 0; i < answers.size(); i++) {
			HtmlData htmlData = (HtmlData) answers.get(i);
			if (htmlData.getType() != 1) {
				// Only the part at index 0 gets the answer icon, in both the text and the image
				// branches.
				boolean needAddIcon = i == 0? true:false;
				int textSize = context.getResources().getDimensionPixelSize(R.dimen.faqs_question_detail_text_size);
				TextView tipView = new TextView(context);
				Spanned spanned = Html.fromHtml(htmlData.getTextData(),
						new HtmlImageGetter(tipView), null);
				CharSequence text = QuestionDetailView.trimText(spanned);
				View t = null;
				if (needAddIcon) {
					t = createTextRow(tipView, text, textSize, false,
							maxTextWidth);
					// An empty first text part is skipped entirely, so no icon is shown for it.
					if (t == null) {
						continue;
					}
				} else {
					// Later parts get their markers first and are then wrapped in one leading and
					// one trailing newline, giving blank space around each part.
					SpannableStringBuilder spannable = new SpannableStringBuilder(text);
					QuestionDetailView.insertLeadingMarkers(spannable);
					spannable.append('\n');
					spannable.insert(0, "\n");
					tipView.setText(spannable);
					tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.faqs_question_detail_text_size));
					tipView.setTextColor(Color.BLACK);
					tipView.setMovementMethod(LinkMovementMethod.getInstance());

					TextPaint paint = tipView.getPaint();
					paint.setUnderlineText(false);
					t = tipView;
				}

				// Adds link spans for http or https URLs followed by printable ASCII. This runs on
				// tipView even when t is the frame that wraps it.
				Linkify.addLinks(tipView, Pattern.compile("(http|https):\\/\\/[\\x21-\\x7e]{1,}"), null);

				// 移除引用和下划线样式
				Spannable spannableText = (Spannable) tipView.getText();
				// The cast relies on the text being Spannable, which setMovementMethod has already
				// ensured in both branches.
				QuestionDetailView.removeSpansOfTypes(spannableText, strippedSpanTypes);

				// 将链接替换为无下划线的可点击样式
				this.wrapUrlSpans(tipView);

				// 处理图片
				this.wrapImageSpans(tipView);

				// Applied after the branch, so it overrides the black colour set for later parts.
				tipView.setTextColor(context.getResources().getColor(R.color.faqs_detail_text_color));
				tipView.setLineSpacing(0, 1.5f);
				answerContainer.addView(t);
			} else {
				//imgUrl
				boolean needAddIcon = i == 0? true:false;
				ImageView imageView = new ImageView(context);
				int imageHeight = htmlData.getImageHeight();
				int imageWidth = htmlData.getImageWidth();
				if (imageWidth != -1) {
					// Scales the height to the text width. A 400 by 200 image at width 1000
					// becomes 200 * 1000 / 400 = 500 high. A width of -1 keeps the reported
					// height.
					imageHeight = imageHeight * maxTextWidth / imageWidth;
				}
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight);
				imageView.setLayoutParams(lp);
				imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.space_lib_picture_loading));
				if (needAddIcon) {
					ImageView iconImageView = new ImageView(context);
					iconImageView.setImageResource(R.drawable.ic_faq_ans);
					FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
					iconImageView.setLayoutParams(frameParams);
					answerContainer.addView(iconImageView);
				}
				answerContainer.addView(imageView);

				Map<String, String> extraMap= new HashMap<String, String>();
				// The value is screen width and height joined by an underscore, for example
				// "1080_2340".
				extraMap.put("screensize",
						String.valueOf(ScreenUtils.getInstance().getScreenWidth())+ "_" + ScreenUtils.getInstance().getScreenHeight());
				String imageUrl = NetworkUtils.appendParams(htmlData.getImageUrl(),
						extraMap);
				ImageLoader.getInstance().displayImage(imageUrl,
						imageView, ImageOptions.FAQ_IMAGE_OPTIONS,
						new AnswerImageLoadListener(this, imageView, maxTextWidth));

			}

		}

	}

	private static void removeSpansOfTypes(Spannable spannableText, Class... types) {
		for (Class clazz : types) {
			Object[] spans = spannableText.getSpans(0, spannableText.length(), clazz);
			for (Object span : spans) {
				spannableText.removeSpan(span);
			}
		}
	}

	/**
	 * Removes trailing newlines and spaces, then leading newlines only. "\n\nHi \n" becomes "Hi",
	 * while " Hi" keeps its leading space. A text made only of newlines ends up empty.
	 */
	private static CharSequence trimText(CharSequence charSequence) {
		while (charSequence.toString().endsWith("\n")
				|| charSequence.toString().endsWith(" ")) {
			charSequence = charSequence.subSequence(0,
					charSequence.length() - 1);
		}
		while (charSequence.toString().startsWith("\n")) {
			charSequence = charSequence.subSequence(1, charSequence.length());
		}
		return charSequence;
	}

	/**
	 * Returns null for empty text; otherwise returns a FrameLayout with the text and then the
	 * icon. The icon is added second, so it draws over the invisible marker at the start of the
	 * text.
	 */
	private View createTextRow(TextView textView, CharSequence text,
			int textSize, boolean isQuestionText, int maxTextWidth) {
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		FrameLayout frameLayout = new FrameLayout(context);
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
				text);
		insertLeadingMarkers(spannableStringBuilder);
		if (!isQuestionText) {
			spannableStringBuilder.append('\n');
		}
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(isQuestionText ? R.drawable.ic_faq_question
				: R.drawable.ic_faq_ans);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);

		String measureText = spannableStringBuilder.toString();
		boolean needAlignTop;
		if (TextUtils.isEmpty(measureText)) {
			needAlignTop = true;
		} else {
			Paint textPaint = new Paint();
			textPaint.setTextSize(textSize);
			int textPaintTextSize = (int) textPaint.measureText(measureText);
			// The unwrapped width, which includes the markers, is measured with a plain Paint. If
			// it fits in maxTextWidth the text is one line and the icon is centred; otherwise the
			// icon is pinned below a fixed top margin.
			if (textPaintTextSize > maxTextWidth) {
				needAlignTop = false;
			}else {
				needAlignTop = true;
			}
		}
		if (needAlignTop) {
			layoutParams.gravity = Gravity.CENTER_VERTICAL;
		} else {
			layoutParams.topMargin = context.getResources()
					.getDimensionPixelSize(R.dimen.dp12);
		}

		imageView.setLayoutParams(layoutParams);
		textView.setText(spannableStringBuilder);

		TextPaint paint = textView.getPaint();
		paint.setUnderlineText(false);

		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		textView.setTextColor(context.getResources().getColor(
				isQuestionText ? R.color.faqs_question_text_color
						: R.color.faqs_detail_text_color));
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		FrameLayout.LayoutParams tvLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		tvLayoutParams.topMargin = context.getResources()
				.getDimensionPixelSize(R.dimen.faqs_text_margin_detail_ptb);
		// The question row always gets a bottom margin; an answer row gets one only when it is the
		// sole answer part.
		if (isQuestionText
				|| (!isQuestionText && detailItem.getAnswer().size() == 1)) {
			tvLayoutParams.bottomMargin = context.getResources()
					.getDimensionPixelSize(R.dimen.faqs_text_margin_detail_ptb);
		}
		textView.setLayoutParams(tvLayoutParams);
		frameLayout.addView(textView);
		frameLayout.addView(imageView);
		return frameLayout;
	}

	/**
	 * First collapses runs of newlines, so "a\n\n\nb" becomes "a\nb". Then it puts a
	 * five-character transparent word at the start and after a newline, which takes up width
	 * without being drawn. The loop stops at length - 1, so a newline gets a marker only when at
	 * least two characters follow it: "ab\ncd" becomes "helloab\nhellocd", but "a\nb" gets only
	 * the first marker.
	 */
	private static void insertLeadingMarkers(
			SpannableStringBuilder spannableStringBuilder) {

		int i = 0;
		while (i < spannableStringBuilder.length() - 1) {
			if (spannableStringBuilder.charAt(i) == '\n'
					&& spannableStringBuilder.charAt(i + 1) == '\n') {
				spannableStringBuilder.replace(i, i + 1, "");
			} else {
				i++;
			}
		}

		// 在每行开头插入透明的占位文字
		spannableStringBuilder.insert(0, "hello");
		spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.TRANSPARENT),
				0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		for (int j = 1; j < spannableStringBuilder.length() - 1; j++) {
			if (spannableStringBuilder.charAt(j - 1) == '\n') {
				spannableStringBuilder.insert(j, "hello");
				spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.TRANSPARENT),
						j, 5 + j,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

	}

	/**
	 * Replaces each URLSpan over the same range with one that is drawn without underline in the
	 * resource colour and opens its URL through JumpHelper.jump. setText puts the edited text back
	 * on the view.
	 */
	private void wrapUrlSpans(TextView textView) {
		Spannable spannableText = (Spannable) textView.getText();
		URLSpan[] urlSpans = spannableText.getSpans(0, spannableText.length(), URLSpan.class);
		for (URLSpan urlSpan : urlSpans) {
			int start = spannableText.getSpanStart(urlSpan);
			int end = spannableText.getSpanEnd(urlSpan);
			spannableText.removeSpan(urlSpan);
			URLSpan wrappedSpan = new URLSpanNoUnderline(urlSpan.getURL(), context.getResources().getColor(2131034204)) {
				@Override
				public void onClick(View widget) {
					JumpHelper.jump(context, getURL(), false, false, 1, -1);
				}
			};
			spannableText.setSpan(wrappedSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(spannableText);
	}

	/**
	 * Keeps each image span's drawable and range but swaps the span for an AnswerImageSpan tied to
	 * this view.
	 */
	private void wrapImageSpans(TextView textView) {
		Spannable spannableText = (Spannable) textView.getText();
		ImageSpan[] imageSpans = spannableText.getSpans(0, spannableText.length(), ImageSpan.class);
		for (ImageSpan imageSpan : imageSpans) {
			int start = spannableText.getSpanStart(imageSpan);
			int end = spannableText.getSpanEnd(imageSpan);

			Drawable drawable = imageSpan.getDrawable();
			spannableText.removeSpan(imageSpan);
			ImageSpan wrappedImageSpan = new AnswerImageSpan(this, drawable);
			spannableText.setSpan(wrappedImageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(spannableText);
	}

}
