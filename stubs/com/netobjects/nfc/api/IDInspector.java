package com.netobjects.nfc.api;

/**
 * Stand-in for the host's IDInspector: the inspector form, which the component never calls.
 */
public interface IDInspector
{
}
