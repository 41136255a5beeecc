package app.reactive;

import flow.UpstreamSubscription;

/**
 * @param <T> the element type
 */
public interface FuseableSubscriber<T> extends FuseableObserver<T>, UpstreamSubscription {
}
