// Stand-in for the Wear list's click listener (not the real library).
package android.support.wearable.view;

public interface ah
{
    /** A row was tapped. */
    void a(ao holder);

    /** The empty region above the rows was tapped. */
    void a();
}
