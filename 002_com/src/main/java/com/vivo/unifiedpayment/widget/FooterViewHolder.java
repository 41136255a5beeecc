/*
 * Holds the footer view for the FOOTER type that the wrapping adapter creates, and adds nothing to
 * the base holder.
 */
package com.vivo.unifiedpayment.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class FooterViewHolder extends RecyclerView.ViewHolder {
    FooterViewHolder(final View itemView) {
        super(itemView);
    }
}
