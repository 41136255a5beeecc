/*
 * Seven share-target entries: activity class names plus the plain keys weixin_friends and
 * qq_space. They are the same as the first seven entries of ShareHelper$1.
 */
package com.vivo.space.component.share;

import java.util.ArrayList;

class ShareImgRvAdapter$1 extends ArrayList<String> {
    final ShareImgRvAdapter shareImgRvAdapter;
    ShareImgRvAdapter$1(ShareImgRvAdapter shareImgRvAdapter) {
        super();
        this.shareImgRvAdapter = shareImgRvAdapter;
        add("com.tencent.mm.ui.tools.ShareImgUI");
        add("weixin_friends");
        add("com.tencent.mobileqq.activity.JumpActivity");
        add("com.android.mms.ui.ComposeMessageActivity");
        add("qq_space");
        add("com.android.email.activity.MessageCompose");
        add("com.vivo.email.activity.MessageCompose");
    }
}
