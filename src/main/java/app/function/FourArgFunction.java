package app.function;

import kotlin.Function;

/**
 * Represents a function that accepts four input arguments and produces a result.
 *
 * @param <P1> the type of the first input parameter
 * @param <P2> the type of the second input parameter
 * @param <P3> the type of the third input parameter
 * @param <P4> the type of the fourth input parameter
 * @param <R> the type of result produced
 */
public interface FourArgFunction<P1, P2, P3, P4, R> extends Function<R> {

}
