/*
 * Routes the user after a portfolio entry check. The progress dialog is hidden on every reply and
 * every failure. A successful reply with msgcode 1 opens the verified inquiry list when the
 * enquiry status is 1, and the creation request screen for any other status. msgcodes 0, 99 and
 * 100 only toast the server message, without logging out or clearing prefs. HTTP errors show the
 * generic error toast.
 */
package fragment.group;

import android.content.Intent;

import com.quasabex.startupWeb.createPortfolio.ActivityPortfolioCreattionRequestScreenFirst;
import com.quasabex.startupWeb.createPortfolio.ActivityPortfolioInquiryVerifiedList;

import model.createPortfolio.DataPortfolioEntryCheck;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.Utils;

final class PortfolioEntryCheckCallback implements Callback<DataPortfolioEntryCheck> {
    final FragmentGroupDashBoard fragmentGroupDashBoard;

    PortfolioEntryCheckCallback(FragmentGroupDashBoard fragmentGroupDashBoard) {
        this.fragmentGroupDashBoard = fragmentGroupDashBoard;
    }

    @Override
    public final void onResponse(Call<DataPortfolioEntryCheck> call, Response<DataPortfolioEntryCheck> response) {
        Utils.HideProgressDialog();
        try {
            if (response.isSuccessful()) {
                if (response.body().getMsgcode() == 1) {

                    // A status of 0 or any value other than 1 falls to the creation request
                    // screen.
                    if (response.body().getPortfolioEnquiryStatus() == 1) {
                        Intent i = new Intent(fragmentGroupDashBoard.getActivity(), ActivityPortfolioInquiryVerifiedList.class);
                        // type "main" is the only extra passed. The creation request screen
                        // receives none.
                        i.putExtra("type", "main");
                        fragmentGroupDashBoard.startActivity(i);
                    } else {
                        Intent i = new Intent(fragmentGroupDashBoard.getActivity(), ActivityPortfolioCreattionRequestScreenFirst.class);
                        fragmentGroupDashBoard.startActivity(i);
                    }

                } else if (response.body().getMsgcode() == 0) {
                    // Concatenating with "" turns a null message into "null". The 99 branch does
                    // the same, while the 100 branch passes the message as it is.
                    Utils.showToastShort("" + response.body().getMessage(), fragmentGroupDashBoard.getActivity());
                } else if (response.body().getMsgcode() == 99) {
                    Utils.showToastShort("" + response.body().getMessage(), fragmentGroupDashBoard.getActivity());
                } else if (response.body().getMsgcode() == 100) {
                    Utils.showToastShort(response.body().getMessage(), fragmentGroupDashBoard.getActivity());
                }
            } else {
                Utils.showToastShortForErrorOccured(fragmentGroupDashBoard.getActivity());
            }
        } catch (Exception ex) {
            // Exceptions, for example from a null body, are only logged with no toast.
            ex.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<DataPortfolioEntryCheck> call, Throwable t) {
        Utils.HideProgressDialog();
        // A cancelled call hides the dialog but is otherwise silent.
        if (!call.isCanceled()) {
            t.printStackTrace();
            Utils.showToastShortForErrorOccured(fragmentGroupDashBoard.getActivity());
        }
    }
}
