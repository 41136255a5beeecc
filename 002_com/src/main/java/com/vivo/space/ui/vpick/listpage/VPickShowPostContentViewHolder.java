/*
 * Fills the header block of a post detail screen from one DataBean: cover, title, time, shared
 * text, reply count, score, rating, content text, a tag line and a three-column grid of images.
 * The divider and reply icon drawables follow the current night mode. Shared text, content, tag
 * line and image grid hide their views when empty. Cover, title, time and score are only written
 * when present.
 */
package com.vivo.space.ui.vpick.listpage;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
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
import com.vivo.space.core.widget.recyclerview.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.widget.roundview.RadiusImageView;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostDetailBean;
import imageloader.ImageLoader;
import app.face.text.FaceManager;
import textformat.FaceTextParser;
import timeformat.TimeFormatter;
import com.vivo.space.lib.utils.ThemeUtils;

public class VPickShowPostContentViewHolder extends SmartRecyclerViewBaseViewHolder {
    public static final SmartRecyclerViewBaseViewHolder.DefaultFactory TYPE =
            new SmartRecyclerViewBaseViewHolder.DefaultFactory(VPickShowPostContentViewHolder.class, R.layout.space_lib_vpick_show_post_detail_content, VPickShowPostDetailBean.DataBean.class);

    private RadiusImageView coverImage;
    private TextView titleView;
    private TextView timeView;
    private FaceTextView summaryText;
    private TextView scoreView;
    private RatingBar ratingBar;
    private TextView replyCountView;
    private ImageView replyIcon;
    private FaceTextView tagText;
    private RecyclerView imageList;
    private TextView imageTitleView;
    private FaceTextView contentView;
    private View dividerView;
    private Group groupView;

    public VPickShowPostContentViewHolder(View itemView) {
        super(itemView);
        coverImage = itemView.findViewById(R.id.cover_image);
        titleView = itemView.findViewById(R.id.post_detail_title);
        timeView = itemView.findViewById(R.id.time);
        ratingBar = itemView.findViewById(R.id.rating_bar);
        summaryText = itemView.findViewById(R.id.share_text);
        scoreView = itemView.findViewById(R.id.score_text);
        replyCountView = itemView.findViewById(R.id.reply_num);
        replyIcon = itemView.findViewById(R.id.reply_icon);
        tagText = itemView.findViewById(R.id.pattern);
        imageList = itemView.findViewById(R.id.detail_image_list);
        imageTitleView = itemView.findViewById(R.id.detail_title);
        contentView = itemView.findViewById(R.id.content_text);
        dividerView = itemView.findViewById(R.id.divider);
        groupView = itemView.findViewById(R.id.content_text_group);
    }

    @Override
    public final void onBind(int position, Object data) {
        Context activity = this.context;
        // Theming runs only when the holder has a context.
        if (activity != null) {
            ThemeUtils.setViewNightMode(0, dividerView);
            // The divider background and the reply icon each have a night drawable and a day
            // drawable.
            if (ThemeUtils.isNightMode(activity)) {
                dividerView.setBackgroundResource(R.drawable.vpick_show_post_detail_reply_divider_bg_night);
                replyIcon.setImageResource(R.drawable.space_lib_vpick_show_post_reply_count_night);
            } else {
                dividerView.setBackgroundResource(R.drawable.vpick_show_post_detail_reply_divider_bg);
                replyIcon.setImageResource(R.drawable.space_lib_vpick_show_post_reply_count);
            }
        }

        VPickShowPostDetailBean.DataBean dataBean = (VPickShowPostDetailBean.DataBean) data;
        // Cover, title, time and score are set only when present. When absent, those views keep
        // their previous content.
        if (!TextUtils.isEmpty(dataBean.getCoverUrl())) {
            ImageLoader.getInstance().loadDefaultImage(activity, dataBean.getCoverUrl(), coverImage);
        }
        if (!TextUtils.isEmpty(dataBean.getTitle())) {
            titleView.setText(dataBean.getTitle());
        }
        // A create time of zero or less counts as absent.
        if (dataBean.getCreateTime() > 0) {
            timeView.setText(TimeFormatter.formatTime(dataBean.getCreateTime(), activity));
        }
        if (!TextUtils.isEmpty(dataBean.getShareText())) {
            summaryText.setVisibility(View.VISIBLE);
            // Face codes in the text are converted before it is handed to the face view.
            String text = FaceManager.getInstance().replaceFaceFormat(dataBean.getShareText(), false);
            summaryText.setFaceText(text);
        } else {
            summaryText.setVisibility(View.GONE);
        }
        // A count of zero or less shows a fixed string instead of the number.
        if (dataBean.getReplyCount() > 0) {
            replyCountView.setText(String.valueOf(dataBean.getReplyCount()));
        } else {
            replyCountView.setText(R.string.vpick_disturb_contacts_reply);
        }
        if (!TextUtils.isEmpty(dataBean.getScoreText())) {
            scoreView.setText(dataBean.getScoreText());
        }

        ratingBar.setRating(dataBean.getRating());

        // The content text is face-converted, placed into a format string resource and parsed into
        // spans. The first six characters of the result are colored and bolded, so the formatted
        // string must be at least six characters long.
        if (!TextUtils.isEmpty(dataBean.getContentText())) {
            groupView.setVisibility(View.VISIBLE);
            String text = FaceManager.getInstance().replaceFaceFormat(dataBean.getContentText(), false);
            String tmpText = String.format(getContext().getString(R.string.vpick_show_post_detail_content_text), text);
            SpannableStringBuilder spannableStringBuilder = new FaceTextParser().parse(getContext(), tmpText);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_191919)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(spannableStringBuilder);
        } else {
            groupView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dataBean.getPatternText())) {
            tagText.setVisibility(View.VISIBLE);
            String tagTxt = FaceManager.getInstance().replaceFaceFormat(dataBean.getPatternText(), false);
            tagText.setFaceText(tagTxt);
        } else {
            tagText.setVisibility(View.GONE);
        }
        if (dataBean.getImages() != null && !dataBean.getImages().isEmpty()) {
            imageList.setVisibility(View.VISIBLE);

            // The decoration is added only once, because decorations pile up across rebinds. The
            // layout manager and adapter, by contrast, are replaced on each bind.
            if (imageList.getItemDecorationCount() == 0) {
                imageList.addItemDecoration(new PostImageItemDecoration(this));
            }
            // Three images per row. A new adapter is built on each bind from the image list and
            // the whole bean.
            imageList.setLayoutManager(new GridLayoutManager(getContext(), 3));
            PostImageAdapter adapter = new PostImageAdapter(this, dataBean.getImages(), dataBean);
            imageList.setAdapter(adapter);
        } else {
            imageList.setVisibility(View.GONE);
        }

        // The image title is hidden when neither the tag line nor the grid is visible. This method
        // only ever hides it.
        if (tagText.getVisibility() != View.VISIBLE && imageList.getVisibility() != View.VISIBLE) {
            imageTitleView.setVisibility(View.GONE);
        }
    }
}
