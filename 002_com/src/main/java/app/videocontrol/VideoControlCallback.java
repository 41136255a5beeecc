package app.videocontrol;

/**
 * The video view's side of the activity and appointment buttons that VideoControlController
 * shows at their time points.
 */
public interface VideoControlCallback {
    void loadButtonImages(String activityUrl, String appointUrl);

    void setActivityButtonVisible(boolean visible);

    void setAppointmentButtonVisible(boolean visible);
}
