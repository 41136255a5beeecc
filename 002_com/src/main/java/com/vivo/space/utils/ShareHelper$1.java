/*
 * ArrayList filled in its constructor with eight share-target keys, in insertion order: two plain
 * keys and six activity class names. It also keeps a reference to the owning ShareHelper.
 */
package com.vivo.space.utils;

import java.util.ArrayList;

class ShareHelper$1 extends ArrayList {
    final ShareHelper shareHelper;

    ShareHelper$1(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
        add("weixin_friends");
        add("com.tencent.mobileqq.activity.JumpActivity");
        add("com.tencent.mm.ui.tools.ShareImgUI");
        add("qq_space");
        add("com.sina.weibo.ComposerDispatchActivity");
        add("com.sina.weibo.composerinde.ComposerDispatchActivity");
        add("com.android.mms.ui.ComposeMessageActivity");
        add("com.android.email.activity.MessageCompose");
    }
}
