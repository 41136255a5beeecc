/*
 * Binds the label row of a post detail: the top and essence icons, a topic label, and a circle
 * label that shows either a second topic or the zone, depending on the thread type. Each label is
 * shown only when it has both a non-empty name and an id, and that id is captured in a click
 * listener created on every bind. Label backgrounds depend on the device-model check and on night
 * mode. Padding and label enabling depend on whether adoption tips are visible in the adapter
 * binding.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.common.bean.ForumBean;
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.layout.ForumPostDetailArticleLableLayout;
import com.vivo.space.forum.utils.ForumCommonUtils;
import com.vivo.space.forum.utils.PostThreadType;
import com.vivo.space.lib.utils.LibExtendHelper;
import app.dimen.ResourceUtils;
import app.device.SystemInfoUtils;

/**
 * 贴子详情文章标签条目布局
 */
public final class PostDetailLabelDelegate extends ViewDelegate<ForumPostDetailArticleLabelDto, ForumPostDetailArticleLableLayout> {

    private final ForumPostDetailAdapterBinding activity;
    private final boolean compact;

    public PostDetailLabelDelegate(ForumPostDetailAdapterBinding activity, boolean compact) {

        this.activity = activity;
        this.compact = compact;
    }

    @Override
    public final void onBindView(ForumPostDetailArticleLableLayout view, ForumPostDetailArticleLabelDto item) {
        LibExtendHelper.setViewNightMode(0, view.getTopicLabel());
        LibExtendHelper.setViewNightMode(0, view.getCircleLabel());
        // A disabled view does not deliver clicks, so both labels ignore taps while adoption tips
        // are visible.
        view.getTopicLabel().setEnabled(!activity.isAdoptTipsVisible());
        view.getCircleLabel().setEnabled(!activity.isAdoptTipsVisible());
        LibExtendHelper.setViewNightMode(0, view.getEssenceIcon());
        // Two checks choose among four backgrounds: the device-model check picks the drawable
        // family and night mode picks the dark or light variant. The topic and circle labels
        // always get the same one.
        if (SystemInfoUtils.isIqooDeviceByModelName()) {
            if (LibExtendHelper.isContextNightMode(view.getContext())) {
                view.getCircleLabel().setDelegateCorner(com.vivo.space.forum.R.drawable.space_forum_iqoo_post_label_bg_night);
                view.getTopicLabel().setDelegateCorner(com.vivo.space.forum.R.drawable.space_forum_iqoo_post_label_bg_night);
            } else {
                view.getCircleLabel().setDelegateCorner(com.vivo.space.forum.R.drawable.space_forum_iqoo_post_label_bg);
                view.getTopicLabel().setDelegateCorner(com.vivo.space.forum.R.drawable.space_forum_iqoo_post_label_bg);
            }
        } else {
            if (LibExtendHelper.isContextNightMode(view.getContext())) {
                view.getCircleLabel().setDelegateCorner(com.vivo.space.forum.R.drawable.space_forum_post_label_bg_night);
                view.getTopicLabel().setDelegateCorner(com.vivo.space.forum.R.drawable.space_forum_post_label_bg_night);
            } else {
                view.getCircleLabel().setDelegateCorner(com.vivo.space.forum.R.drawable.space_forum_post_label_bg);
                view.getTopicLabel().setDelegateCorner(com.vivo.space.forum.R.drawable.space_forum_post_label_bg);
            }
        }

        // Pure-text posts get a dp30 top padding and all others dp10. The bottom padding is dp10
        // only while adoption tips are visible and 0 otherwise, and the side paddings are kept as
        // they are.
        if (item.isPureText()) {
            view.setPadding(view.getPaddingLeft(), ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp30, view.getContext()),
                    view.getPaddingRight(), activity.isAdoptTipsVisible() ? ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10, view.getContext()) : 0);
        } else {
            view.setPadding(view.getPaddingLeft(), ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10, view.getContext()),
                    view.getPaddingRight(), activity.isAdoptTipsVisible() ? ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10, view.getContext()) : 0);
        }

        // The top and essence icons follow the item's flags directly on every bind, so a recycled
        // view never keeps the previous item's icons.
        view.getTopIcon().setVisibility(item.isShowTop() ? View.VISIBLE : View.GONE);
        view.getEssenceIcon().setVisibility(item.isEssence() ? View.VISIBLE : View.GONE);

        ForumPostDetailServerBean.DataBean.TopicsBean questionTopicBean = item.getQuestionTopicBean();
        // The topic label needs a topic bean, a non-empty name and a non-null id. A non-empty name
        // with a null id still ends up hidden, because the id check runs after the name check and
        // overrides its visibility.
        if (questionTopicBean != null) {
            String topicName = questionTopicBean.getTopicName();
            if (topicName == null || topicName.length() == 0) {
                view.getTopicLabel().setVisibility(View.GONE);
            } else {
                view.getTopicLabel().getLabel().setText(questionTopicBean.getTopicName());
                view.getTopicLabel().setVisibility(View.VISIBLE);
            }
            Number it = questionTopicBean.getTopicId();
            if (it != null) {
                long topicId = it.longValue();
                // A new listener carrying this item's topic id, bean, view and item replaces any
                // listener left from an earlier bind.
                view.getTopicLabel().setOnClickListener(new ForumTopicClickListener(topicId, questionTopicBean, view, item));
            } else {
                view.getTopicLabel().setVisibility(View.GONE);
            }
        } else {
            view.getTopicLabel().setVisibility(View.GONE);
        }

        // For the share-moment questions and suggestion thread types, the circle label shows the
        // item's topic bean with the topic icon; every other thread type shows the zone with the
        // zone icon.
        if (item.getThreadType() == PostThreadType.SHAREMOMENT_QUESTIONS || item.getThreadType() == PostThreadType.SHAREMOMENT_SUGGEST) {
            ForumPostDetailServerBean.DataBean.TopicsBean topicBean = item.getTopicBean();
            if (topicBean != null) {
                String topicName = topicBean.getTopicName();
                if (topicName == null || topicName.length() == 0) {
                    view.getCircleLabel().setVisibility(View.GONE);
                } else {
                    view.getCircleLabel().getLabel().setText(topicBean.getTopicName());
                    view.getCircleLabel().setVisibility(View.VISIBLE);
                    view.getCircleLabel().getIcon().setImageDrawable(ForumCommonUtils.getIqooTopicLabelIcon(view.getCircleLabel().getIcon().getContext()));
                }
                // As with the topic label, a missing topic id hides the circle label even when a
                // name was set just above.
                Number topicId = topicBean.getTopicId();
                if (topicId != null) {
                    long id = topicId.longValue();
                    view.getCircleLabel().setOnClickListener(new ForumTopicOpenListener(id, topicBean, view, item));
                } else {
                    view.getCircleLabel().setVisibility(View.GONE);
                }
            } else {
                view.getCircleLabel().setVisibility(View.GONE);
            }

        } else {
            ForumBean zoneBean = item.getZoneBean();
            if (zoneBean != null) {
                String name = zoneBean.getName();
                if (name == null || name.length() == 0) {
                    view.getCircleLabel().setVisibility(View.GONE);
                } else {
                    view.getCircleLabel().setVisibility(View.VISIBLE);
                    view.getCircleLabel().getIcon().setImageDrawable(ForumCommonUtils.getZoneIcon(view.getContext()));
                    view.getCircleLabel().getLabel().setText(zoneBean.getName());
                }
                // A zone without a forum id is hidden even when its name is non-empty, and it gets
                // no click listener.
                if (zoneBean.getForumId() != null) {
                    view.getCircleLabel().setOnClickListener(new ForumBoardClickListener(item, view, zoneBean));
                } else {
                    view.getCircleLabel().setVisibility(View.GONE);
                }
            } else {
                view.getCircleLabel().setVisibility(View.GONE);
            }
        }


        view.release();

    }

    @Override
    public final ForumPostDetailArticleLableLayout onCreateView(Context context) {
        ForumPostDetailArticleLableLayout view = new ForumPostDetailArticleLableLayout(context, null);
        // The compact flag from the constructor is applied once, when the view is created, not on
        // every bind.
        view.setEnabled2(compact);
        return view;
    }
}
