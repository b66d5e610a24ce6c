/*
 * Hosts a UnityPlayer as the whole content view and passes lifecycle, configuration, focus and
 * input events on to it. onCreate creates the player, the other callbacks use mUnityPlayer, and
 * onDestroy quits it. Loading the class also calls i1 on ELibrary.getLibrary() once.
 */
package com.xd.tothemoon;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.edog.ELibrary;
import com.unity3d.player.UnityPlayer;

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
		// Key, touch and motion events go to the player, which answers whether it handled them.
		return mUnityPlayer.injectEvent(event);
	} //}}}

	//{{{ onConfigurationChanged
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	} //}}}

	//{{{ onGenericMotionEvent
	@Override
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	} //}}}

	//{{{ onKeyDown
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	} //}}}

	//{{{ onKeyUp
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	} //}}}

	//{{{ onPause
	@Override
	protected void onPause()
	{
		super.onPause();
		// The base class pauses first, then the player.
		mUnityPlayer.pause();
	} //}}}

	//{{{ onResume
	@Override
	protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
	} //}}}

	//{{{ onTouchEvent
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	} //}}}

	//{{{ onWindowFocusChanged
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	} //}}}

	//{{{ Protected members
	protected UnityPlayer mUnityPlayer;
	//}}}

	//{{{ onCreate
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Every other override reads this field, so it has to be set here before any of them runs.
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
	} //}}}

	//{{{ onDestroy
	@Override
	protected void onDestroy()
	{
		// The player quits before the base onDestroy runs.
		mUnityPlayer.quit();
		super.onDestroy();
	} //}}}
}
