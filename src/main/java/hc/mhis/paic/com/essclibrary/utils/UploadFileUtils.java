/*
 * Lets a WebView page pick or capture an image: it asks for camera and storage permissions, then
 * starts either a content picker or the camera for a result with UPLOADPICCODE. The result arrives
 * in the hosting Activity, and for a camera shot the image is written to takePhotoUri, where the
 * result handler can read it. On denial or any error, both WebView file callbacks receive null, so
 * the page's pending file request ends.
 */
package hc.mhis.paic.com.essclibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.widget.Toast;

import essclib.esscpermission.PermissionManager;
import essclib.esscpermission.permission.Permission;
import essclib.pingan.ai.request.biap.log.LogUtil;

import java.io.File;
import java.util.List;

public class UploadFileUtils {

    /**
     * Both launch paths use this request code, so the code alone does not tell a picker result
     * from a camera result.
     */
    public static final int UPLOADPICCODE = 1234;
    /**
     * Set by upLoadTakePhoto just before the camera starts, and kept static so the result handler
     * can find the output file after the Activity callback.
     */
    public static Uri takePhotoUri;

    /**
     * Answers with null whichever of the two callback types is pending: the single-URI form used
     * by the older WebView file chooser and the URI-array form used by onShowFileChooser.
     */
    public static void upLoadCancle(ValueCallback<Uri> filePathCallback,ValueCallback<Uri[]> mUploadCallbackAboveL){
        try {
            if (filePathCallback!=null) {
                LogUtil.log("upload","低版本取消");
                filePathCallback.onReceiveValue(null);
            }
            if (mUploadCallbackAboveL!=null){
                LogUtil.log("upload","高版本取消");
                mUploadCallbackAboveL.onReceiveValue(null);
            }
        }catch (Exception e){
            LogUtil.log("uploadError",e.toString());
        }
    }

    public static void upLoadPic(final Context context, final Activity mActivity, final ValueCallback<Uri> mUploadCallbackBelow, final ValueCallback<Uri[]> mUploadCallbackAboveL){
        try {
            // The permission request is asynchronous: onGranted or onDenied runs after start(). On
            // the granted path the callbacks are left pending for the activity result to answer.
            PermissionManager.with(context).runtime().permission(Permission.Group.CAMERA,Permission.Group.STORAGE).onGranted(new essclib.esscpermission.PermissionAction<List<String>>() {
                @Override
                public void onAction (List<String> data){
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    mActivity.startActivityForResult(i, UPLOADPICCODE);
                }
            }).onDenied(new essclib.esscpermission.PermissionAction<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    // On denial the user gets a toast and both callbacks are answered with null,
                    // so the page is not left waiting.
                    Toast.makeText(context,"请先赋予权限",Toast.LENGTH_SHORT).show();
                    if (mUploadCallbackBelow!=null) {
                        LogUtil.log("upload","低版本取消");
                        mUploadCallbackBelow.onReceiveValue(null);
                    }
                    if (mUploadCallbackAboveL!=null){
                        LogUtil.log("upload","高版本取消");
                        mUploadCallbackAboveL.onReceiveValue(null);
                    }
                }
            }).start();
        }catch (Exception e){
            // A failure while building or starting the request is handled like a denial, but
            // without the toast.
            LogUtil.log("uploadError",e.toString());
            if (mUploadCallbackBelow!=null) {
                LogUtil.log("upload","低版本取消");
                mUploadCallbackBelow.onReceiveValue(null);
            }
            if (mUploadCallbackAboveL!=null){
                LogUtil.log("upload","高版本取消");
                mUploadCallbackAboveL.onReceiveValue(null);
            }
        }

    }

    public static void upLoadTakePhoto(final Context context, final Activity mActivity, final ValueCallback<Uri> mUploadCallbackBelow, final ValueCallback<Uri[]> mUploadCallbackAboveL){
        try {
            PermissionManager.with(context).runtime().permission(Permission.Group.CAMERA,Permission.Group.STORAGE).onGranted(new essclib.esscpermission.PermissionAction<List<String>>() {
                @Override
                public void onAction (List<String> data){

                    // Photos go to the public Pictures directory, which is created if it is
                    // missing.
                    File fileDir = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES) + "");
                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    }

                    // The millisecond timestamp gives each shot a fresh name of the form
                    // IMG_<millis>.jpg.
                    File photoFile = new File(fileDir + File.separator + "IMG_"
                            + System.currentTimeMillis() + ".jpg");
                    LogUtil.log("upload",photoFile.getAbsolutePath());


                    // The camera runs in another app, so it gets a URI from
                    // PermissionManager.getFileUri instead of a raw path.
                    takePhotoUri = PermissionManager.getFileUri(context,photoFile);

                    LogUtil.log("upload",takePhotoUri.toString()+"---");

                    Intent takePhotoIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    // With EXTRA_OUTPUT set, the camera writes the full-size image to the file
                    // instead of returning a thumbnail.
                    takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, takePhotoUri);
                    mActivity.startActivityForResult(takePhotoIntent, UPLOADPICCODE);
                }
            }).onDenied(new essclib.esscpermission.PermissionAction<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    Toast.makeText(context,"请先赋予权限",Toast.LENGTH_SHORT).show();
                    if (mUploadCallbackBelow!=null) {
                        LogUtil.log("upload","低版本取消");
                        mUploadCallbackBelow.onReceiveValue(null);
                    }
                    if (mUploadCallbackAboveL!=null){
                        LogUtil.log("upload","高版本取消");
                        mUploadCallbackAboveL.onReceiveValue(null);
                    }
                }
            }).start();
        }catch (Exception e){
            LogUtil.log("uploadError",e.toString());
            if (mUploadCallbackBelow!=null) {
                LogUtil.log("upload","低版本取消");
                mUploadCallbackBelow.onReceiveValue(null);
            }
            if (mUploadCallbackAboveL!=null){
                LogUtil.log("upload","高版本取消");
                mUploadCallbackAboveL.onReceiveValue(null);
            }
        }

    }
}
