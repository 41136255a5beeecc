package com.vivo.videoeditorsdk.videoeditor;

import com.vivo.videoeditorsdk.render.MediaOutput;

/**
 * An encoder: an output raw frames are written to (writeFrame takes a frame for encoding,
 * signalEOS ends the input) and a source of the encoded frames.
 */
public interface CodecSource extends MediaSource, MediaOutput {
}
