/*
 * Holds two long constants, 0 and 1, naming HTML and MSWord output formats.
 */
package RalneVio;

public class SPYSchemaDocumentationFormat
{
	//===== Public Constants ======

	public static final long spySchemaDoc_HTML = 0;
	public static final long spySchemaDoc_MSWord = 1;

};
