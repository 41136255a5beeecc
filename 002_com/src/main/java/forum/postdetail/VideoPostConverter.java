package forum.postdetail;

import com.vivo.space.forum.entity.ForumLongTextImageOriginJsonBean;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.entity.ForumVideoDtosBean;
import com.vivo.space.forum.normalentity.ForumVideoEntity;

/**
 * A video in the text: the post's video whose id the node's videoId names. Null when the post has
 * no such video.
 */
public final class VideoPostConverter implements PostConverter {

    @Override
    public Object convert(ForumLongTextImageOriginJsonBean originChild, ForumPostDetailServerBean.DataBean response) {
        if (response.getVideoDtos() != null) {
            for (ForumVideoDtosBean video : response.getVideoDtos()) {
                if (video.getId() != null && video.getId().equals(originChild.getVideoId())) {
                    return new ForumVideoEntity(response.getTid(), video);
                }
            }
        }
        return null;
    }
}
