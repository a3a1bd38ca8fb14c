package com.quasabex.startupWeb.module;

import adapter.module.AdapterModuleDesignView11;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quasabex.startupWeb.allother.ActivityImgViewer;

import model.localModelData.DataLocalForImageShare;
import model.module.DesignViewModel3;

/**
 * List of a design-11 module's posts (image posts with a title, text and keyhashes) for a group or
 * a portfolio, opened by the name built from the module's screen view id.
 * It is the design-1 list (paging, refresh, three-dot events, detail and add screens) with the
 * design's own rows, except that a post without text opens in the image viewer.
 */
public class ActivityModuleScreenDesignView11 extends ActivityModuleScreenDesignView1 {

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        AdapterModuleDesignView11 listAdapter = new AdapterModuleDesignView11(this, modulePosts, moduleModel, isGroupPortfolio);
        listAdapter.setOnItemClickListener(this::onPostClick);
        return listAdapter;
    }

    /** A design-11 post without text is a bare image: it opens in the image viewer, as in the group feed. */
    @Override
    protected void openDetails(int position, DesignViewModel3.ModulePostList post) {
        if (post.getText_one().isEmpty()) {
            Intent intent = new Intent(this, ActivityImgViewer.class);
            intent.putExtra("model", new DataLocalForImageShare(post.getImg_url(), post.getUserName(), ""));
            startActivity(intent);
        } else {
            super.openDetails(position, post);
        }
    }
}
