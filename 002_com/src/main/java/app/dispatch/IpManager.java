/*
 * Keeps the list of server addresses for the messaging connection. It fetches them by a
 * form-encoded POST to a dispatcher URL chosen by envIndex, parses the JSON reply into ipList, and
 * caches the raw reply under "ip_list" so the constructor can reload it on the next start.
 * fetchIpsFromNet lets only one request run at a time through requestState under requestLock, and
 * it counts attempts in ipFailCount, pausing once that reaches three. switchServer changes the
 * environment, clears the cached list, stops the dispatcher's handler thread, closes the
 * connection and then fetches again.
 */
package app.dispatch;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.im.util.exception.IMException;
import com.vivo.im.pb.ImProtocolVersion;

import app.socket.NetManager;
import app.socket.ServerAddress;
import app.report3.MessageReport;
import app.im2.IMContext;
import app.im2.IMManager;
import im.download.DownloadCenter;
import im.dispatch.MessageDispatcher;
import log.NetworkUtil2;
import app.util4.PreferenceStore;
import com.vivo.space.lib.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IpManager {
  /**
   * A 1-based index into dispatcherUrls, starting at 4, the last entry.
   */
  public int envIndex = 4;
  public final String[] dispatcherUrls = {
      "https://dispatcher-test.example/ip",
      "http://dispatcher-dev.example:8080/ip",
      "https://dispatcher-pre.example/ip",
      "https://dispatcher.example/ip"};

  /**
   * Static, but assigned again on each constructor run. Every request goes through a
   * RetryInterceptor allowing three retries, with a 30 second connect timeout.
   */
  public static OkHttpClient httpClient;
  public ServerAddress connectOptions;
  public PreferenceStore prefs;

  // 1: idle, 2: request in flight
  public int requestState = 1;
  /**
   * Guards requestState and currentCall together.
   */
  public final Object requestLock = new Object();
  // The call whose callbacks may set requestState back to idle; guarded by requestLock.
  private Call currentCall;

  /**
   * Addresses in "host:port" form, as toConnectOptions splits them. They are read and replaced
   * under the instance monitor.
   */
  public ArrayList<String> ipList;
  /**
   * Counts fetch attempts since the last successful parse. Starting at 1, two attempts run before
   * the third call finds it at 3, stops, and resets it to 0.
   */
  public int ipFailCount = 1;

  /**
   * The holder class creates the instance on the first call, through class initialisation.
   */
  public static IpManager getInstance() {
    return SingletonHolder.instance;
  }

  public static final class SingletonHolder {
    public static IpManager instance = new IpManager();
  }

  public IpManager() {
    ipList = new ArrayList<>();
    try {
      // If the IM context is unavailable, prefs stays null and the methods below skip reading and
      // writing preferences.
      prefs = new PreferenceStore(IMManager.INSTANCE.getImContext().context, "IPManager");
    } catch (IMException e) {
      e.printLog();
    }
    httpClient = new OkHttpClient().newBuilder().addInterceptor(new RetryInterceptor(3)).connectTimeout(30, TimeUnit.SECONDS)
        .build();

    String ipJson = null;
    if (prefs != null) {
      ipJson = prefs.getPreferences().getString("ip_list", null);
    }
    // Restores a list cached by an earlier run. The empty string written when the list is cleared
    // is skipped here.
    if (!TextUtils.isEmpty(ipJson)) {
      parseIpList(ipJson);
    }
  }

  public String getDispatcherUrl() {
    int index = envIndex;
    // For example, envIndex 2 gives dispatcherUrls[1], while envIndex 0 or 5 falls back to 4, the
    // last URL.
    if (envIndex < 1 || index > dispatcherUrls.length) {
      index = 4;
    }
    return dispatcherUrls[index - 1];
  }

  public static ServerAddress toConnectOptions(String ip) {
    if (TextUtils.isEmpty(ip)) {
      return null;
    }
    String[] ip_port = ip.split(":");
    if (ip_port == null || !(ip_port.length == 2)) {
      return null;
    }
    ServerAddress serverAddress = new ServerAddress();
    try {
      serverAddress.host = ip_port[0];
      serverAddress.port = Integer.parseInt(ip_port[1]);
    } catch (NumberFormatException e) {
      LogUtils.debug("IPManager", "ip2connectOptions: \u670d\u52a1\u7aef\u8fd4\u56de\u7684IP\u683c\u5f0f\u4e0d\u6b63\u786e");
      return null;
    }
    return serverAddress;
  }

  /**
   * 切换环境
   */
  public void switchServer(int environment) {
    LogUtils.debug("IPManager", "switchServer: \u5207\u6362\u73af\u5883\uff1a" + environment);
    DownloadCenter shared = DownloadCenter.getInstance();
    // The rich-media base URL is set before any check, so it changes even when the rest is
    // skipped. Values 1 to 3 pick their own URL, and anything else picks the default.
    switch (environment) {
      case 1:
        shared.baseUrl = "https://richmedia-test.example";
        break;
      case 2:
        shared.baseUrl = "https://richmedia-dev.example";
        break;
      case 3:
        shared.baseUrl = "https://richmedia-pre.example";
        break;
      default:
        shared.baseUrl = "https://richmedia.example";
    }
    // Runs before the early return, so in-flight calls are cancelled even when the environment is
    // unchanged. OkHttp reports cancelled calls through onFailure, which sets requestState back to
    // 1 when the call is still the current one.
    httpClient.dispatcher().cancelAll();
    // For values outside 1..4, or equal to the current one, the method returns here and leaves the
    // list, the state and the connection as they are.
    if (environment < 1 || environment > dispatcherUrls.length || envIndex == environment) {
      return;
    }
    envIndex = environment;
    // Persisted so getEnv can read the choice back later.
    saveEnv(envIndex);
    // Reset so the new environment gets its full run of attempts.
    ipFailCount = 0;
    synchronized (this) {
      ipList.clear();
    }
    // Clearing currentCall makes the cancelled call's callbacks leave requestState alone, so the
    // fetch below can start at once.
    synchronized (requestLock) {
      requestState = 1;
      currentCall = null;
    }
    if (prefs != null) {
      // An empty string, so the constructor finds nothing to restore.
      prefs.putString("ip_list", "");
    }
    MessageDispatcher dispatcher = MessageDispatcher.getInstance();
    // The dispatcher's handler and thread are stopped under the dispatcher's own monitor. Pending
    // messages are removed before the thread quits.
    synchronized (dispatcher) {
      Handler handler = dispatcher.handler;
      if (handler != null) {
        handler.removeCallbacksAndMessages(null);
        dispatcher.handler = null;
      }
      HandlerThread handlerThread = dispatcher.handlerThread;
      if (handlerThread != null) {
        handlerThread.quit();
        dispatcher.handlerThread = null;
      }
    }
    // The old connection is closed before new addresses are requested.
    NetManager.getInstance().closeConnectAsync();
    fetchIpsFromNet();
  }

  /**
   * Wraps the index around the list so callers can keep incrementing it. With 3 addresses, index 4
   * gives element 1. An empty list or a negative index gives null.
   */
  public synchronized String getIpAt(int index) {
    if (ipList == null || ipList.size() == 0 || index < 0) {
      return null;
    }
    return ipList.get(index % ipList.size());
  }

  public void fetchIpsFromNet() {
    // After the pause the counter is 0 again, so the next call starts a new run of attempts. The
    // report carries code 4005.
    if (ipFailCount >= 3) {
      LogUtils.error("IPManager", "getIpDataByNet: \u8fde\u7eed" + ipFailCount + "\u6b21\u83b7\u53d6\u7684ip\u65e0\u6548\uff0c\u6682\u505c\u81ea\u52a8\u52a0\u8f7dip");
      ipFailCount = 0;
      MessageReport report = new MessageReport();
      report.eventName = "00003|153";
      report.errorCode = String.valueOf(4005);
      report.report();
      return;
    }
    IMContext imContext = null;
    try {
      imContext = IMManager.INSTANCE.getImContext();
    } catch (IMException e) {
      e.printLog();
    }
    // This return comes before the request state and the counter are touched, so a call without
    // network uses up no attempt.
    if (imContext == null || !NetworkUtil2.hasNetwork(imContext.context)) {
      LogUtils.debug("IPManager", "getIpDataByNet: \u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
      MessageReport report = new MessageReport();
      report.eventName = "00003|153";
      report.errorCode = String.valueOf(4001);
      report.report();
      return;
    }
    // The check and the set happen under one lock, so two threads can't both start a request.
    synchronized (requestLock) {
      if (requestState == 2) {
        // 已经有请求任务了，不需要重复发起请求
        LogUtils.debug("IPManager", "getIpDataByNet: \u5df2\u7ecf\u6709\u8bf7\u6c42\u4efb\u52a1\u4e86\uff0c\u4e0d\u9700\u8981\u91cd\u590d\u53d1\u8d77\u8bf7\u6c42");
        return;
      }

      requestState = 2;
    }
    // The attempt is counted when the request starts, not when it fails.
    ipFailCount++;

    LogUtils.debug("IPManager", "start get ips from broker\uff0c url = " + getDispatcherUrl());
    int appid = 0;
    try {
      appid = IMManager.INSTANCE.getImContext().appId;
    } catch (IMException e) {
      e.printLog();
    }
    // 参数
    StringBuilder args = new StringBuilder();
    // Builds a body such as task=2&sdk_ver=1087&app_id=0&pro_type=1&pro_ver=..., where app_id
    // stays 0 if the context lookup failed.
    args.append("task").append('=').append(2);
    args.append('&').append("sdk_ver").append('=').append(1087);
    args.append('&').append("app_id").append('=').append(appid);
    args.append('&').append("pro_type").append('=').append("1");
    args.append('&').append("pro_ver").append('=').append(ImProtocolVersion.DEFAULT_INSTANCE.version_);

    // requestBody
    RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), args.toString());

    Request request = new Request.Builder().url(getDispatcherUrl()).post(requestBody).build();

    try {
      Call newCall = httpClient.newCall(request);
      // Recorded before enqueue, because a callback may run on another thread at once and compare
      // itself with currentCall.
      synchronized (requestLock) {
        currentCall = newCall;
      }
      newCall.enqueue(new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
          LogUtils.debug("IPManager", "onFailure: \u83b7\u53d6ip\u5931\u8d25:" + Log.getStackTraceString(e));
          MessageReport report = new MessageReport();
          report.eventName = "00003|153";
          report.errorCode = String.valueOf(4004);
          report.report();

          synchronized (requestLock) {
            // Only the current call may reset the state. A call cancelled after a newer one
            // started must not clear the newer call's flag.
            if (call == currentCall) {
              requestState = 1;
            }
          }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
          // The state is reset before the body is read, so another fetch may start while this
          // reply is still being parsed.
          synchronized (requestLock) {
            if (call == currentCall) {
              requestState = 1;
            }
          }
          if (response == null) {
            return;
          }
          LogUtils.debug("IPManager", "onResponse: \u5f53\u524dip\uff1a" + getDispatcherUrl());
          String responseBody = response.body().string();
          // Saved only after it parses, so a body that fails to parse leaves the cached list as
          // it is.
          LogUtils.debug("IPManager", "onResponse: " + responseBody);

          int state = parseIpList(responseBody);
          if (state == 0) { // 解析成功
            saveIpList(responseBody);
            // A good reply ends the run of attempts and posts code 4101 to the dispatcher.
            ipFailCount = 0;
            MessageDispatcher.getInstance().dispatch(4101);
          }
        }
      });
    } catch (Exception e) {
      // No callback runs when building or enqueuing throws, so the state is reset here to let
      // later fetches proceed.
      LogUtils.error("IPManager", Log.getStackTraceString(e));
      synchronized (requestLock) {
        requestState = 1;
      }
    }

  }

  /**
   * Reads what saveEnv stored, and gives 4 when nothing is stored or prefs is null.
   */
  public synchronized int getEnv() {
    return prefs == null ? 4 : prefs.getPreferences().getInt("com.vivo.im.dispatcher_env", 4);
  }


  private synchronized void saveEnv(int env) {
    if (prefs != null) {
      SharedPreferences.Editor editor = prefs.getPreferences().edit();
      editor.putInt("com.vivo.im.dispatcher_env", env);
      // 主线程异步写入，其他线程同步写入
      if (Looper.myLooper() == Looper.getMainLooper()) {
        editor.apply();
      } else {
        editor.commit();
      }
    }
  }

  /**
   * Stores the raw reply rather than ipList, so the constructor parses the same JSON form.
   */
  private void saveIpList(String responseBody) {
    if (responseBody != null && responseBody.length() > 0) {
      if (prefs != null) {
        prefs.putString("ip_list", responseBody);
      }
    }
  }

  /**
   * Writes ipList back in the reply's shape, {"ips":[[...]]}, with all addresses in a single group
   * so parseIpList can read it. An empty list stores an empty string instead.
   */
  public synchronized void persistIpList() throws JSONException {
    if (ipList != null && ipList.size() > 0) {
      JSONObject jsonObject = new JSONObject();
      JSONArray groupsArray = new JSONArray();
      JSONArray ipsArray = new JSONArray();
      for (String ip : ipList) {
        ipsArray.put(ip);
      }
      groupsArray.put(ipsArray);
      jsonObject.put("ips", groupsArray);
      String json = jsonObject.toString();
      if (!TextUtils.isEmpty(json)) {
        if (prefs != null) {
          prefs.putString("ip_list", json);
        }
      }
      return;
    }
    if (prefs != null) {
      prefs.putString("ip_list", "");
    }
  }

  /**
   * Expects input such as {"ips":[["a:1","b:2"],["c:3"]]}, whose groups are flattened in order
   * into ipList, here as three entries. Returns 0 on success and -1 for bad JSON or an empty "ips"
   * array.
   */
  public synchronized int parseIpList(String jsonData) {
    LogUtils.debug("IPManager", "parseIPMulti: " + jsonData);
    try {
      JSONObject jsonObject = new JSONObject(jsonData);
      JSONArray ipsArray = jsonObject.getJSONArray("ips");
      // getJSONArray throws when "ips" is missing, which lands in the catch. An empty array
      // returns before the list is cleared, so the old addresses stay.
      if (ipsArray == null || ipsArray.length() <= 0) {
        return -1;
      } else {
        ipList.clear();
        for (int i = 0; i < ipsArray.length(); i++) {
          JSONArray jsonAy = ipsArray.getJSONArray(i);
          for (int j = 0; j < jsonAy.length(); j++) {
            ipList.add(jsonAy.getString(j));
          }
        }
        return 0;
      }
    } catch (JSONException e) {
      LogUtils.error("IPManager", "JSONException parseIPMulti: " + Log.getStackTraceString(e));
    }
    return -1;
  }


}
