/*
 * Holds two process-wide static slots, one for a picked-media listener and one for a comment
 * listener, which callers set and read back through getters. notifyFinish posts a wrapper holding
 * an empty list and the flag true on the "notifyActivityFinish" bus channel. It then clears both
 * slots, so either getter returns null until a new listener is set.
 */
package app.imagepicker;

import com.vivo.space.lib.utils.LiveDataBus;
import com.vivo.space.shop.comment.CommentSpuPosition;

import app.imagepicker.model.PickedMediaListWrapper;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;

public final class PickerCallbacks {
    private static PickedMediaListener listener;
    private static CommentSpuPosition commentListener;

    public static PickedMediaListener getListener() {
        return listener;
    }

    public static CommentSpuPosition getCommentListener() {
        return commentListener;
    }

    @JvmStatic
    public static final void notifyFinish() {
        List items = CollectionsKt.emptyList();
        LiveDataBus.getInstance().getChannel("notifyActivityFinish").postValue(new PickedMediaListWrapper(items, true, null));
        listener = null;
        commentListener = null;
    }

    public static void setListener(PickedMediaListener newListener) {
        listener = newListener;
    }

    public static void setCommentListener(CommentSpuPosition newListener) {
        commentListener = newListener;
    }
}
