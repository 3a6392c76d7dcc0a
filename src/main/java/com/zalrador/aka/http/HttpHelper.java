package com.zalrador.aka.http;

import android.os.Build;

import com.b.a.a.aa;
import com.b.a.a.f;
import com.zalrador.aka.MobileShowApplication;
import com.zalrador.aka.utils.AppLogger;
import com.zalrador.aka.utils.DeviceUtils;

public final class HttpHelper  {
	public static com.b.a.a.a_2 httpClient = new com.b.a.a.a_2();
	
	public static void sendRequest(String url, aa params,  f responseHandler) {
		AppLogger.getInstance().debug("request url: "+url);
		params.a("deviceSystemName", "android");
		params.a("version_code", "" + DeviceUtils.getVersionCode(MobileShowApplication.getInstance()));
		params.a("mm",Build.MANUFACTURER+" "+Build.MODEL+" "+Build.VERSION.RELEASE);
		httpClient.a(url, params, responseHandler);
	}
}
