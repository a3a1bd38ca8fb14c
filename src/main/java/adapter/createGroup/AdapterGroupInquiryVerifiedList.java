/*
 * Binds each group enquiry into a row_group_inquiry_verified row. It shows the category image and
 * title, the group name, the purpose, a time text from Utils.fetchRelativeDateTime for the
 * creation timestamp, a verified badge, and the requester's picture, name and city. All three
 * click targets go through report, which adds the holder's adapter position and a type code before
 * calling the listener. The screen therefore tells the two actions apart by type alone. Glide uses
 * the community default for the category image and the user default for the requester's picture:
 * while loading, on failure or when the value is null.
 */
package adapter.createGroup;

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

import model.createGroup.DataVerifiedGroupUser;

import util.Utils;

/**
 * The user's requests to create a group: the community type, the group's name and purpose, when it
 * was asked, whether it is verified, and who asked. A tap on the row reports type 0 (go on to
 * create the group), a tap on the requester type 1 (open their profile).
 */
public class AdapterGroupInquiryVerifiedList extends RecyclerView.Adapter<AdapterGroupInquiryVerifiedList.EnquiryHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int type);
    }

    private final Context context;
    /**
     * Must not be null: getItemCount calls size on it directly.
     */
    private final List<DataVerifiedGroupUser.GroupEnquiryList> enquiries;
    private OnItemClickListener listener;

    public AdapterGroupInquiryVerifiedList(Context context, List<DataVerifiedGroupUser.GroupEnquiryList> enquiries) {
        this.context = context;
        this.enquiries = enquiries;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public EnquiryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EnquiryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_inquiry_verified, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final EnquiryHolder holder, int position) {
        DataVerifiedGroupUser.GroupEnquiryList enquiry = enquiries.get(position);
        // The community default image stands in during loading, after a failed load and for a null
        // category image.
        GlideApp.with(context).load(enquiry.getCategoryImage())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(holder.categoryImage);
        holder.categoryText.setText(enquiry.getCategoryTitle());
        holder.groupNameText.setText(enquiry.getGroupName());
        holder.purposeText.setText(enquiry.getPurposeOfCommunity());
        // The text is worked out when the row is bound and is not refreshed while the row stays on
        // screen.
        holder.dateText.setText(Utils.fetchRelativeDateTime(enquiry.getCreatedUnixDate()));
        // Only a verified request may go on to creation; the screen says so for the others.
        holder.verifiedImage.setVisibility(enquiry.getIs_verified() == 1 ? View.VISIBLE : View.GONE);
        // The requester's picture uses the user default in place of the community one, for
        // loading, failure and null alike.
        GlideApp.with(context).load(enquiry.getRequestUserProfileImg())
                .placeholder(R.drawable.img_default_user_icon)
                .error(R.drawable.img_default_user_icon)
                .fallback(R.drawable.img_default_user_icon)
                .into(holder.userImage);
        holder.userNameText.setText(enquiry.getRequestUserName());
        holder.userCityText.setText(enquiry.getRequestUserCity());

        // The whole row reports type 0. The image and the name have their own listeners, which
        // take their taps, so tapping either reports type 1 and does not also fire the row's type
        // 0.
        holder.itemView.setOnClickListener(v -> report(v, holder, 0));
        holder.userImage.setOnClickListener(v -> report(v, holder, 1));
        holder.userNameText.setOnClickListener(v -> report(v, holder, 1));
    }

    /**
     * The position is read at tap time, so a row that has moved since binding reports where it is
     * now. A missing listener drops the tap.
     */
    private void report(View v, EnquiryHolder holder, int type) {
        if (listener != null) {
            listener.onItemClick(v, holder.getAdapterPosition(), type);
        }
    }

    @Override
    public int getItemCount() {
        return enquiries.size();
    }

    static final class EnquiryHolder extends RecyclerView.ViewHolder {
        /**
         * The verified badge is shown or hidden on every bind, so a recycled row does not keep
         * another enquiry's badge.
         */
        final ImageView categoryImage, verifiedImage, userImage;
        final TextView categoryText, groupNameText, purposeText, dateText, userNameText, userCityText;

        EnquiryHolder(View v) {
            super(v);
            categoryImage = v.findViewById(R.id.imgCategory);
            verifiedImage = v.findViewById(R.id.imgVerified);
            userImage = v.findViewById(R.id.imgRequestUser);
            categoryText = v.findViewById(R.id.txtCategoryTitle);
            groupNameText = v.findViewById(R.id.txtGroupName);
            purposeText = v.findViewById(R.id.txtGroupPurpose);
            dateText = v.findViewById(R.id.txtRequestDate);
            userNameText = v.findViewById(R.id.txtRequestUserName);
            userCityText = v.findViewById(R.id.txtRequestUserCity);
        }
    }
}
