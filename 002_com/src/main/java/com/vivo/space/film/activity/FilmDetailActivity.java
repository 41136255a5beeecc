/*
 * Routing activity that shows an empty transparent layout, opens the web activity with the film
 * detail page address and then finishes at once.
 */
package com.vivo.space.film.activity;

import com.vivo.space.lib.R;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.branotro.BranotroBaseActivity;
import com.vivo.space.lib.sp.CachePreferences;

import route.RouterHelper;

@Route(path = "/branotro/film_detail__activity")
public class FilmDetailActivity extends BranotroBaseActivity {
    private static final String DEF_FILM_INFO = "https://member.example/multi/privilegeDetail.html?commonImmersive=1&h5source=nativeFilm&code=TQ000194";
    private static final String TAG = "FilmDetailActivity";

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout view = new LinearLayout(this);
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        setContentView(view);
        // The cached page address defaults to an empty string. The helper call on the next line
        // decides between it and DEF_FILM_INFO, and DEF_FILM_INFO is used when that call returns
        // true.
        String filmH5 = CachePreferences.getInstance().getString("space_cc_film_detail_h5", "");
        filmH5 = androidx.multidex.a_2.b("filmH5=", filmH5, TAG, filmH5) ? DEF_FILM_INFO : filmH5;
        RouterHelper.getInstance().getClass();
        RouterHelper.build("/app/web_activity")
                .withString("com.vivo.space.ikey.WEB_URL", filmH5)
                .withString("com.vivo.space.ikey.REPORT_START_SPACE", "film_from_out_app")
                .navigation();
        // Finishing here leaves only the web activity on screen.
        this.finish();
    }
}
