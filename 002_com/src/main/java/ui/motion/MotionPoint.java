/*
 * A mutable point with x, y, z and an integer count; the three-argument constructor sets x to 1.
 */
package ui.motion;

public final class MotionPoint {
    public float x;
    public float y;
    public float z;
    public int count;

    public MotionPoint(float x, float y, float z, int count) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.count = count;
    }

    public MotionPoint(float y, float z, int count) {
        this.x = 1.0f;
        this.y = y;
        this.z = z;
        this.count = count;
    }
}
