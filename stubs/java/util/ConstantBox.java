/*
 * Stand-in for a kotlinx-coroutines internal constant holder (JobSupport's empty-state box) under
 * the name that the merged fragments call; the real library has no class of that name: a marker
 * object.
 */
package util;

public final class ConstantBox {
}
