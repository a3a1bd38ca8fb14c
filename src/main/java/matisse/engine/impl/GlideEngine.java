package matisse.engine.impl;

/**
 * The thumbnail engine callers hand to the picker. The system picker draws its own thumbnails,
 * so this engine has nothing to load; it only records the caller's choice.
 */
public class GlideEngine {
}
