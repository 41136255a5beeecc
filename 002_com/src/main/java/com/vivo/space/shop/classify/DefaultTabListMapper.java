/*
 * Maps a server tab bean to a tab item wrapper through the view model's getTabItemWrapper, passing
 * 1 as the third argument; ServerTabListMapper is the same except that it passes 2.
 */
package com.vivo.space.shop.classify;

import com.vivo.space.shop.classify.data.ClassifyTabServerBean;

import app.util.function.ValueFunction;

final class DefaultTabListMapper implements ValueFunction {
    final ClassifyViewModel viewModel;

    DefaultTabListMapper(ClassifyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final Object apply(Object obj) {
        ClassifyTabServerBean classifyTabServerBean = (ClassifyTabServerBean) obj;
        return ClassifyViewModel.getTabItemWrapper(viewModel, classifyTabServerBean, 1);
    }
}
