package com.netobjects.nfc.api;

/**
 * Stand-in for the host's ComponentApp: the base class through which the host drives a component.
 * Serializable, as the host stores components, and Cloneable, as it copies them field for field.
 */
public abstract class ComponentApp implements java.io.Serializable, Cloneable
{
	public abstract String onInstall(DAssetManager tAsset, String fileName);

	public abstract void onUnInstall(DAssetManager tAsset);

	public abstract void onDrop(DLayout l, DRect r, int fDrop);

	public abstract void onInspect(CStringArray theStrings, CStringArray theTypes);

	public abstract String PropertyListener(String inObjName, String inValue, int inGetSet,
											int inEditStatus, IDInspector inForm);

	public abstract void onPublish(DAssetManager a, int pubMode);

	public abstract void onCopy();

	protected abstract void onFinalize();

	/**
	 * The host's field-for-field copy of a component, made before it calls onCopy.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
}
