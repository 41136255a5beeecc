package event;

/**
 * Posted when an after-sale record in the dialog is tapped; carries nothing else.
 */
public final class AfterSaleItemClickEvent {
}
