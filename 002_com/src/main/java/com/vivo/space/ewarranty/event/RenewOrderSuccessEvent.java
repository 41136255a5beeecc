package com.vivo.space.ewarranty.event;

/**
 * Posted by the evaluation result page once a renewal order is submitted; the evaluation page that
 * led there closes itself on it.
 */
public final class RenewOrderSuccessEvent {
}
