/*
 * Hosts a Weex page inside a Fragment. onCreate builds a WXSDKInstance tied to the host activity,
 * and renderPage renders a bundle under the fixed page name CommonWeexFragment with no params or
 * tag. onViewCreated places the rendered view into container, and onCreateView returns that same
 * container, so a subclass must assign container before the view is created. Permission results
 * are forwarded to the instance, onDestroy tears it down, and the other lifecycle callbacks only
 * log.
 */
package com.vivo.space.weex.core;

import com.vivo.space.lib.utils.LogUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;


import org.apache.weex.IWXRenderListener;
import org.apache.weex.WXSDKInstance;

import render.WeexRenderHelper;

public class BaseWeexFragment extends Fragment implements IWXRenderListener {
    /**
     * Returned by onCreateView as the fragment's view; if it is still null then, the fragment has
     * no view.
     */
    protected FrameLayout container;
    private WXSDKInstance instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (instance != null) {
            instance.registerRenderListener(null);
            instance.destroy();
            instance = null;
        }
        //防止重复创建
        instance = new WXSDKInstance(getActivity());
        instance.registerRenderListener(this);
        instance.onActivityCreate();
    }

    /**
     * Must run after onCreate, since the instance is created there.
     */
    protected final void renderPage(int renderMode, String bundleUrl) {
        WeexRenderHelper.render(instance, renderMode, "CommonWeexFragment", bundleUrl, null, null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so the container is detached from an earlier parent
        // before it is returned for a recreated view. Otherwise adding it again would throw
        // IllegalStateException.
        if (this.container != null && this.container.getParent() != null) {
            ViewGroup parent = (ViewGroup) this.container.getParent();
            parent.removeView(this.container);
        }
        LogUtils.info("BaseWeexFragment", "onCreateView");
        return this.container;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.info("BaseWeexFragment", "onActivityCreated");
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        LogUtils.info("BaseWeexFragment", "onAttach");
    }

    @Override
    public final void onDestroy() {
        if (instance != null) {
            instance.registerRenderListener(null);
            instance.destroy();
            instance = null;
        }
        super.onDestroy();
        LogUtils.info("BaseWeexFragment", "onDestroy");
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        LogUtils.info("BaseWeexFragment", "onDetach");
    }

    @Override
    public final void onPause() {
        super.onPause();
        LogUtils.info("BaseWeexFragment", "onPause");
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (instance != null) {
            instance.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        LogUtils.info("BaseWeexFragment", "onResume");
    }

    @Override
    public final void onStart() {
        super.onStart();
        LogUtils.info("BaseWeexFragment", "onStart");
    }

    @Override
    public final void onStop() {
        super.onStop();
        LogUtils.info("BaseWeexFragment", "onStop");
    }

    @Override
    public final void onViewCreated(WXSDKInstance instance, View view) {
        if (container != null) {
            container.removeAllViews();
            container.addView(view);
        }
        LogUtils.info("BaseWeexFragment", "[weex] onViewCreated");
    }

    @Override
    public final void onException(WXSDKInstance instance, String errCode, String msg) {
        LogUtils.info("BaseWeexFragment", "[weex] onException, errCode=" + errCode + ",msg=" + msg);
    }

    @Override
    public final void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        LogUtils.info("BaseWeexFragment", "[weex] onRefreshSuccess, width=" + width + ",height=" + height);
    }

    @Override
    public final void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        LogUtils.info("BaseWeexFragment", "[weex] onRenderSuccess, width=" + width + ",height=" + height);
    }
}
