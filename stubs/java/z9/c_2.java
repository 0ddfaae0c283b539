/*
 * Stand-in for the ping library's result (not served by any registry): g is whether the host
 * answered, d the time taken in milliseconds.
 */
package z9;

public class c_2 {
    public boolean g;
    public float d;
}
