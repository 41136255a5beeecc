package com.vivo.tipshelper.data;

/** The tips server environment: pre-release, production (user) or test. */
public enum NetEnv {
    ENV_PRE,
    ENV_USER,
    ENV_TEST
}
