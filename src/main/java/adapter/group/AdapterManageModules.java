/*
 * Shows a group's modules as one list split into an active and an inactive section, with a header
 * row at the start and a second header where the inactive part begins. The caller passes a single
 * list: index 0 holds a non-null entry whose data is not shown and is drawn as the first header,
 * and each null entry is drawn as the second header. getItemViewType turns entries into row types,
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. Module rows carry
 * an on/off switch whose toggles go to the registered OnItemClickListener with the row's current
 * position.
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
import android.widget.TextView;

import com.github.angads25.toggle.LabeledSwitch;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.ArrayList;

import model.group.DataGroupModule;

import util.Appconstant;
import util.Utils;

/**
 * Manage module adapter.
 * <p>
 * This adapter is used for manage module (include 1)Active module 2)In-Active module)
 */
public class AdapterManageModules extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Base context of the activity passed in, used to start Glide loads and to format the
     * created-date string.
     */
    private final Context context;
    /**
     * The caller's own list object is kept and indexed directly by position, so changes to it
     * appear only after the caller notifies the adapter.
     */
    private final ArrayList<DataGroupModule.AllGroupModuleList> modules;
    /**
     * Optional; every callback site checks it for null, so events are dropped until one is set.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AdapterManageModules(Activity context, ArrayList<DataGroupModule.AllGroupModuleList> modules) {
        this.context = context.getBaseContext();
        this.modules = modules;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gives the first header, 2 the inactive-section header and 1 a module row; any
        // other type also falls back to a module row.
        switch (viewType) {
            case 0:
                View v0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_module_top_row, parent, false);
                TopRowHolder topRowHolder = new TopRowHolder(v0);
                return topRowHolder;
            case 1:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_manage_module_item, parent, false);
                ModuleHolder holder = new ModuleHolder(v1);
                return holder;
            case 2:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_module_bottom_row, parent, false);
                BottomRowHolder bottomRowHolder = new BottomRowHolder(v2);
                return bottomRowHolder;
            default:
                View defaultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_manage_module_item, parent, false);
                ModuleHolder defaultHolder = new ModuleHolder(defaultView);
                return defaultHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Header holders skip this branch, so the entry at index 0 and the null entries are never
        // read for module data.
        if (holder instanceof ModuleHolder) {
            final ModuleHolder moduleHolder = (ModuleHolder) holder;
            // The position argument picks the module.
            int adapterPos = position;
            DataGroupModule.AllGroupModuleList singleModule = modules.get(adapterPos);

            // Loads the trimmed image URL, showing the default module image while loading, on
            // error and when Glide gets a null source.
            GlideApp.with(context).load(singleModule.getImage().trim())
                    .placeholder(R.drawable.img_default_module)
                    .error(R.drawable.img_default_module)
                    .fallback(R.drawable.img_default_module)
                    .into(moduleHolder.moduleImage);

            moduleHolder.moduleName.setText(singleModule.getName().trim());
            moduleHolder.moduleSubDesc.setText(singleModule.getShortDesc());
            // Shows a localized label, a space, then the post count; with a count of 12 the text
            // is the label followed by " 12".
            moduleHolder.totalPost.setText(Appconstant.localLanguageList.get(1117,"")+" "+singleModule.getTotal_post_count());

            moduleHolder.status.setText(Appconstant.localLanguageList.get(267,"")); //Status

            // A zero timestamp counts as absent and hides the date; any other value is formatted
            // as relative time inside the str_time resource. Both branches set visibility because
            // the holder may be reused from a row that took the other branch.
            if (singleModule.getCreatedUnixDate() != 0) {
                String temp = Utils.fetchRelativeDateTime(singleModule.getCreatedUnixDate());
                moduleHolder.createdDate.setText(context.getString(R.string.str_time, temp));
                moduleHolder.createdDate.setVisibility(View.VISIBLE);
            } else {
                moduleHolder.createdDate.setVisibility(View.GONE);
            }

            // An isDisable of 0 shows the switch on; any other value shows it off.
            if (singleModule.getIsDisable() == 0) {
                moduleHolder.toggleSwitch.setOn(true);
            } else {
                moduleHolder.toggleSwitch.setOn(false);
            }

            // The toggle does not change the module's data here; it only reports action 0 with the
            // position read at toggle time, which follows moves made after binding. Unless the
            // listener updates isDisable, a later rebind sets the switch back from the unchanged
            // value.
            moduleHolder.toggleSwitch.setOnToggledListener((toggleable, isOn) -> {
                try {

                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(moduleHolder.getAdapterPosition(), 0);
                    }

                    return;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } else if (holder instanceof TopRowHolder) {
            ((TopRowHolder) holder).topText
                    .setText(Appconstant.localLanguageList.get(265, "")); //Active Module
        } else if (holder instanceof BottomRowHolder) {
            ((BottomRowHolder) holder).bottomText
                    .setText(Appconstant.localLanguageList.get(266, "")); // In Active module
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: for entries [first, A, B, null, C] this returns 0, 1, 1, 2, 1. A null at index
        // 0 fails the first test and yields 2.
        if (modules.size() > 0) {
            if (position == 0 && modules.get(position) != null) {
                return 0;  //top row
            } else if (modules.get(position) == null) {
                return 2; //bottom row
            } else {
                return 1; //item row
            }
        } else {
            // Falls back to the RecyclerView default type when the list is empty.
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    @Override
    public long getItemId(int i) {
        // Returns the position as the id, so ids follow positions rather than particular modules.
        return i;
    }

    /**
     * Interface use to pass event to get instance of module click
     */
    public interface OnItemClickListener {
        /**
         * This adapter sends only action 0, for a switch toggle.
         */
        void onItemClick(int position, int action);
    }

    /**
     * Whole module data holder
     */
    final class ModuleHolder extends RecyclerView.ViewHolder {

        ImageView moduleImage;
        TextView moduleName;
        TextView moduleSubDesc;
        TextView createdDate;
        TextView totalPost;


        TextView status;
        /**
         * Set from isDisable on each bind; its toggled listener is replaced every time the holder
         * is rebound.
         */
        LabeledSwitch toggleSwitch;
        View bottomLine;

        ModuleHolder(View v) {
            super(v);
            moduleImage = v.findViewById(R.id.imgModuleImage);
            moduleName = v.findViewById(R.id.txtModuleName);
            moduleSubDesc = v.findViewById(R.id.txtModuleSubDesc);
            createdDate = v.findViewById(R.id.txtCretedDate);
            totalPost = v.findViewById(R.id.txtTotalPost);
            status = v.findViewById(R.id.txtStatus);
            toggleSwitch = v.findViewById(R.id.singleSwitch);
            bottomLine = v.findViewById(R.id.viewBottomLine);
        }
    }

    /**
     * Top row holder
     */
    final class TopRowHolder extends RecyclerView.ViewHolder {

        /**
         * Filled with the localized active-section title in onBindViewHolder.
         */
        final TextView topText;

        TopRowHolder(View v) {
            super(v);
            topText = v.findViewById(R.id.txtActiveModules);
        }
    }

    /**
     * Bottom row holder
     */
    final class BottomRowHolder extends RecyclerView.ViewHolder {
        final TextView bottomText;

        BottomRowHolder(View v) {
            super(v);
            bottomText = v.findViewById(R.id.txtInActiveModules);
        }
    }
}
