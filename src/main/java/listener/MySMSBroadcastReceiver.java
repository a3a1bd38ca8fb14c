package listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS Retriever broadcast during mobile verification and hands the message text to
 * the waiting screen, which reads the OTP out of it.
 */
public class MySMSBroadcastReceiver extends BroadcastReceiver {

    public interface OTPReceiveListener {
        void onOTPReceived(String message);
    }

    private OTPReceiveListener otpListener;

    /** Sets the screen that gets the next message; called each time the OTP is (re)sent. */
    public void initOTPListenerResendOTP(OTPReceiveListener listener) {
        otpListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()))
            return;
        Bundle extras = intent.getExtras();
        if (extras == null)
            return;
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        // A timeout (no SMS within five minutes) leaves the screen to its manual entry.
        if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS && otpListener != null) {
            otpListener.onOTPReceived(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE, ""));
        }
    }
}
