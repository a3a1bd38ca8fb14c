package com.quasabex.startupWeb.module;

import adapter.module.AdapterModuleDesignView21;

import android.support.v7.widget.RecyclerView;

/**
 * List of a design-21 module's posts (title, text, link, image, file and keyhashes) for a group or
 * a portfolio, opened by the name built from the module's screen view id.
 * It is the design-1 list (paging, refresh, three-dot events, detail and add screens) with the
 * design's own rows.
 */
public class ActivityModuleScreenDesignView21 extends ActivityModuleScreenDesignView1 {

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        AdapterModuleDesignView21 listAdapter = new AdapterModuleDesignView21(this, modulePosts, moduleModel, isGroupPortfolio);
        listAdapter.setOnItemClickListener(this::onPostClick);
        return listAdapter;
    }
}
