package com.vivo.popcorn.io;

import java.io.Closeable;

/** A readable source of media bytes, opened with a spec of type T. */
public interface DataSource<T extends DataSpec> extends Closeable {
    void open(T spec);

    int read(byte[] buffer);

    int read(byte[] buffer, int offset, int length);

    @Override
    void close();

    boolean closed();

    SourceInfo info();

    T spec();
}
