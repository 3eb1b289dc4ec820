package RalneVio;

/**
 * Thin Java wrapper around a native schema documentation dialog object. It keeps no option values
 * of its own. Every getter reads from, and every setter writes to, the native object identified by
 * m_nSchemaDocumentationDlgPtr, so a value set through one wrapper is seen by any other wrapper
 * holding the same handle.
 */
public class SpySchemaDocumentationDlg {
    /**
     * Native handle passed as the last argument to every native call. The constructor leaves it at
     * 0, so whoever creates the wrapper must assign it before calling any other method.
     */
    public long m_nSchemaDocumentationDlgPtr;

    /**
     * Creates an unbound wrapper whose handle is assigned afterwards, in the same way GetParent
     * fills in SpyDialogs.
     */
    public SpySchemaDocumentationDlg() {
    }

    /**
     * Call to release the native instance.
     */
    public void ReleaseInstance() {
        // The field keeps its value after this call, so no other method of this object should be
        // called once the native instance is released.
        IReleaseInstance(m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Gets the SPY application object.
     *
     * @return SPY application object or null if failed.
     */
    public SpyApplication GetApplication() {
        long nApplicationPtr;
        SpyApplication pApplication = null;
        nApplicationPtr = IGetApplication(m_nSchemaDocumentationDlgPtr);
        // Only a positive handle is wrapped. A result of 0 or any negative value yields null
        // rather than a wrapper around an unusable handle.
        if (nApplicationPtr > 0) {
            pApplication = new SpyApplication(nApplicationPtr);
        }
        return pApplication;
    }

    /**
     * Gets the SPY dialogs object.
     *
     * @return SPY dialogs object or null if failed.
     */
    public SpyDialogs GetParent() {
        long nParentPtr;
        SpyDialogs pParent = null;
        nParentPtr = IGetParent(m_nSchemaDocumentationDlgPtr);
        // Same rule as GetApplication: a handle of 0 or below gives null.
        if (nParentPtr > 0) {
            // SpyDialogs is built with its no-argument constructor and its handle field is set
            // directly. SpyApplication instead takes the handle in its constructor.
            pParent = new SpyDialogs();
            pParent.m_nDialogsPtr = nParentPtr;
        }
        return pParent;
    }

    /**
     * Gets the output file for the schema documentation.
     */
    public String GetOutputFile() {
        // Read from the native object on every call; nothing is cached on the Java side.
        return (IGetOutputFile(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Sets the output file for the schema documentation.
     */
    public void SetOutputFile(String Param) {
        ISetOutputFile(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Gets the output file format for the schema documentation.
     */
    public long GetOutputFormat() {
        // The format is a numeric code whose meaning is fixed by the native side. This wrapper
        // passes it through without any range check.
        return (IGetOutputFormat(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Sets the output file format for the schema documentation.
     */
    public void SetOutputFormat(long Param) {
        // Any long value is forwarded unchecked.
        ISetOutputFormat(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Whether an index is to be output.
     */
    public boolean GetIncludeIndex() {
        return (IGetIncludeIndex(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Whether an index is to be output.
     */
    public void SetIncludeIndex(boolean Param) {
        ISetIncludeIndex(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Whether global element definition is to be output.
     */
    public boolean GetIncludeGlobalElements() {
        return (IGetIncludeGlobalElements(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Whether global element definition is to be output.
     */
    public void SetIncludeGlobalElements(boolean Param) {
        ISetIncludeGlobalElements(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Whether local element definition is to be output.
     */
    public boolean GetIncludeLocalElements() {
        return (IGetIncludeLocalElements(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Whether local element definition is to be output.
     */
    public void SetIncludeLocalElements(boolean Param) {
        ISetIncludeLocalElements(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Whether group element definition is to be output.
     */
    public boolean GetIncludeGroups() {
        return (IGetIncludeGroups(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Whether group element definition is to be output.
     */
    public void SetIncludeGroups(boolean Param) {
        ISetIncludeGroups(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Whether complex types is to be output.
     */
    public boolean GetIncludeComplexTypes() {
        return (IGetIncludeComplexTypes(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Whether complex types is to be output.
     */
    public void SetIncludeComplexTypes(boolean Param) {
        ISetIncludeComplexTypes(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Whether simple types is to be output.
     */
    public boolean GetIncludeSimpleTypes() {
        return (IGetIncludeSimpleTypes(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Whether simple types is to be output.
     */
    public void SetIncludeSimpleTypes(boolean Param) {
        ISetIncludeSimpleTypes(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Whether attribute groups are to be output.
     */
    public boolean GetIncludeAttributeGroups() {
        return (IGetIncludeAttributeGroups(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Whether attribute groups are to be output.
     */
    public void SetIncludeAttributeGroups(boolean Param) {
        ISetIncludeAttributeGroups(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Whether redefines are to be output.
     */
    public boolean GetIncludeRedefines() {
        return (IGetIncludeRedefines(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Whether redefines are to be output.
     */
    public void SetIncludeRedefines(boolean Param) {
        ISetIncludeRedefines(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Whether show diagram is to be output.
     */
    public boolean GetShowDiagram() {
        return (IGetShowDiagram(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Whether show diagram is to be output.
     */
    public void SetShowDiagram(boolean Param) {
        ISetShowDiagram(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Whether show namespace is to be output.
     */
    public boolean GetShowNamespace() {
        return (IGetShowNamespace(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Whether show namespace is to be output.
     */
    public void SetShowNamespace(boolean Param) {
        ISetShowNamespace(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Whether show type is to be output.
     */
    public boolean GetShowType() {
        return (IGetShowType(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Whether show type is to be output.
     */
    public void SetShowType(boolean Param) {
        ISetShowType(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Whether show children is to be output.
     */
    public boolean GetShowChildren() {
        return (IGetShowChildren(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Whether show children is to be output.
     */
    public void SetShowChildren(boolean Param) {
        ISetShowChildren(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Whether show used by is to be output.
     */
    public boolean GetShowUsedBy() {
        return (IGetShowUsedBy(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Whether show used by is to be output.
     */
    public void SetShowUsedBy(boolean Param) {
        ISetShowUsedBy(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Whether show properties is to be output.
     */
    public boolean GetShowProperties() {
        return (IGetShowProperties(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Whether show properties is to be output.
     */
    public void SetShowProperties(boolean Param) {
        ISetShowProperties(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Whether show single facets is to be output.
     */
    public boolean GetShowSingleFacets() {
        return (IGetShowSingleFacets(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Whether show single facets is to be output.
     */
    public void SetShowSingleFacets(boolean Param) {
        ISetShowSingleFacets(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Whether show pattern is to be output.
     */
    public boolean GetShowPatterns() {
        return (IGetShowPatterns(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Whether show pattern is to be output.
     */
    public void SetShowPatterns(boolean Param) {
        ISetShowPatterns(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Whether show enumerations is to be output.
     */
    public boolean GetShowEnumerations() {
        return (IGetShowEnumerations(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Whether show enumerations is to be output.
     */
    public void SetShowEnumerations(boolean Param) {
        ISetShowEnumerations(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Whether attributes are to be output.
     */
    public boolean GetShowAttributes() {
        return (IGetShowAttributes(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Whether attributes are to be output.
     */
    public void SetShowAttributes(boolean Param) {
        ISetShowAttributes(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Whether identity constraints are to be output.
     */
    public boolean GetShowIdentityConstraints() {
        return (IGetShowIdentityConstraints(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Whether identity constraints are to be output.
     */
    public void SetShowIdentityConstraints(boolean Param) {
        ISetShowIdentityConstraints(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Whether annotations are to be output.
     */
    public boolean GetShowAnnotations() {
        return (IGetShowAnnotations(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Whether annotations are to be output.
     */
    public void SetShowAnnotations(boolean Param) {
        ISetShowAnnotations(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Whether source code is to be output.
     */
    public boolean GetShowSourceCode() {
        return (IGetShowSourceCode(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Whether source code is to be output.
     */
    public void SetShowSourceCode(boolean Param) {
        ISetShowSourceCode(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Whether result is to be shown.
     */
    public boolean GetShowResult() {
        return (IGetShowResult(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Whether result is to be shown.
     */
    public void SetShowResult(boolean Param) {
        ISetShowResult(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Gets the action for the options dialog.
     */
    public long GetOptionsDialogAction() {
        // Numeric action code, passed through unchanged like the output format.
        return (IGetOptionsDialogAction(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Sets the action for the options dialog.
     */
    public void SetOptionsDialogAction(long Param) {
        ISetOptionsDialogAction(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Gets the action for the output file dialog.
     */
    public long GetOutputFileDialogAction() {
        return (IGetOutputFileDialogAction(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Sets the action for the output file dialog.
     */
    public void SetOutputFileDialogAction(long Param) {
        ISetOutputFileDialogAction(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Whether the progress bar is to be shown.
     */
    public boolean GetShowProgressBar() {
        return (IGetShowProgressBar(m_nSchemaDocumentationDlgPtr));
    }

    /**
     * Whether the progress bar is to be shown.
     */
    public void SetShowProgressBar(boolean Param) {
        ISetShowProgressBar(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Sets all include options at once.
     */
    public void IncludeAll(boolean Param) {
        // A single native call changes every Include option together. Read the individual Get
        // methods afterwards to see the resulting values.
        IIncludeAll(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Sets all detail options at once.
     */
    public void AllDetails(boolean Param) {
        // A single native call changes the detail options together. The individual getters reflect
        // the result.
        IAllDetails(Param, m_nSchemaDocumentationDlgPtr);
    }

    /**
     * Each declaration is bound by name and signature to a function in the library loaded below.
     * Renaming a method or changing a parameter type breaks that binding, and the failure shows up
     * at the first call.
     */
    private native void IReleaseInstance(long nPtr);

    private native long IGetApplication(long nPtr);

    private native long IGetParent(long nPtr);

    private native String IGetOutputFile(long nPtr);

    /**
     * Native setters take the value first and the handle last. Keep that order when adding
     * methods, because the signature must match the native implementation.
     */
    private native void ISetOutputFile(String pszParam, long nPtr);

    private native long IGetOutputFormat(long nPtr);

    private native void ISetOutputFormat(long nParam, long nPtr);

    private native boolean IGetIncludeIndex(long nPtr);

    private native void ISetIncludeIndex(boolean nParam, long nPtr);

    private native boolean IGetIncludeGlobalElements(long nPtr);

    private native void ISetIncludeGlobalElements(boolean nParam, long nPtr);

    private native boolean IGetIncludeLocalElements(long nPtr);

    private native void ISetIncludeLocalElements(boolean nParam, long nPtr);

    private native boolean IGetIncludeGroups(long nPtr);

    private native void ISetIncludeGroups(boolean nParam, long nPtr);

    private native boolean IGetIncludeComplexTypes(long nPtr);

    private native void ISetIncludeComplexTypes(boolean nParam, long nPtr);

    private native boolean IGetIncludeSimpleTypes(long nPtr);

    private native void ISetIncludeSimpleTypes(boolean nParam, long nPtr);

    private native boolean IGetIncludeAttributeGroups(long nPtr);

    private native void ISetIncludeAttributeGroups(boolean nParam, long nPtr);

    private native boolean IGetIncludeRedefines(long nPtr);

    private native void ISetIncludeRedefines(boolean nParam, long nPtr);

    private native boolean IGetShowDiagram(long nPtr);

    private native void ISetShowDiagram(boolean nParam, long nPtr);

    private native boolean IGetShowNamespace(long nPtr);

    private native void ISetShowNamespace(boolean nParam, long nPtr);

    private native boolean IGetShowType(long nPtr);

    private native void ISetShowType(boolean nParam, long nPtr);

    private native boolean IGetShowChildren(long nPtr);

    private native void ISetShowChildren(boolean nParam, long nPtr);

    private native boolean IGetShowUsedBy(long nPtr);

    private native void ISetShowUsedBy(boolean nParam, long nPtr);

    private native boolean IGetShowProperties(long nPtr);

    private native void ISetShowProperties(boolean nParam, long nPtr);

    private native boolean IGetShowSingleFacets(long nPtr);

    private native void ISetShowSingleFacets(boolean nParam, long nPtr);

    private native boolean IGetShowPatterns(long nPtr);

    private native void ISetShowPatterns(boolean nParam, long nPtr);

    private native boolean IGetShowEnumerations(long nPtr);

    private native void ISetShowEnumerations(boolean nParam, long nPtr);

    private native boolean IGetShowAttributes(long nPtr);

    private native void ISetShowAttributes(boolean nParam, long nPtr);

    private native boolean IGetShowIdentityConstraints(long nPtr);

    private native void ISetShowIdentityConstraints(boolean nParam, long nPtr);

    private native boolean IGetShowAnnotations(long nPtr);

    private native void ISetShowAnnotations(boolean nParam, long nPtr);

    private native boolean IGetShowSourceCode(long nPtr);

    private native void ISetShowSourceCode(boolean nParam, long nPtr);

    private native boolean IGetShowResult(long nPtr);

    private native void ISetShowResult(boolean nParam, long nPtr);

    private native long IGetOptionsDialogAction(long nPtr);

    private native void ISetOptionsDialogAction(long nParam, long nPtr);

    private native long IGetOutputFileDialogAction(long nPtr);

    private native void ISetOutputFileDialogAction(long nParam, long nPtr);

    private native boolean IGetShowProgressBar(long nPtr);

    private native void ISetShowProgressBar(boolean nParam, long nPtr);

    private native void IIncludeAll(boolean nParam, long nPtr);

    private native void IAllDetails(boolean nParam, long nPtr);

    static {
        // Runs once, when the class is first initialized and before any native method can be
        // bound. The name is mapped to the platform's file name, for example XmlSpyLib.dll on
        // Windows or libXmlSpyLib.so on Linux. If the library cannot be found, class
        // initialization fails with UnsatisfiedLinkError and no instance can be created.
        System.loadLibrary("XmlSpyLib");
    }
}
