/*
 * Extends the Unity host activity with public helpers for licence state, permission prompts, asset
 * headers, system language, navigation-bar hiding and a store link. onCreate sets up TapIabHelper
 * with a licence listener and stores the asset manager, so onActivityResult and getByte depend on
 * it having run. Permission handling has three steps: a getPermissionsState method reports the
 * state, a requestPermissions method shows a dialog, and onRequestPermissionsResult reports the
 * outcome to the Unity object Canvas_Map through UnitySendMessage. The taptapLicense field is
 * shared: the licence listener sets it and getTapTapLicense reads it.
 */
package com.xd.tothemoon;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.edog.ELibrary;
import com.taptap.iab.util.TapIabHelper;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public class ToTheMoonActivity extends UnityPlayerActivity {
	static {
		// Both native libraries load when the class is initialized; if either is absent,
		// loadLibrary throws UnsatisfiedLinkError and the class cannot be initialized.
		System.loadLibrary("mono");
		System.loadLibrary("fp");
	}

	/**
	 * Assigned at the end of onCreate; a getByte call before then hits a null here, which its
	 * catch absorbs, so it returns an empty string.
	 */
	protected AssetManager assetManager;

	/**
	 * Created in onCreate; onActivityResult passes every result to it whatever the request code.
	 */
	private TapIabHelper mTabIabHelper;

	/**
	 * These codes route each requestPermissions result to its branch in
	 * onRequestPermissionsResult, so the two values have to stay distinct.
	 */
	private final int REQUEST_CODE_ASK_PERMISSIONS_CAMERA = 123;  //摄像头
	private final int REQUEST_CODE_ASK_PERMISSIONS_WRITE = 234;  //SD卡读写

	/**
	 * Values returned by getPermissionsStateCamera and getPermissionsStateWrite: granted, denied
	 * with a rationale to show, or denied with none, which covers both a first request and a
	 * "don't ask again" choice.
	 */
	private final int PERMISSIONS_STATE_OK = 1;
	private final int PERMISSIONS_STATE_CANCEL = 2;
	private final int PERMISSIONS_STATE_DONTASK = 3;

	private final String PUBLIC_KEY = null;
	// Set by the licence listener, ToTheMoonActivity$1.
	boolean taptapLicense = false;

	/**
	 * A null listener on either button makes that button just close the dialog.
	 */
	private void showMessage(String title, String message, String button1, DialogInterface.OnClickListener button1click, String button2, DialogInterface.OnClickListener button2click) {
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(button1, button1click)
				.setNegativeButton(button2, button2click)
				.create()
				.show();
	}

	private void showMessageOK(String title, String message, DialogInterface.OnClickListener okListener) {
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("OK", okListener)
				.create()
				.show();
	}

	private void showMessageOKCancel(String title, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("OK", okListener)
				.setNegativeButton("Cancel", cancelListener)
				.create()
				.show();
	}

	public String getAndroidChannel() {
		return "TapTap";
	}

	/**
	 * Reads the whole asset at path into memory and returns its first four bytes as unsigned
	 * decimals, each followed by a comma; bytes {-1, 0, 16, 127} give "255,0,16,127,".
	 */
	public String getByte(String path) {
		InputStream is = null;
		byte[] readBytes = null;
		String byteString = "";
		try {
			is = assetManager.open(path);
			ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
			byte[] bs = new byte[1024];
			int len = -1;
			while ((len = is.read(bs, 0, bs.length)) != -1) {
				byteStream.write(bs, 0, len);
			}
			readBytes = byteStream.toByteArray();
			for (int i = 0; i < 4; ++i) {
				// A negative signed byte gains 256, so -1 becomes 255 and -128 becomes 128;
				// non-negative bytes pass through unchanged.
				byteString += ((readBytes[i] < 0) ? (readBytes[i] + 256) : (readBytes[i]));
				byteString += ",";
			}
		} catch (Exception e) {
			// Any failure ends up here, including an asset shorter than four bytes; the method
			// then returns whatever was appended before it, possibly an empty string.
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return byteString;
	}

	public void getCameraPermissions() {

		// Uses UnityPlayer.currentActivity rather than this; the outcome arrives in
		// onRequestPermissionsResult under the camera code.
		ActivityCompat.requestPermissions(UnityPlayer.currentActivity, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS_CAMERA);
	}

	/**
	 * Returns false only when loading fails with UnsatisfiedLinkError; success and any other
	 * Throwable both return true. That catch must stay ahead of the Throwable one, because it is a
	 * subtype.
	 */
	public boolean getLibfp(String libName) {
		boolean hasFp = false;
		try {
			System.loadLibrary(libName);
			hasFp = true;
		} catch (UnsatisfiedLinkError error) {
		} catch (Throwable e) {
			hasFp = true;
		}
		return hasFp;
	}

	public int getPermissionsStateCamera() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			// A denied permission with no rationale to show happens both before the first request
			// and after "don't ask again", so this value alone cannot tell the two apart.
			if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
				return PERMISSIONS_STATE_DONTASK;
			}
			return PERMISSIONS_STATE_CANCEL;
		}
		return PERMISSIONS_STATE_OK;
	}

	/**
	 * Same three-way split as the camera check, for writing to external storage.
	 */
	public int getPermissionsStateWrite() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				return PERMISSIONS_STATE_DONTASK;
			}
			return PERMISSIONS_STATE_CANCEL;
		}
		return PERMISSIONS_STATE_OK;
	}

	public String getSyetemLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * Stays false until the licence listener sets it, so a read before the check reports back
	 * returns false.
	 */
	public boolean getTapTapLicense() {
		return taptapLicense;
	}

	public void hideNavigationBar() {
		int uiOption = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		// Sticky immersive mode needs API 19; earlier versions fall back to low-profile mode.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			uiOption |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		} else {
			uiOption |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
		}

		getWindow().getDecorView().setSystemUiVisibility(uiOption);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mTabIabHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs after super.onCreate has created the player view and set it as content, so the
		// decor view exists.
		hideNavigationBar();
		mTabIabHelper = TapIabHelper.getInstance(this);		// 初始化api
		mTabIabHelper.setCheckOnce(true);
		mTabIabHelper.setupLicenseListener(new ToTheMoonActivity$1(this));
		mTabIabHelper.register(PUBLIC_KEY);

		assetManager = getAssets();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Asks the Unity object Canvas_Map to run memoryHint with an empty argument; testLowMemory
		// sends the same message without a system event.
		UnityPlayer.UnitySendMessage("Canvas_Map", "memoryHint", "");
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case REQUEST_CODE_ASK_PERMISSIONS_CAMERA:
				// An empty grantResults, as when the request is interrupted, counts as failure.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					UnityPlayer.UnitySendMessage("Canvas_Map", "onRequestCameraSucceed", "");
				} else {
					UnityPlayer.UnitySendMessage("Canvas_Map", "onRequestCameraFailed", "");
				}
				break;
			case REQUEST_CODE_ASK_PERMISSIONS_WRITE:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					UnityPlayer.UnitySendMessage("Canvas_Map", "onRequestReadWriteSucceed", "");
				} else {
					if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						// 用户选择了"不再询问"
						UnityPlayer.UnitySendMessage("Canvas_Map", "onRequestReadWriteFailed_DontAsk", "");
					} else {
						UnityPlayer.UnitySendMessage("Canvas_Map", "onRequestReadWriteFailed", "");
					}
				}
				break;
		}

		// Forward to the tracker if it is present; failures are ignored
		try {
			// The lookup by name avoids a compile-time dependency. invoke gets a null receiver,
			// which works only for a static method.
			Class<?> cls = Class.forName("com.xindong.tyrantdb.TyrantdbGameTracker");
			Method meth = cls.getMethod("onRequestPermissionsResult", int.class, String[].class, int[].class);
			meth.invoke(null, requestCode, permissions, grantResults);
		} catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
		}
	
		// The base call comes last, after the game and the tracker have both been told.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public void openInStore() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Views this fixed package's store page; if no app handles market: links, startActivity
		// throws ActivityNotFoundException.
		intent.setData(Uri.parse("market://details?id=com.xd.tothemoon.taptap"));
		startActivity(intent);
	}

	public void requestPermissionsCamera(String title, String message) {
		// When the camera permission is already held, no dialog appears and the game gets no
		// callback.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			showMessageOK(title, message, new DialogInterface.OnClickListener() {
				static {
					ELibrary.getLibrary().i1("NzU=");
				}

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Only pressing OK starts the system request; its result then comes through
					// onRequestPermissionsResult.
					getCameraPermissions();
				}
			});
		}
	}

	public void requestPermissionsWrite(String title, String message) {
		// The write counterpart of requestPermissionsCamera; nothing happens when the permission
		// is already held.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			showMessageOK(title, message, new DialogInterface.OnClickListener() {
				static {
					ELibrary.getLibrary().i1("NzI=");
				}

				@Override
				public void onClick(DialogInterface dialog, int which) {
					ActivityCompat.requestPermissions(ToTheMoonActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS_WRITE);
				}
			});
		}
	}

	/**
	 * Unlike requestPermissionsWrite, shows the dialog without checking the current state, so it
	 * also works after a denial; button2 only closes the dialog.
	 */
	public void requestPermissionsWriteAgain(String title, String message, String button1, String button2) {
		showMessage(title, message, button1, new DialogInterface.OnClickListener() {
			static {
				ELibrary.getLibrary().i1("NzM=");
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				ActivityCompat.requestPermissions(ToTheMoonActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS_WRITE);
			}
		}, button2, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
	}

	public void requestPermissionsWriteAgainDontAsk(String title, String message, String button1, String button2) {
		// Sends the user to this app's details page instead of asking again; no permission result
		// comes back from there, so the new state is known only by calling
		// getPermissionsStateWrite again.
		showMessage(title, message, button1, new DialogInterface.OnClickListener() {
			static {
				ELibrary.getLibrary().i1("NzQ=");
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// After "don't ask again" no request shows, so open this app's page in the system settings.
				startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
			}
		}, button2, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
	}

    /**
     * A public one-button form; its OK button has no listener and simply closes the dialog.
     */
    public void showMessageOK(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .create()
                .show();
    }

	public void testLowMemory() {
		UnityPlayer.UnitySendMessage("Canvas_Map", "memoryHint", "");
	}
}
