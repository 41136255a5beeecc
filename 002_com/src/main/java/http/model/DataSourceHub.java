package http.model;

import com.vivo.popcorn.io.http.HttpDataSource;
import com.vivo.popcorn.io.http.HttpDataSpec;
import datasource.DataSource2;
import player.listeners.ConnectListener;

import java.io.IOException;
import java.util.HashMap;

/**
 * Keeps one session per app id, created lazily on first lookup.
 */
public final class DataSourceHub {
	/**
	 * Maps app id to its OkHttpDataSource; entries are only ever added, never removed.
	 */
	private static HashMap sessions = new HashMap();

	private DataSourceHub() {
	}

	/**
	 * Reads and creates while holding the class lock, so concurrent first
	 * lookups for one app id create a single session.
	 */
	private static synchronized OkHttpDataSource getSession(String appId) {
		Object obj = sessions.get(appId);
		if (obj == null) {
			synchronized (DataSourceHub.class) {
				obj = sessions.get(appId);
				if (obj == null) {
					obj = new OkHttpDataSource(appId);
					sessions.put(appId, obj);
				}
			}
		}
		return (OkHttpDataSource) obj;
	}

	public static OkHttpResponse openSession(HttpDataSpec spec) throws IOException {
		// A null spec returns null without creating a session.
		if (spec == null)
			return null;
		OkHttpDataSource session = getSession(spec.appId());
		return session.makeConnection(spec);
	}

	public static void markConnection(String appId, HttpDataSource ds, boolean paused) {
		// Called for its side effect: the session exists afterwards even when ds is null.
		getSession(appId);
		if (ds != null) {
			DataSource2 dc = ds.connection();
			// Only OkHttpResponse instances can be paused; other connection types are left
			// unchanged.
			if (OkHttpResponse.class.isInstance(dc)) {
				((OkHttpResponse) dc).setPaused(paused);
			}
		}
	}

	public static void registerListener(String appId, ConnectListener l) {
		getSession(appId).setPreConnectListener(l);
	}

	public static void setHeader(String appId, String key, String value) throws Exception {
		getSession(appId).sendRequest(key, value);
	}
}
