/*
 * Base class for encoder elements, plus static helpers that search MediaCodecList for encoders.
 * changeKVSetContent takes a timeline offset from key 94. It attaches the input DataPort from key
 * 4 and passes every other key to Element. Unlike the decoder, it takes mInFormat directly from
 * port key 22 and sets auto-notify as (true, true).
 */
package com.vivo.videoeditorsdk.element;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.text.TextUtils;

import androidx.constraintlayout.core.motion.utils.b_2;
import androidx.constraintlayout.core.state.f_2;

import com.vivo.videoeditorsdk.base.DataPort;
import com.vivo.videoeditorsdk.base.Element;
import com.vivo.videoeditorsdk.base.KVSet;
import com.vivo.videoeditorsdk.base.VE;

public class AVEncoder extends Element {
	protected DataPort mInPort, mOutPort;
	protected long mTimelineOffset = 0;
	protected long mInputTimeStamp = 0, mOutputTimeStamp = 0;

	public AVEncoder(String className, int mediaType, int formatId) {
		super(VE.GetId(), className, 4, mediaType, formatId);
	}

	@Override
	public int changeKVSetContent(KVSet kv, int key, Object value) {
		int result = 0;
		switch (key) {
			// The value must be a Long; handled keys return 0.
			case 94:
				mTimelineOffset = (Long) value;
				f_2.a(new StringBuilder("TimelineOffset:"), mTimelineOffset, mName);
				break;
			case 4:
				DataPort port = (DataPort) value;
				if (port != null) {
					// Here the format is the raw port key 22 value, with 0 when absent, rather
					// than a codec type merged into the existing mInFormat.
					mInFormat = port.config().get(22, Integer.valueOf(0)).intValue();
					mInPort = port;
					mInPorts.add(port);
					port.setDataId(1, 0);
					port.setTimeUnit(1, 1000000L);
					port.setAutoNotifyReadable(true, true);
					port.connect(1, this);
				}
				break;
			default:
				result = super.changeKVSetContent(kv, key, value);
				break;
		}
		return result;
	}

	/**
	 * 获取Dolby视频编码器名字
	 */
	public static String getDolbyEecoderName(){
		String name = "";
		MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
		MediaCodecInfo[] mediaCodecInfo = mediaCodecList.getCodecInfos();
		// Scans every codec without breaking, so the last matching name in list order is returned.
		// If neither name is present, the result is "".
		for (int i = 0; i < mediaCodecInfo.length; ++i) {
			if ("c2.dolby.encoder.hevc".equals(mediaCodecInfo[i].getName())|| "c2.qti.dv.encoder".equals(mediaCodecInfo[i].getName()) ){
				name = mediaCodecInfo[i].getName();
			}
		}
		b_2.d("DolbyEncoderName ", name, "AVEncoder");

		return name;
	}

	/**
	 * 是否支持编码器
	 * @param mime 编码器类型
	 */
	public static boolean isSupportCodec(String mime) {
		// Returns true at the first encoder that lists the MIME type, compared case-insensitively.
		// Decoders are skipped, and null or empty input returns false.
		if (TextUtils.isEmpty(mime)) {
			return false;
		}
		MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
		MediaCodecInfo[] mediaCodecInfo = mediaCodecList.getCodecInfos();
		for (MediaCodecInfo codecInfo : mediaCodecInfo) {
			if (!codecInfo.isEncoder()) {
				continue;
			}
			String[] types = codecInfo.getSupportedTypes();
			for (String type : types) {
				if (type.equalsIgnoreCase(mime)) {
					return true;
				}
			}
		}
		return false;
	}
}
