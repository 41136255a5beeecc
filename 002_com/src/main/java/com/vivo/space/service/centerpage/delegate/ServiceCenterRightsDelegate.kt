/*
 * Binds a card that shows a title, a banner carousel and a grid of right-side entries.
 * onBindViewHolder sets the title, calls setBannerImages, then calls addRightItem. setBannerImages
 * sizes the carousel by screen type and feeds it through one BannerAdapter kept on the delegate.
 * addRightItem builds a fresh grid adapter and column count on each bind. The first banner's
 * exposure is reported from setBannerImages and later pages from SetBannerImagesListener, and both
 * read the delegate's isFirstExpose flag, which is shared across every holder this delegate binds.
 */
package com.vivo.space.service.centerpage.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.centerpage.RightsItemClickListener
import app.centerpage.ServiceBannerCard
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.component.adapter.OnPageChangeAdapter
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.service.R
import com.vivo.space.service.centerpage.center.Banner
import com.vivo.space.service.centerpage.center.Item
import com.vivo.space.service.databinding.SpaceServiceCenterServiceRightBinding
import app.exposure.ServiceReporter
import app.image3.NetImageLoader
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil

class ServiceCenterRightsDelegate: ItemViewDelegate<ServiceBannerCard, RecyclerView.ViewHolder>() {
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val binding = SpaceServiceCenterServiceRightBinding.bind(itemView)
    }

    companion object {
        private const val TAG = "ServiceCenterRightsDelegate"
    }

    /**
     * Starts true and is cleared once the first banner is reported in setBannerImages. While it is
     * true, the page listener skips position 0.
     */
    private var isFirstExpose = true
    /**
     * Created on the first bind that has banners and reused afterwards. Later binds only swap its
     * items, so every holder bound by this delegate shares this one adapter.
     */
    private var bannerAdapter: BannerAdapter? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.space_service_center_service_right, parent, false)

        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ServiceBannerCard) {
        val mHolder = holder as ViewHolder
        // 获取数据
        val data = item as ServiceBannerCard
        LogUtils.d(TAG, "onBindViewHolder: bean = $data")
        mHolder.binding.titleTv.text = data.title

        // 设置图片轮询
        setBannerImages(mHolder, data.banners)

        //设置右侧栏目
        addRightItem(mHolder, data)
    }

    /**
     * 设置图片轮询
     */
    private fun setBannerImages(mHolder: ViewHolder, bannerList: List<Banner>?) {
        LogUtils.d(TAG, "setBannerImages")

        // 判空没数据，不显示图片
        if (ArouterLogger.isListEmpty(bannerList)) {
            LogUtils.d(TAG, "setBannerImages  item.banner List " + "isNullOrEmpty ")
            mHolder.binding.banner.setVisibility(View.GONE)
            return
        }

        val screenType = ScreenSizeUtil.getScreenTypeOrSmall(mHolder.itemView.context, true)
        LogUtils.d(TAG, "setBannerImages  screenType = $screenType")
        // Screen types 1, 2 and 3 take fixed dimensions. Any other value uses a fifth of the real
        // screen width, e.g. 1080 px wide gives a 216 px height.
        when (screenType) {
            1 -> {
                mHolder.binding.banner.layoutParams.height = ResourceUtils.getDimensionPixelSize(dimen.dp70, mHolder.itemView.context)
            }
            2 -> {
                mHolder.binding.banner.layoutParams.height = ResourceUtils.getDimensionPixelSize(dimen.dp80, mHolder.itemView.context)
            }
            3 -> {
                mHolder.binding.banner.layoutParams.height = ResourceUtils.getDimensionPixelSize(dimen.dp170, mHolder.itemView.context)
            }
            else -> {
                val height: Int =
                    (ScreenSizeUtil.getRealScreenWidth(mHolder.itemView.context) / 5F).toInt()
                mHolder.binding.banner.layoutParams.height = height
            }
        }

        // 显示图片
        mHolder.binding.banner.setVisibility(View.VISIBLE)
        // 如果图片有数据
        LogUtils.d(TAG, "setBannerImages  item.banner List ")
        // The list is already known to be non-empty here; this check lets the compiler treat it as
        // non-null.
        if (bannerList != null) {
            if (bannerAdapter == null) {
                bannerAdapter = BannerAdapter(bannerList, mHolder, mHolder.itemView.context)
                mHolder.binding.banner.setBannerData(bannerAdapter)
                // The page listener is attached only here, on first creation, and keeps the list
                // given at that time.
                mHolder.binding.banner.setPageChangeListener(SetBannerImagesListener(bannerList, this))
            } else {
                // Later binds replace the adapter's items and ask the carousel to refresh instead
                // of building a new adapter.
                bannerAdapter?.setItems(bannerList)
                mHolder.binding.banner.updateBannerData(bannerAdapter)
            }
            LogUtils.d(TAG, "setBannerImages  isFirstExpose = $isFirstExpose")
            // Reports the first banner with position "0" once per delegate. It then clears the
            // flag, so later binds do not report again and the listener stops skipping position 0.
            if (bannerList.isNotEmpty() && isFirstExpose){
                bannerList[0]?.run {
                    LogUtils.d(TAG, "setBannerImages first banner expose")
                    ServiceReporter.reportRightBannerExpose(title, "0")
                }
                isFirstExpose = false
            }
        }
    }


    /**
     * 轮播图监听器，更新内容
     */
    class SetBannerImagesListener(val banners: List<Banner>, private val delegate: ServiceCenterRightsDelegate):
        OnPageChangeAdapter() {
        /**
         * Reports the selected page's banner with its index as text, e.g. position 2 reports "2".
         * Indices outside the list are ignored.
         */
        override fun onPageSelected(position: Int) {
            //数据不对
            if (banners.isEmpty() || banners.size <= position) {
                return
            }
            val banner = banners[position]
            LogUtils.d(TAG, "setBannerImages onPageSelected position = $position  isFirstExpose = ${delegate.isFirstExpose}")
            // Position 0 is skipped while the flag is still set, because setBannerImages reports
            // that banner itself.
            if (delegate.isFirstExpose && position == 0) {
                LogUtils.d(TAG, "setBannerImages onPageSelected return")
                return
            }
            ServiceReporter.reportRightBannerExpose(banner?.title, position.toString())
        }
    }

    /**
     * 右侧展示内容
     */
    private fun addRightItem(mHolder: ViewHolder, item: ServiceBannerCard) {
        LogUtils.d(TAG, "addRightItem: item = $item")
        // 判空，没有数据就隐藏坑位
        if (ArouterLogger.isListEmpty(item.items)) {
            LogUtils.d(TAG, "addRightItem: view gone")
            mHolder.binding.rightRecyclerView.visibility = View.GONE
            return
        }

        mHolder.binding.rightRecyclerView.visibility = View.VISIBLE
        // A new adapter is set on every bind.
        val adapter = GridItemAdapter(item.items)
        mHolder.binding.rightRecyclerView.setAdapter(adapter)
        val screenType = ScreenSizeUtil.getScreenTypeOrSmall(mHolder.itemView.context, true)
        // Screen type 0 fixes two columns, so entries wrap into rows. Other types put all entries
        // on one row, e.g. 3 entries give 3 columns.
        val num = if (screenType != 0) item.items.size else 2
        val layoutManager = GridLayoutManager(mHolder.itemView.context, num)
        mHolder.binding.rightRecyclerView.setLayoutManager(layoutManager)
        // With nested scrolling off, the grid does not scroll on its own inside the outer list.
        mHolder.binding.rightRecyclerView.setNestedScrollingEnabled(false)
    }


    /**
     * 右侧栏目的Adapter
     */
    class GridItemAdapter (data: List<Item>) : RecyclerViewQuickAdapter<Item>(data) {

        override fun onBindItem(holder: VH?, item: Item?, position: Int) {
            val entry = item as Item?
            holder?.run{
                itemView?.run {
                    val imageView = findViewById<SpaceImageView>(R.id.icon)
                    val titleTv: TextView = findViewById<SpaceTextView>(R.id.name)
                    val descTv: TextView = findViewById<SpaceTextView>(R.id.desc)
                    // 夜间模式切换图片
                    if (LibExtendHelper.isContextNightMode(holder.itemView.context)){
                        NetImageLoader.display(holder.itemView.context, imageView, entry?.darkImg)
                    }else {
                        NetImageLoader.display(holder.itemView.context, imageView, entry?.img)
                    }

                    titleTv.text = entry?.title
                    descTv.text = entry?.desc
                    // 处理跳转
                    itemView.setOnClickListener(RightsItemClickListener(entry, holder, position))
                }
            }

        }

        override fun getItemLayoutId(type: Int): Int {
            return R.layout.space_service_center_service_right_item
        }
    }
}
