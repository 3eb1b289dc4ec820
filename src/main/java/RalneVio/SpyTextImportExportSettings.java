package RalneVio;

/**
 * Holds one native text import and export settings handle; SpyApplication.GetTextImportExportSettings sets it after construction.
 */
public class SpyTextImportExportSettings
{
	//===== Member Data ======

	public long m_nTextImportExportSettingsPtr = 0;

};
