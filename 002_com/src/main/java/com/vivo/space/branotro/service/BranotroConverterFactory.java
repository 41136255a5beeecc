package com.vivo.space.branotro.service;

import branotro.home.RecommendParseTask;

import net.calranix.BodyConverterFactory;
import net.calranix.ResponseBodyConverter;

/**
 * Hands every response body of the e-warranty home's recommend request to the given parse task,
 * which turns it into the page's HomePageData.
 */
final class BranotroConverterFactory extends BodyConverterFactory<Object> {
    private final RecommendParseTask parseTask;

    BranotroConverterFactory(RecommendParseTask parseTask) {
        this.parseTask = parseTask;
    }

    @Override
    public final ResponseBodyConverter<Object> createBodyConverter() {
        return parseTask;
    }
}
