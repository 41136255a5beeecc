/*
 * Turns text into clickable HTML in three steps: it wraps bare web addresses and certain digit
 * strings in anchors, parses the result with Html.fromHtml, and then swaps the resulting URL and
 * image spans for the app's own clickable spans. Inline images come through ServiceImageGetter,
 * and the companion loadImage starts a Glide request whose ImageLoadTarget hands the result to
 * FakeFlowUtil.resolveImageSize. The ImageDrawableHolder that loadImage returns wraps a
 * TextAlignedDrawable, which centres small images on the text line. Loaded holders sit in a
 * per-view cache keyed by URL, and the cache is emptied whenever the real screen width differs
 * from the last recorded one. Links without a scheme whose href holds a CJK ideograph are reported
 * to the OnLinkClickListener set through setLinkListener.
 */
package com.vivo.space.service.widget.customservice

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import com.bumptech.glide.Glide
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.service.customservice.aillm.FakeFlowUtil
import com.vivo.space.service.utils.CtsSkinStyleUtil
import com.vivo.space.service.utils.PhoneSpanLinker
import app.customservice.ColoredClickableSpan
import app.customservice.CtsLinkMovementMethod
import app.customservice.ImageSizeCallback
import app.customservice.LinkSpan2
import app.customservice.RelayoutTask
import app.customservice.ServiceImageGetter
import app.face.text.FaceManager
import app.screen.ScreenSizeUtil
import route.RouterHelper
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.util.regex.Pattern

class CtsFakeFlowHtmlTextView : SpaceTextView {

    companion object {
        private const val TAG = "CtsFakeFlowHtmlTextView"
        
        // Maps a link text to whether it is a phone number
        private val contentMap = HashMap<String, Boolean>()

        /**
         * On a cache miss this returns a fresh holder at once, wrapping a new empty
         * TextAlignedDrawable, and the Glide request fills in the image later through
         * ImageLoadTarget. On a hit it returns the cached holder and the new TextAlignedDrawable
         * goes unused. The method itself does not put the new holder into imageCache.
         */
        @JvmStatic
        fun loadImage(view: CtsFakeFlowHtmlTextView, context: Context, url: String): ImageDrawableHolder {
            val drawable = view.TextAlignedDrawable()
            // Drop cached images when the screen width changes
            val width = ScreenSizeUtil.getRealScreenWidth(view.context)
            // cachedThemeMode holds a screen width in pixels. When the width changes, for example
            // from 1080 to 2400, every cached holder is dropped, so each url goes through Glide
            // again.
            if (width != view.cachedThemeMode) {
                view.imageCache.clear()
                view.cachedThemeMode = width
            }
            val holder: ImageDrawableHolder
            // Try to load the image from the cache
            if (view.imageCache[url] == null) {
                holder = ImageDrawableHolder()
                // Load the image asynchronously, the holder is updated once it is ready
                Glide.with(context)
                    .load(url)
                    .into(ImageLoadTarget(context, url, holder, drawable, view))
                holder.setDrawable(drawable)
            } else {
                holder = view.imageCache[url] ?: run {
                        val newHolder = ImageDrawableHolder()
                        newHolder.setDrawable(drawable)
                        newHolder
                    }
            }
            return holder
        }

        /** The loaded images by url, for ImageSizeCallback to store a finished image in. */
        @JvmStatic
        fun getImageCache(view: CtsFakeFlowHtmlTextView): LinkedHashMap<String?, ImageDrawableHolder> = view.imageCache
    }

    interface OnLinkClickListener {
        fun onLinkClick(url: String?)
    }

    private val imageGetter: ServiceImageGetter
    private var linkListener: OnLinkClickListener? = null
    /**
     * Screen width taken at construction; loadImage compares against it and updates it.
     */
    private var cachedThemeMode = ScreenSizeUtil.getRealScreenWidth(context)

    // Cache loaded image Drawables
    private val imageCache = LinkedHashMap<String?, ImageDrawableHolder>()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = -1) : super(context, attrs, defStyle) {
        linksClickable = true
        movementMethod = CtsLinkMovementMethod.getInstance()
        // A transparent highlight keeps a pressed link from getting a tinted background.
        this.highlightColor = Color.TRANSPARENT
        setLinkTextColor(CtsSkinStyleUtil.getTitleColor(context))

        // Use custom ServiceImageGetter to handle image loading
        imageGetter = ServiceImageGetter(this, context)
    }

    fun setLinkListener(listener: OnLinkClickListener?) {
        this.linkListener = listener
    }

    /**
     * Builds the spans in two stages, each in its own try. A failure in either stage logs and
     * leaves the previous text in place, because text is assigned only at the very end. Empty
     * content only logs, so it does not clear earlier text.
     */
    fun setLinkifiedText(content: String) {
        if (content.isEmpty()) {
            LogUtils.d(TAG, "link localText is empty")
            return
        }
        var localText: String
        try {
            // Html.fromHtml collapses raw whitespace, so without this step line breaks in the
            // content would be lost.
            localText = content.replace("\n", "<br>")
            // Has three alternatives. The first is 400 followed by seven digits, not preceded by a
            // dot, slash or letter. The second is 95033 standing alone. The third is an address
            // starting with http(s):// or www, bbs or shop, followed by a domain or IPv4 address,
            // an optional port and a path. The lookbehind on the third alternative leaves alone
            // addresses that sit right after src=", href=" or >, so existing tags are not wrapped
            // twice. Matching ignores case.
            val p =
                Pattern.compile(
                    "(?<![\\./A-Za-z])400\\d{7}|(?<![\\./A-Za-z0-9])95033(?![0-9])|((?<!src=\"(|http://|https://)|href=\"(|http://|https://)|>(|http://|https://))(((http|https)://)|(www|bbs|shop))(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_#\\./-;=?-~-]*)?)",
                    Pattern.CASE_INSENSITIVE
                )
            val m = p.matcher(localText)

            val buffer = StringBuffer()
            // Each match becomes an anchor whose href and visible text are both the match; for
            // example 4001112222 becomes <a href="4001112222" target="_blank">4001112222</a>.
            // appendTail then copies whatever follows the last match.
            while (m.find()) {
                val title = m.group()
                m.appendReplacement(buffer, String.format("<a href=\"%1\$s\" target=\"_blank\">%1\$s</a>", title))
            }
            m.appendTail(buffer)

            localText = FaceManager.replaceFaceFormat(buffer.toString(), false)
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
            return
        }

        // Use Html.fromHtml with an ImageGetter for image support
        try {
            // The loop below reads the same contentMap, keyed by each link's href, to decide
            // whether a link counts as a phone link.
            localText = PhoneSpanLinker.linkifyPhoneSpans(localText, contentMap)
            // The imageGetter turns each img tag into a drawable for an ImageSpan. The flags
            // separate paragraphs and other block elements with a single newline rather than a
            // blank line.
            val spannedText = Html.fromHtml(
                localText,
                Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH,
                imageGetter,  // Use ImageGetter
                null
            )

            // A mutable copy is needed so spans can be removed and added.
            val s = SpannableStringBuilder(spannedText)

            // URL spans are collected before the image loop adds ImageClickSpans, so only the
            // anchors parsed from the HTML are walked below.
            val urls = s.getSpans(0, s.length, URLSpan::class.java)

            val spanImages = s.getSpans(0, s.length, ImageSpan::class.java)
            // Each image keeps its ImageSpan for drawing and gets an ImageClickSpan over the same
            // range with the same flags. A tap then opens the album screen with the image source.
            for (imageSpan in spanImages) {
                val start = s.getSpanStart(imageSpan)
                val end = s.getSpanEnd(imageSpan)
                val flags = s.getSpanFlags(imageSpan)
                // Make the image clickable
                val strImg = imageSpan.source
                val clickSpan: CtsFakeFlowHtmlTextView.ImageClickSpan =
                    CtsFakeFlowHtmlTextView.ImageClickSpan(imageSpan, strImg, this)
                s.setSpan(clickSpan, start, end, flags)
            }
            // Used with find(), so the digit string may appear anywhere in an href as long as it
            // is not preceded by a dot, slash or letter.
            val pattern = Pattern.compile("(?<![\\./A-Za-z])(400\\d{7}|95033)")
            // Every URLSpan is removed first and then replaced by one of three kinds. An http or
            // https href gets a LinkSpan2 in the common_green_press colour. Any other href
            // containing a character in U+4E00 to U+9FA5 gets a LinkClickSpan. The rest get a
            // LinkSpan2 unless the href is exactly 4001234567. A null or empty href, or that exact
            // number, ends up with no span and stays plain text.
            for (urlSpan in urls) {
                val start = s.getSpanStart(urlSpan)
                val end = s.getSpanEnd(urlSpan)
                val flags = s.getSpanFlags(urlSpan)
                val url = urlSpan.url

                val href = contentMap[url as String?]
                var isPhone = href ?: false

                LogUtils.d(TAG, "link is ==========>:$url, isPhone is:" + contentMap[url] +", contentMap is:" + contentMap)

                val matcher = Pattern.compile("[\u4E00-\u9FA5]").matcher(url)
                s.removeSpan(urlSpan)
                if (url == null || url.isEmpty()) {
                    continue
                }
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    LogUtils.d(TAG, "link onClickUrl is :$url")
                    val clickSpan: LinkSpan2 =
                        LinkSpan2(context, url, R.color.common_green_press)
                    s.setSpan(clickSpan, start, end, flags)
                } else {
                    if (matcher.find()) {
                        val color = CtsSkinStyleUtil.getTitleColor(context)
                        s.setSpan(LinkClickSpan(url, this, color), start, end, flags)
                    } else {
                        if ("4001234567" != url) {
                            LogUtils.d(TAG, "phone num is :$url")
                            val clickSpan: LinkSpan2 =
                                LinkSpan2(context, url, R.color.common_green_press)
                            // The redirect is enabled when the href contains a match for pattern,
                            // such as 4008887777, or when contentMap marks it true.
                            if (pattern.matcher(url).find() || isPhone) {
                                clickSpan.enableServiceRedirect()
                            }
                            s.setSpan(clickSpan, start, end, flags)
                        }
                    }
                }
            }

            // Assigned only after every span is in place.
            text = s
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
    }

    // LinkClick Span
    internal class LinkClickSpan(
        private val url: String,
        private val textView: CtsFakeFlowHtmlTextView,
        textColor: Int
    ) : ColoredClickableSpan(textColor) {
        /**
         * Does nothing if no OnLinkClickListener has been set.
         */
        override fun onClick(widget: View) {
            LogUtils.d(TAG, "link onClickSubmit is :$url")
            textView.linkListener?.onLinkClick(url)
        }
    }

    //Image Click Span
    internal class ImageClickSpan(
        private val span: ImageSpan,
        private val url: String?,
        private val textView: CtsFakeFlowHtmlTextView
    ) :
        ClickableSpan() {
        /**
         * Opens the album route through the text view's context, passing the source URL captured
         * at construction, an empty user id and the image mode cts.
         */
        override fun onClick(widget: View) {
            LogUtils.e(
                TAG,
                "link onClickSubmit url is :" + span.source
            )
            RouterHelper
                .build("/app/album_activity")
                .withString("com.vivo.space.ikey.USER_ID", "")
                .withString(
                    "com.vivo.space.ikey.FRIEND_IMG_URL",
                    url
                )
                .withString(
                    "com.vivo.space.ikey.IMG_MODE",
                    "cts"
                )
                .navigation(textView.context)
        }
    }

    // Custom Drawable for text alignment
    inner class TextAlignedDrawable : Drawable() {
        /**
         * The wrapped image. While it is null, this drawable draws nothing and reports zero size
         * and zero opacity.
         */
        private var drawable: Drawable? = null

        fun setDrawable(drawable: Drawable?) {
            this.drawable = drawable
            this.drawable?.apply {
                // Inside apply, bounds refers to the wrapped drawable's own bounds. This call
                // therefore moves it to the origin while keeping its width and height; the
                // wrapper's bounds are left unchanged.
                setBounds(0, 0, bounds.width(), bounds.height())
            }
            invalidateSelf()
        }

        override fun draw(canvas: Canvas) {
            drawable?.apply {
                // Images with an intrinsic height of at most 50 are centred between the font's
                // ascent and descent. Taller ones are drawn at the canvas origin without a shift.
                if (intrinsicHeight <= 50) {
                    val drawableHeight = intrinsicHeight
                    val fontMetrics = this@CtsFakeFlowHtmlTextView.paint?.fontMetricsInt
                    fontMetrics ?.let {
                        // Example with ascent -40, descent 10 and an image 30 high: (10 - (-40) -
                        // 30) / 2 + (-40) = -30. The image is shifted up 30 and spans -30 to 0.
                        val top =
                            (fontMetrics.descent - fontMetrics.ascent - drawableHeight) / 2 + fontMetrics.ascent
                        canvas.save()
                        canvas.translate(0f, top.toFloat())
                        // Inside apply, this draw call resolves to the wrapped drawable, not to
                        // this wrapper, so there is no recursion.
                        draw(canvas)
                        canvas.restore()
                    }
                } else {
                    draw(canvas)
                }
            }
        }

        override fun setAlpha(alpha: Int) {
            drawable?.apply { this.alpha = alpha }
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            drawable?.apply { setColorFilter(colorFilter) }
        }

        override fun getOpacity(): Int {
            return drawable?.opacity ?: 0
        }

        override fun getIntrinsicWidth(): Int {
            return drawable?.intrinsicWidth ?: 0
        }

        override fun getIntrinsicHeight(): Int {
            return drawable?.intrinsicHeight ?: 0
        }
    }

    /**
     * Draws only the drawable passed to setDrawable, not any children of the DrawableContainer.
     * setDrawable does not invalidate, so a swapped image shows on the next redraw.
     */
    class ImageDrawableHolder : DrawableContainer() {
        private var drawable: Drawable? = null

        fun setDrawable(dr: Drawable?) {
            this.drawable = dr
        }

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }
    }

    /**
     * A Glide target for one loadImage call; key is the image URL.
     */
    private class ImageLoadTarget(
        private val context: Context,
        val key: String,
        val holder: ImageDrawableHolder,
        private val textDrawable: TextAlignedDrawable,
        private val view: CtsFakeFlowHtmlTextView
    ) : CustomTarget<Drawable>() {

        /**
         * Nothing is shown while loading; the holder keeps the empty TextAlignedDrawable.
         */
        override fun onLoadStarted(placeholder: Drawable?) {
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // Glide clears the target only when the page goes away; the text keeps no other
            // reference to release.
        }

        /**
         * No image is set on failure. A RelayoutTask for the view is posted so it runs later on
         * the UI thread.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            view.post(RelayoutTask(view))
        }

        /**
         * The drawable goes to FakeFlowUtil.resolveImageSize together with an ImageSizeCallback
         * that holds the holder, the wrapper, the view and the key. The cast lets that callback be
         * passed where a function taking two Ints is expected.
         */
        override fun onResourceReady(d: Drawable, listener: Transition<in Drawable>?) {
            val drawable = d
            @Suppress("UNCHECKED_CAST")
            FakeFlowUtil.resolveImageSize(
                drawable,
                context,
                key,
                ImageSizeCallback(drawable, holder, textDrawable, view, key) as (Int, Int) -> Unit
            )
        }
    }
}
