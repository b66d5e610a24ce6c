package com.xd.tothemoon;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.edog.ELibrary;
import com.unity3d.player.UnityPlayer;

/**
 * Base of ToTheMoonActivity. Java initialises a superclass before its subclass, so this static
 * block runs before the subclass one that loads "mono" and "fp".
 */
public class UnityPlayerActivity extends Activity
{
	//{{{ static
	static
	{
		ELibrary.getLibrary().i1("NzY=");
	}
	//}}}

	//{{{ dispatchKeyEvent
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Returning false without calling super reports every key event as unhandled and skips the
		// base Activity's own handling; the other input overrides below behave the same way.
		return false;
	} //}}}

	//{{{ onConfigurationChanged
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
	} //}}}

	//{{{ onGenericMotionEvent
	@Override
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		return false;
	} //}}}

	//{{{ onKeyDown
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	} //}}}

	//{{{ onKeyUp
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return false;
	} //}}}

	//{{{ onPause
	@Override
	protected void onPause()
	{
	} //}}}

	//{{{ onResume
	@Override
	protected void onResume()
	{
	} //}}}

	//{{{ onTouchEvent
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return false;
	} //}}}

	//{{{ onWindowFocusChanged
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
	} //}}}

	//{{{ Protected members
	protected UnityPlayer mUnityPlayer;
	//}}}

	//{{{ onCreate
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	} //}}}

	//{{{ onDestroy
	@Override
	protected void onDestroy()
	{
	} //}}}
}
