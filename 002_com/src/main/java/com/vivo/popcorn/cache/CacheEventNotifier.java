/*
 * Forwards a segment fetcher's lifecycle callbacks to the DownloadListener2 broadcaster that
 * PlayerService.get(appId) returns. A single TaskInfo is built on the first onStart2 and reused
 * for each later event. While it is null the other event methods return early, except that
 * onFinish still sends its PCDN report. Progress events move the previous page segment into the
 * tail before storing the newly fetched range.
 */
package com.vivo.popcorn.cache;

import com.vivo.playersdk.xyvodsdk.PCDNService;
import com.vivo.playersdk.xyvodsdk.PCdnSdkManager;
import com.vivo.popcorn.consts.Constant;
import com.vivo.popcorn.consts.StateDetail;
import com.vivo.popcorn.export.PlayerService;
import com.vivo.popcorn.io.DataSource;
import com.vivo.popcorn.io.DataSpec;
import com.vivo.popcorn.proxy.CacheKeys;

import app.download.DownloadListener2;
import app.download.TaskInfo;
import util2.ReflectUtils2;

class CacheEventNotifier<T extends SegmentFetcher> implements FetchListener<T> {
	private Files files;
	private T fetcher;
	private TaskInfo info;
	/**
	 * Selects both the PCDN service used in onFinish and the PlayerService whose broadcaster
	 * receives every event.
	 */
	private String appId;

	public CacheEventNotifier(T fetcher, String appId) {
		this.fetcher = fetcher;
		this.appId = appId;
	}

	@Override
	public void onFinish(T task) {
		DataSource source = task.getHttpSource();
		if (source != null) {
			DataSpec spec = source.spec();
			if (spec != null) {
				String currentUrl = spec.url();
				String uuid =  appId;
				PCDNService instance =  PCdnSdkManager.getInstance().getPcdnService(uuid);
				if (instance!=null) {
					// The PCDN report runs before the info check and reads files, so setFiles must
					// have been called by the time a fetch finishes.
					instance.reportInfo(files.cacheKey(), currentUrl);
				}
			}
		}
		if (info == null) {
			return;
		}
		DownloadListener2 listener = PlayerService.get(appId).listeners().getBroadcaster();
		info.copy();
		listener.onFinish(info);
	}

	@Override
	public void onProgress(T task) {
		if (info == null) {
			return;
		}
		// Shift the window: the page from the previous progress event becomes the tail, then the
		// page takes the fetcher's current fetched range.
		info.setTailSegment(info.getPageSegment());
		info.setPageSegment(task.getFetched());
		DownloadListener2 listener = PlayerService.get(appId).listeners().getBroadcaster();
		info.copy();
		info.setPageSegment(task.getFetched());
		listener.onProgressChanged(info);
	}

	@Override
	public void onSuccess(T task) {
		if (info == null) {
			return;
		}
		info.setPageSegment(task.getFetched());
		info.setTimestamp(task.getElapsedTime());
		DownloadListener2 listener = PlayerService.get(appId).listeners().getBroadcaster();
		info.copy();
		listener.onSuccess(info);
	}

	/**
	 * Only the first call fills the info from the task; later calls, including those made through
	 * onFetchStart, rebroadcast the same info without refreshing its key, params or head segment.
	 */
	@Override
	public final void onStart2(T task) {
		if (info == null) {
			info = new TaskInfo();
			info.setFiles(files);
			// Head keeps the task's whole target segment, while the page starts as whatever the
			// fetcher has fetched so far.
			info.setHeadSegment(task.getSegment());
			info.setPageSegment(task.getFetched());
			info.setKey(CacheKeys.getCacheKeyFromMap(task.extras()));
			String uniqueKey = CacheKeys.getUniqueKeyFromMap(task.extras());
			info.setParams(CacheKeys.getTransParams(task.extras()));
			// The cached flag is the preload entry of the task extras, read as a Boolean.
			info.setCached(ReflectUtils2.getMapValue(Boolean.class, Constant.Proxy.IS_PRELOAD, task.extras()));
		}
		DownloadListener2 listener = PlayerService.get(appId).listeners().getBroadcaster();
		info.copy();
		listener.onStart(info);
	}

	/** The fetch thread of task has started: the task's start is broadcast. */
	public final void onFetchStart(T task) {
		onStart2(task);
	}

	/** A new request goes out for task: the reported page restarts at its (empty) fetched range. */
	public final void onRequest(T task) {
		if (info != null) {
			info.setPageSegment(task.getFetched());
		}
	}

	public final void setFiles(Files task) {
		files = task;
	}

	/**
	 * Ignored until a start has been broadcast; otherwise the given state detail is set on the
	 * shared info before the listener's onError.
	 */
	public void onError(T task, StateDetail state) {
		if (info == null) {
			return;
		} else {
			DownloadListener2 listener = PlayerService.get(appId).listeners().getBroadcaster();
			info.copy();
			info.setStateDetail(state);
			listener.onError(info);
		}
	}

	public final void onResumed(T fetcher2) {
		if (info == null) {
			return;
		}
		String currentUrl = fetcher2.getHttpSource().info().url();
		info.copy();
		PlayerService.get(appId).listeners().getBroadcaster().onStart(info);
	}

	public void onProtocolStart(T fetcher2) {
		if (info == null) {
			return;
		}
		// 使用构造时传入的 fetcher, 而非回调参数
		T fetcher = this.fetcher;
		int total = fetcher.getHttpSource() != null ? (int) fetcher.getHttpSource().info().available() : -1;
		// The extra becomes the protocol of the constructor fetcher's source, or null when that
		// fetcher has no HTTP source yet.
		info.setExtra(fetcher.getHttpSource() != null ? fetcher.getHttpSource().info().protocol() : null);
		DownloadListener2 listener = PlayerService.get(appId).listeners().getBroadcaster();
		info.copy();
		listener.onStart(info);
	}

	public void onStop(T task) {
		if (info == null) {
			return;
		}
		DownloadListener2 listener = PlayerService.get(appId).listeners().getBroadcaster();
		info.copy();
		listener.onStop(info);
	}
}
