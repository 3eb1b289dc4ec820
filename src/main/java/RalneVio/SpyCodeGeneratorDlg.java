/*
 * Wraps a native code generator dialog object behind a long handle, and every getter and setter
 * forwards to a private native method that receives that handle as its last argument. The handle
 * field is filled in by whoever creates the wrapper, as SpyDialogs.GetCodeGeneratorDlg does, so it
 * must be set before any other call. Navigation getters build a new wrapper only from a positive
 * returned handle. Property getters and setters pass longs, booleans and strings through without
 * any check in Java.
 */
package RalneVio;

public class SpyCodeGeneratorDlg
{
	/**
	 * Runs once when the class is initialized, before any native method can be bound; if XmlSpyLib
	 * cannot be found, System.loadLibrary throws UnsatisfiedLinkError and the class cannot be
	 * used.
	 */
	static
	{
		System.loadLibrary("XmlSpyLib");	
	};		

	//	pointer to native implementation object
	public long	m_nCodeGeneratorDlgPtr;

	public void ReleaseInstance()
	{
		IReleaseInstance(m_nCodeGeneratorDlgPtr);
	};

	public SpyApplication GetApplication()
	{
		SpyApplication oApp = null;
		long lObjPtr = IGetApplication(m_nCodeGeneratorDlgPtr);

		// Only positive handles count as valid: a native result of 0 or -1 leaves oApp null, so
		// callers must check for null.
		if (lObjPtr > 0)
			oApp = new SpyApplication(lObjPtr);

		return oApp;
	};

	public SpyDialogs GetParent()
	{
		SpyDialogs oDialogs = null;
		long lObjPtr = IGetParent(m_nCodeGeneratorDlgPtr);

		// Same positive-handle test, but SpyDialogs is built with its no-argument constructor and
		// its handle field is assigned afterwards.
		if (lObjPtr > 0)
		{
			oDialogs = new SpyDialogs();
			oDialogs.m_nDialogsPtr = lObjPtr;
		}

		return oDialogs;
	};

	public long GetProgrammingLanguage()
	{
		return IGetProgrammingLanguage(m_nCodeGeneratorDlgPtr);
	};

	/**
	 * The language code is forwarded as is, with no range check made in Java.
	 */
	public void SetProgrammingLanguage(long iVal)
	{
		ISetProgrammingLanguage(iVal, m_nCodeGeneratorDlgPtr);
	};

	public String GetTemplateFileName()
	{
		return IGetTemplateFileName(m_nCodeGeneratorDlgPtr);
	};

	public void SetTemplateFileName(String sVal)
	{
		ISetTemplateFileName(sVal, m_nCodeGeneratorDlgPtr);
	};

	public String GetOutputPath()
	{
		return IGetOutputPath(m_nCodeGeneratorDlgPtr);
	};

	public void SetOutputPath(String sVal)
	{
		ISetOutputPath(sVal, m_nCodeGeneratorDlgPtr);
	};

	public long GetOutputPathDialogAction()
	{
		return IGetOutputPathDialogAction(m_nCodeGeneratorDlgPtr);
	};

	public void SetOutputPathDialogAction(long iVal)
	{
		ISetOutputPathDialogAction(iVal, m_nCodeGeneratorDlgPtr);
	};

	public long GetPropertySheetDialogAction()
	{
		return IGetPropertySheetDialogAction(m_nCodeGeneratorDlgPtr);
	};

	public void SetPropertySheetDialogAction(long iVal)
	{
		ISetPropertySheetDialogAction(iVal, m_nCodeGeneratorDlgPtr);
	};

	public long GetOutputResultDialogAction()
	{
		return IGetOutputResultDialogAction(m_nCodeGeneratorDlgPtr);
	};

	public void SetOutputResultDialogAction(long iVal)
	{
		ISetOutputResultDialogAction(iVal, m_nCodeGeneratorDlgPtr);
	};

	public long GetCPPSettings_DOMType()
	{
		return IGetCPPSettings_DOMType(m_nCodeGeneratorDlgPtr);
	};

	public void SetCPPSettings_DOMType(long iVal)
	{
		ISetCPPSettings_DOMType(iVal, m_nCodeGeneratorDlgPtr);
	};

	public long GetCPPSettings_LibraryType()
	{
		return IGetCPPSettings_LibraryType(m_nCodeGeneratorDlgPtr);
	};

	public void SetCPPSettings_LibraryType(long iVal)
	{
		ISetCPPSettings_LibraryType(iVal, m_nCodeGeneratorDlgPtr);
	};

	public boolean GetCPPSettings_UseMFC()
	{
		return IGetCPPSettings_UseMFC(m_nCodeGeneratorDlgPtr);
	};

	public void SetCPPSettings_UseMFC(boolean bVal)
	{
		ISetCPPSettings_UseMFC(bVal, m_nCodeGeneratorDlgPtr);
	};

	public long GetCSharpSettings_ProjectType()
	{
		return IGetCSharpSettings_ProjectType(m_nCodeGeneratorDlgPtr);
	};

	public void SetCSharpSettings_ProjectType(long iVal)
	{
		ISetCSharpSettings_ProjectType(iVal, m_nCodeGeneratorDlgPtr);
	};

	/**
	 * Each setter takes the value first and the handle last; for the long setters both are long,
	 * so swapping them would still compile, and this order must be kept when adding members.
	 */
	private native void IReleaseInstance(long nDlgPtr);
	private native long IGetApplication(long nDlgPtr);
	private native long IGetParent(long nDlgPtr);
	private native long IGetProgrammingLanguage(long nDlgPtr);
	private native void ISetProgrammingLanguage(long nVal, long nDlgPtr);
	private native String IGetTemplateFileName(long nDlgPtr);
	private native void ISetTemplateFileName(String sVal, long nDlgPtr);
	private native String IGetOutputPath(long nDlgPtr);
	private native void ISetOutputPath(String sVal, long nDlgPtr);
	private native long IGetOutputPathDialogAction(long nDlgPtr);
	private native void ISetOutputPathDialogAction(long nVal, long nDlgPtr);
	private native long IGetPropertySheetDialogAction(long nDlgPtr);
	private native void ISetPropertySheetDialogAction(long nVal, long nDlgPtr);
	private native long IGetOutputResultDialogAction(long nDlgPtr);
	private native void ISetOutputResultDialogAction(long nVal, long nDlgPtr);
	private native long IGetCPPSettings_DOMType(long nDlgPtr);
	private native void ISetCPPSettings_DOMType(long nVal, long nDlgPtr);
	private native long IGetCPPSettings_LibraryType(long nDlgPtr);
	private native void ISetCPPSettings_LibraryType(long nVal, long nDlgPtr);
	private native boolean IGetCPPSettings_UseMFC(long nDlgPtr);
	private native void ISetCPPSettings_UseMFC(boolean bVal, long nDlgPtr);
	private native long IGetCSharpSettings_ProjectType(long nDlgPtr);
	private native void ISetCSharpSettings_ProjectType(long nVal, long nDlgPtr);
};
