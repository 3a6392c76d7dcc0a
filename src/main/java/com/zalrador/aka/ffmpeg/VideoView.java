/*
 * Paints video frames from the shared Player onto a SurfaceView. The surface callbacks start a
 * DrawThread when the surface is created and stop it by clearing its mRunning flag and joining it
 * when the surface is destroyed. While the thread runs, it wakes about every 30 ms and calls draw,
 * which pulls the latest frame from Player. draw then scales that frame to the size last reported
 * by surfaceChanged.
 */
package com.zalrador.aka.ffmpeg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zalrador.aka.utils.AppLogger;

public class VideoView extends SurfaceView implements
        SurfaceHolder.Callback {
    private Paint mPaint = new Paint();
    private Player mPlayer = null;
    /**
     * These defaults size the frame until the first surfaceChanged reports the real surface size.
     */
    private int mWidth = 368;
    private int mHeight = 640;
    private DrawThread mDrawThread = null;
    private SurfaceHolder mSurfaceHolder=null;


    public VideoView(Context context) {
        super(context);
        init();

        Log.i("FFMpegPlayer", "View(Context context)");
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

        Log.i("FFMpegPlayer", "View(Context context, AttributeSet attrs)");
    }

    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();

        Log.i("FFMpegPlayer", "View(Context context, AttributeSet attrs, int defStyle)");
    }

    /**
     * Only records the size; the next draw call picks it up for scaling.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
        Log.i("FFMpegPlayer", "surfaceChanged w:" + width + ", h: " + height + ", f: " + format);
        mWidth = width;
        mHeight = height;
    }

    public void surfaceCreated(SurfaceHolder holder) {
        Log.i("FFMpegPlayer", "surfaceCreated");
        mSurfaceHolder = holder;
        // A new thread is made for each created surface because a Java Thread cannot be started
        // twice.
        mDrawThread = new DrawThread(this);
        mDrawThread.mRunning = true;
        mDrawThread.start();
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("FFMpegPlayer", "surfaceDestroyed");
        mDrawThread.mRunning = false;
        boolean retry = true;
        // Waits for the draw loop to finish so no draw locks the canvas after this callback
        // returns; an interrupted join is retried.
        while (retry) {
            try {
                mDrawThread.join();
                retry = false;
            } catch (InterruptedException e) {
            }
        }
        mSurfaceHolder = null;
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.i("FFMpegPlayer", "onAttachedToWindow");
    }


    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.i("FFMpegPlayer", "onDetachedFromWindow");
    }


    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Log.i("FFMpegPlayer", "onWindowVisibilityChanged " + visibility);
    }

    void draw() {

        Canvas canvas = null;
        SurfaceHolder surfaceHolder = mSurfaceHolder;
        try {
            canvas = surfaceHolder.lockCanvas();
            // Any exception here is logged and that frame is skipped.
            synchronized (surfaceHolder) {
                // lockCanvas can return null, for example when the surface is not ready, and then
                // nothing is drawn.
                if (canvas != null) {
                    canvas.drawRGB(0, 0, 0);
                    // When renderFrame gives no frame, the surface stays filled with the black
                    // painted just before.
                    Bitmap frame = mPlayer.renderFrame();


                    if (frame != null)
                    {
                        canvas.save();

                        // scale the frame to cover the surface, centered
                        int screenWidth=mWidth;
                        int screenHeight = mHeight ;
                        float frameWidth = frame.getWidth();
                        float frameHeight = frame.getHeight();
                        // Example: a 368x640 surface and a 640x480 frame give ratios 0.575 and
                        // 1.333. The larger one, 1.333, is kept, so the frame becomes about
                        // 853x640. It is shifted left by about 243 so that equal widths are cut
                        // from both sides.
                        float widthScaleRatio = screenWidth / frameWidth;
                        float heightScaleRatio = screenHeight / frameHeight;
                        float wh_ScaleRatio = widthScaleRatio > heightScaleRatio ? widthScaleRatio : heightScaleRatio;
                        canvas.translate(-(frameWidth * wh_ScaleRatio - screenWidth) / 2, -(frameHeight * wh_ScaleRatio - screenHeight) / 2);
                        canvas.scale(wh_ScaleRatio, wh_ScaleRatio);

                        canvas.drawBitmap(frame, 0, 0, null);
                        canvas.restore();
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.getInstance().logException(e);
        } finally {
            if (canvas != null) {
                try {
                    // Posting only when a canvas was locked keeps lock and unlock paired even if
                    // drawing threw.
                    surfaceHolder.unlockCanvasAndPost(canvas);
                } catch (Exception e) {

                }
            }
        }
    }

    private void init() {

        mPaint.setTextSize(24);
        mPaint.setColor(Color.WHITE);

        mPlayer=Player.getInstance();

        // Registering as the holder's callback is what lets the surface lifecycle start and stop
        // the draw thread.
        getHolder().addCallback(this);
    }
    public void stopDrawThread(){
        // Only clears the flag and does not wait, so one more draw may still run after this
        // returns.
        if(mDrawThread.mRunning){
            mDrawThread.mRunning=false;
        }
    }

    class DrawThread extends Thread {
        VideoView mView;
        /**
         * volatile makes a write from the UI thread visible to the loop on its next check.
         */
        volatile boolean mRunning;

        public DrawThread(VideoView view) {
            super("Video DrawThread");
            mRunning = true;
            mView = view;
        }

        public void run() {
            Player.getInstance().setPreFrame(null);
            while (mRunning) {
                try {
                    // An interrupted sleep is only logged; the loop still draws and checks
                    // mRunning again.
                    Thread.sleep(30L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mView.draw();
            }
        }
    }
}
