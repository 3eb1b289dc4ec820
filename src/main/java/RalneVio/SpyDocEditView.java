package RalneVio;

/**
 * Holds one native document edit view handle; SpyDoc.GetDocEditView sets it after construction.
 */
public class SpyDocEditView
{
	//===== Member Data ======

	public long m_nDocEditViewPtr = 0;

};
