package com.netobjects.nfc.api;

/**
 * Stand-in for the page-design program that hosts components. It installs the component named first,
 * drops it on a page, sets each NAME=VALUE that follows (a Link property takes "LOCATION [TARGET]"),
 * inspects it, publishes it, duplicates it and publishes the copy, deletes both and uninstalls it.
 */
public class Host
{
	public static void main(String[] args) throws Exception
	{
		DAssetManager assets = new DAssetManager();
		DLayout page = new DLayout();
		DRect rect = new DRect(0, 0, 468, 60);
		ComponentApp app = (ComponentApp) Class.forName(args[0]).getDeclaredConstructor().newInstance();

		System.out.println("Installed: " + app.onInstall(assets, args[0]));
		app.onDrop(page, rect, 1);
		for (int i = 1; i < args.length; i++) {
			String name = args[i].substring(0, args[i].indexOf('='));
			String value = args[i].substring(name.length() + 1);
			if (typeOf(app, name).equals("Link")) {
				String[] link = value.split(" ", 2);
				value = Integer.toString(assets.AddLink(link[0], link.length > 1 ? link[1] : "", false));
			}
			app.PropertyListener(name, value, 0, 0, null);
		}

		CStringArray names = new CStringArray(), types = new CStringArray();
		app.onInspect(names, types);
		System.out.println("Properties:");
		for (int i = 0; i < names.getStrings().size(); i++) {
			String name = names.getStrings().get(i);
			System.out.println("  " + name + " (" + types.getStrings().get(i) + ") = "
							   + app.PropertyListener(name, "", 1, 0, null));
		}

		DDrawJava applet = page.getObjects().get(0);
		publish("Published", app, applet, assets);

		ComponentApp copy = (ComponentApp) app.clone();
		copy.onCopy();
		copy.onDrop(page, rect, 0);
		publish("Published copy", copy, applet, assets);

		app.onFinalize();
		copy.onFinalize();
		System.out.println("Assets held after delete: " + assets.getAssets());
		app.onUnInstall(assets);
	}

	private static String typeOf(ComponentApp app, String name)
	{
		CStringArray names = new CStringArray(), types = new CStringArray();
		app.onInspect(names, types);
		int index = names.getStrings().indexOf(name);
		return index < 0 ? "" : types.getStrings().get(index);
	}

	private static void publish(String title, ComponentApp app, DDrawJava applet, DAssetManager assets)
	{
		applet.clearParams();
		app.onPublish(assets, 0);
		System.out.println(title + ": applet " + applet.getAppletFileName() + ", image " + applet.getImageFile()
						   + ", rectangle " + applet.getPositionRect());
		for (String[] param : applet.getParams())
			System.out.println("  " + param[0] + " (" + param[1] + ") = " + param[2]);
	}
}
