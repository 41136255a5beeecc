package com.vivo.speechsdk.core.vivospeech.asroffline.impl;

/** Checks a set of parameters and returns them completed with their defaults. */
public interface IVerifier {
    Object verify(Object params);
}
