/*
 * Stand-in for a kotlinx-coroutines internal constant holder (JobSupport's empty-state box; the
 * library is not served for this build): a marker object.
 */
package util;

public final class ConstantBox {
}
