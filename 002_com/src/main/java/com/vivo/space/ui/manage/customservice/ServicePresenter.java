package com.vivo.space.ui.manage.customservice;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.func.mediaupload.data.LocalMedia;
import com.vivo.space.jsonparser.customservice.CtsDataItem;
import com.vivo.space.jsonparser.customservice.CtsPictureItem;
import com.vivo.space.jsonparser.customservice.CtsSendItem;
import com.vivo.space.jsonparser.customservice.CustomServiceItem;
import com.vivo.space.jsonparser.customservice.PeopleEvalItem;
import com.vivo.space.jsonparser.customservice.ServiceEntryConfig;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.service.jsonparser.customservice.CtsSendItem.SendResultListener;
import com.vivo.space.service.jsonparser.customservice.PeopleMsgInfo;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.TaskRunner;
import com.vivo.space.web.HtmlFilter;
import com.vivo.space.widget.customservice.CtsListView;
import com.vivo.space.widget.customservice.CtsMessageAdapter;

import java.util.ArrayList;

/**
 * The chat's messages: what the user sends (a row, its record and the message to the desk), what
 * the desk answers (robot or agent rows from CtsMessageManager while the screen listens), and the
 * entry flow the screen resolved from its intent.
 */
public final class ServicePresenter implements CtsMessageListener {
    private static final String TAG = "ServicePresenter";
    /** The quick-order scene each web entry sets (100 is the screen's own). */
    private static final String KEY_SCENE = "com.vivo.space.spkey.CUSTOM_SERVICE_QUICK_CURRENT_SECNE";

    private final Context context;
    private final CtsListView listView;
    private final CtsMessageAdapter adapter;
    private RecordController recordController;
    private PeopleConnectController peopleController;
    private CustomServiceController inputController;
    private SendResultListener sendListener;
    private boolean destroyed;

    public ServicePresenter(Context context, CtsListView listView, CtsMessageAdapter adapter) {
        this.context = context;
        this.listView = listView;
        this.adapter = adapter;
    }

    public final void setControllers(RecordController recordController, PeopleConnectController peopleController,
            CustomServiceController inputController) {
        this.recordController = recordController;
        this.peopleController = peopleController;
        this.inputController = inputController;
        // Listens only once the controllers that show and store the messages are there.
        CtsMessageManager.getInstance().setCtsMessageListener(this);
    }

    /** Told when a message the user sent is on its way, delivered or failed. */
    public final void setSendListener(SendResultListener listener) {
        sendListener = listener;
    }

    /** The user's text: a row and its record (type 101), then the message to the desk. */
    public final void sendText(String text) {
        if (destroyed || TextUtils.isEmpty(text)) {
            return;
        }
        CtsSendItem item = new CtsSendItem();
        item.setMsgInfo(text);
        item.setMsgTime(System.currentTimeMillis());
        item.setItemViewType(Item.SERVICE_SEND_INFO);
        item.setSendState(CtsSendItem.SENDING);
        item.setSendResultListener(sendListener);
        showRow(item);
        recordController.saveRecord(item, 101, text, CtsSendItem.SENDING);
        if (sendListener != null) {
            sendListener.onSending();
        }
        peopleController.sendMessage("text", text, item, this);
    }

    /**
     * Pictures and videos the user picked or shared: a row and its record (type 104) each, in the
     * order given.
     */
    public final void sendMedia(ArrayList<LocalMedia> list) {
        if (destroyed || list == null) {
            return;
        }
        for (LocalMedia media : list) {
            CtsPictureItem picture = new CtsPictureItem();
            picture.setLocalPath(media.getPath());
            picture.setImageLocalPath(media.getUri());
            picture.setMediaId((int) media.getMediaId());
            picture.setMediaType(media.getMediaType());
            picture.setVideoDuration(media.getDuration());
            picture.setIsOrigin(media.isSelected());
            picture.setItemViewType(Item.SERVICE_GET_PICTURE);
            CtsSendItem item = new CtsSendItem();
            item.setPictureItem(picture);
            item.setMsgTime(System.currentTimeMillis());
            item.setItemViewType(Item.SERVICE_SEND_PICTURE);
            item.setSendState(CtsSendItem.SENDING);
            item.setSendResultListener(sendListener);
            showRow(item);
            recordController.saveRecord(item, 104, picture.toString(), CtsSendItem.SENDING);
        }
    }

    /** The user asked for a human agent (source: the button that asked). */
    public final void requestPeople(String source) {
        if (destroyed) {
            return;
        }
        peopleController.connectPeople(true, false, source, true);
    }

    /** The desk's answer to one sent message. */
    final void onSendResult(CtsSendItem item, boolean success) {
        int state = success ? CtsSendItem.SEND_SUCCESSED : CtsSendItem.SEND_FAILED;
        item.setSendState(state);
        recordController.updateSendState(item, state);
        if (destroyed) {
            return;
        }
        adapter.notifyDataSetChanged();
        if (item.getSendResultListener() != null) {
            if (success) {
                item.getSendResultListener().onSuccess();
            } else {
                item.getSendResultListener().onFailure();
            }
        }
    }

    private void showRow(CtsDataItem item) {
        adapter.addItem(item);
        listView.setSelection(adapter.getCount() - 1);
    }

    /** A welcome (or any system) tip row, stored as a tip record (type 13). */
    private void showTip(String text) {
        CustomServiceItem item = new CustomServiceItem();
        item.setMsgInfo(text);
        item.setMsgTime(System.currentTimeMillis());
        item.setItemViewType(Item.SERVICE_PEOPLE_FINISH_TIP);
        showRow(item);
        recordController.saveRecord(item, 13, text, 0);
    }

    /**
     * Common to every entry: where the chat came from, then the agent at once when the entry may
     * go on to one (shouldTransfer) or its deep link or entrance asked for it.
     */
    private void enter(boolean shouldTransfer, String bizSource, ServiceEntryConfig config, boolean isPrev) {
        CtsMessageManager.getInstance().setBizSource(bizSource);
        if (config != null && !TextUtils.isEmpty(config.getBizTag())) {
            CtsMessageManager.getInstance().setBizTag(config.getBizTag());
        }
        if (shouldTransfer || peopleController.isAutoConnect()) {
            peopleController.connectPeople(true, isPrev, "entry", false);
        }
    }

    private static String appSource(String subSource) {
        return "paradise_" + (TextUtils.isEmpty(subSource) ? "0" : subSource);
    }

    /** Entry 101: the chat opens on its history (already loaded from the records). */
    public final void showHistoryMessages(boolean shouldTransfer, String subSource, ServiceEntryConfig config) {
        enter(shouldTransfer, appSource(subSource), config, false);
    }

    /** Entry 105: the shop's link into the chat, answered by the shop (pre-sales) desk. */
    public final void showAppProduct(boolean shouldTransfer, String subSource, ServiceEntryConfig config) {
        enter(shouldTransfer, appSource(subSource), config, true);
    }

    /**
     * Entry 106: a product search; the key goes to the desk as the user's first question, shown
     * as the user's row when showSearchKey is set.
     */
    public final void showProductSearch(boolean shouldTransfer, String searchKey, boolean showSearchKey, String subSource,
            ServiceEntryConfig config) {
        enter(shouldTransfer, appSource(subSource), config, true);
        if (TextUtils.isEmpty(searchKey) || TextUtils.isEmpty(searchKey.trim())) {
            return;
        }
        if (showSearchKey) {
            sendText(searchKey);
        } else {
            CtsSendItem item = new CtsSendItem();
            item.setMsgInfo(searchKey);
            peopleController.sendMessage("text", searchKey, item, this);
        }
    }

    /** Any other entry: the welcome tip. */
    public final void showDefaultWelcome(boolean shouldTransfer, String subSource, ServiceEntryConfig config) {
        enter(shouldTransfer, appSource(subSource), config, false);
        showTip(context.getString(com.vivo.space.service.R.string.space_service_ctservice_welcome));
    }

    /**
     * A common service entrance: its business and sub source are the biz source; its connect
     * words go to the desk first when it connects at once.
     */
    public final void showCommonEntry(boolean shouldTransfer, CommonEntryInfo entry, boolean fromPush) {
        VLog.d(TAG, "showCommonEntry fromPush:" + fromPush + " chatType:" + entry.getChatType());
        enter(shouldTransfer, entry.getEntryValue(), entry.getEntryConfig(), entry.isConnectPrev());
        if (!fromPush && !TextUtils.isEmpty(entry.getConnWords()) && entry.isAutoConnect()) {
            sendText(entry.getConnWords());
        }
    }

    /** Entry 102: the web service home; its quick orders are the scene's (102). */
    public static void showWebHome(String subSource) {
        PreferenceHelper2.getInstance().putInt(KEY_SCENE, 102);
        CtsMessageManager.getInstance().setBizSource(appSource(subSource));
    }

    /** Entry 103: a shop product; the product id goes with the chat's messages. */
    public final void showWebProduct(String productId, String subSource, boolean allowConnectPeople) {
        PreferenceHelper2.getInstance().putInt(KEY_SCENE, 103);
        CtsMessageManager.getInstance().setBizSource(appSource(subSource));
        CtsMessageManager.getInstance().setExtraParam(productId);
        if (allowConnectPeople && peopleController.isAutoConnect()) {
            peopleController.connectPeople(true, true, "product", false);
        }
    }

    /** Entry 104: a shop order; the order number goes with the chat's messages. */
    public final void showWebOrder(String orderNo, String subSource) {
        PreferenceHelper2.getInstance().putInt(KEY_SCENE, 104);
        CtsMessageManager.getInstance().setBizSource(appSource(subSource));
        CtsMessageManager.getInstance().setExtraParam(orderNo);
    }

    /**
     * A robot or agent message while the screen listens: the connect state moves as the scene
     * says, and the message shows as a row and is stored (the same record types the manager
     * writes when no screen listens).
     */
    @Override
    public void onMessage(final PeopleMsgInfo info) {
        if (destroyed || info == null) {
            return;
        }
        // Push and pull may hand the message over on their own threads; rows change on the main one.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    onMessage(info);
                }
            });
            return;
        }
        int scene = info.getScene();
        CtsMessageManager manager = CtsMessageManager.getInstance();
        boolean couldSetInService = manager.canSetInService();
        boolean wasConnecting = manager.isInConnect();
        boolean wasWaiting = manager.isInWait();
        switch (scene) {
            case 2:
            case 3:
            case 5:
                if (manager.canSetInService()) {
                    manager.setConnectState(ConnectState.INSERVICE);
                }
                break;
            case 4:
                manager.setConnectState(ConnectState.INWAIT);
                break;
            case 7:
            case 8:
                manager.setConnectState(ConnectState.FINISH);
                break;
            default:
                break;
        }
        CtsDataItem item = null;
        int recordType = 0;
        String content = null;
        switch (scene) {
            case 2:
                item = new CustomServiceItem();
                content = HtmlFilter.getInstance().filter(info.getMsgContent());
                item.setMsgInfo(content);
                item.setItemViewType(Item.SERVICE_GET_INFO);
                recordType = 6;
                break;
            case 3: {
                CtsPictureItem picture = new CtsPictureItem();
                picture.setImageUrl(info.getMediaId());
                picture.setItemViewType(Item.SERVICE_GET_PICTURE);
                item = picture;
                content = picture.toString();
                recordType = 9;
                break;
            }
            case 4:
                if (wasConnecting || wasWaiting) {
                    // One waiting row: the queue count updates it in place.
                    adapter.removeItemsByType(Item.SERVICE_PEOPLE_WAITING);
                    item = new CtsDataItem();
                    content = info.getMsgContent();
                    item.setMsgInfo(content);
                    item.setItemViewType(Item.SERVICE_PEOPLE_WAITING);
                    recordType = 12;
                }
                break;
            case 5:
            case 6:
                if (scene == 6 || couldSetInService) {
                    PeopleEvalItem evalItem = CtsMessageManager.buildPeopleEvalItem(info);
                    if (evalItem != null) {
                        adapter.removeItemsByType(Item.SERVICE_PEOPLE_WAITING);
                        item = evalItem;
                        content = evalItem.toString();
                        recordType = scene == 5 ? 10 : 11;
                    }
                }
                break;
            case 7:
                item = new CustomServiceItem();
                content = context.getString(R.string.vivospace_customservice_people_leave);
                item.setMsgInfo(content);
                item.setItemViewType(Item.SERVICE_PEOPLE_FINISH_TIP);
                recordType = 13;
                break;
            case 8: {
                String serviceTime = !TextUtils.isEmpty(info.getMsgContent()) ? info.getMsgContent() : "8:30~22:00";
                item = new CustomServiceItem();
                content = String.format(context.getString(R.string.vivospace_customservice_people_time), serviceTime);
                item.setMsgInfo(content);
                item.setItemViewType(Item.SERVICE_PEOPLE_FINISH_TIP);
                recordType = 13;
                break;
            }
            default:
                break;
        }
        if (item != null) {
            item.setMsgTime(System.currentTimeMillis());
            showRow(item);
            recordController.saveRecord(item, recordType, content, 0);
        }
        listView.updateStatusFromManager();
    }

    /** The human session ended: the waiting row goes, and the list follows the end unless told. */
    @Override
    public void onConnectFinish(final boolean noAutoScroll) {
        if (destroyed) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    onConnectFinish(noAutoScroll);
                }
            });
            return;
        }
        adapter.removeItemsByType(Item.SERVICE_PEOPLE_WAITING);
        listView.refreshStatus();
        if (!noAutoScroll) {
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    public final void destroy() {
        destroyed = true;
        CtsMessageManager.getInstance().setCtsMessageListener(null);
    }
}
