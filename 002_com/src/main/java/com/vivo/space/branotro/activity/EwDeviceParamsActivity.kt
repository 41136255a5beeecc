/*
 * Shows a device's parameter list from a bean passed in the launching intent. onCreate reads the
 * bean, sends two trace events, fills a MultiTypeAdapter with ParamSpec rows and adds a header
 * holding the device name, an optional count text, the days used and the device image. The
 * toolbar's back action finishes the screen, and its retry action shares through a helper that is
 * created on first use. onDestroy releases that helper, configuration changes are passed to it,
 * and the background is switched between black and white for night mode.
 */
package com.vivo.space.branotro.activity

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.componentutil.ComponentCommonUtil
import app.image3.DownloadOption
import app.image3.NetImageLoader
import app.stats.VivoDataReportUtils
import app.util.AppUtils
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.playersdk.player.listener.ListenerLogUtils
import com.vivo.space.branotro.BranotroBaseActivity
import com.vivo.space.branotro.R
import com.vivo.space.branotro.data.uibean.BranotroHomeParamUIBean
import com.vivo.space.branotro.data.uibean.ParamSpec
import com.vivo.space.branotro.databinding.SpaceBranotroDeviceParamsActivityBinding
import com.vivo.space.branotro.ui.delegate.home.BranotroDeviceParamDelegate
import com.vivo.space.branotro.ui.widget.BranotroDeviceParamHeader
import com.vivo.space.branotro.ui.widget.BranotroHomeToolBar
import com.vivo.space.branotro.utils.EwDeviceShareHelper
import com.vivo.space.lib.R.color
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import app.device.StatusBarUtils

class EwDeviceParamsActivity : BranotroBaseActivity() {
    /**
     * Set in onCreate before updateBackground runs, which reads it.
     */
    private lateinit var viewBinding: SpaceBranotroDeviceParamsActivityBinding

    private lateinit var adapter: MultiTypeAdapter

    /**
     * Built in onCreate and later told about configuration changes.
     */
    private var paramHeader: BranotroDeviceParamHeader? = null

    private var paramBean: BranotroHomeParamUIBean? = null

    /**
     * Stays null until the first share, so onDestroy and onConfigurationChanged only reach it
     * after a share was attempted.
     */
    private var shareHelper: EwDeviceShareHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SpaceBranotroDeviceParamsActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        StatusBarUtils.setImmersionStatusBar2(this, true)
        viewBinding.toolBar.getScrollViewListener().let { onScrollListener ->
            viewBinding.recyclerView.addOnScrollListener(onScrollListener)
        }
        viewBinding.toolBar.setListener(object : BranotroHomeToolBar.ToolBarListener {
            override fun onBack() {
                finish()
            }

            override fun onRetry() {
                share()
            }

            private fun share() {
                // Does nothing when the bean, its inner bean or the share data is missing; the
                // same helper is reused for later shares.
                val shareData = paramBean?.paramBean?.shareData ?: return
                if (shareHelper == null) {
                    shareHelper = EwDeviceShareHelper(this@EwDeviceParamsActivity)
                }
                shareHelper?.share(shareData, "6", 0)
            }
        })
        updateBackground()
        paramBean = intent.getParcelableExtra("com.vivo.space.ikey.DEVICE_PARAMS_KEY")
        // A missing bean counts as not visible.
        val isVisibleBindingDevice = paramBean?.isVisible?:false
        // The share button needs a non-empty model picture and a visible bean; only then is the
        // share-exposure event below reported.
        val hasShareData = !TextUtils.isEmpty(paramBean?.paramBean?.shareData?.mModelPic)
        viewBinding.toolBar.setShareVisible(hasShareData && isVisibleBindingDevice)
        if (hasShareData && isVisibleBindingDevice) {
            val reportMap = HashMap<String, String?>()
            reportMap["statSource"] = paramBean?.title
            paramBean?.let {
                // Sends "1" when the bean is expanded and "0" otherwise; the key is left out when
                // there is no bean.
                reportMap["is_local"] = if (it.isExpanded) "1" else "0"
            }
            VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "268|002|02|077",
                reportMap
            )
        }
        val exposeMap = HashMap<String, String?>()
        exposeMap["statSource"] = paramBean?.title
        exposeMap["user_model"] = ComponentCommonUtil.getModelWithoutMemory()
        // Builds "spec:value" pairs with "\r\n" removed from values and joined by a full-width
        // comma. For example, entries a/1 and b/2 give "a:1，b:2".
        val specBuilder = StringBuilder()
        paramBean?.paramBean?.params?.let { paramSpecList ->
            paramSpecList.forEachIndexed { index, it ->
                val spec = it.spec
                val specVal = it.specVal
                if (!TextUtils.isEmpty(spec) && !TextUtils.isEmpty(specVal)) {
                    specBuilder.append("${spec}:${specVal?.replace("\r\n", "")}")
                }
                // The separator follows every entry except the last, whether or not that entry's
                // pair was appended.
                if (index != paramSpecList.size - 1) {
                    specBuilder.append("，")
                }
            }
        }
        exposeMap["content"] = specBuilder.toString()
        paramBean?.let {
            exposeMap["is_local"] = if (it.isExpanded) "1" else "0"
        }
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "268|001|02|077",
            exposeMap
        )

        adapter = MultiTypeAdapter()
        // The cast makes the delegate fit the typed register call.
        adapter.register(ParamSpec::class.java, BranotroDeviceParamDelegate() as ItemViewDelegate<ParamSpec, *>)
        val paramSpecList = paramBean?.paramBean?.params
        // Without params the list stays empty, but the header is still added.
        paramSpecList?.let { adapter.items = it }
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter
        paramHeader = BranotroDeviceParamHeader(this)
        paramHeader?.getDeviceNameView()?.text = paramBean?.subTitle
        // The count text is shown only when the bean exists, is enabled and has non-empty text;
        // every other case hides it.
        paramBean?.honorOfKingsBean?.let {
            if (it.isEnabled) {
                paramHeader?.let { view ->
                    if (!TextUtils.isEmpty(it.text)) {
                        view.getHonorOfKingNum()?.visibility = View.VISIBLE
                        view.getHonorOfKingNum()?.text = it.text
                    } else {
                        view.getHonorOfKingNum()?.visibility = View.GONE
                    }
                }
            } else {
                paramHeader?.getHonorOfKingNum()?.visibility = View.GONE
            }
        } ?: run {
            paramHeader?.getHonorOfKingNum()?.visibility = View.GONE
        }
        paramBean?.paramBean?.usedDays?.let {
            // The days text appears only for a positive count. The count fills the accompany
            // string resource, so for 30 the number 30 is placed into that text.
            if (it > 0) {
                paramHeader?.getDaysView()?.let { view ->
                    ListenerLogUtils.setFormattedText(
                        arrayOf<Any>(it.toString()),
                        1,
                        BaseApplication.getInstance().resources.getString(
                            R.string.space_branotro_ew_accompany
                        ),
                        view
                    )
                }
            }
        }
        // With no model picture, a local default chosen from footer and isExpanded is used;
        // isExpanded falls back to true when the bean is missing. Otherwise the picture is loaded
        // over the network, with the same default as the failure image.
        if (paramBean?.paramBean?.modelPic.isNullOrEmpty()) {
            paramHeader?.getDeviceImage()?.setImageResource(
                AppUtils.getMultiDeviceDefaultImg(
                    paramBean?.footer, paramBean?.isExpanded ?: true
                )
            )
        } else {
            val options = DownloadOption()
            options.setFailImage(
                AppUtils.getMultiDeviceDefaultImg(
                    paramBean?.footer, paramBean?.isExpanded ?: true
                )
            )
            NetImageLoader.displayWithCallback(
                this, paramBean?.paramBean?.modelPic, paramHeader?.getDeviceImage(), options
            )
        }
        // The header is attached only after all its views have been filled.
        paramHeader?.let {
            viewBinding.recyclerView.addHeaderView(it)
        }
        replaceSystemWindowInsets(viewBinding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        shareHelper?.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.d("EwDeviceParamsActivity", "onConfigurationChanged")
        // Passes the new configuration to the helper and header, then reapplies the night or day
        // background.
        shareHelper?.onConfigurationChanged(newConfig)
        paramHeader?.onConfigChanged(newConfig)
        updateBackground()
    }

    private fun updateBackground() {
        // The updated night-mode flag selects the color: black in night mode, white otherwise.
        val night: Boolean = LibExtendHelper.updateNightMode(resources.configuration)
        LibExtendHelper.setViewNightMode(0, viewBinding.container)
        if (night) {
            viewBinding.container.setBackgroundColor(resources.getColor(color.color_000000))
        } else {
            viewBinding.container.setBackgroundColor(resources.getColor(color.white))
        }
    }
}
