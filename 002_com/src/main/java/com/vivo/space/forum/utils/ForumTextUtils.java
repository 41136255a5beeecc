package com.vivo.space.forum.utils;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.vivo.space.forum.R;
import com.vivo.space.utils.StatusBarUtils;

/**
 * Length counting for the profile text inputs: a character outside ASCII, such as a Chinese one,
 * counts twice, so a nickname of at most 14 counts holds 7 Chinese characters.
 */
public final class ForumTextUtils {
    /** The nickname input's limit in shown characters: 14 counts halved. */
    private static final int NICKNAME_MAX_COUNT = 7;

    private ForumTextUtils() {
    }

    public static int getTextLength(String text) {
        return StatusBarUtils.getCharLength(text);
    }

    /**
     * Shows the nickname's length as a count out of 7, halving the weighted length and rounding
     * up, and turns it red at the limit.
     */
    public static void updateInputCount(Context context, TextView countView, int length) {
        if (context == null || countView == null) {
            return;
        }
        int count = (length + 1) / 2;
        countView.setText(String.format(context.getString(R.string.space_forum_max_text_lenth), count, NICKNAME_MAX_COUNT));
        if (count >= NICKNAME_MAX_COUNT) {
            countView.setTextColor(Color.RED);
        } else {
            countView.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.space_lib_vivospace_share_divider_line));
        }
    }
}
