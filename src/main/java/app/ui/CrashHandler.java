/*
 * Installed as an uncaught-exception handler, CrashHandler turns a crash into a log file and then
 * ends the process. It fills deviceInfo with the app version and the static Build fields, appends
 * the throwable's stack trace and the trace of each cause, and writes the text to a timestamped
 * file under log/ in the app's external files dir. context must be set before any crash, since the
 * version lookup and the log path both read it without a check.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 用于捕捉异常全局
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Called only when uncaughtException receives a null throwable; every non-null throwable takes
     * the log-and-kill path instead.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler instance = new CrashHandler();

    public Context context;

    /**
     * Kept across calls, so keys from an earlier report stay; being a HashMap, its entries are
     * written to the report in no fixed order.
     */
    public Map<String, String> deviceInfo = new HashMap<>();

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {

        boolean bStatus = false;
        //1. 收集错误信息
        if (throwable != null) {
            //收集app设备信息:包括版本号等
            Context ctx = context;
            PackageInfo pi = null;
            try {
                pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
                if (pi!=null){
                    String versionName = pi.versionName==null?"null":pi.versionName;
                    String versionCode = pi.versionCode+"";
                    deviceInfo.put("versionName",versionName);
                    deviceInfo.put("versionCode",versionCode);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
            //获取android相关设备信息
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field:fields){
                try {
                    field.setAccessible(true);
                    // Build fields are static, hence the null receiver; a field whose value is
                    // null throws on toString and the empty catch skips it.
                    deviceInfo.put(field.getName(),field.get(null).toString());
                } catch (Exception e) {
                }
            }
            //2.保存错误信息
            StringBuffer stringBuffer = new StringBuffer();
            for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
                stringBuffer.append(entry.getKey() + "=" + entry.getValue() + "\n");
            }
            //收集异常堆栈信息
            Writer writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            throwable.printStackTrace(printWriter);
            Throwable cause = throwable.getCause();
            while (cause!=null){
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.close();
            // Set before the file write, so even a failed write still leads to the sleep and kill
            // below.
            bStatus = true;
            stringBuffer = stringBuffer.append(writer.toString());
            String fileName = null;
            try {
                
                fileName = Calendar.getInstance().getTimeInMillis() + ".log";
                // A crash at time T in milliseconds goes to <external files dir>/log/T.log; any
                // failure here, including a null external dir, is swallowed by the catch.
                String path = context.getExternalFilesDir(null).getAbsolutePath()+"/log/";
                File dir = new File(path);
                if (!dir.exists()){
                    dir.mkdirs();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(path + fileName);
                String string = stringBuffer.toString();
                fileOutputStream.write(string.getBytes());
                fileOutputStream.close();
            } catch (Exception e) {
            }
        }
        //将异常信息上抛给系统处理
        if (!bStatus && defaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            //如果自己处理了异常,则不会弹出错误对话框,则需要手动退出app
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

}
