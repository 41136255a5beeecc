package events2;

/**
 * event arrives as Object; implementations cast it according to code.
 */
public interface EventCallback<E> {

    /**
     * 收到消息
     */
    void onEvent(int code, Object event);
}
