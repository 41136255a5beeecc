package app.dalromex;

/**
 * Marks a widget that colours itself from the system theme (day, night and dynamic colours), so
 * grid containers and torviria widgets can be told apart from plain views.
 */
public interface Colorable {
}
