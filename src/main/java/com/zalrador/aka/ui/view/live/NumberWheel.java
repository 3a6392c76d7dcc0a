/*
 * Animates a row of image slots on a SurfaceView, where some slots show fixed images and others
 * are digit wheels that scroll upward until each shows its digit of a target number. Layout and
 * per-wheel state live in WheelData: a zero in fixedResIds marks a slot as a digit wheel, and the
 * character at the slot index minus one in currentText or targetText gives that slot's digit.
 * surfaceCreated paints the current number once, sets running and starts a background thread. That
 * thread's run loop redraws every slot each frame, raises moving wheels by scrollStep and stops
 * each wheel once its target digit lines up. When no wheel is moving, the loop switches frameDelay
 * to restDelay, which ends drawing, and copies the target text into currentText; surfaceDestroyed
 * clears running to end the loop.
 */
package com.zalrador.aka.ui.view.live;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A number wheel view(support multi wheels)<br>
 *
 */
public class NumberWheel extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /**
     * Registers this view for its own surface lifecycle, so surfaceCreated starts the drawing
     * thread and surfaceDestroyed stops it; wheelData must already be assigned when the surface is
     * created, because surfaceCreated reads it at once.
     */
    protected NumberWheel(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    /**
     * Holds the layout and animation state shared by surfaceCreated and the drawing thread; the
     * getters return the arrays themselves, so run's in-place writes to state rows carry over to
     * the next frame.
     */
    public static final class WheelData {
        /** digit resources, indexed by the digit 0~9 */
        private int[] digitResIds;
        /** fixed resource for each position, 0 marks a digit wheel */
        private int[] fixedResIds;
        /** wheel resource co-ordinate positions */
        private int[][] positions;
        /**
         * Set to length once every wheel has stopped; while the wheels run, a difference of
         * exactly 11 between length and offset relaxes the stop test for a wheel in the upper
         * band.
         */
        private int offset;
        /** complete wheel length */
        private int length;
        /** currently shown number */
        private String currentText;
        /** wheel target number*/
        private String targetText;


        /** state of each digit wheel: digit, x, y, moving (0 when stopped) */
        private int[][] states;

        public final int[] getDigitResIds() {
            return digitResIds;
        }

        public final int[] getFixedResIds() {
            return fixedResIds;
        }

        public final int[][] getPositions() {
            return positions;
        }

        public final int getOffset() {
            return offset;
        }

        public final void setOffset(int offset) {
            this.offset = offset;
        }

        public final int getLength() {
            return length;
        }

        public final String getCurrentText() {
            return currentText;
        }

        public final void setCurrentText(String currentText) {
            this.currentText = currentText;
        }

        public final String getTargetText() {
            return targetText;
        }

        /**
         * Rows are indexed by digit-wheel order, not by slot: the n-th zero in fixedResIds uses
         * states[n]; run writes columns 0, 2 and 3 of these rows in place.
         */
        public final int[][] getStates() {
            return states;
        }
    }

    public interface WheelCallback {

    }

    /**
     * Set in surfaceCreated before the drawing thread starts; the thread locks its canvas for
     * every frame.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Loop flag for run, set after the first still frame is posted and cleared by
     * surfaceDestroyed.
     */
    private boolean running;
    /**
     * lowerDrawable, extraDrawable and upperDrawable are scratch references reassigned before each
     * draw; no later code reads what they held in an earlier frame.
     */
    private Drawable lowerDrawable;
    private Drawable extraDrawable;
    private Drawable upperDrawable;

    private WheelData wheelData;

    /**
     * A frame is drawn only once the clock has passed this time; this class never writes it, so it
     * stays at zero, the check always passes, and the sleep of frameDelay paces the frames.
     */
    private long nextTickTime;
    /**
     * sleep time between two frames
     */
    private int frameDelay;

    /**
     * Pixels subtracted from a moving wheel's y (states column 2) after each frame in which it is
     * drawn, so its digits scroll upward.
     */
    private int scrollStep;

    /**
     * Height of the visible wheel window; digits are centred in it with top yStyle = (wheelHeight
     * - digit height) / 2, and it decides where the third visible digit of a strip is drawn.
     */
    private int wheelHeight;

    /**
     * wheel rest frameDelay
     */
    private int restDelay;


    /**
     * Stored by setCallBackListener; the interface declares no methods.
     */
    private WheelCallback callBackListener;

    public void setCallBackListener(WheelCallback callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * Draws the current number as a still frame before any animation, then enables the loop and
     * starts the thread that executes run.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("sym", "---------------------surfaceCreated");
        surfaceHolder = holder;
        String current = wheelData.getCurrentText();
        Canvas cs = surfaceHolder.lockCanvas(null);
        clearCanvas(cs);
        int fixedResId;
        int digitValue;
        // Slots and positions share index i, and a digit slot reads character i - 1 of
        // currentText, so slot 0 must be fixed: a digit there would call substring(-1, 0) and
        // throw.
        for (int i = 0; i < wheelData.getFixedResIds().length; i++) {
            fixedResId = wheelData.getFixedResIds()[i];
            if (fixedResId != 0) {
                lowerDrawable = getContext().getResources().getDrawable(fixedResId);
            } else {
                // A non-digit character at that place makes parseInt throw NumberFormatException.
                digitValue = Integer.parseInt(current.substring(i - 1, i));
                fixedResId = wheelData.getDigitResIds()[digitValue];
                lowerDrawable = getContext().getResources().getDrawable(fixedResId);
            }
            // Each drawable is placed at its slot's top-left position at its minimum size, without
            // scaling.
            lowerDrawable.setBounds(wheelData.getPositions()[i][0], wheelData.getPositions()[i][1], wheelData.getPositions()[i][0] + lowerDrawable.getMinimumWidth(), wheelData.getPositions()[i][1] + lowerDrawable.getMinimumHeight());
            lowerDrawable.draw(cs);
        }
        surfaceHolder.unlockCanvasAndPost(cs);
        // Set after the still frame is posted and before the thread starts; starting the thread
        // first would let run see false and exit at once.
        running = true;
        if (callBackListener != null) {

        }
        new Thread(this).start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.e("sym", "---------------------surfaceChanged");

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Ends the run loop once its current pass and sleep finish.
        running = false;
        Log.e("sym", "---------------------surfaceDestroyed");
    }

    /**
     * Frame loop of the drawing thread: each pass draws at most one frame, then sleeps frameDelay
     * milliseconds, until running is cleared.
     */
    @Override
    public void run() {
        while (running) {
            try {
                // Once frameDelay equals restDelay no more frames are drawn; the thread then only
                // sleeps restDelay on each pass until the surface is destroyed.
                if (nextTickTime < System.currentTimeMillis() && frameDelay != restDelay) {
                    boolean allWheelStop = true;
                    // Column 3 of a state row is its moving flag; one nonzero row is enough to
                    // draw another frame.
                    for (int i = 0; i < wheelData.getStates().length; i++) {
                        if (wheelData.getStates()[i][3] != 0) {
                            allWheelStop = false;
                            break;
                        }
                    }
                    if (!allWheelStop) {
                        Canvas cs = surfaceHolder.lockCanvas(null);
                        clearCanvas(cs);

                        int[] wheelState = null;
                        Drawable temp = null;
                        // index walks the state rows in step with the digit slots, so it must be
                        // incremented on every path through a digit slot, including both early
                        // continues.
                        int index =0;
                        for (int i = 0; i < wheelData.getFixedResIds().length; i++) {
                            int resId = wheelData.getFixedResIds()[i];
                            if (resId != 0) {
                                lowerDrawable = getContext().getResources().getDrawable(resId);
                                lowerDrawable.setBounds(wheelData.getPositions()[i][0], wheelData.getPositions()[i][1], wheelData.getPositions()[i][0] + lowerDrawable.getMinimumWidth(), wheelData.getPositions()[i][1] + lowerDrawable.getMinimumHeight());
                                lowerDrawable.draw(cs);
                            } else {
                                wheelState = wheelData.getStates()[index];// digit
                                // wheelState[0] is the wheel's digit; the minimum height of its
                                // drawable is the digit height h used for every offset below.
                                temp = getResources().getDrawable(wheelData.getDigitResIds()[wheelState[0]]);
                                // 0: above the center slot, 1: in the center slot, 2: below it
                                int alignType;
                                // A stopped wheel is drawn still at its slot position, not at its
                                // own x and y.
                                if (wheelState[3] == 0) {
                                    index++;
                                    temp.setBounds(wheelData.getPositions()[i][0], wheelData.getPositions()[i][1], wheelData.getPositions()[i][0] + temp.getMinimumWidth(), wheelData.getPositions()[i][1] + temp.getMinimumHeight());
                                    temp.draw(cs);
                                    continue;
                                }

                                // When the digit's bottom edge has risen above 0, the wheel jumps
                                // down three digit heights and its digit advances by three modulo
                                // 10, matching the three digits drawn per frame. With h = 40 and y
                                // = -45: y + 40 = -5 < 0, so y becomes 75 and digit 8 becomes 1.
                                if (wheelState[2] + temp.getMinimumHeight() < 0) {
                                    wheelState[2] += temp.getMinimumHeight() * 3;
                                    wheelState[0] = wheelState[0] + 3 > 9 ? (wheelState[0] + 3 - 10) : wheelState[0] + 3;
                                    temp = getResources().getDrawable(wheelData.getDigitResIds()[wheelState[0]]);
                                }
                                // top of the centered digit
                                int yStyle = (wheelHeight - temp.getMinimumHeight()) / 2;
                                // Bands of y around the centre slot: with wheelHeight 100 and h =
                                // 40, yStyle is 30, so y of 70 or more is type 2, y from 30 to 69
                                // is type 1, and y below 30 is type 0.
                                if (wheelState[2] >= yStyle + temp.getMinimumHeight()) {
                                    alignType = 2;
                                } else if (wheelState[2] >= yStyle) {
                                    alignType = 1;
                                } else {
                                    alignType = 0;
                                }
                                // The target digit is character i - 1 of targetText, the same
                                // slot-to-character mapping that surfaceCreated uses.
                                int targetDigitValue = Integer.parseInt(wheelData.getTargetText().substring(i - 1, i));
                                boolean noPreWheelMove = true;
                                // A wheel may stop on a neighbouring digit only when every digit
                                // wheel in an earlier slot has stopped, so earlier wheels settle
                                // first; the centred case 1 skips this check.
                                for (int j = 0; j < index; j++) {
                                    if (wheelData.getStates()[j][3] != 0) {
                                        noPreWheelMove = false;
                                        break;
                                    }
                                }
                                int tmpIndex = 0;
                                boolean tempUpdate = false;
                                // Picks the digit that would sit in the centre, wrapping within 0
                                // to 9: the next digit for type 0, the current digit for type 1,
                                // and the previous digit for type 2. It then tests whether that
                                // digit matches the target.
                                switch (alignType) {
                                    case 0:
                                        tmpIndex = wheelState[0] + 1 > 9 ? (wheelState[0] + 1 - 10) : (wheelState[0] + 1);
                                        // With length minus offset equal to 11, the next digit may
                                        // stop as soon as it equals the target; otherwise the
                                        // current digit's bottom edge must also be at or above
                                        // yStyle.
                                        if(wheelData.getLength()-wheelData.getOffset()==11) {
                                            if (targetDigitValue == tmpIndex && noPreWheelMove) {
                                                tempUpdate = true;
                                                temp = getResources().getDrawable(wheelData.getDigitResIds()[tmpIndex]);
                                            }
                                        }else {
                                            if (targetDigitValue == tmpIndex &&
                                                    wheelState[2] + temp.getMinimumHeight()<=yStyle && noPreWheelMove) {
                                                tempUpdate = true;
                                                temp = getResources().getDrawable(wheelData.getDigitResIds()[tmpIndex]);
                                            }
                                        }

                                        break;
                                    case 1:
                                        tmpIndex = wheelState[0];
                                        if (targetDigitValue == tmpIndex) {
                                            tempUpdate = true;
                                        }
                                        break;
                                    case 2:
                                        tmpIndex = wheelState[0] - 1 < 0 ? (wheelState[0] - 1 + 10) : (wheelState[0] - 1);
                                        if (targetDigitValue == tmpIndex && noPreWheelMove) {
                                            tempUpdate = true;
                                            temp = getResources().getDrawable(wheelData.getDigitResIds()[tmpIndex]);
                                        }
                                        break;
                                }
                                // Stopping snaps the chosen digit to the slot position, clears the
                                // moving flag and skips the scroll step, so the row stays still
                                // from the next frame on.
                                if (tempUpdate) {
                                    index++;
                                    wheelState[0] = tmpIndex;
                                    wheelState[3] = 0;
                                    temp.setBounds(wheelData.getPositions()[i][0], wheelData.getPositions()[i][1], wheelData.getPositions()[i][0] + temp.getMinimumWidth(), wheelData.getPositions()[i][1] + temp.getMinimumHeight());
                                    temp.draw(cs);
                                    continue;
                                }
                                int thirdDigitIndex = 0;
                                int firstDigitIndex = 0;
                                // Otherwise three consecutive digits are drawn from the wheel's
                                // own x and y as one continuous strip, each one whole digit height
                                // from the next.
                                Rect digitRect = new Rect(wheelState[1], wheelState[2], wheelState[1] + temp.getMinimumWidth(), wheelState[2] + temp.getMinimumHeight());
                                switch (alignType) {
                                    case 0:
                                        digitRect.top = wheelState[2];
                                        digitRect.bottom = wheelState[2] + temp.getMinimumHeight();
                                        extraDrawable = temp;
                                        extraDrawable.setBounds(digitRect);
                                        extraDrawable.draw(cs);

                                        firstDigitIndex = wheelState[0] + 1 > 9 ? (wheelState[0] + 1 - 10) : (wheelState[0] + 1);
                                        digitRect.top += temp.getMinimumHeight();
                                        digitRect.bottom += temp.getMinimumHeight();
                                        lowerDrawable = getResources().getDrawable(wheelData.getDigitResIds()[firstDigitIndex]);
                                        lowerDrawable.setBounds(digitRect);
                                        lowerDrawable.draw(cs);

                                        // After the next digit is drawn at y + h, the third goes
                                        // above at y - h as the previous digit when y + 2h reaches
                                        // wheelHeight; otherwise it goes below at y + 2h as the
                                        // digit two ahead.
                                        if (digitRect.top + temp.getMinimumHeight() >= wheelHeight) {
                                            digitRect.top -= temp.getMinimumHeight() * 2;
                                            digitRect.bottom -= temp.getMinimumHeight() * 2;
                                            thirdDigitIndex = wheelState[0] - 1 < 0 ? (wheelState[0] - 1 + 10) : (wheelState[0] - 1);
                                            upperDrawable = getResources().getDrawable(wheelData.getDigitResIds()[thirdDigitIndex]);
                                        } else {
                                            digitRect.top += temp.getMinimumHeight();
                                            digitRect.bottom += temp.getMinimumHeight();
                                            thirdDigitIndex = wheelState[0] + 2 > 9 ? (wheelState[0] + 2 - 10) : (wheelState[0] + 2);
                                            upperDrawable = getResources().getDrawable(wheelData.getDigitResIds()[thirdDigitIndex]);
                                        }
                                        upperDrawable.setBounds(digitRect);
                                        upperDrawable.draw(cs);
                                        break;
                                    case 1:
                                        digitRect.top = wheelState[2];
                                        digitRect.bottom = wheelState[2] + temp.getMinimumHeight();
                                        lowerDrawable = temp;
                                        lowerDrawable.setBounds(digitRect);
                                        lowerDrawable.draw(cs);

                                        digitRect.top -= temp.getMinimumHeight();
                                        digitRect.bottom -= temp.getMinimumHeight();
                                        firstDigitIndex = wheelState[0] - 1 < 0 ? (wheelState[0] - 1 + 10) : (wheelState[0] - 1);
                                        extraDrawable = getResources().getDrawable(wheelData.getDigitResIds()[firstDigitIndex]);
                                        extraDrawable.setBounds(digitRect);
                                        extraDrawable.draw(cs);

                                        // The rect top is y - h here, so the test means y + h >=
                                        // wheelHeight: if so, the digit two back goes at y - 2h;
                                        // otherwise the next digit goes below at y + h.
                                        if (digitRect.top + temp.getMinimumHeight() * 2 >= wheelHeight) {
                                            digitRect.bottom = digitRect.top;
                                            digitRect.top = digitRect.top - temp.getMinimumHeight();
                                            thirdDigitIndex = wheelState[0] - 2 < 0 ? (wheelState[0] - 2 + 10) : (wheelState[0] - 2);
                                            upperDrawable = getResources().getDrawable(wheelData.getDigitResIds()[thirdDigitIndex]);
                                        } else {
                                            digitRect.top += temp.getMinimumHeight() * 2;
                                            digitRect.bottom += temp.getMinimumHeight() * 2;
                                            thirdDigitIndex = wheelState[0] + 1 > 9 ? (wheelState[0] + 1 - 10) : (wheelState[0] + 1);
                                            upperDrawable = getResources().getDrawable(wheelData.getDigitResIds()[thirdDigitIndex]);
                                        }
                                        upperDrawable.setBounds(digitRect);
                                        upperDrawable.draw(cs);
                                        break;
                                    case 2:
                                        digitRect.top = wheelState[2];
                                        digitRect.bottom = wheelState[2] + temp.getMinimumHeight();
                                        upperDrawable = temp;
                                        upperDrawable.setBounds(digitRect);
                                        upperDrawable.draw(cs);

                                        // A wheel low in the window stacks the previous digit at y
                                        // - h and the one before it at y - 2h.
                                        digitRect.top -= temp.getMinimumHeight();
                                        digitRect.bottom -= temp.getMinimumHeight();
                                        firstDigitIndex = wheelState[0] - 1 < 0 ? (wheelState[0] - 1 + 10) : (wheelState[0] - 1);
                                        lowerDrawable = getResources().getDrawable(wheelData.getDigitResIds()[firstDigitIndex]);
                                        lowerDrawable.setBounds(digitRect);
                                        lowerDrawable.draw(cs);

                                        digitRect.top -= temp.getMinimumHeight();
                                        digitRect.bottom -= temp.getMinimumHeight();
                                        thirdDigitIndex = wheelState[0] - 2 < 0 ? (wheelState[0] - 2 + 10) : (wheelState[0] - 2);
                                        extraDrawable = getResources().getDrawable(wheelData.getDigitResIds()[thirdDigitIndex]);
                                        extraDrawable.setBounds(digitRect);
                                        extraDrawable.draw(cs);
                                        break;
                                }
                                // Only wheels still moving after this frame rise by scrollStep;
                                // stopped ones keep their y.
                                wheelState[2] -= scrollStep;
                                index++;
                            }
                        }
                        surfaceHolder.unlockCanvasAndPost(cs);
                    } else {
                        // No wheel moved: switching to restDelay turns off the frame test above,
                        // and offset and currentText are set to the finished values, so a later
                        // surfaceCreated draws the target number.
                        frameDelay = restDelay;
                        wheelData.setOffset(wheelData.getLength());
                        wheelData.setCurrentText(wheelData.getTargetText());
                        if (callBackListener != null) {

                        }
                    }
                }
                // Sleeps on every pass, whether or not a frame was drawn; an interrupt is printed
                // and the loop continues while running stays set.
                Thread.sleep(frameDelay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * clear canvas
     */
    private static void clearCanvas(Canvas canvas) {
        // Erases every pixel to transparent with the CLEAR mode so the previous frame does not
        // show through; any exception is swallowed.
        try {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        } catch (Exception e) {
        }
    }

}
