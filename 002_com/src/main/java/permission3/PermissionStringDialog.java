/*
 * Chain step that turns the permission-description phrase in the shared text into a link. Tapping
 * the link builds a dialog once and shows it; the dialog lists title/content pairs taken from
 * string arrays. The arrays chosen depend on the permission-reason check and on whether the device
 * is a tablet. For source "4" both the phrase and the dialog's window type change.
 */
package permission3;

import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.SystemInfoUtils;
import com.torviria.widget.dialog.u_2;
import com.vivo.space.lib.R;
import com.vivo.space.lib.permission.PrivacyStyleSpan;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

import java.util.ArrayList;

/**
 * 权限说明文字处理，点击后展示权限说明弹框
 * */
public final class PermissionStringDialog extends SpanHandler {

    private RecyclerView recyclerView;
    /**
     * Built by the first showDialog call and reused by later calls.
     */
    private u_2 dialog;

    /**
     * The callback must not be null, because ShowClickListener calls it without a check. Source
     * "4" replaces the phrase with the desk variant.
     */
    public PermissionStringDialog(Context context, String fromWhere, @NonNull PermissionStringCallback callback) {
        super(context);
        this.callback = callback;
        text = context.getResources().getString(R.string.space_lib_text3);
        if (TextUtils.equals(fromWhere, "4")) {
            text = context.getResources().getString(R.string.space_lib_text3_desk);
        }
        this.fromWhere = fromWhere;
    }

    /**
     * Builds the view, list and dialog only while the dialog field is null. Later calls only
     * adjust the window and show, so the list is fixed at first use.
     */
    static void showDialog(PermissionStringDialog dialog) {
        if (dialog.dialog == null) {
            Context context = dialog.context;
            View view = LayoutInflater.from(context).inflate(R.layout.space_lib_private_know_layout, null, false);
            dialog.recyclerView = view.findViewById(R.id.recycleList);
            dialog.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            ArrayList list = new ArrayList();
            String[] titles;
            String[] contents;
            // Tablets read the _pad arrays. Titles and contents are paired by index, so each
            // contents array must be at least as long as its titles array.
            if (SystemInfoUtils.isTabletDevice()) {
                titles = context.getResources().getStringArray(R.array.space_lib_know_new_key_pad);
                contents = context.getResources().getStringArray(R.array.space_lib_know_new_va_pad);
            } else {
                titles = context.getResources().getStringArray(R.array.space_lib_know_new_key);
                contents = context.getResources().getStringArray(R.array.space_lib_know_new_va);
            }
            String[] oldTitles = context.getResources().getStringArray(R.array.space_lib_know_old_key);
            String[] oldContents = context.getResources().getStringArray(R.array.space_lib_know_old_va);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dialog.recyclerView.getLayoutParams();
            // When hasPermissionReason is true, the old arrays are used and the list height wraps
            // its content. Otherwise the new arrays are used with a fixed dp223 height. With an
            // empty titles array the loop never runs and the height keeps its inflated value.
            if (SystemInfoUtils.hasPermissionReason(context)) {
                int length = oldTitles.length;
                for (int i = 0; i < length; i++) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    KnowItem item = new KnowItem();
                    item.setTitle(oldTitles[i]);
                    item.setContent(oldContents[i]);
                    list.add(item);
                }
            } else {
                int length = titles.length;
                for (int i = 0; i < length; i++) {
                    params.height = context.getResources().getDimensionPixelOffset(R.dimen.dp223);
                    KnowItem item = new KnowItem();
                    item.setTitle(titles[i]);
                    item.setContent(contents[i]);
                    list.add(item);
                }
            }
            dialog.recyclerView.setLayoutParams(params);
            KnowAdapter adapter = new KnowAdapter(context, list);
            dialog.recyclerView.setAdapter(adapter);

            SpaceVDialogBuilder builder = new SpaceVDialogBuilder(context, -1);
            builder.Y(view);
            builder.W(R.string.space_lib_permission_title);
            builder.O(R.string.space_lib_know, new ShowClickListener(dialog));
            builder.H(false);
            dialog.dialog = builder.G_2();
            // Touches outside the dialog do not close it.
            dialog.dialog.setCanceledOnTouchOutside(false);
        }
        androidx.constraintlayout.widget.a_2.e(new StringBuilder("showPermissionTextDialog mFromWhere = "), dialog.fromWhere,
                "PermissionStringHandler");
        // Source "4" sets an overlay window type: TYPE_APPLICATION_OVERLAY from API 26 on,
        // TYPE_SYSTEM_ALERT before that. Both types need the draw-over-other-apps permission.
        if (TextUtils.equals(dialog.fromWhere, "4")) {
            Window window = dialog.dialog.getWindow();
            LogUtils.debug("PermissionStringHandler", "setWindowsTypeSystemAlertCompat");
            if (window != null) {
                if (Build.VERSION.SDK_INT >= 26) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
        }
        // Tapping again while the dialog is visible does not show it a second time.
        if (!dialog.dialog.isShowing()) {
            dialog.dialog.show();
        }
    }

    @Override
    public final void buildContent(PermissionTextHolder textHolder, HandlerChain chain) {
        super.buildContent(textHolder, chain);
        // Runs the base step first. If the phrase is absent, it returns without calling proceed,
        // so later steps in the chain do not run.
        if (!textHolder.getSpannableText().toString().contains(text)) {
            return;
        }
        SpannableStringBuilder stringBuilder = textHolder.getSpannableText();
        // startIndex and endIndex are inherited and read after super.buildContent. This override
        // ignores the span key and callback arguments.
        addClickSpan(stringBuilder, startIndex, endIndex, "user_string", context, callback);
        textHolder.setSpannableText(stringBuilder);
        chain.proceed();
    }

    @Override
    protected final void addClickSpan(SpannableStringBuilder spannableStringBuilder, int start, int end,
                                      String spanKey, Context context, @Nullable PermissionStringCallback callback) {
        try {
            // Two spans cover the same range: DismissClickableSpan handles taps and
            // PrivacyStyleSpan sets the look. If setSpan throws, for example on a range outside
            // the text, the exception is swallowed and the text stays plain.
            spannableStringBuilder.setSpan(new DismissClickableSpan(this), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new PrivacyStyleSpan(context), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception ignored) {

        }
    }
}
