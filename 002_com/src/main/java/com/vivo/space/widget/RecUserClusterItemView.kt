/*
 * Shows a personalised recommendation card for a user cluster: a header with the user's avatar and
 * titles that fill in the user name, and a horizontal list of product entries. Each entry's
 * content type picks a view type, the view type picks a layout, and a matching convert branch
 * binds that entry's image, labels, banner adapter and click reporting. onFinishInflate must run
 * before onBindView, because it assigns the lateinit views and the layout manager. Exposure events
 * are sent in two ways: the first non-cached bind reports the stored firstPosition..lastPosition
 * window once, and each idle scroll reports the at-least-half-visible items that were not in the
 * last reported window. Both paths share the current RecUserClusterItem, which keeps that window.
 */
package com.vivo.space.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.vivo.ic.crashsdk.R
import com.vivo.space.core.adapter.RecyclerViewQuickAdapter
import com.vivo.space.core.jsonparser.data.BaseItem
import account2.UserInfoManager
import com.vivo.space.core.widget.PriceTextView
import com.vivo.space.forum.utils.ForumLogger
import com.vivo.space.jsonparser.data.RecUserClusterItem
import com.vivo.space.jsonparser.personalized.BaseOutProduct
import com.vivo.space.jsonparser.personalized.ClusterGroupBuyItem
import com.vivo.space.jsonparser.personalized.ClusterProductItem
import com.vivo.space.jsonparser.personalized.ClusterRecomAccesItem
import com.vivo.space.jsonparser.personalized.ClusterVShopItem
import com.vivo.space.jsonparser.personalized.BranotroCardtInfo
import com.vivo.space.jsonparser.personalized.InsuranceInfo
import com.vivo.space.jsonparser.personalized.NormalProductInfo
import com.vivo.space.search.widget.RecyclerViewItemDecoration
import com.vivo.space.ui.clusterfloor.ClusterCountDownTextView
import com.vivo.space.utils.imageloader.MainGlideOption
import com.vivo.space.widget.gradualbanner.GradualBanner
import com.vivo.space.widget.itemview.ItemView
import clickstat.ClusterClickReporter
import device.DeviceUtils
import exposure.ExposureManager
import imageloader.ImageLoader
import imageutil.ActivityStateUtils
import imageutil.PlaceholderDrawable
import app.stats.VivoDataReportUtils

/**
 * List item view built on ItemView; its views come from the inflated layout, and it is bound
 * through onBindView with a RecUserClusterItem.
 */
class RecUserClusterItemView : ItemView {

    companion object {
        const val DEFAULT_TYPE = 0

        /**
         * Nothing happens when the item is null or equalPrice() returns null. When the prices are
         * equal, only the single-row view is shown with actPriceStr. Otherwise price_span shows
         * marketPriceStr and price_prefix shows actPriceStr. Hidden views use INVISIBLE rather
         * than GONE, so they keep their layout space.
         */
        private fun updatePriceViews(
            item: ClusterProductItem?,
            priceRootView: View
        ) {
            val equalPrice = item?.equalPrice()
            if (item == null || equalPrice == null) {
                return
            }
            val tvPriceSingle = priceRootView.findViewById<PriceTextView>(R.id.tv_price_single_row)

            val priceSpan = priceRootView.findViewById<PriceTextView>(R.id.price_span)
            val oldPrice = priceRootView.findViewById<PriceTextView>(R.id.price_prefix)
            if (equalPrice) {
                oldPrice.visibility = View.INVISIBLE
                priceSpan.visibility = View.INVISIBLE
                tvPriceSingle.visibility = View.VISIBLE
                tvPriceSingle.setPriceText(item.actPriceStr)
            } else {
                oldPrice.visibility = View.VISIBLE
                priceSpan.visibility = View.VISIBLE
                tvPriceSingle.visibility = View.INVISIBLE
                priceSpan.setPriceText(item.marketPriceStr)
                oldPrice.setPriceText(item.actPriceStr)
            }
        }

        /**
         * A null product is ignored, and missing group or content names are sent as empty strings.
         * The dmp label and show-user flag are read from the view's bound item when the click
         * happens, not when the row was bound.
         */
        private fun reportProductClick(view: RecUserClusterItemView, productItem: BaseOutProduct?, position: Int) {
            if (productItem != null) {
                val groupName: String = productItem.mGroupName ?: ""
                val contentName: String = productItem.mContentName ?: ""
                ClusterClickReporter.getInstance().reportClick(
                    groupName,
                    position.toString(),
                    contentName, view.mRecUserClusterItem.mDmpLabel,
                    view.mRecUserClusterItem.mShowUser
                )
            }
        }

    }

    private lateinit var mHeadIcon: ImageView
    private lateinit var mTitleOne: ScrollTextView
    private lateinit var mTitleSecond: TextView
    private lateinit var mMoreButton: TextView
    /**
     * Starts as an empty item so that clicks and scroll reporting can read it before any bind.
     * Each accepted onBindView replaces it.
     */
    private var mRecUserClusterItem: RecUserClusterItem = RecUserClusterItem()

    private lateinit var mRecycleView: HorizonSlideRecycleView
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    /**
     * Created on the first non-cached bind and reused after that. Later binds only swap its data.
     */
    private var mQuickAdapter: RecyclerViewQuickAdapter? = null
    private lateinit var mItemDecoration: RecyclerViewItemDecoration
    private lateinit var mBottomTitleView: TextView
    private lateinit var mBottomTitleLineView: View
    private lateinit var mDefaultBackground: ImageView

    /** 记录已曝光的条目 **/
    private val mExposureItemList: MutableList<BaseOutProduct> = ArrayList()
    /**
     * Only set to false in this class and never set back to true, so the bind-time exposure runs
     * at most once for each view instance.
     */
    private var mNeedExposure = true

    private lateinit var mGlideOptions: RequestOptions

    /**
     * Passes -1 as defStyle to the three-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // The error placeholder is sized from R.dimen.dp80 and is paired with centerCrop in the
        // request options.
        val drawable =
            PlaceholderDrawable(context, resources.getDimensionPixelOffset(R.dimen.dp80))
        mGlideOptions = RequestOptions()
            .centerCrop()
            .error(drawable)
    }

    /**
     * Binding order: validate the item, fill in the header, size the titles, then either show the
     * cached placeholder or fill the list, and finally run the one-time exposure.
     */
    override fun onBindView(item: BaseItem?, p: Int, flag: Boolean, extra: String?) {
        // A wrong item type is logged and ignored, so the previously bound item stays current.
        if(item !is RecUserClusterItem) {
            ForumLogger.error("RecUserClusterItemView", "item is error")
            return
        }
        mRecUserClusterItem = item
        // An empty list returns before super and before the header is updated, so the views keep
        // whatever the last bind set.
        if(mRecUserClusterItem.mItemList.isEmpty()) {
            ForumLogger.error("RecUserClusterItemView", "item.mItemList is error")
            return
        }
        super.onBindView(item, p, flag, extra)

        // The bottom title and its divider line are shown or hidden together, depending on whether
        // the text is empty.
        if (item.mBottomTitle.isNullOrEmpty()) {
            mBottomTitleLineView.visibility = GONE
            mBottomTitleView.visibility = GONE
        } else {
            mBottomTitleView.text = item.mBottomTitle
            mBottomTitleLineView.visibility = VISIBLE
            mBottomTitleView.visibility = VISIBLE
        }
        // When logged in, the avatar URL is loaded, or the default head image is used if the URL
        // is empty.
        if (UserInfoManager.getInstance().isLogin()) {
            if (TextUtils.isEmpty(UserInfoManager.getInstance().getAvatarUrl())) {
                mHeadIcon.setImageResource(R.drawable.space_lib_account_head)
            } else {
                ImageLoader.getInstance().loadImage(
                    context,
                    UserInfoManager.getInstance().getAvatarUrl(),
                    mHeadIcon,
                    MainGlideOption.OPTION.MAIN_OPTION_MANAGE_AVATAR
                )
            }
            // An empty nickname falls back to the default recommend name. Both titles replace
            // every "#username#" with it, so "Hi #username#" and "Ann" give "Hi Ann". A null title
            // leaves the old text in place.
            var name =
                UserInfoManager.getInstance().getNickName()
            if (TextUtils.isEmpty(name)) {
                name = resources.getString(R.string.recommend_default_name)
            }
            item.mFirstTitle?.let {
                mTitleOne.setScrollText(it.replace("#username#", name))
            }
            item.mSecondTitle?.let {
                mTitleSecond.text = it.replace("#username#", name)
            }
        } else {
            // When logged out, the default head image and the default name are used in both
            // titles.
            mHeadIcon.setImageResource(R.drawable.space_lib_account_head)
            item.mFirstTitle?.let {
                mTitleOne.setScrollText(it.replace("#username#", resources.getString(R.string.recommend_default_name)))
            }
            item.mSecondTitle?.let {
                mTitleSecond.text = it.replace("#username#", resources.getString(R.string.recommend_default_name))
            }
        }
        // more
        mMoreButton.visibility = VISIBLE
        // Without a jump URL, the more button is hidden and both titles get the wider dp146 width.
        // With a URL, the titles get dp50 so the button has room. The casts require the titles'
        // parent to be a RelativeLayout, or a ClassCastException is thrown.
        val res = resources
        if (res != null) {
            if (TextUtils.isEmpty(item.mJumpUrl)) {
                mMoreButton.visibility = GONE
                val maxWidth = res.getDimensionPixelOffset(R.dimen.dp146)

                var params = mTitleOne.layoutParams as RelativeLayout.LayoutParams
                params.width = maxWidth
                mTitleOne.layoutParams = params

                params = mTitleSecond.layoutParams as RelativeLayout.LayoutParams
                params.width = maxWidth
                mTitleSecond.layoutParams = params
            } else {
                mMoreButton.visibility = VISIBLE
                val maxWidth = res.getDimensionPixelOffset(R.dimen.dp50)

                var params = mTitleOne.layoutParams as RelativeLayout.LayoutParams
                params.width = maxWidth
                mTitleOne.layoutParams = params

                params = mTitleSecond.layoutParams as RelativeLayout.LayoutParams
                params.width = maxWidth
                mTitleSecond.layoutParams = params

                mMoreButton.setOnClickListener {
                }
            }
        }

        // Gives the decoration the last index, for example 4 for five items.
        mItemDecoration.setLastPosition(mRecUserClusterItem.mItemList.size - 1)
        // Cached data only shows the default background. The return skips the adapter and the
        // exposure, so cached entries are neither listed nor reported.
        if (mRecUserClusterItem.mFromCache) {
            mDefaultBackground.visibility = VISIBLE
            return
        }
        mDefaultBackground.visibility = GONE
        // getItemViewType reads the field's list at call time, so setData must come before
        // notifyDataSetChanged to keep types and data in step. The window is reset to 0..1 for the
        // new data.
        if (mQuickAdapter != null) {
            ForumLogger.debug("RecUserClusterItemView", "mQuickAdapter init already and update data")
            mQuickAdapter!!.setData(mRecUserClusterItem.mItemList)
            mQuickAdapter!!.notifyDataSetChanged()
            //重置默认值
            mRecUserClusterItem.firstPosition = 0
            mRecUserClusterItem.lastPosition = 1
        } else {
            ForumLogger.debug("RecUserClusterItemView", "mQuickAdapter first init")
            mQuickAdapter = object : RecyclerViewQuickAdapter(mRecUserClusterItem.mItemList) {
                // View types 3, 2 and 0 get their own banner-style layouts. Types 4 and 5 share
                // the labelled single layout. Type 1 and any other value get the plain single
                // layout.
                override fun getLayoutId(viewType: Int): Int {
                    return when (viewType) {
                        3 -> //团购
                            R.layout.space_forum_cluster_recommend_product_group_buy_1

                        2 -> //秒杀
                            R.layout.space_forum_cluster_recommend_product_vshop

                        0 -> //推荐配件
                            R.layout.space_forum_cluster_recommend_products_accessory


                        4,
                        5
                        -> //保修卡 保险
                            R.layout.space_forum_cluster_recommend_products_single_label


                        else -> R.layout.space_forum_cluster_recommend_products_single
                    }
                }

                // Maps content type to view type: 1 becomes 2, 2 becomes 3, 3 becomes 0, and 4 and
                // 5 stay the same. Any other value, including 0, stays 1. For example, an
                // insurance entry with content type 5 gets view type 5.
                override fun getItemViewType(position: Int): Int {
                    ForumLogger.debug(
                        "RecUserClusterItemView",
                        "getItemViewType position $position"
                    )
                    var type : Int = 1
                    val itemType: BaseOutProduct = mRecUserClusterItem.mItemList.get(position)
                    if(itemType.mContentType == ContentType.FLASH_SALE_CONTENT_VO_TYPE.contentType) {
                        type = 2
                    } else if(itemType.mContentType == ContentType.GROUP_PURCHASE_CONTENT_VO_TYPE.contentType) {
                        type = 3
                    } else if(itemType.mContentType == ContentType.RECOMMEND_ACCESSORY_CONTENT_VO_TYPE.contentType) {
                        type = 0
                    } else if(itemType.mContentType == ContentType.WARRANTY_CARD_CONTENT_VO_TYPE.contentType) {
                        type = 4
                    } else if(itemType.mContentType == ContentType.INSURANCE_CONTENT_VO_TYPE.contentType) {
                        type = 5
                    }
                    return type
                }

                // A branch runs only when both the model class and the view type match. Otherwise
                // the last branch only loads mContentImg and click reporting. For example, a
                // ClusterVShopItem whose content type is 0 gets view type 1 and ends up in that
                // fallback.
                override fun convert(
                    holder: VH?,
                    model: Any?,
                    position: Int
                ) {
                    val productItem = model as BaseOutProduct?
                    ForumLogger.debug("RecUserClusterItemView", "likeconvert holder: $holder")
                    // The view type is worked out again from the position, with the same rules the
                    // adapter used to pick the layout.
                    val viewType: Int = getItemViewType(position)

                    if (productItem is ClusterVShopItem && viewType == 2) {
                        inflaterVShopView(productItem,position, holder)
                    }
                    else if (productItem is ClusterGroupBuyItem && viewType == 3) {
                        inflaterGroupBuyView(productItem,position, holder)
                    }
                    else if (productItem is ClusterRecomAccesItem && viewType == 0) {
                        inflaterAccessoryView(productItem,position, holder)
                    }
                    else if (productItem is NormalProductInfo && viewType == 1) {
                        // Plain entry: loads the content image into the single image view and
                        // reports a click on it.
                        val productImg: ImageView? = holder?.findView<View>(R.id.product_item_single_img) as ImageView?
                        ImageLoader.getInstance().loadImage(
                            context,
                            productItem.mContentImg,
                            productImg,
                            MainGlideOption.OPTION.MAIN_OPTIONS_VPICK
                        )
                        productImg?.setOnClickListener {
                            reportProductClick(
                                this@RecUserClusterItemView,
                                productItem,
                                position
                            )

                        }

                    }
                    else if (productItem is BranotroCardtInfo && viewType == 4) {
                        // Warranty entry: the corner label is always made visible here, but its
                        // text is not set in this branch.
                        val warrantyCardImg: ImageView? = holder?.findView<View>(R.id.product_item_single_img) as ImageView?
                        ImageLoader.getInstance().loadImage(
                            context,
                            productItem.mContentImg,
                            warrantyCardImg,
                            MainGlideOption.OPTION.MAIN_OPTIONS_VPICK
                        )
                        // The findView result is cast to TextView?, so a missing view leaves the
                        // label untouched.
                        val branotroCardIv = holder?.findView<View>(R.id.corner_label) as TextView?
                        branotroCardIv?.visibility = View.VISIBLE
                        warrantyCardImg?.setOnClickListener {
                            reportProductClick(
                                this@RecUserClusterItemView,
                                productItem,
                                position
                            )

                        }
                    }
                    else if (productItem is InsuranceInfo && viewType == 5) {
                        // Insurance label: hidden when the state code is 0. Otherwise it shows
                        // mServiceInsuranceNum only when the flag is 1, 2 or 3, and is hidden for
                        // any other flag.
                        val insuranceImg: ImageView? = holder?.findView<View>(R.id.product_item_single_img) as ImageView?
                        val insuranceIv = holder?.findView<View>(R.id.corner_label) as TextView?
                        if(productItem.mStateCode == 0) {
                            insuranceIv?.visibility = View.GONE
                        } else {
                            if(productItem.mServiceInsuranceFlag in 1..3) {
                                insuranceIv?.visibility = View.VISIBLE
                                insuranceIv?.text = productItem.mServiceInsuranceNum.toString()
                            } else {
                                insuranceIv?.visibility = View.GONE
                            }
                        }
                        // Loads the first image from mImageList only when the flag is 0, then
                        // stops. With any other flag, or an empty list, no image is loaded into
                        // this view.
                        for (index in 0 until productItem.mImageList.size) {
                            if (productItem.mServiceInsuranceFlag == 0) {
                                ImageLoader.getInstance().loadImage(
                                    context,
                                    productItem.mImageList[index].iconUrl,
                                    insuranceImg,
                                    MainGlideOption.OPTION.MAIN_OPTIONS_VPICK
                                )
                                break
                            }
                        }
                        insuranceImg?.setOnClickListener {
                            reportProductClick(
                                this@RecUserClusterItemView,
                                productItem,
                                position
                            )

                        }


                    }
                    else {
                        //兼容
                        val productImg: ImageView? = holder?.findView<View>(R.id.product_item_single_img) as ImageView?
                        ImageLoader.getInstance().loadImage(
                            context,
                            productItem?.mContentImg,
                            productImg,
                            MainGlideOption.OPTION.MAIN_OPTIONS_VPICK
                        )
                        productImg?.setOnClickListener {
                            reportProductClick(
                                this@RecUserClusterItemView,
                                productItem,
                                position
                            )

                        }
                    }
                }

            }

            mRecycleView.adapter = mQuickAdapter
        }

        // 对可视范围的itemView做曝光
        if (!mRecUserClusterItem.mFromCache && mNeedExposure && ExposureManager.getInstance().isExposureEnabled()) {
            // Cleared before the loop, so any later bind of this view skips this block.
            mNeedExposure = false
            var lastPosition = mRecUserClusterItem.lastPosition
            if(lastPosition >= mRecUserClusterItem.mItemList.size) {
                lastPosition = mRecUserClusterItem.mItemList.size - 1
            }
            for (index in mRecUserClusterItem.firstPosition..lastPosition)
            {
                val decationInfo: BaseOutProduct = mRecUserClusterItem.mItemList.get(index)
                ForumLogger.debug("RecUserClusterItemView"
                    , "recommendUserClusterExposure and contentName = ${decationInfo.mContentName} and statPos = ${decationInfo.sortPosition}")
                val map = java.util.HashMap<String, String>()
                val content: String = decationInfo.mContentName ?: ""
                map["content"] = content
                val groupName: String = mRecUserClusterItem.mGroupName ?: ""
                map["group_name"] = groupName
                map["statPos"] = java.lang.String.valueOf(decationInfo.sortPosition)
                val dmp_id: String = mRecUserClusterItem.getDmpLabel() ?: ""
                map["dmp_id"] = dmp_id
                VivoDataReportUtils.reportEvent("017|027|02|077", 1, map)
            }
        }
    }


    /**
     * Flash-sale entry: reports clicks on the banner image, loads that image, binds the countdown
     * text to the item, and then drives the gradual banner.
     */
    private fun inflaterVShopView(
        productItem: ClusterVShopItem,
        position: Int,
        holder: RecyclerViewQuickAdapter.VH?
    ) {
        ForumLogger.debug(
            "RecUserClusterItemView",
            "inflaterVShopView : $position"
        )
        val productImg: ImageView? = holder?.findView<View>(R.id.banner_product_img) as ImageView?
        productImg?.setOnClickListener {
            reportProductClick(
                this@RecUserClusterItemView,
                productItem,
                position
            )


        }

        ImageLoader.getInstance().loadImage(this.context, productItem.mContentImg, productImg, MainGlideOption.OPTION.MAIN_OPTIONS_VPICK)
        val tvCountDown = holder?.findView<View>(R.id.tv_count_down) as ClusterCountDownTextView?
        tvCountDown?.bindItem(productItem)

        val gradualBanner = holder?.findView<View>(R.id.gradual_banner) as GradualBanner?
        gradualBanner?.setKeyId(productItem.keyId)
        // The view's context is cast to Activity, so a non-Activity context throws here.
        gradualBanner?.setActivityState(ActivityStateUtils.checkActivity(context as Activity))
        // A recycled holder already has an adapter, so it is reused. Otherwise a new one is
        // created and attached. The later !! holds because a fresh adapter is assigned whenever
        // the lookup returns null, even when the holder has no banner view.
        var countDown = gradualBanner?.getBannerAdapter()
        if (countDown == null) {
            countDown = VShopBannerAdapter(this, context)
            gradualBanner?.setBannerAdapter(countDown)
        }
        // The item must be set before bindBanner, so the banner is bound with this entry's data.
        countDown!!.setItem(productItem)
        countDown.bindBanner(gradualBanner)
    }


    /**
     * Group-purchase entry: click reporting and image loading are the same as for flash sale, with
     * no countdown text view. The banner is driven by a reused or new GroupBuyBannerAdapter.
     */
    private fun inflaterGroupBuyView(
        productItem: ClusterGroupBuyItem,
        position: Int,
        holder: RecyclerViewQuickAdapter.VH?
    ) {
        ForumLogger.debug(
            "RecUserClusterItemView",
            "inflaterGroupBuyView : $position"
        )

        //团购倒计时
        val gradualBanner = holder?.findView<View>(R.id.gradual_banner) as GradualBanner?

        val productImg: ImageView? = holder?.findView<View>(R.id.banner_product_img) as ImageView?
        productImg?.setOnClickListener {
            reportProductClick(
                this@RecUserClusterItemView,
                productItem,
                position
            )

        }

        ImageLoader.getInstance().loadImage(this.context, productItem.mContentImg, productImg, MainGlideOption.OPTION.MAIN_OPTIONS_VPICK)

        gradualBanner?.setKeyId(productItem.keyId)
        // Same Activity cast as the flash-sale path, so a non-Activity context throws here too.
        gradualBanner?.setActivityState(ActivityStateUtils.checkActivity(context as Activity))
        var countDown = gradualBanner?.getBannerAdapter()
        if (countDown == null) {
            countDown = GroupBuyBannerAdapter(this, context)
            gradualBanner?.setBannerAdapter(countDown)
        }
        countDown!!.setItem(productItem)
        countDown.bindBanner(gradualBanner)
    }

    /**
     * Accessory entry: follows the group-purchase steps, but with AccessoryBannerAdapter.
     */
    private fun inflaterAccessoryView(
        productItem: ClusterRecomAccesItem,
        position: Int,
        holder: RecyclerViewQuickAdapter.VH?
    ) {
        ForumLogger.debug(
            "RecUserClusterItemView",
            "inflaterAccessoryView : $position"
        )

        val gradualBanner = holder?.findView<View>(R.id.gradual_banner) as GradualBanner?

        val productImg: ImageView? = holder?.findView<View>(R.id.banner_product_img) as ImageView?
        productImg?.setOnClickListener {
            reportProductClick(
                this@RecUserClusterItemView,
                productItem,
                position
            )

        }

        ImageLoader.getInstance().loadImage(this.context, productItem.mContentImg, productImg, MainGlideOption.OPTION.MAIN_OPTIONS_VPICK)

        gradualBanner?.setKeyId(productItem.keyId)
        // This path also casts the context to Activity.
        gradualBanner?.setActivityState(ActivityStateUtils.checkActivity(context as Activity))
        var countDown = gradualBanner?.getBannerAdapter()
        if (countDown == null) {
            countDown = AccessoryBannerAdapter(this, context)
            gradualBanner?.setBannerAdapter(countDown)
        }
        countDown!!.setItem(productItem)
        countDown.bindBanner(gradualBanner)
    }


    /**
     * Looks up every lateinit view and sets up the horizontal list. It must run before onBindView
     * reads these views.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mBottomTitleView = findViewById(R.id.bottom_title)
        mDefaultBackground = findViewById(R.id.default_img)
        mBottomTitleLineView = findViewById(R.id.line)
        mRecycleView = findViewById(R.id.recycle_view)
        mHeadIcon = findViewById(R.id.avatar_icon)
        mTitleOne = findViewById(R.id.title_main)
        mTitleSecond = findViewById(R.id.title_second)
        mMoreButton = findViewById(R.id.title_button)
        mLinearLayoutManager = LinearLayoutManager(context)
        mLinearLayoutManager.orientation = RecyclerView.HORIZONTAL
        mRecycleView.layoutManager = mLinearLayoutManager
        // Items are spaced by banner_show_space, and the edge space comes from dp36.
        mItemDecoration = RecyclerViewItemDecoration(
            resources.getDimensionPixelOffset(R.dimen.banner_show_space)
        )
        mItemDecoration.setEdgeSpace(
            resources.getDimensionPixelOffset(R.dimen.dp36)
        )
        mRecycleView.addItemDecoration(mItemDecoration)
        // Reports the visible items only when scrolling has settled to idle, not for every scroll
        // step.
        mRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleExposure()
                }
            }
        })
    }

    /**
     * 过滤上报，可视范围的产品需要上报，去掉曾经上报过的数据
     */
    fun reportVisibleExposure() {
        ForumLogger.debug("RecUserClusterItemView", "newState = RecyclerView.SCROLL_STATE_IDLE")
        // Both flags start true and are cleared only when a boundary item is less than half
        // visible.
        var isExposureFirstPosition = true
        var isExposureLastPosition = true
        var firstPosition: Int = mLinearLayoutManager.findFirstVisibleItemPosition()
        val firstChildView: View? = mLinearLayoutManager.findViewByPosition(firstPosition)
        if (firstChildView != null) {
            val firstItemWidth = firstChildView.width.toFloat()
            if (firstItemWidth > 0) {
                // Visible fraction of the first child is (left + width) / width. With width 200
                // and left -120, that is 80 / 200 = 0.4, so the first item is skipped. With left 0
                // it is 1.0.
                val canVisPercent: Float = (firstChildView.left + firstItemWidth) / firstItemWidth
                ForumLogger.debug("RecUserClusterItemView",
                    "newState = RecyclerView.SCROLL_STATE_IDLE and firstChildView canVisPercent $canVisPercent")
                if (canVisPercent < 0.5) {
                    isExposureFirstPosition = false
                }
                if (!isExposureFirstPosition) {
                    firstPosition++
                }
            } else {
                // A zero width or a missing view gives -1, which ends the method below.
                firstPosition = -1
            }
        } else {
            firstPosition = -1
        }
        if (firstPosition < 0) {
            ForumLogger.info("RecUserClusterItemView",
                "newState = RecyclerView.SCROLL_STATE_IDLE and firstPosition < 0")
            return
        }

        var lastPosition: Int = mLinearLayoutManager.findLastVisibleItemPosition()
        val lastChildView: View? = mLinearLayoutManager.findViewByPosition(lastPosition)
        if (lastChildView != null) {
            val lastItemWidth = lastChildView.width.toFloat()
            if (lastItemWidth > 0) {
                val screenW = DeviceUtils.getScreenWidth()
                // Visible fraction of the last child, measured against the screen width rather
                // than the list's width. With a screen of 1080, left 960 and width 200, it is 0.6
                // and the item is kept. With left 1000 it is 0.4, and the index steps back by one.
                val canVisPercent = (screenW - lastChildView.left) / lastItemWidth
                ForumLogger.debug("RecUserClusterItemView",
                    "newState = RecyclerView.SCROLL_STATE_IDLE and lastChildView canVisPercent $canVisPercent")
                if (canVisPercent < 0.5) {
                    isExposureLastPosition = false
                }
                if (!isExposureLastPosition) {
                    lastPosition--
                }
            } else {
                // A last position of -1 is then caught by the firstPosition > lastPosition check.
                lastPosition = -1
            }
        } else {
            lastPosition = -1
        }
        if (lastPosition >= mRecUserClusterItem.mItemList.size) {
            ForumLogger.info("RecUserClusterItemView",
                "newState = RecyclerView.SCROLL_STATE_IDLE and lastPosition >= mItemList.size")
            return
        }
        // This also covers the case where one item is partly visible at both ends and has been
        // stepped past from both sides.
        if (firstPosition > lastPosition) {
            ForumLogger.info("RecUserClusterItemView",
                "newState = RecyclerView.SCROLL_STATE_IDLE and firstPosition > lastPosition")
            return
        }
        ForumLogger.debug("RecUserClusterItemView",
            "newState = RecyclerView.SCROLL_STATE_IDLE and firstPosition = $firstPosition, lastPosition = $lastPosition")
        // The window is stored in the item so that a later bind-time exposure starts from it.
        mRecUserClusterItem.firstPosition = firstPosition
        mRecUserClusterItem.lastPosition = lastPosition

        // The sublist end is exclusive, hence the +1. Copying into a new list keeps removeAll
        // below from changing mItemList.
        val intersection: MutableList<BaseOutProduct> = ArrayList(mRecUserClusterItem.mItemList.subList(firstPosition, lastPosition + 1))
        if (intersection.isNotEmpty()) {
            ForumLogger.info("RecUserClusterItemView", "newState = RecyclerView.SCROLL_STATE_IDLE and caculate difference")
            //计算差值
            intersection.removeAll(mExposureItemList)
            if (intersection.isNotEmpty()) {
                val dmpLabel: String? = mRecUserClusterItem.dmpLabel
                ForumLogger.debug("RecUserClusterItemView", "newState = RecyclerView.SCROLL_STATE_IDLE and doReallExposure")
                for (decationInfo in intersection) {
                    if (decationInfo != null) {
                        ForumLogger.debug("RecUserClusterItemView", "newState = RecyclerView.SCROLL_STATE_IDLE and doReallExposure and outProductId = ${decationInfo.mUserGroupContentId} and content = ${decationInfo.mContentName} and stat_pos = ${decationInfo.sortPosition}")
                        val map = java.util.HashMap<String, String>()
                        val content: String = decationInfo.mContentName ?: ""
                        map["content"] = content
                        // This path uses each product's own group name, while the bind-time
                        // exposure uses the cluster's.
                        val groupName: String = decationInfo.mGroupName ?: ""
                        map["group_name"] = groupName
                        map["statPos"] = java.lang.String.valueOf(decationInfo.sortPosition)
                        val dmp_id: String = dmpLabel ?: ""
                        map["dmp_id"] = dmp_id
                        VivoDataReportUtils.reportEvent("017|027|02|077", 1, map)
                    }
                }
                // The stored window becomes the whole current window. An item that scrolls out and
                // later back is reported again: [A, B], then [C, D], then [A, B] reports A and B
                // twice. When nothing is new, the stored window is left as it was.
                mExposureItemList.clear()
                mExposureItemList.addAll(mRecUserClusterItem.mItemList.subList(firstPosition, lastPosition + 1))
                ForumLogger.debug("RecUserClusterItemView", "newState = RecyclerView.SCROLL_STATE_IDLE after exposure and mExposureItemList.size = ${mExposureItemList.size}")
            }
        }
    }

    /**
     * Content type codes from the data. They differ from the adapter's view type numbers, and
     * getItemViewType maps between the two. Type 0 has no branch of its own and gets view type 1.
     */
    enum class ContentType(val contentType: Int) {
        COMMON_USER_GROUP_CONTENT_VO_TYPE (0),
        FLASH_SALE_CONTENT_VO_TYPE(1),
        GROUP_PURCHASE_CONTENT_VO_TYPE(2),
        RECOMMEND_ACCESSORY_CONTENT_VO_TYPE(3),
        WARRANTY_CARD_CONTENT_VO_TYPE(4),
        INSURANCE_CONTENT_VO_TYPE(5);
    }
}
