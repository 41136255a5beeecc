/*
 * Empty implementation of CaptureHandle returned by CaptureEventListener.createHandle.
 */
package app.capture;

final class DefaultCaptureHandle implements CaptureEventListener.CaptureHandle {

    public DefaultCaptureHandle() {
    }
}
