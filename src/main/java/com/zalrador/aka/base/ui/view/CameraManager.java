/*
 * Process-wide singleton that owns one android.hardware.Camera: openCamera picks the camera and
 * preview size, startPreview attaches a SurfaceTexture, and releaseCamera frees the device. The
 * last texture passed to startPreview is kept so switchCamera can resume the preview on the other
 * camera. cameraId survives release, so a reopen opens the same facing. Opening, releasing and
 * preview are synchronized on the instance.
 */
package com.zalrador.aka.base.ui.view;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import java.io.IOException;
import java.util.List;

/**
 * The camera the anchor broadcasts from (front camera first), shared by the live screen and its
 * renderer. It also keeps whether a headset is plugged in, for the microphone.
 */
public final class CameraManager {

	private static final String TAG = "CameraManager";
	private static CameraManager instance;

	private Camera camera;
	/**
	 * Holds a CameraInfo facing constant that is passed straight to Camera.open as the camera id;
	 * it starts at the front camera.
	 */
	private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
	private boolean headsetPlugged;
	private SurfaceTexture previewTexture;

	private CameraManager() {
	}

	public static synchronized CameraManager getInstance() {
		if (instance == null) {
			instance = new CameraManager();
		}
		return instance;
	}

	public boolean isOpened() {
		return camera != null;
	}

	public void setHeadsetPlugged(boolean plugged) {
		headsetPlugged = plugged;
	}

	public Camera getCamera() {
		return camera;
	}

	/**
	 * Opens the chosen camera (the other one if this device has only that) with the largest
	 * preview size up to 1280 wide. A camera that can't be opened leaves getCamera() null.
	 */
	public synchronized void openCamera() {
		// An open camera is kept as it is, since a second Camera.open on a held camera fails.
		if (camera != null) {
			return;
		}
		try {
			// With a single camera the front id may not exist, so the back camera is used; this
			// also makes isFrontFacing false from now on.
			if (Camera.getNumberOfCameras() == 1) {
				cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
			}
			camera = Camera.open(cameraId);
			Camera.Parameters parameters = camera.getParameters();
			Camera.Size best = null;
			List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
			if (sizes != null) {
				for (Camera.Size size : sizes) {
					// Example: supported widths 1920, 1280 and 640 pick 1280; if every width is
					// over 1280, best stays null and the camera's default preview size is kept.
					if (size.width <= 1280 && (best == null || size.width > best.width)) {
						best = size;
					}
				}
			}
			if (best != null) {
				parameters.setPreviewSize(best.width, best.height);
			}
			camera.setParameters(parameters);
		} catch (RuntimeException e) {
			Log.e(TAG, "open camera " + cameraId + " failed", e);
			camera = null;
		}
	}

	public synchronized void releaseCamera() {
		if (camera != null) {
			// The preview is stopped before release, and release frees the device for the next
			// open.
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public synchronized void reopenCamera() {
		releaseCamera();
		openCamera();
	}

	/** Front and back take turns; a running preview goes on with the other camera. */
	public void switchCamera() {
		if (Camera.getNumberOfCameras() < 2) {
			return;
		}
		// Flips the facing from the current one, then reopens with the new id; previewTexture
		// still holds the texture from the last startPreview.
		cameraId = isFrontFacing() ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
		reopenCamera();
		if (previewTexture != null) {
			startPreview(previewTexture);
		}
	}

	public boolean isFrontFacing() {
		return cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
	}

	/** The camera's mounting angle: 0, 90, 180 or 270 (360 for a front camera mounted at 0). */
	public int getDisplayOrientation() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		if (isFrontFacing()) {
			return 360 - info.orientation;
		}
		return info.orientation;
	}

	/**
	 * Precondition: the camera is open, since getParameters is called on it directly.
	 */
	public synchronized Camera.Size getPreviewSize() {
		return camera.getParameters().getPreviewSize();
	}

	public synchronized void startPreview(SurfaceTexture texture) {
		// The texture is kept even when no camera is open, so a later switchCamera can start the
		// preview on it.
		previewTexture = texture;
		if (camera == null) {
			return;
		}
		try {
			camera.setPreviewTexture(texture);
			camera.startPreview();
		} catch (IOException e) {
			Log.e(TAG, "start preview failed", e);
		}
	}
}
