/*
 * Event with no fields or methods, so only its type carries meaning to whoever receives it.
 */
package app.service.event;

public final class StatelessEvent {
}
