package com.netobjects.nfc.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's DDrawJava: a Java applet drawn on a page, with the parameters it is published with.
 */
public class DDrawJava
{
	private String imageFile;
	private int stretch;
	private String appletFileName;
	private DRect positionRect;
	private final List<String[]> params = new ArrayList<String[]>();

	/**
	 * The folder the host keeps applet files in; empty, as the applet sits beside the published page.
	 */
	public String getCodeBase()
	{
		return "";
	}

	public void setImageFile(String imageFile)
	{
		this.imageFile = imageFile;
	}

	public String getImageFile()
	{
		return imageFile;
	}

	public void setStretch(int stretch)
	{
		this.stretch = stretch;
	}

	public int getStretch()
	{
		return stretch;
	}

	public void setAppletFileName(String appletFileName)
	{
		this.appletFileName = appletFileName;
	}

	public String getAppletFileName()
	{
		return appletFileName;
	}

	public void SetPositionRect(int left, int top, int right, int bottom)
	{
		positionRect = new DRect(left, top, right, bottom);
	}

	public DRect getPositionRect()
	{
		return positionRect;
	}

	/**
	 * Adds one applet parameter: its name, its type and its value.
	 */
	public void AddParam(String name, String type, String value)
	{
		params.add(new String[] {name, type, value});
	}

	public List<String[]> getParams()
	{
		return params;
	}

	public void clearParams()
	{
		params.clear();
	}
}
