package com.vivo.speechsdk.core.vivospeech.lasr.listener;

import com.vivo.speechsdk.core.portinglayer.service.IInitializeListener;
import com.vivo.speechsdk.core.vivospeech.lasr.bean.LasrResultEntity;
import com.vivo.speechsdk.core.vivospeech.lasr.bean.LasrSqlEntity;

import java.util.List;

/**
 * Listener of long-audio recognition (lasr): besides the engine's start, it is told of each file
 * upload's progress and result, each recognition task's creation and progress, and its result.
 */
public abstract class AiLasrListener implements IInitializeListener {

    public abstract void onTaskCreate(LasrSqlEntity entity, String taskId, String timeStamp, int errorCode, String message);

    public abstract void onTaskProcess(LasrSqlEntity entity, String taskId, String timeStamp, int index, int progress, String resInfo);

    public abstract void onTaskResult(LasrSqlEntity entity, List<LasrResultEntity> result, int reason, String msg);

    public abstract void onUploadFileProcess(String path, int progress);

    public abstract void onUploadFileResult(LasrSqlEntity entity, String uuid, String taskId, String timeStamp, int reason, String msg);
}
