/*
 * A two-constant enum, MUST and OPTIANAL, with no fields or behavior.
 */
package com.vivo.space.utils;

public enum UsableMethodType {
    MUST, OPTIANAL;
}
