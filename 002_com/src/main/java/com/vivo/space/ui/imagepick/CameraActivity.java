/*
 * Hosts the video recording screen. `onCreate` reads the comment spu id and image position from
 * the launching intent and adds one `RecordVideoFragment` to the container. It then sets a white
 * status bar with dark text and full screen, and registers on the EventBus. Any `ShopEventHolder`
 * event delivered there closes the screen. Every `finish` reports `RESULT_OK` with an empty
 * intent, whatever caused it. A null intent makes the activity finish before it registers.
 */
package com.vivo.space.ui.imagepick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.ic.dm.R;
import com.vivo.space.ui.base.AppBaseActivity;
import com.vivo.space.utils.SpaceCommonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import shop.event.ShopEventHolder;
import app.stats.VivoDataReportUtils;
import app.device.StatusBarUtils;

@Route(path = "/app/video_camera_activity")
public class CameraActivity extends AppBaseActivity {

	private FragmentManager fragmentManager = null;
	private int imageSelectId;
	private long commentSpuId;

	@Override
	public void finish() {
		Intent intent = new Intent();
		// The result carries no data; callers can only tell that the screen closed.
		setResult(Activity.RESULT_OK, intent);
		super.finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Reported after the base back handling has run.
		VivoDataReportUtils.reportTraceImmediateEvent(2, "129|003|01|077", null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.vivo.space.R.layout.main_video_camera);
		fragmentManager = getSupportFragmentManager();
		Intent intent = getIntent();
		if (intent != null) {
			// Without extras both values stay 0 and are passed to the fragment as 0.
			if (intent.getExtras() != null){
				commentSpuId = intent.getExtras().getLong("com.vivo.space.ikey.COMMENT_SPUID");
				imageSelectId = intent.getExtras().getInt("image_selete_id");
			}
			// Falls back to "video" when the extra is missing or empty; with no extra, the lookup
			// below finds the fragment by this same tag.
			String tag = TextUtils.isEmpty(intent.getStringExtra("tag")) ? "video" : intent.getStringExtra("tag");
			// Skips adding a second fragment when one tagged "video" already exists, such as one
			// the fragment manager restored after recreation.
			if (fragmentManager.findFragmentByTag("video") == null) {
				FragmentTransaction ft = fragmentManager.beginTransaction();
				RecordVideoFragment editVideoFragment = RecordVideoFragment.newInstance(imageSelectId,commentSpuId);
				ft.add(com.vivo.space.R.id.video_camera, editVideoFragment, tag);
				ft.addToBackStack(tag);
				ft.attach(editVideoFragment);
				ft.commit();
			}
			StatusBarUtils.setStatusBarColor3(getResources().getColor(R.color.white), this);
			StatusBarUtils.setStatusBarTextStyle(this, true);
			SpaceCommonUtil.setFullScreen(this, true, false);
		} else {
			finish();
			return;
		}
		// Paired with the unregister in `onDestroy`.
		EventBus.getDefault().register(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopEventHolder holder) {
        // Any non-null event closes the screen, whatever its content; delivery is on the main
        // thread.
        if (holder == null) {
            return;
        }
        finish();
    }

}
