/*
 * Tests for Authentic view ranges on documents built by newDoc. Positions count characters of the
 * XML text as set, tags included: in "<a>xy</a>" the begin is 0 and the end is 9. The Goto,
 * GotoNext, CollapsTo and ExpandTo calls hand back other ranges and leave the range they are
 * called on in place. SetText, Delete, row edits and SetFromRange work on the range itself. Calls
 * that would move past either end of the document return null.
 */
package RalneVio;

import static RalneVio.SpyApplicationTest.lastLog;
import static RalneVio.SpyApplicationTest.xml;
import static org.junit.Assert.*;

import java.io.IOException;

import org.junit.Test;

public class SpyAuthenticRangeTest
{
	static SpyAuthenticView view(String xml)
	{
		return SpyDocTest.newDoc(new SpyApplication(), xml).GetAuthenticView();
	}

	/**
	 * Joins both positions into one string, so a failure message shows the first and last position
	 * together.
	 */
	static void assertAt(long first, long last, SpyAuthenticRange range)
	{
		assertEquals(first + "-" + last, range.GetFirstTextPosition() + "-" + range.GetLastTextPosition());
	}

	@Test
	public void navigation()
	{
		SpyAuthenticView view = view("<a>xy</a>");
		assertAt(0, 0, view.GetDocumentBegin());
		assertAt(9, 9, view.GetDocumentEnd());
		assertAt(0, 9, view.GetWholeDocument());
		// The third argument 1 counts back from the end, so 9 - 2 gives 7.
		assertAt(3, 3, view.Goto(0, 3, 0));
		assertAt(7, 7, view.Goto(0, 2, 1));
		// The whole document is 0-9. Moving the begin by +3 and the end by -4 leaves 3-5, which
		// covers "xy".
		SpyAuthenticRange range = view.GetWholeDocument().MoveBegin(0, 3).MoveEnd(0, -4);
		assertAt(3, 5, range);
		assertEquals(view.m_nAuthenticViewPtr, range.GetParent().m_nAuthenticViewPtr);
		assertEquals(view.GetApplication().m_nApplicationPtr, range.GetApplication().m_nApplicationPtr);
		// Each of these results is measured from 3-5. The next character is 5-6 and the previous
		// one is 2-3, and range itself stays at 3-5, as SetFromRange below confirms.
		assertAt(5, 6, range.GotoNext(0));
		assertAt(5, 6, range.SelectNext(0));
		assertAt(2, 3, range.GotoPrevious(0));
		assertAt(2, 3, range.SelectPrevious(0));
		assertAt(3, 3, range.CollapsToBegin());
		assertAt(5, 5, range.CollapsToEnd());
		assertAt(6, 6, range.GotoNextCursorPosition());
		assertAt(2, 2, range.GotoPreviousCursorPosition());
		assertAt(0, 9, range.ExpandTo(0));
		assertAt(4, 4, range.Goto(0, 4, 0));
		// Position 10 is past the end at 9, so Goto returns null.
		assertNull(range.Goto(0, 10, 0));
		SpyAuthenticRange clone = range.Clone();
		// Clone makes a new handle, but IsEqual compares positions, so the copy still equals the
		// original.
		assertNotEquals(range.m_nAuthenticRangePtr, clone.m_nAuthenticRangePtr);
		assertTrue(clone.IsEqual(range));
		assertFalse(clone.IsEmpty());
		SpyAuthenticRange begin = view.GetDocumentBegin();
		assertTrue(begin.IsEmpty());
		assertFalse(begin.IsEqual(range));
		// SetFromRange returns the same handle it was called on, now holding range's positions
		// 3-5.
		assertEquals(begin.m_nAuthenticRangePtr, begin.SetFromRange(range).m_nAuthenticRangePtr);
		assertAt(3, 5, begin);
		begin.SetFirstTextPosition(1);
		begin.SetLastTextPosition(2);
		assertAt(1, 2, begin);
		// No selection exists until a range is selected. The view then reports that range's
		// handle, and SetSelection replaces it.
		assertNull(view.GetSelection());
		range.Select();
		assertEquals(range.m_nAuthenticRangePtr, view.GetSelection().m_nAuthenticRangePtr);
		view.SetSelection(begin);
		assertEquals(begin.m_nAuthenticRangePtr, view.GetSelection().m_nAuthenticRangePtr);
	}

	@Test
	public void movesPastTheDocumentGiveNullAndANullRangeIsSentAsHandleZero()
	{
		SpyAuthenticView view = view("<a/>");
		SpyAuthenticRange begin = view.GetDocumentBegin();
		// Neither can move before position 0 nor after the end, so each returns null.
		assertNull(begin.GotoPrevious(0));
		assertNull(begin.GotoPreviousCursorPosition());
		assertNull(view.GetDocumentEnd().GotoNext(0));
		// A null range is sent as handle 0; the call returns false and leaves a warning naming
		// handle 0.
		assertFalse(begin.IsEqual(null));
		assertEquals("IIsEqual: 0 is no AuthenticRange", view.GetApplication().GetWarningText());
		assertNull(begin.SetFromRange(null));
		assertEquals("ISetFromRange: 0 is no AuthenticRange", view.GetApplication().GetWarningText());
	}

	@Test
	public void textEditing()
	{
		SpyAuthenticView view = view("<a>xy</a>");
		SpyAuthenticRange range = view.Goto(0, 3, 0).MoveEnd(0, 2);
		assertEquals("xy", range.GetText());
		// SetText resizes the range in place: "hello" replaces "xy", so 3-5 becomes 3-8.
		range.SetText("hello");
		assertAt(3, 8, range);
		assertEquals("<a>hello</a>", view.GetAsXMLString());
		assertTrue(range.IsCopyEnabled() && range.IsCutEnabled() && range.IsDeleteEnabled());
		assertTrue(range.Copy());
		SpyAuthenticRange end = range.CollapsToEnd();
		// A collapsed range has nothing to copy, cut or delete, so those calls return false. Paste
		// still works and inserts at position 8.
		assertFalse(end.IsCopyEnabled() || end.IsCutEnabled() || end.IsDeleteEnabled());
		assertFalse(end.Copy() || end.Cut() || end.Delete());
		assertTrue(end.IsPasteEnabled());
		assertTrue(end.Paste());
		assertEquals("<a>hellohello</a>", view.GetAsXMLString());
		assertTrue(end.Cut());
		assertEquals("<a>hello</a>", view.GetAsXMLString());
		// Moving the begin of 3-8 by one gives 4-8, "ello", and deleting it leaves only "h".
		assertTrue(range.MoveBegin(0, 1).Delete());
		assertEquals("<a>h</a>", view.GetAsXMLString());
		// The five predefined entity names come back in alphabetical order.
		assertArrayEquals(new String[] { "amp", "apos", "gt", "lt", "quot" }, range.GetEntityNames());
		SpyAuthenticRange at = view.Goto(0, 4, 0);
		// The entity goes in at position 4, right after "h", and at then covers the inserted
		// "&amp;".
		at.InsertEntity("amp");
		assertEquals("<a>h&amp;</a>", view.GetAsXMLString());
		assertEquals("&amp;", at.GetText());
		view.SetAsXMLString("<a>Gr\u00fc\u00dfe</a>");
		// "<a>Gr" is 5 characters, so the next character after position 5 is the u-umlaut. Writing
		// "ue" gives 5-7 and an end of 13 for "<a>Grueße</a>". This shows that positions count
		// characters, not UTF-8 bytes.
		SpyAuthenticRange umlaut = view.Goto(0, 5, 0).GotoNext(0);
		assertEquals("\u00fc", umlaut.GetText());
		umlaut.SetText("ue");
		assertAt(5, 7, umlaut);
		assertEquals("<a>Grue\u00dfe</a>", view.GetAsXMLString());
		assertAt(13, 13, view.GetDocumentEnd());
	}

	@Test
	public void elementsAndActions() throws IOException
	{
		SpyAuthenticView view = view("<a x='1'><!-- <c> --><b>t</b><d/></a>");
		// "<a x='1'>" is 9 characters and the comment is 12, so position 24 falls just after
		// "<b>", inside b. The "<c>" inside the comment is not an element, so no action applies to
		// c.
		SpyAuthenticRange range = view.Goto(0, 24, 0);
		assertArrayEquals(new String[] { "a", "b" }, range.GetElementHierarchy());
		assertArrayEquals(new String[] { "a", "b" }, range.CanPerformActionWith(1));
		// Counting 8 back from the end at 37 gives 29, just after "</b>", where only a encloses
		// the position.
		assertArrayEquals(new String[] { "a" }, view.Goto(0, 8, 1).GetElementHierarchy());
		assertTrue(range.CanPerformAction(1, "b"));
		assertFalse(range.CanPerformAction(1, "c"));
		// Actions succeed only for elements in the hierarchy at this position, so b works and d
		// does not.
		assertTrue(range.PerformAction(1, "b"));
		assertEquals("XmlSpyLib: PerformAction 1 b", lastLog());
		assertFalse(range.PerformAction(1, "d"));
		assertTrue(range.IsTextStateApplied("a"));
		assertFalse(range.IsTextStateApplied("strong"));
		range.SetElementAttributeValue("/a/b", "lang", "en");
		range.SetElementAttributeValue("/a/b", "id", "7");
		range.SetElementAttributeValue("/a/b", "lang", "de");
		// Attribute names keep the order they were first set in: setting lang again only changes
		// its value. A range at the document begin sees the same attributes, so they belong to the
		// element, not to the range.
		assertArrayEquals(new String[] { "lang", "id" }, view.GetDocumentBegin().GetElementAttributeNames("/a/b"));
		assertEquals(0, range.GetElementAttributeNames("/a").length);
		assertTrue(range.HasElementAttribute("/a/b", "id"));
		assertFalse(range.HasElementAttribute("/a", "id"));
		assertEquals("de", range.GetElementAttributeValue("/a/b", "lang"));
		// An attribute the element lacks reads as an empty string, not null.
		assertEquals("", range.GetElementAttributeValue("/a", "lang"));
		SpyXMLData root = view.GetXMLDataRoot();
		range.SetFirstXMLData(root);
		range.SetLastXMLData(root);
		range.SetFirstXMLDataOffset(2);
		range.SetLastXMLDataOffset(3);
		assertEquals(root.m_nXMLDataPtr, range.GetFirstXMLData().m_nXMLDataPtr);
		assertEquals(root.m_nXMLDataPtr, range.GetLastXMLData().m_nXMLDataPtr);
		assertEquals(2, range.GetFirstXMLDataOffset());
		assertEquals(3, range.GetLastXMLDataOffset());
		// Setting null clears the last node, and the getter then returns null.
		range.SetLastXMLData(null);
		assertNull(range.GetLastXMLData());
	}

	@Test
	public void dynamicTables()
	{
		SpyAuthenticView view = view("<t/>");
		SpyAuthenticRange row = view.GetDocumentBegin();
		// "<t/>" holds no table yet, so every row query and row edit is false until AppendRow
		// creates the first row.
		assertFalse(row.IsInDynamicTable() || row.IsFirstRow() || row.IsLastRow());
		assertFalse(row.DuplicateRow() || row.DeleteRow() || row.MoveRowUp() || row.MoveRowDown());
		assertTrue(row.AppendRow());
		assertTrue(row.IsInDynamicTable() && row.IsFirstRow() && row.IsLastRow());
		// A second row is appended and the range moves onto it, so it is now the last row and can
		// no longer move down.
		assertTrue(row.AppendRow());
		assertTrue(row.IsLastRow());
		assertFalse(row.IsFirstRow() || row.MoveRowDown());
		assertTrue(row.MoveRowUp());
		assertTrue(row.IsFirstRow());
		assertFalse(row.MoveRowUp());
		// From row 1 of 2, InsertRow makes 3 rows and DuplicateRow makes 4. The range stays on row
		// 1, so exactly three moves down reach the last row.
		assertTrue(row.InsertRow());
		assertTrue(row.DuplicateRow());
		assertTrue(row.MoveRowDown() && row.MoveRowDown() && row.MoveRowDown());
		assertTrue(row.IsLastRow());
		// Deleting the last of 4 leaves 3 rows, and the range is again on the last one.
		assertTrue(row.DeleteRow());
		assertTrue(row.IsLastRow());
		SpyAuthenticRange other = view.GetDocumentEnd();
		assertTrue(other.IsInDynamicTable() && other.IsFirstRow());
		// Three more deletions empty the table. The range is then outside any table, and a further
		// delete fails.
		assertTrue(row.DeleteRow() && row.DeleteRow() && row.DeleteRow());
		assertFalse(row.IsInDynamicTable() || row.DeleteRow());
	}
}
