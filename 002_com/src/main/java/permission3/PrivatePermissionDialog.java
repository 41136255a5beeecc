/*
 * Chain step that makes the privacy phrase in the shared text clickable; onSpanClick reports a
 * trace event with click position 3.
 */
package permission3;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.stats.VivoDataReportUtils;
import com.vivo.space.lib.R;

/**
 * 隐私相关文字的点击处理
 * */
public final class PrivatePermissionDialog extends SpanHandler implements SpanHandler.SpanClickCallback {

    /**
     * The phrase is chosen in order, last one wins: the space_lib_text2 resource, then a non-empty
     * text argument, then the simple resource when fromWhere is "4". Example: fromWhere "4" with
     * custom text still uses the simple resource.
     */
    public PrivatePermissionDialog(Context context, String fromWhere, String text,@Nullable PermissionStringCallback callback) {
        super(context);
        this.text = context.getResources().getString(R.string.space_lib_text2);
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
        }
        if (TextUtils.equals(fromWhere, "4")) {
            this.text = context.getResources().getString(R.string.space_lib_text2_simple);
        }
        this.fromWhere = fromWhere;
        this.callback = callback;
    }

    @Override
    public final void onSpanClick() {
        VivoDataReportUtils.reportTraceImmediateEvent(1, "017|026|01|077",
                android.support.v4.media.d_2.b("type", "2", "click_Pos", "3"));
    }

    @Override
    public final void buildContent(PermissionTextHolder textHolder, HandlerChain chain) {
        super.buildContent(textHolder, chain);
        // If the phrase is absent, it returns without calling proceed.
        if (!textHolder.getSpannableText().toString().contains(text)) {
            return;
        }
        if (fromWhere == null) {
            // With no source, the inherited nextHandler is pointed back at this handler.
            nextHandler = this;
        }
        SpannableStringBuilder stringBuilder = textHolder.getSpannableText();
        // Uses the span key "private_string" and the stored callback.
        addClickSpan(stringBuilder, startIndex, endIndex, "private_string", context, callback);
        textHolder.setSpannableText(stringBuilder);
        chain.proceed();
    }
}
