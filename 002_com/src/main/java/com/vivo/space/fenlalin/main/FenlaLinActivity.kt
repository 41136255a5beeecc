/*
 * Hosts the hardware fault-check entry screen. onCreate sets up report parameters, the toolbar,
 * the list, the quick-check button, the header image and the LiveData observers, in that order.
 * Observers must come after the list because they read the adapter. The view model's LiveData then
 * drives the list items, the toolbar title and a no-network toast. The scroll view reports its
 * offset through onScrolled to the toolbar alpha manager. The header image is downloaded on an IO
 * coroutine and then shown as a GIF that plays once, and onResume sends a trace event.
 */
package com.vivo.space.fenlalin.main

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.lifecycle.ActivityStack
import app.obveto.NetConnectUtil
import app.dimen.ResourceUtils
import app.util.ApkUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.vivo.push.c0_2
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.fenlalin.utils.DetectPreferences
import com.vivo.space.fenlalin.utils.FenlaLinGlideOption
import com.vivo.space.fenlalin.view.CheckScrollView
import com.vivo.space.alsavex.HardwareBaseActivity
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareFaultCheckActivityBinding
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import app.device.StatusBarUtils
import app.device.SystemInfoUtils
import fenlalin.FenlaLinReportHelper
import cyravex.ToolbarAlphaManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.bumptech.glide.request.target.Target
import app.stats.VivoDataReportUtils as ReportUtils

/**
 * 维修检测入口
 */
class FenlaLinActivity : HardwareBaseActivity(), CheckScrollView.ScrollPositionListener {

    companion object {
        private const val TAG = "FenlaLinActivity"
        const val DEFAULT_CODE = 0
    }

    private lateinit var viewBinding: SpaceHardwareFaultCheckActivityBinding
    /**
     * Created lazily on first access and scoped to this activity, so it survives configuration
     * changes.
     */
    private val viewModel by viewModels<FenlaLinViewModel>()
    private var scrollController: ToolbarAlphaManager? = null
    /**
     * Assigned in initRecyclerView. The observer in initObserver reads adapter.items, so calling
     * it first would throw UninitializedPropertyAccessException.
     */
    lateinit var adapter: SmartRecyclerViewBaseAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化第三方上报的参数
        FenlaLinReportHelper.init(intent, mSkipPackageName)
        // 状态栏设置为透明色
        StatusBarUtils.setImmersionStatusBar2(this, true)
        viewBinding = SpaceHardwareFaultCheckActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // 初始化toolbar透明度管理
        initToolbar()
        // 初始化recyclerview
        initRecyclerView()
        // 快速检测的按钮
        initQuickCheckButton()
        // 显示主图片
        showImg()
        // 初始化页面观察者
        initObserver()
        // 如果是外部场景跳转维修检测页面，需要加上config全量配置
        if (ActivityStack.getInstance().getSize() <= 1) {
            LogUtils.debug(TAG, "from outside jump fault check activity")
            // A stack size of 0 or 1 means this screen was opened directly from outside the app
            // rather than from an in-app page, so the full config is fetched here.
            viewModel.getConfigValueWithKey()
        }
        // The toast shows only when every condition holds: a foldable on its main screen,
        // multi-landscape apps mode, and neither freeform nor split window. For example, a
        // split-screen launch skips it.
        if (SystemInfoUtils.isFoldableDevice() && SystemInfoUtils.isFoldableMainScreen(this)) {
            if (SystemInfoUtils.isInMultiLandscapeApps()) {
                val isInFreeForm = SystemInfoUtils.isInFreeFormByTaskInfo(this)
                val isSplitScreen = SystemInfoUtils.isInSplitWindowMode(this)
                c0_2.a(isInFreeForm, "showWarmTips isInSmallWindow: ", " isSplitScreen = ", TAG, isSplitScreen)
                if (!isInFreeForm && !isSplitScreen) {
                    Toast.makeText(
                        this, resources.getString(R.string.space_hardware_delect_deny_multi_window_tips),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        // Runs after setContentView so the inset handling applies to the attached root view.
        replaceSystemWindowInsets(viewBinding.root)
    }

    /**
     * Only calls super, which does not call setIntent. getIntent and the report parameters
     * therefore still reflect the launching intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    private fun initToolbar() {
        scrollController = ToolbarAlphaManager(
            viewBinding.checkScrollView,
            viewBinding.divider,
            viewBinding.toolbar
        )
        // Uses the stored title if present, otherwise the resource string. A non-empty title from
        // the view model later overwrites it.
        val title = DetectPreferences.getInstance().getString(
            "com.vivo.space.fenlalin.ikey.FAULT_CHECK_TITLE", ResourceUtils.getString2(R.string.space_hardware_fault_check_title)
        )
        viewBinding.toolbar.setTitleText(title)
        viewBinding.toolbar.setNavigationClickListener(FenlaLinClickListener(this, 0))
        // The tips label is hidden only when the caller is the app's own package; any other value
        // shows it.
        viewBinding.vivospaceTipsLabel.visibility = if ("com.vivo.space" == ApkUtils.getCallingPackage(this)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        // The cast assumes the divider sits in a RelativeLayout. Its height is set to the status
        // bar height so it covers the transparent status bar area.
        val params = viewBinding.divider.layoutParams as RelativeLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = AppInfoUtils.getStatusBarHeight(this)
        viewBinding.divider.layoutParams = params
        // Registers this activity so scroll offsets reach onScrolled.
        viewBinding.checkScrollView.setScrollListener(this)
    }

    private fun initRecyclerView() {
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        val list = ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory>()
        list.add(FenlaLinItemViewHolder.ViewHolderCreator)
        adapter = SmartRecyclerViewBaseAdapter(list)
        viewBinding.recyclerView.adapter = adapter
    }

    private fun initQuickCheckButton() {
        viewBinding.quickCheckButton.setOnClickListener(FenlaLinNavClickListener(this, 0))
    }

    private fun initObserver() {
        /**
         * 主列表显示
         */
        viewModel.mainListData.observe(this, Observer { list: List<FenlaLinItemBean>? ->
            if (adapter.items != list) {
                // Kotlin != is structural equality, so a list with equal contents also skips
                // setItems.
                adapter.setItems(list)
            }
        })
        /**
         * 标题显示
         */
        viewModel.title.observe(this,
            Observer { title: String? ->
                if (!title.isNullOrEmpty()) {
                    viewBinding.toolbar.setTitleText(title)
                }
            })
        /**
         * 是否展示断网: the view model posts true once when the server reports no network
         */
        viewModel.noNetworkState.observe(this,
            Observer { noNetwork: Boolean ->
                if (noNetwork) {
                    Toast.makeText(this, R.string.fenlalin_no_network, Toast.LENGTH_SHORT).show()
                }
            })
        // 拿到初始值
        viewModel.getMainList()
    }

    /**
     * 显示主图片
     */
    private fun showImg() {
        // This scope is not tied to the activity lifecycle, so the finishing and destroyed state
        // is rechecked after the download.
        MainScope().launch(context = Dispatchers.IO) {
            // 根据网络类型，实时计算 options
            val options = if (NetConnectUtil.isWifi(this@FenlaLinActivity)) {
                FenlaLinGlideOption.mainImageOption
            } else {
                FenlaLinGlideOption.cacheOnlyOption
            }

            val images = "https://files.example/client/file/get/space_hardware_fault_check_main"
            var file: File? = null
            try {
                // submit().get() blocks this IO thread until the download completes. Any exception
                // leaves file null, which stops the coroutine below without showing an image.
                file = Glide.with(this@FenlaLinActivity).downloadOnly().load(images).apply(options).submit().get()
            } catch (e: Exception) {
                // 下载失败时不加载图片
            }
            if (isFinishing || isDestroyed || file == null) {
                return@launch
            }
            // Glide's into must run on the main thread, hence the switch.
            MainScope().launch(context = Dispatchers.Main) {
                try {
                    // 加载图片时再次读取缓存
                    val requestOptions = FenlaLinGlideOption.cacheOnlyOption
                    // Loads by the same URL rather than from the downloaded file, relying on the
                    // cache that the download filled.
                    Glide.with(this@FenlaLinActivity).asGif().load(images).listener(GlideLoadListener()).apply(requestOptions).into(viewBinding.mainImage);
                } catch (e: Exception) {
                    LogUtils.errorWithThrowable(TAG, "showImg error: ", e)
                }
            }
        }
    }

    class GlideLoadListener : RequestListener<GifDrawable> {

        override fun onResourceReady(
            resource: GifDrawable,
            model: Any,
            target: Target<GifDrawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            LogUtils.debug(TAG, "showImg onResourceReady ")
            // Limits the animation to a single loop. Returning false lets Glide still put the
            // drawable into the target.
            resource.setLoopCount(1)
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<GifDrawable>,
            isFirstResource: Boolean
        ): Boolean {
            LogUtils.errorWithThrowable(TAG, "showImg onLoadFailed ", e)
            // Returning false leaves failure handling to Glide's default behaviour.
            return false
        }
    }

    override fun onResume() {
        super.onResume()
        // app.stats上报
        val map = HashMap<String, String>()
        map["pkgname"] = FenlaLinReportHelper.getPackageName()
        map["source"] = FenlaLinReportHelper.getSource()
        // Sent on every resume, including returns from other screens. The values come from the
        // helper initialised in onCreate.
        ReportUtils.reportTraceImmediateEvent(
            1,
            "235|001|55|077",
            map
        )
    }

    override fun onScrolled(scrollY: Int) {
        // The safe call covers any scroll callback that arrives before initToolbar has set the
        // controller.
        scrollController?.onCheckScrollChanged(scrollY);
    }

}
