/*
 * One function object serves three unrelated callbacks, chosen by kind and applied to target. Kind
 * 0 tests whether p1 is a SelContactBean with the same userId as target, kind 1 passes a string to
 * ForumShareSuggestActivity.handleSuggestText, and any other kind passes it to
 * LivePageCoverageCustomView.onLotteryNotice.
 */
package com.vivo.space.forum.contact

import com.vivo.space.forum.share.activity.ForumShareSuggestActivity
import com.vivo.space.live.view.LivePageCoverageCustomView

public class DelegatingFunction(val target: Any, val kind: Int) : (Any?) -> Any? {
    public override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Matching uses userId only, and a p1 that is not a SelContactBean gives false.
                p1 is SelContactBean && p1.userId == (target as SelContactBean).userId
            }
            1 -> {
                ForumShareSuggestActivity.handleSuggestText(target as ForumShareSuggestActivity, p1 as String)
            }
            else -> {
                LivePageCoverageCustomView.onLotteryNotice(target as LivePageCoverageCustomView, p1 as String)
            }
        }
    }
}
