/*
 * Glide rewinder for ByteBuffer data. Each rewindAndGet moves the same buffer back to position 0,
 * so the next reader starts from its first byte, and cleanup has nothing to release. The nested
 * Factory wraps any data object it is given as a ByteBuffer.
 */
package app.bytes;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

public final class ByteBufferRewinder implements DataRewinder {
    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buf) {
        this.buffer = buf;
    }

    @Override
    @NonNull
    public final Object rewindAndGet() {
        ByteBuffer buf = this.buffer;
        buf.position(0);
        return buf;
    }

    @Override
    public final void cleanup() {
    }

    public static final class Factory implements DataRewinder.Factory {
        @Override
        @NonNull
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        @NonNull
        public final DataRewinder build(Object data) {
            return new ByteBufferRewinder((ByteBuffer) data);
        }
    }
}
