/*
 * Plays decoded media: video frames are drawn onto a SurfaceHolder canvas by a render thread, and
 * PCM audio is streamed to an AudioTrack. Writers push video through writeVideoFrame into a queue
 * capped at two frames, and the render thread sleeps until each frame's presentation time. That
 * time comes from the audio head position when audio is enabled, otherwise from wall-clock time
 * since the first query. Each stream reports its own end, video through an end-of-stream frame and
 * audio through the track's marker callback, and once both have ended the status returns to Idle
 * and notifyEnd is called. The surface holder and formats must be set before start, and stop joins
 * the thread, flushes queued frames and releases the track.
 */
package com.vivo.videoeditorsdk.deprecated;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.SurfaceHolder;

import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.MediaFrame;
import com.vivo.videoeditorsdk.videoeditor.MediaFrame.FrameType;

import java.nio.ByteBuffer;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MediaRender extends MediaOutput implements AudioTrack.OnPlaybackPositionUpdateListener
{
	String TAG = "MediaRender";
	
	SurfaceHolder surfaceHolder;
	/**
	 * Created fresh by start for each video run and shared without the lock between
	 * writeVideoFrame and the render thread.
	 */
	Vector<MediaFrame> mVideoFrameList;


	enum Status {
	        Idle,
		Started,
		Paused,
	};

	int videoWidth;
	int videoHeight;

	int channelCount;
	int sampleRate;
	/**
	 * -1 means the wall clock has not been anchored yet; it is set by the first getReferenceTime
	 * call when audio is disabled.
	 */
	int playTime;

	Status status;

	AudioTrack audioOutput;

	Paint drawPaint;
	
	long startTime;
	/**
	 * -1 until audio first reports its end; afterwards it lets the clock keep advancing past the
	 * end of the audio track.
	 */
	long audioFinishTime;
	/**
	 * Number of PCM sample frames written so far, used as the track's notification marker at end
	 * of stream.
	 */
	int audioSampleCount;

	RenderThread renderThread;

	/**
	 * Both start as true so that a stream that is not enabled already counts as finished when
	 * setEos checks for the end.
	 */
	boolean bVideoEos = true;
	boolean bAudioEos = true;

	final int nVideoFrameCacheCount = 2;// maximum number of frames queued for rendering

	/**
	 * Guards the status checks made by start, stop, the writers and the render thread.
	 */
	Lock mLock;

	ColorConverter mColorConverter;

	public MediaRender() {
		super();

		status = Status.Idle;
		startTime = -1;
		audioFinishTime = -1;
		audioSampleCount = 0;
		Logger.v(TAG, "Constructor");

		mLock = new ReentrantLock();

		bNeedVideoBuffer = true;
		mColorConverter = new DefaultColorConvert();
	}
	
	class RenderThread extends Thread {

		long currentPts;
		
		/**
		 * Stops when the status leaves Started, or when it takes an end-of-stream frame, which it
		 * does not release.
		 */
		public void run() {

			Logger.v(TAG, "RenderThread start");
			Thread.currentThread().setName("RenderThread");
			
			int renderFrameCount = 0;
			Bitmap bitmap = null;
			byte[] yuvBuffer = null;
			long renderStart = 0;
			long renderSum = 0;
			
			while (true) {
				try {
					mLock.lock();
					// The status is checked again on every pass, so stop can end the loop by
					// setting Idle and then joining.
					if(status != Status.Started) {
						break;
					}
				} finally {
					mLock.unlock();
				}
				
				// An empty queue is polled every 20 ms rather than waited on.
				if (mVideoFrameList.size() == 0) {
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
				
				MediaFrame frame = mVideoFrameList.get(0);
			
				mVideoFrameList.remove(0);

				if ((frame.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
					
					Logger.i(TAG, "render finish frame count " + renderFrameCount + " total time " + renderSum);
					setEos(true, true);
					return;
				}
				
				currentPts = getReferenceTime();
				Logger.v(TAG, "RenderThread get buffer pts " + frame.presentationTimeUs / 1000
						+ " current pts " + currentPts + " delay " + (currentPts - frame.presentationTimeUs / 1000));

				// Frames that are early are held back. For example, pts 1500 ms against a clock of
				// 1480 ms sleeps 20 ms, while late frames are drawn at once.
				if (currentPts < frame.presentationTimeUs / 1000) {
					long frameDelayTimeMillis = frame.presentationTimeUs / 1000 - currentPts;
					try {

						Thread.sleep(frameDelayTimeMillis);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
				if (frame.bufferType == FrameType.Yuv420sp) {
					
					// The bitmap is allocated once at the video size and reused, and the YUV
					// buffer only grows.
					if (bitmap == null) {
						bitmap = Bitmap.createBitmap(videoWidth, videoHeight, Config.ARGB_8888);
					}
				
					if (yuvBuffer == null || yuvBuffer.length < frame.size) {

						yuvBuffer = new byte[frame.size];
						DebugLog.appendAndLog(new StringBuilder("Creaute yuv buffer size "), frame.size, TAG);
					}
					
 					ByteBuffer buffer = (ByteBuffer)frame.mediaBuffer;
					buffer.get(yuvBuffer);
					mColorConverter.YUV420spToBitmap(videoWidth, videoHeight, bitmap, yuvBuffer);
					renderFrame(bitmap);
				}
				else if (frame.bufferType == FrameType.Bitmap) {

					// Render timing and the frame count cover only bitmap frames and are logged at
					// end of stream.
					renderStart = System.currentTimeMillis();
					renderFrame((Bitmap)frame.mediaBuffer);
					renderSum = renderSum + System.currentTimeMillis() - renderStart;
					renderFrameCount ++;
					
				}

				releaseFrame(frame);

			}

			Logger.v(TAG, "RenderThread end");
			
		}
		
	}

	private int getAudioPlayTime() {
		if(audioOutput == null) {
			Logger.w(TAG, "audio not started");
			return 0;
		}

		// Converts the head position in sample frames to milliseconds. For example, 88200 frames
		// at 44100 Hz gives 2000.
		long audioPos = audioOutput.getPlaybackHeadPosition();
		int audioPts = (int) (audioPos * 1000 / sampleRate);
		Logger.v(TAG, "getAudioPlayTime audioPos " + audioPos + " PTS " + audioPts);

		return audioPts;
	}
	
	private int getReferenceTime() {
		int referenceTime;
		if(!bEnableAudio) {
			if(startTime == -1) {
				startTime = System.currentTimeMillis();
				referenceTime = 0;
			} else {
				referenceTime = (int) (System.currentTimeMillis() - startTime);

			}
		} else {
			referenceTime = getAudioPlayTime();
			// Once audio has ended, the wall time elapsed since it finished is added, so video
			// keeps moving after the track stops advancing.
			if(bAudioEos) {
				referenceTime += System.currentTimeMillis() - audioFinishTime;
				Logger.v(TAG, "audioFinishTime " + audioFinishTime + " currentTimeMillis " + System.currentTimeMillis());
			}
		}
		return referenceTime;
	}
	
	private void initAudioTrack() {
		// The track is created once per run. Any channel count other than 1 is played as stereo
		// 16-bit PCM.
		if (audioOutput == null) {
			
			channelCount = audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
			sampleRate = audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
			int channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
			if(channelCount == 1) {
				channelConfig = AudioFormat.CHANNEL_OUT_MONO;
			}
			
			int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig,
					AudioFormat.ENCODING_PCM_16BIT);
			Logger.i(TAG,"initAudioTrack sampleRate " + sampleRate + " channelCount " + channelCount
					+ " minBufferSize " + minBufferSize);
			
			audioOutput = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
					channelConfig, AudioFormat.ENCODING_PCM_16BIT,
					minBufferSize, AudioTrack.MODE_STREAM);
			// Registers this object so that onMarkerReached reports the end of the audio stream.
			audioOutput.setPlaybackPositionUpdateListener(this);
			audioOutput.play();
		}
	}
	
	private void releaseAudioTrack() {
		if (audioOutput != null) {
			audioOutput.stop();
			audioOutput.release();
			audioOutput = null;
		}
	}

	private void playAudioData(MediaFrame frame) {
		ByteBuffer byteBuffer = (ByteBuffer)frame.mediaBuffer;;

		if(audioOutput != null) {
			if(frame.size > 0) {
				byte[] data = new byte[frame.size];
				byteBuffer.get(data);
				// Counts two bytes per sample frame for mono and four for 16-bit stereo. For
				// example, 4096 stereo bytes adds 1024 frames toward the end marker.
				audioSampleCount += frame.size / (channelCount == 1 ? 2 : 4);
				audioOutput.write(data, frame.offset, frame.size);
			}

			if ((frame.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
				Logger.i(TAG, "playAudioData audio input end"
						+ " audioSampleCount " + audioSampleCount
						+ " Current count " + audioOutput.getPlaybackHeadPosition());

				// mark the last real sample, then pad with silence so the marker is reached
				audioOutput.setNotificationMarkerPosition(audioSampleCount);
				// The silence is a tenth of a second of frames at four bytes each. At 44100 Hz
				// that is 17640 bytes, which is 100 ms of stereo or 200 ms of mono.
				int padSize = sampleRate/10 * 4;
				byte[] padBuffer = new byte[padSize];
				audioOutput.write(padBuffer, 0, padSize);
			}

		}
	}

	/**
	 * The whole bitmap is scaled to fill the whole canvas, so the aspect ratio is not kept.
	 */
	private void renderFrame(Bitmap frame) {

		Canvas canvas = surfaceHolder.lockCanvas();
		Rect src = new Rect(0, 0, frame.getWidth(), frame.getHeight());
		Rect dest = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());

		canvas.drawBitmap(frame, src, dest, null);
		
		surfaceHolder.unlockCanvasAndPost(canvas);
	}
	
	private void setEos(boolean bVideo, boolean bEos) {
		
		Logger.v(TAG, "setEos bVideo " + bVideo + " is eos " + bEos);
		
		if (bVideo) {
			bVideoEos = bEos;
		} else if(!bVideo){
			// Only the first audio end records a finish time.
			if(audioFinishTime == -1) {
				audioFinishTime = System.currentTimeMillis();
			}
			bAudioEos = bEos;
		}

		// The run ends only when both flags are set.
		if (bVideoEos && bAudioEos) {

			Logger.i(TAG, "Play end");
			
			status = Status.Idle;
			notifyEnd();
		}
	}

	@Override
	public int getCurrentPosition() {
		// Idle reports position 0 rather than the last clock value.
		if (status == Status.Idle) {
			return 0;
		}
		
		return getReferenceTime();
	}

	@Override
	public void onMarkerReached(AudioTrack track) {
		Logger.v(TAG, "onMarkerReached");
		setEos(false, true);
	}

	@Override
	public void onPeriodicNotification(AudioTrack track) {
		Logger.v(TAG, "onPeriodicNotification");
	}

	@Override
	public void puase() {
	}
	
	/**
	 * YUV frames and bitmap frames wrapping a ByteBuffer go back to the buffer listener when one
	 * is set. Other bitmap frames are released here.
	 */
	void releaseFrame(MediaFrame frame) {
		if (frame.bufferType == FrameType.Yuv420sp 
				&& videoBufferNotify != null) {
			videoBufferNotify.onBufferUsed((ByteBuffer)frame.mediaBuffer, false);
		}
		else if (frame.bufferType == FrameType.Bitmap) {
			if (videoBufferNotify != null && frame.mediaBuffer instanceof ByteBuffer) {
				videoBufferNotify.onBufferUsed((ByteBuffer)frame.mediaBuffer, false);
			}
			else {
				frame.release();
			}
		}
	}
	
	@Override
	public void start() {

		mLock.lock();
		
		// Calls made while already Started or Paused do nothing.
		if (status == Status.Idle) {
			
			Logger.v(TAG, "start bEnableVideo " + bEnableVideo + " bEnableAudio " + bEnableAudio);

			// The clock anchors and sample counter are reset so that a restart does not carry over
			// the previous run's timing.
			startTime = -1;
			audioFinishTime = -1;
			audioSampleCount = 0;
			
			if (bEnableVideo) {

				videoWidth = videoFormat.getInteger(MediaFormat.KEY_WIDTH);
				videoHeight = videoFormat.getInteger(MediaFormat.KEY_HEIGHT);
				bVideoEos = false;
				mVideoFrameList = new Vector<MediaFrame>();

				renderThread = new RenderThread();
			}
			
			if (bEnableAudio) {
				
				bAudioEos = false;
				initAudioTrack();
			}
	
			// The status must be Started before the thread starts, or its first status check would
			// make it exit at once.
			status = Status.Started;
			
			if (renderThread != null) {
				renderThread.start();
			}
		}

		mLock.unlock();
	}

	@Override
	public void stop() {

		Logger.v(TAG, "stop");

		try {
			mLock.lock();
			// After a natural end the status is already Idle and no thread is running, so only the
			// track is released.
			if (status == Status.Idle) {
				releaseAudioTrack();
				return;
			}
			// Setting Idle makes the render thread and any waiting writeVideoFrame call return,
			// which lets the join below finish.
			status = Status.Idle;
		} finally {
			mLock.unlock();
		}

		try {
			if (renderThread != null) {
				renderThread.join();
			}
			renderThread = null;
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		
		flush();
		releaseAudioTrack();
		
	}

	@Override
	public void flush() {

		Logger.v(TAG, "flush");

		if (mVideoFrameList != null) {
			// Each queued frame is handed back to the buffer listener when it wraps a ByteBuffer,
			// and is then released.
			while (mVideoFrameList.size() > 0) {

				MediaFrame frame = mVideoFrameList.get(0);
				mVideoFrameList.remove(0);
				if (videoBufferNotify != null && frame.mediaBuffer instanceof ByteBuffer) {
					videoBufferNotify.onBufferUsed((ByteBuffer)frame.mediaBuffer, false);
				}
				frame.release();

			}
		}
	}

	@Override
	public boolean writeAudioFrame(MediaFrame frame) {

		DebugLog.appendAndLog(new StringBuilder("writeAudioFrame pts ").append(frame.presentationTimeUs).append(" size "), frame.size, TAG);

		try {
			mLock.lock();
			// When not Started, the frame is dropped and true is still returned.
			if(status != Status.Started) {
				return true;
			}
		} finally {
			mLock.unlock();
		}

		playAudioData(frame);
		
		Logger.v(TAG, "writeAudioFrame done");

		return true;
	}

	@Override
	public boolean writeVideoFrame(MediaFrame frame) {

		DebugLog.appendAndLog(new StringBuilder("writeVideoFrame pts ").append(frame.presentationTimeUs).append(" size "), frame.size, TAG);
		
		while (true) {

			try {
				mLock.lock();
				// Returns true without queuing the frame once playback is no longer Started,
				// including while it waits for space.
				if(status != Status.Started) {
					return true;
				}
			} finally {
				mLock.unlock();
			}

			// Back-pressure: the writer polls every 20 ms until the render thread drains the queue
			// below two frames.
			if (mVideoFrameList.size() >= nVideoFrameCacheCount) {
				try {

					Logger.w(TAG, "writeVideoFrame wait");
					Thread.sleep(20);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				break;
			}
		}

		mVideoFrameList.add(frame);

		Logger.v(TAG, "writeVideoFrame done pts " + frame.presentationTimeUs + " video queue size " + mVideoFrameList.size());
		
		// Returns false only after the frame has been queued.
		return false;
	}

	/**
	 * Must be set before video frames are rendered, because renderFrame locks this holder's
	 * canvas.
	 */
	public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
		this.surfaceHolder = surfaceHolder;
	}
}
