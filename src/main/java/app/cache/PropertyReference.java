/*
 * Gives property references equality, hashing and text built from the owner container, name,
 * signature and receiver held by CallableReference. The reflected form is computed on demand and
 * cached in the shared transient field.
 */
package app.cache;

import hashing.HashCombiner;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

/**
 * Base class for property references.
 */
public abstract class PropertyReference extends CallableReference implements KProperty {
    public PropertyReference() {
    }

    public PropertyReference(Object receiver) {
        // Passing true makes getReflected wrap the owner class in this package's ClassReference
        // rather than asking Reflection.
        super(receiver, true);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof PropertyReference) {
            PropertyReference p = (PropertyReference) other;
            return getReflected().equals(p.getReflected())
                    && name.equals(p.name)
                    && signature.equals(p.signature)
                    && Intrinsics.areEqual(owner, p.owner);
        }
        else if (other instanceof KProperty) {
            // Other KProperty types are compared against the lazily computed reflected form; when
            // computeReflected returns this, the comparison is handed back to the other object.
            KCallable reflected = this.reflected;
            if (reflected == null) {
                reflected = computeReflected();
                this.reflected = reflected;
            }
            return other.equals(reflected);
        }
        else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int ownerHash = getReflected().hashCode() * 31;
        int combined = HashCombiner.combine(name, ownerHash, 31);
        return signature.hashCode() + combined;
    }

    @Override
    public final String toString() {
        KCallable reflected = this.reflected;
        if (reflected == null) {
            reflected = computeReflected();
            this.reflected = reflected;
        }
        // A subclass whose computeReflected returns itself, as BoundReference does, gets the
        // fallback text instead of recursing into this method.
        if (reflected != this) {
            return reflected.toString();
        }
        else {
            return "property " + name + " (Kotlin reflection is not available)";
        }
    }
}
