package serviceevent;

/**
 * A tap on a chat message's "select address" link: the AI chat then asks for the city the
 * question is about.
 */
public final class SelectCityEvent {
}
