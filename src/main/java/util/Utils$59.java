/*
 * Retrofit callback that reports a SimpleMsgModel request to the user with short toasts on the
 * captured Activity. A successful HTTP response shows the server's message plus a trailing space,
 * whatever its msgcode. An error status, an exception while reading the body, or a network failure
 * on a call that was not cancelled shows the generic toast from
 * Utils.showToastShortForErrorOccured.
 */
package util;

import android.app.Activity;

import model.SimpleMsgModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class Utils$59 implements Callback<SimpleMsgModel> {
    final Activity activity;

    Utils$59(Activity activity) {
        super();
        this.activity=activity;
    }

    @Override public final void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
        try {
            if(response.isSuccessful()){
                if(response.body().getMsgcode()==1){
                    Utils.showToastShort(response.body().getMessage()+" ",activity);
                }else {
                    Utils.showToastShort(response.body().getMessage()+" ",activity);
                }
            }else {
                Utils.showToastShortForErrorOccured(activity);
            }
        }catch (Exception e){
            e.printStackTrace();
            Utils.showToastShortForErrorOccured(activity);
        }
    }

    @Override public final void onFailure(Call<SimpleMsgModel> call, Throwable t) {
        // A cancelled call shows no toast at all.
        if(!call.isCanceled()){
            t.printStackTrace();
            Utils.showToastShortForErrorOccured(activity);
        }
    }
}
