package adapter.AllOther;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import java.util.List;

import model.userProfile.DataCountryList;

/**
 * The countries to pick a calling code from: name and code per row. The list is the screen's own,
 * which its search narrows in place, so a tap reports the position in the searched list.
 */
public class AdapaterCountryList extends RecyclerView.Adapter<AdapaterCountryList.ViewHolder> {
    private final Context context;
    private final List<DataCountryList.CountryList> countries;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, int postion_in_searchList);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public AdapaterCountryList(Context context, List<DataCountryList.CountryList> countries) {
        this.context = context;
        this.countries = countries;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_country_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        DataCountryList.CountryList country = countries.get(position);
        holder.countryName.setText(country.getCountryName());
        holder.callingCode.setText(country.getCallingCode());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int adapterPosition = holder.getAdapterPosition();
                // The shown list is the searched list, so both positions are the same index.
                if (itemClickListener != null && adapterPosition != RecyclerView.NO_POSITION)
                    itemClickListener.onItemClick(adapterPosition, adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView countryName, callingCode;

        ViewHolder(View itemView) {
            super(itemView);
            countryName = itemView.findViewById(R.id.txtCountryName);
            callingCode = itemView.findViewById(R.id.txtCallingCode);
        }
    }
}
