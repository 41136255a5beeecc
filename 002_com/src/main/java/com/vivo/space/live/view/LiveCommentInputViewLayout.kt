/*
 * Shows a fake comment input box whose hint is swapped between two stacked text views, so each
 * change can be animated from the visible view to the hidden one. isFirstTextShown records which
 * view is showing; each swap writes the new text into the other view, animates the switch and
 * flips the flag. setFakeInputViewText chooses between a caller text, an official prompt and a
 * default hint. When no text is given and the official prompt applies, it starts a coroutine in
 * the lifecycle scope that keeps rotating the hints, and the next call cancels it.
 */
package com.vivo.space.live.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope
import com.vivo.space.R
import com.vivo.space.component.widget.facetext.TypefaceFaceTextView
import com.vivo.space.databinding.SpaceLiveCommentInputViewLayoutBinding
import com.vivo.space.live.utils.LiveCommonUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.LogHelper
import app.dimen.ResourceUtils

class LiveCommentInputViewLayout(
    context: Context,
    private val scope: LifecycleCoroutineScope,
    view: LivePageCoverageCustomView,
    private val holder: CoverageHolder
) : FrameLayout(context) {

    private val firstText: TypefaceFaceTextView
    private val secondText: TypefaceFaceTextView
    /**
     * Rotation coroutine from the last setFakeInputViewText call; it is cancelled at the start of
     * every call, so an earlier loop stops rewriting the texts.
     */
    private var job: Job? = null
    /**
     * True while firstText is the visible view; swaps write into the other view and then invert
     * this flag.
     */
    private var isFirstTextShown = true
    /**
     * Prompt configured for the room, read once at construction; when it is empty, the default
     * string resource is used instead.
     */
    private var settingHint = ""
    init {
        val binding = SpaceLiveCommentInputViewLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        // A clickable view consumes its touch events, so taps on the fake box are not passed to
        // views underneath.
        isClickable = true
        firstText = binding.inputText
        secondText = binding.placeholderText
        LibExtendHelper.invokeIfContextAlive(firstText.context, ViewConfigurer(0, firstText))
        LibExtendHelper.invokeIfContextAlive(secondText.context, ViewConfigurer(0, secondText))
        setHintText(ResourceUtils.getString2(R.string.space_live_default_hint))
        settingHint = view.roomInfo.settingsVO?.commentPrompt.orEmpty()
    }

    /**
     * Puts the same text in both views, so whichever one is visible shows it, and resets the flag
     * so the next swap writes into secondText.
     */
    fun setHintText(text: CharSequence) {
        firstText.text = text
        secondText.text = text
        firstText.append(" ")
        secondText.append(" ")
        isFirstTextShown = true
    }

    fun setFakeInputViewText(text: String?) {
        // Stops any earlier rotation loop before deciding what to show.
        job?.cancel()
        val view = holder.owner
        // The official prompt is used only when it is non-empty, the status controller is active
        // and the lottery text is not already on screen; if any check fails, the result is an
        // empty string.
        val isLotteryInputHint = if (
            view.roomInfo.officialSettledVO?.prompt.isNullOrEmpty()
            || !(LivePageCoverageCustomView.getStatusController(view).isActive)
            || LivePageCoverageCustomView.isLotteryTextShown(view)
        ) {
            ""
        } else {
            view.roomInfo.officialSettledVO?.prompt.orEmpty()
        }
        val defaultInputHint = settingHint.ifEmpty {
            ResourceUtils.getString2(R.string.space_live_default_hint)
        }
        val finalInputHint = isLotteryInputHint.ifEmpty { defaultInputHint }
        LogUtils.debug(
            "LiveCommentInputViewLayout",
            "isLotteryInputHint is empty ${text.isNullOrEmpty()}"
        )
        // A caller text wins: for example, with firstText visible, the text goes into secondText,
        // the views are switched and the flag becomes false.
        if (!TextUtils.isEmpty(text)) {
            if (isFirstTextShown) {
                secondText.text = text ?: ""
                LiveCommonUtils.animateTextSwitch(secondText, firstText)
            } else {
                firstText.text = text ?: ""
                LiveCommonUtils.animateTextSwitch(firstText, secondText)
            }
            isFirstTextShown = !isFirstTextShown
            LogHelper.log("setFakeInputViewText: ", text, "LiveCommentInputViewLayout")
        } else {
            // With no text and no official prompt, the default hint is shown once, using the same
            // swap.
            if (isLotteryInputHint.isEmpty()) {
                if (isFirstTextShown) {
                    secondText.text = defaultInputHint
                    LiveCommonUtils.animateTextSwitch(secondText, firstText)
                } else {
                    firstText.text = defaultInputHint
                    LiveCommonUtils.animateTextSwitch(firstText, secondText)
                }
                isFirstTextShown = !isFirstTextShown
                LogHelper.log("setFakeInputViewText: ", defaultInputHint, "LiveCommentInputViewLayout")
            } else {
                // Alternate the hints every 20 seconds until the job is cancelled
                job = scope.launch {
                    // Only reached with a non-empty official prompt, so finalInputHint is that
                    // prompt and the other view gets defaultInputHint; delay suspends here, which
                    // lets cancel() or destruction of the lifecycle scope end the loop.
                    while (true) {
                        LogHelper.log("setFakeInputViewText: ", finalInputHint, "LiveCommentInputViewLayout")
                        if (isFirstTextShown) {
                            firstText.text = finalInputHint
                            secondText.text = if (isLotteryInputHint.isEmpty()) {
                                ResourceUtils.getString2(R.string.space_live_default_hint)
                            } else {
                                defaultInputHint
                            }
                            LiveCommonUtils.animateTextSwitch(firstText, secondText)
                        } else {
                            secondText.text = finalInputHint
                            firstText.text = if (isLotteryInputHint.isEmpty()) {
                                ResourceUtils.getString2(R.string.space_live_default_hint)
                            } else {
                                defaultInputHint
                            }
                            LiveCommonUtils.animateTextSwitch(firstText, secondText)
                        }
                        isFirstTextShown = !isFirstTextShown
                        delay(20_000)
                    }
                }
            }
        }
    }

    /**
     * Colors both views, so the hidden one already matches when it is swapped in.
     */
    fun setColorMode(isDark: Boolean) {
        if (isDark) {
            firstText.setTextColor(ResourceUtils.getColor2(R.color.space_color_strokelineui_dark))
            secondText.setTextColor(ResourceUtils.getColor2(R.color.space_color_strokelineui_dark))
        } else {
            firstText.setTextColor(ResourceUtils.getColor2(R.color.space_color_strokelineui_light))
            secondText.setTextColor(ResourceUtils.getColor2(R.color.space_color_strokelineui_light))
        }
    }
}
