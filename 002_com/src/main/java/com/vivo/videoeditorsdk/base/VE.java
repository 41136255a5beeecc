/*
 * Central table of numeric codes and static helpers shared across the editor: result and status
 * codes, message numbers, parameter indices, media format words and codec numbers. Most helpers
 * are pure bit arithmetic. param() and its wrappers pack element, domain, io, id and index fields
 * into one int key, which parmaIs, paramField and paramFieldSet read back. The format helpers
 * split a format word into domain bits, property bits and a 12-bit codec, and the flag helpers
 * test or change bits either by index or by mask. formatCodec2Mime and formatMime2Codec translate
 * between codec numbers and MIME strings, and the time and coordinate helpers rescale values
 * between units or between pixels and a -1..1 range. Mutable shared state includes the id counter
 * behind GetId, TIMEOUT_TIME (which enableDebugMode raises) and the non-final VIDEO_PROCESS_*
 * numbers, while the camera methods forward to Camera only when VideoEditorConfig enables movie
 * portrait or broken-decoder-only mode.
 */
package com.vivo.videoeditorsdk.base;

import android.media.ImageReader;
import android.os.Handler;
import android.util.Size;

import com.vivo.videoeditorsdk.camera.Camera;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.util.concurrent.atomic.AtomicInteger;

public final class VE {
    public static abstract class ForeachHandle {
        public abstract boolean foreach(Object obj);
    }

    /**
     * The V1 codes (0, 1), the other pair (100, 101) and NONE (-1) are all distinct byte values,
     * so one stored byte shows which set a code came from.
     */
    public static final byte APERTURE_TYPE_CINEMATIC = 101;
    public static final byte APERTURE_TYPE_CINEMATIC_V1 = 1;
    public static final byte APERTURE_TYPE_NATURAL = 100;
    public static final byte APERTURE_TYPE_NATURAL_V1 = 0;
    public static final byte APERTURE_TYPE_NONE = -1;
    public static final int ASCENDING = 1;
    public static final int ASYNC = 1;
    public static final int AUDIO_ERROR = -41;
    public static final int BACK = 5;
    public static final int BOTTOM = 3;
    public static final int BROADCAST_CONTINUE = -22;
    public static final int CONTENT_FLAG_FLIP_H = 1;
    public static final int CONTENT_FLAG_FLIP_V = 2;
    public static final int CONTENT_FLAG_UV_CONVERT = 0;
    /**
     * ARRAY (1<<11) and BUFFER (1<<10) sit above the scalar codes 0–3, so either can be OR-ed onto
     * a scalar code without touching its low bits: DATA_TYPE_ARRAY | DATA_TYPE_INT is 2049.
     */
    public static final int DATA_TYPE_ARRAY = 2048;
    public static final int DATA_TYPE_BUFFER = 1024;
    public static final int DATA_TYPE_BYTE = 0;
    public static final int DATA_TYPE_FLOAT = 3;
    public static final int DATA_TYPE_INT = 1;
    public static final int DATA_TYPE_LONG = 2;
    /**
     * The texture codes reuse 0–2, the same numbers as BYTE, INT and LONG, so they form a separate
     * code set: DATA_TYPE_TEXTURE_2D equals DATA_TYPE_INT.
     */
    public static final int DATA_TYPE_TEXTURE_2D = 1;
    public static final int DATA_TYPE_TEXTURE_COLOR = 0;
    public static final int DATA_TYPE_TEXTURE_OES = 2;
    /**
     * enableDebugMode copies this into TIMEOUT_TIME; it is 1000 times DEFAULT_TIMEOUT_TIME.
     */
    public static final int DEBUG_TIMEOUT_TIME = 5000000;
    /**
     * TIMEOUT_TIME starts at this same 5000, and LONG_TIMEOUT_TIME is also 5000, so the long and
     * default timeouts have the same length.
     */
    public static final int DEFAULT_TIMEOUT_TIME = 5000;
    public static final int DESCENDING = 0;
    public static final long DEVICE_TYPE_HW = 0;
    public static final long DEVICE_TYPE_SW = 1;
    /**
     * Domain numbers 0–7 are the bit positions formatDomain reports from a format's top byte:
     * MEDIA_FORMAT_VIDEO is 1<<30, bit 6 of that byte, which gives DOMAIN_VIDEO. DOMAIN_MAX is one
     * past the last, and formatCodec2Mime keys on DOMAIN_VIDEO (6) and DOMAIN_AUDIO (5).
     */
    public static final int DOMAIN_AUDIO = 5;
    public static final int DOMAIN_CONTAINER = 7;
    public static final int DOMAIN_IMAGE = 4;
    public static final int DOMAIN_INVALID = 0;
    public static final int DOMAIN_MAX = 8;
    public static final int DOMAIN_META = 2;
    public static final int DOMAIN_SUBTITLE = 3;
    public static final int DOMAIN_VIDEO = 6;
    public static final int EFFECT_TYPE_BACK_LUT = 7;
    public static final int EFFECT_TYPE_BEAUTY = 26;
    public static final int EFFECT_TYPE_BEAUTY_BEAUTYCHIN = 36;
    public static final int EFFECT_TYPE_BEAUTY_BRIGHTNESS = 29;
    public static final int EFFECT_TYPE_BEAUTY_CHEEKBONES = 35;
    public static final int EFFECT_TYPE_BEAUTY_CHIN = 44;
    public static final int EFFECT_TYPE_BEAUTY_DISTORTCORRECT = 47;
    /**
     * BEAUTY_START (26) through BEAUTY_END (47) covers every beauty code without gaps; END equals
     * DISTORTCORRECT, so a range test must include END to cover it.
     */
    public static final int EFFECT_TYPE_BEAUTY_END = 47;
    public static final int EFFECT_TYPE_BEAUTY_EYESBIGGER = 38;
    public static final int EFFECT_TYPE_BEAUTY_EYESDIST = 43;
    public static final int EFFECT_TYPE_BEAUTY_FACECUT = 31;
    public static final int EFFECT_TYPE_BEAUTY_FACETHINNER = 32;
    public static final int EFFECT_TYPE_BEAUTY_FOREHEAD = 37;
    public static final int EFFECT_TYPE_BEAUTY_MOUTHBULGE = 45;
    public static final int EFFECT_TYPE_BEAUTY_MOUTHSTYLE = 42;
    public static final int EFFECT_TYPE_BEAUTY_NOSEHIGH = 46;
    public static final int EFFECT_TYPE_BEAUTY_NOSELONGGER = 41;
    public static final int EFFECT_TYPE_BEAUTY_NOSETHINNER = 39;
    public static final int EFFECT_TYPE_BEAUTY_PHILTRUM = 40;
    public static final int EFFECT_TYPE_BEAUTY_SHORTFACE = 33;
    public static final int EFFECT_TYPE_BEAUTY_SKINCOLOR = 28;
    public static final int EFFECT_TYPE_BEAUTY_SKINSMOOTH = 27;
    public static final int EFFECT_TYPE_BEAUTY_SMALLHEAD = 34;
    public static final int EFFECT_TYPE_BEAUTY_START = 26;
    public static final int EFFECT_TYPE_BEAUTY_WHOLEFACETHIN = 30;
    public static final int EFFECT_TYPE_BOKEH = 4;
    public static final int EFFECT_TYPE_DARK_CORNER = 10;
    public static final int EFFECT_TYPE_DARK_CORNER_DEFAULT = 24;
    public static final int EFFECT_TYPE_EXPOSURE = 13;
    public static final int EFFECT_TYPE_FILTER = 2;
    public static final int EFFECT_TYPE_FRONT_LUT = 6;
    public static final int EFFECT_TYPE_GLOBAL_LUT = 20;
    public static final int EFFECT_TYPE_GRAINY = 8;
    public static final int EFFECT_TYPE_GRAINY_DEFAULT = 22;
    public static final int EFFECT_TYPE_HALO = 14;
    public static final int EFFECT_TYPE_INVALID = 0;
    public static final int EFFECT_TYPE_LENS_FLARE = 15;
    public static final int EFFECT_TYPE_LIGHT_SPOT = 5;
    public static final int EFFECT_TYPE_MOVIE_LUT_ID = 21;
    public static final int EFFECT_TYPE_SAME_STYLE = 3;
    public static final int EFFECT_TYPE_SCRATCH = 9;
    public static final int EFFECT_TYPE_SCRATCH_DEFAULT = 23;
    public static final int EFFECT_TYPE_SCRATCH_FRAME0 = 16;
    public static final int EFFECT_TYPE_SCRATCH_FRAME1 = 17;
    public static final int EFFECT_TYPE_SCRATCH_FRAME2 = 18;
    public static final int EFFECT_TYPE_SCRATCH_FRAME3 = 19;
    public static final int EFFECT_TYPE_SLOW_DOOR = 12;
    public static final int EFFECT_TYPE_SOFT_FOCUS = 11;
    public static final int EFFECT_TYPE_SOFT_FOCUS_DEFAULT = 25;
    public static final int EFFECT_TYPE_THEME = 1;
    /**
     * Element ids go into the 8-bit top field of a param() key (bits 24–31); the largest,
     * ELEMENT_APPLICATION at 50, fits, and ELEMENT_UNKNOW (0) is what the param wrappers pass when
     * they leave that field empty.
     */
    public static final int ELEMENT_APPLICATION = 50;
    public static final int ELEMENT_CAMERA = 1;
    public static final int ELEMENT_CAPTURE = 25;
    public static final int ELEMENT_CONVERTER = 24;
    public static final int ELEMENT_DATA_PORT = 22;
    public static final int ELEMENT_DECODER = 3;
    public static final int ELEMENT_EDITOR = 6;
    public static final int ELEMENT_EDIT_LINE = 21;
    public static final int ELEMENT_ENCODER = 4;
    public static final int ELEMENT_EXTRACTOR = 2;
    public static final int ELEMENT_MUXER = 5;
    public static final int ELEMENT_PIPELINE = 20;
    public static final int ELEMENT_RAW = 7;
    public static final int ELEMENT_SCHEDULER = 26;
    public static final int ELEMENT_UNKNOW = 0;
    public static final int EOS = -6;
    public static final int EQUAL = 1;
    public static final int ERROR = -5;
    public static final int ERROR_CODE_ACODEC_UNSUPPORT = 51;
    public static final int ERROR_CODE_AUDIO_PROFILE_UNSUPPORT = 49;
    public static final int ERROR_CODE_CODEC_INIT_FAIL = 23;
    public static final int ERROR_CODE_CREATE_FAILED = 7;
    public static final int ERROR_CODE_DECODER = 93;
    public static final int ERROR_CODE_EXPORT_AUDIO_ERROR = 150;
    /**
     * EXPORT_VIDEO_ERROR and VIDEO_ENC_FAIL are both 46, so a received 46 cannot say which of the
     * two was meant.
     */
    public static final int ERROR_CODE_EXPORT_VIDEO_ERROR = 46;
    public static final int ERROR_CODE_EXTRACT_ERROR = 102;
    public static final int ERROR_CODE_FORMAT_UNSUPPORT = 17;
    public static final int ERROR_CODE_GENERAL = 1;
    public static final int ERROR_CODE_HW_NOT_ENOUGH_MEMORY = 85;
    public static final int ERROR_CODE_INVALID_STATUS = 5;
    public static final int ERROR_CODE_MEDIA_CODEC = 101;
    public static final int ERROR_CODE_MOVIE_EFFECT_FAIL = 201;
    public static final int ERROR_CODE_NONE = 0;
    public static final int ERROR_CODE_NOOP = 3;
    public static final int ERROR_CODE_OMX_BAD_PARAMETER = -2147479547;
    public static final int ERROR_CODE_OUTPUT_TRACK_INVALID = 200;
    public static final int ERROR_CODE_UNKNOW = 2;
    public static final int ERROR_CODE_VCODEC_UNSUPPORT = 52;
    public static final int ERROR_CODE_VENC_FAIL = 27;
    public static final int ERROR_CODE_VIDEO_ENC_FAIL = 46;
    public static final int ERROR_CODE_VIDEO_PROFILE_UNSUPPORT = 33;
    public static final int ERROR_CODE_WRITER_CREATE_FAIL = 15;
    /**
     * 32768 is 1<<15, the top bit of the 16-bit index field of a param() key, so ids from this
     * base up to 65535 use the upper half of that field and still read back through value & 65535
     * in parmaIs.
     */
    public static final int EXTERN_PARAM_ID_BASE = 32768;
    public static final int FAIL = -1;
    /**
     * FLAG_K values run 0–31, which fits the index argument of flagOn, flagIsOn and flagMake;
     * index 31 (FLAG_K_AUDIO_END) gives 1<<31, the sign bit.
     */
    public static final int FLAG_K_AUDIO_BEGIN = 24;
    public static final int FLAG_K_AUDIO_END = 31;
    public static final int FLAG_K_AUDIO_SONIC = 26;
    public static final int FLAG_K_BEAUTY = 14;
    public static final int FLAG_K_CACHE_TEXTURE = 15;
    public static final int FLAG_K_DATA_CONFIG = 1;
    public static final int FLAG_K_DATA_CTRL = 8;
    public static final int FLAG_K_DATA_DEC_TIMESTAMP = 23;
    public static final int FLAG_K_DATA_DISCONTINUE = 19;
    public static final int FLAG_K_DATA_EOS = 2;
    public static final int FLAG_K_DATA_ERROR = 16;
    public static final int FLAG_K_DATA_INVALID = 22;
    public static final int FLAG_K_DATA_INVALID_REPEAT = 24;
    public static final int FLAG_K_DATA_KEY = 0;
    public static final int FLAG_K_DATA_LOCKED = 18;
    public static final int FLAG_K_DATA_MUXER = 4;
    public static final int FLAG_K_DATA_OBJECT_TRACK = 21;
    public static final int FLAG_K_DATA_PARTIAL = 3;
    public static final int FLAG_K_DATA_QUEUEING = 17;
    public static final int FLAG_K_DATA_SEGMENT_DONE = 20;
    public static final int FLAG_K_DOLBY_VISION_USE_PLATFORM_DECODER = 22;
    public static final int FLAG_K_EDIT = 18;
    public static final int FLAG_K_ERROR = 3;
    public static final int FLAG_K_EXPORT = 0;
    public static final int FLAG_K_FINALIZE = 7;
    public static final int FLAG_K_HDR2SDR = 13;
    public static final int FLAG_K_MIPMAP = 17;
    public static final int FLAG_K_MOVIE_PORTRAIT = 19;
    public static final int FLAG_K_MOVIE_PORTRAIT_CAMERA = 20;
    public static final int FLAG_K_MOVIE_PORTRAIT_DOWNSCALE = 21;
    public static final int FLAG_K_SEEK_ABLE = 4;
    public static final int FLAG_K_SELECT_TRACK = 5;
    public static final int FLAG_K_SINK = 2;
    public static final int FLAG_K_SOURCE = 1;
    public static final int FLAG_K_SPEED_UP = 6;
    public static final int FLAG_K_THUMBNAIL = 16;
    /**
     * FLAG_K_VIDEO_BEGIN and FLAG_K_VIDEO_SR are both 12, and other names also repeat indices (24
     * is both AUDIO_BEGIN and DATA_INVALID_REPEAT), so within one mask such names read the same
     * bit.
     */
    public static final int FLAG_K_VIDEO_BEGIN = 12;
    public static final int FLAG_K_VIDEO_END = 23;
    public static final int FLAG_K_VIDEO_SR = 12;
    /**
     * flagEq compares against one extracted bit, so 0 and 1 are the only values its on argument
     * can ever match; FLAG_V_PREVIEW shares 0 with FLAG_V_DISABLE.
     */
    public static final int FLAG_V_DISABLE = 0;
    public static final int FLAG_V_ENABLE = 1;
    public static final int FLAG_V_PREVIEW = 0;
    public static final int FRONT = 4;
    public static final int GREATER = 2;
    public static final int GREATER_EQUAL = 3;
    public static final int HORIZONTAL = 0;
    public static final int INPUT = 0;
    public static final boolean INPUT_LOG_ENABLE = false;
    public static final int INVALID = -14;
    /**
     * INVALID_ID and INVALID_INT equal Integer.MIN_VALUE, the same number parmaIs treats as "skip
     * this field" and the value GetId returns once its counter wraps; INVALID_LONG is the long
     * minimum.
     */
    public static final int INVALID_ID = Integer.MIN_VALUE;
    public static final int INVALID_INT = Integer.MIN_VALUE;
    public static final long INVALID_LONG = Long.MIN_VALUE;
    public static final int LEFT = 0;
    public static final int LESS = 4;
    public static final int LESS_EQUAL = 5;
    public static final int LONG_TIMEOUT_TIME = 5000;
    /**
     * Format words keep a domain bit in the top byte (CONTAINER bit 31, VIDEO 30, AUDIO 29, IMAGE
     * 28, SUBTITLE 27, METADATA 26), property bits below it (RAW 23, ENCODED_PACKET 22, ENCRYPT
     * 21, TEXTURE 20, MUX 19, HDR 18, TEXTURE_TO_RAW 17) and a 12-bit type in bits 0–11. Combined
     * names are plain sums: MEDIA_FORMAT_VIDEO_RAW is 1<<30 plus 1<<23, 1082130432.
     */
    public static final int MEDIA_FORMAT_AUDIO = 536870912;
    /**
     * A codec number for the low 12 bits, equal to MEDIA_TYPE_AUDIO_CODEC_AAC, not a format word
     * of its own.
     */
    public static final int MEDIA_FORMAT_AUDIO_CODEC_AAC = 43;
    public static final int MEDIA_FORMAT_AUDIO_ENCODED_PACKET = 541065216;
    public static final int MEDIA_FORMAT_AUDIO_RAW = 545259520;
    /**
     * CONTAINER is bit 31; formatDomain's signed shift by 24 turns it into -128, whose lowest set
     * bit among 0–7 is bit 7, DOMAIN_CONTAINER.
     */
    public static final int MEDIA_FORMAT_CONTAINER = Integer.MIN_VALUE;
    public static final int MEDIA_FORMAT_ENCODED_PACKET = 4194304;
    public static final int MEDIA_FORMAT_ENCRYPT = 2097152;
    public static final int MEDIA_FORMAT_HDR = 262144;
    public static final int MEDIA_FORMAT_IMAGE = 268435456;
    public static final int MEDIA_FORMAT_IMAGE_CODEC = 272629760;
    public static final int MEDIA_FORMAT_IMAGE_RAW = 276824064;
    public static final int MEDIA_FORMAT_METADATA = 67108864;
    public static final int MEDIA_FORMAT_MUX = 524288;
    public static final int MEDIA_FORMAT_RAW = 8388608;
    public static final int MEDIA_FORMAT_SUBTITLE = 134217728;
    public static final int MEDIA_FORMAT_SUBTITLE_CODEC = 138412032;
    public static final int MEDIA_FORMAT_SUBTITLE_RAW = 142606336;
    public static final int MEDIA_FORMAT_TEXTURE = 1048576;
    public static final int MEDIA_FORMAT_TEXTURE_TO_RAW = 131072;
    public static final int MEDIA_FORMAT_UNKNOW = 0;
    public static final int MEDIA_FORMAT_VIDEO = 1073741824;
    public static final int MEDIA_FORMAT_VIDEO_ENCODED_PACKET = 1077936128;
    public static final int MEDIA_FORMAT_VIDEO_RAW = 1082130432;
    public static final int MEDIA_FORMAT_VIDEO_TEXTURE = 1074790400;
    public static final int MEDIA_FORMAT_VIDEO_TEXTURE_TO_RAW = 1073872896;
    /**
     * Pixel-format numbers 0–8 overlap the video codec numbers below (MEDIA_TYPE_NV12 and
     * MEDIA_TYPE_VIDEO_CODEC_HEVC are both 5), so a MEDIA_TYPE value only has meaning together
     * with the set the caller expects.
     */
    public static final int MEDIA_TYPE_ARGB = 1;
    public static final int MEDIA_TYPE_AUDIO_CODEC_AAC = 43;
    public static final int MEDIA_TYPE_AUDIO_CODEC_AC3 = 52;
    public static final int MEDIA_TYPE_AUDIO_CODEC_AC4 = 55;
    /**
     * Audio codec numbers 40–56 are disjoint from the video ones 1–17, so the number alone shows
     * its kind; formatCodec2Mime takes them together with DOMAIN_AUDIO.
     */
    public static final int MEDIA_TYPE_AUDIO_CODEC_AMR_NB = 40;
    public static final int MEDIA_TYPE_AUDIO_CODEC_AMR_WB = 41;
    public static final int MEDIA_TYPE_AUDIO_CODEC_EAC3 = 53;
    public static final int MEDIA_TYPE_AUDIO_CODEC_EAC3JOC = 54;
    public static final int MEDIA_TYPE_AUDIO_CODEC_FLAC = 50;
    public static final int MEDIA_TYPE_AUDIO_CODEC_G711_ALAW = 47;
    public static final int MEDIA_TYPE_AUDIO_CODEC_G711_MLAW = 48;
    public static final int MEDIA_TYPE_AUDIO_CODEC_MPEG = 42;
    public static final int MEDIA_TYPE_AUDIO_CODEC_MSGSM = 51;
    public static final int MEDIA_TYPE_AUDIO_CODEC_OPUS = 46;
    public static final int MEDIA_TYPE_AUDIO_CODEC_QCELP = 44;
    public static final int MEDIA_TYPE_AUDIO_CODEC_RAW = 49;
    public static final int MEDIA_TYPE_AUDIO_CODEC_SCRAMBLED = 56;
    public static final int MEDIA_TYPE_AUDIO_CODEC_VORBIS = 45;
    public static final int MEDIA_TYPE_BITMAP = 0;
    public static final int MEDIA_TYPE_CODEC_UNKNOW = 0;
    public static final int MEDIA_TYPE_GRAY = 7;
    public static final int MEDIA_TYPE_IMAGE = 8;
    public static final int MEDIA_TYPE_NV12 = 5;
    public static final int MEDIA_TYPE_NV21 = 6;
    public static final int MEDIA_TYPE_RGB = 4;
    public static final int MEDIA_TYPE_RGBA = 2;
    /**
     * Video codec numbers as formatCodec2Mime accepts them with DOMAIN_VIDEO and formatMime2Codec
     * returns them; all fit the 12-bit type field of a format word.
     */
    public static final int MEDIA_TYPE_VIDEO_CODEC_AV1 = 3;
    public static final int MEDIA_TYPE_VIDEO_CODEC_AVC = 4;
    public static final int MEDIA_TYPE_VIDEO_CODEC_DOLBY_VISION = 16;
    public static final int MEDIA_TYPE_VIDEO_CODEC_H263 = 6;
    public static final int MEDIA_TYPE_VIDEO_CODEC_HEVC = 5;
    public static final int MEDIA_TYPE_VIDEO_CODEC_JPEG = 9;
    public static final int MEDIA_TYPE_VIDEO_CODEC_MPEG2 = 7;
    public static final int MEDIA_TYPE_VIDEO_CODEC_MPEG4 = 8;
    public static final int MEDIA_TYPE_VIDEO_CODEC_RAW = 15;
    public static final int MEDIA_TYPE_VIDEO_CODEC_SCRAMBLED = 17;
    public static final int MEDIA_TYPE_VIDEO_CODEC_VP8 = 1;
    public static final int MEDIA_TYPE_VIDEO_CODEC_VP9 = 2;
    public static final byte MOVIE_BEAUTY_DEFAULT = 2;
    public static final byte MOVIE_BEAUTY_NATURE = 1;
    public static final byte MOVIE_BEAUTY_NONE = 0;
    /**
     * Message codes run from 4096 (MSG_EXECUTE_UNIT) upward, with the test messages at 8192–8194.
     * MSG_INVALID (256) lies below that band and MSG_RUNNER_EXIT uses Integer.MAX_VALUE, so
     * neither collides with a regular message.
     */
    public static final int MSG_ADD_CONTENT = 4121;
    public static final int MSG_CHANGE_STATUS = 4098;
    public static final int MSG_CONTENT_CHANGED = 4123;
    public static final int MSG_DATA_AVAILABLE = 4117;
    public static final int MSG_DETECT = 4124;
    public static final int MSG_DEVICE_CLOSED = 4151;
    public static final int MSG_DEVICE_CONNECTED = 4152;
    public static final int MSG_DEVICE_DISCONNECTED = 4153;
    public static final int MSG_DEVICE_OPENED = 4150;
    public static final int MSG_DISABLE_TRACK = 4105;
    public static final int MSG_ENABLE_TRACK = 4104;
    public static final int MSG_ERROR = 4114;
    public static final int MSG_EXECUTE_UNIT = 4096;
    public static final int MSG_EXTRACT_DATA = 4106;
    public static final int MSG_FINISHED = 4126;
    public static final int MSG_FLAG_BACK = 2;
    public static final int MSG_FLAG_BROADCAST = 16;
    public static final int MSG_FLAG_BYPASS_RUNNER = 6;
    public static final int MSG_FLAG_FRONT = 1;
    public static final int MSG_FLAG_REPLACE = 3;
    public static final int MSG_FLAG_SINGLE = 4;
    public static final int MSG_FLAG_SYNC = 0;
    public static final int MSG_FLAG_TIMEOUT_LONG = 22;
    public static final int MSG_FLAG_TIMEOUT_NORMAL = 21;
    public static final int MSG_FLAG_TIMEOUT_SHORT = 23;
    public static final int MSG_FLAG_TO_DOWN = 18;
    public static final int MSG_FLAG_TO_INPUT = 19;
    public static final int MSG_FLAG_TO_OUTPUT = 20;
    public static final int MSG_FLAG_TO_UP = 17;
    public static final int MSG_FLAG_WAIT_FINISH = 5;
    public static final int MSG_FLUSH_DATA = 4110;
    public static final int MSG_FLUSH_DONE = 4111;
    public static final int MSG_FORMAT_CHANGED = 4135;
    public static final int MSG_GET_PARAM = 4097;
    public static final int MSG_GET_RESULT = 4127;
    public static final int MSG_INPUT_EOS = 4112;
    public static final int MSG_INVALID = 256;
    public static final int MSG_LOOP_QUEUE_REPEAT = 4160;
    public static final int MSG_MEDIA_TRACK_INFO = 4144;
    public static final int MSG_MEDIA_TRACK_INVALID = 4145;
    public static final int MSG_MONITOR_ACTION = 4146;
    public static final int MSG_OUTPUT_EOS = 4113;
    public static final int MSG_PORT_ADDED = 4107;
    public static final int MSG_PORT_CONNECTED = 4131;
    public static final int MSG_PORT_DISCONNECTED = 4132;
    public static final int MSG_PORT_REMOVED = 4108;
    public static final int MSG_PREPARE_CLIP = 4100;
    public static final int MSG_PROCESS_DATA = 4136;
    public static final int MSG_QUEUE_BUFFER = 4137;
    public static final int MSG_READE_DATA = 4115;
    public static final int MSG_REFRESH_OUTPUT = 4149;
    public static final int MSG_RELEASE_DATA = 4134;
    public static final int MSG_RELEASE_RESOURCE = 4125;
    public static final int MSG_REMOVE_CONTENT = 4122;
    public static final int MSG_RENDER_CLIP = 4101;
    public static final int MSG_REQUEST_DATA = 4133;
    public static final int MSG_RESET = 4118;
    public static final int MSG_RUNNER_EXIT = Integer.MAX_VALUE;
    public static final int MSG_SEEK_DONE = 4120;
    public static final int MSG_SEEK_TIME = 4102;
    public static final int MSG_SEGMENT_DONE = 4147;
    public static final int MSG_SESSION_CONNECTED = 4154;
    public static final int MSG_SESSION_DISCONNECTED = 4155;
    public static final int MSG_START_FLUSH = 4119;
    public static final int MSG_STATUS_CHANGED = 4109;
    public static final int MSG_STOP = 4159;
    public static final int MSG_SURFACE_CHANGED = 4103;
    public static final int MSG_TEST_CASE_DONE = 8194;
    public static final int MSG_TEST_CASE_START = 8192;
    public static final int MSG_TEST_CASE_STEP = 8193;
    public static final int MSG_TIMEOUT = 4129;
    public static final int MSG_TIMER_SCHEDULE = 4128;
    public static final int MSG_UPDATE_PROGRESS = 4130;
    public static final int MSG_UPDATE_SEEK_TIME = 4148;
    public static final int MSG_UPDATE_TRACKING_INFO = 4156;
    public static final int MSG_VOICE_CHANGE_PARAM = 4157;
    public static final int MSG_VOICE_DETECTION_CALL_BACK = 4158;
    public static final int MSG_WRITE_DATA = 4116;
    public static final int NOOP = -7;
    public static final int NORMAL_TIMEOUT_TIME = 2000;
    /**
     * OK is 0 and every result code here (FAIL, TIMEOUT, OVERFLOW, ERROR, EOS, RETRY, PENDING and
     * the rest) is negative, so a sign test separates success from the others.
     */
    public static final int OK = 0;
    public static final int OUTPUT = 1;
    public static final boolean OUTPUT_LOG_ENABLE = false;
    public static final int OVERFLOW = -3;
    /**
     * Parameter indices go into the low 16 bits of a param() key and run up to 112; an index is
     * read back there through value & 65535.
     */
    public static final int PARAM_BEAUTY = 35;
    public static final int PARAM_BITS_RATE = 26;
    public static final int PARAM_BUFFER_COUNT = 85;
    public static final int PARAM_BUFFER_PROVIDER = 58;
    public static final int PARAM_CAMERA_V3_REPEAT_FLAG = 111;
    public static final int PARAM_CHANNEL_COUNT = 20;
    public static final int PARAM_CLIP = 87;
    public static final int PARAM_CONTENT_DEGREE = 90;
    public static final int PARAM_CONTENT_SPEED = 91;
    public static final int PARAM_CONTENT_TIMELINE_OFFSET = 94;
    public static final int PARAM_CONTENT_TIME_RANGE = 92;
    public static final int PARAM_CONTENT_TRACK_OFFSET = 95;
    public static final int PARAM_CONTENT_USAGE = 93;
    public static final int PARAM_CONTINUE_DATA = 75;
    public static final int PARAM_DATA_COUNT = 48;
    public static final int PARAM_DATA_SYNC_INTERVAL = 54;
    public static final int PARAM_DELAY_TIME = 31;
    public static final int PARAM_DEPTH = 107;
    public static final int PARAM_DEVICE_TYPE = 69;
    public static final int PARAM_DURATION = 102;
    public static final int PARAM_ELEMENT = 11;
    public static final int PARAM_ENABLE = 59;
    public static final int PARAM_ENCRYPT_KEY = 96;
    public static final int PARAM_END = 104;
    public static final int PARAM_END_SEGMENT = 71;
    public static final int PARAM_END_TIME = 34;
    public static final int PARAM_ERROR_CODE = 38;
    public static final int PARAM_ERROR_INFO = 17;
    public static final int PARAM_FADE_DURATION = 44;
    public static final int PARAM_FAST_SEEK_MODE = 74;
    public static final int PARAM_FILE_DESCRIPTOR = 45;
    public static final int PARAM_FLAGS = 103;
    public static final int PARAM_FLUSH_DATA = 61;
    public static final int PARAM_FRAME_RATE = 21;
    public static final int PARAM_HEIGHT = 9;
    public static final int PARAM_HEIGHT_SCALE_FACTOR = 109;
    public static final int PARAM_ID = 0;
    public static final int PARAM_INPUT_PORT = 4;
    public static final int PARAM_INTERVAL_DURATION = 67;
    public static final int PARAM_INTERVAL_TIME = 66;
    /**
     * As an index, -1 can never equal value & 65535 in parmaIs. Passed to param(), it borrows from
     * the higher fields: param(0, 0, 0, 0, -1) is -1, with all bits set.
     */
    public static final int PARAM_INVALID = -1;
    public static final int PARAM_IO = 88;
    public static final int PARAM_LOCATION = 53;
    public static final int PARAM_LOOP_COUNT = 73;
    /**
     * In hex the masks are ELEMENT 0xFF000000, DOMAIN 0x00E00000, IO 0x00100000, ID 0x000F0000 and
     * PID 0x0000FFFF; together they cover all 32 bits without overlap and line up with the shifts
     * in param().
     */
    public static final int PARAM_MASK_DOMAIN = 14680064;
    public static final int PARAM_MASK_ELEMENT = -16777216;
    public static final int PARAM_MASK_ID = 983040;
    public static final int PARAM_MASK_IO = 1048576;
    public static final int PARAM_MASK_PID = 65535;
    public static final int PARAM_MAX_CACHE_COUNT = 65;
    public static final int PARAM_MAX_HEIGHT = 78;
    public static final int PARAM_MAX_WIDTH = 77;
    public static final int PARAM_MEDIA_BUFFER = 76;
    public static final int PARAM_MEDIA_DATA = 64;
    public static final int PARAM_MEDIA_FORMAT = 22;
    public static final int PARAM_MEDIA_META_INFO = 23;
    public static final int PARAM_META_DATA = 84;
    public static final int PARAM_MIME = 18;
    public static final int PARAM_MIN_HEIGHT = 80;
    public static final int PARAM_MIN_WIDTH = 79;
    public static final int PARAM_MOVIE_PORTRAIT_VERSION = 112;
    public static final int PARAM_MSG_SYNC = 28;
    public static final int PARAM_NAME = 1;
    public static final int PARAM_NEED_END_NOTIFY = 72;
    public static final int PARAM_OBJECT = 7;
    public static final int PARAM_OBJECT_RECT = 82;
    public static final int PARAM_OBJECT_TRACK_INFO = 86;
    public static final int PARAM_ORIGINAL_TIMESTAMP = 68;
    public static final int PARAM_OUTPUT_PORT = 5;
    public static final int PARAM_PRECISE = 70;
    public static final int PARAM_PROGRESS = 51;
    public static final int PARAM_REAL_POSITION = 89;
    public static final int PARAM_RECOVER = 60;
    public static final int PARAM_RECT = 105;
    public static final int PARAM_RENDER_FRAME_RATE = 24;
    public static final int PARAM_ROTATE_DEGREE = 30;
    public static final int PARAM_ROTATE_MATRIX = 49;
    public static final int PARAM_RUNNER_TYPE = 14;
    public static final int PARAM_SAMPLE_BITS = 29;
    public static final int PARAM_SAMPLE_RATE = 19;
    public static final int PARAM_SAMPLE_SIZE = 27;
    public static final int PARAM_SCALE_FACTOR = 46;
    public static final int PARAM_SCHEDULE_TIME = 50;
    /**
     * PARAM_SCHEDULE_TIME and PARAM_SHAREHOLDER are both 50, so keys built from either are
     * identical and parmaIs cannot tell them apart.
     */
    public static final int PARAM_SHAREHOLDER = 50;
    public static final int PARAM_SIZE = 100;
    public static final int PARAM_SOURCE_CONTENT = 39;
    public static final int PARAM_SOURCE_MSG = 36;
    public static final int PARAM_SPEED = 25;
    public static final int PARAM_START_TIME = 33;
    public static final int PARAM_STATUS = 3;
    public static final int PARAM_SURFACE = 52;
    public static final int PARAM_TAG = 106;
    public static final int PARAM_TARGET_ELEMENT = 81;
    /**
     * Test parameter indices sit in 1000–1010, above the ordinary indices and below
     * EXTERN_PARAM_ID_BASE.
     */
    public static final int PARAM_TEST_CASE = 1000;
    public static final int PARAM_TEST_CASE_LIST = 1006;
    public static final int PARAM_TEST_CONDITION_MASK = 1010;
    public static final int PARAM_TEST_NEXT_HANDLER = 1003;
    public static final int PARAM_TEST_RESULT = 1004;
    public static final int PARAM_TEST_RETURN_CODE = 1002;
    public static final int PARAM_TEST_STEP = 1009;
    public static final int PARAM_TEST_STEP_NAME = 1001;
    public static final int PARAM_TEST_TOTAL_COUNT = 1008;
    public static final int PARAM_TEST_UNIT = 1007;
    public static final int PARAM_TEST_UNIT_LIST = 1005;
    public static final int PARAM_TEXTURE_MATRIX = 62;
    public static final int PARAM_TIMEOUT_MSG = 37;
    public static final int PARAM_TIMEOUT_TIME = 42;
    public static final int PARAM_TIMESTAMP_OFFSET = 47;
    public static final int PARAM_TIMESTAMP_RANGE = 43;
    public static final int PARAM_TIME_PERCENT = 13;
    public static final int PARAM_TIME_POSITION = 12;
    public static final int PARAM_TIME_POSITION_LIST = 15;
    public static final int PARAM_TIME_RANGE_LIST = 16;
    public static final int PARAM_TIME_UNIT = 63;
    public static final int PARAM_TOTAL_DURATION = 32;
    public static final int PARAM_TRACK_COUNT = 56;
    public static final int PARAM_TRACK_ID = 55;
    public static final int PARAM_TRACK_INFO = 6;
    public static final int PARAM_TRACK_LIST = 57;
    public static final int PARAM_TRACK_TYPE = 83;
    /**
     * PARAM_TYPE_* run 1–13 and index PARAM_SIZE_ARRAY and PARAM_DEFAULT_VALUE_ARRAY, both of 14
     * entries, so slot 0 of each belongs to no type name.
     */
    public static final int PARAM_TYPE_BOOLEAN = 4;
    public static final int PARAM_TYPE_BYTE = 1;
    public static final int PARAM_TYPE_BYTEARRAY = 9;
    public static final int PARAM_TYPE_DOUBLE = 7;
    public static final int PARAM_TYPE_FLOAT = 6;
    public static final int PARAM_TYPE_INT = 3;
    public static final int PARAM_TYPE_INTARRAY = 13;
    public static final int PARAM_TYPE_LONG = 5;
    public static final int PARAM_TYPE_POINT = 11;
    public static final int PARAM_TYPE_RECT = 10;
    public static final int PARAM_TYPE_SHORT = 2;
    public static final int PARAM_TYPE_STR = 8;
    public static final int PARAM_TYPE_VARIABLE = 12;
    public static final int PARAM_URL = 10;
    public static final int PARAM_USAGE_DISABLE = 41;
    public static final int PARAM_USAGE_ENABLE = 40;
    public static final int PARAM_VERSION = 101;
    public static final int PARAM_VOICE_CHANGE = 110;
    public static final int PARAM_WIDTH = 8;
    public static final int PARAM_WIDTH_SCALE_FACTOR = 108;
    public static final int PENDING = -21;
    public static final int PROCESSING = -10;
    public static final int REDIRECT = -13;
    public static final int RETRY = -12;
    public static final int RETRY_IMMEDIATELY = -42;
    public static final int RIGHT = 1;
    public static final int RUNNER_TYPE_LOCAL = 0;
    public static final int RUNNER_TYPE_LOCAL_LOOPER = 3;
    public static final int RUNNER_TYPE_LOOPER = 2;
    public static final int RUNNER_TYPE_THREAD = 1;
    public static final int SHORT_TIMEOUT_TIME = 500;
    /**
     * Status values 0–8 match the slots of STATUS_NAME in order, and STATUS_MAX (9) is its length,
     * so it serves as an exclusive upper bound.
     */
    public static final int STATUS_FLUSHING = 6;
    public static final int STATUS_INIT = 1;
    public static final int STATUS_INVALID = 0;
    public static final int STATUS_MAX = 9;
    public static final int STATUS_PAUSE = 5;
    public static final int STATUS_PLAYING = 4;
    public static final int STATUS_READY = 3;
    public static final int STATUS_RELEASE = 8;
    public static final int STATUS_SEEKING = 7;
    public static final int STATUS_STOP = 2;
    public static final int SUB_ELEMENT = -11;
    public static final int SYNC = 0;
    public static final int SYNC_LIMIT_FAST = 0;
    public static final int SYNC_LIMIT_LATE = 1;
    public static final int SYNC_MODE_AUDIO = 3;
    public static final int SYNC_MODE_FREERUN = 4;
    public static final int SYNC_MODE_SYSTEM = 1;
    public static final int SYNC_MODE_UNKNOW = 0;
    public static final int SYNC_MODE_VIDEO = 2;
    public static final int TEST_FAIL = -20;
    public static final int TIMEOUT = -2;
    /**
     * Each TIME_UNIT is ticks per second (seconds 1, nanoseconds 1000000000), so timeTransform and
     * timeScale convert by the ratio newUnit / oldUnit.
     */
    public static final long TIME_UNIT_MS = 1000;
    public static final long TIME_UNIT_NS = 1000000000;
    public static final long TIME_UNIT_S = 1;
    public static final long TIME_UNIT_US = 1000000;
    public static final int TOP = 2;
    public static final int TRACK_TYPE_DEPTH = 1;
    public static final int TRACK_TYPE_MAIN = 0;
    public static final int TRACK_TYPE_SEG = 2;
    public static final int UNDERFLOW = -4;
    public static final int UN_KNOW = -9;
    public static final int UN_SUPPORT = -8;
    public static final int VERTICAL = 1;
    public static final int VIDEO_ERROR = -40;
    public static final int WIDGET_STATUS_FOCUSED = 3;
    public static final int WIDGET_STATUS_LOCKED = 4;
    public static final int WIDGET_STATUS_VALID = 2;
    public static final int WIDGET_STATUS_VISIBLE = 1;
    /**
     * Widget types reuse the 4096–4100 band of the message codes (WIDGET_TYPE_WINDOW and
     * MSG_EXECUTE_UNIT are both 4096), so the two sets cannot share one field.
     */
    public static final int WIDGET_TYPE_BITMAP = 4098;
    public static final int WIDGET_TYPE_OBJECT_BORDER = 4100;
    public static final int WIDGET_TYPE_TEXT = 4097;
    public static final int WIDGET_TYPE_TOUCH_BORDER = 4099;
    public static final int WIDGET_TYPE_WINDOW = 4096;
    /**
     * Byte size per PARAM_TYPE_* index: PARAM_SIZE_ARRAY[PARAM_TYPE_LONG] is 8, BOOLEAN counts as
     * 1, RECT is 16 and POINT 8. Index 0 and the kinds STR, BYTEARRAY, VARIABLE and INTARRAY hold
     * 0.
     */
    public static final int[] PARAM_SIZE_ARRAY = {0, 1, 2, 4, 1, 8, 4, 8, 0, 0, 16, 8, 0, 0};
    /**
     * Boxed defaults indexed by PARAM_TYPE_*. Slot 3 holds an Integer and slot 5 a Long, so a cast
     * must match, since (Long) PARAM_DEFAULT_VALUE_ARRAY[PARAM_TYPE_INT] throws
     * ClassCastException. The object kinds default to null, and final fixes only the reference,
     * not the slots.
     */
    public static final Object[] PARAM_DEFAULT_VALUE_ARRAY = {null, (byte)0, (short)0, 0, false, 0L, 0.0f, 0.0d, null, null, null, null, null, null};
    /**
     * STATUS_NAME[STATUS_PLAYING] is "playing"; an index outside 0–8, such as STATUS_MAX, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] STATUS_NAME = {"invalid", "init", "stop", "ready", "playing", "pause", "flushing", "seeking", "release"};
    /**
     * Unlike the constants above, these VIDEO_PROCESS numbers are plain public statics that any
     * code may reassign at run time; the series runs 5–10 and 12–16, with no name for 11.
     */
    public static int VIDEO_PROCESS_COMPOSITION = 5;
    public static int VIDEO_PROCESS_EXTEND = 6;
    public static int VIDEO_PROCESS_BEAUTY = 7;
    public static int VIDEO_PROCESS_FILTER = 8;
    public static int VIDEO_PROCESS_MARK = 9;
    public static int VIDEO_PROCESS_TRANSFORM = 10;
    public static int VIDEO_PROCESS_EFFECT = 12;
    public static int VIDEO_PROCESS_TRANSITION = 13;
    public static int VIDEO_PROCESS_OVERLAY = 14;
    public static int VIDEO_PROCESS_THEME = 15;
    public static int VIDEO_PROCESS_DISPLAY = 16;
    /**
     * Starts equal to DEFAULT_TIMEOUT_TIME; enableDebugMode replaces it with DEBUG_TIMEOUT_TIME,
     * and nothing in this class sets it back.
     */
    public static int TIMEOUT_TIME = 5000;
    /**
     * Backs GetId; the atomic counter lets several threads draw ids without getting the same one
     * twice until it wraps.
     */
    private static final AtomicInteger mIdGenerator = new AtomicInteger(0);

    public enum CameraStateTag {
        PAUSE,
        PLAYING,
        STOP
    }

    public enum SurfaceConfig {
        SURFACE_RGBA_8_BIT,
        SURFACE_RGBA_10_BIT
    }

    public enum TextureRenderType {
        NONE,
        SDR_OES_TO_2D,
        SDR_OES_TO_2D_BEAUTY_EXPORT,
        HDR_TO_SDR,
        DOLBY_TO_SDR,
        HLG_DIRECT,
        DOLBY_TO_HLG,
        HDR10_TO_HLG,
        SDR_TO_HLG
    }

    public interface SyncObject {
        void finishSync(int result);

        void postSync();
    }

    public enum VideoFactoryState {
        EXPROT,
        PLAYING,
        PAUSE,
        SEEK,
        REFRESH
    }

    /**
     * Returns 0 on the first call and one more on each later call, atomically across threads.
     * After Integer.MAX_VALUE the counter wraps to Integer.MIN_VALUE, the same value as
     * INVALID_ID.
     */
    public static int GetId() {
        return mIdGenerator.getAndIncrement();
    }

    /**
     * Copies exactly 16 floats, one 4x4 matrix, element by element. Both arrays need at least 16
     * entries or ArrayIndexOutOfBoundsException is thrown, and any entries of dst beyond 16 are
     * left untouched.
     */
    public static void MatrixCopy(float[] dst, float[] src) {
        for (int i = 0; i < 16; i++) {
            dst[i] = src[i];
        }
    }

    /**
     * Rounds input up to the next multiple of align by adding align - 1 before the truncating
     * division: align(1080, 16) is (15 + 1080) / 16 * 16 = 68 * 16 = 1088, while an exact multiple
     * stays as it is. An align of 0 throws ArithmeticException.
     */
    public static int align(int input, int align) {
        return ((align - 1) + input) / align * align;
    }

    /**
     * min is tested first, so if min exceeds max the result is min for x below min and max
     * otherwise. A NaN x fails both comparisons and is returned unchanged.
     */
    public static float clamp(float x, float min, float max) {
        return x < min ? min : x > max ? max : x;
    }

    /**
     * A process-wide, one-way switch: every later reader of TIMEOUT_TIME sees 5000000 instead of
     * 5000, while DEFAULT, NORMAL, SHORT and LONG_TIMEOUT_TIME stay unchanged.
     */
    public static void enableDebugMode() {
        TIMEOUT_TIME = DEBUG_TIMEOUT_TIME;
    }

    /**
     * Java uses only the low five bits of a shift count, so index 32 gives the same bit as index
     * 0, and index 31 gives the sign bit, Integer.MIN_VALUE.
     */
    public static int flagMake(int index) {
        return 1 << index;
    }

    /**
     * Any nonzero on sets the bit and zero clears it, leaving the other bits as they are:
     * flagSet(0b0101, 1, 7) is 0b0111 and flagSet(0b0101, 2, 0) is 0b0001.
     */
    public static int flagSet(int mask, int index, int on) {
        return on != 0 ? (1 << index) | mask : ~(1 << index) & mask;
    }

    /**
     * Gives the same result as formatAddType: the codec is added to main with its low 12 bits
     * cleared, so any codec already in main is dropped.
     */
    public static int formatAddCodec(int main, int codec) {
        return formatAddType(main, codec);
    }

    /**
     * The first argument picks the table: 6 (DOMAIN_VIDEO) maps the MEDIA_TYPE_VIDEO_CODEC_*
     * numbers, 5 (DOMAIN_AUDIO) maps the audio ones, and a codec without a listed MIME gives null,
     * so callers must handle null. formatMime2Codec maps each string returned here back to its
     * codec, e.g. 4 to "video/avc" and back to 4.
     */
    public static String formatCodec2Mime(int videoOrAudio, int codec) {
        if (videoOrAudio == 6) {
            if (codec == 1) {
                return "video/x-vnd.on2.vp8";
            }
            if (codec == 2) {
                return "video/x-vnd.on2.vp9";
            }
            if (codec == 3) {
                return "video/av01";
            }
            if (codec == 4) {
                return "video/avc";
            }
            if (codec == 5) {
                return "video/hevc";
            }
            if (codec == 6) {
                return "video/3gpp";
            }
            if (codec == 7) {
                return "video/mpeg2";
            }
            if (codec == 8) {
                return "video/mp4v-es";
            }
            // The negated tests still map 15 to "video/raw", 16 to "video/dolby-vision" and 17 to
            // "video/scrambled"; any other codec reaching here returns null.
            if (codec != 15) {
                if (codec != 16) {
                    if (codec == 17) {
                        return "video/scrambled";
                    }
                    return null;
                }
                return "video/dolby-vision";
            }
            return "video/raw";
        } else if (videoOrAudio != 5) {
            return null;
        } else {
            if (codec == 40) {
                return "audio/3gpp";
            }
            if (codec == 41) {
                return "audio/amr-wb";
            }
            if (codec == 42) {
                return "audio/mpeg";
            }
            if (codec == 43) {
                return "audio/mp4a-latm";
            }
            if (codec == 44) {
                return "audio/qcelp";
            }
            if (codec == 45) {
                return "audio/vorbis";
            }
            if (codec == 46) {
                return "audio/opus";
            }
            if (codec == 47) {
                return "audio/g711-alaw";
            }
            if (codec == 48) {
                return "audio/g711-mlaw";
            }
            if (codec == 49) {
                return "audio/raw";
            }
            if (codec == 50) {
                return "audio/flac";
            }
            if (codec == 51) {
                return "audio/gsm";
            }
            if (codec == 52) {
                return "audio/ac3";
            }
            if (codec == 53) {
                return "audio/eac3";
            }
            // 55 gives "audio/ac4" and 56 "audio/scrambled"; every other audio number reaching
            // here returns null.
            if (codec != 55) {
                if (codec == 56) {
                    return "audio/scrambled";
                }
                return null;
            }
            return "audio/ac4";
        }
    }

    /**
     * Works in two stages: the string switch turns an exact, case-sensitive match into a position,
     * and the chain below turns that position into the codec number. A string with no match, or
     * without a "video/" or "audio/" prefix, gives 0 (MEDIA_TYPE_CODEC_UNKNOW), and a null mime
     * throws NullPointerException at startsWith. Adding a MIME means editing both stages here and
     * formatCodec2Mime.
     */
    public static int formatMime2Codec(String mime) {
        if (mime.startsWith("video/")) {
            // 65535 marks "no match"; it equals no position tested below, so it ends at the return
            // of 0.
            char c = 65535;
            switch (mime) {
                case "video/x-vnd.on2.vp8":
                    c = 0;
                    break;
                case "video/x-vnd.on2.vp9":
                    c = 1;
                    break;
                case "video/av01":
                    c = 2;
                    break;
                case "video/avc":
                    c = 3;
                    break;
                case "video/hevc":
                    c = 4;
                    break;
                case "video/3gpp":
                    c = 5;
                    break;
                case "video/mpeg2":
                    c = 6;
                    break;
                case "video/mp4v-es":
                    c = 7;
                    break;
                case "video/raw":
                    c = 8;
                    break;
                case "video/dolby-vision":
                    c = 9;
                    break;
                case "video/scrambled":
                    c = 10;
                    break;
                default:
                    break;
            }
            // Position to codec: positions 0–7 become 1–8, 8 becomes 15 ("video/raw"), 9 becomes
            // 16 and 10 becomes 17.
            if (c == 0) {
                return 1;
            }
            if (c == 1) {
                return 2;
            }
            if (c == 2) {
                return 3;
            }
            if (c == 3) {
                return 4;
            }
            if (c == 4) {
                return 5;
            }
            if (c == 5) {
                return 6;
            }
            if (c == 6) {
                return 7;
            }
            if (c == 7) {
                return 8;
            }
            if (c == 8) {
                return 15;
            }
            if (c == 9) {
                return 16;
            }
            if (c != 10) {
                return 0;
            }
            return 17;
        } else if (!mime.startsWith("audio/")) {
            return 0;
        } else {
            // The same sentinel as above; the character literals '\b', '\t', '\n', '\f' and '\r'
            // below are just the positions 8, 9, 10, 12 and 13.
            char c2 = 65535;
            switch (mime) {
                case "audio/amr-wb":
                    c2 = 0;
                    break;
                case "audio/vorbis":
                    c2 = 1;
                    break;
                case "audio/qcelp":
                    c2 = 2;
                    break;
                case "audio/mp4a-latm":
                    c2 = 3;
                    break;
                case "audio/scrambled":
                    c2 = 4;
                    break;
                case "audio/ac3":
                    c2 = 5;
                    break;
                case "audio/ac4":
                    c2 = 6;
                    break;
                case "audio/eac3":
                    c2 = 7;
                    break;
                case "audio/mpeg":
                    c2 = '\b';
                    break;
                case "audio/flac":
                    c2 = '\t';
                    break;
                case "audio/3gpp":
                    c2 = '\n';
                    break;
                case "audio/raw":
                    c2 = 11;
                    break;
                case "audio/g711-alaw":
                    c2 = '\f';
                    break;
                case "audio/opus":
                    c2 = '\r';
                    break;
                case "audio/gsm":
                    c2 = 14;
                    break;
                case "audio/g711-mlaw":
                    c2 = 15;
                    break;
                default:
                    break;
            }
            // Position to audio codec: "audio/mp4a-latm" is position 3 and returns 43 (AAC), and
            // "audio/3gpp" is position 10 ('\n') and returns 40; the 65535 sentinel falls to
            // default and gives 0.
            switch (c2) {
                case 0:
                    return 41;
                case 1:
                    return 45;
                case 2:
                    return 44;
                case 3:
                    return 43;
                case 4:
                    return 56;
                case 5:
                    return 52;
                case 6:
                    return 55;
                case 7:
                    return 53;
                case '\b':
                    return 42;
                case '\t':
                    return 50;
                case '\n':
                    return 40;
                case 11:
                    return 49;
                case '\f':
                    return 47;
                case '\r':
                    return 46;
                case 14:
                    return 51;
                case 15:
                    return 48;
                default:
                    return 0;
            }
        }
    }

    /**
     * Inclusive on both sides of base: inTimeRange(1033, 1000, 33) is true and inTimeRange(1034,
     * 1000, 33) is false. A negative range is never met, and all three values must be in the same
     * time unit.
     */
    public static boolean inTimeRange(long pos, long base, long range) {
        return Math.abs(pos - base) <= range;
    }

    /**
     * Every TextureRenderType except NONE, HLG_DIRECT included, counts as needing a texture
     * render.
     */
    public static boolean isNeedTextureRender(TextureRenderType format) {
        return format != TextureRenderType.NONE;
    }

    /**
     * Creates the reader at size's width and height with the given format and image budget, then
     * has listener run on handler before returning. No reference is kept here, so the caller owns
     * the reader and closing it.
     */
    public static ImageReader makeImageReader(Size size, int format, int maxImages, ImageReader.OnImageAvailableListener listener, Handler handler) {
        ImageReader reader = ImageReader.newInstance(size.getWidth(), size.getHeight(), format, maxImages);
        reader.setOnImageAvailableListener(listener, handler);
        return reader;
    }

    /**
     * The argument positions differ from the names: type lands in bits 21–23 and domain in the
     * single io bit 20, so only a domain of 0 or 1 stays inside its field and larger values carry
     * into the bits above.
     */
    @Deprecated
    public static int paramArray(int domain, int type, int id, int index) {
        return param(ELEMENT_UNKNOW, type, domain, id, index);
    }

    /**
     * Puts the first argument into bits 21–23 (0–7) and id into bits 16–19 (0–15), with element
     * and io left 0: paramDomainId(6, 2, 5) is 0x00C20005.
     */
    public static int paramDomainId(int domain, int id, int index) {
        return param(ELEMENT_UNKNOW, domain, INPUT, id, index);
    }

    /**
     * Puts the first argument into bits 21–23 and type into the io bit 20, so type should be INPUT
     * (0) or OUTPUT (1): paramDomainIo(5, OUTPUT, 19) is 0x00A00000 + 0x00100000 + 19 =
     * 0x00B00013.
     */
    public static int paramDomainIo(int domain, int type, int index) {
        return param(ELEMENT_UNKNOW, domain, type, INPUT, index);
    }

    /**
     * Fills bits 21–23 from the first argument, the io bit from type and bits 16–19 from id,
     * leaving only the element field at 0.
     */
    public static int paramDomainIoId(int domain, int type, int id, int index) {
        return param(ELEMENT_UNKNOW, domain, type, id, index);
    }

    /**
     * Puts the first argument into the element field, bits 24–31: paramElement(ELEMENT_DECODER, 9)
     * is 0x03000009.
     */
    public static int paramElement(int domain, int index) {
        return param(domain, ELEMENT_UNKNOW, INPUT, INPUT, index);
    }

    /**
     * Element field from the first argument and bits 21–23 from type; io and id stay 0.
     */
    public static int paramElementDomain(int domain, int type, int index) {
        return param(domain, type, INPUT, INPUT, index);
    }

    /**
     * The first argument goes into the io bit only, so values above 1 carry into bits 21–23; the
     * result equals the two-argument paramArray.
     */
    public static int paramIo(int domain, int index) {
        return param(ELEMENT_UNKNOW, ELEMENT_UNKNOW, domain, INPUT, index);
    }

    /**
     * The first argument fills the io bit and type fills the id bits 16–19; the element and domain
     * fields stay 0.
     */
    public static int paramIoId(int domain, int type, int index) {
        return param(ELEMENT_UNKNOW, ELEMENT_UNKNOW, domain, type, index);
    }

    /**
     * Only bits inside mask are compared, so tag's bits outside mask are ignored:
     * parmaIs(0x01D20005, PARAM_MASK_ID, 0x00020000) is true whatever the other fields hold.
     */
    public static boolean parmaIs(int value, int mask, int tag) {
        return (value & mask) == (tag & mask);
    }

    /**
     * Forwards to Camera only when movie portrait or broken-decoder-only mode is enabled in
     * VideoEditorConfig; the second check runs only when the first is false. OK is returned either
     * way, so the result does not show whether anything was released.
     */
    public static int releaseCameraSession() {
        if (VideoEditorConfig.isEnableMoviePortrait() || VideoEditorConfig.isEnableBrokenDecoderOnly()) {
            Camera.releaseCameraSession();
        }
        return OK;
    }

    /**
     * The same gate as releaseCameraSession, but it calls Camera.release; OK is returned whether
     * or not that call ran.
     */
    public static int releaseResource() {
        if (VideoEditorConfig.isEnableMoviePortrait() || VideoEditorConfig.isEnableBrokenDecoderOnly()) {
            Camera.release();
        }
        return OK;
    }

    /**
     * Forwarded only under the same VideoEditorConfig gate; with both modes off this call does
     * nothing.
     */
    public static void reopenCameraSession() {
        if (VideoEditorConfig.isEnableMoviePortrait() || VideoEditorConfig.isEnableBrokenDecoderOnly()) {
            Camera.reopenCameraSession();
        }
    }

    /**
     * The listener reaches Camera only when one of the two modes is on; otherwise it is not stored
     * anywhere here.
     */
    public static void setCameraStateListener(Camera.CameraStateListener listener) {
        if (VideoEditorConfig.isEnableMoviePortrait() || VideoEditorConfig.isEnableBrokenDecoderOnly()) {
            Camera.setCameraStateListener(listener);
        }
    }

    /**
     * Passes the same state as both arguments of the two-argument version.
     */
    public static void setVideoFactoryStateForCamera(VideoFactoryState state) {
        setVideoFactoryStateForCamera(state, state);
    }

    /**
     * The multiply runs in double, which holds 53 significant bits, and the cast to long then
     * truncates toward zero. Equal units skip the conversion and return time exactly.
     */
    public static long timeTransform(long time, long oldUnit, long newUnit) {
        // For example, 1500 in TIME_UNIT_MS becomes 1500 * 1000000 / 1000 = 1500000 in
        // TIME_UNIT_US, while 1999 US to MS gives 1.999, cut to 1. An oldUnit of 0 with a
        // different newUnit divides by zero in double arithmetic, and the cast turns the resulting
        // infinity or NaN into Long.MAX_VALUE, Long.MIN_VALUE or 0.
        return oldUnit != newUnit ? (long) (((double) time) * ((double) newUnit) / ((double) oldUnit)) : time;
    }

    /**
     * Maps a position in [0, size] to [-1, 1] around the centre half = size / 2. With align 8 the
     * result grows with pos: size 1080, pos 270 gives (270 - 540) / 540 = -0.5, and any other
     * align flips the sign, giving 0.5. transPosition undoes this for the same align, and a size
     * of 0 yields NaN or infinity rather than an exception.
     */
    public static float transCoordinate(float size, float pos, int align) {
        float pos2 = pos;
        float half = size / 2.0f;
        return (align == 8 ? pos2 - half : half - pos2) / half;
    }

    /**
     * The same order of tests as the float clamp, so a min above max again returns min for x below
     * min and max otherwise.
     */
    public static long clamp(long x, long min, long max) {
        return x < min ? min : x > max ? max : x;
    }

    /**
     * INPUT is 0 here, so on == false returns an empty mask and on == true matches
     * flagMake(index).
     */
    public static int flagMake(int index, boolean on) {
        return on ? 1 << index : INPUT;
    }

    /**
     * The boolean form of flagSet: true sets the bit at index, false clears it, and the other bits
     * are kept.
     */
    public static int flagSet(int mask, int index, boolean on) {
        return on ? (1 << index) | mask : ~(1 << index) & mask;
    }

    /**
     * Gives the same key as paramIo: the first argument lands in the io bit 20.
     */
    @Deprecated
    public static int paramArray(int domain, int index) {
        return param(ELEMENT_UNKNOW, ELEMENT_UNKNOW, domain, INPUT, index);
    }

    /**
     * Each of the first four arguments is skipped when it equals Integer.MIN_VALUE, and the checks
     * stop at the first field that differs. index has no wildcard and is always compared with the
     * low 16 bits, so an index outside 0–65535 never matches. For value 0x01D20005 (element 1,
     * domain 6, io 1, id 2, index 5), parmaIs(value, MIN_VALUE, 6, MIN_VALUE, MIN_VALUE, 5) is
     * true.
     */
    public static boolean parmaIs(int value, int domain, int type, int io, int id, int index) {
        // The unsigned shift is needed because the element field holds the sign bit: element 0x80
        // reads as 128, not -128. The other masks exclude bit 31, so their signed shifts give the
        // same result as unsigned ones.
        if (domain != Integer.MIN_VALUE && ((value & PARAM_MASK_ELEMENT) >>> 24) != domain) {
            return false;
        }
        if (type != Integer.MIN_VALUE && ((value & PARAM_MASK_DOMAIN) >> 21) != type) {
            return false;
        }
        if (io != Integer.MIN_VALUE && ((value & PARAM_MASK_IO) >> 20) != io) {
            return false;
        }
        if (id != Integer.MIN_VALUE && ((value & PARAM_MASK_ID) >> 16) != id) {
            return false;
        }
        if ((value & 65535) == index) {
            return true;
        }
        return false;
    }

    /**
     * Both values go to Camera.setVideoFactoryState under the same VideoEditorConfig gate; with
     * both modes off nothing happens.
     */
    public static void setVideoFactoryStateForCamera(VideoFactoryState state, VideoFactoryState stateSize) {
        if (VideoEditorConfig.isEnableMoviePortrait() || VideoEditorConfig.isEnableBrokenDecoderOnly()) {
            Camera.setVideoFactoryState(state, stateSize);
        }
    }

    /**
     * Returns the factor that turns a duration in srcUnit into dstUnit: US to MS is 1000 / 1000000
     * = 0.001. A float keeps about seven significant digits, so scaling a large timestamp this way
     * loses precision that timeTransform's double keeps.
     */
    public static float timeScale(long srcUnit, long dstUnit) {
        if (srcUnit == dstUnit) {
            return 1.0f;
        }
        return ((float) dstUnit) / ((float) srcUnit);
    }

    /**
     * Inverse of transCoordinate for the same align: transPosition(1080, -0.5f, 8) is (0.5 / 2) *
     * 1080 = 270, the pixel that transCoordinate(1080, 270, 8) turned into -0.5. Other align
     * values use (1 - pos) / 2 to undo the flipped sign.
     */
    public static float transPosition(int size, float pos, int align) {
        if (align == 8) {
            return ((pos + 1.0f) / 2.0f) * ((float) size);
        }
        return ((1.0f - pos) / 2.0f) * ((float) size);
    }

    /**
     * Divides size by scale instead of by 2, so scale 2 reproduces the three-argument version:
     * size 1080, scale 4, pos 270 gives f = 270 and a result of 0. A scale of 0 makes f infinite,
     * and the quotient then becomes NaN.
     */
    public static float transCoordinate(int size, float scale, int pos, int align) {
        int i = pos;
        float f = ((float) size) / scale;
        return (align == 8 ? ((float) i) - f : f - ((float) i)) / f;
    }

    /**
     * The int form of the float overload; size and pos become float first, so an odd size keeps
     * its half: size 1081 gives half 540.5, and pos 540 maps to about -0.00093 with align 8.
     */
    public static float transCoordinate(int size, int pos, int align) {
        float half = ((float) size) / 2.0f;
        return (align == 8 ? ((float) pos) - half : half - ((float) pos)) / half;
    }

    /**
     * Unlike flagOff, flag here is a bit mask, not an index, so several bits can be cleared at
     * once: flagDisable(0b1111, 0b0101) is 0b1010.
     */
    public static int flagDisable(int mask, int flag) {
        return (~flag) & mask;
    }

    /**
     * flag is a mask: flagEnable(0b0001, 0b0110) is 0b0111. Passing an index instead sets the bits
     * of that number, so 3 would set bits 0 and 1.
     */
    public static int flagEnable(int mask, int flag) {
        return flag | mask;
    }

    /**
     * Here flag is a bit index, as in flagIsOn. The extracted bit is 0 or 1, so on must be
     * FLAG_V_DISABLE or FLAG_V_ENABLE to ever match: flagEq(0b100, 2, 1) is true.
     */
    public static boolean flagEq(int mask, int flag, int on) {
        return ((mask >> flag) & 1) == on;
    }

    /**
     * True only when none of the bits in flag are set; for the same mask and flag it is always the
     * opposite of flagIsEnable.
     */
    public static boolean flagIsDisable(int mask, int flag) {
        return (mask & flag) == 0;
    }

    /**
     * One set bit is enough when flag is a multi-bit mask: flagIsEnable(0b0100, 0b0110) is true.
     */
    public static boolean flagIsEnable(int mask, int flag) {
        return (mask & flag) != 0;
    }

    /**
     * Index form of flagIsDisable: flagIsOff(mask, 2) equals flagIsDisable(mask, 4).
     */
    public static boolean flagIsOff(int mask, int index) {
        return (mask & (1 << index)) == 0;
    }

    /**
     * Index form: flagIsOn(mask, FLAG_K_SINK) tests bit 2, the same as flagIsEnable(mask,
     * flagMake(2)).
     */
    public static boolean flagIsOn(int mask, int index) {
        return (mask & (1 << index)) != 0;
    }

    /**
     * Clears just the bit at index and keeps the rest: flagOff(0b0111, 1) is 0b0101; the shift
     * count wraps at 32 as in flagMake.
     */
    public static int flagOff(int mask, int index) {
        return (~(1 << index)) & mask;
    }

    /**
     * Sets the bit at index: flagOn(0, FLAG_K_SINK) is 4, and setting a bit that is already on
     * leaves mask unchanged.
     */
    public static int flagOn(int mask, int index) {
        return (1 << index) | mask;
    }

    /**
     * -4096 is 0xFFFFF000, so main keeps its domain and property bits and loses its old type
     * before type is added: formatAddType(MEDIA_FORMAT_VIDEO_RAW, 4) is 1082130436. Because it
     * adds rather than ORs, a type above 4095 spills into the property bits, which setCodecType's
     * mask prevents.
     */
    public static int formatAddType(int main, int type) {
        return type + (main & -4096);
    }

    /**
     * True when every bit of main appears in format's upper 20 bits:
     * formatContain(MEDIA_FORMAT_VIDEO_RAW, MEDIA_FORMAT_VIDEO) is true, and the reverse is false
     * because VIDEO lacks the RAW bit. A main with any of bits 0–11 set never matches, since those
     * bits are cleared on the left.
     */
    public static boolean formatContain(int format, int main) {
        return (format & -4096 & main) == main;
    }

    /**
     * flag is a mask of format bits: formatDisable(MEDIA_FORMAT_VIDEO_RAW, MEDIA_FORMAT_RAW) gives
     * MEDIA_FORMAT_VIDEO, and the type bits pass through unless flag covers them.
     */
    public static int formatDisable(int main, int flag) {
        return (~flag) & main;
    }

    /**
     * Returns the lowest set bit among bits 24–31 as a DOMAIN_* number: MEDIA_FORMAT_AUDIO_RAW has
     * bit 29, so domains is 32 and the loop stops at 5, DOMAIN_AUDIO. With two domain bits the
     * lower one wins, and a format with none returns INPUT, which is 0, the value of
     * DOMAIN_INVALID.
     */
    public static int formatDomain(int format) {
        int domains = format >> 24;
        int i = INPUT;
        while (i < 8 && ((1 << i) & domains) == 0) {
            i++;
        }
        if (i == 8) {
            return INPUT;
        }
        return i;
    }

    /**
     * Exact match of the upper 20 bits: formatIs(MEDIA_FORMAT_VIDEO_RAW + 4,
     * MEDIA_FORMAT_VIDEO_RAW) is true, but against MEDIA_FORMAT_VIDEO it is false because the RAW
     * bit differs; formatContain is the subset test.
     */
    public static boolean formatIs(int format, int main) {
        return (format & -4096) == main;
    }

    /**
     * Clears the 12-bit type: formatMain(1082130436) is 1082130432, MEDIA_FORMAT_VIDEO_RAW.
     */
    public static int formatMain(int format) {
        return format & -4096;
    }

    /**
     * Keeps only bits 0–11, a type from 0 to 4095: formatType(1082130436) is 4.
     */
    public static int formatType(int format) {
        return format & 4095;
    }

    // Packs element (bits 24-31), domain (21-23), io (20), id (16-19) and index (0-15) into one key.
    public static int param(int domain, int type, int io, int id, int index) {
        // Fields are summed, not OR-ed, so a value too wide for its field carries into the next
        // one up. For example param(1, 6, 1, 2, 5) = 0x01000000 + 0x00C00000 + 0x00100000 +
        // 0x00020000 + 5 = 0x01D20005, and an element above 127 makes the key negative.
        return (domain << 24) + (type << 21) + (io << 20) + (id << 16) + index;
    }

    /**
     * Finds the lowest set bit of mask and shifts the masked bits down by that many places, so the
     * field comes back starting at bit 0: paramField(0x01D20005, PARAM_MASK_ID) stops at bit 16
     * and returns 2. mask must have at least one set bit for the search loop to stop.
     */
    public static int paramField(int param, int mask) {
        int move = INPUT;
        while (((1 << move) & mask) == 0) {
            move++;
        }
        return (param & mask) >> move;
    }

    /**
     * Clears the bits under mask, then adds field shifted to the mask's lowest bit:
     * paramFieldSet(0x01D20005, PARAM_MASK_ID, 3) is 0x01D30005. field is not masked again, so it
     * must fit the mask's width; a field of 16 here would carry into the io bit.
     */
    public static int paramFieldSet(int param, int mask, int field) {
        int move = INPUT;
        int param2 = param & (~mask);
        while (((1 << move) & mask) == 0) {
            move++;
        }
        return param2 + (field << move);
    }

    /**
     * Unlike formatAddType, the codec is masked to 12 bits and OR-ed, so it never disturbs the
     * domain or property bits: setCodecType(MEDIA_FORMAT_AUDIO_RAW, 43) is 545259520 + 43 =
     * 545259563.
     */
    public static int setCodecType(int main, int codec) {
        return (codec & 4095) | (main & -4096);
    }

    /**
     * Equal to param(domain, type, 0, 0, 0), with only the element and domain fields filled:
     * targetId(ELEMENT_DECODER, 6) is 0x03C00000.
     */
    public static int targetId(int domain, int type) {
        return (domain << 24) + (type << 21);
    }
}
