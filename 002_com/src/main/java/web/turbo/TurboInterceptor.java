/*
 * Serves one product-info API url from the in-memory TurboCache, keyed by the skuId query
 * parameter, instead of letting it load from the network. A matching request gets a JSON response
 * built through the config's response factory. That response is the cached content when it is
 * valid, a TurboData.buildResponse body picked by why the data can't be used, or a hand-built
 * error body when anything throws. Any other url returns null.
 */
package web.turbo;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import app.coroutines.ResponseHandler;

import com.vivo.space.lib.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import app.util3.H5Logger;

import turbo.cache.TurboCache;
import turbo.cache.TurboData;

import pelvazo.RenreNiaConfig;

final class TurboInterceptor implements RenreNiaConfig.ResourceLoader {
    @Override
    public ResponseHandler load(String shouldLoad) throws UnsupportedEncodingException {
        // Matching is by prefix only, so any query parameters after this path still match.
        if (shouldLoad.startsWith("https://shop.example/wap/fbApi/v1/product/appSpace/getProductInfo.json")) {
            try {
                LogUtils.debug("RenreNiaEngine", "intercept = > " + shouldLoad);
                long start = System.currentTimeMillis();
                Uri uri = Uri.parse(shouldLoad);
                String skuId = uri.getQueryParameter("skuId");
                String reutilization = uri.getQueryParameter("reutilization");
                if (!TextUtils.isEmpty(skuId)) {
                    // The entry is read before a possible remove. A request with reutilization=0
                    // therefore still gets this copy, while later requests for the same sku find
                    // nothing.
                    TurboData data = TurboCache.getInstance().get(skuId);
                    //不可复用 移除
                    if ("0".equals(reutilization)) {
                        TurboCache.getInstance().remove(skuId);
                        LogUtils.debug("RenreNiaEngine", "do remove = > " + skuId);
                    }
                    ByteArrayInputStream inputStream;
                    if (data != null) {
                        String resource = data.mContent;
                        // Valid data is returned as its raw content encoded in UTF-8.
                        if (data.isValid()) {
                            byte[] array = resource.getBytes("UTF-8");
                            inputStream = new ByteArrayInputStream(array);
                        } else {
                            String value;
                            // Invalid data picks a code: 2 for empty content; otherwise 3 when the
                            // absolute time since mModifTime is at least mVaildDelay, and 4 when
                            // it is not. For example, with mVaildDelay 5000 and an entry modified
                            // 6000 ms ago, the code is 3.
                            if (TextUtils.isEmpty(resource)) {
                                value = TurboData.buildResponse(2);
                            } else {
                                long gap = Math.abs(System.currentTimeMillis() - data.mModifTime);
                                if (gap >= data.mVaildDelay) {
                                    value = TurboData.buildResponse(3);
                                } else {
                                    value = TurboData.buildResponse(4);
                                }
                            }
                            byte[] array = value.getBytes("UTF-8");
                            inputStream = new ByteArrayInputStream(array);
                        }
                    } else {
                        byte[] array = TurboData.buildResponse(1).getBytes("UTF-8");
                        inputStream = new ByteArrayInputStream(array);
                    }
                    long end = System.currentTimeMillis();
                    LogUtils.debug("RenreNiaEngine", "intercept return = > " + (end - start));
                    return RenreNiaConfig.getInstance().responseFactory.createResponse(inputStream, "application/json");
                } else {
                    byte[] array = TurboData.buildResponse(5).getBytes("UTF-8");
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(array);
                    return RenreNiaConfig.getInstance().responseFactory.createResponse(inputStream, "application/json");
                }
            } catch (Exception e) {
                LogUtils.errorWithThrowable("RenreNiaEngine", "getExtRes", e);
                String msg = e.getMessage();
                msg = msg == null ? "" : msg;
                String info = TurboData.joinKeys(TurboCache.getInstance().getKeys());
                StringBuilder builder = new StringBuilder();
                builder.append("{");
                builder.append("\"").append("code").append("\"").append(":").append(5555).append(",");
                builder.append("\"").append("turbomsg").append("\"").append(":").append("{");
                builder.append("\"").append("status").append("\"").append(":").append(6).append(",");
                builder.append("\"").append("cache").append("\"").append(":").append("\"").append(info).append("\"").append(",");
                builder.append("\"").append("msg").append("\"").append(":").append("\"");
                // A null or empty message leaves msg as an empty string. So does an encoding
                // failure, since nothing is appended before the closing quote.
                if (!TextUtils.isEmpty(msg)) {
                    try {
                        builder.append(Base64.encodeToString(msg.getBytes("UTF-8"), Base64.NO_WRAP));
                    } catch (UnsupportedEncodingException unsupportedEncodingException) {
                        H5Logger.logErrorWithThrowable("TurboData", "UTF-8 not supported", unsupportedEncodingException);
                    } catch (Exception exception) {
                        H5Logger.logErrorWithThrowable("TurboData", "Base64 fail", exception);
                    }
                }
                builder.append("\"").append("}").append(",");
                builder.append("\"").append("data").append("\"").append(":").append("{").append("}");
                builder.append("}");
                byte[] array = builder.toString().getBytes("UTF-8");
                ByteArrayInputStream inputStream = new ByteArrayInputStream(array);
                return RenreNiaConfig.getInstance().responseFactory.createResponse(inputStream, "application/json");
            }
        }
        // Non-matching urls get no response from this loader.
        return null;
    }
}
