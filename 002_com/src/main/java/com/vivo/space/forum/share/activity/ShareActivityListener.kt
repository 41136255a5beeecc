/*
 * Listener whose host stands for a different object in each callback: a share activity for
 * password verification and a landscape rule dialog binding for window insets. A successful
 * password check hands the share activity to LoginHelper.runWithoutTag with the publishPost tag.
 * The insets callback shifts the dialog root clear of a right-side navigation bar.
 */
package com.vivo.space.forum.share.activity

import account2.LoginHelper
import account2.PasswordVerifyListener
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.device.NavigationUtils
import com.vivo.space.databinding.SpaceLiveLandscapeActivityRuleDialogViewBinding

public class ShareActivityListener(val host: Any) : PasswordVerifyListener,
    OnApplyWindowInsetsListener {
    override fun onPasswordVerified(isVerify: Boolean) {
        // Only a successful check calls LoginHelper, passing the host both as the activity and as
        // the second argument; a failed check does nothing.
        if (isVerify) {
            LoginHelper.getInstance().runWithoutTag(
                host as AbsShareActivity<*, *>, host, "publishPost"
            )
        }
    }

    /**
     * Uses the same margin logic as the coupon dialog listener: the root's right margin follows
     * the navigation bar's right inset, and the insets are returned unconsumed.
     */
    public override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val sysBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val binding: SpaceLiveLandscapeActivityRuleDialogViewBinding =
            host as SpaceLiveLandscapeActivityRuleDialogViewBinding
        if (NavigationUtils.isNavigationBarLayoutNeeded(binding.root.getContext())) {
            val layout: View = binding.root
            val lp: ViewGroup.MarginLayoutParams =
                layout.getLayoutParams() as ViewGroup.MarginLayoutParams
            lp.rightMargin = sysBars.right
            layout.setLayoutParams(lp)
        }

        return windowInsets
    }
}
