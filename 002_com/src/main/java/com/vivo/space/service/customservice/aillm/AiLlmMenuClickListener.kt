/*
 * Handles taps on menu entries. A usable deep link is opened through FakeFlowUtil. Otherwise
 * menuLink goes to the item's click listener: action 49 with the flow item for non-web links, and
 * action 3 without it for web links. The tap is then reported unless the deep link is "-1".
 */
package com.vivo.space.service.customservice.aillm

import android.content.Context
import android.text.TextUtils
import com.vivo.space.service.jsonparser.customservice.CtsMenuBean
import com.vivo.space.service.widget.itemview.CtsMenuAdapter
import app.exposure.ServiceReporter

class AiLlmMenuClickListener(
    private val context: Context,
    private val fakeFlowItem: FakeFlowItem
) :
    CtsMenuAdapter.MenuListener {
    override fun onMenuClick(item: CtsMenuBean?) {
        // item!! throws on a null item; "-1" marks a menu with no deep link.
        if (!TextUtils.isEmpty(item!!.menuDeepLink) && "-1" != item.menuDeepLink) {
            FakeFlowUtil.jumpToTargetPage(context, item.menuDeepLink, fakeFlowItem)
        } else {
            if (!TextUtils.isEmpty(item.menuLink)) {
                // This uses contains, not startsWith, so a link with the scheme text anywhere in
                // it counts as web.
                if (!item.menuLink.contains("http://") && !item.menuLink.contains("https://")) {
                    var listener = fakeFlowItem.getItemClickListener
                    listener?.onItemAction(
                        49, item.menuLink, false, fakeFlowItem
                    )
                } else {
                    var listener = fakeFlowItem.getItemClickListener
                    listener?.onItemAction(
                        3, item.menuLink, false, null
                    )
                }
            }
        }
        // An empty deep link is still reported, since "" differs from "-1".
        if ("-1" != item.menuDeepLink) {
            ServiceReporter.reportFenlaLin(
                    "169|045|01|077",
                    item.menuName
                )
        }
    }
}
