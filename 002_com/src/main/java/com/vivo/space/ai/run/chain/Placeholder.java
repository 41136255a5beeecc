/*
 * Empty class with no fields or methods, so instances carry no state.
 */
package com.vivo.space.ai.run.chain;

public final class Placeholder {
}
