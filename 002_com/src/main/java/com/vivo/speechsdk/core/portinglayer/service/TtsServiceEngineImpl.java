package com.vivo.speechsdk.core.portinglayer.service;

/**
 * The base of the speech synthesis engines that VivoCoreEngineFactory.getTtsEngine loads by
 * name: a ServiceEngineImpl, with its parameters and lifecycle.
 */
public class TtsServiceEngineImpl extends ServiceEngineImpl {
}
