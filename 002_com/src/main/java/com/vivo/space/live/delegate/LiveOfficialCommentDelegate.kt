/*
 * Binds an official comment row: the commenter's avatar, badge, name and designation, and the
 * comment text with an optional @-mention of the replied-to user. A second line describes the
 * replied-to comment. It shows the reply text inline, or, when the reply holds a face tag, an icon
 * found in the room's configured expressions or through the global face lookup. Room info comes
 * from the optional controller, so without one only the global lookup can succeed. A row flagged
 * with isShowSelectBg also flashes its divider.
 */
package com.vivo.space.live.delegate

import android.animation.ObjectAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import androidx.recyclerview.widget.RecyclerView
import app.search.InterpolatorUtils
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.R
import com.vivo.space.databinding.SpaceLiveOfficialListCommentItemBinding
import com.vivo.space.forum.activity.ClickDispatcher
import com.vivo.space.forum.activity.fragment.ZoneNavigationClickListener
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.live.controller.LiveRoomInfoProvider
import com.vivo.space.live.data.LiveOfficialCommentListBean
import com.vivo.space.live.entity.LiveMemberFace
import com.vivo.space.live.utils.LiveMemberHelper
import com.vivo.space.live.view.LiveInputBar
import app.face.text.FaceManager
import app.face.text.FaceUrlClickHelper
import app.image3.NetImageLoader
import app.live.binding.OfficialCommentAvatarLoader
import app.dimen.ResourceUtils

class LiveOfficialCommentDelegate(
    private val controller: LiveRoomInfoProvider?,
) : ItemViewDelegate<LiveOfficialCommentListBean, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.space_live_official_list_comment_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, bean: LiveOfficialCommentListBean) {
        val viewHolder = holder as ViewHolder
        val item = bean
        val binding = viewHolder.binding
        val context = binding.root.context
        // A null comment or avatar becomes an empty URL rather than a null.
        NetImageLoader.displayFull(
            context,
            item.comment?.avatar ?: "",
            null,
            binding.avatarImage,
            0,
            R.drawable.vivospace_user_head_default_icon_v3,
            null, null, 0, 0, null, null, false,
            // The mask leaves priority, cache strategy, sizes, callbacks and the flag at their
            // defaults.
            256 or 2048 or 4096 or 8192 or 16384 or 65536 or 131072
        )
        // The title and the avatar use different click handlers, each built with its own mode
        // number and the whole bean.
        binding.titleText.setOnClickListener(
            ClickDispatcher(
                6,
                context,
                item
            )
        )
        binding.avatarImage.setOnClickListener(
            ZoneNavigationClickListener(
                2,
                context,
                item
            )
        )

        if (item.isShowSelectBg) {
            binding.dividerView.visibility = View.VISIBLE
            // The first animator fades in over 550 ms. The second waits those same 550 ms, then
            // fades out over 650 ms. The divider is therefore fully shown at 550 ms and back to
            // alpha 0 at 1200 ms, while staying VISIBLE.
            val alphaIn = ObjectAnimator.ofFloat(binding.dividerView, "alpha", 0f, 1f)
            alphaIn.duration = 550L
            alphaIn.repeatCount = 0
            alphaIn.interpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 1f)
            alphaIn.start()
            val alphaOut = ObjectAnimator.ofFloat(binding.dividerView, "alpha", 1f, 0f)
            alphaOut.duration = 650L
            InterpolatorUtils.applyPathInterpolator(0.33f, 0.0f, 0.67f, 1.0f, alphaOut)
            alphaOut.startDelay = 550L
            alphaOut.repeatCount = 0
            alphaOut.start()
        } else {
            binding.dividerView.visibility = View.GONE
        }

        ForumExtend.setOfficialIcon(binding.coverImage, item.comment?.designationIcon)
        binding.titleText.text = item.comment?.userName ?: ""
        binding.timeText.text = item.comment?.designationName ?: ""
        // Combining marks are stripped from the replied-to user's name before it becomes the
        // mention.
        val refName = item.refComment?.userName?.let { ForumExtend.removeCombiningMarks(it) }?.toString() ?: ""
        var refContent: CharSequence =
            FaceUrlClickHelper(0.7).buildSpannable(
                context, FaceManager.replaceFaceFormat(item.comment?.text ?: "", false)
            )
        // Missing reply fields become empty strings, so the span is built for every row; only its
        // name decides below whether it is inserted.
        val mention = LiveInputBar.MentionSpan(
            item.refComment?.id ?: "",
            item.refComment?.phoneNum ?: "",
            refName,
            item.refComment?.openId ?: ""
        )
        if (!TextUtils.isEmpty(mention.name)) {
            // 拼接 @用户名 前缀
            val sb = SpannableStringBuilder(refContent)
            // For the name Ann this builds "@Ann ", with the mention span and the colour span over
            // all five characters.
            val startRefContent = SpannableString("@" + mention.name + " ")
            startRefContent.setSpan(
                mention,
                0,
                startRefContent.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            startRefContent.setSpan(
                ForegroundColorSpan(ResourceUtils.getColor2(R.color.color_1392F1)),
                0,
                startRefContent.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sb.insert(0, startRefContent)
            // Inserting one more space before the trailing one gives "@Ann  " followed by the
            // comment text, so two spaces separate the mention from the content.
            sb.insert(startRefContent.length - 1, " ")
            refContent = sb
        }
        binding.contentText.setPicRate(1.5)
        binding.contentText.text = refContent
        // A replied-to user who is official is shown by the fixed official name string instead of
        // their own name.
        val refUserName = if (
            item.refComment?.userOfficial == 1
        ) ResourceUtils.getString2(R.string.space_lib_live_official_name)
        else item.refComment?.userName?.let { ForumExtend.removeCombiningMarks(it) }?.toString() ?: ""
        binding.nameText.setPicRate(0.7)

        val iconImageView = binding.iconImage
        // 被回复内容为空时隐藏表情图标
        if (item.refComment != null) {
            val refText = item.refComment?.text
            if (refText.isNullOrEmpty()) {
                iconImageView.visibility = View.GONE
                binding.nameText.setFaceText(
                    FaceManager.replaceFaceFormat(
                        String.format(
                            ResourceUtils.getString2(R.string.space_lib_live_say), refUserName, ""
                        ),
                        false
                    )
                )
                return
            }
        }

        // With no reply at all, the text is empty and no face is found, so the last branch shows
        // the say line with an empty name and an empty text.
        val text = item.refComment?.text ?: ""
        // Matches tags like [mFace:1:23]: one digit, a colon, then one or more digits.
        val faceRegex = "\\[mFace:(\\d:\\d+)]".toRegex()

        // 优先从直播间配置的表情中查找
        var faceBean: LiveMemberFace? = if (faceRegex.containsMatchIn(text!!)) {
            val iconId = LiveMemberHelper.extractFaceId(text) ?: ""
            val expressions = controller?.getRoomInfo()?.settingsVO?.expressions
            LiveMemberHelper.findFaceIn(iconId, expressions)
        } else {
            null
        }
        // The fallback runs for any non-empty text, with or without a tag; a null result from
        // extractFaceId becomes an empty id.
        if (text.isNotEmpty()) {
            // 未找到时按表情 id 再查找一次
            if (faceBean == null) {
                val iconId = LiveMemberHelper.extractFaceId(text) ?: ""
                faceBean = LiveMemberHelper.findFace(iconId)
            }
        }

        // 找到表情则显示表情图标，否则直接显示文本
        if (faceBean != null) {
            iconImageView.visibility = View.VISIBLE
            binding.nameText.setFaceText(
                FaceManager.replaceFaceFormat(
                    String.format(
                        ResourceUtils.getString2(R.string.space_lib_live_say), refUserName, ""
                    ),
                    false
                )
            )
            LibExtendHelper.invokeIfContextAlive(
                context, OfficialCommentAvatarLoader(context, faceBean, binding)
            )
        } else {
            iconImageView.visibility = View.GONE
            binding.nameText.setFaceText(
                FaceManager.replaceFaceFormat(
                    String.format(
                        ResourceUtils.getString2(R.string.space_lib_live_say),
                        refUserName,
                        text
                    ),
                    false
                )
            )
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = SpaceLiveOfficialListCommentItemBinding.bind(view)
    }
}
