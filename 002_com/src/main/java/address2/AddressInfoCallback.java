/*
 * Applies the address-info response to a GeoAddressManager. It parses the body as a JSON object
 * and stores the text of its data value as geoInfo. On every failure path it only clears the
 * manager's loading flag, so a later initGeoAddressInfo call can start a new load.
 */
package address2;

import com.vivo.space.lib.utils.LogUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class AddressInfoCallback implements Callback<ResponseBody> {
    final GeoAddressManager manager;

    AddressInfoCallback(GeoAddressManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        LogUtils.error("GeoAddressManager", "onFailure error");
        GeoAddressManager.resetLoading(this.manager);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseBody body = response.body();
        // With a null body or no data key, geoInfo keeps the asset value and loading is reset.
        if (body != null) {
            try {
                String result = new String(response.body().bytes());
                JSONObject resultObj = new JSONObject(result);
                // opt returns null for a missing key. An explicit JSON null yields
                // JSONObject.NULL, so geoInfo becomes the text "null". After a successful update,
                // loading is left set.
                Object data = resultObj.opt("data");
                if (data != null) {
                    GeoAddressManager.setGeoInfo(this.manager, data.toString());
                } else {
                    GeoAddressManager.resetLoading(this.manager);
                }
            } catch (IOException | JSONException e) {
                LogUtils.error("GeoAddressManager", "getGeoInfoByNet error");
                GeoAddressManager.resetLoading(this.manager);
            }
        } else {
            GeoAddressManager.resetLoading(this.manager);
        }
    }
}
