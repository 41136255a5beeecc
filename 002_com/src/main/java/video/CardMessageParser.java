package video;

import com.vivo.space.lib.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The upload's video compressor. Stand-in: no video transcoding engine is rebuilt here, so
 * compress writes the video to the output path as it is. getOutputFile is the written file, or
 * null when compress has not run or failed.
 */
public final class CardMessageParser {
    private File outputFile;

    public void compress(String inputPath, String outputPath) {
        outputFile = null;
        File output = new File(outputPath);
        try (InputStream in = new FileInputStream(inputPath); OutputStream out = new FileOutputStream(output)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            outputFile = output;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("CardMessageParser", "video compress failed", e);
            output.delete();
        }
    }

    public File getOutputFile() {
        return outputFile;
    }
}
