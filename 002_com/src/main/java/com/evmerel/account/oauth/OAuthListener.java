package com.evmerel.account.oauth;

/**
 * Waits for the outcome of an authorization that AuthorizeActivity runs.
 */
public interface OAuthListener {
}
