/*
 * Runs speech recognition through the Ym factory's ASR service as one link of a request chain. It
 * dispatches commands by their numeric what code and turns service callbacks into GptResponse
 * objects that are passed downstream. Code 0 creates and initialises the service, and code 1 saves
 * the start request in mStartRequest and starts recognition. Later codes stop, cancel, feed audio,
 * update hotwords or destroy. Ability status is set to 1 on start, 2 while partial results arrive
 * and 3 when recognition ends, and it decides what stop and end events forward. When a final
 * result yields text, the saved start request is resent as code 1 with that text; empty text
 * resends it as code 2.
 */
package com.vivo.speechsdk.module.speechgpt2.chain;

import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.speechsdk.common.module.ModuleManager;
import com.vivo.speechsdk.module.api.IParser;
import com.vivo.speechsdk.module.api.asr.ASRServiceListener;
import com.vivo.speechsdk.module.api.asr.IASRService;
import com.vivo.speechsdk.module.api.asr.ResultInfo;
import com.vivo.speechsdk.module.api.asr.UpdateHotwordListener;
import com.vivo.speechsdk.module.api.ym.YmFactory;
import com.vivo.speechsdk.module.speechgpt2.base.GptRequest;
import com.vivo.speechsdk.module.speechgpt2.base.GptResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ManualOperationYmAsrInterceptor extends BaseInterceptor {
    /**
     * Result JSON sent in place of a real one when event 10004 arrives while status is still 1;
     * its result type is set to -100 so makeResultJson labels it fake_asr.
     */
    private static final String FAKE_ASR_RESULT = "{\"sn\":1,\"ls\":true,\"bg\":0,\"ed\":0,\"pgs\":\"apd\",\"rst\":\"rlt\",\"ws\":[{\"bg\":0,\"cw\":[{\"sc\":0,\"w\":\"\"}]}]}";
    private static final String TAG = "MOGYmAsrInterceptor";
    /**
     * Chooses in makeResponse whether a sid message or a recognition result is built.
     */
    private static final int RESPONSE_TYPE_SID = 1;
    private static final int RESPONSE_TYPE_TALK = 2;
    private IParser<String> mParser;
    private IASRService mService;
    private YmFactory mFactory;
    /**
     * Saved by code 1 together with its two arguments; makeResponse and the listeners read it, so
     * they rely on code 1 having run first.
     */
    private GptRequestWrapper mStartRequest;

    public ManualOperationYmAsrInterceptor() {
    }

    @Override
    public void onResponse(GptResponse response) {
        proceed(response);
    }

    @Override
    public int onIntercept(int what, GptRequest request, int arg1, int arg2) {
        switch (what) {
            case 0: {
                Bundle bundle;
                // A Ym-specific bundle takes precedence; otherwise the ordinary ASR bundle
                // configures the service.
                if (mBundle.containsKey("key_ym_bundle")) {
                    bundle = mBundle.getBundle("key_ym_bundle");
                } else {
                    bundle = mBundle.getBundle("key_asr_bundle");
                }
                mFactory = (YmFactory) ModuleManager.getInstance().getFactory("Ym");
                mService = mFactory.createASRService(bundle);
                int ret = mService.init(bundle, mListener);
                // A nonzero init code is returned at once and code 0 is not passed on, so later
                // links never see it.
                if (ret != 0) {
                    return ret;
                }

                proceed(what, request, arg1, arg2);
                break;
            }
            case 1: {
                // When code 0 has not created a service, the start command passes straight
                // through.
                if (mService == null) {
                    proceed(what, request, arg1, arg2);
                    break;
                }
                mParser = mFactory.getParser();
                mStartRequest = new GptRequestWrapper(request, arg1, arg2);
                Bundle requestBundle = request.getRequestRawData();
                Bundle asrBundle = requestBundle.getBundle("key_asr_bundle");
                // Only requests carrying an ASR bundle start recognition; the top-level request id
                // is copied into that bundle before action 1000 and start, so the service sees the
                // same id.
                if (asrBundle != null) {
                    setAbilityStatus(1);
                    asrBundle.putString("key_request_id",
                            requestBundle.getString("key_request_id"));
                    mService.action(1000, asrBundle);
                    mService.start(asrBundle);
                } else {
                    proceed(what, request, arg1, arg2);
                }
                break;
            }
            case 2: {
                if (mService != null) {
                    // Status 1 (started, no partial result yet) marks the end, stops and forwards
                    // the stop; status 2 only stops the service, leaving onResult to send code 1
                    // or 2 once the final result comes; any other status just forwards.
                    if (getAbilityStatus() == 1) {
                        setAbilityStatus(3);
                        mService.stop();
                        proceed(what, request, arg1, arg2);
                    } else if (getAbilityStatus() == 2) {
                        mService.stop();
                    } else {
                        proceed(what, request, arg1, arg2);
                    }
                } else {
                    proceed(what, request, arg1, arg2);
                }
                break;
            }
            case 3: {
                if (mService != null) {
                    mService.cancel();
                }
                proceed(what, request, arg1, arg2);
                break;
            }
            case 4: {
                if (mService != null) {
                    byte[] audio = request.getData();
                    // The request's data type field carries the sample rate here, and the whole
                    // audio array is fed.
                    int sampleRate = request.getDataType();
                    mService.feedAudioData(audio, audio.length, sampleRate);
                }
                break;
            }
            case 17: {
                if (mService != null) {
                    // The outcome arrives later through mHotwordListener as a type-5 response; the
                    // command itself is not forwarded.
                    mService.updateHotWord(request.getRequestRawData(), mHotwordListener);
                }
                break;
            }
            case 5: {
                if (mService != null) {
                    mService.destroy();
                }
                proceed(what, request, arg1, arg2);
                break;
            }
            // Unlike code 3, a cancel sent as code 20 is not passed down the chain.
            case 20: {
                if (mService != null) {
                    mService.cancel();
                }
                break;
            }
            case 13:
            case 16:
                proceed(what, request, arg1, arg2);
                break;
            // Any code not listed is neither handled nor forwarded.
            default:
                break;
        }
        // Every path returns 0 except a failed init in code 0.
        return 0;
    }

    /**
     * Builds an asr/talk response tagged with the start request's trace and request ids. For a
     * talk result the raw JSON becomes the result string, speech JSON and result JSON; otherwise
     * the sid is wrapped by makeSidJson. A JSON parse failure leaves the JSON fields unset but
     * still returns the response.
     */
    private GptResponse makeResponse(int responseType, ResultInfo info, String sid) {
        Bundle request = mStartRequest.mRequest.getRequestRawData();
        GptResponse response = new GptResponse();
        response.setResponseType(0);
        response.setMainType("asr");
        response.setSubType("talk");
        response.setCode(0);
        response.setMessage("");
        response.setTraceId(request.getString("key_trace_id"));
        response.setRequestId(request.getString("key_request_id"));
        response.setRequest(mStartRequest.mRequest);
        if (responseType == RESPONSE_TYPE_TALK) {
            response.setResultString(info.mResultJson);
            try {
                response.setSpeechJson(makeResultJson(info.mResType, info.mResultJson));
                response.setResultJson(new JSONObject(info.mResultJson));
            } catch (JSONException ignore) {
            }
        } else {
            response.setResultString(sid);
            response.setSpeechJson(makeSidJson(sid));
        }
        return response;
    }

    private JSONObject makeResultJson(int resultType, String resultJson) throws JSONException {
        String requestId = mStartRequest.mRequest.getRequestRawData().getString("key_request_id");
        JSONObject data = new JSONObject();
        data.put("is_finish", false);
        data.put("code", 0);
        data.put("desc", "success");
        data.put("request_id", requestId);
        // -100 is the type onEvent gives FAKE_ASR_RESULT, so downstream can tell the substitute
        // result from real recognition.
        if (resultType == -100) {
            data.put("type", "fake_asr");
        } else {
            data.put("type", "asr");
        }
        data.put("action", "result");
        data.put("data", new JSONObject(resultJson));
        return data;
    }

    private JSONObject makeSidJson(String sid) {
        String requestId = mStartRequest.mRequest.getRequestRawData().getString("key_request_id");
        JSONObject result = new JSONObject();
        try {
            result.put("code", 0);
            result.put("data", "");
            result.put("desc", "success");
            result.put("request_id", requestId);
            // The action sid and the from field ym mark this as a session id message rather than a
            // result.
            result.put("action", "sid");
            result.put("sid", sid);
            result.put("from", "ym");
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Both outcomes reach the chain as type-5 responses; success carries code 0 and no message.
     */
    private final UpdateHotwordListener mHotwordListener = new UpdateHotwordListener() {
        @Override
        public void onError(int code, String msg) {
            GptResponse response = new GptResponse();
            response.setResponseType(5);
            response.setCode(code);
            response.setMessage(msg);
            proceed(response);
        }

        @Override
        public void onSuccess() {
            GptResponse response = new GptResponse();
            response.setResponseType(5);
            response.setCode(0);
            proceed(response);
        }
    };

    private final ASRServiceListener mListener = new ASRServiceListener() {
        @Override
        public void onError(int errCode, String errMsg) {
            // Errors are dropped while isRunning reports false.
            if (!isRunning()) {
                return;
            }
            GptResponse response = new GptResponse(errCode, errMsg);
            proceed(response);
        }

        @Override
        public void onEvent(int eventType, Bundle bundle) {
            // Event 10002 carries the session id, which is forwarded at once as a sid response.
            if (eventType == 10002) {
                String sid = bundle.getString("key_sid");
                proceed(makeResponse(RESPONSE_TYPE_SID, null, sid));
            }
            if (eventType == 10004) {
                // Status 1 here means no partial result was seen, so a last fake result and then a
                // code 2 stop are sent; status becomes 3 whatever the prior status was.
                if (getAbilityStatus() == 1) {
                    ResultInfo info = new ResultInfo();
                    info.mResultJson = FAKE_ASR_RESULT;
                    info.mIsLast = true;
                    info.mResType = -100;
                    proceed(makeResponse(RESPONSE_TYPE_TALK, info, null));
                    GptRequestWrapper wrapper = mStartRequest;
                    proceed(2, wrapper.mRequest, wrapper.mArg1, wrapper.mArg2);
                }
                setAbilityStatus(3);
            }
        }

        @Override
        public void onResult(ResultInfo info) {
            // The parser turns the result JSON into text, told whether this is the last result;
            // the raw result is forwarded before the status changes.
            String text = mParser.prase(info.mResultJson, info.mIsLast);
            proceed(makeResponse(RESPONSE_TYPE_TALK, info, null));
            // A non-last result whose vad code is not 1 means recognition continues; any other
            // result is handled as final.
            if (!info.mIsLast && info.mVadCode != 1) {
                setAbilityStatus(2);
            } else {
                setAbilityStatus(3);
                // Final text is stored under key_text in the gpt bundle and the start request is
                // resent as code 1; without a gpt bundle nothing is resent, and empty text resends
                // code 2 instead.
                if (!TextUtils.isEmpty(text)) {
                    GptRequest request = mStartRequest.mRequest;
                    Bundle requestBundle = request.getRequestRawData();
                    Bundle gptBundle = requestBundle.getBundle("key_gpt_bundle");
                    if (gptBundle != null) {
                        gptBundle.putString("key_text", text);
                        GptRequestWrapper wrapper = mStartRequest;
                        proceed(1, wrapper.mRequest, wrapper.mArg1, wrapper.mArg2);
                    }
                } else {
                    GptRequestWrapper wrapper = mStartRequest;
                    proceed(2, wrapper.mRequest, wrapper.mArg1, wrapper.mArg2);
                }
            }
        }
    };

    /**
     * Keeps the start request with its arguments so the callbacks can replay it later as code 1 or
     * 2.
     */
    private class GptRequestWrapper {
        public GptRequest mRequest;
        public int mArg1;
        public int mArg2;

        public GptRequestWrapper(GptRequest request, int arg1, int arg2) {
            mRequest = request;
            mArg1 = arg1;
            mArg2 = arg2;
        }
    }
}
