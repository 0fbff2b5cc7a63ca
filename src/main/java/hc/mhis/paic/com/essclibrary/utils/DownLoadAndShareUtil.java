/*
 * Takes a JSON request from a web page, decodes its base64 payload into a file in the public
 * Downloads directory, reports the outcome to a JavaScript callback and can open the share chooser
 * for the saved file. The request fields, the target path and the open streams are kept in static
 * fields, so downLoadAndShareFile runs the steps in a fixed order: jsonToBean, downLoadFile,
 * callBackToH5, the optional share, and finally iOClose. These fields keep the last request's
 * values until the next call replaces them. The extension table maps file suffixes to MIME types
 * for the share intent.
 */
package hc.mhis.paic.com.essclibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import essclib.esscpermission.PermissionManager;
import essclib.pingan.ai.request.biap.log.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

public class DownLoadAndShareUtil {

    /**
     * The five request fields are assigned by jsonToBean on every call, becoming null when a key
     * is absent, and are read later in the same call.
     */
    private static String sBase64Content;
    private static String sFileType;
    private static String sFileName;
    private static String sIsShare;
    private static String sCallBack;

    /**
     * Holds the Downloads directory while downLoadFile checks the path, then the full file path,
     * which callBackToH5 sends back on success.
     */
    private static String sDownLoadPath;

    /**
     * Streams opened by downLoadFile and closed by iOClose in the finally block of
     * downLoadAndShareFile.
     */
    private static FileOutputStream fos;
    private static BufferedInputStream bis;
    private static BufferedOutputStream bos;
    /**
     * Assigned only after the path check passes; the share step reads it.
     */
    private static File sDownLoadFile;

    /**
     * Keys are lower-case suffixes without the dot, and getFileType does an exact lookup, so "JPG"
     * or an unknown suffix yields null.
     */
    private static HashMap<String, String> mFileTypes = new HashMap<>();
    static {
        // images
        mFileTypes.put("jpg", "image/jpeg");
        mFileTypes.put("jpeg", "image/jpeg");
        mFileTypes.put("png", "image/png");
        mFileTypes.put("gif", "image/gif");
        mFileTypes.put("bmp", "image/bmp");
        // pdf
        mFileTypes.put("pdf", "application/pdf");
        // audio
        mFileTypes.put("ogg", "audio/ogg");
        mFileTypes.put("mp3", "audio/x-mpeg");
        mFileTypes.put("wav", "audio/x-wav");
        mFileTypes.put("wma", "audio/x-ms-wma");

        mFileTypes.put("m4a", "audio/mp4a-latm");
        mFileTypes.put("m4b", "audio/mp4a-latm");
        mFileTypes.put("m4p", "audio/mp4a-latm");
        mFileTypes.put("mp2", "audio/x-mpeg");
        mFileTypes.put("mpga", "audio/mpeg");
        mFileTypes.put("rmvb", "audio/x-pn-realaudio");
        mFileTypes.put("m3u", "audio/x-mpegurl");
        // video
        mFileTypes.put("3gp", "video/3gpp");
        mFileTypes.put("asf", "video/x-ms-asf");
        mFileTypes.put("avi", "video/x-msvideo");
        mFileTypes.put("m4u", "video/vnd.mpegurl");
        mFileTypes.put("m4v", "video/x-m4v");
        mFileTypes.put("mov", "video/quicktime");
        mFileTypes.put("mp4", "video/mp4");
        mFileTypes.put("mpe", "video/mpeg");
        mFileTypes.put("mpeg", "video/mpeg");
        mFileTypes.put("mpg", "video/mpeg");
        mFileTypes.put("mpg4", "video/mp4");
        // word
        mFileTypes.put("doc", "application/msword");
        // ppt
        mFileTypes.put("ppt", "application/vnd.ms-powerpoint");
        // txt
        mFileTypes.put("txt", "text/plain");
        mFileTypes.put("rc", "text/plain");
        mFileTypes.put("prop", "text/plain");
        mFileTypes.put("rtf", "application/rtf");
        mFileTypes.put("log", "text/plain");
        mFileTypes.put("xml", "text/plain");
        mFileTypes.put("html", "text/html");
        mFileTypes.put("htm", "text/html");
        mFileTypes.put("java", "text/plain");
        mFileTypes.put("c", "text/plain");
        mFileTypes.put("h", "text/plain");
        mFileTypes.put("cpp", "text/plain");
        mFileTypes.put("sh", "text/plain");
        mFileTypes.put("js", "application/x-javascript");
        // apk
        mFileTypes.put("apk", "application/vnd.android.package-archive");
        // other
        mFileTypes.put("class", "application/octet-stream");
        mFileTypes.put("conf", "text/plain");
        mFileTypes.put("exe", "application/octet-stream");
        mFileTypes.put("gtar", "application/x-gtar");
        mFileTypes.put("gz", "application/x-gzip");
        mFileTypes.put("jar", "application/java-archive");
        mFileTypes.put("mpc", "application/vnd.mpohun.certificate");
        mFileTypes.put("msg", "application/vnd.ms-outlook");
        mFileTypes.put("pps", "application/vnd.ms-powerpoint");
        mFileTypes.put("wmv", "audio/x-ms-wmv");
        mFileTypes.put("wps", "application/vnd.ms-works");
        mFileTypes.put("z", "application/x-compress");
        mFileTypes.put("zip", "application/zip");
        mFileTypes.put("rar", "application/x-rar-compressed");
        mFileTypes.put("tar", "application/x-tar");
        mFileTypes.put("tgz", "application/x-compressed");
        mFileTypes.put("bin", "application/octet-stream");
    }


    /**
     * 下载文件并分享
     */
    public static void downLoadAndShareFile(String data, WebView webView, Handler mHandler, Context context){
        // Any exception from parsing, decoding or writing lands in the outer catch, which reports
        // failure to the page. The success callback is sent before sharing, so a later share error
        // is only logged and never becomes a failure report.
        try {
            jsonToBean(data);
            downLoadFile(sBase64Content, sFileName, sFileType);
            callBackToH5(webView,mHandler,false);
            // Sharing happens only when isShare is exactly "1" and a file was written.
            if (!TextUtils.isEmpty(sIsShare)&&"1".equals(sIsShare)&&sDownLoadFile!=null){
                try {
                    ShareFile(context,sDownLoadFile,sFileType);
                }catch (Exception e){
                    LogUtil.log("shareerror",e.toString());
                }
            }
        }catch (Exception e){
            LogUtil.log("fileerror",e.toString());
            callBackToH5(webView,mHandler,true);
        }finally {
            // Runs on both paths, so the streams opened by downLoadFile are closed even after a
            // write error.
            iOClose();
        }
    }
    /**
     * 文件下载到本地 Download 目录
     * @param content base64 内容
     * @param fileName 不带后缀的文件名
     * @param type 文件后缀
     * @throws IOException
     */
    private static void downLoadFile(String content, String fileName,String type) throws IOException {

        // Base64.decode throws IllegalArgumentException on malformed input, which the outer catch
        // in downLoadAndShareFile turns into a failure callback.
        byte[] bytes = Base64.decode(content, Base64.DEFAULT);
        ByteArrayInputStream bas = new ByteArrayInputStream(bytes);
        bis = new BufferedInputStream(bas);
        sDownLoadPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

        // The name and type come straight from the request: fileName "report" with fileType "pdf"
        // gives ".../Download/report.pdf", and a null name or type becomes the text "null".
        String aimPath = sDownLoadPath + "/" + fileName +"."+type;

        LogUtil.log("downloadpath",aimPath);

        File aimFile = new File(aimPath);
        // A name containing ".." segments or separators can resolve outside Downloads; the
        // canonical check rejects such a path before anything is written.
        if (!isInsideFolder(new File(sDownLoadPath), aimFile)){
            throw new IOException("file path outside download directory");
        }

        // From here on sDownLoadPath holds the full file path, which is what the success callback
        // reports.
        sDownLoadPath = aimPath;
        sDownLoadFile = aimFile;
        // The parent can be a subfolder when fileName contains separators, e.g. "a/b" yields
        // Download/a, so it is created if it is missing.
        File foldPath = sDownLoadFile.getParentFile();
        if (!foldPath.exists()){
            foldPath.mkdirs();
        }
        // FileOutputStream truncates an existing file with the same name.
        fos = new FileOutputStream(sDownLoadFile);
        bos = new BufferedOutputStream(fos);
        byte[] buffers = new byte[1024];
        int i;
        while ((i = bis.read(buffers)) != -1) {
            bos.write(buffers, 0, i);
        }
        bos.flush();
    }

    /**
     * 判断文件是否位于指定目录内
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        // Canonical paths resolve "..", "." and symbolic links, so the prefix test compares real
        // locations.
        String base = folder.getCanonicalPath();
        String target = file.getCanonicalPath();
        // The trailing separator keeps a sibling such as "Download2" from passing as inside
        // "Download".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    /**
     * 本地文件分享
     */
    private static void ShareFile(Context context, File file ,String fileType) {
        // Nothing happens when the file is missing, and the caller sees no error in that case.
        if (file != null && file.exists()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory("android.intent.category.DEFAULT");
            // The URI comes from PermissionManager.getFileUri, and read and write grants are added
            // so the receiving app can open it.
            Uri uri = PermissionManager.getFileUri(context,file) ;
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            String type = getFileType(fileType);
            LogUtil.log("fileType",type+"BB");
            intent.setDataAndType(uri, type);
            // The chooser wraps the send intent so the user picks the target app each time.
            context.startActivity(Intent.createChooser(intent, "分享到"));
        }
    }

    /**
     * The streams are closed in turn, and an IOException from one skips the closes after it and is
     * only logged.
     */
    private static void iOClose(){
        try {
            if (bis!=null){
                bis.close();
            }
            if (fos!=null){
                fos.close();
            }
            if (bos!=null){
                bos.close();
            }
        }catch (IOException e){
            LogUtil.log("colseerror",e.toString());
        }
    }

    /**
     * 获取文件类型
     */
    public static String getFileType(String paramName) {
        if (!TextUtils.isEmpty(paramName)){
            return mFileTypes.get(paramName);
        }else {
            return "*/*";
        }
    }

    /**
     * json 转成基础信息
     */
    private static void jsonToBean(String jsonString) throws Exception{

        // Any JSON key may be absent, leaving its static field null; only a missing or empty
        // "data" aborts the request.
        HashMap<String,String> jsonMap = JSONObject.parseObject(jsonString,HashMap.class);
        sBase64Content = jsonMap.get("data");
        sFileType  = jsonMap.get("fileType");
        sFileName = jsonMap.get("fileName");
        sIsShare = jsonMap.get("isShare");
        sCallBack = jsonMap.get("callBack");
        LogUtil.log("down",sBase64Content);
        LogUtil.log("down",sFileType);
        LogUtil.log("down",sFileName);
        LogUtil.log("down",sIsShare);
        LogUtil.log("down",sCallBack);

        if (TextUtils.isEmpty(sBase64Content)){
            throw new Exception("content is null");
        }
    }

    /**
     * 转成 JS 字符串字面量
     */
    private static String toJsString(String s){
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < s.length(); i++){
            char c = s.charAt(i);
            if ((c>='a'&&c<='z')||(c>='A'&&c<='Z')||(c>='0'&&c<='9')){
                sb.append(c);
            }else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return sb.append("'").toString();
    }

    /**
     * 分享下载完成返回结果
     */
    private static void callBackToH5(final WebView webView, final Handler mHandler, boolean isError){
        // The callback runs only when a WebView, a Handler and a callback name made of
        // dot-separated identifiers are all present. "app.done" passes this check and "done()"
        // does not, so only a name is spliced into the script.
        if (webView!=null && mHandler!=null&&!TextUtils.isEmpty(sCallBack)
                &&sCallBack.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")){

            HashMap<String,String> resultMap = new HashMap<>();

            if (isError){
                resultMap.put("result","操作失败" );
                LogUtil.log("-----------------DownLoadFail------------------");
            }else {
                // On success the page receives the full path of the saved file.
                resultMap.put("result",sDownLoadPath );
                LogUtil.log("--------------------DownLoadSuccess------------------------");
            }
            // WriteMapNullValue keeps the "result" key even when its value is null; the JSON text
            // is then wrapped as a JS string, so the page receives a string to parse.
            final String  callbackContent = toJsString(JSONObject.toJSONString(resultMap, SerializerFeature.WriteMapNullValue));
            // loadUrl runs on the handler's thread, which must be the WebView's thread for WebView
            // calls.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // sCallBack is read when the runnable runs, not when it is posted; callBack
                    // "onSaved" gives javascript:Hybrid.onSaved('...').
                    webView.loadUrl("javascript:Hybrid."+sCallBack + "("+callbackContent+")");
                    LogUtil.log("--------------------DownLoadAndBack------------------------");
                }
            });
        }
    }

}
