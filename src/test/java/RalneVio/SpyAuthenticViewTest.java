/*
 * Tests for the Authentic view of a document. Its XML root is the document's own root element, and
 * SetAsXMLString replaces the document's content as one undoable step. Saving does not clear the
 * undo history: an undo after SaveAs marks the document modified again. Markup visibility
 * round-trips, while Print and entity updates only leave a log line.
 */
package RalneVio;

import static RalneVio.SpyApplicationTest.lastLog;
import static RalneVio.SpyApplicationTest.xml;
import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SpyAuthenticViewTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void authenticView() throws IOException
	{
		SpyApplication app = new SpyApplication();
		SpyDoc doc = SpyDocTest.newDoc(app, "<a>1</a>");
		SpyAuthenticView view = doc.GetAuthenticView();
		assertEquals(doc.m_nDocPtr, view.GetParent().m_nDocPtr);
		assertEquals(app.m_nApplicationPtr, view.GetApplication().m_nApplicationPtr);
		assertEquals(doc.GetRootElement().m_nXMLDataPtr, view.GetXMLDataRoot().m_nXMLDataPtr);
		view.SetAsXMLString("<a>2</a>");
		assertEquals("<a>2</a>", view.GetAsXMLString());
		assertEquals("<a>2</a>", xml(doc));
		assertTrue(view.IsUndoEnabled());
		assertFalse(view.IsRedoEnabled());
		// The history holds a single edit, so one undo restores "<a>1</a>" and disables undo, and
		// the matching redo is the only one available.
		assertTrue(view.Undo());
		assertEquals("<a>1</a>", xml(doc));
		assertFalse(view.IsUndoEnabled());
		assertFalse(view.Undo());
		assertTrue(view.IsRedoEnabled());
		assertTrue(view.Redo());
		assertEquals("<a>2</a>", view.GetAsXMLString());
		assertFalse(view.Redo());
		doc.SaveAs(new File(tmp.getRoot(), "a.xml").getPath());
		// Undoing after the save changes the content away from what was written, so IsModified
		// becomes true.
		assertTrue(view.Undo());
		assertTrue(doc.IsModified());
		view.SetMarkupVisibility(2);
		assertEquals(2, view.GetMarkupVisibility());
		view.Print(true, false);
		assertEquals("XmlSpyLib: Print true false", lastLog());
		view.UpdateXMLInstanceEntities();
		assertEquals("XmlSpyLib: UpdateXMLInstanceEntities", lastLog());
	}
}
