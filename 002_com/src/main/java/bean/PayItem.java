package bean;

/**
 * One bought plan as the success dialog lists it: service id, period, name, end date and the
 * activity id it was bought under (null when none).
 */
public class PayItem {
    private final int serviceId;
    private final String period;
    private final String serviceName;
    private final String endDate;
    private final String activityId;

    public PayItem(int serviceId, String period, String serviceName, String endDate, String activityId) {
        this.serviceId = serviceId;
        this.period = period;
        this.serviceName = serviceName;
        this.endDate = endDate;
        this.activityId = activityId;
    }

    /** A negative activityId means the plan was bought under no activity. */
    public PayItem(int serviceId, int activityId, String period, String serviceName, String endDate) {
        this(serviceId, period, serviceName, endDate, activityId < 0 ? null : String.valueOf(activityId));
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getPeriod() {
        return period;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getActivityId() {
        return activityId;
    }
}
