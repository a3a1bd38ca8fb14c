package util.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class AuthenticatorService extends Service {
	// Instance field that stores the authenticator object
	private SyncAccountAuthenticator mAuthenticator;
	@Override
	public void onCreate() {
		// Create a new authenticator object
		mAuthenticator = new SyncAccountAuthenticator(this);
	}

	/*
	 * When the system binds to this Service to make the RPC call return the authenticator's IBinder.
	 */
	@Override
	@Nullable
	public IBinder onBind(Intent intent) {
		// The system calls onCreate before onBind, so mAuthenticator is already set when the
		// binder is handed out.
		return mAuthenticator.getIBinder();
	}
}
