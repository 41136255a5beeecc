package http;

import com.vivo.pointsdk.net.base.ServerException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseParser<T> {

    /**
     * 解析网络返回的json
     *
     * @param jSONObject json对象
     * @return T
     */
    protected abstract T parseData(JSONObject jSONObject);

    /**
     * 处理网络返回的json的异常，在调用parseData（）之前处理。调用parseData（）对json进一步处理。
     * @param body json字符串
     * @return parseData（）的结果
     * @throws ServerException
     * @throws JSONException
     */
    public final T parse(String body) throws ServerException, JSONException {
        JSONObject jSONObject = new JSONObject(body);
        // A missing "code" counts as -1. Only code 0 reaches parseData; any other code is thrown
        // as a ServerException carrying it. Malformed JSON throws JSONException.
        int i = jSONObject.has("code") ? jSONObject.getInt("code") : -1;
        if (i != 0) {
            throw new ServerException("result is false, code = " + i, i);
        }
        return parseData(jSONObject);
    }
}
