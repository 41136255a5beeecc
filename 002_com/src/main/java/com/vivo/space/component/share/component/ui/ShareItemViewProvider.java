package com.vivo.space.component.share.component.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Map;

/**
 * 分享视图构造类
 */
public interface ShareItemViewProvider {

    // 构造一个分享视图并绑定取消回调
    View createItemView(ViewGroup parent, ShareBaseDialog.CancelClickListener listener);

    // 构建一个视图集合
    Map buildViewMap(ConstraintLayout layout);

    // 是否可用
    boolean isAvailable();

    // 重置
    void reset();
}
