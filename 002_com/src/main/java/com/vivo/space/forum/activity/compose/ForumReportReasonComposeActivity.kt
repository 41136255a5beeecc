/*
 * Shows a report form in Compose: a header with a back arrow and title, a scrollable list of
 * report reasons with radio buttons, and a submit button. Route parameters are injected into the
 * public fields in onCreate, and the reason list is requested from ForumReportViewModel.
 * submitReport sends the selected reason and the target ids back to the view model. Four result
 * streams observed from the view model all feed onReportResult, which shows a toast and usually
 * closes the screen. Colors and the list height are kept in snapshot state fields, so the theme
 * and configuration callbacks restyle the UI through recomposition instead of rebuilding it.
 */
package com.vivo.space.forum.activity.compose

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.core.utils.ComposeDimenUtils
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumBaseBean
import com.vivo.space.forum.entity.ForumReportReasonBean
import com.vivo.space.forum.normalentity.CommonDialogReportDto
import com.vivo.space.forum.normalentity.ForumReportType
import app.device.SystemInfoUtils
import app.util5.AppUiUtils
import com.vivo.space.forum.view.compose.HeaderDataManager
import com.vivo.space.forum.view.compose.insets.VivoDarkThemeSpaceVApp
import com.vivo.space.forum.viewmodel.ForumReportViewModel
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.ThemeUtils as ContextUtils
import kotlinx.coroutines.CoroutineScope
import route.RouterHelper

/**
 * Reached through the router path. The Autowired fields below keep their empty defaults until
 * RouterHelper.inject runs in onCreate.
 */
@Route(path = "/forum/reportReasonCompose")
class ForumReportReasonComposeActivity : ForumBaseActivity() {

    private var pendingAction: (() -> Unit)? = null

    @JvmField
    @Autowired(name = "tid")
    var tid: String = ""

    /**
     * Sent only by the comment and reply report calls.
     */
    @JvmField
    @Autowired(name = "commentId")
    var commentId: String = ""

    /**
     * Sent only by the reply report call.
     */
    @JvmField
    @Autowired(name = "replyId")
    var replyId: String = ""

    /**
     * Sent only by the user report call, which does not use tid.
     */
    @JvmField
    @Autowired(name = "reportedOpenId")
    var reportedOpenId: String = ""

    /**
     * Its reportType decides which view model call submitReport makes. If this stays null,
     * pressing submit sends nothing and shows nothing.
     */
    @JvmField
    @Autowired(name = "postReportType")
    var postReportType: CommonDialogReportDto? = null

    /**
     * Holds the reason list, the checked index, the submit flag and the four result streams.
     * Because it comes from viewModels(), it is scoped to the activity and outlives configuration
     * changes.
     */
    val viewModel: ForumReportViewModel by viewModels()

    /**
     * Used as the fixed height of the reason list in Content. It starts at 600dp, and
     * updateDialogWidth may lower it to 450dp.
     */
    private var dialogWidth = mutableStateOf(600.dp)

    /**
     * Composables read these through .value, so when applyThemeColors assigns them, the title,
     * reason texts and background recompose. The light defaults are replaced at the end of
     * onCreate.
     */
    private var textColor = mutableStateOf(Color.Black)
    private var backgroundColor = mutableStateOf(Color(ComposeDimenUtils.getColor(LibR.color.color_f8f8f8)))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs right after super so the route fields are filled before anything can call
        // submitReport.
        RouterHelper.inject(this)
        HeaderDataManager.attach(this)

        // All four report variants funnel into the same handler. The activity is the lifecycle
        // owner, so delivery stops once it is destroyed.
        viewModel.reportResult.observe(this) { onReportResult(it) }
        viewModel.postReportResult.observe(this) { onReportResult(it) }
        viewModel.postCommentReportResult.observe(this) { onReportResult(it) }
        viewModel.postCommentReplyReportResult.observe(this) { onReportResult(it) }
        // Set before setContent so the list is composed with its final height.
        updateDialogWidth()

        // The remembered list state and scope survive recompositions of this content. Header,
        // Content and Footer stack in one column painted with backgroundColor.
        setContent {
            VivoDarkThemeSpaceVApp(false, true) {
                val lazyListState = rememberLazyListState()
                val coroutineScope = rememberCoroutineScope()
                Column(modifier = Modifier.background(backgroundColor.value)) {
                    Header(Modifier)
                    Content(Modifier, lazyListState, coroutineScope)
                    Footer(Modifier)
                }
            }
        }
        // Requested after the UI is set up. Content reads viewModel.reportTypes, so the rows show
        // whatever the view model holds in that list.
        viewModel.getReportType()
        applyThemeColors()
    }

    //适配折叠屏
    private fun updateDialogWidth() {
        // Either check lowers the list height from 600dp to 450dp. For example, a foldable on API
        // 30 fails the first check but gets 450dp through the second.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            dialogWidth.value = 450.dp
        }

        //折叠屏
        if (SystemInfoUtils.isFoldableDevice()) {
            dialogWidth.value = 450.dp
        }
    }

    /**
     * In night mode it picks white text on color_1e1e1e, otherwise black text on color_f8f8f8.
     * Only these two state fields change. The grey prompt, dividers and button colors come from
     * fixed resources.
     */
    fun applyThemeColors() {
        //深色模式
        if (ContextUtils.isNightMode(this)) {
            textColor.value = Color.White
            backgroundColor.value = Color(ComposeDimenUtils.getColor(LibR.color.color_1e1e1e))
        } else {
            textColor.value = Color.Black
            backgroundColor.value = Color(ComposeDimenUtils.getColor(LibR.color.color_f8f8f8))
        }
    }

    /**
     * Called only for configuration changes the activity handles itself. The list height is
     * recomputed only on foldables, while colors are reapplied on every change, which picks up a
     * dark mode switch without recreating the screen.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (SystemInfoUtils.isFoldableDevice()) {
            updateDialogWidth()
        }
        applyThemeColors()
    }

    /**
     * Replaces any action stored earlier, so only the latest one is kept.
     */
    fun setPendingAction(action: () -> Unit) {
        pendingAction = action
    }

    /**
     * A 60dp row holds a back arrow that calls finish() and a centered column with a short bar and
     * the report title. Both bar and title are moved 22dp left by their offsets, the bar downward
     * and the title upward. Only the title follows textColor; the bar and bottom divider use
     * color_f2f2f2.
     */
    @Composable
    fun Header(modifier: Modifier) {
        Column(modifier = modifier) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .size(ComposeDimenUtils.getDp(LibR.dimen.dp60)),
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(LibR.drawable.space_lib_left_button),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = ComposeDimenUtils.getDp(LibR.dimen.dp19))
                        .size(ComposeDimenUtils.getDp(LibR.dimen.dp24))
                        .align(Alignment.CenterVertically)
                        .clickable { finish() }
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Divider(
                        modifier = Modifier
                            .width(ComposeDimenUtils.getDp(LibR.dimen.sp30))
                            .height(ComposeDimenUtils.getDp(LibR.dimen.dp7))
                            .align(Alignment.CenterHorizontally)
                            .offset(
                                -ComposeDimenUtils.getDp(LibR.dimen.dp22),
                                ComposeDimenUtils.getDp(LibR.dimen.sp18)
                            ),
                        color = colorResource(LibR.color.color_f2f2f2)
                    )

                    Text(
                        text = stringResource(R.string.space_forum_detail_report),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .offset(
                                -ComposeDimenUtils.getDp(LibR.dimen.dp22),
                                -ComposeDimenUtils.getDp(LibR.dimen.dp5)
                            ),
                        color = textColor.value,
                        fontSize = ComposeDimenUtils.dpToSp(
                            ComposeDimenUtils.getDp(LibR.dimen.sp15)
                        ),
                        fontWeight = FontWeight.W800,
                    )
                }
            }
            Divider(
                modifier = Modifier
                    .height(ComposeDimenUtils.getDp(LibR.dimen.dp1))
                    .fillMaxWidth(),
                color = colorResource(LibR.color.color_f2f2f2)
            )
        }
    }

    @OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
    @Composable
    fun Content(modifier: Modifier, lazyListState: LazyListState, coroutineScope: CoroutineScope) {
        val items: List<ForumReportReasonBean.DataBean> = viewModel.reportTypes
        val currentOffset = remember { mutableStateOf("") }
        val bringIntoViewRequester = remember { BringIntoViewRequester() }
        val lazyListScope = rememberCoroutineScope()
        val softKeyboard = LocalSoftwareKeyboardController.current

        // hides the soft keyboard once the list starts scrolling
        val nestedScrollConnection = remember {
            object : NestedScrollConnection {
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    softKeyboard?.hide()
                    // Returning zero consumes none of the scroll, so the list still moves by the
                    // full drag once the keyboard is hidden.
                    return Offset.Zero
                }
            }
        }

        Column(modifier = modifier) {
            Text(
                text = stringResource(R.string.space_forum_choose_reason),
                modifier = Modifier.padding(
                    start = ComposeDimenUtils.getDp(LibR.dimen.dp16),
                    top = ComposeDimenUtils.getDp(LibR.dimen.dp14)
                ),
                color = colorResource(LibR.color.color_999999),
                fontSize = ComposeDimenUtils.dpToSp(
                    ComposeDimenUtils.getDp(LibR.dimen.sp15)
                )
            )
            LazyColumn(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .nestedScroll(nestedScrollConnection)
                    .height(dialogWidth.value),
                state = lazyListState
            ) {
                // Each row passes its position to the selection call, so positions must match the
                // order of viewModel.reportTypes.
                itemsIndexed(items) { index, item ->
                    LazyColumnItems(item, index, lazyListState, lazyListScope)
                }
            }
        }
    }

    /**
     * A tap anywhere on the 52dp row, or on its radio button, selects the same index. The radio's
     * checked state comes from item.isSelected, so it changes only when the view model updates
     * that flag. A missing description shows as an empty label.
     */
    @Composable
    fun LazyColumnItems(
        item: ForumReportReasonBean.DataBean,
        index: Int,
        lazyListState: LazyListState,
        lazyListScope: CoroutineScope
    ) {
        val margin = ComposeDimenUtils.getDp(LibR.dimen.dp16)
        Column {
            Box(
                modifier = Modifier
                    .padding(start = margin, end = margin)
                    .height(ComposeDimenUtils.getDp(LibR.dimen.dp52))
                    .fillMaxWidth()
                    .clickable { onReasonSelected(index) },
            ) {
                //内容
                Text(
                    text = item.description ?: "",
                    color = textColor.value,
                    fontSize = ComposeDimenUtils.dpToSp(ComposeDimenUtils.getDp(LibR.dimen.sp16)),
                    fontWeight = FontWeight.W500,
                    modifier = Modifier.align(Alignment.CenterStart)
                )
                //单选钮
                RadioButton(
                    selected = item.isSelected,
                    onClick = { onReasonSelected(index) },
                    modifier = Modifier.align(Alignment.CenterEnd),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = colorResource(LibR.color.color_415fff),
                        unselectedColor = colorResource(LibR.color.color_f2f2f2)
                    ),
                )
            }
            //分界线
            Divider(
                modifier = Modifier
                    .height(ComposeDimenUtils.getDp(LibR.dimen.dp1))
                    .padding(start = margin, end = margin)
                    .fillMaxWidth(),
                color = colorResource(LibR.color.color_f2f2f2),
            )
        }
    }

    /**
     * The selection is recorded first, then checkInputLength runs. Footer reads isEnableSubmit
     * while composing, so whatever the view model sets there decides whether the submit button can
     * be pressed.
     */
    private fun onReasonSelected(index: Int) {
        viewModel.setCheckSelect(index)
        viewModel.checkInputLength()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun Footer(modifier: Modifier) {
        val softKeyboard = LocalSoftwareKeyboardController.current
        val isEnable = viewModel.isEnableSubmit.value
        Column(modifier = modifier) {
            Button(
                onClick = {
                    softKeyboard?.hide()
                    submitReport()
                },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .height(IntrinsicSize.Min)
                    .width(ComposeDimenUtils.getDp(LibR.dimen.dp280)),
                enabled = isEnable,
                shape = RoundedCornerShape(ComposeDimenUtils.getDp(LibR.dimen.dp20)),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(LibR.color.color_456FFF),
                    disabledBackgroundColor = colorResource(R.color.space_forum_color_4c456fff)
                )
            ) {
                Text(stringResource(R.string.space_forum_detail_report))
            }
            Spacer(Modifier.height(ComposeDimenUtils.getDp(LibR.dimen.dp16)))
        }
    }

    //提交举报
    fun submitReport() {
        // checkedIndex must point inside reportTypes when this runs; otherwise the list lookup
        // throws. The reason's antispamType becomes the id sent with every report.
        val item: ForumReportReasonBean.DataBean = viewModel.reportTypes[viewModel.checkedIndex.value]
        val reasonId = item.antispamType
        // The text sent as the reason is read from inputReasonLength, whatever the view model
        // stores there.
        val reason = viewModel.inputReasonLength.value
        // Each type sends a different set of ids. A post report sends tid only, a comment report
        // adds commentId, and a reply report adds replyId as well. A user report sends only
        // reportedOpenId. A null dto or any other type matches else, and nothing is sent.
        when (postReportType?.reportType) {
            ForumReportType.PostReport ->
                viewModel.postReport(reasonId, tid, reason)

            ForumReportType.PostCommentReport ->
                viewModel.postCommentReport(reasonId, tid, commentId, reason)

            ForumReportType.PostReplyReport ->
                viewModel.postCommentReplyReport(reasonId, tid, commentId, replyId, reason)

            ForumReportType.UserReport ->
                viewModel.reportUser(reasonId, reportedOpenId, reason)

            else -> {}
        }
    }

    /**
     * Builds a counter followed by the max-limit text, with the number turning red once it reaches
     * 100. For itemSize 99 it shows a plain 99, and for 100 a red 100, each followed by the limit
     * string.
     */
    @Composable
    fun SpText(itemSize: Int, modifier: Modifier) {
        val reasonLimit = stringResource(R.string.space_forum_input_reason_max_limit)
        val stringAnnotation = buildAnnotatedString {
            if (itemSize >= 100) {
                withStyle(style = SpanStyle(color = Color.Red)) {
                    append(itemSize.toString())
                }
            } else {
                append(itemSize.toString())
            }
            append(reasonLimit)
        }
        Text(text = stringAnnotation, modifier = modifier)
    }


    /**
     * Any non-null result closes the screen. Code 0 shows the success text. Any other code shows
     * the server's toast if one is present, and closes without a message if not. A null result
     * shows only the failure text and leaves the screen open, with the chosen reason still held in
     * the view model.
     */
    fun onReportResult(result: ForumBaseBean?) {
        if (result != null) {
            if (result.code == 0) {
                AppUiUtils.showToast(
                    ComposeDimenUtils.getString(
                        R.string.space_forum_report_success
                    )
                )
            } else {
                val msg = result.toast
                if (msg != null) {
                    AppUiUtils.showToast(msg)
                }
            }
            finish()
        } else {
            AppUiUtils.showToast(
                ComposeDimenUtils.getString(R.string.space_forum_report_failed)
            )
        }
    }
}
