/*
 * Shows three frequency choices as radio rows and returns the chosen one to the caller. onCreate
 * wires the three row layouts to onClick, tints the radios by night mode and device model, and
 * pre-checks the radio whose label equals the incoming "postFeedBackChoseKey" extra. Each click
 * goes to selectFrequency, which either just closes or checks the tapped radio and returns its
 * label text under the same extra key. Because the value passed both ways is the localized label,
 * a caller can feed a returned choice straight back in to preselect it next time.
 */
package com.vivo.space.forum.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torviria.widget.selection.VRadioButton;
import com.vivo.space.fenlalin.manualcheck.ActionClickListener;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import app.dimen.ResourceUtils;

@Route(path = "/forum/forum_question_frequency")
public class ForumQuestionFrequencyActivity extends ForumBaseActivity implements View.OnClickListener {
    private VRadioButton lessRadio;
    private VRadioButton oftenRadio;
    private VRadioButton alwaysRadio;
    public static final int defaultValue = 0;

    /**
     * A tap on the row that is already checked closes the screen without calling setResult, so the
     * caller gets Android's default RESULT_CANCELED. Any other tap checks that radio and hands its
     * label back with RESULT_OK before finishing.
     */
    private void selectFrequency(RadioButton selected, String selectedChoice) {
        if (selected.isChecked()) {
            finish();
            return;
        }
        // Clear all three first, so that exactly one radio is checked when the result is built.
        this.lessRadio.setChecked(false);
        this.oftenRadio.setChecked(false);
        this.alwaysRadio.setChecked(false);
        selected.setChecked(true);
        Intent intent = new Intent();
        intent.putExtra("postFeedBackChoseKey", selectedChoice);
        // -1 is Activity.RESULT_OK; the label string travels in the intent extra.
        setResult(-1, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Clicks are registered on the surrounding row layouts, not on the radios, so the view id
        // is matched against the three layout ids. Any other id does nothing.
        if (v.getId() == com.vivo.space.forum.R.id.frequency_less_layout) {
            selectFrequency(this.lessRadio, ResourceUtils.getString2(com.vivo.space.forum.R.string.space_forum_feedback_less));
        } else if (v.getId() == com.vivo.space.forum.R.id.frequency_often_layout) {
            selectFrequency(this.oftenRadio, ResourceUtils.getString2(com.vivo.space.forum.R.string.space_forum_feedback_often));
        } else if (v.getId() == com.vivo.space.forum.R.id.frequency_always_layout) {
            selectFrequency(this.alwaysRadio, ResourceUtils.getString2(com.vivo.space.forum.R.string.space_forum_feedback_always));
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.vivo.space.forum.R.layout.space_forum_activity_question_frequency);
        StatusBarUtils.setImmersionStatusBar2(this, true);
        SpaceVToolbar titleBar = (SpaceVToolbar) findViewById(com.vivo.space.forum.R.id.simple_title_bar);
        titleBar.B0(new ActionClickListener(this, 1));
        this.lessRadio = (VRadioButton) findViewById(com.vivo.space.forum.R.id.frequency_less);
        this.oftenRadio = (VRadioButton) findViewById(com.vivo.space.forum.R.id.frequency_often);
        this.alwaysRadio = (VRadioButton) findViewById(com.vivo.space.forum.R.id.frequency_always);
        findViewById(com.vivo.space.forum.R.id.frequency_less_layout).setOnClickListener(this);
        findViewById(com.vivo.space.forum.R.id.frequency_often_layout).setOnClickListener(this);
        findViewById(com.vivo.space.forum.R.id.frequency_always_layout).setOnClickListener(this);
        // Four colour cases: night mode and iQOO model, night mode on another model, day mode and
        // iQOO model, and day mode on another model. Each case applies one colour resource to all
        // three radios.
        if (LibExtendHelper.updateNightMode(getResources().getConfiguration())) {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                this.lessRadio.l(getResources().getColor(com.vivo.space.lib.R.color.color_F1BB30));
                this.oftenRadio.l(getResources().getColor(com.vivo.space.lib.R.color.color_F1BB30));
                this.alwaysRadio.l(getResources().getColor(com.vivo.space.lib.R.color.color_F1BB30));
            } else {
                this.lessRadio.l(getResources().getColor(com.vivo.space.lib.R.color.color_546fff));
                this.oftenRadio.l(getResources().getColor(com.vivo.space.lib.R.color.color_546fff));
                this.alwaysRadio.l(getResources().getColor(com.vivo.space.lib.R.color.color_546fff));
            }
        } else if (SystemInfoUtils.isIqooDeviceByModelName()) {
            this.lessRadio.l(getResources().getColor(com.vivo.space.lib.R.color.color_F0B419));
            this.oftenRadio.l(getResources().getColor(com.vivo.space.lib.R.color.color_F0B419));
            this.alwaysRadio.l(getResources().getColor(com.vivo.space.lib.R.color.color_F0B419));
        } else {
            this.lessRadio.l(getResources().getColor(com.vivo.space.lib.R.color.color_415fff));
            this.oftenRadio.l(getResources().getColor(com.vivo.space.lib.R.color.color_415fff));
            this.alwaysRadio.l(getResources().getColor(com.vivo.space.lib.R.color.color_415fff));
        }
        Intent intent = getIntent();
        // equals is called on the resource string, so a missing extra (null) simply matches
        // nothing. A label that matches none of the three strings also leaves every radio
        // unchecked.
        String choice = new SafeIntent(intent).getStringExtra("postFeedBackChoseKey");
        if (ResourceUtils.getString2(com.vivo.space.forum.R.string.space_forum_feedback_less).equals(choice)) {
            this.lessRadio.setChecked(true);
        } else if (ResourceUtils.getString2(com.vivo.space.forum.R.string.space_forum_feedback_often).equals(choice)) {
            this.oftenRadio.setChecked(true);
        } else if (ResourceUtils.getString2(com.vivo.space.forum.R.string.space_forum_feedback_always).equals(choice)) {
            this.alwaysRadio.setChecked(true);
        }
    }
}
