/*
 * Average speed in KB/s; the no-arg constructor sets -1, and the int one leaves 0.
 */
package net.melnovio;

public final class SpeedResult {
    public float speed; //网络速度，KB/second，平均值

    public SpeedResult() {
        speed = -1.0f;
    }

    public SpeedResult(int ignored) {
    }
}
