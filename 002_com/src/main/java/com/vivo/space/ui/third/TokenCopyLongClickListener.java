/*
 * Long-press handler that copies the activity's token view text to the clipboard as plain text
 * labelled "label" and shows a short confirmation toast.
 */
package com.vivo.space.ui.third;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class TokenCopyLongClickListener implements View.OnLongClickListener {
    public final ThirdPhoneTokenActivity activity;

    public TokenCopyLongClickListener(ThirdPhoneTokenActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", activity.getTokenView().getText());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity, "Text copied to clipboard", Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
