// Stand-in for the Wear list's centre-proximity callbacks (not the real library).
package android.support.wearable.view;

public interface aj
{
    /** The row comes to the centre. */
    void a(boolean animate);

    /** The row leaves the centre. */
    void b(boolean animate);
}
