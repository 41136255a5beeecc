package parser;

import android.text.TextUtils;

import app.json.JsonParserUtil2;
import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.jsonparser.data.QuestionCategoryItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the FAQ page's question categories into QuestionCategoryItem rows (name and id), in the
 * order the server lists them. Null when the reply has none, which the page shows as a failure.
 */
public final class QuestionCategoriesJsonParser extends BaseJsonParser {

    @Override
    public final Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            LogUtils.info("QuestionCategoriesJsonParser", "data is null");
            return null;
        }
        ArrayList<QuestionCategoryItem> items = null;
        try {
            JSONObject mainObject = new JSONObject(data);
            JSONArray categories = JsonParserUtil2.getJsonArray("questionCategories", mainObject);
            if (categories != null && categories.length() > 0) {
                items = new ArrayList<>();
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject category = categories.getJSONObject(i);
                    String name = JsonParserUtil2.getStringOrDefault("categoryName", category, null);
                    String id = JsonParserUtil2.getStringOrDefault("categoryId", category, null);
                    items.add(new QuestionCategoryItem(name, id));
                }
            }
        } catch (JSONException e) {
            // Rows read before the error are kept.
            LogUtils.errorWithThrowable("QuestionCategoriesJsonParser", "", e);
        }
        return items;
    }
}
