/*
 * Plays two roles. As an exception it carries a type byte and an int code, and is built through
 * static factories that classify a cause into one of the TYPE constants. As the instance returned
 * by getAppExceptionHandler it is an UncaughtExceptionHandler: on a crash it shows a toast,
 * appends a crash report to a per-day log file under an "lyrs" folder on external storage, then
 * exits the process. Only the Context constructor sets mContext, so factory-built instances have a
 * null context and cannot act as the handler.
 */
package com.fenbetor.longyan.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.util.ToastHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppException extends Exception implements Thread.UncaughtExceptionHandler{

	public final static byte TYPE_NETWORK = 0x01;//网络不可达异常
	public final static byte TYPE_SOCKET = 0x02;//网络连接异常
	public final static byte TYPE_HTTP_CODE = 0x03;//网络错误代码
	public final static byte TYPE_HTTP_ERROR = 0x04;//网络请求异常
	public final static byte TYPE_XML = 0x05;//XMl解析异常
	public final static byte TYPE_IO = 0x06;//IO异常
	public final static byte TYPE_RUN = 0x07;//运行时异常
	public final static byte TYPE_JSON = 0x08;//JSON解析异常
	public final static byte TYPE_FILENOTFOUND = 0x09;//文件找不到异常
	private byte type;
	private int code;
	private AppContext mContext;

	private AppException(Context context)
	{
		// The application context must be an AppContext, otherwise this cast throws
		// ClassCastException.
		mContext = (AppContext) context;
	}

	private AppException(byte type, int code, Exception excp) {
		super(excp);
		this.type = type;
		this.code = code;
	}

	/**
	 * 获取错误代码
	 */
	public int getCode(){
		return this.code;
	}

	/**
	 * 获取异常类型
	 */
	public int getType(){
		// The byte type is widened to int, so callers compare it against the TYPE constants as
		// ints.
		return this.type;
	}

	/**
	 * 网络错误代码异常
	 * @param code 错误代码
	 */
	public static AppException http(int code){
		// No cause is attached; code holds the HTTP status the caller passes in.
		return new AppException(TYPE_HTTP_CODE, code, null);
	}

	public static AppException http(Exception excp) {
		return new AppException(TYPE_HTTP_ERROR, 0, excp);
	}

	public static AppException socket(Exception excp)
	{
		return new AppException(TYPE_SOCKET,0,excp);
	}
	
	public static AppException file(Exception ex)
	{
		return new AppException(TYPE_FILENOTFOUND,0,ex);
	}

	/**
	 * IO异常
	 */
	public static AppException io(Exception excp) {
		return io(excp, 0);
	}

	public static AppException io(Exception excp,int errorCode) {
		// UnknownHostException and ConnectException are IOExceptions, so they must be tested first
		// to become TYPE_NETWORK; other IOExceptions, including FileNotFoundException, become
		// TYPE_IO, and anything else goes to run.
		if (excp instanceof  UnknownHostException || excp instanceof  ConnectException){
			return new AppException(TYPE_NETWORK, errorCode, excp);
		}else if(excp instanceof IOException){
			return new AppException(TYPE_IO, errorCode, excp);
		}
		return run(excp);
	}

	/**
	 * xml解析异常
	 */
	public static AppException xml(Exception excp) {
		return new AppException(TYPE_XML, 0, excp);
	}

	/**
	 * json解析异常
	 */
	public static AppException json(Exception excp) {
		return new AppException(TYPE_JSON, 0, excp);
	}

	/**
	 * 网络请求时出现异常,此异常为常用异常的包装
	 */
	public static AppException network(Exception excp) {
		// ConnectException extends SocketException, so it is checked first to get TYPE_NETWORK;
		// remaining SocketExceptions become TYPE_SOCKET and all other causes TYPE_HTTP_ERROR with
		// code 0.
		if (excp instanceof UnknownHostException || excp instanceof ConnectException) {
			return new AppException(TYPE_NETWORK, 0, excp);
		} else if (excp instanceof SocketException) {
			return socket(excp);
		}
		return http(excp);
	}
	/**
	 * 运行时异常
	 */
	public static AppException run(Exception excp)
	{
		return new AppException(TYPE_RUN, 0, excp);
	}

	/**
	 * 获得一个UncaughtExceptionHandler
	 * @param context
	 */
	public static AppException getAppExceptionHandler(Context context)
	{
		// This is the only factory that sets mContext, so it is the instance to register with
		// Thread.setDefaultUncaughtExceptionHandler.
		return new AppException(context.getApplicationContext());
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Runs in order: toast, save the report, log whether it was saved, then end the process
		// with exit status -1.
		ToastHelper.showShortToast(mContext.getApplicationContext(),"\u5e94\u7528\u51fa\u73b0\u672a\u77e5\u9519\u8bef");
		if(!handleException(ex)){
			Log.v("uncaughtException", "\u672a\u89e3\u51b3");
		}else{
			Log.v("uncaughtException", "\u89e3\u51b3");
		}
		System.exit(-1);
	}

	/**
	 * 自定义异常处理:收集错误信息并保存到SD卡
	 * @param ex
	 * @return 是否已处理
	 */
	private boolean handleException(Throwable ex) {
		// Without a throwable or a context, nothing is logged or saved and the crash counts as
		// unhandled.
		if (ex == null || mContext == null) {
			return false;
		}
		final Throwable exhandler = ex;

		//保存异常信息到SD卡
		boolean handler = false;
		try {
			Log.e("exception", ex.getMessage(), ex);
			handler = saveToSDCard(exhandler);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while saving, such as a missing package entry in dumpPhoneInfo, is still
			// reported as handled.
			handler = true;
		}

		//使用Toast来提示异常
		new Thread() {
			@Override
			public void run() {
				// Toast needs a thread with a Looper, so this new thread prepares one and keeps it
				// running with loop().
				Looper.prepare(); 
				Toast.makeText(mContext.getApplicationContext(), "\u5f88\u62b1\u6b49,\u7a0b\u5e8f\u51fa\u73b0\u5f02\u5e38,\u5373\u5c06\u9000\u51fa.",
						Toast.LENGTH_SHORT).show();
				Looper.loop();
			}
		}.start();
		return handler;
	}
	/**
	 * 保存错误信息到SD卡
	 * @param ex
	 * @return 是否保存成功
	 * @throws Exception 
	 */
	private boolean saveToSDCard(Throwable ex) throws Exception {
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() +
				File.separator + "lyrs" + File.separator;
		File file = new File(path);
		// If the folder neither exists nor can be created, nothing is written and false is
		// returned.
		if (!file.exists() && !file.mkdirs()){
			return false;
		}

		Date nowtime = new Date();
		// The file name is the date in yyyy-MM-dd form followed by "Log.log", so all crashes on
		// the same day share one file.
		String time = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(nowtime);
		String crashPath = path 
				+ time + "Log.log";
		file = new File(crashPath);
		if (!file.exists() && !file.createNewFile()){
			return false;
		}

		// FileWriter opens in append mode, so each crash adds a timestamped block instead of
		// overwriting earlier reports.
		PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file,
				true)));
		pw.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(nowtime));
		dumpPhoneInfo(pw);
		pw.println();
		ex.printStackTrace(pw);
		pw.println();
		pw.close();
		return true;
	}
    /**
     * 获取APP异常崩溃时的手机信息
     *
     * @throws PackageManager.NameNotFoundException
     */
    private void dumpPhoneInfo(PrintWriter pw) throws PackageManager.NameNotFoundException {
        // Writes the app version name and code, OS release and SDK level, manufacturer, model and
        // CPU ABI, each followed by a blank line; NameNotFoundException from getPackageInfo
        // propagates up to saveToSDCard.
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(),
                PackageManager.GET_ACTIVITIES);
        String versionName = pi.versionName;
        int versioncode = pi.versionCode;
        pw.print("App VersionName: ");
        pw.print(versionName);
        pw.print("_App VersionCode:");
        pw.println(versioncode);
        pw.println();

        // Android版本号
        pw.print("OS Version: ");
        pw.print(android.os.Build.VERSION.RELEASE);
        pw.print("_OS Code:");
        pw.println(android.os.Build.VERSION.SDK_INT);
        pw.println();

        // 手机制造商
        pw.print("Vendor: ");
        pw.println(android.os.Build.MANUFACTURER);
		pw.println();
        // 手机型号
        pw.print("Model: ");
        pw.println(android.os.Build.MODEL);
		pw.println();

        // 手机CPU架构
        pw.print("CPU ABI: ");
        pw.println(android.os.Build.CPU_ABI);
        pw.println();

    }
}
