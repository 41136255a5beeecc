/*
 * One-argument function whose behaviour is chosen by the type given at construction. It shows a
 * zone list, updates a mask alpha from a float, opens a commenter's personal page, fills a
 * share-moment bean from intent extras, or binds live host info. The target is cast on each call.
 * Each branch returns the helper's result, Unit, or the filled bean.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.R;
import android.view.View;

import app.forum.detail.ForumCommentPage;
import app.dimen.ResourceUtils;

import com.vivo.space.forum.entity.LiveHostDetailInfo;
import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.forum.share.activity.ShareMomentActivity;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.live.fragment.LiveHostInfoDialogFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForumShareFunction1 implements Function1 {
    public final int type;

    public final Object target;

    public ForumShareFunction1(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return ForumMineZoneDetailActivity.showZoneList((ForumMineZoneDetailActivity) this.target, (List) obj);
            case 1:
                float floatValue = ((Float) obj).floatValue();
                return PersonalPageWithTabActivity.updateMaskAlpha((PersonalPageWithTabActivity) this.target, floatValue);
            case 2:
                View view = (View) obj;
                ForumCommentPage.ForumCommentItem forumCommentItem = (ForumCommentPage.ForumCommentItem) this.target;
                // With no user base record the click opens nothing; otherwise the user's open id
                // is passed as otherOpenId to the personal page route.
                if (forumCommentItem.getUserBaseDto() != null) {
                    androidx.constraintlayout.core.a_2.a("/forum/newpersonal").withString("otherOpenId", forumCommentItem.getUserBaseDto().getOpenId()).navigation();
                }
                return Unit.INSTANCE;
            case 3:
                // The argument must be a ShareMomentUIBean; this same object is filled in and
                // returned.
                AbsShareActivity.ShareUIBean shareUIBean = (ShareMomentActivity.ShareMomentUIBean) obj;
                SafeIntent safeIntent = (SafeIntent) this.target;
                // A missing or empty circle name is replaced by the choose-circle prompt string
                // before it is set on the bean.
                String stringExtra = safeIntent.getStringExtra("CIRCLE_NAME");
                if (stringExtra != null) {
                    if (stringExtra.length() == 0) {
                        stringExtra = ResourceUtils.getString2(R.string.space_forum_choose_circle);
                    }
                    if (stringExtra == null) {
                        stringExtra = ResourceUtils.getString2(R.string.space_forum_choose_circle);
                    }
                } else {
                    stringExtra = ResourceUtils.getString2(R.string.space_forum_choose_circle);
                }
                shareUIBean.setCircleName(stringExtra);
                String stringExtra2 = safeIntent.getStringExtra("CIRCLE_ID");
                // A missing circle id becomes an empty zone id, and a missing inner-board extra
                // defaults to 1.
                shareUIBean.setZoneId(stringExtra2 == null ? "" : stringExtra2);
                shareUIBean.setInnerZoneType(safeIntent.getIntExtra("IS_INNER_BOARD", 1));
                return shareUIBean;
            default:
                return LiveHostInfoDialogFragment.bindHostInfo((LiveHostInfoDialogFragment) this.target, (LiveHostDetailInfo) obj);
        }
    }
}
