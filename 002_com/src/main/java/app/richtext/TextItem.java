/*
 * Data item holding one plain text string, reporting type 1004 to match TextRenderer and its
 * factory.
 */
package app.richtext;

import app.timer.IntervalBase;

public final class TextItem extends IntervalBase {

	private String text;

	@Override
	public int getDefaultInterval() {
		return 1004;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
