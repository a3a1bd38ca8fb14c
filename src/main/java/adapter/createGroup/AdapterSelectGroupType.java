package adapter.createGroup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import java.util.List;

import model.createGroup.DataVerifiedGroupUser;

/**
 * The group types of the first creation step, one radio row each with its guide text. The row
 * shows is_selected; a tap only reports the position, and the screen marks the choice and rebinds.
 */
public class AdapterSelectGroupType extends RecyclerView.Adapter<AdapterSelectGroupType.TypeHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final List<DataVerifiedGroupUser.GroupTypeList> groupTypes;
    private OnItemClickListener listener;

    public AdapterSelectGroupType(Context context, List<DataVerifiedGroupUser.GroupTypeList> groupTypes) {
        this.groupTypes = groupTypes;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TypeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_select_group_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final TypeHolder holder, int position) {
        DataVerifiedGroupUser.GroupTypeList type = groupTypes.get(position);
        holder.typeRadio.setText(type.getTypeName());
        holder.typeRadio.setChecked(type.getIs_selected() != null && type.getIs_selected() == 1);
        holder.guideText.setText(type.getTypeGuide());
        // The radio and the row both report the tap; the radio's own check is undone by the
        // screen's rebind when the choice does not take.
        View.OnClickListener click = v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.typeRadio.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        // The screen passes the extra it was started with, which may be missing.
        return groupTypes == null ? 0 : groupTypes.size();
    }

    static final class TypeHolder extends RecyclerView.ViewHolder {
        final RadioButton typeRadio;
        final TextView guideText;

        TypeHolder(View v) {
            super(v);
            typeRadio = v.findViewById(R.id.radioGroupType);
            guideText = v.findViewById(R.id.txtGroupTypeGuide);
        }
    }
}
