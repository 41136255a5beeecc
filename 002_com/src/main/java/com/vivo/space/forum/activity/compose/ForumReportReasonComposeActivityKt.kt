/*
 * Defines two composable text blocks: a report title for a row slot and a report description line.
 */
package com.vivo.space.forum.activity.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.vivo.space.core.utils.ComposeDimenUtils
import com.vivo.space.forum.R
import com.vivo.space.lib.R as LibR

/**
 * Row-scoped so it can fill a slot that takes RowScope content; the sp16 dimension is converted to
 * pixels and then to sp, so the font size follows the dimension resource.
 */
private val reportTitleLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.space_forum_report),
        color = Color.White,
        fontSize = ComposeDimenUtils.px2sp(ComposeDimenUtils.dp2pxf(LibR.dimen.sp16)),
        textAlign = TextAlign.Center
    )
}

/**
 * Internal and without a receiver, so other code in the module can place it in any composable
 * context; its color comes from the lib color resource.
 */
internal val reportDescribeLambda = @Composable {
    Text(
        text = stringResource(id = R.string.space_forum_report_describe),
        color = colorResource(id = LibR.color.color_cccccc),
    )
}
