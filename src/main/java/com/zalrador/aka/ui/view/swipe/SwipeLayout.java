/*
 * A FrameLayout with exactly two children, the bottom view at index 0 and the surface at index 1.
 * A ViewDragHelper with SwipeDragCallback moves the surface. Each layout recomputes dragDistance
 * from the bottom view, places both children closed and then lets SwipeLayoutListeners restore a
 * saved state. processRelease turns a released drag into open or close, and slideTo either
 * animates through the helper, with computeScroll driving frames, or jumps at once. wasOpen and
 * wasClosed remember the last known state so dispatchSwipeEvent can report transitions to
 * SwipeListeners.
 */
package com.zalrador.aka.ui.view.swipe;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zalrador.aka.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Row whose top child (the surface) can be dragged from the drag_edge side to reveal the child
 * under it (the bottom view). show_mode PullOut moves the bottom view in with the surface, LayDown
 * leaves it in place under the surface. Attributes: ResourceIds.AttrIds.SwipeLayout (drag_edge
 * 0 Left, 1 Right, 2 Top, 3 Bottom; show_mode 0 LayDown, 1 PullOut).
 */
public class SwipeLayout extends FrameLayout {

	public enum DragEdge {
		Left, Right, Top, Bottom
	}

	public enum ShowMode {
		LayDown, PullOut
	}

	DragEdge dragEdge;
	ShowMode showMode;
	/** How far the surface moves to open: the bottom view's width (Left/Right) or height. */
	int dragDistance;
	final List<SwipeListener> swipeListeners = new ArrayList<SwipeListener>();
	private final List<SwipeLayoutListener> layoutListeners = new ArrayList<SwipeLayoutListener>();
	private final ViewDragHelper dragHelper;
	private boolean wasOpen;
	private boolean wasClosed = true;

	public SwipeLayout(Context context) {
		this(context, null);
	}

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		dragHelper = ViewDragHelper.create(this, new SwipeDragCallback(this));
		TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.AttrIds.SwipeLayout);
		// The attribute int indexes the enum by ordinal, so attribute values must follow
		// declaration order. With no attribute the edge is Right and the mode PullOut.
		dragEdge = DragEdge.values()[a.getInt(ResourceIds.AttrIds.SwipeLayout_drag_edge, DragEdge.Right.ordinal())];
		showMode = ShowMode.values()[a.getInt(ResourceIds.AttrIds.SwipeLayout_show_mode, ShowMode.PullOut.ordinal())];
		a.recycle();
	}

	public interface SwipeListener {
		void onStartOpen(SwipeLayout layout);

		void onStartClose(SwipeLayout layout);

		void onHandRelease();
	}

	/**
	 * Told after each layout, so a recycled row can take back the open state of its position.
	 */
	public interface SwipeLayoutListener {
		void restoreState(SwipeLayout layout);
	}

	public void addSwipeListener(SwipeListener listener) {
		swipeListeners.add(listener);
	}

	public void addSwipeLayoutListener(SwipeLayoutListener listener) {
		layoutListeners.add(listener);
	}

	public View getSurfaceView() {
		return getChildAt(1);
	}

	public View getBottomView() {
		return getChildAt(0);
	}

	public ShowMode getShowMode() {
		return showMode;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (getChildCount() != 2) {
			throw new IllegalStateException("SwipeLayout needs a bottom view and a surface view");
		}
		// Taken from the measured bottom view on every layout: a 120px-wide bottom view on the
		// Right edge opens the surface by 120px.
		dragDistance = dragEdge == DragEdge.Left || dragEdge == DragEdge.Right
				? getBottomView().getMeasuredWidth() : getBottomView().getMeasuredHeight();
		// Every layout puts the surface back to closed. The restoreState calls right after are the
		// only way an open row survives a relayout.
		layoutClosed();
		for (SwipeLayoutListener listener : layoutListeners) {
			listener.restoreState(this);
		}
	}

	private void layoutClosed() {
		Rect surface = surfaceRect(false);
		getSurfaceView().layout(surface.left, surface.top, surface.right, surface.bottom);
		Rect bottom = showMode == ShowMode.PullOut ? pullOutRect(surface) : computeBottomLayDown(dragEdge);
		getBottomView().layout(bottom.left, bottom.top, bottom.right, bottom.bottom);
		dispatchRevealEvent(surface.left, surface.top, surface.right, surface.bottom);
	}

	/**
	 * Closed is the padded top-left corner, and open shifts it by dragDistance away from the drag
	 * edge. For Right with padding 0 and dragDistance 120, left becomes -120, so the surface moves
	 * left and uncovers the right side.
	 */
	private Rect surfaceRect(boolean open) {
		int l = getPaddingLeft();
		int t = getPaddingTop();
		if (open) {
			switch (dragEdge) {
			case Left: l += dragDistance; break;
			case Right: l -= dragDistance; break;
			case Top: t += dragDistance; break;
			default: t -= dragDistance; break;
			}
		}
		return new Rect(l, t, l + getMeasuredWidth(), t + getMeasuredHeight());
	}

	/**
	 * The bottom view just outside the surface on the drag edge, so it slides in with it.
	 */
	private Rect pullOutRect(Rect surface) {
		View bottom = getBottomView();
		int w = bottom.getMeasuredWidth();
		int h = bottom.getMeasuredHeight();
		switch (dragEdge) {
		case Left: return new Rect(surface.left - w, surface.top, surface.left, surface.top + h);
		case Right: return new Rect(surface.right, surface.top, surface.right + w, surface.top + h);
		case Top: return new Rect(surface.left, surface.top - h, surface.left + w, surface.top);
		default: return new Rect(surface.left, surface.bottom, surface.left + w, surface.bottom + h);
		}
	}

	/**
	 * The bottom view's fixed place under the surface in LayDown mode, against the drag edge.
	 */
	Rect computeBottomLayDown(DragEdge edge) {
		View bottom = getBottomView();
		int l = getPaddingLeft();
		int t = getPaddingTop();
		if (edge == DragEdge.Right) {
			// Right and Bottom pin the bottom view to the far side, and Left and Top keep it at
			// the padded corner. A 400px-wide layout with dragDistance 120 puts it at left 280.
			l = getMeasuredWidth() - dragDistance;
		} else if (edge == DragEdge.Bottom) {
			t = getMeasuredHeight() - dragDistance;
		}
		return new Rect(l, t, l + bottom.getMeasuredWidth(), t + bottom.getMeasuredHeight());
	}

	/**
	 * Settles a released drag: a fling opens or closes, else the row opens when dragged past half
	 * of dragDistance.
	 */
	void processRelease(float xvel, float yvel) {
		float velocity;
		int moved;
		View surface = getSurfaceView();
		// Velocity and offset are turned toward the opening direction, so one test below fits
		// every edge.
		switch (dragEdge) {
		case Left: velocity = xvel; moved = surface.getLeft() - getPaddingLeft(); break;
		case Right: velocity = -xvel; moved = getPaddingLeft() - surface.getLeft(); break;
		case Top: velocity = yvel; moved = surface.getTop() - getPaddingTop(); break;
		default: velocity = -yvel; moved = getPaddingTop() - surface.getTop(); break;
		}
		// A fling faster than the helper's minimum toward opening opens, and one faster toward
		// closing closes even past halfway. Between those speeds the half rule applies: with
		// dragDistance 120, 61px moved opens and 60 closes.
		if (velocity > dragHelper.getMinVelocity() || velocity >= -dragHelper.getMinVelocity() && moved > dragDistance / 2) {
			open(true, true);
		} else {
			close(true, true);
		}
	}

	public void open(boolean smooth, boolean notify) {
		slideTo(surfaceRect(true), smooth, notify);
	}

	public void close(boolean smooth, boolean notify) {
		slideTo(surfaceRect(false), smooth, notify);
	}

	public void close() {
		close(true, true);
	}

	private void slideTo(Rect target, boolean smooth, boolean notify) {
		View surface = getSurfaceView();
		if (surface == null) {
			return;
		}
		// The smooth path only starts the helper. The surface moves in later computeScroll frames,
		// and nothing here updates the status or tells the listeners.
		if (smooth) {
			dragHelper.smoothSlideViewTo(surface, target.left, target.top);
		} else {
			int dx = target.left - surface.getLeft();
			int dy = target.top - surface.getTop();
			Rect old = new Rect(surface.getLeft(), surface.getTop(), surface.getRight(), surface.getBottom());
			surface.layout(target.left, target.top, target.right, target.bottom);
			// In LayDown the bottom view stays where layoutClosed put it. Only PullOut moves it
			// with the surface.
			if (showMode == ShowMode.PullOut) {
				Rect bottom = pullOutRect(target);
				getBottomView().layout(bottom.left, bottom.top, bottom.right, bottom.bottom);
			}
			dispatchRevealEvent(old.left, old.top, old.right, old.bottom);
			if (notify) {
				dispatchSwipeEvent(dx, dy);
			} else {
				// The flags are still updated when notify is false, so a later drag compares
				// against the real position.
				updateStatus();
			}
		}
		invalidate();
	}

	/**
	 * The bottom view is shown only while the surface is off its closed place.
	 */
	void dispatchRevealEvent(int surfaceLeft, int surfaceTop, int surfaceRight, int surfaceBottom) {
		View surface = getSurfaceView();
		// Closed means exactly at the padded corner, so even a one-pixel offset shows the bottom
		// view.
		boolean closed = surface.getLeft() == getPaddingLeft() && surface.getTop() == getPaddingTop();
		getBottomView().setVisibility(closed ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * Tells the listeners when the row starts to open (leaves closed) or to close (leaves open).
	 */
	void dispatchSwipeEvent(int dx, int dy) {
		// The old flags are copied before updateStatus overwrites them. Leaving closed reports
		// onStartOpen once and leaving open reports onStartClose once, so moves in the middle of a
		// drag report nothing.
		boolean leftClosed = wasClosed;
		boolean leftOpen = wasOpen;
		updateStatus();
		if (leftClosed && !wasClosed) {
			for (SwipeListener listener : swipeListeners) {
				listener.onStartOpen(this);
			}
		} else if (leftOpen && !wasOpen) {
			for (SwipeListener listener : swipeListeners) {
				listener.onStartClose(this);
			}
		}
	}

	private void updateStatus() {
		View surface = getSurfaceView();
		Rect open = surfaceRect(true);
		// Both flags are false in the middle of a drag. Both are true only when dragDistance is 0,
		// because the open and closed places then match.
		wasClosed = surface.getLeft() == getPaddingLeft() && surface.getTop() == getPaddingTop();
		wasOpen = surface.getLeft() == open.left && surface.getTop() == open.top;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return dragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dragHelper.processTouchEvent(event);
		// Returning true keeps the rest of the gesture coming here even where no child consumed
		// it, so the helper sees every move.
		return true;
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// Each true result means the settle animation is still running, so another frame is posted
		// until the surface reaches its target.
		if (dragHelper.continueSettling(true)) {
			postInvalidateOnAnimation();
		}
	}
}
