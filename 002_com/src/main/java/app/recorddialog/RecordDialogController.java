/*
 * Drives a small recording dialog: show() builds a fixed-size dialog from a layout and keeps four
 * of its views in fields, and the other methods then swap icons, text and visibility on those
 * views. Every method except setLevelIcon and dismiss uses those views without a null check, so
 * show() has to run first. setState switches between the recording view (state 1) and the cancel
 * view (any other value), and dismiss() drops the dialog so the next show() inflates a fresh one.
 */
package app.recorddialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.service.R;

public final class RecordDialogController {
    private Context context;
    private Dialog dialog;
    private ImageView recordIcon;
    private TextView tipText;

    private ImageView cancelIcon;
    private TextView cancelText;
    /**
     * Starts at 1, matching the recording view; setState ignores a call that repeats the current
     * value.
     */
    private int state = 1;


    public RecordDialogController(Context context) {
        this.context = context;
    }



    /**
     * Formats the countdown string with value and colours the first occurrence of the value's
     * digits in common_blue; for value 5 the span is the first "5" found, one character long. If
     * the digits do not appear, the plain text is shown.
     */
    public final void updateCountdownText(int value) {
        String text = context.getString(R.string.space_service_record_count_down_finish, value);
        CharSequence sequence = text;
        String keyword = String.valueOf(value);
        int color = context.getResources().getColor(com.vivo.space.lib.R.color.common_blue);
        if (!TextUtils.isEmpty(sequence) && !TextUtils.isEmpty(keyword) && text.contains(keyword)) {

            int index = text.indexOf(keyword);
            int end = index + keyword.length();

            SpannableStringBuilder style = new SpannableStringBuilder(sequence);
            style.setSpan(new ForegroundColorSpan(color), index, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sequence = style;
        }

        tipText.setText(sequence);
    }

    /**
     * Only acts on a showing dialog; clearing the field makes the next show() build a new dialog.
     */
    public final void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * State 1 shows the record icon and tip and resets the icon to the level 1 image; any other
     * value hides them and shows the cancel icon and text instead.
     */
    public final void setState(int newState) {
        if(state==newState){
            return;
        }
        state=newState;
        if(newState==1){
            recordIcon.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);

            cancelIcon.setVisibility(View.GONE);
            cancelText.setVisibility(View.GONE);

            recordIcon.setImageResource(R.drawable.space_service_record_v1);

        }else{
            recordIcon.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);

            cancelIcon.setVisibility(View.VISIBLE);
            cancelText.setVisibility(View.VISIBLE);
        }

    }

    public final void show() {
        // A dialog that exists but is hidden is replaced too, so after this call the view fields
        // refer to the newly inflated layout.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(context, R.style.space_service_record_dialogstyle);
            View view = LayoutInflater.from(context).inflate(R.layout
                    .space_service_record_dialog, null);

            SpaceRelativeLayout layout = view.findViewById(R.id.space_record_dialog_layout);
            // The background resource passed depends on whether the context is in night mode.
            layout.setBlurRadius(LibExtendHelper.isContextNightMode(context) ?
                    com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg :
                    R.drawable.space_service_record_dialog_bg);

            recordIcon = view.findViewById(R.id.img_recoder);
            tipText = view.findViewById(R.id.tv_dialog_txt);

            cancelIcon = view.findViewById(R.id.img_record_cancel);
            cancelText = view.findViewById(R.id.tv_dialog_cancel_txt);

            dialog.setContentView(view);

            // The window size is set after setContentView, to dp150 on each side.
            Window window = dialog.getWindow();
            window.setLayout(context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp150),
                    context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp150));

            dialog.show();
        }
    }

    public final void showTooShortState() {
        recordIcon.setImageResource(R.drawable.space_service_record_tooshort_icon);
        tipText.setText(R.string.space_service_record_dialog_too_short);
    }

    /**
     * Clamps level to 1..6 and picks the matching image, e.g. 0 becomes 1 (v1) and 9 becomes 6
     * (v6); unlike the other setters it tolerates show() not having run yet.
     */
    public final void setLevelIcon(int level) {
        if (level <= 0) {
            level = 1;
        } else if (level > 6) {
            level = 6;
        }

        int iconRes = R.drawable.space_service_record_v1;

        switch (level) {
            case 2:
                iconRes = R.drawable.space_service_record_v2;
                break;
            case 3:
                iconRes = R.drawable.space_service_record_v3;
                break;
            case 4:
                iconRes = R.drawable.space_service_record_v4;
                break;
            case 5:
                iconRes = R.drawable.space_service_record_v5;
                break;
            case 6:
                iconRes = R.drawable.space_service_record_v6;
                break;
            default:
                break;
        }

        if (recordIcon != null) {
            recordIcon.setImageResource(iconRes);
        }
    }
}
