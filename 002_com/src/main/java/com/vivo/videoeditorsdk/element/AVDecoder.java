/*
 * Base class for decoder elements, plus static helpers that inspect MediaCodecList and tune vendor
 * decoders. The helpers check names, find a decoder name for a MIME type, and decide whether a
 * MIME type or MediaFormat can be decoded. Several branches depend on whether
 * VideoEditorConfig.getDeviceName() matches one fixed name, case-insensitively. changeKVSetContent
 * takes render start, input range, speed and the input DataPort from configuration keys.
 * DataSegment holds per-segment timing and counts for subclasses.
 */
package com.vivo.videoeditorsdk.element;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.constraintlayout.core.state.f_2;

import com.vivo.videoeditorsdk.base.DataPort;
import com.vivo.videoeditorsdk.base.Element;
import com.vivo.videoeditorsdk.base.KVSet;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.media.HevcUtils;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

/**
 * 音视频解码器基类
 *
 */

public abstract class AVDecoder extends Element {

	/**
	 * Playback speed read from key 25, either directly or from the input port's output config; it
	 * stays 1.0 until set.
	 */
	protected float mSpeed = 1.0f;
	protected long mRenderStart = 0;
	protected long mRenderRangeStart = 0;
	protected long mUpdatedStart = -1;
	/**
	 * The input range defaults to [0, Long.MAX_VALUE] and changes only when a non-null long[]
	 * arrives.
	 */
	protected long mRenderRangeEnd = Long.MAX_VALUE;
	protected long mLatestTime = -1;

	protected DataPort mInPort, mOutPort;
	protected int mDecOutCount = 0;

	public AVDecoder(String className, int mediaType, int formatId) {
		// Passes the type code 3 and mediaType combined with VE.flagMake(8) up to Element; the
		// subclass supplies mediaType and formatId.
		super(VE.GetId(), className, 3, mediaType | VE.flagMake(8), formatId);
	}

	/**
	 * 用于判断是否为dolby vision编解码器
	 *
	 * @param decodecName
	 */
	public static boolean isDolbyVisionCodec(String decodecName) {
		// On the matched device, only the four OMX names count as a match. On any other device,
		// only the seven c2 names count, and one of those is an encoder name. For example,
		// "c2.dolby.decoder.hevc" returns false on the matched device.
		if (decodecName == null) {
			return false;
		}
		if ("DPD2106".equalsIgnoreCase(VideoEditorConfig.getDeviceName())) {
			if ("OMX.qcom.video.decoder.avc".equals(decodecName) || "OMX.qcom.video.decoder.avc.secure".equals(decodecName)
					|| "OMX.qcom.video.decoder.hevc".equals(decodecName) || "OMX.qcom.video.decoder.hevc.secure".equals(decodecName)) {
				return true;
			}
		} else if ("c2.dolby.decoder.avc".equals(decodecName) || "c2.dolby.decoder.hevc".equals(decodecName) || "c2.dolby.encoder.hevc".equals(decodecName)
				|| "c2.dolby.decoder.avc.secure".equals(decodecName) || "c2.dolby.decoder.hevc.secure".equals(decodecName)
				|| "c2.dolby.avc-hevc.decoder".equals(decodecName) || "c2.dolby.avc-hevc.decoder.secure".equals(decodecName)) {
			return true;
		}
		return false;
	}

	/**
	 * 获取Dolby解码器名字
	 */
	public static String getDolbyDecoderName(int codecType) {
		// Maps codecType 4 to the AVC MIME type and 5 to the HEVC MIME type; any other value
		// returns "".
		if (codecType == 4) {
			return getDolbyDecoderName(MediaFormat.MIMETYPE_VIDEO_AVC);
		}
		if (codecType == 5) {
			return getDolbyDecoderName(MediaFormat.MIMETYPE_VIDEO_HEVC);
		}
		return "";
	}

	/**
	 * 获取Dolby解码器名字
	 */
	public static String getDolbyDecoderName(String mimeType) {
		// The 1280x720 MIMETYPE_VIDEO_DOLBY_VISION format is used only for the matched-device
		// lookup below.
		MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION, 1280, 720);
		String name = "";
		MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
		MediaCodecInfo[] mediaCodecInfo = mediaCodecList.getCodecInfos();
		// On the matched device, any decoder the platform finds for that format is returned at
		// once. If none is found, the name scan runs as on other devices.
		if ("DPD2106".equalsIgnoreCase(VideoEditorConfig.getDeviceName())) {
			String foundName = mediaCodecList.findDecoderForFormat(mediaFormat);
			if (foundName != null) {
				return foundName;
			}
		}
		// The loop does not break, so the last matching codec in list order wins. The combined
		// decoder and "c2.qti.dv.decoder" match any mimeType. The avc and hevc decoders match only
		// their own MIME type. With no match, the result is "".
		for (int i = 0; i < mediaCodecInfo.length; ++i) {
			if ("c2.dolby.avc-hevc.decoder".equals(mediaCodecInfo[i].getName())
					|| ("c2.dolby.decoder.avc".equals(mediaCodecInfo[i].getName()) && "video/avc".equals(mimeType))
					|| ("c2.dolby.decoder.hevc".equals(mediaCodecInfo[i].getName()) && "video/hevc".equals(mimeType))
					|| "c2.qti.dv.decoder".equals(mediaCodecInfo[i].getName())){
				name = mediaCodecInfo[i].getName();
			}
		}
		return name;
	}

	/**
	 * 是否支持该解码器
	 *
	 * @param mime 解码器类型
	 */
	public static boolean isSupportCodec(String mime) {
		return isSupportCodec(mime, false);
	}

	/**
	 * 是否支持该解码器
	 *
	 * @param mime   解码器类型
	 * @param isSdr: 是否SDR转码
	 */
	public static boolean isSupportCodec(String mime, boolean isSdr) {

		// Null or empty MIME types are rejected before any prefix test.
		if (TextUtils.isEmpty(mime)) {
			Logger.w("AVDecoder", "mime is empty.");
			return false;
		}

		boolean isSupport = false;
		// No video type is checked against the codec list. Every video/ type is accepted, except
		// MIMETYPE_VIDEO_DOLBY_VISION when isSdr is true or HevcUtils reports no Dolby decoder.
		if (mime.startsWith("video/")) {
			if (mime.equals(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION) && (isSdr || !HevcUtils.isSupportDolbyDecoder())) {
				isSupport = false;
			} else {
				isSupport = true;
			}
		} else if (mime.startsWith("audio/")) {
			// Audio support means the platform finds a decoder for a format that holds only the
			// MIME key. Any type that is neither video/ nor audio/ stays false and is logged.
			MediaFormat mediaFormat = new MediaFormat();
			mediaFormat.setString(MediaFormat.KEY_MIME, mime);
			MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
			isSupport = null != mediaCodecList.findDecoderForFormat(mediaFormat);
		}
		if (!isSupport) {
			Logger.w("AVDecoder", "not supported codec " + mime);
		}
		return isSupport;
	}

	/**
	 * 是否支持该格式的解码器
	 *
	 * @param mediaFormat 媒体格式
	 */
	public static boolean isSupportCodec(MediaFormat mediaFormat) {
		return isSupportCodec(mediaFormat, false);
	}

	/**
	 * 是否支持该格式的解码器
	 *
	 * @param mediaFormat 媒体格式
	 * @param isSdr: 是否SDR转码
	 */
	public static boolean isSupportCodec(MediaFormat mediaFormat, boolean isSdr) {
		// Same decision as the String overload, but the MIME type is read from the format.
		if (mediaFormat == null) {
			Logger.w("AVDecoder", "mediaFormat is null.");
			return false;
		}
		String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
		if (TextUtils.isEmpty(mime)) {
			Logger.w("AVDecoder", "mime is empty.");
			return false;
		}

		boolean isSupport = false;
		if (mime.startsWith("video/")) {
			if (mime.equals(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION) && (isSdr || !HevcUtils.isSupportDolbyDecoder())) {
				isSupport = false;
			} else {
				// A NullPointerException from reading a missing width or height is caught, and the
				// values read are not used, so a format without size is still accepted.
				try {
					mediaFormat.getInteger(MediaFormat.KEY_WIDTH);
					mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
				} catch (NullPointerException e) {
					// 缺少宽高时不影响判断
				}
				isSupport = true;
			}
		} else if (mime.startsWith("audio/")) {
			// The query uses a new format that holds only the MIME type, so other keys in the
			// caller's format do not affect the audio result.
			MediaFormat audioFormat = new MediaFormat();
			audioFormat.setString(MediaFormat.KEY_MIME, mime);
			MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
			isSupport = null != mediaCodecList.findDecoderForFormat(audioFormat);
		}
		if (!isSupport) {
			Logger.w("AVDecoder", "not supported codec " + mediaFormat);
		}
		return isSupport;
	}

	/**
	 * 用于判断是否为dolby vision解码器
	 *
	 * @param decodecName
	 */
	public static boolean isDolbyVisionCodecForDpu(String decodecName) {
		if (decodecName == null) {
			return false;
		}
		// On the matched device, any non-null name returns true. Elsewhere only the two
		// "c2.qti.dv.decoder" names do.
		if ("DPD2106".equalsIgnoreCase(VideoEditorConfig.getDeviceName())) {
			return true;
		} else if ("c2.qti.dv.decoder".equals(decodecName) || "c2.qti.dv.decoder.secure".equals(decodecName)){
			return true;
		}
		return false;
	}

	/**
	 * 动态调整Dolby 的转换类型
	 *
	 * @param meidaCodec
	 * @param sdrType:
	 *            0: SDR； 1 :HLG；
	 */
	static public MediaCodec setDolbyDecoderTransfer(MediaCodec meidaCodec, int sdrType) {
		// Nothing is applied on the matched device or for a null codec. sdrType 0 asks for SDR and
		// 1 asks for HLG. Any other value still calls setParameters, with an empty Bundle. The
		// same codec is returned so calls can be chained.
		if (meidaCodec != null && !"DPD2106".equalsIgnoreCase(VideoEditorConfig.getDeviceName())) {
			Bundle bundle = new Bundle();
			if (sdrType == 0) {
				bundle.putString("vendor.dolby.codec.transfer.value", "transfer.sdr.normal");
			} else if (sdrType == 1) {
				bundle.putString("vendor.dolby.codec.transfer.value", "transfer.hlg");
			}
			meidaCodec.setParameters(bundle);
		}
		return meidaCodec;
	}

	/**
	 * 动态调整Dolby 的转换类型
	 *
	 * @param meidaCodec
	 * @param sdrType:
	 *            0: SDR； 1 :HLG； 2: 播放模式（仅 c2.qti.dv.decoder）；
	 */
	static public MediaCodec setDolbyDecoderTransfer(MediaCodec meidaCodec, MediaFormat mediaFormat, int sdrType) {
		// For "c2.qti.dv.decoder", the keys are written into mediaFormat and the codec itself is
		// not touched. In that branch mediaFormat must be non-null. sdrType 2 sets playback mode
		// 1, 0 requests the SDR transfer, and 1 changes nothing. Every other decoder goes to the
		// two-argument overload, which ignores mediaFormat. A null codec returns null and leaves
		// mediaFormat unchanged.
		if (meidaCodec != null) {
			if ("c2.qti.dv.decoder".equals(meidaCodec.getName())) {
				if (sdrType == 2) {
					mediaFormat.setInteger("vendor.ext-dec-playback-mode.value", 1);
				} else if (sdrType == 0) {
					mediaFormat.setInteger(MediaFormat.KEY_COLOR_TRANSFER_REQUEST, MediaFormat.COLOR_TRANSFER_SDR_VIDEO);
				}

			} else {
				return setDolbyDecoderTransfer(meidaCodec, sdrType);
			}
		}
		return meidaCodec;
	}

	@Override
	public int changeKVSetContent(KVSet kv, int key, Object value) {
		int result = 0;
		// Handled keys return 0; any other key gets whatever Element.changeKVSetContent returns.
		switch (key) {
			case 33:
				// The value must be a Long; a value of another type throws ClassCastException.
				mRenderStart = (Long) value;
				f_2.a(new StringBuilder("RenderStart:"), mRenderStart, mName);
				break;
			case 43:
				// The value is read as {start, end}. A null array keeps the previous range but
				// still logs it.
				long range[] = (long[]) value;
				if (range != null) {
					mRenderRangeStart = range[0];
					mRenderRangeEnd = range[1];
				}
				Logger.i(mName, "input range:[" + mRenderRangeStart + "," + mRenderRangeEnd + "]");
				break;
			case 4:
				DataPort port = (DataPort) value;
				if (port != null) {
					// Sets the codec type in mInFormat from port key 22, with 0 when the key is
					// absent. The port is then recorded both in mInPorts and as mInPort.
					mInFormat = VE.setCodecType(mInFormat, port.config().get(22, Integer.valueOf(0)).intValue());
					mInPorts.add(port);
					mInPort = port;
					// The port config must hold a KVSet under VE.paramIo(1, 6); without one,
					// reading speed throws. When key 25 is missing there, the current mSpeed is
					// kept.
					KVSet outCfg = (KVSet) port.config().get(VE.paramIo(1, 6));
					mSpeed = outCfg.get(25, Float.valueOf(mSpeed)).floatValue();
					// A range in the port config replaces any range set earlier through key 43.
					// Without one, the earlier range stays.
					range = (long[]) port.config().get(43);
					if (range != null) {
						mRenderRangeStart = range[0];
						mRenderRangeEnd = range[1];
					}
					Logger.i(mName, "input range:[" + mRenderRangeStart + "," + mRenderRangeEnd + "]");

					// The port's data id, time unit of 1000000L and auto-notify flags are all set
					// before connect is called.
					port.setDataId(1, 0);
					port.setTimeUnit(1, 1000000L);
					port.setAutoNotifyReadable(true, false);
					port.connect(1, this);
				}
				break;
			case 25:
				mSpeed = (Float) value;
				break;
			default:
				result = super.changeKVSetContent(kv, key, value);
				break;
		}
		return result;
	}

	protected class DataSegment {
		/**
		 * inputCount is stored as mDataCount, and mOutputCount always starts at 0.
		 */
		DataSegment(long firstTime, long startTime, long endTime, int inputCount, boolean last, boolean need) {
			this.mFirstTime = firstTime;
			this.mStartTime = startTime;
			this.mEndTime = endTime;
			this.mDataCount = inputCount;
			this.mLast = last;
			this.mNeedNotify = need;
			this.mOutputCount = 0;
		}

		long mFirstTime;
		long mStartTime;
		long mEndTime;
		int mDataCount;
		int mOutputCount;
		boolean mLast;
		boolean mNeedNotify;
	}

	protected long mInputTimeStamp = -1;
	protected long mOutputTimeStamp = Long.MAX_VALUE;
}
