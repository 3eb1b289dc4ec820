/*
 * Gives access to the native dialog objects, each reached through a long handle. Each getter asks
 * native code for a child handle and, if it is positive, wraps it in a new Java object and sets
 * that object's handle field directly. GetApplication and GetParent both produce a SpyApplication.
 */
package RalneVio;

public class SpyDialogs 
{
	static
	{
		System.loadLibrary("XmlSpyLib");	
	};		

	// pointer to native implementation object
	public long m_nDialogsPtr;

	public void ReleaseInstance()
	{
		IReleaseInstance(m_nDialogsPtr);
	};

	public SpyApplication GetApplication()
	{
		SpyApplication oApp = null;
		long lObjPtr = IGetApplication(m_nDialogsPtr);

		if (lObjPtr > 0)
			oApp = new SpyApplication(lObjPtr);

		return oApp;
	};

	public SpyApplication GetParent()
	{
		SpyApplication oApp = null;
		long lObjPtr = IGetParent(m_nDialogsPtr);

		// As in GetApplication, a result of 0 or a negative value yields null instead of a
		// wrapper.
		if (lObjPtr > 0)
			oApp = new SpyApplication(lObjPtr);

		return oApp;
	};

	public SpyCodeGeneratorDlg GetCodeGeneratorDlg()
	{
		SpyCodeGeneratorDlg oDlg = null;
		long lObjPtr = IGetCodeGeneratorDlg(m_nDialogsPtr);

		if (lObjPtr > 0)
		{
			// A new wrapper is made on each call, so two calls give two distinct Java objects,
			// each with its own ReleaseInstance.
			oDlg = new SpyCodeGeneratorDlg();
			oDlg.m_nCodeGeneratorDlgPtr = lObjPtr;
		}

		return oDlg;
	};

	public SpyFileSelectionDlg GetFileSelectionDlg()
	{
		SpyFileSelectionDlg oDlg = null;
		long lObjPtr = IGetFileSelectionDlg(m_nDialogsPtr);

		if (lObjPtr > 0)
		{
			oDlg = new SpyFileSelectionDlg();
			oDlg.m_nFileSelectionDlgPtr = lObjPtr;
		}

		return oDlg;
	};

	public SpySchemaDocumentationDlg GetSchemaDocumentationDlg()
	{
		SpySchemaDocumentationDlg oDlg = null;
		long lObjPtr = IGetSchemaDocumentationDlg(m_nDialogsPtr);

		if (lObjPtr > 0)
		{
			oDlg = new SpySchemaDocumentationDlg();
			oDlg.m_nSchemaDocumentationDlgPtr = lObjPtr;
		}

		return oDlg;
	};

	private native void IReleaseInstance(long nDialogsPtr);
	private native long IGetApplication(long nDialogsPtr);
	private native long IGetParent(long nDialogsPtr);
	private native long IGetCodeGeneratorDlg(long nDialogsPtr);
	private native long IGetFileSelectionDlg(long nDialogsPtr);
	private native long IGetSchemaDocumentationDlg(long nDialogsPtr);	
};
