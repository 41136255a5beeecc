/*
 * Shows the third-party phone account center: it inflates a layout that hosts a WebFragment and a
 * toolbar, wires the toolbar's navigation action, then points the web fragment at a fixed login
 * page.
 */
package com.vivo.space.ui.third

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.R
import com.vivo.space.component.BaseActivity
import com.vivo.space.forum.activity.ForumNavClickListener
import com.vivo.space.lib.widget.torviria.SpaceVToolbar
import com.vivo.space.web.WebFragment

@Route(path = "/app/third/phone/account_activity")
class ThirdPhoneAccountCenterActivity : BaseActivity() {
    lateinit var webFragment: WebFragment

    companion object {

        const val INITIAL_FLAG = 0
    }

    /**
     * Called when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_third_phone_account_center)
        // The layout must declare a WebFragment under this id, or the cast throws; webFragment is
        // lateinit, so it has to be assigned here before loadUrl below uses it.
        webFragment = supportFragmentManager.findFragmentById(R.id.fragment_account_info) as WebFragment
        val mToolbar = findViewById<SpaceVToolbar>(R.id.home_toolbar)
        mToolbar.setNavigationListener(ForumNavClickListener(this, 2))
        webFragment.loadUrl("https://passport.example/#/login")
    }

}
