/*
 * Classifies media paths by file extension and probes real files with MediaExtractor to decide
 * whether they hold a usable track. The extension checks lower-case the path and test its suffix,
 * so they never open the file. checkFormatInfo opens the source from app assets or from a plain
 * path and walks every track's MIME type. It succeeds if at least one video track passes the
 * decoder and spec checks or any audio track is found. Codec support is always decided by
 * AVDecoder.isSupportCodec.
 */
package com.vivo.videoeditorsdk.layer;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.vivo.videoeditorsdk.element.AVDecoder;
import com.vivo.videoeditorsdk.utils.FileUtil;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

public class MediaInfo {
    static String TAG = "MediaInfo";
    
    /**
     * Matching is a plain endsWith on the lower-cased path, so "Photo.JPG" matches ".jpg".
     */
    public static final String[] imageFormat = new String[]{".jpg", ".jpeg", ".png", ".webp", ".dng", ".heic",};
    public static final String[] videoFormat = new String[]{".mp4", ".3gp", ".3gpp", ".mov", ".k3g", ".acc",
             ".avi", ".wmv", ".ts", ".mkv", ".flv", ".f4v", ".rmvb", ".rm", ".asf", ".divx", ".webm", ".m4v",};
    public static final String[] hdrContainer = new String[]{".mp4", ".mkv", ".avi", ".webm", ".mov",};
    public static final String[] audioFormat = new String[]{".aac", ".mp3", ".m4a", ".flac", ".wma",};
    
    /**
     * The support checks in this class ask AVDecoder.isSupportCodec rather than reading these MIME
     * arrays.
     */
    public static final String[] supportedVideoCodec = new String[]{
        MediaFormat.MIMETYPE_VIDEO_AVC,
        MediaFormat.MIMETYPE_VIDEO_MPEG4,
        MediaFormat.MIMETYPE_VIDEO_HEVC,
        MediaFormat.MIMETYPE_VIDEO_VP8,
        MediaFormat.MIMETYPE_VIDEO_H263,
        "video/mpeg2",
        "video/rv",
        "video/divx",
        "video/divx3",
        "video/x-motion-jpeg",
        "video/xvid",
        "video/x-ms-wmv",
        "video/x-ms-wmv2",
        "video/x-flv",
        "video/x-vnd.on2.vp9",
    };
    
    public static final String[] supportedAudioCodec = new String[]{
        MediaFormat.MIMETYPE_AUDIO_MPEG,            // mp3
        MediaFormat.MIMETYPE_AUDIO_AAC,             // aac (lc)
        "audio/raw",
        "audio/pcm",
        MediaFormat.MIMETYPE_AUDIO_FLAC,
        MediaFormat.MIMETYPE_AUDIO_AMR_NB,
        "audio/x-ms-wma",
        "audio/ra",
        "audio/vorbis",
    };

    public static boolean isImageFile(String filepath)
    {
        // A null path throws NullPointerException here; of the four extension checks, only
        // isHdrContainer catches it and returns false.
        String filepathLowCase = filepath.toLowerCase();
        for( int i = 0; i < imageFormat.length; i++ )
        {
            if( filepathLowCase.endsWith( imageFormat[i] ) )
            {
                return true;
            }
        }
        return false;
    }

    public static boolean isVideoFile(String filepath)
    {
        String filepathLowCase = filepath.toLowerCase();
        for( int i = 0; i < videoFormat.length; i++ )
        {
            if( filepathLowCase.endsWith( videoFormat[i] ) )
            {
                return true;
            }
        }
        return false;
    }

    public static boolean isHdrContainer(String filepath) {
        // Any exception, such as one from a null path, is logged and reported as not an HDR
        // container.
        try {
            String filepathLowCase = filepath.toLowerCase();
            for( int i = 0; i < hdrContainer.length; i++ )
            {
                if( filepathLowCase.endsWith(hdrContainer[i]) )
                {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG,"filePath " + filepath + " isHdrContainer exception " + e);
        }
        return false;
    }

    public static boolean isAudioFile(String filepath) {
        String filepathLowCase = filepath.toLowerCase();
        for( int i = 0; i < audioFormat.length; i++ )
        {
            if( filepathLowCase.endsWith( audioFormat[i] ) )
            {
                return true;
            }
        }
        return false;
    }

    public static boolean checkFormatInfo(String filepath)
    {
        MediaExtractor mediaExtractor = new MediaExtractor();
        AssetFileDescriptor assetFd = null;
        boolean hasVideo = false, hasAudio = false;
        String mime;

        try{
            // Asset paths have their prefix stripped and are opened through the app's
            // AssetManager. The extractor reads from the descriptor's start offset and length
            // because an asset can be a slice of a larger file. Other paths go straight to
            // setDataSource.
            if (FileUtil.isAssetPath(filepath)){
                AssetManager assetManager = VideoEditorConfig.getContext().getAssets();
                String assetsFilPath = filepath.substring(FileUtil.getAssetPathPrefix(filepath).length());
                Logger.v(TAG, "assetsFilPath "+ assetsFilPath);
                assetFd = assetManager.openFd(assetsFilPath);
                if (assetFd == null || assetFd.getFileDescriptor() == null){
                    Logger.e(TAG, "load media file failed");
                }
                mediaExtractor.setDataSource(assetFd.getFileDescriptor(), assetFd.getStartOffset(), assetFd.getLength());
            }else{
                mediaExtractor.setDataSource(filepath);
            }

            int mediaTrackCount = mediaExtractor.getTrackCount();
            for( int i = 0; i < mediaTrackCount; i++ )
            {
                MediaFormat mediaFormat = mediaExtractor.getTrackFormat(i);
                mime = mediaFormat.getString(MediaFormat.KEY_MIME);
                Logger.v(TAG, "track format " + mime);
                // A video track counts only if its MIME starts with "video/", AVDecoder supports
                // it and isVideoSpecSupported accepts the format; a supported video track that
                // fails the spec check is skipped.
                if (mime.startsWith("video/") && isVideoSupport(mime))
                {
                    if(isVideoSpecSupported(mediaFormat))
                    {   //只验证MediaExtractor可识别
                        hasVideo = true;
                    }
                }
                else if (mime.startsWith("audio/") || isAudioSupport(mime))
                {
                    // Any MIME starting with "audio/" counts, supported or not. E.g. an
                    // unsupported video track plus an "audio/mp4a-latm" track still makes the
                    // method return true.
                    hasAudio = true;
                }
            }
            mediaExtractor.release();
        }
        catch( Exception e )
        {
            // Any failure while opening the source or reading tracks yields false. The extractor
            // is released here because the release at the end of the try block was skipped.
            Logger.e(TAG, "checkFormatInfo exception " + e);
            mediaExtractor.release();
            return false;
        }
        finally
        {
            // The asset descriptor is closed on every path, including the early false return from
            // the catch block.
            if (assetFd != null)
            {
                try
                {
                    assetFd.close();
                }
                catch (Exception e)
                {
                    Logger.e(TAG, "close asset fd exception " + e);
                }
            }
        }

        // A file with no accepted video track and no audio track is rejected, e.g. one whose only
        // track is a video codec AVDecoder rejects.
        if(!hasVideo && !hasAudio)
        {
            Logger.v(TAG, "hasVideo " + hasVideo + " hasAudio " + hasAudio);
            return false;
        }
        Logger.v(TAG, "checkFormatInfo success");
        return true;
    }

    static public boolean isVideoSpecSupported(MediaFormat mediaFormat)
    {
        String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
        // The result depends only on this decoder check; the reads below do not change it. An
        // exception from them does reach the caller, and checkFormatInfo turns it into false.
        if (!isVideoSupport(mime))
        {
            return false;
        }

        int surfaceWidth = mediaFormat.getInteger(MediaFormat.KEY_WIDTH);
        int surfaceHeight = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
        if (mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE))
        {
            int frameRate = mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
        }
        return true;
    }

    @Deprecated
    static public boolean isVideoSupport(String videoCodecName)
    {
        // Audio and video checks call the same AVDecoder method, so a MIME type supported in
        // either role passes both.
        return AVDecoder.isSupportCodec(videoCodecName);
    }

    @Deprecated
    static public boolean isAudioSupport(String audioCodecName)
    {
        return AVDecoder.isSupportCodec(audioCodecName);
    }

}
