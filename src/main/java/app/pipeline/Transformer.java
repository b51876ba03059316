package app.pipeline;

/**
 * One step of a pipeline: takes an item and returns the item to pass on.
 */
public interface Transformer {
    Object apply(Object item);
}
