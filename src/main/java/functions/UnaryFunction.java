/*
 * A generic function from T to R.
 */
package functions;

/** A function of one argument. */
public interface UnaryFunction<T, R> {
    R launch(T input);
}
