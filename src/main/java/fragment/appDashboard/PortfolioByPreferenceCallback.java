/*
 * Receives the preference-list response started after the nearby request and writes it into the
 * fragment's prefList, prefAdapter and prefLayout. Besides filling or hiding that section, two
 * codes end the session: 99 hands logout to Utils, and 100 clears the local preferences and
 * restarts at the splash screen.
 */
package fragment.appDashboard;

import android.content.Intent;
import android.view.View;

import com.quasabex.startupWeb.allother.SplashScreenActivity;

import model.appDashboard.DataPortfolioByPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.Utils;

final class PortfolioByPreferenceCallback implements Callback<DataPortfolioByPreference> {
    private final FragmentSubTabSearchPortfolio fr;
    PortfolioByPreferenceCallback(FragmentSubTabSearchPortfolio fr) {
        this.fr = fr;
    }

    @Override
    public void onResponse(Call<DataPortfolioByPreference> call, Response<DataPortfolioByPreference> response) {
        try {
            if (response.isSuccessful()) {
                // Msgcode 1 with items replaces the list contents and notifies the adapter. 1 with
                // no items, or 0, hides the section.
                if (response.body().getMsgcode() == 1) {
                    if(response.body().getPortfolioByKeyhash().size()>0){
                        fr.prefLayout.setVisibility(View.VISIBLE);
                        fr.prefList.clear();
                        fr.prefList.addAll(response.body().getPortfolioByKeyhash());
                        fr.prefAdapter.notifyDataSetChanged();
                    }else{
                        fr.prefLayout.setVisibility(View.GONE);
                    }
                } else if (response.body().getMsgcode() == 0) {
                    fr.prefLayout.setVisibility(View.GONE);
                    if(fr.getActivity()==null){
                        return;
                    }
                } else if (response.body().getMsgcode() == 99) {
                    Utils.UserPrefLogout(fr.getActivity().getApplicationContext());

                } else if (response.body().getMsgcode() == 100) {
                    if(fr.getActivity()==null){
                        return;
                    }
                    // Shows the server message, clears every entry in the local preferences,
                    // finishes the host activity and opens the splash screen with NEW_TASK and
                    // CLEAR_TASK, which removes the old task's activities.
                    Utils.showToastShort(response.body().getMessage(), fr.getActivity());
                    fr.localPrefs.edit().clear().apply();
                    fr.getActivity().finish();
                    Intent i = new Intent(fr.getActivity(),SplashScreenActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    fr.startActivity(i);

                }
            }

        } catch (Exception e) {
            // Any exception, such as one from a null body, is logged and swallowed.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<DataPortfolioByPreference> call, Throwable t) {
        if (!call.isCanceled()) {

            t.printStackTrace();
        }
    }
}
