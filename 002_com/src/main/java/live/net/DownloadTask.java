/*
 * Downloads a file with HTTP GET on an AsyncTask background thread and writes it to the path given
 * at construction. It then records that path through ModelDeployUrl. Errors are logged and never
 * thrown, and doInBackground always returns null.
 */
package live.net;

import android.os.Handler;

import app.modeldownload.ModelDeployUrl;
import app.util6.LiveSdkLog;
import com.vivo.livebasesdk.LiveStreamActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadTask extends UrlTask {
  private String filePath;
  
  public DownloadTask(LiveStreamActivity activity, String filePath) {
    // url is the package-private UrlTask field. While it is empty, new URL throws in
    // doInBackground and the failure is only logged.
    this.url = "";
    activity.getApplicationContext();
    new Handler(activity.getMainLooper());
    this.filePath = filePath;
  }
  
  @Override
  protected final Object doInBackground(Object[] params) {
    InputStream inputStream = null;
    FileOutputStream outputStream = null;
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) new URL(this.url).openConnection();
      // Read timeout is 10 s and connect timeout is 2 s. A stall past either throws, and the catch
      // below logs it.
      connection.setReadTimeout(10000);
      connection.setConnectTimeout(2000);
      connection.setDoInput(true);
      connection.setUseCaches(false);
      connection.setRequestMethod("GET");
      connection.setRequestProperty("Charset", "UTF-8");
      connection.setRequestProperty("connection", "keep-alive");
      // Any status other than 200 writes nothing and skips the path update.
      if (connection.getResponseCode() == 200) {
        inputStream = connection.getInputStream();
        String path = this.filePath;
        // A null stream skips writing but still passes the path to ModelDeployUrl.
        if (inputStream != null) {
          // FileOutputStream truncates any existing file at this path before copying in 1024-byte
          // chunks.
          outputStream = new FileOutputStream(new File(path));
          byte[] buffer = new byte[1024];
          int read;
          while ((read = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
          }
        }
        new ModelDeployUrl().setUrl(path);
      }
    } catch (Exception e) {
      LiveSdkLog.error("SampleLive.NetworkTask", "doInBackground catch exception is :" + e.toString());
    } finally {
      // Each close runs in its own try, so a failed input close does not stop the output close or
      // the disconnect that follows.
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
          LiveSdkLog.error("SampleLive.NetworkTask", "doInBackground catch inputStream exception is :" + e.toString());
        }
      }
      if (outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException e) {
          LiveSdkLog.error("SampleLive.NetworkTask", "doInBackground catch fileOutputStream exception is :" + e.toString());
        }
      }
      if (connection != null) {
        connection.disconnect();
      }
    }
    return null;
  }
}
