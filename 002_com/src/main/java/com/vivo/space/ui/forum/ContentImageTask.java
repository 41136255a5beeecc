package com.vivo.space.ui.forum;

import android.app.Activity;
import android.os.AsyncTask;

import com.vivo.space.utils.ContentPicker;
import com.vivo.space.web.AttachmentHelper;

import java.io.File;
import java.util.regex.Matcher;

/**
 * Puts a saved draft back into the editor, off the main thread: the pictures of the draft (the
 * tags of the paths saved beside it under key) stay only while their files are still there.
 */
public final class ContentImageTask extends AsyncTask<Void, Void, String> {
    private final Activity activity;
    private final ContentPicker picker;
    private final String draft;
    private final String key;

    public ContentImageTask(Activity activity, ContentPicker picker, String draft, String key) {
        this.activity = activity;
        this.picker = picker;
        this.draft = draft;
        this.key = key;
    }

    @Override
    protected String doInBackground(Void... voids) {
        Matcher matcher = AttachmentHelper.getImagePattern().matcher(draft);
        StringBuffer text = new StringBuffer();
        while (matcher.find()) {
            String path = matcher.group(2);
            String kept = new File(path).exists() ? matcher.group() : "";
            matcher.appendReplacement(text, Matcher.quoteReplacement(kept));
        }
        matcher.appendTail(text);
        // The saved picture list now names only what the draft still holds.
        AttachmentHelper.getInstance().saveImages(text.toString(), key);
        return text.toString();
    }

    @Override
    protected void onPostExecute(String text) {
        if (!activity.isFinishing()) {
            picker.setText(text);
        }
    }
}
