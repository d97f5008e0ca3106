/*
 * Follows one upgrade from a MainActivity start to the installer intent. The service start is
 * awaited, then the device record is checked on the server, and the DownloadService is run by hand
 * from the captured intent. A local broadcast receiver collects the percentages until 100 arrives.
 * Both the first MainActivity and a second one built afterwards must show the UpgradeDialog
 * install offer. The downloaded file is deleted beforehand, so its content and the installer's
 * path come from this run.
 */
package cn.brasatra.app.startup;

import static cn.brasatra.app.Screens.click;
import static cn.brasatra.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.brasatra.app.R;
import cn.brasatra.app.TestServer;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.startup.MainActivity;
import cn.brasatra.app.content.startup.appUpgrade.UpgradeDialog;
import cn.brasatra.app.content.startup.appUpgrade.download.Download;
import cn.brasatra.app.content.startup.appUpgrade.download.DownloadUtils;
import cn.brasatra.app.service.DownloadService;

/**
 * The main screen registers and activates the device; offered a newer version, it
 * downloads it in the background (DownloadService, progress broadcasts), offers to install it once
 * the download is complete, and the next start offers to install it too.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @Before
    public void newInstall() {
        TestServer.reset();
    }

    @Test
    public void aNewerVersionIsDownloadedThenOfferedForInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file name carries the offered version, 4.3.0, which the download URL and the file
        // content checks also use.
        File apk = DownloadUtils.getDownloadFile("app-4.3.0.apk");
        // The parent directory is created first so the delete and the later download have a place
        // to work in.
        apk.getParentFile().mkdirs();
        apk.delete();

        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // waitFor hands back its condition's value, here the first recorded service start.
        Intent download = waitFor("the download", () -> shadowOf(app).getNextStartedService());
        String wid = ConfigAccess.getDeviceConfig().getWid();
        // The device registered under the wid kept in the device config.
        assertTrue(TestServer.held("devices", null).stream().anyMatch(d -> wid.equals(d.get("wid"))));
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("downloadUrl").endsWith("/apk/app-4.3.0.apk"));

        List<Integer> progress = new ArrayList<>();
        // Registered before the service runs, so no progress broadcast is missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast carries a Download parcelable, and only its percent is kept.
                progress.add(((Download) intent.getParcelableExtra("download")).getPercent());
            }
        }, new IntentFilter("message_progress"));
        // Robolectric records startService without running it, so the service is created and given
        // one start command here, with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        waitFor("the whole file", () -> progress.contains(100));
        // The written file holds exactly the server's bytes, decoded as UTF-8.
        assertEquals("placeholder apk: 4.3.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        // The MainActivity already open gets the install offer once the download completes.
        UpgradeDialog ready = waitFor("the install offer on the first screen", () -> (UpgradeDialog) first.getSupportFragmentManager().findFragmentByTag(UpgradeDialog.TAG));
        assertEquals("新版本已经准备好了", ((TextView) ready.getView().findViewById(R.id.text_title)).getText().toString());
        assertEquals("安装", ((TextView) ready.getView().findViewById(R.id.text_action)).getText().toString());

        // A second MainActivity stands for the next start and must offer the install as well.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        UpgradeDialog dialog = waitFor("the install offer", () -> (UpgradeDialog) next.getSupportFragmentManager().findFragmentByTag(UpgradeDialog.TAG));
        assertEquals("新版本已经准备好了", ((TextView) dialog.getView().findViewById(R.id.text_title)).getText().toString());
        TextView install = dialog.getView().findViewById(R.id.text_action);
        assertEquals("安装", install.getText().toString());
        click(install);
        Intent installer = shadowOf(next).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer is given the downloaded file's own path, with the package-archive MIME
        // type.
        assertEquals(apk.getAbsolutePath(), installer.getData().getPath());
    }
}
