/*
 * Renders an HTML string into a CtsMessageTextView, then rebuilds its spans. Links become click
 * spans routed to a shared MultiMediaItemView, and images are loaded through CtsImageLoader.
 * setHtmlText reads the URL, image, style and colour spans from the view's text, copies the text
 * without any spans, and re-adds only those kinds. The click spans look up the static view from
 * setMediaItemView at click time.
 */
package app.widget.text;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.widget.customservice.CtsMessageTextView;
import com.vivo.space.service.widget.customservice.MultiMediaItemView;

public final class ImageTextUtil {
    static final String TAG = "ImageTextUtil";
    /**
     * Static and shared by every text view; the latest setMediaItemView call wins.
     */
    private static MultiMediaItemView mediaItemView;

    public static void setMediaItemView(MultiMediaItemView multiMediaItemView) {
        mediaItemView = multiMediaItemView;
    }

    public static void setHtmlText(CtsMessageTextView ctsMessageTextView, String str, Context context) {
        if (!TextUtils.isEmpty(str)) {
            Spanned fromHtml = Html.fromHtml(str);
            // 1 is View.LAYER_TYPE_SOFTWARE, so the view draws in software.
            ctsMessageTextView.setLayerType(1, null);
            ctsMessageTextView.setTextIsSelectable(true);
            ctsMessageTextView.setText(fromHtml);
            ctsMessageTextView.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence text = ctsMessageTextView.getText();
            LogUtils.debug(TAG, "text = " + text);
            if (text instanceof Spannable) {
                int length = text.length();
                Spannable spannable = (Spannable) ctsMessageTextView.getText();
                URLSpan[] uRLSpanArr = spannable.getSpans(0, length, URLSpan.class);
                ImageSpan[] imageSpanArr = spannable.getSpans(0, length, ImageSpan.class);
                StyleSpan[] styleSpanArr = spannable.getSpans(0, length, StyleSpan.class);
                ForegroundColorSpan[] foregroundColorSpanArr = spannable.getSpans(0, length, ForegroundColorSpan.class);
                // clearSpans empties the copy, so any span not re-added below is lost, such as
                // underlines or URLs that match neither pattern.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                spannableStringBuilder.clearSpans();
                for (URLSpan span : uRLSpanArr) {
                    int spanStart = spannable.getSpanStart(span);
                    int spanEnd = spannable.getSpanEnd(span);
                    int spanFlags = spannable.getSpanFlags(span);
                    String url = span.getURL();
                    String str2 = TAG;
                    // The first branch needs the helper call to return false and a URL made only
                    // of characters in the 一 to 龥 range. The second takes a non-empty URL of
                    // letters, then "://", then non-space characters. Each new span keeps the
                    // original's position and flags.
                    if (!androidx.multidex.a_2.b("link = ", url, str2, url)
                            && url.matches("[一-龥]+")) {
                        LogUtils.debug(str2, "link2 = ".concat(url));
                        spannableStringBuilder.setSpan(new ImageLinkClickListener(LibExtendHelper.getThemeColor(context), url), spanStart, spanEnd, spanFlags);
                    } else if (!TextUtils.isEmpty(url) && url.matches("[a-zA-z]+://[^\\s]*")) {
                        LogUtils.debug(str2, "link4 = ".concat(url));
                        spannableStringBuilder.setSpan(new UrlClickListener(LibExtendHelper.getThemeColor(context), url), spanStart, spanEnd, spanFlags);
                    }
                }
                for (ImageSpan imageSpan : imageSpanArr) {
                    String str3 = TAG;
                    LogUtils.debug(str3, "imgs= " + imageSpan.toString());
                    String source = imageSpan.getSource();
                    // Each image gets its own CtsImageLoader, which re-tags the view. The new
                    // ImageSpan wraps a WrapperDrawable with empty bounds, so the image takes no
                    // width until its load finishes and re-sets the text.
                    WrapperDrawable loadImage = new CtsImageLoader(ctsMessageTextView.getContext(), ctsMessageTextView).loadImage(source);
                    String source2 = imageSpan.getSource();
                    spannableStringBuilder.setSpan(new ImageSpan(loadImage, source2), spannable.getSpanStart(imageSpan), spannable.getSpanEnd(imageSpan), 33);
                }
                // Style and colour spans are re-attached as the same objects with flag 33
                // (Spanned.SPAN_EXCLUSIVE_EXCLUSIVE), while link and image spans are replaced by
                // new ones.
                for (StyleSpan styleSpan : styleSpanArr) {
                    LogUtils.debug(TAG, "styleSpan=  " + styleSpan.toString());
                    spannableStringBuilder.setSpan(styleSpan, spannable.getSpanStart(styleSpan), spannable.getSpanEnd(styleSpan), 33);
                }
                for (ForegroundColorSpan foregroundColorSpan : foregroundColorSpanArr) {
                    LogUtils.debug(TAG, "colorSpan=   " + foregroundColorSpan.toString());
                    spannableStringBuilder.setSpan(foregroundColorSpan, spannable.getSpanStart(foregroundColorSpan), spannable.getSpanEnd(foregroundColorSpan), 33);
                }
                String str4 = "<br>";
                spannableStringBuilder.toString().replace(str4, "\n");
                ctsMessageTextView.setText(spannableStringBuilder);
                return;
            }
            // If the view's text is not Spannable, the parsed text set above stays unchanged.
            return;
        }
        // Null or empty input clears the view.
        ctsMessageTextView.setText("");
    }

    /**
     * Returned as ImageTextHolder, which MultiMediaItemView must implement for this to compile;
     * both click spans cast it back.
     */
    static ImageTextHolder getMediaItemView() {
        return mediaItemView;
    }

    public interface ImageTextHolder {

    }
}
