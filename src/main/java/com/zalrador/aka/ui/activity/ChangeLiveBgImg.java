/*
 * Lets an anchor replace the live-room background image. The current image is shown from the
 * "imgurl" extra. The picker result arrives through the static pendingBitmap, which is rescaled to
 * 750x750 and compressed into PNG bytes kept in imageBytes. The edit button sends message 1 to
 * ChangeLiveBgHandler when a network exists and an image was picked. uploadChanges sends the bytes
 * and login parameters to the room-background endpoint through the StopWatch uploader. The
 * uploader's error, finish and progress callbacks are turned into handler messages 2, 3 and 4, and
 * handleUploadResult parses the server reply.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalrador.aka.MobileShowApplication;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.bean.http.usercenter.UserCenterResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.utils.DeviceUtils;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.StopWatch;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class ChangeLiveBgImg extends BaseActivity implements View.OnClickListener, StopWatch.UploadListener {
    private RelativeLayout topBackLayout;
    private TextView titleView;
    private ImageView photoView;
    private ImageView addImageView;
    private TextView editButton;
    private String uid;
    /**
     * Static so the picker screen and this one share the same bitmap. Every lifecycle step below
     * recycles it and sets it to null, so a stale image never carries over to the next use.
     */
    public static Bitmap pendingBitmap;
    private boolean imageSelected;
    private String imageUrl;
    private DisplayImageOptions displayOptions = MiscUtils.buildImageOptions(R.drawable.default_dynamic_bg);
    /**
     * Starts empty, so an upload without a picked image sends zero bytes.
     */
    byte[] imageBytes = new byte[0];
    private Handler handler = new ChangeLiveBgHandler(this);

    @Override
    protected void onCreate(Bundle save) {
        super.onCreate(save);
        this.setContentView(R.layout.activity_change_bglive);
        this.topBackLayout = (RelativeLayout) this.findViewById(R.id.top_back);
        this.titleView = (TextView) this.findViewById(R.id.top_title);
        this.photoView = (ImageView) this.findViewById(R.id.edit_photo);
        this.addImageView = (ImageView) this.findViewById(R.id.edit_add_img);
        this.editButton = (TextView) this.findViewById(R.id.edit_btn);
        // Clears any bitmap left over from an earlier visit before the screen is set up.
        if (pendingBitmap != null && !pendingBitmap.isRecycled()) {
            pendingBitmap.recycle();
            System.gc();
            pendingBitmap = null;
        }

        this.topBackLayout.setOnClickListener(this);
        this.titleView.setText(this.getString(R.string.live_change_bgimg));
        this.addImageView.setOnClickListener(this);
        Intent intent = this.getIntent();
        this.imageUrl = intent.getStringExtra("imgurl");
        String imgUrl = this.imageUrl;
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.getInstance().displayImage(imgUrl, this.photoView, this.displayOptions);
        }

        this.uid = intent.getStringExtra("uid");
        this.editButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pendingBitmap != null && !pendingBitmap.isRecycled()) {
            pendingBitmap.recycle();
            pendingBitmap = null;
        }

        System.gc();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (pendingBitmap != null && !pendingBitmap.isRecycled()) {
            pendingBitmap.recycle();
            pendingBitmap = null;
        }

        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The picker's result is read in onActivityResult only when pendingBitmap is non-null
        // after this clearing.
        if (pendingBitmap != null && !pendingBitmap.isRecycled()) {
            pendingBitmap.recycle();
            pendingBitmap = null;
        }

        System.gc();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                this.finish();
                break;
            case R.id.edit_btn:
                // Network is checked first, then whether the picker was opened. Only when both
                // pass does the handler get message 1.
                if (MiscUtils.getNetworkType(this) == -1) {
                    MiscUtils.showToast(this.getApplicationContext(), "网络不稳定");
                } else if (this.imageSelected) {
                    this.handler.sendEmptyMessage(1);
                } else {
                    MiscUtils.showToast(this.getApplicationContext(), "请选择图片");
                }
                break;
            case R.id.edit_add_img:
                // Set as soon as the picker opens, even if the user then cancels, so edit may
                // proceed with no new image.
                this.imageSelected = true;
                Intent intent = new Intent(this, SelectPicActivity.class);
                // Request code 10 is the one onActivityResult checks for.
                this.startActivityForResult(intent, 10);
            default:
                break;
        }

    }

    public final void uploadChanges() {
        HashMap params = MiscUtils.getLoginParams();
        params.put("deviceSystemName", "android");
        params.put("version_code", DeviceUtils.getVersionCode(MobileShowApplication.getInstance()) + "");
        // The two entries added above already make the size at least 2. If getLoginParams returned
        // at least one entry, the size exceeds 2 and the upload runs even with empty imageBytes.
        // Only an empty base map with no image reaches the no-changes toast.
        if (params.size() > 2 || this.imageBytes.length != 0) {
            this.loading();
            StopWatch uploader = StopWatch.getInstance();
            uploader.setUploadListener(this);
            // The upload name is the current millis followed by the uid, for example 1234 and "42"
            // give "123442". This listener gets the progress, finish and error callbacks.
            uploader.upload(this.imageBytes, System.currentTimeMillis() + this.uid, "roombg", Urls.buildUrl("/anchor/change_live_roombg"), params);
        } else {
            MiscUtils.showToast(this, "未作任何修改！！！");
        }

    }

    /**
     * Result 1 shows success. Any other parsed result shows a failure toast, returns RESULT_CANCELED
     * and closes. A null
     * parse shows a network toast and stays; malformed JSON shows a retry toast and stays.
     */
    protected final void handleUploadResult(String value) {
        Log.d("tag", "______________________________________" + value);

        try {
            UserCenterResponse response = (new Gson()).fromJson(value, UserCenterResponse.class);
            if (response == null) {
                MiscUtils.showToast(this, this.getResources().getString(R.string.fail_to_net));
            } else if (response.getResult() == 1) {
                MiscUtils.showToast(this, "更换成功");
                Intent resultIntent = new Intent();
                this.setResult(RESULT_OK, resultIntent);
                this.finish();
            } else {
                MiscUtils.showToast(this, "更换失败，请重试");
                Intent resultIntent = new Intent();
                this.setResult(RESULT_CANCELED, resultIntent);
                this.finish();
            }
        } catch (JsonSyntaxException ex) {
            MiscUtils.showToast(this, "更换失败，请重试");
            return;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful request-10 result with a bitmap present updates the preview and bytes.
        // Otherwise the previous bytes stay.
        if (resultCode == RESULT_OK && requestCode == 10 && pendingBitmap != null) {
            this.photoView.setImageBitmap(pendingBitmap);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int w = pendingBitmap.getWidth();
            int h = pendingBitmap.getHeight();
            Matrix matrix = new Matrix();
            // Each axis is scaled on its own to 750 pixels, so the aspect ratio is not kept. For
            // example, 1500x1000 gives factors 0.5 and 0.75 and still ends at 750x750.
            float scaleWidht = 750.0F / w;
            float scaleHeight = 750.0F / h;
            matrix.postScale(scaleWidht, scaleHeight);
            // The scaled copy replaces the static reference, and the compressed bytes come from
            // that copy.
            pendingBitmap = Bitmap.createBitmap(pendingBitmap, 0, 0, w, h, matrix, true);
            pendingBitmap.compress(Bitmap.CompressFormat.PNG, 60, baos);
            this.imageBytes = baos.toByteArray();
            Log.d("tag", "++++++++++++++++++" + (long) this.imageBytes.length);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onUploadError(int code, String msg) {
        // The progress dialog is closed here directly. The error code and message go to the
        // handler as message 2.
        this.dismissProgerssDialog();
        Message msg1 = Message.obtain();
        msg1.what = 2;
        msg1.arg1 = code;
        msg1.obj = msg;
        this.handler.sendMessage(msg1);
    }

    @Override
    public final void onUploadProgress(int progress) {
        // Progress goes to the handler as message 4 with the value in arg1.
        Message msg1 = Message.obtain();
        msg1.what = 4;
        msg1.arg1 = progress;
        this.handler.sendMessage(msg1);
    }

    @Override
    public final void onUploadFinished(int result) {
        Message msg1 = Message.obtain();
        // Completion goes to the handler as message 3 with the result code in arg1.
        msg1.what = 3;
        msg1.arg1 = result;
        this.handler.sendMessage(msg1);
    }
}
