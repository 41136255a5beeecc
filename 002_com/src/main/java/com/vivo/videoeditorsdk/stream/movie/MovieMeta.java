/*
 * Defines the metadata container for a movie stream and the typed sub-blocks stored inside it. A
 * MovieMeta is either a basic stream, holding scheme, clip, frame, direction, video-object and
 * watermark lists, or a render stream, holding only clip segments. Each block type's item layout
 * comes from a static table keyed by tag and program version. The per-instance reflector uses the
 * instance's program version to pick a layout whenever it builds a sub-block, records layouts read
 * back from scheme blocks, and hands unknown tags and custom objects to an optional static extern
 * reflector. Values set or deserialized arrive in each block's paramChanged, which copies them
 * into typed fields that the getters return.
 */
package com.vivo.videoeditorsdk.stream.movie;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.vivo.videoeditorsdk.base.DataBlock;
import com.vivo.videoeditorsdk.base.DataBlockList;
import com.vivo.videoeditorsdk.render.Widget;
import com.vivo.videoeditorsdk.utils.Logger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;

public class MovieMeta extends DataBlock {

    /**
     * Stream version written for each program version, indexed by the version argument of the
     * three-argument constructor; PROGRAM_VERSION_V1 reads index 1, so only versions 0 to 3 are
     * accepted there and a larger one throws ArrayIndexOutOfBoundsException.
     */
    protected static final int[] mStreamVersion = {0, 100018, 2, 1};

    public static final int FLAG_STREAM_UV_INVERT = 0;

    /**
     * The constructors choose the basic layout and sub-list set only when the tag equals
     * BLOCK_TAG_BASIC_STREAM; any other tag, not just BLOCK_TAG_RENDER_STREAM, gets the render
     * layout and a clip-segment list only.
     */
    public static final int BLOCK_TAG_BASIC_STREAM = 0x0FAAAA;

    public static final int BLOCK_TAG_RENDER_STREAM = 0x0FAAAB;

    /**
     * Sub-block tags registered in mSchemeMap. Every one except BLOCK_TAG_WIRE_DRAWING_POSITION
     * has its own branch in the reflector's create; that one falls through to the extern
     * reflector, or yields no block without one.
     */
    public static final int BLOCK_TAG_VIDEO_FRAME = 0x0FA001;

    public static final int BLOCK_TAG_TRACKING_INFO = 0x0FA009;

    public static final int BLOCK_TAG_EDIT_SEGMENT = 0x0FA003;

    public static final int BLOCK_TAG_CLIP_SEGMENT = 0x0FA004;

    public static final int BLOCK_TAG_IDENTIFIED_OBJECT_RECT = 0x0FA002;

    public static final int BLOCK_TAG_DATA_BLOCK_SCHEME = 0x0FA000;

    public static final int BLOCK_TAG_IDENTIFIED_OBJECT_RECT_AFTER_EIS = 0x0FA00A;

    public static final int BLOCK_TAG_DIRECTION_SEGMENT = 0x0FA005;

    public static final int BLOCK_TAG_WATER_MARK = 0x0FA007;

    public static final int BLOCK_TAG_WIRE_DRAWING_POSITION = 0x0FA008;

    public static final int BLOCK_TAG_VIDEO_OBJECT = 0x0FA006;

    /**
     * Every parameter id is an offset from 0x8000 (32768), e.g. PARAM_TIME_STAMP is 32768 and
     * PARAM_FLAGS is 32770; the paramChanged handlers compare incoming item ids against these
     * constants.
     */
    public static final int PARAM_BASE = 0x8000;

    public static final int PARAM_TIME_STAMP = PARAM_BASE;

    public static final int PARAM_TIME_END = PARAM_BASE + 1;

    public static final int PARAM_FLAGS = PARAM_BASE + 2;

    public static final int PARAM_COUNT = PARAM_BASE + 3;

    public static final int PARAM_SIZE = PARAM_BASE + 4;

    public static final int PARAM_DEPRECATED = PARAM_BASE + 5;

    public static final int PARAM_ALGO_VERSION = PARAM_BASE + 12;

    public static final int PARAM_STREAM_VERSION = PARAM_BASE + 11;

    public static final int PARAM_PROGRAM_VERSION = PARAM_BASE + 10;

    public static final int PARAM_REVERSE = PARAM_BASE + 13;

    public static final int PARAM_BASIC_TRACK_ID = PARAM_BASE + 14;

    public static final int PARAM_DEPTH_TRACK_ID = PARAM_BASE + 15;

    public static final int PARAM_SEG_TRACK_ID = PARAM_BASE + 16;

    public static final int PARAM_BASIC_DIR = PARAM_BASE + 17;

    public static final int PARAM_CAMERA_TYPE = PARAM_BASE + 20;

    public static final int PARAM_DEVICE_ROTATE = PARAM_BASE + 21;

    public static final int PARAM_SPOT_SHAPE = PARAM_BASE + 22;

    public static final int PARAM_BLUR_LEVEL = PARAM_BASE + 23;

    public static final int PARAM_OBJECT_INDEX = PARAM_BASE + 24;

    public static final int PARAM_OBJECT_TYPE = PARAM_BASE + 25;

    public static final int PARAM_OBJECT_RECT = PARAM_BASE + 26;

    public static final int PARAM_FOCUS_POINT = PARAM_BASE + 27;

    public static final int PARAM_LUT_TYPE = PARAM_BASE + 28;

    public static final int PARAM_LUT_ID = PARAM_BASE + 29;

    public static final int PARAM_GLOBAL_FILTER = PARAM_BASE + 29;

    public static final  int PARAM_OBJECT_CODE = PARAM_BASE + 30;

    public static final int PARAM_FOCUS_STATUS = PARAM_BASE + 31;

    public static final int PARAM_FLOAT_REVERSE1 = PARAM_BASE + 216;

    public static final int PARAM_AUDIO_VOLUME = PARAM_BASE + 33;

    public static final int PARAM_WATER_MARK_NAME = PARAM_BASE + 34;

    public static final int PARAM_WATER_MARK_INFO = PARAM_BASE + 35;

    public static final int PARAM_WATER_MARK_VERSION = PARAM_BASE + 36;

    public static final int PARAM_WATER_MARK_SUPER_POSITION = PARAM_BASE + 37;

    public static final int PARAM_CLIP_EDITED = PARAM_BASE + 38;

    public static final int PARAM_CLIP_FLAG = PARAM_BASE + 39;

    public static final int PARAM_OBJECT_POSITION = PARAM_BASE + 40;

    public static final int PARAM_HALO_ID = PARAM_BASE + 41;

    public static final int PARAM_BOKEH_ENABLE = PARAM_BASE + 32;

    public static final int PARAM_TRANSCODED = PARAM_BASE + 203;

    public static final int PARAM_SKIN_SEG_TRACK_ID = PARAM_BASE + 204;

    public static final int PARAM_ORIGINAL_4K = PARAM_BASE + 205;

    public static final int PARAM_INT_REVERSE5 = PARAM_BASE + 206;

    public static final int PARAM_INT_REVERSE6 = PARAM_BASE + 207;

    public static final int PARAM_STR_REVERSE1 = PARAM_BASE + 208;

    public static final int PARAM_STR_REVERSE2 = PARAM_BASE + 209;

    public static final int PARAM_BYTE_REVERSE1 = PARAM_BASE + 210;

    public static final int PARAM_BYTE_REVERSE2 = PARAM_BASE + 211;

    public static final int PARAM_POINT_REVERSE1 = PARAM_BASE + 212;

    public static final int PARAM_POINT_REVERSE2 = PARAM_BASE + 213;

    public static final int PARAM_RECT_REVERSE1 = PARAM_BASE + 214;

    public static final int PARAM_RECT_REVERSE2 = PARAM_BASE + 215;

    public static final int PARAM_FLOAT_REVERSE2 = PARAM_BASE + 217;

    public static final int PARAM_INT_REVERSE7 = PARAM_BASE + 218;

    public static final int PARAM_INT_REVERSE8 = PARAM_BASE + 219;

    public static final int PARAM_INT_REVERSE9 = PARAM_BASE + 220;

    public static final int PARAM_INT_REVERSE10 = PARAM_BASE + 221;

    public static final int PARAM_BYTE_REVERSE3 = PARAM_BASE + 222;

    public static final int PARAM_BYTE_REVERSE4 = PARAM_BASE + 223;

    /**
     * The spare long items are reused by MovieMeta.paramChanged: PARAM_LONG_REVERSE1 is the
     * project start time on a basic stream and a time base offset on a render stream, and
     * PARAM_LONG_REVERSE2 is the project duration on a basic stream only.
     */
    public static final int PARAM_LONG_REVERSE1 = PARAM_BASE + 200;

    public static final  int PARAM_LONG_REVERSE2 = PARAM_BASE + 201;

    public static final int PARAM_MOVIE_PORTRAIT_VERSION = PARAM_BASE + 202;

    public static final int PARAM_LONG_REVERSE3 = PARAM_BASE + 224;

    public static final int PARAM_LONG_REVERSE4 = PARAM_BASE + 225;

    public static final int PARAM_DATA_BLOCK_TAG = PARAM_BASE + 42;

    public static final int PARAM_DATA_BLOCK_ITEM_ARRAY = PARAM_BASE + 43;

    /**
     * Equals 0x8000 + 400 = 33168, above every PARAM_ id defined in this class (the highest is
     * PARAM_BASE + 225), so ids from here upward do not collide with them.
     */
    public static final int PARAM_EXTERN_BASE = PARAM_BASE + 400;

    public static final int PARAM_FRAME_FLAG = PARAM_BASE + 45;

    public static final int PARAM_IC_PORTRAIT_GENERAL = PARAM_BASE + 90;

    public static final int PARAM_IC_BOKEH = PARAM_BASE + 91;

    public static final int PARAM_IC_PORTRAIT_CRF = PARAM_BASE + 92;

    public static final int PARAM_IC_ALGO_FLAG = PARAM_BASE + 93;

    public static final int PARAM_IC_SEGMENT_SKIN_MAP = PARAM_BASE + 94;

    public static final int PARAM_IC_BEAUTY = PARAM_BASE + 95;

    public static final int PARAM_IC_BEAUTY_LAB_LUT = PARAM_BASE + 96;

    public static final int PARAM_IC_LENS_FLARE = PARAM_BASE + 97;

    public static final int PARAM_IC_SCENE = PARAM_BASE + 98;

    public static final int PARAM_IC_EFFECT = PARAM_BASE + 99;

    public static final int PARAM_IC_EFFECT_PARAM = PARAM_BASE + 100;

    public static final int PARAM_IC_LENS_FLARE_START = PARAM_BASE + 103;

    public static final int PARAM_IC_LENS_FLARE_END = PARAM_BASE + 104;

    public static final int PARAM_IC_LENS_FLARE_MAXLEVEL_PTS = PARAM_BASE + 105;

    public static final int PARAM_IC_BEAUTY_NEW_PARAMS = PARAM_BASE + 106;

    public static final int PARAM_FRONT_LUT = PARAM_BASE + 71;

    public static final int PARAM_GLOBAL_LUT = PARAM_BASE + 70;

    public static final int PARAM_BACK_LUT = PARAM_BASE + 72;

    public static final int PARAM_EFFECT_FILTER_LEVEL = PARAM_BASE + 73;

    public static final int PARAM_EFFECT_FRONT_LUT_LEVEL = PARAM_BASE + 74;

    public static final int PARAM_EFFECT_BACK_LUT_LEVEL = PARAM_BASE + 75;

    public static final int PARAM_EFFECT_GRAINY_LEVEL = PARAM_BASE + 76;

    public static final int PARAM_EFFECT_SCRATCH_LEVEL = PARAM_BASE + 77;

    public static final int PARAM_EFFECT_DARK_CORNER_LEVEL = PARAM_BASE + 78;

    public static final int PARAM_EFFECT_SOFT_FOCUS_LEVEL = PARAM_BASE + 79;

    public static final int PARAM_EFFECT_GRAINY_DEFAULT_LEVEL = PARAM_BASE + 83;

    public static final int PARAM_EFFECT_SCRATCH_DEFAULT_LEVEL = PARAM_BASE + 84;

    public static final int PARAM_EFFECT_DARK_CORNER_DEFAULT_LEVEL = PARAM_BASE + 85;

    public static final int PARAM_EFFECT_SOFT_FOCUS_DEFAULT_LEVEL = PARAM_BASE + 86;

    public static final int PARAM_EFFECT_SLOW_DOOR_LEVEL = PARAM_BASE + 80;

    public static final int PARAM_EFFECT_EXPOSURE_LEVEL = PARAM_BASE + 81;

    public static final int PARAM_EFFECT_HALO_LEVEL = PARAM_BASE + 82;

    public static final int PARAM_IC_MOVIE_PORTRAIT_META_BEFORE_EIS = PARAM_BASE + 110;

    public static final int PARAM_IC_MOVIE_PORTRAIT_EIS_GRID = PARAM_BASE + 111;

    public static final int PARAM_MOVIE_LUT_ID = PARAM_BASE + 102;

    public static final int PARAM_LOT_VERSION = PARAM_BASE + 107;

    public static final int PARAM_MAKE_UP = PARAM_BASE + 109;

    public static final int PARAM_FACE_INFO = PARAM_BASE + 112;

    public static final int PARAM_FACE_NUM = PARAM_BASE + 113;

    public static final int PARAM_TOUCH_INFO_TRANSFORM = PARAM_BASE + 114;

    public static final int PARAM_ENCRYPT_KEY = PARAM_BASE + 108;

    public static final int PARAM_SCRATCH_EFFECT_FILTER = PARAM_BASE + 44;

    public static final int PARAM_DEPTH_SERIALIZE_PARAM = PARAM_BASE + 101;

    public static final int MOVIE_PORTRAIT_VERSION_3 = 3;

    public static final int PROGRAM_VERSION_V1 = 1;

    public static final int PROGRAM_VERSION_V2 = 2;

    public static final int PROGRAM_VERSION_V3 = 3;

    public static final int CLIP_FLAG_FLIP_V = 0;

    public static final int CLIP_FLAG_FLIP_H = 1;

    public static final int CLIP_FLAG_USER_LUT = 2;

    public static final int CLIP_FLAG_HALO_EFFECT = 3;

    public static final int CLIP_FLAG_LENS_FLARE = 4;

    public static final int CLIP_FLAG_BEAUTY = 5;

    public static final int CLIP_FLAG_BEAUTY_DEFAULT = 6;

    /**
     * Bit masks combined into EditSegment's status; isUser, isLocked and isWitTacking each test
     * one bit, e.g. status 0x05 is both user and locked but not waiting for tracking.
     */
    public static final int FOCUS_POINT_STATUS_USER = 0x00000001;

    public static final int FOCUS_POINT_STATUS_FOCUS = 0x00000002;

    public static final int FOCUS_POINT_STATUS_LOCKED = 0x00000004;

    public static final int FOCUS_POINT_STATUS_WAIT_TRACKING = 0x00000008;

    public static final int FOCUS_POINT_STATUS_DO_TRACKING = 0x00000010;

    public static final int FOCUS_POINT_STATUS_OBJECT_TRACKED = 0x00000020;

    /**
     * A 4-byte start code followed by the 2-byte HEVC NAL unit header, 6 bytes in total.
     */
    public static final int HEVC_START_CODE_AND_NAL_HEADER_SIZE = 4 + 2;

    /**
     * makeObjectCode keeps only the id, so this is -1L and INVALID_OBJECT_CODE below is -2L;
     * EditSegment holds NONE_OBJECT_CODE until an object code is set.
     */
    public static final long NONE_OBJECT_CODE = makeObjectCode(-1,-1);

    public static final long INVALID_OBJECT_CODE = makeObjectCode(-2,-2);

    /**
     * Items of a basic stream's own header, the same array for all three program versions. Each
     * DataItem pairs a parameter id with a type code, and the paramChanged handlers cast incoming
     * values according to that type, so changing a code here means changing the matching cast as
     * well.
     */
    private static final DataItem[] mBasicStreamScheme = {
            new DataItem(PARAM_PROGRAM_VERSION, 3),
            new DataItem(PARAM_STREAM_VERSION, 3),
            new DataItem(PARAM_FLAGS, 3),
            new DataItem(PARAM_REVERSE, 3),
            new DataItem(PARAM_ALGO_VERSION, 8),
            new DataItem(PARAM_BASIC_TRACK_ID, 3),
            new DataItem(PARAM_DEPTH_TRACK_ID, 3),
            new DataItem(PARAM_SEG_TRACK_ID, 3),
            new DataItem(PARAM_LONG_REVERSE1, 5),
            new DataItem(PARAM_LONG_REVERSE2, 5),
            new DataItem(PARAM_MOVIE_PORTRAIT_VERSION, 3),
            new DataItem(PARAM_TRANSCODED, 3),
            new DataItem(PARAM_SKIN_SEG_TRACK_ID, 3),
            new DataItem(PARAM_ORIGINAL_4K, 3),
            new DataItem(PARAM_INT_REVERSE5, 3),
            new DataItem(PARAM_INT_REVERSE6, 3),
            new DataItem(PARAM_STR_REVERSE1, 8),
            new DataItem(PARAM_STR_REVERSE2, 8),
            new DataItem(PARAM_BYTE_REVERSE1, 1),
            new DataItem(PARAM_BYTE_REVERSE2, 1),
            new DataItem(PARAM_POINT_REVERSE1, 11),
            new DataItem(PARAM_POINT_REVERSE2, 11),
            new DataItem(PARAM_RECT_REVERSE1, 10),
            new DataItem(PARAM_RECT_REVERSE2, 10),
            new DataItem(PARAM_FLOAT_REVERSE1, 6),
            new DataItem(PARAM_FLOAT_REVERSE2, 6),
    };

    /**
     * Render stream header: the same version and flag items as the basic one, but PARAM_BASIC_DIR
     * takes the place of the algorithm version and track ids, so only a render stream fills
     * mBasicDataDir and only a basic stream fills the track ids.
     */
    private static final DataItem[] mRenderStreamScheme = {
            new DataItem(PARAM_PROGRAM_VERSION, 3),
            new DataItem(PARAM_STREAM_VERSION, 3),
            new DataItem(PARAM_FLAGS, 3),
            new DataItem(PARAM_REVERSE, 3),
            new DataItem(PARAM_BASIC_DIR, 8),
            new DataItem(PARAM_LONG_REVERSE1, 5),
            new DataItem(PARAM_LONG_REVERSE2, 5),
            new DataItem(PARAM_MOVIE_PORTRAIT_VERSION, 3),
            new DataItem(PARAM_TRANSCODED, 3),
            new DataItem(PARAM_SKIN_SEG_TRACK_ID, 3),
            new DataItem(PARAM_ORIGINAL_4K, 3),
            new DataItem(PARAM_INT_REVERSE5, 3),
            new DataItem(PARAM_INT_REVERSE6, 3),
            new DataItem(PARAM_STR_REVERSE1, 8),
            new DataItem(PARAM_STR_REVERSE2, 8),
            new DataItem(PARAM_BYTE_REVERSE1, 1),
            new DataItem(PARAM_BYTE_REVERSE2, 1),
            new DataItem(PARAM_POINT_REVERSE1, 11),
            new DataItem(PARAM_POINT_REVERSE2, 11),
            new DataItem(PARAM_RECT_REVERSE1, 10),
            new DataItem(PARAM_RECT_REVERSE2, 10),
            new DataItem(PARAM_FLOAT_REVERSE1, 6),
            new DataItem(PARAM_FLOAT_REVERSE2, 6),
    };

    /**
     * Clip segment layout for program version 1 only. Versions 2 and 3 use mClipSegmentSchemeV2V3,
     * which begins with PARAM_CLIP_FLAG, reorders the shared items and adds LUT, effect-level and
     * image-engine items, so a stream has to be read with the layout of the version it was written
     * in.
     */
    private static final DataItem[] mClipSegmentScheme = {
            new DataItem(PARAM_TIME_STAMP, 5),
            new DataItem(PARAM_TIME_END, 5),
            new DataItem(PARAM_BOKEH_ENABLE, 4),
            new DataItem(PARAM_CLIP_EDITED, 4),
            new DataItem(PARAM_SPOT_SHAPE, 1),
            new DataItem(PARAM_BLUR_LEVEL, 1),
            new DataItem(PARAM_LUT_TYPE, 1),
            new DataItem(PARAM_LUT_ID, 8),
            new DataItem(PARAM_AUDIO_VOLUME, 6),
            new DataItem(PARAM_CLIP_FLAG, 3),
            new DataItem(PARAM_BYTE_REVERSE3, 1),
            new DataItem(PARAM_BYTE_REVERSE4, 1),
            new DataItem(PARAM_INT_REVERSE7, 3),
            new DataItem(PARAM_INT_REVERSE8, 3),
            new DataItem(PARAM_INT_REVERSE9, 3),
            new DataItem(PARAM_INT_REVERSE10, 3),
            new DataItem(PARAM_LONG_REVERSE3, 5),
            new DataItem(PARAM_LONG_REVERSE4, 5),
    };

    /**
     * PARAM_EFFECT_FILTER_LEVEL is the only entry built with a third byte argument of 100; the
     * other level items use the two-argument form.
     */
    private static final DataItem[] mClipSegmentSchemeV2V3 = {
            new DataItem(PARAM_CLIP_FLAG, 3),
            new DataItem(PARAM_TIME_STAMP, 5),
            new DataItem(PARAM_TIME_END, 5),
            new DataItem(PARAM_AUDIO_VOLUME, 6),
            new DataItem(PARAM_BOKEH_ENABLE, 4),
            new DataItem(PARAM_CLIP_EDITED, 4),
            new DataItem(PARAM_SPOT_SHAPE, 1),
            new DataItem(PARAM_BLUR_LEVEL, 1),
            new DataItem(PARAM_HALO_ID, 3),
            new DataItem(PARAM_LUT_TYPE, 1),
            new DataItem(PARAM_SCRATCH_EFFECT_FILTER, 8),
            new DataItem(PARAM_LUT_ID, 8),
            new DataItem(PARAM_GLOBAL_LUT, 8),
            new DataItem(PARAM_FRONT_LUT, 8),
            new DataItem(PARAM_BACK_LUT, 8),
            new DataItem(PARAM_EFFECT_FILTER_LEVEL, 1, (byte) 100),
            new DataItem(PARAM_EFFECT_FRONT_LUT_LEVEL, 1),
            new DataItem(PARAM_EFFECT_BACK_LUT_LEVEL, 1),
            new DataItem(PARAM_EFFECT_GRAINY_LEVEL, 1),
            new DataItem(PARAM_EFFECT_SCRATCH_LEVEL, 1),
            new DataItem(PARAM_EFFECT_DARK_CORNER_LEVEL, 1),
            new DataItem(PARAM_EFFECT_SOFT_FOCUS_LEVEL, 1),
            new DataItem(PARAM_EFFECT_GRAINY_DEFAULT_LEVEL, 1),
            new DataItem(PARAM_EFFECT_SCRATCH_DEFAULT_LEVEL, 1),
            new DataItem(PARAM_EFFECT_DARK_CORNER_DEFAULT_LEVEL, 1),
            new DataItem(PARAM_EFFECT_SOFT_FOCUS_DEFAULT_LEVEL, 1),
            new DataItem(PARAM_EFFECT_SLOW_DOOR_LEVEL, 1),
            new DataItem(PARAM_EFFECT_EXPOSURE_LEVEL, 1),
            new DataItem(PARAM_EFFECT_HALO_LEVEL, 1),
            new DataItem(PARAM_EFFECT_HALO_LEVEL, 1),

            new DataItem(PARAM_MOVIE_LUT_ID, 3),
            new DataItem(PARAM_IC_SCENE, 3),
            new DataItem(PARAM_IC_EFFECT, 3),
            new DataItem(PARAM_IC_EFFECT_PARAM, 13),
            new DataItem(PARAM_IC_LENS_FLARE_START, 5),
            new DataItem(PARAM_IC_LENS_FLARE_END, 5),
            new DataItem(PARAM_IC_LENS_FLARE_MAXLEVEL_PTS, 5),
            new DataItem(PARAM_IC_BEAUTY_NEW_PARAMS, 13),
            new DataItem(PARAM_LOT_VERSION, 3),
            new DataItem(PARAM_ENCRYPT_KEY, 1),
            new DataItem(PARAM_MAKE_UP, 13),
    };

    /**
     * Video frame layout for version 1: only a time stamp and a count. Versions 2 and 3 share
     * mVideoFrameSchemeV3, which adds the frame flag, the face count and the per-frame byte-array
     * payloads that VideoFrame copies into its fields.
     */
    private static final DataItem[] mVideoFrameScheme = {
            new DataItem(PARAM_TIME_STAMP, 5),
            new DataItem(PARAM_COUNT, 3),
    };

    private static final DataItem[] mVideoFrameSchemeV3 = {
            new DataItem(PARAM_TIME_STAMP, 5),
            new DataItem(PARAM_COUNT, 3),
            new DataItem(PARAM_FRAME_FLAG, 3),
            new DataItem(PARAM_IC_PORTRAIT_GENERAL, 9),
            new DataItem(PARAM_IC_BOKEH, 9),
            new DataItem(PARAM_IC_PORTRAIT_CRF, 9),
            new DataItem(PARAM_IC_ALGO_FLAG, 9),
            new DataItem(PARAM_IC_SEGMENT_SKIN_MAP, 9),
            new DataItem(PARAM_IC_BEAUTY, 9),
            new DataItem(PARAM_IC_BEAUTY_LAB_LUT, 9),
            new DataItem(PARAM_IC_LENS_FLARE, 9),
            new DataItem(PARAM_IC_MOVIE_PORTRAIT_EIS_GRID, 9),
            new DataItem(PARAM_FACE_INFO, 9),
            new DataItem(PARAM_FACE_NUM, 3),
            new DataItem(PARAM_TOUCH_INFO_TRANSFORM, 9),
    };

    /**
     * The start time is listed before the end time, which EditSegment.paramChanged depends on when
     * it builds the identity range from both.
     */
    private static final DataItem[] mEditSegmentScheme = {
            new DataItem(PARAM_TIME_STAMP, 5),
            new DataItem(PARAM_TIME_END, 5),
            new DataItem(PARAM_OBJECT_INDEX, 3),
            new DataItem(PARAM_OBJECT_CODE, 5),
            new DataItem(PARAM_FOCUS_POINT, 11),
            new DataItem(PARAM_FOCUS_STATUS, 3),
            new DataItem(PARAM_SPOT_SHAPE, 1),
            new DataItem(PARAM_BLUR_LEVEL, 1),
    };

    /**
     * Start before end for the same reason as in the edit segment layout; the rotation item is
     * decoded as a short and the camera type as a byte.
     */
    private static final DataItem[] mDirectionSegmentScheme = {
            new DataItem(PARAM_TIME_STAMP, 5),
            new DataItem(PARAM_TIME_END, 5),
            new DataItem(PARAM_CAMERA_TYPE, 1),
            new DataItem(PARAM_DEVICE_ROTATE, 2),
    };

    /**
     * Layout for BLOCK_TAG_IDENTIFIED_OBJECT_RECT; mObjectRectSchemeAfterEIS below has identical
     * entries but is registered under its own tag.
     */
    private static final DataItem[] mObjectRectScheme = {
            new DataItem(PARAM_OBJECT_CODE, 5),
            new DataItem(PARAM_OBJECT_RECT, 10)
    };

    private static final DataItem[] mObjectRectSchemeAfterEIS = {
            new DataItem(PARAM_OBJECT_CODE, 5),
            new DataItem(PARAM_OBJECT_RECT, 10)
    };

    /**
     * Registered for BLOCK_TAG_WIRE_DRAWING_POSITION: an object code paired with a point-typed
     * position item.
     */
    private static final DataItem[] mObjectPositionScheme =  {
            new DataItem(PARAM_OBJECT_CODE, 5),
            new DataItem(PARAM_OBJECT_POSITION, 11)
    };

    /**
     * Object lifetime layout; VideoObject uses the object code as identity and only stores the two
     * times.
     */
    private static final DataItem[] mVideoObjectScheme = {
            new DataItem(PARAM_OBJECT_CODE, 5),
            new DataItem(PARAM_OBJECT_TYPE, 3),
            new DataItem(PARAM_TIME_STAMP, 5),
            new DataItem(PARAM_TIME_END, 5),
    };

    /**
     * PARAM_WATER_MARK_INFO is one packed byte: WaterMark reads bits 5 to 7 as the type and bits 0
     * and 1 as the vertical and horizontal pending sides.
     */
    private static final DataItem[] mWaterMarkScheme = {
            new DataItem(PARAM_WATER_MARK_NAME, 8),
            new DataItem(PARAM_WATER_MARK_INFO, 1),
            new DataItem(PARAM_WATER_MARK_VERSION, 1),
            new DataItem(PARAM_OBJECT_RECT, 10),
            new DataItem(PARAM_WATER_MARK_SUPER_POSITION, 3)
    };

    /**
     * Layout for TrackingInfo entries that EditSegment.appendTrackInfo creates: a time stamp and a
     * rectangle.
     */
    private static final DataItem[] TrackInfo = {
            new DataItem(PARAM_TIME_STAMP, 5),
            new DataItem(PARAM_OBJECT_RECT, 10)
    };

    /**
     * Layout of a DataBlockScheme: the tag it describes plus an item array whose wire form
     * DataBlockScheme writes and reads itself.
     */
    private static final DataItem[] mDataBlockScheme = {
            new DataItem(PARAM_DATA_BLOCK_TAG, 3),
            new DataItem(PARAM_DATA_BLOCK_ITEM_ARRAY, 12),
    };

    /**
     * Static registry from tag to a map from program version (1 to 3) to item layout, shared by
     * every MovieMeta instance; setScheme can replace an entry at run time, and buildSchemeList
     * writes one scheme block for each entry.
     */
    private static final HashMap<Integer, HashMap<Integer, DataItem[]>> mSchemeMap = new HashMap<>(10);

    static {
        // Clip segments and video frames have a separate layout for version 1 and one layout
        // shared by versions 2 and 3; every other tag uses a single layout for all three versions.
        mSchemeMap.put(BLOCK_TAG_EDIT_SEGMENT, getSchemes(mEditSegmentScheme));
        mSchemeMap.put(BLOCK_TAG_IDENTIFIED_OBJECT_RECT, getSchemes(mObjectRectScheme));
        mSchemeMap.put(BLOCK_TAG_CLIP_SEGMENT, getSchemes(mClipSegmentScheme, mClipSegmentSchemeV2V3, mClipSegmentSchemeV2V3));
        mSchemeMap.put(BLOCK_TAG_VIDEO_FRAME, getSchemes(mVideoFrameScheme, mVideoFrameSchemeV3, mVideoFrameSchemeV3));
        mSchemeMap.put(BLOCK_TAG_BASIC_STREAM, getSchemes( mBasicStreamScheme));
        mSchemeMap.put(BLOCK_TAG_RENDER_STREAM, getSchemes(mRenderStreamScheme));
        mSchemeMap.put(BLOCK_TAG_DIRECTION_SEGMENT, getSchemes(mDirectionSegmentScheme));
        mSchemeMap.put(BLOCK_TAG_VIDEO_OBJECT, getSchemes(mVideoObjectScheme));
        mSchemeMap.put(BLOCK_TAG_WATER_MARK, getSchemes(mWaterMarkScheme));
        mSchemeMap.put(BLOCK_TAG_WIRE_DRAWING_POSITION, getSchemes(mObjectPositionScheme));
        mSchemeMap.put(BLOCK_TAG_TRACKING_INFO, getSchemes(TrackInfo));
        mSchemeMap.put(BLOCK_TAG_DATA_BLOCK_SCHEME, getSchemes(mDataBlockScheme));
        mSchemeMap.put(BLOCK_TAG_IDENTIFIED_OBJECT_RECT_AFTER_EIS, getSchemes(mObjectRectSchemeAfterEIS));
    }

    /**
     * Object codes carry only an object id: getObjectId and getObjectType both return the low 32
     * bits, e.g. 0x100000005L gives 5, and makeObjectCode widens the id without using objectType.
     */
    public static int getObjectId(long objectCode) { return (int) objectCode;}
    public static int getObjectType(long objectCode) { return (int) objectCode;}
    public static long makeObjectCode(int objectId, int objectType) {
        return (long) objectId;
    }
    /**
     * Returns the low 32 bits followed by the text " id:", e.g. code 5 gives "5 id:".
     */
    public static String getObjectName(long objectCode) {
        return ((int) (objectCode)) + " id:";
    }

    /**
     * Delegates to top.create(tag), so the new block is built by whatever reflector top uses;
     * appendTrackInfo and buildSchemeList call this and cast the result to the class they expect.
     */
    public static DataBlock create(DataBlock top, int tag) { return top.create(tag);}

    /**
     * Static and shared by all instances. The movie reflector falls back to it for tags it has no
     * class for and for custom object serialization; when it is null, unknown tags give a null
     * block, serializeObject returns -1, objectSize returns 0 and deserializeObject returns null.
     */
    static DataBlock.BlockDataReflector mExternReflector = null;

    public static void setExternRefLector(BlockDataReflector reflector) {
        mExternReflector = reflector;
    }

    /**
     * Creates a list with the default filter; nothing here attaches it to a block.
     */
    public static DataBlockList createBlockList(int tag) {
        return new DataBlockList(tag, mDefaultFilter);
    }

    /**
     * Replaces the static layout of a tag for every instance. The map needs entries for the
     * program versions in use, because the reflector looks layouts up by program version and
     * buildSchemeList serializes the array stored for the current version.
     */
    public static void setScheme(int tag, HashMap<Integer, DataItem[]> scheme) {
        mSchemeMap.put(tag, scheme);
    }

    /**
     * Per-instance reflector passed to every sub-block this class creates. It reads the enclosing
     * instance's mInProgramVersion, mInStreamVersion and mDeserializeListener, so blocks follow
     * the versions of whichever MovieMeta created them.
     */
    private BlockDataReflector mMovieReflector = new BlockDataReflector() {
        // Layouts read back from the stream's own scheme blocks, keyed by the tag they describe.
        // deserializeComplete fills it, so a tag's layout is only available after its scheme block
        // has finished deserializing.
        private final HashMap<Integer, DataItem[]> mDeserializeSchemeMap = new HashMap<>(10);

        @Override
        public DataBlock create(DataBlock top, int tag, int version) {
            // Chooses the layout by the enclosing instance's program version; for an unregistered
            // tag, or a version with no entry such as 0, itemArray is null and the block is built
            // without a static layout.
            HashMap<Integer, DataItem[]> schemeMap = mSchemeMap.get(tag);
            DataItem[] itemArray = schemeMap != null ? schemeMap.get(mInProgramVersion) : null;
            DataBlock block = null;
            Logger.i(mName, "create tag is " + Integer.toHexString(tag) + " size " + version);
            // Tag-to-class dispatch. ObjectPositionAfterEIS is matched by its own tag even though
            // it subclasses ObjectPosition; any tag without a branch goes to the extern reflector
            // when one is set.
            if (tag == BLOCK_TAG_IDENTIFIED_OBJECT_RECT) {
                block = new ObjectPosition(itemArray, this);
            } else if (tag == BLOCK_TAG_IDENTIFIED_OBJECT_RECT_AFTER_EIS) {
                block = new ObjectPositionAfterEIS(itemArray, this);
            } else if (tag == BLOCK_TAG_VIDEO_FRAME) {
                block = new VideoFrame(itemArray, this);
            } else if (tag == BLOCK_TAG_EDIT_SEGMENT) {
                block = new EditSegment(itemArray, this);
            } else if (tag == BLOCK_TAG_DIRECTION_SEGMENT) {
                block = new DirectionSegment(itemArray, this);
            } else if (tag == BLOCK_TAG_CLIP_SEGMENT) {
                block = new ClipSegment(itemArray, this);
            } else if (tag == BLOCK_TAG_VIDEO_OBJECT) {
                block = new VideoObject(itemArray, this);
            } else if (tag == BLOCK_TAG_WATER_MARK) {
                block = new WaterMark(itemArray, this);
            } else if (tag == BLOCK_TAG_DATA_BLOCK_SCHEME) {
                block = new DataBlockScheme(itemArray, this);
            } else if (tag == BLOCK_TAG_TRACKING_INFO) {
                block = new TrackingInfo(itemArray, this);
            } else if (mExternReflector != null) {
                block = mExternReflector.create(top, tag, version);
            }

            // Links the new block to its parent; when no block could be made this is skipped and
            // null is returned.
            if (block != null) {
                block.setTop(top);
            }
            return block;
        }

        @Override
        public DataItem[] getScheme(int tag) {
            // Same lookup as create, so it returns null for an unregistered tag or an unsupported
            // program version.
            HashMap<Integer, DataItem[]> schemeMap = mSchemeMap.get(tag);
            return schemeMap != null ? schemeMap.get(mInProgramVersion) : null;
        }

        @Override
        public int getStreamVersion() {
            return mInStreamVersion;
        }

        @Override
        public DataItem[] getDeserializeScheme(int block) {
            // Returns the layout read from the stream for the given tag, or null until that tag's
            // scheme block has completed.
            return mDeserializeSchemeMap.get(block);
        }

        @Override
        public int deserializedBlockField(DataBlock block) {
            // Forwards each deserialized field to the listener; with no listener set it reports 0.
            return mDeserializeListener != null ? mDeserializeListener.deserializedBlockField(block) : 0;
        }

        @Override
        public int deserializeStart(DataBlock block) {
            return 0;
        }

        @Override
        public int deserializeComplete(DataBlock block) {
            // Scheme blocks are consumed here: their layout is stored for later
            // getDeserializeScheme calls and they are not passed to the listener. Every other
            // completed block is forwarded, or 0 is returned when no listener is set.
            if (block.tag() == BLOCK_TAG_DATA_BLOCK_SCHEME) {
                DataBlockScheme blockScheme = (DataBlockScheme) block;
                mDeserializeSchemeMap.put(blockScheme.mBlockTag, blockScheme.mBlockScheme);
                return 0;
            }

            return mDeserializeListener != null ? mDeserializeListener.deserializedBlock(block) : 0;
        }

        @Override
        public Object deserializeObject(DataBlock top, DataInputStream dis, DataItem item) {
            return mExternReflector != null ? mExternReflector.deserializeObject(top, dis, item) : null;
        }

        @Override
        public int serializeStart(DataBlock block) {
            // Before a basic stream is written, the scheme list is rebuilt from mSchemeMap so the
            // output carries the current layouts; the result of buildSchemeList is not checked,
            // and other blocks are left alone.
            if (block.tag() == BLOCK_TAG_BASIC_STREAM) {
                buildSchemeList();
            }
            return 0;
        }

        @Override
        public int serializeComplete(DataBlock block) {
            return 0;
        }

        @Override
        public int serializeObject(DataBlock top, DataOutputStream dos, DataItem item, Object data) {
            // Without an extern reflector, -1 is returned to report that the object was not
            // written.
            return mExternReflector != null ? mExternReflector.serializeObject(top, dos, item, data) : -1;
        }

        @Override
        public int objectSize(DataBlock top, DataItem item, Object data) {
            // Without an extern reflector a custom object is counted as 0 bytes.
            return mExternReflector != null ? mExternReflector.objectSize(top, item, data) : 0;
        }
    };

    /**
     * Holds DataBlockScheme entries; it exists only for basic streams whose program version is not
     * 1, which is why buildSchemeList returns -7 when it is null.
     */
    DataBlockList mSchemeList;
    /**
     * Set through paramChanged from PARAM_PROGRAM_VERSION, both by the constructor and when a
     * header is read; the reflector uses it to choose every sub-block layout, so it must be set
     * before sub-blocks are created.
     */
    int mInProgramVersion;
    int mInStreamVersion;
    int mMoviePortraitVersion;
    int mStreamFlags = 0;
    /**
     * Track ids hold -1 until paramChanged stores the matching header item.
     */
    int mBasicTrackId = -1;
    int mBasicAudioTrackId = -1;
    int mDepthTrackId = -1;
    int mSegmentTrackId = -1;
    int mSkinSegmentTrackId = -1;
    String mBasicDataDir;
    DataBlockList mClipSegmentList;
    DataBlockList mFrameList;
    DataBlockList mDirectionList;
    DataBlockList mVideoObjectList;
    DataBlockList mWaterMarkList;
    /**
     * 0 until a render stream header supplies PARAM_LONG_REVERSE1, stored multiplied by 1000, or
     * until setTimeBaseOffset stores a value unchanged.
     */
    long mTimeBaseOffset = 0;
    /**
     * -1 until a basic stream header supplies PARAM_LONG_REVERSE1 and PARAM_LONG_REVERSE2
     * respectively.
     */
    long mProjectStartTime = -1;
    long mProjectDuration = -1;
    private int mOriginal4k;
    private int mTranscoded;
    /**
     * Receives deserialized blocks and fields from the reflector; scheme blocks are never passed
     * to it.
     */
    BlockDataDeserializeListener mDeserializeListener;

    /**
     * The block name becomes application/basic-meta for a basic stream and application/render-meta
     * for any other tag, with program version 1.
     */
    public MovieMeta(int tag) {
        this(tag, (tag == BLOCK_TAG_BASIC_STREAM) ? "basic-meta" : "render-meta");
    }

    public MovieMeta(int tag, String block) {
        this(tag, block, 1);
    }

    /**
     * The superclass gets a null reflector and the movie reflector is installed right after, once
     * the instance field initializers have run. The closing set calls go through paramChanged,
     * which is how mInProgramVersion and mInStreamVersion get their values, e.g. version 2 stores
     * stream version mStreamVersion[2]; flags and the reserved item start at 0.
     */
    public MovieMeta(int tag, String block, int version) {
        super(tag, "application/" + block, (tag == BLOCK_TAG_BASIC_STREAM) ? mBasicStreamScheme : mRenderStreamScheme, null);
        mReflector = mMovieReflector;
        // For a basic stream the scheme list, when the version is not 1, is added before the data
        // lists; the data lists use mDefaultFilter while the scheme list has no filter.
        if (tag == BLOCK_TAG_BASIC_STREAM) {
            if (version != PROGRAM_VERSION_V1) {
                addBlockList(mSchemeList = new DataBlockList(BLOCK_TAG_DATA_BLOCK_SCHEME, null));
            }
            addBlockList(mClipSegmentList = new DataBlockList(BLOCK_TAG_CLIP_SEGMENT, mDefaultFilter));
            addBlockList(mFrameList = new DataBlockList(BLOCK_TAG_VIDEO_FRAME, mDefaultFilter));
            addBlockList(mDirectionList = new DataBlockList(BLOCK_TAG_DIRECTION_SEGMENT, mDefaultFilter));
            addBlockList(mVideoObjectList = new DataBlockList(BLOCK_TAG_VIDEO_OBJECT, mDefaultFilter));
            addBlockList(mWaterMarkList = new DataBlockList(BLOCK_TAG_WATER_MARK, mDefaultFilter));
        } else {
            addBlockList(mClipSegmentList = new DataBlockList(BLOCK_TAG_CLIP_SEGMENT, mDefaultFilter));
        }
        set(PARAM_PROGRAM_VERSION, version);
        set(PARAM_STREAM_VERSION, mStreamVersion[version]);
        set(PARAM_REVERSE, 0);
        set(PARAM_FLAGS, 0);
    }

    /**
     * Uses one layout for program versions 1, 2 and 3.
     */
    private static HashMap<Integer, DataItem[]> getSchemes(DataItem[] schemes) {
        return getSchemes(schemes, schemes, schemes);
    }

    /**
     * Keys are program versions 1 to 3, matching mInProgramVersion; there is no entry for 0, so a
     * lookup with it returns null.
     */
    private static HashMap<Integer, DataItem[]> getSchemes(DataItem[] schemes1, DataItem[] schemes2, DataItem[] schemes3) {
        HashMap<Integer, DataItem[]> map = new HashMap<>(3);
        map.put(1, schemes1);
        map.put(2, schemes2);
        map.put(3, schemes3);
        return map;
    }

    public int getProgramVersion() {
        return mInProgramVersion;
    }

    public int getMoviePortraitVersion() {
        return mMoviePortraitVersion;
    }

    public int getStreamVersion() {
        return mInStreamVersion;
    }

    public long getTimeBaseOffset() {
        return  mTimeBaseOffset;
    }

    public int getBasicTrackId() {
        return mBasicTrackId;
    }

    public int getDepthTracKId() {
        return mDepthTrackId;
    }

    public int getBasicAudioTrackId() {
        return mBasicAudioTrackId;
    }

    public int getSegmentTrackId() {
        return mSegmentTrackId;
    }

    public int getSkinSegmentTrackId() {
        return mSkinSegmentTrackId;
    }

    public int getStreamFlags() {
        return mStreamFlags;
    }

    /**
     * Checks whether the given product id matches the stream's program version.
     */
    public boolean isSupport(String version) {
        // Compared case-insensitively; each of the three product id strings matches exactly one
        // program version, in the order V1, V2, V3. Any other string, or a known id paired with
        // another version, gives false, and a null argument throws NullPointerException.
        if (version.equalsIgnoreCase("pd2266") && mInProgramVersion == PROGRAM_VERSION_V1) {
            return true;
        }
        if (version.equalsIgnoreCase("pd2242") && mInProgramVersion == PROGRAM_VERSION_V2) {
            return true;
        }
        if (version.equalsIgnoreCase("pd2273") && mInProgramVersion == PROGRAM_VERSION_V3) {
            return true;
        }
        return false;
    }

    public DataBlockList getFrameList() {
        return mFrameList;
    }

    public DataBlockList getClipSegmentList() {
        return mClipSegmentList;
    }

    public DataBlockList getDirectionList() {
        return mDirectionList;
    }

    public long getProjectStartTime() {
        return mProjectStartTime;
    }

    public long getProjectDuration() {
        return mProjectDuration;
    }

    /**
     * True only when PARAM_ORIGINAL_4K was stored as 1; any other value, or none, gives false.
     */
    public boolean isOriginal4k() {
        return mOriginal4k == 1;
    }

    /**
     * True when the portrait version is below 3 or the transcoded item is 1; e.g. version 3 with
     * transcoded 0 gives false, while version 2 gives true whatever the transcoded value.
     */
    public boolean isFullMovieEffect() {
        return mMoviePortraitVersion < 3
                || mTranscoded == 1;
    }

    public DataBlockList getVideoObjectList() {
        return mVideoObjectList;
    }

    public DataBlockList getWaterMarkList() {
        return mWaterMarkList;
    }

    /**
     * Per-frame metadata: a time stamp, a flag word, a face count and byte-array payloads from the
     * stream, plus three child lists of object rectangles.
     */
    public static class VideoFrame  extends DataBlock {
        byte[] mAlgoFlag;
        byte[] mBeauty;
        byte[] mBeautyLabLut;
        byte[] mBokeh;
        byte[] mPortraitCRF;
        byte[] mPortraitGeneral;
        byte[] mSegmentSkinMap;
        byte[] mLensflare;
        byte[] mEISGrid;
        byte[] mFaceInfo;
        int mFaceNum;
        int mFlags;
        byte[] mTouchInfoTransform;
        byte[] mDepthSerializeParam;
        long mTimeStamp = 0;
        DataBlockList mObjectPositionList;
        DataBlockList mWireDrawingList;
        DataBlockList mObjectPositionListAfterEIS;
        private static final String BLOCK_NAME = "vf";

        public VideoFrame(DataItem[] schemes, BlockDataReflector reflector) {
            super(BLOCK_TAG_VIDEO_FRAME, BLOCK_NAME, schemes, reflector);
            // The three child lists are created without a filter, unlike the top-level data lists
            // that use mDefaultFilter.
            mObjectPositionList = new DataBlockList(BLOCK_TAG_IDENTIFIED_OBJECT_RECT, null);
            mWireDrawingList = new DataBlockList(BLOCK_TAG_WIRE_DRAWING_POSITION, null);
            mObjectPositionListAfterEIS = new DataBlockList(BLOCK_TAG_IDENTIFIED_OBJECT_RECT_AFTER_EIS, null);
            addBlockList(mObjectPositionList);
            addBlockList(mWireDrawingList);
            addBlockList(mObjectPositionListAfterEIS);
        }

        @Override
        protected int paramChanged(DataItem item, Object value) {
            int id = item.id();
            if (id == PARAM_TIME_STAMP) {
                long timeStamp = (long) value;
                mTimeStamp = timeStamp;
                setIdentify(timeStamp, timeStamp);
            } else if (id == PARAM_FRAME_FLAG) {
                mFlags = (int)value;
            } else if (id == PARAM_IC_PORTRAIT_GENERAL) {
                mPortraitGeneral = (byte[])value;
            } else if (id == PARAM_IC_BOKEH) {
                mBokeh = (byte[])value;
            } else if (id == PARAM_IC_PORTRAIT_CRF) {
                mPortraitCRF = (byte[])value;
            } else if (id == PARAM_IC_ALGO_FLAG) {
                mAlgoFlag = (byte[])value;
            } else if (id == PARAM_IC_SEGMENT_SKIN_MAP) {
                mSegmentSkinMap = (byte[])value;
            } else if (id == PARAM_IC_BEAUTY) {
                mBeauty = (byte[])value;
            } else if (id == PARAM_IC_BEAUTY_LAB_LUT) {
                mBeautyLabLut = (byte[])value;
            } else if (id == PARAM_IC_LENS_FLARE) {
                mLensflare = (byte[])value;
            } else if (id == PARAM_DEPTH_SERIALIZE_PARAM) {
                mDepthSerializeParam = (byte[])value;
            } else if (id == PARAM_IC_MOVIE_PORTRAIT_EIS_GRID) {
                mEISGrid = (byte[])value;
            } else if (id == PARAM_FACE_INFO) {
                mFaceInfo = (byte[])value;
            } else if (id == PARAM_FACE_NUM) {
                mFaceNum = (int)value;
            } else if(id == PARAM_TOUCH_INFO_TRANSFORM) {
                mTouchInfoTransform = (byte[])value;
            }
            return 0;
        }

        public long getTimeStamp() {
            return  mTimeStamp;
        }

        public byte[] getPortraitGeneral() {
            return mPortraitGeneral;
        }

        public byte[] getSerializeParam() {
            return mDepthSerializeParam;
        }

        public byte[] getBokeh() {
            return mBokeh;
        }

        public byte[] getPortraitCRF() {
            return mPortraitCRF;
        }

        public byte[] getAlgoFlag() {
            return mAlgoFlag;
        }

        public byte[] getSegmentSkinMap() {
            return mSegmentSkinMap;
        }

        public byte[] getBeauty() {
            return mBeauty;
        }

        public byte[] getBeautyLabLut() {
            return mBeautyLabLut;
        }

        public byte[] getLensflare() {
            return mLensflare;
        }

        public byte[] getTouchInfoTransform() {
            return mTouchInfoTransform;
        }

        public byte[] getEISGrid() {
            return mEISGrid;
        }

        public byte[] getFaceInfo() {
            return mFaceInfo;
        }

        public int getFaceNum() {
            return mFaceNum;
        }

        public int getFlags() {
            return mFlags;
        }

        public DataBlockList getObjectPositionList() {
            return mObjectPositionList;
        }

        public DataBlockList getObjectPositionListAfterEIS() {
            return mObjectPositionListAfterEIS;
        }
    }

    /**
     * A time range with a focus target (index, object code, point), status bits, spot shape and
     * blur, plus a list of TrackingInfo entries; the display rectangle and point are values set by
     * callers, not stream items.
     */
    public static class EditSegment extends DataBlock {
        int mFocusIndex;
        long mObjectCode;
        int mStatus;
        byte mShapeType;
        byte mBlur;
        Point mFocusPoint;
        RectF mDisplayRect;
        PointF mDisplayPoint;
        long mDisplayRectTimeTag;
        DataBlockList mTrackingList;
        long mTimeStamp;
        long mTimeEnd;
        private static final String BLOCK_NAME = "edit";

        public EditSegment(DataItem[] schemes, BlockDataReflector reflector) {
            super(BLOCK_TAG_EDIT_SEGMENT, BLOCK_NAME, schemes, reflector);
            // The tracking list uses mDefaultFilter and is guarded by its own monitor in the
            // tracking methods below.
            mTrackingList = new DataBlockList(BLOCK_TAG_TRACKING_INFO, mDefaultFilter);
            addBlockList(mTrackingList);
            // -1 and NONE_OBJECT_CODE mark that no focus target is set until the stream or a
            // caller supplies one.
            mFocusIndex = -1;
            mObjectCode = NONE_OBJECT_CODE;
        }

        @Override
        protected int paramChanged(DataItem item, Object value) {
            int id = item.id();
            // PARAM_TIME_STAMP must arrive before PARAM_TIME_END: the end handler builds the
            // identity range from the stored start, so the reverse order would record the previous
            // start, 0 at first.
            if (id == PARAM_TIME_STAMP) {
                mTimeStamp = (long) value;
            } else if (id == PARAM_TIME_END) {
                setIdentify(mTimeStamp, (mTimeEnd = (long) value));
            } else if (id == PARAM_FOCUS_POINT) {
                mFocusPoint = (Point) value;
            } else if (id == PARAM_OBJECT_INDEX) {
                mFocusIndex = (int)value;
            } else if (id == PARAM_OBJECT_CODE) {
                mObjectCode = (long)value;
            } else if (id == PARAM_BLUR_LEVEL) {
                mBlur = (byte)value;
            } else if (id == PARAM_SPOT_SHAPE) {
                mShapeType = (byte)value;
            } else if (id == PARAM_FOCUS_STATUS) {
                mStatus = (int)value;
            }
            return 0;
        }

        /**
         * End minus start; e.g. start 2000 and end 5000 give 3000. Before PARAM_TIME_END arrives
         * the end is 0, so the result is the negated start.
         */
        public long getDuration() {
            return mTimeEnd - mTimeStamp;
        }

        public long getStartTime() {
            return mTimeStamp;
        }

        public long getEndTime() { return mTimeEnd; }

        public Point getFocusPoint() {
            return mFocusPoint;
        }

        public int getFocusIndex() { return mFocusIndex; }

        public long getFocusObjectCode() { return mObjectCode; }

        public byte getShape() {
            return mShapeType;
        }

        public byte getBlur() { return mBlur; }

        public int getStatus() { return mStatus; }

        public RectF getDisplayRect() {
            return mDisplayRect;
        }

        public long getDisplayRectTimeTag() {
            return  mDisplayRectTimeTag;
        }

        /**
         * Shares mDisplayRectTimeTag with setDisplayPoint, so the tag reflects whichever of the
         * two was set last.
         */
        public void setDisplayRect(RectF rect, long time) {
            mDisplayRect = rect;
            mDisplayRectTimeTag = time;
        }

        public PointF getDisplayPoint() {
            return mDisplayPoint;
        }

        /**
         * Writes the same time tag as setDisplayRect, replacing the rectangle's time.
         */
        public void setDisplayPoint(PointF point, long time) {
            mDisplayPoint = point;
            mDisplayRectTimeTag = time;
        }

        /**
         * True once the tracking list holds at least one entry.
         */
        public boolean isTackingEdit() {
            return mTrackingList.size() > 0;
        }

        /**
         * Each status test masks one FOCUS_POINT_STATUS_ bit; setStatus replaces all bits at once
         * rather than setting one.
         */
        public boolean isLocked() {
            return (mStatus & FOCUS_POINT_STATUS_LOCKED) != 0;
        }

        public boolean isUser() {
            return (mStatus & FOCUS_POINT_STATUS_USER) != 0;
        }

        public boolean isWitTacking() {
            return (mStatus & FOCUS_POINT_STATUS_WAIT_TRACKING) != 0;
        }

        public void setStatus(int status) {
            mStatus = status;
        }

        public DataBlockList getTrackList() {
            return mTrackingList;
        }

        /**
         * Builds the entry through the reflector, fills its time stamp and rectangle, and only
         * then adds it under the list lock, so getTrackInfo, which takes the same lock, sees it
         * complete. The cast holds when this block's reflector maps BLOCK_TAG_TRACKING_INFO to
         * TrackingInfo, as the movie reflector does.
         */
        public void appendTrackInfo(long timestampUs, Rect rect) {
            TrackingInfo trackInfo = (TrackingInfo)MovieMeta.create(this, BLOCK_TAG_TRACKING_INFO);
            trackInfo.set(PARAM_TIME_STAMP, timestampUs);
            trackInfo.set(PARAM_OBJECT_RECT, rect);
            synchronized (mTrackingList) {
                mTrackingList.add(trackInfo);
            }
        }

        /**
         * Clears under the same lock that appendTrackInfo and getTrackInfo use.
         */
        public void resetTrackingInfo() { synchronized (mTrackingList) { mTrackingList.clear(); } }

        /**
         * Lookup is delegated to DataBlockList.get under the list lock; how timestamp, duration
         * and flag select an entry is decided there.
         */
        public TrackingInfo getTrackInfo(long timestamp, long duration, int flag) {
            synchronized (mTrackingList) {
                return (TrackingInfo) mTrackingList.get(timestamp, duration, flag);
            }
        }
    }

    /**
     * Clip-wide settings for a time range: audio volume, bokeh, spot shape and blur, LUT and
     * effect values, lens-flare times and image-engine parameters, with a child list of
     * EditSegment blocks.
     */
    public static class ClipSegment extends DataBlock {
        float mAudioVolume;
        boolean mBokehEnabled;
        boolean mDataChanged;
        long mTimeStart;
        long mTimeEnd;
        byte mShapeType;
        byte mBlurLevel;
        boolean mEdited;
        long mAlgoFlag;
        int flags;
        int mMovieLutId;
        long mLensFlareMaxLevelPts;
        long mLensFlareStart;
        long mLensFlareEnd;
        int mICScene;
        int mICEffect;
        int[] mBeautyNewParams;
        byte mEncryptKey;
        int[] mMakeUpParams;
        int[] mICEffectParam;
        DataBlockList mEditList;
        private static final String BLOCK_NAME = "vs";

        public ClipSegment(DataItem[] schemes, BlockDataReflector reflector) {
            super(BLOCK_TAG_CLIP_SEGMENT, BLOCK_NAME, schemes, reflector);
            // Start is 0 and end -1 until the stream supplies them; the lens-flare times start at
            // 0.
            mTimeStart = 0;
            mTimeEnd = -1;
            mEdited = false;
            flags = 0;
            mLensFlareStart = 0;
            mLensFlareEnd = 0;
            mLensFlareMaxLevelPts = 0;

            // Edit segments are kept in a filtered child list attached at construction.
            mEditList = new DataBlockList(BLOCK_TAG_EDIT_SEGMENT, mDefaultFilter);
            addBlockList(mEditList);
        }

        @Override
        protected int paramChanged(DataItem item, Object value) {
            int id = item.id();
            // As in EditSegment, the start must be set before the end because the end handler
            // builds the identity from both. Only blur and shape changes raise mDataChanged.
            if (id == PARAM_TIME_STAMP) {
                mTimeStart = (long) value;
            } else if (id == PARAM_TIME_END) {
                setIdentify(mTimeStart, (mTimeEnd = (long)value));
            } else if (id == PARAM_BLUR_LEVEL) {
                mBlurLevel = (byte)value;
                mDataChanged = true;
            } else if (id == PARAM_SPOT_SHAPE) {
                mShapeType = (byte)value;
                mDataChanged = true;
            } else if (id == PARAM_BOKEH_ENABLE) {
                // The boolean and float casts here unbox, so the items must decode to Boolean and
                // Float objects.
                mBokehEnabled = (boolean)value;
            } else if (id == PARAM_CLIP_EDITED) {
                mEdited = (boolean)value;
            } else if (id == PARAM_AUDIO_VOLUME) {
                mAudioVolume = (float) value;
            } else if (id == PARAM_CLIP_FLAG) {
                flags = (int)value;
            } else if (id == PARAM_IC_ALGO_FLAG) {
                mAlgoFlag = (long)value;
            } else if (id == PARAM_MOVIE_LUT_ID) {
                // The (Integer) casts unbox, so a null value throws NullPointerException.
                mMovieLutId = (Integer)value;
            } else if (id == PARAM_IC_SCENE) {
                mICScene = (Integer)value;
            } else if (id == PARAM_IC_EFFECT) {
                mICEffect = (Integer)value;
            } else if (id == PARAM_IC_EFFECT_PARAM) {
                mICEffectParam = (int[]) value;
            } else if (id == PARAM_IC_LENS_FLARE_START) {
                mLensFlareStart = (long)value;
            } else if (id == PARAM_IC_LENS_FLARE_END) {
                mLensFlareEnd = (long)value;
            } else if (id == PARAM_IC_LENS_FLARE_MAXLEVEL_PTS) {
                mLensFlareMaxLevelPts = (long)value;
            } else if (id == PARAM_IC_BEAUTY_NEW_PARAMS) {
                mBeautyNewParams = (int[])value;
            } else if (id == PARAM_ENCRYPT_KEY) {
                mEncryptKey = (byte) value;
            } else if (id == PARAM_MAKE_UP) {
                mMakeUpParams = (int[]) value;
            }
            return 0;
        }

        public long getStartTime() {
            return mTimeStart;
        }

        public long getEndTime() { return mTimeEnd; }

        public byte getShape() {
            return mShapeType;
        }

        public byte getBlur() { return mBlurLevel; }


        /**
         * Read-and-clear: returns true once after a blur or shape change, then false until another
         * such change.
         */
        public boolean dataChanged() {
            boolean changed = mDataChanged;
            mDataChanged = false;
            return changed;
        }

        public boolean bokehEnabled() {
            return mBokehEnabled;
        }

        public boolean effectEdited() {
            return mEdited;
        }


        public DataBlockList getEditList() {
            return mEditList;
        }

        public float getVolume() {
            return mAudioVolume;
        }

        public long getAlgoFlag() { return mAlgoFlag;}

        public int getFlags() {
            return flags;
        }

        public int getMovieLutId() {
            return mMovieLutId;
        }

        public int getICScene() {
            return mICScene;
        }

        public int getICEffect() {
            return mICEffect;
        }

        public int[] getICEffectParam() {
            return mICEffectParam;
        }

        public long getLensFlareStart() {
            return mLensFlareStart;
        }

        public long getLensFlareEnd() {
            return mLensFlareEnd;
        }

        public long getLensFlareMaxLevel() {
            return mLensFlareMaxLevelPts;
        }

        public synchronized int[] getBeautyNewParams() {
            return mBeautyNewParams;
        }

        public byte getEncryptKey() {
            return mEncryptKey;
        }

        public int[] getMakeUpParams() {
            return mMakeUpParams;
        }
    }

    /**
     * Camera type and device rotation for a time range; both start at 0.
     */
    public static class DirectionSegment extends DataBlock {
        byte mCameraType;
        short mRotateDegree;
        long mTimeStamp;
        long mTimeEnd;
        private static final String BLOCK_NAME = "rotateSeg";

        public DirectionSegment(DataItem[] schemes, BlockDataReflector reflector) {
            super(BLOCK_TAG_DIRECTION_SEGMENT, BLOCK_NAME, schemes, reflector);
            mCameraType = 0;
            mRotateDegree = 0;
        }

        @Override
        protected int paramChanged(DataItem item, Object value) {
            int id = item.id();
            // The start must be set before the end, because the end handler builds the identity
            // range from the stored start.
            if (id == PARAM_TIME_STAMP) {
                mTimeStamp = (long) value;
            } else if (id == PARAM_TIME_END) {
                setIdentify(mTimeStamp, mTimeEnd = (long)value);
            } else if (id == PARAM_DEVICE_ROTATE) {
                // The rotation item must decode to a Short and the camera type to a Byte, matching
                // their scheme type codes.
                mRotateDegree = (short)value;
            } else if (id == PARAM_CAMERA_TYPE) {
                mCameraType = (byte)value;
            }
            return 0;
        }

        public long getStartTime() {
            return mTimeStamp;
        }

        public long getEndTime() { return  mTimeEnd; }

        public short getRotateDegree() {
            return mRotateDegree;
        }

        public byte getCameraType() { return  mCameraType; }

    }


    /**
     * Rectangle of one identified object in a frame, keyed by its object code; the display
     * rectangle and its time tag are set by callers.
     */
    public static class ObjectPosition extends DataBlock {
        long mObjectCode;
        Rect mObjectRect;
        private static final String BLOCK_NAME = "fo";
        RectF mDisplayRect;
        long mDisplayAreaTimeTag;

        ObjectPosition(DataItem[] schemes, BlockDataReflector reflector) {
            super(BLOCK_TAG_IDENTIFIED_OBJECT_RECT, BLOCK_NAME, schemes, reflector);
        }

        /**
         * Lets ObjectPositionAfterEIS reuse these fields and handlers under its own tag and block
         * name.
         */
        ObjectPosition(int tag, String block, DataItem[] schemes, BlockDataReflector reflector) {
            super(tag, block, schemes, reflector);
        }

        @Override
        protected int paramChanged(DataItem item, Object value) {
            int id = item.id();
            if (id == PARAM_OBJECT_CODE) {
                // The object code alone is the identity, set with the single-argument setIdentify,
                // unlike the time-based blocks.
                setIdentify(mObjectCode = (long)value);
            } else if (id == PARAM_OBJECT_RECT) {
                mObjectRect = (Rect) value;
            }
            return 0;
        }

        public long getObjectCode() {
            return mObjectCode;
        }

        public Rect getObjectRect() {
            return mObjectRect;
        }

        public RectF getDisplayRect() {
            return mDisplayRect;
        }

        public long getDisplayAreaTimeTag() {
            return mDisplayAreaTimeTag;
        }

        public void setDisplayRect(RectF rect, long time) {
            mDisplayRect = rect;
            mDisplayAreaTimeTag = time;
        }
    }

    /**
     * Same data and handlers as ObjectPosition, but its distinct tag sends it to VideoFrame's
     * separate after-EIS list.
     */
    public static class ObjectPositionAfterEIS extends ObjectPosition {
        private static final String BLOCK_NAME = "foAe";
        ObjectPositionAfterEIS(DataItem[] schemes, BlockDataReflector reflector) {
            super(BLOCK_TAG_IDENTIFIED_OBJECT_RECT_AFTER_EIS, BLOCK_NAME, schemes, reflector);
        }
    }

    /**
     * Lifetime of an object: its code and type plus start and end times. Identity is the object
     * code, set as both ends of the range; the times are stored but not used for identity.
     */
    public static class VideoObject extends DataBlock {
        int mObjectType;
        long mTimeStart = 0;
        long mTimeEnd = 0;
        long mObjectCode;
        private static final String BLOCK_NAME = "lifeTime";

        public VideoObject(DataItem[] schemes, BlockDataReflector reflector) {
            super(BLOCK_TAG_VIDEO_OBJECT, BLOCK_NAME, schemes, reflector);
        }

        @Override
        protected int paramChanged(DataItem item, Object value) {
            int id = item.id();
            if (id == PARAM_OBJECT_CODE) {
                long objectCode = (long) value;
                mObjectCode = objectCode;
                setIdentify(objectCode, objectCode);
            } else if (id == PARAM_OBJECT_TYPE) {
                mObjectType = (int)value;
            } else if (id == PARAM_TIME_STAMP) {
                mTimeStart = (long)value;
            } else if (id == PARAM_TIME_END) {
                mTimeEnd = (long)value;
            }
            return 0;
        }

        public long getObjectCode() {
            return mObjectCode;
        }

        public int getObjectType() {
            return mObjectType;
        }

        /**
         * Integer.MAX_VALUE - 1 is 2147483646; only that exact object type counts.
         */
        public boolean isCameraTrackingObject() {
            return mObjectType == Integer.MAX_VALUE - 1;
        }

        public long getStartTime() {
            return mTimeStart;
        }

        public long getEndTime() { return mTimeEnd; }
    }

    /**
     * Watermark overlay from the stream: file path, packed info byte, pending rectangle and
     * vertical offset; the bitmap, display point and widget are values held for callers.
     */
    public static class WaterMark extends DataBlock {
        String mFilePath;
        PointF mDisplayPoint;
        long mDisplayPointTimeTag;
        byte mMarkInfo;
        byte mPendingInfo;
        Rect mPendingPosition;
        int mPendingOffset;
        private static final String BLOCK_NAME = "water-mark";
        Bitmap mMarkData;
        Widget mWidget;

        public WaterMark(DataItem[] schemes, BlockDataReflector reflector) {
            super(BLOCK_TAG_WATER_MARK, BLOCK_NAME, schemes, reflector);
        }

        @Override
        protected int paramChanged(DataItem item, Object value) {
            int id = item.id();
            if (id == PARAM_WATER_MARK_NAME) {
                mFilePath = (String) value;
            } else if (id == PARAM_WATER_MARK_INFO) {
                // Bits 5 to 7 give the type used as identity; the mask after the shift also drops
                // the sign bits of a negative byte, e.g. info 0xA3, which is -93 as a byte, gives
                // (-93 >> 5) & 7 = 5, the same as the unsigned 0xA3 >> 5.
                mMarkInfo = (byte)value;
                long type = (mMarkInfo >> 5) & 0x07;
                setIdentify(type, type);
            } else if (id == PARAM_OBJECT_RECT) {
                mPendingPosition = (Rect) value;
            } else if (id == PARAM_WATER_MARK_SUPER_POSITION) {
                mPendingOffset = ( int) value;
            }
            return 0;
        }

        public String getFilePath() {
            return mFilePath;
        }

        // 0: left, 1: right, 2: top, 3: bottom
        public int getPendingType(int direction) {
            // Direction 0 asks for the horizontal side and tests bit 0x02 (clear gives 0, set
            // gives 1); any other direction asks for the vertical side and tests bit 0x01 (clear
            // gives 3, set gives 2). E.g. info 0x02 gives 1 for direction 0 and 3 otherwise.
            if (direction == 0) {
                if ((mMarkInfo & 0x02) == 0x00) {
                    return 0;
                }
                return 1;
            }
            if ((mMarkInfo & 0x01) == 0x00) {
                return 3;
            }
            return 2;
        }

        /**
         * Picks one edge of the pending rectangle: 0 left, 1 right, 2 top, any other value bottom.
         * The rectangle is null until PARAM_OBJECT_RECT has been set, and until then any call
         * throws NullPointerException.
         */
        public int getPendingPosition(int direction) {
            if (direction == 0) {
                return mPendingPosition.left;
            } else if (direction == 1) {
                return  mPendingPosition.right;
            } else if (direction == 2) {
                return mPendingPosition.top;
            }
            return mPendingPosition.bottom;
        }

        public int getPendingVertical() {
            return mPendingOffset;
        }

        public Bitmap getMarkData() {
            return mMarkData;
        }

        public PointF getDisplayPoint() {
            return mDisplayPoint;
        }

        public long getDisplayPointTimeTag() {
            return mDisplayPointTimeTag;
        }

        public void setDisplayPoint(PointF point, long timeTag) {
            mDisplayPoint = point;
            mDisplayPointTimeTag = timeTag;
        }

        public void setMarkData(Bitmap data) {
            mMarkData = data;
        }

        public Widget getWidget() {
            return mWidget;
        }
    }

    /**
     * One tracked rectangle at one instant; the time stamp is the identity, used as both ends of
     * the range.
     */
    public static class TrackingInfo extends DataBlock {
        long mTimeStamp;
        Rect mRect;
        private static final String BLOCK_NAME = "tracking";

        public TrackingInfo(DataItem[] schemes, BlockDataReflector reflector) {
            super(BLOCK_TAG_TRACKING_INFO, BLOCK_NAME, schemes, reflector);
        }

        @Override
        protected int paramChanged(DataItem item, Object value) {
            int id = item.id();
            if (id == PARAM_TIME_STAMP) {
                long timeStamp = (long) value;
                mTimeStamp = timeStamp;
                setIdentify(timeStamp, timeStamp);
            } else if (id == PARAM_OBJECT_RECT) {
                mRect = (Rect) value;
            }
            return 0;
        }

        public Rect getObjectRect() {
            return mRect;
        }

        public long getTimeStamp() { return mTimeStamp; }
    }

    /**
     * Carries the item layout of another block tag inside the stream, so a reader can take layouts
     * from the data itself. Its item array uses a custom wire form handled by the three overrides
     * below.
     */
    public static class DataBlockScheme extends DataBlock {
        int mBlockTag;
        DataItem[] mBlockScheme;
        private static final String BLOCK_NAME = "scheme";

        public DataBlockScheme(DataItem[] schemes, BlockDataReflector reflector) {
            super(BLOCK_TAG_DATA_BLOCK_SCHEME, BLOCK_NAME, schemes, reflector);
        }

        @Override
        protected Object deserializeItem(int id, DataInputStream dis) throws IOException {
            // Wire form: an unsigned 16-bit count, then for each item a 4-byte id, a 1-byte type,
            // 4-byte flags and a 4-byte size. The id argument is not consulted.
            int count = dis.readUnsignedShort();
            DataItem[] itemArray = new DataItem[count];
            for (int i = 0; i < count; i++) {
                int itemId = dis.readInt();
                byte type = dis.readByte();
                int flags = dis.readInt();
                int size = dis.readInt();
                itemArray[i] = new DataItem(itemId, type, flags, size, null);
            }
            return itemArray;
        }

        @Override
        protected int getItemSize(int id, final int typeSize) {
            // Must match serializeItem: 2 bytes of count plus 13 bytes per item, e.g. 8 items give
            // 2 + 8 * 13 = 106 bytes. mBlockScheme has to be set before this is asked; other ids
            // use the superclass size.
            if (id == PARAM_DATA_BLOCK_ITEM_ARRAY) {
                return 2 + mBlockScheme.length * (4 + 1 + 4 + 4);
            }
            return super.getItemSize(id, typeSize);
        }

        @Override
        protected int paramChanged(DataItem item, Object value) {
            int id = item.id();
            if (id == PARAM_DATA_BLOCK_TAG) {
                mBlockTag = (int) value;
            } else if (id == PARAM_DATA_BLOCK_ITEM_ARRAY) {
                mBlockScheme = (DataItem[]) value;
            }
            return 0;
        }

        @Override
        protected int serializeItem(int id, DataOutputStream dos) throws IOException {
            // Writes mBlockScheme whatever id is passed. writeShort keeps only the low 16 bits of
            // the length, so more than 65535 items would not read back with the right count.
            dos.writeShort(mBlockScheme.length);
            for (DataItem scheme : mBlockScheme) {
                dos.writeInt(scheme.id());
                dos.writeByte(scheme.type());
                dos.writeInt(scheme.flags());
                dos.writeInt(scheme.size());
            }
            return 0;

        }
    }

    /**
     * Plain holder of a time stamp, an object rectangle and a display rectangle; it is not a
     * DataBlock and has no scheme, and the display rectangle stays null until setDisplayRectF.
     */
    public static class ObjectTrackingInfo {
        long mTimeStamp;
        Rect mObjectRect;
        RectF mDisplayRect;

        public ObjectTrackingInfo(long timeStamp, Rect rect) {
            mTimeStamp = timeStamp;
            mObjectRect = rect;
        }

        public Rect getObjectRect() {
            return mObjectRect;
        }

        public RectF getDisplayRectF() {
            return mDisplayRect;
        }

        public void setDisplayRectF(RectF rectF) {
            mDisplayRect = rectF;
        }
    }

    /**
     * Runs the superclass read, then returns 0 whatever result that gave, so failures reach
     * callers only as exceptions. Scheme capture, listener callbacks and field updates all happen
     * inside the superclass call through the reflector and paramChanged.
     */
    @Override
    public int deserialize(DataInputStream in) throws Exception {
        super.deserialize(in);

        return 0;
    }

    /**
     * Regenerates the scheme blocks of a basic stream, returning -7 when there is no scheme list
     * (a render stream or program version 1). It clears the list, removes scheme blocks still in
     * mSubBlocks, then adds one DataBlockScheme per registered tag except the scheme tag, each
     * carrying the layout for mInProgramVersion; HashMap iteration order decides their order.
     */
    private int buildSchemeList() {
        if (mSchemeList == null) {
            return -7;
        }

        mSchemeList.clear();
        if (mSubBlocks != null && mSubBlocks.size() > 0) {
            ListIterator<DataBlock> listIterator = mSubBlocks.listIterator();
            while (listIterator.hasNext()) {
                DataBlock block = listIterator.next();
                // Removed through the iterator so the list can change while it is walked without
                // ConcurrentModificationException.
                if (block.tag() == MovieMeta.BLOCK_TAG_DATA_BLOCK_SCHEME) {
                    listIterator.remove();
                }
            }
        }

        for (Map.Entry<Integer, HashMap<Integer, DataItem[]>> entry : mSchemeMap.entrySet()) {
            // The scheme tag's own layout is not written as a scheme block.
            if (entry.getKey() ==  MovieMeta.BLOCK_TAG_DATA_BLOCK_SCHEME) {
                continue;
            }
            DataBlockScheme scheme = (DataBlockScheme)MovieMeta.create(this, MovieMeta.BLOCK_TAG_DATA_BLOCK_SCHEME);
            scheme.set(PARAM_DATA_BLOCK_TAG, entry.getKey());
            // Takes the layout of the current program version, so every registered map needs an
            // entry for it; a missing one leaves the item array null when its size is computed.
            scheme.set(PARAM_DATA_BLOCK_ITEM_ARRAY, entry.getValue().get(mInProgramVersion));
            mSchemeList.add(scheme);
        }

        return 0;
    }

    /**
     * Plain delegation; for a basic stream the scheme list is refreshed by the reflector's
     * serializeStart hook, not here.
     */
    @Override
    public int serialize(DataOutputStream out) throws IOException {
        return super.serialize(out);
    }

    public void setDeserializeListener(BlockDataDeserializeListener listener) {
        mDeserializeListener = listener;
    }

    /**
     * Stored as given, without the factor of 1000 applied to a render stream's
     * PARAM_LONG_REVERSE1; a header value read later overwrites it.
     */
    public void setTimeBaseOffset(long offset) { mTimeBaseOffset = offset; }

    @Override
    protected int paramChanged(DataItem item, Object value) {
        int id = item.id();
        // Program and stream versions cached here drive the reflector's layout choice and
        // getStreamVersion for every sub-block.
        if (id == PARAM_PROGRAM_VERSION) {
            mInProgramVersion = (int)value;
        } else if (id == PARAM_STREAM_VERSION) {
            mInStreamVersion = (int)value;
        } else if (id == PARAM_BASIC_TRACK_ID) {
            mBasicTrackId = (int)value;
        } else if (id == PARAM_DEPTH_TRACK_ID) {
            mDepthTrackId = (int)value;
        } else if (id == PARAM_SEG_TRACK_ID) {
            mSegmentTrackId = (int)value;
        } else if (id == PARAM_BASIC_DIR) {
            mBasicDataDir = (String) value;
        } else if (id == PARAM_FLAGS) {
            mStreamFlags = (int)value;
        } else if (id == PARAM_LONG_REVERSE1) {
            // The same item means different things by tag: a basic stream stores it as the project
            // start time, a render stream multiplies it by 1000 into the time base offset, e.g.
            // 1500 becomes 1500000.
            if (mTag == BLOCK_TAG_BASIC_STREAM) {
                mProjectStartTime = (long)value;
            } else {
                mTimeBaseOffset = ((long)value) * 1000;
            }
        } else if (id == PARAM_LONG_REVERSE2) {
            // Only a basic stream keeps the duration; on a render stream this item is ignored.
            if (mTag == BLOCK_TAG_BASIC_STREAM) {
                mProjectDuration = (long)value;
            }
        } else if (id == PARAM_MOVIE_PORTRAIT_VERSION) {
            mMoviePortraitVersion = (int)value;
        } else if (id == PARAM_TRANSCODED) {
            mTranscoded = (int)value;
        } else if (id == PARAM_SKIN_SEG_TRACK_ID) {
            mSkinSegmentTrackId = (int)value;
        } else if (id == PARAM_ORIGINAL_4K) {
            mOriginal4k = (int)value;
        }
        return 0;
    }
}
