/*
 * Turns the forum sign reply into one call on a SignVerifyCallback. onSigned comes only for a
 * successful response with a body whose data is true. onUnsigned comes for everything else,
 * including HTTP errors, an empty body and network failures.
 */
package app.realname;

import com.vivo.space.lib.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ForumSignCallback implements Callback<ForumSignResponse> {
    final RealNameVerifier.SignVerifyCallback listener;

    ForumSignCallback(RealNameVerifier.SignVerifyCallback listener2) {
        this.listener = listener2;
    }

    @Override
    public final void onResponse(Call<ForumSignResponse> call, Response<ForumSignResponse> response) {
        // Only this branch logs an error, since a plain false answer is a normal result.
        if (!response.isSuccessful() || response.body() == null) {
            this.listener.onUnsigned();
            LogUtils.error("RealNameVerifyManager", "onResponse: get forum real name sign is wrong");
        } else if (!Boolean.valueOf(response.body().getSigned()).booleanValue()) {
            this.listener.onUnsigned();
        } else {
            this.listener.onSigned();
        }
    }

    @Override
    public final void onFailure(Call<ForumSignResponse> call, Throwable t) {
        androidx.preference.c_2.d(new StringBuilder("onFailure: get forum real name sign is wrong "), t,
                "RealNameVerifyManager");
        this.listener.onUnsigned();
    }
}
