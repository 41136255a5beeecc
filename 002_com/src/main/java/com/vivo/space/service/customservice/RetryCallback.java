package com.vivo.space.service.customservice;

final class RetryCallback implements ResultCallback
{
    final CtsPeopleNetManager owner;

    RetryCallback(CtsPeopleNetManager owner)
    {
        this.owner = owner;
    }

    /**
     * Each of the three callbacks sends the client info again.
     */
    @Override
    public void onStart()
    {
        CtsPeopleNetManager.sendClientInfo(owner);
    }

    @Override
    public void onFinish()
    {
        CtsPeopleNetManager.sendClientInfo(owner);
    }

    @Override
    public void onResult(Object result)
    {
        CtsPeopleNetManager.sendClientInfo(owner);
    }
}
