/*
 * Base initializer for share screens opened by a VIEW intent; subclasses cannot change that test
 * because shouldInit is final.
 */
package com.vivo.space.forum.share.helper

import com.vivo.space.forum.share.activity.AbsShareActivity
import com.vivo.space.forum.share.activity.AbsShareActivity.ShareUIBean

abstract class ViewIntentShareHelper<T : ShareUIBean> : ShareInfoInitializer<T>() {

    final override fun shouldInit(l: ShareParams): Boolean {
        val shareAction = "android.intent.action.VIEW" == l.getIntent().action
        return shareAction
    }

    override fun initPostInfo(
        activity: AbsShareActivity<*, *>,
        bean: ShareUIBean,
        l: ShareParams
    ): ShareUIBean {
        super.initPostInfo(activity, bean, l)
        bean.statSource = "5"
        // statSource becomes "7" only when the sourceType extra is exactly "7"; any other or
        // missing value keeps "5".
        l.getIntent().getStringExtra("sourceType")?.let { sourceType ->
            if (sourceType == "7") {
                bean.statSource = sourceType
            }
        }
        return bean
    }
}
