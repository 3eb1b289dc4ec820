/*
 * Wraps a native file-selection dialog handle, forwarding it with any new value to private native
 * methods for the full name and the dialog action. Returned application and parent handles are
 * wrapped in new Java objects.
 */
package RalneVio;

public class SpyFileSelectionDlg
{

static {
    System.loadLibrary("XmlSpyLib");
}

public void ReleaseInstance()
{
    IReleaseInstance(m_nFileSelectionDlgPtr);
}

public SpyApplication GetApplication()
{
    SpyApplication sapplication = null;
    long nPtr = IGetApplication(m_nFileSelectionDlgPtr);
    // Only a positive handle produces a SpyApplication; a handle of 0 or below returns null.
    if (nPtr > 0)
        sapplication = new SpyApplication(nPtr);
    return sapplication;
}

public SpyDialogs GetParent()
{
    SpyDialogs sdialogs = null;
    long nPtr = IGetParent(m_nFileSelectionDlgPtr);
    if (nPtr > 0)
    {
        // The parent is wrapped as SpyDialogs by assigning its pointer field.
        sdialogs = new SpyDialogs();
        sdialogs.m_nDialogsPtr = nPtr;
    }
    return sdialogs;
}

public String GetFullName()
{
    return IGetFullName(m_nFileSelectionDlgPtr);
}

public void SetFullName(String sFullName)
{
    ISetFullName(sFullName, m_nFileSelectionDlgPtr);
}

public long GetDialogAction()
{
    return IGetDialogAction(m_nFileSelectionDlgPtr);
}

public void SetDialogAction(long nDialogAction)
{
    ISetDialogAction(nDialogAction, m_nFileSelectionDlgPtr);
}

private native void IReleaseInstance(long nFileSelectionDlgPtr);
private native long IGetApplication(long nFileSelectionDlgPtr);
private native long IGetParent(long nFileSelectionDlgPtr);
private native String IGetFullName(long nFileSelectionDlgPtr);
private native void ISetFullName(String sFullName, long nFileSelectionDlgPtr);
private native long IGetDialogAction(long nFileSelectionDlgPtr);
private native void ISetDialogAction(long nDialogAction, long nFileSelectionDlgPtr);

/**
 * Has no initializer, so Java's default of 0 holds until the creating code assigns it.
 */
public long m_nFileSelectionDlgPtr;
}
