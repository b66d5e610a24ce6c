/*
 * Records the licence check's answer on the activity that created it: the SDK calls
 * onLicenseCallback, which sets that activity's taptapLicense flag.
 */
package com.xd.tothemoon;

import com.edog.ELibrary;
import com.taptap.iab.util.TapIabHelper;

/**
 * Licence listener that ToTheMoonActivity.onCreate hands to the licence SDK before register(); the
 * SDK's answer sets the activity's taptapLicense, true only on LICENSE_SUCCESS.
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
		// Any code other than LICENSE_SUCCESS, such as LICENSE_REFUSED, leaves the flag false.
		outer.taptapLicense = result == TapIabHelper.LICENSE_SUCCESS;
		return false;
	} //}}}

	//{{{ Members
	final ToTheMoonActivity outer;
	//}}}
}
