package com.vivo.space.ui.manage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.space.utils.ReflectionMethod;
import com.vivo.space.utils.action.ActionDispatcher;
import com.vivo.space.web.WebActivity;

/**
 * 阅读订单页面
 *
 */
public class ShopOrderActivity extends WebActivity {

    /**
     * The sign-in tag of the order page's site: with one, the page loads once the user is signed
     * in there.
     */
    private String dispatchTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatchTag = loginTagOf(mRequestUrl);
        // When dispatchTag is set, loading is routed through the dispatcher. Otherwise the page
        // loads directly.
        if (!TextUtils.isEmpty(dispatchTag)) {
            // pageShow is invoked by name through the dispatcher
            ActionDispatcher.getInstance().dispatch(this, new Object[]{this, "pageShow"});
        } else {
            pageShow();
        }
    }

    /**
     * Looked up by the name "pageShow" through the dispatcher, so renaming it breaks the
     * dispatched path.
     */
    @ReflectionMethod
    private void pageShow() {
        loadUrl();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also forwarded to the dispatcher, after the base class has handled them.
        ActionDispatcher.getInstance().onActivityResult(requestCode, resultCode, data);
    }

}
