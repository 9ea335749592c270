/*
 * Exercises ad-library glue under Robolectric. AdMetadataNotifier must forward metadata bundles to
 * a mediation listener. OfflineSignalCallback has two modes chosen by its int argument: 1 runs a
 * database function, 0 swaps a listener session. Errors are checked through the AdLog tag that
 * ShadowLog captures and adLog reads.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import adcore.AdViewCore;
import adcore.DatabaseFunction;
import adcore.ForwardingNode;
import adcore.ListenerHost;
import adcore.ListenerSession;
import adcore.MediationListener;
import adcore.MediationListenerWrapper;
import adcore.RemoteSessionListener;
import adcore.SessionEvent;
import logging.AdLog;

@RunWith(RobolectricTestRunner.class)
public class AdsLibraryTest {
    /**
     * ShadowLog accumulates entries during a test, so a contains check here matches any earlier
     * message, not only the latest.
     */
    static List<String> adLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdLog.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Four notifications cover the cases in order. A working manager passes its own bundle. A null
     * manager, or one throwing RemoteException, yields an empty bundle, and the throwing one also
     * logs. With no adapter listener nothing is delivered, so the count stays at 3.
     */
    @Test
    public void metadataReachesTheMediationListenerOrAnEmptyBundleDoes() {
        List<Bundle> received = new ArrayList<>();
        MediationListenerWrapper wrapper = new MediationListenerWrapper();
        // received::add records bundles in call order, so indexes 0, 1 and 2 match the first three
        // notifications.
        wrapper.listener = (MediationListener) received::add;
        AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() {
        };
        adapter.listener = wrapper;
        // Builds the adapter.adView.a.manager chain so later steps can replace just the manager.
        adapter.adView = new AbstractAdViewAdapter.AdView();
        adapter.adView.a = new AdViewCore();
        Bundle metadata = new Bundle();
        metadata.putString("campaign", "spring");
        adapter.adView.a.manager = () -> metadata;
        AdMetadataNotifier notifier = new AdMetadataNotifier(adapter);

        notifier.onAdMetadataChanged();
        assertSame(metadata, received.get(0));

        adapter.adView.a.manager = null;
        notifier.onAdMetadataChanged();
        assertTrue(received.get(1).isEmpty());

        // The RemoteException must not escape onAdMetadataChanged; an empty bundle and a logged
        // message are expected instead.
        adapter.adView.a.manager = () -> {
            throw new RemoteException("gone");
        };
        notifier.onAdMetadataChanged();
        assertTrue(received.get(2).isEmpty());
        assertTrue(adLog().contains("#007 Could not call remote method."));

        // Without a listener the call must deliver nothing, so received keeps its three entries.
        adapter.listener = null;
        notifier.onAdMetadataChanged();
        assertEquals(3, received.size());
    }

    /**
     * Mode 1 hands the database to the function. An exception from apply is caught and logged with
     * its message, and onFailure logs its cause's message, so none of these calls throws.
     */
    @Test
    public void databaseModeRunsTheFunctionAndOnlyLogsItsErrors() {
        // SQLiteDatabase.create(null) opens an in-memory database, closed once both onSuccess
        // calls are done.
        SQLiteDatabase database = SQLiteDatabase.create(null);
        List<SQLiteDatabase> applied = new ArrayList<>();
        new OfflineSignalCallback(new DatabaseFunction() {
            @Override
            public void apply(SQLiteDatabase db) {
                applied.add(db);
            }
        }, 1).onSuccess(database);
        assertEquals(List.of(database), applied);

        new OfflineSignalCallback(new DatabaseFunction() {
            @Override
            public void apply(SQLiteDatabase db) {
                throw new IllegalStateException("locked");
            }
        }, 1).onSuccess(database);
        assertTrue(adLog().contains("Error executing function on offline signal database: locked"));
        database.close();

        // Only onFailure is called here, so the function is passed as null.
        new OfflineSignalCallback(null, 1).onFailure(new RuntimeException("no disk"));
        assertTrue(adLog().contains("Failed to get offline signal database: no disk"));
    }

    /**
     * Attach, detach and start are written to one shared list so their relative order can be
     * checked; attach comes from the binder lambda, which receives the host.
     */
    static class Session extends ListenerSession {
        final List<String> calls;

        Session(List<String> calls) {
            this.calls = calls;
            this.binder = host -> calls.add("attach");
        }

        @Override
        public void detach() {
            calls.add("detach");
        }

        @Override
        public void start() {
            calls.add("start");
        }
    }

    /**
     * Mode 0 detaches the host's current session, then attaches and starts the new one and stores
     * it as host.listener. It also sends a SessionEvent, carrying the new session and
     * host.forwarder, to the remote listener of host.forwarder.next.
     */
    @Test
    public void sessionModeReplacesTheSessionNotifiesTheLastNodeAndStarts() {
        List<String> calls = new ArrayList<>();
        List<SessionEvent> events = new ArrayList<>();
        ListenerHost host = new ListenerHost();
        host.listener = new Session(calls);
        host.forwarder = new ForwardingNode();
        // The head node's reference is empty, so only the next node's listener can receive the
        // event.
        host.forwarder.remoteRef = new WeakReference<>(null);
        host.forwarder.next = new ForwardingNode();
        RemoteSessionListener remote = events::add;
        host.forwarder.next.remoteRef = new WeakReference<>(remote);

        // Both sessions share calls, so detach comes from the old session and attach and start
        // from the new one.
        Session session = new Session(calls);
        OfflineSignalCallback callback = new OfflineSignalCallback(host, 0);
        callback.onSuccess(session);
        assertEquals(List.of("detach", "attach", "start"), calls);
        assertSame(session, host.listener);
        assertSame(session, events.get(0).session);
        assertSame(host.forwarder, events.get(0).forwarder);

        calls.clear();
        // Clearing the weak reference leaves no receiver: the swap still runs in full, but events
        // stays at one entry.
        host.forwarder.next.remoteRef.clear();
        callback.onSuccess(new Session(calls));
        assertEquals(List.of("detach", "attach", "start"), calls);
        assertEquals(1, events.size());

        calls.clear();
        // A throwing remote is logged rather than rethrown, and the swap still completes.
        RemoteSessionListener failing = event -> {
            throw new RemoteException("gone");
        };
        host.forwarder.next.remoteRef = new WeakReference<>(failing);
        callback.onSuccess(new Session(calls));
        assertEquals(List.of("detach", "attach", "start"), calls);
        assertTrue(adLog().contains("#007 Could not call remote method."));

        // releaseListener drops the host's session, leaving host.listener null.
        callback.releaseListener();
        assertNull(host.listener);
    }
}
