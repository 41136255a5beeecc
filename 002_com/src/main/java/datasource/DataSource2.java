package datasource;

import java.io.Closeable;

/** One open connection of a data source (OkHttpResponse for HTTP); closing it ends the transfer. */
public interface DataSource2 extends Closeable {
}
