// Stand-in for the Play services connection behind the APIs stood in here (Google sign-in, location
// settings): their real clients bind to the Play services app, which this device lacks, and never connect.
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

/**
 * The client a GoogleApiClient builds for a stood-in API: it needs no Play services and is connected
 * as soon as it is asked to connect, so that the GoogleApiClient reports onConnected.
 */
public class LocalClient implements Api.Client {
    private final Handler handler;
    private boolean connected;

    private LocalClient(Looper looper) {
        handler = new Handler(looper);
    }

    /** An API whose GoogleApiClient connects through a LocalClient. */
    public static <O extends Api.ApiOptions> Api<O> api(String name) {
        return new Api<>(name, new Api.AbstractClientBuilder<LocalClient, O>() {
            @Override
            public LocalClient buildClient(Context context, Looper looper, ClientSettings settings, O options,
                    GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failed) {
                return new LocalClient(looper);
            }
        }, new Api.ClientKey<LocalClient>());
    }

    public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        connected = true;
        // GoogleApiClient asks from a worker thread and takes the answer on its own looper only.
        handler.post(() -> callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS));
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return false;
    }

    public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
    }

    public boolean requiresSignIn() {
        return false;
    }

    public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
        callbacks.onSignOutComplete();
    }

    public boolean requiresAccount() {
        return false;
    }

    public boolean requiresGooglePlayServices() {
        return false;
    }

    public boolean providesSignIn() {
        return false;
    }

    public Intent getSignInIntent() {
        return null;
    }

    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }

    public IBinder getServiceBrokerBinder() {
        return null;
    }

    public Feature[] getRequiredFeatures() {
        return new Feature[0];
    }

    public String getEndpointPackageName() {
        return null;
    }

    public int getMinApkVersion() {
        return 0;
    }

    public Feature[] getAvailableFeatures() {
        return new Feature[0];
    }
}
