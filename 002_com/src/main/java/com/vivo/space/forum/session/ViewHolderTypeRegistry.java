/*
 * Static lookup table from string keys to the data classes of the session's message view holders,
 * built once when the class initializes. Keys start with "mine-" for the user's own messages or
 * "other-" for the other side, followed by text, pic-long, pic-square or pic-short. Only the other
 * side has an "app" entry, giving nine keys in all.
 */
package com.vivo.space.forum.session;

import com.vivo.space.forum.session.viewholder.MineLongPicMsgViewHolder;
import com.vivo.space.forum.session.viewholder.MineShortPicMsgViewHolder;
import com.vivo.space.forum.session.viewholder.MineSquarePicMsgViewHolder;
import com.vivo.space.forum.session.viewholder.MineTextMsgViewHolder;
import com.vivo.space.forum.session.viewholder.OtherLongPicMsgViewHolder;
import com.vivo.space.forum.session.viewholder.OtherShortPicMsgViewHolder;
import com.vivo.space.forum.session.viewholder.OtherSquarePicMsgViewHolder;
import com.vivo.space.forum.session.viewholder.OthersAppMsgViewHolder;
import com.vivo.space.forum.session.viewholder.OthersTextMsgViewHolder;

import java.util.HashMap;

public final class ViewHolderTypeRegistry {
    /**
     * This is a raw HashMap of String keys to Class values. getRegistry hands out this same map,
     * so a put by any caller changes it for all.
     */
    private static final HashMap registry;

    public static final HashMap getRegistry() {
        return registry;
    }

    static {
        HashMap map = new HashMap();
        map.put("mine-text", MineTextMsgViewHolder.MineTextData.class);
        map.put("mine-pic-long", MineLongPicMsgViewHolder.MineLongPicData.class);
        map.put("mine-pic-square", MineSquarePicMsgViewHolder.MineSquarePicData.class);
        map.put("mine-pic-short", MineShortPicMsgViewHolder.MineShortPicData.class);
        map.put("other-text", OthersTextMsgViewHolder.TextMsgType.class);
        map.put("other-pic-long", OtherLongPicMsgViewHolder.LongPicMsgType.class);
        map.put("other-pic-square", OtherSquarePicMsgViewHolder.SquarePicMsgType.class);
        map.put("other-pic-short", OtherShortPicMsgViewHolder.ShortPicMsgType.class);
        map.put("other-app", OthersAppMsgViewHolder.AppMsgType.class);
        // The field is assigned only after all nine entries are in place.
        registry = map;
    }
}
