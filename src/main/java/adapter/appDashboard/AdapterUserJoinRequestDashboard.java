/*
 * Shows pending group-join requests in a RecyclerView, drawing each non-null entry of the requests
 * list as a request row and each null entry as a view-more row. getItemViewType picks the kind,
 * onCreateViewHolder inflates its layout, and onBindViewHolder fills only request rows. Taps on a
 * request row go to one listener with the adapter position, a code set by the tapped view's
 * handler and an empty action string.
 */
package adapter.appDashboard;

import android.content.Context;
import android.support.annotation.NonNull;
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

import model.group.DataGroupUserJoingRequest;

import util.Appconstant;
import util.Utils;

final class AdapterUserJoinRequestDashboard extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final Context context;

    /**
     * Replaced by the constructor's list, which the adapter reads directly; a null element becomes
     * a view-more row.
     */
    private List<DataGroupUserJoingRequest.GroupsPendingReqList> requests=new ArrayList<>();

    /**
     * Null until setOnItemClickListener is called; each handler checks it, so taps before that do
     * nothing.
     */
    private AdapterUserJoinRequestDashboard.OnItemClickListener itemClickListener;



    public AdapterUserJoinRequestDashboard(Context context, List<DataGroupUserJoingRequest.GroupsPendingReqList> requests) {
        this.context = context;
        this.requests = requests;
    }


    /**
     * listener used for our callbacks, it is set by the outside activity or context,
     *
     *
     * @param itemClickListener the itemClickListener to set
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }






    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh=null;



        // Type 0 inflates a request row and 1 the view-more row, matching getItemViewType for
        // non-null and null entries.
        if(viewType==0){

            //get the layout
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user_request_join_group_dash, parent, false);

            //instantiate the holder
            vh = new RequestViewHolder(v);

        }

        else if(viewType==1){

            //get the layout
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pending_joining_dahsboard_list_last_item, parent, false);

            //instantiate the holder
            vh = new LoadMoreViewHolder(v);

        }




        return vh;
    }




    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {



        // View-more holders get no binding or click handlers here.
        if (holder instanceof RequestViewHolder) {


            //view holder
            final RequestViewHolder mainHolder = (RequestViewHolder) holder;

            //get the current request object from array
            final DataGroupUserJoingRequest.GroupsPendingReqList request = requests.get(position);


            GlideApp.with(context)
                    .load(request.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(mainHolder.userImage);


            mainHolder.userName.setText(request.getUserName().trim());

            // Accept and reject labels come from the localized list under keys 788 and 789 and are
            // set on every bind.
            mainHolder.acceptButton.setText(Appconstant.localLanguageList.get(788,""));
            mainHolder.rejectButton.setText(Appconstant.localLanguageList.get(789,""));


            // City and state are joined with " ,", e.g. "Pune ,Maharashtra".
            mainHolder.userAddress.setText(request.getUserCity()+" ,"+request.getUserState());




            // A request time of 0 hides the date view; any other value is turned into relative
            // text by Utils.fetchRelativeDateTime and placed in the str_time format string. Both
            // branches set visibility because holders are recycled.
            if (request.getRequestUnixDate()!=0) {
                mainHolder.date.setVisibility(View.VISIBLE);
                String requestDate = Utils.fetchRelativeDateTime(request.getRequestUnixDate());
                mainHolder.date.setText(context.getString(R.string.str_time,requestDate));
            }else {
                mainHolder.date.setVisibility(View.GONE);
            }


            mainHolder.groupName.setText(request.getGroupName().trim());


            //click event
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemClickListener != null) {
                        // Code 5000 is sent for a tap on the row; the position is read at click
                        // time so it follows rows shifted after binding.
                        itemClickListener.onItemClick(holder.getAdapterPosition(),5000,"");
                    }

                }

            });


            //accept request
            mainHolder.acceptLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemClickListener != null) {
                        // Code 5001 comes from the accept area, so the listener can tell it from a
                        // row tap.
                        itemClickListener.onItemClick(holder.getAdapterPosition(),5001,"");
                    }

                }

            });


            //reject request
            mainHolder.rejectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemClickListener != null) {
                        // Code 5002 comes from the reject area.
                        itemClickListener.onItemClick(holder.getAdapterPosition(),5002,"");
                    }

                }

            });


            //group name
            mainHolder.groupName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemClickListener != null) {
                        // Code 5003 comes from the group name; this text view has its own handler,
                        // so a tap on it sends 5003 rather than the row code.
                        itemClickListener.onItemClick(holder.getAdapterPosition(),5003,"");
                    }

                }

            });
        }

    }







    /**
     * view holder of the view more item ,
     */
    final class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        TextView viewMore;
        /**
         * Found once at creation; onBindViewHolder sets nothing on these views.
         */
        RelativeLayout viewMoreLayout;


        LoadMoreViewHolder(View volleyList) {
            super(volleyList);

            viewMore = (TextView) volleyList.findViewById(R.id.txtViewMore);
            viewMoreLayout = (RelativeLayout) volleyList.findViewById(R.id.realtiveViewMore);

        }


    }



    /**
     * view holder of join request list ,
     */
    final class RequestViewHolder extends RecyclerView.ViewHolder {

        /**
         * All views are looked up once per holder and reused on each bind.
         */
        RelativeLayout mainLayout,acceptLayout,rejectLayout;
        ImageView userImage;
        TextView userName,userAddress,date,fromGroup,groupName,acceptButton ,rejectButton;


        RequestViewHolder(View volleyList) {
            super(volleyList);


            mainLayout = volleyList.findViewById(R.id.relativeMain);
            acceptLayout = volleyList.findViewById(R.id.relativeAccept);
            rejectLayout = volleyList.findViewById(R.id.relativeReject);


            userImage =  volleyList.findViewById(R.id.imgUser);
            userName =  volleyList.findViewById(R.id.txtUserName);
            userAddress =  volleyList.findViewById(R.id.txtUserAddress);
            date =  volleyList.findViewById(R.id.txtDate);
            fromGroup =  volleyList.findViewById(R.id.txtFromgroup);
            groupName =  volleyList.findViewById(R.id.txtGroupName);
            acceptButton =  volleyList.findViewById(R.id.txtAccept);
            rejectButton =  volleyList.findViewById(R.id.txtReject);



        }


    }


    @Override
    public int getItemViewType(int position) {
        // A null element gives type 1 (view-more); any other gives type 0 (request).
        return requests.get(position) != null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }


    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids belong to slots and change when rows shift.
        return position;
    }


    public interface OnItemClickListener {
        void onItemClick(int position, int type,String action);
    }


}
