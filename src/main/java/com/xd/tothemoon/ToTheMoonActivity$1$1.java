/*
 * A Runnable whose run does nothing; it keeps its ToTheMoonActivity$1 creator and calls i1 on
 * ELibrary.getLibrary() once, at class initialization.
 */
package com.xd.tothemoon;

import com.edog.ELibrary;

class ToTheMoonActivity$1$1 implements Runnable
{
	//{{{ static
	static
	{
		ELibrary.getLibrary().i1("Njc=");
	}
	//}}}
	
	//{{{ <init>
	ToTheMoonActivity$1$1(ToTheMoonActivity$1 outer)
	{
		this.outer = outer;
	} //}}}

	//{{{ run
	@Override
	public void run()
	{
	} //}}}

	//{{{ Members
	final ToTheMoonActivity$1 outer;
	//}}}
}
