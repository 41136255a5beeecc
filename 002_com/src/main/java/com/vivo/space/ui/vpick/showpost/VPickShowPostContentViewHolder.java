/*
 * Binds one show-post entry to a card. The card shows the author, date, rating, product name and
 * read count, plus optional content, an official reply, follow-up text and follow-up images.
 * FACTORY ties the holder to its layout and to VPickShowPostDetailBean.DataBean, the type onBind
 * casts its item to. The constructor looks up every child view once. onBind fills them from the
 * bean, hiding the optional parts when their data is empty.
 */
package com.vivo.space.ui.vpick.showpost;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.R;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.utils.ForumWebpEncoder;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceView;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostDetailBean;
import app.face.text.FaceManager;
import app.face.text.FaceUrlClickHelper;
import app.image.ForumImageLoader;

import java.util.List;

public class VPickShowPostContentViewHolder extends SmartRecyclerViewBaseViewHolder {

    /**
     * Pairs this holder class with its layout and the DataBean type it binds.
     */
    public static final SmartRecyclerViewBaseViewHolder.DefaultFactory FACTORY = new SmartRecyclerViewBaseViewHolder.DefaultFactory(VPickShowPostContentViewHolder.class, R.layout.vpick_show_post_content_item, VPickShowPostDetailBean.DataBean.class);

    private RecyclerView mAppendImageList;

    private SpaceView mDivider;

    private FaceTextView mAppendContent;

    private TextView mSkuName;

    private TextView mLikeCount;

    private TextView mPublishDate;

    private ImageView mLikeIcon;

    private Group mReplyGroup;

    private FaceTextView mReplyContent;

    private RadiusImageView mUserAvatar;

    private TextView mUserName;

    private FaceTextView mContent;

    private RatingBar mRatingBar;

    private TextView mAppendTitle;

    public VPickShowPostContentViewHolder(View view) {
        super(view);
        this.mUserAvatar = (RadiusImageView) view.findViewById(R.id.user_avatar);
        this.mUserName = (TextView) view.findViewById(R.id.user_name);
        this.mPublishDate = (TextView) view.findViewById(R.id.date);
        this.mRatingBar = (RatingBar) view.findViewById(R.id.show_post_rating);
        this.mContent = (FaceTextView) view.findViewById(R.id.show_post_content);
        this.mSkuName = (TextView) view.findViewById(R.id.show_post_sku_name);
        this.mLikeCount = (TextView) view.findViewById(2131299566);
        this.mLikeIcon = (ImageView) view.findViewById(R.id.show_post_read_icon);
        this.mAppendContent = (FaceTextView) view.findViewById(R.id.show_post_append_content);
        this.mAppendImageList = (RecyclerView) view.findViewById(R.id.show_post_append_images);
        this.mAppendTitle = (TextView) view.findViewById(R.id.show_post_append_title);
        this.mReplyContent = (FaceTextView) view.findViewById(R.id.show_post_reply);
        this.mDivider = (SpaceView) view.findViewById(R.id.show_post_reply_divider);
        this.mReplyGroup = (Group) view.findViewById(R.id.show_post_reply_group);
    }

    @Override // com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
    public final void onBind(int i, Object obj) {
        Context context = this.context;
        if (context != null) {
            SpaceView spaceView = this.mDivider;
            // The divider's night-mode handling is reset first. Its drawable and the read icon are
            // then chosen from what updateNightMode returns for the current configuration.
            LibExtendHelper.setViewNightMode(0, spaceView);
            if (LibExtendHelper.updateNightMode(context.getResources().getConfiguration())) {
                spaceView.setBlurLevel(R.drawable.space_vpick_official_reply_bg_dark);
                this.mLikeIcon.setImageResource(R.drawable.forum_topic_read_icon_dark);
            } else {
                spaceView.setBlurLevel(R.drawable.space_vpick_official_reply_bg);
                this.mLikeIcon.setImageResource(R.drawable.vivospace_vpick_show_post_read_icon);
            }
        }
        VPickShowPostDetailBean.DataBean dataBean = (VPickShowPostDetailBean.DataBean) obj;
        if (!TextUtils.isEmpty(dataBean.getAvatar())) {
            // The avatar, name, date and product name are only written when present. When data is
            // missing, the view keeps the text or image it already holds.
            ForumImageLoader.getInstance().displayBitmapWithPlaceholder(context, this.mUserAvatar, dataBean.getAvatar());
        }
        if (!TextUtils.isEmpty(dataBean.getUserName())) {
            this.mUserName.setText(dataBean.getUserName());
        }
        if (dataBean.getPublishDate() > 0) {
            // A date of 0 or less is treated as absent.
            this.mPublishDate.setText(ForumWebpEncoder.formatRelativeTime(dataBean.getPublishDate()));
        }
        if (!TextUtils.isEmpty(dataBean.getContent())) {
            this.mContent.setVisibility(0);
            this.mContent.setFaceText(FaceManager.getInstance().replaceFaceFormat(dataBean.getContent(), false));
        } else {
            this.mContent.setVisibility(8);
        }
        TextView textView = this.mLikeCount;
        // A positive read count is shown as a number. Zero or negative shows a fixed string
        // resource.
        if (dataBean.getReadNums() > 0) {
            textView.setText(String.valueOf(dataBean.getReadNums()));
        } else {
            textView.setText(2131825848);
        }
        if (!TextUtils.isEmpty(dataBean.getSkuName())) {
            this.mSkuName.setText(dataBean.getSkuName());
        }
        float compositeStar = dataBean.getCompositeStar();
        RatingBar ratingBar = this.mRatingBar;
        // The composite rating is applied unconditionally, with no empty check.
        ratingBar.setRating(compositeStar);
        Group group = this.mReplyGroup;
        if (TextUtils.isEmpty(dataBean.getReplyComment())) {
            group.setVisibility(8);
        } else {
            group.setVisibility(0);
            Object[] objArr = new Object[1];
            objArr[0] = FaceManager.getInstance().replaceFaceFormat(dataBean.getReplyComment(), false);
            FaceUrlClickHelper faceUrlClickHelper = new FaceUrlClickHelper();
            // The reply text, with face codes converted, is inserted as the only argument of a
            // format string resource. The result is then turned into a spannable that
            // FaceUrlClickHelper builds.
            SpannableStringBuilder spannableStringBuilder = faceUrlClickHelper.buildSpannable(getContext(), String.format(getContext().getString(2131825829), objArr));
            // highlight the leading label of the reply text
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_000000)), 0, 6, 33);
            // The formatted text must be at least 6 characters long, or setSpan throws
            // IndexOutOfBoundsException. StyleSpan(1) is the bold style.
            spannableStringBuilder.setSpan(new StyleSpan(1), 0, 6, 33);
            this.mReplyContent.setText(spannableStringBuilder);
        }
        if (TextUtils.isEmpty(dataBean.getAppendComment())) {
            this.mAppendContent.setVisibility(8);
        } else {
            this.mAppendContent.setVisibility(0);
            this.mAppendContent.setFaceText(FaceManager.getInstance().replaceFaceFormat(dataBean.getAppendComment(), false));
        }
        List<VPickShowPostDetailBean.DataBean.ImageDtosBean> appendImages = dataBean.getAppendImages();
        RecyclerView recyclerView = this.mAppendImageList;
        // The images are hidden when the list is null or empty. The two calls to getAppendImages
        // must return the same list for this check to hold.
        if (appendImages == null || dataBean.getAppendImages().isEmpty()) {
            recyclerView.setVisibility(8);
        } else {
            recyclerView.setVisibility(0);
            // The decoration is added only once, so rebinding a recycled holder does not stack
            // spacing. The layout manager and adapter are still replaced on every bind.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new ContentItemDecoration(this));
            }
            // Lays the follow-up images out in a grid of three columns.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.setAdapter(new ImagePreviewAdapter(this, dataBean.getAppendImages(), dataBean));
        }
        // The follow-up title is hidden only when neither follow-up text nor images are visible.
        // Otherwise its visibility is left as it was.
        if (this.mAppendContent.getVisibility() == 0 || recyclerView.getVisibility() == 0) {
            return;
        }
        this.mAppendTitle.setVisibility(8);
    }
}
