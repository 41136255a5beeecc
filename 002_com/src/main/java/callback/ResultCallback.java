package callback;

import im.message.BaseMessage;

/**
 * Result of an IM request: onSuccess with the request's data, or onFailure with the message
 * that carries the error code and text.
 */
public interface ResultCallback<T> {
    void onSuccess(T data);

    void onFailure(BaseMessage baseMessage);
}
