/*
 * Screen that hosts PhoneCollectionFragment, a web fragment, to show the user's favorites page.
 * onCreate wires the fragment to the load view and to this activity, then loads the favorites URL.
 * The fragment calls markPageFinished once a page has loaded, and the load view's retry button
 * loads the same URL again.
 */
package com.vivo.space.ui.manage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.ic.dm.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.ui.base.AppBaseActivity;

import account2.LoginHelper;

import app.device.StatusBarUtils;

@Route(path = "/app/personal_collection_activity")
public class PersonalCollectionActivity extends AppBaseActivity {
    private PhoneCollectionFragment collectionFragment;
    private SmartLoadView loadView;
    private boolean pageFinished = false;

    /**
     * Static accessor that lets the anonymous retry listener reach the fragment.
     */
    static PhoneCollectionFragment getCollectionFragment(PersonalCollectionActivity activity) {
        return activity.collectionFragment;
    }

    public final void markPageFinished() {
        pageFinished = true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug("PersonalCollectionActivity", "requestCode " + requestCode);
    // Every result that comes back, whatever its request code, resumes any login that was waiting.
    LoginHelper.getInstance().resumePendingLogin();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.vivo.space.R.layout.activity_personal_collection);
    StatusBarUtils.setStatusBarColor3(getResources().getColor(R.color.white), this);

    // The layout must declare the fragment as collection_fragment, because the calls below use it
    // without a null check.
    collectionFragment = (PhoneCollectionFragment) getSupportFragmentManager().findFragmentById(com.vivo.space.R.id.collection_fragment);

    loadView = (SmartLoadView) findViewById(com.vivo.space.R.id.loadview);
    loadView.setRetryListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getCollectionFragment(PersonalCollectionActivity.this).loadUrl("https://www.space-site.example/wap/user/favorite?type=0&source_from=2&commonImmersive=1&hide_loading_progress=0");
        }
    });
    collectionFragment.bindLoadingView(loadView);
    collectionFragment.setHostActivity(PersonalCollectionActivity.this);

    // Skips the first load once a page finish has already been reported to this instance.
    if (!pageFinished) {
        collectionFragment.loadUrl("https://www.space-site.example/wap/user/favorite?type=0&source_from=2&commonImmersive=1&hide_loading_progress=0");
    }
    // A non-empty push message id makes the login helper run for this activity.
    if (!TextUtils.isEmpty(mPushMessageId)) {
        LoginHelper.getInstance().runWithoutTag(PersonalCollectionActivity.this, this, "");
    }

    ViewGroup root = (ViewGroup) findViewById(com.vivo.space.R.id.browser_fragment_root);
    replaceSystemWindowInsets(root);
        }
    
}
