/*
 * Singleton that forwards campaign-list requests to an EdenApiService proxy built from the Eden
 * Retrofit instance.
 */
package com.vivo.space.forum.api;

import androidx.compose.runtime.internal.StabilityInferred;

import com.vivo.space.forum.entity.CampaignListDto;

import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

@StabilityInferred(parameters = 0)
public final class KEdenService implements EdenApiService {
    public static final KEdenService instance = new KEdenService();
    private final EdenApiService api = ForumRetrofitKt.getEdenRetrofit().create(EdenApiService.class);

    private KEdenService() {
    }

    @Override
    @POST("client/bbk/activity/index")
    public Object getCampaignList(@QueryMap Map<String, String> map, Continuation<? super CampaignListDto> continuation) {
        // A Kotlin suspend call seen from Java: the Continuation resumes with the result, and each
        // map entry becomes a URL query parameter.
        return this.api.getCampaignList(map, continuation);
    }
}
