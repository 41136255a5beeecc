/*
 * Shows a list of collected-information entries that are read from a bundled JSON asset and parsed
 * into a bean, whose data list feeds a multi-type adapter. onCreate does the setup in order: it
 * inflates the layout, loads and parses the data, and wires the toolbar listener and the blur
 * helper. It then sets base padding by OS version, registers two delegates for the single item
 * type, and binds the items. Side padding is set twice: first to fixed dp16 in onCreate, then
 * possibly replaced by the free-form value. The same replacement reruns on every configuration
 * change, so the list's sides follow the current window.
 */
package com.vivo.space.service.settings

import android.content.res.Configuration
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import blur.navigation.BlurEffectManager
import app.dimen.ResourceUtils
import app.util7.StringUtils2
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.forum.activity.fragment.SwitchClickListener
import com.vivo.space.lib.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.service.base.ServiceBaseActivity
import com.vivo.space.service.databinding.SpaceServiceInformationCollectedLayoutBinding
import com.vivo.space.service.settings.data.InformationCollectedDataBean
import com.vivo.space.service.settings.viewholder.InformationCollectedItemDelegate
import com.vivo.space.service.settings.viewholder.InformationCollectedTitleDelegate
import com.vivo.space.service.utils.CtsCommonUtil
import com.vivo.space.service.utils.ServiceCommonUtil
import app.device.StatusBarUtils
import kotlin.reflect.KClass

class InformationCollectedActivity : ServiceBaseActivity() {
    /**
     * Created in onCreate and bound to both the toolbar and the recycler; lateinit, so nothing may
     * touch it before onCreate.
     */
    private lateinit var windowHelper: BlurEffectManager
    private lateinit var viewBinding: SpaceServiceInformationCollectedLayoutBinding
    private val adapter = MultiTypeAdapter()
    /**
     * Replaced wholesale by the parsed list in onCreate; if that list is empty, the adapter is
     * never given items.
     */
    private var dataList = ArrayList<InformationCollectedDataBean.DataBean>()

    /**
     * 系统版本 15 及以上时，为列表设置左右边距
     */
    private fun updatePaddingForWideScreen() {
        // Uses the same version threshold as isFullWidth in onCreate. When it applies and isGridIndentShown() is
        // false, the side padding becomes the free-form padding, while top and bottom padding are
        // kept.
        if (AppInfoUtils.getOsVersion() >= 15.0f) {
            if (!viewBinding.recycler.isGridIndentShown()) {
                val padding: Int = CtsCommonUtil.getFreeFormPadding(this)
                viewBinding.recycler.setPadding(
                    padding,
                    viewBinding.recycler.paddingTop,
                    padding,
                    viewBinding.recycler.paddingBottom
                )
            }
        }
    }

    /**
     * Only the side padding is recomputed here; the top and bottom padding set in onCreate carry
     * over unchanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updatePaddingForWideScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding =
                SpaceServiceInformationCollectedLayoutBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        StatusBarUtils.setImmersionStatusBar2(this@InformationCollectedActivity, true)

        // The asset is read through the application context, so the result does not depend on this
        // activity's resources.
        val jsonStr = StringUtils2.readAssetFile(
            BaseApplication.getInstance(),
            "space_service_information_collection_data.json"
        )
        // The unchecked cast requires the parse to yield a non-null InformationCollectedDataBean;
        // a null or another type throws here and aborts onCreate.
        val informationCollectedDataBean =
            ServiceCommonUtil.jsonToBean(
                jsonStr, InformationCollectedDataBean::class.java
            ) as InformationCollectedDataBean
        dataList = informationCollectedDataBean.dataList
        // B0 receives a SwitchClickListener bound to this activity with code 3.
        viewBinding.toolbar.B0(SwitchClickListener(this@InformationCollectedActivity, 3))
        windowHelper = BlurEffectManager(this@InformationCollectedActivity)
        windowHelper.bindBlurTarget(viewBinding.toolbar)
        windowHelper.enableBlurEffectByRecyclerView(viewBinding.recycler)

        // Example: on OS 15.0 the recycler gets dp16 left and right, 0 top and dp20 bottom; on
        // 14.x it gets 0 on three sides and dp20 bottom.
        val isFullWidth = AppInfoUtils.getOsVersion() >= 15.0f
        val paddingHorizontal: Int = ResourceUtils.getDimensionPixelSize(
            R.dimen.dp16,
            this@InformationCollectedActivity
        )
        val paddingBottom = ResourceUtils.getDimensionPixelSize(R.dimen.dp20, this)
        if (isFullWidth) {
            viewBinding.recycler.setPadding(
                paddingHorizontal, STATIC_DEFAULT_VALUE, paddingHorizontal, paddingBottom
            )
        } else {
            viewBinding.recycler.setPadding(
                STATIC_DEFAULT_VALUE, STATIC_DEFAULT_VALUE, STATIC_DEFAULT_VALUE, paddingBottom
            )
        }

        // One data class is registered with two delegates, and
        // InformationCollectedDelegateSelector picks the delegate per (position, item). The cast
        // adapts it to the function type that withKotlinClassLinker expects.
        adapter.register(InformationCollectedDataBean.DataBean::class).to(
            InformationCollectedItemDelegate(),
            InformationCollectedTitleDelegate()
        ).withKotlinClassLinker(InformationCollectedDelegateSelector() as (Int, InformationCollectedDataBean.DataBean) -> KClass<out ItemViewDelegate<InformationCollectedDataBean.DataBean, *>>)

        viewBinding.recycler.setLayoutManager(LinearLayoutManager(this@InformationCollectedActivity))
        viewBinding.recycler.setAdapter(adapter)
        // An empty list skips the assignment, so the adapter keeps its initial empty items and no
        // refresh is issued.
        if (dataList.isNotEmpty()) {
            adapter.items = dataList
            adapter.notifyDataSetChanged()
        }
        // The free-form padding update runs last, so on OS 15+ it can overwrite the dp16 sides
        // chosen above.
        replaceSystemWindowInsets(viewBinding.root)
        updatePaddingForWideScreen()
    }

    companion object {
        /**
         * Used as zero padding on the sides that receive no spacing.
         */
        const val STATIC_DEFAULT_VALUE: Int = 0
    }
}
