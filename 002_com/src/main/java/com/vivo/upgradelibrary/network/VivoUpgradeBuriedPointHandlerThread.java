/*
 * Sends upgrade tracking reports as HTTP GET requests on one background looper thread. Callers get
 * a lazily created Handler from getHandler and post messages to it. A BURIED_POINT message
 * carrying UpgradeBuriedParams builds a URL from the configured base URL plus collected
 * parameters, then fetches it with up to three attempts. A THREAD_QUIT message quits the looper.
 * The outer static fields hold the current instance and its handler; releaseThread and quitThread
 * both clear them, so a later getHandler builds a fresh thread. The response body is read, with
 * gzip support, only to decide whether to retry and to be logged.
 */
package com.vivo.upgradelibrary.network;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.vivo.upgradelibrary.UpgradeModleConfig;
import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.log.LogPrinter;
import com.vivo.upgradelibrary.utils.NetWorkHelperUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;

public class VivoUpgradeBuriedPointHandlerThread {
    public static final String TAG = "VivoUpgradeBuriedPointHandlerThread";
    /**
     * Message codes compared with msg.what in handleMessage; a message with any other code does
     * nothing once the enabled check passes.
     */
    public static int BURIED_POINT = 0;
    public static int THREAD_QUIT = 1;
    
    /**
     * Shared state: the current instance and its handler are set in getHandler and cleared
     * together by releaseThread or quitThread.
     */
    private static VivoUpgradeBuriedPointHandlerThread sVivoUpgradeBuriedPointHandlerThread = null;
    private static Handler sHandler = null;
    
    private HandlerThread mHandlerThread = null;
    
    /**
     * The thread is started here, so the looper exists by the time InnerHandler's constructor
     * calls getLooper.
     */
    private VivoUpgradeBuriedPointHandlerThread() {
        mHandlerThread = new HandlerThread("VivoUpgradeBuriedPointHandlerThread");
        mHandlerThread.start();
    }

    /**
     * Each field is created only when null, so repeated calls reuse one thread and one handler
     * until one of the release paths clears both.
     */
    public static Handler getHandler() {
        if (sVivoUpgradeBuriedPointHandlerThread == null) {
            sVivoUpgradeBuriedPointHandlerThread = new VivoUpgradeBuriedPointHandlerThread();
            LogPrinter.print(TAG, "getHandler","thread start");
        }
        
        if (sHandler == null) {
            sHandler = new InnerHandler(sVivoUpgradeBuriedPointHandlerThread.mHandlerThread);
        }
        
        return sHandler;
    }
    
    /**
     * Acts only when both the handler and the instance exist. Quitting the looper drops messages
     * still queued, so unsent reports are lost.
     */
    public static void releaseThread() {
        if (sHandler != null && sVivoUpgradeBuriedPointHandlerThread != null) {
            sVivoUpgradeBuriedPointHandlerThread.mHandlerThread.quit();
            sHandler = null;
            sVivoUpgradeBuriedPointHandlerThread = null;
            LogPrinter.print(TAG, "releaseThread");
        }
    }

    /**
     * Bound to the background looper, so handleMessage and all network I/O run off the posting
     * thread. Messages are handled one at a time, so these fields are only touched from that
     * thread.
     */
    static class InnerHandler extends Handler {
        
        private HandlerThread innerHandlerThread = null;
        private HttpClient mDefaultHttpClient = null;
        /**
         * Total attempts per report, including the first one.
         */
        private int mTryNums = 3;
        /**
         * Written by doHttpGetRequest and read by tryToDoGetRequest; handleBuriedPoint resets it
         * to null before each report.
         */
        private String mResponseRawData = null;
        
        public InnerHandler(HandlerThread thread) {
            super(thread.getLooper());
            innerHandlerThread = thread;
        }
        
        private HttpClient getHttpClient() {
            if(mDefaultHttpClient == null) {
                mDefaultHttpClient = DefaultHttpClientHelper.getHttpClient();
            }
            
            return mDefaultHttpClient;
        }
        
        /**
         * Returns null when execute yields null or throws. Otherwise it returns whatever
         * getResponseData stored in the field, which is also null for a non-200 status or an
         * unreadable body.
         */
        private String doHttpGetRequest(HttpClient client, String requestUrl) {
            String responseRawData = null;
            LogPrinter.print(VivoUpgradeBuriedPointHandlerThread.TAG, "doHttpGetRequest start", "url:", requestUrl);
            HttpGet httpGet = new HttpGet(requestUrl);
            // Asks for a compressed body; readResponseData decompresses only if the server answers
            // with a gzip Content-Encoding.
            httpGet.addHeader("accept-encoding", "gzip");
            HttpResponse response = null;
            try {
                response = client.execute(httpGet);
                if (response == null) {
                    return responseRawData;
                }
                mResponseRawData = getResponseData(response);
            } catch (Exception e) {
                e.printStackTrace();
                return responseRawData;
            } finally {
                // Runs on every path, so the request and its connection are released even after an
                // exception or an early return.
                abort(httpGet);
                LogPrinter.print(VivoUpgradeBuriedPointHandlerThread.TAG, "doHttpGetRequest:", mResponseRawData);
            }

            return mResponseRawData;
        }
      
        private void abort(HttpRequestBase request) {
            LogPrinter.print(VivoUpgradeBuriedPointHandlerThread.TAG, "http abort");
            
            if (request != null) {
                request.abort();
            }
        }

        private String getResponseData(HttpResponse response) {
            StatusLine statusLine = response.getStatusLine();
            LogPrinter.print(VivoUpgradeBuriedPointHandlerThread.TAG, "getResponseData statusLine code:", statusLine.getStatusCode());
            // Any status other than 200 counts as a failure, which makes tryToDoGetRequest try
            // again.
            if (statusLine.getStatusCode() != HttpStatus.SC_OK)
                return null;
            
           return readResponseData(response);
        }
        
        /**
         * Returns null for a missing entity or a read error. Lines are joined without separators,
         * so a body of "a\nb" becomes "ab".
         */
        private String readResponseData(HttpResponse response) {
            BufferedReader in = null;
            String responseRawData = null;
            InputStream content = null;
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                boolean isGzip = false;
                Header he = response.getFirstHeader("Content-Encoding");
                if (he != null) {
                    // Lowercasing the header means "GZIP" and "gzip" both choose the
                    // GZIPInputStream path.
                    if (he.getValue().toLowerCase().equals("gzip")) {
                        isGzip = true;
                    }
                }

                InputStreamReader isr = null;
                try {
                    content = entity.getContent();
                    if (isGzip) {
                        isr = new InputStreamReader(new GZIPInputStream(content));
                    } else {
                        isr = new InputStreamReader(content);
                    }

                    in = new BufferedReader(isr);

                    StringBuilder buff = new StringBuilder();
                    String line = null;
                    while ((line = in.readLine()) != null) {
                        buff.append(line);
                    }
                    responseRawData = buff.toString();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }  finally {
                    // Failures while closing are ignored, so they never replace an already-read
                    // result.
                    try {
                        if (content != null) {
                            content.close();
                        }
                        if (in != null) {
                            in.close();
                        }
                        if (isr != null) {
                            isr.close();
                        }
                        
                    }catch (Exception e) {
                        
                    }
                }
            }
            return responseRawData;
        }
        
        @Override
        public void handleMessage(Message msg) {
            LogPrinter.print(VivoUpgradeBuriedPointHandlerThread.TAG, "handleMessage", "what:", msg.what);

            // THREAD_QUIT, or reporting being disabled, quits the looper. The static references in
            // the outer class are cleared, so getHandler starts over.
            if (isBuriedPointEnabled() == false || msg.what == VivoUpgradeBuriedPointHandlerThread.THREAD_QUIT) {
                quitThread();
                return;
            }

            if (msg.what == VivoUpgradeBuriedPointHandlerThread.BURIED_POINT) {
                // With no network the report is dropped, not queued for later.
                if (NetWorkHelperUtils.isNetworkOK(UpgrageModleHelper.sContext) == false) {
                    LogPrinter.print(VivoUpgradeBuriedPointHandlerThread.TAG, "handleMessage:", "network unconnected...");
                    return;
                }
                
                String url = getBuriedUrl(msg.obj);
                LogPrinter.print(VivoUpgradeBuriedPointHandlerThread.TAG, "handleMessage", "url:", url);
                handleBuriedPoint(url);
            }
        }

        /**
         * Returns true, so the quit branch in handleMessage is reached only through THREAD_QUIT.
         */
        public boolean isBuriedPointEnabled() {
            return true;
        }
        
        private void handleBuriedPoint(String url) {
            // An empty or null URL, as getBuriedUrl returns for bad input, means no request is
            // made.
            if (TextUtils.isEmpty(url))
                return;
            
            HttpClient client = getHttpClient();

            mResponseRawData = null;
            tryToDoGetRequest(client, url);
        }

        // Retries the request up to mTryNums times until a response body is received
        private void tryToDoGetRequest(HttpClient client, String url) {
            int tryTimes = 0;
            // With mTryNums at 3, a failure followed by a success makes two calls. Three failures
            // stop after the third call and leave mResponseRawData null.
            do {
                tryTimes++;
                mResponseRawData = doHttpGetRequest(client, url);
                LogPrinter.print(VivoUpgradeBuriedPointHandlerThread.TAG, "tryToDoGetRequest tryTimes:" + tryTimes, "ResponseRawData:", mResponseRawData);

                if (mResponseRawData != null)
                    break;
            } while (tryTimes < mTryNums);

        }
        
        /**
         * Yields null when obj is null, is not an UpgradeBuriedParams, or when BURIED_DATA_URL is
         * empty. Any of these makes handleBuriedPoint skip the request.
         */
        private String getBuriedUrl(Object obj) {
            if (obj == null)
                return null;
            
            if (!(obj instanceof UpgradeBuriedParams))
                return null;

            UpgradeBuriedParams bpObj = (UpgradeBuriedParams) obj;

            String url = UpgradeModleConfig.getInstance().BURIED_DATA_URL;
            LogPrinter.print(VivoUpgradeBuriedPointHandlerThread.TAG, "getBuriedUrl", "url:", url, "bpObj:", bpObj);

            if (TextUtils.isEmpty(url))
                return null;

            // The four report values from the message are passed to collectParams together with
            // the app context. The resulting map becomes the query for the request.
            Map<String, String> params = CollectNetRequestParamsManager.collectParams(CollectNetRequestParamsManager.RequestType.BuriedData,
                                                                                    UpgrageModleHelper.sContext, 
                                                                                    bpObj.mOrigin,
                                                                                    bpObj.mTargetVersion,
                                                                                    bpObj.mIsUser,
                                                                                    bpObj.mUpgradeLevel);
            LogPrinter.print(VivoUpgradeBuriedPointHandlerThread.TAG, "getBuriedUrl", "url:", url, "params:", params);

            // The URL built by CombineUrl from the base and the map is exactly what
            // doHttpGetRequest fetches.
            String fullUrl = new CombineUrl(url, params).getCombineUrl();

            return fullUrl;    
        } 
        
        /**
         * Clears the static fields only when this handler is still the current one, so a stale
         * handler cannot wipe out a newer thread. Setting innerHandlerThread to null makes later
         * calls do nothing.
         */
        private void quitThread() {
            LogPrinter.print(VivoUpgradeBuriedPointHandlerThread.TAG, "quitThread");
            if (innerHandlerThread != null) {
                if (sHandler == this) {
                    sHandler = null;
                    sVivoUpgradeBuriedPointHandlerThread = null;
                }
                innerHandlerThread.quit();
                innerHandlerThread = null;
                LogPrinter.print(VivoUpgradeBuriedPointHandlerThread.TAG, "InnerHandler handleMessage", "quit thread");
            }
        }
    }

    /**
     * Carried in msg.obj for BURIED_POINT messages; getBuriedUrl ignores any other object type.
     * Note the constructor order: origin, targetVersion, upgradeLevel, isUser.
     */
    public static class UpgradeBuriedParams {
        public int mOrigin = 0;
        public int mTargetVersion =0;
        public boolean mIsUser = true;
        public int mUpgradeLevel = 0;
        
        public UpgradeBuriedParams(int origin, int targetVersion, int upgradeLevel,boolean isUser) {
            mOrigin = origin;
            mTargetVersion = targetVersion;
            mUpgradeLevel = upgradeLevel;
            mIsUser = isUser;
        }
        
        
        /**
         * Used in the getBuriedUrl log line; it lists origin, target version and isUser, but not
         * mUpgradeLevel.
         */
        public String toString() {
            
            StringBuilder sb = new StringBuilder(40);
            sb.append(" mOrigin:").append(mOrigin);
            sb.append(" mTargetVersion:").append(mTargetVersion);
            sb.append(" mIsUser:").append(mIsUser);
            
            return sb.toString();
        }
    }
}
