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
        // Loads start when the list reaches its end (the pull texts stay blank), and the no-more-data
        // text shows under the list's end.
        setEnableAutoLoadMore(true)
        setEnableFooterFollowWhenNoMoreData(true)
        // These are static fields on VClassicsFooter, so every footer in the process shares them;
        // only the loading and finished texts are set, the rest are blanked.
        VClassicsFooter.defaultPullUpText = ""
        VClassicsFooter.defaultReleaseText = ""
        VClassicsFooter.defaultLoadingText = BaseApplication.getInstance().getString(R.string.space_lib_footer_loading)
        VClassicsFooter.defaultWaitRefreshingText = ""
        VClassicsFooter.defaultLoadSuccessText = ""
        VClassicsFooter.defaultLoadFailedText = ""
        VClassicsFooter.defaultNoMoreDataText = BaseApplication.getInstance().getString(R.string.space_lib_footer_load_finish)
    }
}
