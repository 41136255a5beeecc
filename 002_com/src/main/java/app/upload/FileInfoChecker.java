/*
 * Asks the server for stored file info by md5. The md5 strings from fileArr go into a JSON body
 * {"file_md5": [...]}, which is POSTed to the download center's base URL plus /file/getfileinfo.
 * FileInfoParser turns the reply into calls on the given callback.
 */
package app.upload;

import app.net.HttpRequest;
import app.net.RequestQueue;
import com.vivo.space.forum.session.SessionDetailViewModel;
import im.download.DownloadCenter;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FileInfoChecker {

    public final void checkFileInfo(ArrayList fileArr, SessionDetailViewModel.FileInfoCallback listener) {
        String checkUrl = DownloadCenter.getInstance().baseUrl.concat("/file/getfileinfo");
        // An empty list sends nothing, so the callback is never called.
        if (fileArr.size() > 0) {
            HttpRequest request = new HttpRequest(checkUrl, new FileInfoParser(this, listener));
            request.method = HttpRequest.METHOD_POST;
            if (fileArr.size() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    JSONArray fArr = new JSONArray();
                    Iterator it = fileArr.iterator();

                    while (it.hasNext()) {
                        // Each entry must be a String; any other type throws here, the catch
                        // leaves the body unset, and the request is still queued.
                        String entry = (String) it.next();
                        fArr.put(entry);
                    }
                    jsonObject.put("file_md5", fArr);
                    request.body = jsonObject.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            RequestQueue.getInstance().add(request);
        }
    }
}
