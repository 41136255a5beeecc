/*
 * Holds two parallel lists of share targets, activity class names or marker strings and their
 * package names, which ShareLookup reads at the same index. Marker entries pair with one
 * placeholder package string.
 */
package com.vivo.space.component.share.component.util

/**
 * 分享目标的 Activity 与包名，两个列表按下标一一对应
 */
class ShareFields {
    companion object {
        /**
         * Order is the contract: index N here must match index N in sharePackages, so any
         * insertion or removal needs the same change in both lists.
         */
        private val shareActivities = object : ArrayList<String>() {
            init {
                add("com.tencent.mm.ui.tools.ShareImgUI") // 微信朋友圈
                add("weixin_friends") // 微信朋友
                add("com.tencent.mobileqq.activity.JumpActivity") // QQ 和 QQ 空间大图
                add("com.android.mms.ui.ComposeMessageActivity") // 短信
                add("qq_space") // QQ 空间
                add("com.android.email.activity.MessageCompose") // 消息-电子邮件
                add("com.vivo.email.activity.MessageCompose") // 消息-电子邮件
                add("com.sina.weibo.ComposerDispatchActivity") // 微博
                add("com.sina.weibo.composerinde.ComposerDispatchActivity") // 微博
            }
        }

        /**
         * 指定分享的目标包名
         */
        private val sharePackages = object : ArrayList<String>() {
            init {
                add("com.tencent.mm")
                add("invaliad_package") // weixin_friends
                add("com.tencent.mobileqq")
                add("com.android.mms")
                add("invaliad_package") // qq_space
                add("com.android.email")
                add("com.vivo.email")
                add("com.sina.weibo") // 微博
                add("invaliad_package") // 微博二次分享
            }
        }

        const val INITIAL_INDEX = 0
    }

    object ShareLookup {
        @JvmStatic
        fun getShareActivity(share: Int): String = shareActivities[share]

        @JvmStatic
        fun getSharePackage(share: Int): String = sharePackages[share]
    }
}
