package com.vivo.v5.interfaces;

import com.vivo.v5.extension.ExtensionClient;

/** Stand-in for the maker's V5 web core view interface (com.vivo.v5.interfaces.IWebView): its extension points. */
public interface IWebView {
    Extension getExtension();

    interface Extension {
        WebViewEx getWebViewEx();
    }

    interface WebViewEx {
        void setExtensionClient(ExtensionClient client);
    }
}
