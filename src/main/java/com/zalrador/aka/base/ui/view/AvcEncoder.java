/*
 * Creates and starts an H.264 (video/avc) MediaCodec encoder for a fixed frame size, frame rate
 * and bitrate, and stops it in release. The constructor first picks a YUV 4:2:0 input color format
 * from the device's codec list through selectColorFormat, then configures and starts the codec.
 * The encoder is therefore running when construction returns, and release must be called once it
 * is no longer needed.
 */
package com.zalrador.aka.base.ui.view;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

// H264 视频编码
public final class AvcEncoder {
 int width;
 int height;
 byte[] pixelBuffer = null;
 private byte[] yuvBuffer = null;

 private MediaCodec codec;
 byte[] outputBuffer = null;
 private int colorFormat;

 @SuppressLint("NewApi")
 public AvcEncoder(int width, int height, int frameRate, int bitrate) throws Exception {
 this.width = width;
 this.height = height;
 // Four bytes per pixel, e.g. 640 x 480 gives 1,228,800 bytes.
 this.yuvBuffer = new byte[width * height * 4];
 colorFormat = selectColorFormat();
 codec = MediaCodec.createEncoderByType("video/avc");
 MediaFormat mediaFormat = MediaFormat.createVideoFormat("video/avc", width, height);
 mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
 mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
 mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
 // The key-frame interval is given in seconds, so a key frame is requested about once per second.
 mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
 // configure must be called before start, and the encode flag makes this codec an encoder.
 codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
 codec.start();
 }
 
 @SuppressLint("NewApi")
public final void release() {
    // Any exception from stop or release, such as from calling this twice, is printed and
    // swallowed.
    try {
     codec.stop();
     codec.release();
    } catch (Exception e) {
	e.printStackTrace();
    }
 }

 @SuppressLint("NewApi")
private static int selectColorFormat() {
 MediaCodecInfo selectedCodecInfo = null;
 // 取最后一个支持 video/avc 的编码器
 for (int codecCount = MediaCodecList.getCodecCount() - 1; codecCount >= 0 && selectedCodecInfo == null; --codecCount) {
 MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(codecCount);
 if (codecInfo.isEncoder()) {
 String[] supportedTypes = codecInfo.getSupportedTypes();
 for (int i = 0; i < supportedTypes.length; i++) {
 if (supportedTypes[i].equalsIgnoreCase("video/avc")) {
 selectedCodecInfo = codecInfo;
 }
 }
 }
 }
 MediaCodecInfo.CodecCapabilities capabilitiesForType = selectedCodecInfo.getCapabilitiesForType("video/avc");
 int selectedColorFormat = 0;
 for (int i = 0; i < capabilitiesForType.colorFormats.length; i++) {
 int colorFormat = capabilitiesForType.colorFormats[i];
 // Only formats in the inclusive range from COLOR_FormatYUV420Planar to
 // COLOR_FormatYUV420SemiPlanar count, and the largest one wins. SemiPlanar is therefore chosen
 // whenever the encoder lists it, and if no format falls in the range the method returns 0.
 if (colorFormat >= MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar && colorFormat <= MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
 if (colorFormat > selectedColorFormat) {
 selectedColorFormat = colorFormat;
 }
 }
 }
 return selectedColorFormat;
 }
}
