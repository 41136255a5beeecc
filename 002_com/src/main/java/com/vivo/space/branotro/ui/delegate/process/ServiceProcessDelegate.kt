/*
 * Binds one protection-service progress card. The record's numeric code picks a status message and
 * a flow picture, and the purchase flags decide whether a list of nearby service outlets is shown.
 * onBindViewHolder is the single entry point: it sets click handling to this delegate, themes the
 * card for night or day, fills the status text and image, and calls showShopList when the outlet
 * section is needed. showShopList drives the location-state layout and an outlet adapter that the
 * delegate keeps across binds and refills from each record. Clicks on the repair image, the 'more'
 * link, the no-result state and each outlet row all end in CommonStartHelper.startByUrl with a
 * wrapped link, using mContext.
 */
package com.vivo.space.branotro.ui.delegate.process

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.branotro.R
import com.vivo.space.branotro.customview.EwNearestLocationLayout
import com.vivo.space.branotro.customview.LocationState
import com.vivo.space.branotro.imageloader.BranotroGlideOption
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout
import imageloader.ImageLoader as ImageLoaderManager
import link.LinkUtils as JumpLinkUtils
import protect.ProtectServiceProcessData
import com.vivo.space.utils.CommonStartHelper
import app.selnemex.BranotroReporter
import app.data.NearestStoreBean
import app.dimen.ResourceUtils
import java.util.Locale
import com.vivo.space.lib.R as LibR

/**
 * 膜/屏/电 服务进度委托展示基类
 */
abstract class ServiceProcessDelegate : ItemViewDelegate<ProtectServiceProcessData, ServiceProcessDelegate.ViewHolder>(),
    View.OnClickListener {
    /**
     * Read by every bind of this delegate and by onItemClick, but never assigned in this class.
     * While it is null, theming, status text, picture sizing, image loading and link opening are
     * all skipped.
     */
    protected var mContext: Context? = null

    //附近网点列表
    private var mShopListAdapter: RecyclerViewQuickAdapter<Any>? = null

    /**
     * Final, so subclasses cannot change the bind order: listeners, background, status text,
     * picture, then the outlet section.
     */
    final override fun onBindViewHolder(vh: ViewHolder, processData: ProtectServiceProcessData) {
        // Both views go to onClick below, which dispatches on the view id.
        vh.centerMoreView.setOnClickListener(this)
        vh.repairView.setOnClickListener(this)
        // In night mode the card uses the dark card drawable from the shared library; otherwise it
        // uses the module's grey drawable.
        mContext?.let {
            vh.cardLayout.setSpaceBackground(
                ResourceUtils.getDrawable3(
                    if (ThemeUtils.isNightMode(it)) LibR.drawable.space_lib_card_1e1e1e_12_bg else R.drawable.space_branotro_renew_grey_bg
                )
            )
        }
        // The code chooses both the status string in the first when and the picture in the second.
        // A code not listed in the first when leaves statusText with the text it already held.
        val status: Int = processData.code
        //是否购买
        val isBuyProduct: Boolean = processData.isBuy
        if (mContext != null) {
            when (status) {
                20006, 10016, 10017, 10018 -> {
                    vh.statusText.setText(ResourceUtils.getString2(R.string.space_branotro_screen_service_process_text5))
                }

                10002, 10012 -> {
                    vh.statusText.setText(ResourceUtils.getString2(R.string.space_branotro_delay_service_process_text2))
                }

                10001, 10008, 10009, 10010, 10011, 20004 -> {
                    vh.statusText.setText(ResourceUtils.getString2(R.string.space_branotro_screen_service_process_text2))
                }

                10003 -> {
                    vh.statusText.setText(ResourceUtils.getString2(R.string.space_branotro_back_screen_service_process_text2))
                }

                // 10004 is the only code whose text also depends on isBuy: true gives accident
                // text1, false gives text2.
                10004 -> {
                    if (isBuyProduct) {
                        vh.statusText.setText(ResourceUtils.getString2(R.string.space_branotro_accident_service_process_text1))
                    } else {
                        vh.statusText.setText(ResourceUtils.getString2(R.string.space_branotro_accident_service_process_text2))
                    }
                }

                10007 -> {
                    vh.statusText.setText(ResourceUtils.getString2(R.string.space_branotro_battery_treasure_service_process_text2))
                }

                10014 -> {
                    vh.statusText.setText(ResourceUtils.getString2(R.string.space_branotro_battery_service_process_text2))
                }

                10015 -> {
                    vh.statusText.setText(ResourceUtils.getString2(R.string.space_branotro_replace_service_process_text2))
                }

                10019 -> {
                    vh.statusText.setText(ResourceUtils.getString2(R.string.space_branotro_single_inner_screen_service_process_text1))
                }

                20002 -> {
                    vh.statusText.setText(ResourceUtils.getString2(R.string.space_branotro_vivo_care_service_process_text2))
                }

                20003 -> {
                    vh.statusText.setText(ResourceUtils.getString2(R.string.space_branotro_new_vivo_care_service_process_text2))
                }
            }
            // These extra lines only get text for their own codes. For any other code, replaceText
            // and singleInnerText keep their earlier or layout text.
            if (status == 10015) {
                vh.replaceText.setText(ResourceUtils.getString2(R.string.space_branotro_replace_service_process_text3))
            }
            if (status == 10019) {
                vh.singleInnerText.setText(ResourceUtils.getString2(R.string.space_branotro_single_inner_screen_service_process_text2))
            }
        }
        // The picture width is reset to dp220 on every bind. The 10019, half-screen and 10015
        // branches then override it, while other codes keep dp220. Height is set only inside those
        // branches.
        mContext?.let {
            vh.processImage.getLayoutParams()?.let {
                it.width = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp220, mContext)
            }
        }
        // Every branch loads a dark or light picture URL by night mode, all with the same
        // center-inside, empty-on-error option.
        when (status) {
            10004 -> { //意外损坏
                mContext?.let {
                    ImageLoaderManager.getInstance().loadImage(
                        it,
                        if (ThemeUtils.isNightMode(it)) "https://cdn.brand.example/client/file/get/ew_accident_service_process_dark" else "https://cdn.brand.example/client/file/get/ew_accident_service_process",
                        vh.processImage,
                        BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_CENTER_INSIDE_ERROR_EMPTY
                    )
                }
            }

            // Width is set again here and replaces the dp220 set just above, so this case ends at
            // dp320 wide by dp221 high.
            10019 -> { //单排内屏
                mContext?.let {
                    vh.processImage.getLayoutParams()?.let {
                        it.width = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp320, mContext)
                    }
                    vh.processImage.getLayoutParams()?.let {
                        it.height = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp221, mContext)
                    }
                    ImageLoaderManager.getInstance().loadImage(
                        it,
                        if (ThemeUtils.isNightMode(it)) "https://cdn.brand.example/client/file/get/ew_single_inner_screen_process_dark" else "https://cdn.brand.example/client/file/get/ew_single_inner_screen_service_process",
                        vh.processImage,
                        BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_CENTER_INSIDE_ERROR_EMPTY
                    )
                }
            }

            // Codes 20006, 10016, 10017 and 10018 share one square dp225 picture, matching the
            // single status text they share above.
            20006, 10016, 10017, 10018 -> { //半屏换屏
                mContext?.let {
                    vh.processImage.getLayoutParams()?.let {
                        it.height = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp225, mContext)
                    }
                    vh.processImage.getLayoutParams()?.let {
                        it.width = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp225, mContext)
                    }
                    ImageLoaderManager.getInstance().loadImage(
                        it,
                        if (ThemeUtils.isNightMode(it)) "https://cdn.brand.example/client/file/get/ew_half_screen_how_to_use_dark" else "https://cdn.brand.example/client/file/get/ew_half_screen_how_to_use_v2",
                        vh.processImage,
                        BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_CENTER_INSIDE_ERROR_EMPTY
                    )
                }
            }

            // This picture is sized dp212 wide by dp160 high.
            10015 -> {
                mContext?.let {
                    vh.processImage.getLayoutParams()?.let {
                        it.height = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp160, mContext)
                    }
                    vh.processImage.getLayoutParams()?.let {
                        it.width = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp212, mContext)
                    }
                    ImageLoaderManager.getInstance().loadImage(
                        it,
                        if (ThemeUtils.isNightMode(it)) "https://cdn.brand.example/client/file/get/ew_replace_service_process_dark" else "https://cdn.brand.example/client/file/get/ew_replace_service_process",
                        vh.processImage,
                        BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_CENTER_INSIDE_ERROR_EMPTY
                    )
                }
            }

            else -> { //默认流程图
                // Any code not matched above uses the default flow picture at the dp220 width set
                // earlier.
                mContext?.let {
                    ImageLoaderManager.getInstance().loadImage(
                        it,
                        if (ThemeUtils.isNightMode(it)) "https://cdn.brand.example/client/file/get/ew_service_process_how_to_use_dark" else "https://cdn.brand.example/client/file/get/ew_service_process_how_to_use_v2",
                        vh.processImage,
                        BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_CENTER_INSIDE_ERROR_EMPTY
                    )
                }
            }
        }
        LogUtils.e(
            TAG, "onBindViewHolder  isBuy = " + processData.isBuy + "   isRemedy = " + processData.isRemedy + " "
        )
        // Outlet section by purchase state. Bought and not remedied hides the list and shows the
        // title. Bought and remedied shows both. Not bought shows the list and the delivery block
        // and hides the title.
        if (processData.isBuy) {
            vh.shopListLayout.visibility = View.GONE
            vh.titleLayout.visibility = View.VISIBLE
            if (processData.isRemedy) {
                vh.shopListLayout.visibility = View.VISIBLE
                showShopList(vh, processData)
            }
        } else {
            // The delivery block is only made visible on this path; the bought path leaves its
            // visibility as it was.
            vh.shopListLayout.visibility = View.VISIBLE
            vh.deliveryFixLayout.visibility = View.VISIBLE
            vh.titleLayout.visibility = View.GONE
            LogUtils.e(
                TAG,
                "onBindViewHolder  state = " + processData.locationState
            )
            showShopList(vh, processData)
        }
    }

    /**
     * Fills the outlet area from processData. It is called only right after shopListLayout has
     * been made visible.
     */
    private fun showShopList(vh: ViewHolder, processData: ProtectServiceProcessData) {
        // A null locationState leaves the layout in whatever state it last showed.
        processData.locationState?.let { vh.locateLayout.showState(it) }
        // Tapping the no-location or no-network state only switches the layout to its loading
        // state; this class starts no new lookup.
        vh.locateLayout.setStateClickListener(
            LocationState.STATE_NO_LOCATION
        ) { vh.locateLayout.showState(LocationState.STATE_LOADING) }
        vh.locateLayout.setStateClickListener(
            LocationState.STATE_NO_NET
        ) { vh.locateLayout.showState(LocationState.STATE_LOADING) }
        // A tap in the no-result state goes through onItemClick, so it reports a map click and
        // opens the map page.
        vh.locateLayout.setStateClickListener(
            LocationState.STATE_NO_RESULT
        ) { onItemClick(this) }
        // There are three outcomes. Null changes no visibility. Empty shows the location prompt
        // and hides the list. Non-empty hides the prompt and shows the list.
        val shopListData = processData.nearByList
        if (shopListData != null) {
            if (shopListData.isEmpty()) {
                vh.locateLinearLayout.setVisibility(View.VISIBLE)
                vh.locateLayout.setVisibility(View.VISIBLE)
                vh.floorContent.setVisibility(View.GONE)
            } else {
                vh.locateLinearLayout.setVisibility(View.GONE)
                vh.locateLayout.setVisibility(View.GONE)
                vh.floorContent.setVisibility(View.VISIBLE)
                // The first non-empty list builds the adapter. Later lists replace its data, and
                // setAdapter is called again because this holder's RecyclerView may belong to a
                // different card.
                if (mShopListAdapter == null) {
                    mShopListAdapter = object : RecyclerViewQuickAdapter<Any>(shopListData) {
                        override fun getLayoutId(viewType: Int): Int {
                            return R.layout.space_branotro_nearby_network_item
                        }

                        // Each item is cast to NearestStoreBean, so any other item type in
                        // nearByList throws ClassCastException here.
                        override fun onBindData(vh: RecyclerViewQuickAdapter.VH, item: Any?, position: Int) {
                            (item as NearestStoreBean).let {
                                val storeName: String = it.getName()
                                val address: String = it.getDetailAddress()
                                // The distance is put into the template string with Locale.CHINA,
                                // so number formatting does not follow the device locale.
                                val distance: String = String.format(
                                    Locale.CHINA,
                                    ResourceUtils.getString2(R.string.space_branotro_renew_nearest_store_distance),
                                    it.getDistance()
                                )
                                val jumpLink: String = it.getLink()

                                //绑定操作
                                val centerTitle = vh.getView<TextView>(R.id.center_title)
                                val nearestImg = vh.getView<ImageView>(R.id.nearest_img)
                                val centerAddress = vh.getView<TextView>(R.id.center_address)
                                val centerDistance = vh.getView<TextView>(R.id.center_distance)

                                // Only row 0 shows nearest_img. The else branch clears it, because
                                // recycled rows may still show it from an earlier position.
                                if (position == 0) {
                                    nearestImg.setVisibility(View.VISIBLE)
                                } else {
                                    nearestImg.setVisibility(View.GONE)
                                }
                                centerTitle.text = storeName
                                centerAddress.text = address
                                centerDistance.text = distance
                                // Each row opens its own store link through the wrapped-link
                                // helper. Nothing opens while mContext is null.
                                vh.itemView.setOnClickListener {
                                    mContext?.let { context ->
                                        CommonStartHelper.startByUrl(context, JumpLinkUtils.wrapLink(jumpLink))
                                    }
                                }
                            }
                        }
                    }
                    vh.floorContent.setAdapter(mShopListAdapter)
                } else {
                    mShopListAdapter?.replaceData(shopListData)
                    vh.floorContent.setAdapter(mShopListAdapter)
                }
            }
        }
    }

    /**
     * Handles the two listeners set in onBindViewHolder. Only the 'more' link reports a click,
     * passing "1", before it opens its page.
     */
    final override fun onClick(v: View) {
        when (v.id) {
            R.id.ew_repair_view -> {  //官网入口
                mContext?.let { CommonStartHelper.startByUrl(it, JumpLinkUtils.wrapLink("https://www.brand.example/service/repair/introduce")) }
            }

            R.id.service_center_more -> {  //网点地图更多
                BranotroReporter.getInstance().reportServiceMapClick("1")
                mContext?.let { CommonStartHelper.startByUrl(it, JumpLinkUtils.wrapLink("https://m.brand.example/service/map.html")) }
            }
        }
    }

    /**
     * viewHolder
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once per holder, so every bind reuses the same references.
         */
        val titleLayout: LinearLayout = itemView.findViewById(R.id.text_title)
        val statusText: TextView = itemView.findViewById(R.id.text2)
        val replaceText: TextView = itemView.findViewById(R.id.text3)
        val singleInnerText: TextView = itemView.findViewById(R.id.text4)
        val processImage: ImageView = itemView.findViewById(R.id.service_process_content1)
        val shopListLayout: LinearLayout = itemView.findViewById(R.id.shop_list_layout)
        val centerMoreView: TextView = itemView.findViewById(R.id.service_center_more)
        val cardLayout: SpaceLinearLayout = itemView.findViewById(R.id.card_ll)
        val deliveryFixLayout: LinearLayout = itemView.findViewById(R.id.free_delivery_fix)
        val repairView: RadiusImageView = itemView.findViewById(R.id.ew_repair_view)
        val floorContent: RecyclerView = itemView.findViewById(R.id.service_floor_content)
        val locateLayout: EwNearestLocationLayout = itemView.findViewById(R.id.service_locate_layout)
        val locateLinearLayout: LinearLayout = itemView.findViewById(R.id.service_locate_linear_layout)
    }

    companion object {
        private const val TAG = "ServiceProcessDelegate"

        /**
         * The no-result locate state: the tap is reported and opens the service map page.
         */
        @JvmStatic
        fun onItemClick(delegate: ServiceProcessDelegate) {
            BranotroReporter.getInstance().reportServiceMapClick("1")
            delegate.mContext?.let { context ->
                CommonStartHelper.startByUrl(context, JumpLinkUtils.wrapLink("https://m.brand.example/service/map.html"))
            }
        }
    }
}
