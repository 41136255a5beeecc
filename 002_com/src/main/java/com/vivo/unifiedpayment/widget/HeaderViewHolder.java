/*
 * Holds the header view for the HEADER type that the wrapping adapter creates, and adds nothing to
 * the base holder.
 */
package com.vivo.unifiedpayment.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class HeaderViewHolder extends RecyclerView.ViewHolder {
    HeaderViewHolder(final View itemView) {
        super(itemView);
    }
}
