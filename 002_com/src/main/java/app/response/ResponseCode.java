/*
 * Anything that can report an integer status code through getCode.
 */
package app.response;

public interface ResponseCode {
    int getCode();
}
