/*
 * Section with two parts: a screen-protection block that switches between a bound warranty card
 * and a no-card layout, and a list of recommended part rows built from a FilmPartsResult.
 * onFinishInflate finds the children, routes the more buttons to this view's onClick, and then
 * calls updateScreenState, so the screen block matches the settings as soon as the view is
 * inflated. bindParts is called afterwards with fetched data to rebuild the rows.
 */
package com.vivo.space.film.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import device.DeviceUtils;

import com.vivo.space.branotro.R;
import com.vivo.space.branotro.utils.BranotroSettings;

import config.SharedPrefsConfig;

import deviceinfo.DeviceNameHelper;

import java.util.ArrayList;
import java.util.HashMap;

import web.WebLauncher;

import filmparts.FilmPartsResult;

public class FilmExtraView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private FilmExtraEwView ewView;
    private LinearLayout haveScreenLayout;
    private LinearLayout noScreenLayout;
    private TextView partsTitleView;
    private LinearLayout partsListLayout;

    public FilmExtraView(Context context2, AttributeSet attrs) {
        this(context2, attrs, -1);
    }

    public FilmExtraView(Context context2, AttributeSet attrs, int defStyle) {
        super(context2, attrs, defStyle);
        this.context = context2;
    }

    public final void updateScreenState() {
        // The card counts only when its id is non-empty and it is both active and valid. Failing
        // any of these checks shows the no-card layout and leaves the card view unbound.
        if (TextUtils.isEmpty(BranotroSettings.getInstance().getScreenCardId()) || !BranotroSettings.getInstance().isScreenCardActive() || !BranotroSettings.getInstance().isScreenCardValid()) {
            this.haveScreenLayout.setVisibility(8);
            this.noScreenLayout.setVisibility(0);
            return;
        }
        this.haveScreenLayout.setVisibility(0);
        this.noScreenLayout.setVisibility(8);
        this.ewView.bindData();
    }

    public final void bindParts(FilmPartsResult res) {
        // The device-specific title needs both a matched result and a non-empty model string. If
        // either is missing, the no-match title is used.
        this.partsTitleView.setText(!res.matched ? this.context.getString(R.string.space_branotro_film_extra_rec_title_no_match) : TextUtils.isEmpty(DeviceUtils.getModel()) ? this.context.getString(R.string.space_branotro_film_extra_rec_title_no_match) : this.context.getString(R.string.space_branotro_film_extra_rec_title, new Object[]{DeviceNameHelper.getDeviceName()}));
        ArrayList<FilmPartsResult.PartItem> list = res.getParts();
        // With a null or empty list the old rows stay, since removeAllViews runs only when there
        // are new items to add.
        if (list != null && list.size() > 0) {
            this.partsListLayout.removeAllViews();
            for (FilmPartsResult.PartItem item : list) {
                // Because the row is inflated with a null root, it gets default LinearLayout
                // parameters when added. The layout root must be a FilmExtraItemView for this
                // cast.
                FilmExtraItemView view = (FilmExtraItemView) LayoutInflater.from(this.context).inflate(R.layout.space_branotro_film_extra_item_view, null);
                view.bindData(item);
                this.partsListLayout.addView(view);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.extra_screen_more || id == R.id.extra_screen_more_img) {
            // The broken-screen page URL comes from shared preferences, with a built-in default
            // when the key is unset.
            WebLauncher.openUrl(this.context, SharedPrefsConfig.getInstance().getString("com.vivo.space.spkey.FILM_BROKEN_SCREEN_URL", "https://shop.example/helpcenter/broken-screen/"));
        } else if (id == R.id.extra_parts_more) {
            // Only the parts-more button opens the main page, and it passes these three extras to
            // PageNavigator.openMain.
            HashMap<String, Object> extraMaps = new HashMap<>();
            extraMaps.put("com.vivo.space.ikey.PUSH_FRAGEMENT_ID", 1);
            extraMaps.put("com.vivo.space.CLASSIFY_FLOOR_CHANGE_TARGET_TYPE", 2);
            extraMaps.put("statSource", 4);
            app.router.PageNavigator.openMain(this.context, extraMaps);
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        this.haveScreenLayout = (LinearLayout) findViewById(R.id.have_screen_protection_view);
        this.ewView = (FilmExtraEwView) findViewById(R.id.extra_screen_view);
        this.noScreenLayout = (LinearLayout) findViewById(R.id.extra_no_screen_protection_view);
        findViewById(R.id.extra_screen_more).setOnClickListener(this);
        findViewById(R.id.extra_screen_more_img).setOnClickListener(this);
        this.partsTitleView = (TextView) findViewById(R.id.extra_parts_title);
        this.partsListLayout = (LinearLayout) findViewById(R.id.extra_parts_list_layout);
        ((TextView) findViewById(R.id.extra_parts_more)).setOnClickListener(this);
        // Runs last because it uses the layouts and card view looked up above.
        updateScreenState();
    }
}
