/*
 * Holds a device group's display title, tips and type, each of them nullable.
 */
package welratia

data class DeviceClassUi(
    val title: String?,
    val tips: String?,
    val type: Int?
)
