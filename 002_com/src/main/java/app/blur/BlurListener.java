/*
 * Callback that receives a blur fraction, never above 1, from the scroll helpers.
 */
package app.blur;

public interface BlurListener {
    void onBlurChanged(float blurRadius);
}
