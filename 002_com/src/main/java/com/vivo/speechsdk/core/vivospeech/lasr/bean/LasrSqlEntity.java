/*
 * Describes one long-audio upload task, from a local file or an HTTP source, together with the
 * slicing and progress state kept for it in a database. Callers fill the source fields, while
 * blockSize and sliceNum come from calculateBlockSize and calculateSliceNum and sliceIndex records
 * the last uploaded slice. getUploadOffset, getUploadProgress and isUploadSucess all derive from
 * blockSize, sliceNum and sliceIndex, so those three must stay consistent. LasrRequestBody reads
 * getUploadOffset to choose which bytes to send next.
 */
package com.vivo.speechsdk.core.vivospeech.lasr.bean;

import java.io.Serializable;

/**
 * @Description lasr标准文件数据体类 传给业务层的标准类，业务方传入的外层无需设置 blockSize sliceNum sliceIndex taskId progress 五个字段
 */
public class LasrSqlEntity implements Serializable {
    //有可能是文件，也可能是http的连接
    private int id;//数据库主键
    /**
     * Values for type; isLocalFile is true only for TYPE_LOCAL_FILE, so any other value, including
     * TYPE_HTTP_FILE, counts as non-local.
     */
    public static final int TYPE_LOCAL_FILE = 0;
    public static final int TYPE_HTTP_FILE = 1;
    private String timeStamp;
    private int type;
    private String audioType;
    private String audioName;
    private String uri;
    private long fileLength;//文件总长度，type=1，这个文件大小 不能超过500M
    private String audioId;//输入文件全名
    private String uuid;// accessKey，tar包中获得
    private int blockSize;//子回话大小，在初始化时根据文件大小确定，子回话固定大小，若文件不是子回话的整数倍,则最后一个子回话小于或等于这个size
    private int sliceNum;//总分片数量，在初始化时根据前两参数生成
    /**
     * -1 means no slice uploaded yet, which makes getUploadOffset 0 and the upload progress 0.
     */
    private int sliceIndex = -1;//最新上传的分片 index, 在下载时同样适用
    /**
     * Fixed slice size of 5,242,880 bytes that calculateBlockSize returns for any positive file
     * length.
     */
    private static final int FILE_BLOCK_SIZE_5M = 5 * 1024 * 1024;
    /**
     * Computed in int arithmetic as 524,288,000, which fits, then widened to long.
     */
    public static final long FILE_MAX_SIZE_500M = 500 * 1024 * 1024;
    private String taskId;//第一次上传的时候就固定了，是所有token相同的，上传下载是必须要有的
    private int slices = 0;//已上传切片索引，下载使用，每次下载一个片段需要+1
    private int progress;
    private StringBuffer sids;//保存到数据库

    public LasrSqlEntity() {
    }

    public LasrSqlEntity(int type, String uri, long fileLength) {
        this.type = type;
        this.uri = uri;
        this.fileLength = fileLength;
    }

    public LasrSqlEntity(int type, String audioType, String uri, long fileLength, String audioId, String uuid, int blockSize, int sliceNum) {
        this.type = type;
        this.audioType = audioType;
        this.uri = uri;
        this.fileLength = fileLength;
        this.audioId = audioId;
        this.uuid = uuid;
        this.blockSize = blockSize;
        this.sliceNum = sliceNum;
    }

    //数据库中读取出来作为一个完整的数据
    public LasrSqlEntity(int id, String timeStamp, int type, String uri, long fileLength, String audioId,
                         String uuid, int blockSize, int sliceNum, int sliceIndex, String taskId, int progress) {
        // audioType, audioName, slices and sids are not restored here and keep their defaults:
        // slices 0, the others null.
        this.id = id;
        this.timeStamp = timeStamp;
        this.type = type;
        this.uri = uri;
        this.fileLength = fileLength;
        this.audioId = audioId;
        this.uuid = uuid;
        this.blockSize = blockSize;
        this.sliceNum = sliceNum;
        this.sliceIndex = sliceIndex;
        this.taskId = taskId;
        this.progress = progress;
    }

    public String getAudioId() {
        return audioId;
    }

    public String getAudioName() {
        return audioName;
    }

    public String getAudioType() {
        return audioType;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public long getFileLength() {
        return fileLength;
    }

    public int getId() {
        return id;
    }

    public int getProgress() {
        return progress;
    }

    public StringBuffer getSids() {
        return sids;
    }

    public int getSliceIndex() {
        return sliceIndex;
    }

    public int getSliceNum() {
        return sliceNum;
    }

    public int getSlices() {
        return slices;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public int getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isUploadSucess() {
        //业务方监听上传的进度 进度 100% 即说明上传成功
        if (sliceIndex < 0) {
            return false;
        }
        // Integer division reaches 100 only when sliceIndex + 1 is at least sliceNum; with
        // sliceNum 3, index 1 gives 66 and index 2 gives 100.
        int currPro = (sliceIndex + 1) * 100 / sliceNum;
        if (currPro == 100) {
            return true;
        }
        return false;
    }

    public int getUploadProgress() {
        if (sliceIndex < 0) {
            return 0;
        }
        // Same rounded-down percentage as isUploadSucess; for example, 7 slices with index 0
        // reports 14.
        return (sliceIndex + 1) * 100 / sliceNum;
    }

    public boolean isLocalFile() {
        return type == TYPE_LOCAL_FILE;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public void setBlockSize(int blockSize) {
        this.blockSize = blockSize;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSids(StringBuffer sids) {
        this.sids = sids;
    }

    public void setSliceIndex(int sliceIndex) {
        this.sliceIndex = sliceIndex;
    }

    public void setSliceNum(int sliceNum) {
        this.sliceNum = sliceNum;
    }

    public void setSlices(int slices) {
        this.slices = slices;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getUploadOffset() {
        // Byte position where the next slice starts, in int arithmetic: blockSize 5 MiB with
        // sliceIndex 1 gives 10,485,760, and sliceIndex -1 gives 0.
        return blockSize * (sliceIndex + 1);
    }

    @Override
    public String toString() {
        return "LasrSqlEntity{" +
                "id=" + id +
                ", timeStamp='" + timeStamp + '\'' +
                ", audioName='" + audioName + '\'' +
                ", type=" + type +
                ", audioType='" + audioType + '\'' +
                ", uri='" + uri + '\'' +
                ", fileLength=" + fileLength +
                ", audioId='" + audioId + '\'' +
                ", uuid='" + uuid + '\'' +
                ", blockSize=" + blockSize +
                ", sliceNum=" + sliceNum +
                ", sliceIndex=" + sliceIndex +
                ", slices=" + slices +
                ", taskId='" + taskId + '\'' +
                ", progress=" + progress +
                ", sids=" + sids +
                '}';
    }

    public static int calculateBlockSize(long mFileSize) {
        // Every positive size gets the same 5 MiB block; zero or negative gives 0, which
        // calculateSliceNum then turns into 0 slices.
        if (mFileSize <= 0)
            return 0;
        return FILE_BLOCK_SIZE_5M;
    }

    public static int calculateSliceNum(long mFileSize, int mBlockSize) {
        if (mFileSize == 0 || mBlockSize == 0)
            return 0;
        // Ceiling division: 12,582,912 bytes over 5,242,880 gives 2 with remainder 2,097,152, so
        // the result is 3 slices; an exact multiple adds no extra slice.
        int res = (int) (mFileSize / mBlockSize);
        int rest = (int) (mFileSize % mBlockSize);
        if (rest > 0) {
            res++;
        }
        return res;
    }
}
