/*
 * Builds OkHttp clients as copies of the shared client from HttpClientProvider, differing only in
 * which interceptors are appended. newBuilderWithInterceptor is the common base for the
 * URL-interceptor variants; callers build it directly or insert a query interceptor into it first.
 */
package app.obveto;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import network3.HttpClientProvider;

/**
 * okhttp客户端工厂类
 */
public class ObveToClients {
    //插入CommonQueryInterceptor拦截器
    public static OkHttpClient newClientInsertingInterceptor() {
        // newBuilderWithInterceptor appends SecKeyUrlInterceptor last, so inserting at size-1 puts
        // the query interceptor just ahead of it, and OkHttp runs application interceptors in list
        // order.
        OkHttpClient.Builder builder = newBuilderWithInterceptor();
        if (builder.interceptors().isEmpty()) {
            builder.interceptors().add(new CommonQueryInterceptor());
        } else {
            // 插入到最后一个拦截器之前
            builder.interceptors().add(builder.interceptors().size() - 1, new CommonQueryInterceptor());
        }
        return builder.build();
    }

    /**
     * 创建okhttp对象-SecKeyUrlInterceptor拦截器
     */
    public static OkHttpClient newPlainClient() {
        return newBuilderWithInterceptor().build();
    }

    /**
     * 创建okhttp对象-SecKeyJsonInterceptor拦截器
     */
    public static OkHttpClient newClientWithConnectInterceptor() {
        return HttpClientProvider.getClient().newBuilder()
                .addInterceptor(new SecKeyJsonInterceptor())
                .build();
    }

    public static OkHttpClient.Builder newBuilderWithInterceptor() {
        return HttpClientProvider.getClient().newBuilder()
                .addInterceptor(new SecKeyUrlInterceptor());
    }

    /**
     * 创建okhttp对象-自定义拦截器
     */
    public static OkHttpClient newClientWithInterceptors(List<Interceptor> mInterceptors) {
        OkHttpClient.Builder builder = HttpClientProvider.getClient().newBuilder();
        // A null list yields an unmodified copy of the shared client; otherwise interceptors are
        // added, and later run, in list order.
        if (mInterceptors != null) {
            for (Interceptor interceptor : mInterceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        return builder.build();
    }

}
