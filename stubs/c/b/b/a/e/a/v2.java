/* Stand-in for the Google Mobile Ads SDK (minified names): not the real SDK; it serves no ads. */
package c.b.b.a.e.a;

/** A flag with its default value. */
public class v2<T> {
    public final T value;

    public v2(T value) {
        this.value = value;
    }
}
