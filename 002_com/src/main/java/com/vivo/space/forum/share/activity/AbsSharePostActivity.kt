package com.vivo.space.forum.share.activity

import account2.LoginHelper
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.realname.RealNameVerifier
import app.ui.DialogUtils
import com.evmerel.account.base.OnPasswordInfoVerifyListener
import com.evmerel.account.base.listener.UnRegisterble
import com.vivo.playengine.engine.MultiActionCallback
import com.vivo.playengine.engine.ShareNetworkEventAdapter
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.share.fragment.AbsShareFragment
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.widget.loadingview.CommonLoadingCircle
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceVButton
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import permission3.PermissionManager
import permission3.PermissionUtils
import route.RouterHelper

/**
 * Base of the posting screens (moment and text, video). The subclass supplies its layout through
 * [getContentView], filling in the publish, preview and loading views, and hosts the share
 * fragments; this class runs the steps before a post goes out: login, real-name check, the
 * account token check (with password verification when it fails) and, for content shared in from
 * another app, the media permissions before [initData].
 */
abstract class AbsSharePostActivity : ForumBaseActivity(), AbsShareFragment.ActivityCallback {

    companion object {
        const val INITIAL_STATE = 0

        /** Permission request code for shared-in media; SharePermissionCallback offers settings. */
        private const val REQUEST_SHARE_PERMISSION = 2

        /** Login done: checks the account token, then publishes or asks for the password. */
        @JvmStatic
        fun runCheckLoginAndToken(activity: AbsSharePostActivity) {
            activity.publishBtnLoadView?.visibility = View.VISIBLE
            activity.tokenListener?.let { LoginHelper.getInstance().removeListener(it) }
            activity.tokenListener = LoginHelper.getInstance().checkToken(activity, true, EditorCallbacks(activity))
        }

        /** The token check's result: a valid token publishes, otherwise the password is asked for. */
        @JvmStatic
        fun continueShareAfterTokenVerify(activity: AbsSharePostActivity, verified: Boolean) {
            activity.publishBtnLoadView?.visibility = View.GONE
            activity.tokenVerified = verified
            if (verified) {
                activity.getCurFragment()?.publishPost(false)
            } else {
                activity.showTokenDialog { activity.getCurFragment()?.publishPost(false) }
            }
        }

        /** Opens the account's password verification; [callback] runs once it passes. */
        @JvmStatic
        fun verifyPasswordInfo(activity: AbsSharePostActivity, callback: Function0<*>) {
            activity.passwordListener?.let { LoginHelper.getInstance().removePasswordVerifyListener(it) }
            activity.passwordListener =
                LoginHelper.getInstance().verifyPassword(activity, MultiActionCallback(0, activity, callback))
        }

        @JvmStatic
        fun applyTokenVerifyResult(activity: AbsSharePostActivity, callback: Function0<*>, verified: Boolean) {
            activity.tokenVerified = verified
            if (verified) {
                callback.invoke()
            }
        }

        /**
         * Content shared in from another app needs the media permissions first; [initData] runs
         * whatever the user answers.
         */
        @JvmStatic
        fun checkPermissionsAndInit(activity: AbsSharePostActivity) {
            val intent = activity.intent
            val action = intent?.action
            val isSharedIn = (Intent.ACTION_SEND == action || Intent.ACTION_SEND_MULTIPLE == action) &&
                !intent?.type.isNullOrEmpty()
            val missing = if (isSharedIn) PermissionUtils.MediaPermissions.getMissingPermissions(activity) else null
            if (missing != null && missing.isNotEmpty()) {
                activity.permissionManager?.requestPermissions(REQUEST_SHARE_PERMISSION, missing)
            } else {
                activity.initData()
            }
        }
    }

    var publishBtn: SpaceVButton? = null
    var previewBtn: SpaceTextView? = null

    /** Shown while the page waits for its checks before [initData]. */
    var loadView: SmartLoadView? = null

    /** Shown on the publish button while the account token is checked. */
    var publishBtnLoadView: CommonLoadingCircle? = null

    /** The input preview area of the layout. */
    var publishPreView: View? = null

    // Topic and circle the post starts in, from the launching extras.
    var topicViewFrom: Int = 0
    var topicId: String = ""
    var topicName: String = ""
    var circleId: String = ""
    var circleName: String = ""

    /** The package that opened the page, for the fragments' reports. */
    val skipPackageName: String?
        get() = mSkipPackageName

    private var tokenVerified = true
    private var tokenListener: UnRegisterble? = null
    private var passwordListener: OnPasswordInfoVerifyListener? = null
    private var permissionManager: PermissionManager? = null

    /** The share fragment shown alone; pages with tabs override [getCurFragment] instead. */
    open val curFragment2: AbsShareFragment<*>?
        get() = null

    /** The share fragment the user works in now. */
    open fun getCurFragment(): AbsShareFragment<*>? = curFragment2

    /** The editor handles back first (open panel, unsaved-work dialog); otherwise the page closes. */
    override fun onBackPressed() {
        if (getCurFragment()?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    abstract fun getContentView(): View

    /** Content shared in from outside asks for the real-name check before the page loads. */
    open fun isRealNameRequired(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RouterHelper.inject(this)
        setContentView(getContentView())
        val manager = PermissionManager(this)
        manager.setListener(SharePermissionCallback(this, manager))
        permissionManager = manager
        initViews()
        loadView?.loadState = LoadState.LOADING
        if (isRealNameRequired()) {
            // Cancelling the check leaves the page; any result goes on to the permissions.
            LoginHelper.getInstance().checkLoginAndInvoke(this, this, "verifyRealName")
        } else {
            checkPermissionsAndInit(this)
        }
    }

    protected open fun initViews() {
        publishBtn?.setOnClickListener(ShareActionClickListener(this, 0))
        previewBtn?.setOnClickListener(ForumMultiClickListener(this, 0))
    }

    /** Reads the launching extras; subclasses then set up their fragments. */
    protected open fun initData() {
        loadView?.loadState = LoadState.SUCCESS
        val intent = SafeIntent(intent)
        topicViewFrom = intent.getIntExtra("com.vivo.space.ikey.TOPIC_VIEW_FROM", topicViewFrom)
        topicId = intent.getStringExtra("KEY_TOPIC_ID") ?: topicId
        topicName = intent.getStringExtra("KEY_TOPIC_NAME") ?: topicName
        circleId = intent.getStringExtra("CIRCLE_ID") ?: circleId
        circleName = intent.getStringExtra("CIRCLE_NAME") ?: circleName
    }

    /** Invoked by name after login when the page opens on shared-in content. */
    @ReflectionMethod
    fun verifyRealName() {
        RealNameVerifier.getInstance().setCancelListener(PostCancelListener(this))
        RealNameVerifier.getInstance().checkRealName(this, ForumShareCallback(this), 0)
    }

    /** Invoked by name after login from the publish button. */
    @ReflectionMethod
    fun verifyRealNamePublish() {
        RealNameVerifier.getInstance().setCancelListener(null)
        RealNameVerifier.getInstance().checkRealName(this, { runCheckLoginAndToken(this) }, 0)
    }

    /** Invoked by name after login from the preview button. */
    @ReflectionMethod
    fun verifyRealNamePreview() {
        RealNameVerifier.getInstance().setCancelListener(null)
        RealNameVerifier.getInstance().checkRealName(this, ShareNetworkEventAdapter(this), 0)
    }

    /**
     * True when the step must wait: with the account token found invalid, the password is asked
     * for first and [retry] runs once it passes.
     */
    fun checkAndIntercept(retry: () -> Unit): Boolean {
        if (tokenVerified) return false
        showTokenDialog(retry)
        return true
    }

    private fun showTokenDialog(callback: () -> Unit) {
        if (isFinishing || isDestroyed) return
        val builder = SpaceVDialogBuilder(this, -2)
        builder.setTitle(R.string.space_forum_share_post_token_title)
        builder.setMessage(R.string.space_forum_share_post_token_hint)
        builder.setPositiveButton(R.string.space_forum_share_post_token_handle, PostDialogClickListener(this, callback))
        builder.setNegativeButton(R.string.space_forum_exit, NoOpDialogClickListener())
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        DialogUtils.showDialogWithColors(dialog, false)
    }

    override fun onSendEnabledChanged(enabled: Boolean) {
        publishBtn?.isEnabled = enabled
    }

    override fun onFragmentFinish() {
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val manager = permissionManager ?: return
        manager.onRequestPermissionsResult(requestCode, manager.getNotGrantedPermissions(permissions), grantResults)
    }

    override fun onDestroy() {
        tokenListener?.let { LoginHelper.getInstance().removeListener(it) }
        passwordListener?.let { LoginHelper.getInstance().removePasswordVerifyListener(it) }
        RealNameVerifier.getInstance().setCancelListener(null)
        super.onDestroy()
    }
}
