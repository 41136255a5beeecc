/*
 * Builds the display text for forum content. Anchor and line-break tags are removed, "&amp;" is
 * unescaped, and each img tag is swapped for a "[vivofaceN]" placeholder. URLs are then found, and
 * those WebSecUtils accepts get a UrlClickSpan. Finally each placeholder is replaced with a face
 * image built by getFaceDrawable and the span factory. buildSpannable stores the context that
 * getFaceDrawable later reads, so getFaceDrawable depends on buildSpannable running first. Any
 * exception yields the stripped text with no spans.
 */
package app.face.text;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import textstyle.ScalableImageSpan;

import com.google.android.exoplayer2.j1_2;
import com.vivo.space.component.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PcModeUtils;

import app.dimen.ForumLinkUtils;
import security.WebSecUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FaceUrlClickHelper {
    private Context context;
    /**
     * Default factory; setSpanFactory replaces it before buildSpannable is called.
     */
    private ImageSpanFactory spanFactory = new cashier.credit.ImageSpanFactory();
    /**
     * Multiplies the drawable bounds outside desk mode; the default of 1 keeps the loaded size.
     */
    private double picRate = 1;

    /**
     * Returns the blank string resource carrying one image span. When the source is empty or no
     * drawable loads, it returns "", which shortens the text, and buildSpannable's offset
     * arithmetic accounts for that.
     */
    private CharSequence getFaceDrawable(String str) {
        if (TextUtils.isEmpty(str)) {
            LogUtils.debug("FaceUrlClickHelper", "getFaceDrawable source = null");
            return "";
        }

        BitmapDrawable drawable;
        // Sources containing "/comcom/" go through the compat loader; all others go through the
        // regular face lookup.
        if (str.contains("/comcom/")) {
            drawable = FaceManager.loadCompatFaceDrawable(context, str);
        } else {
            drawable = FaceManager.getFaceDrawable(context, str);
        }
        if (drawable == null) {
            j1_2.a("getFaceDrawable source = ", str, "\t drawable = null", "FaceUrlClickHelper");
            return "";
        }
        Rect r = drawable.getBounds();
        // Desk mode caps the bounds at the drawable's minimum size instead of scaling. Otherwise,
        // bounds of 60×60 with picRate 0.5 become 30×30, truncated toward zero.
        if (PcModeUtils.isDeskModeDisplay(context)) {
            r.right = Math.min(drawable.getMinimumWidth(), r.right);
            r.bottom = Math.min(drawable.getMinimumHeight(), r.bottom);
        } else {
            r.right = (int) (r.right * picRate);
            r.bottom = (int) (r.bottom * picRate);
        }
        LogUtils.debug("FaceUrlClickHelper", "getFaceDrawable right = " + r.right + " bottom = " + r.bottom + " mPicRate = " + picRate);
        drawable.setBounds(r);

        ImageSpan span = spanFactory.createImageSpan(drawable);

        SpannableStringBuilder ssb = new SpannableStringBuilder(context.getResources().getString(R.string.space_component_content_blank));
        // The span covers the whole blank string, so that string is drawn as the image.
        ssb.setSpan(span, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    public FaceUrlClickHelper() {

    }

    public FaceUrlClickHelper(double picRate) {
        this.picRate = picRate;
    }

    public final void setSpanFactory(ImageSpanFactory factory) {
        this.spanFactory = factory;
    }

    /**
     * Returns an empty builder for empty content. Otherwise it strips combining marks first; that
     * stripped text is also the fallback if any later step throws.
     */
    public final SpannableStringBuilder buildSpannable(Context context, String content) {
        if (TextUtils.isEmpty(content)) {
            return new SpannableStringBuilder("");
        }

        String stripped = ForumLinkUtils.stripCombiningMarks(content);
        this.context = context;
        String data = stripped;
        try {
            // Removes opening anchor tags ending in `">` and closing anchor tags, keeping the link
            // text so the URL scan below can still find it.
            data = data.replaceAll("\\<a[^>]*\">", "");
            data = data.replaceAll("</a>", "");
            data = data.replaceAll("<br\\s*/>", "");
            data = data.replaceAll("&amp;", "&");
            Pattern p = Pattern.compile("<\\s*img\\s+([^>]+)\\s*>");
            Matcher matcher = p.matcher(data);
            List<String> facePictures = new ArrayList<String>();
            List<Integer> lengths = new ArrayList<Integer>();
            List<String> vivoFaces = new ArrayList<String>();
            // Running total of how much the text has shrunk or grown from placeholders already
            // replaced; it shifts the recorded positions of later placeholders.
            int ind = 0;
            // Swap each image tag for a placeholder, remembering where it was
            while (matcher.find()) {
                String tempStr = matcher.group();
                facePictures.add(tempStr);
                // The position is taken in the text as it stands, with earlier tags already turned
                // into placeholders and later tags still raw, so it stays valid in the final
                // placeholder text. Identical tags share the first list index and so get the same
                // placeholder number.
                lengths.add(data.indexOf(tempStr));
                String vivoFace = "[vivoface" + facePictures.indexOf(tempStr) + "]";
                data = matcher.replaceFirst(vivoFace);
                vivoFaces.add(vivoFace);
                // replaceFirst returns a new string, so the matcher is rebuilt over it and the
                // next find starts again from the beginning.
                matcher = p.matcher(data);
            }
            // Matches an http or https scheme, or a www, bbs or shop prefix. This is followed by a
            // domain ending in a 2 to 6 letter suffix or a dotted IPv4 address, then an optional
            // port and an optional path.
            String regex = "(((http|https)://)|(www|bbs|shop))(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_#\\./-~-]*)?";

            Pattern urlP = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher urlMatcher = urlP.matcher(data);
            List<String> url = new ArrayList<String>();
            List<Integer> startIndex = new ArrayList<Integer>();
            int index = 0;
            while (urlMatcher.find()) {
                String tempStr = urlMatcher.group();
                url.add(tempStr);
                // Searching from index finds successive occurrences of repeated URLs instead of
                // the first one again. index moves one past the end of each match.
                int tempIndex = data.indexOf(tempStr, index);
                startIndex.add(tempIndex);
                index = tempIndex + tempStr.length() + 1;
            }
            LogUtils.debug("FaceUrlClickHelper", "text:" + data);
            SpannableStringBuilder builder = new SpannableStringBuilder(data);
            if (url.size() != 0) {
                for (int i = 0; i < url.size(); i++) {
                    String temp = url.get(i);
                    UrlClickSpan urlSpan = new UrlClickSpan(new UrlClickListener(this.context, temp));
                    int urlStartIndex = startIndex.get(i);
                    int urlEndIndex = urlStartIndex + temp.length();
                    // Only URLs accepted by isSecureDomain become clickable; the rest stay plain
                    // text at the same position.
                    if (WebSecUtils.isSecureDomain(temp)) {
                        builder.setSpan(urlSpan, urlStartIndex, urlEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    builder = new SpannableStringBuilder(builder);
                }
            }
            LogUtils.debug("FaceUrlClickHelper", "SpannableStringBuilder:" + builder);
            if (facePictures.size() != 0) {
                // Replace the placeholders with the face images, tracking the length shift
                for (int i = 0; i < facePictures.size(); i++) {
                    String drawableSource = facePictures.get(i);
                    CharSequence faceDrawableText = getFaceDrawable(drawableSource);
                    // Example: "[vivoface0]" (11 characters) recorded at 5 with a one-character
                    // face text sets ind to 10. A second placeholder recorded at 30 then starts at
                    // 20.
                    int start = lengths.get(i) - ind;
                    int len = vivoFaces.get(i).length();
                    ind += len - faceDrawableText.length();
                    builder.replace(start, start + len, faceDrawableText);
                }
            }
            return builder;
        } catch (Exception e) {
            LogUtils.error("FaceUrlClickHelper", "Exception:" + e.getMessage());
            // Falls back to the stripped content, with tags and entities still in it.
            return new SpannableStringBuilder(stripped);
        }
    }

    /**
     * Swaps the image spans of an HTML text for face spans centred on the line (alignment -100),
     * over the same range.
     */
    public static void replaceImages(SpannableStringBuilder text) {
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        for (ImageSpan span : spans) {
            // Spans that are already ScalableImageSpan are skipped, so calling this again leaves
            // them untouched.
            if (span instanceof ScalableImageSpan) {
                continue;
            }
            Drawable drawable = span.getDrawable();
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            // The old span is removed before the new one is set, so each range keeps a single
            // image span with its original flags.
            text.removeSpan(span);
            text.setSpan(new ScalableImageSpan(-100, drawable), start, end, flags);
        }
    }
}
