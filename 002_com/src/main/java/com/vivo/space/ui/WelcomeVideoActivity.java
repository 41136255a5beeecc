/*
 * Shows a full-screen welcome video with timed guide pictures and buttons, or a tappable still
 * guide on a low-RAM device, and moves on to the tab home screen when the user taps through. On
 * normal devices onCreate wires the video view and its listeners. Once the video is prepared it
 * starts playing, and restartGuide posts two delayed tasks on the shared handler: one swaps the
 * first guide picture for the second, the other fades in the home and replay buttons. Replay seeks
 * to zero and reschedules both tasks, completion shows the buttons at once, and onPause and
 * onDestroy drop any pending tasks.
 */
package com.vivo.space.ui;

import android.app.ActivityManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.vivo.space.R;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.widget.FullScreenVideoView;

/**
 * 视频引导页
 */
public class WelcomeVideoActivity extends BaseActivity {
	FullScreenVideoView videoView;
	Handler handler;
	private String videoUri;
	ImageView startHomePage, guidPic1, guidPic2, guidReplay;

	/**
	 * homeDelay (5000 ms) times hideGuideTask and replayDelay (7000 ms) times showHomeTask, so the
	 * second picture appears 2 s before the buttons; fadeDelay is the length of each fade-in.
	 */
	private final int homeDelay = 5000;
	private final int replayDelay = 7000;
	private final int fadeDelay = 2000;
	
	/**
	 * Read once in onCreate; when true the video view, handler and guide image fields are never
	 * assigned and stay null, which is why onPause and onResume test it first.
	 */
	private boolean lowDevice;

	/**
	 * The view is made visible before the 0-to-1 alpha animation starts so the fade is drawn, and
	 * it stays VISIBLE after the animation ends.
	 */
	static void fadeIn(View view, int duration) {
		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(duration);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animation);
	}

	/**
	 * finish() after starting the tab activity takes this screen out of the back stack.
	 */
	static void startHome(WelcomeVideoActivity activity) {
		activity.startActivity(new Intent(activity, VivoSpaceTabActivity.class));
		activity.finish();
	}

	// hide the guide views and schedule both guide tasks again
	static void restartGuide(WelcomeVideoActivity activity) {
		activity.guidPic2.setVisibility(View.GONE);
		activity.startHomePage.setVisibility(View.GONE);
		activity.guidReplay.setVisibility(View.GONE);
		// Removing both tasks before posting them means a replay or a second prepare never leaves
		// two copies queued, so each task fires once per run.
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
		// This flag decides the whole path: low-RAM devices get only the still guide with a click
		// listener, and no video or handler is created.
		lowDevice = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).isLowRamDevice();
		if(lowDevice) {
			findViewById(R.id.video_layout).setVisibility(View.GONE);
			View view = findViewById(R.id.low_guid);
			view.setVisibility(View.VISIBLE);
			view.setOnClickListener(new LowGuideClickListener(this));
		} else {
			// Raw-resource URI built from the package name and a numeric resource id.
			videoUri = "android.resource://" + getPackageName() + "/2131034112";

			handler = new Handler();

			startHomePage = (ImageView) findViewById(R.id.start_home_page);
			guidPic1 = (ImageView) findViewById(R.id.guid_pic_1);
			guidPic2 = (ImageView) findViewById(R.id.guid_pic_2);
			guidReplay = (ImageView) findViewById(R.id.guid_replay);
			
			videoView = (FullScreenVideoView) findViewById(R.id.video_view);
			videoView.setVideoURI(Uri.parse(videoUri));
			videoView.requestFocus();
			// Playback and the guide timing begin only when the player reports it is prepared.
			videoView.setOnPreparedListener(new PreparedListener(this));
			videoView.setOnCompletionListener(new CompletionListener(this));
			startHomePage.setOnClickListener(new StartHomeClickListener(this));
			guidReplay.setOnClickListener(new GuidReplayClickListener(this));
	
			// This is the same view as guidReplay, so this listener replaces the one set above and
			// takes the taps; both end in the same replay.
			findViewById(R.id.guid_replay).setOnClickListener(new ReplayClickListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		// Both null checks are needed because a low-RAM run never creates videoView or handler.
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

	/**
	 * Left empty so back does nothing; the guide is left only through the home button or a tap on
	 * the still guide.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onPause() {
		// Hides every guide view and removes queued tasks so nothing fades in while the screen is
		// paused.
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

	/**
	 * Field initializers run before onCreate, so these two task instances live as long as the
	 * activity and removeCallbacks can match them by identity.
	 */
	Runnable hideGuideTask = new HideGuideTask(this);

	Runnable showHomeTask = new ShowHomeTask(this);

	/** On low devices the still guide opens the home page when tapped. */
	static final class LowGuideClickListener implements View.OnClickListener {
		private final WelcomeVideoActivity activity;

		LowGuideClickListener(WelcomeVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			startHome(activity);
		}
	}

	/** Plays the video once it is ready and schedules the guide. */
	static final class PreparedListener implements MediaPlayer.OnPreparedListener {
		private final WelcomeVideoActivity activity;

		PreparedListener(WelcomeVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
			activity.videoView.start();
			// Called after start so the 5 s and 7 s delays count from when playback begins.
			restartGuide(activity);
		}
	}

	/** When the video ends, the home button and the replay button stay on screen. */
	static final class CompletionListener implements MediaPlayer.OnCompletionListener {
		private final WelcomeVideoActivity activity;

		CompletionListener(WelcomeVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			// Removing showHomeTask stops it from fading in the buttons again after they are
			// already shown here.
			activity.handler.removeCallbacks(activity.showHomeTask);
			activity.startHomePage.setVisibility(View.VISIBLE);
			activity.guidReplay.setVisibility(View.VISIBLE);
		}
	}

	static final class StartHomeClickListener implements View.OnClickListener {
		private final WelcomeVideoActivity activity;

		StartHomeClickListener(WelcomeVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			startHome(activity);
		}
	}

	/** Plays the video again from the start with the guide hidden. */
	static final class GuidReplayClickListener implements View.OnClickListener {
		private final WelcomeVideoActivity activity;

		GuidReplayClickListener(WelcomeVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.videoView.seekTo(0);
			activity.videoView.start();
			// guidPic1 is shown again because hideGuideTask or onPause may have hidden it;
			// restartGuide then hides the second picture and both buttons and restarts the timing.
			activity.guidPic1.setVisibility(View.VISIBLE);
			restartGuide(activity);
		}
	}

	/** The replay button as the layout binds it last: replays like GuidReplayClickListener. */
	static final class ReplayClickListener implements View.OnClickListener {
		private final GuidReplayClickListener replay;

		ReplayClickListener(WelcomeVideoActivity activity) {
			this.replay = new GuidReplayClickListener(activity);
		}

		@Override
		public void onClick(View v) {
			replay.onClick(v);
		}
	}

	/** At 5 s the first guide picture gives way to the second, which fades in. */
	static final class HideGuideTask implements Runnable {
		private final WelcomeVideoActivity activity;

		HideGuideTask(WelcomeVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.guidPic1.setVisibility(View.GONE);
			fadeIn(activity.guidPic2, activity.fadeDelay);
		}
	}

	/** At 7 s the home and replay buttons fade in. */
	static final class ShowHomeTask implements Runnable {
		private final WelcomeVideoActivity activity;

		ShowHomeTask(WelcomeVideoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			fadeIn(activity.startHomePage, activity.fadeDelay);
			fadeIn(activity.guidReplay, activity.fadeDelay);
		}
	}
}
