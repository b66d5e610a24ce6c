/*
 * Hands every caller the same single instance, whose i1 ignores the string it gets.
 */
package com.edog;

/**
 * Stand-in for the protection library's runtime, which is not part of this project: i1 does
 * nothing and decodes nothing.
 */
public class ELibrary
{
	private static final ELibrary library = new ELibrary();

	public static ELibrary getLibrary()
	{
		return library;
	}

	public void i1(String data)
	{
	}
}
