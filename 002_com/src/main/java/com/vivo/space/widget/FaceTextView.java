/*
 * A TextView that shows either HTML, with images resolved by an HtmlImageGetter, or face text
 * built by FaceUrlClickHelper. setFaceText shows the spannable at once and builds it again in an
 * AsyncTask on a single-thread executor owned by the view. That result replaces the text only if
 * no newer setFaceText call has come in since. Detaching shuts the executor down, and the next
 * setFaceText creates a new one.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vivo.ic.VLog;
import com.vivo.space.service.utils.HtmlImageGetter;

import app.face.text.FaceUrlClickHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 可显示表情的TextView
 */
public class FaceTextView extends TextView {
    Context context;
    private Html.ImageGetter imageGetter = new HtmlImageGetter(this);
    //加载文本中图片的Task
    private HtmlImageLoadTask imageLoadTask;
    private ExecutorService executor;

    public FaceTextView(Context context) {
        this(context, null);
    }

    public FaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        executor = Executors.newSingleThreadExecutor();
    }

    public final void setHtmlText(String str) {
        // Null or empty input is shown as empty text and only logged.
        if(TextUtils.isEmpty(str)){
            VLog.i("FaceTextView", "text is null");
            str = "";
        }
        super.setText(Html.fromHtml(str, imageGetter, null));
    }

    /**
     * 替换text中的表情
     */
    public final void setFaceText(String text){
        if(TextUtils.isEmpty(text)){
            VLog.i("FaceTextView", "text is null");
            text = "";
        }
        super.setText(new FaceUrlClickHelper().buildSpannable(context, text));
        // Each call replaces this field, which makes any earlier task stale; HtmlImageLoadTask
        // compares itself with the field before showing its result.
        imageLoadTask = new HtmlImageLoadTask(context, this, text);
        // A shut-down executor rejects new tasks, so a new one is made when the view is used again
        // after detaching.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        imageLoadTask.executeOnExecutor(executor);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (executor != null) {
            // shutdown still lets tasks already queued run; their results then go through the
            // stale check.
            executor.shutdown();
        }
    }

    /**
     * Builds the face text again off the UI thread, where the face pictures of the text can be
     * read, and shows it if the view still shows that text's task.
     */
    static final class HtmlImageLoadTask extends AsyncTask<Void, Void, CharSequence> {
        private final Context context;
        private final FaceTextView view;
        private final String text;

        HtmlImageLoadTask(Context context, FaceTextView view, String text) {
            this.context = context;
            this.view = view;
            this.text = text;
        }

        @Override
        protected CharSequence doInBackground(Void... params) {
            return new FaceUrlClickHelper().buildSpannable(context, text);
        }

        @Override
        protected void onPostExecute(CharSequence result) {
            if (view.imageLoadTask == this) {
                // onPostExecute runs on the UI thread, so the text can be set here.
                view.setText(result);
            }
        }
    }
}
