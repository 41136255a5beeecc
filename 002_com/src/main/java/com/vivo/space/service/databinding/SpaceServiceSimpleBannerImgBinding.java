/*
 * Implements ViewBinding with one getRoot override and no fields or other members.
 */
package com.vivo.space.service.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceServiceSimpleBannerImgBinding implements ViewBinding {
	@NonNull
	@Override
	public View getRoot() {
		return null;
	}
}
