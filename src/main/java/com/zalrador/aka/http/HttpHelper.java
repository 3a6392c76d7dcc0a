package com.zalrador.aka.http;

import android.os.Build;

import com.b.a.a.f;
import com.loopj.android.http.RequestParams;
import com.zalrador.aka.MobileShowApplication;
import com.zalrador.aka.utils.AppLogger;
import com.zalrador.aka.utils.DeviceUtils;

public final class HttpHelper  {
	public static com.b.a.a.a_2 httpClient = new com.b.a.a.a_2();
	
	public static void sendRequest(String url, RequestParams params,  f responseHandler) {
		AppLogger.getInstance().debug("request url: "+url);
		params.put("deviceSystemName", "android");
		params.put("version_code", "" + DeviceUtils.getVersionCode(MobileShowApplication.getInstance()));
		params.put("mm",Build.MANUFACTURER+" "+Build.MODEL+" "+Build.VERSION.RELEASE);
		httpClient.a(url, params, responseHandler);
	}
}
