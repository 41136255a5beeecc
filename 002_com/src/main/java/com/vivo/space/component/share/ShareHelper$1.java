/*
 * Nine share-target entries in a fixed order. Most are activity class names of messaging, email
 * and social apps, mixed with plain keys such as weixin_friends and qq_space.
 */
package com.vivo.space.component.share;

import java.util.ArrayList;

class ShareHelper$1 extends ArrayList<String> {
    ShareHelper shareHelper;

    ShareHelper$1(ShareHelper shareHelper) {
        // The count and order match the package list in ShareHelper$2 entry by entry.
        add("com.tencent.mm.ui.tools.ShareImgUI");
        add("weixin_friends");
        add("com.tencent.mobileqq.activity.JumpActivity");
        add("com.android.mms.ui.ComposeMessageActivity");
        add("qq_space");
        add("com.android.email.activity.MessageCompose");
        add("com.vivo.email.activity.MessageCompose");
        add("com.sina.weibo.ComposerDispatchActivity");
        add("com.sina.weibo.composerinde.ComposerDispatchActivity");
    }
}
