/*
 * Adds nothing to UnityPlayerActivity except its own class-load call to i1 on
 * ELibrary.getLibrary().
 */
package com.xd.tothemoon;

import android.os.Bundle;

import com.edog.ELibrary;

public class UnityPlayerNativeActivity extends UnityPlayerActivity
{
	//{{{ static
	static
	{
		ELibrary.getLibrary().i1("Nzc=");
	}
	//}}}
	
	//{{{ onCreate
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	} //}}}
}
