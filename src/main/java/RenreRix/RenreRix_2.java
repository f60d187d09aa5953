/*
 * Holds the settings of a ticker-tape applet component: message texts, link asset ids and link
 * targets, plus speed, three colours, LED type and LED/font size. onInstall sets the capacity and
 * asset manager that onDrop, onCopy, onPublish and the URL setter rely on. onDrop fills in
 * defaults, allocates the arrays and adds an applet drawer to the layout. onInspect lists the
 * labels that PropertyListener matches when the host reads or writes a value. onPublish turns the
 * stored state into numbered applet parameters.
 */
package RenreRix;

import com.netobjects.nfc.api.CStringArray;
import com.netobjects.nfc.api.ComponentApp;
import com.netobjects.nfc.api.DAssetManager;
import com.netobjects.nfc.api.DDrawJava;
import com.netobjects.nfc.api.DLayout;
import com.netobjects.nfc.api.DRect;
import com.netobjects.nfc.api.IDInspector;

public class RenreRix_2 extends ComponentApp 
{
	static final long serialVersionUID = -3238717140016679597L;
	
	/**
	 * Count of messages in use; the setter keeps it between 1 and MaxImages, and every per-message
	 * loop stops here.
	 */
	int		numImages;
	int		Speed;
	int		Frame;
	int		Background;
	int		LED;
	int		LEDType;
	int		LEDSize;
	/**
	 * Slot capacity of all three arrays, set to 50 by onInstall.
	 */
	int		MaxImages;

	DAssetManager   assetMan;

	DDrawJava       theJavaApplet;	// link to java applet drawer

	String					imageNames[];	/* array of image names */
	/**
	 * Asset ids of each message's link; -1 means no link, and copy and finalize also skip 0.
	 */
	int						imageURLs[];	/* array of image URL's */
	String					linkTargets[];	/* array of link targets */


	/**
	 * Replaces all three arrays with fresh ones of num slots, every id set to -1 and every string
	 * to "", so unused slots read as an empty message with no link.
	 */
	void allocateImageArray(int num)
	{
		int cnt;
					
		imageNames = new String[num];
		imageURLs = new int[num];
		linkTargets = new String[num];
		
		for (cnt=0; cnt<num; cnt++) {
			imageURLs[cnt] = -1;
        	imageNames[cnt] = "";
            linkTargets[cnt] = "";
		}
	}
	
	/**
	 * Duplicate the component
	 */
	public void onCopy()
	{
		int cnt;
		// The old arrays are held before allocateImageArray replaces the fields, so the first
		// numImages entries can be moved into new capacity-sized arrays.
		String[] imageNamesOld = imageNames;
		int[] imageURLsOld = imageURLs;			
		String[] linkTargetsOld = linkTargets;
		
		allocateImageArray(MaxImages);
		
		for (cnt=0; cnt<numImages; cnt++) {
            // Link targets are carried over too; a component restored without them keeps empty targets.
            imageNames[cnt] = new String(imageNamesOld[cnt]);
            if (linkTargetsOld != null) linkTargets[cnt] = linkTargetsOld[cnt];
			
			// Only real asset ids, neither 0 nor -1, are copied and registered again with
			// CopyAsset; other slots keep the -1 from allocation.
			if ((imageURLsOld[cnt] != 0) && (imageURLsOld[cnt] != -1)) {
				imageURLs[cnt] = imageURLsOld[cnt];
                assetMan.CopyAsset(imageURLsOld[cnt]);
			}
		}
	}

	/**
	 * Drop handler.
	 */
	public void onDrop(DLayout l, DRect r, int fDrop)
	{
		try {
			if (fDrop != 1) {
				// Not a new drop: only make sure the LED size is set

				if (LEDSize == 0) LEDSize = 2;
				return;
			}
			
			// Defaults for a new drop; through SetColor, Frame 6 publishes as lightGray, LED 5 as
			// green and Background 0 as black.
			numImages = 1;
			Speed = 25;
			Frame = 6;
			Background = 0;
			LED = 5;
			LEDType = 0;
			LEDSize = 2;
			
			allocateImageArray(MaxImages);

			theJavaApplet = new DDrawJava();
			// The applet image and class file are both resolved against the drawer's code base.
			theJavaApplet.setImageFile(String.valueOf(theJavaApplet.getCodeBase()).concat("TickerTape.jpg"));
			theJavaApplet.setStretch(2);
			theJavaApplet.setAppletFileName(String.valueOf(theJavaApplet.getCodeBase()).concat("TickerTape.class"));
			theJavaApplet.SetPositionRect(r.getLeft(), r.getTop(), 
										 r.getRight(), r.getBottom());
			l.AddObject(theJavaApplet);
		} catch (Throwable tE) {
			return ;
		}
	}

	/**
	 * Finalize clean up
	 */		
	protected void onFinalize()
	{
		int cnt;

		// Releases each linked asset held by a message in use, skipping the -1 and 0 ids.
		for (cnt=0; cnt<numImages; cnt++) 
			if ((imageURLs[cnt] != 0) && (imageURLs[cnt] != -1)) {
				assetMan.RemoveAsset(imageURLs[cnt]);
			}
	}
	
	/**
	 * Inspect and build GUI menu
	 */
	public void onInspect(CStringArray theStrings, CStringArray theTypes)
	{
		int cnt;
	
		// The labels, and the order they are set in, must match the strings PropertyListener
		// compares; each message adds two labels, numbered from 1.
		theStrings.Set("Number of Messages");
		theTypes.Set("Collection");
		for (cnt=0;cnt<numImages;cnt++) { 
			theStrings.Set("Text for Message ".concat(Integer.toString(cnt+1)));
			theTypes.Set("String");
			theStrings.Set("URL for Message ".concat(Integer.toString(cnt+1)));
			theTypes.Set("Link");
		}
												
		theStrings.Set("Speed");
		theTypes.Set("Collection");

		theStrings.Set("Frame Color");
		// The position of each colour name in this set is the index SetColor maps back to the same
		// name.
		theTypes.Set("Set(black|blue|cyan|darkGray|gray|green|lightGray|magenta|orange|pink|red|white|yellow)");

		theStrings.Set("Background Color");
		theTypes.Set("Set(black|blue|cyan|darkGray|gray|green|lightGray|magenta|orange|pink|red|white|yellow)");
		
		theStrings.Set("LED Color");
		theTypes.Set("Set(black|blue|cyan|darkGray|gray|green|lightGray|magenta|orange|pink|red|white|yellow)");

		theStrings.Set("LED Type");
		theTypes.Set("Collection");

		theStrings.Set("LED/Font Size");
		theTypes.Set("Collection");
	}
	
	/**
	 * This method is called when a component is installed
	 */
	public String onInstall(DAssetManager tAsset, String fileName)
	{
		MaxImages = 50;
		assetMan = tAsset;
		
		return "Ticker Tape";
	}	

	/**
	 * Publish the component
	 */
	public void onPublish(DAssetManager a, int pubMode) 
	{
		int cnt;
		String theURL;
        
        // Components restored without link targets get an empty target in every slot, at full
        // MaxImages capacity like the other arrays, so no later message count finds a missing slot.
        if (linkTargets == null) {
            linkTargets = new String[MaxImages];
            for (int i=0; i<MaxImages; i++)
            	linkTargets[i] = "";
        }
		
		// Every value is passed to the applet as a named parameter on the drawer created by
		// onDrop.
		theJavaApplet.AddParam("speed", "int", Integer.toString(Speed));
		SetColor("framecolor", Frame);
		SetColor("backcolor", Background);
		SetColor("ledcolor", LED);
		// LED type 1 with a size below 3 is published as type 0, for example size 2 and type 1
		// give "0", while size 3 and type 1 give "1".
		if ((LEDSize < 3) && (LEDType == 1))
			theJavaApplet.AddParam("ledtype", "int", "0");
		else
			theJavaApplet.AddParam("ledtype", "int", Integer.toString(LEDType));
		theJavaApplet.AddParam("LEDsize", "int", Integer.toString(LEDSize));

		for (cnt=0; cnt<numImages; cnt++) {
			// Parameter names count from 1, so the message at index 0 becomes text1, link1 and
			// target1.
			theJavaApplet.AddParam("text".concat(Integer.toString(cnt+1)), "String", imageNames[cnt]);

			// A slot with no link publishes an empty link; otherwise the asset manager gives the
			// location relative to the publish mode.
			if (imageURLs[cnt] != -1)
				theURL = assetMan.GetAssetRelativeLocation(imageURLs[cnt], pubMode, 1);
			else
				theURL = "";
			theJavaApplet.AddParam("link".concat(Integer.toString(cnt+1)), "String", theURL);
			theJavaApplet.AddParam("target".concat(Integer.toString(cnt+1)), "String", linkTargets[cnt]);
		}
	}

	/**
	 * Uninstall handler.
	 */
	public void onUnInstall(DAssetManager tAsset)
	{
	}		

	/**
	 * Property handler. This method is called when a property
	 * value is set or get.
	 */
	public String PropertyListener(String inObjName, String inValue, int inGetSet, 
								   int inEditStatus, IDInspector inForm)
	{
		int	cnt;
		
		// A value of 1 means a get; any name that matches nothing, in either branch, falls through
		// to the final empty-string return.
		if (inGetSet == 1) {
			if (inObjName.compareTo("Number of Messages") == 0)
	          	return Integer.toString(numImages);
				
			if (inObjName.compareTo("Speed") == 0)
			  	return Integer.toString(Speed);

			if (inObjName.compareTo("Frame Color") == 0)
			  	return Integer.toString(Frame);

			if (inObjName.compareTo("Background Color") == 0)
			  	return Integer.toString(Background);

			if (inObjName.compareTo("LED Color") == 0)
			  	return Integer.toString(LED);

			if (inObjName.compareTo("LED Type") == 0)
			  	return Integer.toString(LEDType);

			if (inObjName.compareTo("LED/Font Size") == 0)
			  	return Integer.toString(LEDSize);

			for (cnt=0; cnt<numImages; cnt++) {
				if (inObjName.compareTo("Text for Message ".concat(Integer.toString(cnt+1))) == 0)								
					return new String(imageNames[cnt]);
												
				if (inObjName.compareTo("URL for Message ".concat(Integer.toString(cnt+1))) == 0)								
					return Integer.toString(imageURLs[cnt]);
			}
		} else { /* set */
			if (inObjName.compareTo("Number of Messages") == 0) {
				// Integer.parseInt throws NumberFormatException on non-numeric input, and nothing
				// here catches it.
				int newNumImages = Integer.parseInt(inValue, 10);
								
				// A count below 1 is rejected, leaving the old count in place.
				if (newNumImages < 1) return "";
                numImages = newNumImages;
								
                // Counts above capacity are clamped, for example 60 becomes 50.
                if (numImages > MaxImages) numImages = MaxImages;
				
                // Clear unnecessary images
				for (int i=newNumImages; i<MaxImages; i++) {
					imageURLs[i] = -1;
					imageNames[i] = "";
				}
			}    
			else
			if (inObjName.compareTo("Speed") == 0) {
				Speed = Integer.parseInt(inValue, 10);
				// Speed is kept within 1 to 50, so 0 becomes 1 and 75 becomes 50.
				if (Speed < 1) Speed = 1;
				else if (Speed > 50) Speed = 50;
			}
			else
			if (inObjName.compareTo("Frame Color") == 0) {
				Frame = Integer.parseInt(inValue, 10);
			}
			else
			if (inObjName.compareTo("Background Color") == 0) {
				Background = Integer.parseInt(inValue, 10);
			}
			else
			if (inObjName.compareTo("LED Color") == 0) {
				LED = Integer.parseInt(inValue, 10);
			}
			else
			if (inObjName.compareTo("LED Type") == 0) {
				LEDType = Integer.parseInt(inValue, 10);
				// LED type is kept within 0 to 2.
				if (LEDType < 0) LEDType = 0;
				else if (LEDType > 2) LEDType = 2;
			}
			else
			if (inObjName.compareTo("LED/Font Size") == 0) {
				LEDSize = Integer.parseInt(inValue, 10);
				// LED/font size is kept within 1 to 10.
				if (LEDSize < 1) LEDSize = 1;
				else if (LEDSize > 10) LEDSize = 10;
			}
			else
			for (cnt=0; cnt<numImages; cnt++) {
				if (inObjName.compareTo("Text for Message ".concat(Integer.toString(cnt+1))) == 0)
	                imageNames[cnt] = inValue;
				
	            if (inObjName.compareTo("URL for Message ".concat(Integer.toString(cnt+1))) == 0) {
					imageURLs[cnt] = Integer.parseInt(inValue, 10);                                       
                               
					// A component restored without link targets and not yet published gets its empty
					// targets here, as onPublish would give them.
					if (linkTargets == null) {
						linkTargets = new String[MaxImages];
						for (int i=0; i<MaxImages; i++)
							linkTargets[i] = "";
					}

					// When LinkHasFrames returns 0, the slot's target comes from the link; any
					// other result gives an empty target.
					if (assetMan.LinkHasFrames(imageURLs[cnt]) == 0)
						linkTargets[cnt] = assetMan.GetTargetFromLink(imageURLs[cnt]);			
                    else
						linkTargets[cnt] = "";
                    
                    if (imageURLs[cnt] != -1)
						assetMan.GetAssetLocation(imageURLs[cnt], 0, 1);
				}
			}
		}
		return "";
	}
	
	/**
	 * Maps a colour index from 0 to 12 onto the same names, in the same order, as the inspector's
	 * colour set; any other value adds no parameter.
	 */
	private void SetColor(String VarName, int SetVal)
	{
	
		if (SetVal == 0)
			theJavaApplet.AddParam(VarName, "String", "black");
		else if (SetVal == 1)
			theJavaApplet.AddParam(VarName, "String", "blue");
		else if (SetVal == 2)
			theJavaApplet.AddParam(VarName, "String", "cyan");
		else if (SetVal == 3)
			theJavaApplet.AddParam(VarName, "String", "darkGray");
		else if (SetVal == 4)
			theJavaApplet.AddParam(VarName, "String", "gray");
		else if (SetVal == 5)
			theJavaApplet.AddParam(VarName, "String", "green");
		else if (SetVal == 6)
			theJavaApplet.AddParam(VarName, "String", "lightGray");
		else if (SetVal == 7)
			theJavaApplet.AddParam(VarName, "String", "magenta");
		else if (SetVal == 8)
			theJavaApplet.AddParam(VarName, "String", "orange");
		else if (SetVal == 9)
			theJavaApplet.AddParam(VarName, "String", "pink");
		else if (SetVal == 10)
			theJavaApplet.AddParam(VarName, "String", "red");
		else if (SetVal == 11)
			theJavaApplet.AddParam(VarName, "String", "white");
		else if (SetVal == 12)
			theJavaApplet.AddParam(VarName, "String", "yellow");
	}
}
