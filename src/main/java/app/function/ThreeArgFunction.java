package app.function;

import kotlin.Function;

/**
 * Represents a function that accepts three input arguments and produces a result.
 *
 * @param <P1> the type of the first input parameter
 * @param <P2> the type of the second input parameter
 * @param <P3> the type of the third input parameter
 * @param <R> the type of result produced
 */
public interface ThreeArgFunction<P1, P2, P3, R> extends Function<R> {

    /**
     * Applies this function to the given arguments.
     *
     * @param p1 the first input parameter
     * @param p2 the second input parameter
     * @param p3 the third input parameter
     * @return the result of the function
     */
    R apply(P1 p1, P2 p2, P3 p3);
}
