/*
 * Manages one shared login or privacy prompt that slides up above the bottom navigation bar.
 * initView binds the views and click handlers from a given layout. show then decides whether to
 * display the prompt: it skips when browse style is off and the account is ready, or when the
 * prompt was tapped earlier the same day. Otherwise it makes the view visible and, once the
 * navigation height is known, animates translationY from 0 to minus that height. hide animates
 * back to 0, and its listener makes the view invisible and posts LoginWindowHiddenEvent; show does
 * nothing visible until initView has supplied the window view.
 */
package com.vivo.space.ui.floatingwindow

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import app.lifecycle.ActivityStack
import account.AccountRegisterable
import com.vivo.space.R
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.sp.LibPreferences
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceVButton
import app.display.FontSizeUtil
import org.greenrobot.eventbus.EventBus
import permission3.HandlerChain
import permission3.PermissionTextHolder
import permission3.PrivacyHandler
import permission3.PrivatePermissionDialog
import permission3.UserPermissionDialog
import app.ui.listeners.AdvStateHolder
import app.stats.VivoDataReportUtils
import app.dimen.ResourceUtils
import blur.navigation.BottomNavigationManager
import account2.LoginHelper
import app.util7.DateUtils2
import shop.model.LoginWindowHiddenEvent
import java.lang.ref.WeakReference

class RecommendLoginWindowManager {
    companion object {
        private const val TAG = "RecommendLoginWindowManager"
        /**
         * Created lazily; getInstance always returns this same object, so every caller shares its
         * view references and flags.
         */
        private val INSTANCE by lazy {
            RecommendLoginWindowManager()
        }

        @JvmStatic
        fun getInstance(): RecommendLoginWindowManager {
            return INSTANCE
        }

        @JvmStatic
        fun reportExposure() {
            LogUtils.d(TAG, "reportExp")
            if (AdvStateHolder.getInstance().isShown()) {
                return
            }
            val report = HashMap<String, String>().apply {
                put("type", if (LibPreferences.getInstance().isBrowseStyleEnabled()) "2" else "1")
            }
            VivoDataReportUtils.reportTraceImmediateEvent(1, "017|026|02|077", report)
        }
    }

    private var context: Context? = null
    private var iconImage: ImageView? = null
    private var contentText: TextView? = null
    private var loginButton: SpaceVButton? = null
    /**
     * Stays null until initView, so show and hide do nothing before then; if the view has been
     * collected, the view updates are skipped.
     */
    private var windowViewRef: WeakReference<View>? = null
    /**
     * Set when show makes the view visible, cleared when hide starts or by resetState; guards
     * against a second slide-in.
     */
    private var showing: Boolean = false
    private var showAnimator: ObjectAnimator? = null
    private var hideAnimator: ObjectAnimator? = null
    /**
     * Last bottom navigation height; the shown view rests at translationY = -offsetHeight, e.g.
     * 120 px gives -120f, and hide animates from that value back to 0.
     */
    private var offsetHeight = 0
    /**
     * Mirrors the mode picked by refreshLoginUi: "PRIVACY" with browse style enabled, "LOGIN"
     * otherwise.
     */
    private var loginState = "PRIVACY"

    private val selfRef = this

    /**
     * The view reference and context are replaced on every call, but views and listeners are bound
     * only when not showing, so a call during display keeps the old view fields.
     */
    fun initView(context: Context, viewGroup: ViewGroup) {
        windowViewRef = WeakReference(viewGroup)
        this.context = context
        LogUtils.d(TAG, "init view = $viewGroup  mIsShow = $showing")
        if (showing) {
            LogUtils.d(TAG, "initView return")
            return
        }

        iconImage = viewGroup.findViewById(R.id.auto_window_icon)
        loginButton = viewGroup.findViewById(R.id.auto_window_login_btn)
        contentText = viewGroup.findViewById(R.id.auto_window_content)

        FontSizeUtil.restrictFontSize(this.context, ArrayList(listOf(contentText, loginButton?.r())), 6)

        // Fills the text and button label for the current browse-style mode before anything is
        // shown.
        refreshLoginUi()

        LogUtils.d(TAG, "init view view.visibility = ${viewGroup.visibility}")

        iconImage?.setOnClickListener {
            onLoginClicked()
        }

        loginButton?.setOnClickListener {
            onLoginClicked()
        }

        // Keep clicks from reaching the views below the window
        viewGroup.setOnClickListener { }
    }

    /**
     * Acts only while showing and while the view is visible; it re-applies the navigation height
     * and relayouts ActivityFloatingWindow so that window follows the new offset.
     */
    fun updateIfVisible() {
        if (context is Activity) {
            if ((context as Activity).isFinishing || (context as Activity).isDestroyed) {
                LogUtils.d(TAG, "show activity is finishing")
                return
            }
        }
        if (showing) {
            windowViewRef?.let { vr ->
                vr.get()?.let { v ->
                    if (v.visibility == View.VISIBLE) {
                        BottomNavigationManager.getInstance().computeBottomNavHeight(context) {
                            selfRef.updateOffsetAndRefresh(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks run in order: finishing activity, nothing to prompt, already showing, tapped today;
     * only after all of them does the slide-in start.
     */
    fun show() {
        LogUtils.d(TAG, "show isShow = $showing")
        if (context is Activity) {
            if ((context as Activity).isFinishing || (context as Activity).isDestroyed) {
                LogUtils.d(TAG, "show activity is finishing")
                return
            }
        }
        // With browse style off and the account ready there is nothing to ask for, so an open
        // prompt is hidden and nothing is shown.
        if (!LibPreferences.getInstance().isBrowseStyleEnabled() && LoginHelper.getInstance().isAccountReady) {
            if (showing) {
                LogUtils.d(TAG, "show  hide")
                hide()
            }
            return
        }
        // Already showing: only the offset is re-applied, with no animation and no second exposure
        // report.
        if (showing) {
            LogUtils.d(TAG, "show  return")
            BottomNavigationManager.getInstance().computeBottomNavHeight(context) {
                selfRef.updateOffset(it)
            }
            return
        }
        // The text is refreshed before the same-day check, so it updates even when the prompt
        // stays hidden.
        refreshLoginUi()
        // Written only by onLoginClicked, and -1 when never tapped; a tap earlier today keeps the
        // prompt hidden until the next day.
        val lastTime = CachePreferences.getInstance().getLong("login_window_show_lasttime", -1L)
        if (DateUtils2.isSameDay(lastTime, System.currentTimeMillis())) {
            return
        }
        windowViewRef?.let { vr ->
            reportExposure()
            vr.get()?.visibility = View.VISIBLE
            // showing is set before the height callback runs, so a repeated show during the
            // animation takes the early path above.
            showing = true

            BottomNavigationManager.getInstance().computeBottomNavHeight(context) {
                selfRef.animateShowIn(vr, it)
            }
        }
    }

    /**
     * Moves the view at once, without animation, to -height and keeps height for hide.
     */
    private fun updateOffset(height: Int) {
        offsetHeight = height
        windowViewRef?.let { vr ->
            vr.get()?.translationY = -(offsetHeight.toFloat())
        }
    }

    private fun updateOffsetAndRefresh(height: Int) {
        updateOffset(height)
        ActivityFloatingWindow.getInstance().updateWindowLayout()
    }

    /**
     * Slides from 0 to -height over 500 ms, records the shown flag in the cache and hides
     * GiftFloatingWindow. It also relayouts ActivityFloatingWindow now and again when the
     * animation ends.
     */
    private fun animateShowIn(windowViewRef: WeakReference<View>, height: Int) {
        offsetHeight = height
        windowViewRef.get()?.let { view ->
            val animateDistance = -(offsetHeight.toFloat())
            LogUtils.d(TAG, "showAnimStart end = $animateDistance")
            showAnimator = ObjectAnimator.ofFloat(view, "translationY", 0F, animateDistance).apply {
                interpolator = AccelerateInterpolator()
                duration = 500L
                addListener(ShowAnimatorListener())
                start()
            }
            CachePreferences.getInstance().putBoolean("is_login_window_show", true)
            GiftFloatingWindow.getInstance().hide(true)
            ActivityFloatingWindow.getInstance().updateWindowLayout()
        }
    }

    /**
     * Clears showing and the cached flag at once, then animates from -offsetHeight back to 0; the
     * view becomes invisible only when that animation ends.
     */
    fun hide() {
        LogUtils.d(TAG, "hide isShow = $showing")

        if (!showing) {
            return
        }
        windowViewRef?.let { vr ->
            showing = false
            CachePreferences.getInstance().putBoolean("is_login_window_show", false)
            LogUtils.d(TAG, "hide  offsetHeight = $offsetHeight")
            val offset = -(offsetHeight.toFloat())
            hideAnimator = ObjectAnimator.ofFloat(vr.get(), "translationY", offset, 0F).apply {
                interpolator = AccelerateInterpolator()
                duration = 500L
                start()
                addListener(HideAnimatorListener(vr))
            }
        }
    }

    /**
     * When the window has slid in, the activity icon is placed again above it.
     */
    class ShowAnimatorListener internal constructor() : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            LogUtils.d(TAG, "showAnim end")
            ActivityFloatingWindow.getInstance().updateWindowLayout()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}
    }

    /**
     * Holds the view weakly; at the end of the slide-out it hides the view if it still exists,
     * posts a hidden event and relayouts the activity window.
     */
    class HideAnimatorListener internal constructor(private val viewRef: WeakReference<View>) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            viewRef.get()?.visibility = View.INVISIBLE
            val event = LoginWindowHiddenEvent()
            event.markHidden()
            EventBus.getDefault().post(event)
            ActivityFloatingWindow.getInstance().updateWindowLayout()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}
    }

    /**
     * Only running animators are cancelled; on Android, cancelling also ends the animation, so a
     * cancelled hide still runs HideAnimatorListener.onAnimationEnd.
     */
    fun clearAnimations() {
        LogUtils.d(TAG, "clearAnimation")
        showAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        hideAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
    }

    private fun onLoginClicked() {
        // Saving the tap time is what makes show skip the prompt for the rest of the day.
        CachePreferences.getInstance().putLong("login_window_show_lasttime", System.currentTimeMillis())
        val report = HashMap<String, String>().apply {
            put("type", if (LibPreferences.getInstance().isBrowseStyleEnabled()) "2" else "1")
            put("click_Pos", "1")
        }
        VivoDataReportUtils.reportTraceImmediateEvent(1, "017|026|01|077", report)
        val packageType = AppInfoUtils.getAppStoreKey()
        // For these two app-store keys, the top activity, if it is AccountRegisterable, also
        // registers the account.
        if (TextUtils.equals("xiaomi", packageType)
                || TextUtils.equals("baidu", packageType)) {
            (ActivityStack.getInstance().topActivity as? AccountRegisterable)?.registerAccountForExtremeSimpleStyle()
        }
        // In browse style the tap accepts the privacy terms; otherwise it starts login through
        // LoginHelper. Either way the prompt slides out.
        if (LibPreferences.getInstance().isBrowseStyleEnabled()) {
            PrivacyHandler.handleAgreePrivacy(true, true)
            hide()
        } else {
            LoginHelper.getInstance().runUntagged(context, selfRef, null)
            hide()
        }
    }

    /**
     * Sets the text size, content and button label, plus loginState, from the browse-style
     * preference.
     */
    private fun refreshLoginUi() {
        LogUtils.d(TAG, "resetLoginUIState ")
        if (LibPreferences.getInstance().isBrowseStyleEnabled()) {
            loginState = "PRIVACY"
            contentText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.login_window_login_wid, context).toFloat())

            // The content string goes through a HandlerChain with the privacy and user permission
            // dialogs, and proceed fills the holder. The resulting spannable text gets
            // LinkMovementMethod so its clickable spans respond, with a transparent press
            // highlight.
            val holder = PermissionTextHolder(ResourceUtils.getString2(R.string.login_window_content_extreme_simple))
            HandlerChain(holder).apply {
                add(PrivatePermissionDialog(context, null, ResourceUtils.getString2(R.string.deep_view_private_permission), null))
                add(UserPermissionDialog(context, null, ResourceUtils.getString2(R.string.deep_view_user_permission), null))
            }.proceed()

            contentText?.text = holder.getSpannableText()
            contentText?.movementMethod = LinkMovementMethod.getInstance()
            context?.let {
                contentText?.setHighlightColor(it.resources.getColor(android.R.color.transparent))
            }
            loginButton?.N(ResourceUtils.getString2(R.string.agree))
        } else {
            // Plain login mode uses fixed text, with no clickable spans.
            loginState = "LOGIN"
            contentText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.login_window_login_res, context).toFloat())
            contentText?.text = ResourceUtils.getString2(R.string.not_login_content)
            loginButton?.N(ResourceUtils.getString2(R.string.login))
        }
    }

    /**
     * Resets only the flags; view visibility, translation and any running animator stay as they
     * are.
     */
    fun resetState() {
        showing = false
        loginState = "PRIVACY"
    }

    fun isShowing(): Boolean {
        return showing
    }

    /**
     * A null state never matches, because loginState is always one of the two mode strings.
     */
    fun hideIfStateMatches(state: String?) {
        if (state == loginState) {
            hide()
        }
    }

    fun getLoginState(): String = loginState
}
