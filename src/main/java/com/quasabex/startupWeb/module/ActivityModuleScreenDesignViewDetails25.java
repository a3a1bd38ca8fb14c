package com.quasabex.startupWeb.module;

/**
 * Detail screen of a design-25 module post. Design 25 holds the same fields as design 24 (title,
 * two texts, a link or YouTube video, an image, a file and keyhashes; compare their adapters and
 * add screens, whose forms send the same parts), so this is the design-24 detail screen under the
 * name that ActivityModuleScreenDesignView25 and the name-built
 * "ActivityModuleScreenDesignViewDetails" + 25 look for.
 */
public class ActivityModuleScreenDesignViewDetails25 extends ActivityModuleScreenDesignViewDetails24 {
}
