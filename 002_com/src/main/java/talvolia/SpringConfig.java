/*
 * Mutable spring parameters. The two-argument constructor sets tension and friction, while
 * stiffness and damping stay 0.0 until they are assigned. DEFAULT uses tension 176 and friction
 * 26, and toString prints both pairs.
 */
package talvolia;

public final class SpringConfig {
    public static SpringConfig DEFAULT = new SpringConfig(176.0d, 26.0d);
    public int index;
    public double tension;
    public double friction;
    public double stiffness;
    public double damping;

    public SpringConfig(double tension, double friction) {
        this.tension = tension;
        this.friction = friction;
        this.index = (int) 0;
    }

    @Override
    public final String toString() {
        return "tension,friction=[" + this.tension + "," + this.friction + "]stiffness,damping=[" + this.stiffness + "," + this.damping + "]";
    }

    public SpringConfig() {
    }
}
