/*
 * Renders one recommendation list row that shows either a board topic or a plain banner, and sends
 * taps to the matching screen while reporting them. bindData picks the layout from the runtime
 * type of the item: topic rows show board name, banner, summary and author header, while banner
 * rows hide all but the image. Each clickable child carries the bound item as its tag, and onClick
 * reads that tag back to choose the jump and the tracking call. The author link and fromPage live
 * in fields, so bindData must run before any click is handled.
 */
package com.vivo.space.widget.itemview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.libs.imageloader.core.ImageLoader;
import com.vivo.space.R;
import com.vivo.space.image.DisplayOptions;
import com.vivo.space.jsonparser.data.BannerData;
import com.vivo.space.jsonparser.data.BoardTopicData;
import com.vivo.space.jsonparser.data.ItemData;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.utils.JumpUtils;
import com.vivo.space.utils.TrackReporter;

public class RecommendBannerItemView extends ItemView implements View.OnClickListener {
    /**
     * Loaded once per view and reused for every VIP author; bounds are set at bind time because
     * setCompoundDrawables draws nothing without them.
     */
    private Drawable vipDrawable;
    private Context context;
    private TextView recommendFrom;
    private TextView recommendBoardName;
    private TextView bannerDescript;
    private ImageView bannerIcon;
    private TextView boardTopicReply;
    private TextView boardTopicView;
    private TextView boardTopicSummary;
    private ImageView boardTopicAuthorIcon;
    private View dividerView;
    private View boardTopicHead;
    private LinearLayout boardTopicNameLayout;
    private TextView boardTopicDate;
    private TextView boardTopicAuthor;
    private String jumpUrl;
    private String fromPage;

    public RecommendBannerItemView(Context context) {
        this(context, null);
    }

    public RecommendBannerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RecommendBannerItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        vipDrawable = getResources().getDrawable(R.drawable.vivospace_vip_topic);
        this.context = context;

    }

    @Override
    protected void onFinishInflate() {
        // Looks up every child once after inflation; bindData assumes each id exists in the
        // layout, otherwise the field stays null and binding throws.
        recommendFrom = (TextView) this.findViewById(R.id.recommend_from);
        recommendBoardName = (TextView) this.findViewById(R.id.recommend_board_name);
        bannerDescript = (TextView) this.findViewById(R.id.banner_descript);
        bannerIcon = (ImageView) this.findViewById(R.id.banner_icon);
        boardTopicSummary = (TextView) this.findViewById(R.id.board_topic_summary);
        dividerView = this.findViewById(R.id.divider_view);
        boardTopicHead = this.findViewById(R.id.board_topic_head);
        boardTopicAuthor = (TextView) this.findViewById(R.id.board_topic_author);
        boardTopicNameLayout = (LinearLayout) this.findViewById(R.id.board_topic_name_layout);
        boardTopicDate = (TextView) this.findViewById(R.id.board_topic_date);
        boardTopicReply = (TextView) this.findViewById(R.id.board_topic_reply);
        boardTopicView = (TextView) this.findViewById(R.id.board_topic_view);
        boardTopicAuthorIcon = (ImageView) this.findViewById(R.id.board_topic_author_icon);
    }

    @SuppressLint("NewApi")
    @Override
    public final void bindData(ItemData data, int position, boolean isLastItem, String fromPage) {
        // A null item leaves the row showing whatever it was last bound to, since nothing is reset
        // here.
        if (data == null) {
            return;
        }
        super.bindData(data, position, isLastItem, fromPage);
        // Kept for onClick, which passes it to the board and topic-banner jumps.
        this.fromPage = fromPage;
        // Every view is made visible again here because a reused row may last have shown a banner,
        // which hides them.
        if (data instanceof BoardTopicData) {
            final BoardTopicData topicData = (BoardTopicData) data;
            recommendFrom.setVisibility(View.VISIBLE);
            recommendBoardName.setVisibility(View.VISIBLE);
            // The tag is what onClick casts back to BoardTopicData, so it is set on each clickable
            // view.
            recommendFrom.setTag(topicData);
            recommendFrom.setOnClickListener(this);
            recommendBoardName.setTag(topicData);
            recommendBoardName.setOnClickListener(this);
            recommendBoardName.setText(topicData.getBoardName());
            String unrighturl = topicData.getBannerImageUrl();
            // The topic banner URL goes through ImageUrlUtils.resolveUrl before loading, unlike
            // the plain banner branch, which loads its URL as given.
            ImageLoader.getInstance().displayImage(ImageUrlUtils.resolveUrl(getContext(), unrighturl, this),bannerIcon, DisplayOptions.TOPIC_BANNER);
            bannerDescript.setVisibility(View.VISIBLE);
            bannerDescript.setText(topicData.getBannerDescription());
            // 控制推荐分区 banner图的点击
            bannerIcon.setOnClickListener(this);
            bannerIcon.setTag(topicData);

            boardTopicSummary.setVisibility(View.VISIBLE);
            boardTopicSummary.setText(topicData.getSummary());

            boardTopicSummary.setOnClickListener(this);
            boardTopicSummary.setTag(topicData);

            dividerView.setVisibility(View.VISIBLE);

            boardTopicHead.setVisibility(View.VISIBLE);

            boardTopicAuthor.setText(topicData.getAuthorName());
            // Only one author link is held per view and is overwritten on each topic bind; the
            // banner branch does not clear it.
            jumpUrl = topicData.getAuthorJumpUrl();
            boardTopicAuthorIcon.setOnClickListener(this);
            boardTopicNameLayout.setOnClickListener(this);
            ImageLoader.getInstance().displayImage(topicData.getAuthorAvatarUrl(), boardTopicAuthorIcon, DisplayOptions.AVATAR);

            boardTopicReply.setText(topicData.getReplyCount());
            boardTopicView.setText(topicData.getViewCount());
            boardTopicDate.setText(topicData.getDate());

            // Only a flag of exactly 1 shows the VIP badge; any other value clears the drawables,
            // so a reused row keeps no earlier badge.
            if (topicData.getVipFlag() == 1) {
                vipDrawable.setBounds(0, 0, vipDrawable.getMinimumWidth(), vipDrawable.getMinimumHeight());
                boardTopicAuthor.setCompoundDrawables(null, null, vipDrawable, null);
            } else {
                boardTopicAuthor.setCompoundDrawables(null, null, null, null);
            }
        } else if (data instanceof BannerData) {
            BannerData bannerData = (BannerData) data;
            recommendFrom.setVisibility(View.GONE);
            recommendBoardName.setVisibility(View.GONE);
            boardTopicSummary.setVisibility(View.GONE);
            // The margin is changed on the existing params object and then reapplied with
            // setLayoutParams so the new margin takes effect.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerIcon.getLayoutParams();
            params.setMargins(0, (int) context.getResources().getDimension(R.dimen.common_padding_bottom), 0, 0);
            String unrighturl = bannerData.getImageUrl();
            ImageLoader.getInstance().displayImage(unrighturl, bannerIcon, DisplayOptions.BANNER);
            bannerIcon.setLayoutParams(params);
            bannerDescript.setVisibility(View.GONE);
            bannerIcon.setOnClickListener(this);
            bannerIcon.setTag(bannerData);

            boardTopicHead.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClick(View view) {
        Object object = view.getTag();
        // Identity checks against the fields pick the action, since the tag alone can't tell a
        // board-name tap from a banner tap when both carry the same BoardTopicData.
        if (view == recommendFrom || view == recommendBoardName) {
            // The cast holds because only the topic branch sets a listener on these two views.
            BoardTopicData topicData = (BoardTopicData) view.getTag();
            if (topicData != null) {
                JumpUtils.openBoard(getContext(), topicData.getBoardName(), topicData.getUrl(), null, fromPage);
                TrackReporter reporter = new TrackReporter();
                reporter.reportBoardClick(topicData);
            }
        } else if (view == bannerIcon || view == boardTopicSummary) {
            if (object != null) {
                // For a topic the board name is reported as the banner type and the type code is
                // 2; a plain banner uses 1, and its URL sits in the fourth argument rather than
                // the fifth.
                if (object instanceof BoardTopicData) {
                    BoardTopicData data = (BoardTopicData) object;
                    String bannerid = data.getBannerId();
                    String bannername = data.getBannerDescription();
                    String bannertype = data.getBoardName();
                    String url = data.getUrl();
                    JumpUtils.openTopicBanner(getContext(), url, bannertype, bannerid, fromPage);

                    TrackReporter reporter = new TrackReporter();
                    reporter.reportBannerClick(2, bannerid,
                            bannername, bannertype, url);
                } else if (object instanceof BannerData) {
                    BannerData data = (BannerData) object;
                    String bannerid = data.getBannerId();
                    String bannername = data.getBannerName();
                    String url = data.getUrl();
                    boolean isH5App = data.isH5App();
                    JumpUtils.openUrl(getContext(), url, isH5App, false);
                    TrackReporter reporter = new TrackReporter();
                    reporter.reportBannerClick(1, bannerid,
                            bannername, url, null);
                }
            }
        }

        // A separate if, not an else branch; author taps use the jumpUrl of the last topic bound
        // to this view.
        if (view == boardTopicNameLayout || view == boardTopicAuthorIcon) {
            JumpUtils.openPersonalPage(getContext(), false, null, jumpUrl);
        }
    }

}
