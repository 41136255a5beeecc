/*
 * Each request builds form fields from the OAID base map plus imei and call-specific values, signs
 * them and posts them through a Retrofit service on the warranty client; results reach the
 * ExchangeCodeView in the callbacks. The view field doubles as the lifecycle flag: destroy clears
 * it and cancels both calls, and every entry point and callback returns early once it is null. A
 * cancelled call's failure is never shown to the user.
 */
package presenter;

import android.content.Context;

import com.vivo.ic.space.Wave;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LogUtils;

import java.util.HashMap;
import java.util.List;

import app.device.DeviceIdProvider;
import app.network2.RetrofitClients;
import app.obveto.NetRequestUtils;
import contract.ExchangeCodeView;
import model.ExchangeCodeResult;
import model.ExchangeListResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Loads the account's exchange codes and exchanges a code for its services. A logged-out user
 * gets the logged-out state without a request; after a successful exchange the list is loaded
 * again, so the used code shows its new status.
 */
public final class ExchangeCodePresenter {
    private static final String TAG = "ExchangeCodePresenter";
    /**
     * Used only to build the full URL string handed to the signing call together with each path.
     */
    private static final String HOST = "https://warranty.example/";
    private static final String LIST_PATH = "care/exchange/code/list";
    private static final String EXCHANGE_PATH = "care/exchange/code/exchange";

    /**
     * Both endpoints are form-encoded POSTs that take the whole signed map as their fields.
     */
    interface ExchangeCodeService {
        @FormUrlEncoded
        @POST(LIST_PATH)
        Call<ExchangeListResult> requestExchangeList(@FieldMap HashMap<String, String> params);

        @FormUrlEncoded
        @POST(EXCHANGE_PATH)
        Call<ExchangeCodeResult> exchangeCode(@FieldMap HashMap<String, String> params);
    }

    private final Context context;
    private ExchangeCodeView view;
    /**
     * Created once per presenter from the shared warranty Retrofit instance.
     */
    private final ExchangeCodeService service = RetrofitClients.warrantyRetrofit.create(ExchangeCodeService.class);
    /**
     * Kept so a new list request can cancel the one before it, and destroy can cancel both calls.
     */
    private Call<ExchangeListResult> listCall;
    private Call<ExchangeCodeResult> exchangeCall;

    public ExchangeCodePresenter(Context context, ExchangeCodeView view) {
        this.context = context;
        this.view = view;
    }

    private HashMap<String, String> signedParams(String path, HashMap<String, String> extra) {
        HashMap<String, String> params = NetRequestUtils.getParamsWithOaid(context);
        params.put("imei", DeviceIdProvider.getImei(context));
        // Extra values go in after the base fields, so a key of the same name replaces the base
        // value.
        params.putAll(extra);
        // Signed last, over the finished map.
        params.put("sign", Wave.getValueForPostRequest(context, HOST + path, params));
        return params;
    }

    public final void requestServices() {
        if (view == null) {
            return;
        }
        if (!LoginManager.getInstance().isLogin()) {
            view.showLoggedOut();
            return;
        }
        // Only the latest list request should reach the view; the cancelled one then lands in
        // onFailure, where isCanceled keeps it silent.
        if (listCall != null) {
            listCall.cancel();
        }
        listCall = service.requestExchangeList(signedParams(LIST_PATH, new HashMap<String, String>()));
        listCall.enqueue(new Callback<ExchangeListResult>() {
            @Override
            public void onResponse(Call<ExchangeListResult> call, Response<ExchangeListResult> response) {
                if (view == null) {
                    return;
                }
                ExchangeListResult result = response.body();
                // A missing body, which Retrofit gives for a non-2xx response, and a nonzero code
                // are both shown as a load failure.
                if (result == null || result.getCode() != 0) {
                    view.showLoadFailed();
                    return;
                }
                List<ExchangeListResult.ExchangeServiceItem> items = result.getServiceList();
                // Positions are set before nulls are removed, so each item keeps its index in the
                // server list: with [A, null, B], A gets 0, B gets 2 and the bound list is [A, B].
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) != null) {
                        items.get(i).setPosition(i);
                    }
                }
                // Rows that did not parse are left out of what the list binds.
                items.removeIf(item -> item == null);
                view.showServices(result);
            }

            @Override
            public void onFailure(Call<ExchangeListResult> call, Throwable t) {
                LogUtils.e(TAG, "requestServices failed: " + t);
                // Cancellation by requestServices or destroy also arrives here, and is not shown
                // as a failure.
                if (view != null && !call.isCanceled()) {
                    view.showLoadFailed();
                }
            }
        });
    }

    /**
     * code is the exchange code, type "2" when typed in and "1" when taken from the list.
     */
    public final void exchange(String code, String type) {
        if (view == null) {
            return;
        }
        if (!LoginManager.getInstance().isLogin()) {
            view.showLoggedOut();
            return;
        }
        HashMap<String, String> extra = new HashMap<>();
        // A null code is sent as an empty string, and any code without surrounding whitespace.
        extra.put("exchangeCode", code == null ? "" : code.trim());
        extra.put("exchangeType", type);
        exchangeCall = service.exchangeCode(signedParams(EXCHANGE_PATH, extra));
        exchangeCall.enqueue(new Callback<ExchangeCodeResult>() {
            @Override
            public void onResponse(Call<ExchangeCodeResult> call, Response<ExchangeCodeResult> response) {
                if (view == null) {
                    return;
                }
                ExchangeCodeResult result = response.body();
                // No body gives the generic network toast, a nonzero code shows the server's
                // message as it is, and zero reports success before reloading the list.
                if (result == null) {
                    view.showToast(context.getString(R.string.space_lib_net_connect_exception));
                } else if (result.getCode() != 0) {
                    view.showExchangeMessage(result.getMsg());
                } else {
                    view.onExchangeSuccess(result);
                    requestServices();
                }
            }

            @Override
            public void onFailure(Call<ExchangeCodeResult> call, Throwable t) {
                LogUtils.e(TAG, "exchange failed: " + t);
                if (view != null && !call.isCanceled()) {
                    view.showToast(context.getString(R.string.space_lib_net_connect_exception));
                }
            }
        });
    }

    /**
     * After this the presenter cannot be reused: with view null every request returns at once.
     */
    public final void destroy() {
        view = null;
        if (listCall != null) {
            listCall.cancel();
        }
        if (exchangeCall != null) {
            exchangeCall.cancel();
        }
    }
}
