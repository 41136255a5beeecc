/*
 * Converts a node into a ForumPostImageListEntity holding one styled-text entity per child, each
 * parsed with an empty alignment and a shared openId-to-bbsName mention map, with the post tid as
 * title.
 */
package forum.postdetail;

import com.vivo.space.common.bean.Author;
import com.vivo.space.forum.entity.ForumLongTextImageOriginJsonBean;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.normalentity.ForumPostImageListEntity;
import com.vivo.space.forum.normalentity.ForumPostStyledTextEntity;
import com.vivo.space.forum.utils.ForumSpanConverter;

import java.util.HashMap;
import java.util.List;

public final class NormalPostConverter implements PostConverter {

    @Override
    public Object convert(ForumLongTextImageOriginJsonBean originChild, ForumPostDetailServerBean.DataBean response) {
        ForumPostImageListEntity images = new ForumPostImageListEntity();
        List<Author> atUsers = response.getAtUsers();
        // @用户 openId -> bbsName
        HashMap<String, String> atMap = new HashMap<>();
        // A null or empty author list leaves the map empty; a null openId is kept as a null key.
        if (atUsers != null && !atUsers.isEmpty()) {
            for (Author atuser : atUsers) {
                atMap.put(atuser.getOpenId(), atuser.getBbsName());
            }
        }
        // Unlike ListPostConverter, no selected flag is set on the items.
        for (ForumLongTextImageOriginJsonBean.ChildrenBean jsonBean : originChild.getChildren()) {
            ForumPostStyledTextEntity entity = ForumSpanConverter.parseChildren(
                jsonBean.getChildren(),
                "",
                atMap
            );
            images.addImage(entity);
        }
        images.setTitle(response.getTid());
        return images;
    }
}
