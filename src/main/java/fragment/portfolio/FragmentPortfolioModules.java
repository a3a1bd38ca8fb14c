/*
 * Shows a portfolio's modules in a three-column grid and opens the matching module screen on a
 * tap; the list comes from the arguments, not from the network. onCreate reads the portfolio
 * details and the list ("mImageArray", stored by newInstance) along with the credentials from
 * preferences. onViewCreated connects the grid, the adapter and the local database. A tap stores
 * the module's total post count in the database, zeroes the count shown for that item, builds
 * module details with admin rights taken from the role, and starts an activity named by the
 * module's screen view id.
 */
package fragment.portfolio;

import adapter.portfolio.PortfolioModuleListAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quasabex.startupWeb.R;

import database.SqliteDB;

import java.util.ArrayList;

import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.portfolio.DataPortfolioModules;

import retrofit2.Call;

import util.Utils;

public class FragmentPortfolioModules extends Fragment implements View.OnClickListener {
    private SharedPreferences prefs;
    private String userId = "";
    private String accessToken = "";
    private String languageCode = "";

    /**
     * Replaced in onCreate by the list from the arguments; the adapter holds this same list, so
     * edits through modules show after a notify call.
     */
    private ArrayList<DataPortfolioModules.PortfolioModuleArray> modules = new ArrayList<>();

    private Call<DataPortfolioModules> call;

    private RecyclerView recyclerView;
    private SpanSafeGridLayoutManager layoutManager;
    private SqliteDB db;
    private PortfolioModuleListAdapter adapter;

    private int portfolioId = 0;
    private String portfolioName = "";
    private String portfolioRole = "";

    public FragmentPortfolioModules() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            portfolioId = bundle.getInt("portfolio_id");
            portfolioName = bundle.getString("portfolio_name");
            portfolioRole = bundle.getString("portfolio_role");
            // Deserialized from arguments; the unchecked cast depends on newInstance having stored
            // this list type.
            modules = (ArrayList<DataPortfolioModules.PortfolioModuleArray>) bundle.getSerializable("mImageArray");
        }

        prefs = getActivity().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_portfolio_modules, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recycleView);
        // Uses the layout manager defined below, which keeps three columns and logs index errors
        // during layout instead of crashing.
        layoutManager = new SpanSafeGridLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PortfolioModuleListAdapter(getActivity(), modules);

        db = SqliteDB.getInstance(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new PortfolioModuleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // NO_POSITION means the item is no longer bound; such taps, and taps with no view,
                // do nothing.
                if (view != null && position != RecyclerView.NO_POSITION) {
                    final DataPortfolioModules.PortfolioModuleArray model = modules.get(position);

                    try {
                        // A database failure is only logged, and the click still goes on to open
                        // the module screen.
                        db.InsertModulePostCount(model.getPortfolioModuleId(), model.getModule_total_post_count(), 1);
                        modules.get(position).setModulePostCount(0);
                        adapter.notifyItemChanged(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Only the admin role (case-insensitive) gets add, edit and delete rights set
                    // to 1; every other role gets 0 for all three.
                    int admin_access_add_post_option = 0;
                    int admin_access_edit_post_option = 0;
                    int admin_access_delete_post_option = 0;
                    if (portfolioRole.equalsIgnoreCase("admin")) {
                        admin_access_add_post_option = 1;
                        admin_access_edit_post_option = 1;
                        admin_access_delete_post_option = 1;
                    }

                    DataLocalForStoreModuleAndFeedDetails moduleDetails = new DataLocalForStoreModuleAndFeedDetails(model.getModuleName(), model.getPortfolioModuleId(),
                            model.getPortfolioDesignId(), model.getPortfolioCatModuleId(), model.getPortfolioScreenViewId(), admin_access_add_post_option, admin_access_edit_post_option,
                            admin_access_delete_post_option, model.getIs_like_allow(), model.getIs_comment_allow(), model.getIs_view_allow(), model.getIs_share_allow(), 0, 0, 0);


                    try {
                        Intent intent = new Intent();
                        // Example: screen view id 8 targets ActivityModuleScreenDesignView8 in the
                        // module package; if that class cannot be started, the update-app toast is
                        // shown.
                        intent.setClassName(getActivity(), "com.quasabex.startupWeb.module.ActivityModuleScreenDesignView" + model.getPortfolioScreenViewId());
                        intent.putExtra("is_group_portfolio", 1);
                        intent.putExtra("group_id", portfolioId);
                        intent.putExtra("group_name", portfolioName);
                        intent.putExtra("group_role", portfolioRole);
                        intent.putExtra("model", moduleDetails);
                        startActivity(intent);
                    } catch (Exception ex) {
                        Utils.showToastLongForUpdateApp(getActivity());
                    }

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Puts the module list into the caller's bundle, which should also carry portfolio_id,
     * portfolio_name and portfolio_role for onCreate.
     */
    public static FragmentPortfolioModules newInstance(ArrayList<DataPortfolioModules.PortfolioModuleArray> model, Bundle args) {
        FragmentPortfolioModules fragment = new FragmentPortfolioModules();
        args.putSerializable("mImageArray", model);
        fragment.setArguments(args);
        return fragment;
    }

    final class SpanSafeGridLayoutManager extends GridLayoutManager {

        SpanSafeGridLayoutManager(Context context) {
            // The column count is fixed at three.
            super(context, 3);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // swallow index errors raised while laying out stale items
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels any request stored in call before the fragment is destroyed.
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }
}
