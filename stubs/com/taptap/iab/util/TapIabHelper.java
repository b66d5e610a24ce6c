/*
 * Keeps only the listener. getInstance builds a fresh helper on every call, and register ignores
 * its key and answers at once, on the caller's thread. setCheckOnce and onActivityResult do
 * nothing.
 */
package com.taptap.iab.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the store's licence SDK: it always refuses. register reports LICENSE_REFUSED to the
 * listener; nothing here ever reports LICENSE_SUCCESS.
 */
public class TapIabHelper
{
	public static final int LICENSE_SUCCESS = 0;
	public static final int LICENSE_REFUSED = 1;

	public interface TapLicenseCallback
	{
		boolean onLicenseCallback(int result);
	}

	private TapLicenseCallback listener;

	public static TapIabHelper getInstance(Activity activity)
	{
		return new TapIabHelper();
	}

	public void setCheckOnce(boolean checkOnce)
	{
	}

	public void setupLicenseListener(TapLicenseCallback listener)
	{
		this.listener = listener;
	}

	public void register(String publicKey)
	{
		if (listener != null) {
			listener.onLicenseCallback(LICENSE_REFUSED);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}
}
