/*
 * Renders a tips card in a post-detail RecyclerView and, when its button is tapped, tries to open
 * the target screen. onBindViewHolder fills two text views from the item's tips data and wires the
 * button to buildJumpIntent. buildJumpIntent collects up to three candidate Intents (by action, by
 * explicit component, by parsed URI) and starts the first one that does not throw. When none can
 * be started, it shows a toast, reports a tracking event and, if the item has a tid, sends a
 * report request on a coroutine scope shared by every instance. onCreateViewHolder inflates the
 * layout and passes the constructor's enableAutoFill flag to the root view when that view is a
 * BreakPointHost.
 */
package com.vivo.space.forum.viewholder

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import breakpoint.BreakPointHost
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailCallback
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.databinding.SpaceForumCtsTipsAutoFillViewBinding
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.entity.ThreadExtraDisplayRequestBean
import com.vivo.space.forum.normalentity.ThreadExtraItem
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LogUtils
import dispatcher.DispatcherHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tracker.EventBuilder
import tracker.EventReporter
import app.dimen.ResourceUtils

/**
 * 帖子详情-CTS Tips
 * @param enableAutoFill 是否启用自动填充
 */
internal class PostDetailTipsExtraViewDelegate(
    private val listener: ForumPostDetailCallback,
    private val enableAutoFill: Boolean,
) : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {

    private companion object {
        private const val TAG = "PostDetailTipsExtraViewDelegate"

        /**
         * Lives in the companion, so one scope serves every delegate instance; it is not tied to
         * any view, so launched requests keep running after the holder is recycled.
         */
        private val scope = CoroutineScope(DispatcherHolder.dispatcher)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding: SpaceForumCtsTipsAutoFillViewBinding = SpaceForumCtsTipsAutoFillViewBinding.bind(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        // Both casts are unchecked, so a holder or item of another type throws ClassCastException.
        holder as ViewHolder
        data as ThreadExtraItem

        LogUtils.info(TAG, "onBindViewHolder: item=$data")

        // Items without tipsExtraData return here, leaving the recycled views and click listener
        // as an earlier bind set them.
        val tipseExtra = data.tipsExtraData ?: return
        val binding = holder.binding

        binding.tipsSummaryText.text = tipseExtra.tipsSummary
        binding.experienceText.text = tipseExtra.experienceText

        // The listener is replaced on every bind, so a tap always uses the item most recently
        // bound to this holder.
        binding.jumpButton.setOnClickListener { buildJumpIntent(data, holder, tipseExtra) }

        binding.root.refresh()
    }

    /**
     * Tips跳转Intent构建执行
     */
    private fun buildJumpIntent(
        item: ThreadExtraItem,
        holder: ViewHolder,
        jumpInfo: ForumPostDetailServerBean.DataBean.TipsExtraInfoBean
    ) {
        // Runs before any Intent is built, so the callback fires whether or not the jump succeeds.
        listener.onTipsExtraClick(item)

        val context = holder.itemView.context

        // 跳转场景
        val category = jumpInfo.category?.takeIf { it.isNotEmpty() }

        // 尝试构建Intent
        val intentList = mutableListOf<Intent>()
        // Candidates are appended in a fixed order (action, component, URI), and the loop below
        // tries them in that order; empty strings count as absent. For example, a non-empty action
        // and intentUri with no packageName give a list of two, with the action Intent first.
        jumpInfo.action?.takeIf { it.isNotEmpty() }?.let {
            val intent = Intent(it)
            category?.let(intent::addCategory)
            LogUtils.info(TAG, "buildJumpIntent: by action, action=$it")
            intentList.add(intent)
        }
        val packageName = jumpInfo.packageName
        val componentName = jumpInfo.componentName
        // Both names must be non-empty; either one alone adds no component Intent.
        if (!packageName.isNullOrEmpty() && !componentName.isNullOrEmpty()) {
            val intent = Intent()
            category?.let(intent::addCategory)
            intent.setClassName(packageName, componentName)
            LogUtils.info(TAG, "buildJumpIntent: by component, packageName=$packageName, componentName=$componentName")
            intentList.add(intent)
        }
        jumpInfo.intentUri?.takeIf { it.isNotEmpty() }?.let {
            try {
                val intent = Intent.parseUri(it, Intent.URI_INTENT_SCHEME)
                // parseUri can restore a selector and grant flags from the string; clearing them
                // keeps both off the launched Intent.
                intent.selector = null
                intent.removeFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                )
                category?.let(intent::addCategory)
                LogUtils.info(TAG, "buildJumpIntent: by intentUri, intentUri=$it")
                intentList.add(intent)
            } catch (e: Exception) {
                // A malformed URI drops only this candidate; any earlier candidates are still
                // tried.
                LogUtils.error(TAG, "buildJumpIntent: parseUri failed, intentUri=$it", e)
            }
        }
        if (intentList.isEmpty()) {
            LogUtils.info(TAG, "buildJumpIntent: no valid jump info, jumpInfo=$jumpInfo")
        }

        if(intentList.isNotEmpty()) {
            // 尝试跳转
            var isJumpToForumFragmentSuccess = false
            // The first startActivity that returns without throwing ends the method; each one that
            // throws is logged and the next is tried.
            for (intent in intentList) {
                try {
                    context.startActivity(intent)
                    isJumpToForumFragmentSuccess = true
                    break
                } catch (e: Exception) {
                    LogUtils.error(TAG, "startActivity failed, intent=$intent", e)
                }
            }

            if(isJumpToForumFragmentSuccess) {
                return
            }
        }

        // 跳转失败
        ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_cts_tips_auto_jump_failed))

        // 跳转失败打点
        val event = EventBuilder("forumFragment", "jumpInfo_startActivity_failed")
        // The event content is the full toString of the jump info, so every field appears in the
        // report.
        event.setContent(jumpInfo.toString())
        EventReporter.report(event)

        // 跳转失败上报
        item.tid?.takeIf { it.isNotEmpty() }?.let { tids ->
            scope.launch {
                val response = ForumKotlinApiService.ServiceFactory.createBbsService().reportThreadExtraDisplay(
                    ThreadExtraDisplayRequestBean(tids),
                )
                if (response.isSuccess) {
                    LogUtils.info(TAG, "reportThreadExtraDisplay success, tid=$tids")
                }
                // The warning is logged only when the response is a failure and carries errorInfo;
                // a failure without errorInfo logs nothing.
                response.errorInfo?.takeIf { response.isFailure }?.let {
                    LogUtils.warn(TAG, "reportThreadExtraDisplay failed, tid=$tids, code=${it.code}, message=${it.message}, toast=${it.toast}")
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.space_forum_cts_tips_auto_fill_view, parent, false)
        // The safe cast means a root view that is not a BreakPointHost ignores enableAutoFill.
        return ViewHolder(view).apply {
            (itemView as? BreakPointHost)?.setBreakPointEnabled(1, enableAutoFill)
        }
    }
}
