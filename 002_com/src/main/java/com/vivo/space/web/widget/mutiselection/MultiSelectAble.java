/*
 * Holds a two-value mode enum: normal display or multi-select.
 */
package com.vivo.space.web.widget.mutiselection;

public interface MultiSelectAble {

	public enum Mode {
		NORMAL, MULTISELECT
	}

}
