/*
 * Barcode-scanning fragment that shows a camera preview with a viewfinder overlay and prepares a
 * short beep. The inflated root view is kept across view recreations. The camera opens in onResume
 * if the preview surface already exists, otherwise in surfaceCreated once the surface callback
 * fires, and hasSurface records which case applies. onPause stops any decoding handler and closes
 * the camera driver, and onDestroy shuts down the inactivity timer and releases the media player.
 * Errors during resume or pause are printed and end the host activity.
 */
package cn.brasatra.app;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import cn.brasatra.util.AppInitializer;

import com.google.zxing.BarcodeFormat;
import com.mining.app.zxing.camera.CameraManager;
import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.mining.app.zxing.decoding.InactivityTimer;
import com.mining.app.zxing.view.ViewfinderView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Vector;

/**
 * Fragment that shows the camera preview with a viewfinder and plays a beep.
 */
public class ZxingCaptureFragment extends Fragment implements SurfaceHolder.Callback {

	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// rootView outlives the fragment's view, so the layout, CameraManager setup and inactivity
		// timer are created only the first time.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.brasatra_scan_capture, null);
			CameraManager.init(getActivity());
			viewfinderView = (ViewfinderView) rootView.findViewById(R.id.viewfinder_view);
			hasSurface = false;
			if (inactivityTimer == null) {
				inactivityTimer = new InactivityTimer(getActivity());
			}
		}
		// A reused rootView may still be attached to its old container, and a view that has a
		// parent cannot be added to a new one, so it is detached before it is returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		AppInitializer.init(getActivity());
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			SurfaceView surfaceView = (SurfaceView) rootView.findViewById(R.id.preview_view);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			if (hasSurface) {
				// The surface still exists, so surfaceCreated() won't be
				// called; init the camera here.
				openCamera(surfaceHolder);
			} else {
				// Install the callback and wait for surfaceCreated() to init the
				// camera.
				surfaceHolder.addCallback(this);
				// Older platform releases need push buffers on a surface used for camera preview.
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			}
			decodeFormats = null;
			characterSet = null;

			playBeep = true;
			AudioManager audioService = (AudioManager) getActivity()
					.getSystemService(Context.AUDIO_SERVICE);
			// The beep plays only in normal ringer mode; silent and vibrate modes turn it off.
			if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
				playBeep = false;
			}
			try {
				// The player is built once and reused on later resumes as long as it is non-null.
				if (playBeep && mediaPlayer == null) {
					// Play the beep on the music stream.
					getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
					mediaPlayer = new MediaPlayer();
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mediaPlayer.setOnCompletionListener(beepListener);

					AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
					try {
						mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
								file.getLength());
						file.close();
						// A volume of 0.1 on both channels keeps the beep quiet.
						mediaPlayer.setVolume(0.1f, 0.1f);
						mediaPlayer.prepare();
					} catch (IOException e) {
						// A player that could not load the sound is dropped, so no beep plays and
						// the next resume tries again.
						mediaPlayer = null;
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}

			vibrate = true;
			MobclickAgent.onResume(getActivity());
		} catch (Throwable e) {
			e.printStackTrace();
			// Any failure here, such as a missing preview view or audio service, finishes the host
			// activity.
			getActivity().finish();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			// The handler is stopped and cleared before the camera driver is closed.
			if (handler != null) {
				handler.quitSynchronously();
				handler = null;
			}
			CameraManager.get().closeDriver();
			MobclickAgent.onPause(getActivity());
		} catch (Throwable e) {
			e.printStackTrace();
			getActivity().finish();
		}
	}

	@Override
	public void onDestroy() {
		// Relies on onCreateView having created inactivityTimer.
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * IOException and any other Throwable are both printed and swallowed, so the caller is never
	 * told that the camera did not open.
	 */
	private static void openCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			return;
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The flag stops a repeated surfaceCreated from opening the camera twice and tells
		// onResume that the surface is ready.
		if (!hasSurface) {
			hasSurface = true;
			openCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so the next onResume waits for a new surface instead of opening the camera on
		// one that is gone.
		hasSurface = false;
	}

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			try {
				// Errors from seekTo are printed and otherwise ignored.
				mediaPlayer.seekTo(0);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	};
}
