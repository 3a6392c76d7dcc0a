/*
 * Stand-in for the Cocos2d-x view (org.cocos2dx.lib.Cocos2dxGLSurfaceView): a GLSurfaceView on which
 * the live room's scene would be drawn. The engine is not part of this build, so no GL thread is
 * started and nothing is drawn (the view stays transparent); the scene's calls go straight to the
 * Cocos2dxRenderer stand-in, which records them.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		// Without a GL thread, GLSurfaceView's own surface callbacks have no thread to hand on to.
		getHolder().removeCallback(this);
	}

	public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().removeCallback(this);
	}

	/** Takes the scene's renderer; its calls are static, so nothing is kept here. */
	public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
	}

	/** Runs the event at once on the calling thread: there is no GL thread to queue it for. */
	@Override
	public void queueEvent(Runnable r) {
		r.run();
	}

	/**
	 * Empty here; Cocos2d-x's view queues its renderer's pause and resume handlers on the GL
	 * thread.
	 */
	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}
}
