/*
 * The same ordered target list as ShareActivityNames without the two Weibo entries, seven items,
 * kept with a ShareImgRvAdapter reference.
 */
package com.vivo.space.component.share;

import java.util.ArrayList;

class ShareImgActivityNames extends ArrayList<String> {

    final ShareImgRvAdapter shareImgRvAdapter;

    ShareImgActivityNames(ShareImgRvAdapter shareImgRvAdapter) {
        this.shareImgRvAdapter = shareImgRvAdapter;
        // Positions match ShareImgPackageNames, so index 1, weixin_friends, pairs with
        // invaliad_package there.
        add("com.tencent.mm.ui.tools.ShareImgUI");
        add("weixin_friends");
        add("com.tencent.mobileqq.activity.JumpActivity");
        add("com.android.mms.ui.ComposeMessageActivity");
        add("qq_space");
        add("com.android.email.activity.MessageCompose");
        add("com.vivo.email.activity.MessageCompose");
    }
}
