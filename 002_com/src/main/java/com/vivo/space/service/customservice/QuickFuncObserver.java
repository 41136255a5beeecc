/*
 * Turns the server reply to a quick-function tap into chat items. The reply's data string is
 * parsed into a card bean and converted to items for the card type given by dataIndex. Each item
 * is added to the chat view held by the CouponTipController, and a dialog offers order choices
 * when the reply asks for one. Handled items are recorded in CtsBotHistory, and errors show a
 * toast.
 */
package com.vivo.space.service.customservice;

import android.widget.Toast;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.R;
import com.vivo.space.service.jsonparser.customservice.CtsCardDataUtil;
import com.vivo.space.service.jsonparser.customservice.CtsDataItem;
import com.vivo.space.service.jsonparser.customservice.CustomServiceItem;
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardItem;

import app.service2.GenericResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 快速提交功能点击项的回复
 */
final class QuickFuncObserver implements Observer {
    private final CouponTipController handler;
    /**
     * Serves both as the card style set on the parsed bean and as the card type that selects which
     * reply card is built.
     */
    private final int dataIndex;

    QuickFuncObserver(CouponTipController handler, int dataIndex) {
        this.handler = handler;
        this.dataIndex = dataIndex;
    }

    @Override
    public void onComplete() {
        LogUtils.debug("CtsQuickFuncHandler", "reqManualQueue/onComplete: ");
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.errorWithThrowable("CtsQuickFuncHandler", "reqManualQueue/onError: ", e);
        Toast.makeText(CouponTipController.getContext(handler),
                CouponTipController.getContext(handler).getString(
                        R.string.space_service_ctservice_people_waiting_error_tip),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(Object response) {
        // getData is cast to String below, so the reply data must be a string.
        var stringCtsResultBean = (GenericResponse) response;

        // Without a chat view there is nowhere to show the reply, so the whole response is
        // dropped.
        if (CouponTipController.getChatViewHelper(handler) == null
                || stringCtsResultBean == null) {
            LogUtils.debug("CtsQuickFuncHandler",
                    "mCtsChatViewHelper == null || stringCtsResultBean == null");
            return;
        }

        var ctsCardDataBean = CtsCardDataUtil.strToCtsCardDataBean(
                (String) stringCtsResultBean.getData());
        // Unparseable data still gives the user feedback, because a no-data tip item is added in
        // place of cards.
        if (ctsCardDataBean == null) {
            LogUtils.debug("CtsQuickFuncHandler",
                    "ctsCardDataBean == null, getData: " + stringCtsResultBean.getData());
            CouponTipController.getChatViewHelper(handler).addItem(
                    CtsCardDataUtil.createTipItem(
                            R.string.space_service_consult_no_data_tip), true);
            return;
        }

        ArrayList<CtsDataItem> ctsDataItems = new ArrayList<>();
        ctsCardDataBean.setCardStyle(dataIndex);
        var replyCardBean =
                CtsCardDataUtil.getCtsCardItemByCardType(ctsCardDataBean, dataIndex);
        CtsCardDataUtil.addCtsCardToList(ctsDataItems, replyCardBean);

        for (CtsDataItem dataItem : ctsDataItems) {
            // The first item that is not a CustomServiceItem ends both the loop and the method, so
            // that item and every later one are neither shown nor recorded in history.
            if (!(dataItem instanceof CustomServiceItem)) {
                return;
            }
            var cusServerItem = (CustomServiceItem) dataItem;

            // A CtsCardItem of message type 52 gets the controller's callback and the raw reply
            // string as its message info before it is shown.
            if (dataItem instanceof CtsCardItem
                    && dataItem.getMsgType() == 52) {
                var ctsCardItem = (CtsCardItem) dataItem;
                ctsCardItem.setCtsCardCallBack(CouponTipController.getCallback(handler));
                ctsCardItem.setMsgInfo((String) stringCtsResultBean.getData());
                CouponTipController.getChatViewHelper(handler).addItem(ctsCardItem, true);
            } else if (dataItem.getMsgType() == 1) {
                CouponTipController.getChatViewHelper(handler).addItem(cusServerItem, true);

                //弹出选择订单弹窗
                if (CouponTipController.getCallback(handler) != null
                        && BaseApplication.getInstance().getResources().getString(
                        R.string.space_service_consult_multiple_orders_tip).equals(
                        cusServerItem.getMsgInfo())) {
                    ArrayList<CtsCardItem> cardItemList =
                            CtsCardDataUtil.buildOrderCardList(ctsCardDataBean,
                                    CouponTipController.getCallback(handler), null);
                    CouponTipController.getCallback(handler).showMultiOrderDialog(cardItemList);
                }
            }
            // Reached for every CustomServiceItem, including types other than 52 and 1 that were
            // not added to the chat.
            CtsBotHistory.INSTANCE.addBotMsg(cusServerItem);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // When getCompositeDisposable returns null, neither branch runs, so the subscription is
        // left untracked and undisposed.
        LogUtils.debug("CtsQuickFuncHandler", "reqManualQueue/onSubscribe: ");
        // Same rule as elsewhere: a disposed container is skipped, and the subscription is then
        // disposed at once.
        if (CouponTipController.getCompositeDisposable(handler) != null
                && !CouponTipController.getCompositeDisposable(handler).isDisposed()) {
            CouponTipController.getCompositeDisposable(handler).add(disposable);
        } else if (CouponTipController.getCompositeDisposable(handler) != null) {
            disposable.dispose();
        }
    }
}
