/*
 * Stand-in for the Weex SDK (no registry serves it): the answer channel of a module call.
 */
package org.apache.weex.bridge;

public interface JSCallback {
    /** Answers once; the callback is released afterwards. */
    void invoke(Object data);

    /** Answers and keeps the callback for further answers. */
    void invokeAndKeepAlive(Object data);
}
