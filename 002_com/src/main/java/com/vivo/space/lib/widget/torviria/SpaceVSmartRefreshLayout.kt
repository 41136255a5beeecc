package com.vivo.space.lib.widget.torviria

import android.content.Context
import android.util.AttributeSet
import com.torviria.widget.smartrefresh.VSmartRefreshLayout
import com.torviria.widget.smartrefresh.footer.VClassicsFooter
import com.vivo.space.lib.R
import com.vivo.space.lib.base.BaseApplication

/**
 * 下拉刷新和加载更多
 *
 */
class SpaceVSmartRefreshLayout : VSmartRefreshLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        G0()
        C0()
        // These are static fields on VClassicsFooter, so every footer in the process shares them;
        // only the loading and finished texts are set, the rest are blanked.
        VClassicsFooter.k0 = ""
        VClassicsFooter.l0 = ""
        VClassicsFooter.m0 = BaseApplication.getInstance().getString(R.string.space_lib_footer_loading)
        VClassicsFooter.n0 = ""
        VClassicsFooter.o0 = ""
        VClassicsFooter.p0 = ""
        VClassicsFooter.q0 = BaseApplication.getInstance().getString(R.string.space_lib_footer_load_finish)
    }
}
