/*
 * Connects to an external image-algorithm service and runs its preview beauty algorithm on NV21
 * frames held in shared memory. init connects, creates the processing context, prepares a
 * synchronous "previewProcess" parameter object and queries whether "previewBeauty" is available.
 * doPreviewBeautyAlgo needs a successful init first, because it fills the shared mAlgoProcessParam
 * and uses the context, and each call replaces that parameter's data. release frees the context
 * and disconnects. saveYuv writes a frame to a JPEG file and asks the media scanner to index it.
 */
package com.vivo.videoeditorsdk.beauty;

import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.net.Uri;
import android.os.Environment;
import android.os.SharedMemory;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.text.format.Time;
import android.util.Log;

import com.vivo.videoeditorsdk.algo.AlgoService;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.vivo3rdalgointerface.VivoAlgoContext;
import com.vivo.vivo3rdalgoservice.CaptureResultComposition;
import com.vivo.vivo3rdalgoservice.algosupport.AlgoInfo;
import com.vivo.vivo3rdalgoservice.datastruct.ProcessParam;
import com.vivo.vivo3rdalgoservice.datastruct.VImage;
import com.vivo.vivo3rdalgoservice.datastruct.VImageData;
import com.vivo.vivo3rdalgoservice.enumeration.MetadataTag;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class AlgoHelper {
    private static final String TAG = AlgoHelper.class.getSimpleName();
    VivoAlgoContext mAlgoServiceContext;
    ProcessParam mAlgoProcessParam;
    CaptureResultComposition mAlgoMetaData;
    boolean mConnectSuccess = false;
    private Context mContext;
    private AlgoInfo mBeautyInfo = null;

    public AlgoHelper(Context context) {
        mContext = context;
    }

    private void saveYuv(SharedMemory sharedMemory, int width, int height) {
        Time t = new Time();
        t.setToNow();
        // format2445 yields a compact date and time joined by 'T', and the replace turns that
        // separator into '_' for the file name.
        String date = t.format2445().replace('T', '_');
        File dataFile = null;
        FileOutputStream os = null;
        String filePath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/mypic_" + date + ".jpg";

        try {
            dataFile = new File(filePath);
            os = new FileOutputStream(dataFile);
            // Maps the whole region and copies it into a heap array, because YuvImage needs a byte
            // array holding NV21 data.
            ByteBuffer buffer = SharedMemoryMapper.mapMemory(sharedMemory,
                    OsConstants.PROT_READ | OsConstants.PROT_WRITE, sharedMemory.getSize());
            byte[] rgba = new byte[sharedMemory.getSize()];
            buffer.get(rgba);
            YuvImage yuvImage = new YuvImage(rgba, ImageFormat.NV21, width, height, null);
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, os);
        } catch (IOException ex) {
            Logger.e(TAG, "save failed " + ex);
        } catch (ErrnoException e) {
            Logger.e(TAG, "map failed " + e);
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException ex) {
                Logger.e(TAG, "close file stream failed " + ex);
            }
        }
        // dataFile is set once the File is constructed, so the scan broadcast goes out even when
        // writing failed.
        if (dataFile != null) {
            Intent dataIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            dataIntent.setData(Uri.fromFile(dataFile));
            mContext.sendBroadcast(dataIntent);
        }
        // Closes the caller's SharedMemory, so the caller must not use it after this call.
        sharedMemory.close();
        Log.d(TAG, "algoproc end");
    }

    public int doPreviewBeautyAlgo(SharedMemory sharedMemory, int width, int height, int bufSize, int rotation, BeautyParameters beautyParameters) {
        // bufSize is the row stride: the Y plane is stride×height bytes and the interleaved chroma
        // plane half that. For example, stride 1088 and height 1080 give 1175040 and 587520.
        int[] planesSize = new int[2];
        planesSize[0] = bufSize * height;
        planesSize[1] = bufSize * height / 2;
        int [] planesStride = new int[2];
        planesStride[0] = bufSize;
        planesStride[1] = bufSize;
        VImage vImage = new VImage("NV21", sharedMemory, planesSize, width, height, planesStride);
        CaptureResultComposition captureResultComposition[] = new CaptureResultComposition[1];
        captureResultComposition[0] = new CaptureResultComposition();
        captureResultComposition[0].putMetadata(MetadataTag.CommonTag.ALGORITHM_TYPE.getName(), "previewBeauty");
        int[] previewSize = {width, height};
        captureResultComposition[0].putMetadata(MetadataTag.CommonTag.SENSOR_ACTIVE_SIZE, previewSize);
        captureResultComposition[0].putMetadata(MetadataTag.CommonTag.DEVICE_ORIENTATION, rotation);
        // Fixed default values. When beautyParameters is given, only indices 0, 2, 4, 6, 10 and 14
        // are overwritten and the rest keep these defaults.
        int[] blurParams = {0, 50, 0, 0, 0, 50, 0, 50, 50, 0, 0, 50, 50, 0, 0, 0, 0, 0, 0};
        if (beautyParameters != null) {
            blurParams[0] = beautyParameters.getSmoothSkin();
            blurParams[2] = beautyParameters.getWhiten();
            blurParams[4] = beautyParameters.getCutFace();
            blurParams[6] = beautyParameters.getBigEye();
            blurParams[10] = beautyParameters.getThinNose();
            blurParams[14] = beautyParameters.getThinFace();
        }
        captureResultComposition[0].putMetadata(MetadataTag.BeautyTag.BEAUTY_PARAMS, blurParams);
        int isMakeupUseMaleValue = 1;
        captureResultComposition[0].putMetadata(MetadataTag.BeautyTag.IS_MAKEUP_USE_MALE_VALUE, isMakeupUseMaleValue);
        int[] makeupParams = {0,0,0};
        captureResultComposition[0].putMetadata(MetadataTag.BeautyTag.MAKEUP_PARAMS, makeupParams);
        String eyeLightType = "window";
        captureResultComposition[0].putMetadata(MetadataTag.BeautyTag.EYE_LIGHT_TYPE, eyeLightType);
        int[] heavyMakeupType = {0,0,0,0,0};
        captureResultComposition[0].putMetadata(MetadataTag.BeautyTag.HEAVY_MAKEUP_TYPE, heavyMakeupType);
        int[] heavyMakeupValue = {0,0,0,0,0};
        captureResultComposition[0].putMetadata(MetadataTag.BeautyTag.HEAVY_MAKEUP_VALUE, heavyMakeupValue);

        // The same VImage is passed as both input and output, and this replaces the data left by
        // the previous call.
        mAlgoProcessParam.mData = new VImageData(new VImage[]{vImage}, new VImage[]{vImage}, captureResultComposition);
        int ret = AlgoService.processData(mAlgoServiceContext, mAlgoProcessParam, null);
        return ret;
    }

    public String getPreviewBeautyVersion() {
        if (mBeautyInfo != null) {
            return mBeautyInfo.algoVersion;
        }

        return null;
    }

    public int init() {
        // Any nonzero connect result is returned as is and leaves mConnectSuccess false, so
        // release then does nothing.
        int ret = AlgoService.connect(mContext);

        if (ret == 0) {
            mConnectSuccess = true;
            mAlgoServiceContext = AlgoService.createContext();
            // mConnectSuccess is already true here, so release still disconnects even though init
            // returned -1.
            if (mAlgoServiceContext == null) {
                Logger.e(TAG, "create algo context fail");
                return -1;
            }

            AlgoService.initContext(mAlgoServiceContext, false, null, null);

            mAlgoProcessParam = new ProcessParam();
            mAlgoMetaData = new CaptureResultComposition();
            mAlgoProcessParam.mRequestType = "previewProcess";
            mAlgoProcessParam.mAsyncProcess = false;

            // Query preview beauty support
            mBeautyInfo = AlgoService.getInfoList("previewBeauty");
        } else {
            mConnectSuccess = false;
        }

        return ret;
    }

    public boolean isPreviewBeautySupported() {
        return mBeautyInfo != null;
    }

    public void release() {
        // Clearing mConnectSuccess makes a second call do nothing.
        if (mConnectSuccess) {
            if (mAlgoServiceContext != null) {
                AlgoService.releaseContext(mAlgoServiceContext, false, null, null);
                mAlgoServiceContext = null;
            }
            AlgoService.disconnect();
            mConnectSuccess = false;
        }
    }
}
