/*
 * Runs two server steps for a download record: a file-info request that sets the download's uri,
 * and a key request whose reply is used to write a decrypted copy that replaces the downloaded
 * file. Each step writes a status code to the record's extra_two column through
 * DownloadManager.updateDownloads. It copies that code onto the DownloadInfoWrapper only when a
 * row was updated. The info step uses -1001 while pending, -1000 on success and -1002 to -1004 on
 * failure; the key step uses -2001, -2000 and -2002. Both requests are queued on RequestQueue, and
 * their outcomes arrive later in anonymous ResponseCallback objects.
 */
package download.crypto;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.file.FileInfoParser;
import app.json.JsonParserUtil2;
import app.net.HttpRequest;
import app.net.RequestQueue;
import app.net.ResponseCallback;
import app.springlayout.SecurityCrypto;

import com.vivo.space.lib.utils.LogUtils;

import com.amap.api.col._2sl.n1_2;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.seckeysdk.utils.SecurityKeyException;

import im.download.DownloadCenter;
import im.download.DownloadInfoWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import text.style.FileKeyData;
import text.style.StyleSpec;

public final class DownloadHelper {
    /**
     * Returns as soon as the request is queued. The callback later either stores a new uri with
     * -1000, or records a failure code and cancels the download.
     */
    public static void fetchFileInfo(final DownloadInfoWrapper wrapper) {
        ContentValues cv = new ContentValues();
        cv.put("extra_two", -1001);
        if (DownloadManager.getInstance().updateDownloads(wrapper.getId(), cv) > 0) {
            wrapper.setExtraTwo(-1001);
        }
        final String url = DownloadCenter.getInstance().baseUrl.concat("/file/getfileinfo");
        HttpRequest fileInfoRequest = new HttpRequest(url, new ResponseCallback() {
            @Override
            public void onResponse(String s) {
                StyleSpec responseInfo = FileInfoParser.parse(s);
                int extraThree = wrapper.getExtraThree();
                // A parsed reply with italic set is reported as -1004. A null parse, or one
                // failing the size/bold test below, is reported as -1003.
                int errorCode = responseInfo != null && responseInfo.italic ? -1004 : -1003;
                // Example: a reply with italic false, size 5 and bold false fails with -1003. A
                // reply with size 0, or with bold set, passes.
                boolean bValid = responseInfo != null && !responseInfo.italic
                        && (responseInfo.size == 0 || responseInfo.bold);
                if (!bValid) {
                    fail(errorCode);
                } else {
                    ContentValues values = new ContentValues();
                    // extraThree chooses which parsed string becomes the uri: 2 takes script, 1
                    // takes color, and any other value takes language.
                    if (extraThree == 2) {
                        values.put("uri", responseInfo.script);
                    } else if (extraThree == 1) {
                        values.put("uri", responseInfo.color);
                    } else {
                        values.put("uri", responseInfo.language);
                    }
                    values.put("extra_two", -1000);

                    // The uri and -1000 are written in one update, and wrapper.info changes only
                    // if a row matched, so memory follows the store.
                    if (DownloadManager.getInstance().
                            updateDownloads(wrapper.info.getId(), values) > 0) {
                        wrapper.info.setUri(values.getAsString("uri"));
                        wrapper.setExtraTwo(-1000);
                    }
                }
            }

            @Override
            public void onFail(int i, String str) {
                fail(-1002);
            }

            // Records the code under the same row-count condition, then cancels the download by id
            // even when no row was updated.
            public void fail(int i) {
                ContentValues values = new ContentValues();
                values.put("extra_two", i);
                if (DownloadManager.getInstance().updateDownloads(wrapper.info.getId(), values) > 0) {
                    wrapper.setExtraTwo(i);
                }
                DownloadCenter.getInstance();
                long id = wrapper.info.getId();
                DownloadManager.getInstance().cancel(id);
            }
        });
        fileInfoRequest.method = HttpRequest.METHOD_POST;
        // The body is built as {"file_md5":[extraOne]}. With an empty extraOne, or if building the
        // JSON throws, no body is set.
        if (!TextUtils.isEmpty(wrapper.getExtraOne())) {
            try {
                JSONObject md5Map = new JSONObject();
                JSONArray md5All = new JSONArray();
                md5All.put(wrapper.getExtraOne());
                md5Map.put("file_md5", md5All);
                fileInfoRequest.body = String.valueOf(md5Map);
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        }
        RequestQueue.getInstance().add(fileInfoRequest);
    }

    /**
     * Marks -2001, then sends the file's head and the md5 to /file/getkey, encrypting both first
     * when that works. The callback decrypts the file with the returned dek and iv. The boolean
     * returned is read right after queuing.
     */
    public static boolean fetchKeyAndDecrypt(final DownloadInfoWrapper wrapper) {
        ContentValues downloadContentValues = new ContentValues();
        downloadContentValues.put("extra_two", -2001);
        int n = DownloadManager.getInstance().updateDownloads(wrapper.getId(), downloadContentValues);
        if (n > 0) {
            wrapper.setExtraTwo(-2001);
        }
        String fileUrl = DownloadCenter.getInstance().baseUrl;
        final String url = fileUrl.concat("/file/getkey");
        HashMap<String, String> map = new HashMap<>();
        // Becomes 1 only when both the md5 and the head encrypt to non-empty strings. The callback
        // reads it to decide whether dek and iv need decryptForClient.
        int supportEncrypt = 0;
        if (!TextUtils.isEmpty(wrapper.getExtraOne())) {
            String fileName = wrapper.getFileName();
            // file head: two-byte length followed by the rest of the head
            String file_head;
            FileInputStream headStream = null;
            try {
                headStream = new FileInputStream(fileName);
                byte[] headLength = new byte[2];
                headStream.read(headLength);
                // ByteBuffer reads the count big-endian, and the count includes its own two bytes.
                // Example: bytes 0x00 0x10 give 16, so 14 more bytes are read and head holds 16. A
                // count of 0 or 1, or one with the top bit set, gives a negative array size, which
                // the catch turns into an empty head.
                short length = ByteBuffer.wrap(headLength).getShort();
                int restLength = length - 2;
                byte[] headRest = new byte[restLength];
                headStream.read(headRest);
                byte[] head = new byte[length];
                System.arraycopy(headLength, 0, head, 0, 2);
                System.arraycopy(headRest, 0, head, 2, restLength);
                // Flag 8 is Base64.URL_SAFE.
                file_head = Base64.encodeToString(head, 8);
            } catch (Exception e) {
                LogUtils.error("FileUtils", e.getMessage());
                file_head = "";
            } finally {
                if (headStream != null) {
                    try {
                        headStream.close();
                    } catch (IOException e) {
                        LogUtils.error("FileUtils", e.getMessage());
                    }
                }
            }
            if (!TextUtils.isEmpty(file_head)) {
                String fileMd5Encrypt = wrapper.getExtraOne();
                try {
                    fileMd5Encrypt = SecurityCrypto.encryptForServer(fileMd5Encrypt);
                    String encryptedHead = SecurityCrypto.encryptForServer(file_head);
                    // If either result is empty, the plain md5 is restored. file_head keeps its
                    // unencrypted value because it is replaced only on success.
                    if (!TextUtils.isEmpty(fileMd5Encrypt) && !TextUtils.isEmpty(encryptedHead)) {
                        file_head = encryptedHead;
                        supportEncrypt = 1;
                    } else {
                        fileMd5Encrypt = wrapper.getExtraOne();
                        supportEncrypt = 0;
                    }
                } catch (SecurityKeyException e2) {
                    LogUtils.error("DownloadHelper", Log.getStackTraceString(e2));
                    fileMd5Encrypt = wrapper.getExtraOne();
                    supportEncrypt = 0;
                }
                androidx.constraintlayout.core.widgets.analyzer.a_2.b(
                        supportEncrypt, "supportEncrypt", "file_md5", fileMd5Encrypt, map);
                map.put("base64_head", file_head);
            }
        }
        LogUtils.debug("DownloadHelper", "finalSupportEncrypt: " + supportEncrypt);
        // A final copy of the mode, so the callback uses the same mode the request was sent with.
        final int encryptMode = supportEncrypt;
        HttpRequest httpRequest = new HttpRequest(url, new ResponseCallback() {
            @Override
            public void onResponse(String string2) {
                FileKeyData fileKeyData = null;
                try {
                    LogUtils.debug("FileKeyDataParser", "json received");
                    JSONObject object = new JSONObject(string2);
                    // FileKeyData is created only when code is 0. A non-zero code, or JSON that
                    // fails to parse, leaves it null and the attempt fails with -2002.
                    if (object.getInt("code") == 0) {
                        fileKeyData = new FileKeyData();
                        JSONObject data = object.getJSONObject("data");
                        fileKeyData.dek = JsonParserUtil2.getString("dek", data);
                        fileKeyData.iv = JsonParserUtil2.getString("iv", data);
                    }
                } catch (Exception e) {
                    LogUtils.error("FileKeyDataParser", e.getMessage());
                }
                if (fileKeyData == null) {
                    LogUtils.error("DownloadHelper", "key is null");
                    fail(-2002);
                } else {
                    String dek = fileKeyData.dek;
                    String iv = fileKeyData.iv;
                    // In mode 1 the reply's dek and iv must be decrypted first. A key error ends
                    // with -2002 before any file is opened.
                    if (encryptMode == 1) {
                        try {
                            dek = SecurityCrypto.decryptForClient(dek);
                            iv = SecurityCrypto.decryptForClient(iv);
                            LogUtils.debug("DownloadHelper", "securityKeyCipher decryptResponse success");
                        } catch (SecurityKeyException e2) {
                            LogUtils.error("DownloadHelper", "securityKeyCipher decryptResponse fail, file download fail");
                            LogUtils.error("DownloadHelper", Log.getStackTraceString(e2));
                            fail(-2002);
                            return;
                        }
                    }
                    FileInputStream fileInputStream = null;
                    CipherOutputStream cipherOutputStream = null;
                    FileOutputStream fileOutputStream = null;
                    File file = null;
                    // Despite its name, saveDir holds the downloaded file's path. The decrypted
                    // copy goes beside it as decrypt_<name>.
                    String saveDir = wrapper.info.getFileName();
                    try {
                        File fff = new File(saveDir);
                        byte[] key = Base64.decode(dek, 0);
                        byte[] iv1 = Base64.decode(iv, 0);
                        // If the path is missing or is not a regular file, nothing is written,
                        // file stays null, and the attempt ends in -2002.
                        if (fff.exists()) {
                            if (fff.isFile()) {
                                String name = fff.getName();
                                String path = fff.getParent();
                                File decryptedFile = new File(path, "decrypt_" + name);
                                decryptedFile.createNewFile();
                                fileInputStream = new FileInputStream(fff);
                                fileOutputStream = new FileOutputStream(decryptedFile);

                                // skip the head, decrypt the rest
                                byte[] encryptedHead = new byte[2];
                                fileInputStream.read(encryptedHead);
                                // The head is skipped using the same two-byte count that was read
                                // for the request. Example: a count of 16 skips 14 more bytes, so
                                // output starts right after the head.
                                int headlen = ByteBuffer.wrap(encryptedHead).getShort();
                                byte[] newheaddata = new byte[headlen - 2];
                                fileInputStream.read(newheaddata);

                                Cipher cipher = n1_2.b(key, iv1);
                                // Every chunk read, up to 1024 bytes at a time, passes through the
                                // Cipher returned for key and iv1 on its way into decryptedFile.
                                cipherOutputStream = new CipherOutputStream(fileOutputStream, cipher);
                                byte[] buf = new byte[1024];
                                int nReaded = 0;
                                while ((nReaded = fileInputStream.read(buf)) != -1) {
                                    cipherOutputStream.write(buf, 0, nReaded);
                                }
                                cipherOutputStream.flush();
                                file = decryptedFile;
                            }
                        }
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    } finally {
                        try {
                            if (fileInputStream != null) {
                                fileInputStream.close();
                            }
                            // Closing the CipherOutputStream finishes the cipher and also closes
                            // fileOutputStream. An IOException from any close clears file, so the
                            // result counts as failed.
                            if (cipherOutputStream != null) {
                                cipherOutputStream.close();
                            }
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                        } catch (IOException io) {
                            io.printStackTrace();
                            file = null;
                        }
                    }
                    // The original file is deleted first, then the copy is renamed into its place.
                    // If either step fails, -2002 is recorded and the decrypt_ file stays in the
                    // directory.
                    if (file != null) {
                        boolean delok;
                        try {
                            delok = new File(wrapper.info.getFileName()).delete();
                        } catch (Exception e) {
                            LogUtils.error("FileUtils", e.getMessage());
                            delok = false;
                        }
                        if (delok) {
                            boolean renamed = false;
                            try {
                                renamed = file.renameTo(new File(wrapper.info.getFileName()));
                            } catch (Exception e) {
                                LogUtils.error("FileUtils", e.getMessage());
                            }
                            if (renamed) {
                                ContentValues cv = new ContentValues();
                                cv.put("extra_two", -2000);
                                if (DownloadManager.getInstance().
                                        updateDownloads(wrapper.info.getId(), cv) > 0) {
                                    wrapper.setExtraTwo(-2000);
                                }
                                // This is the only path that records -2000.
                                return;
                            }
                        }
                    }
                    fail(-2002);
                }
            }

            @Override
            public void onFail(int i, String str) {
                fail(-2002);
            }

            // Writes -2002 whatever code is passed. Unlike the file-info fail, it does not cancel
            // the download.
            public void fail(int i) {
                ContentValues cv = new ContentValues();
                cv.put("extra_two", -2002);
                if (DownloadManager.getInstance().updateDownloads(wrapper.info.getId(), cv) > 0) {
                    wrapper.setExtraTwo(-2002);
                }
                LogUtils.error("DownloadHelper", "request iv fail . code : -2002");
            }
        });
        if (map.size() > 0) {
            httpRequest.params = map;
        }
        RequestQueue.getInstance().add(httpRequest);
        // The result is true only if the wrapper's extra_two already equals -2000 when this line
        // runs.
        boolean b = wrapper.getExtraTwo() == -2000;
        return b;
    }
}
