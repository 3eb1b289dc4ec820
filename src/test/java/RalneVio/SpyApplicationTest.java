/*
 * Tests for the application wrapper. Each test builds its own SpyApplication and checks results in
 * one of three ways: return values, the warning number and text the application keeps after a
 * failed call, or the last line written to the log file named by XMLSPYLIB_LOG. lastLog and xml
 * are shared helpers that the other test classes import statically, and SpyDocTest.newDoc builds
 * the documents that several tests need.
 */
package RalneVio;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SpyApplicationTest
{
	/**
	 * Gives each test a fresh directory. Expected warning texts embed paths under it, so they are
	 * built from tmp.getRoot() rather than written out.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The last line that the stand-in wrote to its log, XMLSPYLIB_LOG. */
	static String lastLog() throws IOException
	{
		// Reads the whole log on every call and keeps only its final line. If XMLSPYLIB_LOG is
		// unset, getenv gives null and new File throws NullPointerException. An empty log makes
		// get(-1) throw.
		List<String> lines = Files.readAllLines(new File(System.getenv("XMLSPYLIB_LOG")).toPath());
		return lines.get(lines.size() - 1);
	}

	/**
	 * Serializes the document from its root element. Tests compare the result with the exact XML
	 * text they set or expect.
	 */
	static String xml(SpyDoc doc)
	{
		return doc.SaveInString(doc.GetRootElement(), false);
	}

	@Test
	public void runsTheApplication() throws IOException
	{
		SpyApplication app = new SpyApplication();
		long handle = app.m_nApplicationPtr;
		// A freshly built application already carries a nonzero handle before any other call.
		assertTrue(handle > 0);
		// The window handle stays 0 until ShowApplication; after that it equals the application
		// handle itself.
		assertEquals(0, app.GetWindowHandle());
		app.ShowApplication(true);
		assertTrue(app.GetVisible());
		assertEquals(handle, app.GetWindowHandle());
		app.SetVisible(false);
		assertFalse(app.GetVisible());
		app.SetVisible(true);
		// GetApplication and GetParent both hand back new wrappers over the same handle, so they
		// are compared by handle and not by reference.
		assertEquals(handle, app.GetApplication().m_nApplicationPtr);
		assertEquals(handle, app.GetParent().m_nApplicationPtr);
		assertNotNull(SpyDocTest.newDoc(app, "<a/>"));
		app.Quit();
		// Quit is logged, and afterwards the application is hidden and has no active document. The
		// handle is still held until ReleaseInstance below.
		assertEquals("XmlSpyLib: Quit", lastLog());
		assertFalse(app.GetVisible());
		assertNull(app.GetActiveDocument());
		app.ReleaseInstance();
	}

	@Test
	public void releaseInstanceZeroesTheHandleAndLaterCallsActOnNothing()
	{
		SpyApplication app = new SpyApplication();
		// A second wrapper built from the same long handle. Its result after the release shows
		// that the effect reaches every wrapper of that handle, not only the field of app.
		SpyApplication same = new SpyApplication(app.m_nApplicationPtr);
		app.SetVisible(true);
		app.ReleaseInstance();
		// After the release the handle field is 0, and the getters return false or null instead of
		// throwing.
		assertEquals(0, app.m_nApplicationPtr);
		assertFalse(app.GetVisible());
		assertNull(app.GetDialogs());
		assertNull(app.GetApplication());
		assertFalse(same.GetVisible());
	}

	@Test
	public void wrappersGiveNullForAZeroHandle()
	{
		// A new application has no document or project, and a new export settings object has no
		// element list. Each of these comes back as null rather than as a wrapper over handle 0.
		SpyApplication app = new SpyApplication();
		assertNull(app.GetActiveDocument());
		assertNull(app.GetCurrentProject());
		assertNull(app.GetExportSettings().GetElementList());
	}

	@Test
	public void macroMenu() throws IOException
	{
		SpyApplication app = new SpyApplication();
		app.AddMacroMenuItem("Tidy up", "tidy.js");
		// The log line joins the call name and its arguments with single spaces.
		assertEquals("XmlSpyLib: AddMacroMenuItem Tidy up tidy.js", lastLog());
		app.ClearMacroMenu();
		assertEquals("XmlSpyLib: ClearMacroMenu", lastLog());
	}

	@Test
	public void projects() throws IOException
	{
		SpyApplication app = new SpyApplication();
		app.NewProject(tmp.getRoot() + "/new.spp", true);
		SpyProject created = app.GetCurrentProject();
		assertNotNull(created);
		// Opening a file that does not exist leaves the current project unchanged and only sets a
		// warning naming the path.
		app.OpenProject(tmp.getRoot() + "/missing.spp", false, true);
		assertEquals(created.m_nProjectPtr, app.GetCurrentProject().m_nProjectPtr);
		assertEquals("IOpenProject: cannot read " + tmp.getRoot() + "/missing.spp", app.GetWarningText());
		app.OpenProject(tmp.newFile("old.spp").getPath(), true, false);
		// The two boolean flags appear in the log in argument order, and the project that opened
		// replaces the one created earlier.
		assertEquals("XmlSpyLib: OpenProject " + tmp.getRoot() + "/old.spp true false", lastLog());
		assertNotEquals(created.m_nProjectPtr, app.GetCurrentProject().m_nProjectPtr);
	}

	@Test
	public void importsFromWord() throws IOException
	{
		SpyApplication app = new SpyApplication();
		String file = tmp.newFile("letter.doc").getPath();
		SpyDoc doc = app.ImportFromWord(file);
		// The imported file is empty; the resulting XML only records the path it came from.
		// Importing also makes the new document the active one.
		assertEquals("<Import from=\"" + file + "\"/>", xml(doc));
		assertEquals(doc.m_nDocPtr, app.GetActiveDocument().m_nDocPtr);
	}

	@Test
	public void importsFromText()
	{
		SpyApplication app = new SpyApplication();
		SpyTextImportExportSettings settings = app.GetTextImportExportSettings();
		// The element list is derived from the settings; ImportFromText needs both.
		SpyElementList list = app.GetTextImportElementList(settings);
		assertNotNull(list);
		SpyDoc doc = app.ImportFromText(settings, list);
		assertEquals(doc.m_nDocPtr, app.GetActiveDocument().m_nDocPtr);
		assertEquals("<Import from=\"text\"/>", xml(doc));
		// A list wrapper that was never filled carries handle 0; the import returns null and the
		// warning names that handle.
		assertNull(app.ImportFromText(settings, new SpyElementList()));
		assertEquals("IImportFromText: 0 is no ElementList", app.GetWarningText());
	}

	@Test
	public void importsFromADatabase()
	{
		SpyApplication app = new SpyApplication();
		SpyDatabaseConnection conn = app.GetDatabaseSettings();
		conn.SetADOConnection("Provider=Jet");
		conn.SetAsAttributes(true);
		conn.SetCreateMissingTables(true);
		conn.SetCreateNew(true);
		conn.SetExcludeKeys(true);
		conn.SetFile("orders.mdb");
		conn.SetIncludeEmptyElements(true);
		conn.SetNumberDateTimeFormat(2);
		conn.SetODBCConnection("DSN=orders");
		conn.SetSQLSelect("SELECT * FROM Orders");
		conn.SetTextFieldLen(255);
		conn.SetDatabaseKind(3);
		// Every setter above round-trips through the connection handle, so each getter returns
		// exactly the value that was set.
		assertEquals("Provider=Jet", conn.GetADOConnection());
		assertTrue(conn.GetAsAttributes() && conn.GetCreateMissingTables() && conn.GetCreateNew()
			&& conn.GetExcludeKeys() && conn.GetIncludeEmptyElements());
		assertEquals("orders.mdb", conn.GetFile());
		assertEquals(2, conn.GetNumberDateTimeFormat());
		assertEquals("DSN=orders", conn.GetODBCConnection());
		assertEquals("SELECT * FROM Orders", conn.GetSQLSelect());
		assertEquals(255, conn.GetTextFieldLen());
		assertEquals(3, conn.GetDatabaseKind());
		assertNotNull(app.GetDatabaseTables(conn));
		// The import uses an element list taken from the same connection, and the resulting XML
		// records the connection's file.
		SpyDoc doc = app.ImportFromDatabase(conn, app.GetDatabaseImportElementList(conn));
		assertEquals("<Import from=\"orders.mdb\"/>", xml(doc));
	}

	@Test
	public void nullConnectionThrowsBeforeTheNativeCall()
	{
		SpyApplication app = new SpyApplication();
		try
		{
			app.GetDatabaseTables(null);
			fail();
		}
		catch (NullPointerException e)
		{
			// The exception is thrown before any native call, as the unchanged warning number of 0
			// shows.
			assertEquals(0, app.GetWarningNumber());
		}
	}

	@Test
	public void importsFromASchema()
	{
		SpyApplication app = new SpyApplication();
		SpyDoc xsd = SpyDocTest.newDoc(app, "<xs:schema/>");
		// The schema document needs a full name before it can serve as the source for the import.
		xsd.SetFullName("/schemas/order.xsd");
		SpyDoc doc = app.ImportFromSchema(app.GetDatabaseSettings(), "Order", xsd);
		// The second argument becomes the root element's name, and the generated document
		// validates. An empty name gives null and a warning.
		assertEquals("<Order/>", xml(doc));
		assertTrue(doc.IsValid());
		assertNull(app.ImportFromSchema(app.GetDatabaseSettings(), "", xsd));
		assertEquals("IImportFromSchema: no root element name", app.GetWarningText());
	}

	@Test
	public void showsForms() throws IOException
	{
		SpyApplication app = new SpyApplication();
		// ShowForm returns 1 for a named form and logs it; an empty name returns 0.
		assertEquals(1, app.ShowForm("Order entry"));
		assertEquals("XmlSpyLib: ShowForm Order entry", lastLog());
		assertEquals(0, app.ShowForm(""));
	}

	@Test
	public void localURLs() throws IOException
	{
		SpyApplication app = new SpyApplication();
		File dir = new File(tmp.getRoot(), "made");
		app.URLMakeDirectory("file://" + dir, "", "");
		assertTrue(dir.isDirectory());
		SpyDoc doc = SpyDocTest.newDoc(app, "<a>1</a>");
		doc.SaveToURL("file:" + dir + "/a.xml", "", "");
		assertEquals("<a>1</a>", new String(Files.readAllBytes(new File(dir, "a.xml").toPath()), "UTF-8"));
		app.URLDelete(dir + "/a.xml", "", "");
		// The directory can be deleted only because its one file was removed first; exists() then
		// confirms it is gone.
		app.URLDelete("file://" + dir, "", "");
		assertFalse(dir.exists());
		// None of the local URL calls set a warning; only the http URL below fails.
		assertEquals(0, app.GetWarningNumber());
		app.URLMakeDirectory("http://example.org/x", "", "");
		assertEquals("IURLMakeDirectory: cannot make http://example.org/x", app.GetWarningText());
	}

	@Test
	public void warningsAfterAFailedCall()
	{
		SpyApplication app = new SpyApplication();
		// A fresh application reports warning 0 and empty text. A failed import then returns null,
		// sets the number to 1 and prefixes the text with the failing call's name.
		assertEquals(0, app.GetWarningNumber());
		assertEquals("", app.GetWarningText());
		assertNull(app.ImportFromWord(tmp.getRoot() + "/missing.doc"));
		assertEquals(1, app.GetWarningNumber());
		assertEquals("IImportFromWord: cannot read " + tmp.getRoot() + "/missing.doc", app.GetWarningText());
	}
}
