/*
 * Appends one line of text to a file each time it runs, opening the file in append mode and
 * closing it afterwards. As a Runnable it can be handed to a thread or executor, and write
 * failures are only printed, never thrown.
 */
package file;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

final class AppendLineTask implements Runnable {
    final File file;
    final String content;

    AppendLineTask(File file, String content) {
        this.file = file;
        this.content = content;
    }

    @Override
    public final void run() {
        PrintWriter writer = null;

        try {
            // 构建写入流（true），append 写入不覆盖
            writer = new PrintWriter(new BufferedWriter(new FileWriter(file, true)));
            // 换行输出
            writer.println(content);
            // 执行写入
            writer.flush();
        } catch (Exception e) {
            // 异常输出
            e.printStackTrace();
        } finally {
            // The writer stays null when opening the file throws, so the guard skips the close.
            if (writer != null) {
                // 关闭流
                writer.close();
            }
        }
    }
}
