package com.evmerel.appstore.flutter.sdk.okhttp

/** A GET request to [value]; the FIELD arguments are appended as its query. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class GET(val value: String)

/** A form POST to [value]; the FIELD arguments are its form fields. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class POST_FORM(val value: String)

/** A JSON POST to [value]; the FIELD arguments are the keys of its body. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class POST_JSON(val value: String)

/** Names the request field an argument is sent as. */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class FIELD(val value: String)
