/*
 * Parses a network response into cluster flash-sale data, using a new parser flagged as
 * not-from-cache for each call.
 */
package com.vivo.space.jsonparser.rxparser;

import com.vivo.space.jsonparser.RecLimitScaleParser;

import net.calranix.ResponseBodyConverter;

public final class RecLimitScaleRxConvert extends ResponseBodyConverter {

	public RecLimitScaleRxConvert() {
	}

	@Override
	public final Object parse(String response) {
		RecLimitScaleParser parser = new RecLimitScaleParser();
		parser.setFromCache(false);
		return parser.parseClusterFlashSale(response);
	}
}
