package RalneVio;

/**
 * Holds one native XML data handle; whoever hands it out sets it after construction.
 */
public class SpyXMLData
{
	//===== Member Data ======

	public long m_nXMLDataPtr = 0;

};
