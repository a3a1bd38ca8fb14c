/*
 * Shows each module a new portfolio can start with as a CheckBox labelled with its name, ticked
 * when selected is 1, with an info image beside it. It reuses the group module row layout. A tick
 * is written straight into the list the screen passed in, so that list is the shared state the
 * screen reads back. A tap on the info image goes to the OnItemClickListener with the row
 * position. The context argument is not stored; rows inflate from the parent's context.
 */
package adapter.createPortfolio;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.quasabex.startupWeb.R;

import java.util.List;

import model.SubCategoryModel;

/**
 * The modules (sub-categories) a new portfolio can start with. Ticking a row sets its "selected"
 * to 1 or 0 in the screen's list, which the screen reads when it creates the portfolio; the info
 * icon reports the position so the screen can show that module's guide.
 */
public class AdapterCreatePortfolioSelectCatModules extends RecyclerView.Adapter<AdapterCreatePortfolioSelectCatModules.ModuleHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * The screen's entries, edited in place: each check tap changes one entry's selected value.
     */
    private final List<SubCategoryModel.SubCategoryList> modules;
    private OnItemClickListener listener;

    public AdapterCreatePortfolioSelectCatModules(Context context, List<SubCategoryModel.SubCategoryList> modules) {
        this.modules = modules;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ModuleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ModuleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_create_group_select_cat_module, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ModuleHolder holder, int position) {
        SubCategoryModel.SubCategoryList module = modules.get(position);
        holder.moduleCheck.setText(module.getName());
        // A null selected reads as unticked. The state is set on every bind because a recycled
        // CheckBox would otherwise keep the tick of its previous row.
        holder.moduleCheck.setChecked(module.getSelected() != null && module.getSelected() == 1);
        holder.moduleCheck.setOnClickListener(v -> {
            // When this runs, the CheckBox has already toggled, so isChecked gives the state after
            // the tap. It is saved as 1 or 0, the same form the bind reads. A row no longer bound
            // reports NO_POSITION and is left alone.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                modules.get(pos).setSelected(holder.moduleCheck.isChecked() ? 1 : 0);
            }
        });
        holder.guideImage.setOnClickListener(v -> {
            // With no listener set, a tap on the info image is ignored.
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    static final class ModuleHolder extends RecyclerView.ViewHolder {
        final CheckBox moduleCheck;
        final ImageView guideImage;

        ModuleHolder(View v) {
            super(v);
            moduleCheck = v.findViewById(R.id.chkModule);
            guideImage = v.findViewById(R.id.imgModuleGuide);
        }
    }
}
