package com.quasabex.startupWeb.module;

/**
 * Add/edit screen of a design-13 module post. Design 13 holds the same title, text and image as
 * design 12 (ActivityModuleScreenDesignView13 adds its posts through ActivityAddModulePostView12),
 * so this is that form under the name that the edit paths and the name-built
 * "ActivityAddModulePostView" + 13 look for.
 */
public class ActivityAddModulePostView13 extends ActivityAddModulePostView12 {
}
