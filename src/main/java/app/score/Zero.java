/*
 * A single int constant equal to zero, inlined by each class that reads it.
 */
package app.score;

public final class Zero {
    public static final int VALUE = 0;
}
