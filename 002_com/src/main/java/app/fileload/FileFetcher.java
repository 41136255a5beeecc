package app.fileload;

import fetch.DataFetcher;

import java.io.File;

/**
 * Holds a {@link File} as its data.
 */
public final class FileFetcher extends DataFetcher<File> {

   /**
    * Takes Object rather than File, and hands the value to DataFetcher unchanged.
    */
   public FileFetcher(Object file) {
      super(file);
   }
}
