/*
 * Converts a list node into a ForumPostImagesEntity holding one styled-text entity per list item.
 * Each item is parsed with an empty alignment and the same openId-to-bbsName mention map, and the
 * post tid is stored as the title.
 */
package forum.postdetail;

import com.vivo.space.common.bean.Author;
import com.vivo.space.forum.entity.ForumLongTextImageOriginJsonBean;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.normalentity.ForumPostImagesEntity;
import com.vivo.space.forum.normalentity.ForumPostStyledTextEntity;
import com.vivo.space.forum.utils.ForumSpanConverter;

import java.util.HashMap;
import java.util.List;

public final class ListPostConverter implements PostConverter {

    @Override
    public Object convert(ForumLongTextImageOriginJsonBean originChild, ForumPostDetailServerBean.DataBean response) {
        ForumPostImagesEntity images = new ForumPostImagesEntity();
        // Items are marked selected for every list type except "ul"; an "ol" node gives true, a
        // "ul" node gives false.
        boolean isSelected = !"ul".equals(originChild.getType());
        List<Author> atUsers = response.getAtUsers();
        // @用户 openId -> bbsName
        HashMap<String, String> atMap = new HashMap<>();
        if (atUsers != null && !atUsers.isEmpty()) {
            for (Author atuser : atUsers) {
                atMap.put(atuser.getOpenId(), atuser.getBbsName());
            }
        }
        // An empty child list gives an entity with no items.
        for (ForumLongTextImageOriginJsonBean.ChildrenBean jsonBean : originChild.getChildren()) {
            ForumPostStyledTextEntity entity = ForumSpanConverter.parseChildren(
                jsonBean.getChildren(),
                "",
                atMap
            );
            entity.setSelected(isSelected);
            images.addImage(entity);
        }
        images.setTitle(response.getTid());
        return images;
    }
}
