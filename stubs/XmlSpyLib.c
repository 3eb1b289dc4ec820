/*
 * XmlSpyLib.c: a plain stand-in for the native library XmlSpyLib and the desktop host application
 * behind it, which can't be had on this machine, so that the RalneVio wrappers run here. It is not
 * the host rebuilt: it keeps the values it is given, computes simple results from them, and writes
 * one log line for what a host would show (to standard output, or appended to the file named by
 * the environment variable XMLSPYLIB_LOG). The Maven build compiles it into
 * target/native/libXmlSpyLib.so.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

/* ===== Objects, handles and values ===== */

typedef struct Val { char *name; jlong n; char *s; struct Val *next; } Val;
typedef struct { const char *kind; jlong parent; Val *vals; } Obj;

static Obj **objs;
static jlong count;
static char *clip;

static Obj *get(jlong h, const char *kind)
{
	Obj *o = h > 0 && h <= count ? objs[h] : NULL;
	return o && (!kind || !strcmp(o->kind, kind)) ? o : NULL;
}

static jlong make(const char *kind, jlong parent)
{
	if (!(count & (count + 1)))
		objs = realloc(objs, sizeof(Obj *) * (2 * count + 2));
	objs[++count] = calloc(1, sizeof(Obj));
	objs[count]->kind = kind;
	objs[count]->parent = parent;
	return count;
}

static void release(jlong h, const char *kind)
{
	Obj *o = get(h, kind);
	if (!o)
		return;
	for (Val *v = o->vals, *next; v; v = next)
	{
		next = v->next;
		free(v->name);
		free(v->s);
		free(v);
	}
	free(o);
	objs[h] = NULL;
}

static Val *val(Obj *o, const char *name, int add)
{
	Val **p = &o->vals;
	for (; *p; p = &(*p)->next)
		if (!strcmp((*p)->name, name))
			return *p;
	if (!add)
		return NULL;
	*p = calloc(1, sizeof(Val));
	(*p)->name = strdup(name);
	return *p;
}

static jlong num(Obj *o, const char *name)
{
	Val *v = val(o, name, 0);
	return v ? v->n : 0;
}

static const char *str(Obj *o, const char *name)
{
	Val *v = val(o, name, 0);
	return v && v->s ? v->s : "";
}

static void setnum(Obj *o, const char *name, jlong n)
{
	val(o, name, 1)->n = n;
}

static void setstr(Obj *o, const char *name, const char *s)
{
	Val *v = val(o, name, 1);
	char *copy = strdup(s);
	free(v->s);
	v->s = copy;
}

/* The same object of the given kind on every call, kept as value name, made on the first one. */
static jlong child(jlong h, const char *name, const char *kind)
{
	Obj *o = get(h, NULL);
	if (!o)
		return 0;
	if (!get(num(o, name), kind))
		setnum(o, name, make(kind, h));
	return num(o, name);
}

static jlong app(jlong h)
{
	while (get(h, NULL) && objs[h]->parent)
		h = objs[h]->parent;
	return get(h, "Application") ? h : 0;
}

/* ===== Strings, log and warnings ===== */

/* A C copy of a Java string, kept until eight more are made. */
static const char *cs(JNIEnv *env, jstring s)
{
	static char *ring[8];
	static int next;
	const char *utf;
	next = (next + 1) % 8;
	free(ring[next]);
	utf = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
	ring[next] = strdup(utf ? utf : "");
	if (utf)
		(*env)->ReleaseStringUTFChars(env, s, utf);
	return ring[next];
}

static jstring js(JNIEnv *env, const char *s)
{
	return s ? (*env)->NewStringUTF(env, s) : NULL;
}

/*
 * Positions are counted as in a Java string, in UTF-16 units. The modified UTF-8 that JNI hands
 * over has one lead byte for each unit: units gives the units in the first n bytes of s, offset
 * the byte at which unit pos begins.
 */
static jlong units(const char *s, size_t n)
{
	jlong u = 0;
	for (size_t i = 0; i < n && s[i]; i++)
		u += (s[i] & 0xC0) != 0x80;
	return u;
}

static size_t offset(const char *s, jlong pos)
{
	size_t i = 0;
	while (s[i] && pos-- > 0)
		for (i++; (s[i] & 0xC0) == 0x80; i++)
			;
	return i;
}

static const char *tf(jboolean b)
{
	return b ? "true" : "false";
}

static void logline(const char *fmt, ...)
{
	const char *path = getenv("XMLSPYLIB_LOG");
	FILE *f = path ? fopen(path, "a") : stdout;
	va_list args;
	if (!f)
		return;
	va_start(args, fmt);
	fputs("XmlSpyLib: ", f);
	vfprintf(f, fmt, args);
	fputc('\n', f);
	va_end(args);
	if (f == stdout)
		fflush(f);
	else
		fclose(f);
}

static void warn(jlong h, const char *call, const char *fmt, ...)
{
	Obj *a = get(app(h), NULL);
	char text[1024];
	int n;
	va_list args;
	if (!a)
		return;
	n = snprintf(text, sizeof(text), "%s: ", call);
	va_start(args, fmt);
	vsnprintf(text + n, sizeof(text) - n, fmt, args);
	va_end(args);
	setnum(a, "WarningNumber", 1);
	setstr(a, "WarningText", text);
}

/* The object behind an argument handle, or NULL with a warning when it is not of that kind. */
static Obj *arg(jlong h, const char *kind, jlong self, const char *call)
{
	Obj *o = get(h, kind);
	if (!o)
		warn(self, call, "%lld is no %s", (long long)h, kind);
	return o;
}

/* The local path that a file: URL or a plain path names, or NULL for any other URL. */
static const char *localpath(const char *url)
{
	if (!strncmp(url, "file://", 7))
		return url + 7;
	if (!strncmp(url, "file:", 5))
		return url + 5;
	return strstr(url, "://") ? NULL : url;
}

static int readable(const char *path)
{
	FILE *f = fopen(path, "r");
	if (f)
		fclose(f);
	return f != NULL;
}

static int writefile(const char *path, const char *text)
{
	FILE *f = fopen(path, "w");
	int ok = f && fputs(text, f) >= 0;
	if (f && fclose(f))
		ok = 0;
	return ok;
}

/* ===== JNI shapes ===== */

#define FN(ret, cls, name, ...) \
	JNIEXPORT ret JNICALL Java_RalneVio_##cls##_##name(JNIEnv *env, jobject self, __VA_ARGS__)

/* A value X read by IGetX and written by ISetX. */
#define VAL(cls, K, jt, X) \
	FN(jt, cls, IGet##X, jlong h) { Obj *o = get(h, K); return o ? (jt)num(o, #X) : 0; } \
	FN(void, cls, ISet##X, jt v, jlong h) { Obj *o = get(h, K); if (o) setnum(o, #X, v); }
#define STR(cls, K, X) \
	FN(jstring, cls, IGet##X, jlong h) { Obj *o = get(h, K); return o ? js(env, str(o, #X)) : NULL; } \
	FN(void, cls, ISet##X, jstring v, jlong h) { Obj *o = get(h, K); if (o) setstr(o, #X, cs(env, v)); }
#define RELEASE(cls, K) \
	FN(void, cls, IReleaseInstance, jlong h) { release(h, K); }
#define COMMON(cls, K) RELEASE(cls, K) \
	FN(jlong, cls, IGetApplication, jlong h) { return get(h, K) ? app(h) : 0; } \
	FN(jlong, cls, IGetParent, jlong h) { return get(h, K) ? objs[h]->parent : 0; }
#define CHILD(cls, K, name, CK) \
	FN(jlong, cls, IGet##name, jlong h) { return get(h, K) ? child(h, #name, CK) : 0; }
#define NEW(cls, K, name, NK) \
	FN(jlong, cls, IGet##name, jlong h) { return get(h, K) ? make(NK, h) : 0; }

/* ===== Application ===== */

#define A "Application"

/* A new document under the application's Documents with the given XML; it becomes the active one. */
static jlong newdoc(jlong h, const char *xml)
{
	jlong d = make("Document", child(h, "Documents", "Documents"));
	char name[64];
	snprintf(name, sizeof(name), "Untitled%lld.xml", (long long)d);
	setstr(objs[d], "FullName", name);
	setstr(objs[d], "Encoding", "UTF-8");
	setstr(objs[d], "XML", xml);
	setnum(objs[h], "ActiveDocument", d);
	return d;
}

static jlong importfrom(jlong h, const char *from)
{
	char xml[1100];
	snprintf(xml, sizeof(xml), "<Import from=\"%s\"/>", from);
	return newdoc(h, xml);
}

JNIEXPORT jlong JNICALL Java_RalneVio_SpyApplication_IInstanciateSpyApp(JNIEnv *env, jobject self)
{
	return make(A, 0);
}

FN(void, SpyApplication, IReleaseSpyInstance, jlong h) { release(h, A); }
FN(jlong, SpyApplication, IGetApplication, jlong h) { return get(h, A) ? h : 0; }
FN(jlong, SpyApplication, IGetParent, jlong h) { return get(h, A) ? h : 0; }
VAL(SpyApplication, A, jboolean, Visible)
FN(void, SpyApplication, IShowApplication, jboolean b, jlong h) { Java_RalneVio_SpyApplication_ISetVisible(env, self, b, h); }
FN(jlong, SpyApplication, IGetWindowHandle, jlong h) { Obj *o = get(h, A); return o && num(o, "Visible") ? h : 0; }
FN(jint, SpyApplication, IGetWarningNumber, jlong h) { Obj *o = get(h, A); return o ? (jint)num(o, "WarningNumber") : 0; }
FN(jstring, SpyApplication, IGetWarningText, jlong h) { Obj *o = get(h, A); return o ? js(env, str(o, "WarningText")) : NULL; }
CHILD(SpyApplication, A, Dialogs, "Dialogs")
CHILD(SpyApplication, A, Documents, "Documents")
NEW(SpyApplication, A, DatabaseSettings, "DatabaseConnection")
NEW(SpyApplication, A, ExportSettings, "ExportSettings")
NEW(SpyApplication, A, TextImportExportSettings, "TextImportExportSettings")
FN(jlong, SpyApplication, IGetActiveDocument, jlong h) { Obj *o = get(h, A); return o ? num(o, "ActiveDocument") : 0; }
FN(jlong, SpyApplication, IGetCurrentProject, jlong h) { Obj *o = get(h, A); return o ? num(o, "Project") : 0; }

FN(void, SpyApplication, IQuit, jlong h)
{
	Obj *o = get(h, A);
	if (!o)
		return;
	setnum(o, "Visible", 0);
	setnum(o, "ActiveDocument", 0);
	logline("Quit");
}

FN(void, SpyApplication, IAddMacroMenuItem, jstring name, jstring command, jlong h)
{
	if (get(h, A))
		logline("AddMacroMenuItem %s %s", cs(env, name), cs(env, command));
}

FN(void, SpyApplication, IClearMacroMenu, jlong h)
{
	if (get(h, A))
		logline("ClearMacroMenu");
}

static void project(jlong h, const char *file)
{
	jlong p = make("Project", h);
	setstr(objs[p], "FullName", file);
	setnum(objs[h], "Project", p);
}

FN(void, SpyApplication, INewProject, jstring file, jboolean createNew, jlong h)
{
	const char *f = cs(env, file);
	if (!get(h, A))
		return;
	project(h, f);
	logline("NewProject %s %s", f, tf(createNew));
}

FN(void, SpyApplication, IOpenProject, jstring file, jboolean readOnly, jboolean ignoreWorkspace, jlong h)
{
	const char *f = cs(env, file);
	if (!get(h, A))
		return;
	if (!readable(f))
	{
		warn(h, "IOpenProject", "cannot read %s", f);
		return;
	}
	project(h, f);
	logline("OpenProject %s %s %s", f, tf(readOnly), tf(ignoreWorkspace));
}

FN(jlong, SpyApplication, IShowForm, jstring name, jlong h)
{
	const char *n = cs(env, name);
	if (!get(h, A))
		return 0;
	logline("ShowForm %s", n);
	return *n ? 1 : 0;
}

FN(void, SpyApplication, IURLMakeDirectory, jstring url, jstring user, jstring password, jlong h)
{
	const char *u = cs(env, url), *path = localpath(u);
	if (get(h, A) && (!path || mkdir(path, 0777)))
		warn(h, "IURLMakeDirectory", "cannot make %s", u);
}

FN(void, SpyApplication, IURLDelete, jstring url, jstring user, jstring password, jlong h)
{
	const char *u = cs(env, url), *path = localpath(u);
	if (get(h, A) && (!path || remove(path)))
		warn(h, "IURLDelete", "cannot delete %s", u);
}

FN(jlong, SpyApplication, IGetDatabaseTables, jlong conn, jlong h)
{
	return get(h, A) && arg(conn, "DatabaseConnection", h, "IGetDatabaseTables") ? make("ElementList", h) : 0;
}

FN(jlong, SpyApplication, IGetDatabaseImportElementList, jlong conn, jlong h)
{
	return get(h, A) && arg(conn, "DatabaseConnection", h, "IGetDatabaseImportElementList")
		? make("ElementList", h) : 0;
}

FN(jlong, SpyApplication, IGetTextImportElementList, jlong settings, jlong h)
{
	return get(h, A) && arg(settings, "TextImportExportSettings", h, "IGetTextImportElementList")
		? make("ElementList", h) : 0;
}

FN(jlong, SpyApplication, IImportFromWord, jstring file, jlong h)
{
	const char *f = cs(env, file);
	if (!get(h, A))
		return 0;
	if (!readable(f))
	{
		warn(h, "IImportFromWord", "cannot read %s", f);
		return 0;
	}
	return importfrom(h, f);
}

FN(jlong, SpyApplication, IImportFromText, jlong settings, jlong list, jlong h)
{
	return get(h, A) && arg(settings, "TextImportExportSettings", h, "IImportFromText")
		&& arg(list, "ElementList", h, "IImportFromText") ? importfrom(h, "text") : 0;
}

FN(jlong, SpyApplication, IImportFromDatabase, jlong conn, jlong list, jlong h)
{
	Obj *c = get(h, A) ? arg(conn, "DatabaseConnection", h, "IImportFromDatabase") : NULL;
	return c && arg(list, "ElementList", h, "IImportFromDatabase") ? importfrom(h, str(c, "File")) : 0;
}

FN(jlong, SpyApplication, IImportFromSchema, jlong conn, jstring root, jlong xsd, jlong h)
{
	const char *r = cs(env, root);
	char xml[1100];
	Obj *x;
	jlong d;
	if (!get(h, A) || !arg(conn, "DatabaseConnection", h, "IImportFromSchema")
		|| !(x = arg(xsd, "Document", h, "IImportFromSchema")))
		return 0;
	if (!*r)
	{
		warn(h, "IImportFromSchema", "no root element name");
		return 0;
	}
	snprintf(xml, sizeof(xml), "<%s/>", r);
	d = newdoc(h, xml);
	setstr(objs[d], "Schema", str(x, "FullName"));
	return d;
}

/* ===== Dialogs and their settings ===== */

COMMON(SpyDialogs, "Dialogs")
CHILD(SpyDialogs, "Dialogs", CodeGeneratorDlg, "CodeGeneratorDlg")
CHILD(SpyDialogs, "Dialogs", FileSelectionDlg, "FileSelectionDlg")
CHILD(SpyDialogs, "Dialogs", SchemaDocumentationDlg, "SchemaDocumentationDlg")

#define CG "CodeGeneratorDlg"
COMMON(SpyCodeGeneratorDlg, CG)
VAL(SpyCodeGeneratorDlg, CG, jlong, ProgrammingLanguage)
STR(SpyCodeGeneratorDlg, CG, TemplateFileName)
STR(SpyCodeGeneratorDlg, CG, OutputPath)
VAL(SpyCodeGeneratorDlg, CG, jlong, OutputPathDialogAction)
VAL(SpyCodeGeneratorDlg, CG, jlong, PropertySheetDialogAction)
VAL(SpyCodeGeneratorDlg, CG, jlong, OutputResultDialogAction)
VAL(SpyCodeGeneratorDlg, CG, jlong, CPPSettings_1DOMType)
VAL(SpyCodeGeneratorDlg, CG, jlong, CPPSettings_1LibraryType)
VAL(SpyCodeGeneratorDlg, CG, jboolean, CPPSettings_1UseMFC)
VAL(SpyCodeGeneratorDlg, CG, jlong, CSharpSettings_1ProjectType)

#define FS "FileSelectionDlg"
COMMON(SpyFileSelectionDlg, FS)
STR(SpyFileSelectionDlg, FS, FullName)
VAL(SpyFileSelectionDlg, FS, jlong, DialogAction)

#define SD "SchemaDocumentationDlg"
COMMON(SpySchemaDocumentationDlg, SD)
STR(SpySchemaDocumentationDlg, SD, OutputFile)
VAL(SpySchemaDocumentationDlg, SD, jlong, OutputFormat)
VAL(SpySchemaDocumentationDlg, SD, jboolean, IncludeIndex)
VAL(SpySchemaDocumentationDlg, SD, jboolean, IncludeGlobalElements)
VAL(SpySchemaDocumentationDlg, SD, jboolean, IncludeLocalElements)
VAL(SpySchemaDocumentationDlg, SD, jboolean, IncludeGroups)
VAL(SpySchemaDocumentationDlg, SD, jboolean, IncludeComplexTypes)
VAL(SpySchemaDocumentationDlg, SD, jboolean, IncludeSimpleTypes)
VAL(SpySchemaDocumentationDlg, SD, jboolean, IncludeAttributeGroups)
VAL(SpySchemaDocumentationDlg, SD, jboolean, IncludeRedefines)
VAL(SpySchemaDocumentationDlg, SD, jboolean, ShowDiagram)
VAL(SpySchemaDocumentationDlg, SD, jboolean, ShowNamespace)
VAL(SpySchemaDocumentationDlg, SD, jboolean, ShowType)
VAL(SpySchemaDocumentationDlg, SD, jboolean, ShowChildren)
VAL(SpySchemaDocumentationDlg, SD, jboolean, ShowUsedBy)
VAL(SpySchemaDocumentationDlg, SD, jboolean, ShowProperties)
VAL(SpySchemaDocumentationDlg, SD, jboolean, ShowSingleFacets)
VAL(SpySchemaDocumentationDlg, SD, jboolean, ShowPatterns)
VAL(SpySchemaDocumentationDlg, SD, jboolean, ShowEnumerations)
VAL(SpySchemaDocumentationDlg, SD, jboolean, ShowAttributes)
VAL(SpySchemaDocumentationDlg, SD, jboolean, ShowIdentityConstraints)
VAL(SpySchemaDocumentationDlg, SD, jboolean, ShowAnnotations)
VAL(SpySchemaDocumentationDlg, SD, jboolean, ShowSourceCode)
VAL(SpySchemaDocumentationDlg, SD, jboolean, ShowResult)
VAL(SpySchemaDocumentationDlg, SD, jlong, OptionsDialogAction)
VAL(SpySchemaDocumentationDlg, SD, jlong, OutputFileDialogAction)
VAL(SpySchemaDocumentationDlg, SD, jboolean, ShowProgressBar)

static void setall(jlong h, const char *names[], jboolean b)
{
	Obj *o = get(h, SD);
	for (; o && *names; names++)
		setnum(o, *names, b);
}

FN(void, SpySchemaDocumentationDlg, IIncludeAll, jboolean b, jlong h)
{
	static const char *names[] = { "IncludeIndex", "IncludeGlobalElements", "IncludeLocalElements",
		"IncludeGroups", "IncludeComplexTypes", "IncludeSimpleTypes", "IncludeAttributeGroups",
		"IncludeRedefines", NULL };
	setall(h, names, b);
}

FN(void, SpySchemaDocumentationDlg, IAllDetails, jboolean b, jlong h)
{
	static const char *names[] = { "ShowDiagram", "ShowNamespace", "ShowType", "ShowChildren",
		"ShowUsedBy", "ShowProperties", "ShowSingleFacets", "ShowPatterns", "ShowEnumerations",
		"ShowAttributes", "ShowIdentityConstraints", "ShowAnnotations", "ShowSourceCode", NULL };
	setall(h, names, b);
}

#define DB "DatabaseConnection"
RELEASE(SpyDatabaseConnection, DB)
STR(SpyDatabaseConnection, DB, ADOConnection)
VAL(SpyDatabaseConnection, DB, jboolean, AsAttributes)
VAL(SpyDatabaseConnection, DB, jboolean, CreateMissingTables)
VAL(SpyDatabaseConnection, DB, jboolean, CreateNew)
VAL(SpyDatabaseConnection, DB, jboolean, ExcludeKeys)
STR(SpyDatabaseConnection, DB, File)
VAL(SpyDatabaseConnection, DB, jboolean, IncludeEmptyElements)
VAL(SpyDatabaseConnection, DB, jlong, NumberDateTimeFormat)
STR(SpyDatabaseConnection, DB, ODBCConnection)
STR(SpyDatabaseConnection, DB, SQLSelect)
VAL(SpyDatabaseConnection, DB, jlong, TextFieldLen)
VAL(SpyDatabaseConnection, DB, jlong, DatabaseKind)

#define EX "ExportSettings"
RELEASE(SpyExportSettings, EX)
VAL(SpyExportSettings, EX, jboolean, CreateKeys)
VAL(SpyExportSettings, EX, jboolean, EntitiesToText)
VAL(SpyExportSettings, EX, jboolean, ExportAllElements)
VAL(SpyExportSettings, EX, jboolean, FromAttributes)
VAL(SpyExportSettings, EX, jboolean, FromSingleSubElements)
VAL(SpyExportSettings, EX, jboolean, FromTextValues)
VAL(SpyExportSettings, EX, jboolean, IndependentPrimaryKey)
VAL(SpyExportSettings, EX, jlong, Namespace)
VAL(SpyExportSettings, EX, jlong, SubLevelLimit)
FN(jlong, SpyExportSettings, IGetElementList, jlong h) { Obj *o = get(h, EX); return o ? num(o, "ElementList") : 0; }

FN(void, SpyExportSettings, ISetElementList, jlong list, jlong h)
{
	Obj *o = get(h, EX);
	if (o && arg(list, "ElementList", h, "ISetElementList"))
		setnum(o, "ElementList", list);
}

/* ===== Document ===== */

#define D "Document"

/* The part of the FullName after its last / or \, or the part before it with before set. */
static jstring namepart(JNIEnv *env, jlong h, int before)
{
	Obj *o = get(h, D);
	const char *full, *slash, *back;
	char path[1024];
	if (!o)
		return NULL;
	full = str(o, "FullName");
	slash = strrchr(full, '/');
	back = strrchr(full, '\\');
	if (back && (!slash || back > slash))
		slash = back;
	if (!before)
		return js(env, slash ? slash + 1 : full);
	snprintf(path, sizeof(path), "%.*s", slash ? (int)(slash - full) : 0, full);
	return js(env, path);
}

/* Replaces the document's XML, keeping the XML before it for one Undo. */
static void edit(Obj *doc, const char *xml)
{
	setstr(doc, "Undo", str(doc, "XML"));
	setnum(doc, "HasUndo", 1);
	setnum(doc, "HasRedo", 0);
	setnum(doc, "Modified", 1);
	setstr(doc, "XML", xml);
}

/* Writes the XML to the file FullName and gives whether it did. */
static int save(jlong h, const char *call)
{
	Obj *o = get(h, D);
	if (!o)
		return 0;
	if (!writefile(str(o, "FullName"), str(o, "XML")))
	{
		warn(h, call, "cannot write %s", str(o, "FullName"));
		return 0;
	}
	setnum(o, "Modified", 0);
	return 1;
}

COMMON(SpyDoc, D)
STR(SpyDoc, D, FullName)
STR(SpyDoc, D, Encoding)
FN(jstring, SpyDoc, IGetPathName, jlong h) { return Java_RalneVio_SpyDoc_IGetFullName(env, self, h); }
FN(void, SpyDoc, ISetPathName, jstring v, jlong h) { Java_RalneVio_SpyDoc_ISetFullName(env, self, v, h); }
FN(jstring, SpyDoc, IGetName, jlong h) { return namepart(env, h, 0); }
FN(jstring, SpyDoc, IGetTitle, jlong h) { return namepart(env, h, 0); }
FN(jstring, SpyDoc, IGetPath, jlong h) { return namepart(env, h, 1); }
FN(jboolean, SpyDoc, IIsModified, jlong h) { Obj *o = get(h, D); return o && num(o, "Modified"); }
FN(jboolean, SpyDoc, IGetSaved, jlong h) { Obj *o = get(h, D); return o && !num(o, "Modified"); }
FN(void, SpyDoc, ISave, jlong h) { save(h, "ISave"); }
FN(jlong, SpyDoc, IGetCurrentViewMode, jlong h) { Obj *o = get(h, D); return o ? num(o, "ViewMode") : 0; }
CHILD(SpyDoc, D, GridView, "GridView")
CHILD(SpyDoc, D, DocEditView, "DocEditView")
CHILD(SpyDoc, D, AuthenticView, "AuthenticView")
CHILD(SpyDoc, D, RootElement, "XMLData")
CHILD(SpyDoc, D, DataRoot, "XMLData")
FN(jlong, SpyDoc, ICreateChild, jlong toRoot, jlong h) { return get(h, D) ? make("XMLData", h) : 0; }
FN(void, SpyDoc, IUpdateViews, jlong h) { if (get(h, D)) logline("UpdateViews"); }
FN(void, SpyDoc, IStartChanges, jlong h) { if (get(h, D)) logline("StartChanges"); }
FN(void, SpyDoc, IEndChanges, jlong h) { if (get(h, D)) logline("EndChanges"); }

FN(void, SpyDoc, ISaveAs, jstring name, jlong h)
{
	Obj *o = get(h, D);
	if (!o)
		return;
	setstr(o, "FullName", cs(env, name));
	save(h, "ISaveAs");
}

FN(void, SpyDoc, ISaveToURL, jstring url, jstring user, jstring password, jlong h)
{
	Obj *o = get(h, D);
	const char *u = cs(env, url), *path = localpath(u);
	if (o && (!path || !writefile(path, str(o, "XML"))))
		warn(h, "ISaveToURL", "cannot write %s", u);
}

FN(void, SpyDoc, IClose, jboolean saveChanges, jlong h)
{
	Obj *a = get(app(h), NULL);
	if (!get(h, D))
		return;
	if (saveChanges && !save(h, "IClose"))
		return;
	if (a && num(a, "ActiveDocument") == h)
		setnum(a, "ActiveDocument", 0);
	release(h, D);
}

FN(void, SpyDoc, ISetActiveDocument, jlong h)
{
	Obj *a = get(h, D) ? get(app(h), NULL) : NULL;
	if (a)
		setnum(a, "ActiveDocument", h);
}

FN(jboolean, SpyDoc, ISwitchViewMode, jlong mode, jlong h)
{
	Obj *o = get(h, D);
	if (!o || mode < 0)
		return 0;
	setnum(o, "ViewMode", mode);
	return 1;
}

#define ASSIGN(X) \
	FN(void, SpyDoc, IAssign##X, jstring path, jboolean addToRecent, jlong h) \
	{ Obj *o = get(h, D); if (o) setstr(o, #X, cs(env, path)); }
ASSIGN(DTD)
ASSIGN(Schema)
ASSIGN(XSL)
ASSIGN(XSLFO)

static void transform(jlong h, const char *sheet, const char *call)
{
	Obj *o = get(h, D);
	if (!o)
		return;
	if (*str(o, sheet))
		logline("%s %s %s", call + 1, str(o, "FullName"), str(o, sheet));
	else
		warn(h, call, "no %s assigned", sheet);
}

FN(void, SpyDoc, ITransformXSL, jlong h) { transform(h, "XSL", "ITransformXSL"); }
FN(void, SpyDoc, ITransformXSLFO, jlong h) { transform(h, "XSLFO", "ITransformXSLFO"); }

FN(void, SpyDoc, IConvertDTDOrSchema, jlong source, jlong target, jlong h)
{
	if (get(h, D))
		logline("ConvertDTDOrSchema %lld %lld", (long long)source, (long long)target);
}

FN(void, SpyDoc, IGenerateDTDOrSchema, jlong type, jint limit, jlong except, jlong overrule, jlong h)
{
	if (get(h, D))
		logline("GenerateDTDOrSchema %lld %d %lld %lld", (long long)type, (int)limit, (long long)except,
			(long long)overrule);
}

FN(void, SpyDoc, ICreateSchemaDiagram, jlong type, jstring data, jstring ns, jlong h)
{
	if (get(h, D))
		logline("CreateSchemaDiagram %lld %s %s", (long long)type, cs(env, data), cs(env, ns));
}

FN(jstring, SpyDoc, ISaveInString, jlong data, jboolean entityAdjustments, jlong h)
{
	Obj *o = get(h, D);
	return o && arg(data, "XMLData", h, "ISaveInString") ? js(env, str(o, "XML")) : NULL;
}

FN(jlong, SpyDoc, IGetExportElementList, jlong data, jlong settings, jlong h)
{
	return get(h, D) && arg(data, "XMLData", h, "IGetExportElementList")
		&& arg(settings, EX, h, "IGetExportElementList") ? make("ElementList", h) : 0;
}

/* The document, or NULL with a warning when data or settings are not of their kinds. */
static Obj *exporting(jlong data, jlong settings, jlong h, const char *call)
{
	Obj *o = get(h, D);
	return o && arg(data, "XMLData", h, call) && arg(settings, EX, h, call) ? o : NULL;
}

FN(void, SpyDoc, IExportToDatabase, jlong data, jlong settings, jlong conn, jlong h)
{
	Obj *o = exporting(data, settings, h, "IExportToDatabase"), *c;
	if (o && (c = arg(conn, DB, h, "IExportToDatabase")))
		logline("ExportToDatabase %s %s", str(o, "FullName"), str(c, "File"));
}

FN(void, SpyDoc, IExportToText, jlong data, jlong settings, jlong textSettings, jlong h)
{
	Obj *o = exporting(data, settings, h, "IExportToText");
	if (o && arg(textSettings, "TextImportExportSettings", h, "IExportToText"))
		logline("ExportToText %s text", str(o, "FullName"));
}

FN(void, SpyDoc, IGenerateProgramCode, jlong dlg, jlong h)
{
	Obj *o = get(h, D), *g = o ? arg(dlg, CG, h, "IGenerateProgramCode") : NULL;
	if (g)
		logline("GenerateProgramCode %s %lld %s", str(o, "FullName"), (long long)num(g, "ProgrammingLanguage"),
			str(g, "OutputPath"));
}

FN(void, SpyDoc, IGenerateSchemaDocumentation, jlong dlg, jlong h)
{
	Obj *o = get(h, D), *g = o ? arg(dlg, SD, h, "IGenerateSchemaDocumentation") : NULL;
	if (g)
		logline("GenerateSchemaDocumentation %s %s %lld", str(o, "FullName"), str(g, "OutputFile"),
			(long long)num(g, "OutputFormat"));
}

/* ===== Well-formedness ===== */

/* The elements open at a point of a scan, innermost last, as pointers into the XML and lengths. */
typedef struct { const char **name; int *len; int n; int any; } Open;

/*
 * Scans xml up to offset upto, skipping <?...?>, <!--...--> and <!...>, and keeping the open
 * elements in o (free o->name and o->len after). Gives NULL, or what is wrong with *pos where.
 */
static const char *scan(const char *xml, size_t upto, Open *o, size_t *pos)
{
	size_t len = strlen(xml), i = 0;
	o->name = malloc(sizeof(char *) * (len / 2 + 1));
	o->len = malloc(sizeof(int) * (len / 2 + 1));
	o->n = o->any = 0;
	if (upto > len)
		upto = len;
	while (i < upto)
	{
		const char *at = xml + i, *end;
		size_t skip = 1;
		if (*at != '<')
		{
			i++;
			continue;
		}
		if (at[1] == '?')
			end = strstr(at, "?>"), skip = 2;
		else if (!strncmp(at, "<!--", 4))
			end = strstr(at + 4, "-->"), skip = 3;
		else
			end = strchr(at, '>');
		*pos = i;
		if (!end)
			return "element not closed";
		if (at[1] != '?' && at[1] != '!')
		{
			int closing = at[1] == '/';
			const char *name = at + 1 + closing;
			int n = (int)strcspn(name, " \t\r\n/>");
			if (closing && (!o->n || o->len[o->n - 1] != n || strncmp(o->name[o->n - 1], name, n)))
				return "end tag does not match";
			if (closing)
				o->n--;
			else if (end[-1] != '/')
				o->name[o->n] = name, o->len[o->n++] = n;
			o->any = 1;
		}
		i = end - xml + skip;
	}
	*pos = len;
	return NULL;
}

/* What is wrong with the whole XML, or NULL, with *pos where, as a position. */
static const char *wellformed(const char *xml, size_t *pos)
{
	Open o;
	const char *err = scan(xml, strlen(xml), &o, pos);
	if (!err && o.n)
		err = "element not closed";
	if (!err && !o.any)
		err = "no root element";
	*pos = units(xml, *pos);
	free(o.name);
	free(o.len);
	return err;
}

/* Sets SpyDoc's own error fields, which GetErrorString, GetErrorPos and GetBadData read. */
static jboolean failed(JNIEnv *env, jobject self, const char *err, size_t pos, jlong data)
{
	jclass c = (*env)->GetObjectClass(env, self);
	(*env)->SetObjectField(env, self, (*env)->GetFieldID(env, c, "m_sErrorString", "Ljava/lang/String;"),
		js(env, err));
	(*env)->SetIntField(env, self, (*env)->GetFieldID(env, c, "m_nErrorPos", "I"), (jint)pos);
	(*env)->SetLongField(env, self, (*env)->GetFieldID(env, c, "m_nErrorDataPtr", "J"), data);
	return 0;
}

FN(jboolean, SpyDoc, IIsWellFormed, jlong data, jboolean tryToBuild, jlong h)
{
	Obj *o = get(h, D);
	size_t pos;
	const char *err;
	if (!o || !arg(data, "XMLData", h, "IIsWellFormed"))
		return 0;
	err = wellformed(str(o, "XML"), &pos);
	return err ? failed(env, self, err, pos, data) : 1;
}

FN(jboolean, SpyDoc, IIsValid, jlong h)
{
	Obj *o = get(h, D);
	size_t pos = 0;
	const char *err;
	if (!o)
		return 0;
	err = wellformed(str(o, "XML"), &pos);
	if (!err && !*str(o, "DTD") && !*str(o, "Schema"))
		err = "no DTD or schema assigned", pos = 0;
	return err ? failed(env, self, err, pos, child(h, "RootElement", "XMLData")) : 1;
}

/* ===== Authentic view ===== */

#define V "AuthenticView"
#define R "AuthenticRange"

/* The document of a view. */
static Obj *viewdoc(jlong view)
{
	return get(view, V) ? get(objs[view]->parent, D) : NULL;
}

static jlong doclen(jlong view)
{
	Obj *doc = viewdoc(view);
	return doc ? units(str(doc, "XML"), SIZE_MAX) : 0;
}

/* A new range (f, l) under the view, or 0 where 0 <= f <= l <= length breaks. */
static jlong range(jlong view, jlong f, jlong l)
{
	jlong r;
	if (!viewdoc(view) || f < 0 || f > l || l > doclen(view))
		return 0;
	r = make(R, view);
	setnum(objs[r], "FirstTextPosition", f);
	setnum(objs[r], "LastTextPosition", l);
	return r;
}

static jlong viewgoto(jlong view, jlong count, jlong from)
{
	jlong len = doclen(view);
	return from == 0 ? range(view, count, count) : range(view, len - count, len - count);
}

/* Brings back the XML kept for one Undo (or Redo) and keeps the present XML for the other. */
static jboolean undo(jlong h, const char *from, const char *to)
{
	Obj *doc = viewdoc(h);
	char has[16], other[16];
	snprintf(has, sizeof(has), "Has%s", from);
	snprintf(other, sizeof(other), "Has%s", to);
	if (!doc || !num(doc, has))
		return 0;
	setstr(doc, to, str(doc, "XML"));
	setstr(doc, "XML", str(doc, from));
	setnum(doc, has, 0);
	setnum(doc, other, 1);
	setnum(doc, "Modified", 1);
	return 1;
}

COMMON(SpyAuthenticView, V)
VAL(SpyAuthenticView, V, jlong, MarkupVisibility)
FN(jlong, SpyAuthenticView, IGetSelection, jlong h) { Obj *o = get(h, V); return o ? num(o, "Selection") : 0; }
FN(jlong, SpyAuthenticView, IGetDocumentBegin, jlong h) { return range(h, 0, 0); }
FN(jlong, SpyAuthenticView, IGetDocumentEnd, jlong h) { return viewgoto(h, 0, 1); }
FN(jlong, SpyAuthenticView, IGetWholeDocument, jlong h) { return range(h, 0, doclen(h)); }
FN(jlong, SpyAuthenticView, IGoto, jlong kind, jlong count, jlong from, jlong h) { return viewgoto(h, count, from); }
FN(jboolean, SpyAuthenticView, IUndo, jlong h) { return undo(h, "Undo", "Redo"); }
FN(jboolean, SpyAuthenticView, IRedo, jlong h) { return undo(h, "Redo", "Undo"); }
FN(jboolean, SpyAuthenticView, IIsUndoEnabled, jlong h) { Obj *d = viewdoc(h); return d && num(d, "HasUndo"); }
FN(jboolean, SpyAuthenticView, IIsRedoEnabled, jlong h) { Obj *d = viewdoc(h); return d && num(d, "HasRedo"); }
FN(jstring, SpyAuthenticView, IGetAsXMLString, jlong h) { Obj *d = viewdoc(h); return d ? js(env, str(d, "XML")) : NULL; }
FN(void, SpyAuthenticView, ISetAsXMLString, jstring xml, jlong h) { Obj *d = viewdoc(h); if (d) edit(d, cs(env, xml)); }
FN(jlong, SpyAuthenticView, IGetXMLDataRoot, jlong h) { return viewdoc(h) ? child(objs[h]->parent, "RootElement", "XMLData") : 0; }
FN(void, SpyAuthenticView, IUpdateXMLInstanceEntities, jlong h) { if (get(h, V)) logline("UpdateXMLInstanceEntities"); }

FN(void, SpyAuthenticView, ISetSelection, jlong r, jlong h)
{
	Obj *o = get(h, V);
	if (o && arg(r, R, h, "ISetSelection"))
		setnum(o, "Selection", r);
}

FN(void, SpyAuthenticView, IPrint, jboolean showDialog, jboolean onlySelection, jlong h)
{
	if (get(h, V))
		logline("Print %s %s", tf(showDialog), tf(onlySelection));
}

/* ===== Authentic range ===== */

/* A range's First and Last are its text positions. */
#define FIRST(o) num(o, "FirstTextPosition")
#define LAST(o) num(o, "LastTextPosition")
/* A new range under the same view, from positions computed on this range's object o. */
#define MOVE(name, f, l, ...) \
	FN(jlong, SpyAuthenticRange, name, ##__VA_ARGS__, jlong h) \
	{ Obj *o = get(h, R); return o ? range(o->parent, f, l) : 0; }

COMMON(SpyAuthenticRange, R)
VAL(SpyAuthenticRange, R, jlong, FirstTextPosition)
VAL(SpyAuthenticRange, R, jlong, LastTextPosition)
VAL(SpyAuthenticRange, R, jlong, FirstXMLData)
VAL(SpyAuthenticRange, R, jlong, FirstXMLDataOffset)
VAL(SpyAuthenticRange, R, jlong, LastXMLData)
VAL(SpyAuthenticRange, R, jlong, LastXMLDataOffset)
MOVE(IGotoNext, LAST(o), LAST(o) + 1, jlong type)
MOVE(ISelectNext, LAST(o), LAST(o) + 1, jlong type)
MOVE(IGotoPrevious, FIRST(o) - 1, FIRST(o), jlong type)
MOVE(ISelectPrevious, FIRST(o) - 1, FIRST(o), jlong type)
MOVE(IMoveBegin, FIRST(o) + n, LAST(o), jlong type, jlong n)
MOVE(IMoveEnd, FIRST(o), LAST(o) + n, jlong type, jlong n)
MOVE(IExpandTo, 0, doclen(o->parent), jlong kind)
MOVE(ICollapsToBegin, FIRST(o), FIRST(o))
MOVE(ICollapsToEnd, LAST(o), LAST(o))
MOVE(IGotoNextCursorPosition, LAST(o) + 1, LAST(o) + 1)
MOVE(IGotoPreviousCursorPosition, FIRST(o) - 1, FIRST(o) - 1)
MOVE(IClone, FIRST(o), LAST(o))
FN(jlong, SpyAuthenticRange, IGoto, jlong type, jlong pos, jlong from, jlong h) { Obj *o = get(h, R); return o ? viewgoto(o->parent, pos, from) : 0; }
FN(jboolean, SpyAuthenticRange, IIsEmpty, jlong h) { Obj *o = get(h, R); return o && FIRST(o) == LAST(o); }

FN(void, SpyAuthenticRange, ISelect, jlong h)
{
	Obj *o = get(h, R);
	if (o && get(o->parent, V))
		setnum(objs[o->parent], "Selection", h);
}

FN(jlong, SpyAuthenticRange, ISetFromRange, jlong other, jlong h)
{
	Obj *o = get(h, R), *r = o ? arg(other, R, h, "ISetFromRange") : NULL;
	if (!r)
		return 0;
	setnum(o, "FirstTextPosition", FIRST(r));
	setnum(o, "LastTextPosition", LAST(r));
	return h;
}

FN(jboolean, SpyAuthenticRange, IIsEqual, jlong other, jlong h)
{
	Obj *o = get(h, R), *r = o ? arg(other, R, h, "IIsEqual") : NULL;
	return r && r->parent == o->parent && FIRST(r) == FIRST(o) && LAST(r) == LAST(o);
}

/* The range's document, with its positions kept within the XML, as byte offsets, in *f and *l. */
static Obj *span(jlong h, jlong *f, jlong *l)
{
	Obj *o = get(h, R), *doc = o ? viewdoc(o->parent) : NULL;
	jlong len = o ? doclen(o->parent) : 0;
	if (!doc)
		return NULL;
	*l = LAST(o) < 0 ? 0 : LAST(o) > len ? len : LAST(o);
	*f = FIRST(o) < 0 ? 0 : FIRST(o) > *l ? *l : FIRST(o);
	*f = offset(str(doc, "XML"), *f);
	*l = offset(str(doc, "XML"), *l);
	return doc;
}

FN(jstring, SpyAuthenticRange, IGetText, jlong h)
{
	jlong f, l;
	Obj *doc = span(h, &f, &l);
	char *text;
	jstring s;
	if (!doc)
		return NULL;
	text = strndup(str(doc, "XML") + f, l - f);
	s = js(env, text);
	free(text);
	return s;
}

/* Replaces the range's text with s, an edit; Last becomes First + the length of s. */
static void settext(jlong h, const char *s)
{
	jlong f, l;
	Obj *doc = span(h, &f, &l);
	const char *xml;
	char *next;
	if (!doc)
		return;
	xml = str(doc, "XML");
	next = malloc(strlen(xml) + strlen(s) + 1);
	sprintf(next, "%.*s%s%s", (int)f, xml, s, xml + l);
	edit(doc, next);
	setnum(objs[h], "FirstTextPosition", units(next, f));
	setnum(objs[h], "LastTextPosition", units(next, f + strlen(s)));
	free(next);
}

FN(void, SpyAuthenticRange, ISetText, jstring s, jlong h) { settext(h, cs(env, s)); }
FN(jboolean, SpyAuthenticRange, IIsCopyEnabled, jlong h) { Obj *o = get(h, R); return o && FIRST(o) != LAST(o); }
FN(jboolean, SpyAuthenticRange, IIsCutEnabled, jlong h) { return Java_RalneVio_SpyAuthenticRange_IIsCopyEnabled(env, self, h); }
FN(jboolean, SpyAuthenticRange, IIsDeleteEnabled, jlong h) { return Java_RalneVio_SpyAuthenticRange_IIsCopyEnabled(env, self, h); }
FN(jboolean, SpyAuthenticRange, IIsPasteEnabled, jlong h) { return get(h, R) && clip; }

FN(jboolean, SpyAuthenticRange, ICopy, jlong h)
{
	jlong f, l;
	Obj *doc = span(h, &f, &l);
	if (!doc || f == l)
		return 0;
	free(clip);
	clip = strndup(str(doc, "XML") + f, l - f);
	return 1;
}

FN(jboolean, SpyAuthenticRange, IDelete, jlong h)
{
	jlong f, l;
	if (!span(h, &f, &l) || f == l)
		return 0;
	settext(h, "");
	return 1;
}

FN(jboolean, SpyAuthenticRange, ICut, jlong h)
{
	return Java_RalneVio_SpyAuthenticRange_ICopy(env, self, h) && Java_RalneVio_SpyAuthenticRange_IDelete(env, self, h);
}

FN(jboolean, SpyAuthenticRange, IPaste, jlong h)
{
	jlong f, l;
	if (!clip || !span(h, &f, &l))
		return 0;
	settext(h, clip);
	return 1;
}

static jobjectArray strings(JNIEnv *env, const char **s, int n)
{
	jobjectArray a = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "java/lang/String"), NULL);
	for (int i = 0; i < n; i++)
		(*env)->SetObjectArrayElement(env, a, i, js(env, s[i]));
	return a;
}

FN(jobjectArray, SpyAuthenticRange, IGetEntityNames, jlong h)
{
	static const char *names[] = { "amp", "apos", "gt", "lt", "quot" };
	return get(h, R) ? strings(env, names, 5) : NULL;
}

FN(void, SpyAuthenticRange, IInsertEntity, jstring name, jlong h)
{
	const char *n = cs(env, name);
	char *text = malloc(strlen(n) + 3);
	sprintf(text, "&%s;", n);
	settext(h, text);
	free(text);
}

/* Scans the range's document up to its First into o (free o->name and o->len after), or gives 0. */
static int openat(jlong h, Open *o)
{
	jlong f, l;
	Obj *doc = span(h, &f, &l);
	size_t pos;
	if (doc)
		scan(str(doc, "XML"), f, o, &pos);
	return doc != NULL;
}

/* The names of the elements open at the range's First, outermost first, or NULL. */
static jobjectArray hierarchy(JNIEnv *env, jlong h)
{
	Open o;
	const char **names;
	jobjectArray a;
	if (!openat(h, &o))
		return NULL;
	names = malloc(sizeof(char *) * (o.n + 1));
	for (int i = 0; i < o.n; i++)
		names[i] = strndup(o.name[i], o.len[i]);
	a = strings(env, names, o.n);
	for (int i = 0; i < o.n; i++)
		free((char *)names[i]);
	free(names);
	free(o.name);
	free(o.len);
	return a;
}

/* Whether name is one of the elements open at the range's First. */
static jboolean applied(JNIEnv *env, jlong h, jstring name)
{
	const char *n = cs(env, name);
	Open o;
	jboolean found = 0;
	if (!openat(h, &o))
		return 0;
	for (int i = 0; i < o.n && !found; i++)
		found = o.len[i] == (int)strlen(n) && !strncmp(o.name[i], n, o.len[i]);
	free(o.name);
	free(o.len);
	return found;
}

FN(jobjectArray, SpyAuthenticRange, IGetElementHierarchy, jlong h) { return hierarchy(env, h); }
FN(jobjectArray, SpyAuthenticRange, ICanPerformActionWith, jlong action, jlong h) { return hierarchy(env, h); }
FN(jboolean, SpyAuthenticRange, ICanPerformAction, jlong action, jstring name, jlong h) { return applied(env, h, name); }
FN(jboolean, SpyAuthenticRange, IIsTextStateApplied, jstring state, jlong h) { return applied(env, h, state); }

FN(jboolean, SpyAuthenticRange, IPerformAction, jlong action, jstring name, jlong h)
{
	if (!applied(env, h, name))
		return 0;
	logline("PerformAction %lld %s", (long long)action, cs(env, name));
	return 1;
}

/* Attribute values are kept by the document under "@" path "\1" name. */
static Val *attribute(JNIEnv *env, jlong h, jstring path, jstring name, int add)
{
	jlong f, l;
	Obj *doc = span(h, &f, &l);
	const char *p = cs(env, path), *n = cs(env, name);
	char *key;
	Val *v;
	if (!doc)
		return NULL;
	key = malloc(strlen(p) + strlen(n) + 3);
	sprintf(key, "@%s\1%s", p, n);
	v = val(doc, key, add);
	free(key);
	return v;
}

FN(void, SpyAuthenticRange, ISetElementAttributeValue, jstring path, jstring name, jstring value, jlong h)
{
	Val *v = attribute(env, h, path, name, 1);
	if (v)
	{
		free(v->s);
		v->s = strdup(cs(env, value));
	}
}

FN(jboolean, SpyAuthenticRange, IHasElementAttribute, jstring path, jstring name, jlong h)
{
	return attribute(env, h, path, name, 0) != NULL;
}

FN(jstring, SpyAuthenticRange, IGetElementAttributeValue, jstring path, jstring name, jlong h)
{
	Val *v = attribute(env, h, path, name, 0);
	return get(h, R) ? js(env, v ? v->s : "") : NULL;
}

FN(jobjectArray, SpyAuthenticRange, IGetElementAttributeNames, jstring path, jlong h)
{
	jlong f, l;
	Obj *doc = span(h, &f, &l);
	const char *p = cs(env, path), *names[256];
	size_t plen = strlen(p);
	int n = 0;
	if (!doc)
		return NULL;
	for (Val *v = doc->vals; v && n < 256; v = v->next)
		if (v->name[0] == '@' && !strncmp(v->name + 1, p, plen) && v->name[plen + 1] == '\1')
			names[n++] = v->name + plen + 2;
	return strings(env, names, n);
}

/* ===== Dynamic tables: the view counts Rows, the range has Row ===== */

#define ROWS(o) num(objs[o->parent], "Rows")
#define ROW(o) num(o, "Row")
/* Does what follows where the range's view holds the condition, and gives whether it did. */
#define TABLE(name, cond, ...) \
	FN(jboolean, SpyAuthenticRange, name, jlong h) \
	{ Obj *o = get(h, R); if (!o || !get(o->parent, V) || !(cond)) return 0; __VA_ARGS__; return 1; }

TABLE(IIsInDynamicTable, ROWS(o) > 0)
TABLE(IAppendRow, 1, setnum(objs[o->parent], "Rows", ROWS(o) + 1), setnum(o, "Row", ROWS(o) - 1))
TABLE(IInsertRow, 1, setnum(objs[o->parent], "Rows", ROWS(o) + 1))
TABLE(IDuplicateRow, ROWS(o) > 0, setnum(objs[o->parent], "Rows", ROWS(o) + 1))
TABLE(IDeleteRow, ROWS(o) > 0, setnum(objs[o->parent], "Rows", ROWS(o) - 1),
	setnum(o, "Row", ROW(o) >= ROWS(o) ? (ROWS(o) > 0 ? ROWS(o) - 1 : 0) : ROW(o)))
TABLE(IMoveRowUp, ROW(o) > 0, setnum(o, "Row", ROW(o) - 1))
TABLE(IMoveRowDown, ROW(o) < ROWS(o) - 1, setnum(o, "Row", ROW(o) + 1))
TABLE(IIsFirstRow, ROWS(o) > 0 && ROW(o) == 0)
TABLE(IIsLastRow, ROWS(o) > 0 && ROW(o) == ROWS(o) - 1)
