/*
 * Builds one row for an answer attachment in code: the file name, its size in brackets, and either
 * an action label with an icon or a progress text. The constructor creates the child TextViews and
 * tags them with the attachment, but sets no name or size text, so refresh must be called before
 * the row shows anything useful. refresh picks colours, text and which of the action or progress
 * views is visible from the attachment's download state. onMeasureContent caps the title width so
 * name, size and action fit on one line, and onLayout places them left to right, with action and
 * progress sharing one slot.
 */
package app.customservice

import android.content.Context
import android.graphics.drawable.VectorDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.R as ServiceR
import com.vivo.space.service.jsonparser.customservice.QuestionAnswerResponse
import com.vivo.space.service.utils.CtsSkinStyleUtil
import com.vivo.space.service.widget.customservice.DownloadProgressBar

class MultiMediaItemView2(context: Context, item: QuestionAnswerResponse.QuestionAnswer.AnswerAppendix) :
    SmartCustomLayout(context, null, 0) {

    /**
     * Replaced on every refresh and mirrored into the view's tag, so click handlers can find the
     * current attachment from the view.
     */
    private var item: QuestionAnswerResponse.QuestionAnswer.AnswerAppendix
    private val titleView: TextView
    private val sizeView: TextView
    /**
     * Public so callers can reach it; it sits in the same place as progressView, and refresh makes
     * exactly one of the two visible.
     */
    val actionView: TextView
    val progressView: TextView
    /**
     * Used for the title, size, action and progress text in state 0 and any unknown state.
     */
    private val textColor: Int
    /**
     * Used for the title and size while downloading (state 1) and once downloaded (state 2).
     */
    private val mutedTextColor: Int
    /**
     * Both drawables are tinted with the title colour; the download icon is drawn at the start of
     * the action text, the open icon at its end.
     */
    private val downloadDrawable: VectorDrawable
    private val openDrawable: VectorDrawable

    init {
        this.item = item
        textColor = CtsSkinStyleUtil.getTitleColor(context)
        openDrawable = ContextCompat.getDrawable(context, ServiceR.drawable.space_service_file_open) as VectorDrawable
        openDrawable.setTint(CtsSkinStyleUtil.getTitleColor(context))
        downloadDrawable = (ContextCompat.getDrawable(context, ServiceR.drawable.space_service_file_download)
                as VectorDrawable)
        downloadDrawable.setTint(CtsSkinStyleUtil.getTitleColor(context))
        // Night mode gets a translucent white, day mode a grey.
        mutedTextColor = if (LibExtendHelper.isContextNightMode(context)) getColorRes(R.color.color_73ffffff) else getColorRes(R.color.color_666666)
        // The sp12 dimension is already converted to pixels, so it is applied with COMPLEX_UNIT_PX
        // to avoid scaling it a second time.
        val textSize = getDimensionPixelSizeRes(R.dimen.sp12).toFloat()
        val paddingLeft = getDimensionPixelSizeRes(R.dimen.dp6)
        val paddingRight = getDimensionPixelSizeRes(R.dimen.dp6)
        val layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setLayoutParams(layoutParams)
        setTag(this.item)

        titleView = TextView(context)
        titleView.setLayoutParams(
            DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                getDimensionPixelSizeRes(R.dimen.sp19)
            )
        )
        titleView.setTextColor(textColor)
        titleView.setGravity(Gravity.CENTER_VERTICAL)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // Middle ellipsis keeps both the start and the end of a long file name visible on the
        // single line.
        titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE)
        titleView.setMaxLines(1)
        LibExtendHelper.setViewNightMode(0, titleView)
        addView(titleView)

        sizeView = TextView(context)
        sizeView.setLayoutParams(
            DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                getDimensionPixelSizeRes(R.dimen.sp19)
            )
        )
        sizeView.setGravity(Gravity.CENTER_VERTICAL)
        sizeView.setTextColor(textColor)
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        LibExtendHelper.setViewNightMode(0, sizeView)
        addView(sizeView)

        val progressbar = DownloadProgressBar(context, null)
        // The ids let outside code find these children with findViewById.
        progressbar.setId(ServiceR.id.space_service_multi_media_download_progress_bar)
        progressbar.setTag(this.item)
        progressbar.setLayoutParams(
            DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.sp48),
                getDimensionPixelSizeRes(R.dimen.sp24)
            )
        )
        progressbar.setVisibility(View.GONE)
        LogUtils.info("MultiMediaItemView", " progressbar $progressbar.def")

        progressView = TextView(context)
        progressView.setId(ServiceR.id.space_service_multi_media_progress_tv)
        progressView.setTag(this.item)
        progressView.setLayoutParams(
            DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                getDimensionPixelSizeRes(R.dimen.sp19)
            )
        )
        progressView.setGravity(Gravity.CENTER_VERTICAL)
        progressView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        progressView.setTextColor(textColor)
        LibExtendHelper.setViewNightMode(0, progressView)
        addView(progressView)

        actionView = TextView(context)
        actionView.setId(ServiceR.id.space_service_multi_media_download_btn)
        actionView.setTag(this.item)
        actionView.setLayoutParams(
            DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                getDimensionPixelSizeRes(R.dimen.sp19)
            )
        )
        actionView.setGravity(Gravity.CENTER_VERTICAL)
        // Two spaces leave a gap beside the download icon, which is drawn on the left.
        actionView.setText("  ")
        actionView.setCompoundDrawablesWithIntrinsicBounds(downloadDrawable, null, null, null)
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        actionView.setTextColor(textColor)
        LibExtendHelper.setViewNightMode(0, actionView)
        addView(actionView)
    }

    /**
     * Action and size are measured after this line, so the widths subtracted here are their values
     * from the last measure pass. For example, with a width of 1000, action 60, size 120 and dp33
     * at 99 px, the title may grow to 721 px.
     */
    override fun onMeasureContent(widthSpec: Int, heightSpec: Int) {
        titleView.maxWidth = measuredWidth - actionView.measuredWidth - sizeView.measuredWidth -
                getDimensionPixelSizeRes(R.dimen.dp33)
        measureChildIfVisible(titleView)
        measureChildIfVisible(sizeView)
        measureChildIfVisible(actionView)
        measureChildIfVisible(progressView)

        // The row is exactly as tall as the title, and the other children share its sp19 height.
        setMeasuredDimension(measuredWidth, titleView.measuredHeight)
    }

    /**
     * Rebinds the row to a new attachment. Download state 1 shows progress text, state 2 shows the
     * open label with its icon at the end, and state 0 or any other value shows the download icon.
     */
    fun refresh(item: QuestionAnswerResponse.QuestionAnswer.AnswerAppendix) {
        LogUtils.d("MultiMediaItemView", "refresh")
        this.item = item
        setTag(this.item)

        // Fetched on every refresh, though only state 2 shows it.
        val string = getStringRes(ServiceR.string.space_service_cts_open_file)
        val noticeTxt = this.item.name
        // If size is "2.3MB", the size view shows "(2.3MB)".
        val sizeTxt = "(" + this.item.size + ")"
        titleView.text = noticeTxt
        sizeView.text = sizeTxt
        actionView.tag = this.item

        val downloadStatus = this.item.downloadState
        when (downloadStatus) {
            0 -> {
                titleView.setTextColor(this.textColor)
                sizeView.setTextColor(this.textColor)
                actionView.visibility = View.VISIBLE
                progressView.visibility = View.GONE
                actionView.text = "  "
                actionView.setCompoundDrawablesWithIntrinsicBounds(downloadDrawable, null, null, null)
            }

            1 -> {
                titleView.setTextColor(this.mutedTextColor)
                sizeView.setTextColor(this.mutedTextColor)
                actionView.visibility = View.GONE
                progressView.visibility = View.VISIBLE
                val txt = resources.getString(ServiceR.string.space_service_download_progress)
                // selectedIndex is fed into the progress string resource as the progress value.
                progressView.text = String.format(txt, this.item.selectedIndex)
            }

            2 -> {
                titleView.setTextColor(this.mutedTextColor)
                sizeView.setTextColor(this.mutedTextColor)
                actionView.visibility = View.VISIBLE
                progressView.visibility = View.GONE
                actionView.text = "$string "
                actionView.setCompoundDrawablesWithIntrinsicBounds(null, null, openDrawable, null)
            }

            else -> {
                titleView.setTextColor(this.textColor)
                sizeView.setTextColor(this.textColor)
                actionView.visibility = View.VISIBLE
                progressView.visibility = View.GONE
                actionView.text = "  "
                actionView.setCompoundDrawablesWithIntrinsicBounds(downloadDrawable, null, null, null)
            }
        }

        LogUtils.info("MultiMediaItemView", "item.mDownloadStatus " + this.item.downloadState + " progress " + this.item.selectedIndex)
        // Redraws this view; it does not itself request a new layout.
        invalidate()
    }

    /**
     * If the title is 400 px, the size 120 px and dp6 is 18 px, action and progress both start at
     * x = 538.
     */
    override fun onLayout(enter: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutChildAt(this, titleView, 0, 0)
        layoutChildAt(this, sizeView, titleView.measuredWidth, 0)
        layoutChildAt(this, actionView, titleView.measuredWidth + sizeView.measuredWidth + getDimensionPixelSizeRes(R.dimen.dp6), 0)
        layoutChildAt(this, progressView, titleView.measuredWidth + sizeView.measuredWidth + getDimensionPixelSizeRes(R.dimen.dp6), 0)
    }
}
