package adapter.group;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.ArrayList;
import java.util.List;

import model.group.GroupModuleModel;

/**
 * Same as GroupModuleListAdapter but with its own row layout and no post count badge.
 */
public class GroupModuleListAdapterPublic extends RecyclerView.Adapter<GroupModuleListAdapterPublic.ViewHolder> {

    private OnItemClickListener listener;
    private final Context context;
    private List<GroupModuleModel.ModuleList> modules = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the empty default with the caller's list, held by reference.
     */
    public GroupModuleListAdapterPublic(Context context, List<GroupModuleModel.ModuleList> modules) {
        this.context = context;
        this.modules = modules;
    }

    /**
     * Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(ViewHolder, int, List)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(ViewHolder, int)
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_module_list_item_public, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Uses the position argument.
        final GroupModuleModel.ModuleList moduleList = modules.get(position);
        holder.nameView.setText(moduleList.getName().trim());

        // Glide shows the default module image while loading, on error, and when the model is
        // null.
        GlideApp.with(context).load(moduleList.getImage().trim())
                .placeholder(R.drawable.img_default_module)
                .error(R.drawable.img_default_module)
                .fallback(R.drawable.img_default_module).into(holder.imageView);

        // Zero selects the public text color; any other id selects the private one.
        if (moduleList.getCat_module_id() != 0) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.module_text_xolor_private));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.module_text_xolor_public));
        }

        // The row, card and parent layout share one handler, so a tap is reported whichever of
        // them takes the touch. The position is read at click time and is NO_POSITION (-1) if the
        // row was removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });

        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when rows move.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView imageView;
        CardView cardView;
        RelativeLayout parentLayout;

        ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txtGridName);
            imageView = itemView.findViewById(R.id.imgGridImage);
            cardView = itemView.findViewById(R.id.cardMainCard);
            parentLayout = itemView.findViewById(R.id.lyt_parent);
        }
    }

}
