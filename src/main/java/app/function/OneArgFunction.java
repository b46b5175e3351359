package app.function;

import kotlin.Function;

/**
 * Represents a function that accepts one input argument and produces a result.
 *
 * @param <P1> the type of the input parameter
 * @param <R> the type of result produced
 */
public interface OneArgFunction<P1, R> extends Function<R> {

    /**
     * Applies this function to the given arguments.
     *
     * @param p1 the first input parameter
     * @return the result of the function
     */
    R apply(P1 p1);
}
