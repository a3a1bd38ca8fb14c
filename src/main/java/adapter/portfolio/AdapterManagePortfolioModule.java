/*
 * Lists portfolio modules on a management screen, one row per module, showing its name, short
 * description, image and a localized manage label. Whether the manage label is shown depends on
 * the role passed to the constructor. It is decided once, when each holder is created. A tap on a
 * row passes the tapped view and the row's current adapter position to the listener set through
 * setOnItemClickListener.
 */
package adapter.portfolio;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.ArrayList;
import java.util.List;

import model.portfolio.DataPortfolioModuleList;

import util.Appconstant;

public class AdapterManagePortfolioModule extends RecyclerView.Adapter<AdapterManagePortfolioModule.ViewHolder> {

    private OnItemClickListener listener;

    private List<DataPortfolioModuleList.AllPortfolioModuleList> items = new ArrayList<>();
    private final Context context;
    /**
     * The constructor overwrites this value. It must not be null, because ViewHolder calls
     * equalsIgnoreCase on it.
     */
    private String userRole = "";

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public AdapterManagePortfolioModule(Context context, List<DataPortfolioModuleList.AllPortfolioModuleList> items, String userRole) {
        this.context = context;
        this.items = items;
        this.userRole = userRole;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_manage_portfolio_module, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        int position = pos;
        DataPortfolioModuleList.AllPortfolioModuleList item = items.get(position);
        // The module's name, short description and image URL must all be non-null, because each is
        // trimmed without a check.
        holder.nameText.setText(item.getName().trim());
        holder.descText.setText(item.getShortDesc().trim());
        // One default module drawable serves as placeholder, error and fallback image.
        GlideApp.with(context).load(item.getImage().trim()).placeholder(R.drawable.img_default_module).error(R.drawable.img_default_module).fallback(R.drawable.img_default_module)
                .into(holder.moduleImage);
        // The label text is looked up under key 113 and falls back to an empty string if nothing
        // is found.
        holder.manageText.setText(Appconstant.localLanguageList.get(113, ""));

        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                // The position is read at tap time, so it follows inserts and removals made after
                // binding.
                listener.onItemClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a module's id depends on where it sits in the list.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView moduleImage;
        TextView nameText, descText, manageText;

        ViewHolder(View itemView) {
            super(itemView);
            moduleImage = itemView.findViewById(R.id.imgModule);
            nameText = itemView.findViewById(R.id.txtModuleName);
            descText = itemView.findViewById(R.id.txtDesc);
            manageText = itemView.findViewById(R.id.txtManage);
            // Only admins see the manage label
            if (userRole.equalsIgnoreCase("admin")) {
                // Visibility is set only when the holder is created, never in onBindViewHolder.
                // This works because userRole is fixed for the adapter's lifetime, so recycled
                // holders keep the right state.
                manageText.setVisibility(View.VISIBLE);
            } else {
                manageText.setVisibility(View.GONE);
            }
        }
    }
}
