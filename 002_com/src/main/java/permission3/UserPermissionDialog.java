/*
 * Chain step that makes the user-agreement phrase in the shared text clickable; onSpanClick
 * reports a trace event with click position 4.
 */
package permission3;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.stats.VivoDataReportUtils;
import com.vivo.space.lib.R;

/**
 * 用户相关文字的点击处理
 * */
public final class UserPermissionDialog extends SpanHandler implements SpanHandler.SpanClickCallback {

    /**
     * The phrase is chosen in order, last one wins: the space_lib_text1 resource, then a non-empty
     * text argument, then the simple resource when fromWhere is "4".
     */
    public UserPermissionDialog(Context context, String fromWhere, String text,@Nullable PermissionStringCallback callback) {
        super(context);
        this.text = context.getResources().getString(R.string.space_lib_text1);
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
        }
        if (TextUtils.equals(fromWhere, "4")) {
            this.text = context.getResources().getString(R.string.space_lib_text1_simple);
        }
        this.fromWhere = fromWhere;
        this.callback = callback;
    }

    @Override
    public final void onSpanClick() {
        VivoDataReportUtils.reportTraceImmediateEvent(1, "017|026|01|077",
                android.support.v4.media.d_2.b("type", "2", "click_Pos", "4"));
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
        // Uses the span key "user_string", the same key PermissionStringDialog passes.
        addClickSpan(stringBuilder, startIndex, endIndex, "user_string", context, callback);
        textHolder.setSpannableText(stringBuilder);
        chain.proceed();
    }
}
