/*
 * A single test on a list position that returns whether the position is accepted.
 */
package unnamed;

public interface PositionFilter {
    boolean accept(int position);
}
