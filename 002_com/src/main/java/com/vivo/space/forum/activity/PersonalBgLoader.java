/*
 * Deferred action with two modes, fixed by the constructor that is used. The activity constructor
 * sets kind 0, which shares the personal page. The context-and-URL constructor sets kind 1, which
 * loads an image into a view with Glide. The fields source, payload and target hold different
 * types per kind, so each is cast only in the branch that reads it.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.vivo.space.component.share.component.util.ShareUtils;
import com.vivo.space.forum.entity.ForumMemberInfoServerBean;
import com.vivo.space.forum.entity.PersonalTopBgBean;
import com.vivo.space.lib.widget.torviria.SpaceImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.share2.ShareContent;

public final class PersonalBgLoader implements Function0 {
    public final int kind;
    public final Context context;
    public final Object source;
    public final Object payload;
    public final Object target;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // share the personal page; without a custom background the default one is attached as image
                PersonalPageWithTabActivity activity = (PersonalPageWithTabActivity) this.source;
                Context context = this.context;
                ShareContent shareContent = (ShareContent) this.payload;
                String str = null;
                ForumMemberInfoServerBean.DataBean.UserProfileBean userProfile = PersonalPageWithTabActivity.getUserProfile(activity);
                PersonalTopBgBean backGround;
                // The URL stays null when the profile or its background is missing. For example, a
                // null profile leaves str null, isEmpty is then true, and the default image branch
                // runs.
                if (!(userProfile == null || (backGround = userProfile.getBackGround()) == null)) {
                    str = backGround.getUrl();
                }
                if (!TextUtils.isEmpty(str)) {
                    ShareUtils.shareActions.getClass();
                    // A custom background exists, so payload is passed to shareToWeChat as plain
                    // content with no bitmap.
                    ShareUtils.ShareActions.shareToWeChat(context, shareContent, 0);
                } else {
                    ShareUtils.ShareActions shareActions = ShareUtils.shareActions;
                    // Without a custom URL, the bundled default background is decoded from
                    // resources and shared along with the second ShareContent, held in target,
                    // rather than payload.
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.space_forum_default_person_bg);
                    shareActions.getClass();
                    ShareUtils.ShareActions.shareWithImage(context, (ShareContent) this.target, 0, bitmap, true);
                }
                return Unit.INSTANCE;
            default:
                // load the image url into the view with the size of the given options
                return ((RequestBuilder) Glide.with(this.context).load((String) this.source).override(((RequestOptions) this.payload).getOverrideWidth(), ((RequestOptions) this.payload).getOverrideHeight())).into((SpaceImageView) this.target);
        }
    }

    public PersonalBgLoader(PersonalPageWithTabActivity personalPageWithTabActivity, Context context, ShareContent shareContent, ShareContent shareContent2) {
        this.kind = 0;
        this.source = personalPageWithTabActivity;
        this.context = context;
        this.payload = shareContent;
        this.target = shareContent2;
    }

    public PersonalBgLoader(Context context, String str, RequestOptions options, SpaceImageView spaceImageView) {
        this.kind = 1;
        this.context = context;
        this.source = str;
        this.payload = options;
        this.target = spaceImageView;
    }
}
