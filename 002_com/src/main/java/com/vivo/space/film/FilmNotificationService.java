/*
 * Intent service that reads a film type from each incoming intent and passes it to
 * FilmNotificationManager.judgeByFilmRemindTime. It registers itself in ServiceStack for its
 * lifetime. handleIntent2 is a second entry point that runs the same handling.
 */
package com.vivo.space.film;

import app.lifecycle.KillSelfHelper;
import app.lifecycle.ServiceStack;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.vivo.space.component.service.BaseIntentService;
import com.vivo.space.lib.utils.LogUtils;

import film.notification.FilmNotificationManager;

public class FilmNotificationService extends BaseIntentService {
    private static final String TAG = "FilmNotificationService";

    public FilmNotificationService() {
        super(TAG);
    }

    @Override
    public final void handleIntent2(Intent intent) {
        onHandleIntent(intent);
    }

    @Override
    protected final void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        int type = intent.getIntExtra("com.vivo.space.ikey.FILM_KEY", -1);
        androidx.constraintlayout.widget.b_2.b(type, " FilmIntentService type = ", TAG);
        // -1 is the default for a missing extra, so an intent without a type is logged and
        // otherwise ignored.
        if (type != -1) {
            FilmNotificationManager.getInstance().judgeByFilmRemindTime(type);
        }
    }

    @Override
    public final void onCreate() {
        ServiceStack.getInstance().pushService(this);
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        LogUtils.d(TAG, "FilmNotificationService onDestroy");
        ServiceStack.getInstance().popService(this);
        super.onDestroy();
        // Runs after popService and super.onDestroy, so the kill is requested only once the
        // service has been removed from the stack.
        KillSelfHelper.getInstance().scheduleKill();
    }
}
