/*
 * Adds nothing to RecommendBaseParser; all parsing is inherited.
 */
package com.vivo.space.jsonparser;

public final class RecommendDataParser extends RecommendBaseParser {
}
