/*
 * Click handler for one reason option in a CtsResolveItemView. Taps are ignored when the view has
 * no reason views or its item is already committed. Otherwise it marks the item selected, makes
 * the tapped option the only selected reason, and stores the option text as the item's checked
 * choice. Choosing the "other" option shows the feedback area and opens the feedback popup. Any
 * other option hides that area and resets the commit button to the skin's title color.
 */
package com.vivo.space.service.widget.customservice;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.service.R;
import com.vivo.space.service.utils.CtsSkinStyleUtil;

import app.device.SystemInfoUtils;

import java.util.ArrayList;

final class ResolveItemClickListener implements View.OnClickListener {

    final ComCompleteTextView optionView;
    final CtsResolveItemView owner;
    final String optionText;

    ResolveItemClickListener(CtsResolveItemView resolveItemView, ComCompleteTextView textView, String str) {
        owner = resolveItemView;
        optionView = textView;
        optionText = str;
    }

    @Override
    public final void onClick(View view) {
        CtsResolveItemView resolveItemView = owner;
        // Once an item is committed, its answer is fixed, so later taps change nothing.
        if (!ArouterLogger.isListEmpty(CtsResolveItemView.getReasonViews(resolveItemView)) && !CtsResolveItemView.getItem(resolveItemView).isCommited()) {


            if (!CtsResolveItemView.getItem(resolveItemView).isSelceted()) {
                CtsResolveItemView.getItem(resolveItemView).setSelceted(true);
            }

            // Every reason view is cleared before the tapped one is selected, so at most one
            // option is selected at a time.
            for (TextView textView2 : (ArrayList<TextView>) CtsResolveItemView.getReasonViews(resolveItemView)) {
                textView2.setSelected(false);
            }
            optionView.setSelected(true);
            // An option counts as "other" only when its text equals the localized
            // space_service_welfare_other string exactly.
            String string = resolveItemView.getResources().getString(R.string.space_service_welfare_other);
            String other = optionText;
            if (other.equals(string)) {
                CtsResolveItemView.getFeedbackLayout(resolveItemView).setVisibility(View.VISIBLE);
                CtsResolveItemView.getFeedbackEditLayout(resolveItemView).setVisibility(View.VISIBLE);
                // The commit button color changes only while there is no feedback text yet.
                // Existing text leaves the color as it was.
                if (TextUtils.isEmpty(CtsResolveItemView.getItem(resolveItemView).getFeedbackText())) {
                    if (LibExtendHelper.isContextNightMode(CtsResolveItemView.getHostContext(resolveItemView))) {
                        // The color is chosen first by night mode and then by
                        // isIqooDeviceByModelName(), which gives four possible colors.
                        if (SystemInfoUtils.isIqooDeviceByModelName()) {
                            CtsResolveItemView.getCommitButton(resolveItemView).setButtonColor(CtsResolveItemView.getHostContext(resolveItemView).getResources().getColor(com.vivo.space.lib.R.color.color_4DF1BB30));
                        } else {
                            CtsResolveItemView.getCommitButton(resolveItemView).setButtonColor(CtsResolveItemView.getHostContext(resolveItemView).getResources().getColor(com.vivo.space.lib.R.color.color_4d546fff));
                        }
                    } else {
                        if (SystemInfoUtils.isIqooDeviceByModelName()) {
                            CtsResolveItemView.getCommitButton(resolveItemView).setButtonColor(CtsResolveItemView.getHostContext(resolveItemView).getResources().getColor(com.vivo.space.lib.R.color.color_4DF0B419));
                        } else {
                            CtsResolveItemView.getCommitButton(resolveItemView).setButtonColor(CtsResolveItemView.getHostContext(resolveItemView).getResources().getColor(com.vivo.space.lib.R.color.color_4d415fff));
                        }
                    }
                }
                if (!CtsResolveItemView.getItem(resolveItemView).isCommited()) {
                    // The dialog is filled with the saved feedback text before the popup shows, so
                    // earlier input appears again.
                    CtsResolveItemView.getFeedbackDialog(resolveItemView).setContent(CtsResolveItemView.getItem(resolveItemView).getFeedbackText());
                    CtsResolveItemView.getFeedbackPopup(resolveItemView).show();
                }
            } else {
                CtsResolveItemView.getFeedbackLayout(resolveItemView).setVisibility(View.GONE);
                CtsResolveItemView.getFeedbackEditLayout(resolveItemView).setVisibility(View.GONE);
                CtsResolveItemView.getCommitButton(resolveItemView).setButtonColor(CtsSkinStyleUtil.getTitleColor(CtsResolveItemView.getHostContext(resolveItemView)));
            }
            // This is recorded for every accepted tap, whether the option is "other" or not.
            CtsResolveItemView.getItem(resolveItemView).setRideoCheckString(other);
            CtsResolveItemView.getItem(resolveItemView).setRideoCheck(true);

        }
    }
}
