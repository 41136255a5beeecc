package com.vivo.popcorn.io;

/** What a data source opens: where the data is, for which app, and from which offset. */
public interface DataSpec {
    String url();

    String appId();

    long offset();
}
