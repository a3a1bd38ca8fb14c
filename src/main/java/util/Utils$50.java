/*
 * Item-click handler for the group list in the share dialog. It stores the tapped group in
 * share[0] and marks it as the selected one. share is an array used as a mutable holder, so code
 * holding the same array can read the choice after this listener writes it.
 */
package util;

import adapter.group.AdapterGropuListForSharePost;

import android.view.View;

import java.util.List;

import model.group.DataGroupForSharePost;

final class Utils$50 implements AdapterGropuListForSharePost.OnItemClickListener {
    final DataGroupForSharePost.GroupListShare[] share;
    final List<DataGroupForSharePost.GroupListShare> list;
    final AdapterGropuListForSharePost adapterGropuListForSharePost;

    Utils$50(DataGroupForSharePost.GroupListShare[] share,List<DataGroupForSharePost.GroupListShare> list,AdapterGropuListForSharePost adapterGropuListForSharePost){
        super();
        this.share=share;
        this.list=list;
        this.adapterGropuListForSharePost=adapterGropuListForSharePost;
    }

    @Override public final void onItemClick(int position, View view, int id) {
        share[0] =list.get(position);//item clicked
        // Entries whose group id equals the tapped one get isSended 1 and all others get 0. For
        // example, tapping position 2 in a list of three distinct groups leaves the flags 0, 0, 1.
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getGroupId().equals(share[0].getGroupId())){
                list.get(i).setIsSended(1);
            }else {
                list.get(i).setIsSended(0);
            }
        }
        // Redraws the whole list so that the changed flags show up.
        adapterGropuListForSharePost.notifyDataSetChanged();
    }
}
