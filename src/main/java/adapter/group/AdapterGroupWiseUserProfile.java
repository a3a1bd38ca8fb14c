/*
 * Shows one editable field per profile entry, with the hint taken from the entry's title and the
 * text from its value. What the user types is written straight back into that entry object, so the
 * caller reads the edited values from the objects it passed in. Each holder keeps the watcher it
 * last attached, so a rebind can detach it before the field is reused for another entry.
 */
package adapter.group;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quasabex.startupWeb.R;

import java.util.ArrayList;
import java.util.List;

import model.group.DataGroupWiseUserProfile;

public class AdapterGroupWiseUserProfile extends RecyclerView.Adapter<AdapterGroupWiseUserProfile.ViewHolder> {

    private List<DataGroupWiseUserProfile.GroupWiseProfileList> profiles = new ArrayList<> ();
    private AdapterGroupWiseUserProfile.OnItemClickListener itemClickListener;

    public AdapterGroupWiseUserProfile(Context context, List<DataGroupWiseUserProfile.GroupWiseProfileList> profiles, String title) {
        this.profiles = profiles;
    }


    public void setOnItemClickListener(AdapterGroupWiseUserProfile.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, int type);
    }


    @NonNull
    @Override
    public AdapterGroupWiseUserProfile.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_group_wise_user_profile_item, viewGroup, false);
        return new AdapterGroupWiseUserProfile.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterGroupWiseUserProfile.ViewHolder holder, int position) {
        int pos = position;
        DataGroupWiseUserProfile.GroupWiseProfileList profile = profiles.get(pos);

        // The hint is the entry's title with surrounding spaces trimmed.
        holder.inputLayout.setHint(profile.getProfileHintTitle().trim());

        // The watcher of the row this holder showed before goes first, so that setting the text
        // writes into no other profile. A value that is blank after trimming empties the field;
        // any other goes in trimmed.
        if (holder.watcher != null) {
            holder.valueEdit.removeTextChangedListener(holder.watcher);
        }
        if(!profile.getProfileValue().trim().equalsIgnoreCase("")) {
            holder.valueEdit.setText(profile.getProfileValue().trim());
        } else {
            holder.valueEdit.setText("");
        }

        // keep the model in sync with the typed value
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = s.toString();
                // Non-empty text is stored exactly as typed, untrimmed, and clearing the field
                // stores "". For example, typing " ab " stores " ab ", while the next bind shows
                // "ab".
                if(value.length() > 0){
                    profile.setProfileValue(value);
                } else {
                    profile.setProfileValue("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        };
        // The watcher is attached only after setText, so filling in the initial text does not
        // write back into the model.
        holder.valueEdit.addTextChangedListener(holder.watcher);
    }

    @Override
    public int getItemCount() {
        return this.profiles.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow the slot rather than the entry.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextInputLayout inputLayout;
        EditText valueEdit;
        /**
         * The watcher currently attached to valueEdit, or null before the first bind.
         */
        TextWatcher watcher;

        ViewHolder(View itemView) {
            super(itemView);

            valueEdit = itemView.findViewById(R.id.EdtProfileData);
            inputLayout = itemView.findViewById(R.id.textInputCancelFeedBack);
        }
    }
}
