/*
 * Opens the category screen as a standalone page hosting a ClassifyFragment. onCreate sets the
 * layout and immersive status bar and applies window insets to the root view. It then builds the
 * fragment's arguments: the standalone flag is always true, and an integer tabid is added only
 * when the launching URI carries a numeric value. Finally it places the fragment in the container.
 */
package com.vivo.space.shop.classify;

import com.vivo.space.shop.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.device.StatusBarUtils;
import app.cashier.ErrorLogUtil;
import com.vivo.space.shop.ShopBaseActivity;

public class ClassifyActivity extends ShopBaseActivity {

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vivoshop_classify_activity);
        StatusBarUtils.setImmersionStatusBar2(this, true);
        replaceSystemWindowInsets((ViewGroup) findViewById(R.id.classify_activity_root));
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.vivo.space.ikey.CLASSIFY_STANDALONE_PAGE", true);
        if (getIntent() != null && getIntent().getData() != null) {
            try {
                // For example, tabid=3 stores the int 3. tabid=abc throws NumberFormatException,
                // which is caught and logged, so the page opens without a tab argument.
                String tabId = getIntent().getData().getQueryParameter("tabid");
                if (!TextUtils.isEmpty(tabId)) {
                    bundle.putInt("tabid", Integer.parseInt(tabId));
                }
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("ex: "), "ClassifyActivity");
            }
        }
        Fragment fragment = new ClassifyFragment();
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the transaction run even after state has been saved. On
        // recreation, this replace swaps out any restored fragment for a fresh one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

}
