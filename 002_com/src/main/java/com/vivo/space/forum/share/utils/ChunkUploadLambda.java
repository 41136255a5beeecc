package com.vivo.space.forum.share.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Told the bytes of one upload chunk written so far and the chunk's size, as the body is sent.
 */
public interface ChunkUploadLambda extends Function2<Long, Long, Unit> {
    @Override
    Unit invoke(Long current, Long size);
}
