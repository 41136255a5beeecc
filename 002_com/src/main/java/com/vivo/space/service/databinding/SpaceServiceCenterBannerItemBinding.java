/*
 * Holds no views and offers no bind method; getRoot returns null.
 */
package com.vivo.space.service.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceServiceCenterBannerItemBinding implements ViewBinding {

	@Override
	@NonNull
	public View getRoot() {
		return null;
	}
}
