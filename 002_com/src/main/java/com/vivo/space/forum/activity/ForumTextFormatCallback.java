/*
 * Acts as both a text converter and an error callback: errors are shown as a toast with no context
 * passed, and values are turned into spannable text.
 */
package com.vivo.space.forum.activity;

import android.text.SpannableString;

import callbacks.ErrorListener;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.service.settings.InformationCollectedDetailActivity;
import spinner.SpannableConverter;

public final class ForumTextFormatCallback implements ErrorListener, SpannableConverter {
    public ForumTextFormatCallback() {
    }

    @Override
    public SpannableString toSpannable(Object obj) {
        int i = InformationCollectedDetailActivity.STATIC_DEFAULT_VALUE;
        // Non-empty text loses its first two characters, so "#@Tag" becomes "Tag"; empty text
        // comes back as an empty span.
        if (obj.toString().length() > 0) {
            return new SpannableString(obj.toString().substring(2, obj.toString().length()));
        }
        return new SpannableString(obj.toString());
    }

    @Override
    public void onError(int i, String str) {
        int i2 = ForumPostDetailListActivity.INIT_MARKER;
        ForumExtend.showToast(null, str);
    }

    public ForumTextFormatCallback(int i) {
    }
}
