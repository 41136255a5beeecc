/*
 * A detail screen for one personal recommendation switch, chosen by the
 * "PERSONAL_RECOMMEND_SOURCE" intent extra. onCreate sets the title and descriptions for
 * "product", "service" or "info" and turns the switch off when PersonalRecommendConfig reports
 * that type as disabled. Toggling the switch stores the new state under a preference key for that
 * type and then sends a report event with the state and type. Any other source value shows the
 * "info" texts, leaves the switch untouched and changes no preference.
 */
package com.vivo.space.service.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import app.stats.VivoDataReportUtils;
import com.vivo.space.lib.widget.SimpleTitleBar;
import com.vivo.space.service.base.ServiceBaseActivity;
import com.vivo.vivowidget.BbkMoveBoolButton;
import garlarex.config.PersonalRecommendConfig;
import com.vivo.space.lib.sp.LibPreferences;

import java.util.HashMap;
import java.util.Objects;

public class PersonalRecommendDetailActivity extends ServiceBaseActivity
        implements BbkMoveBoolButton.OnCheckedChangeListener {
    private Resources resources;

    private SimpleTitleBar titleBar;
    private TextView shortDescView;
    private TextView longDescView;
    private BbkMoveBoolButton moveBoolButton;
    /**
     * onCreate replaces this default with the intent extra.
     */
    private String recommendSource = "info";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.vivo.space.service.R.layout.space_service_personal_rec_detail_activity_layout);

        resources = getResources();
        titleBar = findViewById(com.vivo.space.service.R.id.simple_title_bar);
        // The back arrow's listener receives this activity.
        titleBar.setLeftImgClickListener(new DetailBackClickListener(this));

        shortDescView = findViewById(com.vivo.space.service.R.id.tv_description_short);
        longDescView = findViewById(com.vivo.space.service.R.id.tv_description_long);
        moveBoolButton = findViewById(com.vivo.space.service.R.id.move_bool_btn);
        moveBoolButton.setOnCheckedChangeListener(this);
        // Six colour lists in begin/end pairs, for the background, the ring and the thumb in that
        // order.
        moveBoolButton.setColorStateLists(
                resources.getColorStateList(com.vivo.space.lib.R.color.space_lib_vigour_switch_bg_begin_color),
                resources.getColorStateList(com.vivo.space.lib.R.color.space_lib_vigour_switch_bg_end_color),
                resources.getColorStateList(com.vivo.space.lib.R.color.space_lib_vigour_switch_ring_begin_color),
                resources.getColorStateList(com.vivo.space.lib.R.color.space_lib_vigour_switch_ring_end_color),
                resources.getColorStateList(com.vivo.space.lib.R.color.space_lib_vigour_switch_thumb_begin_color),
                resources.getColorStateList(com.vivo.space.lib.R.color.space_lib_vigour_switch_thumb_end_color));

        recommendSource = getIntent().getStringExtra("PERSONAL_RECOMMEND_SOURCE");
        // "info" and any unrecognised source share the default branch, so both show the info
        // texts.
        switch (recommendSource) {
            case "product":
                shortDescView.setText(com.vivo.space.lib.R.string.space_lib_personal_rec_detail_product_switch_title);
                longDescView.setText(com.vivo.space.lib.R.string.space_lib_personal_rec_detail_product_description);
                titleBar.setTitleRes(com.vivo.space.lib.R.string.space_lib_personal_rec_detail_product_title);
                break;
            case "service":
                shortDescView.setText(com.vivo.space.lib.R.string.space_lib_personal_rec_detail_service_switch_title);
                longDescView.setText(com.vivo.space.lib.R.string.space_lib_personal_rec_detail_service_description);
                titleBar.setTitleRes(com.vivo.space.lib.R.string.space_lib_personal_rec_detail_service_title);
                break;
            case "info":
            default:
                shortDescView.setText(com.vivo.space.lib.R.string.space_lib_personal_rec_detail_info_switch_title);
                longDescView.setText(com.vivo.space.lib.R.string.space_lib_personal_rec_detail_info_description);
                titleBar.setTitleRes(com.vivo.space.lib.R.string.space_lib_personal_rec_detail_info_title);
                break;
        }
        // Each case can only uncheck the switch, never check it; when the type is enabled the
        // switch keeps the checked state set in the layout.
        switch (recommendSource) {
            case "product":
                if (!PersonalRecommendConfig.isPersonalRecommendProductEnabled()) {
                    moveBoolButton.setChecked(false);
                }
                break;
            case "service":
                if (!PersonalRecommendConfig.isPersonalRecommendServiceEnabled()) {
                    moveBoolButton.setChecked(false);
                }
                break;
            case "info":
                if (!PersonalRecommendConfig.isPersonalRecommendInfoEnabled()) {
                    moveBoolButton.setChecked(false);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onCheckedChanged(BbkMoveBoolButton bbkMoveBoolButton, boolean isChecked) {
        androidx.compose.animation.b_2.c("BbkMoveBoolButton onCheckedChanged isChecked = ", isChecked,
                "PersonalRecommendDetailActivity");
        // Each type has its own preference key; an unrecognised source writes nothing here but is
        // still reported below.
        switch (recommendSource) {
            case "product":
                Objects.requireNonNull(PersonalRecommendConfig.getInstance());
                LibPreferences.getInstance().putBoolean("com.vivo.space.spkey.PERSONAL_REC_PRODUCT_KEY", isChecked);
                break;
            case "info":
                Objects.requireNonNull(PersonalRecommendConfig.getInstance());
                LibPreferences.getInstance().putBoolean("com.vivo.space.spkey.PERSONAL_REC_INFO_KEY", isChecked);
                break;
            case "service":
                Objects.requireNonNull(PersonalRecommendConfig.getInstance());
                LibPreferences.getInstance().putBoolean("com.vivo.space.spkey.PERSONAL_REC_SERVICE_KEY", isChecked);
                break;
            default:
                break;
        }

        // The report carries "on" or "off" as the status and the raw source string as the
        // recommendation type.
        HashMap<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("status", isChecked ? "on" : "off");
        eventMap.put("recommend_type", recommendSource);
        VivoDataReportUtils.reportEvent("214|002|01|077", 1, eventMap);
    }
}
