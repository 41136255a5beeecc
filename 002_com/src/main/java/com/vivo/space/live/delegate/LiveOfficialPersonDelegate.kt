/*
 * Binds one official staff member per row and routes two taps. A tap on the row opens that
 * member's personal page. A tap on the name text view hands the member's officialId to
 * followCallback. Both paths report a click event with the videoId and liveId given at
 * construction, tagged with position 1 for the page and 2 for follow. The companion exposes the
 * follow path to Java callers.
 */
package com.vivo.space.live.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.core.a_2
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.R
import com.vivo.space.databinding.SpaceLiveOfficialListPersonItemBinding
import com.vivo.space.forum.entity.Staff
import com.vivo.space.forum.utils.ForumExtend
import app.image3.NetImageLoader
import app.stats.VivoDataReportUtils

class LiveOfficialPersonDelegate(
    private val videoId: String?,
    private val liveId: String?,
    private val followCallback: (String) -> Unit,
) : ItemViewDelegate<Staff, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.space_live_official_list_person_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, bean: Staff) {
        val viewHolder = holder as ViewHolder
        val isAdded = bean
        val binding = viewHolder.binding
        val context = binding.root.context
        NetImageLoader.displayFull(
            context,
            isAdded.avatar,
            null,
            binding.avatarImage,
            0,
            R.drawable.vivospace_user_head_default_icon_v3,
            null, null, 0, 0, null, null, false,
            // The mask leaves priority, cache strategy, sizes, callbacks and the flag at their
            // defaults.
            256 or 2048 or 4096 or 8192 or 16384 or 65536 or 131072
        )
        ForumExtend.setUserBadge(binding.coverImage, isAdded.designationIcon)
        binding.titleText.text = isAdded.nickName
        binding.descText.text = isAdded.designationName
        // Listeners are set again on each bind, so a recycled row always acts on its current
        // member.
        binding.root.setOnClickListener {
            openPersonalPage(isAdded, context)
        }
        binding.nameText.setOnClickListener { handleFollowClick(isAdded) }
    }

    private fun openPersonalPage(
        member: Staff,
        context: Context?,
    ) {
        // An empty but non-null officialId still navigates and reports, unlike the follow path,
        // which needs a non-empty id.
        if (member.officialId != null) {
            if (context != null) {
                // Orientation is forced to portrait before navigating, and only when a context is
                // present.
                ForumExtend.setPortraitOrientation(context)
            }
            // The route receives the member's officialId as otherOpenId.
            val router = a_2.a(
                "/forum/newpersonal"
            ).withString("otherOpenId", member.officialId)
            router.navigation(context)
            reportClick("1", member.officialId ?: "")
        }
    }

    private fun handleFollowClick(bean: Staff) {
        // A null or empty id makes the follow tap do nothing: no callback and no report.
        if (!bean.officialId.isNullOrEmpty()) {
            followCallback(bean.officialId ?: "")
            reportClick("2", bean.officialId ?: "")
        }
    }

    private fun reportClick(clickPos: String, openId: String) {
        // A missing videoId or liveId is sent as an empty string, so the report map always carries
        // all four keys.
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "233|025|01|077",
            hashMapOf(
                "video_id" to (videoId ?: ""),
                "click_Pos" to clickPos,
                "user_id" to openId,
                "id" to (liveId ?: "")
            )
        )
    }

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = SpaceLiveOfficialListPersonItemBinding.bind(view)
    }

    companion object {
        /** The follow button, as the shared Java click listener calls it. */
        @JvmStatic
        fun handleFollowClick(bean: Staff, delegate: LiveOfficialPersonDelegate) = delegate.handleFollowClick(bean)
    }
}
