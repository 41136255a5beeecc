package com.vivo.space.utils.feedback;

/**
 * Told on the main thread how a feedback request ended: success, and what it brought (its own
 * type per request; null on failure).
 */
public interface FeedbackCallback {
    void onResult(boolean success, Object data);
}
