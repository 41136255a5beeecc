/*
 * Shows the post author's header with avatar, official badge, name, time, source and a follow
 * button. onBindData stores the entity and the adapter position, and takes the first
 * FollowListener from the adapter's listeners. Tapping the button while not following reports an
 * event and then goes through LoginHelper, which is given this holder and the name of
 * followAuthor. followAuthor checks the stored state and hands the position and the author's open
 * id to the FollowListener, which carries out the follow outside this class.
 */
package com.vivo.space.forum.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseAdapter;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.utils.login.AccountManager;
import com.vivo.space.core.utils.login.LoginHelper;
import com.vivo.space.forum.entity.ForumPostAuthorEntity;
import com.vivo.space.forum.utils.FollowStatus;
import com.vivo.space.forum.utils.ForumExtend;
import imageloader.ImageLoader;
import com.vivo.space.lib.report.EventReporter;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.vivospace_forum.R;

import java.util.HashMap;
import java.util.List;

public class ForumPostDetailAuthorViewHolder extends SmartRecyclerViewBaseViewHolder {
    public static final SmartRecyclerViewBaseViewHolder.ViewHolderFactory FACTORY = new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(ForumPostDetailAuthorViewHolder.class, R.layout.space_forum_forumpost_author, ForumPostAuthorEntity.class);

    private ImageView avatarView;
    private ImageView officialIconView;
    private TextView authorNameView;
    private TextView postTimeView;
    private TextView postFromView;
    private TextView followButton;

    /**
     * The entity, listener and position are kept from onBindData because followAuthor runs later
     * and takes no arguments.
     */
    private ForumPostAuthorEntity authorEntity;
    private FollowListener followListener = null;
    /**
     * Stays -1 until the first bind; followAuthor does nothing while it is negative.
     */
    private int adapterPosition = -1;

    public ForumPostDetailAuthorViewHolder(View itemView) {
        super(itemView);
        this.avatarView = (ImageView) itemView.findViewById(R.id.avatar);
        this.officialIconView = (ImageView) itemView.findViewById(R.id.official_icon_middle);
        this.authorNameView = (TextView) itemView.findViewById(R.id.author_name);
        this.postTimeView = (TextView) itemView.findViewById(R.id.post_time);
        this.postFromView = (TextView) itemView.findViewById(R.id.post_from);
        this.followButton = (TextView) itemView.findViewById(R.id.follow_btn);
    }

    @Override
    public void onBindData(final Object bean, int position, @NonNull List<SmartRecyclerViewBaseAdapter.ViewHolderListener> viewHolderListeners) {
        final ForumPostAuthorEntity entity = (ForumPostAuthorEntity) bean;
        authorEntity = entity;
        this.adapterPosition = position;

        // 取出关注监听
        if (!viewHolderListeners.isEmpty()) {
            // Only the first FollowListener found is kept; listeners of any other type are
            // skipped.
            for (SmartRecyclerViewBaseAdapter.ViewHolderListener listener : viewHolderListeners) {
                if (listener instanceof FollowListener) {
                    followListener = (FollowListener) listener;
                    break;
                }
            }
        }

        LogUtils.log("ForumPostDetailAuthor", "ForumPostDetailAuthorViewHolder  onBindData entity==" + entity);

        // The URL is passed as given, whether empty or not, with the same default drawable for
        // both drawable arguments.
        ImageLoader.getInstance()
                .loadImage(getContext(),
                        entity.getAvatarUrl(), this.avatarView,
                        R.drawable.space_lib_default_pingpai, R.drawable.space_lib_default_pingpai);
        // Official type 1 shows the badge; every other value hides it.
        this.officialIconView.setVisibility(entity.getOfficialType() == 1 ? View.VISIBLE : View.GONE);
        this.authorNameView.setText(entity.getAuthorName());
        // The trailing space here and the dot prefix on a non-empty source separate the time text
        // from the source text.
        this.postTimeView.setText(entity.getPostTime() + " ");
        if (!TextUtils.isEmpty(entity.getPostFrom())) {
            this.postFromView.setText("· " + entity.getPostFrom());
        }
        this.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/forum/newpersonal")
                        .withString("otherOpenId", entity.getOpenId())
                        .navigation(mContext);
            }
        });
        // EACH_OTHER_FOLLOW and ALREADY_FOLLOW share the unclickable background and grey text and
        // differ only in their label. NO_FOLLOW and any other value get the add-follow style.
        switch (entity.getFollowStatus()) {
            case EACH_OTHER_FOLLOW:
                this.followButton.setBackground(ForumExtend.getDrawable(R.drawable.space_forum_user_follow_unclickable_bg));
                this.followButton.setTextColor(ForumExtend.getColor(R.color.color_cccccc));
                this.followButton.setText(R.string.space_forum_eachother_follow);
                break;
            case ALREADY_FOLLOW:
                this.followButton.setBackground(ForumExtend.getDrawable(R.drawable.space_forum_user_follow_unclickable_bg));
                this.followButton.setTextColor(ForumExtend.getColor(R.color.color_cccccc));
                this.followButton.setText(R.string.space_forum_already_follow);
                break;
            case NO_FOLLOW:
            default:
                this.followButton.setBackground(ForumExtend.getDrawable(R.drawable.space_forum_user_not_follow_bg));
                this.followButton.setTextColor(ForumExtend.getColor(R.color.color_ffffff));
                this.followButton.setText(R.string.space_forum_add_follow);
                break;
        }
        // Taps act only while the status is NO_FOLLOW; in other states they do nothing. An event
        // is reported first, then login runs with this holder and the method name followAuthor.
        this.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.getFollowStatus() == FollowStatus.NO_FOLLOW) {
                    HashMap<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("page" , "009");
                    EventReporter.report("00043|077", paramsMap);
                    LoginHelper.getInstance().sLogin(mContext, null, ForumPostDetailAuthorViewHolder.this, "followAuthor");
                }
            }
        });
        // The button is hidden when the author's open id equals the signed-in account's open id. A
        // null author id keeps it visible.
        if(entity.getOpenId() != null && entity.getOpenId().equals(AccountManager.getInstance().getOpenId())){
            this.followButton.setVisibility(View.GONE);
        } else {
            this.followButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns early unless a listener, a bound position, the entity and a non-empty author open id
     * are all present. The self check is repeated because a login may have happened since bind, so
     * the account may only match now. In that case the button is hidden and a toast says you
     * cannot follow yourself.
     */
    @ReflectionMethod
    public void followAuthor() {
        if (this.followListener == null || this.adapterPosition < 0
                || this.authorEntity == null
                || TextUtils.isEmpty(this.authorEntity.getOpenId())) {
            return;
        }

        if (this.authorEntity.getOpenId()
                .equals(AccountManager.getInstance().getOpenId())) {
            this.followButton.setVisibility(View.GONE);
            ForumExtend.showToast(ForumExtend.getString(R.string.space_forum_cannot_follow_oneself));
        } else {
            this.followListener.onFollow(this.adapterPosition, this.authorEntity.getOpenId());
        }
    }

    /**
     * Monitors the follow action of user.
     */
    public interface FollowListener extends SmartRecyclerViewBaseAdapter.ViewHolderListener {
        /**
         * Receives the adapter position from the last bind and the author's open id.
         */
        void onFollow(int position, String userOpenId);
    }
}
