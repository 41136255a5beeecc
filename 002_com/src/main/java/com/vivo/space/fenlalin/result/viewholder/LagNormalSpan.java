/*
 * Clickable span used by LagNormalItemViewHolder for a check item. A click runs the item's fix
 * action when a dealer is set and reports it. Drawing shows the text in a link colour without
 * underline.
 */
package com.vivo.space.fenlalin.result.viewholder;

import android.content.res.Resources;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.vivo.space.fenlalin.secondcheck.SecondCheckItem;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LibExtendHelper;

import fenlalin.FenlaLinReportHelper;

final class LagNormalSpan extends ClickableSpan {
    final LagNormalItemViewHolder holder;
    final SecondCheckItem item;
    final Resources resources;

    LagNormalSpan(LagNormalItemViewHolder lagNormalItemViewHolder, SecondCheckItem secondCheckItem, Resources resources) {
        this.holder = lagNormalItemViewHolder;
        this.item = secondCheckItem;
        this.resources = resources;
    }

    @Override
    public final void onClick(View widget) {
        SecondCheckItem item = this.item;
        // The failure click is reported even when the item has no dealer and nothing is fixed.
        if (item.getDealer() != null) {
            item.getDealer().fix();
        }
        FenlaLinReportHelper.reportFailClick(item.getFailDes(), item.getOperate());
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        // Night mode is read from the holder's context each time the span is drawn.
        ds.setColor(this.resources.getColor(LibExtendHelper.isContextNightMode(this.holder.context) ? R.color.color_546fff : R.color.color_415fff));
    }
}
