/*
 * Base DialogFragment for landscape live-room side panels. It shows a full-screen, right-aligned
 * window, commits show and dismiss with state loss allowed, and closes itself on foldable devices
 * when the configuration changes. A counter shared by all instances switches the live container at
 * index 0 into landscape mode on every resume and back out only when the last open panel pauses.
 */
package com.vivo.space.live.fragment

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.evmerel.account.base.passport.R
import com.vivo.space.live.view.LivePageCoverageCustomView
import app.device.SystemInfoUtils
import liveroom.LiveManager

open class LiveLandScapeDialogFragment : DialogFragment() {
    /**
     * Set only through dismiss, so isDismissed reports whether this panel was closed by code.
     */
    private var dismissed = false
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mDialog = Dialog(requireContext(), R.style.LiveDialog)
        return mDialog
    }

    final override fun dismiss() {
        dismissed = true
        dismissAllowingStateLoss()
    }

    fun isDismissed() = dismissed

    /**
     * Both show overloads add the fragment and commit allowing state loss, so showing after state
     * is saved does not throw.
     */
    final override fun show(manager: FragmentManager, tag: String?) {
        val fragmentTransaction: FragmentTransaction = manager.beginTransaction()
        fragmentTransaction.add(this, tag)
        fragmentTransaction.commitAllowingStateLoss()
    }

    final override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }

    /**
     * Subclasses return true to have the coverage layout refreshed on resume and the live location
     * reset on the final pause.
     */
    protected open fun isCoverageEnabled(): Boolean {
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (SystemInfoUtils.isFoldableDevice()) {
            dismiss()
        }
    }

    companion object {
        /**
         * Shared by every instance: incremented in each onResume and decremented in each onPause,
         * so it counts panels currently resumed.
         */
        private var openCount = 0
    }

    /**
     * Window attributes are set before super.onStart so the dialog shows full-screen on the right
     * with the panel animation.
     */
    override fun onStart() {
        dialog?.window?.attributes?.apply {
            gravity = Gravity.RIGHT
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            windowAnimations = R.style.LiveDialogAnimation
        }
        super.onStart()
    }

    final override fun onResume() {
        super.onResume()
        val containerView = LiveManager.getInstance().getContainerView(0)
        val liveContainerView = if (containerView is LivePageCoverageCustomView) {
            containerView
        } else {
            null
        }
        liveContainerView?.setLandScapeMode(true)
        if (isCoverageEnabled()) {
            val pip = LiveManager.getInstance().getContainerView(0)
            if (pip is LivePageCoverageCustomView) {
                pip.refreshCoverLayout(isCoverageEnabled())
            }
        }
        openCount++
    }

    final override fun onPause() {
        super.onPause()
        // With two panels resumed the count is 2; pausing one gives 1 and leaves landscape mode
        // on, pausing the second gives 0 and restores the container.
        openCount--
        if (openCount == 0) {
            if (isCoverageEnabled()) {
                val containerView = LiveManager.getInstance().getContainerView(0)
                val liveContainerView = if (containerView is LivePageCoverageCustomView) {
                    containerView
                } else {
                    null
                }
                liveContainerView?.resetLiveLocation(isCoverageEnabled())
            }
            val containerView = LiveManager.getInstance().getContainerView(0)
            val liveContainerView = if (containerView is LivePageCoverageCustomView) {
                containerView
            } else {
                null
            }
            liveContainerView?.setLandScapeMode(false)
        }
    }


}
