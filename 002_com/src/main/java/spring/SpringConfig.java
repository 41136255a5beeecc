package spring;

import androidx.dynamicanimation.animation.FloatValueHolder;

/**
 * The value an ObjectHolder animates; each run starts from the value it holds.
 */
public class SpringConfig {
    final FloatValueHolder holder;

    public SpringConfig() {
        holder = new FloatValueHolder();
    }

    public SpringConfig(float value) {
        holder = new FloatValueHolder(value);
    }

    /**
     * Where the next run starts.
     */
    public void setStartValue(float value) {
        holder.setValue(value);
    }

    public void setValue(float value) {
        holder.setValue(value);
    }

    public float getValue() {
        return holder.getValue();
    }
}
