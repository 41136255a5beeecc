/*
 * Turns a ShopImageServerBean page into a flat list of BigImageObject for the preview activity and
 * updates its paging state. If the data, the page or the list is missing, paging ends and the
 * result is empty. Otherwise lastId is stored for the next request and each picture with a
 * non-empty big-picture URL becomes one object. That object carries its comment's spec, nickname
 * and content, and paging stays open.
 */
package com.vivo.space.shop.comment;

import android.text.TextUtils;

import com.vivo.space.component.commondata.BigImageObject;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import app.util.function.ValueFunction;
import app.model2.ShopImageServerBean;

final class MoreImageInfoMapper implements ValueFunction {

    final CommentImagePreviewActivity activity;

    MoreImageInfoMapper(CommentImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object o) {
        ShopImageServerBean shopImageServerBean = (ShopImageServerBean) o;
        LogUtils.debug("CommentImagePreviewActivity", "getMoreImageInfo() shopImageServerBean=" + shopImageServerBean);
        ArrayList arrayList = new ArrayList();
        if (shopImageServerBean.getData() == null || shopImageServerBean.getData().getCommentDetailsPage() == null || shopImageServerBean.getData().getCommentDetailsPage().getList() == null) {
            CommentImagePreviewActivity.setHasNextPage(this.activity, false);
            CommentImagePreviewActivity.refreshLeftPullLayout(this.activity);
            return arrayList;
        }
        CommentImagePreviewActivity.setLastId(this.activity, shopImageServerBean.getData().getLastId());
        for (ShopImageServerBean.DataBean2.CommentDetailsPageBean.ListBean listBean : shopImageServerBean.getData().getCommentDetailsPage().getList()) {
            // A comment with a null or empty picture list adds nothing. For example, one comment
            // with three pictures, one of them without a big-picture URL, yields two objects.
            if (listBean.getCommentListPics() != null && !listBean.getCommentListPics().isEmpty()) {
                for (ShopImageServerBean.DataBean2.CommentDetailsPageBean.ListBean.CommentListPicsBean picBean : listBean.getCommentListPics()) {
                    if (!TextUtils.isEmpty(picBean.getBigPic())) {
                        arrayList.add(new BigImageObject(picBean.getBigPic(), picBean.getVideoUrl(), listBean.getSpecItem(), listBean.getNickName(), listBean.getContent()));
                    }
                }
            }
        }
        // hasNextPage is set to true even when the page yields no objects, so the next pull still
        // asks the server, using the lastId stored above.
        CommentImagePreviewActivity.setHasNextPage(this.activity, true);
        CommentImagePreviewActivity.refreshLeftPullLayout(this.activity);
        return arrayList;
    }
}
