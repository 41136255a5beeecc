package com.vivo.videoeditorsdk.deprecated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.vivo.videoeditorsdk.utils.Logger;

public class ImageListProcessor {
    String TAG = "ImagListProcessor";

    public enum ImageProcessMode {
        Preview, Export
    }

    ;

    /*image playback parm+*/
    int durationPerImage = 3;//seconds
    int frameRate = 25;//frames per second
    /**
     * With the defaults, 3 × 25 = 75 frames per image.
     */
    int animationTotalCount = durationPerImage * frameRate;
    /**
     * Each fade lasts frameRate frames, so one second in and one second out.
     */
    int fadeInFrameCount = frameRate;
    int fadeOutFrameCount = frameRate;
    int totalFrameCount = 0;
    int animationStep;
    int alpha = 0;
    /*image playback parm-*/
    int playIndex;
    boolean bPlay = false;

    int Images[];

    Bitmap currentBMPImage = null;
    ImageProcessMode processMode;

    boolean bNeedClearScreen = false;
    /*process parm+*/
    final int ProcessNextImage = 0x100;
    final int InitImageListEvent = 0x101;
    final int ExportStart = 0x102;
    final int ExportEnd = 0x103;
    Handler handler;
    /*process parm-*/

    long startTime;

    /*display watermark text+*/
    String waterMarkText = "Powered by vivo";
    /*display watermark text-*/

    Context mContext;

    /*image draw parm+*/
    Rect canvasArea;
    Paint defaultPaint;
    Canvas cacheCanvas;
    Paint textPaint;
    /*image draw parm-*/

    /*output parm +*/
    ImageOutput imageOutput;
    /*output parm -*/

    SurfaceHolder surfaceHolder;

    public ImageListProcessor(Context context, int[] images) {
        mContext = context;
        this.Images = images;
        // The no-argument Handler binds to the constructing thread's Looper, so drawing happens on
        // that thread, which must have one.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                if (msg.what == ProcessNextImage) {
                    Canvas canvas;
                    Logger.v(TAG, "ProcessNextImage");
                    // Computed before drawCurrentFrame increments the counter, so the first frame
                    // is at 0 ms and frame 50 is at 2000 ms.
                    long frameTime = (totalFrameCount * 1000) / frameRate;//ms
                    canvas = imageOutput.getCanvas();
                    drawCurrentFrame(canvas);
                    imageOutput.onFrameDone(canvas, frameTime);

                    boolean bHaveNext = prepareFrame();
                    if (bHaveNext) {
                        long now = System.currentTimeMillis();
                        // The target time is measured from startTime, not from the previous delay,
                        // so lateness does not build up. For example, after 26 frames it is
                        // startTime+1040 minus now, and if that is negative the message runs at
                        // once.
                        long nextTime = startTime + (totalFrameCount * 1000) / frameRate - now;
                        Logger.v(TAG, "next frame duration " + nextTime);
                        handler.sendEmptyMessageDelayed(ProcessNextImage, nextTime);
                    } else {
                        //Play done or export done !
                        imageOutput.setEos();
                    }
                }

            }
        };
    }

    /**
     * Over 75 steps, steps 0–24 ramp up (step 10 gives 255*10/25 = 102) and steps 50–74 ramp down
     * (step 60 gives 153, step 74 gives 10). Steps in between draw at 255. Both fades clear first,
     * because a translucent bitmap would otherwise blend with the previous frame.
     */
    private void applyEffect() {
        bNeedClearScreen = false;
        if (animationStep < fadeInFrameCount) {
            alpha = 255 * animationStep / fadeInFrameCount;
            bNeedClearScreen = true;
        } else if (animationTotalCount - animationStep <= fadeOutFrameCount) {
            alpha = 255 * (animationTotalCount - animationStep) / fadeOutFrameCount;
            bNeedClearScreen = true;
        } else {
            alpha = 255;
        }
        DebugLog.logValue(new StringBuilder("animationStep ").append(animationStep).append(" alpha "), alpha, TAG);
    }

    private void drawCurrentFrame(Canvas canvas) {
        if (bNeedClearScreen) {
            // Clears the canvas, then leaves the Xfermode at SRC, so later bitmap draws replace
            // destination pixels instead of blending over them.
            defaultPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPaint(defaultPaint);
            defaultPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        }

        defaultPaint.setAlpha(alpha);
        Logger.v(TAG, "drawBitmap start");

        // A null source rect takes the whole bitmap, which is stretched to the full output size.
        canvas.drawBitmap(currentBMPImage, null, canvasArea, defaultPaint);

        Logger.v(TAG, "drawBitmap end");

        /*show watermark text+*/
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(30);
        canvas.drawText(waterMarkText, 20, 50, textPaint);
        /*show watermark text-*/

        totalFrameCount++;
        animationStep++;
    }

    private void loadImage(int Resource) {
        Logger.d(TAG, "loadImage");
        currentBMPImage = BitmapFactory.decodeResource(mContext.getResources(), Resource);
        Logger.d(TAG, "loadImage done image width" + currentBMPImage.getWidth() + " image height " + currentBMPImage.getHeight());
    }


    /**
     * Switches to the next image once 75 steps are done. After the last image it clears bPlay and
     * returns false, so two images give 150 frames in all.
     */
    private boolean prepareFrame() {
        if (animationStep >= animationTotalCount) {
            animationStep = 0;
            playIndex++;
            if (playIndex >= Images.length) {
                //play done
                bPlay = false;
                Logger.i(TAG, "Play end");
                return false;
            } else {
                loadImage(Images[playIndex]);
            }
        }
        applyEffect();
        return true;
    }

    public void setImageOutput(ImageOutput imageOutput) {
        this.imageOutput = imageOutput;
    }

    public void prepare() {
    }

    public void pause() {
    }

    void prepareCanvas() {
        canvasArea = new Rect(0, 0, imageOutput.nTargetWidth, imageOutput.nTargetHeight);
        defaultPaint = new Paint();
        textPaint = new Paint();
    }

    /**
     * Ignored while already playing. The counters are reset here rather than in stop, so each
     * start restarts from the first image.
     */
    public void start() {
        Logger.v(TAG, "startPlay play status " + bPlay);
        if (bPlay)
            return;

        playIndex = 0;
        animationStep = 0;
        totalFrameCount = 0;
        loadImage(Images[playIndex]);
        startTime = System.currentTimeMillis();
        prepareCanvas();
        handler.sendEmptyMessage(ProcessNextImage);
        bPlay = true;

    }

    public void stop() {
        if (!bPlay)
            return;
        // Dropping the pending message halts the frame chain. setEos is not sent.
        handler.removeMessages(ProcessNextImage);
        bPlay = false;
    }

    /**
     * Matches the frame schedule: 4 images give 4 × 3 × 1000 = 12000 ms.
     */
    public int getDuration() {
        return Images.length * durationPerImage * 1000;
    }
}
