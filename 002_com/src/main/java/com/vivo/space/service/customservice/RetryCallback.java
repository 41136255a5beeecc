/*
 * A result callback that calls sendClientInfo on its owning CtsPeopleNetManager at the start
 * stage, the finish stage and the result stage.
 */
package com.vivo.space.service.customservice;

final class RetryCallback implements ResultCallback
{
    final CtsPeopleNetManager owner;

    RetryCallback(CtsPeopleNetManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void onStart()
    {
        owner.sendClientInfo();
    }

    @Override
    public void onFinish()
    {
        owner.sendClientInfo();
    }

    @Override
    public void onResult(Object result)
    {
        owner.sendClientInfo();
    }
}
