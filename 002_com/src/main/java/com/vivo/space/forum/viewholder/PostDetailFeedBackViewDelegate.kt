/*
 * Shows one feedback entry in a post detail list and masks sensitive values in its name/value
 * pairs. onBindView pads the row by state and decides whether the entry belongs to the signed-in
 * user. It then rebuilds or reuses the row's PostDetailFeedbackAdapter, passing this delegate to
 * it. commitFlags remembers the last ownership flag per layout, so a recycled row gets a new
 * adapter only when that flag changes. maskFeedbackValue masks a value when its entry name matches
 * one of three fixed names and the value has the expected shape.
 */
package com.vivo.space.forum.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import java.util.WeakHashMap
import account2.UserInfoManager
import com.drakeet.multitype.ViewDelegate
import com.vivo.space.forum.R
import com.vivo.space.forum.layout.PostDetailFeedbackItemLayout
import com.vivo.space.forum.normalentity.NameValuePair2
import com.vivo.space.forum.normalentity.OpenIdListEntity
import app.dimen.ResourceUtils
import com.vivo.space.lib.R as LibR

/**
 * 帖子详情页反馈信息
 *
 */
class PostDetailFeedBackViewDelegate(
    private val isShowBottomMargin: Boolean
) : ViewDelegate<Any, View>() {

    /**
     * Weakly keyed by layout so entries do not outlive recycled rows.
     */
    private val commitFlags = WeakHashMap<PostDetailFeedbackItemLayout, Boolean>()

    override fun onBindView(view: View, item: Any) {
        val itemLayout = view as PostDetailFeedbackItemLayout
        val openIdListEntity = item as OpenIdListEntity
        // Finished entries get only dp16 left and right padding; unfinished ones also get a dp16
        // top.
        if (openIdListEntity.isFinished) {
            itemLayout.setPadding(
                ResourceUtils.getDimensionPixelSize(
                    LibR.dimen.dp16,
                    itemLayout.context
                ),
                0,
                ResourceUtils.getDimensionPixelSize(
                    LibR.dimen.dp16,
                    itemLayout.context
                ),
                0
            )
        } else {
            itemLayout.setPadding(
                ResourceUtils.getDimensionPixelSize(
                    LibR.dimen.dp16,
                    itemLayout.context
                ),
                ResourceUtils.getDimensionPixelSize(
                    LibR.dimen.dp16,
                    itemLayout.context
                ),
                ResourceUtils.getDimensionPixelSize(
                    LibR.dimen.dp16,
                    itemLayout.context
                ),
                0
            )
        }

        // True when this entry's openId equals the signed-in user's. It reaches the adapter when
        // the adapter is created, which happens again when the flag differs from the last bind.
        val hasCommited = openIdListEntity.openId.equals(UserInfoManager.getInstance().openId)
        // A missing adapter or a changed ownership flag forces a new adapter; otherwise only the
        // item data is swapped in.
        if (itemLayout.feedbackAdapter == null || commitFlags[itemLayout] != hasCommited) {
            commitFlags[itemLayout] = hasCommited
            itemLayout.feedbackAdapter = PostDetailFeedbackAdapter(
                itemLayout,
                this,
                hasCommited,
                (openIdListEntity.items)
            )
            itemLayout.recyclerView.adapter = itemLayout.feedbackAdapter
        } else {
            itemLayout.feedbackAdapter?.setData(openIdListEntity.items)
        }
        // Notifies the row's list in both branches, then lets the layout refresh its own views.
        itemLayout.recyclerView.adapter?.notifyDataSetChanged()
        itemLayout.refreshView()

    }

    override fun onCreateView(context: Context): View {
        val itemLayout = PostDetailFeedbackItemLayout(context, null)
        val params = ViewGroup.LayoutParams(-1, -2)
        itemLayout.layoutParams = params
        // Bottom margin is fixed per delegate at creation, not per item.
        itemLayout.showBottomMargin = isShowBottomMargin
        return itemLayout
    }

    /**
     * Returns the value unchanged when isMask is false, when the name matches none of the cases,
     * or when the length check fails.
     */
    fun maskFeedbackValue(
        feedback: NameValuePair2,
        isMask: Boolean,
    ): String {
        var value = feedback.value
        when (feedback.name) {
            "IMEI码/SN码" -> {
                // Keeps the first 5 characters and everything from index 9 on; for example
                // "ABCDEFGHIJ" becomes "ABCDE" + mask + "J".
                if (isMask && value.length >= 9)
                    value = value.substring(
                        0, 5
                    ) + ResourceUtils.getString2(
                        R.string.space_forum_mask
                    ) + value.substring(
                        9
                    )
            }
            "联系方式" -> {
                // Only values of exactly 11 characters are masked: the first 3 are kept and the
                // rest resumes at index 7, so "abcdefghijk" becomes "abc" + mask + "hijk".
                if (isMask && value.length == 11)
                    value = value.substring(
                        0, 3
                    ) + ResourceUtils.getString2(
                        R.string.space_forum_mask
                    ) + value.substring(
                        7
                    )
            }
            "电子邮件" -> {
                // Without an "@" the value is left as is.
                val index = value.indexOf("@")
                if (isMask && index != -1) {
                    val str = value.substring(0, index)
                    if (str.length < 7) {
                        value = str.replace(
                            str, ResourceUtils.getString2(
                                R.string.space_forum_mask
                            )
                        ) + value.substring(index)
                    } else
                        value = value.substring(
                            0, 3
                        ) + ResourceUtils.getString2(
                            R.string.space_forum_mask
                        ) + value.substring(
                            7
                        )
                }
            }
        }
        return value
    }
}
