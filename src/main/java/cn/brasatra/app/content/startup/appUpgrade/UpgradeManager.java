/*
 * Runs the in-app upgrade flow for one AppVersionInfo: it decides between showing the dialog and
 * starting a background download, and installs the downloaded APK. The constructor prepares the
 * target file path and a dialog Builder and registers a local broadcast receiver for download
 * progress, which stays registered until unregisterReceiver is called. show() picks the path:
 * forced updates open the dialog at once, while optional ones first download silently when the
 * file is absent and the network is available, and the receiver opens the ready dialog at 100
 * percent. The context must be a MainActivity, since the dialog code casts it.
 */
package cn.brasatra.app.content.startup.appUpgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import cn.brasatra.app.content.startup.MainActivity;
import cn.brasatra.app.content.startup.appUpgrade.download.Download;
import cn.brasatra.app.content.startup.appUpgrade.download.DownloadUtils;
import cn.brasatra.app.content.startup.model.AppVersionInfo;
import cn.brasatra.app.service.DownloadService;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.NetworkUtil;

import java.io.File;

/**
 * 版本更新相关逻辑
 */
public class UpgradeManager {

    private static final String TAG = LogUtil.tagFor(UpgradeManager.class);

    private AppVersionInfo appVersionInfo;
    private Context context;

    private File apkFile;
    private UpgradeDialog.Builder dialogBuilder;
    private LocalBroadcastManager broadcastManager;
    private UpgradeDialog dialog;
    public static final String ACTION_PROGRESS = "message_progress";

    public UpgradeManager(Context context, AppVersionInfo appVersionInfo) {
        this.context = context;
        this.appVersionInfo = appVersionInfo;

        // The APK path is the public Downloads directory plus the last path segment of the
        // download URL, so any file already there under that name counts as downloaded.
        this.apkFile = DownloadUtils.getDownloadFile(DownloadUtils.getFileName(appVersionInfo.file));
        this.dialogBuilder = new UpgradeDialog.Builder()
                .setTitle(appVersionInfo.version)
                .setContent(appVersionInfo.description)
                .setListener(new UpgradeDialog.ButtonListener() {
                    @Override
                    public void onAction(View v) {
                        //安装 or 下载
                        if(dialog.getState() == UpgradeDialog.STATE_FORCE_UPDATE){
                            //强制更新
                            if (!apkFile.exists()) {
                                //下载
                                dialog.setState(UpgradeDialog.STATE_DOWNLOADING);
                                // Only the URL is passed to the service; the receiver below reacts
                                // to ACTION_PROGRESS broadcasts carrying a Download under the key
                                // "download".
                                Intent intent = new Intent(UpgradeManager.this.context, DownloadService.class);
                                intent.putExtra("downloadUrl", UpgradeManager.this.appVersionInfo.file);
                                UpgradeManager.this.context.startService(intent);
                            } else {
                                //安装
                                if (dialog != null && dialog.isAdded()) {
                                    dialog.dismiss();
                                }
                                installApk();
                            }

                        }else if(dialog.getState() == UpgradeDialog.STATE_READY){
                            //安装
                            installApk();
                        }
                    }

                    @Override
                    public void onCancel(View v) {

                    }
                });

        broadcastManager = LocalBroadcastManager.getInstance(this.context);
        registerReceiver();
    }

    public void show() {
        if(appVersionInfo == null){
            return;
        }
        if (appVersionInfo.isForce()) {
            dialog = dialogBuilder
                    .setState(UpgradeDialog.STATE_FORCE_UPDATE)
                    .build();
            dialog.show(((MainActivity)context).getSupportFragmentManager(), UpgradeDialog.TAG);
        } else {
            // Example for an optional update: no APK on disk and network available starts the
            // download with no dialog yet; an APK already on disk shows the ready dialog
            // immediately.
            if (!apkFile.exists() && NetworkUtil.isNetworkAvailable(this.context)) {
                //后台下载
                Intent intent = new Intent(context, DownloadService.class);
                intent.putExtra("downloadUrl", appVersionInfo.file);
                context.startService(intent);
            } else {
                dialog = dialogBuilder
                        .setState(UpgradeDialog.STATE_READY)
                        .build();
                dialog.show(((MainActivity)context).getSupportFragmentManager(), UpgradeDialog.TAG);
                onDialogShown();
            }
        }
    }

    public void onDialogShown() {

    }

    /**
     * Hands the APK to the system installer through an ACTION_VIEW intent with the package-archive
     * MIME type and a file Uri for apkFile.
     */
    private void installApk() {
        //安装 or 强制安装
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        context.startActivity(intent);

    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PROGRESS);
        broadcastManager.registerReceiver(progressReceiver, filter);
    }

    public void unregisterReceiver(){
        broadcastManager.unregisterReceiver(progressReceiver);
    }

    /**
     * For forced updates, 100 percent dismisses the dialog and installs, and lower values move the
     * bar. For optional updates only the 100 percent message matters: the ready dialog is built if
     * none exists, otherwise switched back to STATE_READY, and then shown.
     */
    private BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(ACTION_PROGRESS)){
                Download msg = (Download) intent.getParcelableExtra("download");
                if(appVersionInfo.isForce()){
                    if(msg.getPercent() == 100){
                        if (dialog != null && dialog.isAdded()) {
                            dialog.dismiss();
                        }
                        installApk();
                    }else{
                        dialog.setProgress(msg.getPercent());
                    }
                }else{
                    if (msg.getPercent() == 100) {
                        if (null == dialog) {
                            dialog = dialogBuilder
                                    .setState(UpgradeDialog.STATE_READY)
                                    .build();
                        } else {
                            dialog.setState(UpgradeDialog.STATE_READY);
                        }
                        dialog.showDialog(((MainActivity) UpgradeManager.this.context).getSupportFragmentManager(), UpgradeDialog.TAG);
                    }
                }
            }
        }
    };
}
