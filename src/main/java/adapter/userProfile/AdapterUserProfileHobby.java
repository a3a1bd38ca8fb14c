/*
 * Shows hobbies as chips whose look depends on whether the user holds each one. A userHobbyId of 0
 * gives black text on the normal rounded background, and any other value gives white text on the
 * selected background. Every position has its own view type, while onCreateViewHolder always
 * inflates the chip layout shared with the interest and language adapters. A row tap is handled,
 * but the only thing passed on is a read of the row's position.
 */
package adapter.userProfile;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import java.util.ArrayList;

import model.userProfile.DataGetSkillIntestHobby;

public class AdapterUserProfileHobby extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as given and read directly; it must be non-null because getItemCount reads its size.
     */
    private ArrayList<DataGetSkillIntestHobby.HobbyList> hobbies;
    private HobbyClickListener clickListener;
    private Context context;

    public AdapterUserProfileHobby(Context context, ArrayList<DataGetSkillIntestHobby.HobbyList> hobbies) {
        this.hobbies = hobbies;
        this.context = context;
    }

    public void setOnItemClickListener(HobbyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    final class HobbyViewHolder extends RecyclerView.ViewHolder {
        TextView chipName;
        RelativeLayout relativeLayout;

        HobbyViewHolder(View v) {
            super(v);
            chipName = v.findViewById(R.id.chipName);
            relativeLayout = v.findViewById(R.id.relativeMain);
        }
    }

    /**
     * Each position reports its own view type, so a holder is only reused for that same position;
     * the type is ignored when holders are created.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_user_profile_chip_hobby_common, parent, false);
        return new HobbyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts below hold because onCreateViewHolder only creates HobbyViewHolder.
        final DataGetSkillIntestHobby.HobbyList data = hobbies.get(position);
        ((HobbyViewHolder) holder).chipName.setText(data.getHobbyName());

        // Both branches set the text colour and the background, so a rebound chip never keeps the
        // other state's look. For example, userHobbyId 0 gives the normal style and 7 gives the
        // selected style.
        if (data.getUserHobbyId() == 0) {
            ((HobbyViewHolder) holder).chipName.setTextColor(Color.parseColor("#000000"));
            ((HobbyViewHolder) holder).relativeLayout.setBackgroundResource(R.drawable.rounded_hobby_normal);
        } else {
            ((HobbyViewHolder) holder).chipName.setTextColor(Color.parseColor("#FFFFFF"));
            ((HobbyViewHolder) holder).relativeLayout.setBackgroundResource(R.drawable.rounded_hobby_selected);
        }
        // The listener interface declares no callback, so a click only reads the position.
        ((HobbyViewHolder) holder).itemView.setOnClickListener(view -> {
            if (clickListener != null)
                holder.getAdapterPosition();
        });
    }

    @Override
    public int getItemCount() {
        return hobbies.size();
    }

    /**
     * Ids equal positions, so they shift when earlier items change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Package-private and with no methods, so only classes in this package can supply one, and
     * holding one only turns on the position read in the tap handler.
     */
    interface HobbyClickListener {
    }
}
