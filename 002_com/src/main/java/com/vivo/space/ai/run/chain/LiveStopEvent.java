package com.vivo.space.ai.run.chain;

/**
 * Asks the home page to stop its top live and new-product live while the AI mode runs.
 */
public final class LiveStopEvent {
}
