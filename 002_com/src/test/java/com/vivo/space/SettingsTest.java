package com.vivo.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.components.switches.VMoveBoolButton;
import com.vivo.space.lib.widget.torviria.SpaceVListContent;
import com.vivo.space.service.settings.PersonalRecommendSettingActivity;

import garlarex.config.GarlaRexConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The settings screens: their switches and what they keep. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void personalRecommendSwitchIsKeptAcrossARestart() throws Exception {
        // The phone's power service that a screen going away binds is none here: the bind fails.
        shadowOf(App.app()).declareActionUnbindable("com.vivo.pem.PemService");
        App.start();
        openLink("space://deeplink.example/deeplinkbridge?pageName=service/recommend_settings_activity");
        Intent page = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(PersonalRecommendSettingActivity.class.getName(), page.getComponent().getClassName());
        ActivityController<PersonalRecommendSettingActivity> controller = Robolectric.buildActivity(PersonalRecommendSettingActivity.class, page).setup();
        App.idle();
        assertTrue(productSwitch(controller.get()).isChecked());
        assertEquals(controller.get().getString(com.vivo.space.service.R.string.space_service_personal_rec_detail_product_switch_title),
                row(controller.get(), 1).getTitleView().getText().toString());

        // The user turns product recommendations off; the screen is built again as after a restart.
        productSwitch(controller.get()).performClick();
        assertFalse(GarlaRexConfig.isGarlaRexProductEnabled());
        controller.recreate();
        App.idle();
        assertFalse(productSwitch(controller.get()).isChecked());
        assertTrue(row(controller.get(), 0).getSwitch().isChecked());
    }

    private static SpaceVListContent row(PersonalRecommendSettingActivity screen, int position) {
        RecyclerView list = screen.findViewById(com.vivo.space.service.R.id.list);
        return list.getChildAt(position).findViewById(com.vivo.space.service.R.id.detail_item_layout);
    }

    private static VMoveBoolButton productSwitch(PersonalRecommendSettingActivity screen) {
        return row(screen, 1).getSwitch();
    }

    /** A link another app opens: the system resolves it to the app's activity and starts it. */
    private static void openLink(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = App.app().getPackageManager().resolveActivity(view, 0);
        assertNotNull(info);
        view.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), view).setup();
        App.idle();
    }
}
