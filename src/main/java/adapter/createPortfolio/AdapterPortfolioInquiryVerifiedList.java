/*
 * Binds the user's portfolio-creation requests into rows showing the category image and title, the
 * portfolio name and short info, a relative request time and a verified badge. Taps go to an
 * optional listener with the row's position and a fixed type. The list is kept as the same object
 * the screen passed, so the screen changes it and then notifies.
 */
package adapter.createPortfolio;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.List;

import model.createPortfolio.DataPortfolioVerifiedList;

import util.Utils;

/**
 * The user's requests to create a portfolio: the portfolio type, the portfolio's name and short
 * info, when it was asked and whether it is verified. A tap on the row reports type 0 (go on to
 * create the portfolio).
 */
public class AdapterPortfolioInquiryVerifiedList extends RecyclerView.Adapter<AdapterPortfolioInquiryVerifiedList.EnquiryHolder> {

    public interface OnItemClickListener {
        /**
         * This adapter passes only type 0; position is read when the row is tapped.
         */
        void onItemClick(View view, int position, int type);
    }

    private final Context context;
    private final List<DataPortfolioVerifiedList.PortfolioEnquiryList> enquiries;
    /**
     * Null until set, and taps are dropped while it is null.
     */
    private OnItemClickListener listener;

    public AdapterPortfolioInquiryVerifiedList(Context context, List<DataPortfolioVerifiedList.PortfolioEnquiryList> enquiries) {
        this.context = context;
        this.enquiries = enquiries;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public EnquiryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EnquiryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_portfolio_inquiry_verified, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final EnquiryHolder holder, int position) {
        DataPortfolioVerifiedList.PortfolioEnquiryList enquiry = enquiries.get(position);
        GlideApp.with(context).load(enquiry.getCategoryImage())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(holder.categoryImage);
        holder.categoryText.setText(enquiry.getCategoryTitle());
        holder.nameText.setText(enquiry.getPortfolioName());
        holder.shortInfoText.setText(enquiry.getShortInfo());
        // The request time is a unix value, turned into relative text by
        // Utils.fetchRelativeDateTime.
        holder.dateText.setText(Utils.fetchRelativeDateTime(enquiry.getCreatedUnixDate()));
        // Only a verified request may go on to creation; the screen says so for the others.
        holder.verifiedImage.setVisibility(enquiry.getIs_verified() == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, so a row that is no longer bound passes
                // RecyclerView.NO_POSITION (-1); the listener must check for it before indexing.
                listener.onItemClick(v, holder.getAdapterPosition(), 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null.
        return enquiries.size();
    }

    static final class EnquiryHolder extends RecyclerView.ViewHolder {
        final ImageView categoryImage, verifiedImage;
        final TextView categoryText, nameText, shortInfoText, dateText;

        EnquiryHolder(View v) {
            super(v);
            categoryImage = v.findViewById(R.id.imgCategory);
            verifiedImage = v.findViewById(R.id.imgVerified);
            categoryText = v.findViewById(R.id.txtCategoryTitle);
            nameText = v.findViewById(R.id.txtPortfolioName);
            shortInfoText = v.findViewById(R.id.txtPortfolioShortInfo);
            dateText = v.findViewById(R.id.txtRequestDate);
        }
    }
}
