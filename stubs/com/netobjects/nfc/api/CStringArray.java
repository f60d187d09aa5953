package com.netobjects.nfc.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's CStringArray: a list of strings that a component fills and the host reads in order.
 */
public class CStringArray
{
	private final List<String> strings = new ArrayList<String>();

	public void Set(String s)
	{
		strings.add(s);
	}

	public List<String> getStrings()
	{
		return strings;
	}
}
