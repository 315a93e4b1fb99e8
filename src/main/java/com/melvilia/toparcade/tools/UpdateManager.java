/*
 * Checks the server for a newer app version and, when one exists, offers it, downloads the APK and
 * hands it to the system installer. checkUpdate posts the request. A reply with isUpdate "1" fills
 * the download fields and opens UpdateDialog, whose click reuses a saved APK through
 * installExistsApk or starts showDownloadDialog. The download thread writes the file and reports
 * through mHandler, which updates the progress bar and calls installApk. The path saved through
 * SPUtil links separate runs: installApk records it, and cancelling or a signature mismatch clears
 * it.
 */
package com.melvilia.toparcade.tools;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.FileProvider;

import app.net.callback.ApiClient;
import app.net.callback.ApiService;
import app.net.callback.BasicResponseListener;
import app.callback.CheckUpdateCallback;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.base.MyApplication2;
import com.melvilia.toparcade.data.bean.CheckUpdate;
import com.melvilia.toparcade.ui.dialog.UpdateDialog;
import com.melvilia.toparcade.ui.view.NumberProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateManager {
	/* 下载中 */
	private static final int DOWNLOAD = 1;
	/* 下载结束 */
	private static final int DOWNLOAD_FINISH = 2;
	/*下载包保存路径*/
	private String mSavePath;

	/**
	 * Percent complete; the download thread writes it and mHandler reads it on each DOWNLOAD
	 * message.
	 */
	private int progress;

	/**
	 * Set by the cancel button and checked after each buffer is written; downloadApk resets it for
	 * each new download.
	 */
	private boolean cancelUpdate = false;
	
	/**
	 * Stays "" unless the server sends a value, so the equals("1") call in showDownloadDialog
	 * always has a non-null receiver.
	 */
	private String forceupdate = "";
	
	private Context mContext;
	private String downloadName;
	/**
	 * Expected byte size reported by the server; installExistsApk compares the saved file's length
	 * against it.
	 */
	private long apkSize;
	private String downloadSize;
	private String downloadContent;

	private CheckUpdate mCheckUpdate;
	private UpdateDialog updateDialog;
	private String downloadUrl;
	private Dialog mDownloadDialog;
	private NumberProgressBar mProgress;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case DOWNLOAD:
					mProgress.setProgress(progress);
					break;
				case DOWNLOAD_FINISH:
					// Runs only after the thread has reached end of stream; a cancelled download
					// never sends this message.
					installApk();
					break;
				default:
					break;
			}
		};
	};
	
	public UpdateManager(Context context){
		this.mContext = context;
	}
	
	public void checkUpdate(boolean isToast, String type) {
		String channel = AppInfoHelper.getMetaDataFromApp(mContext);
		ApiService apiService = ApiService.getInstance(mContext);
		String userId = SPUtil.getUserId(mContext);
		String versionCode = AppInfoHelper.getVersionCode(MyApplication2.getContext());
		CheckUpdateCallback callback = new CheckUpdateCallback() {
			@Override
			public void onSuccess(CheckUpdate checkUpdate) {
				mCheckUpdate = checkUpdate;
				// Fields are copied only when an update exists; otherwise the "already latest"
				// toast appears only if isToast is true.
				if (checkUpdate.getIsUpdate().equals("1")) {
					downloadUrl = checkUpdate.getUrl();
					downloadName = checkUpdate.getVersionName();
					downloadSize = checkUpdate.getSize();
					downloadContent = checkUpdate.getContent();
					apkSize = checkUpdate.getLongSize();
					if (checkUpdate.getForceupdate() != null) {
						forceupdate = checkUpdate.getForceupdate();
					}
					showNoticeDialog();
				}else {
					if (isToast) {
						ToastUtil.showMessage(mContext,"已是最新版本。");
					}
				}
			}

			// Errors are ignored, so a failed check shows nothing even when isToast is true.
			@Override
			public void onError(int errCode) {}
		};
		// The cast assumes getInstance returns an ApiClient. Its params map is shared, so it is
		// cleared first to drop values left from earlier requests.
		ApiClient apiClient = (ApiClient) apiService;
		apiClient.params.clear();
		apiClient.params.put("token", ApiService.sessionToken);
		apiClient.params.put("userId", userId);
		apiClient.params.put("versionCode", versionCode);
		// channel and type are sent only when they are non-empty.
		if (!TextUtils.isEmpty(channel)) {
			apiClient.params.put("channel", channel);
		}
		if (!TextUtils.isEmpty(type)) {
			apiClient.params.put("type", type);
		}
		apiClient.httpClient.post(apiClient.params,
				"http://api.service.example" + "/appVersionCfg/findAppLastVersionInfoApi",
				new BasicResponseListener(apiClient, callback));
	}

	
	private void showNoticeDialog() {
		updateDialog = new UpdateDialog(mContext, mCheckUpdate);
		updateDialog.setOnclickListener(v -> {
			// A non-empty saved path comes from an earlier download; installExistsApk still checks
			// its size and signature before using it.
			String apkfile = SPUtil.getApkfile(mContext);
			File file;
			if (apkfile != null && !apkfile.equals("")) {
				file = new File(apkfile);
				installExistsApk(file);
			}else{
				showDownloadDialog();
			}
		});
		updateDialog.show();
	}

	
	private void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext,android.R.style.Theme_Material_Light_DarkActionBar));
		builder.setTitle("正在更新");
		View v = LayoutInflater.from(mContext).inflate(R.layout.softupdate_progress, null);
		mProgress = v.findViewById(R.id.update_progress);
		builder.setView(v);
		// A forced update gets a dialog with no cancel button that cannot be dismissed by back or
		// by an outside touch.
		if (forceupdate.equals("1")) {
			builder.setCancelable(false);
		}else {
			builder.setCancelable(true)
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							cancelUpdate = true;
							// Clears the saved path so a partly written file is not offered for
							// install next time.
							SPUtil.savaApkfile(mContext, "");
						}
					});
		}
		mDownloadDialog = builder.create();
		mDownloadDialog.show();
		downloadApk();
	}

	
	//下载apk
	private void downloadApk(){
		cancelUpdate = false;
		new downloadApkThread().start();
	}
	
	
	//下载文件线程 
	public class downloadApkThread extends Thread{
		private downloadApkThread() {}

		@Override
		public void run() {
			HttpURLConnection conn = null;
			InputStream ins = null;
			FileOutputStream fos = null;
			try {
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// Files go to the app's external Documents directory under
					// download/<versionName>.apk. Without mounted storage nothing is fetched and
					// the dialog is simply closed.
					String sdpath = mContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/";
					mSavePath = sdpath + "download";
					URL url = new URL(downloadUrl);
					conn = (HttpURLConnection)url.openConnection();
					conn.connect();
					// Returns -1 when the server sends no length, which makes the computed
					// progress negative.
					int length = conn.getContentLength();
					ins = conn.getInputStream();
					File file = new File(mSavePath);
					if (!file.exists()){
						file.mkdir();
					}
					File apkFile = new File(mSavePath, downloadName + ".apk");
					fos = new FileOutputStream(apkFile);
					int count = 0;
					byte[] buf = new byte[1024];
					while (true) {
						int numread = ins.read(buf);
						// read returns -1 at end of stream, and Math.max keeps that from lowering
						// the count. Example: 512,000 of 1,024,000 bytes gives 50.
						count += Math.max(numread, 0);
						progress = (int)(((float)count / length) * 100);
						mHandler.sendEmptyMessage(DOWNLOAD);
						// End of stream posts DOWNLOAD_FINISH after the progress messages already
						// queued, so installApk runs last.
						if (numread <= 0) {
							//下载完成通知安装
							mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
							break;
						}
						fos.write(buf, 0, numread);
						// Cancel is checked only after a full buffer has been written; a cancelled
						// download leaves the loop without the finish message.
						if (cancelUpdate) {
							break;
						}
					}
					fos.close();
					ins.close();
				}
			}catch (MalformedURLException e) {
				e.printStackTrace();
			}catch (IOException e) {
				e.printStackTrace();
			}finally {
				// Streams are closed again here after the normal close; a second close is
				// harmless, and any error is ignored.
				try {
					if (fos != null) fos.close();
				} catch (IOException ignored) {}
				try {
					if (ins != null) ins.close();
				} catch (IOException ignored) {}
				if (conn != null) conn.disconnect();
			}
			//取消下载对话框显示
			mDownloadDialog.dismiss();
		}
	}

	
	 //安装APK
	 private void installApk(){
		 File apkFile = new File(mSavePath, downloadName + ".apk");
		 // The path is saved before the checks, so a later click can offer this file through
		 // installExistsApk.
		 SPUtil.savaApkfile(mContext, apkFile.toString());
		 if (!apkFile.exists()) {
			 return;
	      }
		 // A mismatched APK is deleted and its saved path cleared, so it is never reused.
		 if (!hasMatchingSignature(apkFile)) {
			 apkFile.delete();
			 SPUtil.savaApkfile(mContext, "");
			 return;
		 }
		 Intent intent = new Intent(Intent.ACTION_VIEW);
		 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		 // On Android 7 (N) and later a file Uri cannot be shared with another app, so a
		 // FileProvider content Uri with a read grant is used. The authority must match the
		 // provider declared for the package.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			 Uri apkUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".fileProvider", apkFile);
			 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			 intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
		 }else{
			 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		 }
	     mContext.startActivity(intent);
	     
	 }
	 
	 private void installExistsApk(File apkFile){
		 // A saved file is reused only if it exists, its length equals the size the server
		 // reported, and its signatures match. Any failure starts a fresh download.
		 if (apkFile.exists() && apkSize == apkFile.length() && hasMatchingSignature(apkFile)) {
			 Intent intent = new Intent(Intent.ACTION_VIEW);
			 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
				 Uri apkUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".fileProvider", apkFile);
				 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				 intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				 intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
			 }else{
			 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
			 }
			 mContext.startActivity(intent);
		 }else{
			 showDownloadDialog();
		 }
	 }

	private boolean hasMatchingSignature(File apkFile) {
		try {
			PackageManager pm = mContext.getPackageManager();
			String packageName = mContext.getPackageName();
			// Reads signer certificates both from the archive and from the installed app.
			PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			// Fails when the archive cannot be parsed, has no signatures, or declares another
			// package name.
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| installed.signatures == null || !packageName.equals(archive.packageName)) {
				return false;
			}
			// Compares the signatures as sets, so order does not matter, but every signer must
			// appear on both sides.
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (Exception e) {
			// Any error, including a missing entry for the installed package, counts as no match.
			return false;
		}
	}

	/**
	 * 供外部调用使其取消升级弹窗
	 */
	public void dismissUpdateDialog() {
		// Closes only the notice dialog; a running download and its progress dialog carry on.
		if (updateDialog != null) {
			updateDialog.dismiss();
		}
	}
}
