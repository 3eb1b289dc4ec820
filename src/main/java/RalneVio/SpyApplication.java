/*
 * Wraps a native application object held as a long handle in m_nApplicationPtr. Every public
 * method forwards to a private native function that takes that handle as its last argument. The
 * static block loads XmlSpyLib when the class is initialised, so the native methods are bound
 * before the first constructor or call runs. Methods that return other objects receive a raw long
 * from native code. They wrap it in a new SpyDoc, SpyProject, SpyElementList or similar object by
 * writing the handle into that object's public pointer field, and return null when the handle is
 * not positive. Objects derived this way, such as connections, settings and element lists, are
 * passed back into the import methods, and ReleaseInstance ends use of this handle.
 */
package RalneVio;

public class SpyApplication
{
	//===== Construction ======

	public SpyApplication()
	{
		// Creates a new native application instance through the library that the static block
		// loaded; the returned handle is stored as is, with no check for zero.
		m_nApplicationPtr = IInstanciateSpyApp();
	}

	/**
	 * Adopts an existing native handle without creating anything. GetApplication and GetParent use
	 * this constructor, so several Java wrappers can hold the same handle.
	 */
	public SpyApplication(long nApplicationPtr)
	{
		m_nApplicationPtr = nApplicationPtr;
	}

	//===== IApplication ======

	public void ReleaseInstance()
	{
		// The release call needs the live handle, so the field is cleared only afterwards; from
		// then on every call on this object passes 0 to native code instead of the released value.
		IReleaseSpyInstance(m_nApplicationPtr);
		m_nApplicationPtr = 0;
	}

	public void ShowApplication(boolean bShow)
	{
		IShowApplication(bShow, m_nApplicationPtr);
	}

	public void Quit()
	{
		IQuit(m_nApplicationPtr);
	}

	public void AddMacroMenuItem(String lpszMenuName, String lpszMenuCommand)
	{
		IAddMacroMenuItem(lpszMenuName, lpszMenuCommand, m_nApplicationPtr);
	}

	public void ClearMacroMenu()
	{
		IClearMacroMenu(m_nApplicationPtr);
	}

	public SpyDoc GetActiveDocument()
	{
		SpyDoc spyDoc = null;
		long nPtr = IGetActiveDocument(m_nApplicationPtr);
		// Only a strictly positive handle counts as a result: 0, or a value that reads as negative
		// in a signed long, yields null. Each call builds a fresh SpyDoc, so two calls for the
		// same document give distinct objects that are not equal under ==.
		if (nPtr > 0)
		{
			spyDoc = new SpyDoc();
			spyDoc.m_nDocPtr = nPtr;
		}
		return spyDoc;
	}

	public SpyProject GetCurrentProject()
	{
		SpyProject spyProject = null;
		long nPtr = IGetCurrentProject(m_nApplicationPtr);
		// Same positive-handle check as for documents; a null return means native code gave no
		// usable project handle.
		if (nPtr > 0)
		{
			spyProject = new SpyProject();
			spyProject.m_nProjectPtr = nPtr;
		}
		return spyProject;
	}

	public SpyDocuments GetDocuments()
	{
		SpyDocuments spyDocuments = null;
		long nPtr = IGetDocuments(m_nApplicationPtr);
		if (nPtr > 0)
		{
			spyDocuments = new SpyDocuments();
			spyDocuments.m_nDocumentsPtr = nPtr;
		}
		return spyDocuments;
	}

	public SpyElementList GetDatabaseImportElementList(SpyDatabaseConnection spyDatabaseConnection)
	{
		SpyElementList spyElementList = null;
		// The connection's handle field is read directly, so a null connection throws
		// NullPointerException before any native call is made.
		long nPtr = IGetDatabaseImportElementList(spyDatabaseConnection.m_nDatabaseConnectionPtr, m_nApplicationPtr);
		if (nPtr > 0)
		{
			spyElementList = new SpyElementList();
			spyElementList.m_nElementListPtr = nPtr;
		}
		return spyElementList;
	}

	public SpyDatabaseConnection GetDatabaseSettings()
	{
		SpyDatabaseConnection spyDatabaseConnection = null;
		long nPtr = IGetDatabaseSettings(m_nApplicationPtr);
		// Callers must check for null before handing this result to GetDatabaseTables,
		// GetDatabaseImportElementList or the import methods, because those dereference their
		// arguments.
		if (nPtr > 0)
		{
			spyDatabaseConnection = new SpyDatabaseConnection();
			spyDatabaseConnection.m_nDatabaseConnectionPtr = nPtr; 
		}
		return spyDatabaseConnection;
	}

	public SpyElementList GetDatabaseTables(SpyDatabaseConnection spyDatabaseConnection)
	{
		SpyElementList spyElementList = null;
		long nPtr = IGetDatabaseTables(spyDatabaseConnection.m_nDatabaseConnectionPtr, m_nApplicationPtr);
		if (nPtr > 0)
		{
			spyElementList = new SpyElementList();
			spyElementList.m_nElementListPtr = nPtr;
		}
		return spyElementList;
	}

	public SpyExportSettings GetExportSettings()
	{
		SpyExportSettings spyExportSettings = null;
		long nPtr = IGetExportSettings(m_nApplicationPtr);
		if (nPtr > 0)
		{
			spyExportSettings = new SpyExportSettings();
			spyExportSettings.m_nExportSettingsPtr = nPtr;
		}
		return spyExportSettings;
	}

	public SpyElementList GetTextImportElementList(SpyTextImportExportSettings spyTextImportExportSettings)
	{
		SpyElementList spyElementList = null;
		long nPtr = IGetTextImportElementList(spyTextImportExportSettings.m_nTextImportExportSettingsPtr,
			m_nApplicationPtr);
		if (nPtr > 0)
		{
			spyElementList = new SpyElementList();
			spyElementList.m_nElementListPtr = nPtr;
		}
		return spyElementList;
	}

	public SpyTextImportExportSettings GetTextImportExportSettings()
	{
		SpyTextImportExportSettings spyTextImportExportSettings = null;
		long nPtr = IGetTextImportExportSettings(m_nApplicationPtr);
		if (nPtr > 0)
		{
			spyTextImportExportSettings = new SpyTextImportExportSettings();
			spyTextImportExportSettings.m_nTextImportExportSettingsPtr = nPtr;
		}
		return spyTextImportExportSettings;
	}

	public SpyDoc ImportFromDatabase(SpyDatabaseConnection spyDatabaseConnection,
		SpyElementList spyElementList)
	{
		SpyDoc spyDoc = null;
		// Both arguments are dereferenced. The element list can be one returned by
		// GetDatabaseTables or GetDatabaseImportElementList for the same connection.
		long nPtr = IImportFromDatabase(spyDatabaseConnection.m_nDatabaseConnectionPtr,
			spyElementList.m_nElementListPtr, m_nApplicationPtr);
		if (nPtr > 0)
		{
			spyDoc = new SpyDoc();
			spyDoc.m_nDocPtr = nPtr;
		}
		return spyDoc;
	}

	public SpyDoc ImportFromSchema(SpyDatabaseConnection spyDatabaseConnection,
		String lpszRootElementName, SpyDoc spyXSDDoc)
	{
		SpyDoc spyDoc = null;
		// The schema document is passed by its m_nDocPtr, so any SpyDoc from GetActiveDocument or
		// an import method can serve; a null document throws before the native call.
		long nPtr = IImportFromSchema(spyDatabaseConnection.m_nDatabaseConnectionPtr, lpszRootElementName,
			spyXSDDoc.m_nDocPtr, m_nApplicationPtr);
		if (nPtr > 0)
		{
			spyDoc = new SpyDoc();
			spyDoc.m_nDocPtr = nPtr;
		}
		return spyDoc;
	}

	public SpyDoc ImportFromText(SpyTextImportExportSettings spyTextImportExportSettings,
		SpyElementList spyElementList)
	{
		SpyDoc spyDoc = null;
		// The settings and element list can come from GetTextImportExportSettings and
		// GetTextImportElementList; both are dereferenced, so neither may be null.
		long nPtr = IImportFromText(spyTextImportExportSettings.m_nTextImportExportSettingsPtr,
			spyElementList.m_nElementListPtr, m_nApplicationPtr);
		if (nPtr > 0)
		{
			spyDoc = new SpyDoc();
			spyDoc.m_nDocPtr = nPtr;
		}
		return spyDoc;
	}

	public SpyDoc ImportFromWord(String lpszFilename)
	{
		SpyDoc spyDoc = null;
		// The filename goes to native code unchanged, and there is no file check in Java; a
		// non-positive handle from native code yields null.
		long nPtr = IImportFromWord(lpszFilename, m_nApplicationPtr);
		if (nPtr > 0)
		{
			spyDoc = new SpyDoc();
			spyDoc.m_nDocPtr = nPtr;
		}
		return spyDoc;
	}

	public void NewProject(String lpszFilename, boolean bCreateNew)
	{
		INewProject(lpszFilename, bCreateNew, m_nApplicationPtr);
	}

	public void OpenProject(String lpszProjectFile, boolean bOverrideOpenRO, boolean bIgnoreWorkspace)
	{
		IOpenProject(lpszProjectFile, bOverrideOpenRO, bIgnoreWorkspace, m_nApplicationPtr);
	}

	public long ShowForm(String lpszFormName)
	{
		// Returns the native long unchanged, without wrapping it or checking its sign.
		return IShowForm(lpszFormName, m_nApplicationPtr);
	}

	public void URLDelete(String pbstrURL, String pbstrUser, String pbstrPassword)
	{
		// URL, user and password are passed through as plain strings; the result, if any, is left
		// to native code, since the method returns nothing.
		IURLDelete(pbstrURL, pbstrUser, pbstrPassword, m_nApplicationPtr);
	}

	public void URLMakeDirectory(String pbstrURL, String pbstrUser, String pbstrPassword)
	{
		IURLMakeDirectory(pbstrURL, pbstrUser, pbstrPassword, m_nApplicationPtr);
	}

	public int GetWarningNumber()
	{
		// Reads the warning state from native code on each call; nothing is cached in this object.
		return IGetWarningNumber(m_nApplicationPtr);
	}

	public String GetWarningText()
	{
		return IGetWarningText(m_nApplicationPtr);
	}

	public SpyApplication GetApplication()
	{
		SpyApplication spyApplication = null;
		// Wraps the result through the handle constructor rather than setting a field afterwards.
		// The returned object is independent, so its ReleaseInstance zeroes only its own field,
		// not this one.
		long nPtr = IGetApplication(m_nApplicationPtr);
		if (nPtr > 0)
		{
			spyApplication = new SpyApplication(nPtr);
		}
		return spyApplication;
	}

	public SpyApplication GetParent()
	{
		SpyApplication spyApplication = null;
		long nPtr = IGetParent(m_nApplicationPtr);
		if (nPtr > 0)
		{
			spyApplication = new SpyApplication(nPtr);
		}
		return spyApplication;
	}

	public SpyDialogs GetDialogs()
	{
		SpyDialogs spyDialogs = null;
		long nPtr = IGetDialogs(m_nApplicationPtr);
		if (nPtr > 0)
		{
			spyDialogs = new SpyDialogs();
			spyDialogs.m_nDialogsPtr = nPtr;
		}
		return spyDialogs;
	}

	public boolean GetVisible()
	{
		return IGetVisible(m_nApplicationPtr);
	}

	public void SetVisible(boolean bVisible)
	{
		ISetVisible(bVisible, m_nApplicationPtr);
	}

	public long GetWindowHandle()
	{
		// Returns the raw native window handle as a long, with no wrapping or check.
		return IGetWindowHandle(m_nApplicationPtr);
	}

	//===== Native Functions ======

	private native long IInstanciateSpyApp();
	/**
	 * Each native method binds by JNI naming to an exported function in XmlSpyLib. Renaming the
	 * class, the package or a method breaks that binding, which then fails with
	 * UnsatisfiedLinkError at the first call. Every one takes the wrapped handle as its final
	 * parameter.
	 */
	private native void IReleaseSpyInstance(long nApplicationPtr);

	private native void IShowApplication(boolean bShow, long nApplicationPtr);
	private native void IQuit(long nApplicationPtr);
	private native void IAddMacroMenuItem(String lpszMenuName, String lpszMenuCommand, long nApplicationPtr);
	private native void IClearMacroMenu(long nApplicationPtr);
	private native long IGetActiveDocument(long nApplicationPtr);
	private native long IGetCurrentProject(long nApplicationPtr);
	private native long IGetDocuments(long nApplicationPtr);
	private native long IGetDatabaseImportElementList(long nDatabaseConnectionPtr, long nApplicationPtr);
	private native long IGetDatabaseSettings(long nApplicationPtr);
	private native long IGetDatabaseTables(long nDatabaseConnectionPtr, long nApplicationPtr);
	private native long IGetExportSettings(long nApplicationPtr);
	private native long IGetTextImportElementList(long nTextImportExportSettings, long nApplicationPtr);
	private native long IGetTextImportExportSettings(long nApplicationPtr);
	private native long IImportFromDatabase(long nDatabaseConnectionPtr, long nElementListPtr, long nApplicationPtr);
	private native long IImportFromSchema(long nDatabaseConnectionPtr, String lpszRootElementName, long nSpySchemaDocPtr,
		long nApplicationPtr);
	private native long IImportFromText(long nTextImportExportSettings, long nElementListPtr, long nApplicationPtr);
	private native long IImportFromWord(String lpszFilename, long nApplicationPtr);
	private native void INewProject(String lpszFilename, boolean bCreateNew, long nApplicationPtr);
	private native void IOpenProject(String lpszProjectFile, boolean bOverrideOpenRO, boolean bIgnoreWorkspace,
		long nApplicationPtr);
	private native long IShowForm(String lpszFormName, long nApplicationPtr);
	private native void IURLDelete(String pbstrURL, String pbstrUser, String pbstrPassword, long nApplicationPtr);
	private native void IURLMakeDirectory(String pbstrURL, String pbstrUser, String pbstrPassword, long nApplicationPtr);
	private native int IGetWarningNumber(long nApplicationPtr);
	private native String IGetWarningText(long nApplicationPtr);
	private native long IGetApplication(long nApplicationPtr);
	private native long IGetParent(long nApplicationPtr);
	private native long IGetDialogs(long nApplicationPtr);
	private native boolean IGetVisible(long nApplicationPtr);
	private native void ISetVisible(boolean bVisible, long nApplicationPtr);
	private native long IGetWindowHandle(long nApplicationPtr);

	//===== Member Data ======

	public long m_nApplicationPtr = 0;

	//===== Static Construction ======

	static
	{
		// Runs once at class initialisation. If XmlSpyLib cannot be found on java.library.path,
		// the class fails to initialise and no constructor can run.
		System.loadLibrary("XmlSpyLib");
	}

};
