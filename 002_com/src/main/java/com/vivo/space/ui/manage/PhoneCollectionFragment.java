/*
 * Web fragment for the favorites page. It keeps its header visible and reports finished pages to
 * its host activity. It returns true for every URL it is asked to handle, sending the URL either
 * to the shop route or to a new WebActivity.
 */
package com.vivo.space.ui.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.multidex.a_2;

import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.web.WebActivity;
import com.vivo.space.web.WebFragment;

public class PhoneCollectionFragment extends WebFragment {
    private PersonalCollectionActivity hostActivity;

    public final void setHostActivity(PersonalCollectionActivity activity) {
        hostActivity = activity;
    }

    @Override
    protected final boolean shouldAdaptNavBar() {
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        headerView.setVisibility(View.VISIBLE);
        setWebCallBack();
        return view;
    }

    @Override
    public final void onPageFinished(String url) {
        // The host is set by PersonalCollectionActivity after the fragment is found. A null host
        // only skips the callback, and the page-finish handling of the parent class still runs.
        PersonalCollectionActivity activity = hostActivity;
        if (activity != null){
            activity.markPageFinished();
        }
        super.onPageFinished(url);
    }

    @Override
    public final boolean shouldHandleUrl(String url) {
        // Both branches return true. When a_2.b returns false and openShopUrl accepts the URL, the
        // shop route takes it; otherwise the URL opens in a new WebActivity under the WEB_URL
        // extra.
        if (!a_2.b("url ", url, "PhoneCollectionFragment", url) && CommonStartHelper.openShopUrl(this.getActivity(), url, false)) {
            return true;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("com.vivo.space.ikey.WEB_URL", url);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(this.getActivity(), WebActivity.class);
            this.getActivity().startActivity(intent);
            return true;
        }
    }
}
