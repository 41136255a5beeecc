/*
 * Turns a page's report of its collection count into a UserInfoEventModel posted on the default
 * EventBus, so subscribers can act on the favourite count.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import app.json.JsonParserUtil2;
import model.UserInfoEventModel;

import org.json.JSONObject;

final class CollectionCountHandler implements CallBack {

    @Override
    public final void onCallBack(String param, String response) {
        try {
            JSONObject object = new JSONObject(param);
            int collectionCount = JsonParserUtil2.getInt("count", object);
            LogUtils.debug("JavaHandler", "collection count: " + collectionCount);
            // Any count of zero or more triggers the event, and negative counts are dropped. The
            // value itself is not stored in the model; only setFavCount is called.
            if (collectionCount >= 0) {
                UserInfoEventModel eventModel = new UserInfoEventModel();
                eventModel.setFavCount();
                EventBus.getDefault().post(eventModel);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "ex", e);
        }
    }

    public CollectionCountHandler() {}

}
