/*
 * Finds the first image in the share UI bean whose type equals the error media type and asks the
 * activity's list to scroll to it after a delay. Returning Unit lets it be used as a Kotlin
 * no-argument function.
 */
package com.vivo.space.forum.share.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.forum.share.addPic.ImageModel;
import com.vivo.space.forum.share.addPic.MediaType;
import com.vivo.space.forum.utils.ForumExtend;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ErrorImageScroller implements Function0 {
    public final AbsShareActivity.ShareUIBean uiBean;
    public final ForumShareSuggestActivity activity;

    public ErrorImageScroller(AbsShareActivity.ShareUIBean uiBean, ForumShareSuggestActivity activity) {
        this.uiBean = uiBean;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        int i = ForumShareSuggestActivity.DEFAULT_INDEX;
        Iterator<ImageModel> it = uiBean.getImages().iterator();
        // The search is linear and index counts the items skipped: with types [ok, ok, err] the
        // loop stops at index 2. If there is no error item, the iterator runs out and index
        // becomes -1, which skips the scroll.
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            }
            if (it.next().getType() == MediaType.ERR.getTypeValue()) {
                break;
            }
            index++;
        }
        if (index != -1) {
            RecyclerView recyclerView = activity.getRecyclerView();
            if (recyclerView != null) {
                // The scroll waits the helper's default 200 ms.
                ForumExtend.scrollToPositionDelayed(recyclerView, index, 200L);
            }
        }
        return Unit.INSTANCE;
    }
}
