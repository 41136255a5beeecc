/*
 * Chooses one of two switch widgets once, at construction, and inflates the layout that holds it.
 * rom11Enabled records the choice, and later calls for checking and for listener setup use only
 * the widget that was chosen. Check changes from either widget reach the one
 * OnSwitchChangeListener, with this wrapper passed as the source view.
 */
package com.vivo.space.core.widget.os.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.vivo.space.core.R;
import com.vivo.space.lib.utils.rom.RomVersionInfo;
import com.vivo.space.lib.widget.BbkMoveBoolButton;

/**
 * ROM版本不低于12且满足条件时使用CompatMoveBoolButton，否则使用BbkMoveBoolButton
 **/
public class CompatibilityBbkMoveBoolButton extends RelativeLayout implements BbkMoveBoolButton.OnCheckedChangedListener,
		CompatMoveBoolButton.CheckChangeListener {
	private CompatMoveBoolButton rom11Switch;
	private BbkMoveBoolButton moveSwitch;

	private OnSwitchChangeListener listener;
	/**
	 * When true, only rom11Switch is set; when false, only moveSwitch is set. Every method
	 * branches on this flag so it never touches the null field.
	 */
	private boolean rom11Enabled;

	public CompatibilityBbkMoveBoolButton(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public CompatibilityBbkMoveBoolButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Compared as a float, so a ROM version of 12.0 or higher with the new switch supported sets the flag and 11.5 does not.
		rom11Enabled = RomVersionInfo.getRomVersion() >= 12.0F && com.vivo.space.lib.utils.DeviceUtils.isRom11SwitchSupported();
		// Only the widget in the inflated layout is looked up, so the other field stays null for
		// the life of the view.
		if (rom11Enabled && com.vivo.space.lib.utils.DeviceUtils.isRom11SwitchSupported()) {
			LayoutInflater.from(context).inflate(R.layout.space_core_move_bool_button_rom11, this, true);
			rom11Switch = findViewById(R.id.move_switch_btn_rom11);
		} else {
			LayoutInflater.from(context).inflate(R.layout.space_core_move_bool_button, this, true);
			moveSwitch = findViewById(R.id.move_switch_btn);
		}
	}

	public interface OnSwitchChangeListener {
		void onSwitchChanged(CompatibilityBbkMoveBoolButton v, boolean checked);
	}

	/**
	 * The inner widget gets its callback only here, so check changes before this call are not
	 * passed on. Passing null still registers this wrapper, and its callbacks then return early.
	 */
	public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
		this.listener = listener;
		if (rom11Enabled) {
			rom11Switch.setListener(this);
		} else {
			this.moveSwitch.setOnCheckedChangedListener(this);
		}
	}

	public void setChecked2(boolean checked) {
		if (rom11Enabled) {
			rom11Switch.setChecked(checked);
		} else {
			moveSwitch.setChecked(checked);
		}
	}

	@Override
	public void onRom11CheckedChanged(CompatMoveBoolButton buttonView, boolean isChecked) {
		// A null listener means changes from the new-style switch are dropped without notice.
		if (listener == null) {
			return;
		}
		listener.onSwitchChanged(this, isChecked);
	}

	@Override
	public void onMoveCheckedChanged(BbkMoveBoolButton buttonView, boolean isChecked) {
		// The same null guard is used for the older switch, so both widgets behave alike.
		if (listener == null) {
			return;
		}
		listener.onSwitchChanged(this, isChecked);
	}
}
