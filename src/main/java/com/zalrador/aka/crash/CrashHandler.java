/*
 * Registers itself as the process-wide handler for uncaught exceptions and passes crash details to
 * AppLogger. Unless the throwable is null and an earlier handler was saved, it then calls
 * ActivityStack.finishAll, cancels all notifications and kills the process. Call getInstance and
 * then init with a context before any crash, because the shutdown path reads that context.
 */
package com.zalrador.aka.crash;

import android.app.NotificationManager;
import android.content.Context;

import com.zalrador.aka.ActivityStack;
import com.zalrador.aka.utils.AppLogger;

/**
 * 处理各种异常(如程序异常退出)
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    //系统默认UncaughtException处理类 
    private Thread.UncaughtExceptionHandler defaultHandler;
    //CrashHandler实例 
    private static CrashHandler instance;
    //程序的Context对象 
    private Context context;
  

    private CrashHandler() {
    }

    //获取CrashHandler实例 ,单例模式 
    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    public void init(Context ctx) {
        context = ctx;
        // Saves the earlier handler before replacing it, so a null throwable can still be handed
        // on to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread mthread, Throwable ex) {
    	
    	AppLogger helper = AppLogger.getInstance();
    	helper.logError("[Thread Name: " + mthread.toString() + "]" + "Throwable : " + ex.getMessage());
    	
        AppLogger.logException(ex);
        helper.logError("application  is crash");
        final Throwable us = ex;
        boolean handleException = (us == null) ? false : true;
        // A non-null throwable starts a LooperThread. Only a null throwable with a saved default
        // handler is passed on; every other case shuts the app down below.
        if (handleException) {
            new LooperThread(this).start();
        }
        if (handleException == false && defaultHandler != null) {
            defaultHandler.uncaughtException(mthread, ex);
        } else {      // 如果自己处理了异常，则不会弹出错误对话框，则需要手动退出app
            try {
                // Pauses 2500 ms (2.5 s) before teardown; an interrupt just ends the pause early.
                Thread.sleep(2500);
            } catch (InterruptedException e) {


            }
            ActivityStack.finishAll();
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancelAll();

            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
