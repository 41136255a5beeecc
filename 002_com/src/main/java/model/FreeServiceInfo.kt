package model

/**
 * One free (or exchangeable) service of the e-warranty home: the service and its type, the
 * activity that grants it ("FREE" or "EXCHANGE") with its end time, name, description, code and
 * state, and the service's period and due time.
 */
data class FreeServiceInfo(
    val serviceId: Int,
    val activityType: String?,
    val endTime: Long,
    val acceptDueTime: Long,
    val activityNum: Int,
    val serviceName: String?,
    val servicePeriod: Int,
    val serviceDesc: String?,
    val activityName: String?,
    val servicePeriodUnit: String?,
    val activityDesc: String?,
    val exchangeCode: String?,
    val activityState: Int,
    val serviceType: Int
)
