/*
 * Keeps an in-memory list of search keys and reads keys that were saved as JSON in the search
 * preferences. loadKeys parses the stored JSON on demand and does not touch the cache. setKeys
 * replaces the cache, hasKeys checks it and clear empties it. The list is static, so every caller
 * in the process shares it.
 */
package app.util5;

import com.google.gson.Gson;

import app.search.SearchCachePrefs;

import com.vivo.space.component.widget.searchheader.SearchHeaderResponse;
import com.vivo.space.component.widget.searchheader.SearchWordsResponse;
import com.vivo.space.lib.sp.BaseMmkv;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SearchKeyCache {
	public static final int NONE = 0;
	private static final ArrayList cache = new ArrayList();

	public static void clear() {
		cache.clear();
	}

	// Type 1 reads the forum search keys, any other type the general search keys.
	public static List loadKeys(int type) {
		// Any exception while reading or parsing is swallowed and null is returned, so callers
		// must handle a null result.
		try {
			Gson gson = new Gson();
			if(type == 1) {
				BaseMmkv forumPrefs = SearchCachePrefs.getInstance();
				return gson.fromJson(forumPrefs.getString("com.vivo.space.spkey.forum_search_key_value", ""), SearchWordsResponse.class).getHotWords();
			}
			BaseMmkv searchPrefs = SearchCachePrefs.getInstance();
			return gson.fromJson(searchPrefs.getString("com.vivo.space.spkey.search_key_value", ""), SearchHeaderResponse.class).getWords();
		}
		catch(Exception ignored) {
		}
		return null;
	}

	public static boolean hasKeys() {
		return SearchKeyCache.cache.size() > 0;
	}

	/**
	 * Null or empty input leaves the existing cache untouched instead of clearing it.
	 */
	public static void setKeys(List keys) {
		if(keys != null && !keys.isEmpty()) {
			SearchKeyCache.cache.clear();
			SearchKeyCache.cache.addAll(((Collection)keys));
		}
	}
}
