/*
 * Drives RenreRix_2 the way its host would and checks what it stores and publishes. Each test
 * starts from a component that was installed and dropped once, so one applet sits on the page.
 * Properties go through PropertyListener, whose third argument picks set (0) or get (1). Results
 * are read by publishing into that applet's parameter list.
 */
package RenreRix;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.netobjects.nfc.api.CStringArray;
import com.netobjects.nfc.api.DAssetManager;
import com.netobjects.nfc.api.DDrawJava;
import com.netobjects.nfc.api.DLayout;
import com.netobjects.nfc.api.DRect;

public class RenreRix_2Test
{
	/**
	 * JUnit makes a new test instance for each test, so the page starts empty and link ids restart
	 * at 1 every time.
	 */
	DAssetManager assets = new DAssetManager();
	DLayout page = new DLayout();
	DRect rect = new DRect(1, 2, 300, 40);
	RenreRix_2 c = new RenreRix_2();

	@Before
	public void dropNew()
	{
		c.onInstall(assets, "RenreRix.RenreRix_2");
		// Drop flag 1 must add the applet. Later drops with flag 0 must not add another.
		c.onDrop(page, rect, 1);
	}

	String set(String name, String value)
	{
		return c.PropertyListener(name, value, 0, 0, null);
	}

	String get(RenreRix_2 comp, String name)
	{
		return comp.PropertyListener(name, "", 1, 0, null);
	}

	Map<String, String> publish(RenreRix_2 comp)
	{
		// The component's applet is taken to be the only page object. A copy dropped with flag 0
		// reuses it.
		DDrawJava applet = page.getObjects().get(0);
		// onPublish appends parameters, so clearing first keeps values from an earlier publish out
		// of the map.
		applet.clearParams();
		comp.onPublish(assets, 0);
		// Insertion order is kept, so the toString check in the drop test also checks the
		// parameter order.
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (String[] p : applet.getParams())
			params.put(p[0], p[2]);
		return params;
	}

	@Test
	public void installGivesName()
	{
		assertEquals("Ticker Tape", new RenreRix_2().onInstall(assets, "RenreRix.RenreRix_2"));
	}

	@Test
	public void dropPutsAppletWithDefaultsAndRedropKeepsSettings()
	{
		DDrawJava applet = page.getObjects().get(0);
		assertEquals("TickerTape.class", applet.getAppletFileName());
		assertEquals("TickerTape.jpg", applet.getImageFile());
		assertEquals(2, applet.getStretch());
		assertEquals("1,2,300,40", applet.getPositionRect().toString());
		assertEquals("{speed=25, framecolor=lightGray, backcolor=black, ledcolor=green, ledtype=0, LEDsize=2, "
					 + "text1=, link1=, target1=}", publish(c).toString());

		set("Speed", "10");
		// A second drop must neither add an applet nor reset the speed to its default of 25.
		c.onDrop(page, rect, 0);
		assertEquals(1, page.getObjects().size());
		assertEquals("10", publish(c).get("speed"));
	}

	@Test
	public void inspectListsEachMessage()
	{
		set("Number of Messages", "2");
		CStringArray names = new CStringArray(), types = new CStringArray();
		c.onInspect(names, types);
		assertEquals(Arrays.asList("Number of Messages", "Text for Message 1", "URL for Message 1",
								   "Text for Message 2", "URL for Message 2", "Speed", "Frame Color",
								   "Background Color", "LED Color", "LED Type", "LED/Font Size"), names.getStrings());
		assertEquals(Arrays.asList("Collection", "String", "Link", "String", "Link", "Collection"),
					 types.getStrings().subList(0, 6));
		assertTrue(types.getStrings().get(6).startsWith("Set(black|blue|"));
	}

	@Test
	public void propertiesStoreAndClamp()
	{
		// Each case is a property, the value written and the value read back. Speed is held to
		// 1..50 (80 reads 50), LED Type to 0..2, LED/Font Size to 1..10 and Number of Messages to
		// 1..50. Frame Color 9 is stored as given.
		String[][] cases = {{"Speed", "0", "1"}, {"Speed", "80", "50"}, {"LED Type", "-1", "0"}, {"LED Type", "5", "2"},
							{"LED/Font Size", "0", "1"}, {"LED/Font Size", "11", "10"}, {"Frame Color", "9", "9"},
							{"Number of Messages", "0", "1"}, {"Number of Messages", "60", "50"}};
		for (String[] cs : cases) {
			assertEquals("", set(cs[0], cs[1]));
			assertEquals(cs[0] + "=" + cs[1], cs[2], get(c, cs[0]));
		}

		set("Text for Message 3", "Three");
		assertEquals("Three", get(c, "Text for Message 3"));
		set("Number of Messages", "2");
		set("Number of Messages", "3");
		// Cutting the count to 2 drops message 3, so raising it back reads an empty text, not
		// "Three".
		assertEquals("", get(c, "Text for Message 3"));

		set("URL for Message 1", Integer.toString(assets.AddLink("http://a.example/", "_blank", false)));
		set("URL for Message 2", Integer.toString(assets.AddLink("http://b.example/", "main", true)));
		// The URL property holds the asset id, and the first AddLink returns 1.
		assertEquals("1", get(c, "URL for Message 1"));
		Map<String, String> params = publish(c);
		assertEquals("_blank", params.get("target1"));
		// This link was made with target "main" but into frames, and its target is expected to
		// publish empty.
		assertEquals("", params.get("target2"));
	}

	@Test
	public void publishMapsLinksColoursAndLedType()
	{
		set("Number of Messages", "2");
		set("URL for Message 1", Integer.toString(assets.AddLink("http://a.example/", "_top", false)));
		set("LED Type", "1");
		Map<String, String> params = publish(c);
		assertEquals("http://a.example/", params.get("link1"));
		assertEquals("_top", params.get("target1"));
		assertEquals("", params.get("link2"));
		assertEquals("", params.get("target2"));
		// With LED Type 1 and the default size 2, ledtype publishes 0. Size 3 makes it 1.
		assertEquals("0", params.get("ledtype"));
		set("LED/Font Size", "3");
		assertEquals("1", publish(c).get("ledtype"));

		// Background Color index i publishes colours[i]. Index 13, one past the names, gives no
		// backcolor.
		String[] colours = {"black", "blue", "cyan", "darkGray", "gray", "green", "lightGray", "magenta", "orange",
							"pink", "red", "white", "yellow", null};
		for (int i = 0; i < colours.length; i++) {
			set("Background Color", Integer.toString(i));
			assertEquals(colours[i], publish(c).get("backcolor"));
		}

		// With linkTargets cleared, publish must give empty targets rather than fail. A URL set
		// afterwards records its target again.
		c.linkTargets = null;
		assertEquals("", publish(c).get("target2"));
		set("Number of Messages", "3");
		assertEquals("", publish(c).get("target3"));
		set("URL for Message 3", Integer.toString(assets.AddLink("http://c.example/", "_top", false)));
		assertEquals("_top", publish(c).get("target3"));

		c.linkTargets = null;
		set("URL for Message 2", Integer.toString(assets.AddLink("http://d.example/", "_self", false)));
		assertEquals("_self", publish(c).get("target2"));
		// Only the URL set after the reset regains its target, so message 1's "_top" is lost.
		assertEquals("", publish(c).get("target1"));
	}

	@Test
	public void duplicateOwnsMessagesAndKeepsLinks() throws Exception
	{
		int link = assets.AddLink("http://a.example/", "_blank", false);
		set("Text for Message 1", "Hello");
		set("URL for Message 1", Integer.toString(link));
		// The steps follow the host's order: clone, then onCopy, then a drop with flag 0.
		RenreRix_2 copy = (RenreRix_2) c.clone();
		copy.onCopy();
		copy.onDrop(page, rect, 0);
		copy.PropertyListener("Text for Message 1", "Changed", 0, 0, null);
		// The copy's edit must leave the original's text.
		assertEquals("Hello", get(c, "Text for Message 1"));
		Map<String, String> params = publish(copy);
		assertEquals("http://a.example/", params.get("link1"));
		assertEquals("_blank", params.get("target1"));

		c.onFinalize();
		// The link outlives the original's deletion because the copy still uses it. The asset
		// manager is empty only once both are finalized.
		assertTrue(assets.getAssets().contains(link));
		copy.onFinalize();
		assertTrue(assets.getAssets().isEmpty());

		c.linkTargets = null;
		RenreRix_2 restoredCopy = (RenreRix_2) c.clone();
		restoredCopy.onCopy();
		assertEquals("", publish(restoredCopy).get("target1"));
	}

	@Test
	public void deleteReleasesLinks()
	{
		set("URL for Message 1", Integer.toString(assets.AddLink("http://a.example/", "", false)));
		c.onFinalize();
		assertTrue(assets.getAssets().isEmpty());
	}
}
