package com.vivo.space.service.customservice.aillm;

/**
 * AI模型实现的标识
 */
public interface AiLlmMarker {
}
