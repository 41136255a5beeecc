/*
 * Holds one app entry for a list or chart: its name, package, status texts, hot-reason list and
 * three report strings, plus selection and deletion flags that callers change in place. Equality,
 * hashing and the text form cover all thirteen constructor values, so two entries are equal only
 * when every field matches, the mutable ones included.
 */
package app.fenlalin

import com.vivo.space.fenlalin.data.HotReasonBean

class AppItemData(
    val appName: String,
    val description: String,
    var isSelected: Boolean,
    var isDelete: Boolean,
    var appStatus: Int,
    var appToastString: String,
    var appStatusTitle: String,
    val appPkgName: String,
    val hotReasonBeanList: ArrayList<HotReasonBean>?,
    val timeString: String,
    var reasonV1Report: String,
    var reasonV2Report: String,
    var reasonV3Report: String
) {
    /**
     * Compares field by field and stops at the first mismatch; hotReasonBeanList uses list
     * equality, so two null lists match and a null list never matches a non-null one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppItemData) return false

        if (appName != other.appName) return false
        if (description != other.description) return false
        if (isSelected != other.isSelected) return false
        if (isDelete != other.isDelete) return false
        if (appStatus != other.appStatus) return false
        if (appToastString != other.appToastString) return false
        if (appStatusTitle != other.appStatusTitle) return false
        if (appPkgName != other.appPkgName) return false
        if (hotReasonBeanList != other.hotReasonBeanList) return false
        if (timeString != other.timeString) return false
        if (reasonV1Report != other.reasonV1Report) return false
        if (reasonV2Report != other.reasonV2Report) return false
        return reasonV3Report == other.reasonV3Report
    }

    /**
     * Combines the fields in the same order as equals, multiplying by 31 at each step; appStatus
     * is added as its own Int value and a null hotReasonBeanList adds 0. Because the var fields
     * take part, changing one changes the hash, so an entry should not be changed while it sits in
     * a hash-based set or map.
     */
    override fun hashCode(): Int {
        var result = appName.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isDelete.hashCode()
        result = 31 * result + appStatus
        result = 31 * result + appToastString.hashCode()
        result = 31 * result + appStatusTitle.hashCode()
        result = 31 * result + appPkgName.hashCode()
        result = 31 * result + (hotReasonBeanList?.hashCode() ?: 0)
        result = 31 * result + timeString.hashCode()
        result = 31 * result + reasonV1Report.hashCode()
        result = 31 * result + reasonV2Report.hashCode()
        result = 31 * result + reasonV3Report.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppItemData(appName=" + appName + ", description=" + description + ", isSelected=" + isSelected + ", isDelete=" + isDelete + ", appStatus=" + appStatus + ", appToastString=" + appToastString + ", appStatusTitle=" + appStatusTitle + ", appPkgName=" + appPkgName + ", hotReasonBeanList=" + hotReasonBeanList + ", timeString=" + timeString + ", reasonV1Report=" + reasonV1Report + ", reasonV2Report=" + reasonV2Report + ", reasonV3Report=" + reasonV3Report + ')'
    }

    /**
     * Only sets the flag and removes nothing, so the hash changes as described above.
     */
    fun markDeleted() {
        isDelete = true
    }
}
