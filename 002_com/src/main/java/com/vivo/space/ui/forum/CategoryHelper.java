/*
 * Fetches the forum category list once, keeps it, and shows its names in a single-choice ListView,
 * tracking the current category by index. loadCategories records the wanted id and then either
 * selects from the held list at once or starts the fetch. onResult fills categories and the
 * adapter, marks the list loaded, selects the pending id and tells the listener. A tap moves the
 * current index directly, and the getters read the category at that index, giving null or "" while
 * none is current.
 */
package com.vivo.space.ui.forum;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.jsonparser.data.BoardCategory;
import com.vivo.space.jsonparser.data.BoardInfoItem;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.UrlConstants;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.json.JsonParserUtil2;
import app.obveto.NetConnectTask;

/**
 * The left list of the category panel of a new post: the forums a post may go to, fetched once
 * from the forum's index ("Variables.forumlist": fid, name and the forum's thread types, which are
 * the sub-categories). Each forum is a BoardCategory whose forum list holds its sub-categories
 * (a BoardInfoItem each: the type's id and name).
 */
public final class CategoryHelper implements NetConnectTask.ResultListener, AdapterView.OnItemClickListener {
    private static final String TAG = "CategoryHelper";

    private final Context context;
    private final ArrayList<BoardCategory> categories = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private CategoryListener listener;
    private ListView listView;
    private NetConnectTask task;
    /**
     * The id asked for last; if a fetch is running, onResult applies it, so only the most recent
     * request counts.
     */
    private String pendingId;
    /**
     * Index into categories and the adapter alike, which are filled in the same order; -1 means no
     * category is current.
     */
    private int current = -1;
    /**
     * Set only after a non-empty answer, so an empty or failed fetch lets the next loadCategories
     * try again.
     */
    private boolean loaded;

    public CategoryHelper(Context context) {
        this.context = context;
        // The activated row layout is what lets the checked item in single-choice mode show as
        // selected.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1, new ArrayList<String>());
    }

    public final void setListener(CategoryListener listener) {
        this.listener = listener;
    }

    public final void setListView(ListView listView) {
        // Handing over the same ListView again does nothing, so its adapter and click listener are
        // not set twice.
        if (listView == null || this.listView == listView) {
            return;
        }
        this.listView = listView;
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public final boolean isLoaded() {
        return loaded;
    }

    /**
     * Selects the category of id once the list is there; the list is fetched the first time. The
     * listener hears of the result either way.
     */
    public final void loadCategories(String categoryId) {
        pendingId = categoryId;
        if (loaded) {
            select(pendingId);
            if (listener != null) {
                // (true, false): the categories are there, but they came from the list already
                // held, not from the server.
                listener.onCategoryLoad(true, false);
            }
            return;
        }
        if (task != null && !task.isDone()) {
            // A fetch is already under way; only pendingId was updated, and onResult will select
            // it.
            return;
        }
        task = new NetConnectTask(context, this, new CategoryParser(), UrlConstants.FORUM_CATEGORY_URL,
                new HashMap<String, String>());
        task.execute();
    }

    @Override
    public void onResult(boolean busy, String data, int code, Object result) {
        // Cleared first so that a failed fetch does not block a retry through loadCategories.
        task = null;
        // An empty list counts as a failure, so loaded stays false and the old list, if any, stays
        // untouched.
        if (result instanceof ArrayList && !((ArrayList<?>) result).isEmpty()) {
            categories.clear();
            for (Object item : (ArrayList<?>) result) {
                categories.add((BoardCategory) item);
            }
            ArrayList<String> names = new ArrayList<>();
            for (BoardCategory category : categories) {
                names.add(category.getForumCategoryName());
            }
            adapter.clear();
            adapter.addAll(names);
            adapter.notifyDataSetChanged();
            loaded = true;
            select(pendingId);
        } else {
            LogUtils.d(TAG, "no category loaded, code " + code);
        }
        if (listener != null) {
            // Both arguments are the same: after a successful fetch the listener gets (true,
            // true), after a failure (false, false).
            listener.onCategoryLoad(loaded, loaded);
        }
    }

    /** The category of id becomes the current one; an unknown id keeps the first. */
    private void select(String categoryId) {
        // For example, with fids "2" and "36", the id "36" makes current 1, while "99", null or ""
        // leaves it at 0; with no categories it stays -1.
        current = categories.isEmpty() ? -1 : 0;
        if (!TextUtils.isEmpty(categoryId)) {
            for (int i = 0; i < categories.size(); i++) {
                if (categoryId.equals(categories.get(i).getFid())) {
                    current = i;
                    break;
                }
            }
        }
        updateSelection();
    }

    /** Shows the current category checked in the list. */
    public final void updateSelection() {
        // Bounded by the adapter's count, which, together with the null check, keeps a stale or -1
        // index from reaching the ListView.
        if (listView != null && current >= 0 && current < adapter.getCount()) {
            listView.setItemChecked(current, true);
            listView.setSelection(current);
        }
    }

    public final BoardCategory getCurrentCategory() {
        // Also covers current being set by a tap before categories were replaced.
        return current >= 0 && current < categories.size() ? categories.get(current) : null;
    }

    public final String getCategoryId() {
        BoardCategory category = getCurrentCategory();
        // Gives "" rather than null when no category is current, so callers can pass it on without
        // checking.
        return category == null ? "" : category.getFid();
    }

    public final String getCategoryName() {
        BoardCategory category = getCurrentCategory();
        return category == null ? "" : category.getForumCategoryName();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored without a range check, because it comes from the adapter, which
        // holds the same entries as categories.
        current = position;
        updateSelection();
        if (listener != null) {
            // The listener gets the tapped position, not the fid; getCategoryId gives the fid.
            listener.onCategoryClick(position);
        }
    }

    /** "Variables.forumlist": each forum's fid and name, and its thread types ("threadtypes.types": id to name). */
    private static final class CategoryParser extends BaseJsonParser {
        @Override
        public Object parseData(String data) {
            if (TextUtils.isEmpty(data)) {
                return null;
            }
            try {
                JSONObject json = new JSONObject(data);
                parseError2(json);
                JSONObject variables = JsonParserUtil2.getJsonObject("Variables", json);
                // A missing "Variables" or "forumlist" gives null, which onResult treats as a
                // failed load.
                JSONArray forums = variables == null ? null : JsonParserUtil2.getJsonArray("forumlist", variables);
                if (forums == null) {
                    return null;
                }
                ArrayList<BoardCategory> list = new ArrayList<>();
                for (int i = 0; i < forums.length(); i++) {
                    JSONObject forum = forums.getJSONObject(i);
                    ArrayList<BoardInfoItem> subCategories = new ArrayList<>();
                    JSONObject threadTypes = JsonParserUtil2.getJsonObject("threadtypes", forum);
                    JSONObject types = threadTypes == null ? null : JsonParserUtil2.getJsonObject("types", threadTypes);
                    if (types != null) {
                        // names() gives null for an object with no keys, which the loop condition
                        // checks, so an empty "types" yields no sub-categories.
                        JSONArray ids = types.names();
                        for (int j = 0; ids != null && j < ids.length(); j++) {
                            String typeId = ids.getString(j);
                            BoardInfoItem type = new BoardInfoItem();
                            type.setFid(typeId);
                            // optString gives "" if a type has no usable name, so each
                            // sub-category still gets a name string.
                            type.setForumName(types.optString(typeId));
                            subCategories.add(type);
                        }
                    }
                    // A forum without thread types still becomes a category, with an empty
                    // sub-category list.
                    list.add(new BoardCategory(JsonParserUtil2.getString("fid", forum), null,
                            JsonParserUtil2.getString("name", forum), subCategories));
                }
                return list;
            } catch (Exception e) {
                // One bad forum entry throws and drops the whole list, not only that entry.
                LogUtils.errorWithThrowable(TAG, "parse categories", e);
            }
            return null;
        }
    }
}
