/*
 * Sets up process-wide state when the process starts. It stores the application context and a
 * static instance, reads a channel code from manifest meta-data for analytics, and listens for
 * call state. It then computes screen metrics into ScreenUtils, creates storage folders,
 * configures image loading and caches, and restores login state. It also gives the shared HTTP
 * client a three-thread pool and starts RongIM and the push SDK only in the processes that need
 * them. onLowMemory later clears the in-memory caches built here.
 */
package com.zalrador.aka;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.igexin.sdk.PushManager;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.MobclickAgent;
import com.zalrador.aka.bean.login.ThirdLoginHelper;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.login.UserLoginInfoHelper;
import com.zalrador.aka.base.ui.gifcache.ImageCache;
import com.zalrador.aka.config.AppState;
import com.zalrador.aka.config.StoragePaths;
import com.zalrador.aka.init.AppInitializer;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.rongim.ConversationHostActivity;
import com.zalrador.aka.ui.service.CallStateListener;
import com.zalrador.aka.ui.view.msg.GiftMessage;
import com.zalrador.aka.ui.view.msg.InvitaionMessage;
import com.zalrador.aka.utils.AppLogger;
import com.zalrador.aka.utils.CacheManager;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.ScreenUtils;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 描述:Application
 */
public class MobileShowApplication extends Application {

    @Override
    public void onLowMemory() {

        super.onLowMemory();
        AppLogger.getInstance().debug("onLowMemory");
        // 释放相关资源
        ImageCache.getInstance().clear();
        // CacheManager was set up in onCreate with params named "Image"; this clear runs on every
        // low-memory callback.
        CacheManager.getInstance().clear();
        ImageLoader.getInstance().clearMemoryCache();

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 保存全局Context
        StoragePaths.appContext = getApplicationContext();

        AppLogger.getInstance().info("MobileShowApplication");

        // Set only here, so getInstance returns null until onCreate has run.
        instance = this;

        // 统计
        ApplicationInfo app = null;
        try {
            app = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            // Bundle.getInt yields 0 when the key is absent, so a missing entry reports channel 0.
            AppState.channelCode = bundle.getInt("MS_CHNANEL_CODE");
            // The channel is passed as text by concatenation, so channel 12 becomes "12".
            MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, "YOUR_ANALYTICS_APP_KEY", ""+AppState.channelCode));
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.getInstance().logException(e);
        }
        AppInitializer.getInstance().init(getApplicationContext());

        // 监听通话状态
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // The listener gets the application as context and stays registered for call-state
        // changes.
        tm.listen(new CallStateListener(this), PhoneStateListener.LISTEN_CALL_STATE);

        /********************** 获取屏幕宽高类 ********************/
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        float width = dm.widthPixels;
        float height = dm.heightPixels;

        // 高度在672到720之间时按720处理
        if (height >= 672 && height <= 720) {
            height = 720;
        }

        // 宽度为1920时高度按1080处理
        if (width == 1920) {
            // This runs after the range check, so at width 1920 the height is 1080 whatever that
            // check set.
            height = 1080;
        }

        // Pixels divided by density give dp; for example 1920×1080 at density 3.0 gives 640×360
        // dp.
        float dheight = height / density;
        float dwidth = width / density;

        ScreenUtils.density = density;
        ScreenUtils.screenHeight = height;
        ScreenUtils.screenHeightDp = dheight;
        ScreenUtils.screenWidth = width;
        // screenWidth and pixelWidth get the same pixel value.
        ScreenUtils.pixelWidth = width;
        ScreenUtils.screenWidthDp = dwidth;

        //初始化sd卡文件夹
        File image = new File(StoragePaths.imageDir);
        if (!image.exists()) {
            // mkdirs also creates any missing parent folders of the configured path.
            image.mkdirs();
        }

        File photo = new File(StoragePaths.photoDir);
        if (!photo.exists()) {
            photo.mkdirs();
        }

        File animation = new File(StoragePaths.animationDir);
        if (!animation.exists()) {
            animation.mkdirs();
        }

        File file = new File(this.getFilesDir() + File.separator + "animation");
        if (!file.exists()) {
            // mkdir makes only one level, which is enough here because the parent is the app's own
            // files folder.
            file.mkdir();
        }

        // 初始化imageloader配置
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
                this);
        // NORM_PRIORITY is 5, so loader threads run at priority 3, below normal work.
        builder.threadPriority(Thread.NORM_PRIORITY - 2);
        builder.denyCacheImageMultipleSizesInMemory();
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 × 1024 × 1024 = 52,428,800 bytes of disk cache.
        builder.diskCacheSize(50 * 1024 * 1024);
        builder.writeDebugLogs();
        // LIFO loads the most recently requested image first, which suits fast-scrolling lists.
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);

        // ImageLoader must be initialised before use; onLowMemory's clearMemoryCache relies on
        // this call.
        ImageLoader.getInstance().init(builder.build());

        // StoragePaths.appContext, set at the start of onCreate, is also what the login helpers
        // below read.
        CacheManager.getInstance().init(this,new CacheManager.CacheParams("Image"));

        // 初始化图片缓存
        ImageCache.getInstance().init();

        // 初始化登录状态
        String openId = ThirdLoginHelper.getInstance(StoragePaths.appContext).getOpenId();
        UserLoginInfo userLoginInfo = UserLoginInfoHelper.getInstance(StoragePaths.appContext).getUserinfo(openId);
        // A stored record whose uid is "0" counts as logged out.
        if (userLoginInfo != null && !userLoginInfo.getUid().equals("0")) {
            userLoginInfo.setLogin(true);
        } else {
            UserLoginInfo.getInstance().setLogin(false);
        }

        AsyncHttpClient httpClient = HttpHelper.httpClient;
        // The field is per instance and starts null, so the pool is created on this first
        // onCreate.
        if (executor == null) {
            // Three threads from PoolThreadFactory.
            executor = Executors.newFixedThreadPool(3, threadFactory);
        }
        // Requests sent through HttpHelper.httpClient then run on these three threads.
        httpClient.setThreadPool(executor);
        // 仅在主进程和融云推送进程中初始化融云，进程名由getCurProcessName()获取
        if (getApplicationInfo().packageName.equals(MiscUtils.getProcessName(getApplicationContext()))
				|| "io.rong.push".equals(MiscUtils.getProcessName(getApplicationContext()))) {

            RongIM.init(this);
            // ConversationHostActivity and the custom message types are set up only in the main
            // process, not in the RongIM push process.
            if (getApplicationInfo().packageName.equals(MiscUtils.getProcessName(getApplicationContext()))) {
                ConversationHostActivity.init(this);

                // 自定义礼物信息
                try {
                    // A registration failure is printed and does not stop startup; push setup
                    // below still runs.
                    RongIM.registerMessageType(GiftMessage.class);
                    RongIM.registerMessageType(InvitaionMessage.class);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }
        }

        // The push SDK starts in the main process and in the ":pushservice" process, each found by
        // comparing process names.
        if (getApplicationInfo().packageName.equals(MiscUtils.getProcessName(getApplicationContext())) || "com.zalrador.aka:pushservice".equals(MiscUtils.getProcessName(getApplicationContext()))) {
            PushManager.getInstance().initialize(getApplicationContext());
        }
    }

    private static MobileShowApplication instance;

    public static MobileShowApplication getInstance() {

        return instance;
    }

    private ExecutorService executor;
    /**
     * One static factory shared by any pool this class creates.
     */
    private static final ThreadFactory threadFactory = new PoolThreadFactory();

}
