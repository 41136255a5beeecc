/*
 * Holds one chart point: a value, its position, a time value and label, a today flag, an optional
 * list of app entries and an item type, with value-based equality, hashing and text form.
 */
package app.fenlalin

class ChartData(
    val temNumber: Float,
    val index: Int,
    val time: Float,
    val isToday: Boolean,
    val timeString: String,
    val appDatas: ArrayList<AppItemData>?,
    val itemType: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChartData) return false

        // Floats are compared with compareTo rather than ==, so NaN equals NaN and 0.0f differs
        // from -0.0f; Float.hashCode agrees with this, so equal points get equal hashes.
        if (temNumber.compareTo(other.temNumber) != 0) return false
        if (index != other.index) return false
        if (time.compareTo(other.time) != 0) return false
        if (isToday != other.isToday) return false
        if (timeString != other.timeString) return false
        if (appDatas != other.appDatas) return false
        return if (itemType != other.itemType) {
            false
        } else true
    }

    override fun hashCode(): Int {
        var result = temNumber.hashCode()
        result = 31 * result + index
        result = 31 * result + time.hashCode()
        result = 31 * result + isToday.hashCode()
        result = 31 * result + timeString.hashCode()
        // A null appDatas hashes to 0 through the nullable hashCode extension.
        result = 31 * result + appDatas.hashCode()
        result = 31 * result + itemType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChartData(" +
                "temNumber=" + temNumber +
                ", index=" + index + ", time=" + time +
                ", isToday=" + isToday + ", timeString=" + timeString +
                ", appDatas=" + appDatas + ", itemType=" + itemType + ')'
    }
}
