/*
 * Wraps a single MediaPipeLine as a sub-element and passes its events on to this element's
 * observers. Moving to status 3 runs setup, which copies the input URI and the shared settings
 * into a nested source config, fills defaults for the render and audio-processing domains, sets
 * the usage flags, subscribes to messages 4130 and 4114, and starts the pipeline with status 4.
 * Moving to status 2 or 8 stops the pipeline with status 8, unless it already has that status.
 */
package com.vivo.videoeditorsdk.element;

import com.vivo.videoeditorsdk.base.Element;
import com.vivo.videoeditorsdk.base.KVSet;
import com.vivo.videoeditorsdk.base.Message;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.utils.Logger;

public final class MediaConverter extends Element {

    private MediaPipeLine mPipeLine;

    public MediaConverter(int id) {
        super(VE.GetId(), "converter", 24, id, 0);
        Logger.i(mName, "sdk version:v4.1.0.9");
    }

    private int setup() {
        int iRet;

        mPipeLine = new MediaPipeLine(0);


        KVSet config = new KVSet();
        // Key paramIo(0,10) holds the input URI and key paramIo(1,10) holds the output URI. The
        // output is only logged here; it reaches the pipeline through the full mConfig merge
        // below.
        String inputUri = (String) mConfig.get(VE.paramIo(0, 10));
        String outputUri = (String) mConfig.get(VE.paramIo(1, 10));

        Logger.i(mName, "Input:" + inputUri);
        Logger.i(mName, "Output:" + outputUri);
        config.set(22, Integer.MIN_VALUE);
        config.set(10, inputUri);
        config.set(90, 0);
        config.setFrom(92, mConfig);
        config.set(94, 0L);
        config.set(93, 0);

        KVSet mediaConfig = mPipeLine.config();
        mediaConfig.extend(mConfig);
        mediaConfig.set(39, config);
        mediaConfig.setIfNull(33, 0L);
        mediaConfig.setIfNull(VE.paramIo(1, 63),
                1000L);
        mediaConfig.set(25, 1.0f);
        if(mediaConfig.contain(VE.paramDomainIo(6, 1, 6))) {

            mediaConfig.setIfNull(24, 30);

            mediaConfig.setIfNull(30, 0);
        }
        KVSet renderConfig = (KVSet) mediaConfig.get(VE.paramDomainIo(6, 1, 6));
        if (renderConfig != null) {


            int dataSourceId = renderConfig.get(
                    VE.paramIo(1, 55),
                    -1
            );

            // A negative value means no data-source id was configured. In that case an id is
            // derived from the render domain and written back into the render config.
            if (dataSourceId < 0) {

                dataSourceId = VE.paramDomainIoId(6, 1, 0,
                        55);

                renderConfig.set(
                        VE.paramIo(1, 55),
                        dataSourceId
                );
            }

            mediaConfig.setIfNull(24, 30);

            mediaConfig.setIfNull(30, 0);
        }
        KVSet audioPrcessConfig = (KVSet) mediaConfig.get(VE.paramDomainIo(5, 1, 6));
        if(audioPrcessConfig != null) {

            int id = audioPrcessConfig.get(VE.paramIo(1, 55),
                    -1);

            if(id < 0) {

                // The audio-processing domain gets the same fallback, with the id derived from
                // domain 5 instead of domain 6.
                id = VE.paramDomainIoId(5, 1, 0, 55);

                audioPrcessConfig.set(VE.paramIo(1, 55), id);
            }
        }
        mediaConfig.set(VE.paramIo(1, 22), Integer.MIN_VALUE);

        //default usage flags on top of the pipeline's own usage
        int usage = VE.flagOn(mPipeLine.usage(), 0);
        usage = VE.flagOn(usage, 26);

        usage = VE.flagOn(usage, 15);
        // Subscribing to 4130 and 4114 routes those pipeline events into onMessageReceived, which
        // re-notifies or redirects them to this element's observers.
        mPipeLine.addObserver(new Message(4130, this));
        mPipeLine.addObserver(new Message(4114, this));
        mPipeLine.setUsage(usage);

        mPipeLine.setOwner(this);
        mSubElements.add(mPipeLine);
        mConfig.setFilter(this);


        //now startup
        iRet = mPipeLine.changeStatus(4, 1);

        return iRet;
    }

    @Override
    protected int onTransformStatus(int newStatus, KVSet reserved) {
        int iRet = 0;

        // Status 3 builds and starts the pipeline. The null check skips stopping when setup never
        // ran, and the status check avoids sending a second stop.
        if (newStatus == 3) {
            iRet = setup();
        } else if((newStatus == 2 || newStatus == 8)
                && mPipeLine != null
                && mPipeLine.status() != 8) {

            iRet = mPipeLine.changeStatus(8, 0);

        }

        return iRet;
    }

    @Override
    public int onMessageReceived(Message message) {
        int iRet = 0;
        int msgId = message.what();
        KVSet msgContent = message.peekContent();

        switch (msgId) {
            case 4135: {
                mObserverPool.notify(this, msgId, msgContent);
                // 4135 and 4144 are re-notified and then have flag 16 cleared on the original
                // message; 4114 is re-notified with its flags untouched.
                message.disableFlag(16);
            }
            break;

            case 4114: {
                mObserverPool.notify(this, msgId, msgContent);
            }
            break;

            case 4130: {
                // When redirect returns true, the message is re-sent with this element as sender
                // and -13 is returned to the dispatcher.
                if(mObserverPool.redirect(message, msgId)) {

                    message.setSender(this);
                    iRet = -13;
                }
            }
            break;
            case 4144: {
                mObserverPool.notify(this, msgId, msgContent);
                message.disableFlag(16);
            }
            break;

            default:
                iRet = super.onMessageReceived(message);
                break;
        }

        return iRet;
    }
}
