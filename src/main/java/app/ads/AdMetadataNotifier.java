/*
 * Forwards an ad-metadata change from the adapter to its mediation listener. It reads the current
 * metadata bundle from the remote manager held by the adapter's ad view core, and falls back to an
 * empty bundle if there is no manager or the remote call fails. It then passes that bundle to the
 * listener after a main-thread check. Nothing happens unless both adapter lookups return non-null.
 */
package app.ads;

import adcore.AdViewCore;
import adcore.MediationListener;
import adcore.MediationListenerWrapper;
import adcore.RemoteAdManager;

import android.os.Bundle;
import android.os.RemoteException;

import callbacks.AdEventListener;

import checks.ThreadChecks;

import com.google.ads.mediation.AbstractAdViewAdapter;

import logging.AdLog;

public final class AdMetadataNotifier extends AdEventListener {
    public final AbstractAdViewAdapter mAdapter;

    public AdMetadataNotifier(AbstractAdViewAdapter abstractAdViewAdapter) {
        this.mAdapter = abstractAdViewAdapter;
    }

    @Override
    public final void onAdMetadataChanged() {
        // Both lookups are repeated below, so each must still be non-null at the point it is used.
        if (AbstractAdViewAdapter.zzb(this.mAdapter) != null && AbstractAdViewAdapter.zza(this.mAdapter) != null) {
            Bundle metadata;
            AdViewCore core = AbstractAdViewAdapter.zzb(this.mAdapter).a;
            try {
                RemoteAdManager manager = core.manager;
                if (manager != null) {
                    metadata = manager.getAdMetadata();
                } else {
                    // A missing manager and a failed remote call give the same result, so the
                    // listener gets an empty bundle in either case.
                    metadata = new Bundle();
                }
            } catch (RemoteException e) {
                metadata = new Bundle();
                AdLog.error("#007 Could not call remote method.", e);
            }
            MediationListenerWrapper wrapper = (MediationListenerWrapper) AbstractAdViewAdapter.zza(this.mAdapter);
            // The thread check comes after the metadata read, so it covers only the listener
            // notification.
            ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
            AdLog.info("Adapter called onAdMetadataChanged.");
            try {
                ((MediationListener) wrapper.listener).onAdMetadataChanged(metadata);
            } catch (RemoteException e) {
                AdLog.error("#007 Could not call remote method.", e);
            }
        }
    }
}
