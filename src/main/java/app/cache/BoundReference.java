package app.cache;

import provider.BoundValueProvider;
import kotlin.reflect.KCallable;
import util.ReflectionHelper;

/**
 * Property reference whose value is the simple class name of its receiver.
 */
public abstract class BoundReference extends PropertyReference implements BoundValueProvider {
    @Override
    public final Object getBoundValue() {
        return ReflectionHelper.getClassSimpleName(owner);
    }

    public BoundReference(Object receiver) {
        super(receiver);
    }

    /**
     * Returns itself, so PropertyReference.toString falls back to the "reflection is not
     * available" text.
     */
    @Override
    public final KCallable computeReflected() {
        return this;
    }
}
