/*
 * Single-method callback delivering four float values on a rect change.
 */
package app.sydavan;

public interface BoundsListener {
    void onRectChanged(float progress, float borderWidth, float flowChangeDefault, float value);
}
