/*
 * Gson type token that deserializes the JSON suffix into RequestParams.
 */
package com.vivo.popcorn.proxy;

import com.google.gson.reflect.TypeToken;

class RequestParamsTypeToken extends TypeToken<HttpRequest.RequestParams> {
    RequestParamsTypeToken() {
    }
}
