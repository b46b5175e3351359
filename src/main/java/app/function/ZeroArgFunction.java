package app.function;

import kotlin.Function;

/**
 * Represents a function that accepts no input and produces a result.
 *
 * @param <R> the type of result produced
 */
public interface ZeroArgFunction<R> extends Function<R> {

    /**
     * Applies this function.
     *
     * @return the result of the function
     */
    R call();
}
