package in.co.caldalix.venue_search;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service which allows the sync adapter framework to access the
 * authenticator.
 */
public class AuthenticatorService extends Service {
	// Instance field that stores the authenticator object
	private Authenticator mAuthenticator = new Authenticator(this);

	/*
	 * When the system binds to this Service to make the RPC call return the
	 * authenticator's IBinder.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return mAuthenticator.getIBinder();
	}
}
