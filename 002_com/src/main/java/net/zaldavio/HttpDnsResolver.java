/*
 * Resolves the AI service host through HTTPDNS endpoints reached by IP address. resolveIps builds
 * endpoint URLs from ipListJson, or from two built-in addresses when that yields none. It signs a
 * query with an MD5 of the host and the current Unix seconds. It then tries each endpoint once, in
 * rotation from a random start. The result is the first non-empty ips array from a 200 reply, as
 * strings, or null when every endpoint fails.
 */
package net.zaldavio;

import android.text.TextUtils;
import android.util.Base64;

import app.upgrade2.ModelUpgradeLog;

import util.AliasUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sysutil.DeviceUtils;

public final class HttpDnsResolver {
    /**
     * Public and non-final. A null value makes resolveIps return null. Text that fails to parse,
     * or whose entries all fail DeviceUtils.ipPattern, falls through to the built-in addresses.
     */
    public static String ipListJson = new String(Base64.decode("WzE4Mi45Mi4yMTAuMTEzLDM5LjEwNS42Ljc4XQ==", Base64.DEFAULT));

    public static ArrayList resolveIps() {
        if (TextUtils.isEmpty("ai-service.example")) {
            return null;
        }
        String json = ipListJson;
        ArrayList list;
        if (json == null) {
            list = null;
        } else {
            list = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    String ip = array.getString(i);
                    if (DeviceUtils.ipPattern.matcher(ip).matches()) {
                        // Each accepted address becomes an https URL with path /index. Its scheme,
                        // authority and path are reused for the request below.
                        list.add("https://" + ip + "/index");
                    }
                }
            } catch (Exception e) {
                ModelUpgradeLog.error("HttpDnsUtils", e.getMessage());
            }
            // Fall back to the built-in server addresses when no valid one was configured
            if (list.isEmpty()) {
                list.add("https://" + new String(Base64.decode("MTgyLjkyLjIxMC4xMTM=", Base64.DEFAULT)) + "/index");
                list.add("https://" + new String(Base64.decode("MzkuMTA1LjYuNzg=", Base64.DEFAULT)) + "/index");
            }
        }
        if (list != null && !list.isEmpty()) {
            int size = list.size();
            // Random start index. With size 2 and a start of 1, the loop tries entry 1 and then
            // wraps to entry 0.
            int index = new Random().nextInt(size);
            StringBuilder builder = new StringBuilder();
            // Unix time in whole seconds. The signed text and the timestamp parameter both use
            // this one value, so they always match.
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
            String signSource = AliasUtils.concat("ai-service.example-sample-", timestamp);
            String sign = null;
            try {
                byte[] bytes = signSource.getBytes("UTF-8");
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(bytes, 0, bytes.length);
                byte[] hash = digest.digest();
                int length = hash.length;
                char[] hex = new char[length * 2];
                char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
                for (int i = 0; i < length; i++) {
                    byte value = hash[i];
                    int position = i * 2;
                    // Each digest byte becomes two lowercase hex digits, high nibble first.
                    // Masking with 0xf after the shift drops the sign extension of negative bytes:
                    // byte -1 gives (-1 >> 4) & 0xf = 15, so "ff". The 16 MD5 bytes give 32
                    // characters.
                    hex[position] = digits[value >> 4 & 0xf];
                    hex[position + 1] = digits[value & 0xf];
                }
                sign = new String(hex);
            } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
                // the sign stays null
            }
            // The query joins the fixed parameters with the timestamp and sign computed above, in
            // that order. The same query is sent to every endpoint.
            String query = androidx.constraintlayout.core.dsl.a_2.b(builder,
                    "query=4&from=com.example.modelsdk&host=ai-service.example&timestamp=", timestamp, "&sign=", sign);
            // Try each server once, starting at a random one
            int attempt = 0;
            while (attempt < size) {
                try {
                    URI uri = new URI((String) list.get(index));
                    // The multi-argument URI constructor quotes any illegal characters in the
                    // query and replaces any query the endpoint URL had.
                    URI requestUri = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), query, uri.getFragment());
                    HttpsURLConnection connection = (HttpsURLConnection) new URL(requestUri.toString()).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // Redirects are not followed, so a 3xx reply counts as a failed attempt and
                    // the loop moves on.
                    connection.setInstanceFollowRedirects(false);
                    // HttpDnsHostnameVerifier decides certificate host matching for this
                    // connection instead of the default check.
                    connection.setHostnameVerifier(new HttpDnsHostnameVerifier());
                    if (connection.getResponseCode() == 200) {
                        InputStream inputStream = connection.getInputStream();
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int read;
                        // Reads until read returns -1 or 0, so the whole body is collected in
                        // memory.
                        do {
                            read = inputStream.read(buffer);
                            if (read > 0) {
                                stream.write(buffer, 0, read);
                            }
                        } while (read > 0);
                        inputStream.close();
                        connection.disconnect();
                        // toString decodes the bytes with the platform default charset.
                        String body = stream.toString();
                        ArrayList ips = null;
                        try {
                            // Expects a JSON object with an ips array. A missing key leaves ips
                            // null, and a JSONException is printed. Both cases move on to the next
                            // endpoint.
                            JSONArray array = new JSONObject(body).optJSONArray("ips");
                            if (array != null) {
                                ips = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    // String.valueOf turns every entry, string or not, into text.
                                    ips.add(String.valueOf(array.get(i)));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // An empty ips array also counts as a failed attempt.
                        if (ips != null && !ips.isEmpty()) {
                            return ips;
                        }
                    }
                } catch (Exception e) {
                    // Any other failure, such as a timeout, TLS error or bad URI, is logged and
                    // the loop continues.
                    ModelUpgradeLog.error("HttpDnsUtils", e.getMessage());
                }
                attempt++;
                index++;
                // The modulo wraps the index. With 3 endpoints and a start of 2, the order is 2,
                // 0, 1, and the loop ends after size attempts.
                index %= size;
            }
        }
        // Reached when the list is null or no endpoint returned addresses.
        return null;
    }
}
