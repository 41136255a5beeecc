/*
 * Event with no state whose toString always reports a check type of 1.
 */
package net.welrolor;

public final class UpgradeTriggerEvent {

	@Override
	public final String toString() {
		return "UpgradeTriggerEvent{mCheckType=1}";
	}
}
