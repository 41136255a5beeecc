/*
 * HashMap that, when constructed, is filled with two fixed string entries under the keys "1" and
 * "2"; serialVersionUID is pinned because HashMap is Serializable.
 */
package com.vivo.live.baselibrary.livebase.utils;

import java.util.HashMap;

class PointSignatureUtil$1 extends HashMap<String, String> {
    private static final long serialVersionUID = 1L;

    PointSignatureUtil$1() {
        put("1", "vivo");
        put("2", "R7cF8SoztcIzrECAIiz%2F0buRl2GGnQF4QJwyuINtTLWSIjNI9TsfuvNQTxiq%2BP0yAVt1ZRSyy5AsSfeNGwoa6AmPkwxjpni6quiOuuID1wZbrrj2PvG9%2B069AZLTu%2Fyr0luWfhhKDPGtYpuk4xBZrHvsbVvgjHGwqY6zIQFFGy6lNVfTvKV%2BMqOVHM8X6Qiphp2ckuQfZd5oqXcQSpUwEC8GnzKSv2XA7QfOG4kdVwxu9WNAUas0fky1Cq%2F%2Bj%2BttR6TRzWwBFMQZEX02LTQn6YyB6LyftWv%2F0YPlU6Hh38scNSTeTaOW1j8vMxdGB6bWg1fZNIq3T7t%2FU3W%2FQyz");
    }
}
