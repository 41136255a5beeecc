/*
 * Runs a forum report screen: the user picks a reason in a bottom sheet, types a description and
 * adds pictures, then one of four multipart report calls on ForumReportViewModel sends it.
 * onCreate injects the routed fields, builds the reason adapter, the picture grid and the
 * image-picker launcher, and then asks the view model for the reason list, which fills the shared
 * reasons field that the sheet renders. selectedIndex and the images list are the state that
 * checkNextEnable reads to enable the submit button, and the changes made to them here are each
 * followed by a call to it. The server's answer to a report comes back through the reportResult
 * observer.
 */
package com.vivo.space.forum.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.fenlalin.mobilecheck.MobileCheckResultFunction
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumActivityReportReasonBinding
import com.vivo.space.forum.entity.ForumReportReasonBean
import com.vivo.space.forum.normalentity.CommonDialogReportDto
import com.vivo.space.forum.normalentity.ForumReportType
import com.vivo.space.forum.share.addPic.AddDelegate
import com.vivo.space.forum.share.addPic.CheckingDelegate
import com.vivo.space.forum.share.addPic.IllegalDelegate
import com.vivo.space.forum.share.addPic.ImageModel
import com.vivo.space.forum.share.addPic.MediaType
import com.vivo.space.forum.share.addPic.PlainImageDelegate
import com.vivo.space.forum.share.addPic.PreviewDelegate
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumScreenHelper
import com.vivo.space.forum.viewmodel.ForumReportViewModel
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.draghelper.DragForMultiTypeAdapter
import com.vivo.space.lib.widget.draghelper.ImageItemAnimator
import com.vivo.space.lib.widget.torviria.SpaceVButton
import com.vivo.space.lib.widget.torviria.SpaceVRadioButton
import app.device.StatusBarUtils
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import app.anim.TorviRiaUtils
import app.anim.SpaceBottomSheetDialog
import route.RouterHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/forum/forumReportReason")
class ForumReportReasonActivity : ForumBaseActivity() {

    lateinit var binding: SpaceForumActivityReportReasonBinding

    /**
     * Set to this in onCreate so that the delayed coroutine in submitReport has a Context for its
     * toast.
     */
    private lateinit var hostActivity: ForumReportReasonActivity

    @JvmField
    @Autowired(name = "tid")
    var tid: String? = ""

    @JvmField
    @Autowired(name = "postReportType")
    var reportDto: CommonDialogReportDto? = null

    @JvmField
    @Autowired(name = "commentId")
    var commentId: String? = ""

    @JvmField
    @Autowired(name = "replyId")
    var replyId: String? = ""

    @JvmField
    @Autowired(name = "reportedOpenId")
    var reportedOpenId: String? = ""

    /**
     * Shared by the reason adapter and the reportReasonResult observer. The observer replaces its
     * contents in place, so the adapter keeps the same list reference.
     */
    val reasons: ArrayList<ForumReportReasonBean.DataBean> = ArrayList()

    private val viewModel: ForumReportViewModel by viewModels()

    /**
     * -1 means no reason is confirmed yet. Otherwise it indexes reasons and is used directly as
     * reasons[selectedIndex] in submitReport.
     */
    private var selectedIndex = -1
    /**
     * Point at the views of the most recently shown reason sheet and are replaced each time
     * showReasonDialog runs.
     */
    private var recyclerView: RecyclerView? = null
    var submitButton: SpaceVButton? = null

    /**
     * Holds ImageModel items: the picked pictures, and while there is room, one trailing ADD tile.
     * The adapter is built on this same list, so every mutation here must be paired with a
     * matching notify call.
     */
    val images = ArrayList<Any>()
    val imageAdapter = DragForMultiTypeAdapter(images)
    var reasonAdapter: RecyclerViewQuickAdapter<ForumReportReasonBean.DataBean>? = null
    private var columnDecoration: RecyclerView.ItemDecoration? = null
    lateinit var imagePickerLauncher: ActivityResultLauncher<Intent>

    /**
     * Re-runs the edit-box height, button theme and grid column setup, because window size and
     * night mode can change without the activity being recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustEditContentHeight()
        applyTheme()
        updateColumns(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RouterHelper.getInstance()
        // Must run before any routed field such as tid or reportDto is read; before this they
        // still hold their defaults.
        RouterHelper.inject(this)
        binding = SpaceForumActivityReportReasonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hostActivity = this
        StatusBarUtils.setImmersionStatusBar2(this, true)

        binding.simpleTitleBar.B0(ReportReasonCloseListener(this))
        binding.reasonLayout.setOnClickListener(ForumBaseClickDispatcher(this, 1))
        LibExtendHelper.setViewNightMode(0, binding.reasonEdit)
        binding.reasonEdit.addTextChangedListener(ReportReasonTextWatcher(this))
        // The edit box's night or day colours are chosen only here, while applyTheme later
        // re-styles only the submit button.
        if (LibExtendHelper.updateNightMode(resources.configuration)) {
            binding.reasonEdit.setEditBackground(
                ResourceUtils.getDrawable3(com.vivo.space.lib.R.drawable.space_lib_card_26ffffff_8_bg)
            )
            binding.reasonEdit.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_e6ffffff))
            binding.reasonEdit.setHintTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_73ffffff))
        } else {
            binding.reasonEdit.setEditBackground(
                ResourceUtils.getDrawable3(R.drawable.space_forum_reason_edit_normal_bg)
            )
            binding.reasonEdit.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_333333))
            binding.reasonEdit.setHintTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_33000000))
        }
        binding.sure.O(TorviRiaUtils.getPrimaryThemeColor())
        binding.sure.M(TorviRiaUtils.getPrimaryThemeColor())
        binding.sure.setOnClickListener(ForumNavigationClickListener(this, 1))

        reasonAdapter =
            object : RecyclerViewQuickAdapter<ForumReportReasonBean.DataBean>(reasons) {
                override fun convert(
                    holder: VH,
                    item: ForumReportReasonBean.DataBean?,
                    position: Int
                ) {
                    // Binds one reason row. The radio tint depends on the device model, the text
                    // colour on night mode, and the checked state on the item's isSelected flag,
                    // which showReasonDialog resets before each showing.
                    val reasonRb = holder.getView<SpaceVRadioButton>(R.id.reason_radio)
                    val reasonLayout = holder.getView<LinearLayout>(R.id.reason_layout)
                    val reasonTv = holder.getView<ComCompleteTextView>(R.id.tv_reason)
                    if (SystemInfoUtils.isIqooDeviceByModelName()) {
                        reasonRb.l(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_F0B419))
                    } else {
                        reasonRb.l(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_415fff))
                    }

                    reasonTv.text = item?.description
                    val textColor = if (LibExtendHelper.isContextNightMode(this@ForumReportReasonActivity)) {
                        com.vivo.space.lib.R.color.color_e6ffffff
                    } else {
                        com.vivo.space.lib.R.color.color_000000
                    }
                    reasonTv.setTextColor(ResourceUtils.getColor2(textColor))

                    reasonRb.setChecked(item?.isSelected ?: false)
                    // The listener gets the bound adapter position, so rows map one to one onto
                    // indexes of reasons.
                    reasonLayout.setOnClickListener(
                        ForumReportReasonClickListener(
                            this@ForumReportReasonActivity,
                            position
                        )
                    )
                }

                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.space_forum_activity_report_reason_btn_item
                }
            }
        // 图片拖拽动画
        binding.addPicLayout.itemAnimator = ImageItemAnimator()
        imageAdapter.mItemTouchHelper.attachToRecyclerView(binding.addPicLayout)
        val delegate = ReportReasonPicDelegate(this)
        // Each ImageModel is rendered by one of the five delegates, and MediaTypeClassResolver
        // chooses which one per item.
        imageAdapter.register(ImageModel::class).to(
            PreviewDelegate(delegate, 0),
            CheckingDelegate(delegate, 0),
            IllegalDelegate(delegate, 0),
            PlainImageDelegate(delegate, 0),
            AddDelegate(delegate)
        ).withKotlinClassLinker(MediaTypeClassResolver())
        imageAdapter.dragRange = ForumReportImageRangeProvider(this)
        // The grid starts with one ADD tile. Since images[0] is then not a picture,
        // checkNextEnable leaves submit disabled.
        images.add(ImageModel(type = MediaType.ADD.typeValue))
        binding.addPicLayout.adapter = imageAdapter
        checkNextEnable()
        // A null config is passed because the grid is set up for the current screen. There is no
        // decoration yet, so this goes straight to the building branch.
        updateColumns(null)

        adjustEditContentHeight()
        applyTheme()

        // The list is replaced only on a response with code 0 and non-null data. On any other
        // response the previous reasons, empty at first, stay in place.
        viewModel.reportReasonResult.observe(this, LiveDataObserver {
            if (it != null && it.code == 0 && it.data != null) {
                reasons.clear()
                reasons.addAll(it.data!!)
                reasonAdapter?.notifyDataSetChanged()
            }
        })

        val reportResultHandler = MobileCheckResultFunction(this, 1)
        viewModel.reportResult.observe(this) { reportResultHandler.invoke(it) }

        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why the launcher is created here in onCreate.
        imagePickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result != null && result.resultCode == Activity.RESULT_OK) {
                if (result.data != null) {

                    val list = SafeIntent(result.data!!).getParcelableArrayListExtra<PickedMedia>(
                        "image_picker_result_key"
                    )
                    // Each returned PickedMedia becomes a PREVIEW tile carrying its path and
                    // origin flag. A missing extra gives an empty list and changes nothing.
                    val processedList = list?.map { pickedMedia ->
                        ImageModel(
                            type = MediaType.PREVIEW.typeValue,
                            imageUrl = pickedMedia.path,
                            isOrigin = pickedMedia.isOrigin
                        )
                    } ?: emptyList()

                    if (processedList.isNotEmpty()) {
                        // The trailing ADD tile is taken out first so that new pictures go before
                        // it. Example: images [ADD] plus two picks gives remove at 0, then
                        // origSize 0, size 2 < 3, so ADD is re-added and
                        // notifyItemRangeInserted(0, 3) runs.
                        if (images.isNotEmpty()) {
                            val imageModel = images.last() as? ImageModel
                            if (imageModel?.type == MediaType.ADD.typeValue) {
                                val lastPosition = images.size - 1
                                images.removeAt(images.lastIndex)
                                imageAdapter.notifyItemRemoved(lastPosition)
                            }
                        }
                        val origSize: Int = images.size
                        val addLive: Int = processedList.size
                        images.addAll(processedList)
                        // With three or more items no ADD tile is put back, so picking three from
                        // [ADD] gives three pictures and an insert of (0, 3).
                        if (images.size < 3) {
                            images.add(ImageModel(type = MediaType.ADD.typeValue))
                            imageAdapter.notifyItemRangeInserted(origSize, addLive + 1)
                        } else {
                            imageAdapter.notifyItemRangeInserted(origSize, addLive)
                        }
                        checkNextEnable()
                    }
                }
            }
        }
        // Runs after the observer above is registered, so the result is delivered to it.
        viewModel.getReportReason()

        replaceSystemWindowInsets(binding.root)
    }

    /**
     * The choice made inside the open sheet. It is copied to selectedIndex only when confirmReason
     * runs, so dismissing the sheet keeps the earlier choice.
     */
    var pendingIndex: Int = -1

    /**
     * Requires pendingIndex to be a valid index of reasons, because reasons[-1] would throw. The
     * sheet's button starts enabled only when a reason was already chosen.
     */
    fun confirmReason(reasonDialog: SpaceBottomSheetDialog) {
        selectedIndex = pendingIndex
        binding.rightReasonText.text = reasons[selectedIndex].description
        checkNextEnable()
        reasonDialog.cancel()
    }

    /**
     * Each opening inflates a new sheet but reuses the same reasonAdapter. Before that, every
     * row's isSelected flag is rewritten so only the confirmed reason shows checked, and
     * pendingIndex starts from that confirmed choice.
     */
    fun showReasonDialog() {
        for (i in reasons.indices) {
            reasons[i].isSelected = i == selectedIndex
        }
        pendingIndex = selectedIndex
        val reasonDialog = SpaceBottomSheetDialog(this)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.space_forum_reason_item_list, null)
        recyclerView = dialogView.findViewById(R.id.reason_recyclerView)
        recyclerView?.let { ForumExtend.disableChangeAnimations(it) }
        submitButton = dialogView.findViewById(R.id.reason_sure)
        if (SystemInfoUtils.isIqooDeviceByModelName()) {
            submitButton?.O(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_F0B419))
            submitButton?.M(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_F0B419))
        } else {
            submitButton?.O(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_415fff))
            submitButton?.M(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_415fff))
        }
        submitButton?.isEnabled = selectedIndex != -1
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = reasonAdapter
        submitButton?.setOnClickListener(ForumReportZoneClickListener(this, reasonDialog, 0))

        reasonDialog.setSheetTitle(ResourceUtils.getString2(R.string.space_forum_select_reason_title))
        reasonDialog.setContentView(dialogView)
        reasonDialog.buildContent()
        reasonDialog.show()
    }

    /** The pictures the user picked, for the report request (the ADD tile is dropped there). */
    private fun pickedImages(): ArrayList<ImageModel> = ArrayList(images.filterIsInstance<ImageModel>())

    fun submitReport() {
        // A live report with the ISLIVE extra sends nothing. After 500 ms it shows a fixed receipt
        // toast and closes the screen.
        val isLive = intent.getBooleanExtra("ISLIVE", false)
        if (isLive) {
            lifecycleScope.launch {
                delay(500L)
                Toast.makeText(hostActivity, "我们已收到您的举报，会尽快审核处理", Toast.LENGTH_LONG).show()
                finish()
            }
            return
        }
        ForumExtend.showToast(
            null, ResourceUtils.getString2(R.string.space_forum_submit_reason_hint)
        )

        // A null reportDto or any other report type falls through to the empty branch, and then no
        // request is sent. Each branch trims the description text and sends the ImageModel items
        // from images.
        when (reportDto?.reportType) {
            ForumReportType.PostReport -> {
                val reason = reasons[selectedIndex].antispamType
                viewModel.reportPostByMultipart(
                    reason,
                    tid ?: "",
                    binding.reasonEdit.text.toString().trim(),
                    pickedImages(),
                )
            }

            ForumReportType.UserReport -> {
                val reason = reasons[selectedIndex].antispamType
                viewModel.reportUserByMultipart(
                    reason,
                    reportedOpenId ?: "",
                    binding.reasonEdit.text.toString().trim(),
                    pickedImages(),
                )
            }

            ForumReportType.PostCommentReport -> {
                val reason = reasons[selectedIndex].antispamType
                viewModel.reportCommentByMultipart(
                    reason,
                    tid ?: "",
                    commentId ?: "",
                    binding.reasonEdit.text.toString().trim(),
                    pickedImages(),
                )
            }

            ForumReportType.PostReplyReport -> {
                val reason = reasons[selectedIndex].antispamType
                // This call takes its arguments in a different order from the other three: ids and
                // images first, then reason, replyId and text.
                viewModel.reportReplyByMultipart(
                    tid ?: "",
                    commentId ?: "",
                    pickedImages(),
                    reason,
                    replyId ?: "",
                    binding.reasonEdit.text.toString().trim(),
                )
            }

            else -> {
            }
        }
    }

    /**
     * 小窗模式下使用较小的输入框高度
     */
    private fun adjustEditContentHeight() {
        // Any exception while reading the window mode or setting the height is logged and
        // swallowed, so the edit box keeps its earlier height.
        try {
            val isInFreeForm = SystemInfoUtils.isInFreeFormByTaskInfo(this)
            if (isInFreeForm) {
                LogUtils.d("ForumReportReasonActivity", "adjustEditContentHeight and in small window")
                binding.reasonEdit.layoutParams.height = ResourceUtils.getDimensionPixelSize(
                    com.vivo.space.lib.R.dimen.dp100, this
                )
            } else {
                LogUtils.d("ForumReportReasonActivity", "adjustEditContentHeight and in normal window")
                binding.reasonEdit.layoutParams.height = ResourceUtils.getDimensionPixelSize(
                    com.vivo.space.lib.R.dimen.dp150, this
                )
            }
        } catch (e: Exception) {
            LogUtils.e("ForumReportReasonActivity", "adjustEditContentHeight error = ", e)
        }
    }

    /**
     * Submit is enabled only when a reason is confirmed and the first tile is a picture, which
     * means at least one image is picked. Example: selectedIndex 2 with [picture, ADD] gives true,
     * and [ADD] gives false.
     */
    fun checkNextEnable() {
        val publishEnable = (selectedIndex != -1) && images.isNotEmpty() &&
                (images[0] as ImageModel).type != MediaType.ADD.typeValue

        binding.sure.isEnabled = publishEnable
    }

    private fun applyTheme() {
        // There are four style combinations in all, from night or day mode crossed with iQOO or
        // other devices. The text colour and background are both set on every call.
        val isNightMode = LibExtendHelper.updateNightMode(resources.configuration)
        if (isNightMode) {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                binding.sure.O(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_F1BB30))
                binding.sure.background =
                    ResourceUtils.getDrawable3(R.drawable.space_forum_iqoo_post_detail_operation_move_sure_btn_night_bg)
            } else {
                binding.sure.O(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_546fff))
                binding.sure.background =
                    ResourceUtils.getDrawable3(R.drawable.space_forum_post_detail_operation_move_sure_btn_night_bg)
            }
        } else {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                binding.sure.O(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_F0B419))
                binding.sure.background =
                    ResourceUtils.getDrawable3(R.drawable.space_forum_iqoo_post_detail_operation_move_sure_btn_bg)
            } else {
                binding.sure.O(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_415fff))
                binding.sure.background =
                    ResourceUtils.getDrawable3(R.drawable.space_forum_post_detail_operation_move_sure_btn_bg)
            }
        }
    }

    /**
     * If a decoration exists, it is removed and cleared, and the method calls itself once, which
     * then takes the build branch. This way the grid never holds two spacing decorations.
     */
    private fun updateColumns(newConfig: Configuration?) {
        columnDecoration?.let {
            binding.addPicLayout.removeItemDecoration(it)
            columnDecoration = null
            updateColumns(newConfig)
        } ?: run {
            // The column count comes from the screen class: 3 for the two small types, 5 for
            // medium and 8 for large.
            val columnCount = when (ForumScreenHelper.getCurrentScreenType(this)) {
                ForumScreenHelper.ScreenType.MIN_SCREEN -> 3
                ForumScreenHelper.ScreenType.S_SCREEN -> 3
                ForumScreenHelper.ScreenType.M_SCREEN -> 5
                ForumScreenHelper.ScreenType.L_SCREEN -> 8
            }
            val itemSpace = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp4, this)
            val decoration = object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    var childViewPosition = parent.getChildAdapterPosition(view)
                    if (childViewPosition < 0) {
                        childViewPosition = parent.getChildLayoutPosition(view)
                    }
                    // The gap is split so every cell gives up the same total width. For example,
                    // with itemSpace 12 px and 3 columns, column 0 gets left 0 and right 8, column
                    // 1 gets left 4 and right 4, and column 2 gets left 8 and right 0.
                    val column = childViewPosition % columnCount
                    // 列左侧边距
                    outRect.left = column * itemSpace / columnCount
                    // 列右侧边距
                    outRect.right = itemSpace - (column + 1) * itemSpace / columnCount
                    // 单元格 bottom
                    outRect.bottom = itemSpace
                }
            }
            binding.addPicLayout.addItemDecoration(decoration)
            columnDecoration = decoration
            binding.addPicLayout.layoutManager = GridLayoutManager(this, columnCount, GridLayoutManager.VERTICAL, false)
            // Marks every item changed so the new offsets and column count are applied to tiles
            // already shown.
            imageAdapter.notifyItemRangeChanged(0, imageAdapter.itemCount)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0

        /** The reason sheet's confirm button. */
        @JvmStatic
        fun onBottomSheetItemClick(activity: ForumReportReasonActivity, reasonDialog: SpaceBottomSheetDialog) {
            activity.confirmReason(reasonDialog)
        }

        /** The submit button. */
        @JvmStatic
        fun onReasonViewClick(activity: ForumReportReasonActivity) {
            activity.submitReport()
        }

        /**
         * Gives callers outside the instance a way to re-check the submit button after they change
         * the images list.
         */
        @JvmStatic
        fun refreshSubmitButton(activity: ForumReportReasonActivity) {
            activity.checkNextEnable()
        }

        /**
         * Returns the same list the adapter renders, not a copy, so callers must notify
         * imageAdapter after they change it.
         */
        @JvmStatic
        fun getImages(activity: ForumReportReasonActivity): ArrayList<Any> = activity.images

        @JvmStatic
        fun getImageAdapter(activity: ForumReportReasonActivity): DragForMultiTypeAdapter = activity.imageAdapter
    }
}
