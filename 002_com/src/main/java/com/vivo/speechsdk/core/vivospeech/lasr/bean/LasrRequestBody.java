/*
 * Streams one upload slice of a local file as an OkHttp request body. The constructor takes the
 * start position from the entity's getUploadOffset. It sizes a buffer to the smaller of blockSize
 * and the bytes left in the file, so contentLength is known before sending. writeTo then reads
 * that range from disk and writes it to the sink in 5 KB pieces, making at most five read passes.
 */
package com.vivo.speechsdk.core.vivospeech.lasr.bean;

import com.vivo.speechsdk.base.utils.LogUtil;
import com.vivo.speechsdk.core.vivospeech.lasr.util.FileUtils2;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * @Description 读取上传文件分片的请求体
 */
public class LasrRequestBody extends RequestBody {
    private final String TAG = "LasrRequestBody";
    private final MediaType mMediaType;
    private final String mUrl;
    private byte[] mBytes;
    private final int ONE_BLOCK_SIZE = 5 * 1024;
    private final int offest;

    public LasrRequestBody(LasrSqlEntity lasrSqlEntity, MediaType mediaType) {
        mUrl = lasrSqlEntity.getUri();
        offest = lasrSqlEntity.getUploadOffset();
        long allLength = lasrSqlEntity.getFileLength();
        long rest = allLength - offest;
        LogUtil.d(TAG, "rest " + rest + " offest " + offest + " blockSize " + lasrSqlEntity.getBlockSize());
        // Example: blockSize 5 MiB, fileLength 12 MiB and sliceIndex 1 give offset 10 MiB and rest
        // 2 MiB, so the final slice buffer is 2 MiB; a negative rest yields an empty body.
        int restint = rest > lasrSqlEntity.getBlockSize() ? lasrSqlEntity.getBlockSize() : (rest < 0 ? 0 : (int) rest);
        mBytes = new byte[restint];

        mMediaType = mediaType;
    }

    @Override
    public final long contentLength() {
        return mBytes.length;
    }

    @Override
    public final MediaType contentType() {
        return mMediaType;
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink) throws IOException {
        File file = new File(mUrl);
        int allReadLen = 0;
        int tryCount = 0;
        // 最多读取 5 次
        do {
            if (allReadLen >= mBytes.length) {
                return;
            }
            // Each pass requests only the bytes still missing, at the file position just past what
            // was already written, and the returned count is then written from the start of
            // mBytes.
            int readLen = FileUtils2.readFileAt(file, mBytes, mBytes.length - allReadLen, offest + allReadLen);
            int readLen2;
            // 此处写入的上传文件片段
            for (int readCount = 0; readCount < readLen; readCount += readLen2) {
                // Example: a 12,288-byte read goes out as 5120, 5120 and 2048 bytes, each followed
                // by a flush.
                readLen2 = Math.min(readLen - readCount, ONE_BLOCK_SIZE);
                bufferedSink.write(mBytes, readCount, readLen2);
                bufferedSink.flush();
            }
            allReadLen += readLen;
            LogUtil.d(TAG, "readSize " + readLen + " allReadSize " + allReadLen);
        } while (++tryCount <= 4);
    }
}
