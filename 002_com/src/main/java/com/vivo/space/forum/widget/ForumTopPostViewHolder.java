/*
 * Shows a pinned post as a one-line title row and opens its detail. onBind hides the whole row
 * when the post is missing or has neither title nor summary. It shows a spacer only for the first
 * row of a position-1 list and attaches TopPostClickListener with the holder, state and post.
 * jumpToDetail maps the view state's position to a detail-page source type and source id, sends a
 * click event for positions 1 and 2, and then routes to the post detail or web page.
 */
package com.vivo.space.forum.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.stats.VivoDataReportUtils;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.R;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.utils.DetailPageSource;
import com.vivo.space.forum.utils.ForumRouterHelper;
import app.face.text.FaceManager;

import java.util.HashMap;

public class ForumTopPostViewHolder extends SmartRecyclerViewBaseViewHolder {

    /**
     * Registers this holder class with its layout and with TopPostItem as the item type it shows.
     */
    public static final SmartRecyclerViewBaseViewHolder.DefaultFactory holderInfo
            = new SmartRecyclerViewBaseViewHolder.DefaultFactory(ForumTopPostViewHolder.class, R.layout.space_forum_top_post_view, TopPostItem.class);

    public static final class TopPostItem extends PostViewState {

    }

    private TextView titleView;
    private View occupationView;

    public ForumTopPostViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.topic_subject);
        occupationView = itemView.findViewById(R.id.occupation);
    }

    @Override
    public final void onBind(int position, Object obj) {
        // Both casts refer to the same object; the TopPostItem cast fails for any other kind of
        // PostViewState.
        PostViewState item = (PostViewState) obj;
        TopPostItem postItem = (TopPostItem) obj;
        ForumPostListBean post = postItem.getPost();
        if (post == null) {
            itemView.setVisibility(View.GONE);
            return;
        }

        itemView.setVisibility(View.VISIBLE);

        View occupationView = this.occupationView;
        // The spacer appears only above the first adapter row when the state's position is 1;
        // every other row hides it, which resets reused holders.
        if (position == 0 && postItem.getPosition() == 1) {
            occupationView.setVisibility(View.VISIBLE);
        } else {
            occupationView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(post.getTitle())) {
            titleView.setVisibility(View.VISIBLE);
            String s = FaceManager.getInstance().replaceFaceFormat(post.getTitle(), false);
            ((FaceTextView) titleView).setFaceText(s);
        } else if (!TextUtils.isEmpty(post.getSummary())) {
            titleView.setVisibility(View.VISIBLE);
            String s = FaceManager.getInstance().replaceFaceFormat(post.getTrimSummary(), false);
            ((FaceTextView) titleView).setFaceText(s);
        } else {
            // With neither text, the row is hidden, but the click listener below is still
            // attached.
            itemView.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new TopPostClickListener(this, item, post));
    }

    public static void jumpToDetail(ForumTopPostViewHolder viewHolder, PostViewState viewState, ForumPostListBean post) {
        // Positions not handled below, such as 5 or 14, keep PAGE_SOURCE_OTHER with an empty
        // source id.
        int sourceType = DetailPageSource.PAGE_SOURCE_OTHER.getValue();
        String sourceId = "";
        // A source id is set only for zone (1) from the extra field, topic (2) from the cover URL
        // and special detail (8) from the image URL; the other cases pass an empty id.
        switch (viewState.getPosition()) {
            case 1:
                sourceType = DetailPageSource.PAGE_SOURCE_ZONE.getValue();
                sourceId = viewState.getExtra();
                break;
            case 2:
                sourceType = DetailPageSource.PAGE_SOURCE_TOPIC.getValue();
                sourceId = viewState.getCoverUrl();
                break;
            case 3:
            case 9:
            case 10:
                sourceType = DetailPageSource.PAGE_SOURCE_PERSON_CENTER.getValue();
                break;
            case 4:
                sourceType = DetailPageSource.PAGE_SOURCE_MAIN_FEEDS.getValue();
                break;
            case 11:
                sourceType = DetailPageSource.PAGE_SOURCE_SUB_MODULE_SEARCH.getValue();
                break;
            case 13:
                sourceType = DetailPageSource.PAGE_SOURCE_SUB_MAIN_FEEDS.getValue();
                break;
            case 7:
                sourceType = DetailPageSource.PAGE_SOURCE_FOLLOW.getValue();
                break;
            case 8:
                sourceType = DetailPageSource.PAGE_SOURCE_SPECIAL_DETAIL.getValue();
                sourceId = viewState.getImageUrl();
                break;
            default:
                break;
        }
        // The state's own post supplies tid for the event, while the post argument drives routing
        // below.
        ForumPostListBean post1 = viewState.getPost();
        HashMap<String, String> reportMap = new HashMap<>();

        // Only positions 1 and 2 send a click event. The fields reuse general getters of the view
        // state, for example summary as tab_name and page id as forum_name.
        switch (viewState.getPosition()) {
            case 1:
                reportMap.put("is_top", viewState.getTopText());
                reportMap.put("tab_name", viewState.getSummary());
                reportMap.put("forum_id", viewState.getExtra());
                reportMap.put("forum_name", viewState.getPageId());
                reportMap.put("tid", post1.getTid());
                VivoDataReportUtils.reportTraceImmediateEvent(1, "142|002|01|077", reportMap);
                break;
            case 2:
                reportMap.put("is_top", viewState.getTopText());
                reportMap.put("topic_id", viewState.getCoverUrl());
                reportMap.put("tid", post1.getTid());
                VivoDataReportUtils.reportTraceImmediateEvent(1, "143|001|01|077", reportMap);
                break;
            case 3:
            case 4:
            default:
                break;
        }
        // The post's thread type is passed to routing as the content type, together with the
        // source type and id chosen above.
        int contentType = post.getThreadType();
        ForumRouterHelper.routePostDetailOrH5(post, viewHolder.context, false, -1, -1, sourceType, sourceId, contentType, false, false, null);
    }
}
