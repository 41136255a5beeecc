/*
 * Decides whether a normal moment has enough to publish. An edited video whose edit bean has
 * antispam status 2 is refused. Otherwise one of three is enough: non-empty text, a real image, or
 * the shared default rule.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.entity.ShareMomentEditWrapperBean;
import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.forum.share.addPic.MediaType;

/**
 * 默认动态的内容校验
 */
public final class DefaultPublishChecker implements ShareContentValidator {

    @Override
    public boolean isContentLengthValid(AbsShareActivity.ShareUIBean postBean) {

        String currEditVideoId = null;
        ShareMomentEditWrapperBean currEditWrapper = postBean.getEditBean();
        if (currEditWrapper != null) {
            currEditVideoId = currEditWrapper.getEditVideoId();
        }

        // 编辑中的视频审核状态为 2 时不允许发布
        if (currEditVideoId != null && currEditVideoId.length() > 0) {
            ShareMomentEditWrapperBean editWrapper = postBean.getEditBean();
            if (editWrapper != null
                    && editWrapper.getAntispamStatus() == 2) {

                return false;
            }
        }
        boolean containsText = postBean.getDetail().length() > 0;
        // Images count only when the list is non-empty and its first entry is not of type ADD. A
        // list that starts with the add entry counts as having no images.
        boolean containsImages = !postBean.getImages().isEmpty()
                && postBean.getImages().get(0).getType() != MediaType.ADD.getTypeValue();
        boolean defaultValid = ShareContentValidator.DefaultContentValidator.isContentLengthValid(postBean);
        // Any one of the three is enough to pass.
        return containsText || containsImages || defaultValid;
    }
}
