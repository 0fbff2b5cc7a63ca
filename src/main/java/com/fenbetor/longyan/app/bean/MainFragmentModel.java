/*
 * Describes one launchable entry with a label, an icon resource id, an optional web address, an
 * optional analytics event id and an intent, and opens it through startAty. The constructors chain
 * down to the seven-argument one, which fills in an empty url, a local flag of true and an empty
 * event id where they are not given. startAty first records the event if there is one, then stops
 * on a null intent, then adds web extras and branches on flag to decide which login, verification
 * or server checks run before an activity starts.
 */
package com.fenbetor.longyan.app.bean;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.velbera.yfhyd.activity.YfHydActivity;
import com.velbera.yfhyd.base.ParcelMap;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.ui.AuthenticateActivity;
import com.fenbetor.longyan.app.ui.ModifyPayPasswordActivity;
import com.fenbetor.longyan.app.util.CommonUtils;
import com.fenbetor.longyan.app.util.DialogHelper;
import com.fenbetor.longyan.app.util.DialogUtils;
import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;

import java.util.HashMap;

import org.json.JSONException;

public class MainFragmentModel {
	private String name;
	private String url;
	/**
	 * Selects the branch in startAty; values 0 to 6 are handled, and any other value opens nothing
	 * after the analytics step.
	 */
	private int flag;
	/**
	 * 对应想要打开的界面
	 */
	private Intent intent;
	private int resId;
	/**
	 * 友盟统计的事件id，空字符串不统计
	 */
	private String eventId;
	/**
	 * Copied into the isLocal extra only when url is non-empty.
	 */
	private boolean isLocal;

	/**
	 * Leaves intent and eventId null and flag 0, so startAty on such an entry records no event,
	 * logs an error and opens nothing.
	 */
	public MainFragmentModel(String name,int resId) {
		this.name = name;
		this.resId=resId;
	}

	/**
	 * Passes an empty url, so startAty adds no web extras, and ends with isLocal true and eventId
	 * empty.
	 */
	public MainFragmentModel(String name, Intent intent,int resId,int flag) {
		this(name, "", intent, resId, flag);
	}

	public MainFragmentModel(String name, Intent intent,int resId,int flag,String eventId) {
		this(name, "", intent, resId, flag,true,eventId);
	}

	public MainFragmentModel(String name, String url, Intent intent,int resId,int flag) {
		this(name,url,intent,resId,flag,true);
	}
	public MainFragmentModel(String name, String url, Intent intent,int resId,int flag,boolean isLocal) {
		this(name,url,intent,resId,flag,isLocal,"");
	}
	public MainFragmentModel(String name, String url, Intent intent,int resId,int flag,String eventId) {
		this(name,url,intent,resId,flag,true,eventId);
	}

	/**
	 * Every other constructor ends here; nothing is checked, so a null intent or an unknown flag
	 * only shows up when startAty runs.
	 */
	public MainFragmentModel(String name, String url, Intent intent,int resId,int flag,boolean isLocal,String eventId) {
		this.name = name;
		this.url = url;
		this.flag=flag;
		this.intent = intent;
		this.resId=resId;
		this.eventId=eventId;
		this.isLocal=isLocal;
	}


	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public boolean isLocal() {
		return isLocal;
	}

	public void setLocal(boolean local) {
		isLocal = local;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getFlag() {
		return flag;
	}

	public int getResId() {
		return resId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Intent getIntent() {
		return intent;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	public void startAty(Context context) {
		//友盟统计
		if (!TextUtils.isEmpty(eventId)) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", name);
			MobclickAgent.onEvent(context, eventId, map);
		}
		// Flags 5 and 6 build their own intents, yet a null stored intent still stops them here.
		if (intent == null) {
			Log.e("MainFragmentModel", "intent为空");
			return;
		}
		// The extras are written onto the stored intent object itself, so they remain on it for
		// later calls.
		if (!TextUtils.isEmpty(url)) {
			intent.putExtra("isLocal",isLocal);
			intent.putExtra("runUrl",url);
			intent.putExtra("isRightVisible", false);
		}
		switch (flag) {
			// Flags 0 and 1 behave alike: checkLogin returning true is the only condition.
			case 0:
				if (CommonUtils.checkLogin(context)) {
					context.startActivity(intent);
				}
				break;
			case 1:
				if (CommonUtils.checkLogin(context)) {
					context.startActivity(intent);
				}
				break;
			// Flag 2 also requires isLoggedIn after checkLogin passes.
			case 2:
				if (CommonUtils.checkLogin(context)) {
					if (CommonUtils.isLoggedIn()) {
						context.startActivity(intent);
					}
				}
				break;
			// Flag 3 requires isPending from the app context; otherwise a confirm dialog offers to
			// open AuthenticateActivity with isAutoExit true, and cancelling does nothing.
			case 3:
				if (CommonUtils.checkLogin(context)) {
					if (AppContext.getInstance().isPending()) {
						context.startActivity(intent);
					} else {
						DialogHelper.showConfirmCancelDialog(context, "未进行实人认证，是否现在进行认证？",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Intent intent = new Intent(context, AuthenticateActivity.class);
										intent.putExtra("isAutoExit", true);
										context.startActivity(intent);
									}
								}, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
									}
								});
					}
				}
				break;
			// Flag 4 asks the server first; the progress dialog is dismissed in the callback
			// before the response is read.
			case 4:
				if (CommonUtils.checkLogin(context)) {
					final ProgressDialog progressDialog = DialogUtils.showProgressDialog(context, null, "正在进入..");
					ServerApi.queryDjrCredential(new ResponseCallback() {
						@Override
						public void onResponse(ApiResponse response) {
							progressDialog.dismiss();
							try {
								if (response.code == 1 && response.data != null) {
									// Only the exact string "1" under aae100 moves on to the
									// isPending check; any other value shows the aae013 text, and
									// a missing key throws JSONException, which is shown as a
									// message dialog.
									if (response.data.getString("aae100").equals("1")) {
										if (AppContext.getInstance().isPending()) {
											context.startActivity(MainFragmentModel.this.intent);
										} else {
											DialogHelper.showConfirmCancelDialog(context, "未进行实人认证，是否现在进行认证？",
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog, int which) {
															Intent intent = new Intent(context, AuthenticateActivity.class);
															intent.putExtra("isAutoExit", true);
															context.startActivity(intent);
														}
													}, new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog, int which) {
														}
													});
										}
									}else {
										DialogHelper.showMessageDialog(context, response.data.getString("aae013"));
									}

								} else {
									// Reached when code is not 1 or data is null; the server's msg
									// is shown as is.
									DialogHelper.showMessageDialog(context, response.msg);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								DialogHelper.showMessageDialog(context,"出现异常:"+e.getMessage());
							}

						}
					});
				}
				break;
			// Unlike flag 4, flag 5 checks isPending before any request, and its fallback dialog
			// opens AuthenticateActivity without the isAutoExit extra.
			case 5:
				if (CommonUtils.checkLogin(context)) {
					if (AppContext.getInstance().isPending()) {
						final ProgressDialog progressDialog = DialogUtils.showProgressDialog(context, null, "正在进入..");
						ServerApi.checkInitPwd(new ResponseCallback() {
							@Override
							public void onResponse(ApiResponse response) {
								DialogUtils.dismissProgressDialog(progressDialog);
								try {
									if (response.data != null && response.code==1) {
										String code = response.data.getString("code");
										Intent intent = new Intent(context, ModifyPayPasswordActivity.class);
										// A code of "1" opens ModifyPayPasswordActivity with
										// isInitPswd true; any other value opens it with false.
										if (code.equals("1")) {
											intent.putExtra("isInitPswd",true);
										}else {
											intent.putExtra("isInitPswd",false);
										}
										context.startActivity(intent);
									} else {
										// For example, msg "busy" gives "服务器异常:busy", while an
										// empty msg gives the prefix alone with no colon.
										ToastHelper.showShortToast(context,"服务器异常"+(TextUtils.isEmpty(response.msg) ? "" : (":" + response.msg)));
									}
								} catch (JSONException e) {
									e.printStackTrace();
									ToastHelper.showShortToast(context,"json解析出错");
								}
							}
						});
					}else {
						DialogHelper.showConfirmCancelDialog(context, "未进行实人认证，是否现在进行认证？",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										context.startActivity(new Intent(context, AuthenticateActivity.class));
									}
								}, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
									}
								});
					}
				}
				break;
			// Flag 6 fetches a token and passes it as an Authorization header into the intent from
			// YfHydActivity.createIntent, ignoring the stored intent and url.
			case 6:
				if (CommonUtils.checkLogin(context)) {
					final ProgressDialog progressDialog = DialogUtils.showProgressDialog(context, null, "正在进入..");
					ServerApi.loginPharmacy(new ResponseCallback() {
						@Override
						public void onResponse(ApiResponse response) {
							DialogUtils.dismissProgressDialog(progressDialog);
							try {
								if (response.data != null && response.code==1) {
									String token = response.data.getString("token");
									ParcelMap extraHeader = new ParcelMap();
									extraHeader.put("Authorization",token);
									Intent intent = YfHydActivity.createIntent(context,"https://h5.haoyd.com",null,null, extraHeader);
									context.startActivity(intent);
								} else {
									ToastHelper.showShortToast(context,"服务器异常"+(TextUtils.isEmpty(response.msg) ? "" : (":" + response.msg)));
								}
							} catch (JSONException e) {
								e.printStackTrace();
								ToastHelper.showShortToast(context,"json解析出错");
							}
						}
					});
				}
				break;

			default:
				break;
		}
	}

}
