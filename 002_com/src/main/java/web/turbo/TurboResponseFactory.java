/*
 * Turns a stream and MIME type into a CachedWebResponse, so every response from this factory is
 * declared UTF-8.
 */
package web.turbo;

import app.coroutines.ResponseHandler;

import java.io.InputStream;

import pelvazo.RenreNiaConfig;

final class TurboResponseFactory implements RenreNiaConfig.ResponseFactory {
    @Override
    public ResponseHandler createResponse(InputStream inputStream, String mime) {
        return new CachedWebResponse(inputStream, mime);
    }
}
