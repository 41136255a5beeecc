/*
 * Renders one FAQ question and its answer as a list item. bind takes a QuestionDetailItem and puts
 * the trimmed question into the title container. It then walks the answer fragments in order,
 * turning image fragments into scaled ImageViews and HTML text fragments into styled TextViews in
 * the answer container. createTextLayout pairs the question and the first answer text with a
 * question or answer icon, and applyTextStyles collapses blank lines and indents each line with a
 * hidden prefix. In answers, link spans are swapped for handlers that open an in-app web page, and
 * image spans for CenteredImageSpan; onFinishInflate must run before bind, since bind reads the
 * containers it looks up.
 */
package com.vivo.space.service.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.QuoteSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.jsonparser.data.FaqHtmlData;
import com.vivo.space.service.utils.HtmlImageGetter;
import com.vivo.space.service.utils.imageloader.ServiceGlideOption;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;
import com.vivo.space.utils.CommonStartHelper;

import app.display.FontSizeUtil;
import app.gif.GifUtils;
import app.image.ForumImageLoader;
import app.image.LoadCallback;
import app.obveto.NetRequestUtils;
import app.screen.ScreenSizeUtil;
import bridge.BridgeCenter;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class QuestionDetailView extends SpaceServiceItemView {

    private FrameLayout titleContainer;
    private LinearLayout answerContainer;
    /**
     * Set by bind before any layout is built; createTextLayout reads its answer count to choose
     * the bottom margin.
     */
    private QuestionDetailItem questionItem;
    /**
     * Span types stripped from answer text after Html parsing and Linkify, so quote bars and
     * underlines coming from the HTML are not drawn.
     */
    private static final Class[] spanClassesToRemove = { QuoteSpan.class, UnderlineSpan.class };
    private Context context;

    public QuestionDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public QuestionDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Returns a FrameLayout holding textView with an icon drawn over it, or null when text is null
     * or empty, which bind checks before adding. textSize is in pixels and is used both for the
     * TextView and for measuring; width is the usable content width in pixels.
     */
    private FrameLayout createTextLayout(TextView textView, CharSequence text, int textSize, boolean isQuestion, int width) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        FrameLayout frameLayout = new FrameLayout(context);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        applyTextStyles(ssb);
        if (!isQuestion) {
            // Answer text gets a trailing newline, which leaves an empty line below it; the
            // question does not.
            ssb.append('\n');
        }

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(isQuestion ? com.vivo.space.service.R.drawable.space_service_question_detail_question : com.vivo.space.service.R.drawable.space_service_question_detail_answer);
        FrameLayout.LayoutParams imageViewLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        String dataStr = ssb.toString();
        if (!TextUtils.isEmpty(dataStr)) {
            Paint paint = new Paint();
            paint.setTextSize(textSize);
            // The single-line width of the whole text, hidden prefixes and newlines included,
            // decides where the icon goes. For example, a 1200 px measure against a 1000 px width
            // means the text wraps, so the icon is pinned dp11 from the top instead of centred on
            // one line.
            float textLength = paint.measureText(dataStr);
            if ((int) textLength > width) {
                imageViewLp.topMargin = context.getResources().getDimensionPixelSize(
                        com.vivo.space.lib.R.dimen.dp11);
            } else {
                imageViewLp.gravity = Gravity.CENTER_VERTICAL;
            }
        } else {
            imageViewLp.gravity = Gravity.CENTER_VERTICAL;
        }
        imageView.setLayoutParams(imageViewLp);

        textView.setText(ssb);
        textView.getPaint().setUnderlineText(false);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int textColor = com.vivo.space.lib.R.color.color_666666;
        if (isQuestion) {
            textColor = com.vivo.space.lib.R.color.color_333333;
        }
        textView.setTextColor(context.getResources().getColor(textColor));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp19);
        // The question and a single-fragment answer both get a bottom margin; when there are
        // several fragments, the first answer text has only its top margin.
        if (isQuestion || questionItem.getAnswer().size() == 1) {
            lp.bottomMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp19);
        }
        textView.setLayoutParams(lp);
        // At page font levels below 3 the text gets dp5 of left padding; at level 3 and above the
        // padding stays as it was.
        int fontSize = FontSizeUtil.getPageFontLevel(getContext());
        if (fontSize < 3) {
            textView.setPadding(context.getResources()
							.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp5), textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
        }
        // The icon is added after the text so it is drawn on top, at the start edge where the
        // first line's transparent prefix leaves blank space.
        frameLayout.addView(textView);
        frameLayout.addView(imageView);
        return frameLayout;
    }

    /**
     * Edits ssb in place. First every run of consecutive newlines is cut to one; then a
     * five-character transparent prefix is put at the start and after each newline, so every line
     * begins with blank indent space. For example, a, two newlines and b become a, one newline and
     * b, and then each of the two lines gets the hidden prefix.
     */
    private static void applyTextStyles(SpannableStringBuilder ssb) {
        int i = 0;
        while (i < ssb.length() - 1) {
            if (ssb.charAt(i) == '\n' && ssb.charAt(i + 1) == '\n') {
                // Deleting the first of the pair without advancing i lets runs of three or more
                // newlines shrink down to one.
                ssb.replace(i, i + 1, "");
            } else {
                i++;
            }
        }
        ssb.insert(0, "hello");
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the prefix
        // does not take the transparent colour.
        ssb.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 5, 33);
        // A newline in the last position gets no prefix, because the loop stops at the length.
        // After an insert at i2 the scan resumes inside the prefix, which holds no newline, so
        // each newline is handled once.
        for (int i2 = 1; i2 < ssb.length(); i2++) {
            if (ssb.charAt(i2 - 1) == '\n') {
                ssb.insert(i2, "hello");
                ssb.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), i2, i2 + 5, 33);
            }
        }
    }

    /**
     * Strips trailing newlines and spaces, then leading newlines only; leading spaces stay. For
     * example, space, newline, ab, space, newline becomes space, newline, ab, and empty text comes
     * back empty. It works through subSequence, so a Spanned from Html.fromHtml comes back as
     * Spanned, which bind casts back.
     */
    private static CharSequence trimText(CharSequence text) {
        while (text.toString().endsWith("\n") || text.toString().endsWith(" ")) {
            text = text.subSequence(0, text.length() - 1);
        }
        while (text.toString().startsWith("\n")) {
            text = text.subSequence(1, text.length());
        }
        return text;
    }


    /**
     * Rebuilds both containers from the item on every bind, clearing them first so a reused view
     * does not keep old children. A null item only runs the base binding.
     */
    @Override
    public final void bind(BaseItem item, int position, boolean loadMoreViewVisible) {
        super.bind(item, position, loadMoreViewVisible);
        if (item == null) {
            return;
        }
        questionItem = (QuestionDetailItem) item;
        // Before the first layout the container width is 0, so the content width falls back to the
        // screen width less dp14 on each side.
        int width = answerContainer.getWidth() - answerContainer.getPaddingLeft() - answerContainer.getPaddingRight();
        if (width <= 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            width = metrics.widthPixels - context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp14) * 2;
        }
        String title = questionItem.getQuestion();
        // The question is drawn only when there is a title view and non-empty text, and it always
        // uses the question icon.
        if (titleContainer != null && !TextUtils.isEmpty(title)) {
            String topic = trimText(title).toString();
            titleContainer.removeAllViews();
            TextView textView = new TextView(context);
            FrameLayout titleLayout = createTextLayout(
					textView, topic,
					context.getResources().getDimensionPixelSize(
							com.vivo.space.lib.R.dimen.sp12), true, width);
            if (titleLayout != null) {
                titleContainer.addView(titleLayout);
            }
        }
        List<FaqHtmlData> answers = questionItem.getAnswer();
        if (answerContainer != null && answers != null && answers.size() > 0) {
            answerContainer.removeAllViews();
            int i = 0;
            while (i < answers.size()) {
                FaqHtmlData faqHtmlData = answers.get(i);
                int type = faqHtmlData.getType();
                // Type 1 is an image fragment; any other type is handled as HTML text.
                if (type == 1) { //Image
                    boolean imageFirst = i == 0;
                    String imageUrl = faqHtmlData.getImageUrl();
                    int imageHeight = faqHtmlData.getImageHeight();
                    int imageWidth = faqHtmlData.getImageWidth();
                    boolean isGif = false;
                    // A GIF is treated as one only when both declared sizes are positive, because
                    // its view is sized from them rather than from the loaded bitmap.
                    if (GifUtils.isGifPath(imageUrl) && imageHeight > 0 && imageWidth > 0) {
                        isGif = true;
                    }
                    // Scales the declared height to the content width: a 600 × 400 image at width
                    // 1000 becomes 400 × 1000 / 600 = 666 px high with integer division. Without a
                    // positive width the declared height is used unchanged.
                    if (imageWidth > 0 && imageWidth != -1) {
                        imageHeight = (imageHeight * width) / imageWidth;
                    }
                    LogUtils.debug("QuestionDetailView", "handleImageData and isGif: " + isGif + " and width: " + width + " and imageHeight: " + imageHeight + " and imageUrl = " + imageUrl);
                    HashMap<String, String> paramMap = new HashMap<>();
                    StringBuilder sb = new StringBuilder();
                    // Adds the screen size, as real width, underscore, current height, in a
                    // screensize query parameter on the image address.
                    sb.append(ScreenSizeUtil.getRealScreenWidth(context));
                    sb.append("_");
                    sb.append(ScreenSizeUtil.getCurrentScreenHeight(context));
                    paramMap.put("screensize", sb.toString());//xxx_xxx
                    String loadurl = NetRequestUtils.buildUrlWithParams(imageUrl, paramMap);
                    ImageView imageView = new ImageView(context);
                    // GIFs load straight into a view fixed at two thirds of the scaled size,
                    // centred, for example 666 × 444 for the image above.
                    if (isGif) {
                        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        imageParams.width = width * 2 / 3;
                        imageParams.height = imageHeight * 2 / 3;
                        imageParams.gravity = Gravity.CENTER;
                        imageView.setLayoutParams(imageParams);
                        ForumImageLoader.getInstance().displayImageView(context, loadurl, imageView, ServiceGlideOption.OPTION.SERVICE_OPTION_LOAD_DEFAULT);
                    } else {
                        // Static images show a placeholder at the scaled height until
                        // BitmapCallback resizes the view from the real bitmap.
                        imageView.setImageDrawable(context.getResources().getDrawable(com.vivo.space.lib.R.drawable.space_lib_image_default));
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight));
                        ForumImageLoader.getInstance().displayImageWithSize(context, loadurl, ServiceGlideOption.OPTION.SERVICE_OPTION_LOAD_DEFAULT, new BitmapCallback(imageView, width), 0, 0);
                    }
                    // When the answer opens with an image, the answer icon is added on its own
                    // above it, because createTextLayout is not used for image fragments.
                    if (imageFirst) {
                        ImageView ansView = new ImageView(context);
                        ansView.setImageResource(com.vivo.space.service.R.drawable.space_service_question_detail_answer);
                        FrameLayout.LayoutParams ansViewLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        ansView.setLayoutParams(ansViewLp);
                        answerContainer.addView(ansView);
                    }
                    answerContainer.addView(imageView);
                } else {
                    boolean textFirst = i == 0;
                    LogUtils.debug("QuestionDetailView", "handleTextData");
                    int textSize = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp12);
                    TextView textView = new TextView(context);
                    HtmlImageGetter imageGetter = new HtmlImageGetter(textView);
                    String textData = faqHtmlData.getTextData();
                    // HTML is parsed with an HtmlImageGetter bound to this TextView, which
                    // supplies drawables for img tags; no custom tag handler is passed.
                    Spanned source = Html.fromHtml(textData, imageGetter, null);
                    Spanned text = (Spanned) trimText(source);
                    View result;
                    // The first fragment gets the icon layout; later fragments are bare TextViews
                    // wrapped in a newline on each side for spacing.
                    if (textFirst) {
                        result = createTextLayout(textView, text, textSize, false, width);
                    } else {
                        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                        applyTextStyles(ssb);
                        ssb.append('\n');
                        ssb.insert(0, "\n");
                        textView.setText(ssb);
                        int textSize2 = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp12);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
                        textView.setTextColor(Color.BLACK);
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                        textView.getPaint().setUnderlineText(false);
                        result = textView;
                    }
                    // URLs match http or https, colon and two slashes, then one or more printable
                    // ASCII characters from 0x21 to 0x7E, so a link ends at the first space or
                    // non-ASCII character.
                    Pattern patternUrl = Pattern.compile("(http|https):\\/\\/[\\x21-\\x7e]{1,}");
                    // Linkify and the link movement method leave the TextView holding Spannable
                    // text, which the casts below rely on.
                    Linkify.addLinks(textView, patternUrl, null);
                    if (!TextUtils.isEmpty(textView.getText())) {
                        Spannable sp = (Spannable) textView.getText();
                        for (Class cls : spanClassesToRemove) {
                            Object[] spans = sp.getSpans(0, sp.length(), cls);
                            for (Object span : spans) {
                                sp.removeSpan(span);
                            }
                        }

                        // Each URLSpan, whether from the HTML or from Linkify, is replaced over
                        // the same range by a URLSpanNoUnderline in common_blue. Its click opens
                        // the address as an in-app web page with download source 1 instead of the
                        // default link handling.
                        Spannable urlSp = (Spannable) textView.getText();
                        URLSpan[] spans = urlSp.getSpans(0, urlSp.length(), URLSpan.class);
                        for (URLSpan span : spans) {
                            int start = urlSp.getSpanStart(span);
                            int end = urlSp.getSpanEnd(span);
                            urlSp.removeSpan(span);
                            urlSp.setSpan(new URLSpanNoUnderline(span.getURL(), context.getResources().getColor(com.vivo.space.lib.R.color.common_blue)) {
                                @Override
                                public final void onClick(View v) {
                                    WebIntentData webIntentData = new WebIntentData();
                                    webIntentData.setDownloadFrom(1);
                                    BridgeCenter.getBridge();
                                    CommonStartHelper.startWebPageWithData(context, getURL(), webIntentData);
                                }
                            }, start, end, 33);
                        }
                        textView.setText(urlSp);

                        // Image spans from the HTML are redrawn through CenteredImageSpan so
                        // pictures sit on the middle of the text line rather than at ImageSpan's
                        // bottom alignment.
                        Spannable imgSp = (Spannable) textView.getText();
                        ImageSpan[] imgSpans = imgSp.getSpans(0, imgSp.length(), ImageSpan.class);
                        for (ImageSpan span : imgSpans) {
                            int start = imgSp.getSpanStart(span);
                            int end = imgSp.getSpanEnd(span);
                            imgSp.removeSpan(span);
                            imgSp.setSpan(new CenteredImageSpan(span.getDrawable()), start, end, 33);
                        }
                        textView.setText(imgSp);
                    }
                    // Set after the span passes for every text fragment, so it overrides the
                    // colour set in either branch above.
                    textView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_666666));
                    textView.setLineSpacing(0, 1.5f);
                    // result is null only when createTextLayout got empty text; in that case the
                    // fragment adds nothing.
                    if (result != null) {
                        answerContainer.addView(result);
                    }
                }
                i++;
            }
        }
    }

    /**
     * ImageSpan whose draw centres the drawable on the midpoint between the font's ascent and
     * descent around the baseline.
     */
    public final class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable b) {
            super(b);
        }

        @Override
        public final void draw(Canvas canvas, CharSequence text, int start,
                               int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable d = getDrawable();
            if (d != null) {
                Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
                // Example: baseline y 100, ascent -30 and descent 8 give a midpoint of (108 + 70)
                // / 2 = 89, so a drawable 40 px tall is drawn from 89 - 20 = 69. A null drawable
                // draws nothing.
                int transY = ((y + metrics.descent + y + metrics.ascent) / 2 -
											d.getBounds().bottom / 2);

                // Save and restore keep the translate from shifting whatever the TextView draws
                // after this span.
                canvas.save();
                canvas.translate(x, transY);
                d.draw(canvas);
                canvas.restore();
            }
        }
    }

    /**
     * Receives the bitmap for a static answer image and resizes its ImageView to the bitmap's
     * aspect ratio at the given content width. Start, clear and failure do nothing, so the
     * placeholder set in bind stays.
     */
    private final class BitmapCallback implements LoadCallback {
        private ImageView imageView;
        private int width;

        public BitmapCallback(ImageView imgView, int w) {
            imageView = imgView;
            width = w;
        }

        @Override
        public final void onLoadStarted() {
        }

        @Override
        public final void onLoadCleared() {
        }

        @Override
        public final void onBitmapLoaded(Bitmap resource) {
            if (resource == null) {
                return;
            }
            if (resource.getWidth() > 0 && resource.getHeight() > 0) {
                // A 500 × 250 bitmap at width 1000 makes the view 250 × 1000 / 500 = 500 px high;
                // a bitmap with a zero side is shown without resizing.
                int imgH = resource.getHeight() * width / resource.getWidth();
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imgH));
                imageView.setImageBitmap(resource);
            } else {
                imageView.setImageBitmap(resource);
            }
        }

        @Override
        public final void onLoadFailed() {
        }
    }

    @Override
    protected final void onFinishInflate() {
        // Looks up the containers bind fills; bind reads answerContainer's width, so inflation
        // must finish before the first bind.
        titleContainer = (FrameLayout) findViewById(com.vivo.space.service.R.id.vivospace_question_title_container);
        answerContainer = (LinearLayout) findViewById(com.vivo.space.service.R.id.vivospace_question_answer_container);
        super.onFinishInflate();
    }
}
