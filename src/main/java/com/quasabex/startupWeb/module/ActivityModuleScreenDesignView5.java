package com.quasabex.startupWeb.module;

import adapter.module.AdapterModuleDesignView5;

import android.support.v7.widget.RecyclerView;

/**
 * List of a design-5 module's posts (title, text, image, file and keyhashes) for a group or a
 * portfolio, opened by the name built from the module's screen view id.
 * It is the design-1 list (paging, refresh, three-dot events, detail and add screens) with the
 * design's own rows.
 */
public class ActivityModuleScreenDesignView5 extends ActivityModuleScreenDesignView1 {

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        AdapterModuleDesignView5 listAdapter = new AdapterModuleDesignView5(this, modulePosts, moduleModel, isGroupPortfolio);
        listAdapter.setOnItemClickListener(this::onPostClick);
        return listAdapter;
    }
}
