package RalneVio;

/**
 * Holds one native grid view handle; SpyDoc.GetGridView sets it after construction.
 */
public class SpyGridView
{
	//===== Member Data ======

	public long m_nGridViewPtr = 0;

};
