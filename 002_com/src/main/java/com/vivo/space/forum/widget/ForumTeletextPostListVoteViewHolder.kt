/*
 * Shows a teletext list row whose body is a read-only vote card. At construction it inflates the
 * no-picture layout into the base container, makes the vote view visible and looks up the title,
 * summary and content views from that layout. bind runs the base bind first and then fills the
 * card from the vote chosen by pickEarliestVote. followAuthor and showLike are overridden only to
 * carry the ReflectionMethod marker for calls made by name.
 */
package com.vivo.space.forum.widget

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil
import com.vivo.space.forum.R
import com.vivo.space.forum.utils.ForumScreenHelper
import com.vivo.space.lib.utils.ReflectionMethod
import forum.vote.buildTruncatedBeans
import forum.vote.formatDeadline
import forum.vote.pickEarliestVote

/**
 *
 * 标题：投票贴
 *
 */
class ForumTeletextPostListVoteViewHolder(itemView: View) : ForumTeletextPostBaseViewHolder(itemView) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    class VoteItem : PostViewState(){

    }

    /**
     * The no-picture layout is added to container before the title, summary and content views
     * are looked up from itemView.
     */
    init {
        // The layout is inflated with a null parent, so explicit RelativeLayout params (full
        // width, content height) are supplied when adding it.
        val view = LayoutInflater.from(context).inflate(R.layout.space_forum_teletext_post_no_pic_view, null)
        container.addView(view, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
        voteView.visibility = View.VISIBLE
        // These lookups must come after addView, because the views come from the layout just
        // added.
        titleView = itemView.findViewById(R.id.topic_subject)
        summaryView = itemView.findViewById(R.id.topic_summary)
        contentView = itemView.findViewById(R.id.post_content)
    }

    override fun bind(
        pBindObject: Any?,
        pPos: Int,
        pItems: ArrayList<*>
    ) {
        super.bind(pBindObject, pPos, pItems)
        // Non-VoteItem payloads return after the base bind. A null voteDtos or no pick leaves the
        // vote card as it was from init or the previous bind.
        val item = pBindObject as? VoteItem ?: return
        val post = item.post
        val dtos = post.voteDtos
        if(dtos != null) {
            val dto = pickEarliestVote(dtos)
            if(dto != null){
                // Items at positions 4, 7 and 11 get the vote background; every other position
                // gets the f7f7f7 card background.
                val bgRes = if(item.position == 7 || item.position == 4 || item.position == 11){
                    R.drawable.space_forum_list_vote_bg
                } else {
                    com.vivo.space.lib.R.drawable.space_lib_card_f7f7f7_12_bg
                }
                voteView.setBackgroundRes(bgRes)

                val screenType = ForumScreenHelper.getCurrentScreenType(context)
                // On S_SCREEN the width is 0; otherwise it is 63% of the real screen width, for
                // example 1080 × 0.63 = 680.4, truncated to 680.
                val w =  when (screenType) {
                    ForumScreenHelper.ScreenType.S_SCREEN -> { 0 }
                    else -> {((ScreenSizeUtil.getRealScreenWidth(context) * 0.63)).toInt()}
                }
                val layoutParams = voteView.layoutParams
                layoutParams.width = w
                voteView.layoutParams = layoutParams
                // The vote button is hidden so the card only displays options.
                voteView.getVoteButton().visibility = View.GONE
                //2=多选，其余为单选
                if(dto.type == "2"){
                    voteView.getTitleView().text = String.format(
                        ResourceUtils.getString2(R.string.space_forum_multi_vote_suffix), dto.title)
                } else {
                    voteView.getTitleView().text = String.format(
                        ResourceUtils.getString2(R.string.space_forum_single_vote_suffix), dto.title)
                }
                voteView.getDescView().text = formatDeadline(dto.deadline, dto.totalPersonNum)
                // The option callback and the card click listener both carry pPos, so they can
                // refer back to this row.
                voteView.updateOptions(buildTruncatedBeans(dto), ForumTeletextVoteCallback(this, pPos))
                val itemClickListener = ForumTeletextVoteClickListener(this, pPos)
                voteView.setOnClickListener(itemClickListener)
                voteView.updateCheckStatus(dto.antispamStatus)
            }
        }
    }

    @ReflectionMethod
    override fun followAuthor() {
        super.followAuthor()
    }

    @ReflectionMethod
    override fun showLike() {
        super.showLike()
    }
}
