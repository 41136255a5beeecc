/*
 * Shows the details of one collected-information entry passed in the "information" intent extra.
 * It fills the toolbar title and the purpose, scene, state and info rows, and puts a four-option
 * time-range spinner in the time row. The state row shows either the bean's fixed state text or a
 * count from TimestampRecordManager for stateId over a range code "1" to "4"; selectStateByIndex
 * maps spinner positions 0 to 3 onto those codes. navigateByPage dispatches on the bean's page
 * value. Several branches pass LoginHelper.runWithoutTag a string equal to the name of one of the
 * @ReflectionMethod methods at the end of the class. Padding follows the list screen: OS 15+ gets
 * dp16 sides and styled rows, then free-form side padding on configuration changes.
 */
package com.vivo.space.service.settings

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import com.torviria.widget.spinner.VSpinner
import com.vivo.space.forum.activity.ActionClickListener
import com.vivo.space.forum.activity.ForumTextFormatCallback
import com.vivo.space.forum.activity.MultiActionClickListener
import com.vivo.space.forum.contact.CallbackAdapter
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.utils.TimestampRecordManager
import com.vivo.space.service.R as ServiceR
import com.vivo.space.service.base.ServiceBaseActivity
import com.vivo.space.service.databinding.SpaceServiceInformationCollectedDetailLayoutBinding
import com.vivo.space.service.settings.data.InformationCollectedDataBean
import com.vivo.space.service.utils.CtsCommonUtil
import com.vivo.space.service.utils.ServiceStartHelper
import app.dimen.ResourceUtils
import account2.LoginHelper
import route.RouterHelper
import app.device.StatusBarUtils

class InformationCollectedDetailActivity : ServiceBaseActivity() {
    private lateinit var viewBinding: SpaceServiceInformationCollectedDetailLayoutBinding
    /**
     * Assigned from the intent in onCreate; updateStateText and navigateByPage read it, so neither
     * may run before onCreate has set it.
     */
    private lateinit var dataBean: InformationCollectedDataBean.DataBean
    private var title = ""
    private var purpose = ""
    private var scene = ""
    /**
     * Rewritten on every updateStateText call; it holds the text currently shown in the state row.
     */
    private var state = ""
    private var info = ""

    /**
     * 系统版本 15 及以上时，为内容区域设置左右边距
     */
    private fun updatePaddingForWideScreen() {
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
     * Recomputes only the side padding; the rows' styles and content paddings set in onCreate are
     * left as they are.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updatePaddingForWideScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SpaceServiceInformationCollectedDetailLayoutBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Requires a serializable DataBean under "information"; a missing extra or another type
        // makes this cast throw.
        dataBean = intent.getSerializableExtra("information") as InformationCollectedDataBean.DataBean
        title = dataBean.title
        purpose = dataBean.purpose
        scene = dataBean.scene
        info = dataBean.info
        // The info row becomes clickable only when page is above 0; page 0 or below leaves it
        // without a listener.
        if (dataBean.page > STATIC_DEFAULT_VALUE) {
            viewBinding.contentInfo.setOnClickListener(
                MultiActionClickListener(
                    this, 3
                )
            )
        }
        val spinner = VSpinner(this)
        // The order of these four labels matches selectStateByIndex: positions 0, 1, 2 and 3 map
        // to range codes "1", "2", "3" and "4".
        val arrayList: ArrayList<String> = ArrayList()
        arrayList.add("最近7天")
        arrayList.add("最近1个月")
        arrayList.add("最近3个月")
        arrayList.add("最近一年")
        spinner.G()
        // D and K both receive color_878787.
        spinner.D(ResourceUtils.getColor2(R.color.color_878787))
        spinner.K(ResourceUtils.getColor2(R.color.color_878787))
        spinner.E()
        spinner.o(arrayList)
        // The list goes to o before the callbacks are attached through F and H.
        spinner.F(CallbackAdapter(this))
        spinner.H(ForumTextFormatCallback(STATIC_DEFAULT_VALUE))
        spinner.I()

        viewBinding.toolbar.E0(title)
        viewBinding.toolbar.B0(
            ActionClickListener(
                this, 3
            )
        )

        viewBinding.contentTime.setTitle(ResourceUtils.getString2(ServiceR.string.space_service_information_collected_time))
        viewBinding.contentTime.setSubtitle(ResourceUtils.getString2(ServiceR.string.space_service_information_collected_time_desc))
        // The spinner becomes the time row's accessory with type 4.
        viewBinding.contentTime.setAccessoryView(4, spinner)

        viewBinding.contentPurpose.setTitle(ResourceUtils.getString2(ServiceR.string.space_service_information_collected_purpose))
        viewBinding.contentPurpose.setSubtitle(purpose)

        viewBinding.contentScene.setTitle(ResourceUtils.getString2(ServiceR.string.space_service_information_collected_scene))
        viewBinding.contentScene.setSubtitle(scene)

        viewBinding.contentState.setTitle(ResourceUtils.getString2(ServiceR.string.space_service_information_collected_state))
        // Starts with code "1", the same code that selectStateByIndex uses for position 0, the
        // first label.
        updateStateText("1")

        viewBinding.contentInfo.setTitle(ResourceUtils.getString2(ServiceR.string.space_service_information_collected_info))
        viewBinding.contentInfo.setSubtitle(info)

        // On OS 15+ the recycler gets dp16 sides and zero top and bottom. The time row uses style
        // 2 with dp14 start and dp5 end, the info row uses style 3, and the other rows use style
        // 4; every row except the time row gets dp14 content padding.
        if (AppInfoUtils.getOsVersion() >= 15.0f) {
            val paddingH = ResourceUtils.getDimensionPixelSize(
                R.dimen.dp16, this@InformationCollectedDetailActivity
            )
            viewBinding.recycler.setPadding(paddingH, STATIC_DEFAULT_VALUE, paddingH, STATIC_DEFAULT_VALUE)

            viewBinding.contentTime.applyStyle(2)
            viewBinding.contentTime.setContentStart(
                ResourceUtils.getDimensionPixelSize(
                    R.dimen.dp14, this@InformationCollectedDetailActivity
                )
            )
            viewBinding.contentTime.setContentEnd(
                ResourceUtils.getDimensionPixelSize(
                    R.dimen.dp5, this@InformationCollectedDetailActivity
                )
            )

            viewBinding.contentPurpose.applyStyle(4)
            viewBinding.contentPurpose.setContentPadding(
                ResourceUtils.getDimensionPixelSize(
                    R.dimen.dp14, this@InformationCollectedDetailActivity
                )
            )

            viewBinding.contentScene.applyStyle(4)
            viewBinding.contentScene.setContentPadding(
                ResourceUtils.getDimensionPixelSize(
                    R.dimen.dp14, this@InformationCollectedDetailActivity
                )
            )

            viewBinding.contentState.applyStyle(4)
            viewBinding.contentState.setContentPadding(
                ResourceUtils.getDimensionPixelSize(
                    R.dimen.dp14, this@InformationCollectedDetailActivity
                )
            )

            viewBinding.contentInfo.applyStyle(3)
            viewBinding.contentInfo.setContentPadding(
                ResourceUtils.getDimensionPixelSize(
                    R.dimen.dp14, this@InformationCollectedDetailActivity
                )
            )
        } else {
            viewBinding.recycler.setPadding(STATIC_DEFAULT_VALUE, STATIC_DEFAULT_VALUE, STATIC_DEFAULT_VALUE, STATIC_DEFAULT_VALUE)
        }
        StatusBarUtils.setImmersionStatusBar2(this@InformationCollectedDetailActivity, true)
        replaceSystemWindowInsets(viewBinding.root)
        // Runs after the dp16 sides are set, so the free-form padding can replace them when the
        // grid indent is not shown.
        updatePaddingForWideScreen()

    }

    /**
     * A non-empty fixed state always wins. Only an empty state with a non-empty stateId triggers
     * the count lookup: state "" with stateId "x" and timeSpace "2" shows the count for "x" over
     * range "2". When both are empty, the subtitle becomes empty text.
     */
    private fun updateStateText(timeSpace: String) {
        if (TextUtils.isEmpty(dataBean.state)
            && !TextUtils.isEmpty(dataBean.stateId)
        ) {
            state = resources.getString(
                ServiceR.string.space_service_information_collected_number,
                TimestampRecordManager.getInstance().getCount(dataBean.stateId, timeSpace)
            )
        } else {
            state = dataBean.state
        }
        viewBinding.contentState.setSubtitle(state)
    }

    companion object {
        const val STATIC_DEFAULT_VALUE: Int = 0

        @JvmStatic
        fun selectStateByIndex(activity: InformationCollectedDetailActivity, position: Int) {
            when (position) {
                0 -> {
                    activity.updateStateText("1")
                }

                1 -> {
                    activity.updateStateText("2")
                }

                2 -> {
                    activity.updateStateText("3")
                }

                3 -> {
                    activity.updateStateText("4")
                }
            }
        }

        @JvmStatic
        fun navigateByPage(activity: InformationCollectedDetailActivity) {
            // Pages 3 and any value not listed do nothing. Page 1 passes one of two method names
            // depending on isVivoPhone. Page 4 opens a fixed order-page URL through
            // ServiceStartHelper without going through LoginHelper, and page 7 routes to search
            // directly.
            when (activity.dataBean.page) {
                1 -> {
                    if (AppInfoUtils.isVivoPhone()) {
                        LoginHelper.getInstance().runWithoutTag(
                            activity, activity, "personalProfile"
                        )
                    } else {
                        LoginHelper.getInstance().runWithoutTag(
                            activity, activity, "gotoPersonalPage"
                        )
                    }
                }

                2 -> {
                    LoginHelper.getInstance().runWithoutTag(
                        activity, activity, "addressManager"
                    )
                }

                4 -> {
                    val url = "https://shop.example/wap/my/order"
                    ServiceStartHelper(activity).startServiceWithOptions(
                        1, url, true
                    )
                }

                5 -> {
                    LoginHelper.getInstance().runWithoutTag(
                        activity, activity, "gotoPersonalPage"
                    )
                }

                6 -> {
                    LoginHelper.getInstance().runWithoutTag(
                        activity, activity, "gotoCustomer"
                    )
                }

                7 -> {
                    RouterHelper.getInstance()
                    RouterHelper.build("/search/search_activity")
                        .navigation(activity)
                }
            }
        }
    }

    /**
     * Its name is the string that page 1 passes on vivo phones; the body passes this activity to
     * clearAccountActivity.
     */
    @ReflectionMethod
    fun personalProfile() {
        LoginHelper.getInstance().clearAccountActivity(this@InformationCollectedDetailActivity)
    }

    /**
     * Its name is the string used for page 5 and for page 1 on non-vivo phones; the body routes to
     * the forum personal page with this activity as context.
     */
    @ReflectionMethod
    private fun gotoPersonalPage() {
        RouterHelper.getInstance()
        RouterHelper.build("/forum/newpersonal")
            .navigation(this@InformationCollectedDetailActivity)
    }

    /**
     * Its name matches the string used for page 2; the body opens the web activity with the
     * address-management URL under the WEB_URL key, calling navigation() with no context.
     */
    @ReflectionMethod
    fun addressManager() {
        RouterHelper.getInstance()
        RouterHelper.build("/app/web_activity")
            .withString(
                "com.vivo.space.ikey.WEB_URL",
                "https://shop.example/wap/my/address/manageAddress"
            )
            .navigation()
    }

    /**
     * Its name matches the string used for page 6; the body opens the customer service activity
     * with intentFrom set to 0.
     */
    @ReflectionMethod
    private fun gotoCustomer() {
        RouterHelper.getInstance()
        RouterHelper.build("/service/custom_service_activity")
            .withInt("intentFrom", 0)
            .navigation()
    }
}
