package event;

/**
 * Posted when the after-sale notice card is tapped; carries nothing else.
 */
public final class AfterSaleNotifyClickEvent {
}
