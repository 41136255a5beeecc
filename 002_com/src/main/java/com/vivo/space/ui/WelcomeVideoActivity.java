package com.vivo.space.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.vivo.space.R;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.DeviceUtils;
import com.vivo.space.widget.FullScreenVideoView;

/**
 * 视频引导页
 */
public class WelcomeVideoActivity extends BaseActivity {
	/**
	 * In low-device mode none of these views or the handler are assigned and stay null, so every
	 * use below is guarded by lowDevice or a null check.
	 */
	FullScreenVideoView videoView;
	Handler handler;
	private String videoUri;
	ImageView startHomePage, guidPic1, guidPic2, guidReplay;

	private final int homeDelay = 5000;
	private final int replayDelay = 7000;
	private final int fadeDelay = 2000;
	
	private boolean lowDevice;

	/**
	 * Visibility is set before the animation starts so the view is drawn while it fades from alpha
	 * 0 to 1.
	 */
	static void fadeIn(View view, int duration) {
		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(duration);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animation);
	}

	static void startHome(WelcomeVideoActivity activity) {
		activity.startActivity(new Intent(activity, VivoSpaceTabActivity.class));
		// Finishing removes the guide from the back stack, so back from the home tabs does not
		// return here.
		activity.finish();
	}

	// hide the guide views and schedule both guide tasks again
	static void restartGuide(WelcomeVideoActivity activity) {
		activity.guidPic2.setVisibility(View.GONE);
		activity.startHomePage.setVisibility(View.GONE);
		activity.guidReplay.setVisibility(View.GONE);
		// Pending tasks are removed before posting again so repeated replays never stack duplicate
		// callbacks. The guide hides at 5000 ms and the home task runs 2000 ms later, at 7000 ms.
		activity.handler.removeCallbacks(activity.showHomeTask);
		activity.handler.removeCallbacks(activity.hideGuideTask);
		activity.handler.postDelayed(activity.hideGuideTask, activity.homeDelay);
		activity.handler.postDelayed(activity.showHomeTask, activity.replayDelay);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setBackgroundDrawableResource(R.color.transparent);
		setContentView(R.layout.vivospace_guide_layout);
		lowDevice = DeviceUtils.isLowDevice;
		if(lowDevice) {
			findViewById(R.id.video_layout).setVisibility(View.GONE);
			View view = findViewById(R.id.low_guid);
			view.setVisibility(View.VISIBLE);
			view.setOnClickListener(new LowGuideClickListener(this));
		} else {
			videoUri = "android.resource://" + getPackageName() + "/2131034112";

			handler = new Handler();

			startHomePage = (ImageView) findViewById(R.id.start_home_page);
			guidPic1 = (ImageView) findViewById(R.id.guid_pic_1);
			guidPic2 = (ImageView) findViewById(R.id.guid_pic_2);
			guidReplay = (ImageView) findViewById(R.id.guid_replay);
			
			videoView = (FullScreenVideoView) findViewById(R.id.video_view);
			videoView.setVideoURI(Uri.parse(videoUri));
			videoView.requestFocus();
			videoView.setOnPreparedListener(new PreparedListener(this));
			videoView.setOnCompletionListener(new CompletionListener(this));
			startHomePage.setOnClickListener(new StartHomeClickListener(this));
			guidReplay.setOnClickListener(new GuidReplayClickListener(this));
	
			findViewById(R.id.guid_replay).setOnClickListener(new ReplayClickListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		// videoView is null on low devices, where no video is set up.
		if (videoView != null) {
			if (videoView.isPlaying()) {
				videoView.stopPlayback();
			}
		}
		if (handler!=null) {
			handler.removeCallbacks(showHomeTask);
			handler.removeCallbacks(hideGuideTask);
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onPause() {
		// Guide views are hidden and tasks removed so nothing fires or shows while paused.
		if(!lowDevice) {
			guidPic1.setVisibility(View.GONE);
			guidPic2.setVisibility(View.GONE);
			startHomePage.setVisibility(View.GONE);
			guidReplay.setVisibility(View.GONE);
			
			handler.removeCallbacks(hideGuideTask);
			handler.removeCallbacks(showHomeTask);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if(!lowDevice) {
			videoView.resume();
		}
		super.onResume();
	}

	Runnable hideGuideTask = new HideGuideTask(this);

	Runnable showHomeTask = new ShowHomeTask(this);
}
