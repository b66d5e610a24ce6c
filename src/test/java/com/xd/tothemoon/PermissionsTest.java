/*
 * Drives the camera and storage permission flows from end to end. A Unity call shows a dialog, and
 * pressing its first button either requests the permission under a fixed request code or opens the
 * app's settings. The result fed back to onRequestPermissionsResult must then reach Unity as a
 * Canvas_Map message. The state getters answer 1 when granted, 2 when denied with a rationale to
 * show and 3 when denied without one, and a granted permission skips the dialog.
 */
package com.xd.tothemoon;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
	/**
	 * Must equal the codes the activity passes when it requests, as assertRequested checks,
	 * because results are fed back under these same codes.
	 */
	private static final int CAMERA_CODE = 123;
	private static final int WRITE_CODE = 234;

	private ToTheMoonActivity activity;

	@Before
	public void launch() throws Exception {
		activity = (ToTheMoonActivity) StartTest.launch();
	}

	/** Checks the latest dialog's texts, then presses its first button. */
	private void pressFirstButton(String title, String message, String button1, String button2) {
		// Only the latest dialog is inspected, so each flow must be pressed before the next one
		// opens.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		assertEquals(button1, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// Single-button dialogs pass null to skip the negative button check.
		if (button2 != null) {
			assertEquals(button2, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		}
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs whatever the click posted to the main thread, such as the dialog's
		// dismissal, before the next check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private PermissionsRequest assertRequested(String permission, int requestCode) {
		PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertArrayEquals(new String[]{permission}, request.requestedPermissions);
		assertEquals(requestCode, request.requestCode);
		return request;
	}

	/** Feeds a result back, as the system would, and answers what it sent to Unity. */
	private String resultMessage(int requestCode, String permission, int... grantResults) {
		activity.onRequestPermissionsResult(requestCode, new String[]{permission}, grantResults);
		List<LogItem> logs = ShadowLog.getLogsForTag("Unity");
		// The stub player logs each message under Unity, so the newest log entry is the one this
		// result produced.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void cameraDialogAsksAndTheResultReachesUnity() {
		activity.requestPermissionsCamera("Camera", "To scan");
		pressFirstButton("Camera", "To scan", "OK", null);
		assertRequested(CAMERA, CAMERA_CODE);
		// The same request code maps a granted result to the Succeed message and a denied one to
		// Failed.
		assertEquals("Canvas_Map.onRequestCameraSucceed()", resultMessage(CAMERA_CODE, CAMERA, PERMISSION_GRANTED));
		assertEquals("Canvas_Map.onRequestCameraFailed()", resultMessage(CAMERA_CODE, CAMERA, PERMISSION_DENIED));
	}

	@Test
	public void storageDialogsAskOrOpenSettingsAndTheResultReachesUnity() {
		activity.requestPermissionsWrite("Storage", "To save");
		pressFirstButton("Storage", "To save", "OK", null);
		PermissionsRequest first = assertRequested(WRITE_EXTERNAL_STORAGE, WRITE_CODE);

		activity.requestPermissionsWriteAgain("Again", "Still needed", "Allow", "Later");
		pressFirstButton("Again", "Still needed", "Allow", "Later");
		// A different request object shows that the second dialog made a request of its own rather
		// than reusing the first.
		assertNotSame(first, assertRequested(WRITE_EXTERNAL_STORAGE, WRITE_CODE));

		activity.requestPermissionsWriteAgainDontAsk("Settings", "Turn it on", "Open", "Later");
		pressFirstButton("Settings", "Turn it on", "Open", "Later");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
		// The settings page opens for this app, through a package: URI built from the app's own
		// package name.
		assertEquals("package:com.xd.tothemoon.taptap", intent.getDataString());

		assertEquals("Canvas_Map.onRequestReadWriteSucceed()", resultMessage(WRITE_CODE, WRITE_EXTERNAL_STORAGE, PERMISSION_GRANTED));
	}

	@Test
	public void statesDialogsAndStorageResultsFollowGrantAndRationale() {
		// Freshly launched, nothing is granted and no rationale is set, which reads as state 3.
		assertEquals(3, activity.getPermissionsStateCamera());
		assertEquals(3, activity.getPermissionsStateWrite());
		// A denial with no rationale to show is taken as never asking again, so the DontAsk
		// message goes out.
		assertEquals("Canvas_Map.onRequestReadWriteFailed_DontAsk()", resultMessage(WRITE_CODE, WRITE_EXTERNAL_STORAGE, PERMISSION_DENIED));

		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
		assertEquals(2, activity.getPermissionsStateCamera());
		assertEquals(2, activity.getPermissionsStateWrite());
		// Once a rationale is set, the same denial gives the plain Failed message instead.
		assertEquals("Canvas_Map.onRequestReadWriteFailed()", resultMessage(WRITE_CODE, WRITE_EXTERNAL_STORAGE, PERMISSION_DENIED));
		// An empty grant array also counts as a failure, not a success.
		assertEquals("Canvas_Map.onRequestReadWriteFailed()", resultMessage(WRITE_CODE, WRITE_EXTERNAL_STORAGE));

		shadowOf(activity.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE);
		assertEquals(1, activity.getPermissionsStateCamera());
		assertEquals(1, activity.getPermissionsStateWrite());
		activity.requestPermissionsCamera("Camera", "To scan");
		activity.requestPermissionsWrite("Storage", "To save");
		// With both permissions granted, neither request opens a dialog.
		assertNull(ShadowAlertDialog.getLatestDialog());
	}
}
