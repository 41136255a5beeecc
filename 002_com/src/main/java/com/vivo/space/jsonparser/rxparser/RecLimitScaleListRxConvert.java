/*
 * Parses a network response into a limit-scale group list, using a new parser flagged as
 * not-from-cache before the group parse runs.
 */
package com.vivo.space.jsonparser.rxparser;

import com.vivo.space.jsonparser.RecLimitScaleParser;

import net.calranix.ResponseBodyConverter;

public final class RecLimitScaleListRxConvert extends ResponseBodyConverter {

	public RecLimitScaleListRxConvert() {

	}

	@Override
	public final Object parse(String response) {
		RecLimitScaleParser parser = new RecLimitScaleParser();
		parser.setFromCache(false);
		return parser.parseGroupFromCache(response);
	}
}
