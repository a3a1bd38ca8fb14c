package com.quasabex.startupWeb.module;

import adapter.module.AdapterModuleDesignView15;

import android.support.v7.widget.RecyclerView;

import model.module.DesignViewModel3;

import util.Utils;

/**
 * List of a design-15 module's posts (image, title and text, with comments only) for a group or a
 * portfolio, opened by the name built from the module's screen view id.
 * It is the design-1 list (paging, refresh, three-dot events, detail and add screens) with the
 * design's own rows, which offer fewer actions.
 */
public class ActivityModuleScreenDesignView15 extends ActivityModuleScreenDesignView1 {

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        AdapterModuleDesignView15 listAdapter = new AdapterModuleDesignView15(this, modulePosts, moduleModel, isGroupPortfolio);
        listAdapter.setOnItemClickListener(this::onPostClick);
        return listAdapter;
    }

    /**
     * Action codes of the adapter: 0 open, 1 three-dot menu, 3 comments (this design shows
     * comments only, as the group feed does for it).
     */
    @Override
    protected void onPostClick(int position, int action, String extra) {
        if (position == RecyclerView.NO_POSITION) return;
        DesignViewModel3.ModulePostList post = modulePosts.get(position);
        if (action == 0) {
            // The shared model carries the tapped post to the detail screen.
            moduleModel.setFeed_id(0);
            moduleModel.setData_id(post.getDataId());
            openDetails(position, post);
        } else if (action == 1) {
            Utils.DialogForThreeDotAction(this, position, threeDotFor(post), userId, accessToken, langCode);
        } else if (action == 3) {
            startActivityForResult(likeCommentViewIntent(position, post, 1, 0, 0), commentRequestCode);
        }
    }
}
