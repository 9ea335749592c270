/*
 * One callback does two jobs, chosen by mode. With mode 1, its target is a database function that
 * runs on the offline signal database passed to onSuccess. With any other mode, its target is a
 * listener host whose session is replaced by the one delivered. releaseListener clears the host's
 * listener under the host's lock, and the session swap holds the same lock, so the two never
 * interleave. A failure to obtain the database is only logged.
 */
package app.ads;

import adcore.DatabaseFunction;
import adcore.ForwardingNode;
import adcore.ListenerHost;
import adcore.ListenerReleaser;
import adcore.ListenerSession;
import adcore.RemoteSessionListener;
import adcore.SessionBinder;
import adcore.SessionEvent;

import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;

import callbacks.ResultCallback;

import logging.AdLog;

public final class OfflineSignalCallback implements ResultCallback, ListenerReleaser, DatabaseFunction {
    /**
     * The type of target depends on mode: a DatabaseFunction for 1, a ListenerHost otherwise; a
     * mismatch throws ClassCastException at the casts below.
     */
    public Object target;
    public final int mode;

    public OfflineSignalCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void releaseListener() {
        synchronized ((ListenerHost) this.target) {
            ((ListenerHost) this.target).listener = null;
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.mode) {
            case 1: {
                // Mode 1: run the wrapped function on the offline signal database.
                SQLiteDatabase database = (SQLiteDatabase) result;
                try {
                    ((DatabaseFunction) this.target).apply(database);
                } catch (Exception e) {
                    AdLog.warn("Error executing function on offline signal database: " + e.getMessage());
                }
                return;
            }
            default: {
                // Otherwise: replace the host's listener session and notify the remote listener.
                ListenerSession session = (ListenerSession) result;
                synchronized ((ListenerHost) this.target) {
                    ListenerHost host = (ListenerHost) this.target;
                    // The previous session, if there is one, is detached before the new one takes
                    // its place.
                    if (host.listener != null) {
                        host.listener.detach();
                    }
                    host.listener = session;
                    SessionBinder binder = session.binder;
                    // With no binder, the host is not attached, but the swap and notification
                    // still go ahead.
                    if (binder != null) {
                        binder.attach(host);
                    }
                    ForwardingNode node = host.forwarder;
                    // The event records host.forwarder itself, while node only walks to the tail;
                    // with a chain A -> B, the event carries A but only B's remote listener is
                    // notified.
                    SessionEvent event = new SessionEvent(session, host, host.forwarder);
                    // Follow the forwarding chain to its last node.
                    while (true) {
                        ForwardingNode next = node.next;
                        if (next == null) {
                            break;
                        }
                        node = next;
                    }
                    Object remote = node.remoteRef.get();
                    // With no remote listener, notification is skipped but the session is still
                    // started.
                    if (remote != null) {
                        try {
                            ((RemoteSessionListener) remote).onSessionEvent(event);
                        } catch (RemoteException e) {
                            AdLog.error("#007 Could not call remote method.", e);
                        }
                    }
                    // The session starts while the host lock is still held, after the remote
                    // listener has been told.
                    session.start();
                    return;
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable exc) {
        AdLog.warn("Failed to get offline signal database: " + exc.getMessage());
    }
}
