/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.vivo.space.ui.vpick.dataparser;

public class VpickShowPostListParser {
}
