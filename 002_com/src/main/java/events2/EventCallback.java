package events2;

/**
 * event is the item of type E that the code is about; raw holders pass it on as an Object.
 */
public interface EventCallback<E> {

    /**
     * 收到消息
     */
    void onEvent(int code, E event);
}
