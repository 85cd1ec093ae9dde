/*
 * Rejects a parallelism below one with IllegalArgumentException; 1 and above pass unchanged.
 */
package norleLix;

final class DispatcherChecks {
    private DispatcherChecks() {}

    static void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }
}
