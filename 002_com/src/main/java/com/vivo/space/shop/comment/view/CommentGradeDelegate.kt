/*
 * Renders a group of dimension ratings as AnimRatingBar rows, one for each CommentGrade in the
 * group. Each bar starts at the grade's stored score. A rating change writes the new score back to
 * the model, reports it with the grade's id and name, and notifies the shared
 * CommentGoodsListAdapter. Unlike the goods card, this row neither animates nor copies one score
 * to the other grades.
 */
package com.vivo.space.shop.comment.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.shop.databinding.VivoshopCommentGradeItemViewBinding
import commentbean.CommentGrade
import commentbean.CommentGradeGroup
import commenthelper.CommentReporter

/**
 * 维度评价代理
 */
class CommentGradeDelegate(private val adapter: CommentGoodsListAdapter) : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = VivoshopCommentGradeItemViewBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: Any) {
        val holder = viewHolder as ViewHolder
        val grade = item as CommentGradeGroup
        val binding = holder.binding
        val context = holder.itemView.context

        // Old bars are removed first, so rebinding a recycled holder does not append to them.
        binding.gradeContainer.removeAllViews()
        // A null grade list leaves the container empty.
        grade.gradeList?.forEach { commentGrade ->
            val ratingBar = AnimRatingBar(context, null)
            val ratingBarInfo = AnimRatingBar.RatingInfo()
            ratingBarInfo.title = commentGrade.name
            ratingBarInfo.desc = commentGrade.desc
            ratingBarInfo.score = commentGrade.score

            ratingBar.setRatingInfo(ratingBarInfo)
            ratingBar.setOnRatingChangeListener { score ->
                onGradeSelected(commentGrade, this, score)
            }
            binding.gradeContainer.addView(ratingBar)
        }
    }

    /**
     * The listener passes this delegate, so the notification reaches the same shared adapter. The
     * report uses gradeId, whereas the goods card reports orderGrade.
     */
    private fun onGradeSelected(commentGrade: CommentGrade, delegate: CommentGradeDelegate, score: Int) {
        commentGrade.score = score
        val action = commentGrade.name
        CommentReporter.reportGradeClick(commentGrade.gradeId, score, action)
        delegate.adapter.onGradeChanged()
    }

    class ViewHolder(view: CommentGradeItemView, val binding: VivoshopCommentGradeItemViewBinding) : RecyclerView.ViewHolder(view)
}
