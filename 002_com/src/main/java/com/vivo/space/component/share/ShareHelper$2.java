/*
 * Package names for the nine targets of ShareHelper$1 in the same order. Three entries hold
 * invaliad_package.
 */
package com.vivo.space.component.share;

import java.util.ArrayList;

class ShareHelper$2 extends ArrayList<String> {
    ShareHelper shareHelper;

    ShareHelper$2(ShareHelper shareHelper) {
        add("com.tencent.mm");
        add("invaliad_package");
        add("com.tencent.mobileqq");
        add("com.android.mms");
        add("invaliad_package");
        add("com.android.email");
        add("com.vivo.email");
        add("com.sina.weibo");
        add("invaliad_package");
    }
}
