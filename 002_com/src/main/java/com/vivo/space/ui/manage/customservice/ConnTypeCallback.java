package com.vivo.space.ui.manage.customservice;

import com.vivo.space.utils.PreferenceHelper2;

import app.obveto.NetConnectTask;

/**
 * The "service_conn_type" setting: "1" the human service answers in the app (the input bar shows
 * its connect button), "0" the service goes through QQ (the header menu offers QQ). It is kept
 * for the next screens; any other answer leaves the kept one.
 */
final class ConnTypeCallback implements NetConnectTask.ResultListener {
    private final CustomServiceActivity activity;

    ConnTypeCallback(CustomServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean cancelled, String data, int code, Object obj) {
        if (!(obj instanceof String)) {
            return;
        }
        boolean people;
        if ("1".equals(obj)) {
            people = true;
        } else if ("0".equals(obj)) {
            people = false;
        } else {
            return;
        }
        PreferenceHelper2.getInstance().putBoolean("com.vivo.space.spkey.CTSERVICE_PEOPLE_CONN_TYPE", people);
        if (!activity.destroyed && activity.inputBarView != null) {
            activity.inputBarView.setPeopleConnVisible(people);
        }
    }
}
