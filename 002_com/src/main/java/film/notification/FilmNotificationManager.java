package film.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.space.branotro.R;
import com.vivo.space.branotro.utils.BranotroManager;
import com.vivo.space.film.activity.FilmDetailActivity;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import account2.UserInfoManager;

import app.componentutil.BaseNotificationHelper;
import app.film.FilmSpKeys;
import app.film2.FilmPreferences;
import app.obveto.NetConnectTask;

import info.parser.BranotroDueTimeInfoParser;
import info.parser.FilmNumInfoParser;
import info.parser.LastFilmTimeInfoParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The film reminder chain started by FilmNotificationService: the warranty due time gives the sell
 * time, then the last film time and the film counts decide whether the reminder is posted. Each
 * step that fails or does not qualify ends in skipRemind().
 * queryType 0 is the yearly reminder, 1 the reminder after the film interval.
 */
public final class FilmNotificationManager {
    private static final String TAG = "FilmNotificationManager";
    private static final String DUE_TIME_URL = "https://device.example/warranty/maodun/v3/info/query/dueTime";
    private static final String LAST_FILM_TIME_URL = "https://member.example/film/lastFilmTime";
    private static final String FILM_NUM_URL = "https://member.example/film/filmNum";
    private static final long DAY = 24L * 60 * 60 * 1000;
    /** The warranty runs one year from the sale. */
    private static final long WARRANTY_TIME = 365 * DAY;
    /** The interval reminder is posted once this time has passed since the last film. */
    private static final long FILM_INTERVAL = 90 * DAY;
    private static final int NOTIFICATION_ID = 10086;
    private static volatile FilmNotificationManager instance;
    private final Context context;

    private FilmNotificationManager() {
        this.context = BaseApplication.getApplication();
    }

    public static FilmNotificationManager getInstance() {
        if (instance == null) {
            synchronized (FilmNotificationManager.class) {
                if (instance == null) {
                    instance = new FilmNotificationManager();
                }
            }
        }
        return instance;
    }

    /** Starts the chain for one reminder type; without a login there is nothing to query. */
    public final void judgeByFilmRemindTime(int type) {
        LogUtils.debug(TAG, "judgeByFilmRemindTime type = " + type);
        if (!UserInfoManager.getInstance().isLogin()) {
            skipRemind();
            return;
        }
        BranotroDueTimeInfoParser parser = new BranotroDueTimeInfoParser();
        parser.setQueryType(type);
        query(DUE_TIME_URL, parser);
    }

    /** The sell time, one warranty period before the stored due time; 0 when it is unknown. */
    public final long getSellTime() {
        Date dueTime = parseDate(BranotroManager.getInstance().getExpireTime());
        return dueTime == null ? 0 : dueTime.getTime() - WARRANTY_TIME;
    }

    public final void judgeSellTimeIsQualified(int type, long sellTime) {
        long now = System.currentTimeMillis();
        if (sellTime <= 0 || sellTime > now) {
            skipRemind();
            return;
        }
        // The yearly reminder needs a phone sold at least a year ago.
        if (type == 0 && now - sellTime < WARRANTY_TIME) {
            skipRemind();
            return;
        }
        LastFilmTimeInfoParser parser = new LastFilmTimeInfoParser();
        parser.setQueryType(type);
        query(LAST_FILM_TIME_URL, parser);
    }

    public final void judgeLastFilmTimeQualified(int type, String createTime) {
        Date lastFilm = parseDate(createTime);
        if (lastFilm != null) {
            FilmPreferences.getInstance().putLong(FilmSpKeys.LAST_FILM_TIME_KEY, lastFilm.getTime());
        }
        if (type == 1 && lastFilm != null && System.currentTimeMillis() - lastFilm.getTime() < FILM_INTERVAL) {
            skipRemind();
            return;
        }
        FilmNumInfoParser parser = new FilmNumInfoParser();
        parser.setQueryType(type);
        query(FILM_NUM_URL, parser);
    }

    /** The yearly reminder is posted once a year while films remain. */
    public final void judgeByYearLevel(int remainedTimes) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        if (remainedTimes <= 0 || FilmPreferences.getInstance().getInt(FilmSpKeys.YEAR_LEVEL_TIME_FLAG_KEY, 0) == year) {
            skipRemind();
            return;
        }
        FilmPreferences.getInstance().putInt(FilmSpKeys.YEAR_LEVEL_TIME_FLAG_KEY, year);
        showReminder();
    }

    public final void judgeByLastFilmTimeInterval(int usedTimes, int remainedTimes) {
        LogUtils.debug(TAG, "judgeByLastFilmTimeInterval used = " + usedTimes + " remained = " + remainedTimes);
        if (remainedTimes <= 0) {
            skipRemind();
            return;
        }
        showReminder();
    }

    public final void skipRemind() {
        LogUtils.debug(TAG, "skipRemind");
    }

    private void showReminder() {
        Intent intent = new Intent(context, FilmDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        BaseNotificationHelper.showNotification(context, contentIntent, context.getString(R.string.space_branotro_film_remind_title),
                context.getString(R.string.space_branotro_film_remind_content), NOTIFICATION_ID);
    }

    private void query(String url, app.json.DataParser parser) {
        // The parsers carry the chain on; a failed request never reaches them, so it ends here.
        new NetConnectTask(context, new NetConnectTask.ResultListener<Object>() {
            @Override
            public void onResult(boolean busy, String data, int code, Object result) {
                if (code != 300) {
                    skipRemind();
                }
            }
        }, parser, url, null).execute();
    }

    private static Date parseDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            LogUtils.error(TAG, "parseDate fail " + time);
            return null;
        }
    }
}
