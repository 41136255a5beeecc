/*
 * Handles a live end payload that arrives as a JSON string. Gson parses it into LiveEndInfo, and
 * on success the parsed info, the view and the lifecycle scope of the view's context are passed to
 * the registerLiveDataBus block. If parsing throws, the exception message is passed on with a tag
 * and the callback returns Unit with nothing else done.
 */
package com.vivo.space.live.view;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.exoplayer2.i3_2;
import com.google.gson.Gson;
import com.vivo.space.forum.entity.LiveEndInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class LiveEndInfoCallback implements Function1 {
    public final LivePageCoverageCustomView view;

    public LiveEndInfoCallback(LivePageCoverageCustomView view) {
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        CoroutineScope coroutineScope;
        String str = (String) obj;
        LiveEndInfo endInfo;
        try {
            endInfo = new Gson().fromJson(str, LiveEndInfo.class);
        } catch (Exception e) {
            i3_2.a("LiveEndInfo gson err：", e.getMessage(), "LivePageCoverageCustomView", "e");
            return Unit.INSTANCE;
        }
        LivePageCoverageCustomView livePageCoverageCustomView = this.view;
        // The view's context must be a LifecycleOwner; any other context makes this cast throw.
        coroutineScope = LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) livePageCoverageCustomView.getContext());
        kotlinx.coroutines.e_2.b(coroutineScope, null, null, new LivePageCoverageCustomView$registerLiveDataBus$27$1(endInfo, livePageCoverageCustomView, null), 3);
        return Unit.INSTANCE;
    }
}
