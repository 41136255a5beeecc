/*
 * Loads the start-page entries and a mourn-mode flag for the logo screen. loadStartPages runs a
 * StartPageTask on the IO executor; the task builds query parameters, calls the banner endpoint
 * synchronously, parses the body and hands the page list to StartPageCallback on the main thread.
 * fetchMournMode subscribes a Retrofit request on the IO scheduler and observes it on the main
 * thread. The result goes to onMournModeResult or onMournModeError, which store the status in
 * SettingPreferences and may refresh the activity. The task and the CompositeDisposable are the
 * shared state that cancel tears down, and cancel then clears callback and view.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.vivo.space.jsonparser.data.MournModeInfo;
import com.vivo.space.jsonparser.data.StartPageData;
import com.vivo.space.jsonparser.data.StartPageDataHolder;
import com.vivo.space.jsonparser.StartPageParser;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.PrivacyUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.network.RecommendService;
import com.vivo.space.ui.LogoActivity;
import com.vivo.space.utils.SpaceCommonUtil;

import mainthread.MainScheduler;
import app.obveto.NetConnectTask;
import app.pagecache.PageCache;
import app.retrofit.EdenRetrofitFactory;
import ioscheduler.IoScheduler;
import app.startup.LogoActivityHolder;
import app.threading.ExecutorPools;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Response;

import security.SecurityUrlFilter;

public final class StartPageManager {

	/**
	 * Most recent start-page task. Each loadStartPages call cancels it and replaces it.
	 */
	private StartPageTask task;
	/**
	 * Holds the mourn-mode subscriptions so cancel can dispose them together. It is recreated when
	 * null or already disposed.
	 */
	private CompositeDisposable disposable;
	private StartPageCallback callback;
	/**
	 * Set by fetchMournMode. Both mourn-mode handlers read its activity. Cleared by cancel.
	 */
	private LogoActivityHolder view;

	// 这里使用了静态内部类 + 弱引用这样的方式
	// 来防止activity就算退出了但是这个task还在执行从而导致内存泄露
	private static final class StartPageTask extends AsyncTask<Void, Void, Object> {
		/**
		 * A weak reference, so the task does not keep the activity alive. If the reference has
		 * been cleared, doInBackground returns null.
		 */
		private WeakReference<Context> contextRef;
		private StartPageCallback callback;

		public StartPageTask(LogoActivity context, StartPageCallback callback) {
			this.contextRef = new WeakReference<>(context);
			this.callback = callback;
		}

		@Override
		protected Object doInBackground(Void... voids) {
			if (isCancelled()) {
				return null;
			} else {
				HashMap<String, String> params = new HashMap();
				Context mContext = this.contextRef.get();
				if (mContext == null) {
					return null;
				} else {
					long st1Time = 0L;

					long st2Time;
					// Turns the stored st1 value into the milliseconds elapsed since it on the
					// elapsedRealtime clock. For example, a stored 5000 with elapsedRealtime 12000
					// gives 7000. A stored 0 stays 0, and a missing setting throws, is logged and
					// leaves st1Time at 0.
					try {
						st2Time = Settings.System.getLong(mContext.getContentResolver(), "st1");
						if (st2Time != 0L) {
							st2Time = SystemClock.elapsedRealtime() - st2Time;
						}

						st1Time = st2Time;
					} catch (Exception e) {
						LogUtils.errorWithThrowable("StartPageManager", "ex", e);
					}

					// Reset before the st2 read, so an st2 failure sends 0 instead of reusing the
					// st1 result.
					st2Time = 0L;

					try {
						st2Time = Settings.System.getLong(mContext.getContentResolver(), "st2");
						if (st2Time != 0L) {
							st2Time = SystemClock.elapsedRealtime() - st2Time;
						}
					} catch (Exception e) {
						LogUtils.errorWithThrowable("StartPageManager", "ex", e);
					}

					params.put("st1", String.valueOf(st1Time));
					params.put("st2", String.valueOf(st2Time));
					String channel = "";

					try {
						PackageManager packageManager = mContext.getPackageManager();
						String appName = mContext.getPackageName();
						// Flag 128 is PackageManager.GET_META_DATA, which is needed for
						// appInfo.metaData to be filled in.
						ApplicationInfo appInfo = packageManager.getApplicationInfo(appName, 128);
						Bundle metaData = appInfo.metaData;
						if (metaData != null) {
							Object vivoChannel = metaData.get("VIVO_CHANNEL");
							if (vivoChannel != null) {
								channel = vivoChannel.toString();
							}
						}
					} catch (PackageManager.NameNotFoundException e) {
						LogUtils.error("SpaceCommonUtil", "get vivo channel error!");
					}

					// A channel entry that is absent or empty is sent as default.
					params.put("channel", TextUtils.isEmpty(channel) ? "default" : channel);

					NetConnectTask task = new NetConnectTask(mContext, null, null, "https://eden.example/banner/advertisement", params);
					// A blocking call, which is allowed here because doInBackground runs off the
					// main thread.
					Response response = task.executeSync();
					if (response != null && response.body() != null) {
						try {
							String data = response.body().string();
							String url = "https://eden.example/banner/advertisement";
							// The body goes through decryptIfNeeded only when the endpoint passes
							// the whitelist check.
							if (new SecurityUrlFilter().isWhitelisted(url)) {
								data = SecurityUrlFilter.decryptIfNeeded(data);
							}

							LogUtils.debug("StartPageManager", "data = " + data);
							// Checks cancellation again after the network round trip, so a task
							// cancelled in the meantime stops before parsing.
							if (!isCancelled() && !TextUtils.isEmpty(data)) {
								StartPageParser startPageParser = new StartPageParser();
								ArrayList<StartPageData> startPageDatas = (ArrayList<StartPageData>) startPageParser.parseData(data);
								if (startPageDatas == null || startPageDatas.size() <= 0) {
									return null;
								} else {
									// Only the first entry decides caching: if it is a video page,
									// the raw response text is saved under START_PAGE_VIDEO_CACHE.
									StartPageData startPageData = startPageDatas.get(0);
									if (startPageData != null) {
										boolean isVideoPage = startPageData.isVideoPage();
										if (isVideoPage) {
											PageCache.saveCache(mContext, "START_PAGE_VIDEO_CACHE", data);
										}
									}

									StartPageDataHolder holder = new StartPageDataHolder(0);
									holder.pages = startPageDatas;
									return holder;
								}
							} else {
								LogUtils.info("StartPageManager", "task is cacel");
								return null;
							}
						} catch (IOException e) {
							LogUtils.errorWithThrowable("StartPageManager", "ex", e);
							return null;
						}
					} else {
						LogUtils.error("StartPageManager", "response null");
						return null;
					}
				}
			}
		}

		@Override
		protected void onPostExecute(Object result) {
			// Starts from an empty list, so a load that produced no holder still reaches the
			// callback as an empty list rather than null.
			ArrayList<StartPageData> pages = new ArrayList<>();
			if (!isCancelled() && result != null) {
				if (result instanceof StartPageDataHolder) {
					StartPageDataHolder holder = (StartPageDataHolder) result;
					pages = holder.pages;
				}
			} else {
				LogUtils.info("StartPageManager", "task is cacel");
			}

			// The callback runs on the main thread, because AsyncTask delivers onPostExecute
			// there.
			if (this.callback != null) {
				this.callback.onLoaded(pages);
			}
		}

	}

	/**
	 * After the AsyncTask is cancelled, AsyncTask calls onCancelled instead of onPostExecute, so
	 * the callback held by the task is not invoked.
	 */
	public void cancel() {
		if (this.task != null && !this.task.isCancelled()) {
			this.task.cancel(true);
		}

		if (this.disposable != null && !this.disposable.isDisposed()) {
			this.disposable.dispose();
		}

		this.callback = null;
		this.view = null;
	}

	public void loadStartPages(final LogoActivity context, final StartPageCallback callback) {
		this.callback = callback;
		// Cancelling the previous task keeps an older, slower response from reaching its callback
		// after a newer load has started.
		if (this.task != null && !this.task.isCancelled()) {
			this.task.cancel(true);
		}

		this.task = new StartPageTask(context, this.callback);
		// Runs on ExecutorPools.IO_EXECUTOR rather than AsyncTask's default serial executor. The
		// null varargs are fine because doInBackground ignores its parameters.
		this.task.executeOnExecutor(ExecutorPools.IO_EXECUTOR, (Void[]) null);
	}

	@SuppressLint({"CheckResult"})
    public void fetchMournMode(LogoActivityHolder view) {
		// Skips the request entirely when the user is the main user and browse style is disabled.
		if (PrivacyUtils.isMainUser() && !LibPreferences.getInstance().isBrowseStyleEnabled()) {
			return;
		}

		this.view = view;
		Disposable disposable = EdenRetrofitFactory.createDefault()
				.create(RecommendService.class)
				.getMournModeInfo()
				.subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(this::onMournModeResult, this::onMournModeError);
		// A disposed CompositeDisposable disposes anything added to it at once, so after cancel a
		// fresh one is created before the new subscription is added.
		if (this.disposable == null || this.disposable.isDisposed()) {
			this.disposable = new CompositeDisposable();
		}
		this.disposable.add(disposable);
	}

	public void onMournModeResult(MournModeInfo result) {
		// Only code "0" updates the stored status. Any other non-null code only logs, and a null
		// result or null code is ignored.
		if (result != null && result.getCode() != null) {
			if (result.getCode().equals("0")) {
				boolean mournMode = result.isMournMode();
				LogoActivity activity = view.activity;
				if (mournMode) {
					SettingPreferences.getInstance().putInt("com.vivo.space.spkey.MOURN_MODE_STATUS", 1);
				} else {
					SettingPreferences.getInstance().putInt("com.vivo.space.spkey.MOURN_MODE_STATUS", 0);
				}
				// The stored value is 1 for mourn mode and 0 otherwise. refreshMournMode is
				// applied to the activity only when shouldRefreshMournMode allows it.
				if (SpaceCommonUtil.shouldRefreshMournMode()) {
					SpaceCommonUtil.refreshMournMode(activity, true);
				}
				LogUtils.debug("LogoActivity", "getMournMode  == " + mournMode);
			}

			LogUtils.debug("StartPageManager", "getMournMode data = " + result.isMournMode());
		}
	}

	public void onMournModeError(Throwable throwable) {
		// logs the message together with the throwable under the given tag
		androidx.preference.c_2.d(new StringBuilder("getMournMode data  throwable"), throwable, "StartPageManager");
		LogoActivity activity = view.activity;
		// A failed request falls back to status 0, the same as a non-mourn reply, and then goes
		// through the same refresh check.
		SettingPreferences.getInstance().putInt("com.vivo.space.spkey.MOURN_MODE_STATUS", 0);
		if (SpaceCommonUtil.shouldRefreshMournMode()) {
			SpaceCommonUtil.refreshMournMode(activity, true);
		}
		LogUtils.debug("LogoActivity", "getMournMode  == " + Boolean.FALSE);
	}

	/**
	 * Receives the parsed pages, or an empty list when the load produced no holder.
	 */
	public static interface StartPageCallback {
		void onLoaded(ArrayList<StartPageData> startPageData);
	}
}
