/*
 * A fixed-order list of nine package names, matching ShareActivityNames in count; three slots hold
 * invaliad_package, two of them where ShareActivityNames has its dotless keys.
 */
package com.vivo.space.func.share;

import java.util.ArrayList;

class SharePackageNames extends ArrayList<String> {
    final ShareHelper shareHelper;

    SharePackageNames(ShareHelper shareHelper) {
        super();
        this.shareHelper = shareHelper;
        add("com.tencent.mobileqq");
        add("com.tencent.mm");
        add("invaliad_package");
        add("com.android.mms");
        add("com.sina.weibo");
        add("invaliad_package");
        add("invaliad_package");
        add("com.android.email");
        add("com.vivo.email");
    }
}
