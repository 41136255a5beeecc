package com.vivo.playengine.engine

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.device.NavigationUtils
import app.realname.RealNameVerifier
import com.vivo.playersdk.player.base.IMediaPlayer
import com.vivo.space.databinding.SpaceLiveLandSpaceMoreDialogViewBinding
import com.vivo.space.live.view.LiveTopLeftActorLayout

/**
 * host 为回调目标, 各回调按自己需要的类型转换.
 */
class EngineListenerAdapter(val host: Any) :
    IMediaPlayer.OnErrorListener,
    OnApplyWindowInsetsListener,
    RealNameVerifier.VerifyResultCallback
{
    // host must be the engine here; any other host throws ClassCastException. The engine's error
    // listener, EngineCallbackAdapter, handles it.
    override fun onError(mp: IMediaPlayer?, what: Int, extra: Int, errObj: Map<String, Any>?): Boolean {
        return EngineCallbackAdapter(host).onError(mp, what, extra, errObj)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat) : WindowInsetsCompat {
        val insetType = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // This listener needs host to be the dialog binding; the cast runs on every insets
        // dispatch.
        val t = host as SpaceLiveLandSpaceMoreDialogViewBinding
        // The right margin follows the navigation bar's right inset only when the bar needs layout
        // room.
        if (NavigationUtils.isNavigationBarLayoutNeeded(t.rootLayout.context)) {
            val param = t.rootLayout.layoutParams as ViewGroup.MarginLayoutParams
            param.rightMargin = insetType.right
            t.rootLayout.layoutParams = param
        }
        // Insets are returned unconsumed, so child views still receive them.
        return insets
    }

    override fun onVerifyResult(resultCode: Int) {
        // resultCode is not checked: every verify result starts the follow. host must be a
        // LiveTopLeftActorLayout.
        val t = host as LiveTopLeftActorLayout
        t.doFollow()
    }
}
