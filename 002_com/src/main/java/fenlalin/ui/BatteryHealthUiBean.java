/*
 * Immutable value (it has no setters) holding a battery health number and a from-outside flag,
 * with equals, hashCode and toString built on both fields.
 */
package fenlalin.ui;

public final class BatteryHealthUiBean {

    private int batteryHealthValue;
    private boolean fromOutside;

    public BatteryHealthUiBean(int batteryHealthValue, boolean fromOutside) {
        this.batteryHealthValue = batteryHealthValue;
        this.fromOutside = fromOutside;
    }

    public final int getBatteryHealthValue() {
        return this.batteryHealthValue;
    }

    public final boolean isFromOutside() {
        return this.fromOutside;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BatteryHealthUiBean)) {
            return false;
        }
        BatteryHealthUiBean other = (BatteryHealthUiBean) obj;
        if (this.batteryHealthValue != other.batteryHealthValue) {
            return false;
        }
        return this.fromOutside == other.fromOutside;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.batteryHealthValue);
        // Uses the usual 31-multiplier combination. For example, value 90 with true gives 90*31 +
        // 1231 = 4021.
        return Boolean.hashCode(this.fromOutside) + (result * 31);
    }

    @Override
    public final String toString() {
        // The labels in this text differ from the class and field names, so log searches must use
        // these labels.
        return "CheckResultBatteryHealthUIBean(batteryHealthValue=" + this.batteryHealthValue + ", isFromOutSide=" + this.fromOutside + ")";
    }
}
