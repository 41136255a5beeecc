/*
 * Maps one post node plus the post detail response to a display object; several implementations
 * return null.
 */
package forum.postdetail;

import com.vivo.space.forum.entity.ForumLongTextImageOriginJsonBean;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;

public interface PostConverter {
    Object convert(ForumLongTextImageOriginJsonBean originChild, ForumPostDetailServerBean.DataBean response);
}
