package com.quasabex.startupWeb.module;

import adapter.module.AdapterModuleDesignView10;

import android.support.v7.widget.RecyclerView;

/**
 * List of a design-10 module's posts, each about a group member (the member, a role and other
 * data, as in design 7), for a group or a portfolio, opened by the name built from the module's
 * screen view id. It is the design-9 list (profile on a tap, delete from the three-dot menu, add
 * screen) with the design's own rows, which keep one colour.
 */
public class ActivityModuleScreenDesignView10 extends ActivityModuleScreenDesignView9 {

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        AdapterModuleDesignView10 listAdapter = new AdapterModuleDesignView10(this, modulePosts, moduleModel, isGroupPortfolio);
        listAdapter.setOnItemClickListener(this::onPostClick);
        return listAdapter;
    }

    @Override
    protected boolean colourCardsInPairs() {
        return false;
    }
}
