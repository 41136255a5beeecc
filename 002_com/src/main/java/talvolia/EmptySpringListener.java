/*
 * No-op SpringListener for callers that need a listener but ignore updates.
 */
package talvolia;

public class EmptySpringListener implements SpringListener {
	@Override
	public void onSpringUpdated(Spring spring) {
	}
}
