/*
 * Prepares the UI bean for editing a moment that was already published. shouldInit reads a
 * parcelable edit wrapper from the intent, keeps it and reports whether it exists. initPostInfo
 * needs that call first: it runs the base setup, then copies thread id, text, board, post type,
 * mentioned users and either video or image data from the wrapper. getEditWrapper gives subclasses
 * such as EditDraftInitHelper the same wrapper.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.entity.ShareMomentEditWrapperBean;
import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.forum.share.addPic.ImageModel;
import com.vivo.space.forum.share.addPic.MediaType;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.PostThreadType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public class EditWrapperInitHelper<T extends AbsShareActivity.ShareUIBean> extends ShareInfoInitializer<T> {
    private ShareMomentEditWrapperBean editWrapper;

    @Override
    public final boolean shouldInit(ShareParams shareParams) {
        // The wrapper comes from the "shareMomentEditWrapperBean" extra; when it is absent this is
        // null and the initializer is skipped.
        editWrapper = shareParams.getIntent().getParcelableExtra("shareMomentEditWrapperBean");
        return editWrapper != null;
    }

    @Override
    public AbsShareActivity.ShareUIBean initPostInfo(AbsShareActivity activity, AbsShareActivity.ShareUIBean postBean,
                                         ShareParams shareParams) {
        // The base setup runs first, so the post type and inner board it took from the intent are
        // then overwritten by the wrapper's values below.
        super.initPostInfo(activity, postBean, shareParams);
        ShareMomentEditWrapperBean wrapper = editWrapper;

        if (wrapper != null) {
            // The whole wrapper is kept on the bean as its edit bean, which is where
            // DefaultPublishChecker reads the edit video id and antispam status.
            postBean.setEditBean(wrapper);

            String editThreadId = wrapper.getThreadId();
            postBean.setTid((editThreadId == null) ? "" : editThreadId);

            String mainContent = wrapper.getMainContent();
            // Windows line endings become plain newlines, so "a\r\nb" becomes "a\nb", and a null
            // body becomes "".
            postBean.setDetail((mainContent == null) ? "" :
                    StringsKt.replace(mainContent, "\r\n", "\n", false));

            postBean.setInnerZoneType(wrapper.getInnerBoard());

            postBean.setPostType(PostThreadType.Companion.fromValue(wrapper.getPostType()));
            // The mentioned users are converted to a map and copied into a new LinkedHashMap,
            // which keeps the converted map's order.
            postBean.setFriendInfoMap(new LinkedHashMap<>(ForumExtend.toAtUserMap(wrapper.getAtUsersBeans())));

            // A video post sets the path and video size (the cover and sizes stay on the edit bean). A picture post rebuilds the image list
            // instead, so only one of the two is filled.
            if (wrapper.isContainsVideo()) {
                String editVideoPath = wrapper.getVideoPath();
                postBean.setVideoPath((editVideoPath == null) ? "" : editVideoPath);

                postBean.setVideoSize(wrapper.getVideoSize());
            } else {
                int flag = ShareInitHelper.FLAG_NONE;
                List<ShareMomentEditWrapperBean.ShareMomentPicBean> pictures = wrapper.getImags();
                List<ImageModel> addPicModelList;
                // A null picture list becomes an empty list, so the add entry below is still
                // placed.
                if (pictures != null) {
                    Iterable iterable = pictures;
                    Collection collection = new ArrayList();
                    for (Object obj : iterable) {
                        ShareMomentEditWrapperBean.ShareMomentPicBean pictureBean =
                                (ShareMomentEditWrapperBean.ShareMomentPicBean) obj;
                        ImageModel imageModel = new ImageModel();

                        String pictureId = pictureBean.getImageId();
                        imageModel.setImageId(pictureId != null ? pictureId : "");

                        String pictureUrl = pictureBean.getImgUrl();
                        imageModel.setImageUrl(pictureUrl != null ? pictureUrl : "");

                        int reviewStatus = pictureBean.getCheckStatus();
                        // Check status 2 becomes NO_PASS and 3 becomes CHECKING; any other value,
                        // for example 1, becomes PREVIEW.
                        imageModel.setType((reviewStatus != 2) ?
                                (reviewStatus != 3) ?
                                        MediaType.PREVIEW.getTypeValue() :
                                        MediaType.CHECKING.getTypeValue() :
                                MediaType.NO_PASS.getTypeValue());
                        collection.add(imageModel);
                    }
                    // The models are turned into a mutable list so that the add entry can still be
                    // added to it.
                    addPicModelList = CollectionsKt.toMutableList((Collection) collection);
                } else {
                    addPicModelList = new ArrayList<>();
                }
                // The add-image entry is added in both cases, also when the post had no pictures.
                ShareInitHelper.addAddPlaceholder(addPicModelList);
                postBean.setImages(addPicModelList);
            }
        }
        return postBean;
    }

    public final ShareMomentEditWrapperBean getEditWrapper() {
        return editWrapper;
    }
}
