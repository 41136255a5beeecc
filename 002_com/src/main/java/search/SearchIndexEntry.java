/*
 * Index entry that adds a public, mutable title, summary and ResultPayload to the platform's
 * SearchIndexableData, built from a Context.
 */
package search;

import android.content.Context;
import android.provider.SearchIndexableData;

import com.vivo.search.ResultPayload;

/**
 * 索引的数据条目
 */
public final class SearchIndexEntry extends SearchIndexableData {

    public String title;

    public String summary;

    public ResultPayload payload;

    /**
     * Constructor
     *
     * @param context App context
     */
    public SearchIndexEntry(Context context) {
        super(context);
    }
}
