package com.vivo.space.widget.customservice;

/**
 * What a customer-service item that the user sent carries for its row: the chat list hands it
 * over through CtsDataItem.setSendItemClickListener; no row of this list calls it back.
 */
public interface SendItemClickListener {
}
