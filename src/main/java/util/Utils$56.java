/*
 * Retrofit callback for a SimpleMsgModel request that reports its result on TieApp's event bus as
 * a "follow" event with the value 2 and the captured actionId. The event carries true only when
 * the response is successful and msgcode is 1. Any other code, a non-success status, or an
 * exception thrown while the body is read posts false.
 */
package util;

import com.quasabex.startupWeb.allother.TieApp;

import customclass.GlobalBusEvents;

import model.SimpleMsgModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class Utils$56 implements Callback<SimpleMsgModel>{
    final int actionId;

    Utils$56(int actionId){
        super();
        this.actionId=actionId;
    }

    @Override public final void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
        try {
            if(response.isSuccessful()){
                // If the body is null, this line throws and the catch below posts the false event.
                if(response.body().getMsgcode()==1){
                    TieApp.getInstance().post(new GlobalBusEvents("follow",2,actionId,true));
                }else {
                    TieApp.getInstance().post(new GlobalBusEvents("follow",2,actionId,false));
                }
            }else {
                TieApp.getInstance().post(new GlobalBusEvents("follow",2,actionId,false));
            }
        }catch (Exception e){
            e.printStackTrace();
            TieApp.getInstance().post(new GlobalBusEvents("follow",2,actionId,false));
        }
    }

    @Override public final void onFailure(Call<SimpleMsgModel> call, Throwable t) {
        // Nothing is posted for a cancelled call, so listeners see no event for it.
        if(!call.isCanceled()){
            t.printStackTrace();
            TieApp.getInstance().post(new GlobalBusEvents("follow",2,actionId,false));
        }
    }
}
