/*
 * Stores the constructing activity in currentActivity, which the tests read back. pause, resume,
 * quit and the change handlers do nothing, and injectEvent always reports false.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.view.View;

/**
 * Stand-in for the Unity engine's player, which is not part of this project: a plain view that runs
 * no engine. UnitySendMessage logs its object, method and argument under the tag "Unity".
 */
public class UnityPlayer extends View
{
	public static Activity currentActivity;

	public UnityPlayer(Activity activity)
	{
		super(activity);
		currentActivity = activity;
	}

	public static void UnitySendMessage(String gameObject, String methodName, String message)
	{
		// The tests match this "object.method(argument)" text, so an empty argument logs as "()".
		Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
	}

	public void pause()
	{
	}

	public void resume()
	{
	}

	public void quit()
	{
	}

	public void configurationChanged(Configuration newConfig)
	{
	}

	public void windowFocusChanged(boolean hasFocus)
	{
	}

	public boolean injectEvent(InputEvent event)
	{
		return false;
	}
}
