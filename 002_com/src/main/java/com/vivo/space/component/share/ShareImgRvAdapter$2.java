/*
 * Package names that match ShareImgRvAdapter$1 position by position. The two plain-key positions
 * hold invaliad_package.
 */
package com.vivo.space.component.share;

import java.util.ArrayList;

class ShareImgRvAdapter$2 extends ArrayList<String> {
    final ShareImgRvAdapter shareImgRvAdapter;
    ShareImgRvAdapter$2(ShareImgRvAdapter shareImgRvAdapter) {
        super();
        this.shareImgRvAdapter = shareImgRvAdapter;
        add("com.tencent.mm");
        add("invaliad_package");
        add("com.tencent.mobileqq");
        add("com.android.mms");
        add("invaliad_package");
        add("com.android.email");
        add("com.vivo.email");
    }
}
