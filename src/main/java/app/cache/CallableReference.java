package app.cache;

import java.io.Serializable;

import kotlin.reflect.KCallable;
import kotlin.reflect.KDeclarationContainer;
import util.ReflectionHelper;

/**
 * Base class for callable references.
 */
public abstract class CallableReference implements KCallable, Serializable {

    /**
     * Object which represents the receiver of the callable reference.
     */
    public final Object owner;

    /**
     * Owner class.
     */
    public final Class ownerClass;

    /**
     * Callable name.
     */
    public final String name;

    /**
     * JVM descriptor of method signature.
     */
    public final String signature;

    /**
     * Whether the owner is wrapped directly instead of going through {@link Reflection}.
     */
    public final boolean isTopLevel;

    /**
     * Cached reflected object.
     */
    public transient KCallable reflected;

    /**
     * Receiver-less form: owner is the shared NoReceiver instance and ownerClass is null, so
     * getReflected returns null.
     */
    public CallableReference() {
        this.owner = NoReceiver.INSTANCE;
        this.ownerClass = null;
        this.name = null;
        this.signature = null;
        this.isTopLevel = false;
    }

    /**
     * Receiver-bound form: owner class, name and signature are always those of ReflectionHelper's
     * class-simple-name getter, whatever the receiver is.
     */
    public CallableReference(Object owner, boolean isTopLevel) {
        this.owner = owner;
        this.ownerClass = ReflectionHelper.class;
        this.name = "classSimpleName";
        this.signature = "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;";
        this.isTopLevel = isTopLevel;
    }

    public abstract KCallable computeReflected();

    public final KDeclarationContainer getReflected() {
        Class ownerClass = this.ownerClass;
        if (ownerClass == null) return null;
        // Top-level owners are wrapped in a plain ClassReference; the rest go through
        // Reflection.createKClass.
        return isTopLevel ? new ClassReference(ownerClass) : Reflection.createKClass(ownerClass);
    }

    /**
     * Placeholder receiver that resolves to its single instance when deserialized.
     */
    public static final class NoReceiver implements Serializable {
        public static final NoReceiver INSTANCE = new NoReceiver();

        /**
         * Deserialization hands back the shared INSTANCE, so identity checks against it still
         * hold.
         */
        private Object readResolve() {
            return INSTANCE;
        }
    }
}
