/*
 * Loads one page of nearby experience stores and publishes it through pageInfoLiveData.
 * loadStoreList builds the query from common parameters, coordinates, and either the picked
 * address or the device position. It adds a value computed over the full request URL, then runs
 * the request on the IO scheduler and delivers the result on the main thread. A successful
 * response posts its page info; a failed response or a request error posts null, so observers
 * cannot tell the two apart. Subscriptions are held in one CompositeDisposable that onCleared
 * disposes.
 */
package com.vivo.space.shop.experiencestore;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vivo.ic.space.Wave;
import com.vivo.space.component.vlocation.model.VLocation;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.shop.network.ShopRetrofitService;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.obveto.ObveToClients;
import app.obveto.NetRequestUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import shop.network2.ShopRetrofit;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ExperienceStoreViewModel extends ViewModel {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final MutableLiveData<ExperienceStorePageInfo> pageInfoLiveData = new MutableLiveData<>();

    public final MutableLiveData<ExperienceStorePageInfo> getPageInfoLiveData() {
        return pageInfoLiveData;
    }

    public final void loadStoreList(int pageNum, VLocation vLocation, boolean isChoseAddress) {
        LogUtils.debug("ExperienceStoreViewModel", "loadDataFromNet pageNum = " + pageNum + ", isManualChoose = " + isChoseAddress + ", vLocation = " + vLocation);
        HashMap<String, String> params = NetRequestUtils.getCommonParams(BaseApplication.getInstance());

        // Zero is treated as no coordinate: a 0.0 longitude or latitude is sent as an empty
        // string, not "0.0". vLocation must be non-null.
        String longitude = vLocation.getLongitude() != 0.0 ? String.valueOf(vLocation.getLongitude()) : "";
        String latitude = vLocation.getLatitude() != 0.0 ? String.valueOf(vLocation.getLatitude()) : "";
        params.put("actualLongitude", longitude);
        params.put("actualLatitude", latitude);

        String ignore = "0";
        // A picked address searches by province, city and area with storeFlag 1; otherwise
        // storeFlag is 0 and the same coordinates are also sent as the search position. The area
        // is left out when the county is empty or '全部'.
        if (isChoseAddress) {
            ignore = "1";
            params.put("province", vLocation.getProvince());
            params.put("city", vLocation.getCity());
            if (!TextUtils.isEmpty(vLocation.getCounty()) && !"全部".equals(vLocation.getCounty())) {
                params.put("area", vLocation.getCounty());
            }
        } else {
            params.put("longitude", longitude);
            params.put("latitude", latitude);
        }
        androidx.constraintlayout.core.widgets.analyzer.a_2.b(pageNum, "pageNum", "pageSize", "20", params);
        params.put("storeFlag", ignore);

        String url = NetRequestUtils.buildUrlWithParams("https://shop-api.example/storeService/near/getStoreInfo", params);
        // The s value is derived from the URL carrying every other parameter, so it is added after
        // them; a parameter put after this line would not be part of that URL.
        String newS = Wave.getValueForGetRequest(BaseApplication.getInstance(), url);
        params.put("s", newS);
        Retrofit retrofit = ShopRetrofit.retrofit;
        Disposable disposable = androidx.collection.e_2.b("https://shop-api.example/").client(ObveToClients.newPlainClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(ShopRetrofitService.class)
                .getExperienceStoreList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> onLoadSuccess(this, baseResponse), throwable -> {
                    androidx.preference.c_2.d(new StringBuilder("loadDataFromNet ex = "), throwable, "ExperienceStoreViewModel");
                    pageInfoLiveData.postValue(null);
                });

        // Held until onCleared, so a request still running when the view model goes away is
        // disposed and its callbacks do not post.
        disposables.add(disposable);
    }

    /**
     * The store list answer: its page info on success, null otherwise.
     */
    @SuppressWarnings("unchecked")
    public static void onLoadSuccess(ExperienceStoreViewModel viewModel, ExperienceBaseResponse baseResponse) {
        LogUtils.debug("ExperienceStoreViewModel", "loadDataFromNet baseResponse = " + baseResponse.toString());
        if (baseResponse.isSuccess()) {
            viewModel.pageInfoLiveData.postValue((ExperienceStorePageInfo) baseResponse.getData());
        } else {
            viewModel.pageInfoLiveData.postValue(null);
        }
    }

    @Override
    protected final void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
