package provider;

/**
 * Something that gives the value a bound reference stands for.
 */
public interface BoundValueProvider {
    /**
     * Typed as Object: the interface fixes no type for the bound value.
     */
    Object getBoundValue();
}
