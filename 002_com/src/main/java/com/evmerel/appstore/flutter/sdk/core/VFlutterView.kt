/*
 * Hosts a Flutter view inside a FrameLayout. init creates a texture-backed or surface-backed
 * FlutterView, adds it as a child and registers for its display callbacks, which keep uiDisplayed
 * current. tryRemoveFlutterView and tryReAddFlutterView detach the view and put it back at its old
 * child index. They hide it while it is detached and show it again after a short delay, and they
 * act only in surface mode. The lateinit view fields are set only by init, so init must run before
 * any other member reads them. Each log line goes through VFlutter.customLogger, with Android Log
 * as the fallback if that logger throws.
 */
package com.evmerel.appstore.flutter.sdk.core

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.init.config.ILogger
import io.flutter.embedding.android.FlutterSurfaceView
import io.flutter.embedding.android.FlutterTextureView
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener
import io.flutter.embedding.engine.renderer.RenderSurface

@Suppress("unused")
open class VFlutterView : FrameLayout, FlutterUiDisplayListener, IVFlutterView {


    /**
     * Both lateinit fields are assigned only in init; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var    mFlutterView            : FlutterView
    protected lateinit var    mFlutterRenderSurface   : RenderSurface
    /**
     * Set at construction and reset when init runs, so after init startTime() reports the init
     * time.
     */
    private            var    startTime               : Long      = System.currentTimeMillis()
    /**
     * True from onFlutterUiDisplayed until onFlutterUiNoLongerDisplayed; read by isUiDisplayed.
     */
    protected          var    uiDisplayed             : Boolean   = false


    /**
     * Child index saved by tryRemoveFlutterView for tryReAddFlutterView; -1 means none has been
     * saved, so the re-add appends the view at the end.
     */
    private             var flutterViewIndex: Int = -1


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    open override fun init(useTextureView: Boolean) {
        startTime = System.currentTimeMillis()
        val log = "init: useTextureView=$useTextureView"
        val className = javaClass.simpleName
        val log2 = "${className.ifEmpty { "object" }} $log"
        val customLogger: ILogger = VFlutter.customLogger
        try {
            customLogger.debug("vFlutterSDK", log2)
        } catch (e: Throwable) {
            Log.e("vFlutterSDK", "fLog Exception: ${e.message}", e)
        }

        // Stored first because both the remove and re-add methods read it later, and they do
        // nothing but log in texture mode.
        this.useTextureView = useTextureView
        if (useTextureView) {
            // The surface is kept in its own field so getRenderSurface can return it, and
            // FlutterView is built around that same instance.
            mFlutterRenderSurface  = FlutterTextureView(context, null)
            mFlutterView = FlutterView(context, (mFlutterRenderSurface as FlutterTextureView))
        }
        else {
            mFlutterRenderSurface  = FlutterSurfaceView(context)
            mFlutterView = FlutterView(context, (mFlutterRenderSurface as FlutterSurfaceView))
        }

        // Registers this object so the two display callbacks update uiDisplayed;
        // onDetachedFromWindow removes the registration.
        mFlutterView.addOnFirstFrameRenderedListener(this)

        beforeAddFlutterView()
        addView(mFlutterView)
        // addView without params gives FrameLayout's default params, which are MarginLayoutParams,
        // so the top margin goes from 0 to -1 and the view sits one pixel higher.
        val p = mFlutterView.layoutParams
        if (p is ViewGroup.MarginLayoutParams) {
            p.topMargin -= 1
        }
        afterAddFlutterView()
    }

    /**
     * 在[VFlutterView]从窗口分离时调用
     */
    @CallSuper
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val className = javaClass.simpleName
        val log = "${className.ifEmpty { "object" }} onDetachedFromWindow"
        val customLogger: ILogger = VFlutter.customLogger
        try {
            customLogger.debug("vFlutterSDK", log)
        } catch (e: Throwable) {
            Log.e("vFlutterSDK", "fLog Exception: ${e.message}", e)
        }

        // Assumes init has run; otherwise the lateinit read throws here.
        mFlutterView.removeOnFirstFrameRenderedListener(this)
    }


    /**
     * 在Flutter UI第一次显示时回调
     */
    override fun onFlutterUiDisplayed() {
        val className = javaClass.simpleName
        val log = "${className.ifEmpty { "object" }} onFlutterUiDisplayed"
        val customLogger: ILogger = VFlutter.customLogger
        try {
            customLogger.debug("vFlutterSDK", log)
        } catch (e: Throwable) {
            Log.e("vFlutterSDK", "fLog Exception: ${e.message}", e)
        }
        uiDisplayed = true

    }

    /**
     * Notifies this [FlutterUiDisplayListener] that the [FlutterView] associated with this
     * listener no longer renders a Flutter UI.
     * <p>
     * This notification occurs when an existing [FlutterView] becomes disconnected from
     * it's previous [FlutterEngine].
     */
    override fun onFlutterUiNoLongerDisplayed() {
        val className = javaClass.simpleName
        val log = "${className.ifEmpty { "object" }} onFlutterUiNoLongerDisplayed"
        val customLogger: ILogger = VFlutter.customLogger
        try {
            customLogger.debug("vFlutterSDK", log)
        } catch (e: Throwable) {
            Log.e("vFlutterSDK", "fLog Exception: ${e.message}", e)
        }
        uiDisplayed = false
    }


    override fun getFlutterView(): FlutterView? {
        // Nullable in the signature but never null here: after init it is the built view, and
        // before init the read throws.
        return mFlutterView
    }

    override fun getRenderSurface(): RenderSurface? {
        return mFlutterRenderSurface
    }

    override fun isUiDisplayed(): Boolean {
        return uiDisplayed
    }

    override fun startTime(): Long {
        return startTime
    }

    /**
     * Defaults to false, so before init both remove and re-add take the surface-mode path, touch
     * the uninitialized view and end in the outer catch.
     */
    protected var useTextureView = false
    override fun tryReAddFlutterView() {
        try {
            val className = javaClass.simpleName
            val log1 = "${className.ifEmpty { "object" }} tryReAddFlutterView"
            val customLogger: ILogger = VFlutter.customLogger
            try {
                customLogger.debug("vFlutterSDK", log1)
            } catch (e: Throwable) {
                Log.e("vFlutterSDK", "fLog Exception: ${e.message}", e)
            }

            // Acts only in surface mode and only while the view is detached, so a second call
            // after a re-add falls through to the logging else branch.
            if (!useTextureView && mFlutterView.parent == null) {
                if (flutterViewIndex > -1) {
                    // Restores the saved position; an index above the current child count makes
                    // addView throw, and the outer catch logs it.
                    addView(mFlutterView, flutterViewIndex)
                }
                else {
                    addView(mFlutterView)
                }

                // The view was set GONE during removal, so it stays hidden until this runnable
                // runs.
                val showRunnable = Runnable { mFlutterView.visibility = View.VISIBLE }
                mFlutterView.postDelayed(showRunnable, 100)

                // 下一帧时重新延迟显示
                Choreographer.getInstance().postFrameCallback {
                    // If the next frame comes before 100 ms, the pending show is cancelled and
                    // posted again for 20 ms after that frame; for example, a frame at 16 ms shows
                    // the view at about 36 ms instead of 100 ms.
                    mFlutterView.removeCallbacks(showRunnable)
                    mFlutterView.postDelayed(showRunnable, 20L)
                }
            }
            else {
                val className1 = javaClass.simpleName
                val log2 = "${className1.ifEmpty { "object" }} tryReAddFlutterView else"
                val customLogger1: ILogger = VFlutter.customLogger
                try {
                    customLogger1.debug("vFlutterSDK", log2)
                } catch (e: Throwable) {
                    Log.e("vFlutterSDK", "fLog Exception: ${e.message}", e)
                }
            }
        }
        catch (e: Throwable) {
            // Any failure, including a lateinit read before init, is logged as an error and not
            // rethrown.
            val className2 = javaClass.simpleName
            val log = "${className2.ifEmpty { "object" }} tryReAddFlutterView: Exception"
            val customLogger: ILogger = VFlutter.customLogger
            try {
                customLogger.error("vFlutterSDK", log, e)
            } catch (e1: Throwable) {
                Log.e("vFlutterSDK", "fLog Exception: ${e1.message}", e1)
            }
        }
    }

    override fun tryRemoveFlutterView() {
        try {
            val className = javaClass.simpleName
            val log1 = "${className.ifEmpty { "object" }} tryRemoveFlutterView"
            val customLogger: ILogger = VFlutter.customLogger
            try {
                customLogger.debug("vFlutterSDK", log1)
            } catch (e: Throwable) {
                Log.e("vFlutterSDK", "fLog Exception: ${e.message}", e)
            }

            // Mirrors tryReAddFlutterView: in texture mode, or when the view is already detached,
            // this method only logs.
            if (!useTextureView && mFlutterView.parent != null) {
                // Hidden before it is detached so that it is still GONE when re-added, until the
                // delayed show in tryReAddFlutterView.
                mFlutterView.visibility = View.GONE
                if (mFlutterView.parent is ViewGroup) {
                    val pp: ViewParent = mFlutterView.parent
                    // The index is saved only when the parent is a ViewGroup; otherwise the
                    // previous value stays and the re-add uses it.
                    flutterViewIndex = (pp as ViewGroup).indexOfChild(mFlutterView)
                }
                else {
                    val className1 = javaClass.simpleName
                    val log2 = "${className1.ifEmpty { "object" }} tryRemoveFlutterView parent not ViewGroup"
                    val customLogger1: ILogger = VFlutter.customLogger
                    try {
                        customLogger1.debug("vFlutterSDK", log2)
                    } catch (e: Throwable) {
                        Log.e("vFlutterSDK", "fLog Exception: ${e.message}", e)
                    }
                }

                removeView(mFlutterView)
            }
            else {
                val className1 = javaClass.simpleName
                val log2 = "${className1.ifEmpty { "object" }} tryRemoveFlutterView else"
                val customLogger1: ILogger = VFlutter.customLogger
                try {
                    customLogger1.debug("vFlutterSDK", log2)
                } catch (e: Throwable) {
                    Log.e("vFlutterSDK", "fLog Exception: ${e.message}", e)
                }
            }
        }
        catch (e: Throwable) {
            val className2 = javaClass.simpleName
            val log = "${className2.ifEmpty { "object" }} tryRemoveFlutterView: Exception:"
            val customLogger: ILogger = VFlutter.customLogger
            try {
                customLogger.error("vFlutterSDK", log, e)
            } catch (e1: Throwable) {
                Log.e("vFlutterSDK", "fLog Exception: ${e1.message}", e1)
            }
        }
    }
}
