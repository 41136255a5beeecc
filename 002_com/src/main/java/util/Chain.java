package util;

/**
 * Marks a link of a permission request chain: the interceptors, the request and the handlers
 * that one request passes through.
 */
public interface Chain {
}
