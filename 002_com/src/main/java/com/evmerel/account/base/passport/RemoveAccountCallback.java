package com.evmerel.account.base.passport;

/**
 * The server's answer to a logout (the account is already removed on the phone): it is only
 * logged.
 */
final class RemoveAccountCallback extends ResultCallback<DataResponse<Object>> {
    private static final String TAG = "RemoveAccountCallback";

    @Override
    public void onSuccess(String rawResponse, DataResponse<Object> data) {
        if (data == null) {
            PassportLog.error(TAG, "remove account: no response");
        } else {
            PassportLog.info(TAG, "remove account: code=" + data.getCode() + ", msg=" + data.getMsg());
        }
    }

    @Override
    public void onError(UnsupportedOperationException error) {
        PassportLog.errorWithThrowable(TAG, "remove account failed", error);
    }
}
