/*
 * Wraps one call and its response from OkHttpDataSource.makeConnection and exposes headers,
 * status, lengths, URL and body stream as a DataSource2. Each getter checks response first and
 * returns null, -1, 0 or an empty map once close has cleared it. close cancels the call and closes
 * the body; setPaused forwards to the call only when the state changes.
 */
package http.model;

import okhttp3.Response;
import com.vivo.network.okhttp3.e_2;
import okhttp3.Headers;
import com.vivo.popcorn.base.Utils;

import datasource.DataSource2;
import download2.ContentHeaders;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求返回
 */
public final class OkHttpResponse implements DataSource2 {

	Response response;
	e_2 call;
	/**
	 * The last state sent to the call; repeated requests for the same state are not forwarded.
	 */
	private boolean paused;


    /**
     * 获取头信息
     * @param name 头信息关键字
     * @return 头信息
     */
	public String getHeader(String name) {
		if (response != null) {
			return response.header(name);
		}
		return null;
	}

    /**
     * 设置是否暂停
     * @param toPause true:暂停，false:暂停取消
     */
	public void setPaused(boolean toPause) {
        e_2 control = call;
        if (null != control && paused != toPause) {
            control.setPaused(toPause);
            paused = toPause;
        }
	}

    /** 释放连接 */
	@Override
	public void close() {
		e_2 cc;
		Response cr;

		// The fields are cleared before cancelling and closing, so a second close finds nulls and
		// does nothing, and the getters then report the closed state.
		cc = call;
		cr = response;
		call = null;
		response = null;

		if (cc != null) {
			cc.cancel();
		}
		if (cr != null) {
			Utils.closeQuietly(cr.body().byteStream(), cr.body(), cr);
		}
	}

    /**
     * 获取内容类型
     */
	public String getContentType() {
		if (response != null) {
			return response.header("content-type");
		}
		return null;
	}

    /**
     * 内容长度
     * @return 长度
     */
	public long getContentLength() {
		if (response != null) {
			return ContentHeaders.parseContentRangeTotal(this);
		}
		return -1;
	}

    /**
     * 获得输入流
     */
	public InputStream inputStream() {
		if (response != null) {
			return response.body().byteStream();
		}
		return null;
	}

    /**
     * 获得地址
     * @return 地址
     */
	public String getUrl() {
		if (response != null && response.request() != null) {
			return response.request().url().toString();
		}
		return null;
	}

    /** 总长度 */
	public long getTotalLength() {
		if (response != null) {
			return ContentHeaders.parseContentLength(this);
		}
		return -1;
	}

    /**
     * 获得头信息
     * @return 头信息集合
     */
	public Map<String, List<String>> getHeaders() {
		if (response != null) {
			Headers headers = response.headers();
			// Names are lower-cased and the map ignores case, so "Set-Cookie" and "set-cookie" end
			// up in one list in arrival order.
			TreeMap<String, List<String>> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
			int size = headers.size();
			for (int i = 0; i < size; i++) {
				String name = headers.name(i).toLowerCase(Locale.US);
				List<String> values = map.get(name);
				if (values == null) {
					values = new ArrayList<>(2);
					map.put(name, values);
				}
				values.add(headers.value(i));
			}
			return map;
		} else {
			return Collections.emptyMap();
		}
	}

    /**
     * 返回状态码
     * @return 状态码
     */
	public int getStatusCode() {
		if (response != null) {
			return response.code();
		} else {
			// 0 means there is no response; it never collides with a real HTTP status.
			return 0;
		}
	}

    /** 请求地址 */
	public String getRequestUrl() {
		if (response != null) {
			return response.request().url().toString();
		} else {
			return null;
		}
	}
}
