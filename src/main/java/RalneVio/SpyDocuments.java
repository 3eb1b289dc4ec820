package RalneVio;

/**
 * Holds one native document collection handle; SpyApplication.GetDocuments or SpyDoc.GetParent sets it after construction.
 */
public class SpyDocuments
{
	//===== Member Data ======

	public long m_nDocumentsPtr = 0;

};
