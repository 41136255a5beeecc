package org.aspectj.lang;

/**
 * A join point the app's aspect factory builds for a woven call: the object the call is made on,
 * and its static part (the signature text, through toString).
 */
public interface a_2 {
    Object getTarget();

    /** The static part of a join point, shared by every call at one place. */
    interface a_3 {
    }
}
