/*
 * Base for references to Kotlin callables: it holds the bound receiver, owning class, name and JVM
 * signature, and subclasses build the reflection object in createReflected. getReflected builds
 * that object on first use and caches it in a transient field, so a deserialized reference builds
 * it again. reflectedOrThrow raises KotlinReflectionNotSupportedError when the subclass returned
 * the reference itself.
 */
package norleLix;

import java.io.Serializable;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KDeclarationContainer;

/**
 * Base of callable references; the reflected callable is created lazily and cached.
 */
public abstract class CallableReference implements KCallable, Serializable {
    /**
     * A single instance of a private serializable holder class.
     */
    public static final Object NO_RECEIVER = NoReceiverHolder.INSTANCE;

    protected final Object receiver;
    private final Class owner;
    private final String name;
    private final String signature;
    private final boolean isTopLevel;

    private transient KCallable reflected;

    protected CallableReference(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    public KCallable getReflected() {
        KCallable reflected = this.reflected;
        // The cache is not synchronized, so concurrent first calls may each build a callable, and
        // the last write wins.
        if (reflected == null) {
            reflected = createReflected();
            this.reflected = reflected;
        }
        return reflected;
    }

    protected abstract KCallable createReflected();

    public Object getReceiver() {
        return receiver;
    }

    public String getName() {
        return name;
    }

    public KDeclarationContainer getOwner() {
        // A null owner gives a null container; a top-level owner maps to a Kotlin package, any
        // other owner to a Kotlin class.
        if (owner == null) return null;
        return isTopLevel ? Reflection.getOrCreateKotlinPackage(owner) : Reflection.getOrCreateKotlinClass(owner);
    }

    protected KCallable reflectedOrThrow() {
        KCallable reflected = getReflected();
        if (reflected == this) {
            throw new KotlinReflectionNotSupportedError();
        }
        return reflected;
    }

    public String getSignature() {
        return signature;
    }

    private static class NoReceiverHolder implements Serializable {
        private static final NoReceiverHolder INSTANCE = new NoReceiverHolder();
    }

}
