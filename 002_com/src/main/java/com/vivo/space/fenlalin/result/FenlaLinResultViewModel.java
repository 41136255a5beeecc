/*
 * Holds one MutableLiveData per kind of response on the result screen (service-centre list,
 * insurance page, hot questions, repair text, trouble feedback) and a CompositeDisposable. Because
 * it is a ViewModel, it and the last posted values survive configuration changes of the activity.
 * The typed getters are what the activity observes. The static ...Of accessors give classes in
 * this package raw-typed access to the same holders. onCleared disposes everything added to the
 * composite.
 */
package com.vivo.space.fenlalin.result;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vivo.space.lib.utils.LogUtils;

import config.EmptyResponse;
import config.HotQuestionResponse;
import config.ScenePageResponse;
import config.ServiceListResponse;
import config.TextResponse;

import io.reactivex.disposables.CompositeDisposable;

public class FenlaLinResultViewModel extends ViewModel {

    private MutableLiveData<ServiceListResponse> locationData;
    private MutableLiveData<ScenePageResponse> insuranceData;
    private MutableLiveData<HotQuestionResponse> hotQuestionData;
    private MutableLiveData<TextResponse> repairData;
    private MutableLiveData<EmptyResponse> troubleData;
    /**
     * Collects subscriptions so onCleared can dispose them together; once disposed, RxJava
     * disposes anything added later right away.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Every holder is created here, so the getters never return null.
     */
    public FenlaLinResultViewModel() {
        locationData = new MutableLiveData<>();
        insuranceData = new MutableLiveData<>();
        hotQuestionData = new MutableLiveData<>();
        repairData = new MutableLiveData<>();
        troubleData = new MutableLiveData<>();
    }

    /**
     * Raw-typed static accessors that let classes in this package post into the holders or add
     * disposables.
     */
    static CompositeDisposable disposablesOf(FenlaLinResultViewModel model) {
        return model.disposables;
    }

    static MutableLiveData troubleDataOf(FenlaLinResultViewModel model) {
        return model.troubleData;
    }

    static MutableLiveData repairDataOf(FenlaLinResultViewModel model) {
        return model.repairData;
    }

    static MutableLiveData hotQuestionDataOf(FenlaLinResultViewModel model) {
        return model.hotQuestionData;
    }

    static MutableLiveData insuranceDataOf(FenlaLinResultViewModel model) {
        return model.insuranceData;
    }

    static MutableLiveData locationDataOf(FenlaLinResultViewModel model) {
        return model.locationData;
    }

    @Override
    protected final void onCleared() {
        super.onCleared();
        LogUtils.debug("FenlaLinResultViewModel", "onCleared");
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public final MutableLiveData<EmptyResponse> getTroubleLiveData() {
        return troubleData;
    }

    public final MutableLiveData<TextResponse> getRepairLiveData() {
        return repairData;
    }

    /**
     * 获取热点问题列表
     */
    public final MutableLiveData<HotQuestionResponse> getHotQuestionLiveData() {
        return hotQuestionData;
    }

    /**
     * 获取保险列表
     */
    public final MutableLiveData<ScenePageResponse> getInsuranceLiveData() {
        return insuranceData;
    }

    /**
     * 获取门店列表
     */
    public final MutableLiveData<ServiceListResponse> getLocationLiveData() {
        return locationData;

    }
}
