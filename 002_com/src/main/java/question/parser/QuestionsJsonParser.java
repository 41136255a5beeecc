/*
 * Builds QuestionItem rows, each with view type 150, from the hotQuestions array when type is 1 or
 * from serviceQuestions otherwise. Each row carries its own categoryId and the parser's
 * categoryId. The setters change which array and which category apply to later parseData calls.
 * Empty input, a missing or empty array, or a JSON error before the first row returns null.
 */
package question.parser;

import android.text.TextUtils;

import app.json.JsonParserUtil2;
import app.logging.LogHelper;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.jsonparser.data.QuestionItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取热点问题列表的jsonParser类
 */
public final class QuestionsJsonParser extends BaseJsonParser
{

    /**
     * Category given by the caller, stored in every item next to the item's own categoryId.
     */
    private String categoryId;
    private int type; //1:热点问题 其他:服务问题

    public QuestionsJsonParser(int type,String categoryId)
    {
        this.type = type;
        this.categoryId = categoryId;
    }

    public final void setCategoryId(String categoryId)
    {
        this.categoryId = categoryId;
    }

    public final void setType(int type)
    {
        this.type = type;
    }

    @Override
    public final Object parseData(String data)
    {
        if (TextUtils.isEmpty(data))
        {
            LogUtils.info("QuestionsJsonParser", "data is null");
            return null;
        }
        LogHelper.logDebug("data is: ", data, "QuestionsJsonParser");
        // Stays null until the first element is read, so a null result means no rows rather than
        // an empty list.
        ArrayList<BaseItem> itemArrayList = null;
        try
        {
            JSONObject mainObject = new JSONObject(data);
            JSONArray questionsArray;
            if(type == 1)
            {
                questionsArray = JsonParserUtil2.getJsonArray("hotQuestions", mainObject);
            }
            else
            {
                questionsArray = JsonParserUtil2.getJsonArray("serviceQuestions", mainObject);
            }
            if (questionsArray != null && questionsArray.length() > 0)
            {
                int size = questionsArray.length();
                for (int i = 0; i < size; i++)
                {
                    if (itemArrayList == null)
                    {
                        itemArrayList = new ArrayList<>();
                    }
                    // A JSON error on a later element leaves the rows already added, and the catch
                    // below still returns them.
                    String id = JsonParserUtil2.getStringOrDefault("id", questionsArray.getJSONObject(i), null);
                    String title = JsonParserUtil2.getStringOrDefault("title", questionsArray.getJSONObject(i), null);
                    String content = JsonParserUtil2.getStringOrDefault("content", questionsArray.getJSONObject(i), null);
                    String categoryId = JsonParserUtil2.getStringOrDefault("categoryId", questionsArray.getJSONObject(i), null);
                    // The item's own categoryId is passed before the parser's; the local
                    // categoryId shadows the field, hence this.categoryId.
                    BaseItem item = new QuestionItem(id,title,content,categoryId,this.categoryId);
                    item.setItemViewType(150);
                    itemArrayList.add(item);
                }
            }
        } catch (JSONException e)
        {
            LogUtils.errorWithThrowable("QuestionsJsonParser", "", e);
        }
        return itemArrayList;
    }
}
