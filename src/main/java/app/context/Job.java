/*
 * Element type for jobs, sharing one key object and a default flags value of zero.
 */
package app.context;

public interface Job extends CoroutineContext.Element {
    static int initDefaultFlags() {
        return 0;
    }

    final class JobKey implements CoroutineContext.Key<Job> {
        public static final JobKey KEY = new JobKey();
    }

    int defaultFlags = initDefaultFlags();
}
