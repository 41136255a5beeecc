package event;

/**
 * Posted when the after-sale application page opens; carries nothing else.
 */
public final class AfterSalePageEvent {
}
