/*
 * Retrofit callback that turns a SimpleMsgModel reply into a short toast on the captured Activity.
 * For any successful HTTP response it shows the server's message followed by a space, whether
 * msgcode is 1 or not. A non-success status, an exception while reading the body, or a failure on
 * a call that was not cancelled shows the generic error toast from Utils.
 */
package util;

import android.app.Activity;

import model.SimpleMsgModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class Utils$60 implements Callback<SimpleMsgModel> {
    final Activity activity;

    Utils$60(Activity activity) {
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
        // A cancelled call is skipped silently, with no toast.
        if(!call.isCanceled()){
            t.printStackTrace();
            Utils.showToastShortForErrorOccured(activity);
        }
    }
}
