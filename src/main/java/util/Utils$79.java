/*
 * Retrofit callback for a request returning SaveHashModel that posts its result to TieApp's event
 * bus as a "Priority" event with the value 1 and the captured actionId. Each call that completes
 * without being cancelled yields one event. It carries true only when the response succeeded and
 * msgcode equals 1, and false otherwise, including when reading the body throws.
 */
package util;

import com.quasabex.startupWeb.allother.TieApp;

import customclass.GlobalBusEvents;

import model.SaveHashModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class Utils$79 implements Callback<SaveHashModel>{
    final int actionId;

    Utils$79(int actionId){
        super();
        this.actionId=actionId;
    }

    @Override public final void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
        try {
            if(response.isSuccessful()){
                // A null body throws at this call, and the catch still posts a false event.
                if(response.body().getMsgcode()==1){
                    TieApp.getInstance().post(new GlobalBusEvents("Priority",1,actionId,true));
                }else {
                    TieApp.getInstance().post(new GlobalBusEvents("Priority",1,actionId,false));
                }
            }else {
                TieApp.getInstance().post(new GlobalBusEvents("Priority",1,actionId,false));
            }
        }catch (Exception e){
            e.printStackTrace();
            TieApp.getInstance().post(new GlobalBusEvents("Priority",1,actionId,false));
        }
    }

    @Override public final void onFailure(Call<SaveHashModel> call, Throwable t) {
        // A cancelled call is ignored, so no event is posted for it.
        if(!call.isCanceled()){
            t.printStackTrace();
            TieApp.getInstance().post(new GlobalBusEvents("Priority",1,actionId,false));
        }
    }
}
