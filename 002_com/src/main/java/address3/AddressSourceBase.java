/*
 * Parses JSON text into a tree of IndexItem groups. The root must be an object whose keys each map
 * to an array of entries. Each entry may have a "name" and may have a "subAddress" object of the
 * same shape, which is parsed recursively. parse is the entry point: it catches JSON errors, logs
 * them and returns null, while parseObject builds each level as an ArrayMap from key to list.
 */
package address3;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import app.index.IndexItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import vivo.util.VLog;

/**
 * 地址数据解析器
 */
public abstract class AddressSourceBase {

    /**
     * Returns null when the text is malformed or its top-level value is not an object, such as
     * "[1]", so callers must handle null. A valid empty object "{}" gives an empty map.
     */
    public static ArrayMap<String, List<IndexItem>> parse(@NonNull String json) {
        ArrayMap<String, List<IndexItem>> data = null;
        try {
            final JSONTokener jsonParser = new JSONTokener(json);
            final Object root = jsonParser.nextValue();
            if (root instanceof JSONObject) {
                data = parseObject((JSONObject) root);
            }
        } catch (JSONException e) {
            VLog.e("AddressSourceBase", "bindDataFromJson error", e);
        }
        return data;
    }

    @NonNull
    private static ArrayMap<String, List<IndexItem>> parseObject(@NonNull JSONObject objRoot) throws JSONException {
        final ArrayMap<String, List<IndexItem>> data = new ArrayMap<>();
        for (final Iterator<String> it = objRoot.keys(); it.hasNext(); ) {

            final String index = it.next();
            final Object item = objRoot.get(index);
            if (!(item instanceof JSONArray)) {
                continue;
            }

            final JSONArray itemArray = (JSONArray) item;
            final List<IndexItem> group = new ArrayList<>();
            // i counts raw array positions, including skipped non-object elements. first is
            // therefore true only when element 0 is itself an object: [5, {"name":"A"}] gives
            // entry A with first false.
            for (int i = 0; i < itemArray.length(); i++) {
                final Object itemObj = itemArray.get(i);
                if (!(itemObj instanceof JSONObject)) {
                    continue;
                }
                final AddressEntry cityItem = new AddressEntry();
                // Defaults to an empty map so getItemsByGroup returns a map even for entries
                // without "subAddress".
                cityItem.subAddresses = new ArrayMap<>();
                cityItem.index = index;
                cityItem.first = i == 0;
                final JSONObject oneItem = (JSONObject) itemObj;
                if (oneItem.has("name")) {
                    cityItem.name = oneItem.getString("name");
                }
                if (oneItem.has("subAddress")) {
                    cityItem.subAddresses = parseObject(oneItem.getJSONObject("subAddress"));
                }
                group.add(cityItem);
            }
            // An array with no object elements still stores an empty group under its key.
            data.put(index, group);
        }
        return data;
    }

    /**
     * Leaf or branch of the parsed tree. isEnabled reports first, which is true only for the entry
     * at position 0 of its array.
     */
    private static final class AddressEntry implements IndexItem {

        public String index;
        public boolean first;
        public String name;
        public ArrayMap<String, List<IndexItem>> subAddresses;

        public AddressEntry() {
        }

        @Override
        public final ArrayMap<String, List<IndexItem>> getItemsByGroup() {
            return subAddresses;
        }

        @Override
        public final boolean isEnabled() {
            return first;
        }

        @Override
        public final String getIndex() {
            return index;
        }

        @Override
        @NonNull
        public final String getName() {
            // An entry without a "name" key keeps a null name, which is returned as "" to keep the
            // @NonNull contract.
            return name != null ? name : "";
        }

    }

}
