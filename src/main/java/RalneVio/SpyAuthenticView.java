package RalneVio;

/**
 * JNI wrapper that keeps no state of its own. Every method forwards m_nAuthenticViewPtr, 0 until
 * assigned, so each getter reads the native view afresh.
 */
public class SpyAuthenticView 
{
	//	 free resources
	public void ReleaseInstance()
	{
		IReleaseInstance(m_nAuthenticViewPtr);
	};

	// returns parent Application (null if error)
	public SpyApplication GetApplication()
	{
		SpyApplication oRetVal = null;
		long lObjPtr = IGetApplication(m_nAuthenticViewPtr);

		// Only a strictly positive handle is wrapped, and 0 or a negative value gives null. Each
		// call builds a new wrapper, so two calls never return the same Java object.
		if (lObjPtr > 0)
			oRetVal = new SpyApplication(lObjPtr);

		return oRetVal;
	};

	// returns parent Document (null if error)
	public SpyDoc GetParent()
	{
		SpyDoc oRetVal = null;
		long lObjPtr = IGetParent(m_nAuthenticViewPtr);

		if (lObjPtr > 0)
		{
			// SpyDoc gets its handle by field assignment after construction, while SpyApplication
			// takes it in its constructor.
			oRetVal = new SpyDoc();
			oRetVal.m_nDocPtr = lObjPtr;
		}

		return oRetVal;
	};

	// returns current selection (null if error)
	public SpyAuthenticRange GetSelection()
	{
		SpyAuthenticRange oRetVal = null;
		long lObjPtr = IGetSelection(m_nAuthenticViewPtr);

		if (lObjPtr > 0)
		{
			oRetVal = new SpyAuthenticRange();
			oRetVal.m_nAuthenticRangePtr = lObjPtr;
		}

		return oRetVal;
	};

	// set current selection
	public void SetSelection(SpyAuthenticRange oVal)
	{
		// A null oVal throws NullPointerException here, before native code runs. The range handle
		// comes first and the view handle last, the order every native method in this class uses.
		ISetSelection(oVal.m_nAuthenticRangePtr, m_nAuthenticViewPtr);
	};

	// returns begin of document (null if error)
	public SpyAuthenticRange GetDocumentBegin()
	{
		SpyAuthenticRange oRetVal = null;
		long lObjPtr = IGetDocumentBegin(m_nAuthenticViewPtr);

		if (lObjPtr > 0)
		{
			oRetVal = new SpyAuthenticRange();
			oRetVal.m_nAuthenticRangePtr = lObjPtr;
		}

		return oRetVal;
	};

	// returns end of document (null if error)
	public SpyAuthenticRange GetDocumentEnd()
	{
		SpyAuthenticRange oRetVal = null;
		long lObjPtr = IGetDocumentEnd(m_nAuthenticViewPtr);

		if (lObjPtr > 0)
		{
			oRetVal = new SpyAuthenticRange();
			oRetVal.m_nAuthenticRangePtr = lObjPtr;
		}

		return oRetVal;
	};

	// returns range of whole document (null if error)
	public SpyAuthenticRange GetWholeDocument()
	{
		SpyAuthenticRange oRetVal = null;
		long lObjPtr = IGetWholeDocument(m_nAuthenticViewPtr);

		if (lObjPtr > 0)
		{
			oRetVal = new SpyAuthenticRange();
			oRetVal.m_nAuthenticRangePtr = lObjPtr;
		}

		return oRetVal;
	};

	// markup visibility level
	public long GetMarkupVisibility()
	{
		return IGetMarkupVisibility(m_nAuthenticViewPtr);
	};

	public void SetMarkupVisibility(long oVal)
	{
		ISetMarkupVisibility(oVal, m_nAuthenticViewPtr);
	};

	// returns the range reached by the goto operation (null if error)
	public SpyAuthenticRange Goto(long lKind, long lCount, long lFrom)
	{
		SpyAuthenticRange oRetVal = null;
		long lObjPtr = IGoto(lKind, lCount, lFrom, m_nAuthenticViewPtr);

		// Same rule as the other getters: IGoto returning a non-positive handle gives null. lKind,
		// lCount and lFrom pass through unchecked.
		if (lObjPtr > 0)
		{
			oRetVal = new SpyAuthenticRange();
			oRetVal.m_nAuthenticRangePtr = lObjPtr;
		}

		return oRetVal;
	};

	// print the document according to the passed settings
	public void Print(boolean bShowPrintSettings, boolean bOnlySelection)
	{
		IPrint(bShowPrintSettings, bOnlySelection, m_nAuthenticViewPtr);
	};

	public boolean Undo()
	{
		return IUndo(m_nAuthenticViewPtr);
	};

	public boolean Redo()
	{
		return IRedo(m_nAuthenticViewPtr);
	};

	// update external DTD, XML Instance entities
	public void UpdateXMLInstanceEntities()
	{
		IUpdateXMLInstanceEntities(m_nAuthenticViewPtr);
	};

	// document as XML string
	public String GetAsXMLString()
	{
		return IGetAsXMLString(m_nAuthenticViewPtr);
	};
	public void SetAsXMLString(String oVal)
	{
		ISetAsXMLString(oVal, m_nAuthenticViewPtr);
	};

	// access to root node of XML object model
	public SpyXMLData GetXMLDataRoot()
	{
		SpyXMLData oRetVal = null;
		long lObjPtr = IGetXMLDataRoot(m_nAuthenticViewPtr);

		if (lObjPtr > 0)
		{
			oRetVal = new SpyXMLData();
			oRetVal.m_nXMLDataPtr = lObjPtr;
		}

		return oRetVal;
	};

	// returns true if undo is enabled
	public boolean IsUndoEnabled()
	{
		return IIsUndoEnabled(m_nAuthenticViewPtr);
	};

	// returns true if redo is enabled
	public boolean IsRedoEnabled()
	{
		return IIsRedoEnabled(m_nAuthenticViewPtr);
	};

	private native long IGetApplication(long nViewPtr);
	private native long IGetParent(long nViewPtr);
	private native long IGetSelection(long nViewPtr);
	private native void ISetSelection(long lPtr, long nViewPtr);
	private native long IGetDocumentBegin(long nViewPtr);
	private native long IGetDocumentEnd(long nViewPtr);
	private native long IGetWholeDocument(long nViewPtr);
	private native long IGetMarkupVisibility(long nViewPtr);
	private native void ISetMarkupVisibility(long lVal, long nViewPtr);
	private native long IGoto(long lKind, long lCount, long lFrom, long nViewPtr);
	private native void IPrint(boolean bShowDialog, boolean bOnlySelection, long nViewPtr);
	private native boolean IUndo(long nViewPtr);
	private native boolean IRedo(long nViewPtr);
	private native void IUpdateXMLInstanceEntities(long nViewPtr);
	private native String IGetAsXMLString(long nViewPtr);
	private native void ISetAsXMLString(String sStr, long nViewPtr);
	private native long IGetXMLDataRoot(long nViewPtr);
	private native boolean IIsUndoEnabled(long nViewPtr);
	private native boolean IIsRedoEnabled(long nViewPtr);
	private native void IReleaseInstance(long nViewPtr);
		
	//	pointer to native implementation object
	public long	m_nAuthenticViewPtr = 0;

	/**
	 * Runs when the class is initialised, so the library is present before any native method is
	 * reached. A missing library fails class initialisation with UnsatisfiedLinkError. Repeat
	 * loads of the same name from other classes are ignored.
	 */
	static
	{
		System.loadLibrary("XmlSpyLib");	
	};
}
