/*
 * Shows the about screen: a header with a back button, the app's version name from its package
 * info, and a logo whose click listener is handed a five-slot array of times.
 */
package com.vivo.space.ui.manage;

import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.res.HeaderView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.ScreenUtils;
import com.vivo.space.utils.StatusBarUtils;

/**
 * 关于界面
 */
public class SettingsAboutActivity extends BaseActivity {

    private HeaderView header;
    private SettingsAboutActivity activity = this;
    private Resources resources;
    private TextView versionView;
    private TextView logoView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        this.getWindow().setBackgroundDrawableResource(R.color.col_background_color);
        StatusBarUtils.setStatusBarColor(this, -1);

        resources = activity.getResources();

        header = (HeaderView) findViewById(R.id.headerview);
        header.setMiddleTitles(resources.getString(R.string.space_manage_about_us));
        header.setLeftImage(resources.getDrawable(R.drawable.space_lib_titlebar_back_selector));
        header.setVisibility(View.VISIBLE);
        findViewById(R.id.out_headerview).setVisibility(View.VISIBLE);
        versionView = (TextView) findViewById(R.id.version);
        // 获取当前版本号并显示
        PackageInfo info = ScreenUtils.getInstance().getPackageInfo();
        versionView.setText(resources.getString(R.string.space_about_vivo_version, info.versionName));
        logoView = (TextView) findViewById(R.id.vivologo);
        // 记录点击时间的Logo点击监听
        long[] times = new long[5];
        logoView.setOnClickListener(new LogoClickListener(this, times));
    }
}
