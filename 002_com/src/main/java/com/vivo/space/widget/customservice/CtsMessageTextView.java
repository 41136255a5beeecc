/*
 * Renders a chat message as a rich, clickable text view. setMessageText turns 400 hotline numbers
 * and web addresses into anchors, turns newlines into breaks, filters the HTML and renders it with
 * Html.fromHtml. It then swaps each URL span for one of its own spans. Finally it starts an
 * HtmlParseTask on a single-thread executor with the same HTML and image getter. On detach, tasks
 * in the list shared with those parse tasks are cancelled and the executor is shut down; the next
 * setMessageText makes a new executor. When the view is interactive, it handles long clicks and
 * restores its background on touch release.
 */
package com.vivo.space.widget.customservice;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.web.HtmlFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CtsMessageTextView extends TextView {
    private static final String TAG = "CtsMessageTextView";
    /**
     * Task list handed to every HtmlParseTask; on detach each entry still running is cancelled and
     * the list is cleared.
     */
    private ArrayList taskList;
    private HtmlParseTask parseTask;
    /**
     * A single thread, so parse tasks for this view run one at a time in the order they were
     * started.
     */
    private ExecutorService executor;

    Drawable imageDrawable;
    String htmlText;
    /**
     * Maps five HTML entities to the characters they stand for; filled once in the constructor.
     */
    HashMap entityMap;
    Context context;
    private int pressedBackground;
    private boolean interactive;
    int linkBackground;
    TextClickListener textListener;
    /**
     * Last text passed in, used to skip rendering the same non-empty message again.
     */
    private String rawText;
    private View.OnLongClickListener longClickListener;
    private Html.ImageGetter imageGetter;

    public CtsMessageTextView(Context context) {
        this(context, null);
    }

    public CtsMessageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CtsMessageTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        interactive = true;
        entityMap = new HashMap();
        longClickListener = new LongClickHandler(this);
        imageGetter = new HtmlImageGetter(this);
        this.context = context;
        taskList = new ArrayList();
        executor = Executors.newSingleThreadExecutor();
        pressedBackground = R.drawable.space_dialogue_btn_transparent;
        linkBackground = R.drawable.space_dialogue_btn_bg;
        boolean isCustomService = true;
        TypedArray attributes;
        // Styleable indices 0 and 1 are read as the custom-service flag and the interactive flag,
        // and both default to true when absent.
        if (attrs != null) {
            attributes = context.obtainStyledAttributes(attrs,
                    R.styleable.CtsMessageTextView);
            if (attributes != null) {
                isCustomService = attributes.getBoolean(0, true);
                interactive = attributes.getBoolean(1, true);
                attributes.recycle();
            }
        }
        if (!isCustomService) {
            pressedBackground = R.drawable.space_dialogue_selector_item_press_customservice;
            linkBackground = R.drawable.space_dialogue_normal_selector_btn_ctservice;
        }
        setLinkTextColor(this.context.getResources().getColor(R.color.space_dialogue_color_fffe7a19));
        setLinksClickable(true);
        // A movement method is needed for link spans to receive taps; the highlight colour is made
        // transparent so a tapped link is not tinted.
        setMovementMethod(TextMovementFactory.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        if (interactive) {
            setLongClickable(true);
            setOnLongClickListener(longClickListener);
        }
        entityMap.put("&lt;", "<");
        entityMap.put("&gt;", ">");
        entityMap.put("&amp;", "&");
        entityMap.put("&#39;", "'");
        entityMap.put("&quot;", "\"");
    }

    public final void setTextListener(TextClickListener newTextListener) {
        textListener = newTextListener;
    }

    public final void setMessageText(String newText) {
        if (TextUtils.isEmpty(newText)) {
            VLog.i(TAG, "text is null");
            newText = "";
        }
        // Example: setting the same text twice renders once. Empty text never matches, so ""
        // renders again each time.
        if (!TextUtils.isEmpty(rawText) && rawText.equals(newText)) {
            return;
        }
        rawText = newText;
        // matches 400 hotline numbers and bare web addresses not already inside a link
        String patternStr = "(?<![\\./A-Za-z])400\\d{7}|((?<!src=\"(|http://|https://)|href=\"(|http://|https://)|>(|http://|https://))(((http|https)://)|(www|bbs|shop))(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?)";
        Pattern pattern = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);
        // Matching runs on the trimmed text, so leading and trailing whitespace is dropped from
        // the message. Each match M becomes an anchor with M as both its href and its text.
        Matcher matcher = pattern.matcher(newText.trim());
        StringBuffer sBuffer = new StringBuffer();

        while (matcher.find()) {
            matcher.appendReplacement(sBuffer,
                    String.format("<a href=\"%1$s\" target=\"_blank\">%1$s</a>",
                            new Object[]{matcher.group()}));
        }
        matcher.appendTail(sBuffer);
        newText = sBuffer.toString();
        // Newlines become break tags after linking, because Html.fromHtml would otherwise fold raw
        // line breaks into spaces.
        newText = newText.replaceAll("\\n", "<br>");

        HtmlFilter.init();
        htmlText = HtmlFilter.filterHtml(newText, false);
        VLog.d(TAG, "the final text is " + htmlText);
        CharSequence sequence = Html.fromHtml(htmlText, imageGetter, null);
        SpannableStringBuilder builder = new SpannableStringBuilder(sequence);
        URLSpan[] spans = builder.getSpans(0, sequence.length(), URLSpan.class);
        Pattern pattern1 = Pattern.compile("(?<![\\./A-Za-z])400\\d{7}");
        for (URLSpan urlSpan : spans) {
            int startIndex = builder.getSpanStart(urlSpan);
            int endIndex = builder.getSpanEnd(urlSpan);
            int flags = builder.getSpanFlags(urlSpan);
            String url = urlSpan.getURL();
            // A URL made up only of Chinese characters gets a coloured clickable span carrying
            // that text.
            if (!TextUtils.isEmpty(url) && url.matches("[\u4e00-\u9fa5]+")) {
                ColorClickableSpan clickableSpan = new ColorClickableSpan(
                        this, context.getResources().getColor(R.color.space_dialogue_color_fffe7a19), url);
                builder.setSpan(clickableSpan, startIndex, endIndex, flags);
            } else if (!"4001234567".equals(url)) {
                PhoneLinkSpan linkSpan = new PhoneLinkSpan(context, url);
                // Only hotline-number links get calling enabled; web links keep a plain
                // PhoneLinkSpan.
                if (pattern1.matcher(url).find()) {
                    linkSpan.enablePhoneCall();
                }
                builder.setSpan(linkSpan, startIndex, endIndex, flags);
            }
            builder.removeSpan(urlSpan);
        }
        super.setText(builder);
        parseTask = new HtmlParseTask(context, this, htmlText, imageGetter, taskList,
                textListener);
        // An earlier detach shuts the executor down, so a new one is made here to let a reattached
        // view parse again.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        parseTask.executeOnExecutor(executor, new Void[0]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Puts back the resting background when the finger lifts or the gesture is cancelled, only
        // when the view is interactive.
        if (interactive
                && (event.getAction() == MotionEvent.ACTION_UP || event
                .getAction() == MotionEvent.ACTION_CANCEL)) {
            setBackgroundResource(pressedBackground);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        Iterator iterator = taskList.iterator();
        while (iterator.hasNext()) {
            HtmlParseTask task = (HtmlParseTask) iterator.next();
            if (task != null && !task.isCancelled()) {
                task.cancel(true);
            }
        }
        taskList.clear();
        executor.shutdown();
        super.onDetachedFromWindow();
    }

    /**
     * Removes the extra line spacing that some platform versions add below the last line. Example:
     * 3 lines of height 40 with 10px padding at top and bottom give 140. A measured height of 148
     * with an extra of 8 becomes 140.
     */
    @Override
    @TargetApi(16)
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (imageDrawable != null) {
            return;
        }
        // getLineSpacingExtra exists only from API 16, so older versions keep the default
        // measurement.
        if (Build.VERSION.SDK_INT < 16) {
            return;
        }
        int totalHeight = getLineCount() * getLineHeight();
        int spacingExtra = (int) getLineSpacingExtra();
        TextPaint paint = null;
        if (getLayout() != null) {
            paint = getLayout().getPaint();
        }
        int fontSpacing = paint != null ?
                (int) ((long) (1.6777216E7F * paint.getFontMetricsInt(null)) + 8388608L >> 24) : 0;
        if (spacingExtra != 0 && getLineHeight() != fontSpacing) {
            int measuredHeight = getMeasuredHeight();
            if (measuredHeight > totalHeight + getPaddingTop() + getPaddingBottom()) {
                measuredHeight -= spacingExtra;
            }
            setMeasuredDimension(getMeasuredWidth(), measuredHeight);
            return;
        }
    }
}
