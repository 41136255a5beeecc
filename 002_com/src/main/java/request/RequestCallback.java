/*
 * Result callback for JsonRequest: onSuccess or onEmpty, then the optional onFinish hook.
 */
package request;

@Deprecated
public abstract class RequestCallback<T> {
    public void onFinish() {
    }

    public abstract void onEmpty();

    public abstract void onSuccess(T obj);
}
