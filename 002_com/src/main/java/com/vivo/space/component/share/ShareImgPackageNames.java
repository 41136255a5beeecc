/*
 * Seven package names in image-share target order, holding a ShareImgRvAdapter reference.
 */
package com.vivo.space.component.share;

import java.util.ArrayList;

class ShareImgPackageNames extends ArrayList<String> {

    final ShareImgRvAdapter shareImgRvAdapter;

    ShareImgPackageNames(ShareImgRvAdapter shareImgRvAdapter) {
        this.shareImgRvAdapter = shareImgRvAdapter;
        add("com.tencent.mm");
        // invaliad_package stands at indexes 1 and 4, where the activity list has weixin_friends
        // and qq_space instead of a class name.
        add("invaliad_package");
        add("com.tencent.mobileqq");
        add("com.android.mms");
        add("invaliad_package");
        add("com.android.email");
        add("com.vivo.email");
    }
}
