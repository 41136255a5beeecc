/*
 * Shows one official activity as a card with a banner, title, read and reply counts, and an
 * optional look-more link, and opens the activity when the card is tapped. bindData stores the
 * bound activity, and the card's own click handler, registered in onFinishInflate, reads it back.
 * Binding any other item type clears the stored activity, so taps then do nothing.
 */
package com.vivo.space.forum.offline.itemview;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.material.f_2;
import androidx.constraintlayout.core.parser.a_2;

import com.amap.api.col._2sl.p1;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.core.jsonparser.data.WebIntentData;
import com.vivo.space.forum.R;
import com.vivo.space.forum.imageloader.ForumGlideOption;
import com.vivo.space.forum.itemview.ForumItemView;
import com.vivo.space.forum.offline.data.OfflineActivityListBean;
import com.vivo.space.forum.utils.ForumCommonUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import event.LookMoreEvent;

import imageloader.ImageLoader;

import jump.ArticleJumper;

import route.RouterHelper;


import app.stats.VivoDataReportUtils;

import app.util7.StringUtils2;

public class OfficialReviewActivityItemView extends ForumItemView implements View.OnClickListener {
    private Context context;
    private Resources resources;
    private ImageView bannerView;
    private TextView nameView;
    private TextView readNumView;
    private TextView replyNumView;
    private TextView lookMoreView;
    /**
     * Set by bindData and read by both click handlers. It is null whenever the last bound item was
     * not an official activity.
     */
    private OfflineActivityListBean.DataBean.OfficialActivityBean activityBean;

    public OfficialReviewActivityItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public OfficialReviewActivityItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.resources = this.context.getResources();
    }

    @Override
    public final void bindData(
            BaseItem itemData, int postion, boolean canClick, String source) {
        if (itemData instanceof OfflineActivityListBean.DataBean.OfficialActivityBean) {
            activityBean = (OfflineActivityListBean.DataBean.OfficialActivityBean) itemData;
            String url = "";
            // The banner uses only the first cover. With no covers, the empty url is still passed
            // to ForumCommonUtils.buildImageUrl.
            if (activityBean.getCovers() != null && !activityBean.getCovers().isEmpty()) {
                url = ((OfflineActivityListBean.DataBean.OfficialActivityBean.CoverBean) activityBean.getCovers()
                        .get(0)).getResourceUrl();
            }
            ImageLoader.getInstance().load(context, ForumCommonUtils.buildImageUrl(context, 2, url),
                    bannerView, ForumGlideOption.OPTION.FORUM_OPTIONS_ACTIVITY_BANNER);
            nameView.setText(activityBean.getSubject());
            String read;
            // Empty or null counts show as 0, so the read line is built from the format string
            // with 0 instead of being left blank.
            if (!TextUtils.isEmpty(activityBean.getViews())) {
                read = activityBean.getViews();
            } else {
                read = "0";
            }
            readNumView.setText(resources.getString(R.string.space_forum_offline_read_num, read));
            String reply;
            if (!TextUtils.isEmpty(activityBean.getReplies())) {
                reply = activityBean.getReplies();
            } else {
                reply = "0";
            }
            replyNumView.setText(resources.getString(R.string.space_forum_offline_reply_num, reply));
            // Only an item flagged as inner last shows look-more. Tapping it posts a LookMoreEvent
            // on the default EventBus.
            if (activityBean.isInnerLast()) {
                lookMoreView.setVisibility(VISIBLE);
                lookMoreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activityBean == null) {
                            return;
                        }
                        EventBus.getDefault().post(new LookMoreEvent());
                    }
                });
            } else {
                lookMoreView.setVisibility(GONE);
            }
        } else {
            activityBean = null;
        }
    }

    @Override
    protected final void onFinishInflate() {
        bannerView = (ImageView) findViewById(R.id.act_banner);
        nameView = (TextView) findViewById(R.id.act_name);
        readNumView = (TextView) findViewById(R.id.read_num_tv);
        replyNumView = (TextView) findViewById(R.id.reply_num_tv);
        this.lookMoreView = (TextView) findViewById(R.id.look_more_tv);
        // The whole view listens to its own clicks. onClick only reacts when this view's id is
        // official_review_activity_layout, so the inflated root must carry that id.
        this.setOnClickListener(this);
        super.onFinishInflate();
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.official_review_activity_layout) {
            // A missing activity or an empty tid stops the tap before both navigation and
            // reporting. This applies even in open mode 2, where the link URL rather than the tid
            // chooses the page.
            if (activityBean == null) {
                p1.f("OfflinePreActivityView", "startTopicDetail error mItemData is null!");
                return;
            }
            if (StringUtils2.isEmptyOrNull(activityBean.getTid())) {
                p1.f("OfflinePreActivityView", "startTopicDetail error tid is empty!");
                return;
            }

            // Mode 2 opens the link URL as a web page when it is non-empty. Any other mode goes to
            // /forum/forumPostDetail with the tid, and with the open mode under openModel.
            if (activityBean.getOpenMode() == 2) {
                if (!TextUtils.isEmpty(activityBean.getLinkUrl())) {
                    WebIntentData webIntentData = f_2.b(false);
                    ((RouterHelper) RouterHelper.getInstance()).getClass();
                    ArticleJumper.openWebPage(context, activityBean.getLinkUrl(), webIntentData);
                }
            } else {
                if (!TextUtils.isEmpty(activityBean.getTid())) {
                    androidx.constraintlayout.compose.b.c(
                            "/forum/forumPostDetail")
                            .withString("tid", activityBean.getTid())
                            .withInt("openModel", activityBean.getOpenMode())
                            .navigation();
                }
            }

            // The click is reported with type 2 and the tid as offlineact_id, even when an empty
            // link URL meant nothing was opened.
            HashMap<String, String> map = a_2.c("type", "2");
            map.put("offlineact_id", activityBean.getTid());
            VivoDataReportUtils.reportEvent(1,
                    "033|003|01|077", map);
        }
    }
}
