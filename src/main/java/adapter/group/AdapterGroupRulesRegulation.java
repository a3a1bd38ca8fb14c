/*
 * Lists a group's rules, numbering each title by its row and rendering the short description as
 * HTML. A null entry in the list is drawn as a progress-bar row instead of a rule. Taps on a rule
 * row go to OnItemClickListener. For admin users each row also has a more button that opens a
 * popup menu, and the chosen item goes to OnMoreButtonClickListener together with that row's
 * model.
 */
package adapter.group;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import java.util.ArrayList;
import java.util.List;

import model.group.DataGroupRulesRegulation;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AdapterGroupRulesRegulation extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<DataGroupRulesRegulation.GroupRulesList> rules = new ArrayList<> ();
    /**
     * Compared case-insensitively with "admin" when each rules holder is created; this decides
     * whether the more button is shown.
     */
    private String userRole = "";
    private OnItemClickListener itemClickListener;
    OnMoreButtonClickListener moreButtonListener;

    public AdapterGroupRulesRegulation(Activity context, List<DataGroupRulesRegulation.GroupRulesList> groups, String role) {
        this.context = context;
        this.rules = groups;
        this.userRole = role;
    }

    public void setOnMoreButtonClickListener(OnMoreButtonClickListener itemClickListener){
        this.moreButtonListener = itemClickListener;
    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position, int type, String viewID);
    }
    
    public interface OnMoreButtonClickListener{
        void onItemClick(View v, int position, DataGroupRulesRegulation.GroupRulesList model);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks a null entry, drawn as a progress row, and 1 marks a real rule;
        // onCreateViewHolder and onBindViewHolder switch on these same two codes.
        return rules.get(position) == null ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // getItemViewType only returns 0 or 1, so one of the two cases below sets the holder.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View v0 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_progbar, viewGroup, false);
                holder = new AdapterGroupRulesRegulation.ProgressViewHolder(v0);
                break;


            case 1:
                View v1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_group_rules_regulation_item, viewGroup, false);
                holder = new AdapterGroupRulesRegulation.RulesViewHolder(v1);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                // A progress row has no data to bind.
                break;
            case 1:
                final RulesViewHolder rulesHolder = (RulesViewHolder) holder;
                DataGroupRulesRegulation.GroupRulesList list = rules.get(position);
                // The number is the adapter position plus one, so the row at position 2 shows "3.
                // " followed by the trimmed title.
                rulesHolder.title.setText((rulesHolder.getAdapterPosition()+1)+". "+list.getTitle().trim());
                rulesHolder.desc.setHtml(list.getShortDesc().trim());

                // item view click listener
                rulesHolder.itemView.setOnClickListener(v -> {
                    // Row taps always report type 0 and an empty view id.
                    if (itemClickListener != null) itemClickListener.onItemClick(rulesHolder.getAdapterPosition(), 0, "");
                });

                // more button click listener
                rulesHolder.moreButton.setOnClickListener(v -> {

                    // A new popup is built on each tap, anchored to the tapped more button, and
                    // filled from the delete-subgroup menu resource.
                    PopupMenu popup = new PopupMenu(context, v);
                    popup.setOnMenuItemClickListener(item -> {
                        // The chosen menu item's id is passed in the position argument, and list
                        // is the rule captured when this row was bound.
                        moreButtonListener.onItemClick(v, item.getItemId(), list);
                        return true;
                    });

                    popup.inflate(R.menu.menu_delete_subgroup);
                    popup.show();
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return this.rules.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow the slot rather than the rule.
        return position;
    }

    final class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }

    final class RulesViewHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final HtmlTextView desc;
        final ImageView moreButton;

        RulesViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.txtTitle);
            desc = itemView.findViewById(R.id.txtHTMLDesc);
            moreButton = itemView.findViewById(R.id.imgMore);

            // Visibility is decided once per holder, at creation, from the role the adapter was
            // built with.
            if(userRole.equalsIgnoreCase("admin")) {
                moreButton.setVisibility(View.VISIBLE);
            } else {
                moreButton.setVisibility(View.GONE);
            }
        }
    }
}
