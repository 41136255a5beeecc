/*
 * Base step in the HandlerChain. It looks for its text in the holder and, when found, records
 * where it starts and ends so a subclass can place spans there; when not found, it passes control
 * to the next handler. Subclasses set text and fromWhere, and PrivacyLinkSpan reads fromWhere,
 * sourceId and nextHandler when clicked.
 */
package permission3;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vivo.space.lib.permission.PrivacyStyleSpan;

public class SpanHandler implements ContentBuilder {
    protected String text = "";
    protected PermissionStringCallback callback;
    protected Context context;
    protected int startIndex;
    protected int endIndex;
    protected String sourceId;
    protected SpanHandler nextHandler;
    protected String fromWhere;

    public SpanHandler(Context context) {
        this.context = context;
    }

    @Override
    public void buildContent(PermissionTextHolder holder, HandlerChain chain) {
        // Only the first occurrence is recorded. When the text is found, advancing the chain is
        // left to the subclass.
        if (!TextUtils.isEmpty(holder.getText()) && holder.getText().contains(text)) {
            startIndex = holder.getText().indexOf(text);
            endIndex = startIndex + text.length();
        } else if (chain != null) {
            chain.proceed();
        }
    }

    public final void setSourceId(String id) {
        sourceId = id;
    }

    protected void addClickSpan(SpannableStringBuilder builder, int start, int end, String source, Context context, @Nullable PermissionStringCallback callback) {
        // A link span and a style span cover the same range. Any exception from setSpan, such as
        // an index past the end, is dropped and the call returns without reporting it.
        try {
            builder.setSpan(new PrivacyLinkSpan(this, source, callback, context), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new PrivacyStyleSpan(this.context), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception unused) {
        }
    }

    interface SpanClickCallback {
        void onSpanClick();
    }
}
