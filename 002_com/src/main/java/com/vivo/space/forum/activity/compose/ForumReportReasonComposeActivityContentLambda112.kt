/*
 * Draws the report-reason text field inside a lazy list item and mirrors each accepted edit into
 * the activity's view model. inputReasonContent holds what the field shows. Every accepted change
 * writes that state, then the view model's length and content states, and then calls
 * onInputChanged, so all three stay in step. When the field gains focus, a coroutine in the given
 * scope waits 300 ms and then asks the requester to scroll the field into view. The text and
 * background colors are read from activity state values, so the field is redrawn when those states
 * change.
 */
package com.vivo.space.forum.activity.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.vivo.space.core.utils.ComposeDimenUtils
import com.vivo.space.lib.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
class ForumReportReasonComposeActivityContentLambda112(
    private val inputReasonContent: MutableState<String>,
    private val activity: ForumReportReasonComposeActivity,
    private val coroutineScope: CoroutineScope,
    private val relocation: BringIntoViewRequester
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        Box {
            // Modifier order matters here: the outer dp8 padding lies outside the dp106 height,
            // while the start, end and top paddings are taken from inside that height.
            TextField(
                value = inputReasonContent.value,
                onValueChange = {
                    if (it.length <= 100) {
                        // Reached only when the new text is at most 100 characters. A longer edit,
                        // such as a paste that would make 120 characters, is dropped whole rather
                        // than cut, and the field keeps its old text.
                        inputReasonContent.value = it
                        activity.viewModel.inputLengthState().value = it.length
                        activity.viewModel.inputContentState().value = it
                        // Called last, so it sees the length and content that were just set.
                        activity.viewModel.onInputChanged()
                    }
                },
                modifier = Modifier
                    .onFocusEvent {
                        // onFocusEvent also fires when focus is lost, and only the gained-focus
                        // case scrolls.
                        if (it.isFocused) {
                            coroutineScope.launch {
                                // Each focus gain launches its own delayed scroll. A quick refocus
                                // can therefore queue more than one.
                                delay(300)
                                relocation.bringIntoView()
                            }
                        }
                    }
                    .fillMaxWidth()
                    .padding(ComposeDimenUtils.getDimenDp(R.dimen.dp8))
                    .height(ComposeDimenUtils.getDimenDp(R.dimen.dp106))
                    .padding(
                        start = ComposeDimenUtils.getDimenDp(R.dimen.dp16),
                        end = ComposeDimenUtils.getDimenDp(R.dimen.dp14)
                    )
                    .padding(top = ComposeDimenUtils.getDimenDp(R.dimen.dp20)),
                placeholder = reportDescribeLambda,
                shape = RoundedCornerShape(ComposeDimenUtils.getDimenDp(R.dimen.dp8)),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = activity.getTextColorState().value,
                    backgroundColor = activity.getBackgroundColorState().value,
                    cursorColor = colorResource(id = R.color.color_456FFF),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
        }
    }
}
