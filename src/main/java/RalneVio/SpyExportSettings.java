/*
 * Wraps a native export-settings handle held in m_nExportSettingsPtr, exposing paired getters and
 * setters that each forward the handle and the new value to a private native method. SpyDoc reads
 * this handle when it passes settings to ExportToDatabase, ExportToText and GetExportElementList.
 * The only non-primitive property is the element list, which travels as a SpyElementList handle in
 * both directions.
 */
package RalneVio;

public class SpyExportSettings
{
static {
    // Loads the same native library by name as the other wrappers; System.loadLibrary ignores a
    // repeat load of the same name within one class loader.
    System.loadLibrary("XmlSpyLib");
}

/**
 * The handle field is left unchanged after release.
 */
public void ReleaseInstance()
{
    IReleaseInstance(m_nExportSettingsPtr);
}

public boolean GetCreateKeys()
{
    return IGetCreateKeys(m_nExportSettingsPtr);
}

public void SetCreateKeys(boolean bNewValue)
{
    ISetCreateKeys(bNewValue, m_nExportSettingsPtr);
}

/**
 * Wraps the returned handle in a new SpyElementList on each call, or returns null when the handle
 * is 0 or negative.
 */
public SpyElementList GetElementList()
{
    SpyElementList sElementList = null;
    long nPtr = IGetElementList(m_nExportSettingsPtr);
    if (nPtr > 0)
    {
        sElementList = new SpyElementList();
        sElementList.m_nElementListPtr = nPtr;
    }
    return sElementList;
}

/**
 * SNewValue is dereferenced for its pointer, so passing null throws NullPointerException instead
 * of clearing the list.
 */
public void SetElementList(SpyElementList SNewValue)
{
    ISetElementList(SNewValue.m_nElementListPtr, m_nExportSettingsPtr);
}

public boolean GetEntitiesToText()
{
    return IGetEntitiesToText(m_nExportSettingsPtr);
}

public void SetEntitiesToText(boolean bNewValue)
{
    ISetEntitiesToText(bNewValue, m_nExportSettingsPtr);
}

public boolean GetExportAllElements()
{
    return IGetExportAllElements(m_nExportSettingsPtr);
}

public void SetExportAllElements(boolean bNewValue)
{
    ISetExportAllElements(bNewValue, m_nExportSettingsPtr);
}

public boolean GetFromAttributes()
{
    return IGetFromAttributes(m_nExportSettingsPtr);
}

public void SetFromAttributes(boolean bNewValue)
{
    ISetFromAttributes(bNewValue, m_nExportSettingsPtr);
}

public boolean GetFromSingleSubElements()
{
    return IGetFromSingleSubElements(m_nExportSettingsPtr);
}

public void SetFromSingleSubElements(boolean bNewValue)
{
    ISetFromSingleSubElements(bNewValue, m_nExportSettingsPtr);
}

public boolean GetFromTextValues()
{
    return IGetFromTextValues(m_nExportSettingsPtr);
}

public void SetFromTextValues(boolean bNewValue)
{
    ISetFromTextValues(bNewValue, m_nExportSettingsPtr);
}

public boolean GetIndependentPrimaryKey()
{
    return IGetIndependentPrimaryKey(m_nExportSettingsPtr);
}

public void SetIndependentPrimaryKey(boolean bNewValue)
{
    ISetIndependentPrimaryKey(bNewValue, m_nExportSettingsPtr);
}

public long GetNamespace()
{
    return IGetNamespace(m_nExportSettingsPtr);
}

public void SetNamespace(long nNewValue)
{
    ISetNamespace(nNewValue, m_nExportSettingsPtr);
}

/**
 * The native getter returns a long that is narrowed to int, keeping only the low 32 bits; for
 * example, 4294967301 (2^32 + 5) comes back as 5.
 */
public int GetSubLevelLimit()
{
    return (int)IGetSubLevelLimit(m_nExportSettingsPtr);
}

public void SetSubLevelLimit(int nNewValue)
{
    // The int is widened to long for the native call, so every int value, including negatives,
    // passes unchanged.
    ISetSubLevelLimit(nNewValue, m_nExportSettingsPtr);
}


private native boolean IGetCreateKeys(long nExportSettingsPtr);
private native void ISetCreateKeys(boolean bNewValue, long nExportSettingsPtr);
private native long IGetElementList(long nExportSettingsPtr);
private native void ISetElementList(long SNewValue, long nExportSettingsPtr);
private native boolean IGetEntitiesToText(long nExportSettingsPtr);
private native void ISetEntitiesToText(boolean bNewValue, long nExportSettingsPtr);
private native boolean IGetExportAllElements(long nExportSettingsPtr);
private native void ISetExportAllElements(boolean bNewValue, long nExportSettingsPtr);
private native boolean IGetFromAttributes(long nExportSettingsPtr);
private native void ISetFromAttributes(boolean bNewValue, long nExportSettingsPtr);
private native boolean IGetFromSingleSubElements(long nExportSettingsPtr);
private native void ISetFromSingleSubElements(boolean bNewValue, long nExportSettingsPtr);
private native boolean IGetFromTextValues(long nExportSettingsPtr);
private native void ISetFromTextValues(boolean bNewValue, long nExportSettingsPtr);
private native boolean IGetIndependentPrimaryKey(long nExportSettingsPtr);
private native void ISetIndependentPrimaryKey(boolean bNewValue, long nExportSettingsPtr);
private native long IGetNamespace(long nExportSettingsPtr);
private native void ISetNamespace(long nNewValue, long nExportSettingsPtr);
private native long IGetSubLevelLimit(long nExportSettingsPtr);
private native void ISetSubLevelLimit(long nNewValue, long nExportSettingsPtr);
private native void IReleaseInstance(long nExportSettingsPtr);

/**
 * Public so that SpyDoc and callers can read it when passing settings; it starts at 0 until set.
 */
public long m_nExportSettingsPtr = 0;
}
