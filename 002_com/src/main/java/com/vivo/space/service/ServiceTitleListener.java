/*
 * Forwards a click on the service title view to the fragment's onLazyLoad, so tapping the title
 * runs the fragment's lazy-load path.
 */
package com.vivo.space.service;

import com.vivo.space.service.widget.ServiceTitleView;

final class ServiceTitleListener implements ServiceTitleView.TitleClickListener{
    final ServiceFragment fragment;
    ServiceTitleListener(ServiceFragment sf){this.fragment=sf;}

    @Override
    public void onTitleClick() {
        this.fragment.onLazyLoad();
    }
}
