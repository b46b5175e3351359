package app.function;

import kotlin.Function;

/**
 * Represents a function that accepts two input arguments and produces a result.
 *
 * @param <P1> the type of the first input parameter
 * @param <P2> the type of the second input parameter
 * @param <R> the type of result produced
 */
public interface TwoArgFunction<P1, P2, R> extends Function<R> {

    /**
     * Applies this function to the given arguments.
     *
     * @param p1 the first input parameter
     * @param p2 the second input parameter
     * @return the result of the function
     */
    R apply(P1 p1, P2 p2);
}
