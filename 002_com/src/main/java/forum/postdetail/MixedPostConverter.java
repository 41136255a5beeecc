/*
 * Converts a styled text node into a TitleStyleItem that carries the node's style and index, the
 * parsed text and the post tid. A node with no children gives null, and the mention map is built
 * only after that check passes.
 */
package forum.postdetail;

import com.vivo.space.common.bean.Author;
import com.vivo.space.forum.entity.ForumLongTextImageOriginJsonBean;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.normalentity.ForumPostStyledTextEntity;
import com.vivo.space.forum.utils.ForumSpanConverter;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import forum.delegate.TitleStyleItem;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public final class MixedPostConverter implements PostConverter {

    @Override
    public Object convert(ForumLongTextImageOriginJsonBean originChild, ForumPostDetailServerBean.DataBean response) {
        if (originChild.getChildren() != null && !originChild.getChildren().isEmpty()) {
            // @用户 openId（为空时用 ""）-> bbsName
            List<Author> atUsers = response.getAtUsers();
            if (atUsers == null) {
                atUsers = Collections.emptyList();
            }
            // Capacity is the author-based size but at least 16, so 2 authors still get 16. A null
            // openId is keyed as the empty string, and a later author with the same key overwrites
            // the earlier name.
            LinkedHashMap<String, String> atMap = new LinkedHashMap<>(
                RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(atUsers, 10)), 16));
            for (Author atUser : atUsers) {
                String openId = atUser.getOpenId();
                Pair<String, String> pair = TuplesKt.to(openId != null ? openId : "", atUser.getBbsName());
                atMap.put(pair.getFirst(), pair.getSecond());
            }
            ForumPostStyledTextEntity entity = ForumSpanConverter.parseChildren(
                originChild.getChildren(),
                originChild.getAttrs() != null ? originChild.getAttrs().getAlign() : "",
                atMap
            );
            // Style and index are copied unchanged from the source node.
            TitleStyleItem item = new TitleStyleItem(
                originChild.getStyle(),
                entity,
                originChild.getIndex(),
                response.getTid()
            );
            return item;
        }
        return null;
    }
}
