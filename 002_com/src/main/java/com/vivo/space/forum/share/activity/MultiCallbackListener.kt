/*
 * One listener object serves five unrelated callbacks, and each callback casts the single host to
 * the type it needs. The host is a share activity for token checks, a member fragment for bottom
 * navigation height, a glow effect for animation values, a URL string for player preparation, and
 * a coupon dialog binding for window insets. An instance only works for the callback that matches
 * its host; calling any other callback throws ClassCastException. The insets callback pushes the
 * dialog root clear of a right-side navigation bar.
 */
package com.vivo.space.forum.share.activity

import account2.TokenVerifyListener
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.device.NavigationUtils
import blur.navigation.BottomNavigationManager
import com.vivo.playersdk.player.base.IMediaPlayer
import com.vivo.space.databinding.SpaceLiveLandSpaceCouponDialogViewBinding
import com.vivo.space.forum.utils.VideoPreLoadManager
import com.vivo.space.ui.member.MemberFragment
import com.vivo.systemlighteffect.smear.OutlineGlowEffect
import lighteffect.animation.AnimationConfig

public class MultiCallbackListener(
    val host: Any
) : TokenVerifyListener, IMediaPlayer.OnPreparedListener, OnApplyWindowInsetsListener,
    AnimationConfig.ValueListener, BottomNavigationManager.BottomNavHeightCallback {


    public override fun onTokenVerified(type: Int, isVerify: Boolean) {
        // Only the verification result is stored on the activity; the type argument is ignored.
        AbsShareActivity.setTokenVerified(host as AbsShareActivity<*, *>, isVerify)
    }

    public override fun onHeightReady(height: Int) {
        // The reported bottom navigation height is passed on as the fragment's web bottom padding.
        MemberFragment.setWebPaddingBottom(host as MemberFragment, height)
    }

    public override fun onValueChanged2(value: Float) {
        // Each animation value is forwarded as the new glow level.
        OutlineGlowEffect.updateGlow(host as OutlineGlowEffect, value)
    }

    public override fun onPrepared(iMediaPlayer: IMediaPlayer?) {
        // host is the url whose preload player is now prepared.
        VideoPreLoadManager.markPrepared(host as kotlin.String)
    }

    /**
     * Sets the root's right margin to the navigation bar's right inset, e.g. a 48 px bar on the
     * right gives rightMargin 48. The insets are returned as received, not consumed, so child
     * views still get them.
     */
    public override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val sysBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val binding: SpaceLiveLandSpaceCouponDialogViewBinding =
            host as SpaceLiveLandSpaceCouponDialogViewBinding
        // When no navigation bar layout is needed, the margin keeps whatever value it had.
        if (NavigationUtils.isNavigationBarLayoutNeeded(binding.root.getContext())) {
            val layout: View = binding.root
            // The cast requires the root's parent to give it margin layout params; any other
            // params type throws ClassCastException.
            val lp: ViewGroup.MarginLayoutParams =
                layout.getLayoutParams() as ViewGroup.MarginLayoutParams
            lp.rightMargin = sysBars.right
            layout.setLayoutParams(lp)
        }

        return windowInsets
    }
}
