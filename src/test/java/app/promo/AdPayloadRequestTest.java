/*
 * Covers three constructions of AdPayloadRequest. With two listeners it forwards each event to
 * both, in order. With a context and a target it logs the handled string under the AdUtils tag.
 * With a source factory and bytes, create builds a CombinedSource.
 */
package app.promo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import adinternal.ByteArraySource;
import adinternal.CombinedSource;
import adinternal.DataSource;
import events.Event;
import events.EventSource;
import sources.SourceFactory;

@RunWith(RobolectricTestRunner.class)
public class AdPayloadRequestTest {
    @Test
    public void eventsGoToBothListenersInOrder() {
        List<String> calls = new ArrayList<>();
        Event event = new Event();
        EventSource.Listener first = e -> calls.add("first " + (e == event));
        EventSource.Listener second = e -> calls.add("second " + (e == event));
        new AdPayloadRequest(first, second).onEvent(event);
        assertEquals(List.of("first true", "second true"), calls);
    }

    @Test
    public void handledStringsAreDispatchedToTheTarget() {
        new AdPayloadRequest(RuntimeEnvironment.getApplication(), "promo-target").handle("clicked");
        // The dispatch is seen only through its log line, the first entry under that tag.
        assertEquals("dispatch to promo-target: clicked", ShadowLog.getLogsForTag("AdUtils").get(0).msg);
    }

    @Test
    public void createCombinesTheBytesWithTheFactorysSource() {
        DataSource factorySource = new DataSource() {
        };
        SourceFactory factory = () -> factorySource;
        byte[] bytes = {1, 2, 3};
        CombinedSource combined = (CombinedSource) new AdPayloadRequest(factory, bytes).create();
        // The bytes sit in a ByteArraySource as first, length is the byte count (3), and second is
        // the factory's own source instance.
        assertArrayEquals(bytes, ((ByteArraySource) combined.first).bytes);
        assertEquals(3, combined.length);
        assertSame(factorySource, combined.second);
        // Null bytes make create throw NullPointerException rather than yield an empty source.
        assertThrows(NullPointerException.class, () -> new AdPayloadRequest(factory, null).create());
    }
}
