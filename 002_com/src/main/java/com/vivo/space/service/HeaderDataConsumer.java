/*
 * Success callback of loadHeaderMultiData2. Because of observeOn it runs on the main thread, and
 * it posts the cached header item to the view model's header LiveData with setValue.
 */
package com.vivo.space.service;

import customservice.CheckableItem;

final class HeaderDataConsumer implements io.reactivex.functions.Consumer {

        final ServiceFragmentViewModel viewModel;
        HeaderDataConsumer(ServiceFragmentViewModel viewModel){
            this.viewModel=viewModel;
        }

        @Override
        public void accept(Object value) {
            CheckableItem item = (CheckableItem) value;
            ServiceFragmentViewModel.getHeaderLive(this.viewModel).setValue(item);
        }
    }
