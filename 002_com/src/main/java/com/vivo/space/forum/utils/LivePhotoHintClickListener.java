/*
 * Click listener that ignores the clicked view and shows a toast with the live photo preview hint
 * string, passing null as the first argument.
 */
package com.vivo.space.forum.utils;

import com.vivo.space.forum.R;
import android.view.View;


import app.dimen.ResourceUtils;

public final class LivePhotoHintClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
        ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_live_photo_post_preview_icon_hint));
    }
}
