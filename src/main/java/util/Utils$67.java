/*
 * Retrofit callback for a SimpleMsgModel request that posts its outcome to TieApp's event bus as a
 * "Deleted" event with the value 2 and the captured actionId. The event carries true only when the
 * HTTP response succeeded and msgcode is 1. Any other msgcode, an error status, or an exception
 * while reading the body posts false.
 */
package util;

import com.quasabex.startupWeb.allother.TieApp;

import customclass.GlobalBusEvents;

import model.SimpleMsgModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class Utils$67 implements Callback<SimpleMsgModel>{
    final int actionId;

    Utils$67(int actionId){
        super();
        this.actionId=actionId;
    }

    @Override public final void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
        try {
            if(response.isSuccessful()){
                // A null body throws here and ends in the catch, which still posts the false
                // event.
                if(response.body().getMsgcode()==1){
                    TieApp.getInstance().post(new GlobalBusEvents("Deleted",2,actionId,true));
                }else {
                    TieApp.getInstance().post(new GlobalBusEvents("Deleted",2,actionId,false));
                }
            }else {
                TieApp.getInstance().post(new GlobalBusEvents("Deleted",2,actionId,false));
            }
        }catch (Exception e){
            e.printStackTrace();
            TieApp.getInstance().post(new GlobalBusEvents("Deleted",2,actionId,false));
        }
    }

    @Override public final void onFailure(Call<SimpleMsgModel> call, Throwable t) {
        // A cancelled call posts no event, so listeners hear nothing about it.
        if(!call.isCanceled()){
            t.printStackTrace();
            TieApp.getInstance().post(new GlobalBusEvents("Deleted",2,actionId,false));
        }
    }
}
