/*
 * Tests for the dialog objects reached through SpyApplication.GetDialogs. Each dialog keeps its
 * settings behind its handle, so they round-trip through getters and are shared by every wrapper
 * of that handle. SpyDoc.GenerateProgramCode and GenerateSchemaDocumentation take a configured
 * dialog and log what they produce.
 */
package RalneVio;

import static RalneVio.SpyApplicationTest.lastLog;
import static org.junit.Assert.*;

import java.io.IOException;
import java.lang.reflect.Method;

import org.junit.Test;

public class SpyDialogsTest
{
	@Test
	public void codeGeneration() throws IOException
	{
		SpyApplication app = new SpyApplication();
		SpyDialogs dialogs = app.GetDialogs();
		assertEquals(app.m_nApplicationPtr, dialogs.GetParent().m_nApplicationPtr);
		assertEquals(app.m_nApplicationPtr, dialogs.GetApplication().m_nApplicationPtr);
		SpyCodeGeneratorDlg dlg = dialogs.GetCodeGeneratorDlg();
		assertEquals(dialogs.m_nDialogsPtr, dlg.GetParent().m_nDialogsPtr);
		assertEquals(app.m_nApplicationPtr, dlg.GetApplication().m_nApplicationPtr);
		// Each setter gets a distinct value, so a getter that reads the wrong setting would fail
		// its assertion.
		dlg.SetProgrammingLanguage(2);
		dlg.SetTemplateFileName("cpp.spl");
		dlg.SetOutputPath("/out/code");
		dlg.SetOutputPathDialogAction(3);
		dlg.SetPropertySheetDialogAction(4);
		dlg.SetOutputResultDialogAction(5);
		dlg.SetCPPSettings_DOMType(6);
		dlg.SetCPPSettings_LibraryType(7);
		dlg.SetCPPSettings_UseMFC(true);
		dlg.SetCSharpSettings_ProjectType(8);
		assertEquals(2, dlg.GetProgrammingLanguage());
		assertEquals("cpp.spl", dlg.GetTemplateFileName());
		assertEquals("/out/code", dlg.GetOutputPath());
		assertEquals(3, dlg.GetOutputPathDialogAction());
		assertEquals(4, dlg.GetPropertySheetDialogAction());
		assertEquals(5, dlg.GetOutputResultDialogAction());
		assertEquals(6, dlg.GetCPPSettings_DOMType());
		assertEquals(7, dlg.GetCPPSettings_LibraryType());
		assertTrue(dlg.GetCPPSettings_UseMFC());
		assertEquals(8, dlg.GetCSharpSettings_ProjectType());
		SpyDoc doc = SpyDocTest.newDoc(app, "<a/>");
		doc.GenerateProgramCode(dlg);
		// The log records the document's full name, the programming language and the output path.
		assertEquals("XmlSpyLib: GenerateProgramCode " + doc.GetFullName() + " 2 /out/code", lastLog());
	}

	@Test
	public void twoWrappersOfOneHandleSeeTheSameValues()
	{
		SpyApplication app = new SpyApplication();
		// Each chain builds new wrappers; the value set through one is read through another, so it
		// must be stored behind the shared handle.
		app.GetDialogs().GetCodeGeneratorDlg().SetOutputPath("/shared");
		assertEquals("/shared", app.GetDialogs().GetCodeGeneratorDlg().GetOutputPath());
		app.GetDialogs().GetSchemaDocumentationDlg().SetShowType(true);
		assertTrue(app.GetDialogs().GetSchemaDocumentationDlg().GetShowType());
	}

	@Test
	public void schemaDocumentation() throws Exception
	{
		SpyApplication app = new SpyApplication();
		SpySchemaDocumentationDlg dlg = app.GetDialogs().GetSchemaDocumentationDlg();
		assertEquals(app.GetDialogs().m_nDialogsPtr, dlg.GetParent().m_nDialogsPtr);
		assertEquals(app.m_nApplicationPtr, dlg.GetApplication().m_nApplicationPtr);
		// IncludeAll sets only the Include flags. The Show flags stay false until AllDetails,
		// which sets every one of them except ShowResult and ShowProgressBar.
		dlg.IncludeAll(true);
		assertTrue(dlg.GetIncludeIndex() && dlg.GetIncludeGlobalElements() && dlg.GetIncludeLocalElements()
			&& dlg.GetIncludeGroups() && dlg.GetIncludeComplexTypes() && dlg.GetIncludeSimpleTypes()
			&& dlg.GetIncludeAttributeGroups() && dlg.GetIncludeRedefines());
		assertFalse(dlg.GetShowDiagram() || dlg.GetShowSourceCode());
		dlg.AllDetails(true);
		assertTrue(dlg.GetShowDiagram() && dlg.GetShowNamespace() && dlg.GetShowType() && dlg.GetShowChildren()
			&& dlg.GetShowUsedBy() && dlg.GetShowProperties() && dlg.GetShowSingleFacets()
			&& dlg.GetShowPatterns() && dlg.GetShowEnumerations() && dlg.GetShowAttributes()
			&& dlg.GetShowIdentityConstraints() && dlg.GetShowAnnotations() && dlg.GetShowSourceCode());
		assertFalse(dlg.GetShowResult() || dlg.GetShowProgressBar());
		// IncludeAll(false) clears the Include flags but leaves the details set by AllDetails.
		dlg.IncludeAll(false);
		assertFalse(dlg.GetIncludeIndex() || dlg.GetIncludeRedefines());
		assertTrue(dlg.GetShowDiagram());
		// Pairs each boolean setter with the getter named by replacing the leading S with G, so
		// SetShowType is checked through GetShowType. Each setter gets a fresh dialog, so a flag
		// set earlier cannot make a later getter pass.
		for (Method set : SpySchemaDocumentationDlg.class.getMethods())
		{
			if (set.getName().startsWith("Set") && set.getParameterTypes()[0] == boolean.class)
			{
				SpySchemaDocumentationDlg fresh = new SpyApplication().GetDialogs().GetSchemaDocumentationDlg();
				set.invoke(fresh, true);
				assertEquals(set.getName(), true, fresh.getClass().getMethod("G" + set.getName().substring(1)).invoke(fresh));
			}
		}
		dlg.SetOptionsDialogAction(1);
		dlg.SetOutputFileDialogAction(2);
		assertEquals(1, dlg.GetOptionsDialogAction());
		assertEquals(2, dlg.GetOutputFileDialogAction());
		dlg.SetOutputFile("/out/order.doc");
		dlg.SetOutputFormat(SPYSchemaDocumentationFormat.spySchemaDoc_MSWord);
		assertEquals(SPYSchemaDocumentationFormat.spySchemaDoc_MSWord, dlg.GetOutputFormat());
		SpyDoc doc = SpyDocTest.newDoc(app, "<xs:schema/>");
		doc.GenerateSchemaDocumentation(dlg);
		// The log records the document's full name, the output file and the value recorded for the
		// chosen format.
		assertEquals("XmlSpyLib: GenerateSchemaDocumentation " + doc.GetFullName() + " /out/order.doc 1", lastLog());
		// Changing the format after generation keeps the output file that was set earlier.
		dlg.SetOutputFormat(SPYSchemaDocumentationFormat.spySchemaDoc_HTML);
		assertEquals(SPYSchemaDocumentationFormat.spySchemaDoc_HTML, dlg.GetOutputFormat());
		assertEquals("/out/order.doc", dlg.GetOutputFile());
	}

	@Test
	public void fileSelection()
	{
		SpyApplication app = new SpyApplication();
		SpyFileSelectionDlg dlg = app.GetDialogs().GetFileSelectionDlg();
		assertEquals(app.GetDialogs().m_nDialogsPtr, dlg.GetParent().m_nDialogsPtr);
		assertEquals(app.m_nApplicationPtr, dlg.GetApplication().m_nApplicationPtr);
		// The file selection dialog's name and action round-trip unchanged.
		dlg.SetFullName("/data/order.xml");
		dlg.SetDialogAction(1);
		assertEquals("/data/order.xml", dlg.GetFullName());
		assertEquals(1, dlg.GetDialogAction());
	}
}
