/*
 * Feeds a RecyclerView with a list of members to choose from. A null entry is shown as a
 * progress-bar row, and every other entry as a member row with a name, an optional city and a
 * profile image. onCreateViewHolder and onBindViewHolder follow the type that getItemViewType
 * returns. Three tap targets in each row report to one OnItemClickListener with the view, the
 * current adapter position and an action code. The list is kept by reference, so the caller edits
 * it and then notifies the adapter.
 */
package adapter.module;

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

import java.util.ArrayList;
import java.util.List;

import model.group.DataMemberForPostSelection;

public class AdapterMemberSelectionForModuleUserID extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
private List<DataMemberForPostSelection.AllMembersList> memberList=new ArrayList<>();

private final Context context;
/**
 * This stays null until the setter runs, and clicks are dropped while it is null.
 */
private OnItemClickListener itemClickListener;


public AdapterMemberSelectionForModuleUserID(Context context, List<DataMemberForPostSelection.AllMembersList> memberList){
        this.context=context;
        this.memberList=memberList;
        }


public void setOnItemClickListener(final AdapterMemberSelectionForModuleUserID.OnItemClickListener listener){
        this.itemClickListener=listener;
        }

@NonNull
@Override
public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType){
        RecyclerView.ViewHolder viewHolder;


        // getItemViewType yields only 0 or 1, so the null holder branch is not reached through it.
        if(viewType==0){
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar,parent,false);
        viewHolder=new ProgressViewHolder(view);
        }
        else if(viewType==1){
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_member_selection_for_module_userid,parent,false);
        viewHolder=new MemberViewHolder(view);
        }
        else viewHolder=null;


        return viewHolder;
        }

@Override
public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder,final int position){
        if(holder instanceof MemberViewHolder){
        final MemberViewHolder memberHolder=(MemberViewHolder)holder;

        // Uses the position argument.
        DataMemberForPostSelection.AllMembersList currentObj=memberList.get(position);

        memberHolder.userNameText.setText(currentObj.getUserName().trim());

        // The city row is hidden only for an exact empty string. A city made of spaces passes this
        // check and is shown trimmed to empty text.
        if(!currentObj.getUserCity().equalsIgnoreCase("")){
        memberHolder.cityStateText.setVisibility(View.VISIBLE);
        memberHolder.cityStateText.setText(currentObj.getUserCity().trim());
        }
        else memberHolder.cityStateText.setVisibility(View.GONE);


        // The same default icon is used for placeholder, error and fallback, so it appears while
        // loading and when the image fails.
        GlideApp
        .with(context)
        .load(currentObj.getUserProfileImg()
        .trim())
        .placeholder(R.drawable.img_default_user_icon)
        .error(R.drawable.img_default_user_icon)
        .fallback(R.drawable.img_default_user_icon)
        .into(memberHolder.userImage);

        // A tap on the image is handled here as action 0 and does not also reach the row listener,
        // which reports action 1 for taps elsewhere on the row.
        memberHolder.userImage.setOnClickListener(new View.OnClickListener(){
@Override
public void onClick(View view){
        if(itemClickListener!=null){
        itemClickListener.onItemClick(view,holder.getAdapterPosition(),0);
        }
        }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener(){
@Override
public void onClick(View view){
        if(itemClickListener!=null){
        itemClickListener.onItemClick(view,holder.getAdapterPosition(),1);
        }
        }
        });


        // The relation icon reports action 8956, a code distinct from the image and row codes, so
        // the listener can tell the three taps apart.
        memberHolder.relationIcon.setOnClickListener(new View.OnClickListener(){
@Override
public void onClick(View view){
        if(itemClickListener!=null){
        itemClickListener.onItemClick(view,holder.getAdapterPosition(),8956);
        }
        }
        });
        }
        }

/**
 * Ids equal positions, so they change as entries shift.
 */
@Override
public long getItemId(int position){
        return position;
        }


@Override
public int getItemCount(){
        return memberList.size();
        }


@Override
public int getItemViewType(int position){
        // Null entries become progress rows (type 0) and all others become member rows (type 1).
        if(memberList.get(position)==null)
        return 0;
        else
        return 1;
        }


/**
 * Holds the four views of one member row, looked up once in the constructor and reused on every
 * bind.
 */
final class MemberViewHolder extends RecyclerView.ViewHolder{
        TextView userNameText;
final        TextView cityStateText;
final        ImageView relationIcon;
        ImageView userImage;

        MemberViewHolder(View view){
        super(view);

        userImage=view.findViewById(R.id.imgUser);
        userNameText=view.findViewById(R.id.txtUserName);
        cityStateText=view.findViewById(R.id.txtCityState);
        relationIcon=view.findViewById(R.id.imgForGroupRelation);
        }
        }

final class ProgressViewHolder extends RecyclerView.ViewHolder{
        ProgressViewHolder(View v){
        super(v);
        }
        }


/**
 * The position comes from getAdapterPosition at tap time and may be RecyclerView.NO_POSITION for a
 * row that is being removed.
 */
public interface OnItemClickListener{
        void onItemClick(View view,int position,int action_type);
        }

}
