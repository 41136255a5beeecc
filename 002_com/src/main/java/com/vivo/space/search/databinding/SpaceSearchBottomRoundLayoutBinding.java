/*
 * A ViewBinding type that holds no views and offers no factory method; getRoot yields null.
 */
package com.vivo.space.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceSearchBottomRoundLayoutBinding implements ViewBinding {
	@NonNull 
	@Override
	public final View getRoot() {
		return null;
	}
}
