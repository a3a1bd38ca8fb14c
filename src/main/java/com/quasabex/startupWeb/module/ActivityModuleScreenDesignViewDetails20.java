package com.quasabex.startupWeb.module;

/**
 * Detail screen of a design-20 module post. Design 20 holds the same fields as design 24 (title,
 * two texts, a link or YouTube video, an image, a file and keyhashes; compare their adapters and
 * add screens, whose forms send the same parts), so this is the design-24 detail screen under the
 * name that ActivityModuleScreenDesignView20 and the name-built
 * "ActivityModuleScreenDesignViewDetails" + 20 look for.
 */
public class ActivityModuleScreenDesignViewDetails20 extends ActivityModuleScreenDesignViewDetails24 {
}
