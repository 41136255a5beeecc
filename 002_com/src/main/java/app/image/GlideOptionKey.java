package app.image;

/**
 * Key of a registered set of Glide request options. Each module's option enum implements it, so
 * the image loaders can look options up by key across modules.
 */
public interface GlideOptionKey {
}
