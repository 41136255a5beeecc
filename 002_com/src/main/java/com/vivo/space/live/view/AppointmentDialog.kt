package com.vivo.space.live.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import app.image3.NetImageLoader
import app.util5.AppUiUtils
import com.torviria.widget.voperationdialog.VOperationDialog
import com.vivo.space.R
import com.vivo.space.databinding.SpaceLiveCommentLotteryNoticeDialogBinding
import kotlin.jvm.internal.Ref
import live.dto.PrizedInfo

/**
 * The prize an appointment won: its picture and name; prize type "1" can be received on the prize
 * page, the others are only acknowledged.
 */
class AppointmentDialog(
    context: Context,
    private val appointmentView: AbstractLiveAppointmentView,
    private val prizedInfo: PrizedInfo
) : VOperationDialog(context) {

    override fun getText(): String = AppUiUtils.getStringRes(R.string.space_live_comment_lottery_notice)

    override fun onCloseButtonBound(button: ImageButton) {
        button.setOnClickListener { dismiss() }
    }

    override fun getCustomView(): View {
        // The lottery notice's layout (the one shown without an anchor), bound by its binding.
        val customView = LayoutInflater.from(context).inflate(2131493676, null)
        val binding = Ref.ObjectRef<SpaceLiveCommentLotteryNoticeDialogBinding>()
        binding.element = SpaceLiveCommentLotteryNoticeDialogBinding.bind(customView)
        val views = binding.element!!
        NetImageLoader.display(context, views.iconImage, prizedInfo.prizeImg)
        views.titleText.text = prizedInfo.prizeName
        views.subtitleText.text = AppUiUtils.getStringRes(R.string.space_live_comment_sent_to_you_account)
        views.confirmButton.setButtonText(
            AppUiUtils.getStringRes(if (prizedInfo.prizeType == "1") R.string.space_live_receive_prize else R.string.space_live_i_know)
        )
        views.confirmButton.setOnClickListener(AppointmentNoticeClickListener(prizedInfo, appointmentView, binding, this))
        return customView
    }
}
