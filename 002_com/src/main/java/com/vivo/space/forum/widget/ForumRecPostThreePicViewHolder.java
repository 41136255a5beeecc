/*
 * Binds a recommended forum post whose body shows three pictures side by side. The constructor
 * adds the three-picture layout into the base holder's container and fills the shared title,
 * summary and content fields along with three image views. onBindData lets the base class bind the
 * common parts first, then loads the first three images of the post. It picks each URL from a
 * thumbnail map, the original URL or a long-image URL, and falls back to a placeholder drawable.
 * followAuthor and showLike only delegate to the base class.
 */
package com.vivo.space.forum.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseAdapter;
import com.vivo.space.forum.entity.ForumImagesBean;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.utils.ForumExtend;
import imageloader.ImageLoader;
import com.vivo.vivospace_forum.R;

import java.util.List;
import java.util.Map;

/**
 * 拼接3图Holder
 */
public class ForumRecPostThreePicViewHolder extends ForumTeletextPostBaseViewHolder {

    private ImageView momentImg1;
    private ImageView momentImg2;
    private ImageView momentImg3;

    public ForumRecPostThreePicViewHolder(View itemView) {
        super(itemView);
        // The view is inflated without a parent and then added to container before the
        // findViewById calls, which rely on it already being inside itemView.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.space_forum_rec_post_three_pic_view, null);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(contentView, param);
        topicSubject = itemView.findViewById(R.id.topic_subject);
        topicSummary = itemView.findViewById(R.id.topic_summary);
        momentImg1 = itemView.findViewById(R.id.moment_img1);
        momentImg2 = itemView.findViewById(R.id.moment_img2);
        momentImg3 = itemView.findViewById(R.id.moment_img3);
        postContent = itemView.findViewById(R.id.post_content);
    }

    @Override
    public void onBindData(Object object, int i, @NonNull List<SmartRecyclerViewBaseAdapter.BaseItem> list) {
        // Base binding runs first, so the shared title, summary and author views are filled even
        // when the image step below returns early.
        super.onBindData(object, i, list);
        // The bound item is expected to be the PostData type nested in
        // ForumTeletextPostThreePicViewHolder, not a bean of this class.
        ForumPostListBean bean = ((ForumTeletextPostThreePicViewHolder.PostData) object).getPost();
        if (null == bean) {
            return;
        }
        List<ForumImagesBean> picItems = bean.getImages();
        // With fewer than three images, nothing is loaded, and the image views keep whatever an
        // earlier bind of this recycled holder put there.
        if (picItems == null || picItems.size() < 3) {
            return;
        }

        // The first picture asks for the larger t639x633 thumbnail, while pictures two and three
        // use t315x315.
        Map<String, String> avatarUrlMap = picItems.get(0).getThumbnailUrls();
        String defaultUrl = null != avatarUrlMap ? avatarUrlMap.get("t639x633.webp") : null;
        // An absent map, a missing key or an empty value all fall back to the original image URL.
        defaultUrl = TextUtils.isEmpty(defaultUrl) ? picItems.get(0).getUrl() : defaultUrl;

        // The long-image check overrides both thumbnail and original URLs. If isLongImage is true
        // and getLongImageUrl is empty, the placeholder is shown even though a normal URL existed.
        String imgUrl = ForumExtend.isLongImage(picItems.get(0).getWidth(), picItems.get(0).getHeight()) ? picItems.get(0).getLongImageUrl() : defaultUrl;
        // The same drawable serves as placeholder and error image while loading, and it is set
        // directly when no URL is available.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.getInstance().loadImage(getContext(), imgUrl, momentImg1,
                    R.drawable.space_lib_default_pingpai, R.drawable.space_lib_default_pingpai);
        } else {
            momentImg1.setImageResource(R.drawable.space_lib_default_pingpai);
        }

        // Same selection as the first picture, using the smaller thumbnail key and the image at
        // index 1.
        Map<String, String> avatarUrlMap2 = picItems.get(1).getThumbnailUrls();
        String defaultUrl2 = null != avatarUrlMap2 ? avatarUrlMap2.get("t315x315.webp") : null;
        defaultUrl2 = TextUtils.isEmpty(defaultUrl2) ? picItems.get(1).getUrl() : defaultUrl2;

        String imgUrl2 = ForumExtend.isLongImage(picItems.get(1).getWidth(), picItems.get(1).getHeight()) ? picItems.get(1).getLongImageUrl() : defaultUrl2;
        if (!TextUtils.isEmpty(imgUrl2)) {
            ImageLoader.getInstance().loadImage(getContext(), imgUrl2, momentImg2,
                    R.drawable.space_lib_default_pingpai, R.drawable.space_lib_default_pingpai);
        } else {
            momentImg2.setImageResource(R.drawable.space_lib_default_pingpai);
        }

        // Same selection again for the image at index 2. Any images after the third are ignored.
        Map<String, String> avatarUrlMap3 = picItems.get(2).getThumbnailUrls();
        String defaultUrl3 = null != avatarUrlMap3 ? avatarUrlMap3.get("t315x315.webp") : null;
        defaultUrl3 = TextUtils.isEmpty(defaultUrl3) ? picItems.get(2).getUrl() : defaultUrl3;

        String imgUrl3 = ForumExtend.isLongImage(picItems.get(2).getWidth(), picItems.get(2).getHeight()) ? picItems.get(2).getLongImageUrl() : defaultUrl3;
        if (!TextUtils.isEmpty(imgUrl3)) {
            ImageLoader.getInstance().loadImage(getContext(), imgUrl3, momentImg3,
                    R.drawable.space_lib_default_pingpai, R.drawable.space_lib_default_pingpai);
        } else {
            momentImg3.setImageResource(R.drawable.space_lib_default_pingpai);
        }
    }

    @Override
    public void followAuthor() {
        super.followAuthor();
    }

    @Override
    public void showLike() {
        super.showLike();
    }
}
