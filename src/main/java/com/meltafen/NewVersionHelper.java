/*
 * Checks the server for a newer app version in the background, then acts on the result on the UI
 * thread. doInBackground posts a checkNewestVersion request, parses verName and verCode into
 * static fields and compares verCode with the installed versionCode. onPostExecute uses the three
 * constructor flags to choose a confirm dialog, a direct beginUpdate, a toast or nothing; it skips
 * the prompt when the user has already declined that version. Context, flags and version results
 * are static, so the most recently constructed helper overwrites them for all code here. A
 * download path writes an APK to external storage behind a progress dialog and then opens the
 * installer; on Android O and later it first sends the user to the unknown-sources setting if the
 * app cannot yet install packages.
 */
package com.meltafen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.Button;

import androidx.core.content.FileProvider;

import com.hjq.toast.ToastUtils;
import com.service.SyncHttp;
import com.util.CookieUtils;
import com.util.GoogleUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

// 这里用的是AsyncTask
public class NewVersionHelper extends AsyncTask<Void, Void, Boolean> {

	// 定义控件
	public static Button m_btnCheckNewestVersion;
	/**
	 * Built once in the constructor and reused by downloading and downFile; its Cancel button
	 * closes the dialog and resets progress but does not stop the download thread.
	 */
	public ProgressDialog m_progressDlg;
	
	// 定义全局变量
	public static String TAG = "NewVersionHelper";
	/**
	 * Static, so instances and static helpers all use the Activity passed to the latest
	 * constructor.
	 */
	public static Activity context;
	public static final String SERVER_ADDRESS = myApp.server + "/app/getupdateaddress"; // 服务端返回网址的网址
	public static final String UPDATE_SOFT_ADDRESS = myApp.server + "/static/sample-chat.apk"; // 新版软件服务器下载地址
	public Handler m_mainHandler;
	/**
	 * Set from the server reply; reset to "" and -1 only when the request or its parsing throws.
	 */
	public static String m_newVerName;
	public static long m_newVerCode;
	/**
	 * When true, an up-to-date check shows a toast, and a version the user declined is offered
	 * again.
	 */
	public static Boolean isNewestVerTipsShow;
	/**
	 * When true, a confirm dialog comes before beginUpdate; when false, beginUpdate runs at once.
	 */
	public static Boolean isAskUpdateDialogShow;
	public static Boolean isApplyPermission;

	public static String m_appNameStr;
	/**
	 * 传入Activity参数.
	 * @param AndroidActivity
	 */
	public NewVersionHelper(Activity AndroidActivity, Boolean bIsNewestVerTipsShow,
							Boolean bIsAskUpdateDialogShow, Boolean bApplyPermission)
	{
		context = AndroidActivity;
		isNewestVerTipsShow = bIsNewestVerTipsShow;
		isAskUpdateDialogShow = bIsAskUpdateDialogShow;
		isApplyPermission = bApplyPermission;
		// Handler() binds to the constructing thread's looper, which must be the UI thread,
		// because down and downFailed post dialog and installer work through it.
		m_mainHandler = new Handler();

		m_progressDlg = new ProgressDialog(context);
		m_progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		m_progressDlg.setIndeterminate(false);
		m_progressDlg.setCancelable(false);
		m_progressDlg.setCanceledOnTouchOutside(false);
		m_progressDlg.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				m_progressDlg.cancel();
				m_progressDlg.setProgress(0);
			}
		});
		m_appNameStr = "sample-chat.apk";
	}
	
	/*
	 * 在后台执行的部分：从服务器检查最新版本，并与当前版本进行比较。
	 * doInBackground方法终止后，
	 * 它将在UI线程上调用 onPostExecute（）方法。
	 */
	@Override
	protected Boolean doInBackground(Void... params) {
		// 检查最新版本，并返回适当的答案
		if(postCheckNewestVersionCommand2Server()) {
			// Example: server code 12 against installed 11 returns true, while 11 or lower returns
			// false. If the lookup fails, getVerCode returns -1, so any non-negative server code
			// counts as newer.
			int verCode = getVerCode(context);
			if (m_newVerCode > verCode) {
				// 得到新版本的代号 并且该代号大于之前版本的代号
				return true;
			}
			else {
				// 没有新版本
				return false;
			}
		}
		return false;
	}
	
	/*
	 * 当后台操作结束时执行的部分。 // 在这个section(章节，部分)，我们显示了一个对话框，提示用户是否要开始下载新版本
	 */
	@Override
	protected void onPostExecute(Boolean bResult) 
	{
		if(bResult) 
		{
			// A version counts as declined when the stored noUpdateVerCode is at least the new
			// code. Example: stored 12 with server 12 suppresses the prompt, but server 13 prompts
			// again. A check with isNewestVerTipsShow true bypasses this test.
			if(CookieUtils.getCookieInt("noUpdateVerCode") >= m_newVerCode && !isNewestVerTipsShow) {
				Log.d(TAG, "onPostExecute: this version refused update before, no update");
			} else {
				if (isAskUpdateDialogShow) { /* 如果发现新版本，并且当正被要求升级时 */
					Log.d(TAG, "onPostExecute: open dialog ");
					openUpdateComfirmDialog();
				} else {  /* 当有新版本且不需要询问时，直接开始更新 */
					beginUpdate(isApplyPermission);
				}
			}
		}
		else {
			/* 当没有新版本时，根据被要求的类型有不同的行为 */
			if (isNewestVerTipsShow) { /* 如果发现未新版本，并且要求提醒显示时 */
				Log.d(TAG, "onPostExecute: has no new version, tips to show");
				notNewVersionDlgShow();
			} else {  /* 当没有新版本，且不要求提醒时，不显示提示即可 */
				Log.d(TAG, "onPostExecute: has no new version, tips not show");
			}
		}
		super.onPostExecute(bResult);
	}
	/*
	 * 在后台操作开始之前执行一些初始化步骤 我们可以在那里显示进度条
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/* 这是一个向服务器发送命令并检查最新版本的方法：
	 * 发送包含“checkNewestVersion”的命令，解析返回的JSON，获取最新版本名和版本号。
	 */
	private static Boolean postCheckNewestVersionCommand2Server() {
		// Any exception from the request or JSON parsing falls through to the reset below and
		// returns false.
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>(); // 请求参数
			params.add(new BasicNameValuePair("action", "checkNewestVersion"));
			Log.e("msg", "");

			// server address where our POST REQ will be sended
			String resp = post_to_server(params);
			Log.d(TAG, "postCheckNewestVersionCommand2Server: " + resp);
			JSONObject updateAddressJson;

			// 解析服务器的回答
            updateAddressJson = new JSONObject(resp);
			// Only a reply with id equal to 1 is read as version data; any other id returns false
			// and leaves the previous static values unchanged.
			if (updateAddressJson.getInt("id") == 1) {
				// Get newest version value
				m_newVerName = updateAddressJson.getString("verName");
				m_newVerCode = updateAddressJson.getLong("verCode");
				return true;
			} else
				return false;
		} catch (Exception e) {
			Log.e("msg", String.valueOf(e.getMessage()));
		}
		m_newVerName = "";
		m_newVerCode = -1;
		return false;
	}
	
	/**
	 * Description:弹出对话框通知用户更新 prompt user to update softWare when has a new
	 * version
	 * 弹出对话框通知用户更新
	 */
	private void openUpdateComfirmDialog() {
		// Get current version info
		getVerCode(context);
		String verName = getVerName(context);

		StringBuilder sb = new StringBuilder();
		sb.append(context.getString(R.string.checknew_current_version_string) + "：" + verName + " \n");
		sb.append(context.getString(R.string.checknew_findnew_version_string) + "：" + m_newVerName + " \n");
		sb.append(context.getString(R.string.checknew_update_or_not_string) + "？");
		
		// 对话框通知用户升级程序
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.checknew_software_update_string));
		builder.setMessage(sb.toString());
		
		// 更新事件，开始更新
		builder.setPositiveButton(context.getString(R.string.chechnew_update_string), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				beginUpdate(isApplyPermission);
			}
		});

		// 稍后更新事件，推迟软件更新
		builder.setNegativeButton(context.getString(R.string.checknew_no_update_string), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Declining stores this version's code, narrowed from long to int, which
				// onPostExecute compares on later checks that do not show tips.
				CookieUtils.addCookieInt("noUpdateVerCode", (int)m_newVerCode);
			}
		});
		Dialog noticeDialog = builder.create();
		// Tapping outside does not dismiss the dialog, so the user has to pick a button or press
		// back.
		noticeDialog.setCanceledOnTouchOutside(false);
		noticeDialog.show();
	}

	/**
	 * 开始更新，跳转到 Google Play.
	 */
	public void beginUpdate(Boolean isApplyPermission) {
		// Hands the update to GoogleUtil.GoGooglePlay with the shared Activity.
		GoogleUtil.GoGooglePlay(context);
	}
	
	/**
	 * 若新版本与当前版本号不相等，就下载新的升级包，体验新软件.
	 */
	private void downloading() {
		/* 设置dialog界面信息 */
		m_progressDlg.setTitle(context.getString(R.string.checknew_downloading_string));
		// The title and message must be set before downFile shows the dialog.
		m_progressDlg.setMessage(context.getString(R.string.checknew_waiting_string));

		/* 调用下载方法 */
		downFile(UPDATE_SOFT_ADDRESS);
	}

	// 跳转到APP本身的设置界面
	private static void goSettings(String tips, int requestTag){
		// On confirm, this opens this package's app-details settings for a result with requestTag.
		// It also sets newVersionUpdateOpenStorage, which NewVersionUtils.resume reads to rerun
		// the check once, after the user returns.
		AlertDialog tipsDialog = new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.tips_string))
				.setMessage(tips)
				.setNegativeButton(context.getString(R.string.open_permission_no_string),null)
				.setPositiveButton(context.getString(R.string.open_permission_string),(dialog, which) -> {
					Log.d(TAG, "goSettings: comfirm go settings");
					Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					intent.setData(Uri.fromParts("package", "com.meltafen", null));
					CookieUtils.addCookieInt("go_phone_settings", 1);
					context.startActivityForResult(intent, requestTag);
					CookieUtils.addCookieInt("newVersionUpdateOpenStorage", 1); // 从设置返回后在 resume 中检查存储权限
				}).create();
		tipsDialog.setCanceledOnTouchOutside(false);
		tipsDialog.show();
	}

	// 跳转到安装权限设置界面
	private static void goInstallSettings(String tips){
		Dialog tipsDialog = new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.tips_string))
				.setMessage(tips)
				.setNegativeButton(context.getString(R.string.open_permission_no_string),null)
				.setPositiveButton(context.getString(R.string.open_permission_string),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.d(TAG, "goSettings: comfirm go settings");
                                // Opening the install-permission settings is delegated to
                                // PermissionUtils.
                                new PermissionUtils().toInstallPermissionSettingIntent(context);
                            }
                        }).create();
		tipsDialog.setCanceledOnTouchOutside(false);
		tipsDialog.show();
	}

	/**
	 * 当前已是最新版本，提示用户不用更新.
	 */
	private static void notNewVersionDlgShow() {
		ToastUtils.show(context.getString(R.string.settings_checknew_alreadynew_string));
	}

	/**
	 * 从服务器中下载APK.
	 * @param urlStr url路径
	 */
	private void downFile(final String urlStr) {
		// The dialog is shown on the calling thread before the worker starts; the worker then
		// updates its progress directly.
		m_progressDlg.show();
		new Thread() {
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(urlStr);
				HttpResponse response;
				InputStream is = null;
				FileOutputStream fileOutputStream = null;
				try {
					response = client.execute(get);
					HttpEntity entity = response.getEntity();
					// getContentLength gives -1 when the size is unknown; in that case setMax
					// receives the raw value and progress is never updated.
					long length = entity.getContentLength();
					m_progressDlg.setMax((int) length);
					is = entity.getContent();
					if (is != null) {
						File appFile = new File(
								Environment.getExternalStorageDirectory(),
								m_appNameStr);
						fileOutputStream = new FileOutputStream(appFile); //获取软件的存放路径
						byte[] buf = new byte[1024];
						int ch = -1;
						int process = 0;
						// Copies in 1 KB chunks and adds each read to process. Example: a
						// 2500-byte body is read as 1024, 1024 and 452 bytes, so progress goes to
						// 1024, 2048 and then 2500.
						while ((ch = is.read(buf)) != -1) {
							fileOutputStream.write(buf, 0, ch);
							process += ch;
							if (length > 0) {
								m_progressDlg.setProgress(process);
							}
						}
					}
					fileOutputStream.flush();
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}
					// down posts to the main handler, so closing the dialog and launching the
					// installer both happen on the UI thread.
					down();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					downFailed();
				} catch (IOException e) {
					e.printStackTrace();
					downFailed();
				} finally {
					// Streams and the connection manager are released whether the copy finished or
					// threw.
					try {
						if (fileOutputStream != null) {
							fileOutputStream.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						if (is != null) {
							is.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					client.getConnectionManager().shutdown();
				}
			}
		}.start();
	}

	/**
	 * Posted through the handler because the dialog and toast must be handled on the UI thread.
	 */
	private void downFailed() {
		m_mainHandler.post(new Runnable() {
			public void run() {
				m_progressDlg.cancel();
				ToastUtils.show("下载失败");
			}
		});
	}

	/**
	 * 下载完成跳转更新程序.
	 */
	private void down() {
		m_mainHandler.post(new Runnable() {
			public void run() {
				m_progressDlg.cancel();
				update();
			}
		});
	}

	/**
	 * 开启新下载的应用，安装.
	 */
	static void update() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// This must match the path downFile writes: the external storage root plus m_appNameStr.
		File appFile = new File(Environment.getExternalStorageDirectory(), m_appNameStr);
		// If the app cannot install packages on Android O and later, the user is sent to settings
		// and this call returns without starting an install.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			if (!isHasInstallPermissionWithO(context)) {
				startInstallPermissionSettingActivity(context);
				return;
			} else {
				// Uses a FileProvider content URI with a read grant, because these versions do not
				// allow handing a file URI to another app.
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				Uri contentUri = FileProvider.getUriForFile(context, "com.meltafen.fileProvider", appFile);
				intent.setDataAndType(contentUri,
						"application/vnd.android.package-archive");
			}
		} else {
			// Below O, the installer receives a plain file URI, and the intent starts in a new
			// task.
			Uri uri = Uri.fromFile(appFile);
			intent.setDataAndType(uri,
					"application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		context.startActivity(intent);
	}
	
	/**
	 * Posts the form parameters to SERVER_ADDRESS through SyncHttp and returns the response body
	 * for JSON parsing.
	 */
	public static String post_to_server(List<NameValuePair> params) {
		return new SyncHttp().httpsPost(SERVER_ADDRESS, params);
	}
	
	/**
	 * 获取版本号.
	 * @param context
	 * @return 当前应用的版本号
	 */
	public static int getVerCode(Context context) 
	{
	    // Stays -1 if the package lookup fails, and callers compare it like any other version
	    // code.
	    int verCode = -1;
	    try {
	        verCode = context.getPackageManager().getPackageInfo("com.meltafen", 0).versionCode;
			Log.d(TAG, "getVerCode: " + verCode);
	    } catch (PackageManager.NameNotFoundException e) {
	        Log.e("msg", e.getMessage());
	    }
	    return verCode;
	}

	/**
	 * 获取版本名.
	 * @param context
	 * @return 当前版本名
	 */
	public static String getVerName(Context context) {
		// Stays empty if the lookup fails, so the dialog then shows an empty current version.
		String verName = "";
		try {
			verName = context.getPackageManager().getPackageInfo(
					"com.meltafen", 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("msg", e.getMessage());
		}
		return verName;
	}

	/**
	 * 获取包名.
	 * @param context
	 * @return 当前包名
	 */
	public static String getPackageName(Context context) 
	{
	    return context.getPackageName();
	}

	/**
	 * o系统检测安装权限.
	 */
	private static boolean isHasInstallPermissionWithO(Context context) {
		if (context == null) {
			return false;
		}

		// canRequestPackageInstalls exists only from API 26, so this is called only inside the
		// Android O branch of update.
		return context.getPackageManager().canRequestPackageInstalls();
	}

	/**
	 * 开启o系统安装设置的activity
	 * @param context the context
	 */
	private static void startInstallPermissionSettingActivity(Context context) {
		if (context == null) {
			return;
		}
		// Uses request code 4 and sets the go_phone_settings cookie before leaving for settings;
		// the cast needs an Activity context.
		Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
		CookieUtils.addCookieInt("go_phone_settings", 1);
		((Activity) context).startActivityForResult(intent, 4);
	}
}
