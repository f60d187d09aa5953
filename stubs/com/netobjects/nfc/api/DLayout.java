package com.netobjects.nfc.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's DLayout: a page that keeps the objects put on it, in order.
 */
public class DLayout
{
	private final List<DDrawJava> objects = new ArrayList<DDrawJava>();

	public void AddObject(DDrawJava object)
	{
		objects.add(object);
	}

	public List<DDrawJava> getObjects()
	{
		return objects;
	}
}
