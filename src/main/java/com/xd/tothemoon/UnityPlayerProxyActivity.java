/*
 * On creation, starts ToTheMoonActivity and finishes itself at once, so it does not stay on the
 * back stack.
 */
package com.xd.tothemoon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.edog.ELibrary;

public class UnityPlayerProxyActivity extends Activity
{
	//{{{ static
	static
	{
		ELibrary.getLibrary().i1("Nzg=");
	}
	//}}}
	
	//{{{ onCreate
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, ToTheMoonActivity.class));
		finish();
	} //}}}
}
