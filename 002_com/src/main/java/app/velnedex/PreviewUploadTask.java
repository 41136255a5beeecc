/*
 * Passes the holder's bytes to f() on the c_2 instance. The bytes are read when the task runs, not
 * when it is built.
 */
package app.velnedex;

import face.config.ByteHolder;

final class PreviewUploadTask implements Runnable {

    final ByteHolder holder;

    PreviewUploadTask(ByteHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        com.tencent.cloud.huiyansdkface.record.c_2.c().f(holder.getBytes());
    }
}
