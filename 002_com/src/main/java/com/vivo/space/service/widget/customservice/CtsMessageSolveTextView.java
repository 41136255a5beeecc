/*
 * Renders customer-service chat messages as rich text and lets the user copy a message by long
 * press. setMessageText wraps service numbers and web addresses in anchor tags, converts newlines
 * and face codes, and parses the HTML on the calling thread. It then swaps every URLSpan for a
 * LinkSpan2 or a colored clickable span and queues a LoadLinksTask, which repeats the same parse
 * off the main thread, where the image getter may download pictures, and sets that result in
 * onPostExecute. The view and its tasks share processedText, the phone map and a single-thread
 * executor. Detaching cancels pending tasks and shuts the executor down; attaching recreates it
 * and reruns the background pass.
 */
package com.vivo.space.service.widget.customservice;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.service.R;
import com.vivo.space.service.utils.CtsSkinStyleUtil;
import com.vivo.space.service.utils.PhoneSpanLinker;

import app.face.text.FaceManager;
import app.glide.GlideImageDownloader;
import app.customservice.ColoredClickableSpan;
import app.customservice.CtsLinkMovementMethod;
import app.customservice.LinkSpan2;
import ui.toast.ToastUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("AppCompatCustomView")
public class CtsMessageSolveTextView extends TextView {
    private Context hostContext;
    /**
     * Pending background passes: each LoadLinksTask adds itself in its constructor and removes
     * itself in onPostExecute, and onDetachedFromWindow cancels and clears all of them.
     */
    private ArrayList<LoadLinksTask> loadTasks;
    /**
     * Single thread, so background passes run one at a time in the order they were queued; it is
     * shut down on detach and recreated by setMessageText or onAttachedToWindow.
     */
    private ExecutorService executor;
    /**
     * Normal bubble background, chosen again from night mode and isLeft on every touch up or
     * cancel.
     */
    private int backgroundRes;

    public interface LinkClickListener {
        void onLinkClick(String link);
    }

    private GetInfoUpDownItemView clickListener;
    /**
     * Read from the space_service_isLeft attribute, default true; false selects the sent-message
     * backgrounds.
     */
    private boolean isLeft = true;
    /**
     * HTML built by setMessageText; the long-press copy turns it back into plain text, and
     * onAttachedToWindow reparses it.
     */
    private String processedText;
    /**
     * When false, no long-click listener is installed and onTouchEvent never changes the
     * background.
     */
    private boolean needLongClick = true;
    /**
     * Raw input of the last accepted setMessageText call, used to skip re-rendering identical
     * text.
     */
    private String lastText;
    private int longPressBg;
    /**
     * The five escaped entities the copy handler decodes; filled at the end of the constructor.
     */
    private HashMap<String, String> htmlEntityMap = new HashMap<>();
    /**
     * Link string to phone flag; handed to PhoneSpanLinker and read as isPhone when choosing
     * spans. Tasks get a copy, so later calls don't change what a pending task reads.
     */
    private final HashMap<String, Boolean> phoneMap = new HashMap<>();
    private Html.ImageGetter imageGetter;
    /**
     * Background pass that parses the HTML again with the image getter and sets the spans on the
     * view. Context, view, text, getter, task list and listener are held weakly, so a pending task
     * does not keep the view alive. If the context is gone the pass returns null and the text
     * stays as setMessageText left it.
     */
    static final class LoadLinksTask extends AsyncTask {
        private WeakReference<Context> contextRef;
        private WeakReference<CtsMessageSolveTextView> viewRef;
        private WeakReference<String> textRef;
        private WeakReference<Html.ImageGetter> getterRef;
        private WeakReference<ArrayList<LoadLinksTask>> taskListRef;
        private WeakReference<LinkClickListener> listenerRef;
        private HashMap phoneMap;

        /**
         * Registers itself at construction, so cancellation on detach also reaches tasks that have
         * not started yet.
         */
        public LoadLinksTask(Context context, CtsMessageSolveTextView view, String str, Html.ImageGetter imageGetter,
                             ArrayList arrayList, GetInfoUpDownItemView getInfoUpDownItemView, HashMap map) {
            this.contextRef = new WeakReference<>(context);
            this.viewRef = new WeakReference<>(view);
            this.textRef = new WeakReference<>(str);
            this.getterRef = new WeakReference<>(imageGetter);
            this.taskListRef = new WeakReference<>(arrayList);
            this.listenerRef = new WeakReference<>(getInfoUpDownItemView);
            this.phoneMap = map;
            ArrayList<LoadLinksTask> taskList = this.taskListRef.get();
            if (taskList != null) {
                taskList.add(this);
            }
        }

        /**
         * Exposes the weakly held listener to code that holds the task.
         */
        static WeakReference getListenerRef(LoadLinksTask task) {
            return task.listenerRef;
        }

        /**
         * Uses the same span rules as setMessageText. Any exception is logged and yields null, so
         * the main-thread text stays.
         */
        @Override
        protected final Object doInBackground(Object[] objArr) {
            final HashMap linkMap = this.phoneMap;
            if (isCancelled()) {
                return null;
            } else {
                Reference reference = contextRef;
                if (reference == null || reference.get() == null || viewRef == null) {
                    return null;
                } else {
                    if (textRef != null && getterRef != null) {
                        try {
                            String text = (String) textRef.get();
                            CharSequence parse = null;
                            parse = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT, (Html.ImageGetter) getterRef.get(), null);
                            SpannableStringBuilder builder = new SpannableStringBuilder(parse);
                            URLSpan[] spans = builder.getSpans(0, parse.length(), URLSpan.class);
                            // The lookbehind stops digits inside paths, domains or words from
                            // counting: "4001234567" or "95033" enables the service redirect,
                            // "a/4001234567" does not.
                            String servicePhoneRegex = "(?<![\\./A-Za-z])(400\\d{7}|95033)";
                            Pattern compile = Pattern.compile(servicePhoneRegex);//服务电话正则
                            for (URLSpan span : spans) {
                                int start = builder.getSpanStart(span);
                                int end = builder.getSpanEnd(span);
                                int flags = builder.getSpanFlags(span);
                                String link = span.getURL();
                                // Boolean.TRUE.equals treats a missing map entry as false.
                                Boolean isPhone = Boolean.TRUE.equals(linkMap.get(link));
                                LogUtils.debug("CtsMessageSolveTextView", "link is ==========>:$link, isPhone is:" + isPhone + ", mPhoneMap is:" + linkMap);
                                Context context = (Context) reference.get();
                                String regex = "[\u4e00-\u9fa5]";
                                Pattern p = Pattern.compile(regex);
                                Matcher matcher = p.matcher(link);
                                if (context == null || !(link.contains("http://") || link.contains("https://"))) {
                                    if (context == null || TextUtils.isEmpty(link) || !matcher.find()) {
                                        if (context != null && !"4007161118".equals(link)) {
                                            LinkSpan2 linkSpan2 = new LinkSpan2(context, link, com.vivo.space.lib.R.color.common_green_press);
                                            if (compile.matcher(link).find() || isPhone) {
                                                linkSpan2.enableServiceRedirect();
                                            }
                                            builder.setSpan(linkSpan2, start, end, flags);
                                        }
                                    } else {
                                        SolveTextClickListener solveTextClickListener = new SolveTextClickListener(this, CtsSkinStyleUtil.getTitleColor(context), link);
                                        builder.setSpan(solveTextClickListener, start, end, flags);
                                    }
                                } else {
                                    LinkSpan2 linkSpan2 = new LinkSpan2(context, link, com.vivo.space.lib.R.color.common_green_press);
                                    if (compile.matcher(link).find() || isPhone) {
                                        linkSpan2.enableServiceRedirect();
                                    }
                                    builder.setSpan(linkSpan2, start, end, flags);
                                }
                                // The original URLSpan is always removed, so only the replacement
                                // reacts to clicks; where none was added, the text becomes plain.
                                builder.removeSpan(span);
                            }
                            return builder;
                        } catch (Exception e) {
                            LogUtils.logException("CtsMessageSolveTextView", "CtsAsyncTask is error", e);
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Object obj) {
            // Runs on the main thread; a null result leaves the text from setMessageText in place.
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) obj;
            if (isCancelled()) {
                return;
            }
            TextView view = viewRef.get();
            if (spannableStringBuilder != null && view != null) {
                view.setText(spannableStringBuilder);
            }
            // Removes itself even when the view is gone; tasks that returned early as cancelled
            // are dropped only by the detach clear.
            if (taskListRef != null) {
                ArrayList<LoadLinksTask> arrayList = taskListRef.get();
                if (arrayList != null) {
                    arrayList.remove(this);
                }
            }
        }
    }

    public CtsMessageSolveTextView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public CtsMessageSolveTextView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        hostContext = context;
        loadTasks = new ArrayList<LoadLinksTask>();
        executor = Executors.newSingleThreadExecutor();
        // Defaults are the received-message backgrounds, replaced below when isLeft is false.
        backgroundRes = com.vivo.space.lib.R.drawable.space_lib_card_white_12_bg;
        longPressBg = R.drawable.space_service_customer_reply_message_long_press_bg;

        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.space_service_CtsMessageTextView);
            if (obtainStyledAttributes != null) {
                isLeft = obtainStyledAttributes.getBoolean(R.styleable.space_service_CtsMessageTextView_space_service_isLeft, true);
                needLongClick = obtainStyledAttributes.getBoolean(R.styleable.space_service_CtsMessageTextView_space_service_needLongClick, true);
                // The TypedArray is recycled once both flags have been read.
                obtainStyledAttributes.recycle();
            }
        }
        if (!isLeft) {
            backgroundRes = R.drawable.space_service_customer_send_message_bg;
            longPressBg = R.drawable.space_service_customer_send_message_long_press_bg;
        }
        setLinkTextColor(CtsSkinStyleUtil.getTitleColor(context));
        setLinksClickable(true);
        // Link clicks go through CtsLinkMovementMethod; the transparent highlight keeps a pressed
        // link from being tinted.
        setMovementMethod(CtsLinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        if (needLongClick) {
            setLongClickable(true);
            setOnLongClickListener(new OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    // Copies the message as plain text, then shows the pressed background that
                    // onTouchEvent later resets.
                    if (hostContext == null) {
                        return false;
                    }
                    // An empty message shows an error toast and copies nothing.
                    if (TextUtils.isEmpty(processedText)) {
                        ToastUtils.makeToastFromResource(hostContext,
                                R.string.space_service_msg_content_copy_error, 0).show();
                        return false;
                    }
                    String restoreFaceFormatLocal = FaceManager.getInstance().restoreFaceFormatLocal(processedText);
                    Pattern compile2 = Pattern.compile("<img src=\"([^\"]+)\"([^>]*)>");
                    Matcher matcher = compile2.matcher(restoreFaceFormatLocal);
                    // Each img tag becomes one space, e.g. "hi<img src=\"a.png\">" gives "hi ".
                    if (matcher.find()) {
                        restoreFaceFormatLocal = matcher.replaceAll(" ");
                    }
                    Pattern compile3 = Pattern.compile("<a href=\"([^\"]+)\"([^<]+)</a>");
                    matcher = compile3.matcher(restoreFaceFormatLocal);
                    StringBuffer buffer = new StringBuffer();
                    while (matcher.find()) {
                        matcher.appendReplacement(buffer, Matcher.quoteReplacement(matcher.group(1)));
                    }
                    matcher.appendTail(buffer);
                    ClipboardManager clipboardManager = (ClipboardManager) hostContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    String result = buffer.toString().replace("<br>", "\n");
                    buffer = new StringBuffer();
                    String regex = "(&lt;|&gt;|&amp;|&#39;|&quot;)";
                    Pattern p = Pattern.compile(regex);
                    matcher = p.matcher(result);
                    while (matcher.find()) {
                        String key = matcher.group();
                        String replacement = htmlEntityMap.get(key);
                        // The regex matches only the map's five keys, so the lookup never misses,
                        // and no value contains $ or \, so appendReplacement inserts it unchanged.
                        // For example, "a &amp; b" gives "a & b".
                        matcher.appendReplacement(buffer, replacement);
                    }
                    matcher.appendTail(buffer);
                    result = buffer.toString();
                    // Without a clipboard service nothing is copied and no toast is shown, but the
                    // background still changes.
                    if (clipboardManager != null) {
                        ClipData clipData = ClipData.newPlainText(null, result);
                        clipboardManager.setPrimaryClip(clipData);
                        ToastUtils.makeToastFromResource(hostContext,
                                R.string.space_service_msg_content_copy_tips, 0).show();
                    }
                    if (LibExtendHelper.isContextNightMode(CtsMessageSolveTextView.this.getContext())) {
                        if (isLeft) {
                            longPressBg = R.drawable.space_service_intelligent_reply_message_long_press_bg_dark;
                        } else {
                            longPressBg = R.drawable.space_service_customer_send_message_long_press_bg;
                        }
                    } else {
                        if (isLeft) {
                            longPressBg = R.drawable.space_service_customer_reply_message_long_press_bg;
                        } else {
                            longPressBg = R.drawable.space_service_customer_send_message_long_press_bg;
                        }
                    }
                    CtsMessageSolveTextView.this.setBackgroundResource(longPressBg);
                    // Returns false even after copying, so the long click is reported as not
                    // handled.
                    return false;
                }
            });
        }
        // Supplies drawables for img tags. Empty sources give null. A failed face lookup falls
        // back to a download off the main thread, or to a placeholder on the main thread.
        imageGetter = new Html.ImageGetter() {
            @Override
            public final Drawable getDrawable(String str) {
                Drawable drawable = null;
                if (!TextUtils.isEmpty(str)) {
                    // stays true unless the downloaded bitmap already got bounds from its own aspect ratio
                    boolean useDefaultBounds = true;
                    // Sources whose path contains "/comcom/" go through the compat face loader.
                    if (str.contains("/comcom/")) {
                        drawable = FaceManager.loadCompatFaceDrawable(hostContext, str);
                    } else {
                        drawable = FaceManager.getFaceDrawable(hostContext, str);
                    }
                    if (drawable == null && Thread.currentThread() != Looper.getMainLooper().getThread()) {
                        Bitmap mBitmap = GlideImageDownloader.downloadImage2(hostContext, str);
                        drawable = new BitmapDrawable(hostContext.getResources(), mBitmap);
                        if (mBitmap != null) {
                            float defWidth = FaceManager.getDrawableBounds(hostContext);
                            if (mBitmap.getHeight() > 0) {
                                // Scales to a fixed height of defWidth and keeps the aspect ratio:
                                // defWidth 60 and a 200x100 bitmap give width 60/100*200 = 120, so
                                // the bounds are 120x60.
                                int width = (int) (defWidth / mBitmap.getHeight() * mBitmap.getWidth());
                                drawable.setBounds(0, 0, width, (int) defWidth);
                                useDefaultBounds = false;
                            }
                        }
                    } else if (drawable == null) {
                        drawable = hostContext.getResources().getDrawable(com.vivo.space.lib.R.drawable.space_lib_search_phone_load);
                    }
                    // Faces, placeholders and downloads that gave no bitmap or zero height get
                    // square bounds.
                    if (drawable != null && useDefaultBounds) {
                        int bound = FaceManager.getDrawableBounds(hostContext);
                        drawable.setBounds(0, 0, bound, bound);
                    }
                }
                return drawable;
            }
        };
        // Filled last; only the long-press handler reads these.
        htmlEntityMap.put("&lt;", "<");
        htmlEntityMap.put("&gt;", ">");
        htmlEntityMap.put("&amp;", "&");
        htmlEntityMap.put("&#39;", "'");
        htmlEntityMap.put("&quot;", "\"");
    }

    /**
     * Spans from the main-thread pass read this field at click time, but a task already queued
     * keeps the listener it was given.
     */
    public final void setClickListener(GetInfoUpDownItemView getInfoUpDownItemView) {
        clickListener = getInfoUpDownItemView;
    }

    public final void setMessageText(String str) {
        // Null or empty input renders as empty text rather than failing.
        if (TextUtils.isEmpty(str)) {
            LogUtils.error("CtsMessageSolveTextView", "text is null");
            str = "";
        }
        // Identical non-empty text is not re-rendered, which avoids queuing duplicate tasks. Empty
        // text is always re-rendered. After detach and reattach, onAttachedToWindow restarts
        // the background pass.
        if (!TextUtils.isEmpty(lastText) && lastText.equals(str)) {
            return;
        }
        lastText = str;
        // Flag 2 is Pattern.CASE_INSENSITIVE. The first alternative takes 400 plus seven digits
        // not preceded by '.', '/' or a letter; the second takes 95033 anywhere. The third takes
        // addresses starting with http(s):// or www, bbs or shop, with a domain or IPv4 host,
        // optional port and path, but not right after src=", href=" or >, so existing tags are not
        // wrapped again.
        Pattern compile = Pattern.compile("(?<![\\./A-Za-z])400\\d{7}|95033|((?<!src=\"(|http://|https://)|href=\"(|http://|https://)|>(|http://|https://))(((http|https)://)|(www|bbs|shop))(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_#\\./-~-]*)?)", 2);
        Matcher matcher = compile.matcher(str.trim());
        StringBuffer stringBuffer2 = new StringBuffer();
        while (matcher.find()) {
            // Each match becomes an anchor on itself: "call 95033" gives "call <a href=\"95033\"
            // target=\"_blank\">95033</a>".
            matcher.appendReplacement(stringBuffer2, String.format("<a href=\"%1$s\" target=\"_blank\">%1$s</a>", matcher.group()));
        }
        matcher.appendTail(stringBuffer2);
        // Matching runs on the trimmed input; remaining newlines become <br> so the HTML parser
        // keeps the line breaks.
        String replaceAll = stringBuffer2.toString().replaceAll("\\n", "<br>");
        processedText = FaceManager.getInstance().replaceFaceFormat(replaceAll, false);
        processedText = PhoneSpanLinker.linkifyPhoneSpans(processedText, phoneMap);
        LogUtils.debug("CtsMessageSolveTextView", "the final text is " + processedText);

        // Called on the main thread, the image getter never downloads, so unknown images show the
        // placeholder until the background pass replaces the text.
        CharSequence parse = Html.fromHtml(processedText, Html.FROM_HTML_MODE_COMPACT, imageGetter, null);
        SpannableStringBuilder builder = new SpannableStringBuilder(parse);
        URLSpan[] spans = builder.getSpans(0, parse.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            int flags = builder.getSpanFlags(span);
            String link = span.getURL();
            // A link missing from phoneMap counts as not a phone link.
            Boolean isPhone = phoneMap.get(link);
            if (isPhone == null) {
                isPhone = false;
            }
            LogUtils.debug("CtsMessageSolveTextView", "link is ==========>:$link, isPhone is:" + isPhone + ", mPhoneMap is:" + phoneMap);
            String regex = "[\u4e00-\u9fa5]";
            String phoneRegex = "(?<![\\./A-Za-z])(400\\d{7}|95033)";
            Pattern p = Pattern.compile(regex);//中文正则
            Matcher matcher2 = p.matcher(link);
            // Same three outcomes as LoadLinksTask.doInBackground, except that ideograph addresses
            // get a span calling clickListener.onLinkClick.
            if (link.contains("http://") || link.contains("https://")) {
                LinkSpan2 linkSpan2 = new LinkSpan2(hostContext, link, com.vivo.space.lib.R.color.common_green_press);
                if (Pattern.compile(phoneRegex).matcher(link).find() || isPhone) {
                    linkSpan2.enableServiceRedirect();
                }
                builder.setSpan(linkSpan2, start, end, flags);
            } else if (TextUtils.isEmpty(link) || !matcher2.find()) {
                if (!"4007161118".equals(link)) {
                    LinkSpan2 linkSpan2 = new LinkSpan2(hostContext, link, com.vivo.space.lib.R.color.common_green_press);
                    if (Pattern.compile(phoneRegex).matcher(link).find() || isPhone) {
                        linkSpan2.enableServiceRedirect();
                    }
                    builder.setSpan(linkSpan2, start, end, flags);
                }
            } else {
                ColoredClickableSpan coloredClickableSpan = new ColoredClickableSpan(CtsSkinStyleUtil.getTitleColor(hostContext)) {
                    @Override
                    public final void onClick(View view) {
                        if (clickListener != null) {
                            clickListener.onLinkClick(link);
                        }
                    }
                };
                builder.setSpan(coloredClickableSpan, start, end, flags);
            }
            builder.removeSpan(span);
        }
        super.setText(builder);
        String text = processedText;

        // Set while detached, the executor is shut down and must be recreated. Because it is live
        // again, onAttachedToWindow will not queue a second pass.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        // Passes a copy of phoneMap so later setMessageText calls cannot change what this task
        // reads.
        new LoadLinksTask(hostContext, this, text, imageGetter, loadTasks, clickListener, new HashMap<>(phoneMap)).executeOnExecutor(executor, new Void[0]);
    }

    @Override
    protected final void onDetachedFromWindow() {
        // Cancels every pending pass, so none of them sets text on a detached view.
        ArrayList<LoadLinksTask> arrayList = loadTasks;
        for (LoadLinksTask mAsyncTask : arrayList) {
            if (mAsyncTask != null && !mAsyncTask.isCancelled()) {
                mAsyncTask.cancel(true);
            }
        }
        arrayList.clear();
        // After shutdown no new task is accepted until setMessageText or onAttachedToWindow makes
        // a new executor.
        executor.shutdown();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only after a detach has shut the executor down; on first attach it is live and nothing
        // is queued.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
            if (!TextUtils.isEmpty(processedText)) {
                new LoadLinksTask(hostContext, this, processedText, imageGetter, loadTasks, clickListener, new HashMap<>(phoneMap)).executeOnExecutor(executor, new Void[0]);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // When the finger lifts or the gesture is cancelled, the long-press highlight is replaced
        // by the normal background for the current night mode and side; the event is still passed
        // to TextView.
        if (needLongClick && (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)) {
            if (LibExtendHelper.isContextNightMode(getContext())) {
                if (isLeft) {
                    backgroundRes = com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg;
                } else {
                    backgroundRes = R.drawable.space_service_customer_send_message_bg;
                }

            } else {
                if (isLeft) {
                    backgroundRes = com.vivo.space.lib.R.drawable.space_lib_card_white_12_bg;
                } else {
                    backgroundRes = R.drawable.space_service_customer_send_message_bg;
                }

            }

            setBackgroundResource(backgroundRes);
        }
        return super.onTouchEvent(motionEvent);
    }
}
