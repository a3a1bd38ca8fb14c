package adapter.postSelectionUserSubGroup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import java.util.List;

import model.group.DataGroupPostType;

/**
 * The post types ("subjects") a group post can be written under, as a pick list in the post
 * composer: each row shows the type's title and the hint it gives.
 */
public class AdapterGroupPostType extends RecyclerView.Adapter<AdapterGroupPostType.PostTypeHolder> {
    private final Context context;
    private final List<DataGroupPostType.GroupPostTypeList> postTypes;
    private OnItemClickListener listener;

    /**
     * The list is the composer's own: it fills it from the server and then notifies.
     */
    public AdapterGroupPostType(Context context, List<DataGroupPostType.GroupPostTypeList> postTypes) {
        this.context = context;
        this.postTypes = postTypes;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PostTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PostTypeHolder(LayoutInflater.from(context).inflate(R.layout.row_group_post_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final PostTypeHolder holder, int position) {
        DataGroupPostType.GroupPostTypeList postType = postTypes.get(position);
        holder.titleText.setText(postType.getTitleText());
        holder.descText.setText(postType.getDescText());
        // The position is read at tap time; it is -1 for a row already gone.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return postTypes.size();
    }

    static final class PostTypeHolder extends RecyclerView.ViewHolder {
        final TextView titleText, descText;

        PostTypeHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.txtTitle);
            descText = view.findViewById(R.id.txtDesc);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
