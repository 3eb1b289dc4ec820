/*
 * Wraps a native range object, positioned by first and last text positions and XML data entries,
 * behind the long handle m_nAuthenticRangePtr. Each public method forwards to a private native
 * function that takes the handle last. Navigation, selection, expand, collapse and clone calls
 * return a new SpyAuthenticRange built from the handle that native code returns, or null when that
 * handle is not positive. Edit and row operations report their outcome as a boolean. The class has
 * no constructor of its own, so every creator shown uses the default constructor and then sets the
 * public handle field. Range and XML data arguments become handle 0 when null instead of throwing.
 */
package RalneVio;

public class SpyAuthenticRange
{
	//===== IAuthenticRange ======

	public void ReleaseInstance()
	{
		// Ends use of the native range through its handle; the field itself is not cleared by this
		// call.
		IReleaseInstance(m_nAuthenticRangePtr);
	}

	public SpyApplication GetApplication()
	{
		SpyApplication spyApplication = null;
		long nPtr = IGetApplication(m_nAuthenticRangePtr);
		if (nPtr > 0)
		{
			// Uses the SpyApplication handle constructor, which adopts the handle without creating
			// a new native application.
			spyApplication = new SpyApplication(nPtr);
		}
		return spyApplication;
	}

	public SpyAuthenticView GetParent()
	{
		SpyAuthenticView spyAuthenticView = null;
		long nPtr = IGetParent(m_nAuthenticRangePtr);
		if (nPtr > 0)
		{
			// The view wrapper is built empty and then given the handle, the same pattern this
			// class's own creators follow.
			spyAuthenticView = new SpyAuthenticView();
			spyAuthenticView.m_nAuthenticViewPtr = nPtr;
		}
		return spyAuthenticView;
	}
	public SpyAuthenticRange GotoNext(long lDocType)
	{
		SpyAuthenticRange spyAuthenticRange = null;
		// lDocType is passed through unchanged. The result is a separate wrapper rather than a
		// change to this object's handle. A null return, meaning a non-positive handle, can serve
		// as the stop condition for a loop that keeps calling GotoNext on each returned range.
		long nPtr = IGotoNext(lDocType, m_nAuthenticRangePtr);
		if (nPtr > 0)
		{
			spyAuthenticRange = new SpyAuthenticRange();
			spyAuthenticRange.m_nAuthenticRangePtr = nPtr;
		}
		return spyAuthenticRange;
	}

	public SpyAuthenticRange GotoPrevious(long lDocType)
	{
		SpyAuthenticRange spyAuthenticRange = null;
		// Mirrors GotoNext in the opposite direction, with the same null-on-non-positive rule.
		long nPtr = IGotoPrevious(lDocType, m_nAuthenticRangePtr);
		if (nPtr > 0)
		{
			spyAuthenticRange = new SpyAuthenticRange();
			spyAuthenticRange.m_nAuthenticRangePtr = nPtr;
		}
		return spyAuthenticRange;
	}

	public void Select()
	{
		ISelect(m_nAuthenticRangePtr);
	}
	public long GetFirstTextPosition()
	{
		// Positions are raw longs passed both ways without range checks in Java; native code
		// decides what an out-of-range value does.
		return IGetFirstTextPosition(m_nAuthenticRangePtr);
	}

	public void SetFirstTextPosition(long lPos)
	{
		ISetFirstTextPosition(lPos, m_nAuthenticRangePtr);
	}

	public long GetLastTextPosition()
	{
		return IGetLastTextPosition(m_nAuthenticRangePtr);
	}

	public void SetLastTextPosition(long lPos)
	{
		ISetLastTextPosition(lPos, m_nAuthenticRangePtr);
	}

	public String GetText()
	{
		return IGetText(m_nAuthenticRangePtr);
	}

	public void SetText(String bstrVal)
	{
		ISetText(bstrVal, m_nAuthenticRangePtr);
	}

	public boolean PerformAction(long lAction, String pbstrPar)
	{
		// The action code and parameter string go to native code unchanged. CanPerformAction takes
		// the same pair, so it can be asked first with identical arguments.
		return IPerformAction(lAction, pbstrPar, m_nAuthenticRangePtr);
	}


	public boolean CanPerformAction(long lAction, String bstrPar)
	{
		return ICanPerformAction(lAction, bstrPar, m_nAuthenticRangePtr);
	}

	public String[] CanPerformActionWith(long lAction)
	{
		// Returns the native String array unchanged; no copy is made in Java.
		return ICanPerformActionWith(lAction, m_nAuthenticRangePtr);
	}

	public SpyAuthenticRange Goto(long lType, long lPos, long lDoc)
	{
		SpyAuthenticRange spyAuthenticRange = null;
		// The three longs are forwarded without validation, and the result is wrapped only when
		// its handle is positive.
		long nPtr = IGoto(lType, lPos, lDoc, m_nAuthenticRangePtr);
		if (nPtr > 0)
		{
			spyAuthenticRange =new SpyAuthenticRange();
			spyAuthenticRange.m_nAuthenticRangePtr = nPtr;
		}
		return spyAuthenticRange;
	}

	public SpyAuthenticRange SelectNext(long lPos)
	{
		SpyAuthenticRange spyAuthenticRange = null;
		// SelectNext and SelectPrevious both return a new wrapper and leave this object's handle
		// field unchanged.
		long nPtr = ISelectNext(lPos, m_nAuthenticRangePtr);
		if (nPtr > 0)
		{
			spyAuthenticRange =new SpyAuthenticRange();
			spyAuthenticRange.m_nAuthenticRangePtr = nPtr;
		}
		return spyAuthenticRange;
	}

	public SpyAuthenticRange SelectPrevious(long lPos)
	{
		SpyAuthenticRange spyAuthenticRange = null;
		long nPtr = ISelectPrevious(lPos, m_nAuthenticRangePtr);
		if (nPtr > 0)
		{
			spyAuthenticRange =new SpyAuthenticRange();
			spyAuthenticRange.m_nAuthenticRangePtr = nPtr;
		}
		return spyAuthenticRange;
	}

	public SpyAuthenticRange MoveBegin(long lType, long lCount)
	{
		SpyAuthenticRange spyAuthenticRange = null;
		// lCount is passed as is, including zero or negative values, with no check in Java.
		long nPtr = IMoveBegin(lType, lCount, m_nAuthenticRangePtr);
		if (nPtr > 0)
		{
			spyAuthenticRange =new SpyAuthenticRange();
			spyAuthenticRange.m_nAuthenticRangePtr = nPtr;
		}
		return spyAuthenticRange;
	}

	public SpyAuthenticRange MoveEnd(long lType, long lCount)
	{
		SpyAuthenticRange spyAuthenticRange = null;
		long nPtr = IMoveEnd(lType, lCount, m_nAuthenticRangePtr);
		if (nPtr > 0)
		{
			spyAuthenticRange =new SpyAuthenticRange();
			spyAuthenticRange.m_nAuthenticRangePtr = nPtr;
		}
		return spyAuthenticRange;
	}

	public SpyAuthenticRange ExpandTo(long lKind)
	{
		SpyAuthenticRange spyAuthenticRange = null;
		// Expands by the native kind code; the Java side only wraps the resulting handle.
		long nPtr = IExpandTo(lKind, m_nAuthenticRangePtr);
		if (nPtr > 0)
		{
			spyAuthenticRange =new SpyAuthenticRange();
			spyAuthenticRange.m_nAuthenticRangePtr = nPtr;
		}
		return spyAuthenticRange;
	}

	public SpyAuthenticRange CollapsToBegin()
	{
		SpyAuthenticRange spyAuthenticRange = null;
		// Collapsing produces a separate range object. Callers that want the collapsed position
		// must keep the return value, because this object's field is not updated.
		long nPtr = ICollapsToBegin(m_nAuthenticRangePtr);
		if (nPtr > 0)
		{
			spyAuthenticRange =new SpyAuthenticRange();
			spyAuthenticRange.m_nAuthenticRangePtr = nPtr;
		}
		return spyAuthenticRange;
	}

	public SpyAuthenticRange CollapsToEnd()
	{
		SpyAuthenticRange spyAuthenticRange = null;
		long nPtr = ICollapsToEnd(m_nAuthenticRangePtr);
		if (nPtr > 0)
		{
			spyAuthenticRange =new SpyAuthenticRange();
			spyAuthenticRange.m_nAuthenticRangePtr = nPtr;
		}
		return spyAuthenticRange;
	}

	public SpyAuthenticRange GotoNextCursorPosition()
	{
		SpyAuthenticRange spyAuthenticRange = null;
		// Steps by one cursor position per call; null means native code returned no positive
		// handle.
		long nPtr = IGotoNextCursorPosition(m_nAuthenticRangePtr);
		if (nPtr > 0)
		{
			spyAuthenticRange =new SpyAuthenticRange();
			spyAuthenticRange.m_nAuthenticRangePtr = nPtr;
		}
		return spyAuthenticRange;
	}

	public SpyAuthenticRange GotoPreviousCursorPosition()
	{
		SpyAuthenticRange spyAuthenticRange = null;
		long nPtr = IGotoPreviousCursorPosition(m_nAuthenticRangePtr);
		if (nPtr > 0)
		{
			spyAuthenticRange =new SpyAuthenticRange();
			spyAuthenticRange.m_nAuthenticRangePtr = nPtr;
		}
		return spyAuthenticRange;
	}

	public boolean IsEmpty()
	{
		// Emptiness is decided by native code; no positions are compared in Java.
		return IIsEmpty(m_nAuthenticRangePtr);
	}

	public boolean IsEqual(SpyAuthenticRange spyAuthenticRange)
	{
		// A null argument is turned into handle 0 rather than throwing, and the comparison itself
		// happens in native code, not by comparing the two longs in Java.
		long nPtr = 0;
		if (spyAuthenticRange != null)
		{
			nPtr = spyAuthenticRange.m_nAuthenticRangePtr;
		}
		return IIsEqual(nPtr, m_nAuthenticRangePtr);
	}

	public SpyAuthenticRange Clone()
	{
		SpyAuthenticRange spyAuthenticRange = null;
		// The clone is a separate native handle wrapped in a new object, so it must be released on
		// its own.
		long nPtr = IClone(m_nAuthenticRangePtr);
		if (nPtr > 0)
		{
			spyAuthenticRange =new SpyAuthenticRange();
			spyAuthenticRange.m_nAuthenticRangePtr = nPtr;
		}
		return spyAuthenticRange;
	}

	public SpyAuthenticRange SetFromRange(SpyAuthenticRange spyAuthenticRange)
	{
		// A null source becomes handle 0. The return value wraps nRetPtr in a new object; it is
		// not this instance, even when both wrap the same native range.
		long nPtr = 0;
		if (spyAuthenticRange != null)
		{
			nPtr = spyAuthenticRange.m_nAuthenticRangePtr;
		}
		SpyAuthenticRange spyAuthenticRangeRet = null;
		long nRetPtr = ISetFromRange(nPtr, m_nAuthenticRangePtr);
		if (nRetPtr > 0)
		{
			spyAuthenticRangeRet =new SpyAuthenticRange();
			spyAuthenticRangeRet.m_nAuthenticRangePtr = nRetPtr;
		}
		return spyAuthenticRangeRet;
	}

	public boolean Delete()
	{
		// Delete, Cut, Copy and Paste each return the native success flag directly. The matching
		// Is…Enabled queries can be checked first.
		return IDelete(m_nAuthenticRangePtr);
	}

	public boolean Cut()
	{
		return ICut(m_nAuthenticRangePtr);
	}

	public boolean Copy()
	{
		return ICopy(m_nAuthenticRangePtr);
	}

	public boolean Paste()
	{
		return IPaste(m_nAuthenticRangePtr);
	}

	//
	// Entire range XMLDataEntities
	//
	public SpyXMLData GetFirstXMLData()
	{
		SpyXMLData spyXMLData = null;
		// The returned SpyXMLData gets its handle through its public m_nXMLDataPtr field; null
		// when the handle is not positive.
		long nPtr = IGetFirstXMLData(m_nAuthenticRangePtr);
		if (nPtr > 0)
		{
			spyXMLData = new SpyXMLData();
			spyXMLData.m_nXMLDataPtr = nPtr;
		}
		return spyXMLData;
	}

	public void SetFirstXMLData(SpyXMLData spyXMLData)
	{
		// Passing null clears the first XML data on the native side by sending handle 0, instead
		// of throwing.
		long nPtr = 0;
		if (spyXMLData != null)
		{
			nPtr = spyXMLData.m_nXMLDataPtr;
		}
		ISetFirstXMLData(nPtr, m_nAuthenticRangePtr);
	}

	public long GetFirstXMLDataOffset()
	{
		// Offsets are raw longs tied to the first XML data entry; Java applies no bounds.
		return IGetFirstXMLDataOffset(m_nAuthenticRangePtr);
	}

	public void SetFirstXMLDataOffset(long lOffset)
	{
		ISetFirstXMLDataOffset(lOffset, m_nAuthenticRangePtr);
	}

	public SpyXMLData GetLastXMLData()
	{
		SpyXMLData spyXMLData = null;
		// Same wrapping rule as GetFirstXMLData, applied to the range's last entry.
		long nPtr = IGetLastXMLData(m_nAuthenticRangePtr);
		if (nPtr > 0)
		{
			spyXMLData = new SpyXMLData();
			spyXMLData.m_nXMLDataPtr = nPtr;
		}
		return spyXMLData;
	}

	public void SetLastXMLData(SpyXMLData spyXMLData)
	{
		// Null maps to handle 0, as in SetFirstXMLData.
		long nPtr = 0;
		if (spyXMLData != null)
		{
			nPtr = spyXMLData.m_nXMLDataPtr;
		}
		ISetLastXMLData(nPtr, m_nAuthenticRangePtr);
	}

	public long GetLastXMLDataOffset()
	{
		return IGetLastXMLDataOffset(m_nAuthenticRangePtr);
	}

	public void SetLastXMLDataOffset(long lOffset)
	{
		ISetLastXMLDataOffset(lOffset, m_nAuthenticRangePtr);
	}

	//
	// XMLData of the entire range
	//
	public String[] GetElementHierarchy()
	{
		// Returns the native element names as a String array without copying it.
		return IGetElementHierarchy(m_nAuthenticRangePtr);
	}

	public String[] GetElementAttributeNames(String lpszElementXPath)
	{
		// The XPath strings in these attribute methods go to native code as written; Java neither
		// parses nor checks them.
		return IGetElementAttributeNames(lpszElementXPath, m_nAuthenticRangePtr);
	}

	public boolean HasElementAttribute(String lpszElementXPath, String lpszAttrName)
	{
		return IHasElementAttribute(lpszElementXPath, lpszAttrName, m_nAuthenticRangePtr);
	}

	public String GetElementAttributeValue(String lpszElementXPath, String lpszAttrName)
	{
		return IGetElementAttributeValue(lpszElementXPath, lpszAttrName, m_nAuthenticRangePtr);
	}

	public void SetElementAttributeValue(String lpszElementXPath, String lpszAttrName, String lpszAttrValue)
	{
		ISetElementAttributeValue(lpszElementXPath, lpszAttrName, lpszAttrValue, m_nAuthenticRangePtr);
	}

	public String[] GetEntityNames()
	{
		// The names returned here can be passed one at a time to InsertEntity.
		return IGetEntityNames(m_nAuthenticRangePtr);
	}

	public void InsertEntity(String lpszEntity)
	{
		IInsertEntity(lpszEntity, m_nAuthenticRangePtr);
	}

	///////////////////////////////////////////////////////////////////////////////////////////////
	
	// Dynamic Table Operations

	public boolean IsInDynamicTable()
	{
		// IsInDynamicTable, IsFirstRow and IsLastRow let a caller check the range's table position
		// before calling a row operation.
		return IIsInDynamicTable(m_nAuthenticRangePtr);
	}
	public boolean AppendRow()
	{
		// Each row operation returns the native success flag; no row state is kept in Java.
		return IAppendRow(m_nAuthenticRangePtr);
	}
	public boolean InsertRow()
	{
		return IInsertRow(m_nAuthenticRangePtr);
	}
	public boolean DuplicateRow()
	{
		return IDuplicateRow(m_nAuthenticRangePtr);
	}
	public boolean DeleteRow()
	{
		return IDeleteRow(m_nAuthenticRangePtr);
	}
	public boolean MoveRowUp()
	{
		return IMoveRowUp(m_nAuthenticRangePtr);
	}
	public boolean MoveRowDown()
	{
		return IMoveRowDown(m_nAuthenticRangePtr);
	}
	public boolean IsCopyEnabled()
	{
		// These enablement checks pair with Copy, Cut, Paste and Delete and do not change the
		// range.
		return IIsCopyEnabled(m_nAuthenticRangePtr);
	}
	public boolean IsCutEnabled()
	{
		return IIsCutEnabled(m_nAuthenticRangePtr);
	}
	public boolean IsPasteEnabled()
	{
		return IIsPasteEnabled(m_nAuthenticRangePtr);
	}
	public boolean IsDeleteEnabled()
	{
		return IIsDeleteEnabled(m_nAuthenticRangePtr);
	}
	public boolean IsTextStateApplied(String bstrTextState)
	{
		// The text state name is forwarded unchanged, and the flag comes from native code.
		return IIsTextStateApplied(bstrTextState, m_nAuthenticRangePtr);
	}
	public boolean IsFirstRow()
	{
		return IIsFirstRow(m_nAuthenticRangePtr);
	}
	public boolean IsLastRow()
	{
		return IIsLastRow(m_nAuthenticRangePtr);
	}

	//===== Native Functions ======

	private native long IGetApplication(long nAuthenticRangePtr);
	/**
	 * Native names bind by JNI naming to XmlSpyLib exports, so renaming the class, the package or
	 * a method breaks the binding. Their order in the file does not matter.
	 */
	private native long IGetParent(long nAuthenticRangePtr);
	private native long IGotoNext(long lDocType, long nAuthenticRangePtr);
	private native long IGotoPrevious(long lDocType, long nAuthenticRangePtr);
	private native void ISelect(long nAuthenticRangePtr);
	private native long IGetFirstTextPosition(long nAuthenticRangePtr);
	private native void ISetFirstTextPosition(long lPos, long nAuthenticRangePtr);
	private native long IGetLastTextPosition(long nAuthenticRangePtr);
	private native void ISetLastTextPosition(long lPos, long nAuthenticRangePtr);
	private native String IGetText(long nAuthenticRangePtr);
	private native void ISetText(String bstrVal, long nAuthenticRangePtr);
	private native boolean IPerformAction(long lAction, String pbstrPar, long nAuthenticRangePtr);
	private native boolean ICanPerformAction(long lAction, String bstrPar, long nAuthenticRangePtr);
	private native String[] ICanPerformActionWith(long lAction, long nAuthenticRangePtr);
	private native long IGoto(long lType, long lPos, long lDoc, long nAuthenticRangePtr);
	private native long ISelectNext(long lPos, long nAuthenticRangePtr);
	private native long ISelectPrevious(long lPos, long nAuthenticRangePtr);
	private native long IMoveBegin(long lType, long lCount, long nAuthenticRangePtr);
	private native long IMoveEnd(long lType, long lCount, long nAuthenticRangePtr);
	private native long IExpandTo(long lKind, long nAuthenticRangePtr);
	private native long ICollapsToBegin(long nAuthenticRangePtr);
	private native long ICollapsToEnd(long nAuthenticRangePtr);
	private native long IGotoNextCursorPosition(long nAuthenticRangePtr);
	private native long IGotoPreviousCursorPosition(long nAuthenticRangePtr);
	private native boolean IIsEmpty(long nAuthenticRangePtr);
	private native boolean IIsEqual(long nPtr, long nAuthenticRangePtr);
	private native long IClone(long nAuthenticRangePtr);
	private native long ISetFromRange(long nPtr, long nAuthenticRangePtr);
	private native boolean IDelete(long nAuthenticRangePtr);
	private native boolean ICut(long nAuthenticRangePtr);
	private native boolean ICopy(long nAuthenticRangePtr);
	private native boolean IPaste(long nAuthenticRangePtr);
	private native long IGetFirstXMLData(long nAuthenticRangePtr);
	private native void ISetFirstXMLData(long nPtr, long nAuthenticRangePtr);
	private native long IGetFirstXMLDataOffset(long nAuthenticRangePtr);
	private native void ISetFirstXMLDataOffset(long lOffset, long nAuthenticRangePtr);
	private native long IGetLastXMLData(long nAuthenticRangePtr);
	private native void ISetLastXMLData(long nPtr, long nAuthenticRangePtr);
	private native long IGetLastXMLDataOffset(long nAuthenticRangePtr);
	private native void ISetLastXMLDataOffset(long lOffset, long nAuthenticRangePtr);
	private native String[] IGetElementHierarchy(long nAuthenticRangePtr);
	private native String[] IGetElementAttributeNames(String lpszElementXPath, long nAuthenticRangePtr);
	private native boolean IHasElementAttribute(String lpszElementXPath, String lpszAttrName, long nAuthenticRangePtr);
	private native String IGetElementAttributeValue(String lpszElementXPath, String lpszAttrName, long nAuthenticRangePtr);
	private native void ISetElementAttributeValue(String lpszElementXPath, String lpszAttrName, String lpszAttrValue,
		long nAuthenticRangePtr);
	private native String[] IGetEntityNames(long nAuthenticRangePtr);
	private native void IInsertEntity(String lpszEntity, long nAuthenticRangePtr);
	private native boolean IIsInDynamicTable(long nAuthenticRangePtr);
	private native boolean IAppendRow(long nAuthenticRangePtr);
	private native boolean IInsertRow(long nAuthenticRangePtr);
	private native boolean IDuplicateRow(long nAuthenticRangePtr);
	private native boolean IDeleteRow(long nAuthenticRangePtr);
	private native boolean IMoveRowUp(long nAuthenticRangePtr);
	private native boolean IMoveRowDown(long nAuthenticRangePtr);
	private native boolean IIsCopyEnabled(long nAuthenticRangePtr);
	private native boolean IIsCutEnabled(long nAuthenticRangePtr);
	private native boolean IIsPasteEnabled(long nAuthenticRangePtr);
	private native boolean IIsDeleteEnabled(long nAuthenticRangePtr);
	private native boolean IIsTextStateApplied(String bstrTextState, long nAuthenticRangePtr);
	private native boolean IIsFirstRow(long nAuthenticRangePtr);
	private native boolean IIsLastRow(long nAuthenticRangePtr);
	private native void IReleaseInstance(long nAuthenticRangePtr);

	//===== Member Data ======

	public long m_nAuthenticRangePtr = 0;

	//===== Static Construction ======

	static
	{
		// If SpyApplication already loaded XmlSpyLib in the same class loader, this repeated
		// loadLibrary call is ignored by the JVM.
		System.loadLibrary("XmlSpyLib");
	}

};
