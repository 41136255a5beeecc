/*
 * Holds two helpers. One sends a POST request that tries server IPs in place of a URL's host. The
 * other builds vertex data for drawing a video frame into a window of a different aspect ratio:
 * computeTexCoords works out how much of the video overflows or underfills the window and,
 * depending on rotate, either crops the texture coordinates or shrinks the drawn quad through the
 * two builders below. Each builder returns four vertices of five floats (x, y, z, u, v), ordered
 * bottom-left, bottom-right, top-left, top-right.
 */
package app.render;

import app.http.HttpRequestHelper;
import app.upgrade2.ModelUpgradeLog;

import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;

public final class RenderUtils {

    public static HttpsURLConnection requestByIp(ArrayList ipList, String urlStr, String param) {
        ModelUpgradeLog.debug("IpRequest", "request by ip!!!");
        // Only the first 10 IPs are candidates, and each is tried once in rotation from a random
        // start; for example, 4 IPs starting at index 2 are tried as 2, 3, 0, 1. The first
        // connection opened without an exception is returned, while an empty list, a null URL or
        // failure on every attempt gives null.
        if (!ipList.isEmpty() && urlStr != null) {
            int len = ipList.size();
            if (len > 10) len = 10;
            int index = new Random().nextInt(len);
            HttpsURLConnection urlConnection;
            int i = 0;
            while (i < len) {
                try {
                    URL url = new URL(urlStr);
                    String ip = (String) ipList.get(index);
                    // Only the first occurrence of the host is swapped for the IP, so the path and
                    // query stay as they were.
                    String ipUrlStr = urlStr.replaceFirst(url.getHost(), ip);
                    URL ipUrl = new URL(ipUrlStr);
                    urlConnection = HttpRequestHelper.openPostConnection(ipUrl, param,
                            10000, 10000);
                    return urlConnection;
                } catch (Exception e) {
                    ModelUpgradeLog.debug("IpRequest", e.getMessage());
                    index = (index + 1) % len;
                    ++i;
                }
            }
        }
        return null;
    }

    public static float[] computeTexCoords(int rotate, float windowWidth, float windowHeight, float videoWidth, float videoHeight) {
        float videoRatio = videoWidth / videoHeight;
        float windowRatio = windowWidth / windowHeight;
        float x2;
        float y2;
        // y2 or x2 is the per-side inset, as a fraction of the video, that falls outside the
        // window. Example: with a 1920x1080 window (ratio 1.78) and a 1280x960 video (ratio 1.33),
        // 1080 / (1920 / 1.33) = 0.75 of the height fits, so y2 = (1 - 0.75) / 2 = 0.125 and x2 =
        // 0.
        if (windowRatio > videoRatio) {
            y2 = windowHeight / (windowWidth / videoRatio);
            y2 = (1.0F - y2) / 2.0F;
            x2 = 0.0F;
        } else {
            x2 = windowWidth / (windowHeight * videoRatio);
            x2 = (1.0F - x2) / 2.0F;
            y2 = 0.0F;
        }
        float[] normalTextureCoords;
        switch (rotate) {
            // Fits instead of cropping: the quad is shrunk so the whole video shows. With the
            // numbers above, x1 = (1 - 1080 * 1.33 / 1920) / 2 = 0.125, which puts the quad's
            // edges at x = -0.75 and 0.75.
            case 1: {
                float x1 = 0.0F;
                float y1;
                if (windowRatio > videoRatio) {
                    x1 = (1.0F - windowHeight * videoRatio / windowWidth) / 2.0F;
                    y1 = 0.0F;
                } else {
                    y1 = (1.0F - windowWidth / videoRatio / windowHeight) / 2.0F;
                }
                normalTextureCoords = buildNormalizedQuad(x1, y1, x1, y1);
                break;
            }
            // Crops equally on both sides. Cases 3 to 6 move the whole crop, twice the per-side
            // inset, to one edge: 3 trims the bottom of the texture, 4 the top, 5 the right and 6
            // the left.
            case 2:
                normalTextureCoords = buildQuad(x2, y2, x2, y2);
                break;
            case 3:
                normalTextureCoords = buildQuad(x2, 0.0F, x2, y2 * 2.0F);
                break;
            case 4:
                normalTextureCoords = buildQuad(x2, y2 * 2.0F, x2, 0.0F);
                break;
            case 5:
                normalTextureCoords = buildQuad(0.0F, y2, x2 * 2.0F, y2);
                break;
            case 6:
                normalTextureCoords = buildQuad(x2 * 2.0F, y2, 0.0F, y2);
                break;
            // Here y2 or x2 becomes the whole gap rather than a per-side inset. Cases 7 to 10
            // shrink the quad against one edge and leave that gap on the other: 7 keeps the quad
            // at the top, 8 at the bottom, 9 at the left and 10 at the right.
            case 7:
                y2 = windowWidth / videoRatio / windowHeight;
                y2 = (1.0F - y2) / 2.0F * 2.0F;
                normalTextureCoords = buildNormalizedQuad(0.0F, 0.0F, 0.0F, y2);
                break;
            case 8:
                y2 = windowWidth / videoRatio / windowHeight;
                y2 = (1.0F - y2) / 2.0F * 2.0F;
                normalTextureCoords = buildNormalizedQuad(0.0F, y2, 0.0F, 0.0F);
                break;
            case 9:
                x2 = windowHeight * videoRatio / windowWidth;
                x2 = (1.0F - x2) / 2.0F * 2.0F;
                normalTextureCoords = buildNormalizedQuad(0.0F, 0.0F, x2, 0.0F);
                break;
            case 10:
                x2 = windowHeight * videoRatio / windowWidth;
                x2 = (1.0F - x2) / 2.0F * 2.0F;
                normalTextureCoords = buildNormalizedQuad(x2, 0.0F, 0.0F, 0.0F);
                break;
            default:
                // No crop: the full texture is drawn over the full screen.
                normalTextureCoords = buildQuad(0.0F, 0.0F, 0.0F, 0.0F);
                break;
        }
        return normalTextureCoords;
    }

    // Full-screen quad; the texture coordinates are cropped by the given insets.
    private static float[] buildQuad(float x, float y, float _x, float _y) {
        // u spans only 0.5 to 1, the right half of the texture, so horizontal insets are halved;
        // vertical insets map directly onto v from 0 to 1.
        float texLeft = x / 2.0F + 0.5F;
        float texBottom = _y + 0.0F;
        float texRight = 1.0F - _x / 2.0F;
        float texTop = 1.0F - y;
        float[] vertexArray = new float[]{-1.0F, -1.0F, 0.0F, texLeft, texBottom, 1.0F, -1.0F, 0.0F, texRight, texBottom, -1.0F, 1.0F, 0.0F, texLeft, texTop, 1.0F, 1.0F, 0.0F, texRight, texTop};
        return vertexArray;
    }

    // Quad shrunk by the given insets; the texture coordinates stay fixed.
    private static float[] buildNormalizedQuad(float x, float y, float _x, float _y) {
        // Insets given in 0 to 1 units are doubled to reach clip space, whose range is -1 to 1; u
        // stays 0.5 to 1 and v stays 0 to 1.
        float l = x * 2.0F + -1.0F;
        float b = _y * 2.0F + -1.0F;
        float r = 1.0F - _x * 2.0F;
        float t = 1.0F - y * 2.0F;
        float[] vertexArray = new float[]{l, b, 0.0F, 0.5F, 0.0F, r, b, 0.0F, 1.0F, 0.0F, l, t, 0.0F, 0.5F, 1.0F, r, t, 0.0F, 1.0F, 1.0F};
        return vertexArray;
    }

}
