package event;

/**
 * A widget of the app was placed on (or refreshed on) the desktop; screens that list the widgets
 * check their added state again. Carries nothing else.
 */
public final class WidgetEvent {
}
