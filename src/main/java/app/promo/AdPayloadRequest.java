/*
 * Holds two untyped values and reads them differently in each callback: as two event listeners
 * that each receive the event, as a context, a target string and a message passed to
 * AdUtils.dispatch, or as a source factory and a byte array combined with a fresh source. The
 * values must match the types the invoked callback casts them to, or that callback throws
 * ClassCastException.
 */
package app.promo;

import android.content.Context;

import adinternal.ByteArraySource;
import adinternal.CombinedSource;
import adinternal.DataSource;
import adinternal.StringHandler;

import events.Event;
import events.EventSource;

import sources.SourceFactory;

import utils.AdUtils;

// Holds two values whose meaning depends on which callback is invoked.
public final class AdPayloadRequest implements StringHandler, SourceFactory, EventSource.Listener {
    public final Object first;
    public final Object second;

    public AdPayloadRequest(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onEvent(Event event) {
        // Both casts run before either listener is called, so a wrong type notifies neither
        // listener.
        EventSource.Listener first = (EventSource.Listener) this.first;
        EventSource.Listener second = (EventSource.Listener) this.second;
        first.onEvent(event);
        second.onEvent(event);
    }

    @Override
    public void handle(String message) {
        AdUtils.dispatch((Context) this.first, (String) this.second, message);
    }

    @Override
    public DataSource create() {
        SourceFactory factory = (SourceFactory) this.first;
        byte[] bytes = (byte[]) this.second;
        DataSource source = factory.create();
        ByteArraySource byteSource = new ByteArraySource(bytes);
        return new CombinedSource(byteSource, bytes.length, source);
    }
}
