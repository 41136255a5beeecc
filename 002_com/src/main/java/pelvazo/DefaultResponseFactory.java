/*
 * Default response factory that init installs; each call builds a new CachedResponse from the
 * stream and MIME type.
 */
package pelvazo;

import java.io.InputStream;

import app.coroutines.ResponseHandler;

final class DefaultResponseFactory implements RenreNiaConfig.ResponseFactory {
    // 把输入流包装成UTF-8编码的缓存响应
    @Override
    public final ResponseHandler createResponse(InputStream inputStream, String mimeType) {
        return new RenreNiaConfig.CachedResponse(inputStream, mimeType);
    }
}
