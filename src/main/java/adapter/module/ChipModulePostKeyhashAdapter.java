/*
 * Shows keyhash strings as chips in a RecyclerView. Each chip's fill and outline are drawn from
 * its verify and selected flags, and a tap on a chip is reported to a listener. The adapter only
 * reads the flags. Whoever handles the tap must change the list and notify the adapter for the
 * chip to redraw.
 */
package adapter.module;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import java.util.ArrayList;

import model.module.ModuleHintModel;

public class ChipModulePostKeyhashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Points at the caller's list, not a copy.
     */
    private ArrayList<ModuleHintModel.ModuleKeyhashList> keyhashes;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int action);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public ChipModulePostKeyhashAdapter(Context context,ArrayList<ModuleHintModel.ModuleKeyhashList> items) {
        keyhashes = items;
        this.context = context;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chip_keyhash, parent, false);
        return new KeyhashChipHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The holder cast assumes every row uses KeyhashChipHolder, as onCreateViewHolder always
        // creates one.
        final ModuleHintModel.ModuleKeyhashList hashList = keyhashes.get(position);
        KeyhashChipHolder keyHashHolder = ((KeyhashChipHolder) holder);
        keyHashHolder.chipNameText.setText(hashList.getKeyHash());

        // The background must be a LayerDrawable with a GradientDrawable layer of id
        // shape_keyhash_id, or the casts throw. mutate() stops the colour and stroke changes from
        // reaching other views that share the same drawable state.
        GradientDrawable shape =  (GradientDrawable) ((LayerDrawable)keyHashHolder.mainLayout.getBackground().mutate())
                .findDrawableByLayerId(R.id.shape_keyhash_id);

        // An isVerify of 0 gets the light cancelled fill. Any other value gets the ghost-white
        // fill.
        if (hashList.getIsVerify() == 0) {
            shape.setColor(ContextCompat.getColor(context, R.color.color_cancelled_light));
        } else {
            shape.setColor(ContextCompat.getColor(context, R.color.ghostWhite));
        }

        // Only isSelected equal to 1 counts as selected: dark text and a 5-pixel primary stroke.
        // Any other value gives lighter text and a 3-pixel blue stroke.
        if(hashList.getIsSelected() == 1){
            keyHashHolder.chipNameText.setTextColor(ContextCompat.getColor(context, R.color.textColor));
            shape.setStroke(5, ContextCompat.getColor(context, R.color.colorPrimary));
        } else{
            keyHashHolder.chipNameText.setTextColor(ContextCompat.getColor(context, R.color.subTextColor));
            shape.setStroke(3, ContextCompat.getColor(context, R.color.palletBlue));
        }


        keyHashHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    // getAdapterPosition gives the row's current position at tap time rather than
                    // the one at bind time, and can be -1 if the row was removed. The action is
                    // always 1.
                    itemClickListener.onItemClick(v,holder.getAdapterPosition(),1);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return keyhashes.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

     final class KeyhashChipHolder extends RecyclerView.ViewHolder {

        TextView chipNameText;
        RelativeLayout mainLayout;

        KeyhashChipHolder(View v) {
            super(v);
            chipNameText = v.findViewById(R.id.chipName);
            mainLayout = v.findViewById(R.id.mainrel);
        }
    }

}
