/*
 * Returns a new ForumEmptyEntity for any node, ignoring both the node and the response, so the
 * result is never null.
 */
package forum.postdetail;

import com.vivo.space.forum.entity.ForumLongTextImageOriginJsonBean;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.normalentity.ForumEmptyEntity;

public final class PlaceholderConverter implements PostConverter {

    @Override
    public Object convert(ForumLongTextImageOriginJsonBean originChild, ForumPostDetailServerBean.DataBean response) {
        ForumEmptyEntity entity = new ForumEmptyEntity();
        return entity;
    }
}
