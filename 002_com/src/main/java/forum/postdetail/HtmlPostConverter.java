/*
 * Converts a node with children into a ForumPostStyledTextEntity, using the node's own alignment
 * and a map from author openId to bbsName for @-mentions; a node without children gives null.
 */
package forum.postdetail;

import com.vivo.space.common.bean.Author;
import com.vivo.space.forum.entity.ForumLongTextImageOriginJsonBean;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.normalentity.ForumPostStyledTextEntity;
import com.vivo.space.forum.utils.ForumSpanConverter;

import java.util.HashMap;
import java.util.List;

public final class HtmlPostConverter implements PostConverter {

    @Override
    public Object convert(ForumLongTextImageOriginJsonBean originChild, ForumPostDetailServerBean.DataBean response) {
        if (originChild.getChildren() != null && !originChild.getChildren().isEmpty()) {
            List<Author> atUsers = response.getAtUsers();
            // @用户 openId -> bbsName
            HashMap<String, String> atMap = new HashMap<>();
            // openIds go in unchanged, so a null openId becomes a null key in the HashMap, and a
            // duplicate keeps the last name.
            if (atUsers != null && !atUsers.isEmpty()) {
                for (Author atuser : atUsers) {
                    atMap.put(atuser.getOpenId(), atuser.getBbsName());
                }
            }
            ForumPostStyledTextEntity entity = ForumSpanConverter.parseChildren(
                originChild.getChildren(),
                originChild.getAttrs().getAlign(),
                atMap
            );
            // The entity's url field is set to the post's tid.
            entity.setUrl(response.getTid());
            return entity;
        }
        return null;
    }
}
