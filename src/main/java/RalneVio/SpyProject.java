package RalneVio;

/**
 * Holds one native project handle; SpyApplication.GetCurrentProject sets it after construction.
 */
public class SpyProject
{
	//===== Member Data ======

	public long m_nProjectPtr = 0;

};
