/*
 * Reads bytes of a cached resource from the network, starting from the range that Files reports as
 * blank at the current cursor. A SegmentFetcher started on that range writes into a DataSink, and
 * read pulls from the sink while advancing the cursor, so a seekTo or reset must start a fetcher
 * before reads return data. Moving to a new start stops the old fetcher, closes the sink and
 * replaces it with a clone before a new fetcher is prepared. The closed flag is guarded by lock,
 * so a close racing with seekTo stops the fetcher and keeps a new one from starting.
 */
package com.vivo.popcorn.cache;

import android.text.TextUtils;

import com.vivo.mediabase.LogEx;
import com.vivo.playersdk.xyvodsdk.PCdnSdkManager;
import com.vivo.popcorn.base.Utils;
import com.vivo.popcorn.base.seg.Segment;
import com.vivo.popcorn.consts.Constant;
import com.vivo.popcorn.consts.HttpStatusException;
import com.vivo.popcorn.proxy.CacheKeys;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stream.DataSink;

public final class NetBytesReader implements SegmentReader {
	private DataSink buffer;
	private Object lock = new Object();
	private boolean closed;
	private long cursor;
	private SegmentFetcher fetcher;
	private Segment segment;
	private Files files;
	/**
	 * Options handed to each new fetcher; the range-request entry also picks the fetcher type, 1
	 * for range requests and 0 otherwise.
	 */
	private HashMap extras = new HashMap();

	public NetBytesReader(Files task) {
		files = task;
		boolean usePCdn = PCdnSdkManager.getInstance().isUsePCdn(task.appId());
		// Later fetchers receive clones of this sink; the second argument depends on whether PCDN
		// is enabled for the app id.
		buffer = new DataSink(512000, usePCdn ? 2 : 0);
	}
	
	@Override
	public final Segment getSegment() {
		return segment;
	}

	/**
	 * Only disk-backed range fetchers use the value, passing it on as a seek target; other
	 * fetchers ignore it.
	 */
	public final void setPriority(int priority) {
		if (fetcher instanceof BytesRangeFetcherDisk) {
			((BytesRangeFetcherDisk)fetcher).seekTo(priority);
		}
	}

	@Override
	public final void reset() {
		// Restart at the blank range Files returns for the cursor; if there is none, the current
		// fetcher keeps running.
		Segment seg = files.blank(cursor);
		if (seg == null) {
			return;
		}
		if (fetcher != null) {
			fetcher.stop();
			// The old fetcher is stopped before its sink is closed, and the new fetcher is given a
			// fresh clone rather than the closed sink.
			buffer.close();
			buffer = buffer.clone();
		}
		attachSegment(seg);

		boolean range = CacheKeys.useRangeRequestFromMap(extras);
		int type = range ? 1 : 0;
		fetcher = files.newFetcher(type);
		fetcher.prepare(seg, buffer);
		fetcher.putExtras(extras);
		fetcher.start();
	}

	@Override
	public final void close() {
		synchronized (lock) {
			closed = true;
			Utils.closeQuietly((Closeable) null);
			if (fetcher != null) {
				fetcher.stop();
				buffer.close();
			}
		}
	}

	public final Map<String, List<String>> getResponseHeaders() {
		if (fetcher != null && fetcher.getHttpSource() != null) {
			return fetcher.getHttpSource().info().responseHeaders();
		}
		return Collections.emptyMap();
	}

	@Override
	public final void attachSegment(Segment newSeg) {
		segment = newSeg;
		// The cursor jumps to the segment's start, so the next read begins there.
		cursor = newSeg.start;

		Segment segment = new Segment();
		segment.start = newSeg.start;
		segment.end = newSeg.start - 1;
	}

	@Override
	public final int read(byte[] b) {
		return -1;
	}

	@Override
	public final long seekTo(long start, long length) throws IOException {
		LogEx.i("BytesReaderNet", " open start = " + start + " length = " + length);
		synchronized (lock) {
			if (closed) {
				return -1;
			}
		}

		long size;
		boolean range = CacheKeys.useRangeRequestFromMap(extras);
		int type = range ? 1 : 0;
		SegmentFetcher f = fetcher;
		// For example, after attachSegment set the cursor to 4096, a call with start 4096 keeps
		// the running fetcher, while start 8192 asks Files for the blank range at the cursor,
		// 4096.
		if (f == null || f.getSegment().start != start) {
			Segment seg = files.blank(cursor);
			if (seg != null) {
				seg.start = cursor;
				if (fetcher != null) {
					fetcher.stop();
					buffer.close();
					buffer = buffer.clone();
				}
				attachSegment(seg);

				fetcher = files.newFetcher(type);
				fetcher.prepare(seg, buffer);
				fetcher.putExtras(extras);

				f = fetcher;
				boolean closed;
				// Check closed again just before starting: if close ran in the meantime, the
				// prepared fetcher is dropped without being started.
				synchronized (lock) {
					closed = this.closed;
				}
				if (closed) {
					fetcher = null;
					return -1;
				}
				f.start();
			}
		}

		if (f == null) {
			return -1;
		}
		// Blocks in awaitCompletion; the response info and status code are read only after it
		// returns.
		f.awaitCompletion();
		if (f.getHttpSource() == null || f.getHttpSource().info() == null) {
			return -1;
		}

		int code = f.getHttpSource().info().statusCode();
		// Any status outside 200 to 299 is thrown as HttpStatusException, so 206 passes and 404
		// throws.
		if (code < 200 || code > 299) {
			throw new HttpStatusException(code, "", null);
		}

		if (length == Constant.INVALID_SIZE) {
			// With unknown length the result is the bytes after start in the whole resource, e.g.
			// total 10000 and start 4000 give 6000; zero or less maps to -1.
			size = f.getHttpSource().info().total() - start;
			if (size > 0) {
				return size;
			} else {
				return -1;
			}
		}

		// Range requests are bounded by the fetched segment's length, others by the source's
		// available count; the smaller of that and length wins, e.g. length 8000 with 6000
		// available gives 6000.
		if (range) {
			size = f.getSegment().length();
		} else {
			size = f.getHttpSource().info().available();
		}
		return Math.min(length, size);
	}

	@Override
	public final int read(byte[] buf, int offset, int len) {
		synchronized (lock) {
			if (closed) {
				return -1;
			}
		}
		if (files.isCursorOutBounds(cursor)) {
			return -1;
		}

		int r = -1;
		// Data is read only while the cursor lies inside the active fetcher's segment, and the
		// reader passes itself to the sink.
		if (fetcher != null && fetcher.getSegment().contains(cursor)) {
			r = buffer.read(buf, offset, len, this);
			if (r > -1) {
				if (r > -1) {
					cursor += r;
				}
				return r;
			}
		}

		if (r > -1) {
			cursor += r;
		}
		// Reaching here means no fetcher covers the cursor or the sink reported end.
		return -1;
	}

	@Override
	public final long getPosition() {
		return cursor;
	}

	@Override
	public final void putExtra(String key, Object value) {
		if (TextUtils.isEmpty(key)) {
			return;
		}
		// A null value clears an option and empty keys are ignored; changes reach only fetchers
		// created afterwards.
		if (value == null) {
			extras.remove(key);
		} else {
			extras.put(key, value);
		}
	}
}
