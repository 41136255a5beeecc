/*
 * Shared state for one presenter: the disposables of running keyword requests and the handle of a
 * login callback registered on code 601.
 */
package space.customservice;

import com.evmerel.account.base.listener.UnRegisterble;

import account2.LoginHelper;

import io.reactivex.disposables.CompositeDisposable;

public final class KeywordSession {
    private CompositeDisposable disposables = new CompositeDisposable();
    private UnRegisterble unregisterable;

    static CompositeDisposable getDisposables(KeywordSession keywordModel) {
        return keywordModel.disposables;
    }

    static UnRegisterble getUnregisterable(KeywordSession keywordModel) {
        return keywordModel.unregisterable;
    }

    static void setUnregisterable(KeywordSession keywordModel, UnRegisterble unregisterable) {
        keywordModel.unregisterable = unregisterable;
    }

    /**
     * Cancels the added subscriptions and removes the login callback; a disposed
     * CompositeDisposable cannot be reused.
     */
    public final void dispose() {
        this.disposables.dispose();
        LoginHelper.getInstance().removeListener(this.unregisterable);
    }
}
