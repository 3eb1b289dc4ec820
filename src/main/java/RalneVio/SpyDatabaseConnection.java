/*
 * Holds the settings of a database connection as properties of a native object reached through a
 * long handle, with each Get/Set pair forwarding to a private native method. No value is cached or
 * checked in Java: each Get asks the native object, and each Set passes its value straight through
 * with the handle appended last. The handle starts at 0 and must be assigned by the creator before
 * use, and ReleaseInstance hands it to native release code.
 */
package RalneVio;

public class SpyDatabaseConnection
{
	// free resources
	public void ReleaseInstance()
	{
		// Passes the handle to native release code; the field keeps its value after this call.
		IReleaseInstance(m_nDatabaseConnectionPtr);
	};

	// ADO connection string
	public String GetADOConnection()
	{
		return IGetADOConnection(m_nDatabaseConnectionPtr);
	};
	/**
	 * The string is passed through unchanged; the ADO and ODBC strings are separate properties,
	 * each with its own native getter and setter.
	 */
	public void SetADOConnection(String oVal)
	{
		ISetADOConnection(oVal, m_nDatabaseConnectionPtr);
	};

	// fields, mandatory or constant data as attributes?
	public boolean GetAsAttributes()
	{
		return IGetAsAttributes(m_nDatabaseConnectionPtr);
	};
	/**
	 * Boolean flags such as this one are plain pass-through toggles with no rule between them
	 * enforced in Java, so setting CreateNew and CreateMissingTables together is not rejected
	 * here.
	 */
	public void SetAsAttributes(boolean oVal)
	{
		ISetAsAttributes(oVal, m_nDatabaseConnectionPtr);
	};

	// Create missing tables
	public boolean GetCreateMissingTables()
	{
		return IGetCreateMissingTables(m_nDatabaseConnectionPtr);
	};
	public void SetCreateMissingTables(boolean oVal)
	{
		ISetCreateMissingTables(oVal, m_nDatabaseConnectionPtr);
	};

	// Create new, drop tables, and reload data
	public boolean GetCreateNew()
	{
		return IGetCreateNew(m_nDatabaseConnectionPtr);
	};
	public void SetCreateNew(boolean oVal)
	{
		ISetCreateNew(oVal, m_nDatabaseConnectionPtr);
	};

	// hide primary and foreign keys
	public boolean GetExcludeKeys()
	{
		return IGetExcludeKeys(m_nDatabaseConnectionPtr);
	};
	public void SetExcludeKeys(boolean oVal)
	{
		ISetExcludeKeys(oVal, m_nDatabaseConnectionPtr);
	};

	// file or URL of database
	public String GetFile()
	{
		return IGetFile(m_nDatabaseConnectionPtr);
	};
	public void SetFile(String oVal)
	{
		ISetFile(oVal, m_nDatabaseConnectionPtr);
	};

	// Show empty fields in XML
	public boolean GetIncludeEmptyElements()
	{
		return IGetIncludeEmptyElements(m_nDatabaseConnectionPtr);
	};
	public void SetIncludeEmptyElements(boolean oVal)
	{
		ISetIncludeEmptyElements(oVal, m_nDatabaseConnectionPtr);
	};

	// Output Format of numbers, dates and boolean values
	public long GetNumberDateTimeFormat()
	{
		return IGetNumberDateTimeFormat(m_nDatabaseConnectionPtr);
	};
	/**
	 * The format is a numeric code; any long is accepted in Java, with no mapping to named values.
	 */
	public void SetNumberDateTimeFormat(long oVal)
	{
		ISetNumberDateTimeFormat(oVal, m_nDatabaseConnectionPtr);
	};

	// ODBC connection string
	public String GetODBCConnection()
	{
		return IGetODBCConnection(m_nDatabaseConnectionPtr);
	};
	public void SetODBCConnection(String oVal)
	{
		ISetODBCConnection(oVal, m_nDatabaseConnectionPtr);
	};

	// SQL SELECT statement
	public String GetSQLSelect()
	{
		return IGetSQLSelect(m_nDatabaseConnectionPtr);
	};
	public void SetSQLSelect(String oVal)
	{
		ISetSQLSelect(oVal, m_nDatabaseConnectionPtr);
	};

	// text field length
	public long GetTextFieldLen()
	{
		return IGetTextFieldLen(m_nDatabaseConnectionPtr);
	};
	/**
	 * The length is passed as a long with no lower or upper bound check, so 0 or a negative value
	 * reaches the native side unchanged.
	 */
	public void SetTextFieldLen(long oVal)
	{
		ISetTextFieldLen(oVal, m_nDatabaseConnectionPtr);
	};

	// database type
	public long GetDatabaseKind()
	{
		return IGetDatabaseKind(m_nDatabaseConnectionPtr);
	};
	public void SetDatabaseKind(long oVal)
	{
		ISetDatabaseKind(oVal, m_nDatabaseConnectionPtr);
	};

	/**
	 * Getter natives take only the handle; setter natives take the value first and the handle
	 * last, which for the long setters means a swapped call still compiles.
	 */
	private native String IGetADOConnection(long lPtr);
	private native void ISetADOConnection(String oVal, long lPtr);
	private native boolean IGetAsAttributes(long lPtr);
	private native void ISetAsAttributes(boolean oVal, long lPtr);
	private native boolean IGetCreateMissingTables(long lPtr);
	private native void ISetCreateMissingTables(boolean oVal, long lPtr);
	private native boolean IGetCreateNew(long lPtr);
	private native void ISetCreateNew(boolean oVal, long lPtr);
	private native boolean IGetExcludeKeys(long lPtr);
	private native void ISetExcludeKeys(boolean oVal, long lPtr);
	private native String IGetFile(long lPtr);
	private native void ISetFile(String oVal, long lPtr);
	private native boolean IGetIncludeEmptyElements(long lPtr);
	private native void ISetIncludeEmptyElements(boolean oVal, long lPtr);
	private native long IGetNumberDateTimeFormat(long lPtr);
	private native void ISetNumberDateTimeFormat(long oVal, long lPtr);
	private native String IGetODBCConnection(long lPtr);
	private native void ISetODBCConnection(String oVal, long lPtr);
	private native String IGetSQLSelect(long lPtr);
	private native void ISetSQLSelect(String oVal, long lPtr);
	private native long IGetTextFieldLen(long lPtr);
	private native void ISetTextFieldLen(long oVal, long lPtr);
	private native void IReleaseInstance(long lPtr);
	private native long IGetDatabaseKind(long lPtr);
	private native void ISetDatabaseKind(long oVal, long lPtr);
	
	//	pointer to native implementation object
	public long	m_nDatabaseConnectionPtr = 0;

	/**
	 * Loads XmlSpyLib when the class is initialized so the native methods above can bind; a
	 * missing library makes the first use of the class fail with UnsatisfiedLinkError.
	 */
	static
	{
		System.loadLibrary("XmlSpyLib");	
	};
}
