/*
 * A fixed-order list of nine activity class names and keys, the same count as SharePackageNames;
 * the two entries without dots sit at positions where SharePackageNames has invaliad_package.
 */
package com.vivo.space.func.share;

import java.util.ArrayList;

class ShareActivityNames extends ArrayList<String> {
    final ShareHelper shareHelper;

    ShareActivityNames(ShareHelper shareHelper) {
        super();
        this.shareHelper = shareHelper;
        add("com.tencent.mobileqq.activity.JumpActivity");
        add("com.tencent.mm.ui.tools.ShareImgUI");
        add("weixin_friends");
        add("com.android.mms.ui.ComposeMessageActivity");
        add("com.sina.weibo.ComposerDispatchActivity");
        add("com.sina.weibo.composerinde.ComposerDispatchActivity");
        add("qq_space");
        add("com.android.email.activity.MessageCompose");
        add("com.vivo.email.activity.MessageCompose");
    }
}
