package com.vivo.space.fenlalin.result.viewholder;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.vivo.space.alsavex.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;

import fenlalin.FenlaLinReportHelper;

/**
 * The "contact your operator" link of the repair card: it opens the dialer, so the user can call
 * the operator, and reports the tap under the label its exposure uses.
 */
final class ContactOperatorsSpan extends ClickableSpan {
    final RepairServiceViewHolder holder;
    final Resources resources;

    ContactOperatorsSpan(RepairServiceViewHolder holder, Resources resources) {
        this.holder = holder;
        this.resources = resources;
    }

    @Override
    public final void onClick(View widget) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            widget.getContext().startActivity(intent);
        } catch (Exception e) {
            LogUtils.e("ContactOperatorsSpan", "no dialer: " + e);
        }
        FenlaLinReportHelper.reportResultModuleClick(
                RepairServiceViewHolder.resourcesOf(holder).getString(R.string.space_hardware_repair_contact_operators), "1");
    }

    /**
     * No underline; the link colour follows night mode, like the check items' fix links.
     */
    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(resources.getColor(LibExtendHelper.isContextNightMode(holder.context)
                ? com.vivo.space.lib.R.color.color_546fff : com.vivo.space.lib.R.color.color_415fff));
    }
}
