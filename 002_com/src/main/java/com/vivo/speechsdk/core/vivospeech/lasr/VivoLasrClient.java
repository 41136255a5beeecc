/*
 * Runs a long-audio transcription workflow against an HTTP server through one lazily created
 * shared instance. init merges parameters and picks the host and OkHttp client. uploadAudioFile
 * checks a local file and posts a create request, and the audio_id it returns starts a chain of
 * slice uploads in upLoadData. createTaskWithAudioId, queryTaskProcess and queryTaskResult then
 * post JSON to start a task, poll its progress and fetch its text segments. Every call works on
 * the one LasrSqlEntity in mLasrSqlEntity, saved to SharedPreferences under key_lasr_sql_entity so
 * uploadResume can continue later, and each outcome reaches MainThreadLasrListener as a numeric
 * code plus a message, 0 meaning success.
 */
package com.vivo.speechsdk.core.vivospeech.lasr;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.speechsdk.base.utils.LogUtil;
import com.vivo.speechsdk.base.utils.SharedPrefsUtil;
import com.vivo.speechsdk.core.vivospeech.asr.BaseNetWorkUtils;
import com.vivo.speechsdk.core.vivospeech.lasr.util.Protocol2;
import com.vivo.speechsdk.core.vivospeech.lasr.bean.LasrRequestBody;
import com.vivo.speechsdk.core.vivospeech.lasr.bean.LasrResultEntity;
import com.vivo.speechsdk.core.vivospeech.lasr.bean.LasrSqlEntity;
import com.vivo.speechsdk.core.vivospeech.lasr.listener.MainThreadLasrListener;
import com.vivo.speechsdk.core.vivospeech.net.OkHttpWsUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds a single mutable upload and task record, so only one file's workflow is tracked at a time;
 * starting a new upload or a task for another audio id replaces the record the callbacks read.
 */
public class VivoLasrClient {

    /**
     * volatile is what makes the double-checked locking in getInstance work: without it another
     * thread could see a non-null reference to an instance whose construction it does not yet see
     * as finished.
     */
    private static volatile VivoLasrClient mInstance = null;
    private final String TAG = "VivoLasrEngineSingle";
    /**
     * Prefix of every request URL built by creatPublicParameters; init replaces it when
     * key_customer_host is non-empty, and a later init without that key keeps whatever host was
     * set last.
     */
    private String mDefaultHost = "https://lasr-server.example";
    /**
     * Content type for the create, run, progress and result bodies; only the slice upload in
     * upLoadData sends multipart form data instead.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Taken from OkHttpWsUtils in init only while null and cleared by destroy; each request method
     * checks it and sends nothing when it is null, so init must come first.
     */
    private OkHttpClient mOkHttpClient = null;
    /**
     * Holds only the slice upload call currently in flight, replaced on every slice, so
     * cancelUploadFile can stop it; the create, run, progress and result calls are never stored
     * here and cannot be cancelled.
     */
    private Call mHttpCall = null;

    /**
     * Set by init and cleared by destroy; every callback rechecks it, so after destroy any
     * response still in flight is dropped without a report.
     */
    private MainThreadLasrListener mListener = null;
    /**
     * Current record of file, audio id, uuid, slice counters, task id and progress. Replaced by
     * uploadAudioFile, replaced by createTaskWithAudioId for a different audio id, loaded from
     * storage by uploadResume when null, and read and written by callbacks on OkHttp threads.
     */
    private LasrSqlEntity mLasrSqlEntity = null;
    /**
     * Accumulates across init calls; the keys read are key_customer_host, audio_type, key_appid
     * and key_appkey.
     */
    private Bundle mParams = new Bundle();
    //多个子线程会同时修改上传状态的标志位，所以使用AtomicBoolean。
    private AtomicBoolean mIsUploadFile = new AtomicBoolean(false);
    /**
     * True from the moment a create request is queued until its callback runs; together with
     * mIsUploadFile it makes uploadAudioFile refuse a second file with 60005.
     */
    private AtomicBoolean mIsPrepareUploading = new AtomicBoolean(false);

    /**
     * Private, so the only instance is the one getInstance creates.
     */
    private VivoLasrClient() {

    }

    /**
     * 功能：获取单例类
     *
     * @return VivoLasrClient
     */
    public static VivoLasrClient getInstance() {
        // Unlocked first check keeps the common path, where the instance already exists, free of
        // synchronization.
        if (mInstance == null) {
            synchronized (VivoLasrClient.class) {
                // Rechecked under the class lock because two threads can both pass the first
                // check; only the first to enter creates the instance.
                if (mInstance == null) {
                    mInstance = new VivoLasrClient();
                }
            }
        }
        // The same object is returned for the life of the process; destroy clears its state but
        // does not drop this reference.
        return mInstance;
    }

    /**
     * 功能：初始化类
     *
     * @param params   存放初始化需要用到的，appid字段；
     * @param listener 用于接收服务器返回的回调类数据的接口
     */
    public void init(Bundle params, MainThreadLasrListener listener) {
        // putAll merges: keys in the new bundle overwrite, keys not in it keep values from an
        // earlier init, and null params keep everything as it was.
        if (params != null) {
            mParams.putAll(params);
        }

        // A null listener is accepted; every report path checks for it and then simply skips the
        // callback.
        mListener = listener;
        String httpHost = mParams.getString("key_customer_host");
        if (!TextUtils.isEmpty(httpHost)) {
            LogUtil.d(TAG, "httpHost=" + httpHost);
            mDefaultHost = httpHost;
        }
        // Drops the reference to any earlier slice call, so cancelUploadFile after this init can
        // no longer reach an upload that is still running.
        mHttpCall = null;
        // The client is reused across repeated init calls and recreated only after destroy has
        // cleared it.
        if (mOkHttpClient == null) {
            mOkHttpClient = OkHttpWsUtils.getInstance().getOkHttpClient();
        }
        if (mListener != null) {
            // Reported on the calling thread right away; no network work happens in init, so
            // success only means the fields were set.
            mListener.onInitSuccess();
        }
    }

    /**
     * 功能：检测本地的音频文件是否有效，如果有效则调用create接口，生成audioId，然后开始上传文件。
     *
     * @param filePath 音频文件路径
     */
    public synchronized void uploadAudioFile(String filePath) {
        // Checks run in a fixed order and the first failure wins: empty path 60001, no audio_type
        // 60004, missing, non-regular or empty file 60002, oversize 60003, busy 60005. Each
        // failure reports the current mLasrSqlEntity, which may be null or belong to an earlier
        // file, and returns before any flag changes.
        if (TextUtils.isEmpty(filePath)) {
            if (mListener != null) {
                mListener.onUploadFileResult(mLasrSqlEntity, filePath, null, null, 60001,
                        "\u6587\u4ef6\u8def\u5f84\u4e3a\u7a7a\u6216\u6587\u4ef6\u4e0b\u8f7d\u5730\u5740\u4e3a\u7a7a");
            }
            return;
        }

        // The type comes from the init parameters, not from the file, so it applies to every file
        // uploaded until init changes it.
        String fileType = mParams.getString("audio_type");
        if (TextUtils.isEmpty(fileType)) {
            if (mListener != null) {
                mListener.onUploadFileResult(mLasrSqlEntity, filePath, null, null, 60004,
                        "audio_type\u6216\u5176\u5b83\u97f3\u9891\u53c2\u6570\u4e0d\u6b63\u786e");
            }
            return;
        }
        File audioFile = new File(filePath);
        //检测音频大小
        if (!audioFile.exists() || !audioFile.isFile() || audioFile.length() == 0) {
            if (mListener != null) {
                mListener.onUploadFileResult(mLasrSqlEntity, filePath, null, null, 60002,
                        "\u6587\u4ef6\u4e0d\u5b58\u5728\u6216\u6587\u4ef6\u5927\u5c0f\u4e3a0");
            }
            return;
        } else if (audioFile.length() > 524288000L) {
            // Only a length strictly greater than 524288000 bytes is refused; a file of exactly
            // that length passes on to the busy check.
            if (mListener != null) {
                mListener.onUploadFileResult(mLasrSqlEntity, filePath, null, null, 60003,
                        "\u97f3\u9891\u5927\u5c0f\u8d85\u8fc7\u9650\u5236\uff0c\u4e0d\u80fd\u4e0a\u4f20");
            }
            return;
        }

        // Only one create request or slice upload may be in flight. The check and the set are not
        // one atomic step, but the method is synchronized, so two callers of uploadAudioFile cannot
        // both pass. The create callbacks clear the flag without the lock.
        if (mIsPrepareUploading.get() || mIsUploadFile.get()) {
            if (mListener != null) {
                mListener.onUploadFileResult(mLasrSqlEntity, filePath, null, null, 60005,
                        "\u6b63\u5728\u4e0a\u4f20\u6587\u4ef6\uff0c\u53ea\u80fd\u8fdb\u884c\u4e00\u4e2a\u6587\u4ef6\u4e0a\u4f20\u4efb\u52a1");
            }
            return;
        } else {
            // Set while still holding the instance lock; it is cleared by either create callback,
            // or below when there is no client to send with.
            mIsPrepareUploading.set(true);
        }
        //第一步准备上传的时候生成uuid
        String uuid = UUID.randomUUID().toString();
        // Block size and slice count come from LasrSqlEntity's static helpers applied to the
        // current file length; the count decides how many upload requests the chain in upLoadData
        // sends.
        int blockSize = LasrSqlEntity.calculateBlockSize(audioFile.length());
        int sliceNum = LasrSqlEntity.calculateSliceNum(audioFile.length(), blockSize);
        LogUtil.d(TAG, "uuid=" + uuid + " audioFile.length=" + audioFile.length() + " blockSize=" + blockSize
                + " sliceNum=" + sliceNum);
        // New record with audio id null until the create response arrives. The random uuid made
        // just above becomes the x-sessionId of every slice upload for this file and is handed
        // back to the listener.
        mLasrSqlEntity = new LasrSqlEntity(0, fileType, filePath, audioFile.length(),
                null, uuid, blockSize, sliceNum);

        // The full path doubles as the audio name, which queryTaskResult prints beside the
        // transcript.
        mLasrSqlEntity.setAudioName(filePath);
        // Saved before the request, still without an audio id; if the process stops now,
        // uploadResume loads it and upLoadData reports 60013, because it needs a non-empty audio
        // id before uploading.
        SharedPrefsUtil.getInstance().saveBean2Sp(mLasrSqlEntity, "key_lasr_sql_entity");
        //生成上传文件需要的public的公共参数。
        String ParametersURL = creatPublicParameters("/lasr/create");

        // Request URL is host plus /lasr/create plus the handshake parameters, and the JSON body
        // is built by Protocol2 from the new record.
        String RequestBodyStr = Protocol2.buildSessionJson(mLasrSqlEntity);

        LogUtil.d(TAG, "audioFilePath=" + filePath);
        LogUtil.d(TAG, "uploadAudioFile ParametersURL=" + ParametersURL);
        LogUtil.d(TAG, "uploadAudioFile RequestBodyStr=" + RequestBodyStr);

        Request request = new Request.Builder()
                .url(ParametersURL)
                .post(RequestBody.create(JSON, RequestBodyStr))
                .build();
        // With no client the flag is released in the else branch below and nothing is reported to
        // the listener.
        if (mOkHttpClient != null) {
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    // Released first, so another uploadAudioFile may be started from within the
                    // listener call.
                    mIsPrepareUploading.set(false);
                    LogUtil.d(TAG, "uploadAudioFile onFailure " + e.getMessage());
                    if (mListener != null) {
                        mListener.onUploadFileResult(mLasrSqlEntity, filePath, null, null, 60008,
                                "\u7f51\u7edc\u9519\u8bef");
                    }
                    logLasrSqlEntity("uploadAudioFile onFailure");
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    // Released on any response before parsing; mIsUploadFile is only set later,
                    // inside upLoadData.
                    mIsPrepareUploading.set(false);
                    ResponseBody body = response.body();
                    String bodyStr = null;
                    // A non-2xx status or a missing body skips parsing and reports 60009 with the
                    // raw body text, or null when there is no body.
                    if (response.isSuccessful() && body != null) {
                        try {
                            bodyStr = body.string();
                            LogUtil.d(TAG, "CreateAudioResp=" + bodyStr);
                            JSONObject bodyJo = new JSONObject(bodyStr);
                            // A reply without a code field yields -1, which takes the error branch
                            // and is passed to the listener as is.
                            int code = bodyJo.optInt("code", -1);
                            String desc = bodyJo.optString("desc");
                            // The sid is recorded whatever the code, so failed create replies are
                            // also kept in the record's sid list.
                            addSid(bodyJo.optString("sid"));
                            if (code == 0) {
                                // getJSONObject and getString throw when data or audio_id is
                                // missing; the catch below turns that into 60007.
                                JSONObject jo = bodyJo.getJSONObject("data");
                                String audioId = jo.getString("audio_id");
                                // The audio id is stored and saved before any slice goes out, so
                                // an interrupted chain can resume with it; upLoadData is then
                                // called from this OkHttp thread and needs the instance lock.
                                mLasrSqlEntity.setAudioId(audioId);
                                SharedPrefsUtil.getInstance().saveBean2Sp(mLasrSqlEntity, "key_lasr_sql_entity");
                                //准备调用上传文件接口
                                if (mIsUploadFile.get()) {
                                    //如果正在上传文件
                                    if (mListener != null) {
                                        mListener.onUploadFileResult(mLasrSqlEntity, mLasrSqlEntity.getUri(), audioId, uuid, 60005,
                                                "\u6b63\u5728\u4e0a\u4f20\u6587\u4ef6\uff0c\u53ea\u80fd\u8fdb\u884c\u4e00\u4e2a\u6587\u4ef6\u4e0a\u4f20\u4efb\u52a1");
                                    }
                                    // The record keeps its audio id even though no upload was
                                    // started here, so a later uploadResume can still upload this
                                    // file.
                                    return;
                                }
                                //开始上传文件。
                                upLoadData();
                            } else {
                                if (mListener != null) {
                                    // The server's own non-zero code and desc are passed through;
                                    // audio id is null here while uuid is given.
                                    mListener.onUploadFileResult(mLasrSqlEntity, filePath, null, uuid, code, desc);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception in the try block lands here as 60007, including one
                            // thrown from upLoadData or from the listener's own callback.
                            LogUtil.e(TAG, "CreateAudio", e);
                            if (mListener != null) {
                                mListener.onUploadFileResult(mLasrSqlEntity, filePath, null, uuid, 60007,
                                        "Json\u89e3\u6790\u5f02\u5e38\uff0c\u8fd4\u56de\u7ed3\u679c\u4e0d\u662f\u4e00\u4e2ajson");
                            }
                        }
                    } else {
                        if (body != null) {
                            // Reading the body consumes it, so this text exists only for the log
                            // and the 60009 report.
                            bodyStr = body.string();
                            LogUtil.d(TAG, "CreateAudio isSuccessful()=false=" + bodyStr);
                        }

                        if (mListener != null) {
                            mListener.onUploadFileResult(mLasrSqlEntity, filePath, null, uuid, 60009,
                                    bodyStr);
                        }
                    }
                    logLasrSqlEntity("uploadAudioFile onResponse");
                }
            });
        } else {
            // Released here because no callback will ever run to release it.
            mIsPrepareUploading.set(false);
        }
    }

    /**
     * 功能： 获取是否正在上传文件的标志位
     *
     * @return true 为正在上传文件， false为没有上传文件。
     */
    public boolean isUploadFile() {
        // Reflects only the slice chain; during the create request this still returns false
        // although a new upload would be refused.
        return mIsUploadFile.get();
    }


    /**
     * 功能：断点续传。内存中没有上传记录时，从sharedPreferences中取出上次保存的上传记录，
     * 根据其中已经上传的分段继续上传。
     *
     * @return 本次上传的LasrSqlEntity对象, 里面包含了所有需要用到的参数
     */
    public synchronized LasrSqlEntity uploadResume() {
        LogUtil.d(TAG, "uploadResume");
        // The in-memory record wins; the stored one is read only when memory is empty, as after
        // destroy or in a new process.
        if (mLasrSqlEntity == null) {
            mLasrSqlEntity = (LasrSqlEntity) SharedPrefsUtil.getInstance().getBeanFromSp("key_lasr_sql_entity");
            if (mLasrSqlEntity != null) {
                LogUtil.d(TAG, "uploadResume LasrSqlEntity=" + mLasrSqlEntity.toString());
            } else {
                if (mListener != null) {
                    // Nothing was found in memory or storage, so every argument but the code and
                    // message is null.
                    mListener.onUploadFileResult(null,null, null, null, 60012,
                            "\u8fd8\u6ca1\u6709\u4e0a\u4f20\u8fc7\u6587\u4ef6");
                }
            }
        }
        if (mLasrSqlEntity != null) {
            // Only the slice flag is checked; a resume while a create request is pending is not
            // refused here.
            if (mIsUploadFile.get()) {
                //断点续传的时候，如果正在上传文件
                if (mListener != null) {
                    mListener.onUploadFileResult(mLasrSqlEntity, mLasrSqlEntity.getUri(), null, null, 60005,
                            "\u6b63\u5728\u4e0a\u4f20\u6587\u4ef6\uff0c\u53ea\u80fd\u8fdb\u884c\u4e00\u4e2a\u6587\u4ef6\u4e0a\u4f20\u4efb\u52a1");
                }
            } else {
                //继续上传之前保存的文件
                upLoadData();
            }
        }
        // Returns the record even when the upload was refused or not started, and null when
        // nothing was found.
        return mLasrSqlEntity;
    }

    /**
     * 功能：分段上传音频，支持断点续传。
     * 每一段上传成功后都会将当前的slice_index存入SharedPreferences，
     * 断点续传的时候从下一个分段开始继续上传。
     * 提供第几次切片、audio_id和x-sessionId。
     */
    private synchronized void upLoadData() {
        // A null record reports nothing and starts nothing.
        if (mLasrSqlEntity != null) {
            // Upload proceeds only for a local file that has an audio id and is not yet complete;
            // anything else falls to the 60013 report at the end.
            if (mLasrSqlEntity.isLocalFile() && !TextUtils.isEmpty(mLasrSqlEntity.getAudioId())
                    && !mLasrSqlEntity.isUploadSucess()) {
                // Opened from the stored path, so a file moved or replaced since creation is read
                // from whatever is now at that path.
                File uploadFile = new File(mLasrSqlEntity.getUri());
                // Compared only when both lengths are positive; a record of 1000 bytes against a
                // file of 1200 bytes gives 60006, and the flag is never set.
                if (mLasrSqlEntity.getFileLength() > 0 && uploadFile.length() > 0
                        && mLasrSqlEntity.getFileLength() != uploadFile.length()) {
                    //文件大小和创建时记录的不一致
                    if (mListener != null) {
                        mListener.onUploadFileResult(mLasrSqlEntity, mLasrSqlEntity.getUri(), null, null,
                                60006, "\u4e0a\u4f20\u7684\u6587\u4ef6\u5927\u5c0f\u4e0e\u9884\u671f\u7684\u4e0d\u7b26\uff0c\u6587\u4ef6\u53ef\u80fd\u88ab\u6539\u52a8\uff01");
                    }
                    return;
                }
                // Stays true between slices, since each successful reply calls upLoadData again;
                // it is cleared only on failure, on an error reply or after the last slice.
                mIsUploadFile.set(true);

                MediaType mediaType = MediaType.parse("application/octet-stream");

                // The slice body is built from the whole record together with the octet-stream
                // type.
                RequestBody uploadProgressedBody = new LasrRequestBody(mLasrSqlEntity, mediaType);

                // Sent as one multipart form part named file, carrying the upload file's own name.
                RequestBody requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", uploadFile.getName(), uploadProgressedBody)
                        .build();
                //生成上传文件需要的public的公共参数。
                String publicParameters = creatPublicParameters("/lasr/upload");

                // Query parameters are joined with & after the handshake string from
                // creatPublicParameters; audio id and uuid are URL-encoded, the slice number is
                // not.
                StringBuilder newParametersURL = new StringBuilder();
                try {
                    newParametersURL.append(publicParameters);
                    newParametersURL.append("&").append("audio_id").append("=")
                            .append(BaseNetWorkUtils.URLEncode(mLasrSqlEntity.getAudioId()));
                    // slice_index is sent one-based: the record counts completed slices, so with 0
                    // done it sends 1, and after that reply succeeds the next request sends 2.
                    newParametersURL.append("&").append("slice_index").append("=")
                            .append(mLasrSqlEntity.getSliceIndex() + 1);
                    newParametersURL.append("&").append("x-sessionId").append("=")
                            .append(BaseNetWorkUtils.URLEncode(mLasrSqlEntity.getUuid()));
                } catch (UnsupportedEncodingException e) {
                    LogUtil.e(TAG, "encode url", e);
                }
                String ParametersURL = newParametersURL.toString();
                Request request = new Request.Builder().url(ParametersURL).post(requestBody).build();
                // Each call sends one slice and returns at once; the next slice is sent from the
                // response callback, not in a loop.
                LogUtil.d(TAG, "upLoadData slice_index=" + (mLasrSqlEntity.getSliceIndex() + 1) + " ParametersURL=" + ParametersURL);
                if (mOkHttpClient != null) {
                    //用于取消发起网络请求。
                    mHttpCall = mOkHttpClient.newCall(request);
                    // mHttpCall now points at this slice, so cancelUploadFile always targets the
                    // slice that is currently in flight.
                    mHttpCall.enqueue(new Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            // The slice index is unchanged on failure, so a later uploadResume
                            // resends this same slice.
                            mIsUploadFile.set(false);
                            LogUtil.d(TAG, "upLoadData onFailure " + e.getMessage());
                            if (mListener != null) {
                                // A cancelled call fails with the message Canceled and is reported
                                // as 60010; any other IO failure is 60008 with the exception
                                // message.
                                mListener.onUploadFileResult(mLasrSqlEntity, mLasrSqlEntity != null ? mLasrSqlEntity.getUri() : ""
                                        , mLasrSqlEntity != null ? mLasrSqlEntity.getAudioId() : ""
                                        , mLasrSqlEntity != null ? mLasrSqlEntity.getUuid() : ""
                                        , "Canceled".equals(e.getMessage()) ? 60010 :
                                                60008, e.getMessage());
                            }
                            logLasrSqlEntity("upLoadData onFailure");
                        }

                        @Override
                        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                            LogUtil.d(TAG, "upLoadData code " + response.code());
                            // A null record here means destroy ran while the request was in
                            // flight; the flag is cleared and nothing is reported.
                            if (mLasrSqlEntity != null) {
                                ResponseBody body = response.body();
                                String bodyStr;
                                if (response.isSuccessful() && body != null) {
                                    try {
                                        bodyStr = body.string();
                                        LogUtil.d(TAG, "upLoadData_bodyStr=" + bodyStr);
                                        JSONObject bodyJo = new JSONObject(bodyStr);
                                        int code = bodyJo.optInt("code", -1);
                                        String desc = bodyJo.optString("desc");
                                        addSid(bodyJo.optString("sid"));
                                        if (code == 0) {
                                            JSONObject jo = bodyJo.getJSONObject("data");
                                            int slices = jo.getInt("slices");
                                            // The counter is advanced only after the server
                                            // accepts the slice and is saved right away, so
                                            // storage always holds the number of slices the server
                                            // confirmed.
                                            mLasrSqlEntity.setSliceIndex(mLasrSqlEntity.getSliceIndex() + 1);
                                            mLasrSqlEntity.setSlices(slices);
                                            SharedPrefsUtil.getInstance().saveBean2Sp(mLasrSqlEntity, "key_lasr_sql_entity");
                                            LogUtil.d(TAG, "current sliceIndex " + mLasrSqlEntity.getSliceIndex() + " server slices= "
                                                    + slices);
                                            if (mListener != null) {
                                                // Progress is whatever getUploadProgress computes
                                                // from the updated record.
                                                mListener.onUploadFileProcess(mLasrSqlEntity.getUri(),
                                                        mLasrSqlEntity.getUploadProgress());
                                            }
                                            // Completion is judged on the already advanced record,
                                            // so the reply to the final slice reports 0 instead of
                                            // sending another request.
                                            if (!mLasrSqlEntity.isUploadSucess()) {
                                                // This recursion does not grow the stack: upLoadData
                                                // only queues the next call and returns, and the
                                                // next slice is handled on a later callback.
                                                upLoadData();
                                            } else {
                                                mIsUploadFile.set(false);
                                                if (mListener != null) {
                                                    mListener.onUploadFileResult(mLasrSqlEntity, mLasrSqlEntity.getUri(),
                                                            mLasrSqlEntity.getAudioId(), mLasrSqlEntity.getUuid(),
                                                            0, "\u6587\u4ef6\u4e0a\u4f20\u6210\u529f");
                                                }

                                            }
                                        } else {
                                            // Code 20005 moves the counter past this slice and
                                            // goes straight on to the next one, or reports
                                            // success after the last one. Unlike code 0, it
                                            // does not save the entity or update slices, so a
                                            // resume from storage would send this slice again.
                                            if (code == 20005) {
                                                // Guarded so a record already complete does not move
                                                // its counter past the end.
                                                if (!mLasrSqlEntity.isUploadSucess()) {
                                                    mLasrSqlEntity.setSliceIndex(mLasrSqlEntity.getSliceIndex() + 1);
                                                }
                                                if (!mLasrSqlEntity.isUploadSucess()) {
                                                    upLoadData();
                                                } else {
                                                    mIsUploadFile.set(false);
                                                    if (mListener != null) {
                                                        mListener.onUploadFileResult(mLasrSqlEntity, mLasrSqlEntity.getUri(),
                                                                mLasrSqlEntity.getAudioId(), mLasrSqlEntity.getUuid(),
                                                                0, "\u6587\u4ef6\u4e0a\u4f20\u6210\u529f");
                                                    }
                                                }
                                            } else {
                                                // Any other server code ends the chain with that
                                                // code and desc; the counter is not advanced, so a
                                                // resume resends this slice.
                                                mIsUploadFile.set(false);
                                                if (mListener != null) {
                                                    mListener.onUploadFileResult(mLasrSqlEntity, mLasrSqlEntity.getUri(),
                                                            mLasrSqlEntity.getAudioId(), mLasrSqlEntity.getUuid(), code, desc);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Covers bad JSON, a missing data or slices field, and
                                        // exceptions thrown by the listener or by upLoadData
                                        // inside the try block.
                                        mIsUploadFile.set(false);
                                        LogUtil.e(TAG, "upLoadData", e);
                                        if (mListener != null) {
                                            mListener.onUploadFileResult(mLasrSqlEntity, mLasrSqlEntity.getUri(),
                                                    mLasrSqlEntity.getAudioId(), mLasrSqlEntity.getUuid(), 60007,
                                                    "Json\u89e3\u6790\u5f02\u5e38\uff0c\u8fd4\u56de\u7ed3\u679c\u4e0d\u662f\u4e00\u4e2ajson");
                                        }
                                    }
                                } else {
                                    // For a non-2xx status the HTTP status itself is reported as
                                    // the code, with the body text as the message.
                                    mIsUploadFile.set(false);
                                    if (body != null) {
                                        bodyStr = body.string();
                                        LogUtil.d(TAG, "upLoadData isSuccessful()=false=" + bodyStr);
                                    } else {
                                        bodyStr = null;
                                    }
                                    if (mListener != null) {
                                        mListener.onUploadFileResult(mLasrSqlEntity, mLasrSqlEntity.getUri(),
                                                mLasrSqlEntity.getAudioId(), mLasrSqlEntity.getUuid(), response.code(), bodyStr);
                                    }
                                }
                            } else {
                                mIsUploadFile.set(false);
                            }
                            logLasrSqlEntity("upLoadData onResponse");
                        }

                    });
                }
            } else {
                //当前文件已经上传成功过了，无需续传
                if (mListener != null) {
                    // Reached for a record that is complete, has no audio id or is not a local
                    // file; all three report 60013.
                    mListener.onUploadFileResult(mLasrSqlEntity, mLasrSqlEntity.getUri(),
                            null, null, 60013,
                            "\u5f53\u524d\u6587\u4ef6\u5df2\u7ecf\u4e0a\u4f20\u6210\u529f\u8fc7\u4e86\uff0c\u65e0\u9700\u7eed\u4f20");
                }
            }
        }
    }


    /**
     * 功能：取消上传文件
     */
    public synchronized void cancelUploadFile() {
        // Nothing happens when no call is stored or it is already cancelled; the flag is cleared
        // later by the call's onFailure, not here.
        if (mHttpCall != null && !mHttpCall.isCanceled()) {
            LogUtil.d(TAG, "cancelUploadFile");
            mHttpCall.cancel();//会产生附带错误码 : Canceled
            // Cleared so a second cancel does nothing, and so a later init or upload does not see
            // this call.
            mHttpCall = null;
        }
    }

    /**
     * 功能：创建一个转写任务。
     *
     * @param audioId    和具体某一个文件对应的
     * @param xSessionId 上传文件时使用的x-sessionId
     */
    public void createTaskWithAudioId(String audioId, String xSessionId) {
        // An empty audio id or session id reports 60011 with a null record and sends nothing.
        if (TextUtils.isEmpty(audioId) || TextUtils.isEmpty(xSessionId)) {
            if (mListener != null) {
                mListener.onTaskCreate(null, null, xSessionId, 60011,
                        "\u8bf7\u6c42\u53c2\u6570\u4e3a\u7a7a\u6216\u4e0d\u6b63\u786e");
            }
            return;
        }
        //内存中没有记录，或者记录的audioId和传入的不同时，使用传入的audioId和x-sessionId新建记录。
        if (mLasrSqlEntity == null || !audioId.equals(mLasrSqlEntity.getAudioId())) {
            // A task-only record has no path, type or length; when the current record already has
            // this audio id it is kept as is, and its stored uuid, not xSessionId, is what goes
            // into the body.
            mLasrSqlEntity = new LasrSqlEntity(0, null, null, 0,
                    audioId, xSessionId, 0, 0);
            SharedPrefsUtil.getInstance().saveBean2Sp(mLasrSqlEntity, "key_lasr_sql_entity");
        }
        LogUtil.d(TAG, "createTaskWithAudioId audioId= " + audioId + " xSessionId=" + xSessionId);
        //生成上传文件需要的public的公共参数。
        String ParametersURL = creatPublicParameters("/lasr/run");

        // The body is built from the record rather than from the arguments, while every callback
        // below reports the xSessionId argument.
        String RequestBodyStr = Protocol2.buildAudioJson(mLasrSqlEntity);

        LogUtil.d(TAG, "createTaskWithAudioId ParametersURL=" + ParametersURL);
        LogUtil.d(TAG, "createTaskWithAudioId RequestBodyStr=" + RequestBodyStr);
        Request request = new Request.Builder()
                .url(ParametersURL)
                .post(RequestBody.create(JSON, RequestBodyStr))
                .build();
        // Without a client nothing is sent and the listener hears nothing.
        if (mOkHttpClient != null) {
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    LogUtil.d(TAG, "createTaskWithAudioId onFailure " + e.getMessage());
                    if (mListener != null) {
                        mListener.onTaskCreate(mLasrSqlEntity, null, xSessionId, 60008,
                                "\u7f51\u7edc\u9519\u8bef");
                    }
                    logLasrSqlEntity("createTaskWithAudioId onFailure");
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    ResponseBody body = response.body();
                    String bodyStr = null;
                    if (response.isSuccessful() && body != null) {
                        try {
                            bodyStr = body.string();
                            LogUtil.d(TAG, "createTaskWithAudioId bodyStr=" + bodyStr);
                            JSONObject bodyJo = new JSONObject(bodyStr);
                            int code = bodyJo.optInt("code", -1);
                            String desc = bodyJo.optString("desc");
                            addSid(bodyJo.optString("sid"));
                            if (code == 0) {
                                JSONObject jo = bodyJo.getJSONObject("data");
                                String taskId = jo.getString("task_id");
                                // The task id goes onto whichever record is current when the reply
                                // arrives, which may have been replaced by a newer upload since
                                // the request was sent.
                                if (mLasrSqlEntity != null) {
                                    mLasrSqlEntity.setTaskId(taskId);
                                    SharedPrefsUtil.getInstance().saveBean2Sp(mLasrSqlEntity, "key_lasr_sql_entity");
                                }
                                if (mListener != null) {
                                    mListener.onTaskCreate(mLasrSqlEntity, taskId, xSessionId, 0,
                                            "\u4efb\u52a1\u521b\u5efa\u6210\u529f");
                                }
                            } else {
                                if (mListener != null) {
                                    mListener.onTaskCreate(mLasrSqlEntity, null, xSessionId, code, desc);
                                }
                            }
                        } catch (Exception e) {
                            LogUtil.e(TAG, "createTaskWithAudioId", e);
                            if (mListener != null) {
                                mListener.onTaskCreate(mLasrSqlEntity, null, xSessionId, 60007,
                                        "Json\u89e3\u6790\u5f02\u5e38\uff0c\u8fd4\u56de\u7ed3\u679c\u4e0d\u662f\u4e00\u4e2ajson");
                            }
                        }
                    } else {
                        if (body != null) {
                            bodyStr = body.string();
                            LogUtil.d(TAG, "createTaskWithAudioId bodyStr=" + bodyStr);
                        }
                        if (mListener != null) {
                            mListener.onTaskCreate(mLasrSqlEntity, null, xSessionId, response.code(), bodyStr);
                        }
                    }
                    logLasrSqlEntity("createTaskWithAudioId onResponse");
                }
            });
        }
    }


    /**
     * 功能：查询创建的转写任务进度，AudioId 和 TaskId 成对出现。
     * 在任务创建之后，可以通过调用此接口查询该任务的当前进度。
     *
     * @param audioId 和具体某一个文件对应的
     * @param taskId  audioId下具体的转写任务
     */
    public void queryTaskProcess(String audioId, String taskId) {
        // Both ids are required; every error report in this method gives progress 0.
        if (TextUtils.isEmpty(audioId) || TextUtils.isEmpty(taskId)) {
            if (mListener != null) {
                mListener.onTaskProcess(mLasrSqlEntity, audioId, taskId, 0, 60011,
                        "\u8bf7\u6c42\u53c2\u6570\u4e3a\u7a7a\u6216\u4e0d\u6b63\u786e");
            }
            return;
        }
        //生成上传文件需要的public的公共参数。
        String ParametersURL = creatPublicParameters("/lasr/progress");

        // The body is built only from the two arguments; the record is not consulted and may
        // describe a different audio id.
        String RequestBodyStr = Protocol2.buildTaskJson(audioId, taskId);

        LogUtil.d(TAG, "queryTaskProcess ParametersURL=" + ParametersURL);
        LogUtil.d(TAG, "queryTaskProcess RequestBodyStr=" + RequestBodyStr);
        Request request = new Request.Builder()
                .url(ParametersURL)
                .post(RequestBody.create(JSON, RequestBodyStr))
                .build();
        if (mOkHttpClient != null) {
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    LogUtil.d(TAG, "queryTaskProcess onFailure " + e.getMessage());
                    if (mListener != null) {
                        mListener.onTaskProcess(mLasrSqlEntity, audioId, taskId, 0, 60008,
                                "\u7f51\u7edc\u9519\u8bef");
                    }
                    logLasrSqlEntity("queryTaskProcess onFailure");
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    ResponseBody body = response.body();
                    String bodyStr = null;
                    if (response.isSuccessful() && body != null) {
                        try {
                            bodyStr = body.string();
                            LogUtil.d(TAG, "queryTaskProcess bodyStr=" + bodyStr);
                            JSONObject bodyJo = new JSONObject(bodyStr);
                            int code = bodyJo.optInt("code", -1);
                            String desc = bodyJo.optString("desc");
                            addSid(bodyJo.optString("sid"));
                            if (code == 0) {
                                JSONObject jo = bodyJo.getJSONObject("data");
                                int progress = jo.getInt("progress");
                                // Progress is stored on the current record without matching it
                                // against audioId, then saved.
                                if (mLasrSqlEntity != null) {
                                    mLasrSqlEntity.setProgress(progress);
                                    SharedPrefsUtil.getInstance().saveBean2Sp(mLasrSqlEntity, "key_lasr_sql_entity");
                                } else {
                                    LogUtil.d(TAG, "queryTaskProcess mLasrSqlEntity is null");
                                }
                                if (mListener != null) {
                                    // Success always carries code 0 and an empty message, so
                                    // callers should tell success from failure by the code, since
                                    // an error also shows progress 0.
                                    mListener.onTaskProcess(mLasrSqlEntity, audioId, taskId, progress, 0,
                                            "");
                                }
                            } else {
                                if (mListener != null) {
                                    mListener.onTaskProcess(mLasrSqlEntity, audioId, taskId, 0, code,
                                            desc);
                                }
                            }
                        } catch (Exception e) {
                            LogUtil.e(TAG, "queryTaskProcess", e);
                            if (mListener != null) {
                                mListener.onTaskProcess(mLasrSqlEntity, audioId, taskId, 0, 60007,
                                        "Json\u89e3\u6790\u5f02\u5e38\uff0c\u8fd4\u56de\u7ed3\u679c\u4e0d\u662f\u4e00\u4e2ajson");
                            }
                        }
                    } else {

                        if (body != null) {
                            bodyStr = body.string();
                            LogUtil.d(TAG, "queryTaskProcess bodyStr=" + bodyStr);
                        }
                        if (mListener != null) {
                            mListener.onTaskProcess(mLasrSqlEntity, audioId, taskId, 0, response.code(), bodyStr);
                        }
                    }
                    logLasrSqlEntity("queryTaskProcess onResponse");
                }
            });
        }

    }


    /**
     * 功能：获取转写结果，AudioId 和 TaskId 成对出现，可以获取该任务的识别结果。
     *
     * @param audioId 和具体某一个文件对应的
     * @param taskId  audioId下具体的转写任务
     */
    public void queryTaskResult(String audioId, String taskId) {
        if (TextUtils.isEmpty(audioId) || TextUtils.isEmpty(taskId)) {
            if (mListener != null) {
                // Both ids are required; error reports always give a null list.
                mListener.onTaskResult(mLasrSqlEntity, null, 60011,
                        "\u8bf7\u6c42\u53c2\u6570\u4e3a\u7a7a\u6216\u4e0d\u6b63\u786e");
            }
            return;
        }
        //生成上传文件需要的public的公共参数。
        String ParametersURL = creatPublicParameters("/lasr/result");

        String RequestBodyStr = Protocol2.buildTaskJson(audioId, taskId);

        LogUtil.d(TAG, "queryTaskResult ParametersURL=" + ParametersURL);
        LogUtil.d(TAG, "queryTaskResult RequestBodyStr=" + RequestBodyStr);
        Request request = new Request.Builder()
                .url(ParametersURL)
                .post(RequestBody.create(JSON, RequestBodyStr))
                .build();
        if (mOkHttpClient != null) {
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    LogUtil.d(TAG, "queryTaskResult onFailure " + e.getMessage());
                    if (mListener != null) {
                        mListener.onTaskResult(mLasrSqlEntity, null, 60008,
                                "\u7f51\u7edc\u9519\u8bef");
                    }
                    logLasrSqlEntity("queryTaskResult onFailure");
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    LogUtil.d(TAG, "queryTaskResult code " + response.code());
                    ResponseBody body = response.body();
                    String bodyStr = null;
                    if (response.isSuccessful() && body != null) {
                        try {
                            bodyStr = body.string();
                            LogUtil.d(TAG, "queryTaskResult bodyStr=" + bodyStr);
                            JSONObject bodyJo = new JSONObject(bodyStr);
                            int code = bodyJo.optInt("code", -1);
                            String desc = bodyJo.optString("desc");
                            addSid(bodyJo.optString("sid"));
                            if (code == 0) {
                                // Filled from data.result; each element needs onebest, bg and ed,
                                // and if any one is missing the whole list is dropped and 60007 is
                                // reported.
                                ArrayList<LasrResultEntity> lasrResultEntities = new ArrayList<>();
                                JSONObject jo = bodyJo.getJSONObject("data");
                                JSONArray resultJa = jo.getJSONArray("result");
                                for (int i = 0; i < resultJa.length(); i++) {
                                    String data = resultJa.getJSONObject(i).getString("onebest");
                                    // bg and ed are read as longs and passed through unchanged.
                                    long startDuration = resultJa.getJSONObject(i).getLong("bg");
                                    long endDuration = resultJa.getJSONObject(i).getLong("ed");
                                    lasrResultEntities.add(new LasrResultEntity(data, startDuration, endDuration));
                                }
                                if (mListener != null) {
                                    if (mLasrSqlEntity != null) {
                                        LogUtil.d(TAG, "queryTaskResult 文件名=" + mLasrSqlEntity.getAudioName()
                                                + " 转写结果=" + lasrResultEntities);
                                    }
                                    // An empty result array still reports code 0 with an empty
                                    // list, not null.
                                    mListener.onTaskResult(mLasrSqlEntity, lasrResultEntities, 0,
                                            "");
                                }
                            } else {
                                if (mListener != null) {
                                    mListener.onTaskResult(mLasrSqlEntity, null, code, desc);
                                }
                            }
                        } catch (Exception e) {
                            LogUtil.e(TAG, "queryTaskResult", e);
                            if (mListener != null) {
                                mListener.onTaskResult(mLasrSqlEntity, null, 60007,
                                        "Json\u89e3\u6790\u5f02\u5e38\uff0c\u8fd4\u56de\u7ed3\u679c\u4e0d\u662f\u4e00\u4e2ajson");
                            }
                        }
                    } else {

                        if (body != null) {
                            bodyStr = body.string();
                            LogUtil.d(TAG, "queryTaskResult bodyStr=" + bodyStr);
                        }
                        if (mListener != null) {
                            mListener.onTaskResult(mLasrSqlEntity, null, response.code(), bodyStr);
                        }
                    }
                    logLasrSqlEntity("queryTaskResult onResponse");
                }
            });
        }
    }

    /**
     * 功能：产生公共部分的参数
     *
     * @param method 接口路径
     * @return 带公共参数的请求地址
     */
    private String creatPublicParameters(String method) {
        // Built as host, then the path, then the handshake parameters from key_appid and
        // key_appkey; nothing here is encoded or separated, so each part must already be in URL
        // form.
        StringBuilder newParameters = new StringBuilder();
        StringBuilder ParameterBuf = new StringBuilder();
        ParameterBuf.append(BaseNetWorkUtils.getBaseHandShakeParams(mParams.getString("key_appid"),
                mParams.getString("key_appkey")));
        newParameters.append(mDefaultHost).append(method).append(ParameterBuf);
        return newParameters.toString();
    }

    /**
     * 功能：销毁请求。
     */
    public synchronized void destroy() {
        if (mListener != null) {
            // The wrapper's inner listener is cleared as well as the field, so anything still
            // holding the wrapper stops forwarding events.
            mListener.listener = null;
            mListener = null;
        }
        // Only the slice call can be cancelled; create, run and query requests still finish, but
        // their callbacks find no listener and report nothing.
        cancelUploadFile();
        // After destroy, init must run again before any request is sent; the host and the merged
        // params survive destroy.
        mOkHttpClient = null;
        mLasrSqlEntity = null;
        // Both flags are reset here rather than by the cancelled call's callback, so a new upload
        // may start at once.
        mIsUploadFile.set(false);
        mIsPrepareUploading.set(false);
    }

    /**
     * 功能：log LasrSqlEntity对象
     *
     * @param methodName 调用的位置
     */
    private void logLasrSqlEntity(String methodName) {
        // Logs nothing when there is no record.
        if (mLasrSqlEntity != null) {
            LogUtil.d(TAG, methodName + " " + mLasrSqlEntity.toString());
        }
    }


    /**
     * 功能：存放每次网络请求返回的sid
     *
     * @param lastSuccessResponseSid 本次请求返回的sid
     */
    private void addSid(String lastSuccessResponseSid) {
        // The sid list belongs to the record, so a sid that arrives when no record exists is
        // dropped.
        if (mLasrSqlEntity != null) {
            if (mLasrSqlEntity.getSids() == null) {
                mLasrSqlEntity.setSids(new StringBuffer());
            }
            // Every reply, whatever its code, adds its sid and a comma: replies with a and b give
            // a,b, and a reply without a sid adds just a comma, since optString returns an empty
            // string.
            mLasrSqlEntity.getSids().append(lastSuccessResponseSid).append(",");
        }
    }
}
