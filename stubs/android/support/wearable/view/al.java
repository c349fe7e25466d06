// Stand-in for the Wear list's scroll listener (not the real library).
package android.support.wearable.view;

public interface al
{
    /** Scrolled by dy. */
    void a(int dy);

    /** Absolute scroll position. */
    void b(int scroll);

    /** Scroll state changed. */
    void c(int state);

    /** The centred row changed. */
    void d(int position);
}
