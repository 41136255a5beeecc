/*
 * Model loader that treats a File as its own data: handles accepts any model, and buildLoadData
 * wraps the file in a FileFetcher.
 */
package app.fileload;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

import loader.LoadOptions;
import loader.ModelLoader;

/**
 * Wraps a {@link File} model as-is; every file is handled.
 */
public final class FileModelLoader implements ModelLoader<File, File> {

   public FileModelLoader() {
   }

   @Override
   public Resource<File> buildLoadData(@NonNull File model, int width, int height, @NonNull LoadOptions options) {
      //返回一个能查询该模型数据的实例
      return new FileFetcher(model);
   }

   @Override
   public boolean handles(@NonNull File model, @NonNull LoadOptions options) {

      // Size and options are ignored; every File passed in is accepted.
      return true;
   }
}
