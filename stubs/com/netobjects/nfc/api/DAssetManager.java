package com.netobjects.nfc.api;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for the host's DAssetManager: the site's assets, here links only, each with a count of its uses.
 * Ids start at 1; for an id it does not hold, it answers 0 or "".
 */
public class DAssetManager
{
	private static class Link
	{
		String location;
		String target;
		boolean intoFrames;
		int uses = 1;
	}

	private final Map<Integer, Link> assets = new TreeMap<Integer, Link>();
	private int nextId = 1;

	/**
	 * Makes a link, with one use, and gives its id.
	 */
	public int AddLink(String location, String target, boolean intoFrames)
	{
		Link link = new Link();
		link.location = location;
		link.target = target;
		link.intoFrames = intoFrames;
		assets.put(nextId, link);
		return nextId++;
	}

	public void CopyAsset(int id)
	{
		Link link = assets.get(id);
		if (link != null)
			link.uses++;
	}

	public void RemoveAsset(int id)
	{
		Link link = assets.get(id);
		if (link != null && --link.uses == 0)
			assets.remove(id);
	}

	public String GetAssetLocation(int id, int pubMode, int flags)
	{
		Link link = assets.get(id);
		return link == null ? "" : link.location;
	}

	/**
	 * A link's location is a full URL, so relative to any published page it is the same.
	 */
	public String GetAssetRelativeLocation(int id, int pubMode, int flags)
	{
		return GetAssetLocation(id, pubMode, flags);
	}

	public int LinkHasFrames(int id)
	{
		Link link = assets.get(id);
		return link != null && link.intoFrames ? 1 : 0;
	}

	public String GetTargetFromLink(int id)
	{
		Link link = assets.get(id);
		return link == null ? "" : link.target;
	}

	public Set<Integer> getAssets()
	{
		return assets.keySet();
	}
}
