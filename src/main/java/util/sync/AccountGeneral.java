package util.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncRequest;
import android.os.Build;
import android.os.Bundle;

/**
 * Provides utility methods for Sync Account.
 */
public final class AccountGeneral {

    public static Account getAccount() {
        return new Account("StartupWeb Sync", "com.quasabex.startupWeb.syncaccount");
    }

    /**
     * This creates sync account.
     *
     * @param context   Application context
     * @param syncImmed whether to request a sync right after the account was added
     */
    public static void createSyncAccount(Context context, Boolean syncImmed) {
        boolean setupComplete = true;
        // Get an instance of the Android account manager
        Account account = getAccount();
        AccountManager accountManager =
                (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        // addAccountExplicitly returns false when the account already exists, so sync settings and
        // the immediate sync apply only on the call that adds it.
        if (accountManager != null && accountManager.addAccountExplicitly(account, null, null)) {
            ContentResolver.setIsSyncable(account, FriendsContract.CONTENT_AUTHORITY, 1);
            // Turn on automatic syncing
            ContentResolver.setSyncAutomatically(account, FriendsContract.CONTENT_AUTHORITY, true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Runs every 4 * 60 * 60 = 14400 seconds. The 4800-second flex lets the system
                // start it up to 80 minutes before that.
                SyncRequest syncRequest = new SyncRequest.Builder().syncPeriodic(4 * 60 * 60, 4800).setSyncAdapter(account, FriendsContract.CONTENT_AUTHORITY).setExtras(new Bundle()).build();
                ContentResolver.requestSync(syncRequest);
            } else {
                ContentResolver.addPeriodicSync(account, FriendsContract.CONTENT_AUTHORITY, new Bundle(), (long) (4 * 60 * 60)); // Sync it every 4 hours
            }
        } else {
            // The account exists or some other error occurred.
            setupComplete = false;
        }
        if (setupComplete) {
            // syncImmed is unboxed here, so a null value throws.
            if (syncImmed) {
                FriendsSyncAdapter.performSync();
            }
        }
    }

}
