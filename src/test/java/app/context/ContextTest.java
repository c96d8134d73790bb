/*
 * Unit tests of the context types: plus combines, get looks up, fold lists in order and minusKey
 * removes. Name and TestJob are elements with different keys, and SubKey is a key built on NAME.
 * elements collects a context's elements in fold order, oldest first.
 */
package app.context;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** Job 11: the context algebra. */
public class ContextTest {
    static final CoroutineContext.Key<Name> NAME = new CoroutineContext.Key<Name>() {
    };

    static final class Name extends AbstractContextElement {
        final String value;

        Name(String value) {
            super(NAME);
            this.value = value;
        }
    }

    static final class TestJob extends AbstractContextElement implements Job {
        TestJob() {
            super(Job.JobKey.KEY);
        }
    }

    static final class SubKey extends AbstractContextKey<Name, Name> {
        SubKey(CoroutineContext.Key<Name> base) {
            super(base, element -> element instanceof Name ? (Name) element : null);
        }
    }

    private static List<CoroutineContext.Element> elements(CoroutineContext context) {
        return context.fold(new ArrayList<>(), (list, element) -> {
            list.add(element);
            return list;
        });
    }

    @Test
    public void plusGathersElementsAndGetFindsThemByKey() {
        Name name = new Name("alarm");
        TestJob job = new TestJob();
        CoroutineContext both = name.plus(job);
        assertSame(name, both.get(NAME));
        assertSame(job, both.get(Job.JobKey.KEY));
        // Fold order is plus order: name, then job.
        assertEquals(List.of(name, job), elements(both));
        assertSame(name, name.plus(EmptyCoroutineContext.INSTANCE));
    }

    @Test
    public void plusReplacesTheElementWithTheSameKey() {
        Name first = new Name("first");
        Name second = new Name("second");
        // With the same key, the second replaces the first outright and no pair is built.
        assertSame(second, first.plus(second));
        TestJob job = new TestJob();
        // Trace: job.plus(first) is [job, first]. Folding it onto second adds job to give [second,
        // job], then first drops second, whose key it shares, and goes last, giving [job, first].
        assertEquals(List.of(job, first), elements(second.plus(job.plus(first))));
    }

    @Test
    public void minusKeyRemovesOnlyThatKey() {
        Name name = new Name("alarm");
        TestJob job = new TestJob();
        // Removing an element's own key leaves the shared empty context, not null.
        assertSame(EmptyCoroutineContext.INSTANCE, name.minusKey(NAME));
        assertSame(name, name.minusKey(Job.JobKey.KEY));
        CoroutineContext both = name.plus(job);
        assertSame(name, both.minusKey(Job.JobKey.KEY));
        // A new SubKey over NAME is a different key, and the test expects nothing removed and the
        // same object back.
        assertSame(both, both.minusKey(new SubKey(NAME)));
        assertNull(name.get(Job.JobKey.KEY));
    }

    @Test
    public void emptyContextHoldsNothing() {
        EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        assertNull(empty.get(NAME));
        // The empty context never calls the operation, so fold returns the initial value.
        assertEquals("start", empty.fold("start", (acc, element) -> acc + element));
        assertSame(empty, empty.minusKey(NAME));
        assertEquals("EmptyCoroutineContext", empty.toString());
    }

    @Test
    public void keyBuiltOnAnotherKeyTakesItsTopLevelKey() {
        SubKey sub = new SubKey(NAME);
        assertSame(NAME, sub.topLevelKey);
        assertSame(NAME, new SubKey((CoroutineContext.Key) sub).topLevelKey);
    }
}
