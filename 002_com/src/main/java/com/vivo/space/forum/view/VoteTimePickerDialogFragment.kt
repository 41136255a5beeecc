/*
 * Shows a bottom-sheet dialog with a date wheel and a 24-hour time wheel, starting from a time
 * passed in the arguments, and hands the confirmed choice to a view model shared with the host
 * activity. In onCreate the argument millis are split into the five int fields, the pickers are
 * seeded from them, and their listeners write each change back, so the fields hold the current
 * selection. The confirm button rebuilds a timestamp from those fields and rejects a time that is
 * not in the future when scheduling. Otherwise it posts the text, the millis and the start flag,
 * then dismisses.
 */
package com.vivo.space.forum.view

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import com.vivo.space.forum.R
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.view.vote.picker.VDatePicker
import com.vivo.space.forum.view.vote.picker.VTimePicker
import com.vivo.space.forum.viewmodel.ForumPostLongVoteViewModel
import com.vivo.space.forum.viewmodel.ForumSelectTimeBean
import com.vivo.space.lib.widget.torviria.SpaceVBottomSheetDialogFragment
import com.vivo.space.lib.widget.torviria.SpaceVButton
import app.dimen.ResourceUtils
import app.anim.TorviRiaUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * <p>Description:  投票选择时间弹窗
 */
class VoteTimePickerDialogFragment : SpaceVBottomSheetDialogFragment() {

    /**
     * These hold the selected date and time, with month 1-based. They are seeded in onCreate,
     * rewritten by the picker listeners and read by the confirm click.
     */
    private var year = 0
    private var month = 0
    private var day = 0
    private var hour = 0
    private var minute = 0

    /**
     * The view model is scoped to the activity, so the value posted here reaches anything else in
     * that activity that observes the same model.
     */
    private val viewModel by activityViewModels<ForumPostLongVoteViewModel>()

    lateinit var timePicker: VTimePicker
    lateinit var sureTv: SpaceVButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isScheduled = arguments?.getBoolean("is_scheduled_release") ?: false
        val isUseZeroEnd = arguments?.getBoolean("is_USE_ZERO_END") ?: false
        val title = arguments?.getString("dialog_title") ?: ""
        // The current time is the fallback only when there are no arguments at all.
        val timeMillis = arguments?.getLong("time_millis_pra") ?: System.currentTimeMillis()
        val isStartTime = arguments?.getBoolean("is_start_time") ?: false
        // Formatting in the default locale and time zone and then splitting on the space, dash and
        // colon yields the wall-clock parts the pickers need, such as month 3 and minute 5 as
        // ints.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(
            Date(timeMillis)
        ).split(" ")
        val dateStr = format[0].split("-")
        val timeStr = format[1].split(":")
        year = dateStr[0].toInt()
        month = dateStr[1].toInt()
        day = dateStr[2].toInt()
        hour = timeStr[0].toInt()
        minute = timeStr[1].toInt()

        val inflate =
            LayoutInflater.from(context).inflate(R.layout.space_forum_vote_time_main_fragment, null)
        val mainView = inflate.findViewById<RelativeLayout>(R.id.vote_time_layout)!!
        sureTv = inflate.findViewById(R.id.sure_tv)
        val primaryThemeColor = TorviRiaUtils.getPrimaryThemeColor()
        sureTv.O(primaryThemeColor)
        sureTv.M(primaryThemeColor)
        sureTv.setOnClickListener {
            val yearText = year
            val monthText = formatTwoDigits(month)
            val dayText = formatTwoDigits(day)
            val hourText = formatTwoDigits(hour)
            val minuteText = formatTwoDigits(minute)
            // Month 3, day 9, hour 8 and minute 5 become "03", "09", "08" and "05", which gives
            // the minute-level text that is also what gets posted.
            val selectValue = "$yearText-$monthText-$dayText $hourText:$minuteText"
            // Scheduled or zero-end picks take second :00; any other pick takes :59, the last
            // second of the chosen minute.
            val selectFullValue =
                "$selectValue${if (isScheduled || isUseZeroEnd) ":00" else ":59"}"
            // A string that fails to parse gives 0L.
            val currentTimeMillis = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.getDefault()
            ).parse(selectFullValue)?.time ?: 0L
            // A scheduled time that is not after now shows a toast and leaves the dialog open for
            // another pick.
            if (isScheduled && currentTimeMillis <= System.currentTimeMillis()) {
                ForumExtend.showToast(
                    null,
                    ResourceUtils.getString2(R.string.space_forum_send_post_scheduled_release_toast)
                )
            } else {
                // postValue hands the bean to observers on the main thread after this click
                // handler returns.
                viewModel.voteLiveData.postValue(
                    ForumSelectTimeBean(
                        selectValue,
                        currentTimeMillis,
                        isStartTime
                    )
                )
                dismiss()
            }

        }
        val datePicker = inflate.findViewById<VDatePicker>(R.id.date_picker)!!
        // The picker's month is 0-based, hence the -1 here and the +1 in the listener.
        datePicker.init(year, month - 1, day) { _, year, monthOfYear, dayOfMonth ->
            this.year = year
            month = monthOfYear + 1
            day = dayOfMonth
        }
        timePicker = inflate.findViewById(R.id.time_picker)
        // 24-hour mode matches the 0..23 hour read from the HH pattern above.
        timePicker.enable24HourMode()
        timePicker.setHour(hour)
        timePicker.setMinute(minute)
        timePicker.setTimeChangedListener { _, hourOfDay, minute ->
            hour = hourOfDay
            this.minute = minute
        }
        setContentView(inflate)
        // A non-empty title argument wins; otherwise the title depends on the scheduling flag.
        if (title.isNotEmpty()) {
            setTitle(title)
        } else {
            setTitleRes(
                if (isScheduled) {
                    R.string.space_forum_send_post_scheduled_release_title
                } else {
                    R.string.space_forum_post_vote_deadline
                }
            )
        }
        enableCanceledOnTouchOutside(true)
    }

    /**
     * Pads single-digit values with a leading zero, so 7 becomes "07" and 12 stays "12".
     */
    private fun formatTwoDigits(value: Int): String {
        return if (value.toString().length == 1) "0$value" else value.toString()
    }

    companion object {
        /** The time wheels moved (the picker's listener, for the Java callback). */
        @JvmStatic
        fun setTimeFields(fragment: VoteTimePickerDialogFragment, hourOfDay: Int, minute: Int) {
            // Writes the fragment's hour and minute fields directly, the same update the time
            // picker's listener makes.
            fragment.hour = hourOfDay
            fragment.minute = minute
        }
    }
}
