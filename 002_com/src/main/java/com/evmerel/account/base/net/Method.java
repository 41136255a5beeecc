package com.evmerel.account.base.net;

/** How an account request is sent: GET with the parameters in the query, POST as a form. */
public enum Method {
    GET,
    POST
}
