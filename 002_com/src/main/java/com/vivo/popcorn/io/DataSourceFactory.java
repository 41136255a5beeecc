/*
 * Every call returns a new HttpDataSource or HttpDataSpec and nothing is kept between calls, so
 * each caller owns the object it gets.
 */
package com.vivo.popcorn.io;

import com.vivo.popcorn.io.http.HttpDataSource;
import com.vivo.popcorn.io.http.HttpDataSpec;

/** Makes the cache's data sources and their specs. */
public final class DataSourceFactory {
    private DataSourceFactory() {
    }

    public static HttpDataSource http() {
        return new HttpDataSource();
    }

    public static final class Specs {
        private Specs() {
        }

        public static HttpDataSpec http(String appId) {
            return new HttpDataSpec(appId);
        }
    }
}
