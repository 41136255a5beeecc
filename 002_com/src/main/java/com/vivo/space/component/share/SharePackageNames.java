/*
 * Nine package names matching ShareActivityNames by position, with invaliad_package at indexes 1,
 * 4 and 8.
 */
package com.vivo.space.component.share;

import java.util.ArrayList;

class SharePackageNames extends ArrayList<String> {
    ShareHelper shareHelper;

    SharePackageNames(ShareHelper shareHelper) {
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
