/*
 * Runs one speech-recognition session over a websocket and turns its JSON text frames into result
 * objects for an IWsListener. startConnection must be called first. It creates the WebSocketCall,
 * whose connection carries imei and mode headers; before that, every send is dropped. The caller
 * then sends a start message built from a Bundle, then audio bytes, then the end marker. Each
 * incoming frame is dispatched by its action and type through notify methods, which read the
 * listener under the instance lock, so nothing reaches the caller after destroy clears it. The
 * finished flag records a normal end and silences later failure and closing errors.
 */
package com.vivo.speechsdk.core.vivospeech.asr.protocol;

import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.speechsdk.base.utils.LogUtil;
import com.vivo.speechsdk.core.internal.exception.ServerRemoteException;
import com.vivo.speechsdk.core.vivospeech.asr.VivoAsrSpeechCore;
import com.vivo.speechsdk.core.vivospeech.net.IWebSocketListener;
import com.vivo.speechsdk.core.vivospeech.net.IWsListener;
import com.vivo.speechsdk.core.vivospeech.net.WebSocketCall;
import com.vivo.speechsdk.core.vivospeech.net.WebSocketConnection;
import com.vivo.speechsdk.core.vivospeech.net.bean.AbsWsMsgResult;
import com.vivo.speechsdk.core.vivospeech.net.bean.WsAsrResult;
import com.vivo.speechsdk.core.vivospeech.net.bean.WsLasrResult;
import com.vivo.speechsdk.core.vivospeech.net.bean.WsNluResult;
import com.vivo.speechsdk.core.vivospeech.net.bean.WsResult;
import com.vivo.speechsdk.core.vivospeech.net.exception.VivoNetException;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLException;

import org.json.JSONException;
import org.json.JSONObject;

public final class AsrWebSocketProtocolParser {
    private static final int MODE_ASR = 1;

    private static final int MODE_LASR = 0;

    private static final int MODE_NLU = 2;

    private static final String TAG = "AsrWebSocketProtocolParserV2";

    private static final String TYPE_ASR = "asr";

    private static final String TYPE_NLU = "nlu";

    /**
     * Set by a server error, any NLU result, the last ASR packet in mode 1, or a mode-0 result
     * with code 9. Once it is true, onFailure and onClosing report nothing.
     */
    AtomicBoolean finished = new AtomicBoolean(false);

    private AsrResultParser asrResultParser;

    /**
     * Counts every frame passed to sendByteData on an open call, including the end marker; it is
     * only logged by destroy.
     */
    private int byteDataCount = 0;

    /**
     * Only created when mode is 2.
     */
    private NluParser nluParser;

    private IWsListener listener;

    /**
     * Only created when mode is 0.
     */
    private LasrParser lasrParser;

    private final String url;

    private final long requestId;

    private WebSocketCall webSocketCall;

    /**
     * Mode 0 gives LASR results, mode 1 gives ASR results and mode 2 gives ASR plus NLU results.
     * The mode is also sent as a header.
     */
    int mode;

    /**
     * Nothing connects here; startConnection opens the socket.
     */
    public AsrWebSocketProtocolParser(long requestId, String url, int mode, IWsListener listener) {
        this.requestId = requestId;
        this.url = url;
        this.listener = listener;
        this.mode = mode;
        this.asrResultParser = new AsrResultParser();
        if (this.mode == 2) {
            this.nluParser = new NluParser();
        }
        if (this.mode == 0) {
            this.lasrParser = new LasrParser();
        }
    }

    /**
     * The listener is cleared first, so no callback reaches the caller from here on; the finished
     * flag is passed to the call's own destroy.
     */
    public synchronized void destroy() {
        LogUtil.i(TAG, "destroy has byteData cnt =" + this.byteDataCount);
        this.listener = null;
        if (this.webSocketCall != null) {
            this.webSocketCall.destroy(this.finished.get());
            this.webSocketCall = null;
        }
    }

    /**
     * The end marker travels as a binary frame through sendByteData, so it is counted and is
     * dropped when no call exists.
     */
    public synchronized void sendEnd() {
        LogUtil.i(TAG, "sendEndProtocol");
        // 结束标志
        sendByteData("--end--".getBytes());
    }


    public synchronized void sendStart(Bundle params) {
        LogUtil.i(TAG, "sendStartProtocol");
        sendText(AsrWebSocketUtils.buildStartParams(params));
    }

    /**
     * Drops the bytes when startConnection has not run or destroy has cleared the call.
     */
    public synchronized void sendByteData(byte[] bytes) {
        if (this.webSocketCall != null) {
            byteDataCount++;
            this.webSocketCall.sendByteData(bytes);
        }
    }

    private synchronized void sendText(String message) {
        if (this.webSocketCall != null) {
            this.webSocketCall.sendText(message);
        }
    }

    /**
     * These notify methods share the instance lock with destroy, so a callback either sees the
     * listener or sees it already cleared, never half-way.
     */
    synchronized void notifyError(VivoNetException exception, ServerRemoteException remoteException) {
        if (this.listener != null) {
            this.listener.onError(exception, remoteException);
        }
    }

    synchronized void notifyMessage(AbsWsMsgResult msgResult) {
        if (this.listener != null) {
            this.listener.onMessage(msgResult);
        }
    }

    synchronized void notifyOpen() {
        if (this.listener != null) {
            this.listener.onOpen();
        }
    }

    synchronized void notifyClosed() {
        if (this.listener != null) {
            this.listener.onClosed();
        }
    }

    /**
     * Each call builds a new WebSocketCall and replaces the field.
     */
    public synchronized void startConnection() {
        LogUtil.d(TAG, "start new WebSocketCall");
        this.webSocketCall = new WebSocketCall(this.requestId, this.url, new IWebSocketListener() {
            @Override
            public final void onOpen() {
                LogUtil.i(AsrWebSocketProtocolParser.TAG, "onOpen");
                AsrWebSocketProtocolParser.this.notifyOpen();
            }

            @Override
            public final void onMessage(String message) {
                LogUtil.d(AsrWebSocketProtocolParser.TAG, "ws onMessage: " + message);
                try {
                    // A frame that is not valid JSON is logged by the catch below and ignored.
                    JSONObject protocolJson = new JSONObject(message);
                    // 公共协议字段解析
                    String action = protocolJson.optString("action");
                    String type = protocolJson.optString("type");
                    int code = protocolJson.optInt("code");
                    String desc = protocolJson.optString("desc");
                    String sid = protocolJson.optString("sid");
                    boolean isFinal = protocolJson.optBoolean("is_finish");
                    WsResult msg;
                    // A started frame acknowledges the start message and carries a vad_code.
                    if ("started".equals(action)) {
                        int vadCode = protocolJson.optInt("vad_code");
                        msg = new WsResult(action, code, type, desc, sid, isFinal, vadCode);
                        LogUtil.i(AsrWebSocketProtocolParser.TAG, "start msg = " + protocolJson.toString());
                        AsrWebSocketProtocolParser.this.notifyMessage(msg);

                    } else if ("error".equals(action)) {
                        // finished is set before notifying, so the socket's later failure or
                        // closing does not produce a second error.
                        AsrWebSocketProtocolParser.this.finished.set(true);
                        ServerRemoteException serverRemoteException = new ServerRemoteException(code, "server error code=" + code + " desc=" + desc);
                        AsrWebSocketProtocolParser.this.notifyError(null, serverRemoteException);
                        LogUtil.i(AsrWebSocketProtocolParser.TAG, "server error msg = " + protocolJson.toString());

                    } else if ("result".equals(action)) {
                        // data is itself a JSON string, parsed according to the mode.
                        String data = protocolJson.optString("data");
                        if ("asr".equals(type)) {

                            // Modes 1 and 2 yield WsAsrResult and mode 0 yields WsLasrResult; a
                            // null parse result is still passed on.
                            if (AsrWebSocketProtocolParser.this.mode != 0) {
                                WsAsrResult.AsrData asrData = AsrResultParser.parseAsrData(data);

                                int vadCode = protocolJson.optInt("vad_code");
                                WsAsrResult asrMsg = new WsAsrResult(action, code, type, desc, sid, isFinal, vadCode, asrData);
                                AsrWebSocketProtocolParser.this.notifyMessage(asrMsg);
                                // 模式1下收到最后一包识别结果即结束
                                if (AsrWebSocketProtocolParser.this.mode == 1 &&
                                        asrData != null && asrData.isLast()) {
                                    AsrWebSocketProtocolParser.this.finished.set(true);
                                }
                            } else {
                                WsLasrResult.LasrData lasrData = LasrParser.parseLasrData(data);
                                WsLasrResult asrMsg = new WsLasrResult(action, code, type, desc, sid, lasrData);
                                AsrWebSocketProtocolParser.this.notifyMessage(asrMsg);
                                // In mode 0, code 9 marks the end of the session, the same value
                                // as STATUS_FINISH.
                                if (code == 9) {
                                    AsrWebSocketProtocolParser.this.finished.set(true);
                                }
                            }
                        }


                        // Checked independently of the asr branch. Any nlu result finishes the
                        // session; for example, in mode 2 the ASR partials arrive first and the
                        // nlu frame then ends it.
                        if ("nlu".equals(type)) {
                            WsNluResult.NluData nluData = NluParser.parseNluData(data);
                            WsNluResult nluMsg = new WsNluResult(action, code, type, desc, sid, isFinal, nluData);
                            AsrWebSocketProtocolParser.this.notifyMessage(nluMsg);
                            AsrWebSocketProtocolParser.this.finished.set(true);
                        }
                    }
                } catch (JSONException e) {
                    LogUtil.e(AsrWebSocketProtocolParser.TAG, "onMessage", e);
                }

            }

            @Override
            public final void onMessage(byte[] bytes) {

            }

            @Override
            public final void onFailure(Throwable throwable, int code, String response) {
                StringBuilder errorMsg;
                // Failures after a normal finish are not reported.
                if (!AsrWebSocketProtocolParser.this.finished.get()) {
                    // 15102 is kept when the throwable is null or matches none of the types below.
                    // The IOException test must stay last, because the types above are its
                    // subclasses; for example, a SocketTimeoutException yields 15110, not 15109.
                    int errorCode = 15102;
                    if (throwable != null) {
                        if (throwable instanceof UnknownHostException) {
                            // An UnknownHostException is split by its cause.
                            if (throwable.getCause() instanceof TimeoutException) {
                                errorCode = 15105;
                            } else {
                                errorCode = 15106;
                            }
                        } else if (throwable instanceof ProtocolException) {
                            errorCode = 15107;
                        } else if (throwable instanceof SSLException) {
                            errorCode = 15108;
                        } else if (throwable instanceof SocketTimeoutException) {
                            errorCode = 15110;
                        } else if (throwable instanceof IOException) {
                            errorCode = 15109;
                        }
                    }
                    errorMsg = new StringBuilder();
                    errorMsg.append("websocket onFailed ");
                    if (throwable != null) {
                        errorMsg.append(" throwable ");
                        // Falls back to toString when the message is empty.
                        errorMsg.append(TextUtils.isEmpty(throwable.getMessage()) ? throwable.toString() : throwable.getMessage());
                        LogUtil.e(AsrWebSocketProtocolParser.TAG, Arrays.toString(throwable.getStackTrace()));
                    }

                    errorMsg.append(" respCode ");
                    errorMsg.append(code);
                    errorMsg.append(" responseMsg ");
                    errorMsg.append(response);

                    LogUtil.e(AsrWebSocketProtocolParser.TAG, android.support.v4.media.a_2.a(errorCode, "errorCode：", "\nthrowableMsg：").append(errorMsg.toString()).toString());
                    AsrWebSocketProtocolParser.this.notifyError(new VivoNetException(errorCode, errorMsg.toString()), null);
                }
            }

            @Override
            public final void onClosing(int code, String reason) {
                LogUtil.w(AsrWebSocketProtocolParser.TAG, "onClosing " + " code =" + code + "reason =" + reason);
                // Closing before finished is set is reported to the listener as error 15103.
                if (!AsrWebSocketProtocolParser.this.finished.get()) {
                    AsrWebSocketProtocolParser.this.notifyError(new VivoNetException(15103, "webSocket OnClosing，webSocket code=" + code + " reason =" + reason), null);
                }
            }

            @Override
            public final void onClosed(int code, String reason) {
                LogUtil.i(AsrWebSocketProtocolParser.TAG, "onClose code =" + code + " reason=" + reason);
                // onClosed is passed on whether or not the session finished.
                AsrWebSocketProtocolParser.this.notifyClosed();
            }
        }) {
            @Override
            protected final WebSocketConnection getConnection(String url) {

                HashMap<String, String> headers = new HashMap<>();
                headers.put("imei", VivoAsrSpeechCore.getImei());

                headers.put(AsrParamKeys.KEY_MODE, String.valueOf(AsrWebSocketProtocolParser.this.mode));

                return new AsrWebSocketConnection(url, headers, AsrWebSocketProtocolParser.this.mode);
            }
        };
        this.webSocketCall.start();
    }
}
