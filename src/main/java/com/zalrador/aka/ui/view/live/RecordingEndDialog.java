/*
 * Dialog shown when a recording ends. Its width is ScreenUtils.screenWidth and its height fills
 * the parent. Tapping the recording image calls listener.stopLive, and tapping the return button
 * calls listener.startLive; either tap then dismisses the dialog.
 */
package com.zalrador.aka.ui.view.live;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.utils.ScreenUtils;

public final class RecordingEndDialog extends Dialog implements View.OnClickListener {
    private Window window;
    private ImageView recordingImage;
    private TextView returnButton;
    private LiveRoomView listener;

    public RecordingEndDialog(Context context) {
        super(context, R.style.FlowerDialogStyleBottom);
        window = getWindow();
        window.setContentView(R.layout.dialog_recording_end);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width comes from a stored screen width cast to int rather than from MATCH_PARENT.
        layoutParams.width = (int) ScreenUtils.screenWidth;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        recordingImage = (ImageView) findViewById(R.id.recoirdingimg);
        returnButton = (TextView) findViewById(R.id.returnbtn);
        recordingImage.setOnClickListener(this);
        returnButton.setOnClickListener(this);
    }

    /**
     * listener is dereferenced directly, so setListener must be called before the user can tap
     * either control.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recoirdingimg:
                // The listener is called before dismiss, so it runs while the dialog is still
                // showing.
                listener.stopLive();
                dismiss();
                break;
            case R.id.returnbtn:
                listener.startLive();
                dismiss();
                break;
        }
    }

    /**
     * This is the only way to set the listener. Without it, onClick throws a NullPointerException.
     */
    public void setListener(LiveRoomView listener) {
        this.listener = listener;
    }
}
