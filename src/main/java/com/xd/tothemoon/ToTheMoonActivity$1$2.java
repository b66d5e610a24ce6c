/*
 * A Runnable whose run does nothing; it keeps its ToTheMoonActivity$1 creator and calls i1 on
 * ELibrary.getLibrary() once, at class initialization.
 */
package com.xd.tothemoon;

import com.edog.ELibrary;

class ToTheMoonActivity$1$2 implements Runnable
{
	//{{{ static
	static
	{
		ELibrary.getLibrary().i1("Njg=");
	}
	//}}}
	
	//{{{ <init>
	ToTheMoonActivity$1$2(ToTheMoonActivity$1 outer)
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
