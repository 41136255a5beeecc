/*
 * Parses the getfileinfo reply and reports to a FileInfoCallback. For a reply with code 0, each
 * object in the data array becomes one ExtendedStyleSpec, and the list goes to onSuccess; a
 * transport failure becomes a BaseMessage for onFailure.
 */
package app.upload;

import app.json.JsonParserUtil2;
import app.net.ResponseCallback;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.forum.session.SessionDetailViewModel;
import im.message.BaseMessage;
import text.style.ExtendedStyleSpec;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class FileInfoParser implements ResponseCallback {
    public final FileInfoChecker requester;
    public final SessionDetailViewModel.FileInfoCallback callback;

    public FileInfoParser(FileInfoChecker requester, SessionDetailViewModel.FileInfoCallback listener) {
        this.requester = requester;
        this.callback = listener;
    }

    @Override
    public final void onResponse(String input) {
        ArrayList fileInfoList = new ArrayList<ExtendedStyleSpec>();

        try {
            LogUtils.debug("VerifyFileInfoDataParser", "json : " + input);
            JSONObject jsonObject = new JSONObject(input);
            int code = jsonObject.getInt("code");
            // Any other code still ends in onSuccess, with an empty list.
            if (code == 0) {
                //parse data
                JSONArray dataArray = jsonObject.getJSONArray("data");
                JSONObject jsonData;
                for (int i = 0; i < dataArray.length(); i++) {
                    jsonData = dataArray.getJSONObject(i);
                    if (jsonData == null) {
                        continue;
                    }
                    ExtendedStyleSpec fileInfo = new ExtendedStyleSpec();
                    // The server's result value is kept in level.
                    fileInfo.level = JsonParserUtil2.getInt("result", jsonData);
                    JsonParserUtil2.getInt("file_type", jsonData);
                    // The md5 goes into family, where the status update looks it up.
                    fileInfo.family = JsonParserUtil2.getString("file_md5", jsonData);
                    fileInfo.url = JsonParserUtil2.getString("url", jsonData);
                    fileInfo.thumbUrl = JsonParserUtil2.getString("thumb_url", jsonData);
                    fileInfo.originUrl = JsonParserUtil2.getString("origin_url", jsonData);
                    fileInfoList.add(fileInfo);
                }
            }

        } catch (Exception e) {
            // A parse error is only logged, and the entries read before it still go to onSuccess,
            // so each response ends in exactly one onSuccess call.
            LogUtils.error("VerifyFileInfoDataParser", e.getMessage());
        }
        callback.onSuccess(fileInfoList);
    }

    @Override
    public final void onFail(int code, String msg) {
        LogUtils.error("VerifyFileInfoDataParser", "code : " + code + ", msg : " + msg);
        // The transport's code and message are copied into a BaseMessage, the shape onFailure
        // takes.
        BaseMessage message = new BaseMessage();
        message.errCode = code;
        message.errMsg = msg;
        callback.onFailure(message);
    }

}
