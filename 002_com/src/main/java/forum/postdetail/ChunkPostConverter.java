/*
 * Turns a rich-text node of a post detail into a LeadItem and resolves @-mentions through the
 * response's author list. The mention map is built first, then the node's children are parsed with
 * an empty alignment; a node without children yields null.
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

import forum.delegate.LeadItem;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public final class ChunkPostConverter implements PostConverter {

    @Override
    public Object convert(ForumLongTextImageOriginJsonBean originChild, ForumPostDetailServerBean.DataBean response) {
        // @用户 openId（为空时用 ""）-> bbsName
        List<Author> atUsers = response.getAtUsers();
        if (atUsers == null) {
            atUsers = Collections.emptyList();
        }
        // Initial capacity is sized from the author count but never below 16; for example, 3
        // authors still start at 16. The list is always a Collection, so the default of 10 is
        // never used.
        LinkedHashMap<String, String> atMap = new LinkedHashMap<>(
            RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(atUsers, 10)), 16));
        for (Author atUser : atUsers) {
            String openId = atUser.getOpenId();
            // A null openId becomes the empty-string key; a repeated key keeps the last author's
            // name.
            Pair<String, String> pair = TuplesKt.to(openId != null ? openId : "", atUser.getBbsName());
            atMap.put(pair.getFirst(), pair.getSecond());
        }
        if (originChild.getChildren() != null && !originChild.getChildren().isEmpty()) {
            ForumPostStyledTextEntity entity = ForumSpanConverter.parseChildren(
                originChild.getChildren(),
                "",
                atMap
            );
            LeadItem item = new LeadItem(entity, response.getTid());
            return item;
        }
        return null;
    }
}
