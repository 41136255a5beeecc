package model;

/**
 * Posted on the event bus when the home page is reloaded, so the top new-product banner goes back
 * to its phase before the launch.
 */
public final class PrePhaseResetEvent {
}
