/*
 * Handles the server reply for a group's primary info and decides whether the admin must complete
 * it. For a successful reply with msgcode 1, it reads the first info record. If any text field is
 * empty or any location id is zero, it opens the update screen pre-filled with every field and the
 * fragment's group id. Other msgcodes show the server message, log the user out, or wipe local
 * prefs and restart at the splash screen. HTTP errors, thrown exceptions and non-cancelled
 * failures show the generic error toast.
 */
package fragment.group;

import android.content.Intent;

import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.group.ActivityAdminUpdateGroupPrimaryInfo;

import model.group.DataGroupPrimaryIngoForUpdate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.Utils;

final class GroupInfoCallback implements Callback<DataGroupPrimaryIngoForUpdate> {
    final FragmentGroupDashBoard fragmentGroupDashBoard;

    GroupInfoCallback(FragmentGroupDashBoard fragmentGroupDashBoard) {
        this.fragmentGroupDashBoard = fragmentGroupDashBoard;
    }

    @Override
    public final void onResponse(Call<DataGroupPrimaryIngoForUpdate> call, Response<DataGroupPrimaryIngoForUpdate> response) {

        try {
            if (response.isSuccessful()) {
                // Only the first element of getGroupInfoData() is read. An empty list throws,
                // which ends in the outer catch and its error toast.
                if (response.body().getMsgcode() == 1) {

                    String group_name = response.body().getGroupInfoData().get(0).getGroupName();
                    String shortdesc = response.body().getGroupInfoData().get(0).getShortDesc();
                    String mobileno = response.body().getGroupInfoData().get(0).getMobile();
                    String email = response.body().getGroupInfoData().get(0).getEmail();
                    String logo = response.body().getGroupInfoData().get(0).getLogo();
                    int countryId = response.body().getGroupInfoData().get(0).getCountryId();
                    int stateId = response.body().getGroupInfoData().get(0).getStateId();
                    int cityId = response.body().getGroupInfoData().get(0).getCityId();
                    String country = response.body().getGroupInfoData().get(0).getCountryName();
                    String state = response.body().getGroupInfoData().get(0).getStateName();
                    String city = response.body().getGroupInfoData().get(0).getCityName();
                    // flag is read from the response body, not from the info record, and it is
                    // only forwarded to the update screen.
                    int flag = response.body().getFlag();

                    // incomplete primary info sends the admin to the update screen
                    if (group_name.equalsIgnoreCase("") || shortdesc.equalsIgnoreCase("") || mobileno.equalsIgnoreCase("") || email.equalsIgnoreCase("") || logo.equalsIgnoreCase("") || countryId == 0 || stateId == 0 || cityId == 0) {

                        // This is reached only when a field is missing, for example cityId 0 with
                        // everything else filled in. When every field is set, a msgcode 1 reply
                        // does nothing visible. A null text field makes equalsIgnoreCase throw,
                        // which also ends in the outer catch.
                        try {
                            // The launch is skipped when the fragment has no activity or its
                            // activity is already finishing.
                            if (fragmentGroupDashBoard.getActivity() != null) {
                                if (!fragmentGroupDashBoard.getActivity().isFinishing()) {
                                    Intent i = new Intent(fragmentGroupDashBoard.getActivity(), ActivityAdminUpdateGroupPrimaryInfo.class);
                                    i.putExtra("group_name", group_name);
                                    i.putExtra("shortDesc", shortdesc);
                                    i.putExtra("mobile", mobileno);
                                    i.putExtra("email", email);
                                    i.putExtra("logo", logo);
                                    i.putExtra("country_id", countryId);
                                    i.putExtra("state_id", stateId);
                                    i.putExtra("city_id", cityId);
                                    i.putExtra("country_name", country);
                                    i.putExtra("state_name", state);
                                    i.putExtra("city_name", city);
                                    i.putExtra("group_id", fragmentGroupDashBoard.groupId);
                                    i.putExtra("flag", flag);
                                    fragmentGroupDashBoard.startActivity(i);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else if (response.body().getMsgcode() == 0) {

                    // Concatenating with "" turns a null message into the text "null" rather than
                    // throwing.
                    Utils.showToastShort("" + response.body().getMessage(), fragmentGroupDashBoard.getActivity());
                } else if (response.body().getMsgcode() == 99) {
                    // For msgcode 99, the logout is left to Utils with the application context.
                    // Nothing else happens here.
                    Utils.UserPrefLogout(fragmentGroupDashBoard.getActivity().getApplicationContext());
                } else if (response.body().getMsgcode() == 100) {
                    Utils.showToastShort(response.body().getMessage(), fragmentGroupDashBoard.getActivity());
                    // Prefs are cleared first, then the host activity is finished. The splash
                    // screen is then started with NEW_TASK and CLEAR_TASK, so no earlier screen
                    // remains in the back stack.
                    fragmentGroupDashBoard.localPrefs.edit().clear().apply();
                    fragmentGroupDashBoard.getActivity().finish();
                    Intent i = new Intent(fragmentGroupDashBoard.getActivity(), SplashScreenActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    fragmentGroupDashBoard.startActivity(i);
                }
            } else {
                // A non-2xx HTTP status only shows the generic error toast.
                Utils.showToastShortForErrorOccured(fragmentGroupDashBoard.getActivity());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Utils.showToastShortForErrorOccured(fragmentGroupDashBoard.getActivity());
        }
    }

    @Override
    public final void onFailure(Call<DataGroupPrimaryIngoForUpdate> call, Throwable t) {
        // The progress dialog is hidden even for a cancelled call. Only a non-cancelled failure is
        // logged and toasted.
        Utils.HideProgressDialog();
        if (!call.isCanceled()) {
            t.printStackTrace();
            Utils.showToastShortForErrorOccured(fragmentGroupDashBoard.getActivity());
        }
    }
}
