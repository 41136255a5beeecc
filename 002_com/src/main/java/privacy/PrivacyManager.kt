/*
 * Runs the privacy-consent flow for a host activity. handlePrivacy either continues at once
 * (browse style enabled, or the agreement flag already stored) or shows the privacy dialog, whose
 * agree and disagree listeners receive this manager. agreePrivacy and enableBrowseStyle are the
 * two ways forward, and both end with launchActivity.afterAgreeInitSdk followed by
 * continueAction.afterAgreeContinueAction(false). showRetainPrivacyDialog builds a second dialog
 * only when DisposableHolder's shared slot is empty, so later calls reuse it. dismissDialog closes
 * both the dialog kept in this instance and the shared one.
 */
package privacy

import android.app.Activity
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.fragment.app.x_2
import app.device.SystemInfoUtils
import app.lifecycle.ActivityStack
import app.startup.DisposableHolder
import app.ui.DialogUtils
import app.util7.FeatureSwitch
import account.AccountRegisterable
import com.torviria.widget.dialog.u_2
import com.vivo.space.component.BaseActivity
import com.vivo.space.forum.activity.DispatchDialogClickListener
import com.vivo.space.forum.share.activity.ShareAuthCallbackImpl
import com.vivo.space.lib.R
import com.vivo.space.lib.arouter.AgreePrivacyRouterService
import com.vivo.space.lib.arouter.UserInfoRouterService
import com.vivo.space.lib.privacy.PrivateRetainView
import com.vivo.space.lib.sp.LibPreferences
import com.vivo.space.lib.sp.SettingPreferences
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import com.vivo.space.ui.vpick.rec.LikeActionCallback
import kotlin.jvm.internal.Ref
import permission3.BrowseTextHandler
import permission3.HandlerChain
import permission3.PermissionStringDialog
import permission3.PermissionTextHolder
import permission3.PrivacyHandler
import permission3.PrivatePermissionDialog
import permission3.UserPermissionDialog
import route.RouterHelper
/**
 * 隐私协议管理类
 * 集成:
 * 1.正常展现ui
 * 2.用户已同意隐私协议
 * 3.浏览模式相关
 */
class PrivacyManager(
    // 隐私弹窗持有者
    private val hostActivity: BaseActivity,
    // 隐私弹窗处理结束后的跳转activity
    private var launchActivity: BaseActivity,
    continueAction: BaseActivity
) {

    // 隐私回调
    private var continueAction: AgreeContinueCallback = continueAction

    /**
     * Privacy dialog last built by showPrivacyDialog, or null before that. dismissDialog closes it
     * without clearing the field, and a later showPrivacyDialog call overwrites it.
     */
    private var dialog: u_2? = null

    /**
     * Called when the user accepts. It passes the acceptance to PrivacyHandler, initialises SDKs
     * on launchActivity, resumes the continue callback and then notifies two router services, in
     * that order.
     */
    fun agreePrivacy() {
        LogUtils.debug("PrivacyManager", "agreePrivacyClick")
        PrivacyHandler.handleAgreePrivacy(false, true)
        launchActivity.afterAgreeInitSdk()
        continueAction.afterAgreeContinueAction(false)

        // The user-info service is reached through build().navigation() and the agree-privacy
        // service through getService. Both results go through a nullable cast, so a route that
        // yields null is skipped without an error.
        val userInfoService = RouterHelper
            .build("/component/user_info_manager").navigation() as UserInfoRouterService?
        userInfoService?.onPrivacyAgreed()
        (RouterHelper.getService("/app/agree_privacy") as AgreePrivacyRouterService?)?.agreePrivacy()
    }

    // 关闭隐私弹窗
    fun dismissDialog() {
        LogUtils.debug("PrivacyManager", "dismissDialog")
        // Closes the dialog from showPrivacyDialog only if one was built and is on screen.
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        // The retain dialog is kept in DisposableHolder rather than in this instance, so it is
        // closed here as well.
        val dialog1 = DisposableHolder.getDialog()
        if (dialog1 != null && dialog1.isShowing) {
            dialog1.dismiss()
        }
        // Clearing the slot makes the next showRetainPrivacyDialog build a new dialog instead of
        // reusing the dismissed one.
        DisposableHolder.setDialog(null)
    }

    // 开启浏览模式
    fun enableBrowseStyle() {
        // Unlike agreePrivacy, this path does not call PrivacyHandler or either router service.
        val mmkv = LibPreferences.getInstance()
        // Only the top activity of ActivityStack is asked to register, and only when it implements
        // AccountRegisterable; hostActivity is not consulted.
        val activity = ActivityStack.getInstance().getTopActivity()
        if (activity is AccountRegisterable) {
            activity.registerAccountForExtremeSimpleStyle()
        }
        // The flag is stored before the callbacks run, so anything they trigger already sees
        // browse style set.
        mmkv.putBoolean("com.vivo.space.spkey.BROWSE_STYLE_KEY", true)
        launchActivity.afterAgreeInitSdk()
        continueAction.afterAgreeContinueAction(false)
    }

    /**
     * Browse style is checked first, so a user in browse mode continues even while the agreement
     * flag is still false.
     */
    fun handlePrivacy() {
        LogUtils.debug("PrivacyManager", "handlePrivacy")
        if (LibPreferences.getInstance().isBrowseStyleEnabled) {
            LogUtils.debug("PrivacyManager", "handlePrivacy browseStyle")
            continueAction.afterAgreeContinueAction(false)
            return
        }

        val preferences = SettingPreferences.getInstance()
        // A missing key reads as false, so a first launch always reaches showPrivacyDialog.
        val isPrivacyAgreement =  preferences.getBoolean(
            "com.vivo.space.spkey.IS_PRIVACY_AGREEMENT",
            false
        )
        x_2.c("isNew isAgree = ", "PrivacyUtils", isPrivacyAgreement)

        if (!isPrivacyAgreement) { //未同意隐私协议
            LogUtils.debug("PrivacyManager", "handlePrivacy showPrivacyDialog")
            showPrivacyDialog()
        } else {
            //已同意隐私协议
            LogUtils.debug("PrivacyManager", "handlePrivacy afterAgreeContinueAction")
            continueAction.afterAgreeContinueAction(false)
        }
    }

    //修改回调
    fun setContinueAction(continueAction: AgreeContinueCallback) {
        // Replaces the callback used by every later agree, browse or handlePrivacy call; calls
        // already made are unaffected.
        this.continueAction = continueAction
    }

    //展示隐私弹窗的相关逻辑
    fun showPrivacyDialog() {
        LogUtils.debug("PrivacyManager", "showPrivacyDialog")
        // isEwPath is only logged here; the dialog is built the same way whatever its value.
        val pathHelper = LaunchPathHelper.LaunchPathHelperHolder.getInstance()
        val isEwPath = pathHelper.isEwPath

        LogUtils.debug("BasePrivacyCommonDialogHelper",
            "BenefitChangePrivacyDealer  buildDialog  isEwPath =" +
                    isEwPath + " "
        )
        // The ref starts empty and is filled only after building. DialogRefHolder and the
        // listeners hold the ref itself, so they see the dialog once element is assigned below.
        val mEwPrivacyDialog = Ref.ObjectRef<u_2>()

        val privacyCommonDialogHelper = PrivacyCommonDialogHelper(
            DialogRefHolder(mEwPrivacyDialog)
        )
        LogUtils.verbose("BasePrivacyCommonDialogHelper", "buildDialog testId:$isEwPath")
        val spaceVDialogBuilder = privacyCommonDialogHelper.buildDialog(hostActivity)
        // The agree and disagree strings are bound to listeners that share the ref and this
        // manager.
        spaceVDialogBuilder.S(
            R.string.space_lib_agree,
            CommonDialogPositiveListener(mEwPrivacyDialog, this)
        )
        spaceVDialogBuilder.M(
            R.string.space_lib_disagree,
            CommonDialogNegativeListener(
                mEwPrivacyDialog,
                this
            )
        )
        mEwPrivacyDialog.element = spaceVDialogBuilder.G_2()
        // An outside tap cannot close the dialog.
        mEwPrivacyDialog.element?.setCanceledOnTouchOutside(false)
        mEwPrivacyDialog.element?.m(
            LikeActionCallback(
                mEwPrivacyDialog,
                this
            )
        )

        // Kept in the field so that dismissDialog can close it later.
        dialog = mEwPrivacyDialog.element
        dialog?.let {
            LogUtils.debug("PrivacyManager", "showPrivacyPermissionDialog  showing")
            // Exposure is reported with "1" just before showing; the retain dialog reports "2".
            PrivacyReporter.reportPrivacyEx("1")
            it.show()
            // The button is looked up only after show(), and styling is skipped if none is
            // returned.
            val button = it.f(-1)
            if (button != null) {
                //适配iqoo
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    if (LibExtendHelper.updateNightMode(hostActivity.resources.configuration)) {
                        button.A(hostActivity.resources.getColor(R.color.color_F1BB30))
                    } else {
                        button.A(hostActivity.resources.getColor(R.color.color_F0B419))
                    }
                } else {
                    if (LibExtendHelper.updateNightMode(hostActivity.resources.configuration)) {
                        button.A(hostActivity.resources.getColor(R.color.color_546fff))
                    } else {
                        button.A(hostActivity.resources.getColor(R.color.color_415fff))
                    }
                }
                button.y(3)
                button.O(hostActivity.resources.getColor(R.color.white))
            }
        }
    }

    //展示浏览模式弹窗的相关逻辑
    fun showRetainPrivacyDialog() {
        //隐私弹窗
        if (DisposableHolder.getDialog() == null) {
            // This dialog is built only when the shared slot is empty; otherwise the existing one
            // is reused and only re-shown below. Like the ref in showPrivacyDialog, this ref is
            // filled after building, so DisposableHolder sees the finished dialog.
            val retainDialogRef = Ref.ObjectRef<u_2>()
            val disposableHolder = DisposableHolder(DialogRefHolder(retainDialogRef))
            val spaceVDialogBuilder: SpaceVDialogBuilder
            LogUtils.debug("RetainPrivacyDialogHelper", "RetainPrivacyDialog  setContentViewLayout ")

            // FeatureSwitch chooses the builder argument (-7 when enabled, -2 otherwise). It also
            // chooses the text variants and whether an exit button is added, and it is read again
            // at each check rather than cached.
            spaceVDialogBuilder = if (FeatureSwitch.getInstance().isEnabled) {
                SpaceVDialogBuilder(hostActivity, -7)
            } else {
                SpaceVDialogBuilder(hostActivity, -2)
            }

            spaceVDialogBuilder.W(R.string.space_lib_retain_permission_title)

            val view = LayoutInflater.from(hostActivity)
                .inflate(R.layout.space_lib_private_retain_layout, null, false)

            spaceVDialogBuilder.Y(view)

            // The cast yields null if the inflated root is not a PrivateRetainView. In that case
            // both text views stay null and every setText on them is skipped.
            val privateRetainView = view as? PrivateRetainView
            var firstText: SpaceTextView? = null
            firstText = privateRetainView?.getFirstText()

            if (FeatureSwitch.getInstance().isEnabled) {
                firstText?.setText(R.string.space_lib_browse_retain_permission_hint11)
            } else {
                firstText?.setText(R.string.space_lib_browse_retain_permission_hint1)
            }
            var second: SpaceTextView? = null
            second = privateRetainView?.getSecondText()

            // The second paragraph has four variants: tablet or phone, each with an enabled and a
            // disabled FeatureSwitch version.
            if (SystemInfoUtils.isTabletDevice()) {
                if (FeatureSwitch.getInstance().isEnabled) {
                    second?.setText(R.string.space_lib_retain_permission_hint32)
                } else {
                    second?.setText(R.string.space_lib_retain_permission_hint3)
                }
            } else {
                if (FeatureSwitch.getInstance().isEnabled) {
                    second?.setText(R.string.space_lib_browse_retain_permission_hint22)
                } else {
                    second?.setText(R.string.space_lib_browse_retain_permission_hint2)
                }
            }

            // The first paragraph is run through a HandlerChain with BrowseTextHandler, and the
            // resulting spannable replaces the plain text. LinkMovementMethod makes its spans
            // clickable, and the transparent highlight hides the press colour.
            val firstTextHolder = PermissionTextHolder(firstText?.text.toString())
            val handlerTools = HandlerChain(firstTextHolder)
            handlerTools.add(BrowseTextHandler(hostActivity as BaseActivity))
            handlerTools.proceed()
            firstText?.setText(firstTextHolder.getSpannableText())
            firstText?.movementMethod = LinkMovementMethod.getInstance()
            firstText?.setHighlightColor(hostActivity.resources.getColor(android.R.color.transparent))

            //隐私回调
            val mPrivacyCallback = RetainPrivacyCallback(disposableHolder)
            val text2nd = second?.text.toString()

            // Link handling for the second paragraph runs only when its text is non-empty.
            if (!TextUtils.isEmpty(text2nd)) {
                LogUtils.error("RetainPrivacyDialogHelper", "RetainPrivacyDialog handleText: fromWhere 2")
                val secondTextHolder = PermissionTextHolder(text2nd)
                // The three handlers run in the order they are added, all tagged "2". Only
                // PermissionStringDialog receives mPrivacyCallback, which wraps the
                // DisposableHolder.
                val handlerTools2nd = HandlerChain(secondTextHolder)
                // 处理需要弹窗的段落
                handlerTools2nd.add(
                    PrivatePermissionDialog(
                        hostActivity as Activity,
                        "2", "", null
                    )
                )
                handlerTools2nd.add(
                    UserPermissionDialog(
                        hostActivity as Activity,
                        "2", "", null
                    )
                )
                handlerTools2nd.add(
                    PermissionStringDialog(
                        hostActivity as Activity,
                        "2",
                        mPrivacyCallback
                    )
                )

                // 将处理完的文字拼接起来
                handlerTools2nd.proceed()
                second?.setText(secondTextHolder.getSpannableText())
                second?.movementMethod = LinkMovementMethod.getInstance()
                second?.setHighlightColor(hostActivity.resources.getColor(android.R.color.transparent))
            }

            // DispatchDialogClickListener(this, 2) and BrowserModeRetainClickListener(this) are
            // bound to the two retain strings. An exit entry with ExitDialogClickListener is added
            // only when FeatureSwitch is enabled.
            spaceVDialogBuilder.S(
                R.string.space_lib_browse_retain_permission_positive_button2,
                DispatchDialogClickListener(this, 2)
            )

            spaceVDialogBuilder.O(
                R.string.space_lib_browse_retain_permission_netgetive_button_simple_styl2,
                BrowserModeRetainClickListener(this)
            )

            if (FeatureSwitch.getInstance().isEnabled) {
                spaceVDialogBuilder.M(R.string.space_lib_app_out, ExitDialogClickListener())
            }

            // The built dialog goes into the ref first and then into DisposableHolder, so the
            // callbacks and later calls of this method share one instance.
            val retainPrivacyDialog = spaceVDialogBuilder.G_2()
            retainDialogRef.element = retainPrivacyDialog
            DisposableHolder.setDialog(retainPrivacyDialog)
            DisposableHolder.getDialog()?.setCanceledOnTouchOutside(false)
            DisposableHolder.getDialog()
                ?.m(ShareAuthCallbackImpl())
        }
        // The dialog, whether new or reused, is shown only if it is not already on screen, so a
        // repeated call does not report exposure twice for one display.
        if (DisposableHolder.getDialog() != null && !DisposableHolder.getDialog()!!.isShowing) {
            //隐私弹窗曝光埋点
            PrivacyReporter.reportPrivacyEx("2")

            LogUtils.error("RetainPrivacyDialogHelper", "8、browse mRetainPrivacyDialog.show()")

            DialogUtils.showDialogWithColors(DisposableHolder.getDialog()!!, false)
            val spAlertController = DisposableHolder.getDialog()
            spAlertController?.let { DialogUtils.setButtonColors(it, -3) }
            // Text colour is set to white first. When FeatureSwitch is on, following the system
            // colour is then turned off. The same four-way colour choice as in showPrivacyDialog
            // follows.
            val button = spAlertController?.f(-1)
            if (button != null) {
                button.y(3)
                button.O(hostActivity.resources.getColor(R.color.white))
                if (FeatureSwitch.getInstance().isEnabled) {
                    //不跟随系统色
                    button.setFollowSystemColor(false)
                    button.C(false)
                }
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    //适配iqoo
                    if (LibExtendHelper.updateNightMode(hostActivity.resources.configuration)) {
                        button.A(hostActivity.resources.getColor(R.color.color_F1BB30))
                    } else {
                        button.A(hostActivity.resources.getColor(R.color.color_F0B419))
                    }
                } else {
                    if (LibExtendHelper.updateNightMode(hostActivity.resources.configuration)) {
                        button.A(hostActivity.resources.getColor(R.color.color_546fff))
                    } else {
                        button.A(hostActivity.resources.getColor(R.color.color_415fff))
                    }
                }
                LibExtendHelper.setViewNightMode(0, button)
            }
            // With FeatureSwitch enabled, the buttons returned for -2 and -3 also stop following
            // the system colour, and each is skipped if absent.
            if (FeatureSwitch.getInstance().isEnabled) {
                val spNegativeButton = DisposableHolder.getDialog()?.f(-2)
                if (spNegativeButton != null) {
                    spNegativeButton.setFollowSystemColor(false)
                    spNegativeButton.C(false)
                }
                val spNeutralButton = DisposableHolder.getDialog()?.f(-3)
                if (spNeutralButton != null) {
                    spNeutralButton.setFollowSystemColor(false)
                    spNeutralButton.C(false)
                }
            }
        }
    }
}
