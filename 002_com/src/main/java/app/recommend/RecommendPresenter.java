/*
 * Fetches the top activity from RecommendService with the common request parameters.
 * TopActivityMapper turns the reply into a TopActivityUiBean. When that bean has both an image URL
 * and a jump URL, a TopActivityEvent is posted on the default EventBus. Each subscription's
 * Disposable is collected in one CompositeDisposable, and dispose() cancels whatever is still
 * pending; after that, onSubscribe no longer adds new subscriptions to it.
 */
package app.recommend;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.space.component.retrofit.GsonProvider;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.network.RecommendService;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.obveto.NetRequestUtils;

import org.greenrobot.eventbus.EventBus;
import ioscheduler.IoScheduler;
import mainthread.MainScheduler;

import java.util.HashMap;

public final class RecommendPresenter {
    /**
     * Shared by every loadTopActivity call; once disposed it stays disposed, so later loads on
     * this presenter are not tracked.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    static CompositeDisposable getDisposables(RecommendPresenter presenter) {
        return presenter.disposables;
    }

    public final void dispose() {
        this.disposables.dispose();
    }

    public final void loadTopActivity(Context context) {
        HashMap<String, String> params = NetRequestUtils.getCommonParams(context);
        // The mapper sits before observeOn, so mapping runs on the subscribeOn scheduler and only
        // the Observer callbacks run on the observeOn scheduler.
        GsonProvider.getRetrofit().create(RecommendService.class)
                .queryTopActivity(params)
                .subscribeOn(IoScheduler.io())
                .map(new TopActivityMapper())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public final void onNext(Object o) {
                        TopActivityUiBean digBean = (TopActivityUiBean) o;
                        LogUtils.debug("RecommendPresenter", "onNext uiBean: " + digBean);
                        // A mapped bean missing either URL is only logged, so no event is posted
                        // for it.
                        if (digBean != null && !TextUtils.isEmpty(digBean.getImageUrl()) && !TextUtils.isEmpty(digBean.getJumpUrl())) {
                            EventBus.getDefault().post(new TopActivityEvent(digBean));
                        }
                    }

                    @Override
                    public final void onSubscribe(Disposable d) {
                        LogUtils.debug("RecommendPresenter", "onSubscribe: ");
                        if (!RecommendPresenter.getDisposables(RecommendPresenter.this).isDisposed()) {
                            RecommendPresenter.getDisposables(RecommendPresenter.this).add(d);
                        }
                    }

                    @Override
                    public final void onError(Throwable e) {
                        androidx.preference.c_2.d(new StringBuilder("onError e: "), e, "RecommendPresenter");
                    }

                    @Override
                    public final void onComplete() {
                        LogUtils.debug("RecommendPresenter", "onComplete ");
                    }
                });
    }
}
