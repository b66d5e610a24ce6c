/*
 * Checks that each entry activity ends up running the game's player. The entries are the launcher
 * activity named in the manifest, the proxy that forwards to ToTheMoonActivity and then finishes,
 * and the native activity, whose lifecycle is also walked through. The launch helper is shared
 * with the other test classes.
 */
package com.xd.tothemoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/** Launches the manifest's launcher activity, as the home screen would, and brings it to resumed. */
	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Resolving the launcher from the manifest means the tests follow whatever class the
		// manifest declares, rather than naming one.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup drives the activity through create, start and resume, so callers get a resumed
		// activity.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static void assertRunsPlayer(Activity activity) {
		assertTrue(activity.isResumed());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		// currentActivity is set by the player's constructor, so it names the activity that built
		// the player.
		assertSame(activity, UnityPlayer.currentActivity);
	}

	@Test
	public void launcherStartsTheGameWithItsPlayer() throws Exception {
		Activity activity = launch();
		assertTrue(activity instanceof ToTheMoonActivity);
		assertRunsPlayer(activity);
	}

	@Test
	public void proxyStartsTheGameAndFinishes() {
		Activity proxy = Robolectric.buildActivity(UnityPlayerProxyActivity.class).setup().get();
		// Only the started intent's target class is compared, not its extras or flags.
		assertEquals(ToTheMoonActivity.class.getName(), shadowOf(proxy).getNextStartedActivity().getComponent().getClassName());
		assertTrue(proxy.isFinishing());
	}

	@Test
	public void nativeActivityRunsAsPlayerActivity() {
		ActivityController<UnityPlayerNativeActivity> controller = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
		assertRunsPlayer(controller.get());
		// Each lifecycle step must reach Activity's own; a missing super call throws.
		controller.pause().resume().pause().stop().destroy();
	}
}
