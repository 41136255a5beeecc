/*
 * Holds one mutable status string, null until setStatus. toString quotes it and prints null inside
 * the quotes when it is unset.
 */
package event;

public final class TencentFaceResultEvent {
    private String mStatus;

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    @Override
    public String toString() {
        return "TencentFaceResultEvent{" +
                "mStatus='" + mStatus + '\'' +
                '}';
    }
}
