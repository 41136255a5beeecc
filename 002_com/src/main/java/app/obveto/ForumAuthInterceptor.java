/*
 * OkHttp interceptor that watches forum-host responses for an authorization failure and retries
 * the request once after asking the auth service to refresh. Requests to other hosts, calls to the
 * auth endpoint itself, and calls made while the service reports not authorized pass straight
 * through. All calls also pass through once the shared retry counter reaches three. For a
 * successful JSON response the body is read as text: code 40003 or an unreadable body triggers a
 * retry, and any other code resets the counter and returns a copy rebuilt around that text.
 */
package app.obveto;

import com.vivo.space.lib.arouter.ForumAuthRouterService;
import com.vivo.space.lib.utils.LogUtils;

import route.RouterHelper;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class ForumAuthInterceptor implements Interceptor {
    /**
     * This counter is shared by every request through this instance and is reset when a response
     * passes the check. After three retries no further retries happen until such a reset.
     */
    private AtomicInteger retryCount = new AtomicInteger(0);

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request realRequest = chain.request().newBuilder().build();
        // The request is always sent first; the checks below decide only whether its response is
        // inspected.
        Response response = chain.proceed(realRequest);
        if (!("bbs.forum.example").equals(chain.request().url().host())) {
            return response;
        }
        if ("https://bbs.forum.example/api/community/client/auth/auth".equals(chain.request().url().toString())) {
            return response;
        }
        ForumAuthRouterService forumAuthRouterService = (ForumAuthRouterService) RouterHelper.getService("/component/forum_auth");
        // A null service does not stop the check; only a service that answers false to
        // isAuthorized does.
        if (forumAuthRouterService != null && !forumAuthRouterService.isAuthorized()) {
            return response;
        }
        if (this.retryCount.get() >= 3) {
            return response;
        }
        // A per-call holder that carries the outcome out of the try block, as either a failure
        // flag or a rebuilt response.
        AuthRetryState retryState = new AuthRetryState();
        // The content type must equal this exact string, so a header such as "application/json;
        // charset=utf-8" skips inspection and the original response is returned.
        if (response.isSuccessful() && response.body() != null && response.body().contentType() != null && ("application/json;charset=UTF-8").equals(response.body().contentType().toString())) {
            try {
                // string() consumes the body, so the response cannot be returned as it is. The
                // else branch wraps the same text in a new body for that reason.
                String str = response.body().string();
                JSONObject jsonObject = new JSONObject(str);
                int code = jsonObject.getInt("code");
                if (code == 40003) {
                    retryState.markFailed();
                } else {
                    // Any code other than 40003 counts as a pass and clears the retries used so
                    // far.
                    this.retryCount.set(0);
                    MediaType mediaType = response.body().contentType();
                    Response.Builder builder = response.newBuilder();
                    retryState.setResponse(builder.body(ResponseBody.create(mediaType, str)).build());
                }
            } catch (JSONException e) {
                retryState.markFailed();
                LogUtils.error("forumAuthIn", "isAuthFailed e" + e.getMessage());
            } catch (IOException e2) {
                retryState.markFailed();
                LogUtils.error("forumAuthIn", "isAuthFailed e" + e2.getMessage());
            }
        }
        if (retryState.isFailed()) {
            LogUtils.verbose("forumAuthIn", "start retry auth");
            // The counter rises before the retry. With the counter at 2, this retry raises it to
            // 3, and later calls pass through until a pass resets it.
            this.retryCount.incrementAndGet();
            if (forumAuthRouterService != null) {
                forumAuthRouterService.getAuthStatus();
            }
            // The retried response is returned as it is, with no second check within this call.
            return chain.proceed(chain.request().newBuilder().build());
        }
        // When no failure was marked and no response was rebuilt, as for an unsuccessful or
        // non-JSON response, the original is returned.
        return retryState.getResponse() == null ? response : retryState.getResponse();
    }

    /**
     * Mutable result of one inspection. It starts with no response and failed set to false, and
     * failed can only be set, never cleared.
     */
    static final class AuthRetryState {
        private Response response;
        private boolean failed = false;

        public final Response getResponse() {
            return this.response;
        }

        public final void setResponse(Response response) {
            this.response = response;
        }

        public final boolean isFailed() {
            return this.failed;
        }

        public final void markFailed() {
            this.failed = true;
        }
    }
}
