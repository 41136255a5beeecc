/*
 * Base class for the live room's dialogs. It opens a full-screen, transparent, bottom-gravity
 * dialog whose content comes from the subclass's createRootView. Because onCreateDialog runs
 * before onCreateView, subclasses can use their inflated views in initViews. When immersive v2 is
 * supported, system bar changes (and task bar changes on foldables or tablets) reapply navigation
 * bar immersion, and onStart attaches padding insets to the subclass's target view. Showing and
 * dismissing always commit allowing state loss.
 */
package com.vivo.space.live.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.exoplayer2.k1_2
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.SystemBarsChangeManager
import app.device.GlobalTaskBarChangeManager
import app.device.NavigationUtils
import app.device.StatusBarUtils
import app.device.SystemInfoUtils

abstract class LiveCommonDialogFragment : DialogFragment() {

    /**
     * Created lazily, and only when immersive v2 is supported; the same instance is kept across
     * onCreateDialog calls.
     */
    private var blurHelper: SystemBarsChangeManager? = null
    /**
     * Exists only on foldable or tablet devices with immersive v2; its observers are removed in
     * onDestroy.
     */
    private var orientationHelper: GlobalTaskBarChangeManager? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // createRootView is called here, before initViews, which runs in onCreateView.
        dialog.setContentView(createRootView())
        // Zero decor padding, a transparent background and MATCH_PARENT in both directions let the
        // root layout fill the whole window.
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        val attributes = dialog.window?.attributes
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        attributes?.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
            // Darkens the activity behind the dialog to 40%.
            dimAmount = 0.4f
        }
        if (NavigationUtils.isImmersiveV2Supported()) {
            if (blurHelper == null) {
                blurHelper = SystemBarsChangeManager()
            }
            // Bar changes are observed on the activity's content view, not on the dialog.
            val target = activity?.findViewById<View>(android.R.id.content)
            blurHelper?.registerSystemBarChangeListener(target) { _, _ ->
                LogUtils.debug("LiveCommonDialogFragment", "onBottomChange")
                updateSysBars()
            }
            if (SystemInfoUtils.isFoldableDevice() || SystemInfoUtils.isTabletDevice()) {
                if (orientationHelper == null) {
                    orientationHelper =
                        GlobalTaskBarChangeManager(context) { updateSysBars() }
                }
            }
        }
        return dialog
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Subclass setup runs before the window animation and bar flags are applied.
        initViews()
        dialog?.window?.setWindowAnimations(2131887643)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The light navigation bar flag exists from API 26 on. This assignment replaces any
            // other systemUiVisibility flags on the decor view.
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    final override fun onDestroy() {
        super.onDestroy()
        orientationHelper?.unregisterObservers()
    }

    final override fun onStart() {
        // An exception from super.onStart is logged and swallowed, so the inset listener and bar
        // update below still run.
        try {
            super.onStart()
        } catch (e: Exception) {
            k1_2.c("onStart e = ", e.message, "LiveCommonDialogFragment")
        }
        if (NavigationUtils.isImmersiveV2Supported()) {
            dialog?.window?.let {
                val view = getInsetTargetView()
                if (view != null) {
                    // Subclasses that return null from getInsetTargetView get no navigation bar
                    // padding.
                    ViewCompat.setOnApplyWindowInsetsListener(view, NavigationBarPaddingListener())
                }
            }
        }
        // Runs on every start; updateSysBars itself returns early when immersive v2 is
        // unsupported.
        updateSysBars()
    }

    abstract fun createRootView(): ConstraintLayout?

    private fun updateSysBars() {
        if (!NavigationUtils.isImmersiveV2Supported()) {
            return
        }
        LogUtils.debug("LiveCommonDialogFragment", "onSysBarsChange")
        NavigationUtils.applyNavigationBarImmersion(activity, dialog?.window, true)
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        // commitAllowingStateLoss keeps show from throwing after the activity has saved its state,
        // at the cost that this transaction may be lost on restore.
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    final override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        // Returns the transaction's commit identifier, as DialogFragment.show does.
        return transaction.commitAllowingStateLoss()
    }

    final override fun dismiss() {
        // After the dialog closes, status bar immersion on the activity is switched off.
        dismissAllowingStateLoss()
        StatusBarUtils.setImmersionStatusBar2(activity, false)
    }

    /**
     * 初始化控件，子类使用必须重写
     */
    abstract fun initViews()

    /**
     * 获取包裹内容的布局，用于添加内边距；
     * 不可处理的返回null即可
     */
    abstract fun getInsetTargetView(): View?

    companion object {
        /** A task bar change told by the fragment's Java listener: the bars are refitted. */
        @JvmStatic
        fun onSysBarsChanged(fragment: LiveCommonDialogFragment) {
            fragment.updateSysBars()
        }
    }
}
