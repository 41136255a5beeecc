/*
 * Drives a satellite signal check. Once the fine-location permission and the location switch are
 * confirmed, it registers a GNSS status callback and a GPS update request, and turns each
 * satellite report into a level from 0 to 4 that picks images, colours and a title. The level
 * changes the screen only when it differs from the last one: the first level is drawn directly and
 * later ones are animated. A content observer on a global setting tracks the jammer flag, which
 * toggles a tip view and the second title line. Detection state lives in the detecting flag, and
 * onDestroy undoes the registrations, animations and posted work.
 */
package com.vivo.space.ui.gps;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.GnssStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.exoplayer2.analytics.r1;
import com.torviria.widget.voperationdialog.DialogClickListener;
import com.vivo.space.R;
import com.vivo.space.fenlalin.view.CheckScrollView;
import com.vivo.space.forum.activity.ForumActionClickDispatcher;
import com.vivo.space.forum.activity.ForumClickDispatcher2;
import com.vivo.space.forum.widget.LiveNoticeOrNavigationClickListener;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.ToastUtils;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.ui.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.Collections;

import app.location2.LocationAuthorityHelper;
import app.location2.LocationInfoHelper;
import kotlin.Unit;

/**
 * GPS signal detection page (route /app/gps_detection_activity, deep link gpsDetection): asks for
 * the location permission and switch, listens to the GNSS satellites, and shows the signal level
 * from the strongest carrier-to-noise densities.
 */
public class GPSDetectionActivity extends AppBaseActivity {
    public static final int INIT_MARKER = 0;
    private static final String TAG = "GPSDetectionActivity";
    private static final int REQUEST_LOCATION = 1001;
    /** How many of the strongest satellites make the level. */
    private static final int TOP_SATELLITES = 4;

    private LocationInfoHelper locationInfoHelper;
    private LocationManager locationManager;
    private GpsJammerObserver jammerObserver;
    /**
     * All callbacks and posted UI work run on the main thread through this handler, so onDestroy
     * can drop pending ones in one call.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean vivoGnssJammer;
    /**
     * Set from outside through setNeedCheckOnResume; the next onResume clears it and reruns the
     * location check once.
     */
    private boolean needCheckOnResume;
    /**
     * True only between a fully successful startDetection and stopDetection; it stops double
     * registration and makes stopDetection a no-op otherwise.
     */
    private boolean detecting;
    /**
     * The level last shown, null before the first; used to skip repeated levels and to tell the
     * first draw from a switch.
     */
    private SignalLevelInfo currentLevel;

    private View titleBar;
    private View topGuideView;
    private SpaceImageView gpsSignalImageOne;
    private SpaceImageView gpsSignalImageTwo;
    private SpaceTextView tvTitleOne;
    private SpaceTextView tvTitleTwo;
    private FrameLayout flGpsSignalLayout;
    private ImageView gpsSignLight;
    private FrameLayout flGpsSignalLight;
    private View jammerTip;
    private View feedbackLayout;

    private final GnssStatus.Callback gnssCallback = new GnssStatus.Callback() {
        @Override
        public void onSatelliteStatusChanged(@NonNull GnssStatus status) {
            // Satellites reporting a C/N0 of 0 are left out, so they do not pull the average down.
            ArrayList<Float> cn0List = new ArrayList<>();
            for (int i = 0; i < status.getSatelliteCount(); i++) {
                if (status.getCn0DbHz(i) > 0f) {
                    cn0List.add(status.getCn0DbHz(i));
                }
            }
            Collections.sort(cn0List, new FloatDescendingComparator(new FloatDescendingOrder()));
            float sum = 0f;
            // At most TOP_SATELLITES values are averaged, taken from the front of the sorted list;
            // e.g. sorted values 40, 38, 30, 20, 10 give count 4, average 32 and level 3.
            int count = Math.min(TOP_SATELLITES, cn0List.size());
            for (int i = 0; i < count; i++) {
                sum += cn0List.get(i);
            }
            // With no satellite above zero, count is 0 and level 0 is shown without dividing by
            // zero.
            showSignalLevel(count == 0 ? 0 : levelOf(sum / count));
        }
    };

    /**
     * Its only work is logging each fix's accuracy; the level comes from the GNSS callback alone.
     */
    private final LocationListener locationListener = location -> LogUtils.debug(TAG, "location fix " + location.getAccuracy());

    /** One signal level: its background, light and signal images and its title. */
    public static final class SignalLevelInfo {
        /**
         * Compared by showSignalLevel to skip a level equal to the one shown.
         */
        private final int level;
        private final String title;
        /**
         * In showSignalLevel, iconOne is the background, iconTwo the circle and iconThree the
         * signal image.
         */
        private final Drawable iconOne;
        private final Drawable iconTwo;
        private final Drawable iconThree;

        public SignalLevelInfo(int level, String title, Drawable iconOne, Drawable iconTwo, Drawable iconThree) {
            this.level = level;
            this.title = title;
            this.iconOne = iconOne;
            this.iconTwo = iconTwo;
            this.iconThree = iconThree;
        }

        public int getLevel() {
            return level;
        }

        public String getTitle() {
            return title;
        }

        public Drawable getIconOne() {
            return iconOne;
        }

        public Drawable getIconTwo() {
            return iconTwo;
        }

        public Drawable getIconThree() {
            return iconThree;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vivospace_gps_detection_activity);
        titleBar = findViewById(R.id.gps_title_bar);
        topGuideView = findViewById(R.id.gps_top_guide_view);
        gpsSignalImageOne = findViewById(R.id.gps_signal_image_one);
        gpsSignalImageTwo = findViewById(R.id.gps_signal_image_two);
        tvTitleOne = findViewById(R.id.gps_tv_title_one);
        tvTitleTwo = findViewById(R.id.gps_tv_title_two);
        flGpsSignalLayout = findViewById(R.id.fl_gps_signal_layout);
        gpsSignLight = findViewById(R.id.gps_sign_light);
        flGpsSignalLight = findViewById(R.id.fl_gps_signal_light);
        jammerTip = findViewById(R.id.gps_jammer_tip);
        feedbackLayout = findViewById(R.id.gps_feedback_layout);
        findViewById(R.id.gps_close).setOnClickListener(new LiveNoticeOrNavigationClickListener(this, 2));
        findViewById(R.id.gps_start_detection).setOnClickListener(new DialogClickListener(this, 2));
        findViewById(R.id.gps_helpful_yes).setOnClickListener(new ForumActionClickDispatcher(this, 3));
        findViewById(R.id.gps_helpful_no).setOnClickListener(new ForumClickDispatcher2(this, 5));
        ((CheckScrollView) findViewById(R.id.gps_scroll_view)).setScrollListener(new r1(this));
        // The helpful or not helpful prompt stays hidden until detection has started.
        feedbackLayout.setVisibility(View.GONE);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationInfoHelper = new LocationInfoHelper(this, this);
        jammerObserver = new GpsJammerObserver(this);
        // Registered before detection so the tip follows the setting from the start; it is
        // unregistered in onDestroy.
        getContentResolver().registerContentObserver(Settings.Global.getUriFor("vivo_gnss_jammer"), false, jammerObserver);
        // Runs the observer's change handling once now, rather than only when the setting later
        // changes.
        jammerObserver.onChange(false);
        // Draws level 0 directly and sets currentLevel, so later levels go through the switch
        // animation.
        showSignalLevel(0);
        requestPermissionAndStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the check so that only this one resume runs it.
        if (needCheckOnResume) {
            needCheckOnResume = false;
            checkLocationAndStart();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        locationInfoHelper.onRequestPermissionsResult2(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Detection is stopped and the animations cancelled first; removing the handler's
        // callbacks then drops any posted jammer tip updates and queued satellite reports before
        // the views go away.
        stopDetection();
        GpsSignalAnimator.cancelAnimation();
        getContentResolver().unregisterContentObserver(jammerObserver);
        locationInfoHelper.release();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** With the permission granted the switch is checked next; otherwise it is asked for first. */
    public static void requestPermissionAndStart(GPSDetectionActivity activity) {
        // Request code REQUEST_LOCATION marks the answer that arrives in
        // onRequestPermissionsResult.
        if (LocationAuthorityHelper.hasFineLocationPermission(activity)) {
            activity.checkLocationAndStart();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }

    /** Asks to turn the location switch on when it is off; detection starts once it is on. */
    public void checkLocationAndStart() {
        // Without the permission nothing happens; the switch check itself is done by the authority
        // helper, with a callback tied to this screen.
        if (!LocationAuthorityHelper.hasFineLocationPermission(this)) {
            return;
        }
        LocationAuthorityHelper.getInstance().checkLocationAuthority(this, new LocationAuthorityCallback(this));
    }

    public static void resumeGpsDetection(GPSDetectionActivity activity) {
        // Repeated calls do nothing while detecting is true.
        activity.startDetection();
    }

    public static void setNeedCheckOnResume(GPSDetectionActivity activity) {
        activity.needCheckOnResume = true;
    }

    public static Context getContext(GPSDetectionActivity activity) {
        return activity;
    }

    public static void setVivoGnssJammer(GPSDetectionActivity activity, boolean jammer) {
        // The flag is set at once for bindSignalText, while the tip view change is posted to the
        // main thread, whatever thread the caller is on.
        activity.vivoGnssJammer = jammer;
        activity.handler.post(() -> activity.jammerTip.setVisibility(jammer ? View.VISIBLE : View.GONE));
    }

    public static void onCloseClick(GPSDetectionActivity activity) {
        activity.finish();
    }

    public static void onHelpfulYesClick(GPSDetectionActivity activity) {
        activity.onFeedback(true);
    }

    public static void onHelpfulNoClick(GPSDetectionActivity activity) {
        activity.onFeedback(false);
    }

    /** The title bar turns opaque as the page scrolls over the top guide. */
    public static void updateToolbarProgress(GPSDetectionActivity activity, int position) {
        // A height of 0 before layout is raised to 1 so the division is defined. For example,
        // height 400 and position 200 give progress 0.5 and alpha 127, any position past 400 stays
        // at 255, and negative positions give 0.
        int height = Math.max(1, activity.topGuideView.getHeight());
        float progress = Math.min(1f, Math.max(0f, position / (float) height));
        // mutate keeps the alpha change on this background from reaching other users of the same
        // drawable.
        activity.titleBar.getBackground().mutate().setAlpha((int) (progress * 255));
    }

    /** Sets the titles to the level's text; called when the old titles have faded. */
    public static Unit bindSignalText(GPSDetectionActivity activity, SignalLevelInfo info) {
        activity.tvTitleOne.setText(info.getTitle());
        // The second line shows the jammer tip only while the flag is set, and is empty otherwise.
        activity.tvTitleTwo.setText(activity.vivoGnssJammer ? activity.getString(R.string.vivospace_gps_jammer_tip) : "");
        return Unit.INSTANCE;
    }

    private void onFeedback(boolean helpful) {
        LogUtils.debug(TAG, "feedback helpful=" + helpful);
        // Hidden after one answer; it comes back only when a new detection starts.
        feedbackLayout.setVisibility(View.GONE);
        ToastUtils.makeText(this, R.string.vivospace_gps_feedback_thanks, 0).show();
    }

    private void startDetection() {
        // The permission is checked again here, since resumeGpsDetection can call this directly.
        if (detecting || !LocationAuthorityHelper.hasFineLocationPermission(this)) {
            return;
        }
        try {
            // Passing the main-looper handler makes the satellite callback run on the main thread,
            // where it touches views.
            locationManager.registerGnssStatusCallback(gnssCallback, handler);
            // GPS updates come at most every 1000 ms with no minimum distance; detecting is set
            // only after both registrations succeed.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, locationListener, Looper.getMainLooper());
            detecting = true;
            feedbackLayout.setVisibility(View.VISIBLE);
        } catch (SecurityException | IllegalArgumentException e) {
            // A failure, such as a missing permission (SecurityException) or a missing GPS
            // provider (IllegalArgumentException), undoes the GNSS registration, so no
            // half-started state is left and detecting stays false.
            locationManager.unregisterGnssStatusCallback(gnssCallback);
            LogUtils.errorWithThrowable(TAG, "startDetection", e);
        }
    }

    private void stopDetection() {
        if (!detecting) {
            return;
        }
        locationManager.unregisterGnssStatusCallback(gnssCallback);
        locationManager.removeUpdates(locationListener);
        detecting = false;
    }

    /** Average C/N0 of the strongest satellites in dB-Hz to a level from 0 (none) to 4 (strong). */
    static int levelOf(float cn0) {
        // Thresholds are inclusive: 35 gives 4 and 29.9 gives 2. Any value at or below 0, and NaN,
        // gives 0.
        if (cn0 >= 35f) {
            return 4;
        } else if (cn0 >= 30f) {
            return 3;
        } else if (cn0 >= 25f) {
            return 2;
        } else if (cn0 > 0f) {
            return 1;
        }
        return 0;
    }

    private void showSignalLevel(int level) {
        // Satellite reports arrive often, so an unchanged level returns here and does not restart
        // the animations.
        if (currentLevel != null && currentLevel.getLevel() == level) {
            return;
        }
        int signal;
        int background;
        int circle;
        int title;
        // Levels 4 and 3 share one background and circle. Levels 2 and 1 share another and also
        // share the weak title. Level 0 and any other value fall to the default.
        switch (level) {
            case 4:
                signal = R.drawable.gps_signal_four;
                background = R.drawable.gps_background_blue;
                circle = R.drawable.gps_circle_blue;
                title = R.string.vivospace_gps_signal_strong;
                break;
            case 3:
                signal = R.drawable.gps_signal_three;
                background = R.drawable.gps_background_blue;
                circle = R.drawable.gps_circle_blue;
                title = R.string.vivospace_gps_signal_good;
                break;
            case 2:
                signal = R.drawable.gps_signal_two;
                background = R.drawable.gps_background_ori;
                circle = R.drawable.gps_circle_ori;
                title = R.string.vivospace_gps_signal_weak;
                break;
            case 1:
                signal = R.drawable.gps_signal_one;
                background = R.drawable.gps_background_ori;
                circle = R.drawable.gps_circle_ori;
                title = R.string.vivospace_gps_signal_weak;
                break;
            default:
                signal = R.drawable.gps_signal_zero;
                background = R.drawable.gps_background_gray;
                circle = R.drawable.gps_circle_gray;
                title = R.string.vivospace_gps_signal_none;
                break;
        }
        SignalLevelInfo info = new SignalLevelInfo(level, getString(title), getDrawable(background), getDrawable(circle), getDrawable(signal));
        // first must be read before currentLevel is replaced. The first level is drawn straight
        // onto image one along with its text; later levels are handed to the switch animation with
        // both image views and both title views.
        boolean first = currentLevel == null;
        currentLevel = info;
        if (first) {
            gpsSignalImageOne.setImageDrawable(info.getIconThree());
            bindSignalText(this, info);
        } else {
            GpsSignalAnimator.playSwitchAnimation(info, gpsSignalImageOne, gpsSignalImageTwo, tvTitleOne, tvTitleTwo, topGuideView, new GpsSignalUiFunction(this));
        }
        // The signal animation plays on every level change, the first one included.
        GpsSignalAnimator.playSignalAnimation(info, flGpsSignalLayout, gpsSignLight, flGpsSignalLight);
    }
}
