import RalneVio.*;

/**
 * Imports a Word file into a new document, checks it, assigns a schema, saves it and documents
 * its schema. Run from the project's root after the build:
 * java -Djava.library.path=target/native -cp target/classes example/Example.java IN.doc OUT.xml
 */
public class Example
{
	public static void main(String[] args)
	{
		SpyApplication app = new SpyApplication();
		app.ShowApplication(true);
		SpyDoc doc = app.ImportFromWord(args[0]);
		if (doc == null)
		{
			System.out.println("Import failed: " + app.GetWarningText());
			app.ReleaseInstance();
			return;
		}
		System.out.println("Imported: " + doc.GetTitle());
		SpyXMLData root = doc.GetRootElement();
		System.out.println("Well-formed: " + doc.IsWellFormed(root, false));
		if (!doc.IsValid())
			System.out.println("Not valid: " + doc.GetErrorString() + " at " + doc.GetErrorPos());
		doc.AssignSchema("order.xsd", false);
		System.out.println("Valid with order.xsd: " + doc.IsValid());
		doc.SaveAs(args[1]);
		if (app.GetWarningNumber() != 0)
		{
			System.out.println("Save failed: " + app.GetWarningText());
			app.ReleaseInstance();
			return;
		}
		System.out.println("Saved as " + doc.GetFullName() + ", modified: " + doc.IsModified());
		SpySchemaDocumentationDlg dlg = app.GetDialogs().GetSchemaDocumentationDlg();
		dlg.SetOutputFile(args[1] + ".html");
		dlg.SetOutputFormat(SPYSchemaDocumentationFormat.spySchemaDoc_HTML);
		dlg.IncludeAll(true);
		doc.GenerateSchemaDocumentation(dlg);
		System.out.println("Schema documentation: " + dlg.GetOutputFile());
		app.Quit();
		app.ReleaseInstance();
	}
}
