/*
 * Hosts the self-check flow. It first shows AutoCheckListFragment, then adds
 * NewAutoCheckingFragment on top when the shared view model's checking value is true or the
 * AutoDetectChangeFragment bus channel fires. While the checking fragment is present, back presses
 * open its leave dialog instead of leaving, and permission results are passed to it. On foldable
 * devices in multi-landscape mode, onCreate calls an Application method by reflection to skip
 * sensor interception, and onDestroy calls another to reset it. onCreate also initialises
 * FenlaLinReportHelper from the launch intent before the list fragment is added.
 */
package com.vivo.space.fenlalin.autocheck

import android.app.Application
import android.os.Bundle
import androidx.activity.viewModels
import com.vivo.space.fenlalin.autochecking.NewAutoCheckingFragment
import com.vivo.space.fenlalin.autochecking.NewAutoDetectingViewModel
import com.vivo.space.alsavex.HardwareBaseActivity
import com.vivo.space.alsavex.databinding.SpaceHardwareAutoCheckActivityBinding
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import app.device.SystemInfoUtils
import fenlalin.FenlaLinReportHelper

class NewAutoDetectActivity : HardwareBaseActivity() {
    companion object {
        const val DEFAULT_CODE = 0

        /**
         * 展示自检中页面
         */
        private fun NewAutoDetectActivity.showCheckingFragment(show: Boolean) {
            // A false value does nothing, so the checking fragment is never removed here. Each
            // true value adds a new instance and a new back stack entry.
            if (show) {
                supportFragmentManager.beginTransaction().apply {
                    val fragment = NewAutoCheckingFragment()
                    // Kept so that onBackPressed and onRequestPermissionsResult can reach it. The
                    // tag below is what onBackPressed looks for.
                    checkingFragment = fragment
                    add(
                        binding.fragmentContainerView.id,
                        fragment,
                        "NewAutoCheckingFragment"
                    )
                    addToBackStack("NewAutoCheckingFragment")
                    // Allows the commit even after the activity's state was saved, at the cost
                    // that this transaction may not survive a restore.
                    commitAllowingStateLoss()
                }
            }
        }
    }

    private lateinit var binding: SpaceHardwareAutoCheckActivityBinding
    private var checkingFragment: NewAutoCheckingFragment? = null

    private val viewModel: NewAutoDetectingViewModel by viewModels()

    override fun onBackPressed() {
        val resultFragment =
            supportFragmentManager.findFragmentByTag("NewAutoCheckingFragment")
        // The tag only decides whether to show the dialog. The dialog itself is shown through
        // checkingFragment, which only showCheckingFragment sets.
        if (resultFragment != null && !resultFragment.isDetached) {
            checkingFragment?.showLeaveDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (SystemInfoUtils.isFoldableDevice() && SystemInfoUtils.isInMultiLandscapeApps()) {
            // 跳过远近光传感器拦截
            LogUtils.debug("HardwareCommonUtil", "skipSensor")
            try {
                val baseApplication = BaseApplication.getInstance()
                // Looked up on android.app.Application itself. getDeclaredMethod with isAccessible
                // reaches the method even if it is not public. A missing method, or one that
                // throws when invoked, ends in the catch below, since both exceptions are
                // ReflectiveOperationException subclasses.
                val method = Application::class.java.getDeclaredMethod("skipMultiLandsSensorIntercept")
                method.isAccessible = true
                method.invoke(baseApplication)
            } catch (e: ReflectiveOperationException) {
                LogUtils.error("HardwareCommonUtil", "skipSensor err = ${e.message}")
            }
        }

        FenlaLinReportHelper.init(this.intent, mSkipPackageName)

        binding = SpaceHardwareAutoCheckActivityBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        // After recreation the fragment manager restores the list fragment itself, so adding
        // another would stack a duplicate. Only the host reference, which is not saved, has to be
        // set again.
        val restoredListFragment =
            supportFragmentManager.fragments.filterIsInstance<AutoCheckListFragment>().firstOrNull()
        if (restoredListFragment != null) {
            restoredListFragment.setHostActivity(this@NewAutoDetectActivity)
        } else supportFragmentManager.beginTransaction().apply {
            val listFragment = AutoCheckListFragment()
            listFragment.setHostActivity(this@NewAutoDetectActivity)
            add(
                binding.fragmentContainerView.id,
                listFragment
            )
            commit()
        }

        // Observed with the activity as owner, so updates arrive only while the activity is at
        // least started.
        viewModel.checking.observe(this) {
            showCheckingFragment(it)
        }

        LiveDataBus.getInstance().getChannel("AutoDetectChangeFragment").observe(this) {
            showCheckingFragment(true)
        }

        replaceSystemWindowInsets(binding.rootLayout)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The condition is evaluated again here rather than remembered from onCreate.
        if (SystemInfoUtils.isFoldableDevice() && SystemInfoUtils.isInMultiLandscapeApps()) {
            //需要还原远近光传感器
            LogUtils.debug("HardwareCommonUtil", "resetSensor")
            try {
                val baseApplication = BaseApplication.getInstance()
                val method = Application::class.java.getDeclaredMethod("resetMultiLandsSensorIntercept")
                method.isAccessible = true
                method.invoke(baseApplication)
            } catch (e: ReflectiveOperationException) {
                LogUtils.error("HardwareCommonUtil", "resetSensor err = ${e.message}")
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The checking fragment gets the result first, and super runs afterwards.
        checkingFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, including returns from other screens.
        FenlaLinReportHelper.reportLiveOneCheckHomepageExposure("-1")
    }
}
