/*
 * Builds the landscape "more" panel of a live room as a dialog with four icon-and-title rows, and
 * routes row taps back to the room view that opened it. The room is identified by an index read
 * from the arguments in onCreate. onCreateDialog later uses that index to find the room view
 * through LiveManager. Click listeners receive this fragment plus a number, and the static invoke
 * methods in the companion take the fragment back. Each invoke method looks up the same room view,
 * calls one action on it when it is a LivePageCoverageCustomView, and then closes the dialog.
 */
package com.vivo.space.live.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import app.componentutil.ComponentCommonUtil
import app.dimen.ResourceUtils
import com.vivo.playengine.engine.EngineListenerAdapter
import com.vivo.space.R
import com.vivo.space.component.widget.input.NavigationClickListener
import com.vivo.space.component.widget.input.face.DialogClickListener
import com.vivo.space.databinding.SpaceLiveLandSpaceMoreDialogViewBinding
import com.vivo.space.fenlalin.autocheck.AutoCheckClickListener
import com.vivo.space.fenlalin.result.ResultClickDispatcher
import com.vivo.space.forum.activity.fragment.FragmentClickDispatcher
import com.vivo.space.forum.entity.LiveRoomState
import com.vivo.space.live.view.LivePageCoverageCustomView
import liveroom.LiveManager

/**
 * 直播间-横屏-更多
 */
class LiveLandSpaceMoreDialogFragment : LiveLandScapeDialogFragment() {

    /**
     * Assigned only in onCreateDialog, so reading it before the dialog is built throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: SpaceLiveLandSpaceMoreDialogViewBinding

    /**
     * Index handed to LiveManager.getListener to find the room view. It stays 0 when no arguments
     * or no "roomPos" key were supplied.
     */
    private var roomPos: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateDialog, so the room index is already known when the rows' visibility
        // is decided from the room's state.
        arguments?.let { roomPos = it.getInt("roomPos", 0) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        viewBinding =
            SpaceLiveLandSpaceMoreDialogViewBinding
                .inflate(requireActivity().layoutInflater)
        dialog.setContentView(viewBinding.root)

        // Window insets for the root go to an EngineListenerAdapter built around the same binding,
        // so it can react to insets on these views.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root, EngineListenerAdapter(viewBinding))

        viewBinding.firstItem.iconView.setImageResource(R.drawable.space_live_landspace_more_first)
        viewBinding.firstItem.titleView.setText(R.string.space_live_second_clarity)
        viewBinding.firstItem.titleView.setTextColor(ResourceUtils.getColor2(R.color.white))
        viewBinding.secondItem.iconView.setImageResource(R.drawable.space_live_landspace_more_second)
        viewBinding.secondItem.titleView.setText(R.string.space_live_raffle_record)
        viewBinding.secondItem.titleView.setTextColor(ResourceUtils.getColor2(R.color.white))
        viewBinding.thirdItem.iconView.setImageResource(R.drawable.space_live_landspace_more_fourth)
        viewBinding.thirdItem.titleView.setText(R.string.space_live_zoom_out)
        viewBinding.thirdItem.titleView.setTextColor(ResourceUtils.getColor2(R.color.white))
        // The third row is shown only while the overlay permission check passes. Without the
        // permission, that row is removed from the layout with GONE.
        val hasPermission =
            ComponentCommonUtil.checkOverlayPermission(activity)
        viewBinding.thirdItem.root.visibility =
            if (hasPermission) View.VISIBLE else View.GONE

        viewBinding.fourthItem.iconView.setImageResource(R.drawable.space_live_landspace_more_third)
        viewBinding.fourthItem.titleView.setText(R.string.space_live_more_setting)
        viewBinding.fourthItem.titleView.setTextColor(ResourceUtils.getColor2(R.color.white))

        // The background root gets its own listener as well, so taps outside the rows are also
        // handled.
        viewBinding.root.setOnClickListener(NavigationClickListener(this, 5))
        viewBinding.firstItem.root.setOnClickListener(AutoCheckClickListener(this, 3))
        viewBinding.secondItem.root.setOnClickListener(ResultClickDispatcher(this, 5))
        viewBinding.thirdItem.root.setOnClickListener(FragmentClickDispatcher(this, 4))
        viewBinding.fourthItem.root.setOnClickListener(DialogClickListener(this, 4))
        // The lookup uses the index from onCreate. Any listener that is not a
        // LivePageCoverageCustomView gives no room info.
        val roomView = LiveManager.getInstance().getListener(roomPos)
        val info = (roomView as? LivePageCoverageCustomView)?.roomInfo
        // The first row is shown only when the room's begin-live state equals the living state.
        // Otherwise it is GONE.
        if (info?.beginLiveVO?.state == LiveRoomState.LIVE_LIVING.state) {
            viewBinding.firstItem.root.visibility = View.VISIBLE
        } else {
            viewBinding.firstItem.root.visibility = View.GONE
        }

        return dialog
    }

    companion object {
        @JvmStatic
        fun invokeFirstCoverageAction(fragment: LiveLandSpaceMoreDialogFragment) {
            // In this method and the three below, the room action runs only when the lookup
            // returns a LivePageCoverageCustomView. The dismiss afterwards happens in every case.
            val roomView = LiveManager.getInstance().getListener(fragment.roomPos)
            if (roomView is LivePageCoverageCustomView) {
                roomView.onResumeRoom()
            }
            fragment.dismiss()
        }

        @JvmStatic
        fun invokeSecondCoverageAction(fragment: LiveLandSpaceMoreDialogFragment) {
            val roomView = LiveManager.getInstance().getListener(fragment.roomPos)
            if (roomView is LivePageCoverageCustomView) {
                roomView.showMoreSettingDialog()
            }
            fragment.dismiss()
        }

        @JvmStatic
        fun invokeThirdCoverageAction(fragment: LiveLandSpaceMoreDialogFragment) {
            val roomView = LiveManager.getInstance().getListener(fragment.roomPos)
            if (roomView is LivePageCoverageCustomView) {
                roomView.onShareClick()
            }
            fragment.dismiss()
        }

        @JvmStatic
        fun invokeFourthCoverageAction(fragment: LiveLandSpaceMoreDialogFragment) {
            val roomView = LiveManager.getInstance().getListener(fragment.roomPos)
            if (roomView is LivePageCoverageCustomView) {
                roomView.showClaritySettingDialog()
            }
            fragment.dismiss()
        }
    }
}
