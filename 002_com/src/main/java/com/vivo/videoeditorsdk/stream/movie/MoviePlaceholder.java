/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.vivo.videoeditorsdk.stream.movie;

public final class MoviePlaceholder {
}
