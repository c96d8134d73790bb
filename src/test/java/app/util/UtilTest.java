/*
 * Unit tests for three plain utilities, needing no Android runtime: Lazy's once-only
 * initialisation, Pair's value equality, hash and text, and Result.Failure's wrapping of an
 * exception. For Lazy they cover its toString, its behaviour after a failure and its behaviour
 * across threads. A counter records how often each Lazy initialiser actually runs.
 */
package app.util;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

/** Job 10: Lazy, Pair and Result. */
public class UtilTest {
    @Test
    public void lazyInitialisesOnceAndToStringNeverInitialises() {
        AtomicInteger calls = new AtomicInteger();
        Lazy<String> lazy = new Lazy<>(() -> "value " + calls.incrementAndGet());
        // toString before first use returns fixed text and must not run the initialiser, which the
        // zero count confirms.
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals(0, calls.get());
        assertEquals("value 1", lazy.getValue());
        assertEquals("value 1", lazy.getValue());
        assertEquals("value 1", lazy.toString());
        assertEquals(1, calls.get());
    }

    @Test
    public void lazyRetriesAfterAThrowingInitialiser() {
        AtomicInteger calls = new AtomicInteger();
        // The initialiser throws on its first call only, so the second getValue shows that a
        // failed attempt leaves nothing cached and the initialiser is tried again.
        Lazy<String> lazy = new Lazy<>(() -> {
            if (calls.incrementAndGet() == 1) {
                throw new IllegalStateException("first");
            }
            return "second";
        });
        assertThrows(IllegalStateException.class, lazy::getValue);
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals("second", lazy.getValue());
    }

    @Test
    public void lazyRunsTheInitialiserOnceAcrossThreads() throws InterruptedException {
        AtomicInteger calls = new AtomicInteger();
        Lazy<Integer> lazy = new Lazy<>(() -> {
            try {
                // Sleeping 50 ms keeps the first initialiser running while the other three threads
                // call getValue, so they must wait for it rather than start their own.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return calls.incrementAndGet();
        });
        List<Thread> threads = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            threads.add(new Thread(lazy::getValue));
        }
        threads.forEach(Thread::start);
        for (Thread thread : threads) {
            thread.join();
        }
        assertEquals(1, calls.get());
    }

    @Test
    public void pairEqualityHashAndText() {
        // Pairs compare by their values whatever their declared type arguments, and never equal a
        // String that shows the same text.
        assertEquals(new Pair<>("a", 1), new Pair<Object, Object>("a", 1));
        assertNotEquals(new Pair<>("a", 1), new Pair<>("a", 2));
        assertNotEquals(new Pair<>("a", 1), new Pair<>("b", 1));
        assertNotEquals(new Pair<>("a", 1), "(a, 1)");
        // The hash is 31 times the first value's hash plus the second's, with null counting as 0:
        // ("a", null) gives 31 * "a".hashCode(), and (null, 5) gives 5.
        assertEquals(31 * "a".hashCode(), new Pair<>("a", null).hashCode());
        assertEquals(5, new Pair<>(null, 5).hashCode());
        assertEquals("(a, null)", new Pair<>("a", null).toString());
    }

    @Test
    public void resultFailureCarriesItsException() {
        IllegalStateException thrown = new IllegalStateException("boom");
        Result.Failure failure = new Result.Failure(thrown);
        assertSame(thrown, Result.exceptionOrNull(failure));
        assertNull(Result.exceptionOrNull("value"));
        assertNull(Result.exceptionOrNull(null));
        assertEquals(failure, new Result.Failure(thrown));
        // Equality follows the wrapped exception's identity: another exception with the same
        // message is a different object, so the two failures differ.
        assertNotEquals(failure, new Result.Failure(new IllegalStateException("boom")));
        assertEquals(thrown.hashCode(), failure.hashCode());
        assertEquals("Failure(java.lang.IllegalStateException: boom)", failure.toString());
        assertThrows(NullPointerException.class, () -> new Result.Failure(null));
    }
}
