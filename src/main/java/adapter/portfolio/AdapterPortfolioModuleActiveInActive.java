/*
 * Shows a portfolio's modules in one list divided by two header rows. A non-null entry at position
 * 0 becomes an "active" header, every null entry becomes an "inactive" header, and every other
 * entry becomes a module row. A module row has an image, name, description, post count, created
 * date and an on/off switch. getItemViewType decides the row kind from the list content,
 * onCreateViewHolder inflates it, and onBindViewHolder fills only what each kind needs. Switch
 * flips and row taps go to one listener as a position plus a click type.
 */
package adapter.portfolio;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.angads25.toggle.LabeledSwitch;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.ArrayList;

import model.portfolio.DataPortfolioActiviteInActiveModule;

import util.Appconstant;
import util.Utils;

public class AdapterPortfolioModuleActiveInActive extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The activity's base context, used for Glide loads and for formatting strings.
     */
    private final Context context;
    private final ArrayList<DataPortfolioActiviteInActiveModule.AllPortfolioModuleList> modules;
    private OnItemClickListener listener;

    public void setOnItemClickListener(AdapterPortfolioModuleActiveInActive.OnItemClickListener mListener) {
        this.listener = mListener;
    }

    public AdapterPortfolioModuleActiveInActive(Activity activity,
                                                ArrayList<DataPortfolioActiviteInActiveModule.AllPortfolioModuleList> modules) {
        // Takes the activity's base context rather than the activity itself.
        this.context = activity.getBaseContext();
        this.modules = modules;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v;
        RecyclerView.ViewHolder holder;
        // Type 0 is the active header, 1 is a module and 2 is the inactive header. Any other type
        // also gets a module row.
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_module_top_row, viewGroup, false);
                holder = new ActiveHeaderHolder(v);
                return holder;
            case 1:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_manage_module_item, viewGroup, false);
                holder = new ModuleHolder(v);
                return holder;
            case 2:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_module_bottom_row, viewGroup, false);
                holder = new InactiveHeaderHolder(v);
                return holder;
        }

        v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_manage_module_item, viewGroup, false);
        holder = new ModuleHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Only module rows read item data. Header rows need only their label.
        if (holder instanceof ModuleHolder) {
            final ModuleHolder moduleHolder = (ModuleHolder) holder;
            // The bind position is used for the lookup. The click handlers read the holder's
            // position at tap time instead.
            final int adapterPosition = position;
            DataPortfolioActiviteInActiveModule.AllPortfolioModuleList moduleItem = this.modules.get(adapterPosition);
            GlideApp.with(this.context)
                    .load(moduleItem.getImage().trim())
                    .placeholder(R.drawable.img_default_module)
                    .error(R.drawable.img_default_module)
                    .fallback(R.drawable.img_default_module)
                    .into(moduleHolder.moduleImage);

            moduleHolder.nameText.setText(moduleItem.getName().trim());
            moduleHolder.subDescText.setText(moduleItem.getShortDesc());
            // The count is appended to a fixed English prefix, for example "Total Post 12".
            moduleHolder.totalPostText.setText("Total Post " + moduleItem.getTotalPostCount());
            // The status label comes from the localized table at key 267, or is empty if the key
            // is missing. It is the same text for every module.
            moduleHolder.statusText.setText(Appconstant.localLanguageList.get(267, ""));

            // A created time of 0 means there is none, so the line is hidden instead of formatting
            // a zero time. Otherwise Utils.fetchRelativeDateTime turns the unix time into relative
            // text, which is wrapped in the str_time format string. Both branches set visibility,
            // so a recycled row does not keep the previous state.
            if (moduleItem.getCreatedUnixDate() != 0) {
                String relDate = Utils.fetchRelativeDateTime(moduleItem.getCreatedUnixDate());
                String cDate = context.getString(R.string.str_time, relDate);
                moduleHolder.createdDateText.setText(cDate);
                moduleHolder.createdDateText.setVisibility(View.VISIBLE);
            } else {
                moduleHolder.createdDateText.setVisibility(View.GONE);
            }

            // An isDisable of 0 means enabled and turns the switch on. Any other value turns it
            // off.
            if (moduleItem.getIsDisable() == 0) {
                moduleHolder.activeSwitch.setOn(true);
            } else {
                moduleHolder.activeSwitch.setOn(false);
            }

            // Each bind replaces the toggle listener left from an earlier bind of this recycled
            // holder. The listener only reports click type 0 with the current position. The
            // module's isDisable value is not changed here. Exceptions thrown from the callback
            // are caught and printed.
            moduleHolder.activeSwitch.setOnToggledListener(new OnToggledListener() {
                @Override
                public void onSwitched(LabeledSwitch labeledSwitch, boolean isOn) {
                    try {
                        if (listener != null) {
                            listener.onItemClick(moduleHolder.getAdapterPosition(), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // A tap anywhere else on the row reports click type 1.
            moduleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(moduleHolder.getAdapterPosition(), 1);
                    }

                }
            });
        } else if (holder instanceof ActiveHeaderHolder) {
            // Header rows only set their localized label, using keys 265 and 266 with an empty
            // default.
            ActiveHeaderHolder activeHeaderHolder = (ActiveHeaderHolder) holder;
            activeHeaderHolder.activeLabel.setText(Appconstant.localLanguageList.get(265, ""));
        } else if (holder instanceof InactiveHeaderHolder) {
            InactiveHeaderHolder inactiveHeaderHolder = (InactiveHeaderHolder) holder;
            inactiveHeaderHolder.inactiveLabel.setText(Appconstant.localLanguageList.get(266, ""));
        }
    }

    @Override
    public int getItemViewType(int position) {

        // An empty list never asks for a type, because getItemCount is then 0. The super call
        // returns 0 in that case.
        if (this.modules.size() > 0) {

            // A non-null entry at position 0 is the active header, so its data is never shown as a
            // module. Any null entry gives the inactive header (type 2), including one at position
            // 0. For example, [x, a, b, null, c] gives types 0, 1, 1, 2, 1.
            if (position == 0) {
                if (this.modules.get(position) != null) {
                    return 0;
                }
            }
            if (this.modules.get(position) == null) {
                return 2;
            }
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Module row views, looked up once when the row is inflated.
     */
    final class ModuleHolder extends RecyclerView.ViewHolder {
        ImageView moduleImage;
        TextView nameText;
        TextView subDescText;
        TextView createdDateText;
        TextView totalPostText;
        TextView statusText;
        LabeledSwitch activeSwitch;

        ModuleHolder(View itemView) {
            super(itemView);

            moduleImage = itemView.findViewById(R.id.imgModuleImage);
            nameText = itemView.findViewById(R.id.txtModuleName);
            subDescText = itemView.findViewById(R.id.txtModuleSubDesc);
            createdDateText = itemView.findViewById(R.id.txtCretedDate);
            totalPostText = itemView.findViewById(R.id.txtTotalPost);
            statusText = itemView.findViewById(R.id.txtStatus);
            activeSwitch = (LabeledSwitch) itemView.findViewById(R.id.singleSwitch);
        }
    }

    final class ActiveHeaderHolder extends RecyclerView.ViewHolder {
        final TextView activeLabel;

        ActiveHeaderHolder(View itemView) {
            super(itemView);

            activeLabel = itemView.findViewById(R.id.txtActiveModules);
        }
    }

    final class InactiveHeaderHolder extends RecyclerView.ViewHolder {
        final TextView inactiveLabel;

        InactiveHeaderHolder(View itemView) {
            super(itemView);

            inactiveLabel = itemView.findViewById(R.id.txtInActiveModules);
        }
    }

    public interface OnItemClickListener {
        /**
         * clickType 0 means the switch was flipped and 1 means the row was tapped. Unlike the
         * other adapters, this listener receives no view.
         */
        void onItemClick(int position, int clickType);
    }
}
