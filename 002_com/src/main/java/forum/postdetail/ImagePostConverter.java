package forum.postdetail;

import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.forum.entity.ForumLongTextImageOriginJsonBean;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity;

/**
 * 文字中图片: the post's picture whose id the node's data-id names, its data-alt as the caption.
 * Null when the post has no such picture.
 */
public final class ImagePostConverter implements PostConverter {

    @Override
    public Object convert(ForumLongTextImageOriginJsonBean originChild, ForumPostDetailServerBean.DataBean response) {
        if (originChild.getAttrs() != null && response.getImages() != null) {
            for (ForumImagesBean image : response.getImages()) {
                if (image.getId() != null && image.getId().equals(originChild.getAttrs().getImageId())) {
                    // The flag is true only when mContainAiContent is exactly 0, as for the head image.
                    return new ForumPostShowImageEntity(originChild.getAttrs().getImageAlt(), image, response.getTid(),
                        image.getWidth(), image.getHeight(), response.mContainAiContent == 0);
                }
            }
        }
        return null;
    }
}
