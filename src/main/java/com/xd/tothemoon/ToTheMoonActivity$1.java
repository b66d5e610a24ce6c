package com.xd.tothemoon;

import com.edog.ELibrary;
import com.taptap.iab.util.TapIabHelper;

/**
 * Licence listener that ToTheMoonActivity.onCreate hands to the licence SDK before register().
 */
class ToTheMoonActivity$1 implements TapIabHelper.TapLicenseCallback
{
	//{{{ static
	static
	{
		// Runs once, when this listener class is first initialised.
		ELibrary.getLibrary().i1("NzE=");
	}
	//}}}

	//{{{ <init>
	ToTheMoonActivity$1(ToTheMoonActivity outer)
	{
		this.outer = outer;
	} //}}}

	//{{{ onLicenseCallback
	@Override
	public boolean onLicenseCallback(int result)
	{
		return false;
	} //}}}

	//{{{ Members
	final ToTheMoonActivity outer;
	//}}}
}
