/*
 * Renders one check-result row: a title plus a status icon whose size and image depend on the
 * SecondCheckItem status. For a failure, it also shows a tips line with the failure description
 * and, when both texts exist, a tappable operation link that ends in an arrow image.
 * updateItemLayout adjusts the title margins and shows or hides the tips view to match the
 * outcome. The nested Factory inflates the row layout and declares SecondCheckItem as its payload
 * class.
 */
package com.vivo.space.fenlalin.result.viewholder;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem;
import com.vivo.space.fenlalin.utils.BeldaToLauncher;
import com.vivo.space.alsavex.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import fenlalin.FenlaLinReportHelper;
import app.symbol.VectorUtils;

public class LagNormalItemViewHolder extends SmartRecyclerViewBaseViewHolder {

    /**
     * Cached once at construction; the failure branch of onBind declares a local with the same
     * name, so this.resources is used there for the dimensions.
     */
    private final Resources resources;
    private final TextView nameView;
    private final TextView tipsView;
    private final SpaceImageView statusView;

    public LagNormalItemViewHolder(final View itemView) {
        super(itemView);
        resources = getContext().getResources();
        nameView = itemView.findViewById(R.id.check_item_name);
        tipsView = itemView.findViewById(R.id.check_item_tips);
        statusView = itemView.findViewById(R.id.check_item_status);
    }

    /**
     * Success sets 14dp top and bottom margins on the title and hides the tips. Failure sets a
     * 13dp top margin and shows the tips, but leaves the bottom margin as it was. A reused row
     * last bound as a success therefore keeps its 14dp bottom margin.
     */
    private void updateItemLayout(boolean isSuccess, TextView nameView, TextView tipsView) {
        RelativeLayout.LayoutParams nameLp = (RelativeLayout.LayoutParams) nameView.getLayoutParams();
        if (isSuccess) {
            nameLp.topMargin = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp14);
            nameLp.bottomMargin = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp14);
            tipsView.setVisibility(View.GONE);
        } else {
            nameLp.topMargin = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp13);
            tipsView.setVisibility(View.VISIBLE);
        }
        // The params object is changed in place, so it is set back to make the view lay out again.
        nameView.setLayoutParams(nameLp);
    }

    @Override
    public void onBind(int i, Object object) {
        // A null payload hides the whole row instead of clearing its fields.
        if (object == null) {
            LogUtils.info("LagNormalItemViewHolder", "onBindData iType is null");
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        SecondCheckItem vo = (SecondCheckItem) object;
        LogUtils.debug("LagNormalItemViewHolder", "data=" + object);
        String name =  vo.getTitle();
        nameView.setText(name);
        // Only SUC, CHECKING, WAITING and FAIL are handled; any other status leaves the icon,
        // texts and margins as the previous bind left them.
        if (vo.getStatus() == SecondCheckItem.Status.SUC) {
            int size = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp24);
            VectorUtils.setViewAutoSize(statusView, size, size, 5);
            statusView.setImageResource(R.drawable.space_hardware_auto_detect_main_normal_vector);
            updateItemLayout(true, nameView, tipsView);
        } else if (vo.getStatus() == SecondCheckItem.Status.CHECKING
                || vo.getStatus() == SecondCheckItem.Status.WAITING) {
            // Waiting and checking use a 36x16dp image in place of the 24dp square icon, with a
            // separate image for night mode.
            int widthDimen = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp36);
            int heightDimen = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16);
            ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = widthDimen;
                layoutParams.height = heightDimen;
                statusView.setLayoutParams(layoutParams);
            }
            if (LibExtendHelper.isContextNightMode(context)) {
                statusView.setImageResource(R.drawable.space_hardware_auto_detect_main_uncheck_new_dark);
            } else {
                statusView.setImageResource(R.drawable.space_hardware_auto_detect_main_uncheck_new);
            }
            // A pending item uses the success layout, so the tips line stays hidden.
            updateItemLayout(true, nameView, tipsView);
        } else if (vo.getStatus() == SecondCheckItem.Status.FAIL) {
            int size = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp24);
            VectorUtils.setViewAutoSize(statusView, size, size, 5);
            statusView.setImageResource(R.drawable.space_hardware_auto_detect_main_error_vector);
            // The plain failure description is set first; it is replaced by the spanned text below
            // only when both the operation and the description are non-empty.
            tipsView.setText(vo.getFailDes());
            if (!TextUtils.isEmpty(vo.getOperate()) && !TextUtils.isEmpty(vo.getFailDes())) {
                Resources resources = getContext().getResources();
                LagNormalSpan clickableSpan =
                        new LagNormalSpan(LagNormalItemViewHolder.this, vo, resources);
                ImageSpan imageSpan = BeldaToLauncher.createImageSpan(getContext(),
                        R.drawable.space_hardware_detect_right_arrow_blue_new,
                        this.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp5),
                        this.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp15));
                String format = String.format(resources.getString(
                        R.string.space_hardware_check_result_exception_tip_operation),
                        vo.getOperate());
                String content = vo.getFailDes() + format;
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
                // the clickable part skips the first character of the operation text
                int startLength = content.length() - format.length() + 1;
                int endLength = content.length();
                stringBuilder.setSpan(clickableSpan, startLength, endLength,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The image span replaces the last character of the text; when no span is
                // returned, that character stays as plain text.
                if (imageSpan != null) {
                    stringBuilder.setSpan(imageSpan, endLength - 1, endLength,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // LinkMovementMethod is what routes taps on the text to the clickable span.
                tipsView.setMovementMethod(LinkMovementMethod.getInstance());
                tipsView.setText(stringBuilder);
            } else {
                LogUtils.debug("LagNormalItemViewHolder", "getOperate or getFailDes is empty");
            }
            updateItemLayout(false, nameView, tipsView);
            // A failure exposure is reported on every bind of a failed row, even when the
            // description is empty.
            FenlaLinReportHelper.reportFailExposure(vo.getFailDes());
        }
    }

    public static final class Factory
            implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.space_hardware_fault_result_item_reslut_item, parent, false);
            return new LagNormalItemViewHolder(view);
        }

        @Override
        public Class getPayloadClass() {
            return SecondCheckItem.class;
        }
    }
}
