/*
 * Robolectric tests for the small calls the activity offers Unity: licence state, asset bytes,
 * library loading, low-memory hints, the store link, message dialogs, immersive mode, channel and
 * language. Each test starts from a freshly launched, resumed activity.
 */
package com.xd.tothemoon;

import static android.view.View.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {
	private ToTheMoonActivity activity;

	@Before
	public void launch() throws Exception {
		// The activity is launched through the manifest's launcher entry, so the stub's licence
		// refusal has already been delivered.
		activity = (ToTheMoonActivity) StartTest.launch();
	}

	@Test
	public void licenceIsRefusedByTheSdkAndResultsGoOnToIt() {
		// The stub SDK always refuses, so the flag stays false; the result call only has to return
		// without throwing.
		assertFalse(activity.getTapTapLicense());
		activity.onActivityResult(1, Activity.RESULT_OK, new Intent());
	}

	@Test
	public void getByteReadsTheFirstFourBytesOfAnAsset() {
		// Bytes come back as unsigned decimals, each followed by a comma, so a byte of 255 reads
		// 255 and not -1. A shorter asset gives fewer values, and a missing one gives the empty
		// string rather than an exception.
		assertEquals("255,0,16,127,", activity.getByte("four.bin"));
		assertEquals("65,66,", activity.getByte("two.bin"));
		assertEquals("", activity.getByte("missing.bin"));
	}

	@Test
	public void getLibfpTellsWhetherALibraryLoads() {
		assertTrue(activity.getLibfp("fp"));
		assertFalse(activity.getLibfp("nosuchlibrary"));
	}

	@Test
	public void lowMemorySendsMemoryHint() {
		activity.onLowMemory();
		activity.testLowMemory();
		// Each of the two calls sends one memoryHint through the stub player, which logs it under
		// Unity, so exactly two entries are counted.
		assertEquals(2, ShadowLog.getLogsForTag("Unity").stream().filter(log -> log.msg.equals("Canvas_Map.memoryHint()")).count());
	}

	@Test
	public void openInStoreViewsTheStorePage() {
		activity.openInStore();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("market://details?id=com.xd.tothemoon.taptap"), intent.getData());
	}

	@Test
	public void showMessageOKShowsADialogThatOKCloses() {
		activity.showMessageOK("Note", "Saved");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Note", shadowOf(dialog).getTitle().toString());
		assertEquals("Saved", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the click's dismissal run before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void hideNavigationBarSetsImmersiveFlags() {
		View decor = activity.getWindow().getDecorView();
		// Clearing the flags first makes the assertion see only what hideNavigationBar sets.
		decor.setSystemUiVisibility(0);
		activity.hideNavigationBar();
		assertEquals(SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_IMMERSIVE_STICKY, decor.getSystemUiVisibility());
	}

	@Test
	public void smallAnswers() {
		assertEquals("TapTap", activity.getAndroidChannel());
		Locale.setDefault(Locale.FRENCH);
		// getSyetemLanguage answers the default locale's language code, so French reads "fr".
		assertEquals("fr", activity.getSyetemLanguage());
	}
}
