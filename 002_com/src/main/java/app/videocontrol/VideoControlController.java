/*
 * Shows and hides two overlay buttons on a video view according to configuration data that arrives
 * either through the network callback onResult or through setConfig. Both paths choose the left
 * (activity) and right (appointment) button from btnCount, load their images and call
 * refreshButtons, which either shows a button outright or turns its sorted time list into
 * start/end windows and schedules them with scheduleShowPoints. Scheduled ShowTasks run on Timer
 * threads and post message codes to handler, which changes visibility on the handler's thread.
 * resetPlayback and the cancel methods stop pending timers and hide both buttons.
 */
package app.videocontrol;

import android.os.Handler;
import android.os.Message;

import app.obveto.NetConnectTask;
import com.vivo.space.jsonparser.data.VideoConfigData;
import com.vivo.space.jsonparser.data.VideoConfigData.ButtonType;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.media.SpaceContentVideoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

public final class VideoControlController implements NetConnectTask.ResultListener {
    private static final String TAG = "VideoActivityController";

    private SpaceContentVideoView videoView;
    private VideoConfigData config;


    /**
     * Start/end windows built by refreshButtons for each side; scheduleShowPoints reads them, so
     * refreshButtons must have filled the side's list first.
     */
    private ArrayList<TimePoint> leftPoints;
    private ArrayList<TimePoint> rightPoints;


    /**
     * One Timer per side carries both the show tasks and the hide tasks; the cancel methods null
     * it and scheduleShowPoints creates a new one on its next call.
     */
    private Timer firstTimer = new Timer();
    private Timer secondTimer = new Timer();

    /**
     * Record the side's timer once per scheduled point so the cancel methods can stop pending
     * shows.
     */
    private ArrayList<Timer> firstTimers = new ArrayList<>();
    private ArrayList<Timer> secondTimers = new ArrayList<>();

    private ButtonType leftButton;
    private ButtonType rightButton;

    public VideoControlController(SpaceContentVideoView view) {
        videoView = view;
    }


    /**
     * Ignores failed results and empty button lists. btnCount 1 sets only the left button, 2 sets
     * only the right from index 0, 3 sets both when a second entry exists; any other count assigns
     * nothing, and buttons set by an earlier call stay in place.
     */
    @Override

    public final void onResult(boolean failed, String message, int type, Object data) {    // 当获取到参数成功时

        if (failed) {
            return;
        }

        config = (VideoConfigData) data;
        if (config == null) {
            return;
        }
        ArrayList<ButtonType> buttons = config.getButtons();
        if (buttons == null || buttons.isEmpty()) {
            return;
        }
        switch (config.getBtnCount()) {
            case 1:
                leftButton = buttons.get(0);
                break;
            case 2:
                rightButton = buttons.get(0);
                break;
            case 3:
                leftButton = buttons.get(0);
                if (buttons.size() > 1) {
                    rightButton = buttons.get(1);
                }
                break;
        }

        String leftImg = leftButton != null ? leftButton.getImage() : null;
        String rightImg = rightButton != null ? rightButton.getImage() : null;
        videoView.loadButtonImages(leftImg, rightImg);
        refreshButtons();
    }


    /**
     * Stops pending show and hide tasks on both sides, then hides both buttons.
     */
    public final void resetPlayback() {
        cancelFirstTimers();
        cancelSecondTimers();
        videoView.setActivityButtonVisible(false);
        videoView.setAppointmentButtonVisible(false);
    }

    /**
     * Cancelling a Timer discards its queued tasks; the field is nulled so scheduleShowPoints
     * builds a fresh Timer, since a cancelled Timer cannot accept new tasks.
     */
    public final void cancelFirstTimers() {       // 取消定时器
        if (firstTimer != null) {
            firstTimer.cancel();
            firstTimer = null;
        }
        for (Timer timer : firstTimers) {
            timer.cancel();
        }
        firstTimers.clear();
    }

    public final void cancelSecondTimers() {        // 取消定时器
        if (secondTimer != null) {
            secondTimer.cancel();
            secondTimer = null;
        }
        for (Timer timer : secondTimers) {
            timer.cancel();
        }
        secondTimers.clear();
    }


    /**
     * Built with the no-argument Handler constructor, it binds to the Looper of the thread that
     * creates the controller. 241 and 243 show and hide the activity button, 242 and 244 show and
     * hide the appointment button.
     */
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {

            switch (msg.what) {
                case 241:
                    videoView.setActivityButtonVisible(true);
                    break;
                case 243:
                    videoView.setActivityButtonVisible(false);
                    break;
                case 242:
                    videoView.setAppointmentButtonVisible(true);
                    break;
                case 244:
                    videoView.setAppointmentButtonVisible(false);
                    break;
            }
        }
    };


    /**
     * One show window for one side: delay holds how long the button stays visible, not the wait
     * before it appears.
     */
    final class ShowTask extends TimerTask {        // ShowTask 相当于一个定时器

        long delay;
        boolean left;

        ShowTask(long delay, boolean left) {
            this.delay = delay;
            this.left = left;
        }

        @Override
        public final void run() {
            // A negative duration is logged and the button is left as it is.
            if (delay < 0) {
                LogUtils.error(TAG, "delay time is error " + delay);
                return;
            }

            LogUtils.debug(TAG, "ShowTimerTask run");
            try {
                // Shows the button now and queues the matching hide on the same side's Timer after
                // the duration; an exception from scheduling is only logged.
                if (left) {     // 左边的定时器
                    handler.sendEmptyMessage(241);
                    firstTimer.schedule(new TimerTask() {
                        @Override
                        public final void run() {
                            handler.sendEmptyMessage(243);
                        }
                    }, delay);
                } else {
                    handler.sendEmptyMessage(242);
                    secondTimer.schedule(new TimerTask() {
                        @Override
                        public final void run() {
                            handler.sendEmptyMessage(244);
                        }
                    }, delay);
                }
            } catch (Exception e) {
                LogUtils.errorWithThrowable(TAG, "ShowTimerTask err ", e);
            }
        }
    }


    /**
     * serverTime and the window times go straight into Timer delays, so they are treated as
     * milliseconds. The first pass looks for a window containing serverTime, both ends inclusive;
     * the second, reached only if none does, looks for the first window starting after it. Either
     * way that window and all later ones are scheduled and earlier ones skipped; if every window
     * ended before serverTime, nothing is scheduled.
     */
    public final void scheduleShowPoints(final long serverTime, final boolean left) {


        ArrayList<TimePoint> points;
        if (left) {
            if (firstTimer == null) {
                firstTimer = new Timer();
            }
            points = leftPoints;
        } else {
            if (secondTimer == null) {
                secondTimer = new Timer();
            }
            points = rightPoints;
        }
        final ArrayList<TimePoint> currentPointList = points;


        // Read before the try block, so the side's point list must already exist.
        final int size = currentPointList.size();
        try {
            // First look for a point whose show window contains the server time
            for (int i = 0; i < size; i++) {

                TimePoint point = currentPointList.get(i);
                if (serverTime < point.startTime || serverTime > point.endTime) {
                    continue;
                }

                // startTime < serverTime < endTime  点的开始时间 < 服务器时间 < 点的结束时间
                for (int j = i; j < size; j++) {

                    LogUtils.debug(TAG,
                            "button left : " + left + ", findFirstShowPoint between " + j + ","
                                    + currentPointList.get(j) + ", serverTime is "
                                    + serverTime);

                    // Each point is scheduled on the side's shared Timer, kept in the side's list so
                    // the cancel methods can stop shows that are still pending.
                    Timer timer = left ? firstTimer : secondTimer;
                    // The containing window shows at once for its remaining time and later windows
                    // wait for their start. With windows (100,200),(300,400) and serverTime 150:
                    // delay 0 lasting 50, then delay 150 lasting 100.
                    long delayTime = (i == j) ? 0 : (currentPointList.get(j).startTime - serverTime);
                    ShowTask task = new ShowTask(currentPointList.get(j).endTime
                            - ((i == j) ? serverTime : currentPointList.get(j).startTime), left);
                    timer.schedule(task, delayTime);

                    LogUtils.debug(TAG, "TIME_BETWEEW start to show:" + delayTime);


                    if (left) {
                        firstTimers.add(timer);
                    } else {
                        secondTimers.add(timer);
                    }

                }
                LogUtils.debug(TAG, "findFirstShowPoint after left : " + left);
                return;
            }

            // Otherwise start from the first point that begins after the server time
            for (int i = 0; i < size; i++) {

                TimePoint point = currentPointList.get(i);
                // With the same windows and serverTime 50, shows are scheduled after 50 and 250,
                // each lasting 100.
                if (serverTime < point.startTime) {       // serverTime < startTime

                    for (int j = i; j < size; j++) {

                        LogUtils.debug(TAG,
                                "button left : " + left + ", findFirstShowPoint before " + j + ","
                                        + currentPointList.get(j) +", serverTime is " + serverTime);

                        Timer timer = left ? firstTimer : secondTimer;
                        long delayTime = (currentPointList.get(j).startTime - serverTime);
                        ShowTask task = new ShowTask(currentPointList.get(j).endTime
                                - currentPointList.get(j).startTime, left);
                        timer.schedule(task, delayTime);

                        LogUtils.debug(TAG, "TIME_BEFORE start to show:" + delayTime);


                        if (left) {
                            firstTimers.add(timer);
                        } else {
                            secondTimers.add(timer);
                        }
                    }

                    return;
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "err", e);
        }
    }


    /**
     * Returns the button chosen by the last configuration for that side, or null if none was
     * chosen.
     */
    public final ButtonType getButton(boolean left) {
        return left ? leftButton : rightButton;
    }


    /**
     * Same button selection as onResult, for data supplied directly; a non-null config is needed
     * because refreshButtons reads its server time.
     */
    public final void setConfig(VideoConfigData config) {
        this.config = config;
        if (config == null) {
            return;
        }
        ArrayList<ButtonType> leftButtons = config.getButtons();
        if (leftButtons == null || leftButtons.isEmpty()) {
            return;
        }
        switch (this.config.getBtnCount()) {
            case 1:
                leftButton = leftButtons.get(0);
                break;
            case 2:
                rightButton = leftButtons.get(0);
                break;
            case 3:
                leftButton = leftButtons.get(0);
                if (leftButtons.size() > 1) {
                    rightButton = leftButtons.get(1);
                }
                break;
        }

        String leftImg = leftButton != null ? leftButton.getImage() : null;
        String rightImg = rightButton != null ? rightButton.getImage() : null;
        videoView.loadButtonImages(leftImg, rightImg);
        refreshButtons();
    }

    /**
     * Handles the right button before the left. A timeType of 1 shows the button with no schedule;
     * otherwise its time list is sorted in place and read as consecutive start/end pairs. Timers
     * already pending are not cancelled here, so new schedules add to them.
     */
    public final void refreshButtons() {


        Long serverTime = config.getServerTime();


        if (rightButton != null) {
            if (rightButton.getTimeType() == 1) {
                videoView.setAppointmentButtonVisible(true);
            } else {
                ArrayList<Long> timePoints = rightButton.getTimePoints();
                // Sorting changes the button's own list. Example: [300, 100, 400, 200] becomes
                // [100, 200, 300, 400], giving windows (100,200) and (300,400).
                Collections.sort(timePoints, new TimePointComparator());


                LogUtils.debug(TAG, "sort :" + timePoints);


                rightPoints = new ArrayList<TimePoint>();
                try {

                    // An odd count makes get(j + 1) throw on the last value; the catch logs it and
                    // that side is not scheduled.
                    for (int j = 0; j < timePoints.size(); j += 2) {
                        rightPoints.add(new TimePoint(timePoints.get(j), timePoints.get(j + 1)));
                    }
                    scheduleShowPoints(serverTime, false);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable(TAG, "timePoints.get "
                            + "IndexOutOfBoundsException", e);
                }
            }
        }
        // The left side follows the same steps, using the activity button messages.
        if (leftButton != null) {
            if (leftButton.getTimeType() == 1) {
                videoView.setActivityButtonVisible(true);
            } else {
                ArrayList<Long> timePoints = leftButton.getTimePoints();
                Collections.sort(timePoints, new TimePointComparator());


                LogUtils.debug(TAG, "sort :" + timePoints);


                leftPoints = new ArrayList<TimePoint>();
                try {

                    for (int j = 0; j < timePoints.size(); j += 2) {
                        leftPoints.add(new TimePoint(timePoints.get(j), timePoints.get(j + 1)));
                    }
                    scheduleShowPoints(serverTime, true);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable(TAG, "ex", e);
                }
            }
        }

        LogUtils.debug(TAG, "button first:" + leftButton + "," + leftPoints
                + ", button second:" + rightButton + "," + rightPoints + "," + serverTime);
    }

    /**
     * A closed show window in the same time units as the server time; toString prints it with the
     * labels mStartTime and mEndTime.
     */
    static final class TimePoint {
        long startTime;
        long endTime;

        TimePoint(long startTime, long endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        @Override
        public final String toString() {
            String prefix = "TimePoints{mStartTime="
                    + startTime
                    + ", mEndTime=";
            return prefix + endTime + '}';
        }
    }
}
