/*
 * Integer helpers. add sums two values, and subtractIfPositive subtracts only when the result
 * stays above zero, so (3, 5) and (5, 5) return current unchanged.
 */
package unnamed;

public class MathUtil {

    public static int add(int current , int next) {
        return current + next;
    }

    public static int subtractIfPositive(int current ,int next) {
        return (current - next) > 0 ? (current - next) : current;
    }
}
