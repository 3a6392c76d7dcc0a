package com.zalrador.aka.ui.view.live;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zalrador.aka.R;

/**
 * Custom View that displays a vertical number wheel with changeable start + end value. 
 * 
 * There is also a callback listener available to get informed as soon as the scrolling has stopped.
 */
public class NumberWheelView extends View {

	// all members required for scrolling
	private int baseDelay = 15; 	// [ms]
	/**
	 * Doubles as the stop marker: once currentDelay equals maxDelay the scroll task no longer
	 * checks whether the digits have settled.
	 */
	private int maxDelay = 500; 	// [ms]
	/**
	 * setValue resets this to baseDelay so a new scroll ticks fast again.
	 */
	private int currentDelay= this.baseDelay;
	/**
	 * Pixels a dirty digit moves up per drawn frame, so scroll speed follows how often onDraw
	 * runs, which is one step per invalidate from the scroll task.
	 */
	private int stepSize = 15;
	private long stopTime = 500;
	private Drawable lowerDrawable = null;
	private Drawable currentDrawable = null;
	private Drawable upperDrawable = null;

	// view boundaries
	private int viewWidth = 0;
	private int viewHeight = 0;

	// scrolling data
	private WheelModel model = null;
	private ScrollTask tickTask;
	protected boolean running = false;

	// redraw state and listener
	private boolean needsRedraw;
	private WheelCallback callbackListener;

	// posts the scroll ticks
	private Handler handler = new NumberWheelHandler(this);

	/**
	 * Standard local callback interface to get informed when the wheel
	 * has reached its target number.
	 *
	 */
	public static interface WheelCallback {
		public void onScrollFinished();
	}

	/**
	 * Construct a new wheel view based on the input values. The view must be initiated with the parent
	 * view layout parameter object.
	 *
	 * @param context the hosting context
	 * @param model The wheel model to be visualized
	 * @param params Parameters required for correct resizing of the view
	 */
	public NumberWheelView(Context context, WheelModel model, ViewGroup.LayoutParams params) {
		super(context);

		setBackgroundColor(context.getResources().getColor(R.color.transparent_background));

		this.model = model;
        // The wheel stays still for at least 200 ms after construction; setValue does not renew
        // this deadline.
        this.stopTime = 200;

        // update the view layout
		this.setLayoutParams(params);
		// Must run before layout, which splits the cached width and height among the slots.
		this.updateSize();
		this.model.layout(getContext(), this.viewWidth, this.viewHeight);

		// set stop time relative to system time
		this.stopTime += System.currentTimeMillis();

		// start scrolling
		this.tickTask = new ScrollTask();
		this.needsRedraw = true;
		
		startScrolling();		
	}


	/**
	 * Updates the view size. Requires the minimum height of the internal drawables.
	 * This sets the new layoutparams for the view.
	 */
	private void updateSize() {
		// get drawable size
		Drawable drawable = getResources().getDrawable(model.getDrawableIds()[0]);

		// get valid layout params
		ViewGroup.LayoutParams params = this.getLayoutParams();

		// autosize
		params.width = String.valueOf(model.getEndNum()).length() * drawable.getMinimumWidth() + drawable.getMinimumWidth();
		// One slot per digit of endNum plus one for the leading symbol, all sized by the zero
		// drawable; e.g. endNum 1234 with a 30 px wide digit gives 5 × 30 = 150 px.
		params.height = drawable.getMinimumHeight();

		// set and cache
		this.setLayoutParams(params);
		this.viewWidth = params.width;
		this.viewHeight = params.height;
	}

	/**
	 * Set a callback listener that can be used to get notified as soon as the 
	 * wheel view has stopped scrolling.
	 * 
	 * @param listener local wheel callback
	 */
	public void setCallBackListener(WheelCallback listener) {
		this.callbackListener = listener;
	}

	/**
	 * Scroll the wheel to a new target value.
	 * 
	 * @param 	target 	as integer value
	 */
	public final void setValue(int target) {
		this.currentDelay = this.baseDelay;
		this.lowerDrawable = null;
		this.upperDrawable = null;
		this.currentDrawable = null;

		// reset the model
		if (target < this.model.getEndNum()) {
			// Lowering the target restarts the wheel one below it, e.g. from 50 to 42 it rolls 41
			// to 42; raising it keeps the current value as the start.
			this.model.setCurrentValue(target > 0 ? target - 1 : 0);
		}

		// Records the start value in the model; this is not the view's pixel stepSize.
		this.model.setStepSize( this.model.getCurrentValue() );
		this.model.setEndNum( target );

		// update size for larger content
		this.updateSize();
		// initialize
		this.model.initDigits();
		// Must follow initDigits, which recreates the digitStates rows that layout fills with x
		// and y, and updateSize, which sets the new bounds.
		this.model.layout(getContext(), this.viewWidth, this.viewHeight);

		// start scrolling
		this.needsRedraw = true;
		startScrolling();

	}

	/**
	 * Draws the wheel in its current scroll state.
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		// redraw the whole view from model position
		if (this.needsRedraw) {
			// The full redraw runs once after construction or setValue; later frames take the
			// animated branch.
			this.needsRedraw = false;

			// load current scroll number
			String nowNumber = model.getStartText();

			// draw full frame block
			for (int k = 0; k < model.getFrameIds().length; ++k) {

				// Slot 0 is the leading symbol, so digit slot k shows character k - 1 of the start
				// text.
				int ptr = model.getFrameIds()[k];

				if (ptr != 0) {
					this.currentDrawable = this.getContext().getResources().getDrawable(ptr);
				} else {
					// load correct frame image
					int i = Integer.parseInt( nowNumber.substring(k - 1, k) );
					ptr = model.getDrawableIds()[i];
					this.currentDrawable = this.getContext().getResources().getDrawable(ptr);
				}

				// resize to wheel dimensions
				this.currentDrawable.setBounds(
						model.getPositions()[k][0],
						model.getPositions()[k][1],
						model.getPositions()[k][0] + currentDrawable.getMinimumWidth(),
						model.getPositions()[k][1] + currentDrawable.getMinimumHeight()
				);

				// draw the root drawable to canvas
				currentDrawable.draw(canvas);

			}
		} else {
			// redraw part of the view

			// redraw all digit drawables that are affected
			// i == frame index, k == digit index
			for (int i = 0, k = 0; i < model.getFrameIds().length; ++i) {
				int ptr = model.getFrameIds()[i];

				if (ptr != 0) {
					// frame drawable, not a digit
					this.currentDrawable = this.getContext().getResources().getDrawable(ptr);
					this.currentDrawable.setBounds(
							model.getPositions()[i][0],
							model.getPositions()[i][1],
							model.getPositions()[i][0] + currentDrawable.getMinimumWidth(),
							model.getPositions()[i][1] + currentDrawable.getMinimumHeight()
					);
					this.currentDrawable.draw(canvas);
				} else {
					// state holds digit value, x, y and a dirty flag (0 = settled); k counts digit
					// slots only and is bumped exactly once on every path.
					int[] state = model.getDigitStates()[k];

					Drawable now = this.getResources().getDrawable( model.getDrawableIds()[state[0]] );

					// Settled digits are drawn at their layout position, not at the scrolled y
					// kept in state.
					if (state[3] == 0) {
						// digit is complete, only redraw
						k++;
						now.setBounds(
								model.getPositions()[i][0],
								model.getPositions()[i][1],
								model.getPositions()[i][0] + now.getMinimumWidth(),
								model.getPositions()[i][1] + now.getMinimumHeight()
						);
						now.draw(canvas);
						continue;
					}

					// check drawable boundaries
					if (state[2] + now.getMinimumHeight() < 0) {
						// out of boundary: reset and get next
						state[2] += (now.getMinimumHeight() * 3);

						// step
						state[0] = state[0] + 3 > 9 ? state[0] + 3 - 10 : state[0] + 3;
						// The digit has scrolled fully above the top edge: it moved three heights
						// down and its value advanced by three mod 10, e.g. 8 becomes 1, recycling
						// the three drawn rows.
						now = this.getResources().getDrawable( model.getDrawableIds()[state[0]] );
					}

					// center position for digit zone
					int position = (this.viewHeight - now.getMinimumHeight()) / 2;
					// position centres a digit; updateSize makes the view one zero-digit high, so
					// it is 0 for digits of that height. Zone 2 means y is a full height or more
					// below it, zone 1 between it and one height below, zone 0 above it.
					int zone;

					// boundaries
					if (state[2] >= position + now.getMinimumHeight()) {
						zone = 2;
					} else if (state[2] >= position) {
						zone = 1;
					} else {
						zone = 0;
					}

					boolean finished = false;
					// Target digit for this slot, offset by one for the symbol slot.
					int value = Integer.parseInt(model.getEndText().substring(i - 1, i));
					int step = 0;

					// -----------------------------------------------------------------------------
					// evaluate drawable position
					// -----------------------------------------------------------------------------
					switch (zone) {
						case 0:
							// next

							// step
							step = state[0] + 1 > 9 ? state[0] + 1 - 10 : state[0] + 1;

							// With a gap of exactly 11 the next digit may stop as soon as it
							// matches; otherwise the current digit must first clear the centre
							// slot. Either way every more significant digit must be settled, so
							// digits come to rest from left to right.
							if (model.getEndNum() - model.getCurrentValue() == 11) {
								// intended page jump
								if (value == step && model.allPrecedingSettled(k)) {
									finished = true;
									now = this.getResources().getDrawable( model.getDrawableIds()[step] );
								}
							} else {
								// clear to stop
								if (value == step && state[2] + now.getMinimumHeight() <= position && model.allPrecedingSettled(k)) {
									finished = true;
									now = this.getResources().getDrawable( model.getDrawableIds()[step] );
								}
							}

							break;
						case 1:
							// now
							step = state[0];
							// Zone 1 stops on a match without checking the preceding digits.
							if (value == step) {
								finished = true;
							}
							break;
						case 2:
							//  prev

							// step
							step = state[0] - 1 < 0 ? state[0] - 1 + 10 : state[0] - 1;

							// clear to stop
							if (value == step && model.allPrecedingSettled(k)) {
								finished = true;
								now = this.getResources().getDrawable( model.getDrawableIds()[step] );
							}

							break;
						default:
					}

					// -----------------------------------------------------------------------------
					// draw drawables according to evaluated position
					// -----------------------------------------------------------------------------
					if (finished) {
						// finished
						k++;
						// Snaps the digit: value set, flag cleared, drawn at its layout position
						// instead of the scrolled y.
						state[0] = step;
						state[3] = 0;
						now.setBounds(
								model.getPositions()[i][0],
								model.getPositions()[i][1],
								model.getPositions()[i][0] + now.getMinimumWidth(),
								model.getPositions()[i][1] + now.getMinimumHeight()
						);
						now.draw(canvas);
					} else {
						// not finished: scroll one step
						Rect bounds = new Rect(
								state[1],
								state[2],
								state[1] + now.getMinimumWidth(),
								state[2] + now.getMinimumHeight()
						);

						switch (zone) {
							case 0:
								// next: draw now, the next digit below and one more digit

								// now
								upperDrawable = now;
								upperDrawable.setBounds(bounds);
								upperDrawable.draw(canvas);

								// here
								bounds.top += now.getMinimumHeight();
								bounds.bottom += now.getMinimumHeight();

								// step
								step = state[0] + 1 > 9 ? state[0] + 1 - 10 : state[0] + 1;
								currentDrawable = this.getResources().getDrawable( model.getDrawableIds()[step] );
								currentDrawable.setBounds(bounds);
								currentDrawable.draw(canvas);

								// With no room two heights below, the third row goes one height
								// above and shows the previous digit.
								if (bounds.top + now.getMinimumHeight() >= this.viewHeight) {
									bounds.top -= now.getMinimumHeight() * 2;
									bounds.bottom -= now.getMinimumHeight() * 2;

									// step
									step = state[0] - 1 < 0 ? state[0] - 1 + 10 : state[0] - 1;
									lowerDrawable = this.getResources().getDrawable( model.getDrawableIds()[step] );
								} else {
									bounds.top += now.getMinimumHeight();
									bounds.bottom += now.getMinimumHeight();

									// step
									step = state[0] + 2 > 9 ? state[0] + 2 - 10 : state[0] + 2;
									lowerDrawable = this.getResources().getDrawable( model.getDrawableIds()[step] );
								}

								lowerDrawable.setBounds(bounds);
								lowerDrawable.draw(canvas);

								break;
							case 1:
								// now: draw now, prev and next

								// now
								currentDrawable = now;
								currentDrawable.setBounds(bounds);
								currentDrawable.draw(canvas);

								// prev
								bounds.top -= now.getMinimumHeight();
								bounds.bottom -= now.getMinimumHeight();

								// step
								step = state[0] - 1 < 0 ? state[0] - 1 + 10 : state[0] - 1;
								upperDrawable = this.getResources().getDrawable( model.getDrawableIds()[step] );
								upperDrawable.setBounds(bounds);
								upperDrawable.draw(canvas);

								// Same rule: with no room below, the digit two before is drawn two
								// heights above.
								if (bounds.top + now.getMinimumHeight() * 2 >= this.viewHeight) {
									bounds.bottom = bounds.top;
									bounds.top -= now.getMinimumHeight();

									// step
									step = state[0] - 2 < 0 ? state[0] - 2 + 10 : state[0] - 2;
									lowerDrawable = this.getResources().getDrawable( model.getDrawableIds()[step] );
								} else {
									// next
									bounds.top += now.getMinimumHeight() * 2;
									bounds.bottom += now.getMinimumHeight() * 2;

									// step
									step = state[0] + 1 > 9 ? state[0] + 1 - 10 : state[0] + 1;
									lowerDrawable = this.getResources().getDrawable( model.getDrawableIds()[step] );
								}

								lowerDrawable.setBounds(bounds);
								lowerDrawable.draw(canvas);
								break;
							case 2:
								// prev: draw prev, now and next

								// prev
								lowerDrawable = now;
								lowerDrawable.setBounds(bounds);
								lowerDrawable.draw(canvas);

								// now
								bounds.top -= now.getMinimumHeight();
								bounds.bottom -= now.getMinimumHeight();

								// step
								step = state[0] - 1 < 0 ? state[0] - 1 + 10 : state[0] - 1;
								currentDrawable = this.getResources().getDrawable( model.getDrawableIds()[step] );
								currentDrawable.setBounds(bounds);
								currentDrawable.draw(canvas);

								// next
								bounds.top -= now.getMinimumHeight();
								bounds.bottom -= now.getMinimumHeight();

								// step
								step = state[0] - 2 < 0 ? state[0] - 2 + 10 : state[0] - 2;
								upperDrawable = this.getResources().getDrawable( model.getDrawableIds()[step] );
								upperDrawable.setBounds(bounds);
								upperDrawable.draw(canvas);
								break;

							default:
						}

						// update y position
						state[2] -= stepSize;

						// advance to the next digit state
						k++;
					}
				}
			}

		}

		// propagate any updates
		super.onDraw(canvas);
	}

	// ------------------------------------------
	// Scrolling logic
	// ------------------------------------------

	/**
	 * Start the scroll task if it is not running yet
	 */
	private void startScrolling() {
		// Keeps a second tick chain from starting; removeCallbacks also drops any tick still
		// queued.
		if (!running) {
			running = true;

			// launch scroller task
			this.handler.removeCallbacks(this.tickTask);
			this.handler.post(this.tickTask);
		}
	}

	/**
	 * Stop scrolling; the scroll task is not posted again
	 */
	public final void stopScrolling() {
		if (running) {
			// A queued tick sees the cleared flag and does not repost.
			running = false;
		}

	}
	// ---------------- SCROLL TASK CONFIGURATION ----------------

	private final class ScrollTask implements Runnable {
		/** 
		 * Render the view in its current state to the canvas object and try to stop
		 * as soon as possible. This task is not posted again once the running flag
		 * is cleared.
		 */
		@Override
		public final void run() {
			// check if we need to stop
			if (stopTime < System.currentTimeMillis() && currentDelay != maxDelay) {
				if (model.allPrecedingSettled(model.getDigitStates().length)) {
					// solved all pending translations

					// stop delay
					currentDelay = maxDelay;
					model.setCurrentValue(model.getEndNum());
					// The next full redraw then shows the target instead of the old start.
					model.setStartText(model.getEndText());
					// callback if a listener was initiated
					if (callbackListener != null) {
						// running is cleared here only when a listener is set, and startScrolling
						// posts again only while running is false.
						callbackListener.onScrollFinished();
						// stop, is currently running
						stopScrolling();
					}
				} else {
					// One invalidate per tick yields one animation step of stepSize pixels.
					invalidate();
					// wait a while on screen

					// run again after delay only if still running
					if (running) {
						handler.postDelayed(tickTask, currentDelay);
					}
				}
			} else {
				// continue
				if (running) {
					// Reached before stopTime or once currentDelay equals maxDelay: the task only
					// reposts itself without invalidating, so nothing moves.
					handler.postDelayed(tickTask, currentDelay);
				}				
			}			
		}
	}

	// ------------------------------------------
	// Wheel model class
	// ------------------------------------------
	/**
	 * Visualisation model object for the parent number wheel view.
	 */
	public final static class WheelModel {
		/**
		 * One row per digit character: value, x, y, dirty flag (0 = settled).
		 */
		private int 	digitStates[][];
		private int[] 	drawableIds 	= null;	// the array of all digit resources
		private int[] 	frameIds 		= null;	// the frame layout
		private int[][] positions 		= null;	// the positions for the drawable objects

		private int startNum = 0;	// the current number shown on the wheel
		private int stepSize = 0;	// the last stop number
		private int endNum = 0;		// the target number shown on the wheel

		private String 	startText 		= null; 	// string value updated every step
		private String 	endText 		= null; 	// string value of target

		private int 	pendingValue 	= 0;

		/**
		 * Construct a new wheel model object.
		 * 
		 * @param start the initial number as integer
		 * @param end the target number as integer
		 */
		public WheelModel(int start, int end) {
			// initialize the digit drawable id's
			this.drawableIds 	= new int[10];
			this.drawableIds[0] = R.drawable.num0;
			this.drawableIds[1] = R.drawable.num1;
			this.drawableIds[2] = R.drawable.num2;
			this.drawableIds[3] = R.drawable.num3;
			this.drawableIds[4] = R.drawable.num4;
			this.drawableIds[5] = R.drawable.num5;
			this.drawableIds[6] = R.drawable.num6;
			this.drawableIds[7] = R.drawable.num7;
			this.drawableIds[8] = R.drawable.num8;
			this.drawableIds[9] = R.drawable.num9;

			// Negative starts are clamped to 0, so the start text never carries a minus sign.
			start = start < 0 ? 0 : start;
			this.startNum = start;
			this.stepSize = start;
			this.endNum = end;

			this.initDigits();
		}

		/**
		 * Init/reset the internal digit states and frame layout
		 */
		public final void initDigits() {
			Log.e("sym", "init-->startShowNumString:"+startNum);
			Log.e("sym", "init-->endShowNumString:"+endNum);
			this.startText = new StringBuilder( String.valueOf( this.startNum ) ).toString();
			this.endText = new StringBuilder( String.valueOf( this.endNum ) ).toString();

			// pad the start text with leading zeros
			if (this.endText.length() > this.startText.length()) {
				// Pads the start to the target's length, e.g. start 7 and end 120 give "007", so
				// every slot has a start digit.
				StringBuilder s = new StringBuilder();
				for (int i = 0, m = this.endText.length() - this.startText.length(); i < m; ++i) {
					s.append("0");
				}

				this.startText = s.append( this.startText ).toString();
			}

			char[] start = this.startText.toCharArray();
			char[] end = this.endText.toCharArray();

			// create frame
			this.digitStates 	= new int[end.length][];
			// Slot 0 is the leading symbol; every later slot keeps the default 0, which marks a
			// digit slot.
			this.frameIds		= new int[start.length + 1]; // digits plus leading symbol
			for (int k = 0; k < end.length; ++k) {
				if (k == 0) {
					this.frameIds[0] = R.drawable.x;
				} else {
					this.frameIds[1] = 0;
				}
			}

			for (int i = 0, k = 0; i < end.length; ++i) {
				int digit = start[i];
				// Only '0' to '9' (ASCII 48 to 57) get a state row; k counts those rows.
				if (digit > 47 && digit < 58) {
					// a number
					this.digitStates[k]			= new int[4]; 	// current value, x, y position and dirty flag
					this.digitStates[k][0] 		= digit - 48;	// digit value
					// digit now holds the target; a row starts settled only if it already matches
					// and every more significant row is settled, e.g. 105 to 125 leaves '1'
					// settled but '2' and '5' dirty.
					digit 						= end[i] - 48; 	// get char difference to int

					// digit already at target and all preceding digits settled
					if (this.digitStates[k][0] == digit && this.allPrecedingSettled(k)) {
						this.digitStates[k][3] = 0;
					} else {
						this.digitStates[k][3] = 1; 		// flag it as dirty
					}

					k++;
				}
			}
		}

		/**
		 * Return the array of drawable resource ids.
		 * 
		 * @return The resource identified as integer.
		 */
		public final int[] getDrawableIds() {
			return this.drawableIds;
		}

		/**
		 * Return the array of the frame identifiers.
		 * 
		 * @return The frame id's as integer flow.
		 */
		public final int[] getFrameIds() {
			return this.frameIds;
		}

		/**
		 * Return the array of digit positions
		 * 
		 * @return The positions identified as integer values.
		 */
		public final int[][] getPositions() {
			return this.positions;
		}

		/**
		 * Return the current number on the wheel
		 */
		public final int getCurrentValue() {
			return this.startNum;
		}

		/**
		 * Updates the latest step size
		 * 
		 * @param value the new step size
		 */
		public final void setStepSize(int value) {
			this.stepSize = value;
		}

		/**
		 * Updates the wheel state
		 * 
		 * @param value the current number
		 */
		public final void setCurrentValue(int value) {
			this.startNum = value;
		}

		/**
		 * Get the last target value
		 */
		public final int getEndNum() {
			return this.endNum;
		}

		public final void setEndNum(int value) {
			this.endNum = value;
		}

		public final String getStartText() {
			return this.startText;
		}

		public final void setStartText(String text) {
			this.startText = text;
		}

		public final String getEndText() {
			return this.endText;
		}

		public final int[][] getDigitStates() {
			return this.digitStates;
		}

		/**
		 * Check preceding digit state.
		 * 
		 * @param current index of the digit
		 * @return true if no digit before it is still dirty
		 */
		private boolean allPrecedingSettled(int current) {
			// Rows 0 to current - 1 must exist; passing the row count checks every digit.
			for (int i = 0; i < current; ++i) {
				if (this.digitStates[i][3] != 0) {
					return false;
				}
			}

			return true;
		}

		/**
		 * Update layout size and positions
		 *
		 * @param caller context used to load the drawables
		 * @param newWidth width of the view
		 * @param newHeight height of the view
		 */
		public final void layout(Context caller, int newWidth, int newHeight) {
			int spot = 0;

			try {
				// create position required for any elements
				this.positions = new int[this.frameIds.length][];

				// loop over 2D array
				for (int i = 0; i < this.frameIds.length; ++i) {
					this.positions[i] = new int[2];

					// Slots share the width by integer division, e.g. 150 px over 5 slots puts
					// slot 3 at x = 90.
					this.positions[i][0] = i * (newWidth / this.frameIds.length);

					if (this.frameIds[i] == 0) {
						// digit struct
						Drawable now = caller.getResources().getDrawable( this.drawableIds[this.frameIds[i]] );
						this.positions[i][1] = (newHeight - now.getMinimumHeight()) / 2;
						// for digits only

						this.digitStates[spot][1] = this.positions[i][0]; // x pos
						this.digitStates[spot][2] = this.positions[i][1]; // y pos
						spot++;
					} else {
						// frame drawable
						Drawable now = caller.getResources().getDrawable(this.frameIds[i]);
						this.positions[i][1] = (newHeight - now.getMinimumHeight()) / 2;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
