/*
 * Shows a dialog listing the status timeline of one forum question, identified by the "tid"
 * argument, and lets the user act on the sign buttons attached to timeline entries. onCreate reads
 * the arguments; onCreateView builds a ComposeView and asks ForumQuestionsStatusViewModel to load
 * the status log for tid. The content composable draws a title, then one row per element of
 * timelineItems(), then a close button. Each row combines a left icon drawn from its iconStatus
 * with text and up to two sign buttons, whose clicks go to handleSignClick. That method reports
 * the click, then either calls solveQuestion or dismisses the dialog and notifies the host
 * activity. onStart adjusts the dialog window before the superclass shows it.
 */
package com.vivo.space.forum.view.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.compose.viewModel
import com.amap.api.col._2sl.p1
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.activity.fragment.ForumCommonDialogFragment
import com.vivo.space.forum.entity.DataReportForumQuestionClickPosition
import com.vivo.space.forum.entity.ForumQuestionSignStatus
import com.vivo.space.forum.viewmodel.ForumQuestionsStatusViewModel
import com.vivo.space.lib.R as LibR
import com.vivo.space.component.compose.ComCompleteText
import com.vivo.space.component.compose.TypeFaceCompose
import com.vivo.space.core.utils.ComposeDimenUtils.dimenToSp
import device.DeviceType
import formatter.TextFormatter
import app.stats.VivoDataReportUtils
import system.DeviceUtils
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Bottom-style dialog fragment whose whole UI is one ComposeView, with its data loaded and updated
 * through the fragment-scoped ForumQuestionsStatusViewModel.
 */
class QuestionsTimeLineDialogFragment : ForumCommonDialogFragment() {
    /**
     * Question id read from the "tid" argument. It stays "" when the argument is missing, and that
     * value is still passed to the load call, the report and solveQuestion.
     */
    private var tid: String = ""
    /**
     * Value of the "index" argument, passed to solveQuestion as its last parameter. It is separate
     * from the per-row index that the render methods pass around.
     */
    private var index: Int = 0
    /**
     * Scoped to this fragment by viewModels(). It serves the load in onCreateView and the
     * solveQuestion calls in handleSignClick.
     */
    private val viewModel: ForumQuestionsStatusViewModel by viewModels()

    /**
     * Reads the arguments before onCreateView runs, so the load call there already sees the final
     * tid.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null Bundle or a missing key both collapse to "", so tid is never null.
        tid = arguments?.getString("tid") ?: ""
        // getInt already returns 0 for a missing key. The ?: 0 only covers a null arguments
        // Bundle.
        index = arguments?.getInt("index") ?: 0
    }

    /**
     * Centered one-line heading, 16sp in TypeFace75. It is white in dark theme and uses
     * space_forum_color_171616 otherwise.
     */
    @Composable
    private fun renderTitle(modifier: Modifier) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            ComCompleteText(
                text = stringResource(id = R.string.space_forum_quetions_progress_title),
                modifier = Modifier
                    .drawWithContent { drawContent() }
                    .wrapContentHeight()
                    .wrapContentWidth(),
                color = if (isSystemInDarkTheme()) Color.White else colorResource(id = R.color.space_forum_color_171616),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                typeFaceCompose = TypeFaceCompose.TypeFace75
            )
        }
    }

    /**
     * Root layout of the dialog: title, scrollable timeline list and close button, stacked in a
     * rounded panel whose height is tied to the screen height.
     */
    @Composable
    private fun renderContentView() {
        // Read so the panel height follows the current screen height in dp.
        val configuration = LocalConfiguration.current
        // Modifier order matters here. The 100dp bottom padding is applied outside the fixed
        // height, which is 55% of screenHeightDp (800dp gives 440dp). fillMaxSize can then only
        // widen the column. The dp20 side padding is applied before background, so the rounded
        // dp30 background is inset from the edges.
        Column(
            modifier = Modifier
                .padding(bottom = 100.dp)
                .height((configuration.screenHeightDp * 0.55f).dp)
                .fillMaxSize()
                .padding(
                    start = dimensionResource(id = LibR.dimen.dp20),
                    end = dimensionResource(id = LibR.dimen.dp20)
                )
                .background(
                    color = colorResource(
                        id = if (isSystemInDarkTheme()) LibR.color.color_1e1e1e else LibR.color.white
                    ),
                    shape = RoundedCornerShape(dimensionResource(id = LibR.dimen.dp30))
                )
                .drawWithContent { drawContent() },
            verticalArrangement = Arrangement.Top
        ) {
            // The title gets dp40 of top padding and spans the full width, so its centered Row
            // centers the text in the panel.
            renderTitle(
                Modifier
                    .padding(top = dimensionResource(id = LibR.dimen.dp40))
                    .wrapContentHeight()
                    .fillMaxWidth()
            )
            // Timeline rows come from this Compose-obtained view model. The list recomposes with
            // whatever timelineItems() returns at composition time.
            val viewModel: ForumQuestionsStatusViewModel = viewModel()
            DisposableEffect(true) {
                onDispose { }
            }
            // In dark theme every item is composed at once inside a vertically scrolling Column.
            // Otherwise a LazyColumn composes items on demand. In both branches weight(1f) lets
            // the list take the space left between the title and the bottom button.
            if (isSystemInDarkTheme()) {
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(top = dimensionResource(id = LibR.dimen.dp24))
                        .weight(1f)
                        .fillMaxWidth()
                ) {
                    viewModel.timelineItems()
                        .forEachIndexed { index, timelineItem ->
                            renderItem(
                                data = timelineItem,
                                index = index
                            )
                        }
                }
            } else LazyColumn(
                modifier = Modifier
                    .drawWithCache { onDrawWithContent { drawContent() } }
                    .padding(top = dimensionResource(id = LibR.dimen.dp24))
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                // Each item is rendered with its list position. renderItemLeftIcon uses that
                // position to treat index 0 specially, and handleSignClick passes it to
                // solveQuestion.
                itemsIndexed(
                    viewModel.timelineItems()
                ) { index, item ->
                    renderItem(data = item, index = index)
                }
            }
            // The bottom button sits below the weighted list with dp36 above it and dp29 below it,
            // so it stays visible while the list scrolls.
            renderBottom(
                Modifier
                    .padding(top = dimensionResource(id = LibR.dimen.dp36))
                    .wrapContentHeight()
                    .padding(bottom = dimensionResource(id = LibR.dimen.dp29))
                    .fillMaxWidth()
            )
        }
    }

    /**
     * Centered close action, 20sp in color space_forum_color_3560ff, with a white ripple.
     */
    @Composable
    private fun renderBottom(modifier: Modifier) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            ComCompleteText(
                text = stringResource(id = R.string.space_forum_cancel_release_sure),
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(color = Color.White)
                ) {
                    // dismissAllowingStateLoss lets the tap close the dialog even if the host's
                    // state has already been saved.
                    dismissAllowingStateLoss()
                },
                color = colorResource(id = R.color.space_forum_color_3560ff),
                fontSize = 20.sp,
                typeFaceCompose = TypeFaceCompose.TypeFace75
            )
        }
    }

    /**
     * One timeline row: the icon column on the left, then status text, date, optional first title
     * and the second zone. The row's height is the intrinsic maximum of its children, so the icon
     * column's fillMaxHeight line stretches to match the text column.
     */
    @Composable
    private fun renderItem(data: ForumQuestionsStatusViewModel.TimeLineUIBean, index: Int) {
        // 有一级或二级标题时使用更高的最小高度
        var h = if (data.serverBean.firstTitle.isNullOrEmpty()) {
            // Minimum height picks dp44 only when both firstTitle and secondTitle are null or
            // empty; any non-empty title picks dp70.
            if (data.serverBean.secondTitle.isNullOrEmpty()) {
                LibR.dimen.dp44
            } else LibR.dimen.dp70
        } else LibR.dimen.dp70
        // Resolved to Dp here so the device-type scaling below can multiply it.
        var height: Dp = dimensionResource(h)
        // For DeviceType.of values 5, 6 and 7 the minimum height is multiplied by 1.5, so a dp70
        // that resolves to 70dp becomes 105dp. Any other value keeps the base height.
        when (DeviceType.of(context)) {
            5,
            6 -> {
                height *= 1.5f
            }
            7 -> {
                height *= 1.5f
            }
            else -> {

            }
        }
        // horizontal dp30 padding plus IntrinsicSize.Max height: the row is as tall as its tallest
        // child, which gives the left icon column a bounded height to fill.
        Row(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = LibR.dimen.dp30))
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Left column is a fixed dp13 wide and fills the row height, so the vertical connector
            // line runs the full height of the row.
            renderItemLeftIcon(
                Modifier
                    .fillMaxHeight()
                    .width(dimensionResource(id = LibR.dimen.dp13)), data = data, index = index
            )
            // The text column never gets shorter than the height computed above, but it can grow
            // when the titles wrap.
            Column(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = LibR.dimen.dp9),
                        end = dimensionResource(id = LibR.dimen.dp3)
                    )
                    .defaultMinSize(minHeight = height)
                    .height(IntrinsicSize.Max),
                verticalArrangement = Arrangement.Top,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Only SELECT_BLUE rows show the status text in a strong color: white in dark
                    // theme, black otherwise. Every other status uses space_forum_color_828a99.
                    val colorId = if (data.iconStatus == ForumQuestionsStatusViewModel.TimelineIconStatus.SELECT_BLUE) {
                        if (isSystemInDarkTheme()) Color.White else {
                            colorResource(LibR.color.black)
                        }
                    } else colorResource(id = R.color.space_forum_color_828a99)
                    ComCompleteText(
                        text = TextFormatter.format(data.serverBean.statusDesc),
                        color = colorId,
                        fontSize = dimenToSp(LibR.dimen.sp13),
                        typeFaceCompose = TypeFaceCompose.TypeFace60
                    )
                    // createDate is formatted and then parsed as epoch milliseconds, because
                    // Date(Long) takes milliseconds.
                    val date = TextFormatter.format(data.serverBean.createDate)
                    // Any parse or format failure, such as non-numeric text, gives an empty date
                    // label instead of crashing. In a UTC time zone, "86400000" shows as
                    // 1970-01-02.
                    val f: String = try {
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                            Date(date.toLong())
                        )
                    } catch (e: Exception) {
                        ""
                    }
                    ComCompleteText(
                        text = f,
                        color = colorResource(
                            id = R.color.space_forum_color_828a99
                        ),
                        fontSize = dimenToSp(LibR.dimen.sp13),
                        typeFaceCompose = TypeFaceCompose.TypeFace50
                    )
                }
                // The first title only appears when it is non-empty, and it follows the same
                // SELECT_BLUE color rule as the status text.
                if (!data.serverBean.firstTitle.isNullOrEmpty()) {
                    ComCompleteText(
                        text = TextFormatter.format(data.serverBean.firstTitle),
                        modifier = Modifier.padding(top = dimensionResource(id = LibR.dimen.dp3)),
                        color = if (data.iconStatus != ForumQuestionsStatusViewModel.TimelineIconStatus.SELECT_BLUE) {
                            colorResource(id = R.color.space_forum_color_828a99)
                        } else if (isSystemInDarkTheme()) {
                            Color.White
                        } else {
                            colorResource(LibR.color.black)
                        },
                        fontSize = dimenToSp(LibR.dimen.sp11),
                        typeFaceCompose = TypeFaceCompose.TypeFace60
                    )
                }
                // The second zone is always composed. It decides on its own whether the second
                // title and the signs are shown.
                renderItemSecondZone(data = data, index = index)
            }
        }
    }

    /**
     * Bottom line of a row: the optional second title on the left and up to two sign buttons on
     * the right, spaced apart with SpaceBetween.
     */
    @Composable
    private fun renderItemSecondZone(data: ForumQuestionsStatusViewModel.TimeLineUIBean, index: Int) {
        // Text size for this zone depends on DeviceType.of: 4 uses sp9, 5 uses sp7, and any other
        // value, including 6 and 7, uses sp11.
        var fontSize = when (DeviceType.of(context)) {
            4 -> {
                dimenToSp(LibR.dimen.sp9)
            }
            5 -> {
                dimenToSp(LibR.dimen.sp7)
            }
            else -> {
                dimenToSp(LibR.dimen.sp11)
            }
        }

        // SpaceBetween pushes the sign group to the right edge, even when the second title is
        // absent.
        Row(
            modifier = Modifier
                .padding(top = dimensionResource(id = LibR.dimen.dp3))
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Width is capped at dp180 so a long second title does not crowd out the sign buttons.
            // In dark theme it is always gray; in light theme only SELECT_BLUE rows use black.
            if (!data.serverBean.secondTitle.isNullOrEmpty()) {
                ComCompleteText(
                    text = TextFormatter.format(data.serverBean.secondTitle),
                    modifier = Modifier
                        .padding(top = dimensionResource(id = LibR.dimen.dp3))
                        .widthIn(min = 0.dp, max = dimensionResource(id = LibR.dimen.dp180)),
                    color = if (isSystemInDarkTheme()) {
                        colorResource(id = R.color.space_forum_color_828a99)
                    } else {
                        colorResource(
                            if (data.iconStatus == ForumQuestionsStatusViewModel.TimelineIconStatus.SELECT_BLUE) LibR.color.black
                            else R.color.space_forum_color_828a99
                        )
                    },
                    fontSize = fontSize,
                    typeFaceCompose = TypeFaceCompose.TypeFace60
                )
            }
            // Sign buttons appear only when the signs list is non-null and non-empty. Only the
            // first two entries are ever shown.
            if (!data.serverBean.signs.isNullOrEmpty()) {
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                ) {
                    // Elements of signs may be null, so the checks below treat a null first sign
                    // as neither handled nor added.
                    val firstSign = data.serverBean.signs!![0]
                    // The first sign counts as enabled when its type equals
                    // ForumQuestionSignStatus.HANDLED.status.
                    val firstEnabled = firstSign != null && firstSign.type == ForumQuestionSignStatus.HANDLED.status
                    // This is only considered when the first check failed. It matches a type equal
                    // to ADDED.status.
                    val secondEnabled = !firstEnabled && firstSign != null && firstSign.type == ForumQuestionSignStatus.ADDED.status
                    // When enabled, the first sign is drawn without a border and with no end
                    // padding. Otherwise it gets the rounded border and dp9 end padding.
                    val enabled = (firstEnabled || secondEnabled)
                    // Shared 1dp border with 10dp corners in color 266aff. The second sign always
                    // uses it.
                    val borderModifier = Modifier.border(
                        1.dp,
                        colorResource(id = R.color.space_forum_color_266aff),
                        RoundedCornerShape(10.dp)
                    )
                    // Modifier order: the outer dp3 top padding, the optional border and the click
                    // area come before the inner padding. The inner padding therefore sits inside
                    // the border and is part of the tappable area.
                    ComCompleteText(
                        text = TextFormatter.format(data.serverBean.signs?.get(0)?.typeText),
                        modifier = Modifier
                            .padding(top = dimensionResource(id = LibR.dimen.dp3))
                            .then(if (enabled) Modifier else borderModifier)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = rememberRipple(color = Color.White)
                            ) {
                                // The sign type is read again at click time from the same data
                                // object. It is mapped through ForumQuestionSignStatus.fromType, so the
                                // displayed text and the action both come from signs[0].
                                val status = ForumQuestionSignStatus.fromType(data.serverBean.signs!![0].type)
                                // The row's list index and the whole row bean travel with the
                                // click, so solveQuestion can address this specific timeline
                                // entry.
                                handleSignClick(index, status, data)
                            }
                            .padding(
                                start = dimensionResource(id = LibR.dimen.dp9),
                                top = dimensionResource(id = LibR.dimen.dp1),
                                end = if (enabled) 0.dp else dimensionResource(id = LibR.dimen.dp9),
                                bottom = dimensionResource(id = LibR.dimen.dp1)
                            ),
                        color = colorResource(R.color.space_forum_color_266aff),
                        fontSize = fontSize,
                        typeFaceCompose = TypeFaceCompose.TypeFace60
                    )
                    // The second sign is only drawn when the list has more than one entry. It is
                    // offset dp11 from the first and always bordered.
                    if (data.serverBean.signs!!.size > 1) {
                        ComCompleteText(
                            text = TextFormatter.format(data.serverBean.signs?.get(1)?.typeText),
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(id = LibR.dimen.dp11),
                                    top = dimensionResource(id = LibR.dimen.dp3)
                                )
                                .then(borderModifier)
                                .clickable {
                                    // Unlike the first sign, this click uses the default clickable
                                    // indication instead of a white ripple. Its status comes from
                                    // signs[1].
                                    val status =
                                        ForumQuestionSignStatus.fromType(data.serverBean.signs!![1].type)
                                    handleSignClick(index, status, data)
                                }
                                .padding(
                                    start = dimensionResource(id = LibR.dimen.dp9),
                                    top = dimensionResource(id = LibR.dimen.dp1),
                                    end = dimensionResource(id = LibR.dimen.dp9),
                                    bottom = dimensionResource(id = LibR.dimen.dp1)
                                ),
                            color = colorResource(id = R.color.space_forum_color_266aff),
                            fontSize = fontSize,
                            typeFaceCompose = TypeFaceCompose.TypeFace60
                        )
                    }
                }
            }
        }
    }

    /**
     * 左侧图标
     */
    @Composable
    private fun renderItemLeftIcon(
        modifier: Modifier,
        data: ForumQuestionsStatusViewModel.TimeLineUIBean,
        index: Int
    ) {
        // Draws the left timeline column for a row. The connector line and the status icon are
        // stacked in one Box, with the icon composed after the line so it is painted on top. The
        // style is picked by iconStatus, and any status not matched draws nothing.
        val lineColor =
            colorResource(
                id = if (isSystemInDarkTheme()) R.color.space_forum_color_3B3B3C else R.color.space_forum_color_c6cedd
            )
        // Default offsets: dp3 before the line or big icon starts, and dp6 before the small dot
        // and its stub line.
        var lineMarginTop: Dp = dimensionResource(id = LibR.dimen.dp3)
        var lineXWidth: Dp = dimensionResource(id = LibR.dimen.dp6)
        // For DeviceType.of values 5, 6 and 7 both offsets grow by 3dp, so a dp3 resolving to 3dp
        // becomes 6dp. This keeps the icons aligned with the taller rows used on those devices.
        when (DeviceType.of(context)) {
            5,
            6,
            7 -> {
                lineMarginTop += 3.0f.dp
                lineXWidth += 3.0f.dp
            }
            else -> {}
        }
        // The caller passes fillMaxHeight and a fixed width, so every child Row below centers its
        // 1dp line horizontally in that width.
        Box(modifier = modifier) {
            // The when covers the statuses listed here; every other value falls into the empty
            // else branch.
            when (data.iconStatus) {
                // Current step: the line is drawn with lineMarginTop offsets, and the icon is the
                // 13dp "doing" image.
                ForumQuestionsStatusViewModel.TimelineIconStatus.SELECT_BLUE -> {
                    // In the first row the line starts at lineMarginTop and runs to the bottom, so
                    // nothing is drawn above the first icon.
                    if (index == 0) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Image(
                                painter = ColorPainter(color = lineColor),
                                contentDescription = "",
                                modifier = Modifier
                                    .drawWithContent { drawContent() }
                                    .padding(top = lineMarginTop)
                                    .width(
                                        dimensionResource(id = LibR.dimen.dp1)
                                    )
                                    .fillMaxHeight()
                            )
                        }
                    } else {
                        // In later rows renderLine draws either a stub down to the icon (when
                        // isLast) or a full-height line.
                        renderLine(data.isLast, lineMarginTop, lineColor)
                    }
                    // The 13dp icon is placed lineMarginTop from the top and covers the line
                    // beneath it.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Image(
                            painter = if (isSystemInDarkTheme()) painterResource(id = R.drawable.space_forum_icon_timeline_doing_dark) else painterResource(
                                R.drawable.space_forum_icon_timeline_doing
                            ),
                            contentDescription = "", modifier = Modifier
                                .drawWithContent { drawContent() }
                                .padding(top = lineMarginTop)
                                .width(dimensionResource(id = LibR.dimen.dp13))
                                .height(dimensionResource(id = LibR.dimen.dp13)),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                // Start marker: always a full line from lineMarginTop downward, whatever isLast
                // is, plus the 13dp start image.
                ForumQuestionsStatusViewModel.TimelineIconStatus.HEADER_START_GRAY -> {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Image(
                            painter = ColorPainter(color = lineColor),
                            contentDescription = "",
                            modifier = Modifier
                                .drawWithContent { drawContent() }
                                .padding(top = lineMarginTop)
                                .width(
                                    dimensionResource(id = LibR.dimen.dp1)
                                )
                                .fillMaxHeight()
                        )
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Image(
                            painter = if (isSystemInDarkTheme()) painterResource(id = R.drawable.space_forum_icon_timeline_start_dark) else painterResource(
                                R.drawable.space_forum_icon_timeline_start
                            ),
                            contentDescription = "", modifier = Modifier
                                .drawWithContent { drawContent() }
                                .padding(top = lineMarginTop)
                                .width(dimensionResource(id = LibR.dimen.dp13))
                                .height(dimensionResource(id = LibR.dimen.dp13)),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                // Completed step: a small 5dp dot pushed down by lineXWidth, with the connector
                // from renderLine.
                ForumQuestionsStatusViewModel.TimelineIconStatus.SOLID_GRAY_DONE -> {
                    // Here lineXWidth is the stub height for a last row, so the stub reaches the
                    // top edge of the dot.
                    renderLine(data.isLast, lineXWidth, lineColor)
                    // The top padding equals the stub height, so the dot begins exactly where a
                    // last row's line stops.
                    Row(
                        modifier = Modifier
                            .padding(top = lineXWidth)
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Image(
                            painter = if (isSystemInDarkTheme()) painterResource(id = R.drawable.space_forum_icon_timeline_done_dark) else painterResource(
                                R.drawable.space_forum_icon_timeline_done
                            ),
                            contentDescription = "", modifier = Modifier
                                .drawWithContent { drawContent() }
                                .width(dimensionResource(id = LibR.dimen.dp5))
                                .height(dimensionResource(id = LibR.dimen.dp5)),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                // Skipped step: same geometry as SOLID_GRAY_DONE, with the hollow "not done"
                // image.
                ForumQuestionsStatusViewModel.TimelineIconStatus.HOLLOW_GRAY_SKIP -> {
                    renderLine(data.isLast, lineXWidth, lineColor)
                    Row(
                        modifier = Modifier
                            .padding(top = lineXWidth)
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Image(
                            painter = if (isSystemInDarkTheme()) painterResource(id = R.drawable.space_forum_icon_timeline_not_done_dark) else painterResource(
                                R.drawable.space_forum_icon_timeline_not_done
                            ),
                            contentDescription = "", modifier = Modifier
                                .drawWithContent { drawContent() }
                                .width(dimensionResource(id = LibR.dimen.dp5))
                                .height(dimensionResource(id = LibR.dimen.dp5)),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Draws the 1dp vertical connector for one row. When isDotLine is true it draws only a stub of
     * height lineMarginTop from the top. Otherwise it fills the full row height. Callers pass
     * data.isLast, so the last row's line ends at its icon instead of running past it.
     */
    @Composable
    private fun renderLine(isDotLine: Boolean = false, lineMarginTop: Dp, lineColor: Color) {
        // The Dp parameter is used as the stub's height here, not as a margin.
        if (isDotLine) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = ColorPainter(color = lineColor),
                    contentDescription = "",
                    modifier = Modifier
                        .drawWithContent { drawContent() }
                        .width(
                            dimensionResource(id = LibR.dimen.dp1)
                        )
                        .height(lineMarginTop)
                )
            }
        } else {
            // Full-height variant: it fills the row, so consecutive rows join into one continuous
            // line.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = ColorPainter(color = lineColor),
                    contentDescription = "",
                    modifier = Modifier
                        .drawWithContent { drawContent() }
                        .width(
                            dimensionResource(id = LibR.dimen.dp1)
                        )
                        .fillMaxHeight()
                )
            }
        }
    }

    /**
     * Sends a click event with the question id and the click position code. Both values are
     * strings in the params map.
     */
    private fun reportClick(clickPosition: Int) {
        val params = HashMap<String, String>()
        params["tid"] = tid
        params["click_Pos"] = clickPosition.toString()
        // The first argument 1 and the event id string are passed exactly as shown.
        VivoDataReportUtils.reportEvent(
            1,
            "009|020|01|077",
            params
        )
    }

    /**
     * Builds the dialog's whole UI as a ComposeView and starts the data load. The Compose content
     * reads timelineItems() each time it recomposes.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // dialog is already created when onCreateView runs in a DialogFragment, so the window
        // animation style can be set here. Both safe calls skip it if the dialog or window is
        // null.
        val window = dialog
        window?.window?.setWindowAnimations(R.style.space_forum_comment_dialog)
        // setContent only registers the composition. The UI is composed once the view is attached.
        val rootView =
            ComposeView(requireContext()).apply {
                setContent {
                    renderContentView()
                }
            }
        // The load is started after the view is built. tid comes from onCreate, so an empty tid is
        // still sent when the argument was missing.
        viewModel.getQuestionStatusLog(tid)
        return rootView
    }

    /**
     * Window changes are made before super.onStart, which is where DialogFragment shows the
     * dialog, so they apply from the first frame.
     */
    override fun onStart() {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the window paint its own navigation bar
        // color, and the transparent color set below depends on it. Both blocks only run on
        // devices reporting home-indicator support with SDK below 31.
        if (DeviceUtils.supportsHomeIndicator() && Build.VERSION.SDK_INT < 31) {
            dialog?.window?.let {
                it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
        }

        // Sets the navigation bar color to 0, which is fully transparent ARGB, then calls the home
        // indicator method by reflection.
        if (DeviceUtils.supportsHomeIndicator() && Build.VERSION.SDK_INT < 31) {
            dialog?.window?.let { window ->
                try {
                    /** 设置底部为透明 **/
                    window.navigationBarColor = 0
                    /** 通过反射隐藏底部指示条 **/
                    val cls = Class::class.java.getMethod("forName", String::class.java)
                        .invoke(null, "com.android.internal.policy.PhoneWindow") as Class<*>
                    // getMethod is itself invoked through reflection on Class to look up
                    // setHomeIndicatorState(int) on the PhoneWindow class found above.
                    val method = Class::class.java
                        .getDeclaredMethod("getMethod", String::class.java, Array<Class<*>>::class.java)
                        .invoke(cls, "setHomeIndicatorState", arrayOf<Class<*>?>(Int::class.javaPrimitiveType)) as Method
                    // Invoked on this dialog's window with the argument 0.
                    method.invoke(window, 0)
                } catch (e: Exception) {
                    // Any reflection failure, such as a missing class or method, is caught and
                    // handed to p1.g, so onStart still reaches super.onStart.
                    p1.g("VivoComposeHelper", "", e)
                }
            }
        }
        // The superclass runs last so the dialog is shown with the flags and color already
        // applied.
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Maps a sign's status to an action. Each handled status first reports its click position. Any
     * other status does nothing and reports nothing.
     */
    private fun handleSignClick(
        index: Int,
        status: ForumQuestionSignStatus,
        data: ForumQuestionsStatusViewModel.TimeLineUIBean
    ) {
        // status comes from ForumQuestionSignStatus.fromType on the clicked sign's type, so the
        // button that was tapped decides the branch.
        when (status) {
            // Marks the question as not solved. The call passes tid, the row position, the row
            // bean and the fragment's index argument.
            ForumQuestionSignStatus.UNHANDLED_CLICK -> {
                reportClick(DataReportForumQuestionClickPosition.UNHANDLED.status)
                viewModel.solveQuestion(false, tid, index, data, this.index)
            }
            // Same call as the unhandled case, but with true as the first argument.
            ForumQuestionSignStatus.HANDLED_CLICK -> {
                reportClick(DataReportForumQuestionClickPosition.HANDLED.status)
                viewModel.solveQuestion(true, tid, index, data, this.index)
            }
            // This branch closes the dialog first, then forwards the action to the host activity
            // instead of the view model.
            ForumQuestionSignStatus.NEED_ADD_CLICK -> {
                reportClick(DataReportForumQuestionClickPosition.NEED_ADD.status)
                dismissAllowingStateLoss()
                // activity is read just after the dismiss call. Any host that is not
                // ForumPostDetailListActivity gets no callback.
                val hostActivity = activity
                if (hostActivity is ForumPostDetailListActivity) hostActivity.onNeedAddClick()
            }
            else -> {}
        }
    }
}
