package com.vivo.space.service.customservice;

/**
 * URL 地址提供者接口。
 * 实现该接口可作为 {@link UrlSelector} 的 URL 来源之一。
 */
public interface UrlProvider {
    /**
     * 判断当前提供者是否有可用的 URL。
     *
     * @return {@code true} 表示有可用 URL，可通过 {@link #getUrl()} 获取
     */
    boolean hasUrl();

    /**
     * 获取 URL 地址。
     *
     * @return URL 字符串
     */
    String getUrl();
}
