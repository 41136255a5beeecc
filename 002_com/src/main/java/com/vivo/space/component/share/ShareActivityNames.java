/*
 * An ordered list of nine share targets filled at construction, mostly activity class names plus
 * the weixin_friends and qq_space entries.
 */
package com.vivo.space.component.share;

import java.util.ArrayList;

class ShareActivityNames extends ArrayList<String> {
    ShareHelper shareHelper;

    ShareActivityNames(ShareHelper shareHelper) {
        // Entries sit at the same positions as the package names in SharePackageNames, which also
        // holds nine items.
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
