/*
 * Mutable UI state for a temperature result. The temperature can be updated, the cool-down button
 * starts enabled and can only be switched off, and the chart flag is fixed at construction.
 * equals, hashCode and toString use all three fields.
 */
package fenlalin.ui;

import hash.BooleanHasher;

public final class TemperatureUiBean {

    private float temperature;
    private boolean coolDownBtnEnable;
    private boolean showTimeChart;

    public TemperatureUiBean(float temperature, boolean showTimeChart) {
        this.temperature = temperature;
        // Every new instance starts with cool-down enabled. disableCoolDown is the only method
        // that changes this flag, and nothing turns it back on.
        this.coolDownBtnEnable = true;
        this.showTimeChart = showTimeChart;
    }

    public final boolean isCoolDownBtnEnable() {
        return this.coolDownBtnEnable;
    }

    public final boolean isShowTimeChart() {
        return this.showTimeChart;
    }

    public final float getTemperature() {
        return this.temperature;
    }

    public final void disableCoolDown() {
        this.coolDownBtnEnable = false;
    }

    /**
     * Changing the temperature changes equals and hashCode, so do not update an instance while it
     * is stored as a hash key.
     */
    public final void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TemperatureUiBean)) {
            return false;
        }
        TemperatureUiBean other = (TemperatureUiBean) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // which keeps equals consistent with Float.hashCode.
        if (Float.compare(this.temperature, other.temperature) != 0) {
            return false;
        }
        if (this.coolDownBtnEnable != other.coolDownBtnEnable) {
            return false;
        }
        return this.showTimeChart == other.showTimeChart;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.temperature) * 31;
        // The temperature hash times 31 is combined with the cool-down flag through BooleanHasher,
        // and then the chart flag's hash is added.
        return Boolean.hashCode(this.showTimeChart) + BooleanHasher.combineWithBoolean(result, 31, this.coolDownBtnEnable);
    }

    @Override
    public final String toString() {
        return "CheckResultTemperatureUIBean(mTemperatureValue=" + this.temperature + ", mCoolDownBtnEnable=" + this.coolDownBtnEnable + ", mShowTimeChart=" + this.showTimeChart + ")";
    }
}
