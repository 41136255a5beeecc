/*
 * Provides three groups of static helpers. The first gives lowercase hex SHA-256 digests of a byte
 * array or a file's contents, returning an empty string on failure. The second gives scroll checks
 * that send ListView through ListViewCompat and other views through View's own checks. The third
 * gives screen width and height in pixels from the default display, with fixed dp fallbacks when
 * the reading is zero.
 */
package app.util3;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.core.widget.ListViewCompat;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ViewUtils {

    /**
     * The result is 64 hex characters, or an empty string for null input or when SHA-256 is
     * unavailable.
     */
    public static String sha256Hex(byte[] input) {
        if (input == null) {
            return "";
        }
        MessageDigest messageDigest;
        try {
            //获取sha256算法实例
            messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.reset();
            messageDigest.update(input);
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
        //hash
        byte[] digest = messageDigest.digest();
        StringBuilder result = new StringBuilder();
        for (byte b : digest) {
            int value = b & 0xff;
            // Bytes below 0x10 print as one digit and are zero-padded, so 0x0a becomes "0a" rather
            // than "a".
            if (Integer.toHexString(value).length() == 1) {
                result.append("0").append(Integer.toHexString(value));
            } else {
                result.append(Integer.toHexString(value));
            }
        }
        return result.toString();
    }

    /**
     * A negative direction asks whether the content can still move toward its top.
     */
    public static boolean canScrollUp(View view){
        if (view instanceof ListView) {
            return ListViewCompat.canScrollList(((ListView) view), -1);
        }
        return view.canScrollVertically(-1);
    }

    public static boolean canScrollRight(View view){
        if (view instanceof ListView) {
            return ListViewCompat.canScrollList(((ListView) view), 1);
        }
        return view.canScrollHorizontally(1);
    }

    public static boolean canScrollLeft(View view){
        if (view instanceof ListView) {
            return ListViewCompat.canScrollList(((ListView) view), -1);
        }
        return view.canScrollHorizontally(-1);
    }

    public static boolean canScrollDown(View view){
        if (view instanceof ListView) {
            return ListViewCompat.canScrollList(((ListView) view), 1);
        }
        return view.canScrollVertically(1);
    }

    private static String bytesToHex(byte[] bytes) {
        String result = "";
        String temp;
        for (int i = 0; i < bytes.length; i++) {
            // Adding 0x100 forces three hex digits, and substring(1) drops the leading one: 0x0a
            // gives "10a", then "0a".
            temp = Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1);
            result += temp;
        }
        return result.toLowerCase();
    }

    /**
     * Streams the file through the digest in 1024-byte reads. Any exception, such as a missing
     * file, yields an empty string. The stream is closed in finally when it was opened.
     */
    public static String sha256File(String filename) {
        // 缓冲区大小
        int buffer_size = 1024;
        InputStream nsis = null;
        try {
            nsis = new FileInputStream(filename);
            byte[] buffer = new byte[buffer_size];
            // 获取SHA-256摘要对象
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            int temp = 0;
            while (temp != -1) {
                // 将文件的数据读取到buffer中
                temp = nsis.read(buffer);
                if (temp > 0) {
                    // 然后从buffer中获取数据并add到sha中
                    sha.update(buffer, 0, temp);
                }
            }
            return bytesToHex(sha.digest());
        } catch (Exception ignored) {
            return "";
        } finally {
            if (nsis != null) {
                try {
                    nsis.close();
                } catch (Exception e) {
                    H5Logger.logExceptionError("SHA256Utils", e);
                }
            }
        }
    }

    public static int screenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager window = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (window != null) {
            Display display = window.getDefaultDisplay();
            display.getMetrics(dm);
        }
        // A zero height, for example when no window service was returned, falls back to 2400 dp in
        // pixels, rounded by adding 0.5. At density 3.0 that is 7200 px.
        if (dm.heightPixels == 0) { //默认屏幕高度按2400dp计算
            dm.heightPixels = (int) (2400 * context.getApplicationContext()
                .getResources().getDisplayMetrics().density + 0.5f);
        }
        return dm.heightPixels;
    }

    public static int screenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager window = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (window != null) {
            Display display = window.getDefaultDisplay();
            display.getMetrics(dm);
        }
        // Uses the same fallback with 1080 dp: at density 2.75, 1080 × 2.75 + 0.5 = 2970.5, which
        // truncates to 2970 px.
        if (dm.widthPixels == 0) { //默认屏幕宽度按1080dp计算
            dm.widthPixels = (int) (1080 * context.getApplicationContext()
                .getResources().getDisplayMetrics().density + 0.5f);
        }
        return dm.widthPixels;
    }

}
