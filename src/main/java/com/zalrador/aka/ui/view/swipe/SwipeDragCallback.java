/*
 * Drives a SwipeLayout's drag through ViewDragHelper, reading and writing the layout's dragEdge,
 * showMode, dragDistance and swipeListeners directly. The helper may capture only the surface or
 * bottom view. Each proposed position is clamped to the drag edge and dragDistance, and each move
 * keeps the other child in step according to the show mode before reveal and swipe events go out.
 * On release every SwipeListener is told of the hand release, and the fling velocity passes to the
 * layout's processRelease.
 */
package com.zalrador.aka.ui.view.swipe;

import android.graphics.Rect;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import com.zalrador.aka.ui.view.swipe.SwipeLayout.DragEdge;
import com.zalrador.aka.ui.view.swipe.SwipeLayout.ShowMode;

final class SwipeDragCallback extends ViewDragHelper.Callback {

    final SwipeLayout swipeLayout;
    
    SwipeDragCallback(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }
    
    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        if(child == this.swipeLayout.getSurfaceView()) {
            switch (this.swipeLayout.dragEdge) {
                case Left: {
                    if(left < this.swipeLayout.getPaddingLeft()) {
                        left = this.swipeLayout.getPaddingLeft();
                    }
                    else if(left > this.swipeLayout.getPaddingLeft() + this.swipeLayout.dragDistance) {
                        left = this.swipeLayout.getPaddingLeft() + this.swipeLayout.dragDistance;
                    }
                    
                    break;
                }
                
                case Right: {
                    if(left > this.swipeLayout.getPaddingLeft()) {
                        left = this.swipeLayout.getPaddingLeft();
                    }
                    else if(left < this.swipeLayout.getPaddingLeft() - this.swipeLayout.dragDistance) {
                        left = this.swipeLayout.getPaddingLeft() - this.swipeLayout.dragDistance;
                    }

                    break;
                }
                
                case Top:
                case Bottom: {
                    left = this.swipeLayout.getPaddingLeft();

                    break;
                }
            }
        }
        else if(child == this.swipeLayout.getBottomView()) {
            switch (this.swipeLayout.dragEdge) {
                case Left: {
                    if(this.swipeLayout.showMode == ShowMode.PullOut && left > this.swipeLayout.getPaddingLeft()) {
                        left = this.swipeLayout.getPaddingLeft();
                    }

                    break;
                }
                
                case Right: {
                    // With edge Right the bottom view cannot go left of measuredWidth minus
                    // dragDistance; a width of 600 and a distance of 200 give a minimum of 400.
                    if(this.swipeLayout.showMode == ShowMode.PullOut && left < this.swipeLayout.getMeasuredWidth() - this.swipeLayout.dragDistance) {
                        left = this.swipeLayout.getMeasuredWidth() - this.swipeLayout.dragDistance;
                    }

                    break;
                }
                
                case Top:
                case Bottom: {
                    left = this.swipeLayout.getPaddingLeft();

                    break;
                }
            }
        }

        return left;
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        if(child == this.swipeLayout.getSurfaceView()) {
            switch (this.swipeLayout.dragEdge) {
                case Left:
                case Right: {
                    top = this.swipeLayout.getPaddingTop();

                    break;
                }
                
                case Top: {
                    if(top < this.swipeLayout.getPaddingTop()) {
                        top = this.swipeLayout.getPaddingTop();
                    }
                    else if(top > this.swipeLayout.getPaddingTop() + this.swipeLayout.dragDistance) {
                        top = this.swipeLayout.getPaddingTop() + this.swipeLayout.dragDistance;
                    }

                    break;
                }
                
                case Bottom: {
                    if(top < this.swipeLayout.getPaddingTop() - this.swipeLayout.dragDistance) {
                        top = this.swipeLayout.getPaddingTop() - this.swipeLayout.dragDistance;
                    }
                    else if(top > this.swipeLayout.getPaddingTop()) {
                        top = this.swipeLayout.getPaddingTop();
                    }

                    break;
                }
            }
        }
        else {
            // Any other child, which in practice is the bottom view, since tryCaptureView accepts
            // only it and the surface.
            switch (this.swipeLayout.dragEdge) {
                case Left:
                case Right: {
                    top = this.swipeLayout.getPaddingTop();
                    break;
                }
                
                case Top: {
                    if(this.swipeLayout.showMode == ShowMode.PullOut) {
                        if(top > this.swipeLayout.getPaddingTop()) {
                            top = this.swipeLayout.getPaddingTop();
                        }
                    }
                    else if(this.swipeLayout.getSurfaceView().getTop() + dy < this.swipeLayout.getPaddingTop()) {
                        top = this.swipeLayout.getPaddingTop();
                    }
                    else if(this.swipeLayout.getSurfaceView().getTop() + dy > this.swipeLayout.getPaddingTop() + this.swipeLayout.dragDistance) {
                        top = this.swipeLayout.getPaddingTop() + this.swipeLayout.dragDistance;
                    }
                    
                    break;
                }
                
                case Bottom: {
                    if(this.swipeLayout.showMode == ShowMode.PullOut) {
                        if(top < this.swipeLayout.getMeasuredHeight() - this.swipeLayout.dragDistance) {
                            top = this.swipeLayout.getMeasuredHeight() - this.swipeLayout.dragDistance;
                        }
                    }
                    else if(this.swipeLayout.getSurfaceView().getTop() + dy >= this.swipeLayout.getPaddingTop()) {
                        top = this.swipeLayout.getPaddingTop();
                    }
                    else if(this.swipeLayout.getSurfaceView().getTop() + dy <= this.swipeLayout.getPaddingTop() - this.swipeLayout.dragDistance) {
                        top = this.swipeLayout.getPaddingTop() - this.swipeLayout.dragDistance;
                    }
                    
                    break;
                }
            }
        }

        return top;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        boolean ret = child == this.swipeLayout.getSurfaceView() || child == this.swipeLayout.getBottomView();
        return ret;
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return this.swipeLayout.dragDistance;
    }

    @Override
    public final int getViewVerticalDragRange(View child) {
        return this.swipeLayout.dragDistance;
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);
        // Every listener hears about the release before the layout decides where to settle.
        for(SwipeLayout.SwipeListener listener : this.swipeLayout.swipeListeners) {
            listener.onHandRelease();
        }

        if(releasedChild == this.swipeLayout.getSurfaceView()) {
            this.swipeLayout.processRelease(xvel, yvel);
        }
        else if(releasedChild == this.swipeLayout.getBottomView()) {
            // The bottom view goes to processRelease only in PullOut or LayDown mode, while the
            // surface always does.
            if(this.swipeLayout.getShowMode() == ShowMode.PullOut) {
                this.swipeLayout.processRelease(xvel, yvel);
            }
            else if(this.swipeLayout.getShowMode() == ShowMode.LayDown) {
                this.swipeLayout.processRelease(xvel, yvel);
            }
        }

        this.swipeLayout.invalidate();
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // These read the surface at entry. ViewDragHelper has already moved the dragged child, so
        // when the surface is dragged they hold its new bounds, and when the bottom view is
        // dragged they hold the surface's bounds before the step below moves it.
        int oldLeft = this.swipeLayout.getSurfaceView().getLeft();
        int oldRight = this.swipeLayout.getSurfaceView().getRight();
        int oldTop = this.swipeLayout.getSurfaceView().getTop();
        int oldBottom = this.swipeLayout.getSurfaceView().getBottom();
        if(changedView == this.swipeLayout.getSurfaceView()) {
            // In PullOut the bottom view follows the surface along the drag axis, by dx for Left
            // and Right edges and by dy otherwise.
            if(this.swipeLayout.showMode == ShowMode.PullOut) {
                if(this.swipeLayout.dragEdge == DragEdge.Left || this.swipeLayout.dragEdge == DragEdge.Right) {
                    this.swipeLayout.getBottomView().offsetLeftAndRight(dx);
                }
                else {
                    this.swipeLayout.getBottomView().offsetTopAndBottom(dy);
                }
            }
        }
        else if(changedView == this.swipeLayout.getBottomView()) {
            if(this.swipeLayout.showMode == ShowMode.PullOut) {
                // In PullOut the surface follows the bottom view on both axes.
                this.swipeLayout.getSurfaceView().offsetLeftAndRight(dx);
                this.swipeLayout.getSurfaceView().offsetTopAndBottom(dy);
            }
            else {
                // In other modes the bottom view is put back at its lay-down rect and the surface
                // moves instead by dx and dy, held on the inner side of paddingLeft or paddingTop
                // for the current edge. With edge Left, padding 0, surface left 10 and dx -30,
                // newLeft -20 becomes 0.
                Rect rect = this.swipeLayout.computeBottomLayDown(this.swipeLayout.dragEdge);
                this.swipeLayout.getBottomView().layout(rect.left, rect.top, rect.right, rect.bottom);
                int newLeft = this.swipeLayout.getSurfaceView().getLeft() + dx;
                int newTop = this.swipeLayout.getSurfaceView().getTop() + dy;
                if(this.swipeLayout.dragEdge == DragEdge.Left && newLeft < this.swipeLayout.getPaddingLeft()) {
                    newLeft = this.swipeLayout.getPaddingLeft();
                }
                else if(this.swipeLayout.dragEdge == DragEdge.Right && newLeft > this.swipeLayout.getPaddingLeft()) {
                    newLeft = this.swipeLayout.getPaddingLeft();
                }
                else if(this.swipeLayout.dragEdge == DragEdge.Top && newTop < this.swipeLayout.getPaddingTop()) {
                    newTop = this.swipeLayout.getPaddingTop();
                }
                else if(this.swipeLayout.dragEdge == DragEdge.Bottom && newTop > this.swipeLayout.getPaddingTop()) {
                    newTop = this.swipeLayout.getPaddingTop();
                }
                
                this.swipeLayout.getSurfaceView().layout(newLeft, newTop, this.swipeLayout.getMeasuredWidth() + newLeft, this.swipeLayout.getMeasuredHeight() + newTop);
            }
        }

        // Listeners then get the reveal event with the bounds read at entry and the swipe event
        // with this step's dx and dy, followed by a redraw.
        this.swipeLayout.dispatchRevealEvent(oldLeft, oldTop, oldRight, oldBottom);
        this.swipeLayout.dispatchSwipeEvent(dx, dy);
        this.swipeLayout.invalidate();
    }
}
