package com.vivo.space.forum.utils;

import com.vivo.space.forum.action.FollowAndFansPresenter;
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean;

public final class FollowHelper {
    /**
     * Runs the follow and unfollow requests on its main scope; its outcomes go to the listener:
     * a success as onFollowResult, an error as onFollowStatusChanged (the row shows its state
     * again).
     */
    private final ForumAddFollowHelper helper;
    private final FollowListener callback;

    public FollowHelper(FollowListener forumAddFollowCallback) {
        this.callback = forumAddFollowCallback;
        this.helper = new ForumAddFollowHelper(new ForumAddFollowHelper.FollowCallback() {
            @Override
            public void onFollowSuccess(int pos, ForumFollowAndFansUserDtoBean.RelateDtoBean relate) {
                callback.onFollowResult(pos, relate);
            }

            @Override
            public void onFollowError(int pos) {
                callback.onFollowStatusChanged(pos);
            }
        });
    }

    /**
     * Gives the listener to code that holds only the helper.
     */
    public static final FollowListener getCallback(FollowHelper helper) {
        return helper.callback;
    }

    public final void doFollow(final int source, FollowAndFansPresenter.FollowAndFansUser user) {
        helper.follow(source, user);
    }


    public final void doFollowWithOpenId(final ForumFollowAndFansUserDtoBean bean, final String openId) {
        // Passes -1 where doFollow passes the caller's source.
        helper.followByOpenId(bean, openId);
    }

    public final void cancel() {
        helper.cancel();
    }

    public interface FollowListener {

        /**
         * 关注状态变更
         */
        void onFollowStatusChanged(int source);

        /**
         * 关注结果
         */
        void onFollowResult(int source, ForumFollowAndFansUserDtoBean.RelateDtoBean relateDto);
    }
}
