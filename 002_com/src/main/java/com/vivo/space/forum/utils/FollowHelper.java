package com.vivo.space.forum.utils;

import com.vivo.space.forum.action.FollowAndFansPresenter;
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FollowHelper {
    /**
     * Built on first use. cancel() also calls getValue(), so cancelling a helper that never
     * followed creates the scope just to cancel it.
     */
    private final Lazy scope = LazyKt.lazy(new FollowScopeProvider());
    private final FollowListener callback;

    public FollowHelper(FollowListener forumAddFollowCallback) {
        this.callback = forumAddFollowCallback;
    }

    /**
     * Gives the listener to code that holds only the helper, such as the job objects built in
     * doFollow and doFollowWithOpenId.
     */
    public static final FollowListener getCallback(FollowHelper helper) {
        return helper.callback;
    }

    public final void doFollow(final int source, FollowAndFansPresenter.FollowAndFansUser user) {
        kotlinx.coroutines.e_2.b((kotlinx.coroutines.z) scope.getValue(), null, null, new ForumAddFollowHelper$doFollow$1(user, this, source, null), 3);
    }


    public final void doFollowWithOpenId(final ForumFollowAndFansUserDtoBean bean, final String openId) {
        // Passes -1 where doFollow passes the caller's source.
        kotlinx.coroutines.e_2.b((kotlinx.coroutines.z) scope.getValue(), null, null, new ForumAddFollowHelper$doFollowWithOpenId$1(bean, openId, this, -1, null), 3);
    }

    public final void cancel() {
        kotlinx.coroutines.a0_2.c((kotlinx.coroutines.z) scope.getValue(), null);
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
