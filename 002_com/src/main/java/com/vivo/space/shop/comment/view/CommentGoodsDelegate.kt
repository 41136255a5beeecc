/*
 * Renders one product's comment card: the reward strip with its countdown, the product image and
 * name, per-dimension rating bars, the Q&A guide, quick labels, the comment editor list and the
 * picture list. Binding reads and mutates the CommentItem directly (grade scores, label selection,
 * editing flags, isPlayGradeAnim), so the model rather than the views carries state across
 * recycling. A rating change flows through onGoodsGradeSelected into the first option's
 * evaluateType and then to the shared CommentGoodsListAdapter. Callback objects receive this
 * delegate and the binding for countdown, editing, label and picture events, and
 * updateItemBackground and formatLeftTime are internal so they can be called from outside this
 * class.
 */
package com.vivo.space.shop.comment.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.col._2sl.sa_2
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.shop.R
import com.vivo.space.lib.R as LibR
import com.vivo.space.shop.databinding.VivoshopCommentGoodsItemViewBinding
import commentbean.CommentGrade
import commentbean.CommentItem
import commenthelper.CommentReporter
import commenthelper.PicTouchListener
import imageloader.ImageLoadOptions
import imageloader.ImageLoader
import java.util.Locale

/**
 * 商品评价代理
 */
class CommentGoodsDelegate(internal val adapter: CommentGoodsListAdapter) : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {
    /**
     * This is a main-looper handler, and the hot-layout focus step is posted to it with a 300 ms
     * delay so that it runs on the UI thread.
     */
    internal val handler = Handler(Looper.getMainLooper())
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = VivoshopCommentGoodsItemViewBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: Any) {
        val holder = viewHolder as ViewHolder
        val commentItem = item as CommentItem
        val binding = holder.binding
        val context = holder.itemView.context
        // The position is captured once at bind time; the closures and callbacks below keep this
        // value even if items move later.
        val currentPosition = holder.bindingAdapterPosition
        val dp10 = context.resources.getDimensionPixelOffset(LibR.dimen.dp10)
        val dp48 = context.resources.getDimensionPixelOffset(LibR.dimen.dp48)

        // Both layout params objects are edited in place and then reassigned further down, so the
        // views pick up the new height and margin.
        val divideLayout = binding.divide.layoutParams as RelativeLayout.LayoutParams
        val layoutParams = binding.bottomLayout.layoutParams as RelativeLayout.LayoutParams
        val orderPendingResponse = commentItem.rewardInfo
        val rewardLayout = binding.rewardLayout
        // Only reward types 2 and 3 show the reward strip, which pushes the bottom layout down by
        // 48dp instead of 10dp. The divider is 10dp in both branches.
        if (orderPendingResponse?.rewardType == 2 || orderPendingResponse?.rewardType == 3) {
            divideLayout.height = dp10
            layoutParams.topMargin = dp48
            rewardLayout.visibility = View.VISIBLE
            val countDownTimer = binding.countdownText
            // An endTime of 0 is treated as unset, and the view's existing tag is left as it is.
            if (commentItem.endTime != 0L) {
                countDownTimer.tag = commentItem.endTime
            }
            // The text is filled immediately only when the countdown view is already visible and
            // time remains. For example, a difference of 90061000 ms is shown as one day plus
            // 01:01:01.
            if (countDownTimer.visibility == View.VISIBLE && commentItem.endTime - commentItem.currentTime > 0) {
                countDownTimer.text =
                    formatLeftTime(context, commentItem.endTime - commentItem.currentTime)
            }
            // Any countdown the adapter is running is cancelled before a new one is started for
            // this item.
            adapter.cancelCountDown()
            adapter.startCountDown(
                commentItem,
                RewardCountDownCallback(commentItem, this, binding, divideLayout, dp10, layoutParams, context)
            )
        } else {
            divideLayout.height = dp10
            layoutParams.topMargin = dp10
            rewardLayout.visibility = View.GONE
        }
        binding.bottomLayout.layoutParams = layoutParams
        binding.divide.layoutParams = divideLayout
        val options = ImageLoadOptions()
        options.placeHolderResId = LibR.drawable.space_lib_image_common_holder_image_second
        options.errorImageResId = LibR.drawable.space_lib_image_common_holder_image_second
        options.corners = 18
        ImageLoader.loadImage(
            context,
            commentItem.imageUrl,
            binding.phoneIcon,
            options
        )
        binding.phoneMessage.text = commentItem.goodsName

        // Rating bars are rebuilt from scratch on every bind, so a recycled card never keeps the
        // previous item's bars.
        binding.gradeContainer.removeAllViews()
        val gradeList = commentItem.gradeList
        if (gradeList != null && gradeList.isNotEmpty()) {
            val ratingBarList = ArrayList<AnimRatingBar>(gradeList.size)
            // The animation flag is consumed here and cleared on the model, so the animation plays
            // on this bind only and not when the row is rebound later.
            val isSelected = commentItem.isPlayGradeAnim
            commentItem.isPlayGradeAnim = false
            gradeList.forEach {
                val ratingBar = AnimRatingBar(context, null)
                val ratingBarInfo = AnimRatingBar.RatingInfo()
                ratingBarInfo.desc = it.desc
                // When animating, no score is set at creation; it is applied below through
                // updateScore or playScoreAnim.
                if (!isSelected) {
                    ratingBarInfo.score = it.score
                }
                ratingBarInfo.title = it.name
                ratingBar.setRatingInfo(ratingBarInfo)
                ratingBarList.add(ratingBar)
                binding.gradeContainer.addView(ratingBar)
            }
            if (isSelected) {
                ratingBarList.forEachIndexed { index, ratingBar ->
                    val commentGrade = gradeList[index]
                    val normalScore = commentGrade.originScore
                    // A negative originScore, or one that is not below the target, jumps straight
                    // to the score. For example, originScore 2 with score 5 animates from 2 to 5,
                    // while originScore -1 or 5 simply shows 5.
                    if (normalScore < 0 || normalScore >= commentGrade.score) {
                        ratingBar.updateScore(commentGrade.score, commentGrade.score, false)
                    } else {
                        ratingBar.playScoreAnim(normalScore, commentGrade.score)
                    }
                }
            }
            // ratingBarList and gradeList share indexes, so each listener updates the grade at its
            // own position.
            gradeList.forEachIndexed { index, grade ->
                ratingBarList[index].setOnRatingChangeListener { score ->
                    onGoodsGradeSelected(grade, commentItem, gradeList, index, ratingBarList, binding, score)
                }
            }
        }

        val qaList = commentItem.qaList
        val orderGrade = commentItem.orderGrade
        val orderId = commentItem.orderId
        binding.qaGuideView.bindQaData(qaList, orderGrade, orderId)
        val commentLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val commentLabelList = commentItem.labelList
        // A null or empty label list hides the label row, and isCustom below becomes true.
        if (commentLabelList == null || commentLabelList.isEmpty()) {
            binding.labelLayout.visibility = View.GONE
        } else {
            binding.labelLayout.visibility = View.VISIBLE
            val optionList = commentItem.commentData.contentList
            if (optionList.isNotEmpty() && commentLabelList.isNotEmpty()) {
                // All flags are cleared first, so labels deselected since the last bind do not
                // stay selected.
                commentLabelList.forEach {
                    it.isSelected = false
                }
                // Labels whose text matches an existing option are marked as selected
                for (i in optionList.indices) {
                    for (j in commentLabelList.indices) {
                        // For each option, only the first label with equal content is marked.
                        // TextUtils.equals also counts two null contents as equal.
                        if (TextUtils.equals(optionList[i].content, commentLabelList[j].content)) {
                            commentLabelList[j].isSelected = true
                            break
                        }
                    }
                }
            }
            val labelLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.quickRecycler.layoutManager = labelLayoutManager
            val labelRecyclerAdapter = CommentLabelRecyclerAdapter(context, commentLabelList,
                IndicatorDrawable(commentItem, binding, context, this,
                    currentPosition, commentLayoutManager))
            binding.quickRecycler.adapter = labelRecyclerAdapter
        }

        binding.commentRecycler.layoutManager = commentLayoutManager
        val isCustom = commentItem.labelList.isNullOrEmpty()
        val adapter = CommentRecyclerAdapter(context, commentItem.commentData,
            currentPosition, isCustom,
            CommentEditCallback(context, this, binding, commentItem))
        binding.commentRecycler.adapter = adapter
        binding.hotLayout.setOnClickListener {
            // After 300 ms, every option loses isEditing and the last option gains it. Its editor
            // is then focused, the keyboard is shown, and the editor adapter is told which option
            // has focus. If that row is not laid out, findViewByPosition returns null and only the
            // scroll happens.
            handler.postDelayed({
                val lastIndex = commentItem.commentData.contentList.size - 1
                val lastView = commentLayoutManager.findViewByPosition(lastIndex)
                if (lastView != null) {
                    for (option in commentItem.commentData.contentList) {
                        option.isEditing = false
                    }
                    val lastOption = commentItem.commentData.contentList[lastIndex]
                    lastOption.isEditing = true
                    val editText = lastView.findViewById<TagEditText>(R.id.comment)
                    editText.requestFocus()
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(editText, InputMethodManager.SHOW_FORCED)
                    adapter.setFocusOption(lastOption)
                }
                this@CommentGoodsDelegate.adapter.scrollToItem(currentPosition)
            }, 300L)
        }
        binding.picAddRecycler.setOnTouchListener(PicTouchListener(context))
        // The editor background is chosen from the current content length, so it is also
        // recomputed on every bind.
        updateItemBackground(binding, commentItem, context)

        binding.root.setPosition(currentPosition)
        binding.root.setViewState(commentItem.viewState)
        binding.root.bindPicList(commentItem.picList, CommentCallback(commentItem, this, binding))
    }

    /**
     * The tapped grade takes the score first. The first option's evaluateType is then derived from
     * the first rating bar: 3 or more gives 0, and fewer gives 1 (for example, 2 stars on the
     * first bar gives 1). The editor list is refreshed only when that type changes; after that the
     * score is reported and the shared adapter is notified. contentList must contain at least one
     * option, because index 0 is read.
     */
    private fun onGoodsGradeSelected(grade: CommentGrade, commentItem: CommentItem, gradeList: ArrayList<CommentGrade>,
                                     index: Int, ratingBarList: ArrayList<AnimRatingBar>,
                                     binding: VivoshopCommentGoodsItemViewBinding, score: Int) {
        grade.score = score
        var evaluateType = 1
        // The first score given is applied to every other grade as well
        if (!commentItem.isGradeSynced) {
            commentItem.isGradeSynced = true
            for (i in 0 until gradeList.size) {
                if (i != index) {
                    gradeList[i].score = score
                    // The third argument is true only when the bar's shown score differs from the
                    // new one.
                    if (score == ratingBarList[i].currentScore) {
                        ratingBarList[i].updateScore(score, score, false)
                    } else {
                        ratingBarList[i].updateScore(score, score, true)
                    }
                }
            }
        }
        if (ratingBarList[0].currentScore >= 3) {
            evaluateType = 0
        }
        val firstOption = commentItem.commentData.contentList[0]
        if (firstOption.evaluateType != evaluateType) {
            firstOption.evaluateType = evaluateType
            binding.commentRecycler.adapter?.notifyDataSetChanged()
        }
        CommentReporter.reportGradeClick(commentItem.orderGrade, score, grade.name)
        adapter.onGradeChanged()
    }

    /**
     * Content longer than 500 characters switches the editor to the error background: 500 keeps
     * the normal look, while 501 switches. Within each case, the drawable and color variant is
     * picked by sa_2.c(context). Despite its name, picRecycler is the comment list.
     */
    internal fun updateItemBackground(binding: VivoshopCommentGoodsItemViewBinding,
                                      commentItem: CommentItem, context: Context) {
        val contentLength = commentItem.commentData.contentLength
        val picRecycler = binding.commentRecycler
        val bottomView = binding.editLayout
        if (contentLength > 500) {
            if (sa_2.c(context)) {
                bottomView.setBackgroundResource(R.drawable.vivoshop_commend_edit_error_bg_dark)
                picRecycler.setBackgroundColor(context.resources.getColor(LibR.color.transparent))
            } else {
                bottomView.setBackgroundResource(R.drawable.vivoshop_commend_edit_error_bg)
                picRecycler.setBackgroundColor(context.resources.getColor(R.color.vivoshop_color_fff9f9))
            }
        } else {
            if (sa_2.c(context)) {
                bottomView.setBackgroundResource(R.drawable.vivoshop_card_0dffffff_10_bg)
                picRecycler.setBackgroundColor(context.resources.getColor(LibR.color.transparent))
            } else {
                bottomView.setBackgroundResource(LibR.drawable.space_lib_card_f7f7f7_10_bg)
                picRecycler.setBackgroundColor(context.resources.getColor(LibR.color.color_f7f7f7))
            }
        }
    }

    /**
     * A non-positive difference yields an empty string. Otherwise the milliseconds are split into
     * days, hours, minutes and seconds. Days are added only when positive, through a plural
     * resource, and the rest is always zero-padded as HH:mm:ss. For example, 90061000 ms is 1 day,
     * 1 hour, 1 minute and 1 second, giving the day text followed by 01:01:01. The combined text
     * is inserted into the countdown string resource.
     */
    internal fun formatLeftTime(context: Context, diff: Long): String {
        if (diff <= 0) {
            return ""
        }

        val day = (diff / (1000 * 60 * 60 * 24)).toInt()
        val hour = (diff % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)).toInt()
        val minute = (diff % (1000 * 60 * 60) / (1000 * 60)).toInt()
        val second = (diff % (1000 * 60) / 1000).toInt()
        var result = ""
        if (day > 0) {
            val resources = context.resources
            result += resources.getQuantityString(R.plurals.vivoshop_timer_day, day, day)
        }
        // A fixed locale keeps the digit formatting the same whatever the device locale is.
        result += String.format(Locale.CHINA, "%02d", hour)
        result += String.format(Locale.CHINA, ":%02d", minute)
        result += String.format(Locale.CHINA, ":%02d", second)
        return String.format(context.resources.getString(R.string.vivoshop_countdown_time_left), result)
    }

    class ViewHolder(view: CommentItemView, val binding: VivoshopCommentGoodsItemViewBinding) : RecyclerView.ViewHolder(view)
}
