/*
 * Renders a chat message as clickable rich text. setCtsText wraps bare web addresses and two kinds
 * of number in anchor tags, turns newlines and face codes into HTML, parses it into spans, and
 * replaces each URLSpan with its own clickable span before showing it at once. It then queues a
 * LoadTextTask on a single-thread executor that parses the same HTML again, where the image getter
 * may fetch remote bitmaps, and swaps in that result. applyRepairSpans runs in both passes to make
 * tagged phrases clickable. A long click copies a plain-text form of htmlText and sets a pressed
 * background, which onTouchEvent restores on release or cancel; detaching cancels pending tasks
 * and stops the executor.
 */
package com.vivo.space.service.widget.customservice;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.y_2;

import payment.bean.ExceptionLogger;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.lib.utils.ToastUtils;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.service.R;
import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.customservice.CtsTrackHelper;
import com.vivo.space.service.customservice.aillm.FakeFlowUtil;
import com.vivo.space.service.utils.CtsTextUtils;
import com.vivo.space.service.utils.QueryOrderUtil;
import com.vivo.space.service.utils.CtsSkinStyleUtil;
import com.vivo.space.service.utils.PhoneSpanLinker;

import app.stats.VivoDataReportUtils;
import org.greenrobot.eventbus.EventBus;
import app.face.text.FaceManager;
import imageloader.ImageLoader;
import app.customservice.CtsItemListener;
import app.customservice.LinkSpan2;
import app.dimen.ResourceUtils;
import screen.ScreenUtils;
import serviceevent.SelectCityEvent;
import app.exposure.ServiceReporter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CtsMessageTextView extends ComCompleteTextView {
    private Context context;
    /**
     * Read from the isLeft attribute; false switches to the send-message backgrounds and white
     * links, and only left views have their text color changed for the theme in
     * onConfigurationChanged.
     */
    boolean isLeft = true;
    /**
     * Last content given to setCtsText, kept so an identical non-empty message is not parsed
     * again.
     */
    private String rawText;
    /**
     * Final HTML built by setCtsText; the long-click copy is made from this, not from the shown
     * spans.
     */
    private String htmlText;
    private int longPressBackground;
    private int background;
    /**
     * One thread, so queued LoadTextTasks run one at a time in the order they were submitted.
     */
    private ExecutorService executor;
    /**
     * Shared with each LoadTextTask: a task adds itself in its constructor and removes itself in
     * onPostExecute, and this view cancels whatever is left.
     */
    private ArrayList<LoadTextTask> tasks;
    private GetInfoItemView itemView;
    /**
     * Resolves img sources from the HTML: face images come from FaceManager, and anything else is
     * fetched as a bitmap only when the call is off the main thread.
     */
    private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            if (!TextUtils.isEmpty(source)) {
                if (source.contains("/comcom/")) {
                    drawable = FaceManager.loadCompatFaceDrawable(context, source);
                } else {
                    drawable = FaceManager.getFaceDrawable(context, source);
                }
                boolean needSize = true;
                // On the main thread a missing drawable gets the placeholder below instead of a
                // blocking load; the background pass in LoadTextTask is where real bitmaps arrive.
                if (drawable == null && Thread.currentThread() != Looper.getMainLooper().getThread()) {
                    Bitmap bitmap = ImageLoader.loadBitmap(context, source);
                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                    if (bitmap != null) {
                        float height = FaceManager.getDrawableBounds(context);
                        if (bitmap.getHeight() > 0) {
                            // Keeps the aspect ratio at the face height: a 200x100 bitmap with a
                            // face height of 48 gives scale 0.48 and bounds of 96x48.
                            float scale = height / bitmap.getHeight();
                            drawable.setBounds(0, 0, (int) (scale * bitmap.getWidth()), (int) height);
                            needSize = false;
                        }
                    }
                } else if (drawable == null) {
                    drawable = context.getResources().getDrawable(com.vivo.space.lib.R.drawable.space_lib_search_phone_load);
                }

                // Face drawables, the placeholder and a bitmap with no height get square bounds of
                // the face height.
                if (drawable != null && needSize) {
                    int h = FaceManager.getDrawableBounds(context);
                    drawable.setBounds(0, 0, h, h);
                }
            }
            return drawable;
        }
    };
    /**
     * Filled by PhoneSpanLinker.linkifyPhoneSpans and read by link URL. A TRUE entry marks the span as
     * a phone link. Each LoadTextTask gets its own copy of the map.
     */
    private final HashMap<String, Boolean> phoneMap = new HashMap<>();
    private boolean needLongClick = true;
    /**
     * Maps the five escaped entities back to their characters when a message is copied.
     */
    private HashMap<String, String> entityMap = new HashMap<>();

    public CtsMessageTextView(Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr.
        this(context, attrs, -1);
    }

    public CtsMessageTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        tasks = new ArrayList<>();
        executor = Executors.newSingleThreadExecutor();
        background = com.vivo.space.lib.R.drawable.space_lib_card_white_12_bg;
        longPressBackground = R.drawable.space_service_customer_reply_message_long_press_bg;
        setLinkTextColor(CtsSkinStyleUtil.getTitleColor(context));
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.space_service_CtsMessageTextView);
            if (typedArray != null) {
                isLeft = typedArray.getBoolean(R.styleable.space_service_CtsMessageTextView_space_service_isLeft, true);
                needLongClick = typedArray.getBoolean(R.styleable.space_service_CtsMessageTextView_space_service_needLongClick, true);
                typedArray.recycle();
            }
        }
        if (!isLeft) {
            background = R.drawable.space_service_customer_send_message_bg;
            longPressBackground = R.drawable.space_service_customer_send_message_long_press_bg;
            setLinkTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_ffffff));
        }
        setLinksClickable(true);
        // LinkMovementMethod is what delivers taps to the ClickableSpans set in setCtsText;
        // without it links show but do nothing.
        setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        // Transparent highlight hides the tint that would otherwise cover a tapped link.
        setHighlightColor(Color.TRANSPARENT);
        // Views inflated with needLongClick false get no copy listener, and onTouchEvent then
        // leaves the background alone.
        if (needLongClick) {
            setLongClickable(true);
            setOnLongClickListener(clickListener);
        }

        entityMap.put("&lt;", "<");
        entityMap.put("&gt;", ">");
        entityMap.put("&amp;", "&");
        entityMap.put("&#39;", "'");
        entityMap.put("&quot;", "\"");
    }

    public final void setItemView(GetInfoItemView itemView) {
        this.itemView = itemView;
    }

    /**
     * Builds and shows the message synchronously, then starts a background pass that will replace
     * the text. Null or empty content is treated as "".
     */
    public final void setCtsText(String content, CtsItemListener mItemListener) {
        if (TextUtils.isEmpty(content)) {
            LogUtils.info("CtsMessageTextView", "text is null");
            content = "";
        }
        // An empty rawText never counts as a match, so empty messages are always rendered again.
        if (!TextUtils.isEmpty(rawText) && rawText.equals(content)) {
            return;
        }
        rawText = content;
        LogUtils.debug("CtsMessageTextView", "setCtsText text = " + content.trim());
        // Matches 400 followed by seven digits or 95033, or addresses that start with http, https,
        // www, bbs or shop and go on to a domain or IPv4 address, an optional port and a path; the
        // lookbehinds skip numbers after a dot, slash or letter and addresses already inside src=,
        // href= or right after a tag.
        Pattern pattern = Pattern.compile("(?<![\\./A-Za-z])400\\d{7}|95033|((?<!src=\"(|http://|https://)|href=\"(|http://|https://)|>(|http://|https://))(((http|https)://)|(www|bbs|shop))(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_#\\./-~-]*)?)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(content.trim());
        StringBuffer stringBuffer = new StringBuffer();
        while (matcher.find()) {
            String url = matcher.group();
            matcher.appendReplacement(stringBuffer, String.format("<a href=\"%1$s\" target=\"_blank\">%1$s</a>", url));
        }
        matcher.appendTail(stringBuffer);
        // Html.fromHtml treats raw newlines as whitespace, so line breaks must become <br> tags to
        // survive.
        String content2 = stringBuffer.toString().replaceAll("\\n", "<br>");
        String text = FaceManager.replaceFaceFormat(content2, false);
        // Adds phone anchors and records their links in phoneMap as TRUE, which is read below to
        // pick redirect behaviour.
        text = PhoneSpanLinker.linkifyPhoneSpans(text, phoneMap);
        text = CtsTextUtils.formatText(text);
        htmlText = text;
        y_2.c(new StringBuilder("the final text is "), text, "CtsMessageTextView");
        Html.ImageGetter imageGetter = this.imageGetter;
        CharSequence charSequence = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT, imageGetter, null);
        SpannableStringBuilder ssb = new SpannableStringBuilder(charSequence);
        URLSpan[] urls = ssb.getSpans(0, charSequence.length(), URLSpan.class);
        // Same number shapes as the first regex, used to decide whether a link span gets service
        // redirect.
        Pattern pattern1 = Pattern.compile("(?<![\\./A-Za-z])(400\\d{7}|95033)");
        for (URLSpan urlItem : urls) {
            LogUtils.debug("CtsMessageTextView", "urlItem = " + urlItem);
            int start = ssb.getSpanStart(urlItem);
            int end = ssb.getSpanEnd(urlItem);
            int flag = ssb.getSpanFlags(urlItem);
            final String link = urlItem.getURL();
            boolean isPhone = Boolean.TRUE.equals(phoneMap.get(link));

            LogUtils.debug("CtsMessageTextView", "link is ==========>:$link, isPhone is:" + isPhone + ", mPhoneMap is:" + phoneMap);
            if (!TextUtils.isEmpty(link) && link.matches("[\u4e00-\u9fa5]+")) {// a link made only of Chinese text is passed to the item view
                int color = CtsSkinStyleUtil.getTitleColor(context);
                // Looks up itemView when tapped, so an item view set after rendering still
                // receives the click.
                ColorClickableSpan clickableSpan = new ColorClickableSpan(color) {
                    @Override
                    public void onClick(View widget) {
                        if (itemView != null) {
                            itemView.onLinkClick(link);
                        }
                    }
                };
                try {
                    ssb.setSpan(clickableSpan, start, end, flag);
                } catch (Exception e) {
                    LogUtils.error("CtsMessageTextView", "setCtsText e1 = ", e);
                }
            } else if ("4007161118".equals(link)) {
                // this number gets no link span
            } else {
                // Every other link, including plain web addresses, gets a LinkSpan2; redirect is
                // turned on when the link contains one of the two number forms or phoneMap marked
                // it as a phone link.
                LinkSpan2 clickableSpan = new LinkSpan2(context, link, com.vivo.space.lib.R.color.common_green_press);
                if (pattern1.matcher(link).find() || isPhone) {
                    clickableSpan.enableServiceRedirect();
                }
                try {
                    ssb.setSpan(clickableSpan, start, end, flag);
                } catch (Exception e) {
                    LogUtils.error("CtsMessageTextView", "setCtsText e2 = ", e);
                }

            }
            // Runs for every branch, so the custom span is the only clickable span left on the
            // range, and the excluded number ends up as plain text.
            ssb.removeSpan(urlItem);
        }
        LogUtils.info("CtsMessageTextView", "setCtsText");
        // Repair tags are searched in the original content, since the HTML string no longer
        // matches its layout.
        applyRepairSpans(ssb, content, context, mItemListener);
        // Shows the first-pass result at once; the task below may replace it later.
        super.setText(ssb);
        // Older passes are cancelled so a stale result cannot overwrite this message after it
        // finishes.
        for (AsyncTask pending : tasks) {
            if (pending != null && !pending.isCancelled()) {
                pending.cancel(true);
            }
        }
        tasks.clear();
        // onDetachedFromWindow shuts the executor down, so a view that is reused needs a new one.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        // The task gets its own copy of phoneMap, so a later setCtsText adding entries cannot
        // change what a running task reads.
        LoadTextTask task = new LoadTextTask(context, this, text, imageGetter, tasks, itemView, mItemListener, new HashMap<>(phoneMap));
        task.executeOnExecutor(executor, new Void[]{});
    }


    /**
     * Static and holding only weak references, so a queued task does not keep the view, context or
     * listeners alive.
     */
    static final class LoadTextTask extends AsyncTask<Void, Void, SpannableStringBuilder> {
        private WeakReference<Context> contextRef;
        private WeakReference<CtsMessageTextView> viewRef;
        private WeakReference<String> textRef;
        private WeakReference<Html.ImageGetter> getterRef;
        private WeakReference<ArrayList<LoadTextTask>> listRef;
        private WeakReference<OnLinkClickListener> itemViewRef;
        private WeakReference<CtsItemListener> listenerRef;
        private HashMap phoneMap;

        public LoadTextTask(Context context, CtsMessageTextView textView, String text,
                            Html.ImageGetter getter, ArrayList<LoadTextTask> tasks,
                            GetInfoItemView itemView, CtsItemListener listener, HashMap phoneMap) {
            contextRef = new WeakReference<>(context);
            viewRef = new WeakReference<>(textView);
            textRef = new WeakReference<>(text);
            getterRef = new WeakReference<>(getter);
            listRef = new WeakReference<>(tasks);
            itemViewRef = new WeakReference<>(itemView);
            listenerRef = new WeakReference<>(listener);
            this.phoneMap = phoneMap;
            ArrayList taskList = listRef.get();
            if (taskList != null) {
                taskList.add(this);
            }
        }

        @Override
        protected final SpannableStringBuilder doInBackground(Void... voids) {
            HashMap phoneMap = this.phoneMap;
            if (!this.isCancelled() && this.contextRef != null && this.contextRef.get() != null && this.viewRef != null && this.textRef != null && getterRef != null) {
                try {
                    CharSequence text = Html.fromHtml(textRef.get(), Html.FROM_HTML_MODE_COMPACT, getterRef.get(), null);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                    URLSpan[] urls = ssb.getSpans(0, text.length(), URLSpan.class);
                    Pattern pattern = Pattern.compile("(?<![\\./A-Za-z])(400\\d{7}|95033)");
                    Context context = contextRef.get();
                    for (URLSpan urlItem : urls) {
                        int start = ssb.getSpanStart(urlItem);
                        int end = ssb.getSpanEnd(urlItem);
                        int flag = ssb.getSpanFlags(urlItem);
                        final String link = urlItem.getURL();

                        boolean isPhone = Boolean.TRUE.equals(phoneMap.get(link));

                        LogUtils.debug("CtsMessageTextView", "link is ==========>:$link, isPhone is:" + isPhone + ", mPhoneMap is:" + phoneMap);
                        // With no context, no span is added but the URLSpan is still removed
                        // below, so the link shows as plain text.
                        if (context != null && !TextUtils.isEmpty(link) && link.matches("[\u4e00-\u9fa5]+")) {// a link made only of Chinese text is passed to the item view
                            int color = CtsSkinStyleUtil.getTitleColor(context);
                            ColorClickableSpan clickableSpan = new ColorClickableSpan(color) {
                                @Override
                                public void onClick(View widget) {
                                    // The item view is held weakly, so a tap does nothing once it
                                    // has been collected.
                                    if (itemViewRef.get() != null) {
                                        itemViewRef.get().onLinkClick(link);
                                    }
                                }
                            };
                            try {
                                ssb.setSpan(clickableSpan, start, end, flag);
                            } catch (Exception e) {
                                LogUtils.error("CtsMessageTextView", "SpannableStringBuilder e1 = ", e);
                            }
                        } else if (context != null && !"4007161118".equals(link)) {
                            LinkSpan2 clickableSpan = new LinkSpan2(context, link, com.vivo.space.lib.R.color.common_green_press);
                            if (pattern.matcher(link).find() || isPhone) {
                                clickableSpan.enableServiceRedirect();
                            }
                            try {
                                ssb.setSpan(clickableSpan, start, end, flag);
                            } catch (Exception e) {
                                LogUtils.error("CtsMessageTextView", "SpannableStringBuilder e2 = ", e);
                            }
                        }
                        ssb.removeSpan(urlItem);
                    }
                    // Here the repair tags are searched in the HTML text rather than the raw
                    // message; spans are still placed by finding the inner phrase in the rendered
                    // text.
                    applyRepairSpans(ssb, textRef.get(), context, listenerRef.get());
                    return ssb;
                } catch (Exception e) {
                    LogUtils.error("CtsMessageTextView", "doInBackground CtsAsyncTask is error", e);
                }
            }
            return null;
        }

        @Override
        protected final void onPostExecute(SpannableStringBuilder ssb) {
            // A cancelled task leaves the text as it is and does not remove itself; the view
            // clears the list when it cancels.
            if (!isCancelled()) {
                CtsMessageTextView view = viewRef.get();
                if (ssb != null && view != null) {
                    view.setText(ssb);
                }
                ArrayList taskList = listRef.get();
                if (taskList != null && listRef.get() != null) {
                    taskList.remove(this);
                }
            }
        }
    }

    /**
     * Adds one click span for each of three tag kinds, using only the first tag of each kind in
     * content. The tags are not part of the rendered text, so each span is placed at the first
     * place in ssb where the inner phrase appears.
     */
    private static void applyRepairSpans(SpannableStringBuilder ssb, String content, Context context, CtsItemListener listener) {
        LogUtils.debug("CtsMessageTextView", "dealOrderRepairSpan");
        String regex = "<open-query-dialog>(.*?)</open-query-dialog>";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content.trim());
        String regexAddress = "<select-address>(.*?)</select-address>";
        Pattern patternAddress = Pattern.compile(regexAddress);
        Matcher matcherAddress = patternAddress.matcher(content.trim());
        String regexJumpFault = "<jump-fault-check>(.*?)</jump-fault-check>";
        Pattern patternJumpFault = Pattern.compile(regexJumpFault);
        Matcher matcherJumpFault = patternJumpFault.matcher(content.trim());
        try {
            if (matcher.find()) {
                String orderString = matcher.group(1);
                LogUtils.debug("CtsMessageTextView", "dealOrderRepairSpan orderString is " + orderString);
                if (!TextUtils.isEmpty(orderString) && !TextUtils.isEmpty(ssb)) {
                    int startIndex = ssb.toString().indexOf(orderString);
                    int endIndex = startIndex + orderString.length();
                    LogUtils.debug("CtsMessageTextView", "dealOrderRepairSpan startIndex = " + startIndex + " endIndex = " + endIndex);

                    // Guards against indexOf returning -1 when the inner phrase is not in the
                    // rendered text.
                    if (startIndex >= 0 && startIndex < ssb.length() && endIndex >= 0 && endIndex <= ssb.length()) {
                        int color = CtsSkinStyleUtil.getTitleColor(context);
                        ColorClickableSpan hoverClickableSpan = new ColorClickableSpan(color) {
                            @Override
                            public void onClick(View widget) {
                                LogUtils.debug("CtsMessageTextView", "dealOrderRepairSpan onClick ");
                                CtsItemListener itemClickListener = listener;
                                if (itemClickListener != null) {
                                    LogUtils.debug("CtsMessageTextView", "dealOrderRepairSpan getItemClickListener not null");
                                    // The dialog opens only if a listener was passed in; without
                                    // one the phrase is colored but does nothing.
                                    QueryOrderUtil.getInstance().getValue().showOtherRepairDialog(context, itemClickListener);
                                }
                            }
                        };
                        ssb.setSpan(hoverClickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            if (matcherAddress.find()) {
                String orderString = matcherAddress.group(1);
                LogUtils.debug("CtsMessageTextView", "dealAddressRepairSpan orderString is " + orderString);
                if (!TextUtils.isEmpty(orderString) && !TextUtils.isEmpty(ssb)) {
                    int startIndex = ssb.toString().indexOf(orderString);
                    int endIndex = startIndex + orderString.length();
                    LogUtils.debug("CtsMessageTextView", "dealAddressRepairSpan startIndex = " + startIndex + " endIndex = " + endIndex);
                    if (startIndex >= 0 && startIndex < ssb.length() && endIndex >= 0 && endIndex <= ssb.length()) {
                        int color = CtsSkinStyleUtil.getTitleColor(context);
                        ColorClickableSpan hoverClickableSpan = new ColorClickableSpan(color) {
                            @Override
                            public void onClick(View widget) {
                                LogUtils.debug("CtsMessageTextView", "dealAddressRepairSpan onClick ");
                                // Posts a city selection event on the default EventBus and reports
                                // the tap, using the app code "paradise" when CtsConfig is not yet
                                // initialized.
                                EventBus.getDefault().post(new SelectCityEvent());
                                ServiceReporter.getInstance();
                                HashMap<String, String> params = new HashMap<>();
                                CtsConfig config = CtsConfig.INSTANCE;
                                CtsTrackHelper.putParams("appCode",
                                        config.isConfigInit() ? config.config.getAppCode() : "paradise", "tag_content", params);
                                VivoDataReportUtils.reportTraceImmediateEvent(2, "169|033|01|077", params);
                            }
                        };
                        ssb.setSpan(hoverClickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            if (matcherJumpFault.find()) {
                String orderString = matcherJumpFault.group(1);
                LogUtils.debug("CtsMessageTextView", "matcherJumpFault orderString is " + orderString);
                if (!TextUtils.isEmpty(orderString) && !TextUtils.isEmpty(ssb)) {
                    int startIndex = ssb.toString().indexOf(orderString);
                    int endIndex = startIndex + orderString.length();
                    LogUtils.debug("CtsMessageTextView", "matcherJumpFault startIndex = " + startIndex + " endIndex = " + endIndex);

                    if (startIndex >= 0 && startIndex < ssb.length() && endIndex >= 0 && endIndex <= ssb.length()) {
                        int color = CtsSkinStyleUtil.getTitleColor(context);
                        ColorClickableSpan hoverClickableSpan = new ColorClickableSpan(color) {
                            @Override
                            public void onClick(View widget) {
                                LogUtils.debug("CtsMessageTextView", "matcherJumpFault onClick ");
                                // Opens the page named by this deep link through FakeFlowUtil and
                                // reports the tap.
                                final String schemaUrl = "space://vivo.com/deeplinkbridge?pageName=autodetect";
                                FakeFlowUtil.Companion.jumpToTargetPage(context, schemaUrl, null);
                                ServiceReporter.getInstance();
                                ServiceReporter.reportWithBaseParams("169|046|01|077");
                            }
                        };
                        ssb.setSpan(hoverClickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged; spans already set on ssb stay in place.
            ExceptionLogger.log(e, new StringBuilder("dealOrderRepairSpan Exception = "), "CtsMessageTextView");
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (context == null) {
            return;
        }
        boolean isTwoColumn = ScreenUtils.getScreenType(context) >= 2;
        int maxWidth = context.getResources().getDimensionPixelOffset(isTwoColumn ? com.vivo.space.lib.R.dimen.dp415 : R.dimen.space_service_custom_service_info_maxwidth);
        setMaxWidth(maxWidth);
        if (isLeft) {
            boolean isDarkTheme = ThemeUtils.isDarkMode((context));
            setTextColor(ResourceUtils.getColor2(isDarkTheme ? com.vivo.space.lib.R.color.white : com.vivo.space.lib.R.color.black));
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        for (AsyncTask task : tasks) {
            if (task != null && !task.isCancelled()) {
                task.cancel(true);
            }
        }
        tasks.clear();
        executor.shutdown();
        super.onDetachedFromWindow();
    }

    /**
     * Builds plain text from htmlText: face codes are restored, each img tag becomes a space, each
     * anchor becomes its href, <br> becomes a newline, and the five entities are unescaped before
     * copying.
     */
    private View.OnLongClickListener clickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            if (null == context) {
                return false;
            }
            if (TextUtils.isEmpty(htmlText)) {
                ToastUtils.makeText(context, R.string.space_service_msg_content_copy_error, 0).show();
                return false;
            }
            String value1 = FaceManager.getInstance().restoreFaceFormatLocal(htmlText);
            Pattern patternImg = Pattern.compile("<img src=\"([^\"]+)\"([^>]*)>");
            Matcher matcherImg = patternImg.matcher(value1);
            // replaceAll scans from the start again, so the match found here is replaced too.
            if (matcherImg.find()) {
                value1 = matcherImg.replaceAll(" ");
            }
            Pattern pattern = Pattern.compile("<a href=\"([^\"]+)\"([^<]+)</a>");
            Matcher matcher = pattern.matcher(value1);
            StringBuffer stringBuffer = new StringBuffer();
            while (matcher.find()) {
                String url = matcher.group(1);
                matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(url));
            }
            matcher.appendTail(stringBuffer);

            ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            String value = stringBuffer.toString().replace("<br>", "\n");
            StringBuffer stringBufferRepalce = new StringBuffer();
            Pattern compile = Pattern.compile("(&lt;|&gt;|&amp;|&#39;|&quot;)");
            Matcher matcherReplace = compile.matcher(value);
            while (matcherReplace.find()) {
                String temp = matcherReplace.group();
                matcherReplace.appendReplacement(stringBufferRepalce, entityMap.get(temp));
            }
            matcherReplace.appendTail(stringBufferRepalce);
            value = stringBufferRepalce.toString();

            if (clip != null) {
                ClipData clipData = ClipData.newPlainText(null, value);
                clip.setPrimaryClip(clipData);
                ToastUtils.makeText(context, R.string.space_service_msg_content_copy_tips, Toast.LENGTH_SHORT).show();
            }

            // Picks the pressed background for the theme and side; onTouchEvent puts the normal
            // one back.
            if (ThemeUtils.isDarkMode(getContext())) {
                if (isLeft) {
                    longPressBackground = com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_0_bg;
                } else {
                    longPressBackground = R.drawable.space_service_customer_send_message_long_press_bg;
                }
            } else {
                if (isLeft) {
                    longPressBackground = R.drawable.space_service_intelligent_reply_message_long_press_no_radius_bg;
                } else {
                    longPressBackground = R.drawable.space_service_customer_send_message_long_press_bg;
                }
            }
            setBackgroundResource(longPressBackground);

            // Returning false reports the long click as not consumed.
            return false;
        }
    };

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Action 1 is ACTION_UP and 3 is ACTION_CANCEL: when the finger lifts or the gesture is
        // cancelled, the background set by the long press is replaced with the normal one for the
        // theme and side.
        if (needLongClick && (event.getAction() == 1 || event.getAction() == 3)) {
            if (ThemeUtils.isDarkMode(getContext())) {
                if (isLeft) {
                    background = com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_0_bg;
                } else {
                    background = R.drawable.space_service_customer_send_message_bg;
                }
            } else {
                if (isLeft) {
                    background = com.vivo.space.lib.R.drawable.space_lib_card_white_0_bg;
                } else {
                    background = R.drawable.space_service_customer_send_message_bg;
                }
            }
            setBackgroundResource(background);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Callback for links made only of Chinese text; the item view given to LoadTextTask is held as
     * this type.
     */
    public interface OnLinkClickListener {
        void onLinkClick(String link);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        if (context == null) {
            return;
        }
        boolean isDarkTheme = ThemeUtils.isDarkMode((context));
        if (isDarkTheme) {
            setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.white));
        }
    }
}
