/*
 * Thin wrapper over RandomAccessFile that gives MediaExtendInfo seek, length and fixed-size reads
 * for scanning a file backwards from its end.
 */
package media.extend;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class RandomAccessFileReader {
	private RandomAccessFile file;

	// open an existing file read-only
	protected RandomAccessFileReader(String path) throws FileNotFoundException {
		File f = new File(path);
		if (f.exists() == false) {
			Log.i("_V_MediaExtend_ReaderRAFile", "<MEReaderRAFile> file not exists!");
			return;
		}
		file = new RandomAccessFile(f, "r");
	}

	// wrap an already opened RandomAccessFile
	protected RandomAccessFileReader(RandomAccessFile file) {
		this.file = file;
	}

	// close RandomAccessFile
	protected final void close() throws IOException {
		file.close();
	}

	protected final byte[] readBytes(int count) throws IOException {
		byte[] bytes = new byte[count];
		// A single read may fill fewer than count bytes, e.g. at end of file; the count is not
		// checked and the remaining positions stay zero.
		file.read(bytes);
		return bytes;
	}

	protected final void seek(long pos) throws IOException {
		file.seek(pos);
	}

	protected final long length() throws IOException {
		return file.length();
	}
}
