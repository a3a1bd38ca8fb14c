package com.quasabex.startupWeb.module;

import adapter.module.AdapterModuleDesignView6;

import android.support.v7.widget.RecyclerView;

/**
 * List of a design-6 module's posts (YouTube videos with a title, text and keyhashes) for a group
 * or a portfolio, opened by the name built from the module's screen view id.
 * It is the design-1 list (paging, refresh, three-dot events, detail and add screens) with the
 * design's own rows.
 */
public class ActivityModuleScreenDesignView6 extends ActivityModuleScreenDesignView1 {

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        AdapterModuleDesignView6 listAdapter = new AdapterModuleDesignView6(this, modulePosts, moduleModel, isGroupPortfolio);
        listAdapter.setOnItemClickListener(this::onPostClick);
        return listAdapter;
    }
}
