/*
 * Declares a ViewBinding type with no fields and no factory method; its getRoot returns null.
 */
package com.vivo.space.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceSearchFaqitemItemBinding implements ViewBinding {
	@NonNull 
	@Override
	public final View getRoot() {
		return null;
	}
}
