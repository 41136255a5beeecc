/*
 * Runs the network work behind the renewal evaluation result screen. The address list, delete and
 * default toggle go through the address API on the shop Retrofit client. The recycle protocol,
 * recycle way, service time and order submission go through the warranty service. Every Retrofit
 * request is enqueued asynchronously, and its callback casts the inherited config to
 * AddressListView to push the result or error there. The service time request instead runs through
 * an RxJava chain into TimeListObserver, which reaches the same view through getAddressView.
 */
package app.branotro.presenter;

import android.text.TextUtils;

import androidx.preference.c_2;

import com.vivo.ic.BaseLib;
import com.vivo.ic.space.Wave;
import com.vivo.space.component.address.AddressApiService;
import com.vivo.space.component.address.history.CreateOrUpdateServerBean;
import com.vivo.space.component.address.history.ReceivingAddressListBean;
import com.vivo.space.branotro.activity.EwRenewEvaluateResultActivity;
import com.vivo.space.ewarranty.network.EwRetrofitService;
import com.vivo.space.lib.utils.LogUtils;

import address.AddressListView;
import address.BaseAddressPresenter;

import io.reactivex.schedulers.Schedulers;

import app.device.DeviceIdProvider;

import mainthread.MainScheduler;

import app.obveto.NetRequestUtils;

import app.net.BaseServerBean;

import app.network2.RenewOrderCallback;
import app.network2.RetrofitClients;

import app.recycle.RecycleProtocolResultBean;
import app.recycle.RecycleWayResultBean;
import app.recycle.RenewOrderResultBean;

import app.report2.AddressBean;

import shop.network.ShopCallback;
import shop.network.ShopRetrofit;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public final class RenewEvaluatePresenter extends BaseAddressPresenter {
    /**
     * Holds the last call of each kind. Each request method overwrites its own field, so only the
     * newest request per kind stays referenced.
     */
    private Call<ReceivingAddressListBean> addressCall;
    private Call<BaseServerBean> deleteCall;
    private Call<RecycleProtocolResultBean> protocolCall;
    private Call<RenewOrderResultBean> submitCall;
    private Call<CreateOrUpdateServerBean> updateCall;
    private Call<RecycleWayResultBean> wayCall;

    /**
     * Both service interfaces are created once per presenter from shared Retrofit instances: the
     * address API from the shop client and the warranty service from the warranty client.
     */
    private AddressApiService addressApi = ShopRetrofit.retrofit.create(AddressApiService.class);
    private EwRetrofitService ewService = RetrofitClients.warrantyRetrofit.create(EwRetrofitService.class);

    /**
     * The activity goes to BaseAddressPresenter. Every callback here casts the inherited config to
     * AddressListView, so those casts throw ClassCastException unless config holds such a view.
     */
    public RenewEvaluatePresenter(EwRenewEvaluateResultActivity view) {
        super(view);
    }

    // Lets the helper classes of this package reach the inherited view.
    final AddressListView getAddressView() {
        return (AddressListView) config;
    }

    /**
     * Sends the id under the key "deleteId". On success the same captured id removes the row
     * locally, so the view never has to look it up again.
     */
    public final void deleteAddress(final long addressId) {
        HashMap<String, Long> map = new HashMap<>();
        map.put("deleteId", Long.valueOf(addressId));
        this.deleteCall = addressApi.deleteAddressInfo(map);
        this.deleteCall.enqueue(new ShopCallback<BaseServerBean>() {
            @Override
            public void onSuccessResponse(Call<BaseServerBean> call, Response<BaseServerBean> response) {
                ((AddressListView) config).removeAddressById(addressId);
            }

            @Override
            public void onFailureResponse(Response response, Throwable throwable) {
                // Shows the server's message only when a body was parsed. A failure with no
                // response or an empty body shows no toast and is at most logged below.
                if (!(response == null || response.body() == null)) {
                    ((AddressListView) config).showToast(((BaseServerBean) response.body()).getMsg());
                }
                if (throwable != null) {
                    StringBuilder sb = new StringBuilder("deleteAddressId onFail exception:");
                    c_2.d(sb, throwable, "EwRenewEvaluateResultPresenter");
                }
            }
        });
    }

    public final void loadReceivingAddresses() {
        this.addressCall = addressApi.getReceivingAddressList();
        this.addressCall.enqueue(new ShopCallback<ReceivingAddressListBean>() {
            @Override
            public void onSuccessResponse(Call<ReceivingAddressListBean> call, Response<ReceivingAddressListBean> response) {
                ReceivingAddressListBean body = response.body();
                // A null body, null data and an empty list all end the same way: loading is hidden
                // and showAddressList is never called.
                if (body == null || body.getData() == null || body.getData().isEmpty()) {
                    ((AddressListView) config).hideLoading();
                } else {
                    ((AddressListView) config).showAddressList(body.getData());
                }
            }

            // An invalid token shows the loading state instead of an error.
            @Override
            public void onTokenInvalid() {
                ((AddressListView) config).showLoading();
            }

            @Override
            public void onFailureResponse(Response response, Throwable throwable) {
                ((AddressListView) config).hideLoading();
            }
        });
    }

    /**
     * Starts from the OAID-carrying parameter map from NetRequestUtils and adds imei,
     * recoverWayCode and recoverChannelCode. The sign entry is put last, after the map handed to
     * Wave already holds every other entry.
     */
    public final void loadServiceTime(String wayCode, String channelCode) {
        HashMap<String, String> paramsWithOaid = NetRequestUtils.getParamsWithOaid(BaseLib.getContext());
        paramsWithOaid.put("imei", DeviceIdProvider.getImei(BaseLib.getContext()));
        paramsWithOaid.put("recoverWayCode", wayCode);
        paramsWithOaid.put("recoverChannelCode", channelCode);
        paramsWithOaid.put("sign", Wave.getValueForPostRequest(BaseLib.getContext(), "https://warranty.example/care/recover/reservation/time/list", paramsWithOaid));
        // The request runs on the io scheduler and results arrive on the main scheduler, so
        // TimeListObserver can update the view directly. The returned subscription isn't kept, and
        // TimeListObserver ignores onSubscribe.
        this.ewService.requestServiceTime(paramsWithOaid).subscribeOn(Schedulers.io()).observeOn(MainScheduler.get()).subscribe(new TimeListObserver(this));
    }

    /**
     * On success the body goes to showAddResult, and in onFinish it goes to showUpdateResult. Both
     * paths check only that the response is non-null, so a null body is passed through as is.
     */
    public final void queryRecycleProtocol(HashMap<String, String> params) {
        this.protocolCall = ewService.queryRecycleProtocol(params);
        this.protocolCall.enqueue(new RenewOrderCallback<RecycleProtocolResultBean>() {
            @Override
            public void onSuccess(Call<RecycleProtocolResultBean> call, Response<RecycleProtocolResultBean> response) {
                if (response != null) {
                    ((AddressListView) config).showAddResult((RecycleProtocolResultBean) response.body());
                }
            }

            @Override
            public void onFinish(Response response, Throwable throwable) {
                if (response != null) {
                    ((AddressListView) config).showUpdateResult((RecycleProtocolResultBean) response.body());
                }
            }
        });
    }

    /**
     * Same shape as queryRecycleProtocol. The success body goes to showSetDefaultResult and the
     * onFinish body to showEditResult, with only the response checked for null.
     */
    public final void queryRecycleWay(HashMap<String, String> hashMap) {
        this.wayCall = ewService.queryRecycleWay(hashMap);
        this.wayCall.enqueue(new RenewOrderCallback<RecycleWayResultBean>() {
            @Override
            public void onSuccess(Call<RecycleWayResultBean> call, Response<RecycleWayResultBean> response) {
                if (response != null) {
                    ((AddressListView) config).showSetDefaultResult((RecycleWayResultBean) response.body());
                }
            }

            @Override
            public void onFinish(Response response, Throwable throwable) {
                if (response != null) {
                    ((AddressListView) config).showEditResult((RecycleWayResultBean) response.body());
                }
            }
        });
    }

    /**
     * Success and finish bodies go to showDeleteResult and showDefaultResult. An expired token
     * logs and shows loading, while an invalid account logs and shows the network error view.
     */
    public final void submitRenewOrder(HashMap<String, String> params) {
        this.submitCall = ewService.submitRenewOrder(params);
        this.submitCall.enqueue(new RenewOrderCallback<RenewOrderResultBean>() {
            @Override
            public void onSuccess(Call<RenewOrderResultBean> call, Response<RenewOrderResultBean> response) {
                if (response != null) {
                    ((AddressListView) config).showDeleteResult((RenewOrderResultBean) response.body());
                }
            }

            @Override
            public void onFinish(Response response, Throwable throwable) {
                if (response != null) {
                    ((AddressListView) config).showDefaultResult((RenewOrderResultBean) response.body());
                }
            }

            @Override
            public void onTokenExpired() {
                LogUtils.debug("EwRenewEvaluateResultPresenter", "dealWithBadToken()");
                ((AddressListView) config).showLoading();
            }

            @Override
            public void onAccountInvalid() {
                LogUtils.debug("EwRenewEvaluateResultPresenter", "dealWithNotLogin()");
                ((AddressListView) config).showNetworkError();
            }
        });
    }

    /**
     * Sends a create-or-update request for an existing address, copying every field of the item.
     * For example, an item whose isDefault is true is sent with hasDefault "false". The position
     * is not sent; it is held only so the success callback can update that same row.
     */
    public final void saveAddress(final ReceivingAddressListBean.UserAddressBean item, int position) {
        AddressBean addressBean = new AddressBean();
        addressBean.setAddressId(item.getId());
        // Requests the opposite of the item's current default state.
        addressBean.setHasDefault(item.isDefault() ? "false" : "true");
        addressBean.setDetailAddress(item.getDetailAddress());
        addressBean.setMobilePhone(item.getMobilePhone());
        addressBean.setReceiverName(item.getReceiverName());
        addressBean.setProvince(item.getProvince());
        addressBean.setCity(item.getCity());
        addressBean.setArea(item.getArea());
        this.updateCall = addressApi.newOrUpdateAddressInfo(addressBean);
        this.updateCall.enqueue(new ShopCallback<CreateOrUpdateServerBean>() {
            @Override
            public void onSuccessResponse(Call<CreateOrUpdateServerBean> call, Response<CreateOrUpdateServerBean> response) {
                // Logs the parsed response, then refreshes the item at the position the caller
                // passed in.
                StringBuilder sb = new StringBuilder("createOrUpdateServerBean=");
                sb.append((CreateOrUpdateServerBean) response.body());
                LogUtils.info("EwRenewEvaluateResultPresenter", sb.toString());
                ((AddressListView) config).updateAddressItem(item, position);
            }

            @Override
            public void onFailureResponse(Response response, Throwable throwable) {
                StringBuilder sb = new StringBuilder("onUpdateDefaultAddress error:");
                sb.append(throwable != null ? throwable.getMessage() : "");
                LogUtils.error("EwRenewEvaluateResultPresenter", sb.toString());
                // The server message is shown only when a body exists and its message is
                // non-empty. In every other case the failure produces only the log line.
                if (!(response == null || response.body() == null || TextUtils.isEmpty(((CreateOrUpdateServerBean) response.body()).getMsg()))) {
                    ((AddressListView) config).showRequestError(((CreateOrUpdateServerBean) response.body()).getMsg());
                }
            }
        });
    }
}
