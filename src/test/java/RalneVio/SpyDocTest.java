/*
 * Tests for SpyDoc. Every document comes from newDoc, which imports from text and then replaces
 * the content through the Authentic view. The tests cover naming and saving, views, assigned DTDs,
 * schemas and stylesheets, and XML data handles. Validation and well-formedness checks report
 * their failure through GetErrorString, GetErrorPos and GetBadData, and a later successful check
 * resets all three. Failed saves and exports leave a warning on the application.
 */
package RalneVio;

import static RalneVio.SpyApplicationTest.lastLog;
import static RalneVio.SpyApplicationTest.xml;
import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SpyDocTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A new document, imported from text, whose XML is then set through its Authentic view. */
	static SpyDoc newDoc(SpyApplication app, String xml)
	{
		// The element list must come from the same settings object that is passed to the import.
		SpyTextImportExportSettings settings = app.GetTextImportExportSettings();
		SpyDoc doc = app.ImportFromText(settings, app.GetTextImportElementList(settings));
		doc.GetAuthenticView().SetAsXMLString(xml);
		return doc;
	}

	@Test
	public void documents() throws IOException
	{
		SpyApplication app = new SpyApplication();
		SpyDoc doc = newDoc(app, "<a/>");
		assertEquals(app.GetDocuments().m_nDocumentsPtr, doc.GetParent().m_nDocumentsPtr);
		assertEquals(app.m_nApplicationPtr, doc.GetApplication().m_nApplicationPtr);
		// Until it is saved, the name is "Untitled" plus the document's handle plus ".xml", and
		// the path is empty.
		assertEquals("Untitled" + doc.m_nDocPtr + ".xml", doc.GetName());
		assertEquals("", doc.GetPath());
		// A backslash path is split on its last backslash, giving title "order.xml" and path
		// "C:\data".
		doc.SetPathName("C:\\data\\order.xml");
		assertEquals("order.xml", doc.GetTitle());
		assertEquals("C:\\data", doc.GetPath());
		assertEquals("UTF-8", doc.GetEncoding());
		doc.SetEncoding("ISO-8859-1");
		assertEquals("ISO-8859-1", doc.GetEncoding());
		// A document built by newDoc starts out modified and unsaved.
		assertTrue(doc.IsModified());
		assertFalse(doc.GetSaved());
		File file = new File(tmp.getRoot(), "saved.xml");
		// SaveAs writes exactly the XML text, takes the file as the new full name and path, and
		// clears the modified flag.
		doc.SaveAs(file.getPath());
		assertEquals(file.getPath(), doc.GetFullName());
		assertEquals(file.getPath(), doc.GetPathName());
		assertEquals(tmp.getRoot().getPath(), doc.GetPath());
		assertEquals("<a/>", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		assertFalse(doc.IsModified());
		assertTrue(doc.GetSaved());
		doc.GetAuthenticView().SetAsXMLString("<b/>");
		doc.Save();
		assertEquals("<b/>", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		// SetFullName changes only the target name, so the next Save writes to the .bak file.
		doc.SetFullName(file.getPath() + ".bak");
		doc.Save();
		assertEquals("<b/>", new String(Files.readAllBytes(new File(file.getPath() + ".bak").toPath()), "UTF-8"));
		SpyDoc other = newDoc(app, "<c/>");
		assertEquals(other.m_nDocPtr, app.GetActiveDocument().m_nDocPtr);
		doc.SetActiveDocument();
		assertEquals(doc.m_nDocPtr, app.GetActiveDocument().m_nDocPtr);
		// Closing the active document leaves no active document, and the closed document's full
		// name becomes null.
		doc.Close(false);
		assertNull(app.GetActiveDocument());
		assertNull(doc.GetFullName());
		// A path whose directories do not exist fails with a warning, and the document stays
		// modified.
		other.SaveAs(tmp.getRoot() + "/no/such/dir.xml");
		assertEquals("ISaveAs: cannot write " + tmp.getRoot() + "/no/such/dir.xml", app.GetWarningText());
		assertTrue(other.IsModified());
		// Close(true) tries to save to that failed name, reports an IClose warning, and the
		// document's content can still be read afterwards.
		other.Close(true);
		assertEquals("IClose: cannot write " + tmp.getRoot() + "/no/such/dir.xml", app.GetWarningText());
		assertEquals("<c/>", xml(other));
	}

	@Test
	public void views() throws IOException
	{
		SpyDoc doc = newDoc(new SpyApplication(), "<a/>");
		// The view mode starts at 0. An invalid mode such as -1 is rejected and leaves mode 2 in
		// place.
		assertEquals(0, doc.GetCurrentViewMode());
		assertTrue(doc.SwitchViewMode(2));
		assertFalse(doc.SwitchViewMode(-1));
		assertEquals(2, doc.GetCurrentViewMode());
		// Each view getter returns the same handle on every call.
		assertEquals(doc.GetGridView().m_nGridViewPtr, doc.GetGridView().m_nGridViewPtr);
		assertEquals(doc.GetDocEditView().m_nDocEditViewPtr, doc.GetDocEditView().m_nDocEditViewPtr);
		assertEquals(doc.m_nDocPtr, doc.GetAuthenticView().GetParent().m_nDocPtr);
		doc.StartChanges();
		assertEquals("XmlSpyLib: StartChanges", lastLog());
		doc.EndChanges();
		assertEquals("XmlSpyLib: EndChanges", lastLog());
		doc.UpdateViews();
		assertEquals("XmlSpyLib: UpdateViews", lastLog());
	}

	@Test
	public void assignsAndTransforms() throws IOException
	{
		SpyApplication app = new SpyApplication();
		SpyDoc doc = newDoc(app, "<a/>");
		// Transforming before any stylesheet is assigned only sets a warning. Once assigned, the
		// log records the full name and the stylesheet.
		doc.TransformXSL();
		assertEquals("ITransformXSL: no XSL assigned", app.GetWarningText());
		doc.AssignXSL("style.xsl", false);
		doc.TransformXSL();
		assertEquals("XmlSpyLib: TransformXSL " + doc.GetFullName() + " style.xsl", lastLog());
		doc.TransformXSLFO();
		assertEquals("ITransformXSLFO: no XSLFO assigned", app.GetWarningText());
		doc.AssignXSLFO("print.fo", true);
		doc.TransformXSLFO();
		assertEquals("XmlSpyLib: TransformXSLFO " + doc.GetFullName() + " print.fo", lastLog());
		// "<a/>" counts as invalid until a DTD or schema is assigned; either one is enough for it
		// to validate.
		assertFalse(doc.IsValid());
		doc.AssignDTD("a.dtd", false);
		assertTrue(doc.IsValid());
		SpyDoc other = newDoc(app, "<a/>");
		other.AssignSchema("a.xsd", false);
		assertTrue(other.IsValid());
	}

	@Test
	public void generatesSchemas() throws IOException
	{
		SpyDoc doc = newDoc(new SpyApplication(), "<a/>");
		// The four arguments appear in the log in the order given.
		doc.GenerateDTDOrSchema(1, 2, 3, 4);
		assertEquals("XmlSpyLib: GenerateDTDOrSchema 1 2 3 4", lastLog());
		doc.ConvertDTDOrSchema(0, 1);
		assertEquals("XmlSpyLib: ConvertDTDOrSchema 0 1", lastLog());
		doc.CreateSchemaDiagram(1, "order.xsd", "urn:order");
		assertEquals("XmlSpyLib: CreateSchemaDiagram 1 order.xsd urn:order", lastLog());
	}

	@Test
	public void xmlData()
	{
		SpyDoc doc = newDoc(new SpyApplication(), "<a>text</a>");
		SpyXMLData root = doc.GetRootElement();
		assertEquals(root.m_nXMLDataPtr, doc.GetRootElement().m_nXMLDataPtr);
		// The data root differs from the root element, and each getter returns the same handle
		// every time.
		assertNotEquals(root.m_nXMLDataPtr, doc.GetDataRoot().m_nXMLDataPtr);
		assertEquals(doc.GetDataRoot().m_nXMLDataPtr, doc.GetDataRoot().m_nXMLDataPtr);
		SpyXMLData made = doc.CreateChild(1);
		// CreateChild returns a new handle on every call. Serializing the created node gives the
		// document's text, and handle 0 gives null.
		assertNotEquals(made.m_nXMLDataPtr, doc.CreateChild(1).m_nXMLDataPtr);
		assertEquals("<a>text</a>", doc.SaveInString(made, true));
		assertNull(doc.SaveInString(new SpyXMLData(), true));
	}

	@Test
	public void validation()
	{
		SpyDoc doc = newDoc(new SpyApplication(), "<a><b></a>");
		SpyXMLData data = doc.CreateChild(0);
		assertFalse(doc.IsWellFormed(data, false));
		assertEquals("end tag does not match", doc.GetErrorString());
		// "<a><b>" is 6 characters, so the error points at the start of "</a>", which does not
		// match the open b.
		assertEquals(6, doc.GetErrorPos());
		// The bad data is the node passed to IsWellFormed, while IsValid reports the root element
		// instead.
		assertEquals(data.m_nXMLDataPtr, doc.GetBadData().m_nXMLDataPtr);
		assertFalse(doc.IsValid());
		assertEquals(doc.GetRootElement().m_nXMLDataPtr, doc.GetBadData().m_nXMLDataPtr);
		// The XML declaration and the "<x>" inside the comment are skipped, so the open a and b
		// are what remain unclosed.
		doc.GetAuthenticView().SetAsXMLString("<?xml version=\"1.0\"?><!-- <x> --><a><b/>");
		assertFalse(doc.IsWellFormed(data, false));
		assertEquals("element not closed", doc.GetErrorString());
		doc.GetAuthenticView().SetAsXMLString("<!-- <x/> -->");
		assertFalse(doc.IsWellFormed(data, false));
		assertEquals("no root element", doc.GetErrorString());
		// 100000 copies of "<>" make 200000 characters; the check still finishes and reports an
		// unclosed element.
		StringBuilder empty = new StringBuilder();
		for (int i = 0; i < 100000; i++)
			empty.append("<>");
		doc.GetAuthenticView().SetAsXMLString(empty.toString());
		assertFalse(doc.IsWellFormed(data, false));
		assertEquals("element not closed", doc.GetErrorString());
		doc.GetAuthenticView().SetAsXMLString("<a>\u00fc</b>");
		assertFalse(doc.IsWellFormed(data, false));
		// "<a>ü" is 4 characters, so the position counts characters and not UTF-8 bytes.
		assertEquals(4, doc.GetErrorPos());
		doc.GetAuthenticView().SetAsXMLString("<a/>");
		assertFalse(doc.IsValid());
		// With nothing assigned, IsValid fails with position 0.
		assertEquals("no DTD or schema assigned", doc.GetErrorString());
		assertEquals(0, doc.GetErrorPos());
	}

	@Test
	public void checksClearTheErrorDetailsOfAnEarlierFailedCheck()
	{
		SpyDoc doc = newDoc(new SpyApplication(), "<a>");
		SpyXMLData root = doc.GetRootElement();
		assertFalse(doc.IsWellFormed(root, false));
		doc.GetAuthenticView().SetAsXMLString("<a/>");
		// A passing check resets the error text to empty, the position to 0 and the bad data to
		// null. The same reset happens after a passing IsValid.
		assertTrue(doc.IsWellFormed(root, false));
		assertEquals("", doc.GetErrorString());
		assertEquals(0, doc.GetErrorPos());
		assertNull(doc.GetBadData());
		assertFalse(doc.IsValid());
		doc.AssignDTD("a.dtd", false);
		assertTrue(doc.IsValid());
		assertEquals("", doc.GetErrorString());
		assertNull(doc.GetBadData());
	}

	@Test
	public void exports() throws IOException
	{
		SpyApplication app = new SpyApplication();
		SpyDoc doc = newDoc(app, "<a/>");
		SpyXMLData root = doc.GetRootElement();
		SpyExportSettings settings = app.GetExportSettings();
		settings.SetCreateKeys(true);
		settings.SetEntitiesToText(true);
		settings.SetExportAllElements(true);
		settings.SetFromAttributes(true);
		settings.SetFromSingleSubElements(true);
		settings.SetFromTextValues(true);
		settings.SetIndependentPrimaryKey(true);
		settings.SetNamespace(2);
		settings.SetSubLevelLimit(5);
		// Every export setting above round-trips through its getter.
		assertTrue(settings.GetCreateKeys() && settings.GetEntitiesToText() && settings.GetExportAllElements()
			&& settings.GetFromAttributes() && settings.GetFromSingleSubElements() && settings.GetFromTextValues()
			&& settings.GetIndependentPrimaryKey());
		assertEquals(2, settings.GetNamespace());
		assertEquals(5, settings.GetSubLevelLimit());
		// The element list is built from the document's root and the settings, then stored back on
		// the settings.
		SpyElementList list = doc.GetExportElementList(root, settings);
		settings.SetElementList(list);
		assertEquals(list.m_nElementListPtr, settings.GetElementList().m_nElementListPtr);
		SpyDatabaseConnection conn = app.GetDatabaseSettings();
		conn.SetFile("out.mdb");
		doc.ExportToDatabase(root, settings, conn);
		// The database export log records the document's full name and the connection's file.
		assertEquals("XmlSpyLib: ExportToDatabase " + doc.GetFullName() + " out.mdb", lastLog());
		doc.ExportToText(root, settings, app.GetTextImportExportSettings());
		assertEquals("XmlSpyLib: ExportToText " + doc.GetFullName() + " text", lastLog());
		// A settings wrapper that was never filled carries handle 0, so the export only sets a
		// warning naming that handle.
		doc.ExportToText(root, settings, new SpyTextImportExportSettings());
		assertEquals("IExportToText: 0 is no TextImportExportSettings", app.GetWarningText());
	}
}
