package player.callbacks;

/**
 * The screen that hosts the live rooms. LiveManager keeps the one set by setHost and hands
 * dispatchHostEvent to it; LiveStreamActivity finishes itself there.
 */
public interface LiveHost {
    void onEvent();
}
