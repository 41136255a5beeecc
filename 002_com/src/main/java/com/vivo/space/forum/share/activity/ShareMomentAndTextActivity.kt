/*
 * Hosts the share-post screen. It is a ViewPager2 with one editor page per configured tab: type 0
 * opens a moment editor and any other type a text editor. For a fresh moment, an image picker also
 * sits in a bottom sheet. initData reads the injected extras and the share intent to decide which
 * tab survives, and isShareEnabled drops the other one from the tabList that PagerAdapter also
 * holds. Fragments are found by the ViewPager2 tag "f" plus the tab type. The picker callback,
 * back press, page changes and configuration changes all move one BottomSheetBehavior between
 * collapsed and hidden, and keep the moment editor's bottom margin in step.
 */
package com.vivo.space.forum.share.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.torviria.widget.tabs.internal.VTabLayoutInternal
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.forum.databinding.SpaceForumActivityShareMomentAndTextBinding
import com.vivo.space.forum.share.fragment.AbsShareFragment
import com.vivo.space.forum.share.fragment.ShareMomentFragment
import com.vivo.space.forum.share.fragment.ShareMomentFragment.ShareMomentUIBean
import com.vivo.space.forum.share.fragment.ShareTextFragment
import com.vivo.space.forum.share.fragment.ShareTextFragment.ShareTextUIBean
import com.vivo.space.forum.share.utils.ShareHelper
import com.vivo.space.forum.share.utils.ShareTextUtils
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.imagepicker.picker.fragments.ImagePickerFragment
import com.vivo.space.imagepicker.picker.fragments.PickerSelectionListener
import com.vivo.space.imagepicker.picker.restrict.RestrictType
import com.vivo.space.imagepicker.picker.viewmodels.MediaListViewModel
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.sp.BaseMmkv
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.FoldScreenStatusUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceVCheckBox
import app.media4.MediaUtils
import fold.AttachPageHelper
import app.display.FontSizeUtil
import app.anim.TorviRiaUtils
import app.anim.SpaceTabLayoutMediator
import app.imagepicker.PickerLauncher
import app.imagepicker.PickerExtensions
import app.dimen.ResourceUtils
import imagepicker.restrict.PickerSelectionHolder
import imagepicker.restrict.RestrictionFactory
import app.screen.ScreenSizeUtil
import app.device.NavigationUtils
import app.device.StatusBarUtils
import app.device.SystemInfoUtils

@Route(path = "/forum/shareMomentAndText")
class ShareMomentAndTextActivity : AbsSharePostActivity(), ShareActionListener,
    ShareUiCallback,
    ShareTextUtils.ShareTextContainer, ShareTextFragment.BottomVisibilityListener
{

    // Assigned only in getContentView, and every other member here reads it.
    private lateinit var binding: SpaceForumActivityShareMomentAndTextBinding
    // Stays null until initData builds it, so isShareEnabled calls made earlier in initData skip
    // notifyDataSetChanged and the adapter is simply built over the already trimmed tabList.
    private var pagerAdapter: PagerAdapter? = null
    // Set only when initData shows the picker sheet; while it is null, every sheet step here is
    // skipped through safe calls.
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
        private set

    private var imagePickerFragment: ImagePickerFragment? = null
    // Set when a type 1 page is selected while the sheet is collapsed, so that returning to the
    // moment page collapses the sheet again instead of leaving it hidden.
    private var pageChangeFromPicker: Boolean = false

    @Autowired(name = "textUIBean")
    @JvmField
    var textUIBean: ShareTextUIBean? = null

    @Autowired(name = "momentUIBean")
    @JvmField
    var momentUIBean: ShareMomentUIBean? = null

    @Autowired(name = "isTopicDirectJump")
    @JvmField
    var topicDirectJump: Boolean = false

    // Moment content built from imgPathFromShare or from the share intent; when it holds images
    // the picker sheet is not shown.
    private var momentBean: ShareMomentUIBean? = null

    // Last value given to onSendEnabledChanged, replayed after configuration changes so the
    // publish button takes the colours of the new night mode.
    private var bottomBarActive: Boolean = false

    // Tab names come from the stored config, falling back to the two default tabs
    private val tabList: MutableList<ShareTab> = run {
        val mmkv: BaseMmkv = ForumSp.getInstance()
        // Gson parses the stored string as a JSON array, and any exception, such as malformed
        // text, yields null here.
        val names = try {
            @Suppress("UNCHECKED_CAST")
            Gson().fromJson(
                mmkv.getString("forumDynamicThreadName", "[\u52a8\u6001,\u6587\u7ae0]"),
                List::class.java
            ) as MutableList<String>?
        } catch (e: Exception) {
            LogUtils.e("ForumSp", "getDynamicThreadName e: ", e)
            null
        }
        // Each name's position becomes its tab type, which PagerAdapter uses as item id and to
        // choose the fragment: two stored names give types 0 and 1. PagerAdapter holds this same
        // list, and isShareEnabled shrinks it.
        names?.mapIndexed { index, name -> ShareTab(name, index) }?.toMutableList()
            ?: mutableListOf(ShareTab("\u52a8\u6001", 0), ShareTab("\u6587\u7ae0", 1))
    }
    private val mediaViewModel by viewModels<MediaListViewModel>()

    @Autowired(name = "shareType")
    @JvmField
    var shareType: String = ""

    @Autowired(name = "imgPathFromShare")
    @JvmField
    var imgPathFromShare: String = ""

    override fun initViews() {
        super.initViews()
        StatusBarUtils.setImmersionStatusBar2(this, true)
        window.decorView.setBackgroundColor(ResourceUtils.getColor2(LibR.color.white))
        (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // Pushes the content below the immersive status bar set just above.
            topMargin = AppInfoUtils.getStatusBarHeight(this@ShareMomentAndTextActivity)
        }
        binding.viewPager.offscreenPageLimit = 1
        // Swiping is off, so pages change only through the tab row, whose long click is also
        // disabled.
        binding.viewPager.isUserInputEnabled = false
        ForumExtend.disableTabLongClick(binding.tabLayout)
        binding.tabLayout.setBackgroundColorResId(LibR.color.transparent)
        binding.tabLayout.applyFixedTabWidths()
        binding.tabLayout.applyBrandColorConfig()
        binding.tabLayout.indicatorColorAndMove = 1
        // Keeps the picker sheet tied to the moment page: moving to a type 1 page hides it, and
        // coming back restores it only if it was collapsed when leaving.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (tabList[position].type) {
                    1 -> {
                        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                            pageChangeFromPicker = true
                        }
                        onShareCancelled()
                    }

                    else -> {
                        if (pageChangeFromPicker) {
                            pageChangeFromPicker = false
                            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                            // Made non-hideable again after onShareCancelled set it hideable, so a
                            // drag cannot dismiss the restored sheet.
                            bottomSheetBehavior?.isHideable = false
                            (getMomentFragment() as? ShareMomentFragment)
                                ?.setBottomMarginForPicker(true, false)
                        }
                    }
                }
            }
        })
        binding.backButton.setOnClickListener(
            ShareTargetClickListener(
                this,
                0
            )
        )
        updateTextColor()
        binding.titleBg.layoutParams?.apply {
            height = TorviRiaUtils.getToolbarHeight(this@ShareMomentAndTextActivity)
        }
        val fontLevel = FontSizeUtil.getSysFontLevel()
        // The tab row takes the full toolbar height on Android 14 and later, or at any system font
        // level other than 3; otherwise it uses the 28dp dimension.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE || fontLevel != 3) {
            binding.tabLayout.layoutParams?.apply {
                height = TorviRiaUtils.getToolbarHeight(this@ShareMomentAndTextActivity)
            }
        } else {
            binding.tabLayout.layoutParams?.apply {
                height = resources.getDimensionPixelOffset(LibR.dimen.dp28)
            }

        }
        val layout = binding.root
        LogUtils.d("ShareMomentAndTextActivity", "adjustBottomShowSpace")
        ViewCompat.setOnApplyWindowInsetsListener(layout, ImeInsetsListener(layout, 0))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            androidx.preference.b_2.c(window)
        }
    }

    // Returns true for an image path passed in the intent, or for an ACTION_SEND or
    // ACTION_SEND_MULTIPLE intent that carries a non-empty MIME type. A plain launch, or a send
    // without a type, returns false.
    override fun isRealNameRequired(): Boolean {
        if (imgPathFromShare.isNotEmpty()) {
            return true
        }
        var isShare = false
        val intent = intent
        val action = intent.action
        val type = intent.type
        ForumExtend.logInfo("action $action type $type", "ShareHelper")
        if (Intent.ACTION_SEND == action || Intent.ACTION_SEND_MULTIPLE == action) {
            if (!type.isNullOrEmpty()) {
                isShare = true
            }
        }
        return isShare
    }

    // Creates the binding and hands its publish, preview and loading views to the base class
    // fields before returning the root view.
    override fun getContentView(): View {
        binding = SpaceForumActivityShareMomentAndTextBinding.inflate(layoutInflater)
        publishBtn = binding.publish
        previewBtn = binding.preview
        loadView = binding.loadView
        publishBtnLoadView = binding.publishLoadingView
        publishPreView = binding.inputPreView
        return binding.root
    }

    // Runs in a set order: isShareEnabled must first trim tabList, then PagerAdapter and the
    // useDynamic check read that trimmed list, and the picker sheet is set up last.
    override fun initData() {
        super.initData()

        // A shared image path takes priority over parsing the intent and becomes a moment bean
        // holding that one image.
        momentBean = if (imgPathFromShare.isNotEmpty()) {
            ShareMomentUIBean().apply {
                sharedImageList.add(ForumExtend.createPickedMedia(Uri.parse(imgPathFromShare), imgPathFromShare))
            }
        } else {
            ShareHelper.buildShareBean(this, intent)
        }

        // For deeplinks only shareType counts: "1" removes index 1 and keeps the moment tab, "2"
        // removes index 0 and keeps the text tab, and any other value keeps both.
        if (mIsFromDeeplink) {
            if (shareType == "1") {
                isShareEnabled(1)
            } else if (shareType == "2") {
                isShareEnabled(0)
            }
        } else {
            // Otherwise the first match wins. Shared content goes on tab 0, then an injected
            // moment bean on tab 0, and either keeps the moment tab. Next an injected text bean
            // goes on tab 1 and keeps the text tab, and last shareType is applied as above.
            if (momentBean != null) {
                topicViewFrom = 5
                tabList[DEFAULT_INDEX].uiBean = momentBean
                isShareEnabled(1)
            } else if (momentUIBean != null) {
                tabList[DEFAULT_INDEX].uiBean = momentUIBean
                isShareEnabled(1)
            } else {
                if (textUIBean != null) {
                    tabList[1].uiBean = textUIBean
                    isShareEnabled(0)
                } else if (shareType.isNotEmpty()){
                    if (shareType == "1") {
                        isShareEnabled(1)
                    } else if (shareType == "2") {
                        isShareEnabled(0)
                    }
                }
            }
        }

        // isShareEnabled acts only while two tabs remain, so this keeps the moment tab only when
        // nothing above has already removed one.
        if (topicDirectJump) {
            isShareEnabled(1);
        }

        // A stored draft counts only when its owner is the signed-in user; with no draft the
        // result is false.
        val hasDraft = ForumSp.getInstance().shareMomentDraft?.let {
            // 有草稿且自己是发布人
            ForumUserUtils.isCurrentUser(it.ownerId)
        } ?: false
        val hasMomentData = !momentBean?.sharedImageList.isNullOrEmpty()
        val isVideo = tabList.firstOrNull()?.type == 0
        val isTabletLandscape =
            SystemInfoUtils.isTabletDevice() && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val hasCircle = momentUIBean?.let { it.recommendZone.isNotEmpty() } == true
        // Example: the current user with no own draft, no shared images, the moment tab first, a
        // phone in either orientation and no recommendZone gives true. Any one of these failing
        // hides the picker sheet.
        val useDynamic =
            !hasDraft && !hasMomentData && isVideo && !isTabletLandscape && !hasCircle

        // 绑定并行viewpager2自定义 pageradapter
        pagerAdapter = PagerAdapter(
            activity = this,
            tabs = tabList,
            topicViewFrom = topicViewFrom,
            topicId = topicId,
            topicName = topicName,
            circleId = circleId,
            circleName = circleName,
            singleTab = useDynamic
        )
        // The adapter holds this same tabList, so a later removal reaches the pager only through
        // notifyDataSetChanged.
        binding.viewPager.adapter = pagerAdapter

        // 绑定 tab 与 viewpager
        SpaceTabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(this, tab, position)
        }.attach()

        if (useDynamic) {
            binding.bottomSheet.visibility = View.VISIBLE
            val manager = supportFragmentManager
            val transaction = manager.beginTransaction()
            // The picker is created over a selection limited to images, at most 9 items, and is
            // added inside the bottom sheet's media_container.
            val session = PickerLauncher(this).createSession(PickerExtensions.IMAGE_EXTENSIONS)
            // Images only, one media type at a time.
            session.reset()
            // A positive stored limit is used as it is; otherwise the cap is 30 times the square
            // of MediaUtils.getUnitSize().
            session.setMaxSize(
                if (ForumSp.getInstance().getSelectImageMaxSize() > 0L) ForumSp.getInstance().getSelectImageMaxSize()
                else MediaUtils.getUnitSize() * 30L * MediaUtils.getUnitSize()
            )
            session.setRestrictType(RestrictType.Image)
            session.setMaxCount(9)
            session.setMimeFilter("1")
            val selection = session.getSelection()
            val f = ImagePickerFragment()
            f.setListener(pickerCallback)
            val bundle = Bundle()
            bundle.putParcelable("selection", selection)
            bundle.putBoolean("isFromActivity", false)
            f.arguments = bundle
            imagePickerFragment = f
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            transaction.add(R.id.media_container, f, "ImagePickerFragment")
                .commitAllowingStateLoss()

            // 拿到 bottomsheet behavior
            bottomSheetBehavior = BottomSheetBehavior.from<View>(binding.bottomSheet)

            // The sheet starts collapsed at a peek of 28% of screen height when the global task
            // bar is on and shown, and 30% otherwise. For a 2400 px screen that gives 672 or 720
            // px, with integer division cutting any fraction.
            bottomSheetBehavior?.apply {
                skipCollapsed = false
                state = BottomSheetBehavior.STATE_COLLAPSED
                val mScreenHeight = ScreenSizeUtil.getCurrentScreenHeight(this@ShareMomentAndTextActivity)
                val isGlobalTaskBarOn = NavigationUtils.isGlobalTaskBarOn(this@ShareMomentAndTextActivity)
                val isTaskBarShown = NavigationUtils.isTaskBarShown(this@ShareMomentAndTextActivity)
                peekHeight = if (isGlobalTaskBarOn == true && isTaskBarShown == true){
                    (mScreenHeight * 28) / 100
                }else{
                    (mScreenHeight * 30) / 100
                }
                addBottomSheetCallback(PickerSheetCallback(this@ShareMomentAndTextActivity, this))

                // onShareCancelled turns this back on before it hides the sheet.
                isHideable = false
            }
        } else {
            binding.bottomSheet.visibility = View.GONE
        }
    }


    // Fragment of the page now shown, found by its tag; null before the pager has created it.
    override fun getCurFragment(): AbsShareFragment<*>? = getFragmentAt(binding.viewPager.currentItem)


    // Returns whatever fragment is on tab 0. Callers cast it to ShareMomentFragment, which gives
    // null once only the text tab is left.
    private fun getMomentFragment() = getFragmentAt(DEFAULT_INDEX)

    // FragmentStateAdapter tags each fragment "f" plus its item id, and here the item id is the
    // tab type. So index 0 on a text-only list finds the type 1 fragment. index must lie within
    // tabList, and while pagerAdapter is null the tag becomes "fnull" and nothing is found.
    private fun getFragmentAt(index: Int): AbsShareFragment<*>? {
        return supportFragmentManager.findFragmentByTag("f" + pagerAdapter?.getItemId(index)) as? AbsShareFragment<*>
    }

    // Runs at start and after every configuration change, so the title follows the current night
    // mode.
    private fun updateTextColor() {
        LibExtendHelper.setViewNightMode(0, binding.title)
        binding.title.setTextColor(
            if (LibExtendHelper.isNightMode(this.resources.configuration)) {
                ResourceUtils.getColor2(LibR.color.color_d9ffffff)
            } else ResourceUtils.getColor2(
                LibR.color.color_000000
            )
        )
    }


    // While the picker sheet is expanded or collapsed, back hides it instead of leaving. Only when
    // the sheet is hidden, in another state or absent does the activity handle back as usual.
    override fun onBackPressed() {
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            onShareCancelled()
        } else if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
            onShareCancelled()
        } else {
            super.onBackPressed()
        }
    }

    // Peek height is recomputed only while the picker is resumed and the sheet is not hidden. In
    // landscape it is 20% of screen height; otherwise initData's 28% or 30% rule applies, and the
    // moment editor's margin is set to match.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (imagePickerFragment?.isResumed == true) {
            if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_HIDDEN) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    bottomSheetBehavior?.peekHeight =
                        (ScreenSizeUtil.getCurrentScreenHeight(this@ShareMomentAndTextActivity) * 20) / 100
                    (getCurFragment() as? ShareMomentFragment)
                        ?.setBottomMarginForPicker(true, true)
                } else {
                    val isGlobalTaskBarOn = NavigationUtils.isGlobalTaskBarOn(this@ShareMomentAndTextActivity)
                    val isTaskBarShown = NavigationUtils.isTaskBarShown(this@ShareMomentAndTextActivity)
                    if (isGlobalTaskBarOn == true && isTaskBarShown == true) {
                        bottomSheetBehavior?.peekHeight = (ScreenSizeUtil.getCurrentScreenHeight(this@ShareMomentAndTextActivity) * 28) / 100
                    } else {
                        bottomSheetBehavior?.peekHeight = (ScreenSizeUtil.getCurrentScreenHeight(this@ShareMomentAndTextActivity) * 30) / 100
                    }
                    (getCurFragment() as? ShareMomentFragment)
                        ?.setBottomMarginForPicker(true, false)
                }
            }
        }
        // Tablet landscape never keeps the sheet, matching the isTabletLandscape check in
        // initData.
        if (SystemInfoUtils.isTabletDevice() && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onShareCancelled()
        }

        if (LibExtendHelper.isNightMode(resources.configuration)) {
            binding.tabLayout.setTabTextColors(
                VTabLayoutInternal.createTabTextColorList(
                    ResourceUtils.getColor2(LibR.color.color_73ffffff),
                    ResourceUtils.getColor2(LibR.color.color_e6ffffff)
                )
            )
        } else {
            binding.tabLayout.setTabTextColors(
                VTabLayoutInternal.createTabTextColorList(
                    ResourceUtils.getColor2(LibR.color.color_b2b2b2),
                    ResourceUtils.getColor2(LibR.color.color_000000)
                )
            )
        }

        updateTextColor()
        // Replays the stored send state so the publish button takes the colours of the new night
        // mode.
        onSendEnabledChanged(bottomBarActive)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded to the picker, with null permission names turned into empty strings to fit its
        // non-null array.
        imagePickerFragment?.onRequestPermissionsResult(requestCode, permissions.map { it ?: "" }.toTypedArray(), grantResults)
    }


    // Enabled gives a white fill and a full-colour stroke; disabled picks faded fill, stroke and
    // preview colours by night mode. The stroke colour family depends on the device model check,
    // and every branch uses stroke width 3.
    override fun onSendEnabledChanged(enable: Boolean) {
        bottomBarActive = enable
        if (enable) {
            binding.publish.setFillColor(ResourceUtils.getColor2(LibR.color.white))
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                binding.publish.setStrokeColor(ResourceUtils.getColor2(LibR.color.color_F0B419))
            } else {
                binding.publish.setStrokeColor(ResourceUtils.getColor2(LibR.color.color_415fff))
            }
            binding.publish.setStrokeWidth(3)
            binding.preview.setTextColor(ResourceUtils.getColor2(LibR.color.color_000000))
        } else {
            val isNightMode = LibExtendHelper.isNightMode(resources.configuration)
            if (isNightMode) {
                binding.publish.setFillColor(ResourceUtils.getColor2(LibR.color.color_4dffffff))
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    binding.publish.setStrokeColor(ResourceUtils.getColor2(LibR.color.color_99F0B419))
                } else {
                    binding.publish.setStrokeColor(ResourceUtils.getColor2(LibR.color.color_99415fff))
                }
                binding.publish.setStrokeWidth(3)
                binding.preview.setTextColor(ResourceUtils.getColor2(LibR.color.color_999999))
            } else {
                binding.publish.setFillColor(ResourceUtils.getColor2(LibR.color.white))
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    binding.publish.setStrokeColor(ResourceUtils.getColor2(LibR.color.color_4CF0B419))
                } else {
                    binding.publish.setStrokeColor(ResourceUtils.getColor2(R.color.space_forum_color_4c415fff))
                }
                binding.publish.setStrokeWidth(3)
                binding.preview.setTextColor(ResourceUtils.getColor2(LibR.color.color_4D000000))
            }
        }
    }


    private val pickerCallback = object : PickerSelectionListener {

        override fun isMediaSelected(media: PickedMedia): Boolean {
            // A tap in the collapsed sheet picks that single item unless a restriction for the
            // selection's type, the MIME type or HEIF support rejects it, and the sheet is then
            // hidden. In any other state it returns false.
            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                val selection = PickerSelectionHolder.getSelection()
                val restrictions = RestrictionFactory.createRestrictions(
                    selection.restrictType,
                    media.mimeType,
                    selection.supportHeif
                )
                for (restriction in restrictions) {
                    if (restriction.isRestricted(media)) {
                        return false
                    }
                }
                onShareCancelled()
                (getMomentFragment() as? ShareMomentFragment)?.selectSingleImage(media)
                return true
            }
            return false
        }

        override fun onSelectionChanged() {
            // Any change in the picker's selection hides the sheet.
            onShareCancelled()
        }

        override fun onSelectedListChanged(
            selectedList: ArrayList<PickedMedia>,
            isFullMax: Boolean,
        ) {
            (getMomentFragment() as? ShareMomentFragment)?.selectImages(selectedList, isFullMax)
        }

        override fun onMediaCheckChanged(
            checkBox: SpaceVCheckBox,
            isMaxSelect: Boolean,
            media: PickedMedia,
        ) {
            // At the maximum count nothing is forwarded. Otherwise a checked box removes the item
            // from the moment editor and an unchecked one adds it.
            if (!isMaxSelect) {
                if (checkBox.isChecked) {
                    (getMomentFragment() as? ShareMomentFragment)?.removeMediaItems(media)
                } else {
                    (getMomentFragment() as? ShareMomentFragment)?.selectSingleImage(media)
                }
            }
        }

        override fun onOriginChecked(isChecked: Boolean) {

            // The sheet can be dragged only while the origin option is checked.
            bottomSheetBehavior?.isDraggable = isChecked

        }

        override fun onMediaCheckRequested(media: PickedMedia, checkBox: SpaceVCheckBox): Boolean {
            // In the collapsed sheet the picker's selectMedia decides; when it reports false the
            // box is toggled here instead, and the request counts as handled. With no picker
            // fragment nothing is toggled but true is still returned.
            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                val handled = imagePickerFragment?.selectMedia(media, checkBox)
                if (handled == false) {
                    checkBox.isChecked = !checkBox.isChecked
                }
                return true
            }
            return false
        }
    }

    // isHideable must be true first, because a non-hideable BottomSheetBehavior does not accept
    // STATE_HIDDEN. The current moment page's picker margin is then turned off.
    override fun onShareCancelled() {

        bottomSheetBehavior?.isHideable = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        (getCurFragment() as? ShareMomentFragment)?.setBottomMarginForPicker(false, false)
    }

    override fun onShareFinished() {
        // Only a text page reacts, by calling gotoAtPage.
        if (getCurFragment() is ShareTextFragment) {
            getCurFragment()?.gotoAtPage()
        }
    }

    override fun onShareStarted() {
        // Removes the picker found by its tag, if any. imagePickerFragment is not cleared and
        // still points to the removed fragment.
        val previous = supportFragmentManager.findFragmentByTag("ImagePickerFragment")
        previous?.let {
            supportFragmentManager.beginTransaction()
                .remove(previous)
                .commit()
        }
    }

    override fun getShareTextFragment(): ShareTextFragment? {
        // indexOfFirst gives -1 when no type 1 tab remains, and the index is checked before the
        // lookup.
        val index = tabList.indexOfFirst { it.type == 1 }
        if (ForumExtend.isValidIndex(index, tabList)) {
            return getFragmentAt(index) as? ShareTextFragment
        }
        return null
    }

    fun updatePickerKeyword(title: String) {
        // The keyword is dropped unless the picker is resumed.
        if (imagePickerFragment?.isResumed == true) {
            imagePickerFragment?.updateMediaList(title)
        }
    }

    override fun setShareProgress(progress: Int) {
        // Caps the picker at the media already selected plus progress: with 3 selected and
        // progress 2 the limit becomes 5.
        imagePickerFragment?.setMaxSelect(mediaViewModel.selectedMedia.size + progress)
    }

    override fun setEditEnabled(fullParsing: Boolean) {
        // Inverted: full parsing turns the send state off.
        onSendEnabledChanged(!fullParsing)
    }

    // Acts only while exactly two tabs remain. It removes the tab at index type, so 1 keeps the
    // moment tab and 0 keeps the text tab, then shows a title naming the remaining tab in place of
    // the tab row and returns true. With one tab left, every later call returns false and changes
    // nothing.
    override fun isShareEnabled(type: Int): Boolean {
        if (tabList.size == 2) {
            binding.preview.visibility = View.VISIBLE
            binding.publish.visibility = View.VISIBLE
            binding.title.visibility = View.VISIBLE
            binding.tabLayout.visibility = View.GONE

            tabList.removeAt(type)
            pagerAdapter?.notifyDataSetChanged()

            binding.title.text = tabList.firstOrNull()?.name ?: ""

            binding.root.postDelayed({ relayoutBinding(this) }, 100)
            return true
        }
        return false
    }

    // A single tab shows its title, while more tabs show the tab row.
    override fun setContentVisibility(visibility: Int) {
        binding.titleBg.visibility = visibility
        binding.preview.visibility = visibility
        binding.publish.visibility = visibility
        binding.backButton.visibility = visibility
        if (tabList.size == 1) {
            binding.title.visibility = visibility
        } else {
            binding.tabLayout.visibility = visibility
        }
        val orientation: Int
        LogUtils.d("ShareMomentAndTextActivity", "visible = ${visibility == View.VISIBLE}"
                +  " FoldScreenStatusToggleUtil.isFoldShowAttachPage(this) = ${FoldScreenStatusUtils.isFoldShowAttachPage(this)}"
                + " FoldScreenStatusToggleUtil.isHalfScreenStatus(this) = ${FoldScreenStatusUtils.isHalfScreenStatus(this)}")
        // On a fold screen showing the attach page, the state is reported with true when hiding,
        // and the orientation is forced. It is landscape when hiding in half-screen status and
        // portrait in every other case.
        if (FoldScreenStatusUtils.isFoldShowAttachPage(this)) {
            AttachPageHelper.notifyAttachPageState(
                "",
                "3",
                visibility == View.GONE
            )
            orientation = if (visibility == View.GONE && FoldScreenStatusUtils.isHalfScreenStatus(this)) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            requestedOrientation = orientation
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** The publish button is laid out again once the tab row's visibility changes are applied. */
        @JvmStatic
        fun relayoutBinding(activity: ShareMomentAndTextActivity) {
            activity.binding.publish.requestLayout()
        }

        /** A pager tab is titled with its share type's name (also the Java tab configurator's call). */
        @JvmStatic
        fun configureTab(activity: ShareMomentAndTextActivity, tab: VTabLayoutInternal.n_2, position: Int) {
            tab.setText(if (ForumExtend.isValidIndex(position, activity.tabList)) activity.tabList[position].name else "")
        }
    }


    // Holds the activity's tabList itself, so a removal there changes getItemCount at once;
    // notifyDataSetChanged then lets the pager drop the removed page.
    class PagerAdapter(
        activity: ShareMomentAndTextActivity,
        private val tabs: List<ShareTab>,
        private val topicViewFrom: Int,
        private val topicId: String,
        private val topicName: String,
        private val circleId: String,
        private val circleName: String,
        private val singleTab: Boolean
    ) :
        FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = tabs.size

        /**
         * Item ids are tab types, so a page keeps its id and fragment tag when the list shrinks.
         * containsItem must agree with this for FragmentStateAdapter to discard the fragments of
         * removed tabs.
         */
        override fun getItemId(position: Int): Long = tabs[position].type.toLong()

        override fun containsItem(itemId: Long): Boolean = tabs.any { it.type.toLong() == itemId }

        /**
         * Type 0 gets a moment editor and every other type a text editor. Each receives the tab's
         * bean, only if it is of the matching class, plus the same topic and circle arguments.
         */
        override fun createFragment(position: Int): Fragment {
            return if (tabs[position].type == 0) {
                ShareMomentFragment().apply {
                    val bundle = Bundle()
                    bundle.putParcelable(
                        "momentUIBean",
                        tabs[position].uiBean as? ShareMomentUIBean
                    )
                    bundle.putInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", topicViewFrom)
                    bundle.putString("KEY_TOPIC_ID", topicId)
                    bundle.putString("KEY_TOPIC_NAME", topicName)
                    bundle.putString("CIRCLE_ID", circleId)
                    bundle.putString("CIRCLE_NAME", circleName)
                    this.arguments = bundle
                    // singleTab is initData's useDynamic, so the moment editor learns whether the
                    // picker sheet is shown.
                    setPendingBottomMargin(singleTab)
                }
            } else {
                ShareTextFragment().apply {
                    val bundle = Bundle()
                    bundle.putParcelable(
                        "textUIBean",
                        tabs[position].uiBean as? ShareTextUIBean
                    )
                    bundle.putInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", topicViewFrom)
                    bundle.putString("KEY_TOPIC_ID", topicId)
                    bundle.putString("KEY_TOPIC_NAME", topicName)
                    bundle.putString("CIRCLE_ID", circleId)
                    bundle.putString("CIRCLE_NAME", circleName)
                    this.arguments = bundle
                }
            }
        }
    }



}
