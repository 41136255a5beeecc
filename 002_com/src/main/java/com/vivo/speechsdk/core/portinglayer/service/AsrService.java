package com.vivo.speechsdk.core.portinglayer.service;

/**
 * The speech recognition service: the engine factories hand out the engine that serves it when
 * asked for this class.
 */
public interface AsrService {
}
