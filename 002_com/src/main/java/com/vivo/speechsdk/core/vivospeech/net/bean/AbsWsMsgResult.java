package com.vivo.speechsdk.core.vivospeech.net.bean;

/**
 * A parsed message of a speech web socket (a recognition, understanding or long-audio result),
 * as the socket's listener receives it.
 */
public abstract class AbsWsMsgResult {
}
