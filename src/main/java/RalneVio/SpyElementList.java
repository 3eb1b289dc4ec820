package RalneVio;

/**
 * Holds one native element list handle; whoever hands it out sets it after construction.
 */
public class SpyElementList
{
	//===== Member Data ======

	public long m_nElementListPtr = 0;

};
