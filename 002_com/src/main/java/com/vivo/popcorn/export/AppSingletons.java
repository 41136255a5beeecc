/*
 * Holds the service objects for one app id, each supplied through a LazyValue whose create()
 * builds it. Three of the five are built with the app id; the download hub and the callback need
 * none. The constructor is package-private, and PlayerService makes one instance per app id.
 */
package com.vivo.popcorn.export;

import com.vivo.popcorn.export.proxycache.ProxyCacheManager;

import event.send.EventSender;
import download.DownloadHub;
import app.callbacks.EmptyCallback;
import player.settings.CacheSession;
import util2.LazyValue;

public final class AppSingletons {
	private String appId;

	AppSingletons(String appId) {
		this.appId = appId;
	}

	/**
	 * create() reads the appId field when it runs, not when this field initializer runs.
	 */
	private LazyValue<ProxyCacheManager> proxyCacheLazy = new LazyValue<ProxyCacheManager>() {
		@Override
		protected ProxyCacheManager create() {
			return new ProxyCacheManager(appId);
		}
	};

	private LazyValue<CacheSession> settingsLazy = new LazyValue<CacheSession>() {
		@Override
		protected CacheSession create() {
			return new CacheSession(appId);
		}
	};

    private LazyValue<DownloadHub> listenersLazy = new LazyValue<DownloadHub>() {
        @Override
        protected DownloadHub create() {
            return new DownloadHub();
        }
    };

	private LazyValue<EventSender> netsdkLazy = new LazyValue<EventSender>() {
		@Override
		protected EventSender create() {
			return new EventSender(appId);
		}
	};
	
	private LazyValue<EmptyCallback> reporterLazy = new LazyValue<EmptyCallback>() {
		@Override
		protected EmptyCallback create() {
			return new EmptyCallback();
		}
	};

	public final EmptyCallback reporter() {
		return reporterLazy.get();
	}

	public final DownloadHub listeners() {
		return listenersLazy.get();
	}

	public final CacheSession settings() {
		return settingsLazy.get();
	}

	public final EventSender netsdk() {
		return netsdkLazy.get();
	}

	public final ProxyCacheManager proxyCache() {
		return proxyCacheLazy.get();
	}

}
