package com.vivo.space.service.customservice;

import java.util.ArrayList;

/**
 * URL 选择器，支持配置多个 URL 来源，按添加顺序返回第一个可用的 URL。
 * 使用 {@link UrlProvider} 作为抽象的 URL 来源。
 */
public final class UrlSelector {

    private final ArrayList<UrlProvider> providers = new ArrayList<>();
    /**
     * Stays null until resolveUrl finds a provider with a URL. A later resolve with no match keeps
     * the earlier value rather than clearing it.
     */
    private String url;

    /**
     * 添加一个 URL 提供者。
     * 按添加顺序优先级依次排列，调用 {@link #resolveUrl()} 时按此顺序筛选。
     *
     * @param provider URL 提供者
     */
    public void addProvider(UrlProvider provider) {
        providers.add(provider);
    }

    public String getUrl() {
        return url;
    }

    /**
     * 遍历所有 URL 提供者，最先拥有可用 URL 的提供者胜出。
     * 调用后可通过 {@link #getUrl()} 获取最终选中的 URL。
     */
    public void resolveUrl() {
        for (UrlProvider provider : providers) {
            if (provider.hasUrl()) {
                this.url = provider.getUrl();
                break;
            }
        }
    }
}
