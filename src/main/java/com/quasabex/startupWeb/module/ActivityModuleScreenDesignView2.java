package com.quasabex.startupWeb.module;

import adapter.module.AdapterModuleDesignView2;

import android.support.v7.widget.RecyclerView;

import model.module.DesignViewModel3;

import util.Utils;

/**
 * List of a design-2 module's posts (links with a title, text and keyhashes) for a group or a
 * portfolio, opened by the name built from the module's screen view id.
 * It is the design-1 list (paging, refresh, three-dot events, add screen) with the design's own
 * rows, except that a tapped post opens its link.
 */
public class ActivityModuleScreenDesignView2 extends ActivityModuleScreenDesignView1 {

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        AdapterModuleDesignView2 listAdapter = new AdapterModuleDesignView2(this, modulePosts, moduleModel, isGroupPortfolio);
        listAdapter.setOnItemClickListener(this::onPostClick);
        return listAdapter;
    }

    /** A design-2 post is a link, so it opens in the browser, as in the group feed. */
    @Override
    protected void openDetails(int position, DesignViewModel3.ModulePostList post) {
        Utils.OpenUrlInBrowser(this, post.getUrl());
    }
}
