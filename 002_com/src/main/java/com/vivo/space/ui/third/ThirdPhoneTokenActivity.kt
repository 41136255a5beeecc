/*
 * Shows a push token and a cached OAID for diagnostics on third-party phones. On non-brand phones
 * onCreate asks OutPush for a token, and mTokenCallBack writes the result into tokenView on the
 * main thread. The OAID is read once from CachePreferences. The lazy views resolve only after
 * setContentView has run.
 */
package com.vivo.space.ui.third

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.R
import com.vivo.space.component.BaseActivity
import com.vivo.space.lib.outpush.OutPush
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.AppInfoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import push.TokenCallback

@Route(path = "/app/third/phone/token_activity")
class ThirdPhoneTokenActivity : BaseActivity() {
    /**
     * The lazy lookup first runs when the callback or onCreate touches tokenView, so
     * setContentView must come first or findViewById returns null.
     */
    val tokenView: TextView by lazy { findViewById<TextView>(R.id.tv_token) }
    private val oaidView: TextView by lazy { findViewById<TextView>(R.id.tv_oaid) }
    private var mTokenCallBack = object : TokenCallback {
        override fun onTokenCallBack(token: String) {
            // The token may arrive off the main thread, so the view update is posted to
            // Dispatchers.Main; lifecycleScope drops it once the activity is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                tokenView.text = token
            }
        }
    }

    companion object {
        const val INITIAL_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_third_phone_token)
        // Brand phones skip the request entirely, so tokenView keeps its layout text.
        if (!AppInfoUtils.isBrandPhone()) {
            lifecycleScope.launch(Dispatchers.Main) {
                // the callback shows the received token in tokenView
                OutPush.getTokenAndCallback(mTokenCallBack)
            }
        }
        tokenView.setOnLongClickListener(TokenCopyLongClickListener(this))
        // With no cached OAID, the empty default leaves the view blank.
        oaidView.text = CachePreferences.getInstance()
            .getString("com.vivo.space.spkey.OUT_OCPX_OAID", "")
    }
}
