/*
 * Builds one multipart POST in the constructor. execute sends it queued through a new
 * NetConnectClient, and executeSync sends it blocking through the shared long-timeout client.
 * Filedata and file entries in params add file parts whose bytes come from the files map under the
 * same path; all other entries add URL-encoded text parts. uploadTag, reportType and mediaType are
 * only passed to ComponentReporter when a failure is reported.
 */
package upload.file;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.lib.arouter.UserInfoRouterService;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import app.obveto.NetConnectClient;
import app.obveto.NetConnectTask;
import app.obveto.NetRequestUtils;
import app.startsource.ComponentReporter;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.NameValuePair;

import route.RouterHelper;

public final class UploadNetConnectTask extends NetConnectTask {

	/**
	 * Stays 0 until markAsFailed sets it to 3; it is only forwarded in failure reports.
	 */
	private int reportType;
    /**
     * 图片或视频
     */
	private int mediaType;
	private String uploadTag;

	/**
	 * Shared extension list, image names then video names, filled once when the class loads and
	 * matched without regard to case.
	 */
	private static ArrayList<String> allowedExtensions = new ArrayList<>();

    private Request request;

    static {
        Collections.addAll(allowedExtensions,
                "bmp", "jpg", "png", "jpeg",
                "tif", "gif", "pcx", "tga",
                "exif", "fpx", "svg", "psd",
                "cdr", "pcd", "dxf", "ufo",
                "eps", "ai", "raw", "wmf",
                "webp");

        Collections.addAll(allowedExtensions,
                "avi", "mpg", "mlv", "mpe",
                "mpeg", "m2v", "asf", "rm",
                "rmvb", "wmv", "vcd", "svcd",
                "dat", "vob", "mov", "mp4",
                "mkv", "asf", "flv");
    }

    public UploadNetConnectTask(BaseApplication mContext,
                                BaseJsonParser parser, String baseUrl,
                                ArrayList<NameValuePair> params, HashMap<String, File> files, int uploadMediaType) {
        super(mContext, null, parser, baseUrl, null);
        mediaType = uploadMediaType;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Every file part gets this one content type: image/jpeg when uploadMediaType is 1, and
        // video/mp4 for any other value.
        String fileType = (uploadMediaType == 1) ? "image/jpeg" : "video/mp4";

        outer:
        for (NameValuePair pair : params) {
            String key = pair.getName();
            // An empty Filedata path ends the whole loop, just as an unsupported extension does,
            // so every later param is dropped.
            if ("Filedata".equals(key)) {
                String path = pair.getValue();
                if (TextUtils.isEmpty(path)) {
                    break;
                }

                int size = allowedExtensions.size();
                for (int i = 0; i < size; i++) {
                    String allowdType = allowedExtensions.get(i);
                    if (!TextUtils.isEmpty(path)) {
                        String fileType0;
                        // The extension is the text after the last dot, so "/sdcard/a.JPG" gives
                        // "JPG", which matches "jpg". A path ending in a dot gives "" and never
                        // matches, and a path with no dot is taken whole.
                        int index = path.lastIndexOf(".") + 1;
                        if (index < path.length()) {
                            fileType0 = path.substring(index);
                        } else {
                            fileType0 = "";
                        }

                        if (!TextUtils.isEmpty(fileType0)) {
                            if (allowdType.equalsIgnoreCase(fileType0)) {
                                File file = new File(path);

                                String encodeFileName = "default";
                                try {
                                    // The part's file name is the URL-encoded file name, or
                                    // "default" if UTF-8 encoding is unsupported.
                                    encodeFileName = URLEncoder.encode(file.getName(), "UTF-8");
                                } catch (UnsupportedEncodingException ex) {
                                    // none
                                }

                                // The body is looked up in files under the exact path string from
                                // params, so both must use the same key.
                                builder.addFormDataPart(key, encodeFileName,
                                        RequestBody.create(MediaType.parse(fileType), files.get(path)));
                                continue outer;
                            }
                        }
                    }
                }
                // 扩展名不受支持时，停止处理其余参数
                break;
            } else if ("file".equals(pair.getName())) {
                String path = pair.getValue();
                File file = new File(path);

                String encodeFileName = "default";
                try {
                    encodeFileName = URLEncoder.encode(file.getName(), "UTF-8");
                } catch (UnsupportedEncodingException ex) {
                    // none
                }

                builder.addFormDataPart(key, encodeFileName,
                        RequestBody.create(MediaType.parse(fileType), files.get(path)));
                // A file entry sends two parts under the same key: the file itself and, as text,
                // its URL-encoded absolute path. Its extension is not checked.
                try {
                    builder.addFormDataPart(key, URLEncoder.encode(file.getAbsolutePath(), "UTF-8"));
                } catch (UnsupportedEncodingException e1) {
                    // none
                }
            } else {
                try {

                    builder.addFormDataPart(key, URLEncoder.encode(pair.getValue(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    LogUtils.errorWithThrowable("UploadNetConnectTask", "ex=", e);
                }
            }
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(baseUrl).post(builder.build());
        // The Cookie header is added only when the router returns the user-info service. If adding
        // it throws, the error is logged and the request is built without it.
        UserInfoRouterService s = (UserInfoRouterService)
                RouterHelper.getInstance().build("/component/user_info_manager").navigation();
        if (s != null) {
            String s0 = "userid=" + s.getAvatarUrl() + "; vivotoken=" + s.getUserId() + "; " + s.getNickname();
            try {
                requestBuilder.addHeader("Cookie", s0);
            } catch (Exception e) {
                LogUtils.errorWithThrowable("UploadNetConnectTask", "ex=", e);
            }
        }
        requestBuilder.addHeader("User-Agent", NetRequestUtils.getUserAgent(false));
        request = requestBuilder.build();
        setTag(null);
    }

    public void reportError(String err) {
        ComponentReporter.getInstance().reportFlyHeart(err, uploadTag, reportType, false, mediaType);
	}

	public void setUploadTag(String tag) {
		uploadTag = tag;
	}

	public void markAsFailed() {
		reportType = 3;
	}

	@Override
	public void execute() {
		// A canceled earlier connection stops this call. Otherwise each call makes a fresh client
		// that uses the long timeout and reports errors to this task.
		if (connection != null && connection.isCanceled()) {
			return;
		}

        NetConnectTask.ResponseHandler handler = new NetConnectTask.ResponseHandler();
		Context context = this.context;
		connection = new NetConnectClient(context, handler);
		connection.useLongTimeout();
		connection.setErrorListener(this);
		if (request != null) {
			connection.enqueueRequest(request);
		}
	}

	@Override
	public Response executeSync() {
		Response result = null;
		String errorMessage = "";
		try {
			OkHttpClient client = NetConnectClient.getLongTimeoutClient();
			// Blocks the calling thread until a response or an IOException arrives.
			result = client.newCall(request).execute();
		} catch (IOException exception) {
			LogUtils.errorWithThrowable("UploadNetConnectTask", "ex=", exception);
			errorMessage = exception.getMessage();
		}
		// Only a missing response is reported, with the exception message; a response of any HTTP
		// status is returned unreported.
		if (result == null) {
            ComponentReporter.getInstance().reportFlyHeart(errorMessage, uploadTag, reportType, false,
                    mediaType);
		}
		return result;
	}
}
