/*
 * Renders a preview card for an offline activity from an OfflineActivityInfoBean, filling the
 * cover image, topic, location, date, post content, countdown and sign-up button text. Empty or
 * non-positive fields fall back to placeholder string resources. bindBean fills every view, and
 * buildCountdownText builds the single-value countdown with its number colored. onMeasure runs
 * separately on each layout pass and stretches the root layout to the scalable container's
 * measured height plus a fixed dimension. The binding is inflated at construction, so bindBean may
 * be called at any time afterwards.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumOfflineActivityPreviewLayoutBinding
import com.vivo.space.forum.share.bean.OfflineActivityInfoBean

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import app.dimen.ResourceUtils

class OfflineActivityPreviewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with this view as parent at construction, so every view that bindBean and onMeasure
     * touch exists before either of them runs.
     */
    private val binding: SpaceForumOfflineActivityPreviewLayoutBinding =
        SpaceForumOfflineActivityPreviewLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 构建倒计时 SpannableStringBuilder，将 [value] 部分设为橙色
     */
    private fun buildCountdownText(value: String): SpannableStringBuilder {
        // The whole localized sentence is built first, so the position of the value inside it can
        // be found; for example, value "3" is placed into the template before it is searched for.
        val fullText = String.format(
            ResourceUtils.getString2(R.string.space_forum_offline_activity_preview_countdown),
            value
        )
        // Only the first match is colored; a miss returns -1 and leaves the text plain.
        val spKey = fullText.indexOf(value)
        val re = SpannableStringBuilder(fullText)
        if (spKey >= 0) {
            re.setSpan(
                ForegroundColorSpan(
                    ResourceUtils.getColor2(
                        R.color.space_forum_color_f36c00
                    )
                ), spKey, spKey + value.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return re
    }

    /**
     * The normal layout pass runs first, and only then is the root resized from the container's
     * measured height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heightPanel = binding.previewScalableContainer.measuredHeight
        // Zero or less means the container has no measured height yet, so the size from super is
        // kept.
        if (heightPanel <= 0) {
            return
        }
        val newHeight = heightPanel + ResourceUtils.getDimensionPixelSize(
            com.vivo.space.lib.R.dimen.dp55,
            context
        )
        // Assigning layoutParams requests another layout, so it happens only when the height
        // differs; a 400 px container plus a dimension resolving to 165 px sets 565 px once, and
        // later passes find it equal and skip it.
        if (binding.rootLayout.layoutParams.height != newHeight) {
            val lp = binding.rootLayout.layoutParams
            lp.height = newHeight
            binding.rootLayout.layoutParams = lp
            setMeasuredDimension(measuredWidth, newHeight)
        }
    }

    /**
     * 根据数据填充预览界面
     */
    fun bindBean(bean: OfflineActivityInfoBean) {
        // 封面图
        val coverUri = bean.coverImageUri
        // A cover shows when either a local Uri or a URL is present; the URL wins when both are
        // set, and the Uri string is used only when the URL is empty.
        if (coverUri != null || bean.coverImageUrl.length > 0) {
            binding.previewPlaceholderCameraIv.setVisibility(View.GONE)
            binding.previewCoverMaskIv.setVisibility(View.VISIBLE)
            var path = bean.coverImageUrl
            if (path.length == 0) {
                path = coverUri.toString()
            }
            val requestManager = Glide.with(binding.previewCoverIv)
            requestManager.load(path).into(binding.previewCoverIv)
        } else {
            // Clears any earlier image so that a rebound view does not keep the previous cover.
            binding.previewCoverIv.setImageDrawable(null)
            binding.previewPlaceholderCameraIv.setVisibility(View.VISIBLE)
            binding.previewCoverMaskIv.setVisibility(View.GONE)
        }
        // 话题
        val topic = bean.topic
        // An empty topic shows the placeholder string instead; the location and content fields
        // below follow the same rule.
        binding.previewTitleTv.setText(
            if (topic.length == 0) ResourceUtils.getString2(R.string.space_forum_photo_edit_banner_topic)
            else topic
        )

        // 地点
        val locationStr =
            (if (bean.province == bean.city) bean.city else bean.province + " " + bean.city).trim()

        // 限制地点内容最多显示一行
        binding.previewLocationTv.setMaxEms(11)
        binding.previewLocationTv.setMaxLines(1)
        binding.previewLocationTv.setEllipsize(TextUtils.TruncateAt.END)

        // When province equals city the name shows once, otherwise both are joined by a space and
        // trimmed; province "" with city "A" gives "A", and two empty parts fall back to the
        // placeholder.
        binding.previewLocationTv.setText(
            if (locationStr.length == 0)
                ResourceUtils.getString2(R.string.space_forum_photo_edit_banner_location)
            else
                locationStr
        )

        // 日期
        val dateText = if (bean.activityDate > 0) {
            // The month-day pattern comes from resources and is formatted in the default locale
            // and time zone.
            var format = ResourceUtils.getString2(R.string.space_forum_offline_activity_date_md_format)
            SimpleDateFormat(
                format,
                Locale.getDefault()
            ).format(Date(bean.activityDate))
        } else {
            ResourceUtils.getString2(R.string.space_forum_photo_edit_banner_time)
        }
        binding.previewLocationDateTv.setText(dateText)

        // 文章内容
        val postTitle = bean.content
        binding.previewPostTitleTv.setText(
            if (postTitle.length == 0) ResourceUtils.getString2(R.string.space_forum_photo_edit_post_title)
            else postTitle
        )

        // 倒计时
        val countdownSp: SpannableStringBuilder
        // The countdown targets the last millisecond of the activity day in the device time zone,
        // not the stored instant itself.
        if (bean.activityDate > 0) {
            val deadlineTime = bean.activityDate
            val cal = Calendar.getInstance()
            cal.setTimeInMillis(deadlineTime)
            cal.set(Calendar.HOUR_OF_DAY, 23)
            cal.set(Calendar.MINUTE, 59)
            cal.set(Calendar.SECOND, 59)
            cal.set(Calendar.MILLISECOND, 999)
            val diffMs = cal.getTimeInMillis() - System.currentTimeMillis()
            // With at least one full day left, whole days are shown after truncation; 2 days 23
            // hours gives "2".
            if (diffMs >= 24 * 60 * 60 * 1000L) {
                val days = (diffMs / (24 * 60 * 60 * 1000))
                    .toInt().toString()
                countdownSp = buildCountdownText(days)
            } else if (diffMs > 0) {
                // Under a day, the remaining minutes are truncated and then split; 5 h 30 min 40 s
                // gives 330 minutes, hour "5" and minute "30".
                val totalMinutes = (diffMs / 60000).toInt()
                val hour = totalMinutes / 60
                val minute = totalMinutes % 60
                val hourStr = hour.toString()
                val minuteStr = minute.toString()
                val fullText = String.format(
                    ResourceUtils.getString2(R.string.space_forum_offline_activity_preview_countdown_hours_minutes),
                    hourStr, minuteStr
                )
                val re = SpannableStringBuilder(fullText)
                val spKey = fullText.indexOf(hourStr)
                if (spKey >= 0) {
                    re.setSpan(
                        ForegroundColorSpan(
                            ResourceUtils.getColor2(
                                R.color.space_forum_color_f36c00
                            )
                        ), spKey, spKey + hourStr.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                // The minute search starts after the hour match, so hour 5 with minute 5 colors
                // two separate runs rather than the same digit twice.
                val spKey1 = fullText.indexOf(minuteStr, spKey + hourStr.length)
                if (spKey1 >= 0) {
                    re.setSpan(
                        ForegroundColorSpan(
                            ResourceUtils.getColor2(
                                R.color.space_forum_color_f36c00
                            )
                        ), spKey1, spKey1 + minuteStr.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                countdownSp = re
            } else {
                // Once the activity day has ended, or when no date is set, the countdown shows
                // "--".
                countdownSp = buildCountdownText("--")
            }
        } else {
            countdownSp = buildCountdownText("--")
        }
        binding.previewCountdownTv.setText(countdownSp)

        // 报名按钮
        val detailBtnStr: String
        // A deadlineDate of 0 or less counts as unset and keeps the detail text; otherwise sign-up
        // shows as ended once the deadline is now or has passed.
        if (bean.deadlineDate > 0 && bean.deadlineDate <= System.currentTimeMillis()) {
            detailBtnStr = ResourceUtils.getString2(R.string.space_forum_offline_activity_preview_signup_ended)
        } else {
            detailBtnStr =
                ResourceUtils.getString2(R.string.space_forum_photo_edit_banner_detail_btn)
        }
        binding.previewPlaceholderDetailBtn.setText(detailBtnStr)
    }
}
