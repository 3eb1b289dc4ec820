/*
 * Wraps a native document handle, held in m_nDocPtr, in a Java object whose public methods each
 * forward that handle and any arguments to a matching private native method. Getters that return
 * related objects receive a handle back from native code and wrap it in a new instance of the
 * matching wrapper class, or return null when the handle is not positive. Arguments that are
 * themselves wrappers are unwrapped to their pointer fields before the call. A small block of
 * private error state is cleared by IsValid and IsWellFormed and read back through GetErrorString,
 * GetErrorPos and GetBadData.
 */
package RalneVio;

public class SpyDoc
{

static {
    // Runs once when the class is initialized; if the library cannot be loaded, initialization
    // fails with UnsatisfiedLinkError and no method of this class can be used.
    System.loadLibrary("XmlSpyLib");
}

/**
 * Hands the handle to native code; m_nDocPtr keeps its value afterward, so any later call on this
 * object still passes the same handle.
 */
public void ReleaseInstance()
{
    IReleaseInstance(m_nDocPtr);
}

public void SetEncoding(String sEncoding)
{
    ISetEncoding(sEncoding, m_nDocPtr);
}

public void SetPathName(String PathName)
{
    ISetPathName(PathName, m_nDocPtr);
}

public String GetPathName()
{
    return IGetPathName(m_nDocPtr);
}

public String GetTitle()
{
    return IGetTitle(m_nDocPtr);
}

public boolean IsModified()
{
    return IIsModified(m_nDocPtr);
}

public void Save()
{
    ISave(m_nDocPtr);
}

public void Close(boolean bSaveChanges)
{
    IClose(bSaveChanges, m_nDocPtr);
}

public void UpdateViews()
{
    IUpdateViews(m_nDocPtr);
}

public long GetCurrentViewMode()
{
    return IGetCurrentViewMode(m_nDocPtr);
}

public boolean SwitchViewMode(long nMode)
{
    return ISwitchViewMode(nMode, m_nDocPtr);
}

/**
 * Every wrapping getter follows this pattern: a native result of 0 or below yields null, so nPtr 0
 * returns null while 42 returns a new SpyGridView whose m_nGridViewPtr is 42. A new wrapper is
 * built on each call, so two calls give two distinct Java objects.
 */
public SpyGridView GetGridView()
{
    SpyGridView sgridView = null;
    long nPtr = IGetGridView(m_nDocPtr);
    if (nPtr > 0)
    {
        sgridView = new SpyGridView();
        sgridView.m_nGridViewPtr = nPtr;
    }
    return sgridView;
}

public void SetActiveDocument()
{
    ISetActiveDocument(m_nDocPtr);
}

/**
 * No Java state records whether StartChanges was called, so matching it with EndChanges is left to
 * the caller.
 */
public void StartChanges()
{
    IStartChanges(m_nDocPtr);
}

public void EndChanges()
{
    IEndChanges(m_nDocPtr);
}

public void TransformXSL()
{
    ITransformXSL(m_nDocPtr);
}

public void AssignDTD(String sPath, boolean bAddToRecent)
{
    IAssignDTD(sPath, bAddToRecent, m_nDocPtr);
}

public void AssignSchema(String sPath, boolean bAddToRecent)
{
    IAssignSchema(sPath, bAddToRecent, m_nDocPtr);
}

public void AssignXSL(String sPath, boolean bAddToRecent)
{
    IAssignXSL(sPath, bAddToRecent, m_nDocPtr);
}

public void ConvertDTDOrSchema(long nSourceSchemaType, long nTargetSchemaType)
{
    IConvertDTDOrSchema(nSourceSchemaType, nTargetSchemaType, m_nDocPtr);
}

/**
 * nToRoot is passed through unchanged, and the result is wrapped as SpyXMLData under the same
 * positive-handle rule as GetGridView.
 */
public SpyXMLData CreateChild(long nToRoot)
{
    SpyXMLData sXMLData = null;
    long nPtr = ICreateChild(nToRoot, m_nDocPtr);
    if (nPtr > 0)
    {
        sXMLData = new SpyXMLData();
        sXMLData.m_nXMLDataPtr = nPtr;
    }
    return sXMLData;
}

public void CreateSchemaDiagram(long nSchemaType, String sSchemaData, String sNamespace)
{
    ICreateSchemaDiagram(nSchemaType, sSchemaData, sNamespace, m_nDocPtr);
}

public SpyDocEditView GetDocEditView()
{
    SpyDocEditView sdocEditView = null;
    long nPtr = IGetDocEditView(m_nDocPtr);
    if (nPtr > 0)
    {
        sdocEditView = new SpyDocEditView();
        sdocEditView.m_nDocEditViewPtr = nPtr;
    }
    return sdocEditView;
}

/**
 * All three arguments are dereferenced for their pointer fields before the native call, so a null
 * argument throws NullPointerException in Java and native code is never reached.
 */
public void ExportToDatabase(SpyXMLData SData, SpyExportSettings SSettings, SpyDatabaseConnection SDBConnection)
{
    IExportToDatabase(SData.m_nXMLDataPtr, SSettings.m_nExportSettingsPtr, SDBConnection.m_nDatabaseConnectionPtr, m_nDocPtr);
}

/**
 * Uses the same unwrapping as ExportToDatabase, with text settings in place of a database
 * connection, and null arguments fail the same way.
 */
public void ExportToText(SpyXMLData SData, SpyExportSettings SSettings, SpyTextImportExportSettings STextimportsettings)
{
    IExportToText(SData.m_nXMLDataPtr, SSettings.m_nExportSettingsPtr, STextimportsettings.m_nTextImportExportSettingsPtr, m_nDocPtr);
}

public void GenerateDTDOrSchema(long nSchemaType, int nLimitCompBuild, long nMapExcept, long nMapOverrule)
{
    IGenerateDTDOrSchema(nSchemaType, nLimitCompBuild, nMapExcept, nMapOverrule, m_nDocPtr);
}

/**
 * Builds no list itself; the native side returns a handle for the given data and settings, which
 * is wrapped as SpyElementList, or null is returned if the handle is not positive.
 */
public SpyElementList GetExportElementList(SpyXMLData SData, SpyExportSettings SSettings)
{
    SpyElementList sElementList = null;
    long nPtr = IGetExportElementList(SData.m_nXMLDataPtr, SSettings.m_nExportSettingsPtr, m_nDocPtr);
    if (nPtr > 0)
    {
        sElementList = new SpyElementList();
        sElementList.m_nElementListPtr = nPtr;
    }
    return sElementList;
}

public SpyXMLData GetRootElement()
{
    SpyXMLData sXMLData = null;
    long nPtr = IGetRootElement(m_nDocPtr);
    if (nPtr > 0)
    {
        sXMLData = new SpyXMLData();
        sXMLData.m_nXMLDataPtr = nPtr;
    }
    return sXMLData;
}

/**
 * sXMLData must be non-null because its pointer field is read before the call; the returned String
 * comes straight from native code.
 */
public String SaveInString(SpyXMLData sXMLData, boolean bEntityAdjustments)
{
    return ISaveInString(sXMLData.m_nXMLDataPtr, bEntityAdjustments, m_nDocPtr);
}

public void SaveToURL(String sURL, String sUser, String sPassword)
{
    ISaveToURL(sURL, sUser, sPassword, m_nDocPtr);
}

/**
 * Returns the field as it stands; the Java code here only ever resets it, to an empty string, in
 * IsValid and IsWellFormed.
 */
public String GetErrorString()
{
    return m_sErrorString;
}

public int GetErrorPos()
{
    return m_nErrorPos;
}

/**
 * Reads m_nErrorDataPtr instead of calling native code; right after a reset in IsValid or
 * IsWellFormed the field is 0, so this returns null unless the field has since become positive.
 */
public SpyXMLData GetBadData()
{
    SpyXMLData sXMLData = null;
    if (m_nErrorDataPtr > 0)
    {
        sXMLData = new SpyXMLData();
        sXMLData.m_nXMLDataPtr = m_nErrorDataPtr;
    }
    return sXMLData;
}

/**
 * Clears all three error fields first so that values from an earlier check are not reported
 * against this one, then returns the native verdict.
 */
public boolean IsValid()
{
    m_nErrorPos = 0;
    m_sErrorString = "";
    m_nErrorDataPtr = 0;
    return IIsValid(m_nDocPtr);
}

/**
 * Performs the same reset as IsValid; sXMLData is dereferenced for its pointer, so a null argument
 * throws before the native call.
 */
public boolean IsWellFormed(SpyXMLData sXMLData, boolean bTryToBuild)
{
    m_nErrorPos = 0;
    m_sErrorString = "";
    m_nErrorDataPtr = 0;
    return IIsWellFormed(sXMLData.m_nXMLDataPtr, bTryToBuild, m_nDocPtr);
}

public SpyAuthenticView GetAuthenticView()
{
    SpyAuthenticView sauthenticView = null;
    long nPtr = IGetAuthenticView(m_nDocPtr);
    if (nPtr > 0)
    {
        sauthenticView = new SpyAuthenticView();
        sauthenticView.m_nAuthenticViewPtr = nPtr;
    }
    return sauthenticView;
}

public SpyApplication GetApplication()
{
    SpyApplication sapplication = null;
    long nPtr = IGetApplication(m_nDocPtr);
    // Unlike the other getters, this one passes the handle through the SpyApplication constructor
    // instead of assigning a field.
    if (nPtr > 0)
        sapplication = new SpyApplication(nPtr);
    return sapplication;
}

public SpyDocuments GetParent()
{
    SpyDocuments sdocuments = null;
    long nPtr = IGetParent(m_nDocPtr);
    if (nPtr > 0)
    {
        sdocuments = new SpyDocuments();
        sdocuments.m_nDocumentsPtr = nPtr;
    }
    return sdocuments;
}

public String GetFullName()
{
    return IGetFullName(m_nDocPtr);
}

public void SetFullName(String sFullName)
{
    ISetFullName(sFullName, m_nDocPtr);
}

public String GetName()
{
    return IGetName(m_nDocPtr);
}

public String GetPath()
{
    return IGetPath(m_nDocPtr);
}

public boolean GetSaved()
{
    return IGetSaved(m_nDocPtr);
}

public void SaveAs(String sFullName)
{
    ISaveAs(sFullName, m_nDocPtr);
}

public String GetEncoding()
{
    return IGetEncoding(m_nDocPtr);
}

public SpyXMLData GetDataRoot()
{
    SpyXMLData sXMLData = null;
    long nPtr = IGetDataRoot(m_nDocPtr);
    if (nPtr > 0)
    {
        sXMLData = new SpyXMLData();
        sXMLData.m_nXMLDataPtr = nPtr;
    }
    return sXMLData;
}

/**
 * The dialog wrapper is dereferenced for its pointer, so a null argument throws
 * NullPointerException before the native call.
 */
public void GenerateProgramCode(SpyCodeGeneratorDlg sCodeGeneratorDlg)
{
    IGenerateProgramCode(sCodeGeneratorDlg.m_nCodeGeneratorDlgPtr, m_nDocPtr);
}

public void AssignXSLFO(String sPath, boolean bAddToRecent)
{
    IAssignXSLFO(sPath, bAddToRecent, m_nDocPtr);
}

public void TransformXSLFO()
{
    ITransformXSLFO(m_nDocPtr);
}

public void GenerateSchemaDocumentation(SpySchemaDocumentationDlg sSchemaDocumentationDlg)
{
    IGenerateSchemaDocumentation(sSchemaDocumentationDlg.m_nSchemaDocumentationDlgPtr, m_nDocPtr);
}

private native void ISetEncoding(String sEncoding, long nDocPtr);
private native void ISetPathName(String PathName, long nDocPtr);
private native String IGetPathName(long nDocPtr);
private native String IGetTitle(long nDocPtr);
private native boolean IIsModified(long nDocPtr);
private native void ISave(long nDocPtr);
private native void IClose(boolean bSaveChanges, long nDocPtr);
private native void IUpdateViews(long nDocPtr);
private native long IGetCurrentViewMode(long nDocPtr);
private native boolean ISwitchViewMode(long nMode, long nDocPtr);
private native long IGetGridView(long nDocPtr);
private native void ISetActiveDocument(long nDocPtr);
private native void IStartChanges(long nDocPtr);
private native void IEndChanges(long nDocPtr);
private native void ITransformXSL(long nDocPtr);
private native void IAssignDTD(String sPath, boolean bAddToRecent, long nDocPtr);
private native void IAssignSchema(String sPath, boolean bAddToRecent, long nDocPtr);
private native void IAssignXSL(String sPath, boolean bAddToRecent, long nDocPtr);
private native void IConvertDTDOrSchema(long nSourceSchemaType, long nTargetSchemaType, long nDocPtr);
private native long ICreateChild(long nToRoot, long nDocPtr);
private native void ICreateSchemaDiagram(long nSchemaType, String sSchemaData, String sNamespace, long nDocPtr);
private native long IGetDocEditView(long nDocPtr);
private native void IExportToDatabase(long SData, long SSettings, long SDBConnection, long nDocPtr);
private native void IExportToText(long SData, long SSettings, long STextimportsettings, long nDocPtr);
private native void IGenerateDTDOrSchema(long nSchemaType, int nLimitCompBuild, long nMapExcept, long nMapOverrule, long nDocPtr);
private native long IGetExportElementList(long SData, long SSettings, long nDocPtr);
private native long IGetRootElement(long nDocPtr);
private native String ISaveInString(long sXMLData, boolean bEntityAdjustments, long nDocPtr);
private native void ISaveToURL(String sURL, String sUser, String sPassword, long nDocPtr);
private native boolean IIsValid(long nDocPtr);
private native boolean IIsWellFormed(long sXMLData, boolean bTryToBuild, long nDocPtr);
private native void IReleaseInstance(long nDocPtr);
private native long IGetAuthenticView(long nDocPtr);
private native long IGetApplication(long nDocPtr);
private native long IGetParent(long nDocPtr);
private native String IGetFullName(long nDocPtr);
private native void ISetFullName(String sFullName, long nDocPtr);
private native String IGetName(long nDocPtr);
private native String IGetPath(long nDocPtr);
private native boolean IGetSaved(long nDocPtr);
private native void ISaveAs(String sFullName, long nDocPtr);
private native String IGetEncoding(long nDocPtr);
private native long IGetDataRoot(long nDocPtr);
private native void IGenerateProgramCode(long sCodeGeneratorDlg, long nDocPtr);
private native void IAssignXSLFO(String sPath, boolean bAddToRecent, long nDocPtr);
private native void ITransformXSLFO(long nDocPtr);
private native void IGenerateSchemaDocumentation(long sSchemaDocumentationDlg, long nDocPtr);

/**
 * Error state read by the getters above; the position starts at 0.
 */
private int m_nErrorPos = 0;
/**
 * Holds the handle that GetBadData wraps; 0 means none.
 */
private long m_nErrorDataPtr = 0;
private String m_sErrorString = new String();

/**
 * Public so that creating code can set it after construction; it stays 0 until set, and 0 is then
 * passed to every native call unchanged.
 */
public long m_nDocPtr = 0;
}
